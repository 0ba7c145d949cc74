package ui.hub;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixsavo.control.universal.forall.tv.LayoutRes;
import com.ixsavo.control.universal.forall.tv.R;
import com.ixsavo.control.universal.forall.tv.StringIds;
import com.ixsavo.control.universal.forall.tv.ViewIds;

/**
 * Shown while the remote connects to the chosen TV: the progress spins while connecting (status
 * 2) and stops with the disconnected text on status 3.
 */
public class ConnectionFragment extends Fragment {
    private ProgressBar progress;
    private TextView statusText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.connection_fragment_android, container, false);
        progress = view.findViewById(ViewIds.connecting_progress);
        statusText = view.findViewById(R.id.connection_status);
        return view;
    }

    public void updateStatus(int status) {
        if (statusText == null) {
            return;
        }
        boolean connecting = status == 2;
        progress.setVisibility(connecting ? View.VISIBLE : View.GONE);
        statusText.setText(connecting ? StringIds.content_desc_connecting : StringIds.status_disconnected);
    }
}
