/*
 * Inflates a layout holding a RecyclerView and fills it with a one-column grid whose adapter is
 * built from the application context and the label "Home". getInstance records the position both
 * in the fragment's argument bundle and in the static GlobalData.position. onViewCreated must look
 * up the view before getData uses it.
 */
package com.ixsavo.control.universal.forall.tv;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class HomeFragment  extends Fragment {

    private RecyclerView ll_main;
    private int position;
    String title;

    /**
     * GlobalData.position is shared static state that each call overwrites, so after creating
     * fragments for positions 0, 1 and 2 it holds 2, whichever fragment is on screen.
     */
    public static Fragment getInstance(int position) {
        HomeFragment fragmentFirst = new HomeFragment();
        Bundle args = new Bundle();
        GlobalData.position = position;
        args.putInt("position", position);
        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_one, container, false);
        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before getData, which dereferences ll_main.
        ll_main   = (RecyclerView)view.findViewById(R.id.ll_main);
        getData();
        setContentView();

    }

    private void setContentView() {
        ll_main.setVisibility(View.VISIBLE);
    }

    public void getData()
    {
        // A span count of 1 puts one item per row, so the grid behaves as a vertical list.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(getActivity(), 1);

        ll_main.setLayoutManager(linearLayoutManager);
        // getActivity() is non-null here because this runs from onViewCreated, while the fragment
        // is attached.
        MyAdapter customAdapter = new MyAdapter(getActivity().getApplicationContext(), "Home");
        ll_main.setAdapter(customAdapter);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
