package com.ixsavo.control.universal.forall.tv.TVGuide.onair;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsavo.control.universal.forall.tv.Prefs;
import com.ixsavo.control.universal.forall.tv.R;
import com.ixsavo.control.universal.forall.tv.TVGuide.ApiClient;
import com.ixsavo.control.universal.forall.tv.TVGuide.ApiService;
import com.ixsavo.control.universal.forall.tv.TVGuide.cache.ShowCache;
import com.ixsavo.control.universal.forall.tv.TVGuide.listing.OnAirList;
import com.ixsavo.control.universal.forall.tv.TVGuide.listing.ShowAllAdapter;
import com.ixsavo.control.universal.forall.tv.TVGuide.model.ShowDetailsModel;
import com.ixsavo.control.universal.forall.tv.TVGuide.tvgactivity.ShowAllActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The India guide's "on air" tab: what the chosen provider's channels show now, in the chosen
 * languages. A row opens the show; "show all" lists them on their own screen.
 */
public class OnAirFragment extends Fragment {

    public OnAirFragment() {
    }

    public OnAirFragment(Context context) {
    }

    /** The query fields the India tabs send: provider id, languages as saved, user id. */
    public static String[] guideFields(Context context) {
        String language = Prefs.getString(context, "selected_language");
        return new String[]{Prefs.getString(context, Prefs.providerIdKey), language.isEmpty() ? "All" : language,
                String.valueOf(Prefs.getInt(context, Prefs.USER_ID))};
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_on_air, container, false);
        RecyclerView list = view.findViewById(R.id.rv_guide_list);
        TextView empty = view.findViewById(R.id.tv_no_data);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        view.findViewById(R.id.tv_show_all).setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), ShowAllActivity.class);
            intent.putExtra("From", "OnAirDataAdapter");
            intent.putExtra("title", getString(R.string.on_air));
            startActivity(intent);
        });
        String[] fields = guideFields(requireContext());
        ApiService apiService = ApiClient.buildDefaultApi().create(ApiService.class);
        apiService.getOnAir(fields[0], fields[1], fields[2]).enqueue(new Callback<ShowDetailsModel>() {
            @Override
            public void onResponse(Call<ShowDetailsModel> call, Response<ShowDetailsModel> response) {
                if (getContext() == null || !response.isSuccessful() || response.body() == null || response.body().getStatus() != 1) {
                    return;
                }
                ShowCache.programmes = response.body().getData().getProgramme();
                OnAirList.items = ShowCache.programmes;
                empty.setVisibility(ShowCache.programmes.isEmpty() ? View.VISIBLE : View.GONE);
                list.setAdapter(new ShowAllAdapter(getContext(), ShowCache.programmes, false));
            }

            @Override
            public void onFailure(Call<ShowDetailsModel> call, Throwable t) {
                if (getContext() != null) {
                    empty.setText(R.string.check_ur_internet);
                    empty.setVisibility(View.VISIBLE);
                }
            }
        });
        return view;
    }
}
