/*
 * Multi-choice list screen where the user picks TV-guide languages from a fixed set of eleven
 * names. The checked names are saved as a JSON array under the preference key "selected_language".
 * onCreate reads that key back to re-check rows, and onBackPressed requires it before letting the
 * user leave. The select-all checkbox, row clicks and the done button's enabled state and tint are
 * kept in step through getCheckedCount.
 */
package com.ixsavo.control.universal.forall.tv.aaKhichdi.TVGuide.tvgactivity;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixsavo.control.universal.forall.tv.utilities.AppUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import billing.AdUtils;

import connection.PrefsHelper;

import resources.ColorRes;
import resources.IdRes;
import resources.LayoutRes;
import resources.StringRes;

import locale.ContextWrapper;

public class SelectLanguageActivity extends ListActivity implements View.OnClickListener {

    Button doneButton;
    ImageView doneImage, backImage;
    CheckBox selectAllCheckBox;
    /**
     * Order matters: list positions index this array when saving, and saved names are matched back
     * to positions when loading.
     */
    String[] languages = {"English", "Hindi", "Bengali", "Telugu", "Malayalam", "Tamil", "Kannada", "Urdu", "Marathi", "Gujarati", "Odia"};
    String fromWhere;
    Gson gson;
    private final String tag = SelectLanguageActivity.class.getSimpleName();

    /**
     * Counts checked rows by probing each position in the list's checked-position map; e.g. with
     * rows 0 and 3 checked it returns 2.
     */
    private int getCheckedCount() {
        ListView list = getListView();
        SparseBooleanArray checked = list.getCheckedItemPositions();
        int checkedCount = 0;
        int listLength = list.getCount();
        for (int i = 0; i < listLength; i++) {
            if (checked.get(i)) {
                checkedCount += 1;
            }
        }
        return checkedCount;
    }

    private void initViews() {
        Intent intent = getIntent();
        if (intent != null) {
            fromWhere = intent.getStringExtra("FromWhere");
        }
        doneImage = findViewById(IdRes.iv_done);
        doneButton = findViewById(IdRes.btnDone);
        backImage = findViewById(IdRes.toolbar_back);
        gson = new Gson();
        selectAllCheckBox = findViewById(IdRes.chkAll);

        // The done image and the done button share onClick, which saves the selection.
        doneImage.setOnClickListener(this);
        doneButton.setOnClickListener(this);
        backImage.setOnClickListener(this::onBackClicked);
        selectAllCheckBox.setOnClickListener(this::onSelectAllClicked);
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void onSelectAllClicked(View view) {
        CheckBox view1 = (CheckBox) view;
        // Checking select-all enables the done button with the primary tint. Unchecking it
        // disables the button with grey, because every row is then cleared.
        doneButton.setEnabled(view1.isChecked());
        if (view1.isChecked()) {
            doneButton.setBackgroundTintList(ContextCompat.getColorStateList(this, ColorRes.colorPrimary));
        } else {
            doneButton.setBackgroundTintList(ContextCompat.getColorStateList(this, ColorRes.grey_300));
        }
        ListView list = getListView();
        int listLength = list.getCount();
        for (int i = 0; i < listLength; i++) {
            // Sets every row to the checkbox state, so all 11 become checked or all become
            // cleared.
            list.setItemChecked(i, ((CheckBox) view).isChecked());
        }
    }

    private void onPremiumAdClicked(View view) {
        AppUtils.openPremium(this);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        String language = ContextWrapper.getLanguage(newBase);
        super.attachBaseContext(AppUtils.applyLanguage(newBase, language));
    }

    @Override
    public void onBackPressed() {
        // Leaving is allowed only once a selection has been saved. Until then a toast asks the
        // user to save the pending selection or to pick a language.
        if (PrefsHelper.contains(SelectLanguageActivity.this, "selected_language")) {
            finish();
        } else {
            if (getCheckedCount() > 0) {
                Toast.makeText(this, getString(StringRes.please_save_selected_language), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, getString(StringRes.please_select_any_one_language), Toast.LENGTH_SHORT).show();

            }
        }
    }

    @Override
    public void onClick(View v) {
        // Disables the tapped control right away to block repeat taps while saving.
        v.setEnabled(false);
        v.setBackgroundTintList(ContextCompat.getColorStateList(this, ColorRes.grey_300));

        Log.i(tag, "onClick");
        SparseBooleanArray checked = getListView().getCheckedItemPositions();
        int listLength = getListView().getCount();
        List<String> fruits = new ArrayList<>();
        // Maps checked positions to names; e.g. positions 1 and 5 give ["Hindi","Tamil"] once Gson
        // serialises the list.
        for (int i = 0; i < listLength; i++) {
            if (checked.get(i)) {
                fruits.add(languages[i]);
            }

        }
        String fruitsString = gson.toJson(fruits);
        Log.e("fruitsString", "onClick: fruitsString ==> " + fruitsString);
        Log.i(tag, "fruitsString: " + fruitsString);
        // Only a non-empty selection is stored and returned to the caller as RESULT_OK; an empty
        // one shows a toast instead.
        if (fruits.size() > 0) {
            PrefsHelper.putString(this, "selected_language", fruitsString);
            setResult(RESULT_OK, new Intent());
            finish();

        } else {
            Toast.makeText(this, getString(StringRes.please_select_any_one_language), Toast.LENGTH_SHORT).show();

        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_select_language);

        // The premium banner is wired here, and onResume hides it when ads are not needed.
        findViewById(IdRes.ll_premium_ad).setOnClickListener(this::onPremiumAdClicked);


        // initViews must run before the saved selection is restored, because that step uses gson,
        // doneButton and selectAllCheckBox.
        initViews();
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, LayoutRes.simple_list_multi_choice, languages);
        getListView().setAdapter(adapter);

        Log.e(tag, "onCreate: isNeedToAdShow ==> " + AdUtils.isAdNeeded());

        AdUtils.isAdNeeded();


        boolean selectedLanguage = PrefsHelper.contains(this, "selected_language");
        if (selectedLanguage) {
            doneButton.setBackgroundTintList(ContextCompat.getColorStateList(this, ColorRes.colorPrimary));
            String selected_languages = PrefsHelper.getString(this, "selected_language");
            Type type = new TypeToken<ArrayList<String>>() {
            }.getType();
            Log.e("json", "onCreate: json ==>" + selected_languages);
            List<String> strings = new ArrayList<>();
            strings = gson.fromJson(selected_languages, type);
            // When all eleven names are saved, select-all is shown checked.
            if (strings.size() == languages.length) {
                selectAllCheckBox.setChecked(true);
            }

            // Restores checks by name, so a saved name that is not in the array checks no row.
            for (int i = 0; i < languages.length; i++) {

                if (strings.contains(languages[i])) {
                    Log.e("INIF", "onCreate: in if");
                    getListView().setItemChecked(i, true);
                }
            }
        } else {
            doneButton.setBackgroundTintList(ContextCompat.getColorStateList(this, ColorRes.grey_300));
            // With nothing saved, the done button starts disabled until a row is checked.
            doneButton.setEnabled(false);
        }
        getListView().setOnItemClickListener(this::onItemClicked);


    }

    /**
     * After each row tap, recounts the checks to toggle the done button, and checks select-all
     * only when every row is checked.
     */
    private void onItemClicked(AdapterView adapterView, View view, int i, long l) {
        CheckBox checkBox = findViewById(IdRes.chkAll);
        int checkedItems = getCheckedCount();
        doneButton.setEnabled(checkedItems > 0);
        if (checkedItems > 0) {
            doneButton.setBackgroundTintList(ContextCompat.getColorStateList(this, ColorRes.colorPrimary));
        } else {
            doneButton.setBackgroundTintList(ContextCompat.getColorStateList(this, ColorRes.grey_300));
        }
        checkBox.setChecked(getListView().getCount() == checkedItems);
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (!AdUtils.isAdNeeded()) {
            // INVISIBLE hides the banner but keeps its layout space.
            findViewById(IdRes.ll_premium_ad).setVisibility(View.INVISIBLE);

        }
    }
}
