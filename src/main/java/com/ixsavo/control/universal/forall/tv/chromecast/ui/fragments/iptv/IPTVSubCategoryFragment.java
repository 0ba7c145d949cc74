/*
 * Shows the IPTV channels of the category in the static categoryId and casts a chosen one to a TV.
 * Channels come from the shared AppState list when it is already filled; otherwise they come from
 * a local cache with a silent network refresh, or from a network fetch behind a spinner. Fetched
 * JSON is parsed with Gson, copied into AppState.iptv_sub_category and its copy, and given to the
 * adapter. A network failure with no cache, or a parse error, clears both lists and shows a retry
 * dialog that runs loadCachedOrFetch again. Typing in the search box filters through the adapter,
 * and setLayoutVisibility switches between list, spinner, message text and search bar. castChannel
 * builds a one-item media list and hands it to the host activity's CastCallbacks, first through a
 * discovery dialog when no device in CastManager is connected.
 */
package com.ixsavo.control.universal.forall.tv.chromecast.ui.fragments.iptv;

import cast.CastManager;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.DeviceService;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.ixsavo.control.universal.forall.tv.R;
import com.ixsavo.control.universal.forall.tv.chromecast.core.castfiletyp.ImageTyps;
import com.ixsavo.control.universal.forall.tv.chromecast.model.MediaItem;
import com.ixsavo.control.universal.forall.tv.chromecast.newmodels.getcategorydata.Data;

import app.dialogs.RetryDialog;
import kotlin.Unit;

import app.model2.MirrorControlViewModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.iptv.ChannelSubCategoryAdapter;

import kotlin.Pair;
import kotlin.Lazy;
import kotlin.LazyKt;

import androidx.core.os.BundleKt;

import app.util.AppState;

import app.dialogs.SpinnerDialog;
import app.db.RemoteDao;
import app.git.CategoryCache;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.remote.dialog.lang.DialogChromeCastDeviceList1;
import com.ixsavo.control.universal.forall.tv.cast.ui.listener.CastControlListener;
import callbacks.CastCallbacks;
import billing.PremiumStatus;

public class IPTVSubCategoryFragment extends Fragment implements ChannelCastListener {

    /**
     * Static, so every instance reads the same value; it picks both the cache key and the
     * downloaded file name in loadCachedOrFetch.
     */
    public static int categoryId;

    ChannelSubCategoryAdapter adapter;
    TextView permissionText;

    public CastCallbacks castListener;
    /**
     * Replaced on every search keystroke by the list that adapter.filter returns.
     */
    ArrayList filteredList;
    RemoteDao cacheStore;
    RecyclerView recyclerView;
    LinearLayout searchLayout, loaderLayout;
    RelativeLayout contentLayout;
    EditText searchInput;
    SpinnerDialog progressDialog;
    CardView addCard;

    /**
     * Defers the ViewModelProvider lookup from construction to the first getViewModel call.
     */
    public final Lazy viewModel$delegate;

    // Shows cached data at once and refreshes it from the network in the background.
    private void loadCachedOrFetch() {

        String key =
                "iptv_subcategory_" + categoryId;

        String cached =
                CategoryCache.read(requireContext(), key);

        // With a cache hit the list appears at once and the fetch runs with showProgress false. A
        // successful refresh parses again and replaces the shown list. A failed refresh keeps it,
        // because onChannelsFailed finds the cache and shows no dialog.
        if(cached != null){

            loadChannelsFromJson(cached);

            fetchChannels(key,false);

        }else{

            // Only this path owns the spinner, so only it passes showProgress true and only it
            // gets the spinner dismissed when the fetch ends.
            progressDialog.show();

            fetchChannels(key,true);
        }
    }
    private void fetchChannels(String cacheKey, boolean showProgress) {

        // Each category downloads its own file, named like its cache key, for example categoryId 7
        // gives "iptv_subcategory_7.json".
        final Context appContext = requireContext().getApplicationContext();
        CategoryCache.fetch(
                cacheKey + ".json",
                new CategoryCache.Callback() {

                    @Override
                    public void onSuccess(String json) {

                        // This runs on the callback's thread before the activity check, so the
                        // cache is written even when the screen is gone; the application context
                        // stays valid after the fragment detaches.
                        CategoryCache.write(appContext, cacheKey, json);

                        // When the activity is gone or finishing, the result is dropped without
                        // touching views, but the cache written above still helps the next visit.
                        if (getActivity() != null && !getActivity().isFinishing()) {

                            // View updates must run on the main thread, so the parsed result is
                            // posted there.
                            getActivity().runOnUiThread(() -> {
                                onChannelsLoaded(showProgress, json);
                            });
                        }
                    }

                    @Override
                    public void onError(String error) {

                        Log.e("IPTVSubCategory", "Network error: " + error);

                        // Same activity check as onSuccess, so no dialog is built for a finishing
                        // screen.
                        if (getActivity() != null && !getActivity().isFinishing()) {

                            getActivity().runOnUiThread(() -> {
                                onChannelsFailed(showProgress, cacheKey);
                            });
                        }
                    }
                });
    }

    private void onChannelsLoaded(boolean showProgress, String json) {
        if (showProgress) progressDialog.dismiss();
        loadChannelsFromJson(json);
    }

    /**
     * Runs on the UI thread after a failed fetch, whether or not a spinner was shown.
     */
    private void onChannelsFailed(boolean showProgress, String cacheKey) {

        if (showProgress) progressDialog.dismiss();

        // The cache is read again to tell the silent refresh apart from a first load. If data was
        // cached, the screen keeps what loadCachedOrFetch already showed.
        String cached = CategoryCache.read(
                requireContext(),
                cacheKey
        );

        if (cached == null) {

            // Argument order is content, spinner, message text, search bar; all four are hidden
            // here before the retry dialog.
            setLayoutVisibility(
                    View.GONE,
                    View.GONE,
                    View.GONE,
                    View.GONE
            );

            showRetryDialog(
                    requireActivity().getString(R.string.error),
                    "Failed to load channels from network.",
                    "error"
            );
        }
    }

    public IPTVSubCategoryFragment() {
        final IPTVSubCategoryFragment fragment = this;
        // The lambda captures the instance, so createViewModel runs on first use and not in the
        // constructor.
        this.viewModel$delegate = LazyKt.lazy(() -> fragment.createViewModel());
    }

    private MirrorControlViewModel createViewModel() {
        return (MirrorControlViewModel) new ViewModelProvider(this).get(MirrorControlViewModel.class);
    }

    public final MirrorControlViewModel getViewModel() {
        return (MirrorControlViewModel) this.viewModel$delegate.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("IPTVSubCategory", "onCreate: ========= ");
        // Without this call onCreateOptionsMenu is never invoked and the favourite menu item does
        // not appear.
        setHasOptionsMenu(true);
    }


    // -------------------------- MENU --------------------------
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_iptv, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Opens the favourites destination, with its title taken from the same string resource as
        // the menu item. The method still returns the super result for every item.
        if (item.getItemId() == R.id.menu_favourite) {
            Pair[] args = new Pair[]{new Pair("title", requireActivity().getString(R.string.menu_favourite))};
            Bundle bundle = BundleKt.bundleOf(args);
            NavHostFragment.findNavController(this).navigate(R.id.iptv_fav, bundle);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        filteredList = new ArrayList();
        View view = inflater.inflate(R.layout.fragment_main_iptv, container, false);

        cacheStore = new RemoteDao(requireContext());
        progressDialog = new SpinnerDialog(requireActivity());
        // The spinner cannot be dismissed by the user, only by the load finishing or by
        // setLayoutVisibility.
        progressDialog.setCancelable(false);

        recyclerView = view.findViewById(R.id.recycler_view);
        loaderLayout = view.findViewById(R.id.iv_loader);
        permissionText = view.findViewById(R.id.permission_text);
        searchLayout = view.findViewById(R.id.lout_search);
        searchInput = view.findViewById(R.id.inputSearch_iptv);
        contentLayout = view.findViewById(R.id.rlRcv);
        addCard = view.findViewById(R.id.cardAddIpTv);
        addCard.setVisibility(View.GONE);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter gets the shared AppState list and this fragment as its ChannelCastListener.
        adapter = new ChannelSubCategoryAdapter(getContext(), AppState.iptv_sub_category, this, cacheStore);
        recyclerView.setAdapter(adapter);



        // Cleared before the TextWatcher is attached, so the list starts unfiltered without firing
        // a filter call.
        searchInput.getText().clear();
        Log.e("IPTVSubCategory", "onCreateView: Share.iptv_sub_category.size() ==> " + AppState.iptv_sub_category.size());

        // An empty shared list means nothing was loaded yet, or the last load failed and
        // showRetryDialog cleared it. A filled list from an earlier visit is reused with no cache
        // read or network call.
        if (AppState.iptv_sub_category.size() == 0) {
            // Hides the content and shows the spinner while loading starts.
            setLayoutVisibility(View.GONE, View.VISIBLE, View.GONE, View.GONE);
            loadCachedOrFetch();
        } else {
            adapter.setItems(AppState.iptv_sub_category);
            setLayoutVisibility(View.VISIBLE, View.GONE, View.GONE, View.VISIBLE);
        }

        searchInput.setOnClickListener(v -> showSearchKeyboard(v));

        searchInput.addTextChangedListener(new TextWatcher() {

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Emptied first so the list from the previous keystroke is not kept if the filter
                // branch below is skipped.
                filteredList.clear();

                if (adapter != null && s.toString() != null) {

                    filteredList = adapter.filter(s.toString());

                    Log.e("IPTVSubCategory", "onTextChanged : arrayList1 ==>  " + filteredList.size());
                    Log.e("IPTVSubCategory", "onTextChanged : arrayList123 ==>  " + AppState.iptv_sub_category.size());

                    // Example: with 20 channels loaded and a query matching none, filteredList is
                    // empty, so the list hides and the message text shows. The search bar stays
                    // visible so the query can be edited. With no channels loaded at all, the
                    // spinner state is shown instead.
                    if (AppState.iptv_sub_category.size() != 0) {
                        if (filteredList.size() == 0) {
                            setLayoutVisibility(View.GONE, View.GONE, View.VISIBLE, View.VISIBLE);
                        } else {
                            setLayoutVisibility(View.VISIBLE, View.GONE, View.GONE, View.VISIBLE);
                        }
                    } else {
                        setLayoutVisibility(View.GONE, View.VISIBLE, View.GONE, View.GONE);
                    }
                }
            }

            public void afterTextChanged(Editable s) {}
        });

        return view;
    }

    /**
     * position indexes the list the adapter shows, which is the filtered one while a search is
     * active.
     */
    @Override
    public void castChannel(int position) {

        // ✅ If already connected, cast directly to saved device
        if (CastManager.device != null && CastManager.device.isConnected()) {

            // Casting always sends a single-item list, starting at index 0.
            ArrayList mediaList = new ArrayList();

            // Reads the adapter's own items, so position follows whatever the adapter currently
            // shows.
            Data item = (Data) adapter.items.get(position);
            String title = item.getChannel_title();
            String url = item.getChannel_url();
            // A missing image becomes an empty string rather than null in the MediaItem.
            String thumb = item.getImage_url() == null ? "" : item.getImage_url();

            mediaList.add(new MediaItem(title, url, thumb, ImageTyps.VIDEO, "castingIptv"));

            // castListener is set in onAttach only when the host activity implements
            // CastCallbacks.
            castListener.checkAndShowConnectableDevice(mediaList, 0);

            return;
        }

        // ❌ Not connected → show discovery dialog
        DialogChromeCastDeviceList1 discoveryHelper = new DialogChromeCastDeviceList1(
                requireContext(),
                new CastControlListener() {

                    @Override
                    public void onSearchStarted() {
                    }

                    @Override
                    public void ConnectDevice(ConnectableDevice device) {

                        // Fetched here, inside the dialog callback, which triggers the lazy
                        // ViewModel creation on first use.
                        final MirrorControlViewModel viewModel = getViewModel();

                        // SAVE DEVICE
                        CastManager.device = device;
                        // The device is stored in CastManager and the shared listener is attached
                        // before connect(), so later castChannel calls take the direct path above.
                        CastManager.device.addListener(CastManager.listener);
                        CastManager.device.setPairingType(DeviceService.PairingType.PIN_CODE);

                        // Marks mirroring as active in the view model before the connection
                        // attempt starts.
                        viewModel.mirrorState.setValue(Boolean.TRUE);
                        CastManager.device.connect();

                        ArrayList mediaList = new ArrayList();

                        // Uses the position captured from the enclosing castChannel call, read
                        // from the adapter when the device is chosen.
                        Data item = (Data) adapter.items.get(position);
                        String title = item.getChannel_title();
                        String url = item.getChannel_url();
                        String thumb = item.getImage_url() == null ? "" : item.getImage_url();

                        mediaList.add(new MediaItem(title, url, thumb, ImageTyps.VIDEO, "castingIptv"));

                        castListener.checkAndShowConnectableDevice(mediaList, 0);
                    }

                    @Override
                    public void checkAndShowConnectableDevice(ArrayList list, int type) {
                    }

                    @Override
                    public void onSearchFinished() {
                    }

                }
        );

        // The discovery dialog drives the flow from here; only ConnectDevice does any work.
        discoveryHelper.show();
    }

    /**
     * Button handler for the AlertDialog in showRetryDialog; it hides everything and restarts the
     * load.
     */
    private void onRetryClicked(DialogInterface dialog, int which) {
        dialog.dismiss();
        setLayoutVisibility(View.GONE, View.GONE, View.GONE, View.GONE);
        loadCachedOrFetch();
    }

    /**
     * Leaves only the message text visible, with no list or search bar.
     */
    private void onCancelClicked(DialogInterface dialog, int which) {
        dialog.dismiss();
        setLayoutVisibility(View.GONE, View.GONE, View.VISIBLE, View.GONE);
    }

    /**
     * The first argument controls both the content wrapper and the RecyclerView. The progress
     * argument is only compared with VISIBLE, so any other value dismisses the spinner.
     */
    public void setLayoutVisibility(int rlRcvVisible, int progressVisible, int permissionVisible, int searchVisible) {
        contentLayout.setVisibility(rlRcvVisible);
        recyclerView.setVisibility(rlRcvVisible);
        if (progressVisible == View.VISIBLE) progressDialog.show();
        else progressDialog.dismiss();
        permissionText.setVisibility(permissionVisible);
        searchLayout.setVisibility(searchVisible);
    }

    private void showSearchKeyboard(View v) {
        // The cursor is hidden again in onPause, so a click brings it back along with the
        // keyboard.
        searchInput.setCursorVisible(true);
        ((InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(searchInput, InputMethodManager.SHOW_IMPLICIT);
    }

    private void showRetryDialog(String title, String message, String type) {
        // Both shared lists are emptied so the next onCreateView sees size 0 and loads again
        // instead of reusing failed data.
        AppState.iptv_sub_category.clear();
        AppState.iptv_sub_category_copy.clear();

        if (getActivity() != null && !getActivity().isFinishing()) {
            AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
            dialog.setTitle(title);
            dialog.setMessage(message);
            dialog.setCancelable(false);
            dialog.setButton(AlertDialog.BUTTON_POSITIVE, requireActivity().getString(R.string.retry), this::onRetryClicked);
            dialog.setButton(AlertDialog.BUTTON_NEGATIVE, requireActivity().getString(R.string.cancel), this::onCancelClicked);

            // RetryDialog calls retryFetch when the user chooses to retry.
            new RetryDialog(requireActivity(), this::retryFetch).show();
        }
    }

    /**
     * Returns kotlin.Unit so it can be passed as a Kotlin function reference to RetryDialog.
     */
    private Unit retryFetch() {
        setLayoutVisibility(View.GONE, View.GONE, View.GONE, View.GONE);
        loadCachedOrFetch();
        return null;
    }

    private void loadChannelsFromJson(String json) {

        try {

            // A TypeToken keeps the ArrayList<Data> element type, which Java generics would
            // otherwise erase at runtime.
            Type type =
                    new TypeToken<ArrayList<Data>>(){}.getType();

            List<Data> channels =
                    new Gson().fromJson(json,type);

            // Gson's fromJson gives null for an empty string or a JSON null, so that case shows
            // the message text instead of a list.
            if(channels == null){

                Toast.makeText(
                        getActivity(),
                        "Error: Failed to parse IPTV channels.",
                        Toast.LENGTH_SHORT
                ).show();

                setLayoutVisibility(View.GONE,View.GONE,View.VISIBLE,View.GONE);

                return;
            }

            // Clearing before addAll makes a background refresh replace the cached channels rather
            // than append to them.
            AppState.iptv_sub_category.clear();
            AppState.iptv_sub_category_copy.clear();

            AppState.iptv_sub_category.addAll(channels);
            AppState.iptv_sub_category_copy.addAll(channels);

            Log.i("IPTVSubCategory","IPTV sub-categories loaded: "+channels.size());

            // A valid but empty JSON array shows the message text and hides the list and search
            // bar.
            if(AppState.iptv_sub_category.isEmpty()){

                setLayoutVisibility(View.GONE,View.GONE,View.VISIBLE,View.GONE);

            }else{

                setLayoutVisibility(View.VISIBLE,View.GONE,View.GONE,View.VISIBLE);

                adapter.setItems(AppState.iptv_sub_category);
            }

        }catch(Exception e){

            Log.e("IPTVSubCategory",
                    "Error parsing IPTV sub-categories: "
                            + e.getLocalizedMessage(), e);

            // A parse error hides everything and, while the fragment is attached, offers a retry.
            setLayoutVisibility(View.GONE,View.GONE,View.GONE,View.GONE);

            if(getActivity()!=null){
                showRetryDialog(
                        requireActivity().getString(R.string.error),
                        "Failed to load channels.",
                        "error"
                );
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement CastCallbacks leaves castListener as it was.
        CastCallbacks callbacks = context instanceof CastCallbacks ? (CastCallbacks) context : null;
        if (callbacks != null) {
            castListener = callbacks;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // searchInput is null until onCreateView runs. Clearing the text fires the TextWatcher,
        // which re-filters with an empty query and restores the full list.
        if (searchInput != null) {
            searchInput.getText().clear();
            searchInput.setCursorVisible(false);
            hideKeyboard(searchInput, (Activity) requireActivity());
        }
    }

    public void hideKeyboard(View view, Activity activity) {
        // Hides the keyboard using the window token of the given view.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Redraws every row on each resume, but only for non-premium users; premium users skip the
        // refresh.
        if (!PremiumStatus.isPremium()) {

            if (adapter != null) {
                Log.e("IPTVSubCategory", "onResume: purchase done ");
                adapter.notifyDataSetChanged();
            }
        }
    }

}
