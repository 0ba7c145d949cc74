/*
 * Shows a dialog with Retry and Cancel buttons, each reported to the caller's TvSwitchListener,
 * above a fixed list of six TV platforms. Tapping a platform either starts its remote activity
 * directly or, for the entry flagged for lookup, first saves the first device found under its key
 * as a favourite and then takes the intent from DeviceIntentFactory. Both buttons, and every row
 * tap that starts an activity, also dismiss the dialog.
 */
package app.tvswitch;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.lists.DeviceIntentFactory;
import app.lists.DeviceItem;
import app.lists.FavouriteDbHelper;
import app.lists.TvListDatabase;
import app.startup.AppConfig;

import com.ixsavo.control.universal.forall.tv.LayoutRes;
import com.ixsavo.control.universal.forall.tv.ViewIds;
import com.ixsavo.control.universal.forall.tv.smarttv.tv_android.activity.UniversalTVRemote;
import com.ixsavo.control.universal.forall.tv.smarttv.tv_samsung.MainActivity_Samsung;
import com.ixsavo.control.universal.forall.tv.smarttv.tv_vizio.MainActivity_Vizio;
import com.ixsavo.control.universal.forall.tv.smarttv.wifi.LgWebOsTv;
import com.ixsavo.control.universal.forall.tv.smarttv.wifi.Wifi_ListTv_Roku;

import java.util.ArrayList;
import java.util.List;

public class TvSwitchDialog extends Dialog {

    private TvSwitchListener listener;
    /**
     * Both database helpers are created with the dialog and used only from row clicks.
     */
    private TvListDatabase deviceFinder;
    private FavouriteDbHelper tvCatalog;

    /**
     * Each callback fires just before the dialog dismisses itself for the matching button.
     */
    public interface TvSwitchListener {
        void onRetry();

        void onCancel();
    }

    public TvSwitchDialog( Context context, TvSwitchListener listener) {
        super(context);
        this.listener = listener;
        this.deviceFinder = new TvListDatabase(context);
        this.tvCatalog = new FavouriteDbHelper(context);
    }

    /**
     * The listener runs first, while the dialog is still showing, then the dialog closes.
     */
    private void onCancelClicked(View view) {
        listener.onCancel();
        dismiss();
    }

    private void onRetryClicked(View view) {
        listener.onRetry();
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since Android rejects window feature requests once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutRes.dialog_discovery_timeout);

        // getWindow can return null, so the transparent background and full-width, content-height
        // layout are applied only when a window exists.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        RecyclerView rvTvList = findViewById(ViewIds.rvTvList);
        TextView btnCancel = findViewById(ViewIds.btnNo);

        TextView btnRetry = findViewById(ViewIds.btnRetry);
        // Compared ignoring case, so "EN" also leaves the button unselected; a null language code
        // would throw here.
        String languageCode = AppConfig.factory.getInstance().getLanguageCode();

        if (!languageCode.equalsIgnoreCase("en")) {
            btnRetry.setSelected(true);
        }

        // Only the Amazon entry has no activity class; it is flagged for lookup with key "5", so
        // its tap goes through the device database and DeviceIntentFactory.
        List<TvEntry> tvByName = new ArrayList<>();
        tvByName.add(new TvEntry("Android TV", UniversalTVRemote.class, null, false));
        tvByName.add(new TvEntry("Samsung Smart TV - Tizen", MainActivity_Samsung.class, null, false));
        tvByName.add(new TvEntry("Roku TV Remote", Wifi_ListTv_Roku.class, null, false));
        tvByName.add(new TvEntry("Amazon Fire TV + Fire Stick", null, "5", true));
        tvByName.add(new TvEntry("LG Smart TV - webOS", LgWebOsTv.class, null, false));
        tvByName.add(new TvEntry("VIZIO SmartCast TV Remote", MainActivity_Vizio.class, null, false));
        rvTvList.setLayoutManager(new LinearLayoutManager(getContext()));
        TvListAdapter tvAdapter = new TvListAdapter(tvByName);
        rvTvList.setAdapter(tvAdapter);

        btnCancel.setOnClickListener(this::onCancelClicked);

        btnRetry.setOnClickListener(this::onRetryClicked);

        // Back press and outside touches cannot cancel it, so the buttons and list rows are the
        // user's only ways out.
        setCancelable(false);
    }

    /**
     * Binds the fixed TvEntry list to rows; click handling uses the outer dialog's context,
     * database helpers and dismiss.
     */
    private class TvListAdapter extends RecyclerView.Adapter<TvListAdapter.TvViewHolder> {
        List<TvEntry> items;

        TvListAdapter(List<TvEntry> items) {
            this.items = items;
        }

        @NonNull
        @Override
        public TvViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(LayoutRes.item_tv_switch, parent, false);
            return new TvViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull TvViewHolder holder, int position) {
            TvEntry item = items.get(position);
            holder.nameText.setText(item.label);
            // Read again for each bound row, with the same case-insensitive English check as the
            // retry button.
            String languageCode = AppConfig.factory.getInstance().getLanguageCode();

            if (!languageCode.equalsIgnoreCase("en")) {
                holder.nameText.setSelected(true);
            }
            holder.itemView.setOnClickListener(v -> {
                Intent intent;
                // Needs both the flag and a non-null key; an entry with neither a lookup nor an
                // activity class returns without starting anything or dismissing.
                if (item.requiresLookup && item.lookupKey != null) {
                    List<DeviceItem> devices = deviceFinder.findById(item.lookupKey);
                    // Only the first matching device is saved; when none is found the intent is
                    // still built from the label.
                    if (devices != null && !devices.isEmpty()) {
                        tvCatalog.saveFavourite(
                                devices.get(0).getName(),
                                devices.get(0).getCode(),
                                devices.get(0).getCategory(),
                                devices.get(0).getId(),
                                "true",
                                "false"
                        );
                    }
                    DeviceIntentFactory factory = new DeviceIntentFactory(getContext());
                    intent = factory.createIntent(item.label);
                } else if (item.targetActivity != null) {
                    intent = new Intent(getContext(), item.targetActivity);
                } else {
                    return;
                }
                intent.putExtra("remote_data", item.label);
                // Derives a key from the label, for example "Amazon Fire TV + Fire Stick" becomes
                // "AMAZON FIRE TV + FIRE STICK", then "AMAZON_FIRE_TV_+_FIRE_STICK", then
                // "AMAZON_FIRE_TV_PLUS_FIRE_STICK".
                intent.putExtra("selected_device", item.label.toUpperCase().replace(" ", "_").replace("+", "PLUS"));
                getContext().startActivity(intent);
                // The fade applies only when the dialog's context is an Activity, the only type
                // offering overridePendingTransition.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }
                dismiss();
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class TvViewHolder extends RecyclerView.ViewHolder {
            TextView nameText;

            TvViewHolder(@NonNull View itemView) {
                super(itemView);
                nameText = itemView.findViewById(ViewIds.tvTvName);
            }
        }
    }

    /**
     * One list row: a label plus either an activity class to open or a lookup key with the flag
     * that enables it.
     */
    private static class TvEntry {
        String label;
        Class targetActivity;
        String lookupKey;
        boolean requiresLookup;

        TvEntry(String label, Class targetActivity, String lookupKey, boolean requiresLookup) {
            this.label = label;
            this.targetActivity = targetActivity;
            this.lookupKey = lookupKey;
            this.requiresLookup = requiresLookup;
        }
    }
}
