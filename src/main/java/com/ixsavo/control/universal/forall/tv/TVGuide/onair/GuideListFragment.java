package com.ixsavo.control.universal.forall.tv.TVGuide.onair;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsavo.control.universal.forall.tv.R;

import java.util.function.Function;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A tab of a guide's home screen that lists what one guide call answers (on air, channels,
 * movies, search results). "Show all" appears when the tab opens a screen of its own.
 */
public abstract class GuideListFragment extends Fragment {
    private RecyclerView list;
    private TextView empty;

    /** Starts the tab's call, usually through fill. */
    protected abstract void load();

    /** Opens the tab's list on a screen of its own; tabs without one leave "show all" hidden. */
    protected void showAll() {
    }

    protected boolean hasShowAll() {
        return false;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_on_air, container, false);
        list = view.findViewById(R.id.rv_guide_list);
        empty = view.findViewById(R.id.tv_no_data);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        View showAll = view.findViewById(R.id.tv_show_all);
        showAll.setVisibility(hasShowAll() ? View.VISIBLE : View.GONE);
        showAll.setOnClickListener(v -> showAll());
        load();
        return view;
    }

    /** Shows a message in place of the list. */
    protected void say(int message) {
        empty.setText(message);
        empty.setVisibility(View.VISIBLE);
    }

    /**
     * Sends the call and lists its answer with the adapter made from it; the adapter is null when
     * the server did not answer status 1.
     */
    protected <T> void fill(Call<T> call, Function<T, RecyclerView.Adapter<?>> adapterOf) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (getContext() == null || !response.isSuccessful() || response.body() == null) {
                    return;
                }
                RecyclerView.Adapter<?> adapter = adapterOf.apply(response.body());
                if (adapter != null) {
                    empty.setText(R.string.no_data);
                    empty.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                    list.setAdapter(adapter);
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                if (getContext() != null) {
                    say(R.string.check_ur_internet);
                }
            }
        });
    }
}
