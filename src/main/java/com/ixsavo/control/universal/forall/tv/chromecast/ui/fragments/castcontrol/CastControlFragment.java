/*
 * Drives a cast playback screen: it binds a fragment-scoped CastControlViewModel to the layout,
 * copies its play state, song, duration and position LiveData into an activity-scoped
 * SharedCastViewModel, and wires the play/pause, seek, skip and volume controls to CastManager's
 * media and volume capabilities. In onCreateView the UI listeners are attached first, then the
 * current volume, duration and play state are requested and volume and play-state updates
 * subscribed, and polling starts last. Every seek path stops polling before it calls seekTo, and
 * onDestroy stops polling.
 */
package com.ixsavo.control.universal.forall.tv.chromecast.ui.fragments.castcontrol;

import cast.CastManager;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.binding.FragmentCastControlBinding;
import app.model2.CastControlViewModel;

import billing.PremiumStatus;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.VolumeControl;
import com.ixsavo.control.universal.forall.tv.chromecast.model.Song;

import kotlin.Lazy;

import java.util.ArrayList;
import java.util.List;

import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import shared.SharedCastViewModel;

public final class CastControlFragment extends Fragment {

    /**
     * Created on the first getValue call through ViewModelInitializer, so the view model is looked
     * up only when first needed.
     */
    public final Lazy controlViewModelLazy = LazyKt.lazy(new ViewModelInitializer(this));
    public FragmentCastControlBinding binding;
    List items = new ArrayList<>();

    SharedCastViewModel sharedViewModel;

    /**
     * Skips back 5000 from the last known position, using 0 when none is known; position 12000
     * seeks to 7000, and position 3000 passes -2000 to seekTo as is.
     */
    private void onBackwardClick(View view) {
        Log.e("TAG", "onClick: backward click ");
        Long d = getControlViewModel().position.getValue();

        long position = d == null
                ? 0L
                : d;

        // Polling is stopped before the seek is issued, the same order the forward button and seek
        // bar use.
        getControlViewModel().stopPolling();
        getControlViewModel().seekTo(position - 5000L);
    }


    public final CastControlViewModel getControlViewModel() {

        return (CastControlViewModel) controlViewModelLazy.getValue();

    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        binding = FragmentCastControlBinding.inflate(inflater, container, false);

        binding.setViewModel(getControlViewModel());
        // Data binding needs a lifecycle owner to observe LiveData in layout expressions; the
        // view's lifecycle ties those updates to this view's lifetime.
        binding.setLifecycleOwner(getViewLifecycleOwner());

        // Scoped to the activity, so other fragments of the same activity get this same instance
        // and see the values copied below.
        sharedViewModel = new ViewModelProvider(requireActivity()).get(SharedCastViewModel.class);
        MediaControl.PlayStateStatus currentPlayState = getControlViewModel().playState.getValue();

        // These four observers are bound to the activity's lifecycle rather than the view's, and
        // each copies one value into the matching shared LiveData.
        getControlViewModel().playState.observe(requireActivity(), new Observer<MediaControl.PlayStateStatus>() {
            @Override
            public void onChanged(MediaControl.PlayStateStatus playStateStatus) {
                sharedViewModel.getPlayState().setValue(playStateStatus);
                Log.d(CastControlViewModel.class.getName(), "OBSERVER --> " + playStateStatus.ordinal());
            }
        });
        getControlViewModel().song.observe(requireActivity(), new Observer<Song>() {
            @Override
            public void onChanged(Song song) {
                sharedViewModel.getSong().setValue(song);
            }
        });
        getControlViewModel().duration.observe(requireActivity(), new Observer<Long>() {
            @Override
            public void onChanged(Long o) {
                sharedViewModel.getDuration().setValue(o);
            }
        });
        getControlViewModel().position.observe(requireActivity(), new Observer<Long>() {
            @Override
            public void onChanged(Long o) {
                sharedViewModel.getPosition().setValue(o);
            }
        });

        binding.playPauseButton.setOnClickListener(view -> {
            // The view model starts at Buffering, so a click before any play state is reported
            // falls to the switch's no-effect case.
            MediaControl.PlayStateStatus playStateStatus = getControlViewModel().playState.getValue();
            sharedViewModel.getPlayState().setValue(playStateStatus);
            Log.d(CastControlViewModel.class.getName(), "onCreateView: ordinal for playing inside click ---> " + playStateStatus.ordinal());

            // Playing sends pause and Paused sends play, each with no result listener; both calls
            // are skipped when CastManager.mediaControl is null.
            switch (playStateStatus) {
                case Playing:
                    if (CastManager.mediaControl != null) {
                        CastManager.mediaControl.pause(null);
                    }
                    break;
                case Paused:
                    if (CastManager.mediaControl != null) {
                        CastManager.mediaControl.play(null);
                    }
                    break;
            }
        });

        // Dragging stops polling at the first touch and seeks only on release, so intermediate
        // progress changes send no seek.
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
                getControlViewModel().stopPolling();
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                getControlViewModel().seekTo(seekBar.getProgress());
            }
        });

        // Only user drags are forwarded, so progress set from code sends no volume request;
        // progress 45 becomes volume 0.45, and nothing is sent when there is no device or no
        // VolumeControl.
        binding.volumeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    float volume = (float) progress / 100.0F;
                    ConnectableDevice device = CastManager.device;
                    VolumeControl volumeControl = null;
                    if (device != null) {
                        volumeControl = device.getCapability(VolumeControl.class);
                    }
                    if (volumeControl != null) {
                        volumeControl.setVolume(volume, null);
                    }
                }

            }

            public void onStartTrackingTouch(SeekBar seekBar) {
                // The flag is raised for the span of a drag and cleared when the finger lifts.
                getControlViewModel().isUserAdjusting = true;
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                getControlViewModel().isUserAdjusting = false;
            }
        });
        // Skips forward 5000 from the last known position, or from 0 when none is known; position
        // 12000 seeks to 17000.
        binding.buttonForward.setOnClickListener(view -> {
            Log.e("TAG", "onClick:forward click ");
            Long d = getControlViewModel().position.getValue();
            Log.e("TAG", "onClick: d => " + d);
            long position =
                    d == null
                            ? 0L
                            : d;

            getControlViewModel().stopPolling();
            getControlViewModel().seekTo(position + 5000L);
        });
        binding.buttonReplay.setOnClickListener(view -> onBackwardClick(view));

        CastControlViewModel viewModel = getControlViewModel();
        // Use the cached volume if known, otherwise ask the device for it
        Integer currentVolume = CastManager.currentVolume;
        if (currentVolume == null) {
            ConnectableDevice device = CastManager.device;
            VolumeControl volumeControl = null;
            if (device != null) {
                volumeControl = device.getCapability(VolumeControl.class);
            }
            if (volumeControl != null) {
                volumeControl.getVolume(viewModel.volumeListener);
            }
        } else {
            viewModel.volume.setValue(currentVolume);
        }
        // Subscribing happens whichever volume branch ran above, so later volume changes on the
        // device also reach volumeListener.
        ConnectableDevice device = CastManager.device;
        VolumeControl volumeControl = null;
        if (device != null) {
            volumeControl = device.getCapability(VolumeControl.class);
        }
        if (volumeControl != null) {
            volumeControl.subscribeVolume(viewModel.volumeListener);
        }
        // One-time duration request; the result goes to durationListener.
        MediaControl durationControl = CastManager.mediaControl;
        if (durationControl != null) {
            durationControl.getDuration(viewModel.durationListener);
        }
        // The current play state is fetched once, then the same listener is subscribed for later
        // changes.
        MediaControl stateControl = CastManager.mediaControl;
        if (stateControl != null) {
            stateControl.getPlayState(viewModel.playStateListener);
        }
        MediaControl subscribeControl = CastManager.mediaControl;
        if (subscribeControl != null) {
            subscribeControl.subscribePlayState(viewModel.playStateListener);
            // isSubscribed is set only when a subscription was actually made.
            viewModel.isSubscribed = true;
        }
        // Polling starts after all listeners are registered; in this class it is stopped before
        // each seek and in onDestroy.
        viewModel.startPolling();
        return binding.getRoot();
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the base class teardown, stopping the polling started in onCreateView.
        getControlViewModel().stopPolling();
    }

    @Override
    public void onResume() {
        super.onResume();
        PremiumStatus.isPremium();
    }

    /**
     * Factory given to LazyKt.lazy; scoping the provider to this fragment keeps one view model
     * across configuration changes and returns the same instance on any later lookup through this
     * fragment.
     */
    public final class ViewModelInitializer implements Function0 {
        public final CastControlFragment fragment;

        public ViewModelInitializer(CastControlFragment fragment) {
            this.fragment = fragment;
        }

        /**
         * Invoked by the {@link LazyValue} the first time it is required.
         */
        @Override
        public CastControlViewModel invoke() {
            return new ViewModelProvider(fragment).get(CastControlViewModel.class);

        }
    }
}
