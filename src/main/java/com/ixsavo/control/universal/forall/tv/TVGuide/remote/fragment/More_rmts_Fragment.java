/*
 * Shows the user's saved remotes in a list. When AppState.s is set it loads them from a remote
 * API; otherwise it reuses the static remoteList already filled. e0 reads the "msg" argument that
 * newInstance stores, and for "RMT" it either calls fetchRemotes, whose success callback refills
 * remoteList and then calls showRemotes, or calls showRemotes directly. showRemotes switches
 * between the empty and non-empty layouts and builds a RemoteListAdapter. Its click listener picks
 * a remote screen by category, and its check listener opens a dialog to set or clear the default
 * remote. The activity, list, progress bar, chosen remote and dialog live in static fields, so
 * every instance and callback shares them.
 */
package com.ixsavo.control.universal.forall.tv.TVGuide.remote.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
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
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.b_2;
import com.google.firebase.iid.FirebaseInstanceId;
import com.ixsavo.control.universal.forall.tv.R;
import com.ixsavo.control.universal.forall.tv.activity.FENRIVIOActivity;
import com.ixsavo.control.universal.forall.tv.activity.AVREMOTEActivity;
import com.ixsavo.control.universal.forall.tv.activity.CAMERAREMOTEActivity;
import com.ixsavo.control.universal.forall.tv.activity.DVDREMOTEActivity;
import com.ixsavo.control.universal.forall.tv.activity.PROREMOTEActivity;
import com.ixsavo.control.universal.forall.tv.activity.STBREMOTEActivity;
import com.ixsavo.control.universal.forall.tv.activity.SelecActivity;
import com.ixsavo.control.universal.forall.tv.activity.Splashscreen;
import com.ixsavo.control.universal.forall.tv.activity.TVREMOTEActivity;
import com.ixsavo.control.universal.forall.tv.activity.RemoteConfig;
import com.ixsavo.control.universal.forall.tv.activity.AppState;
import com.ixsavo.control.universal.forall.tv.apiclient.MainApiClient;
import com.ixsavo.control.universal.forall.tv.apiclient.RemoteApiService;
import com.ixsavo.control.universal.forall.tv.OnItemClickListener;
import com.ixsavo.control.universal.forall.tv.OnItemCheckListener;
import com.ixsavo.control.universal.forall.tv.model.FavDataResponse;
import com.ixsavo.control.universal.forall.tv.FavoriteItem;
import com.ixsavo.control.universal.forall.tv.Prefs;

import g.a.a.a_2;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.r;

public class More_rmts_Fragment extends Fragment {


    /**
     * Set from o() in c(). fetchRemotes uses it for the ANDROID_ID lookup, toasts and dialog
     * builders, and the item click passes it to AppState.a, so it must be assigned before any of
     * these run.
     */
    public static Activity activity;
    public static String logTag = "remote";
    /**
     * Static and reassigned by initViews on each inflation, so a callback that arrives after a new
     * view was built hides the newest bar. showRemotes and fetchRemotes use it with no null check,
     * which requires initViews to have run first.
     */
    public static ProgressBar progressBar;
    /**
     * Overwritten by both the item click and the check listener's set-default branch. The
     * set-default "Yes" handler and each item-click branch read the category and fields from it.
     */
    public static FavoriteItem selectedRemote;
    LinearLayout addRemoteLayout;
    RecyclerView recyclerView;
    LinearLayout noRemoteLayout;
    RelativeLayout yesRemoteLayout;

    RemoteListAdapter adapter;
    /**
     * Kept static so the failure callback can dismiss a dialog still showing from an earlier
     * failure before it creates the next one.
     */
    public static AlertDialog alertDialog;

    /**
     * Native method; the item click handler parses its result for a remote's c() value as JSON.
     */
    public native String gethelp(String code);

    /**
     * Shared by all instances and handed to RemoteListAdapter by reference, so clearing or
     * refilling it in fetchRemotes changes what an existing adapter reads. It outlives each view,
     * which is what lets e0 skip the network when AppState.s is false.
     */
    public static ArrayList<FavoriteItem> remoteList = new ArrayList<>();

    private void initViews(View rootView) {


        // These IDs must exist in fragment_more_rmts_, since the click listener below is attached
        // without a null check.
        addRemoteLayout = (LinearLayout) rootView.findViewById(R.id.layout_add_remote);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.listSavedRemote);
        progressBar = rootView.findViewById(R.id.pr_progressbar);
        yesRemoteLayout = rootView.findViewById(R.id.yes_remote);
        noRemoteLayout = rootView.findViewById(R.id.no_remote);

        // Tapping the add area builds an intent to SelecActivity with "show_in_app" set to true
        // and hands it to a(intent).
        addRemoteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, SelecActivity.class).
                        putExtra("show_in_app", true);
                a(intent);
            }
        });

        // Only the layout manager is set here; showRemotes attaches the adapter later, once the
        // data is known.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
    }

    /**
     * Stores params under "msg" in a new Bundle passed to m(b). e0 later reads the same key and
     * loads the list only when it equals "RMT" ignoring case, so any other value gives a fragment
     * that never fills its list.
     */
    public static More_rmts_Fragment newInstance(String params) {

        More_rmts_Fragment fragment = new More_rmts_Fragment();
        Bundle b = new Bundle();
        b.putString("msg", params);
        fragment.m(b);

        return fragment;
    }


    @Override
    public void c(Bundle savedInstanceState) {
        super.c(savedInstanceState);
        // Captures o() into the static activity field that later callbacks and handlers use.
        activity = o();
        Log.e("RMT", "onCreateView: " + logTag);
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_more_rmts_, container, false);
        // initViews assigns the static progressBar and the layout fields that showRemotes and
        // fetchRemotes rely on, so it runs before the view is returned.
        initViews(view);
        Log.e("ARGUMENTS", "onCreateView: " + t().getString("msg"));
        return view;
    }

    @Override
    public void e0() {
        super.e0();
        // Reads the "msg" key from t(); the value comes from newInstance. The comparison ignores
        // case, so "rmt" also matches.
        String arg = t().getString("msg");
        if (arg.equalsIgnoreCase("RMT")) {
            // AppState.s chooses between a network reload and the cached static list. fetchRemotes
            // sets it to false only after copying a response with code "1" into remoteList, so a
            // failed or rejected fetch leaves it set and the next e0 tries again.
            if (AppState.s) {
                // The response and failure callbacks in fetchRemotes hide this again.
                progressBar.setVisibility(View.VISIBLE);
                fetchRemotes();
            } else
                showRemotes();
        }

        // Logs the list size when e0 ends. While fetchRemotes is in flight this is still the old
        // size, because the response arrives later.
        Log.e("saveremotesize", "-------save----" + remoteList.size());

    }

    /**
     * Binds FavoriteItem rows to save_remote_item views. Each row forwards taps, long presses and
     * checkbox changes with its bind-time position, and the listeners set by showRemotes make the
     * decisions.
     */
    public class RemoteListAdapter extends RecyclerView.g_2<RemoteListAdapter.RemoteViewHolder> {

        OnItemClickListener clickListener;
        OnItemCheckListener checkListener;
        Context context;
        /**
         * Same object as the list passed to the constructor. showRemotes passes the static
         * remoteList, so no copy is made here.
         */
        ArrayList<FavoriteItem> remotes;

        public RemoteListAdapter(Context context, ArrayList<FavoriteItem> remoteItems) {
            this.context = context;
            remotes = remoteItems;
        }

        @Override
        public RemoteViewHolder b(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.save_remote_item, parent, false);
            return new RemoteViewHolder(view);
        }

        public void setOnItemClickListener(OnItemClickListener itemClickListener) {
            clickListener = itemClickListener;
        }

        public void setOnItemCheckListener(OnItemCheckListener itemClickListener) {
            checkListener = itemClickListener;
        }

        @Override
        public void b(RemoteViewHolder holder, int position) {

            // position indexes remotes directly, so it must stay below the count that b() returns
            // from remotes.size().
            final FavoriteItem item = remotes.get(position);
            holder.name.setText(item.i());
            // The image reference comes from e(), which fetchRemotes fills from getImageUrl.
            b_2.e(context).a(remotes.get(position).e()).a(holder.image);
            // The row's box is ticked only when the stored "appname" value equals item.i() joined
            // to item.h(), the same value the check listener below compares against and the
            // "Yes" handler stores.
            holder.selectCheckBox.setOnCheckedChangeListener(null);
            // Worked example: if item.i() is "Bedroom" and item.h() is "12", the row is ticked
            // when the "appname" value is "bedroom12" or any other casing of "Bedroom12".
            if (Prefs.d(context,"appname").equalsIgnoreCase(item.i()+item.h()))
          {
                Log.e("Adapter","----old-onbind---else--"+position);
                Log.e("Adapter","---share--onbind---else--"+Prefs.d(context,"0"));
                // The change listener is cleared above and attached again below, so ticking the
                // box here does not fire the default-remote dialog.
                holder.selectCheckBox.setChecked(true);
                // Both branches only log; the position does not change how the row is bound.
                if (position == 0) {

                Log.e("Adapter","-----onbind---else--");

                } else {
                    Log.e("Adapter","-----onbind---else--");

                }
            } else {
                holder.selectCheckBox.setChecked(false);
            }

            // clickListener is called with no null check, so setOnItemClickListener must run
            // before rows are bound. showRemotes sets both listeners before setAdapter.
            holder.row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    clickListener.a(v, position);
                }
            });

            // checkListener is also called with no null check. The position it receives indexes
            // remoteList in showRemotes' listener rather than remotes; both name the same list
            // when showRemotes built the adapter.
            holder.selectCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    checkListener.a(buttonView, position);
                }
            });

            // Each bind creates a new DeleteLongClickListener that receives this adapter and the
            // row position.
            holder.row.setOnLongClickListener(new DeleteLongClickListener(this, position));
        }

        /**
         * Shows the shared progress bar and sends the item's d() value, which fetchRemotes fills
         * from getId as text. It also sends the same two expressions that fetchRemotes uses as its
         * first two arguments. FavDeleteCallback receives this adapter and pos to handle the
         * reply.
         */
        final void loadRemote(final int pos) {
            More_rmts_Fragment.progressBar.setVisibility(View.VISIBLE);
            new MainApiClient().a().a(RemoteApiService.class)
                    .a(FirebaseInstanceId.l().c(),
                            Splashscreen.L, remotes.get(pos).d())
                    .a(new FavDeleteCallback(this, pos));
        }

        /**
         * Reads remotes.size() on every call, so the count follows the shared list as fetchRemotes
         * clears and refills it.
         */
        @Override
        public int b() {
            return remotes.size();
        }

        public class RemoteViewHolder extends RecyclerView.a0 {
            CheckBox selectCheckBox;
            public ImageView image;
            public TextView name;
            LinearLayout row,rowLayout;

            public RemoteViewHolder(View itemView) {
                super(itemView);

                selectCheckBox = itemView.findViewById(R.id.cb_select_fonts);
                rowLayout = itemView.findViewById(R.id.rc_rowgf);
                image = itemView.findViewById(R.id.image_rc);
                name = itemView.findViewById(R.id.rc_name);
                row = itemView.findViewById(R.id.rc_row);
                // Every row hides rowLayout as soon as its holder is built, and nothing in this
                // adapter shows it again.
                rowLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Called from e0 when no fetch is needed and from fetchRemotes after a successful refill. Each
     * call builds a fresh adapter with fresh listeners.
     */
    private void showRemotes() {
        // A non-empty list shows yesRemoteLayout and hides noRemoteLayout, and an empty list does
        // the reverse. The null checks cover calls made before initViews has assigned the layouts.
        if (remoteList.size() != 0) {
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
        // A successful fetch reaches the screen through this method, so hiding the bar here ends
        // the spinner that e0 showed.
        progressBar.setVisibility(View.GONE);
        // The adapter gets remoteList itself, not a copy, and replaces whatever adapter an earlier
        // call made.
        adapter = new RemoteListAdapter(o(), remoteList);
        // Chooses between clearing and setting the default by comparing the "appname" value with
        // the tapped item's i() and h() joined. The adapter uses the same joined value to tick
        // rows.
        adapter.setOnItemCheckListener(new OnItemCheckListener() {
            @Override
            public void a(View view, final int position) {
                Log.d("tvremoteremoteid", "------if----id-" + remoteList.get(position).h());
                Log.d("tvremoteremoteid", "------if----name-" + remoteList.get(position).a());
                Log.d("tvremoteremoteid", "------if----index-" + remoteList.get(position).f());
                // If the tapped row is the current default, the user is asked to remove it;
                // otherwise the user is asked to make it the default.
                if (Prefs.d(o(), "appname").equalsIgnoreCase(remoteList.get(position).i()+remoteList.get(position).h())) {
                    Log.d("tvremote", "------if-----");
                    final a_2 dialog = new a_2(o());
                    dialog.b("Remove Default Remote");
                    dialog.a("Are you sure want to Remove this default Remote?");
                    dialog.a("No", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Choosing No passes nothing to Prefs, so the stored default stays as
                            // it was; only dialog.a() and adapter.e() run.
                            dialog.a();
                            adapter.e();

                        }
                    });
                    dialog.b("Yes", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Here the same adapter is reattached before the Prefs.b calls. In the
                            // set-default branch it is reattached after them.
                            recyclerView.setAdapter(adapter);
                            dialog.a();
                            // Key "0", "appname" and RemoteConfig.f all get empty strings. After
                            // this no row matches in onBind unless its joined i() and h() are
                            // empty, because equalsIgnoreCase("") holds only for empty text.
                            Prefs.b(o(), "0","");
                            Prefs.b(o(), "0","");
                            Prefs.b(o(), "appname","");
                            RemoteConfig.f("");
                        }
                    });
                    dialog.b();
                } else {
                    Log.d("tvremote", "------else-----");

                    // Kept in the static field so the "Yes" handler below can read the category
                    // and fields from it.
                    selectedRemote = remoteList.get(position);
                    final a_2 dialog = new a_2(o());
                    dialog.b("Set Default Remote");
                    dialog.a("Are you sure want to this remote is default?");
                    dialog.a("No", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            adapter.e();
                            dialog.a();

                        }
                    });
                    dialog.b("Yes", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Key "0" gets the position as text, so position 2 gives "2".
                            // "appname" gets i() and h() joined, which is what onBind and the
                            // check above compare against.
                            Prefs.b(o(), "0", String.valueOf(position));
                            Prefs.b(o(), "0", String.valueOf(position));
                            Prefs.b(o(), "appname", remoteList.get(position).i()+remoteList.get(position).h());
                            Log.d("TAG", "onClick: "+remoteList.get(position).b());
                            recyclerView.setAdapter(adapter);
                            dialog.a();

                            // The category from a() is compared ignoring case and picks the
                            // "select_model" value. A category other than the seven below leaves
                            // "select_model" and RemoteConfig unchanged, although "0" and
                            // "appname" were already passed to Prefs.b.
                            if (selectedRemote.a().equalsIgnoreCase("ac")) {
                                Prefs.b(o(), "select_model", "acremotesplashACT");
                                // Every branch passes the same fields to RemoteConfig. They differ
                                // only in the "select_model" value and, in the tv branch, in the
                                // order of the last two calls.
                                RemoteConfig.c(String.valueOf(selectedRemote.f()));
                                RemoteConfig.e(selectedRemote.h());
                                RemoteConfig.a(selectedRemote.b());//main
                                RemoteConfig.d(selectedRemote.g());//company
                                RemoteConfig.a(selectedRemote.b());//main
                                RemoteConfig.b(selectedRemote.c());
                                RemoteConfig.f(selectedRemote.a());
                                RemoteConfig.h(selectedRemote.i());
                            } else if (selectedRemote.a().equalsIgnoreCase("tv")) {
                                Prefs.b(o(), "select_model", "tvremotesplashACT");
                                RemoteConfig.c(String.valueOf(selectedRemote.f()));
                                RemoteConfig.e(selectedRemote.h());
                                RemoteConfig.a(selectedRemote.b());//main
                                RemoteConfig.d(selectedRemote.g());//company
                                RemoteConfig.a(selectedRemote.b());//main
                                RemoteConfig.b(selectedRemote.c());//file
                                RemoteConfig.h(selectedRemote.i());
                                RemoteConfig.f(selectedRemote.a());
                                // These logs repeat the fields just passed to RemoteConfig and
                                // change nothing.
                                Log.d("tvremote", "teabreak-------1" + selectedRemote.f());//index
                                Log.d("tvremote", "teabreak-------1" + selectedRemote.h());//remote
                                Log.d("tvremote", "teabreak-------1" + selectedRemote.b());//main
                                Log.d("tvremote", "teabreak-------1" + selectedRemote.g());//company
                                Log.d("tvremote", "teabreak-------1" + selectedRemote.b());

                                Log.d("tvremote", "teabreak-------1" + selectedRemote.c());
                            } else if (selectedRemote.a().equalsIgnoreCase("Projector")) {
                                Prefs.b(o(), "select_model", "projremotesplashACT");
                                RemoteConfig.c(String.valueOf(selectedRemote.f()));
                                RemoteConfig.e(selectedRemote.h());
                                RemoteConfig.a(selectedRemote.b());//main
                                RemoteConfig.d(selectedRemote.g());//company
                                RemoteConfig.a(selectedRemote.b());//main
                                RemoteConfig.b(selectedRemote.c());
                                RemoteConfig.f(selectedRemote.a());
                                RemoteConfig.h(selectedRemote.i());
                            } else if (selectedRemote.a().equalsIgnoreCase("Set-top Box")) {
                                Prefs.b(o(), "select_model", "stbremotesplashACT");
                                RemoteConfig.c(String.valueOf(selectedRemote.f()));
                                RemoteConfig.e(selectedRemote.h());
                                RemoteConfig.a(selectedRemote.b());//main
                                RemoteConfig.d(selectedRemote.g());//company
                                RemoteConfig.a(selectedRemote.b());//main
                                RemoteConfig.b(selectedRemote.c());
                                RemoteConfig.f(selectedRemote.a());
                                RemoteConfig.h(selectedRemote.i());
                            } else if (selectedRemote.a().equalsIgnoreCase("DVD Player")) {
                                Prefs.b(o(), "select_model", "dvdremotesplashACT");
                                RemoteConfig.c(String.valueOf(selectedRemote.f()));
                                RemoteConfig.e(selectedRemote.h());
                                RemoteConfig.a(selectedRemote.b());//main
                                RemoteConfig.d(selectedRemote.g());//company
                                RemoteConfig.a(selectedRemote.b());//main
                                RemoteConfig.b(selectedRemote.c());
                                RemoteConfig.f(selectedRemote.a());
                                RemoteConfig.h(selectedRemote.i());
                            } else if (selectedRemote.a().equalsIgnoreCase("Camera")) {
                                Prefs.b(o(), "select_model", "cameraremotesplashACT");
                                RemoteConfig.c(String.valueOf(selectedRemote.f()));
                                RemoteConfig.e(selectedRemote.h());
                                RemoteConfig.a(selectedRemote.b());//main
                                RemoteConfig.d(selectedRemote.g());//company
                                RemoteConfig.a(selectedRemote.b());//main
                                RemoteConfig.b(selectedRemote.c());
                                RemoteConfig.f(selectedRemote.a());
                                RemoteConfig.h(selectedRemote.i());
                            } else if (selectedRemote.a().equalsIgnoreCase("A/V Reciever")) {
                                Prefs.b(o(), "select_model", "avremotesplashACT");
                                RemoteConfig.c(String.valueOf(selectedRemote.f()));
                                RemoteConfig.e(selectedRemote.h());
                                RemoteConfig.a(selectedRemote.b());//main
                                RemoteConfig.d(selectedRemote.g());//company
                                RemoteConfig.a(selectedRemote.b());//main
                                RemoteConfig.b(selectedRemote.c());
                                RemoteConfig.f(selectedRemote.a());
                                RemoteConfig.h(selectedRemote.i());
                            }


                        }
                    });
                    dialog.b();
                }


            }
        });
        // Tapping a row builds, by category, an intent for one of seven remote screens. Every
        // intent carries the same extras except "folder" and is passed to AppState.a with false,
        // RemoteResultCallback's simple name and 2.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void a(
                    View v, int position
            ) {

                // Both flags are set before the category check, so they stay set even when no
                // branch matches.
                AppState.a = true;
                AppState.B = true;

                selectedRemote = remoteList.get(position);
                try {
                    // The remote's c() value goes through gethelp and the result is parsed as a
                    // JSONObject. On a JSONException the trace is printed and AppState.m keeps
                    // whatever it held before, so the log below shows that earlier value.
                    AppState.m = new JSONObject(gethelp(selectedRemote.c()));


                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.d("CURRENT REMOTE", "onItemClick: " + AppState.m);
                // The category is compared ignoring case, so "TV" and "tv" take the same branch.
                // The "select_model" value and the RemoteConfig.g argument match the ones the
                // set-default dialog uses for the same category.
                if (selectedRemote.a().equalsIgnoreCase("ac")) {
                    Prefs.b(o(), "select_model", "acremotesplashACT");
                    RemoteConfig.g("acremotesplashACT");
                    Intent intent = new Intent(o(), FENRIVIOActivity.class);
                    intent.putExtra("index", selectedRemote.f());
                    intent.putExtra("remote", selectedRemote.h());
                    intent.putExtra("remote_name", selectedRemote.i());
                    intent.putExtra("main", selectedRemote.b());
                    intent.putExtra("Company", selectedRemote.g());
                    // "folder" is the only extra that differs by category: "font/" here, then
                    // "objects/", "proj/", "sngmp/", "cust/", "controls/" and "ani/". In all seven
                    // branches "filespace" is "notshortcut" and "isMain" is "1".
                    intent.putExtra("folder", "font/");
                    intent.putExtra("isMain", "1");
                    intent.putExtra("file", selectedRemote.c());
                    intent.putExtra("filespace", "notshortcut");
                    // The static activity field is passed here, while the intent itself was built
                    // with o().
                    AppState.a(activity,
                            intent,
                            false,
                            RemoteResultCallback.class.getSimpleName(),
                            2);
                } else if (selectedRemote.a().equalsIgnoreCase("tv")) {
                    Prefs.b(o(), "select_model", "tvremotesplashACT");
                    RemoteConfig.g("tvremotesplashACT");
                    Intent intent = new Intent(o(), TVREMOTEActivity.class);
                    intent.putExtra("index", selectedRemote.f());
                    intent.putExtra("remote", selectedRemote.h());
                    intent.putExtra("remote_name", selectedRemote.i());
                    intent.putExtra("folder", "objects/");
                    intent.putExtra("Company", selectedRemote.g());
                    intent.putExtra("isMain", "1");
                    intent.putExtra("main", selectedRemote.b());
                    intent.putExtra("file", selectedRemote.c());
                    intent.putExtra("filespace", "notshortcut");
                    AppState.a(activity,
                            intent,
                            false,
                            RemoteResultCallback.class.getSimpleName(),
                            2);
                } else if (selectedRemote.a().equalsIgnoreCase("Projector")) {
                    Prefs.b(o(), "select_model", "projremotesplashACT");
                    RemoteConfig.g("projremotesplashACT");
                    Intent intent = new Intent(o(), PROREMOTEActivity.class);
                    intent.putExtra("index", selectedRemote.f());
                    intent.putExtra("remote", selectedRemote.h());
                    intent.putExtra("remote_name", selectedRemote.i());
                    intent.putExtra("folder", "proj/");
                    intent.putExtra("Company", selectedRemote.g());
                    intent.putExtra("isMain", "1");
                    intent.putExtra("main", selectedRemote.b());
                    intent.putExtra("file", selectedRemote.c());
                    intent.putExtra("filespace", "notshortcut");
                    AppState.a(activity,
                            intent,
                            false,
                            RemoteResultCallback.class.getSimpleName(),
                            2);
                } else if (selectedRemote.a().equalsIgnoreCase("Set-top Box")) {
                    Prefs.b(o(), "select_model", "stbremotesplashACT");
                    RemoteConfig.g("stbremotesplashACT");
                    Intent intent = new Intent(o(), STBREMOTEActivity.class);
                    intent.putExtra("index", selectedRemote.f());
                    intent.putExtra("remote", selectedRemote.h());
                    intent.putExtra("remote_name", selectedRemote.i());
                    intent.putExtra("folder", "sngmp/");
                    intent.putExtra("Company", selectedRemote.g());
                    intent.putExtra("isMain", "1");
                    intent.putExtra("main", selectedRemote.b());//main

                    intent.putExtra("file", selectedRemote.c());
                    intent.putExtra("filespace", "notshortcut");
                    AppState.a(activity,
                            intent,
                            false,
                            RemoteResultCallback.class.getSimpleName(),
                            2);
                } else if (selectedRemote.a().equalsIgnoreCase("DVD Player")) {
                    Prefs.b(o(), "select_model", "dvdremotesplashACT");
                    RemoteConfig.g("dvdremotesplashACT");
                    Intent intent = new Intent(o(), DVDREMOTEActivity.class);
                    intent.putExtra("index", selectedRemote.f());
                    intent.putExtra("remote", selectedRemote.h());
                    intent.putExtra("remote_name", selectedRemote.i());
                    intent.putExtra("folder", "cust/");
                    intent.putExtra("Company", selectedRemote.g());
                    intent.putExtra("isMain", "1");
                    intent.putExtra("main", selectedRemote.b());//main

                    intent.putExtra("file", selectedRemote.c());
                    intent.putExtra("filespace", "notshortcut");
                    AppState.a(activity,
                            intent,
                            false,
                            RemoteResultCallback.class.getSimpleName(),
                            2);
                } else if (selectedRemote.a().equalsIgnoreCase("Camera")) {
                    Prefs.b(o(), "select_model", "cameraremotesplashACT");
                    RemoteConfig.g("cameraremotesplashACT");
                    Intent intent = new Intent(o(), CAMERAREMOTEActivity.class);
                    intent.putExtra("index", selectedRemote.f());
                    intent.putExtra("remote", selectedRemote.h());
                    intent.putExtra("folder", "controls/");
                    intent.putExtra("remote_name", selectedRemote.i());
                    intent.putExtra("Company", selectedRemote.g());
                    intent.putExtra("isMain", "1");
                    intent.putExtra("main", selectedRemote.b());//main

                    intent.putExtra("file", selectedRemote.c());
                    intent.putExtra("filespace", "notshortcut");
                    AppState.a(activity,
                            intent,
                            false,
                            RemoteResultCallback.class.getSimpleName(),
                            2);
                } else if (selectedRemote.a().equalsIgnoreCase("A/V Reciever")) {
                    Prefs.b(o(), "select_model", "avremotesplashACT");
                    RemoteConfig.g("avremotesplashACT");
                    Intent intent = new Intent(o(), AVREMOTEActivity.class);

                    intent.putExtra("index", selectedRemote.f());
                    intent.putExtra("remote", selectedRemote.h());
                    intent.putExtra("remote_name", selectedRemote.i());
                    intent.putExtra("folder", "ani/");
                    intent.putExtra("Company", selectedRemote.g());
                    intent.putExtra("isMain", "1");
                    intent.putExtra("main", selectedRemote.b());
                    intent.putExtra("file", selectedRemote.c());
                    intent.putExtra("filespace", "notshortcut");
                    AppState.a(activity,
                            intent,
                            false,
                            RemoteResultCallback.class.getSimpleName(),
                            2);
                }

            }
        });
        // The null check covers a call made before initViews assigned recyclerView; the adapter
        // and its listeners are then built but not attached.
        if (recyclerView != null) {
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Sends three arguments, the last being the device's Settings.Secure.ANDROID_ID, and handles
     * the reply in callbacks. The retry buttons in the failure handler call this method again
     * without showing the progress bar.
     */
    public void fetchRemotes() {
        new MainApiClient().a().a(RemoteApiService.class).
                c(FirebaseInstanceId.l().c(), Splashscreen.L, Settings.Secure.getString(
                        activity.getContentResolver(), Settings.Secure.ANDROID_ID)

                ).a(new retrofit2.f_2<FavDataResponse>() {
            @Override
            public void a(retrofit2.d_2<FavDataResponse> call, r<FavDataResponse> response) {
                try {
                    // There are three outcomes. If response.c() is true and the code is "1", the
                    // list is refilled. If c() is true with another code, the bar is hidden and
                    // the server message is toasted. If c() is false, the bar is hidden and a
                    // fixed text is toasted.
                    if (response.c()) {
                        if (response.a().getResponseCode().equalsIgnoreCase(
                                "1"

                        )) {
                            // The list is cleared before copying. An exception partway, such as a
                            // null position in intValue(), leaves only the rows added so far, and
                            // the catch below hides the bar without calling showRemotes or
                            // clearing AppState.s.
                            remoteList.clear();
                            for (int i = 0; i < response.a().getData().size(); i++) {
                                FavoriteItem newRemote = new FavoriteItem();
                                // getId is stored as text through d; loadRemote later sends this
                                // value back.
                                newRemote.d(String.valueOf(response.a().getData().get(i).getId()));

                                newRemote.a(response.a().getData().get(i).getParent_name());
                                // getCategoryName feeds both the b and f setters. The int overload
                                // of a takes the position, while the String overload of a takes
                                // getParent_name.
                                newRemote.b(response.a().getData().get(i).getCategoryName());
                                newRemote.e(response.a().getData().get(i).getImageUrl());
                                newRemote.a(response.a().getData().get(i).getPosition().intValue());
                                newRemote.g(String.valueOf(response.a().getData().get(i).getRemoteId()));
                                newRemote.f(response.a().getData().get(i).getCategoryName());
                                newRemote.c(response.a().getData().get(i).getRemote_data());
                                newRemote.h(response.a().getData().get(i).getRemote_name());
                                remoteList.add(newRemote);
                            }
                            // Cleared only here, so a later e0 reuses remoteList instead of
                            // fetching again.
                            AppState.s = false;
                            showRemotes();
                        } else {
                            Log.d("calling", "onResponse: dsdasdasdasd");
                            progressBar.setVisibility(View.GONE);
                            Toast.makeText(activity, response.a().getResponseMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(activity, "Something went wrong!!", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d("EXCEPTION", "onResponse: " + e.getLocalizedMessage());
                    progressBar.setVisibility(View.GONE);
                }

            }

            @Override
            public void a(retrofit2.d_2<FavDataResponse> call, Throwable t) {
                // The bar is hidden and any earlier dialog dismissed before o() is checked, so
                // both steps happen even when the method returns early below.
                progressBar.setVisibility(View.GONE);
                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
                Log.d("FAILURE", "onFailure: " + t.getLocalizedMessage());
                Log.d("FAILURE", "onFailure: " + t.getMessage());
                Log.d("FAILURE", "onFailure: " + t.getStackTrace());
                if (o() == null) {
                    return;
                }
                // Both substrings are checked because "connect timed out" does not contain
                // "timeout". A message such as "SocketTimeoutException: timeout" matches the
                // second test, and one reading "connect timed out" matches the first.
                if (t.toString().contains("connect timed out") || t.toString().contains("timeout")) {
                    Log.d("ALERTDIALOG", "onFailure: " + (alertDialog != null && alertDialog.isShowing()));
                    // The new dialog replaces the static alertDialog, so the next failure can
                    // dismiss it. It cannot be cancelled, and its single retry button dismisses it
                    // and calls fetchRemotes.
                    alertDialog = new AlertDialog.Builder(activity).create();
                    alertDialog.setTitle(More_rmts_Fragment.this.a(R.string.time_out));
                    alertDialog.setMessage(More_rmts_Fragment.this.a(R.string.connect_time_out));
                    alertDialog.setCancelable(false);
                    alertDialog.setButton(More_rmts_Fragment.this.a(R.string.retry),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    fetchRemotes();
                                }
                            });
                    alertDialog.show();
                } else {
                    // Unlike the timeout branch, this one checks activity for null before building
                    // the dialog. It shows the connection texts and has the same retry behaviour.
                    if (activity != null) {
                        alertDialog = new AlertDialog.Builder(activity).create();
                        alertDialog.setTitle(More_rmts_Fragment.this.a(R.string.internet_connection));
                        alertDialog.setMessage(More_rmts_Fragment.this.a(R.string.slow_connect));
                        alertDialog.setCancelable(false);
                        alertDialog.setButton(More_rmts_Fragment.this.a(R.string.retry),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        fetchRemotes();
                                    }
                                });
                        alertDialog.show();
                    }
                }
            }
        });
    }
}
