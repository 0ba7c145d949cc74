/*
 * Stores lists of SaveRemoteModel in the app's default SharedPreferences, with each list kept
 * under one key as a single string. Saving encodes every model to JSON with Gson and joins the
 * pieces with a fixed separator; loading splits on that separator and decodes each piece again.
 * These entries live in a different file from the one PrefKeys.getPrefs opens, so a key with the
 * same name there holds a separate value.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ixsavo.control.universal.forall.tv.model.SaveRemoteModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

public class RemoteModelStore {
    private String lastKey = "";
    private final SharedPreferences prefs;

    public RemoteModelStore(Context context) {
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    // Throws a NullPointerException when str is null.
    public void requireNonNull(String str) {
        str.getClass();
    }

    /**
     * A missing key reads as "", which TextUtils.split turns into an empty array, so the result is
     * an empty list rather than null; a piece that is not valid JSON makes Gson throw.
     */
    public ArrayList<SaveRemoteModel> getRemoteModels(String str) {
        Gson gson = new Gson();
        ArrayList<String> stringList = getStringList(str);
        ArrayList<SaveRemoteModel> arrayList = new ArrayList<>();
        Iterator<String> it = stringList.iterator();
        while (it.hasNext()) {
            arrayList.add(gson.fromJson(it.next(), SaveRemoteModel.class));
        }
        return arrayList;
    }

    // The list is stored as a single string, entries joined by a separator.
    public ArrayList<String> getStringList(String str) {
        // No entry may contain the separator, because a JSON string holding it would be split into
        // several broken pieces on load.
        return new ArrayList<>(Arrays.asList((String[]) TextUtils.split(this.prefs.getString(str, ""), "‚‗‚")));
    }

    /**
     * Checks the key first, so a null key fails before any model is encoded.
     */
    public void saveRemoteModels(String str, ArrayList<SaveRemoteModel> arrayList) {
        requireNonNull(str);
        Gson gson = new Gson();
        ArrayList<String> arrayList2 = new ArrayList<>();
        Iterator<SaveRemoteModel> it = arrayList.iterator();
        while (it.hasNext()) {
            arrayList2.add(gson.toJson(it.next()));
        }
        saveStringList(str, arrayList2);
    }

    public void saveStringList(String str, ArrayList<String> arrayList) {
        requireNonNull(str);
        // apply updates the in-memory value at once and writes the file later; an empty list joins
        // to "", which reads back as an empty list.
        this.prefs.edit().putString(str, TextUtils.join("‚‗‚", (String[]) arrayList.toArray(new String[arrayList.size()]))).apply();
    }
    // The saved-remotes list under the names the remote screens use.
    public ArrayList<SaveRemoteModel> getList(String key) { return getRemoteModels(key); }
    public ArrayList<SaveRemoteModel> getSavedRemotes(String key) { return getRemoteModels(key); }
    public void putList(String key, ArrayList<SaveRemoteModel> list) { saveRemoteModels(key, list); }
    public void saveList(String key, ArrayList<SaveRemoteModel> list) { saveRemoteModels(key, list); }
    public void saveRemotes(String key, ArrayList<SaveRemoteModel> list) { saveRemoteModels(key, list); }
}
