/*
 * Lists recently used remotes by name, forwarding a row tap to an OnItemClickListener and offering
 * a remove button. Removal goes through a confirmation dialog: on confirmation the remote is
 * deleted from the RemoteDao store, dropped from the in-memory list, and the listener is told
 * through onItemRemoved before the list is redrawn. Both row and remove clicks use
 * SafeClickListener.
 */
package app.ui.adapter;


import com.ixsavo.control.universal.forall.tv.R;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import com.ixsavo.control.universal.forall.tv.ViewIds;
import com.ixsavo.control.universal.forall.tv.db.RecentRemote;

import java.util.ArrayList;

import app.db.RemoteDao;
import app.startup.AppConfig;
import listener.OnItemClickListener;
import util.SafeClickListener;

public class RecentRemoteAdapter  extends RecyclerView.Adapter<RecentRemoteAdapter.RemoteViewHolder> {
    /**
     * Held by reference from the constructor, so removals here change the caller's list too.
     */
    public ArrayList remotes;
    Context context;
    OnItemClickListener listener;
    RemoteDao store;

    public RecentRemoteAdapter(Context context, ArrayList remotes, OnItemClickListener listener) {
        this.context = context;
        this.remotes = remotes;
        this.listener = listener;
        // Each adapter creates its own RemoteDao on the given context.
        store = new RemoteDao(context);
    }

    @Override
    public RemoteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recent_remote_item, parent, false);
        return new RemoteViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RemoteViewHolder holder, int position) {
        RecentRemote remote = (RecentRemote) remotes.get(position);
        holder.nameView.setText(remote.remoteName);
        // The name view is put in the selected state only when the app language is not en,
        // compared ignoring case.
        if (!AppConfig.Companion.getInstance().getLanguageCode().equalsIgnoreCase("en")) {
            holder.nameView.setSelected(true);
        }

        holder.itemView.setOnClickListener(
                new SafeClickListener() {
                    @Override
                    public void onSafeClick(View v) {
                        // Reports the position captured when this row was bound.
                        listener.onItemClick(v,position);
                    }
                });
        holder.removeButton.setOnClickListener(
                new SafeClickListener() {
                    @Override
                    public void onSafeClick(View v) {
                        showDisconnectDialog(remote,position);
                    }
                });
    }

    @Override
    public int getItemCount() {
        return remotes.size();
    }

    /**
     * Builds a new dialog on each call; the No button only dismisses it.
     */
    private void showDisconnectDialog(RecentRemote remote,int adapterpos){

        Dialog disconnectDialog=new Dialog(context);
        disconnectDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        disconnectDialog.setContentView(R.layout.dialog_disconnect_device);
        final TextView yes,no;
        if (disconnectDialog.getWindow() != null) {
            // Makes the window background transparent and full width; this is skipped if the
            // dialog has no window.
            disconnectDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            disconnectDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        yes = disconnectDialog.findViewById(ViewIds.btnYes);
        no = disconnectDialog.findViewById(ViewIds.btnNo);

        no.setOnClickListener(v ->{
            disconnectDialog.dismiss();
        });

        yes.setOnClickListener(v->{
            // Guards against an index past the list's end, for example adapterpos 2 after the list
            // shrank to 2 items; in that case nothing happens and the dialog stays open.
            if (remotes.size() > adapterpos) {
                // The database row is deleted first, then the list entry is removed by index, so
                // the index must still point at this remote.
                store.deleteRemote(remote);
                remotes.remove(adapterpos);
                listener.onItemRemoved();
                notifyDataSetChanged();
                disconnectDialog.dismiss();

            }
        });

        disconnectDialog.show();
  }

    /**
     * Static nested holder that needs no adapter state.
     */
    public static class RemoteViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView removeButton;

        public RemoteViewHolder(View itemView) {
            super(itemView);
            removeButton = itemView.findViewById(ViewIds.iv_remove);
            nameView = itemView.findViewById(ViewIds.rc_name);
        }
    }
}
