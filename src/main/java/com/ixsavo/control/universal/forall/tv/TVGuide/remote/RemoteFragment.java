package com.ixsavo.control.universal.forall.tv.TVGuide.remote;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.ixsavo.control.universal.forall.tv.R;

import app.fenrivio.FenriVioFragment;
import app.fenrivio.MoreRemotesFragment;
import app.fenrivio.SetTopBoxFragment;
import app.fenrivio.TvRemoteFragment;

/**
 * The guides' remote tab: the saved TV, set-top-box and AC remotes and the list of saved remotes,
 * one at a time, picked by the row of tabs above them.
 */
public class RemoteFragment extends Fragment {
    private final int[] tabs = {R.id.tv_remote_tv, R.id.tv_remote_stb, R.id.tv_remote_ac, R.id.tv_remote_saved};

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_remotefragment, container, false);
        for (int i = 0; i < tabs.length; i++) {
            final int tab = i;
            view.findViewById(tabs[i]).setOnClickListener(v -> show(view, tab));
        }
        show(view, 0);
        return view;
    }

    private void show(View view, int tab) {
        Fragment remote = tab == 0 ? new TvRemoteFragment() : tab == 1 ? new SetTopBoxFragment()
                : tab == 2 ? new FenriVioFragment() : new MoreRemotesFragment();
        if (remote instanceof MoreRemotesFragment) {
            // The saved-remote list reads its "msg" argument and fills only for "RMT".
            Bundle args = new Bundle();
            args.putString("msg", "RMT");
            remote.setArguments(args);
        }
        for (int i = 0; i < tabs.length; i++) {
            TextView label = view.findViewById(tabs[i]);
            label.setBackgroundResource(i == tab ? R.color.selection : R.color.colorPrimary);
        }
        getChildFragmentManager().beginTransaction().replace(R.id.fl_remote_container, remote).commit();
    }
}
