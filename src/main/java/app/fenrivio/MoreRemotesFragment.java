/*
 * Shows the user's saved remotes in a list, checks the box of the stored default, and opens the
 * matching remote screen when a row is tapped. onResume builds the list through updateList unless
 * AppState.loading is set, in which case only the progress bar is shown. Each updateList call
 * creates a new RemoteAdapter over the static remotes list and wires it to a tap handler and a
 * checkbox handler. A tap sets selectedRemote, loads help JSON and launches an activity chosen by
 * category. A checkbox change opens a dialog that sets or clears the default, stored under
 * "appname" as remote name plus remote id.
 */
package app.fenrivio;


import com.ixsavo.control.universal.forall.tv.R;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixsavo.control.universal.forall.tv.ViewIds;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.activity.FENRIVIOActivity;
import com.ixsavo.control.universal.forall.tv.core.activity.AVREMOTEActivity;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.activity.CAMERAREMOTEActivity;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.activity.DVDREMOTEActivity;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.activity.FANREMOTEActivity;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.activity.PROREMOTEActivity;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.activity.STBREMOTEActivity;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.activity.TVREMOTEActivity;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.activity.WIFIREMOTEActivity;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.remote.SelectRemoteActivity;

import com.ixsavo.control.universal.forall.tv.StringIds;
import com.ixsavo.control.universal.forall.tv.model.SaveRemoteModel;
import com.ixsavo.control.universal.forall.tv.utilities.NDKHelper;

import app.prefs.PrefKeys;

import materialdialog.ConfirmDialog;

import java.util.ArrayList;

import util.AppHelper;

import org.json.JSONException;
import org.json.JSONObject;

import listeners.OnItemCheckListener;
import listener.OnItemClickListener;

import app.util.AppState;
import app.util.RemoteConfig;

public class MoreRemotesFragment extends Fragment {
    /**
     * Written when a row is tapped and when the set-default dialog is offered for a row, so it
     * holds that row's model until the next such action. Being static, it outlives this fragment
     * instance.
     */
    public static SaveRemoteModel selectedRemote;

    RelativeLayout yesRemoteLayout;
    LinearLayout noRemoteLayout, addRemoteLayout;
    RecyclerView recyclerView;
    /**
     * Replaced on every updateList call; DismissClickListener and the dialog handlers act on
     * whichever instance is current at that moment.
     */
    RemoteAdapter adapter;
    /**
     * Static list that updateList hands by reference to each new adapter, so the adapter reads
     * this same list. Row positions passed to the tap and checkbox handlers are indexes into it.
     */
    public static ArrayList<SaveRemoteModel> remotes = new ArrayList<>();
    /**
     * Static, and reassigned by each bindViews call, so it points at the bar of the view bound
     * last; onResume and updateList use it directly, so a view must have been bound first.
     */
    public static ProgressBar progressBar;
    /**
     * Only written to the log in onCreate here.
     */
    public static String remoteLabel = "remote";

    /**
     * Assigned in onCreate; bindViews, the dialogs and the adapter's long-press handler read it,
     * so it has to be set before the view is built.
     */
    public static Activity hostActivity;

    public MoreRemotesFragment() {
    }

    /**
     * Static helper that lets the anonymous row-click listener reach startRemoteActivity on the
     * given fragment instance.
     */
    static void launch(MoreRemotesFragment f, Intent i) {
        f.startRemoteActivity(i);
    }

    /**
     * Finds the views by id in the inflated root; addRemoteLayout and recyclerView are used
     * straight away, so both ids must exist in the layout.
     */
    private void bindViews(View v) {
        addRemoteLayout = v.findViewById(ViewIds.layout_add_remote);
        recyclerView = v.findViewById(ViewIds.listSavedRemote);
        progressBar = v.findViewById(ViewIds.pr_progressbar);
        yesRemoteLayout = v.findViewById(ViewIds.yes_remote);
        noRemoteLayout = v.findViewById(ViewIds.no_remote);

        // Tapping the add area opens the remote picker with the show_in_app extra set to true; the
        // tapped view itself is ignored.
        addRemoteLayout.setOnClickListener(this::openSelectRemote);
        // Uses hostActivity as the context, which is already assigned because onCreate runs before
        // onCreateView.
        recyclerView.setLayoutManager(new LinearLayoutManager(hostActivity));
    }

    private void openSelectRemote(final View view) {
        startActivity(new Intent(hostActivity, SelectRemoteActivity.class).putExtra("show_in_app", true));
    }

    /**
     * Answer "no" when this row is already the default: nothing is stored, and the rebind puts
     * back the tick the user just removed, since "appname" still matches the row.
     */
    private void dismissAndRefresh(final ConfirmDialog dialog, final View view) {
        dialog.dismiss();
        adapter.notifyDataSetChanged();
    }

    /**
     * Answer "yes" when this row is already the default: re-attaching the same adapter makes the
     * list rebind on its next layout, by which time "appname" is empty, so no row matches and the
     * boxes come back unchecked.
     */
    private void clearDefaultRemote(final ConfirmDialog dialog, final View view) {
        recyclerView.setAdapter(adapter);

        dialog.dismiss();
        // Empties key "0" and the default key "appname"; onBindViewHolder and showDefaultDialog
        // both compare "appname" with each row's name plus id.
        PrefKeys.setString(getActivity(), "0", "");
        PrefKeys.setString(getActivity(), "0", "");
        PrefKeys.setString(getActivity(), "appname", "");
        RemoteConfig.setCurrentScreen("");
    }

    /**
     * The stored default is compared with remote name plus remote id, as in "Sony" + "12" giving
     * "Sony12", the same value onBindViewHolder checks. A match offers removal; otherwise it offers
     * to set this row as the default.
     */
    private void showDefaultDialog(final View view, int position) {
        Log.d("tvremoteremoteid", "------if----id-" + ((SaveRemoteModel) remotes.get(position)).getRemote_id());
        Log.d("tvremoteremoteid", "------if----name-" + ((SaveRemoteModel) remotes.get(position)).getCatagory_name());
        Log.d("tvremoteremoteid", "------if----index-" + ((SaveRemoteModel) remotes.get(position)).getIndex());
        // The returned value is used with equalsIgnoreCase at once, so getString2 must give a
        // non-null string even when the key is unset.
        String val = PrefKeys.getString2(getActivity(), "appname");
        String var = ((SaveRemoteModel) remotes.get(position)).getRemote_name() + ((SaveRemoteModel) remotes.get(position)).getRemote_id();

        // Case is ignored, so a stored "sony12" also matches a row named "Sony" with id 12.
        if (val.equalsIgnoreCase(var)) {
            Log.d("tvremote", "------if-----");
            ConfirmDialog d = new ConfirmDialog(getActivity());
            d.setTitle(StringIds.remove_default_remote);
            d.setMessage(StringIds.remove_default_remote_desc);
            d.setNegativeButton(hostActivity.getResources().getString(StringIds.no), v -> dismissAndRefresh(d, v));
            d.setPositiveButton(hostActivity.getResources().getString(StringIds.yes), v -> clearDefaultRemote(d, v));
            d.show();
        } else {
            Log.d("tvremote", "------else-----");
            // Set before the dialog is shown, so selectedRemote already refers to this row when
            // the yes handler runs; the matching branch above leaves it unchanged.
            selectedRemote = ((SaveRemoteModel) remotes.get(position));
            ConfirmDialog d = new ConfirmDialog(getActivity());
            d.setTitle(StringIds.set_default_remote);
            d.setMessage(StringIds.set_default_remote_desc);
            // "No" rebinds and closes, which clears the tick the user just added, because this row
            // does not match "appname".
            d.setNegativeButton(hostActivity.getResources().getString(StringIds.no), new DismissClickListener(this, d));
            // "Yes" is handled by CategoryClickListener, which receives this fragment, the row
            // position and the dialog.
            d.setPositiveButton(hostActivity.getResources().getString(StringIds.yes), new CategoryClickListener(this, position, d));
            d.show();
        }
    }

    /**
     * Switches between the list layout and the empty-state layout depending on whether remotes has
     * entries, hides the progress bar, then installs a new adapter with the tap and checkbox
     * handlers.
     */
    private void updateList() {
        if (remotes.size() != 0) {
            if (yesRemoteLayout != null)
                yesRemoteLayout.setVisibility(View.VISIBLE);
            if (noRemoteLayout != null)
                noRemoteLayout.setVisibility(View.GONE);
        } else {
            if (yesRemoteLayout != null)
                yesRemoteLayout.setVisibility(View.GONE);
            if (noRemoteLayout != null)
                noRemoteLayout.setVisibility(View.VISIBLE);
        }
        progressBar.setVisibility(View.GONE);
        // getActivity() becomes the adapter's context for Glide loads and preference reads.
        adapter = new RemoteAdapter(getActivity(), remotes);
        // The checkbox callback fires on both check and uncheck, and either way it opens the
        // set-or-remove default dialog for that row.
        adapter.setCheckListener((v, position) -> showDefaultDialog(v, position));
        adapter.setClickListener(new OnItemClickListener() {
            // Opens the remote screen that matches the saved remote's category
            @Override
            public void onItemClick(View view, int position) {

                // Both AppState flags are reset to false on every tap, even when no category
                // matches and nothing is launched.
                AppState.remoteOpened = false;
                AppState.remoteReady = false;
                // The row position indexes the same static list the adapter shows, so the model
                // here is the one the row displayed.
                selectedRemote = (SaveRemoteModel) remotes.get(position);

                // If parsing fails, helpData keeps whatever value it held before and the
                // launch still goes ahead.
                try {
                    // NDKHelper.gethelp is given the remote's file name, and its returned string
                    // is parsed as a JSON object.
                    AppState.helpData = new JSONObject(NDKHelper.gethelp(selectedRemote.getFilename()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Log.d("CURRENT REMOTE", "onItemClick: " + AppState.helpData);
                // Nine categories are checked in turn, each ignoring case, so "TV" or "Tv" takes
                // the tv branch. Every branch stores a select_model value, logs that same name as
                // an event and sends the same extras. Only that name, the target activity and the
                // folder extra differ between branches. A category that matches none of the nine
                // launches nothing.
                if (selectedRemote.getCatagory_name().equalsIgnoreCase(("ac"))) {
                    PrefKeys.setString(getActivity(), "select_model", "acremotesplashACT");
                    RemoteConfig.logEvent("acremotesplashACT");
                    Intent i = new Intent(getActivity(), FENRIVIOActivity.class);
                    i.putExtra("index", selectedRemote.getIndex());
                    i.putExtra("remote", selectedRemote.getRemote_id());
                    i.putExtra("remote_name", selectedRemote.getRemote_name());
                    // In every branch the "main" extra carries getCompany_name and the "Company"
                    // extra carries getMain_name.
                    i.putExtra("main", selectedRemote.getCompany_name());
                    i.putExtra("Company", selectedRemote.getMain_name());
                    i.putExtra("folder", "font/");
                    // isMain is sent as the string "1", and filespace as the string "notshortcut",
                    // in all nine branches.
                    i.putExtra("isMain", "1");
                    i.putExtra("file", selectedRemote.getFilename());
                    i.putExtra("filespace", "notshortcut");
                    // Goes through launch, so startRemoteActivity can still skip the start while
                    // the rating flag is set.
                    launch(MoreRemotesFragment.this, i);

                } else if (selectedRemote.getCatagory_name().equalsIgnoreCase(("tv"))) {
                    PrefKeys.setString(getActivity(), "select_model", "tvremotesplashACT");
                    RemoteConfig.logEvent("tvremotesplashACT");
                    // Example: a remote whose category is "tv" starts TVREMOTEActivity with folder
                    // "objects/".
                    Intent i = new Intent(getActivity(), TVREMOTEActivity.class);
                    i.putExtra("index", selectedRemote.getIndex());
                    i.putExtra("remote", selectedRemote.getRemote_id());
                    i.putExtra("remote_name", selectedRemote.getRemote_name());
                    i.putExtra("folder", "objects/");
                    i.putExtra("Company", selectedRemote.getMain_name());
                    i.putExtra("isMain", "1");
                    i.putExtra("main", selectedRemote.getCompany_name());
                    i.putExtra("file", selectedRemote.getFilename());
                    i.putExtra("filespace", "notshortcut");
                    launch(MoreRemotesFragment.this, i);
                } else if (selectedRemote.getCatagory_name().equalsIgnoreCase(("Projector"))) {
                    PrefKeys.setString(getActivity(), "select_model", "projremotesplashACT");
                    RemoteConfig.logEvent("projremotesplashACT");
                    Intent i = new Intent(getActivity(), PROREMOTEActivity.class);
                    i.putExtra("index", selectedRemote.getIndex());
                    i.putExtra("remote", selectedRemote.getRemote_id());
                    i.putExtra("remote_name", selectedRemote.getRemote_name());
                    i.putExtra("folder", "proj/");
                    i.putExtra("Company", selectedRemote.getMain_name());
                    i.putExtra("isMain", "1");
                    i.putExtra("main", selectedRemote.getCompany_name());
                    i.putExtra("file", selectedRemote.getFilename());
                    i.putExtra("filespace", "notshortcut");
                    launch(MoreRemotesFragment.this, i);
                } else if (selectedRemote.getCatagory_name().equalsIgnoreCase(("Set-top Box"))) {
                    PrefKeys.setString(getActivity(), "select_model", "stbremotesplashACT");
                    RemoteConfig.logEvent("stbremotesplashACT");
                    Intent i = new Intent(getActivity(), STBREMOTEActivity.class);
                    i.putExtra("index", selectedRemote.getIndex());
                    i.putExtra("remote", selectedRemote.getRemote_id());
                    i.putExtra("remote_name", selectedRemote.getRemote_name());
                    i.putExtra("folder", "sngmp/");
                    i.putExtra("Company", selectedRemote.getMain_name());
                    i.putExtra("isMain", "1");
                    i.putExtra("main", selectedRemote.getCompany_name());
                    i.putExtra("file", selectedRemote.getFilename());
                    i.putExtra("filespace", "notshortcut");
                    launch(MoreRemotesFragment.this, i);
                } else if (selectedRemote.getCatagory_name().equalsIgnoreCase(("DVD Player"))) {
                    PrefKeys.setString(getActivity(), "select_model", "dvdremotesplashACT");
                    RemoteConfig.logEvent("dvdremotesplashACT");
                    Intent i = new Intent(getActivity(), DVDREMOTEActivity.class);
                    i.putExtra("index", selectedRemote.getIndex());
                    i.putExtra("remote", selectedRemote.getRemote_id());
                    i.putExtra("remote_name", selectedRemote.getRemote_name());
                    i.putExtra("folder", "cust/");
                    i.putExtra("Company", selectedRemote.getMain_name());
                    i.putExtra("isMain", "1");
                    i.putExtra("main", selectedRemote.getCompany_name());
                    i.putExtra("file", selectedRemote.getFilename());
                    i.putExtra("filespace", "notshortcut");
                    launch(MoreRemotesFragment.this, i);
                } else if (selectedRemote.getCatagory_name().equalsIgnoreCase(("Camera"))) {
                    PrefKeys.setString(getActivity(), "select_model", "cameraremotesplashACT");
                    RemoteConfig.logEvent("cameraremotesplashACT");
                    Intent i = new Intent(getActivity(), CAMERAREMOTEActivity.class);
                    i.putExtra("index", selectedRemote.getIndex());
                    i.putExtra("remote", selectedRemote.getRemote_id());
                    i.putExtra("remote_name", selectedRemote.getRemote_name());
                    i.putExtra("folder", "controls/");
                    i.putExtra("Company", selectedRemote.getMain_name());
                    i.putExtra("isMain", "1");
                    i.putExtra("main", selectedRemote.getCompany_name());
                    i.putExtra("file", selectedRemote.getFilename());
                    i.putExtra("filespace", "notshortcut");
                    launch(MoreRemotesFragment.this, i);
                } else if (selectedRemote.getCatagory_name().equalsIgnoreCase(("A/V Reciever"))) {
                    // The category text is compared exactly apart from case, spelling included, so
                    // stored names must use the same spelling to reach this branch.
                    PrefKeys.setString(getActivity(), "select_model", "avremotesplashACT");
                    RemoteConfig.logEvent("avremotesplashACT");
                    Intent i = new Intent(getActivity(), AVREMOTEActivity.class);
                    i.putExtra("index", selectedRemote.getIndex());
                    i.putExtra("remote", selectedRemote.getRemote_id());
                    i.putExtra("remote_name", selectedRemote.getRemote_name());
                    i.putExtra("folder", "ani/");
                    i.putExtra("Company", selectedRemote.getMain_name());
                    i.putExtra("isMain", "1");
                    i.putExtra("main", selectedRemote.getCompany_name());
                    i.putExtra("file", selectedRemote.getFilename());
                    i.putExtra("filespace", "notshortcut");
                    launch(MoreRemotesFragment.this, i);
                } else if (selectedRemote.getCatagory_name().equalsIgnoreCase(("Fan"))) {
                    PrefKeys.setString(getActivity(), "select_model", "fanremotesplashACT");
                    RemoteConfig.logEvent("fanremotesplashACT");
                    Intent i = new Intent(getActivity(), FANREMOTEActivity.class);
                    i.putExtra("index", selectedRemote.getIndex());
                    i.putExtra("remote", selectedRemote.getRemote_id());
                    i.putExtra("remote_name", selectedRemote.getRemote_name());
                    i.putExtra("folder", "fan/");
                    i.putExtra("Company", selectedRemote.getMain_name());
                    i.putExtra("isMain", "1");
                    i.putExtra("main", selectedRemote.getCompany_name());
                    i.putExtra("file", selectedRemote.getFilename());
                    i.putExtra("filespace", "notshortcut");
                    launch(MoreRemotesFragment.this, i);
                } else if (selectedRemote.getCatagory_name().equalsIgnoreCase(("Wifi Device"))) {
                    PrefKeys.setString(getActivity(), "select_model", "wifiremotesplashACT");
                    RemoteConfig.logEvent("wifiremotesplashACT");
                    Intent i = new Intent(getActivity(), WIFIREMOTEActivity.class);
                    i.putExtra("index", selectedRemote.getIndex());
                    i.putExtra("remote", selectedRemote.getRemote_id());
                    i.putExtra("remote_name", selectedRemote.getRemote_name());
                    i.putExtra("folder", "wifi/");
                    i.putExtra("Company", selectedRemote.getMain_name());
                    i.putExtra("isMain", "1");
                    i.putExtra("main", selectedRemote.getCompany_name());
                    i.putExtra("file", selectedRemote.getFilename());
                    i.putExtra("filespace", "notshortcut");
                    launch(MoreRemotesFragment.this, i);
                }
            }

            // Required by OnItemClickListener; no action is taken on cancel.
            @Override
            public void onCancel() {

            }
        });
        // The new adapter replaces any earlier one, so every row is bound again against the
        // current remotes list.
        if (recyclerView != null)
            recyclerView.setAdapter(adapter);


    }


    // Skips the launch while the rating flag is set
    private void startRemoteActivity(Intent i) {
        // The flag is read first; when a launch goes ahead, the two setter calls leave it false.
        if (AppHelper.isRatingShown()) return;
        AppHelper.setRatingShown(true);
        AppHelper.setRatingShown(false);

        // Uses Fragment.startActivity, so the fragment must still be attached to its host when
        // this runs.
        startActivity(i);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stores the host in a static field shared by all instances, so a later instance
        // overwrites the value.
        hostActivity = getActivity();
        Log.e("RMT", "onCreateView: " + remoteLabel);

    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {
        // Inflated without attaching; the fragment system adds the returned view to the container
        // itself.
        View root = inflater.inflate(R.layout.fragment_more_rmts_, container, false);
        bindViews(root);

        // The fragment must be created with arguments that hold a "msg" string, since both are
        // dereferenced here and again in onResume.
        Log.e("ARGUMENTS", "onCreateView: " + getArguments().getString("msg"));


        return root;
    }


    @Override
    public void onResume() {
        super.onResume();
        // The list is only built when msg equals "RMT", ignoring case; any other value leaves the
        // layouts as they were inflated.
        if (getArguments().getString("msg").equalsIgnoreCase("RMT")) {
            // While AppState.loading is true, only the spinner is shown and no adapter is
            // installed; in this code the list is built only from onResume, once loading is false.
            if (AppState.loading) {
                progressBar.setVisibility(View.VISIBLE);
            } else {
                updateList();
            }
        }
        Log.e("saveremotesize", "-------save----" + remotes.size());

    }

    /**
     * Binds each saved remote to a row with a name, an image and a default checkbox, and forwards
     * taps and checkbox changes to the listeners the fragment sets. Both listeners must be set
     * before users interact, because the dispatch methods call them directly.
     */
    public class RemoteAdapter extends RecyclerView.Adapter<RemoteAdapter.RemoteViewHolder> {
        Context context;

        /**
         * Raw ArrayList holding the list passed to the constructor; entries are cast to
         * SaveRemoteModel when read. Inside this class it shadows the fragment's static remotes.
         */
        public ArrayList remotes;
        OnItemClickListener clickListener;
        OnItemCheckListener checkListener;

        private void dispatchClick(int p, View v) {
            clickListener.onItemClick(v, p);
        }

        /**
         * isChecked is dropped, so the listener cannot tell a check from an uncheck.
         */
        private void dispatchCheck(int p, CompoundButton v, boolean isChecked) {
            checkListener.onItemCheck(v, p);
        }

        /**
         * Holds the row's views; hiddenRow is set to GONE as soon as the holder is created, so
         * every row starts without it.
         */
        public class RemoteViewHolder extends RecyclerView.ViewHolder {
            CheckBox selectBox;
            LinearLayout hiddenRow, rowLayout;
            public ImageView image;
            public TextView nameText;

            public RemoteViewHolder(View view) {
                super(view);
                selectBox = view.findViewById(ViewIds.cb_select_fonts);
                hiddenRow = view.findViewById(ViewIds.rc_rowgf);
                image = view.findViewById(ViewIds.image_rc);
                nameText = view.findViewById(ViewIds.rc_name);
                rowLayout = view.findViewById(ViewIds.rc_row);
                hiddenRow.setVisibility(View.GONE);
            }
        }

        /**
         * Keeps the given list itself rather than a copy, so later changes to it show after a
         * rebind.
         */
        public RemoteAdapter(Context context, ArrayList arrayList) {
            this.context = context;
            remotes = arrayList;
        }

        @Override
        public RemoteAdapter.RemoteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // The parent supplies layout parameters but the row is not attached; RecyclerView
            // attaches it itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.save_remote_item, parent, false);

            return new RemoteAdapter.RemoteViewHolder(view);
        }

        @Override
        public int getItemCount() {
            // The count comes straight from the list given to the constructor, so it follows the
            // size of the static remotes list.
            return remotes.size();
        }


        public void setCheckListener(OnItemCheckListener i) {
            checkListener = i;
        }

        public void setClickListener(OnItemClickListener i) {
            clickListener = i;
        }

        @Override
        public void onBindViewHolder(@NonNull RemoteAdapter.RemoteViewHolder holder, int position) {
            // The name text and the image are both taken from the model at this position;
            // image_name is handed to Glide as the load source.
            SaveRemoteModel s = (SaveRemoteModel) remotes.get(position);
            holder.nameText.setText(s.getRemote_name());
            Glide.with(context).load(((SaveRemoteModel) remotes.get(position)).getImage_name()).into(holder.image);


            // Rows are recycled, so the old listener is detached and the checkbox cleared before
            // it is set to true for the stored default.
            holder.selectBox.setOnCheckedChangeListener(null);
            holder.selectBox.setChecked(false);
            // The row is checked when the stored "appname" equals its remote name plus id,
            // ignoring case. For example, name "LG" with id 7 matches a stored "lg7".
            if (PrefKeys.getString2(context, "appname").equalsIgnoreCase(s.getRemote_name() + s.getRemote_id())) {
                Log.e("Adapter", "----old-onbind---else--" + position);
                Log.e("Adapter", "---share--onbind---else--" + PrefKeys.getString2(context, "0"));
                holder.selectBox.setChecked(true);

                if (position == 0) {
                    Log.e("Adapter", "-----onbind---else--");
                } else {
                    Log.e("Adapter", "-----onbind---else--");
                }

            }

            // position is the index at bind time, and the tap handler uses it to index remotes, so
            // the list must not change without a rebind.
            holder.rowLayout.setOnClickListener(view -> {
                dispatchClick(position, view);
            });
            // The listener is attached after setChecked, so the programmatic check above does not
            // fire the default dialog. Any older listener on a reused row was detached above.
            holder.selectBox.setOnCheckedChangeListener((buttonView, isChecked) -> dispatchCheck(position, buttonView, isChecked));
            // A long press opens a confirmation dialog on the host activity; returning true marks
            // the long press as handled, so the row's click listener does not also run.
            holder.rowLayout.setOnLongClickListener(v -> {
                AlertDialog.Builder dialog = new AlertDialog.Builder(hostActivity);
                dialog.setMessage(StringIds.do_you_want_delete);
                dialog.setNegativeButton(hostActivity.getResources().getString(StringIds.no), (dialog1, which) -> {
                    dialog1.dismiss();
                });

                dialog.create();
                dialog.show();
                return true;
            });
        }

    }
}
