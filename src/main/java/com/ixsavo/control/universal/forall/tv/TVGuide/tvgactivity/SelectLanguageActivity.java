/*
 * Lets the user pick one or more TV guide languages from a fixed list shown as a multiple-choice
 * list, with a select-all checkbox kept in step with the rows. onCreate builds the adapter,
 * restores an earlier choice saved in preferences as a Gson JSON string array, and wires the row
 * listener, while initViews wires the buttons. Pressing done collects the checked names in list
 * order and saves them with the provider position and id from the launching intent. It then opens
 * HomeScreen if the device reports a consumer IR emitter, or otherwise opens SelectRemoteActivity
 * after updating the app-state flags.
 */
package com.ixsavo.control.universal.forall.tv.TVGuide.tvgactivity;

import android.app.ListActivity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixsavo.control.universal.forall.tv.R;
import app.prefs.Prefs;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.remote.SelectRemoteActivity;
import app.util.AppState;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class SelectLanguageActivity extends ListActivity implements View.OnClickListener {
    ImageView doneButton,backButton;
    Gson gson;
 CheckBox selectAllCheckBox;
  /**
   * Row positions in the list equal indexes in this array, so checked positions map straight to
   * names, and this order sets the order saved in the JSON.
   */
  String[] languages = {
            "English",
            "Hindi",
            "Bengali",
            "Telugu",
            "Malayalam",
            "Tamil",
            "Kannada",
            "Urdu",
            "Marathi",
            "Gujarati",
            "Odia"};


  /**
   * Walks every row and counts positions marked true in the sparse array, where positions absent
   * from it read as false; the row listener compares this with the row count.
   */
  private int getCheckedCount() {
        SparseBooleanArray checkedItems = getListView().getCheckedItemPositions();
        int count = getListView().getCount();
        int checkedCount = 0;

        for (int i = 0; i < count; i++)
            if (checkedItems.get(i)) checkedCount++;

        return checkedCount;
    }

    private void initViews() {
        Intent intent = getIntent();
        if (intent != null){
          intent.getStringExtra("FromWhere");
        }
        doneButton = findViewById(R.id.iv_done);
        backButton = findViewById(R.id.toolbar_back);
        gson = new Gson();
        selectAllCheckBox = findViewById(R.id.chkAll);
        doneButton.setOnClickListener(this);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelectLanguageActivity.this.finish();
            }
        });
        // Copies the box's new state onto every row, so one click checks all eleven languages or
        // clears them all.
        selectAllCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckBox cb = (CheckBox) view;
                int count = getListView().getCount();
                for (int i = 0; i < count; i++) {
                    getListView().setItemChecked(i,cb.isChecked());
                }
            }
        });

    }

    @Override
    public void onClick(View view) {

        // Checked positions are turned back into names; for example rows 0 and 2 checked give
        // ["English","Bengali"] once passed through Gson.
        SparseBooleanArray checkItem = getListView().getCheckedItemPositions();
        int count = getListView().getCount();
        ArrayList<String> fruits = new ArrayList<>();
        for (int i = 0 ; i <count; i++)
        {
            if(checkItem.get(i)) {
                fruits.add(languages[i]);
            }
        }
        String fruitsString = gson.toJson(fruits);

        Log.e("fruitsString", "onClick: fruitsString ==> " +fruitsString );
        // With an IR emitter at least one language must be chosen before anything is saved;
        // without one the selection is saved even when empty, which stores "[]".
        if(Boolean.valueOf(getPackageManager().hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR))) {
            // Success! There's an IR emitter.
            if(fruits.size() >0){
                // Integer.parseInt throws if "provider_pos" or "provide_id" is missing or not
                // numeric, so the caller must send both as numeric strings.
                Prefs.putInt(SelectLanguageActivity.this, Prefs.providerPosKey, Integer.parseInt(getIntent().getStringExtra("provider_pos")));
                Prefs.putInt(SelectLanguageActivity.this, Prefs.providerIdKey, Integer.parseInt(getIntent().getStringExtra("provide_id")));
                Prefs.putString(SelectLanguageActivity.this, "selected_language", fruitsString );
                startActivity(new Intent(SelectLanguageActivity.this, HomeScreen.class));
                finish();
            }
            else{
                Toast.makeText(SelectLanguageActivity.this, "Please Select Any One Language", Toast.LENGTH_SHORT).show();
            }
        } else {

            Prefs.putInt(SelectLanguageActivity.this, Prefs.providerPosKey, Integer.parseInt(getIntent().getStringExtra("provider_pos")));
            Prefs.putInt(SelectLanguageActivity.this, Prefs.providerIdKey, Integer.parseInt(getIntent().getStringExtra("provide_id")));
            Prefs.putString(SelectLanguageActivity.this, "selected_language", fruitsString );
            AppState.isFirstRun = false;
            AppState.showInApp = true;
            finish();
            Intent intent = new Intent(SelectLanguageActivity.this, SelectRemoteActivity.class);
            intent.putExtra("show_in_app", true);
            startActivity(intent);
        }


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_language);
        initViews();
        // Rows of simple_list_item_multiple_choice are checkable, and their checked state is held
        // by the ListView, which is what getCheckedItemPositions reads.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_multiple_choice, languages);
        getListView().setAdapter(adapter);


        // The saved JSON is parsed back into a list of strings; select-all is ticked only when the
        // saved count equals the array length, and each language found in the list has its row
        // checked.
        if (Prefs.hasKey(this, "selected_language")) {
            String json = Prefs.getString(SelectLanguageActivity.this, "selected_language");
            Type type = new TypeToken<ArrayList<String>>(){}.getType();
            Log.e("json", "onCreate: json ==>" +json );
            ArrayList<String> fruitsArrayList = new ArrayList<>();
            fruitsArrayList = gson.fromJson(json, type);
            if (fruitsArrayList.size()==languages.length){
                selectAllCheckBox.setChecked(true);
            }

            for (int i = 0; i < languages.length; i++) {
                 if (fruitsArrayList.contains(languages[i])) {
                     Log.e("INIF", "onCreate: in if");
                     getListView().setItemChecked(i,true);
                }
            }

        }

        // Each row click recomputes whether every row is checked, so select-all unticks as soon as
        // one row is cleared and ticks again when the last one is checked.
        AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                CheckBox cb = (CheckBox)findViewById(R.id.chkAll);
                int getCount =  getCheckedCount();
                int listviewCount =  getListView().getCount();
                if(listviewCount == getCount) {
                    cb.setChecked(true);
                }else{
                    cb.setChecked(false);
                }
            }};
        getListView().setOnItemClickListener(listener);
    }
}
