/*
 * Lists the channels of the TV reached through LgWebOsTv and switches to the one the user taps.
 * Each onResume requests the channel list and fills the ChannelInfoAdapter sorted by channel
 * number, showing a no-results view when the list is empty. It then subscribes to current-channel
 * updates, which mark the active row and scroll to it. onPause and onDestroy clear the adapter and
 * cancel the subscription, so both are rebuilt on each return.
 */
package com.ixsavo.control.universal.forall.tv.smarttv.wifi;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.connectsdk.core.ChannelInfo;
import com.connectsdk.service.capability.TVControl;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.command.ServiceSubscription;
import com.ixsavo.control.universal.forall.tv.R;
import com.ixsavo.control.universal.forall.tv.utilities.BackBaseActivity;

import app.lists.ChannelInfoAdapter;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import util.AppHelper;
import util.UiUtils;

import locale.LocaleHelper;

import app.util.OnClickCallback;

public class ChannelList extends BackBaseActivity {

    public ListView channelList;
    public ChannelInfoAdapter adapter;
    private ServiceSubscription subscription;
    RelativeLayout channelContainer;
    public LinearLayout noResultsView;

    /**
     * Hides the soft keyboard only when the input method is active and a view has focus, using
     * that view's window token. Otherwise it does nothing.
     */
    public void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm.isActive() && activity.getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * AppHelper.changeLanguage runs with the language from LocaleHelper before the context is
     * wrapped with ViewPumpContextWrapper and attached.
     */
    @Override
    protected void attachBaseContext(Context context) {
        AppHelper.changeLanguage(context, LocaleHelper.getLanguage(context));
        super.attachBaseContext(ViewPumpContextWrapper.wrap(context));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel_list);

        UiUtils.setStatusBarColorCompat(this, ContextCompat.getColor(ChannelList.this, R.color.white));
        UiUtils.setLightStatusBar(this, true);

        channelList = findViewById(R.id.channelListView);
        channelContainer = findViewById(R.id.rlRcv);
        noResultsView = findViewById(R.id.tv_no_found);

        ImageView ivBack = findViewById(R.id.id_back);
        ivBack.setOnClickListener(new OnClickCallback() {
            @Override
            public void onViewClick(View view) {
                hideKeyboard(ChannelList.this);
                finish();
            }
        });


        adapter = new ChannelInfoAdapter(this, R.layout.channel_item);
        channelList.setAdapter(adapter);

        // The tapped row's ChannelInfo goes straight to setChannel. The null listener means the
        // result is not observed.
        channelList.setOnItemClickListener((parent, view, position, id) ->
                LgWebOsTv.getTvControl().setChannel((ChannelInfo) parent.getItemAtPosition(position), null));

    }

    /**
     * Nulling the field after unsubscribe keeps onDestroy from cancelling a subscription that
     * onPause already cancelled.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        adapter.clear();
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
    }

    /**
     * Emptying the adapter here means the list is refilled from the TV on the next onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        adapter.clear();
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
    }

    /**
     * Nothing is requested when no device is available, and each request also needs the matching
     * capability.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (LgWebOsTv.getDevice() != null) {
            if (LgWebOsTv.getDevice().hasCapability("TVControl.Channel.List")) {
                // A NullPointerException raised during the request is printed and swallowed, so
                // the subscription step below still runs.
                try {
                    LgWebOsTv.getTvControl().getChannelList(new TVControl.ChannelListListener() {

                        @Override
                        public void onSuccess(List<ChannelInfo> data) {

                            // A non-empty result is cleared and refilled before sorting, replacing
                            // any rows from an earlier callback. An empty result leaves the
                            // adapter as it was and shows only the no-results view.
                            if (data.size() > 0) {
                                channelContainer.setVisibility(View.VISIBLE);
                                noResultsView.setVisibility(View.GONE);
                                channelList.setVisibility(View.VISIBLE);
                                adapter.clear();
                                for (ChannelInfo channel : data) {
                                    adapter.add(channel);
                                }

                                adapter.sortByChannelNumber();
                            }else{
                                noResultsView.setVisibility(View.VISIBLE);
                                channelContainer.setVisibility(View.GONE);
                                channelList.setVisibility(View.GONE);
                            }

                        }

                        @Override
                        public void onError(ServiceCommandError error) {
                        }
                    });
                } catch (NullPointerException ex) {
                    ex.printStackTrace();
                }
            }

            if (LgWebOsTv.getDevice().hasCapability("TVControl.Channel.Subscribe")) {
                try {
                    // Kept in the field so that onPause and onDestroy can cancel it.
                    subscription = LgWebOsTv.getTvControl().subscribeCurrentChannel(new TVControl.ChannelListener() {
                        @Override
                        public void onSuccess(ChannelInfo data) {
                            // Marks the reported channel and redraws so the mark shows, then
                            // scrolls the list to that channel's position.
                            adapter.setSelectedChannel(data);
                            adapter.notifyDataSetChanged();
                            channelList.setSelection(adapter.getPosition(data));
                        }

                        @Override
                        public void onError(ServiceCommandError error) {

                        }
                    });
                } catch (NullPointerException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Hides the keyboard after the base class has handled going back.
     */
    @Override
    public void goBack() {
        super.goBack();
        hideKeyboard(this);
    }

}
