/*
 * Runs an infrared remote screen for a set-top box. onCreate checks the install, builds the
 * layout, sets up a transmitter and encoder for the detected transmitter type, loads help data (a
 * JSON map from button key to code) and shows or hides controls according to missing, zero or
 * empty entries. Each button press looks up its view tag in that JSON. When a "type" key exists,
 * the value is an integer command turned into an RC5, RC6 or NEC pattern; otherwise it is a raw
 * comma list or a Pronto string. Either way the pattern is encoded and sent. Shortcut creation
 * packs the remote's details and help data into an intent that relaunches this same activity.
 */
package com.ixsavo.control.universal.forall.tv.core.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.obd.infrared.patterns.PatternType;
import com.obd.infrared.transmit.TransmitterType;
import com.ixsavo.control.universal.forall.tv.ColorResources;
import com.ixsavo.control.universal.forall.tv.LayoutRes;
import com.ixsavo.control.universal.forall.tv.StringResourceIds;
import com.ixsavo.control.universal.forall.tv.ViewIds;
import com.ixsavo.control.universal.forall.tv.adLoading.BannerAdLoader;
import com.ixsavo.control.universal.forall.tv.adLoading.NetworkAdLoader;
import com.ixsavo.control.universal.forall.tv.initialflow.activity.SplashActivity;
import com.ixsavo.control.universal.forall.tv.model.SaveRemoteModel;
import com.ixsavo.control.universal.forall.tv.utilities.BackBaseActivity;
import com.ixsavo.control.universal.forall.tv.utilities.NDKHelper;

import app.dialogs.ExitDialog;

import app.fenrivio.MoreRemotesFragment;

import app.lang.ClickListener;

import app.prefs.RemoteModelStore;

import app.remoteconfig.RemoteConfigManager;

import em.s_2;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import transmitter.IrTransmitter;

import encoder.IrEncoder;
import encoder.PatternData;

import signal.IrSignal;

import protocol.IrPattern;

import locale.LocaleHelper;

import util.AppHelper;
import util.UiUtils;

import common.ActionCallback;
import common.AppData;
import common.BackPressHandler;
import common.RemoteConfig;
import common.ShortcutBuilder;
import common.ShortcutInit;

import org.json.JSONException;
import org.json.JSONObject;

import static android.view.View.GONE;
import static android.view.View.INVISIBLE;

/**
 * All send paths read helpData, which is only filled by parseHelpData in onCreate. If it stays
 * null, every button handler throws inside its own try block, logs the error and sends nothing.
 */
public class STBREMOTEActivity extends BackBaseActivity {

    Vibrator vibrator;
    TextView remoteNotWorkingText;

    private FirebaseAnalytics analytics;
    private IrTransmitter irTransmitter;
    IrEncoder irEncoder;
    private BackPressHandler backPressHandler;
    public boolean initialized = false;
    /**
     * Keys are button tags such as "mute" or "up", plus "type", "freq" and "extra". With "type"
     * present the button values are ints and 0 means no code; without it they are pattern strings
     * and "" means no code.
     */
    JSONObject helpData = null;
    Boolean falseValue = false;
    boolean shortcutMode=false;
    FrameLayout collapseAdLayout;
    RemoteModelStore adHelper;
    boolean adShown = false;
    SaveRemoteModel remoteModel;
    String remoteId;
    int index;
    /**
     * Set only by sendCodeByType; raw-pattern sends leave it unchanged.
     */
    IrPattern currentSignal;
    ArrayList extraItems = new ArrayList();
    /**
     * Defaults to "" so the equalsIgnoreCase check in onCreate works on a normal launch that has
     * no "isShortCut" extra.
     */
    String shortcutFlag = "";

    LinearLayout extraButtonLayout;
    ImageView powerButton;
    ImageView menuButton;
    ImageView muteButton;
    ImageView extraButton;
    ImageView indexButton;
    ImageView backButton;
    TextView switchButton;
    RelativeLayout arrowControl;
    TextView headerText;

    /**
     * Places the collapsible banner into collapseAdLayout under the "collap_banner_all" key, so
     * onCreate must look that layout up first.
     */
    private void loadCollapsibleBanner() {

        String remoteCategory = "collap_banner_all";

        boolean isStripeAd = true;

        BannerAdLoader.showBanner(com.ixsavo.control.universal.forall.tv.core.activity.STBREMOTEActivity.this,

                collapseAdLayout,

                remoteCategory,

                isStripeAd);
    }

    /**
     * Follow-up passed to the interstitial loader; once the ad step is done it sends the user
     * home. The null return only satisfies the declared return type.
     */
    private s_2 finishAfterAd(){
        AppHelper.redirectToHome(com.ixsavo.control.universal.forall.tv.core.activity.STBREMOTEActivity.this);
        return null;
    }

    /**
     * Uses the "inter_all" placement and the remote-config inter-all setting, with finishAfterAd
     * as the step that runs afterwards. showExitDialog uses this as its confirming action.
     */
    private s_2 showInterstitialAd(){
        NetworkAdLoader.showInterstitialIfOnline(this, "inter_all", RemoteConfigManager.AdConfigInstance.getConfig().getInitialFlowAds().getInterAll(),this::finishAfterAd);
        return null;
    }

    private void openMainMenu(View v){
        startActivity(new Intent(getApplicationContext(), com.ixsavo.control.universal.forall.tv.core.activity.MainMenuActivity.class));
    }

    private void onShortcutConfirmed(DialogInterface dialog, int which){
        createShortcut();
    }

    /**
     * Attached to the switch button in onCreate. The confirming handler ends in createShortcut and
     * the other one just dismisses the dialog.
     */
    private void showShortcutDialog(View v){
        androidx.appcompat.app.b_2.a_2 alertDialog = new androidx.appcompat.app.b_2.a_2(com.ixsavo.control.universal.forall.tv.core.activity.STBREMOTEActivity.this);

        alertDialog.setTitle(getString(StringResourceIds.shortcut));
        alertDialog.f(getString(StringResourceIds.are_you_sure_want_to_create_shortcut));

        alertDialog.l(getString(StringResourceIds.yes), this::onShortcutConfirmed);
        alertDialog.g(getString(StringResourceIds.no), (dialog, which) -> dialog.dismiss());
        alertDialog.o();
    }

    private void onExitClick(View v){
        showExitDialog();
    }

    private void onExtraClick(View v){
        showExtraDialog();
    }

    /**
     * Prefers the in-memory AppData.helpDataJson. Otherwise it parses the "help_data" extra, which
     * createShortcut writes as the JSON text of helpData so that a home-screen launch can restore
     * the codes. A parse failure is logged and leaves helpData unchanged, which is null on the
     * first call.
     */
    private void parseHelpData(){
        try {
            if (AppData.helpDataJson != null) {
                helpData = AppData.helpDataJson;
            } else {
                helpData = new JSONObject(getIntent().getStringExtra("help_data"));
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Backs the extra-buttons grid. Each cell's label text is both what the user sees and the key
     * looked up in helpData.
     */
    public class ExtraButtonAdapter extends BaseAdapter{

        ArrayList items;

        public ExtraButtonAdapter(ArrayList items){
            this.items = items;
        }

        private class ExtraViewHolder{
            TextView label;
            public ExtraViewHolder(View root){
                label=root.findViewById(ViewIds.txt_name);
            }
        }

        /**
         * Sends only when the label's key exists with a non-empty value. The integer form is used
         * when "type" is present and the raw string form otherwise, matching onClick.
         */
        private void onItemClick(ExtraViewHolder holder, View v){
            AppData.onRemoteButtonPressed(STBREMOTEActivity.this);
            try{
                if(helpData.has(holder.label.getText().toString())&&!helpData.getString(holder.label.getText().toString()).equalsIgnoreCase("")){
                    vibrator.vibrate(100);
                    AppHelper.playTickSound(com.ixsavo.control.universal.forall.tv.core.activity.STBREMOTEActivity.this);
                    if(helpData.has("type"))
                        sendCodeByType(helpData.getInt(holder.label.getText().toString()));
                    else
                        sendRawPattern(helpData.getString(holder.label.getText().toString()));
                }
            }catch(Exception e){
                e.printStackTrace();
            }
        }

        @Override
        public int getCount(){
            return items.size();
        }
        @Override
        public Object getItem(int position){
            return items.get(position);
        }
        @Override
        public long getItemId(int position){
            return 0L;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent){
            ExtraViewHolder holder;
            if(convertView==null){
                convertView=getLayoutInflater().inflate(LayoutRes.extra_grid_item,parent,false);
                holder=new ExtraViewHolder(convertView);
                convertView.setTag(holder);
            }
            else
                holder=(ExtraViewHolder)convertView.getTag();
            holder.label.setText((CharSequence)items.get(position));

            final ExtraViewHolder clicked = holder;
            holder.label.setOnClickListener(v -> onItemClick(clicked, v));
            return convertView;
        }
    }

    /**
     * Builds a new list on every call from the "extra" value. For example "Red,Blue,Info" gives
     * three cells and a value without a comma gives one. Entries are not trimmed, so "Red, Blue"
     * yields " Blue", which must then match a helpData key exactly. A missing or empty "extra", or
     * a null helpData, gives an empty grid.
     */
    public void showExtraDialog(){
        final Dialog dialog=new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(LayoutRes.extra_dialog);
        // The transparent window background lets only the layout's own drawing show, without the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        GridView gridView=dialog.findViewById(ViewIds.gridview);

        // This local list shadows the extraItems field; the field is not filled here.
        ArrayList extraItems=new ArrayList ();
        try{
            if(helpData!=null) {
                if (helpData.has("extra") && !helpData.getString("extra").equalsIgnoreCase("")) {

                    String extra=helpData.getString("extra");
                    if(extra.contains(",")){
                        String[]extras=extra.split(",");
                        extraItems.clear();
                        Collections.addAll(extraItems, extras);
                    }
                    else{
                        extraItems.clear();
                        extraItems.add(extra);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ExtraButtonAdapter adapter=new ExtraButtonAdapter(extraItems);
        gridView.setAdapter(adapter);
        dialog.show();
    }

    /**
     * Matches "rc5" and "rc6" case-insensitively and builds them with helpData's "freq". Any other
     * "type" value falls through to NEC with a first argument of 32. Each branch stores the
     * pattern in currentSignal, wraps it as a Cycles pattern, encodes it for the detected
     * transmitter type, logs it and transmits it. A missing "freq" or "type" throws JSONException,
     * which is logged, and nothing is sent.
     */
    public void sendCodeByType(int code) {
        try{
            if(helpData.getString("type").equalsIgnoreCase("rc5")){
                IrPattern signal = IrPattern.IrPatternRc5Factory.create(helpData.getInt("freq"), code);
                currentSignal = signal;
                PatternData patternData = new PatternData(PatternType.Cycles, signal.frequency, signal.pattern);
                IrSignal irSignal = irEncoder.encode(patternData);
                AppData.logSignal(com.ixsavo.control.universal.forall.tv.core.activity.STBREMOTEActivity.this, irSignal.toString());
                irTransmitter.transmit(irSignal);
            }
            else if(helpData.getString("type").equalsIgnoreCase("rc6")){
                IrPattern signal = IrPattern.IrPatternRc6Factory.create(helpData.getInt("freq"), code);
                currentSignal = signal;
                PatternData patternData = new PatternData(PatternType.Cycles, signal.frequency, signal.pattern);
                IrSignal irSignal = irEncoder.encode(patternData);
                AppData.logSignal(com.ixsavo.control.universal.forall.tv.core.activity.STBREMOTEActivity.this, irSignal.toString());
                irTransmitter.transmit(irSignal);
            }
            else{
                IrPattern signal = IrPattern.IrPatternNecFactory.create(32, code);
                currentSignal = signal;
                PatternData patternData = new PatternData(PatternType.Cycles, signal.frequency, signal.pattern);
                IrSignal irSignal = irEncoder.encode(patternData);
                AppData.logSignal(com.ixsavo.control.universal.forall.tv.core.activity.STBREMOTEActivity.this, irSignal.toString());
                irTransmitter.transmit(irSignal);
            }
            return;

        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The first comma field is the frequency and the rest are the pattern values. For example
     * "38000,342,171,21" gives frequency 38000 and rawPattern {342,171,21}. Text starting with
     * "0000 " is treated as Pronto and converted to this raw form first.
     */
    public void sendRawPattern(String pattern){
        try{
            int frequency=0;
            if(pattern.startsWith("0000 ")){
                pattern = AppData.convertProntoToRaw(pattern);
            }
            // Fields are not trimmed, so "38000, 342" fails in parseInt on " 342". Any non-numeric
            // field, or an empty string, throws NumberFormatException, which is logged, and
            // nothing is transmitted.
            String []arr = pattern.split(",");
            List list = new ArrayList();
            for(int i=0; i<arr.length; i++){
                if(i==0){
                    frequency=Integer.parseInt(arr[i]);
                }
                else{
                    list.add(arr[i]);
                }
            }

            String[]patternArr=(String[])list.toArray(new String[list.size()]);

            int[]rawPattern=new int[patternArr.length];
            for(int i=0;i<patternArr.length;i++){
                rawPattern[i]= Integer.parseInt(patternArr[i]);
            }
            PatternData patternData = new PatternData(PatternType.Cycles, frequency, rawPattern);
            IrSignal irSignal = irEncoder.encode(patternData);

            AppData.logSignal(this, irSignal.toString());
            irTransmitter.transmit(irSignal);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Uses MainActivity.savedRemote when set and MoreRemotesFragment.selectedRemote otherwise.
     * Both launch intents carry the same extras that onCreate reads back. "isShortCut"="true"
     * hides the plus button, "filespace"="shortcut_home" makes back finish the screen, and
     * "help_data" restores the codes.
     */
    private void createShortcut() {
        if (MainActivity.savedRemote != null) {
            remoteModel = MainActivity.savedRemote;
        } else {
            remoteModel = MoreRemotesFragment.selectedRemote;
        }

        // Resolves the "stb" drawable by name for the shortcut icon, for both the legacy and the
        // pinned path.
        int file2 = getResources().getIdentifier("stb", "drawable", getApplicationContext().getPackageName());
        // Before API 26 the shortcut is requested through the launcher's INSTALL_SHORTCUT
        // broadcast; from API 26 it uses ShortcutManager pinning.
        if (Build.VERSION.SDK_INT < 26) {

            Intent intent2 = new Intent(this, com.ixsavo.control.universal.forall.tv.core.activity.STBREMOTEActivity.class);
            intent2.putExtra("index", remoteModel.getIndex());
            intent2.putExtra("remote", remoteModel.getRemote_id());
            intent2.putExtra("remote_name", remoteModel.getRemote_name());
            intent2.putExtra("main", remoteModel.getCompany_name());
            // Note that the "main" extra holds getCompany_name and "Company" holds getMain_name.
            // onCreate uses "Company" for analytics.
            intent2.putExtra("Company", remoteModel.getMain_name());
            intent2.putExtra("file", remoteModel.getFilename());
            intent2.putExtra("filespace", "shortcut_home");
            intent2.putExtra("isShortCut", "true");
            intent2.putExtra("help_data", "" + helpData);

             Intent addIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
            addIntent.putExtra("android.intent.extra.shortcut.INTENT", intent2);
            addIntent.putExtra("android.intent.extra.shortcut.NAME", remoteModel.getRemote_name());
            // Asks the launcher not to add a second icon if an identical shortcut already exists.
            addIntent.putExtra("duplicate", false);
            addIntent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", Intent.ShortcutIconResource.fromContext(this, file2));

            sendBroadcast(addIntent);
            Toast.makeText(this, getString(StringResourceIds.shortcut_create_successfully), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(this, com.ixsavo.control.universal.forall.tv.core.activity.STBREMOTEActivity.class);
        // ShortcutInfo requires its intent to have an action, so one is set on this path only.
        intent.setAction(Intent.ACTION_CREATE_SHORTCUT);
        intent.putExtra("index", remoteModel.getIndex());
        intent.putExtra("remote", remoteModel.getRemote_id());
        intent.putExtra("remote_name", remoteModel.getRemote_name());
        intent.putExtra("main", remoteModel.getCompany_name());
        intent.putExtra("Company", remoteModel.getMain_name());
        intent.putExtra("file", remoteModel.getFilename());
        intent.putExtra("filespace", "shortcut_home");
        intent.putExtra("isShortCut", "true");
        intent.putExtra("help_data", "" + helpData);
        ShortcutManager shortcutManager = getSystemService(ShortcutManager.class);
        // When pinning is unsupported, nothing is created and only a console line is printed, with
        // no toast. On the supported path the toast appears right after the request, before the
        // user confirms the system prompt.
        if (shortcutManager.isRequestPinShortcutSupported()) {
            ShortcutInit.prepare();
            ShortcutInfo pinShortcutInfo = ShortcutBuilder.create(this, remoteModel.getCompany_name())
                            .setIntent(intent)
                            .setIcon(Icon.createWithResource(this, file2))
                            .setShortLabel(remoteModel.getRemote_name())
                            .build();
            shortcutManager.requestPinShortcut(pinShortcutInfo, null);
            System.out.println("added_to_homescreen");
            Toast.makeText(this, getString(StringResourceIds.shortcut_create_successfully), Toast.LENGTH_SHORT).show();
        } else {
            System.out.println("failed_to_add");
        }
    }

    /**
     * The saved language is applied to newBase before it is wrapped for ViewPump and handed to
     * super. This order is needed so the layout's strings come from the chosen locale.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        AppHelper.changeLanguage(newBase, LocaleHelper.getSavedLanguage(newBase));
        super.attachBaseContext(ViewPumpContextWrapper.c(newBase));
    }


    /**
     * Sends the code for the view's tag when it is present, non-empty and, for typed data, not 0.
     * Otherwise it falls back to the "back" code. For example, tag "exit" with a typed value of 0
     * and "back"=12 sends 12. The fallback is reached only when the tag key exists; a missing
     * "back" throws JSONException, which is logged.
     */
    public void back(View view){
        AppData.onRemoteButtonPressed(this);
        try {
                if(helpData.has(view.getTag().toString())){
                if (!helpData.getString(view.getTag().toString()).equalsIgnoreCase("") && !(helpData.has("type") && helpData.getInt(view.getTag().toString()) == 0)) {
                    vibrator.vibrate(100);
                    AppHelper.playTickSound(this);
                    if(helpData.has("type"))
                        sendCodeByType(helpData.getInt(view.getTag().toString()));
                    else
                        sendRawPattern(helpData.getString(view.getTag().toString()));
                } else if (!helpData.getString("back").equalsIgnoreCase("")) {
                    vibrator.vibrate(100);
                    AppHelper.playTickSound(this);
                    if (helpData.has("type"))
                        sendCodeByType(helpData.getInt("back"));
                    else
                        sendRawPattern(helpData.getString("back"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The tick sound plays on every press, even when no code is sent, while vibration happens only
     * when a code goes out. This differs from back, which plays the sound only when sending.
     */
    public void onClick(View view){
        AppData.onRemoteButtonPressed(this);
        AppHelper.playTickSound(this);
        try {
            if(helpData.has(view.getTag().toString()) && !helpData.getString(view.getTag().toString()).equalsIgnoreCase("")
                    && !(helpData.has("type") && helpData.getInt(view.getTag().toString()) == 0)){
                vibrator.vibrate(100);
                if(helpData.has("type"))
                    sendCodeByType(helpData.getInt(view.getTag().toString()));
                else
                    sendRawPattern(helpData.getString(view.getTag().toString()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The invalid-install check runs twice. The first block only records a diagnostic string
        // in SplashActivity.lastDestination; the second hands off and returns before any views or
        // the transmitter exist. Because of that early return, onResume and onDestroy null-check
        // irTransmitter.
        if(AppData.isInvalidInstall()){
            SplashActivity.lastDestination = "";
            SplashActivity.lastDestination = NDKHelper.unimplementedStringFromJNI();
            SplashActivity.lastDestination = SplashActivity.lastDestination + "///" + NDKHelper.code();
        }
        if(AppData.isInvalidInstall()) {
            AppData.handleInvalidInstall(com.ixsavo.control.universal.forall.tv.core.activity.STBREMOTEActivity.this);
            return;
        }else {
            UiUtils.setStatusBarColorCompat(this, androidx.core.content.b_2.d(this, ColorResources.remote_actionbar_bg));
            setContentView(LayoutRes.activity_stbremote);

            headerText=findViewById(ViewIds.id_header);
            headerText.setSelected(true);
            remoteNotWorkingText=findViewById(ViewIds.tvRemoteNotWorking);
            analytics = FirebaseAnalytics.getInstance(com.ixsavo.control.universal.forall.tv.core.activity.STBREMOTEActivity.this);

            powerButton=findViewById(ViewIds.powerOnOff);
            menuButton=findViewById(ViewIds.menu_full);
            muteButton=findViewById(ViewIds.id_mute);
            switchButton=findViewById(ViewIds.switch_button);
            extraButton=findViewById(ViewIds.id_extra);
            arrowControl=findViewById(ViewIds.arrow_control);
            extraButtonLayout=findViewById(ViewIds.id_extra_button);
            backButton=findViewById(ViewIds.id_back_btn);
            indexButton=findViewById(ViewIds.id_index);

            adHelper = new RemoteModelStore(this);
            vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            irTransmitter = new IrTransmitter(this.getApplication());
            // The transmitter type is detected once and used both to create the transmitter and to
            // build irEncoder. This keeps the encoded signals in the form that transmitter
            // expects.
            TransmitterType transType = irTransmitter.detectTransmitterType();
            irTransmitter.createTransmitter(transType);

            collapseAdLayout=findViewById(ViewIds.collapse_ad);
            loadCollapsibleBanner();

            irEncoder = new IrEncoder(transType);

            // The params bundle is only written to the log. Analytics receives the flat string
            // below, for example Company "X", remote "r1" and index 3 give
            // "STB_Remote_Data_X___r1==>3".
            Bundle params = new Bundle();
            params.putString("content_type", getIntent().getStringExtra("Company"));
            params.putString("Company", getIntent().getStringExtra("Company") + "___" + getIntent().getStringExtra("remote")+
                    "==>"+getIntent().getIntExtra("index",0));
            Log.d("STB_Remote_Data","params_for_tvremote"+params);
            AppHelper.sendAnalyticsData("STB_Remote_Data_" +getIntent().getStringExtra("Company") + "___" + getIntent().getStringExtra("remote")+
                    "==>"+getIntent().getIntExtra("index",0));


            headerText.setText(getIntent().getStringExtra("remote_name"));
            index=getIntent().getIntExtra("index",0);
            remoteId=getIntent().getStringExtra("remote");
            ImageView exitButton = findViewById(ViewIds.id_back);
            ImageView ic_plus = findViewById(ViewIds.id_plush);
            if(getIntent().getStringExtra("isShortCut") != null)
                shortcutFlag = getIntent().getStringExtra("isShortCut");
            Log.d("tvremoteapp","---1-----act---ic_plus"+RemoteConfig.getEntryScreen());

            // The plus button is shown only on a non-shortcut launch whose remote-config entry
            // screen equals "stbremotesplash", ignoring case. Every other case hides it.
            if (shortcutFlag.equalsIgnoreCase("true")) {
                ic_plus.setVisibility(View.GONE);
            } else if (RemoteConfig.getEntryScreen().equalsIgnoreCase("stbremotesplash")) {
                ic_plus.setVisibility(View.VISIBLE);
            } else if (RemoteConfig.getEntryScreen().equalsIgnoreCase("stbremotesplashACT")) {
                ic_plus.setVisibility(View.GONE);
            } else {
                ic_plus.setVisibility(View.GONE);
            }
            ic_plus.setOnClickListener(this::openMainMenu);
            remoteNotWorkingText.setOnClickListener(new ClickListener(){
                @Override
                public void onClicked(View view){
                    // The remote name passed on is the name plus the index, for example "Box-4".
                    startActivity(new Intent(com.ixsavo.control.universal.forall.tv.core.activity.STBREMOTEActivity.this, RemoteNotWorkingActivity.class).putExtra("remoteName",getIntent().getStringExtra("remote_name")+"-"+index));
                }
            });

            Log.d("tvremote","--name----5-"+getIntent().getExtras().getString("filespace"));
            // On a back press, "shortcut_home" finishes the screen, while "notshortcut" or any
            // other value only logs here. startWatching is paired with stopWatching in onDestroy.
            backPressHandler = new BackPressHandler(this);
            backPressHandler.setCallback(new ActionCallback() {
                @Override
                public void onSecondaryAction() {

                }

                @Override
                public void onPressed() {
                    Log.d("tvremote","-------tvremoter---onpresde");

                    String HomeSpace = getIntent().getExtras().getString("filespace");
                    if (HomeSpace != null) {
                        if (HomeSpace.equalsIgnoreCase("shortcut_home")) {
                            finish();
                            Log.d("tvremoteapp","------5-null");
                        } else if (HomeSpace.equalsIgnoreCase("notshortcut")) {
                            Log.d("tvremoteapp","------5-");
                        }
                    }
                }
            });

            backPressHandler.startWatching();
            // This global flag is used once. Clearing it means only the next remote screen opened
            // after it is set shows the switch button.
            if (AppData.showShortcutButton) {
                AppData.showShortcutButton = false;
                switchButton.setVisibility(View.VISIBLE);
            }


            switchButton.setOnClickListener(this::showShortcutDialog);
            exitButton.setOnClickListener(this::onExitClick);
            // Must run before the visibility checks below, which read helpData.
            parseHelpData();
            try {
                if (helpData != null) {
                    // Typed data treats 0 as no code; raw data, in the else branch, treats "" as
                    // no code. A missing mute, menu, extra or index key hides that control. A
                    // missing arrow key leaves the pad shown, but any arrow set to no code hides
                    // the whole arrow pad.
                    if (helpData.has("type")) {
                        if (helpData.has("mute")) {
                            if (helpData.getInt("mute") == 0) {
                                muteButton.setVisibility(GONE);
                            }
                        } else
                            muteButton.setVisibility(GONE);

                        if (helpData.has("menu")) {
                            if (helpData.getInt("menu") == 0) {
                                menuButton.setVisibility(GONE);
                            }
                        } else
                            menuButton.setVisibility(GONE);

                        if (helpData.has("extra")) {
                            if (helpData.getString("extra").equalsIgnoreCase("")) {
                                extraButton.setVisibility(GONE);
                            }
                        } else
                            extraButton.setVisibility(GONE);

                        if (helpData.has("up")) {
                            if (helpData.getInt("up") == 0) {
                                arrowControl.setVisibility(GONE);
                            }
                        }
                        if (helpData.has("down")) {
                            if (helpData.getInt("down") == 0) {
                                arrowControl.setVisibility(GONE);
                            }
                        }
                        if (helpData.has("left")) {
                            if (helpData.getInt("left") == 0) {
                                arrowControl.setVisibility(GONE);
                            }
                        }
                        if (helpData.has("right")) {
                            if (helpData.getInt("right") == 0) {
                                arrowControl.setVisibility(GONE);
                            }
                        }

                        // The back button stays visible only when "raw" exists and either "exit"
                        // is missing or has a code, or "back" has a code. Without "raw" it is
                        // hidden. INVISIBLE keeps its layout space, unlike GONE.
                        if (helpData.has("raw")) {
                            if (helpData.has("exit")) {
                                if (helpData.getInt("exit") == 0) {
                                    if (helpData.has("back")) {
                                        if (helpData.getInt("back") == 0) {
                                            backButton.setVisibility(INVISIBLE);
                                        }
                                    } else
                                        backButton.setVisibility(INVISIBLE);
                                }
                            }
                        } else
                            backButton.setVisibility(INVISIBLE);

                        if (helpData.has("index")) {
                            if (helpData.getInt("index") == 0) {
                                indexButton.setVisibility(INVISIBLE);
                                indexButton.setClickable(false);
                            }
                        } else {
                            indexButton.setVisibility(INVISIBLE);
                            indexButton.setClickable(false);
                        }
                        // Hides the whole colour row if any one of the four colours has code 0. A
                        // missing colour key throws JSONException here, which is logged, and the
                        // row then stays visible.
                        if (helpData.getInt("blue") == 0 || helpData.getInt("red") == 0 || helpData.getInt("green") == 0 || helpData.getInt("yellow") == 0) {
                            extraButtonLayout.setVisibility(GONE);
                        }
                    } else {

                        if (helpData.has("mute")) {
                            if (helpData.getString("mute").equalsIgnoreCase("")) {
                                muteButton.setVisibility(GONE);
                            }
                        } else
                            muteButton.setVisibility(GONE);

                        if (helpData.has("menu")) {
                            if (helpData.getString("menu").equalsIgnoreCase("")) {
                                menuButton.setVisibility(GONE);
                            }
                        } else
                            menuButton.setVisibility(GONE);

                        if (helpData.has("extra")) {
                            if (helpData.getString("extra").equalsIgnoreCase("")) {
                                extraButton.setVisibility(GONE);
                            }
                        } else
                            extraButton.setVisibility(GONE);

                        if (helpData.has("up")) {
                            if (helpData.getString("up").equalsIgnoreCase("")) {
                                arrowControl.setVisibility(GONE);
                            }
                        }
                        if (helpData.has("down")) {
                            if (helpData.getString("down").equalsIgnoreCase("")) {
                                arrowControl.setVisibility(GONE);
                            }
                        }
                        if (helpData.has("left")) {
                            if (helpData.getString("left").equalsIgnoreCase("")) {
                                arrowControl.setVisibility(GONE);
                            }
                        }
                        if (helpData.has("right")) {
                            if (helpData.getString("right").equalsIgnoreCase("")) {
                                arrowControl.setVisibility(GONE);
                            }
                        }

                        if (helpData.has("raw")) {
                            if (helpData.has("exit")) {
                                if (helpData.getString("exit").equalsIgnoreCase("")) {
                                    if (helpData.has("back")) {
                                        if (helpData.getString("back").equalsIgnoreCase("")) {
                                            backButton.setVisibility(INVISIBLE);
                                        }
                                    } else
                                        backButton.setVisibility(INVISIBLE);
                                }
                            }
                        } else
                            backButton.setVisibility(INVISIBLE);

                        if (helpData.has("index")) {
                            if (helpData.getString("index").equalsIgnoreCase("")) {
                                indexButton.setVisibility(INVISIBLE);
                                indexButton.setClickable(false);
                            }
                        } else {
                            indexButton.setVisibility(INVISIBLE);
                            indexButton.setClickable(false);
                        }
                        // Same rule as the typed branch, with an empty string meaning no code.
                        if (helpData.getString("blue").equalsIgnoreCase("") || helpData.getString("red").equalsIgnoreCase("") || helpData.getString("green").equalsIgnoreCase("") || helpData.getString("yellow").equalsIgnoreCase("")) {
                            extraButtonLayout.setVisibility(GONE);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Set after the try block so the extra button still opens its dialog even if a
            // help-data lookup above threw.
            extraButton.setOnClickListener(this::onExtraClick);
        }
    }

    @Override
    protected void onDestroy() {
        // onDestroy stops watching back presses before super and stops the transmitter after it.
        // The null checks cover the early return taken for an invalid install.
        if (backPressHandler != null) {
            backPressHandler.stopWatching();
        }
        super.onDestroy();
        if (irTransmitter != null) irTransmitter.stop();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The transmitter is started on every resume but stopped only in onDestroy; onPause leaves
        // it running.
        if (irTransmitter != null) irTransmitter.start();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void showExitDialog(){
        new ExitDialog(com.ixsavo.control.universal.forall.tv.core.activity.STBREMOTEActivity.this, ()->null, com.ixsavo.control.universal.forall.tv.core.activity.STBREMOTEActivity.this::showInterstitialAd).show();
    }
}
