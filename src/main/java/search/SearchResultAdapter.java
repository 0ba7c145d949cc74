package search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.DeviceItemBinding;
import app.lists.DeviceItem;

import java.util.ArrayList;

/**
 * Rows of the smart TV search: each shows a remote's name, and a tap hands the item to the
 * listener.
 */
public class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(DeviceItem item);
    }

    private final Context context;
    private ArrayList<DeviceItem> items = new ArrayList<>();
    private OnItemClickListener listener;

    public SearchResultAdapter(Context context) {
        this.context = context;
    }

    public void setItems(ArrayList<DeviceItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(DeviceItemBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DeviceItem item = items.get(position);
        holder.binding.productName.setText(item.name);
        holder.binding.txtModalId.setText(item.id);
        holder.binding.getRoot().setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final DeviceItemBinding binding;

        ViewHolder(DeviceItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
