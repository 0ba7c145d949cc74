/*
 * Handles a click in the dialog passed in. It records the remote at its index in shared
 * preferences, re-binds the fragment's list, closes the dialog and copies the details of
 * MoreRemotesFragment.selectedRemote into RemoteConfig. The selected remote's category, compared
 * without regard to case, decides which splash key is saved under "select_model". Each listener is
 * built with the fragment, the index of its remote in the static MoreRemotesFragment.remotes list
 * and the dialog it closes.
 */
package app.fenrivio;

import android.util.Log;
import android.view.View;

import materialdialog.ConfirmDialog;

import app.prefs.PrefKeys;

import app.util.RemoteConfig;

class CategoryClickListener implements View.OnClickListener {
     /**
      * Gives the activity used as the preferences context and holds the recyclerView and adapter
      * that are bound again on click.
      */
     final MoreRemotesFragment hostFragment;
     /**
      * Position in MoreRemotesFragment.remotes; it must be a valid index into that list when the
      * click arrives, or get throws.
      */
     final int index;
     /**
      * Closed after the preference writes and before the category branch runs.
      */
     final ConfirmDialog dialog;

    CategoryClickListener(MoreRemotesFragment hostFragment, int index, ConfirmDialog dialog) {
        this.hostFragment = hostFragment;
        this.index = index;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The index is stored as text under key "0", so index 3 is saved as "3".
        PrefKeys.setString(hostFragment.getActivity(), "0", String.valueOf(this.index));
        PrefKeys.setString(hostFragment.getActivity(), "0", String.valueOf(this.index));
        // The remote name and id are joined with no separator: name "Tv1" and id "42" give
        // "Tv142".
        PrefKeys.setString(hostFragment.getActivity(), "appname", MoreRemotesFragment.remotes.get(this.index).getRemote_name() + MoreRemotesFragment.remotes.get(this.index).getRemote_id());
        Log.d("TAG", "onClick: " + MoreRemotesFragment.remotes.get(this.index).getCompany_name());
        // Setting the adapter again makes the recycler view rebuild its rows from the fragment's
        // adapter.
        hostFragment.recyclerView.setAdapter(hostFragment.adapter);
        dialog.dismiss();
        // The branches read selectedRemote, not remotes.get(index), so that static field must
        // already point at a remote with a non-null category. Case is ignored, so "AC" or "Ac"
        // also takes this branch.
        if (MoreRemotesFragment.selectedRemote.getCatagory_name().equalsIgnoreCase("ac")) {
            // Each branch saves its category's splash key, then copies the same fields into
            // RemoteConfig: index as text, id, company, main name, file name, category and remote
            // name.
            PrefKeys.setString(hostFragment.getActivity(), "select_model", "acremotesplashACT");
            RemoteConfig.setIndex(String.valueOf(MoreRemotesFragment.selectedRemote.getIndex()));
            RemoteConfig.setRemoteId(MoreRemotesFragment.selectedRemote.getRemote_id());
            RemoteConfig.setCompanyName(MoreRemotesFragment.selectedRemote.getCompany_name());
            RemoteConfig.setMainName(MoreRemotesFragment.selectedRemote.getMain_name());
            RemoteConfig.setCompanyName(MoreRemotesFragment.selectedRemote.getCompany_name());
            RemoteConfig.setFilename(MoreRemotesFragment.selectedRemote.getFilename());
            RemoteConfig.setCategoryName(MoreRemotesFragment.selectedRemote.getCatagory_name());
            RemoteConfig.setRemoteName(MoreRemotesFragment.selectedRemote.getRemote_name());
        } else if (MoreRemotesFragment.selectedRemote.getCatagory_name().equalsIgnoreCase("tv")) {
            PrefKeys.setString(hostFragment.getActivity(), "select_model", "tvremotesplashACT");
            RemoteConfig.setIndex(String.valueOf(MoreRemotesFragment.selectedRemote.getIndex()));
            RemoteConfig.setRemoteId(MoreRemotesFragment.selectedRemote.getRemote_id());
            RemoteConfig.setCompanyName(MoreRemotesFragment.selectedRemote.getCompany_name());
            RemoteConfig.setMainName(MoreRemotesFragment.selectedRemote.getMain_name());
            RemoteConfig.setCompanyName(MoreRemotesFragment.selectedRemote.getCompany_name());
            RemoteConfig.setFilename(MoreRemotesFragment.selectedRemote.getFilename());
            RemoteConfig.setRemoteName(MoreRemotesFragment.selectedRemote.getRemote_name());
            RemoteConfig.setCategoryName(MoreRemotesFragment.selectedRemote.getCatagory_name());
            Log.d("tvremote", "teabreak-------1" + MoreRemotesFragment.selectedRemote.getIndex());
            Log.d("tvremote", "teabreak-------1" + MoreRemotesFragment.selectedRemote.getRemote_id());
            Log.d("tvremote", "teabreak-------1" + MoreRemotesFragment.selectedRemote.getCompany_name());
            Log.d("tvremote", "teabreak-------1" + MoreRemotesFragment.selectedRemote.getMain_name());
            Log.d("tvremote", "teabreak-------1" + MoreRemotesFragment.selectedRemote.getCompany_name());
            Log.d("tvremote", "teabreak-------1" + MoreRemotesFragment.selectedRemote.getFilename());
        } else if (MoreRemotesFragment.selectedRemote.getCatagory_name().equalsIgnoreCase("Projector")) {
            PrefKeys.setString(hostFragment.getActivity(), "select_model", "projremotesplashACT");
            RemoteConfig.setIndex(String.valueOf(MoreRemotesFragment.selectedRemote.getIndex()));
            RemoteConfig.setRemoteId(MoreRemotesFragment.selectedRemote.getRemote_id());
            RemoteConfig.setCompanyName(MoreRemotesFragment.selectedRemote.getCompany_name());
            RemoteConfig.setMainName(MoreRemotesFragment.selectedRemote.getMain_name());
            RemoteConfig.setCompanyName(MoreRemotesFragment.selectedRemote.getCompany_name());
            RemoteConfig.setFilename(MoreRemotesFragment.selectedRemote.getFilename());
            RemoteConfig.setCategoryName(MoreRemotesFragment.selectedRemote.getCatagory_name());
            RemoteConfig.setRemoteName(MoreRemotesFragment.selectedRemote.getRemote_name());
        } else if (MoreRemotesFragment.selectedRemote.getCatagory_name().equalsIgnoreCase("Set-top Box")) {
            PrefKeys.setString(hostFragment.getActivity(), "select_model", "stbremotesplashACT");
            RemoteConfig.setIndex(String.valueOf(MoreRemotesFragment.selectedRemote.getIndex()));
            RemoteConfig.setRemoteId(MoreRemotesFragment.selectedRemote.getRemote_id());
            RemoteConfig.setCompanyName(MoreRemotesFragment.selectedRemote.getCompany_name());
            RemoteConfig.setMainName(MoreRemotesFragment.selectedRemote.getMain_name());
            RemoteConfig.setCompanyName(MoreRemotesFragment.selectedRemote.getCompany_name());
            RemoteConfig.setFilename(MoreRemotesFragment.selectedRemote.getFilename());
            RemoteConfig.setCategoryName(MoreRemotesFragment.selectedRemote.getCatagory_name());
            RemoteConfig.setRemoteName(MoreRemotesFragment.selectedRemote.getRemote_name());
        } else if (MoreRemotesFragment.selectedRemote.getCatagory_name().equalsIgnoreCase("DVD Player")) {
            PrefKeys.setString(hostFragment.getActivity(), "select_model", "dvdremotesplashACT");
            RemoteConfig.setIndex(String.valueOf(MoreRemotesFragment.selectedRemote.getIndex()));
            RemoteConfig.setRemoteId(MoreRemotesFragment.selectedRemote.getRemote_id());
            RemoteConfig.setCompanyName(MoreRemotesFragment.selectedRemote.getCompany_name());
            RemoteConfig.setMainName(MoreRemotesFragment.selectedRemote.getMain_name());
            RemoteConfig.setCompanyName(MoreRemotesFragment.selectedRemote.getCompany_name());
            RemoteConfig.setFilename(MoreRemotesFragment.selectedRemote.getFilename());
            RemoteConfig.setCategoryName(MoreRemotesFragment.selectedRemote.getCatagory_name());
            RemoteConfig.setRemoteName(MoreRemotesFragment.selectedRemote.getRemote_name());
        } else if (MoreRemotesFragment.selectedRemote.getCatagory_name().equalsIgnoreCase("Camera")) {
            PrefKeys.setString(hostFragment.getActivity(), "select_model", "cameraremotesplashACT");
            RemoteConfig.setIndex(String.valueOf(MoreRemotesFragment.selectedRemote.getIndex()));
            RemoteConfig.setRemoteId(MoreRemotesFragment.selectedRemote.getRemote_id());
            RemoteConfig.setCompanyName(MoreRemotesFragment.selectedRemote.getCompany_name());
            RemoteConfig.setMainName(MoreRemotesFragment.selectedRemote.getMain_name());
            RemoteConfig.setCompanyName(MoreRemotesFragment.selectedRemote.getCompany_name());
            RemoteConfig.setFilename(MoreRemotesFragment.selectedRemote.getFilename());
            RemoteConfig.setCategoryName(MoreRemotesFragment.selectedRemote.getCatagory_name());
            RemoteConfig.setRemoteName(MoreRemotesFragment.selectedRemote.getRemote_name());
        } else if (MoreRemotesFragment.selectedRemote.getCatagory_name().equalsIgnoreCase("A/V Reciever")) {
            PrefKeys.setString(hostFragment.getActivity(), "select_model", "avremotesplashACT");
            RemoteConfig.setIndex(String.valueOf(MoreRemotesFragment.selectedRemote.getIndex()));
            RemoteConfig.setRemoteId(MoreRemotesFragment.selectedRemote.getRemote_id());
            RemoteConfig.setCompanyName(MoreRemotesFragment.selectedRemote.getCompany_name());
            RemoteConfig.setMainName(MoreRemotesFragment.selectedRemote.getMain_name());
            RemoteConfig.setCompanyName(MoreRemotesFragment.selectedRemote.getCompany_name());
            RemoteConfig.setFilename(MoreRemotesFragment.selectedRemote.getFilename());
            RemoteConfig.setCategoryName(MoreRemotesFragment.selectedRemote.getCatagory_name());
            RemoteConfig.setRemoteName(MoreRemotesFragment.selectedRemote.getRemote_name());
        } else if (MoreRemotesFragment.selectedRemote.getCatagory_name().equalsIgnoreCase("Fan")) {
            PrefKeys.setString(hostFragment.getActivity(), "select_model", "fanremotesplashACT");
            RemoteConfig.setIndex(String.valueOf(MoreRemotesFragment.selectedRemote.getIndex()));
            RemoteConfig.setRemoteId(MoreRemotesFragment.selectedRemote.getRemote_id());
            RemoteConfig.setCompanyName(MoreRemotesFragment.selectedRemote.getCompany_name());
            RemoteConfig.setMainName(MoreRemotesFragment.selectedRemote.getMain_name());
            RemoteConfig.setCompanyName(MoreRemotesFragment.selectedRemote.getCompany_name());
            RemoteConfig.setFilename(MoreRemotesFragment.selectedRemote.getFilename());
            RemoteConfig.setCategoryName(MoreRemotesFragment.selectedRemote.getCatagory_name());
            RemoteConfig.setRemoteName(MoreRemotesFragment.selectedRemote.getRemote_name());
        } else if (MoreRemotesFragment.selectedRemote.getCatagory_name().equalsIgnoreCase("Wifi Device")) {
            PrefKeys.setString(hostFragment.getActivity(), "select_model", "wifiremotesplashACT");
            RemoteConfig.setIndex(String.valueOf(MoreRemotesFragment.selectedRemote.getIndex()));
            RemoteConfig.setRemoteId(MoreRemotesFragment.selectedRemote.getRemote_id());
            RemoteConfig.setCompanyName(MoreRemotesFragment.selectedRemote.getCompany_name());
            RemoteConfig.setMainName(MoreRemotesFragment.selectedRemote.getMain_name());
            RemoteConfig.setCompanyName(MoreRemotesFragment.selectedRemote.getCompany_name());
            RemoteConfig.setFilename(MoreRemotesFragment.selectedRemote.getFilename());
            RemoteConfig.setCategoryName(MoreRemotesFragment.selectedRemote.getCatagory_name());
            RemoteConfig.setRemoteName(MoreRemotesFragment.selectedRemote.getRemote_name());
        }
    }
}
