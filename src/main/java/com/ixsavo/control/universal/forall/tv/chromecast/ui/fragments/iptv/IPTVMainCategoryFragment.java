/*
 * Shows a list of IPTV categories loaded from a JSON file, lets the user narrow it with a search
 * box, and opens the channel screen for a tapped row through navigation. Data comes from a cached
 * copy first and then a refresh through CategoryCache.fetchFile. Parsed results go into both the
 * fragment's categories list and AppState.iptvCategories, which is the list handed to the adapter
 * and the one the search filters against. onCreateView must run before any load, because loading,
 * parsing and updateViews all use the views, adapter and spinner it creates. A separate dialog
 * takes a name and an .m3u8 URL and passes them to the host's CastCallbacks for casting.
 */
package com.ixsavo.control.universal.forall.tv.chromecast.ui.fragments.iptv;

import cast.CastManager;

import app.iptv.IptvCategoryAdapter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.git.CategoryCache;

import app.dialogs.NetworkErrorDialog;
import app.dialogs.SpinnerDialog;

import callbacks.CastCallbacks;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.ixsavo.control.universal.forall.tv.activity.IndiaHomeScreen;
import com.ixsavo.control.universal.forall.tv.ViewIds;
import com.ixsavo.control.universal.forall.tv.chromecast.core.castfiletyp.ImageTyps;
import com.ixsavo.control.universal.forall.tv.chromecast.model.MediaItem;
import com.ixsavo.control.universal.forall.tv.chromecast.newmodels.getcategory.IPTVCategoryDataModel;
import com.ixsavo.control.universal.forall.tv.LayoutRes;
import com.ixsavo.control.universal.forall.tv.IdRes;
import com.ixsavo.control.universal.forall.tv.StringIds;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

import util.NetworkUtils;
import util.AppHelper;

import app.util.AppState;

/**
 * Passed to the adapter as its listener, so a tapped row reports its position back through
 * castChannel.
 */
public class IPTVMainCategoryFragment extends Fragment implements ChannelCastListener {
    /**
     * The list castChannel indexes into; during a search it holds only the matching items, so its
     * positions line up with the rows on screen.
     */
    public List categories = new ArrayList();
    ArrayList filteredCategories = new ArrayList();
    RecyclerView recyclerView;
    LinearLayout loader;
    TextView permissionText;
    CardView addButton;
    EditText searchInput;
    RelativeLayout container;
    ImageView remoteIcon;
    IptvCategoryAdapter adapter;
    private String logTag = "IPTVMainCategoryFragmen";
    /**
     * Uptime in milliseconds of the last press on the add button, used to drop presses less than
     * one second apart; it starts at 0.
     */
    private long lastClickTime;

    /**
     * Created in onCreateView; updateViews and the load paths show and dismiss it, so it must
     * exist before either runs.
     */
    SpinnerDialog spinnerDialog;

    /**
     * Downloads the category file; on success the response is saved under cacheFile and parsed on
     * the UI thread, and on failure an error is shown only when no cached copy exists.
     * isInitialLoad is true only when loadCategories showed the spinner, which must then be
     * dismissed here.
     */
    private void fetchCategories(String cacheFile, final boolean isInitialLoad) {
        // The application context is captured so the cache write in the callback does not need the
        // fragment to still be attached.
        final Context appContext = requireContext().getApplicationContext();
        CategoryCache.fetchFile(
                "iptv_maincategory.json", new CategoryCache.Callback() {

                    @Override
                    public void onSuccess(String response) {
                        // The cache is written before the activity check, so a successful download
                        // is kept even when the screen has already closed.
                        CategoryCache.saveCache(appContext, cacheFile, response);

                        // The callback may arrive off the main thread after the activity has
                        // ended, so UI work is posted only while the activity is still alive.
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            getActivity()
                                    .runOnUiThread(
                                            () -> {
                                                if (isInitialLoad) {
                                                    spinnerDialog.dismiss();
                                                }
                                                parseCategories(response);
                                            });
                        }
                    }

                    @Override
                    public void onError(String errorMessage) {
                        Log.e(logTag, "Network error: " + errorMessage);

                        if (getActivity() != null && !getActivity().isFinishing()) {
                            getActivity()
                                    .runOnUiThread(
                                            () -> {
                                                if (isInitialLoad) {
                                                    spinnerDialog.dismiss();
                                                }

                                                // When a cached copy exists it was already parsed by
                                                // loadCategories, so the failed refresh stays
                                                // silent; only with no cache does the error state
                                                // appear.
                                                String cached = CategoryCache.readCache(requireContext(), cacheFile);
                                                if (cached == null) {
                                                    updateViews(
                                                            View.GONE, View.GONE, View.VISIBLE);
                                                    showErrorDialog(
                                                            getString(StringIds.error),
                                                            "Failed to load category data.",
                                                            "error");
                                                }
                                            });
                        }
                    }
                });
    }

    /**
     * Cache first, then network. With a cached file the list appears at once and is refreshed in
     * the background with isInitialLoad false and no spinner; with no cache, the spinner stays up
     * until the fetch succeeds or fails.
     */
    private void loadCategories() {
        String cachedData = CategoryCache.readCache(requireContext(), "iptv_maincategory.json");

        if (cachedData != null) {
            parseCategories(cachedData);
            fetchCategories("iptv_maincategory.json", false);
        } else {
            spinnerDialog.show();
            fetchCategories("iptv_maincategory.json", true);
        }
    }

    /**
     * Retry handler: closes the dialog and restarts the whole cache-then-network load.
     */
    private void onRetry(DialogInterface dialog, int which) {
        dialog.dismiss();
        loadCategories();
    }

    /**
     * Cancel handler: closes the dialog and leaves the error text showing with the list hidden.
     */
    private void onCancel(DialogInterface dialog, int which) {
        dialog.dismiss();
        updateViews(View.GONE, View.GONE, View.VISIBLE);
    }

    /**
     * Builds an AlertDialog with retry and cancel buttons wired to onRetry and onCancel, then
     * shows a NetworkErrorDialog that carries its own two actions.
     */
    private void showErrorDialog(String title, String message, String logCategory) {
        if (getActivity().isFinishing() || getActivity() == null) {
            return;
        }

        AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setCancelable(false);

        alertDialog.setButton(
                DialogInterface.BUTTON_POSITIVE,
                requireActivity().getString(StringIds.retry),
                this::onRetry);

        alertDialog.setButton(
                DialogInterface.BUTTON_NEGATIVE,
                getString(StringIds.cancel),
                this::onCancel);

        // The first action opens IndiaHomeScreen and finishes this activity; the second reloads
        // categories. Each returns null to satisfy the Kotlin function type's Unit result.
        new NetworkErrorDialog(
                requireContext(),
                () -> {
                    startActivity(new Intent(requireContext(), IndiaHomeScreen.class));
                    requireActivity().finish();

                    return null;
                },
                () -> {
                    loadCategories();
                    return null;
                }).show();
    }

    /**
     * Parses the JSON as a list of IPTVCategoryDataModel, using a TypeToken because the generic
     * element type is erased at runtime. A non-empty result replaces the shown data; JSON that
     * yields null or an empty array shows the error text and a toast; malformed JSON throws, is
     * logged and opens the error dialog.
     */
    private void parseCategories(String jsonData) {
        try {
            Type categoryListType = new TypeToken<ArrayList<IPTVCategoryDataModel>>() {
            }.getType();
            List parsedCategories = new Gson().fromJson(jsonData, categoryListType);

            if (parsedCategories != null && !parsedCategories.isEmpty()) {
                // Both lists are cleared before being refilled, so a background refresh replaces
                // the earlier data instead of appending to it.
                AppState.iptvCategories.clear();
                categories.clear();

                categories.addAll(parsedCategories);
                AppState.iptvCategories.addAll(parsedCategories);
                adapter.notifyDataSetChanged();
                updateViews(View.VISIBLE, View.GONE, View.GONE);
                // Reapplies any text already in the search box, so a refresh that lands while the
                // user is searching does not undo the filter.
                if (searchInput != null && searchInput.getText().length() > 0) {
                    filterCategories(searchInput.getText().toString());
                }
                Log.i("KEYYEYE_isSuccessful", "IPTV categories loaded: " + parsedCategories.size());
            } else {
                updateViews(View.GONE, View.GONE, View.VISIBLE);
                Toast.makeText(getActivity(), "No IPTV categories found.", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            String message = "Error parsing IPTV categories: " + e.getLocalizedMessage();
            Log.e(logTag, message, e);
            updateViews(View.GONE, View.GONE, View.VISIBLE);

            if (getActivity() != null) {
                showErrorDialog(
                        getString(StringIds.error),
                        "Failed to parse category data.",
                        "error");
            }
        }
    }


    /**
     * Debounces the add button. Example: a press at uptime 5000 ms with lastClickTime 0 gives a
     * gap of 5000 and opens the dialog; a press at 5600 gives 600 and is ignored but still sets
     * lastClickTime to 5600, so a press at 6400 (gap 800) is ignored too.
     */
    private void showAddIptvDialog() {
        long currentTime = SystemClock.uptimeMillis();
        long timeSinceLastClick = currentTime - lastClickTime;
        lastClickTime = currentTime;

        if (timeSinceLastClick <= 1000) {
            return;  // Ignore rapid clicks
        }
        Dialog dialog = new Dialog(requireContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(LayoutRes.dialog_iptv);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        EditText urlEditText = dialog.findViewById(ViewIds.text_url);
        EditText urlName = dialog.findViewById(ViewIds.text_title);
        View addBtn = dialog.findViewById(ViewIds.btn_yes_custo);
        View cancelBtn = dialog.findViewById(ViewIds.btn_no_custo);

        addBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // The name must be non-blank after trimming; the URL is checked untrimmed and
                // case-sensitively, so one ending in .M3U8 or with a trailing space is rejected.
                if (!urlName.getText().toString().trim().equals("")) {
                    if (!urlEditText.getText().toString().endsWith(".m3u8")) {
                        urlEditText.setError(getString(StringIds.entervslidurl));
                    } else {
                        if (NetworkUtils.isInternetAvailable(requireActivity())) {
                            // Builds a single-item list and passes index 0 to the host, which
                            // handles picking a device. The dialog closes only on this path, so
                            // validation and offline errors leave it open for correction.
                            ArrayList mediaItems = new ArrayList();
                            mediaItems.add(new MediaItem(urlName.getText().toString(), urlEditText.getText().toString(), null, ImageTyps.VIDEO, "castingIptv"));
                            castCallbacks.checkAndShowConnectableDevice(mediaItems, 0);
                            dialog.dismiss();
                        } else {
                            Toast.makeText(getContext(), getContext().getString(StringIds.no_internet), Toast.LENGTH_SHORT).show();
                        }
                    }

                } else {
                    urlName.setError(getString(StringIds.entervalidname));
                }

            }
        });
        cancelBtn.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
        // Sizes the shown dialog window to full width, wrapping height, centred, starting from a
        // copy of its current attributes.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(layoutParams);
    }

    @Override
    public void castChannel(int i) {
        Log.e("TAG", "onClickPosition:size ==>iptv_main_category   " + AppState.iptvCategories.size());
        Log.e("TAG", "onClickPosition:size ==>iptv_main_category   " + categories.size());
        AppState.channels.clear();
        AppState.filteredChannels.clear();
        AppState.selectedCategory = ((IPTVCategoryDataModel) categories.get(i)).getName();
        openChannels(((IPTVCategoryDataModel) this.categories.get(i)).getName(), ((IPTVCategoryDataModel) this.categories.get(i)).getName());
    }

    /**
     * Matches case-insensitive substrings against the full AppState.iptvCategories rather than
     * categories, so both narrowing and widening the query work; for example "NEWS" lowercases to
     * "news" and matches the query "new". An empty query matches every name.
     */
    void filterCategories(String query) {
        List filteredList = new ArrayList();
        for (IPTVCategoryDataModel category : (List<IPTVCategoryDataModel>) AppState.iptvCategories) {
            if (category.getName().toLowerCase().contains(query.toLowerCase())) {
                filteredList.add(category);
            }
        }
        // With no match the list is hidden and the error text shown, while categories and the
        // adapter keep their previous contents.
        if (filteredList.isEmpty()) {
            remoteIcon.setVisibility(View.GONE);
            permissionText.setVisibility(View.VISIBLE);
            container.setVisibility(View.GONE);
        } else {
            remoteIcon.setVisibility(View.VISIBLE);
            permissionText.setVisibility(View.GONE);
            container.setVisibility(View.VISIBLE);
            // categories is replaced so that castChannel positions match the rows the adapter now
            // shows.
            categories.clear();
            categories.addAll(filteredList);
            adapter.setCategories(filteredList);
        }
    }

    public CastCallbacks castCallbacks;

    /**
     * Keeps the host as castCallbacks only when it implements CastCallbacks; otherwise the field
     * keeps its previous value, which is null on first attach.
     */
    public void onAttach(Context context) {
        super.onAttach(context);

        CastCallbacks castCallbacks = context instanceof CastCallbacks ? (CastCallbacks) context : null;
        if (castCallbacks != null) {
            this.castCallbacks = castCallbacks;
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e(logTag, "onCreate: ========= ");
        // Needed for onCreateOptionsMenu and onOptionsItemSelected to be called for this fragment.
        setHasOptionsMenu(true);
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(IdRes.menu_iptvplus, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    /**
     * Binds the views and creates the spinner before the first updateViews call, which needs it;
     * that call hides the list and shows the spinner. If AppState already holds categories from an
     * earlier visit in this process they are reused without a fetch, and the second updateViews
     * shows the list and dismisses the spinner; otherwise loadCategories runs.
     */
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(LayoutRes.fragment_main_iptv, viewGroup, false);
        AppHelper.logCustomParam("IPTVMainCategoryFragment", "IPTVMainCategoryFragment");
        AppHelper.logTvNewEvent("onCreateIPTVMainCategoryFragment");
        this.recyclerView = (RecyclerView) inflate.findViewById(ViewIds.recycler_view);
        this.loader = (LinearLayout) inflate.findViewById(ViewIds.iv_loader);
        this.permissionText = (TextView) inflate.findViewById(ViewIds.permission_text);
        this.container = (RelativeLayout) inflate.findViewById(ViewIds.rlRcv);
        this.searchInput = (EditText) inflate.findViewById(ViewIds.inputSearch_iptv);
        this.addButton = (CardView) inflate.findViewById(ViewIds.cardAddIpTv);
        this.remoteIcon = (ImageView) inflate.findViewById(ViewIds.ivRemote);
        addButton.setVisibility(View.VISIBLE); // ✅ Show the button
        spinnerDialog = new SpinnerDialog(requireActivity());
        spinnerDialog.setCancelable(false);

        // Setup RecyclerView and Adapter
        updateViews(View.GONE, View.VISIBLE, View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The adapter receives the shared AppState list, which parseCategories refills in place
        // before calling notifyDataSetChanged.
        adapter = new IptvCategoryAdapter(getContext(), AppState.iptvCategories, this);
        this.recyclerView.setAdapter(adapter);
        AppState.channels.clear();
        loader.setVisibility(View.GONE);
        Log.e("TAG", "      onCreateView:iptv_main_category start ==> " + AppState.iptvCategories.size());
        // Load categories
        if (AppState.iptvCategories.isEmpty()) {
            loadCategories();  // Fetch categories
        } else {
            categories.clear();
            categories.addAll(AppState.iptvCategories);
            updateViews(View.VISIBLE, View.GONE, View.GONE);
        }
        // Filtering runs after every edit, against the full category list.
        this.searchInput.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {

                IPTVMainCategoryFragment.this.filterCategories(editable.toString());
            }

            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }
        });
        addButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                IPTVMainCategoryFragment.this.showAddIptvDialog();
            }
        });
        return inflate;
    }

    /**
     * For the favourite item: with no cast device connected, asks the host to show connectable
     * devices using an empty list and returns false; with a device connected, opens the add
     * dialog. Other items fall through to the default handling.
     */
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == ViewIds.menu_favourite) {
            Log.e(logTag, "onOptionsItemSelected: ");
            if (CastManager.device == null) {
                ArrayList arrayList = new ArrayList();
                CastCallbacks castCallbacks2 = this.castCallbacks;
                castCallbacks2.checkAndShowConnectableDevice(arrayList, 0);
                return false;
            } else {
                showAddIptvDialog();
            }
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Logs the selection as analytics events, bundles title and url, clears the shared channel
     * list, and navigates to the channels destination with that bundle.
     */
    public final void openChannels(String title, String url) {
        AppHelper.logCustomParam("IPTV Select Country", title);
        AppHelper.logTvNewEvent("IPTV_Select_Country_" + (title));
        Bundle bundle = BundleKt.bundleOf(new Pair<>("title", title), new Pair<>("url", url));
        NavController i = NavHostFragment.findNavController(this);
        AppState.channels.clear();
        i.navigate(ViewIds.iptv_channels_fragment, bundle);
    }

    /**
     * Sets three screen states in one call: (VISIBLE, GONE, GONE) shows the list, (GONE, VISIBLE,
     * GONE) shows loading, and (GONE, GONE, VISIBLE) shows the error text. The loader is the
     * spinner dialog rather than a view, so any value other than VISIBLE dismisses it.
     */
    public void updateViews(int contentVisibility, int loaderVisibility, int errorVisibility) {
        container.setVisibility(contentVisibility);
        recyclerView.setVisibility(contentVisibility);

        if (loaderVisibility == View.VISIBLE) {
            spinnerDialog.show();
        } else {
            spinnerDialog.dismiss();
        }

        permissionText.setVisibility(errorVisibility);

    }
}
