/*
 * Home screen that shows a non-cancelable spinner when its view is created and, 100 ms later,
 * opens whichever section HomeFragment2.Companion.getSelected() reports. Photo, video, audio and
 * YouTube clicks log an event, pass through showAdThen, which updates a persisted counter and runs
 * the continuation, and then reach navigateToSection, which picks a navigation destination from a
 * type string. The shared loadingDialog is dismissed by the navigation paths, and the first photo
 * or video visit is delayed 2000 ms by a Timer tracked with a preference flag. onActivityResult
 * replays a pending navigation once storage permission is granted, and onResume counts resumes
 * from the background in ProgressViewModel.
 */
package com.ixsavo.control.universal.forall.tv.chromecast.ui.fragments.home;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import androidx.core.os.BundleKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import app.binding.HomeFragmentBinding;
import callbacks.CastCallbacks;
import app.dialogs.SpinnerDialog;
import app.home.HomeFragment2;
import kotlin.Lazy;
import kotlin.LazyKt;
import ui.iptv.IptvClickListener;
import app.model2.ProgressViewModel;
import app.prefs.PrefKeys;

import billing.PremiumStatus;

import cast.AdCounter;

import com.ixsavo.control.universal.forall.tv.AppController;
import com.ixsavo.control.universal.forall.tv.StringIds;
import com.ixsavo.control.universal.forall.tv.ViewIds;
import com.ixsavo.control.universal.forall.tv.utilities.FbEvents;

import util.AppHelper;
import util.FirebaseEventLogger;
import util.NetworkUtils;
import util.PrefsUtils;

import java.util.Timer;
import java.util.TimerTask;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;

public final class HomeFragment extends Fragment {

    /**
     * ViewModelLoader runs on the first getValue, so the ProgressViewModel is created from this
     * fragment's ViewModelStore only when getViewModel is first called.
     */
    public final Lazy viewModel = LazyKt.lazy(new ViewModelLoader(this));

    /**
     * Type string that onActivityResult hands to navigateToSection; while it is empty it matches
     * no switch case, so the replay does nothing.
     */
    public String pendingTarget = "";

    /**
     * Set by openPhotos, openVideos and openAudios; it is the view navigateToSection uses to find
     * the NavController, including when onActivityResult replays a navigation.
     */
    public View lastClickedView;
    public CastCallbacks callback;
    public HomeFragmentBinding binding;
    /**
     * Created and shown in onCreateView; every method that calls dismiss on it assumes
     * onCreateView has already run.
     */
    SpinnerDialog loadingDialog;
    /**
     * Restored from preferences in onCreateView and advanced by showAdThen, so the count survives
     * recreating the fragment.
     */
    private int adCounter = 0;

    /**
     * Maps the preselected label to a button and type; for example "Video" becomes
     * navigateTo(btnSeventh, "video"), while an unmatched label navigates nowhere but still
     * reaches the dismiss below.
     */
    private void openSelectedTarget() {
        if (isAdded() && getActivity() != null && !requireActivity().isFinishing()) {

            String targetLocation = HomeFragment2.Companion.getSelected();
            Log.d("HomeFragment", "Target Location: " + targetLocation);

            if (targetLocation.equals("Images")) {
                navigateTo(binding.btnSixth, "photo");
            } else if (targetLocation.equals("Video")) {
                navigateTo(binding.btnSeventh, "video");
            } else if (targetLocation.equals("Audio")) {
                navigateTo(binding.btnFirst, "audio");
            } else if (targetLocation.equals("YouTube")) {
                openYoutubeScreen();
            } else if (targetLocation.equals("IPTV")) {
                // Reuses the same listener class as the IPTV button, invoking it directly with
                // that button as the clicked view.
                new IptvClickListener(this).onClick(binding.btnFourth);
            }

            // Covers IPTV and unmatched labels, which don't dismiss the spinner themselves; on a
            // first photo or video visit the timer hasn't fired yet, so the spinner goes away here
            // before the delayed navigation.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    // Image button
    private void onPhotoClick(View view) {
        FirebaseEventLogger.logEvent(requireActivity(), FbEvents.REMOTE_CAST_IMAGE_CLICK.name());
        // The navigation runs inside the callback, so it happens only after showAdThen has updated
        // the counter.
        showAdThen(() -> openPhotos(view));
    }

    private void openPhotos(View view) {
        lastClickedView = view;
        navigateTo(view, "photo");
    }

    // Video button
    private void onVideoClick(View view) {
        FirebaseEventLogger.logEvent(requireActivity(), FbEvents.REMOTE_CAST_VIDEO_CLICK.name());
        showAdThen(() -> openVideos(view));
    }

    private void openVideos(View view) {
        lastClickedView = view;
        navigateTo(view, "video");
    }

    private void onAudioClick(View view) {
        FirebaseEventLogger.logEvent(requireActivity(), FbEvents.REMOTE_CAST_AUDIO_CLICK.name());
        showAdThen(() -> openAudios(view));
    }

    private void openAudios(View view) {
        lastClickedView = view;
        navigateTo(view, "audio");
    }

    private void onYoutubeClick(View view) {
        FirebaseEventLogger.logEvent(requireActivity(), FbEvents.REMOTE_CAST_YOUTUBE_CLICK.name());
        // Opening YouTube skips navigateToSection and uses the host activity callback instead.
        showAdThen(this::openYoutube);
    }

    private void openYoutube() {
        openYoutubeScreen();
    }

    private void navigateTo(View view, String type) {
        navigateToSection(view, type);
    }

    /**
     * callback stays null when the host activity doesn't implement CastCallbacks or after
     * onDetach; the spinner is then dismissed without opening anything.
     */
    private void openYoutubeScreen() {
        AppHelper.logOpenActivity("YoutubeFragment");
        AppHelper.logTvNewEvent("openYoutubeFragment");
        if (callback != null) {
            callback.openYoutube();
        }
        loadingDialog.dismiss();
    }

    /**
     * The guard stops navigation once the fragment is detached or its activity is finishing; an
     * unknown type matches no case and leaves the spinner as it is.
     */
    private void navigateToSection(View view, String type) {
        if (isAdded() && getActivity() != null && !requireActivity().isFinishing()) {
            switch (type) {
                case "photo": {
                    // The preference defaults to true, so a missing value counts as the first
                    // visit.
                    boolean isFirstTime =
                            PrefKeys.getBooleanOrDefault(requireContext(),
                                    "isFirstTimeForImage", true);

                    if (isFirstTime) {
                        ProgressDialog progressDialog = new ProgressDialog(requireContext());
                        progressDialog.setMessage(getString(StringIds.please_wait___));
                        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

                        // The flag is cleared before the timer fires, so every later photo visit
                        // navigates at once even if this delayed one never happens.
                        PrefKeys.setFlag(requireContext()
                                , "isFirstTimeForImage", false);
                        // Timer runs its task on a background thread after 2000 ms, so the
                        // navigation itself is posted back to the UI thread with runOnUiThread.
                        Timer timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                if (isAdded() && getActivity() != null && !requireActivity().isFinishing()) {
                                    requireActivity().runOnUiThread(() -> navigate(view));
                                }
                                loadingDialog.dismiss();
                            }

                            private void navigate(View view) {
                                // The destination receives a title argument taken from the image
                                // menu string.
                                Bundle bundle = BundleKt.bundleOf(new Pair<>("title",
                                        requireActivity().getString(StringIds.menu_image)));
                                Navigation.findNavController(view).navigate(ViewIds.photos_fragment, bundle);
                            }
                        }, 2000);
                    } else {
                        Bundle bundle = BundleKt.bundleOf(new Pair<>("title",
                                requireActivity().getString(StringIds.menu_image)));
                        Navigation.findNavController(view).navigate(ViewIds.photos_fragment, bundle);
                        loadingDialog.dismiss();
                    }
                    break;
                }
                case "video":
                    // only the first video click waits before navigating
                    boolean isFirstTime =
                            PrefKeys.getBooleanOrDefault(requireContext(), "isFirstTimeForVideo", true);

                    if (isFirstTime) {

                        ProgressDialog progressDialog = new ProgressDialog(requireContext());
                        progressDialog.setMessage(getString(StringIds.please_wait___));
                        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

                        // As with photos, the flag is cleared up front, so only this call takes
                        // the delayed path.
                        PrefKeys.setFlag(requireContext(), "isFirstTimeForVideo", false);

                        if (isAdded()) {
                            try {
                                Timer timer = new Timer();
                                timer.schedule(new TimerTask() {
                                    @Override
                                    public void run() {
                                        // Like the photo branch, this re-checks isAdded inside the
                                        // task, since the fragment may be gone by the time the
                                        // 2000 ms timer fires.
                                        if (isAdded() && getActivity() != null && !requireActivity().isFinishing()) {
                                            requireActivity().runOnUiThread(() -> navigate(view));
                                        }
                                        loadingDialog.dismiss();
                                    }

                                    private void navigate(View view) {
                                        AppHelper.logOpenActivity("VideoFragment");
                                        AppHelper.logTvNewEvent("openVideoFragment");
                                        Bundle bundle = BundleKt.bundleOf(new Pair<>("title",
                                                requireActivity().getString(StringIds.menu_video)));
                                        Navigation.findNavController(view).navigate(ViewIds.videos_fragment, bundle);
                                    }
                                }, 2000);
                            } catch (Exception ignored) {

                            }
                        }
                    } else {
                        // Later visits log and navigate immediately, with the same title bundle
                        // the delayed path builds.
                        AppHelper.logOpenActivity("VideoFragment");
                        AppHelper.logTvNewEvent("openVideoFragment");
                        Bundle bundle = BundleKt.bundleOf(new Pair<>("title",
                                requireActivity().getString(StringIds.menu_video)));
                        Navigation.findNavController(view).navigate(ViewIds.videos_fragment, bundle);
                        loadingDialog.dismiss();
                    }
                    break;
                // Audio has no first-visit delay; as the last case it needs no break.
                case "audio":
                    AppHelper.logOpenActivity("AudioFragment");
                    AppHelper.logTvNewEvent("openAudioFragment");
                    Bundle bundle = BundleKt.bundleOf(new Pair<>("title",
                            requireActivity().getString(StringIds.menu_audio)));

                    Navigation.findNavController(view).navigate(ViewIds.audios_fragment, bundle);
                    loadingDialog.dismiss();
            }
        }
    }

    /**
     * Triggers the lazy creation on first use, then returns the same instance.
     */
    public ProgressViewModel getViewModel() {
        return (ProgressViewModel) viewModel.getValue();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("HomeFragment", "onActivityResult:requestCode ==>  " + requestCode);
        Log.e("HomeFragment", "onActivityResult:data ==>  " + data);
        // Only request code 1011 is handled; when read-storage permission is now granted, the
        // stored view and type replay the interrupted navigation, otherwise nothing happens.
        if (requestCode == 1011) {
            int status = ContextCompat.checkSelfPermission(requireActivity()
                    , READ_EXTERNAL_STORAGE);
            if (status == PackageManager.PERMISSION_GRANTED) {
                navigateToSection(lastClickedView, pendingTarget);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that doesn't implement CastCallbacks leaves callback null, which
        // openYoutubeScreen tolerates.
        if (context instanceof CastCallbacks) {
            callback = (CastCallbacks) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = HomeFragmentBinding.inflate(inflater, container, false);

        // Shown on every view creation and not cancelable by the user, so it stays until a
        // navigation path or openSelectedTarget dismisses it.
        loadingDialog = new SpinnerDialog(requireActivity());
        loadingDialog.setCancelable(false);
        loadingDialog.show();

        // Defaults to 0 when no count has been saved yet.
        adCounter = PrefsUtils.getPrefs(requireActivity()).getInt(getString(StringIds.key_ad_counter), 0);
        Log.d("OnAdCounterXYXYX", "onCreateView: " + adCounter);

        AppHelper.logCustomParam("HomeFragment", "HomeFragment");
        AppHelper.logTvNewEvent("onCreateHomeFragment");

        binding.tvFourth.setSelected(true);
        binding.tvFifth.setSelected(true);
        binding.tvSecond.setSelected(true);
        binding.tvThird.setSelected(true);
        binding.tvSixth.setSelected(true);

        // Open the preselected target screen shortly after the view is created
        new Handler(Looper.getMainLooper()).postDelayed(
                this::openSelectedTarget,
                100
        );

        if (isAdded() && getActivity() != null && !requireActivity().isFinishing()) {
            binding.btnSixth.setOnClickListener(this::onPhotoClick);
            binding.btnSeventh.setOnClickListener(this::onVideoClick);
            binding.btnFirst.setOnClickListener(this::onAudioClick);
            binding.btnEighth.setOnClickListener(this::onYoutubeClick);

            // IPTV is the only button that bypasses event logging and showAdThen.
            binding.btnFourth.setOnClickListener(new IptvClickListener(this));
        }

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so openYoutubeScreen cannot call into an activity the fragment has left.
        callback = null;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        AppHelper.initFirebase(requireActivity());

        // Counts only resumes where the view model isn't active and the app isn't flagged
        // foreground; for example, retryCount going from 9 to 10 gives 10 % 10 == 0, so that
        // resume records a shown ad.
        if (!getViewModel().isActive &&
                !AppController.Companion.getInstance().isForeground()) {

            getViewModel().retryCount++;

            if (getViewModel().retryCount % 10 == 0) {
                if (getActivity() != null && !requireActivity().isFinishing())
                    AdCounter.INSTANCE.recordShown(requireActivity(), true, null);
            }
        }

        // The condition above needs isForeground to be false, and it is set true here, so a later
        // resume counts only if other code resets that flag.
        getViewModel().isActive = false;
        AppController.Companion.getInstance().setForeground(true);

        // Only a premium user with a connection gets frameSecond shown; otherwise its visibility
        // is left unchanged.
        if (PremiumStatus.isPremium() && NetworkUtils.isInternetAvailable(requireContext())) {
            Log.e("HomeFragment", "onCreateView: " + "1st");
            binding.frameSecond.setVisibility(View.VISIBLE);
        } else {
            Log.e("HomeFragment", "onCreateView: " + "2nd");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    // Advances the stored ad counter (reset after 3 clicks) and always runs the callback
    public void showAdThen(AdCallback callback) {

        // Offline or non-premium users get the continuation at once and the stored counter stays
        // untouched.
        if (!NetworkUtils.isInternetAvailable(requireActivity()) ||
                !PremiumStatus.isPremium()) {

            callback.onAdFinished();
            return;
        }

        adCounter++;
        PrefsUtils.saveInt(PrefsUtils.getPrefs(requireActivity()), getString(StringIds.key_ad_counter), adCounter);

        // Example: a stored 2 becomes 3, is reset to 0 and saved again; a stored 0 becomes 1 and
        // is kept. Both branches run the callback the same way.
        if (adCounter >= 3) {
            adCounter = 0;
            PrefsUtils.saveInt(PrefsUtils.getPrefs(requireActivity()), getString(StringIds.key_ad_counter), adCounter);
            callback.onAdFinished();
        } else {
            callback.onAdFinished();
        }
    }

    /**
     * Continuation that showAdThen runs once it has handled the counter.
     */
    public interface AdCallback {
        void onAdFinished();
    }

    /**
     * Function0 passed to LazyKt.lazy; invoke asks a ViewModelProvider on the given fragment, so
     * repeated calls return the ViewModel already held in that fragment's store.
     */
    public final class ViewModelLoader implements Function0 {
        public final HomeFragment fragment;

        public ViewModelLoader(HomeFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final ProgressViewModel invoke() {
            return (ProgressViewModel) new ViewModelProvider(this.fragment).get(ProgressViewModel.class);
        }
    }
}
