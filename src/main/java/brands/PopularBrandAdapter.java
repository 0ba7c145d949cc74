package brands;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.PopularBrandBinding;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * The grid of popular brand names; a tap hands the brand name to the callback.
 */
public class PopularBrandAdapter extends RecyclerView.Adapter<PopularBrandAdapter.ViewHolder> {
    private final Context context;
    private final List<String> brandNames;
    private final Function1<String, ?> onBrandClick;

    public PopularBrandAdapter(Context context, List<String> brandNames, Function1<String, ?> onBrandClick) {
        this.context = context;
        this.brandNames = brandNames;
        this.onBrandClick = onBrandClick;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(PopularBrandBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String brandName = brandNames.get(position);
        holder.binding.tvTitle.setText(brandName);
        holder.binding.getRoot().setOnClickListener(v -> onBrandClick.invoke(brandName));
    }

    @Override
    public int getItemCount() {
        return brandNames.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final PopularBrandBinding binding;

        ViewHolder(PopularBrandBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
