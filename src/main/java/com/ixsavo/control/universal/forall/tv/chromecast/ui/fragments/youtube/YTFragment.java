/*
 * Shows the mobile YouTube site in a WebView and, once a watch page has fully loaded, turns that
 * video into a castable item. The finished page URL is passed to a YouTubeExtractor while a
 * progress dialog is shown. One stream URL is picked from the extracted formats by a fixed key
 * order. On the UI thread the dialog is then dismissed and a one-item MediaItem list goes to the
 * host's CastCallbacks, which is captured in onAttach. If the host doesn't implement
 * CastCallbacks, extraction still runs but its result reaches no one.
 */
package com.ixsavo.control.universal.forall.tv.chromecast.ui.fragments.youtube;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import at.huber.youtubeExtractor.VideoMeta;
import at.huber.youtubeExtractor.YouTubeExtractor;
import at.huber.youtubeExtractor.YtFile;

import com.ixsavo.control.universal.forall.tv.ViewIds;
import com.ixsavo.control.universal.forall.tv.LayoutRes;
import com.ixsavo.control.universal.forall.tv.StyleRes;
import com.ixsavo.control.universal.forall.tv.R;
import com.ixsavo.control.universal.forall.tv.chromecast.core.castfiletyp.ImageTyps;
import com.ixsavo.control.universal.forall.tv.chromecast.core.ui.SerializableRef;
import com.ixsavo.control.universal.forall.tv.chromecast.model.MediaItem;

import java.util.ArrayList;

import util.AppHelper;

import callbacks.CastCallbacks;

import app.util.AppState;

public class YTFragment extends Fragment {


    public WebView webView;


    CastCallbacks callback; // Implemented interface of Fragment Activity connection

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The field is set only when the context implements CastCallbacks. Otherwise it keeps its
        // previous value, which is null before the first such attach.
        CastCallbacks callbacks = context instanceof CastCallbacks ? ((CastCallbacks) context) : null;
        if (callbacks != null) {
            callback = callbacks;
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mView = inflater.inflate(LayoutRes.fragement_youtube, container, false);

        this.webView = mView.findViewById(ViewIds.webView);


        webView.loadUrl("https://m.youtube.com");


        AppHelper.logCustomParam("YTFragment", "YTFragment");
        AppHelper.logTvNewEvent("onCreateYTFragment");

        webView.getSettings().setJavaScriptEnabled(true);

        // This shared flag is set on every view creation, and nothing in this class clears it.
        AppState.isYoutubeShowing =true;
        // A plain WebViewClient makes links open inside this WebView instead of being handed to an
        // external browser.
        webView.setWebViewClient(new WebViewClient());

        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.setWebChromeClient(new WebChromeClient() {
            // Only a fully loaded page (progress 100) is considered; every other progress value
            // goes straight to the default handler.
            public void onProgressChanged(WebView view, int progress) {
                if (progress == 100) {
                    Context context = getContext();
                    Log.e("TAG", "onProgressChanged: iurl ==> " + view.getUrl());
                    Log.e("TAG", "onProgressChanged: check condition [][][][] ==> " + view.getUrl().contains("https://m.youtube.com/watch?v="));

                    if (view.getUrl().startsWith("https://m.youtube.com/watch?v=") && context != null) {


                        final Dialog progressDialog;
                        final LayoutInflater mInflater;

                        final Object service = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        // Without an inflater service no dialog can be built, so the page is
                        // treated like any other and no extraction starts.
                        if (service == null) {
                            super.onProgressChanged(view, progress);
                            return;
                        }
                        mInflater = (LayoutInflater) service;
                        View customProgressBarView = mInflater.inflate(LayoutRes.progress_bar, null);
                        TextView tv = customProgressBarView.findViewById(ViewIds.cp_title);
                        // The translucent dark background dims the page behind the spinner card.
                        customProgressBarView.findViewById(ViewIds.cp_bg_view).setBackgroundColor(Color.parseColor("#60000000"));

                        ((CardView) customProgressBarView.findViewById(ViewIds.cp_cardview)).setCardBackgroundColor(Color.parseColor("#B3000000"));

                        Drawable drawable = ((ProgressBar) customProgressBarView.findViewById(ViewIds.cp_pbar)).getIndeterminateDrawable();


                        Resources resources = context.getResources();


                        // If the color resource is missing, the exception is swallowed and the
                        // spinner keeps its default tint.
                        try {
                            int color = resources.getColor(R.color.main_color, null);
                            drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                        } catch (Resources.NotFoundException e) {
                        }

                        ((TextView) customProgressBarView.findViewById(ViewIds.cp_title)).setTextColor(Color.WHITE);


                        progressDialog = new Dialog(context, StyleRes.CustomProgressBarTheme);
                        progressDialog.setContentView(customProgressBarView);
                        // If the activity is finishing, the method returns before showing the
                        // dialog, so no extraction is started either.
                        if (requireActivity().isFinishing()) return;
                        progressDialog.show();

                        // The extraction result is posted back through runOnUiThread before any
                        // view or dialog is touched.
                        YouTubeExtractor ytExtractor = new YouTubeExtractor(context) {

                            @Override
                            protected void onExtractionComplete(SparseArray<YtFile> ytFiles, VideoMeta videoMeta) {

                                // If the fragment is no longer attached, the result is dropped
                                // here.
                                if (getActivity() == null) return;
                                // A mutable holder is used because the lambda below may only
                                // capture effectively final locals, yet the URL is assigned
                                // afterwards.
                                SerializableRef<String> downloadUrlRef = new SerializableRef<>();
                                downloadUrlRef.value = null;

                                if (ytFiles != null) {
                                    YtFile selectedMeta = null;
                                    // Keys are tried in the order 22, 18, 43, 96, 95, 94, 137,
                                    // 136, and the first present wins. For example, with 22 absent
                                    // and both 18 and 43 present, 18 is chosen.
                                    if (ytFiles.get(22) != null) {
                                        selectedMeta = ytFiles.get(22);
                                    } else if (ytFiles.get(18) != null) {

                                        selectedMeta = ytFiles.get(18);

                                    } else if (ytFiles.get(43) != null) {

                                        selectedMeta = ytFiles.get(43);

                                    } else if (ytFiles.get(96) != null) {

                                        selectedMeta = ytFiles.get(96);
                                    } else if (ytFiles.get(95) != null) {

                                        selectedMeta = ytFiles.get(95);

                                    } else if (ytFiles.get(94) != null) {

                                        selectedMeta = ytFiles.get(94);

                                    } else if (ytFiles.get(137) != null) {

                                        selectedMeta = ytFiles.get(137);

                                    } else if (ytFiles.get(136) != null) {

                                        selectedMeta = ytFiles.get(136);
                                    }
                                    // If none of those keys is present, the URL stays null.
                                    if (selectedMeta != null) {
                                        downloadUrlRef.value = selectedMeta.getUrl();
                                    }
                                }

                                Activity activity = getActivity();
                                if (activity == null) return;
                                activity.runOnUiThread(() -> {
                                    // The dialog is dismissed before the device chooser is opened.
                                    if (progressDialog != null ) {
                                        progressDialog.dismiss();
                                    } else {
                                        return;
                                    }

                                    // If videoMeta is null, the dialog still closes but no item is
                                    // built and the callback is not called.
                                    if (videoMeta != null) {

                                        ArrayList<MediaItem> mediaItemList = new ArrayList<>();
                                        // The item carries the title, the chosen URL (possibly
                                        // null), the thumbnail, the VIDEO type and the
                                        // "castingYoutube" tag.
                                        MediaItem item = new MediaItem
                                                (videoMeta.getTitle(), downloadUrlRef.value, videoMeta.getThumbUrl(), ImageTyps.VIDEO, "castingYoutube");
                                        mediaItemList.add(item);

                                        if (callback != null) {
                                            // Index 0 refers to the only item in the list.
                                            callback.checkAndShowConnectableDevice(mediaItemList, 0);
                                        }
                                    }

                                });


                            }


                        };
                        // Extraction runs on the URL of the page that just finished loading.
                        ytExtractor.extract(view.getUrl());


                    } else super.onProgressChanged(view, progress);

                } else super.onProgressChanged(view, progress);
            }

        });

        return mView;

    }



}
