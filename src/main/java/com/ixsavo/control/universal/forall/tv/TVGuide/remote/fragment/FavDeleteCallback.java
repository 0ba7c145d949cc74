/*
 * Handles the Retrofit reply for one row of the remote list. A success code removes the row at the
 * stored position and switches between the list and empty layouts, while other codes and HTTP
 * errors show a toast. A failed call can offer a Retry dialog that calls the adapter's loadRemote
 * again with the same position.
 */
package com.ixsavo.control.universal.forall.tv.TVGuide.remote.fragment;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.ixsavo.control.universal.forall.tv.R;
import com.ixsavo.control.universal.forall.tv.FavoriteItem;
import com.ixsavo.control.universal.forall.tv.Prefs;
import com.ixsavo.control.universal.forall.tv.activity.RemoteConfig;
import com.ixsavo.control.universal.forall.tv.model.FavDataResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class FavDeleteCallback implements Callback<FavDataResponse> {
    final More_rmts_Fragment.RemoteListAdapter adapter;
    final int position;

    FavDeleteCallback(More_rmts_Fragment.RemoteListAdapter remoteAdapter, int index) {
        adapter = remoteAdapter;
        position = index;
    }

    @Override
    public void onResponse(Call<FavDataResponse> call, Response<FavDataResponse> response) {
        // The bar is hidden before any branch runs, so the shared static progress bar disappears
        // for a success, an error code or an exception alike.
        More_rmts_Fragment.progressBar.setVisibility(View.GONE);
        try {
            if (response.isSuccessful()) {
                // Only a response code of "1", compared ignoring case, removes the row; any other
                // code shows the body's message as a toast.
                if (response.body().getResponseCode().equalsIgnoreCase("1")) {

                    Log.d("REMOTEDATA", "onResponse: " + response.body().getData().size());
                    // Compares the stored "appname" with the prefix plus suffix of the row being
                    // removed; when they match, the saved selection prefs and RemoteConfig's
                    // selected remote are emptied before the row goes.
                    if (Prefs.getString(adapter.fragment.o(), "appname").toString().equalsIgnoreCase(((FavoriteItem) adapter.remotes.get(position)).getAppNamePrefix() + ((FavoriteItem) adapter.remotes.get(position)).getAppNameSuffix())) {
                        Log.d("REMOTEDATA", "onResponse: ---");
                        Prefs.putString(adapter.fragment.o(), "0", "");
                        Prefs.putString(adapter.fragment.o(), "0", "");
                        Prefs.putString(adapter.fragment.o(), "appname", "");
                        RemoteConfig.setSelectedRemote("");

                        // Removal comes before the adapter is set again, so the recycler rebinds
                        // without the row; both branches do this.
                        adapter.remotes.remove(position);
                        adapter.fragment.recyclerView.setAdapter(adapter.fragment.adapter);
                    } else {
                        adapter.remotes.remove(position);
                        adapter.fragment.recyclerView.setAdapter(adapter.fragment.adapter);
                    }
                    // If the list is empty after removal, the no-remote layout is shown and
                    // adapter.e() is called; otherwise the list layout stays visible.
                    if (adapter.remotes.size() != 0) {
                        adapter.fragment.yesRemoteLayout.setVisibility(View.VISIBLE);
                        adapter.fragment.noRemoteLayout.setVisibility(View.GONE);
                    } else {
                        adapter.fragment.yesRemoteLayout.setVisibility(View.GONE);
                        adapter.fragment.noRemoteLayout.setVisibility(View.VISIBLE);
                        adapter.e();
                    }


                } else {
                    Toast.makeText(adapter.context, response.body().getResponseMessage(), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(adapter.context, "Something went wrong!!", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("EXCEPTION", "onResponse: " + e.getLocalizedMessage());
            More_rmts_Fragment.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailure(Call<FavDataResponse> call, Throwable t) {
        More_rmts_Fragment.progressBar.setVisibility(View.GONE);
        Log.d("FAILURE", "onFailure: " + t.getLocalizedMessage());
        Log.d("FAILURE", "onFailure: " + t.getMessage());
        Log.d("FAILURE", "onFailure: " + t.getStackTrace());
        // Returns before building a dialog when the fragment's o() gives null.
        if (adapter.fragment.o() == null) {
            return;
        }

        // The choice rests on case-sensitive text in t.toString(): a message containing "connect
        // timed out" or "timeout" gets the time-out dialog, and anything else gets the
        // slow-connection one.
        if (t.toString().contains("connect timed out") || t.toString().contains("timeout")) {
            final android.app.AlertDialog alertDialog = new android.app.AlertDialog.Builder(adapter.context).create();
            alertDialog.setTitle(adapter.fragment.a(R.string.time_out));
            alertDialog.setMessage(adapter.fragment.a(R.string.connect_time_out));
            // Neither dialog can be cancelled, so Retry is the only way to close it.
            alertDialog.setCancelable(false);
            alertDialog.setButton(adapter.fragment.a(R.string.retry), new RetryTimeoutListener(FavDeleteCallback.this));
            alertDialog.show();
        } else {
            // This branch also checks context for null.
            if (adapter.context != null) {
                final android.app.AlertDialog alertDialog = new android.app.AlertDialog.Builder(adapter.context).create();
                alertDialog.setTitle(adapter.fragment.a(R.string.internet_connection));
                alertDialog.setMessage(adapter.fragment.a(R.string.slow_connect));
                alertDialog.setCancelable(false);
                alertDialog.setButton(adapter.fragment.a(R.string.retry), new RetryConnectListener(FavDeleteCallback.this));
                alertDialog.show();
            }
        }
    }
}
