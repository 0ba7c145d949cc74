/*
 * Walks the user through the candidate infrared remotes of one list, one at a time, until one is
 * confirmed to work for the chosen device type. onCreate loads the first entry of the list named
 * by the launching intent, then wires the test pad, the arrows and a yes/no panel. The list comes
 * from bundled files when a "data" extra is present and from storage otherwise. Each press of the
 * test pad loads the entry at the current position and sends its power code through one of three
 * senders, chosen from the entry's keys. The panel then asks whether the remote worked: Yes opens
 * PairedActivity with that position, and No returns to browsing. The fields index, index_no,
 * dialog, remote_size and currentRemote are the state that every listener reads and changes.
 */
package com.ixsavo.control.universal.forall.tv.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdView;
import com.github.timnew.androidinfrared.IrCommand;
import com.obd.infrared.InfraRed;
import com.obd.infrared.patterns.PatternAdapter;
import com.obd.infrared.patterns.PatternConverter;
import com.obd.infrared.patterns.PatternType;
import com.obd.infrared.transmit.TransmitInfo;
import com.obd.infrared.transmit.TransmitterType;
import com.ixsavo.control.universal.forall.tv.MainApplication;
import com.ixsavo.control.universal.forall.tv.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * All matching state lives in fields because every listener below is an anonymous class created
 * once in onCreate, and each one reads that state only when its event fires.
 */
public class NewRemoteMatchActivity extends AppCompatActivity {
    /**
     * Set to the running instance in onCreate, and only after the permission and key checks pass
     * and the layout has been set.
     */
    public static NewRemoteMatchActivity newRemoteMatchActivity;
    PatternAdapter patternAdapter;
    TextView txt_power,txt_ac,txt_dialog,header,layout_dailog_yes,layout_dailog_no,testbutton;
    ImageView back,more,id_leftArrow,id_rightArrow;
    LinearLayout power;
    private InfraRed infraRed;
    IrCommand necCommand;
    /**
     * index is the 1-based number of the remote shown and tested next, and the arrow guards keep
     * it within 1..remote_size. remote_size is the number of entries in the loaded list and stays
     * 0 if loading fails.
     */
    int index=1,remote_size;
    private AdView fb_adView;
    /**
     * True while the yes/no panel is up. The test pad and both arrows ignore input while it is
     * set, so the user must answer before testing another remote.
     */
    boolean dialog = false;
    /**
     * The 0-based position of the entry whose power code was sent last. Yes passes it on to
     * PairedActivity, and both answers use it to restore index or wrap it back to 1.
     */
    int index_no;
    private com.google.android.gms.ads.AdView mAdView;
    Animation bottomup,upbottom;
    LinearLayout layout_dailog;
    Activity activity;
    Vibrator vibrator;
    /**
     * The entry most recently loaded by loadCurrentRemote or loadCurrentRemoteStorage. The send
     * methods read its keys, and sendIRCodeHex also reads its "type" and "freq".
     */
    JSONObject currentRemote;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        activity = this;
        // Both checks restart the app and skip all the setup below, so none of the views,
        // listeners or the transmitter exist on those paths.
        if (!Share.StoragePermission(NewRemoteMatchActivity.this)){
            Share.RestartApp(NewRemoteMatchActivity.this);
        }else if (Share.isKeyNUll()){
            Share.RestartApp(NewRemoteMatchActivity.this);
        }else {
            setContentView(R.layout.activity_new_remote_match);
            infraRed = new InfraRed(getApplication());
            newRemoteMatchActivity = this;
            // The "data" extra only selects the source: present means the list is read from
            // bundled files, absent means it is read from storage. The same choice is repeated on
            // every test press and is forwarded to PairedActivity as "fromassets".
            if (getIntent().hasExtra("data")){
                // Loads entry 0 here mainly to fill remote_size, which the labels and the arrow
                // state set further down depend on.
                loadCurrentRemote(getIntent().getStringExtra("remote"),0,0);
            }else {
                loadCurrentRemoteStorage(getIntent().getStringExtra("remote"),0,0);
            }
            // The transmitter is detected and created once. patternAdapter is built later for the
            // same transmitter type, so the patterns it converts match the hardware in use.
            TransmitterType transmitterType = infraRed.detect();
            infraRed.createTransmitter(transmitterType);
            header = (TextView)findViewById(R.id.header);
            // The title is the remote_name extra followed by " Remote". The list itself is
            // identified separately, by the "remote" extra.
            header.setText(getIntent().getStringExtra("remote_name")+" Remote");
            TextView txt0 = (TextView)findViewById(R.id.txt0);
            txt0.setText("Only one remote work for your "+getIntent().getStringExtra("type")+" so test one by one.");
            // Below KitKat the not-supported dialog is always shown. From KitKat on, it appears
            // only when the system lacks the consumer IR feature. In either case the dialog's OK
            // button closes this activity.
            Boolean isIRavailable = getPackageManager().hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
                if (isIRavailable){
                }else {
                    AlertDialog alertDialog = new AlertDialog.Builder(NewRemoteMatchActivity.this).create();
                    alertDialog.setTitle("Device Not Supported");
                    alertDialog.setMessage("Sorry! Your device not supported Infrared sensor for connecting remote");
                    alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finish();
                        }
                    });
                    alertDialog.show();
                }
            }else {
                AlertDialog alertDialog = new AlertDialog.Builder(NewRemoteMatchActivity.this).create();
                alertDialog.setTitle("Device Not Supported");
                alertDialog.setMessage("Sorry! Your device not supported Infrared sensor for connecting remote");
                alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                });
                alertDialog.show();
            }
            Share.loadAdsFBBanner(activity, fb_adView, mAdView);
            patternAdapter = new PatternAdapter(transmitterType);
            testbutton = (TextView)findViewById(R.id.testbutton);
            txt_power = (TextView)findViewById(R.id.txt_power);
            txt_ac = (TextView)findViewById(R.id.txt_ac);
            txt_dialog = (TextView)findViewById(R.id.txt_dialog);
            back = (ImageView)findViewById(R.id.id_back);
            power = (LinearLayout)findViewById(R.id.id_test_power);
            layout_dailog_yes = (TextView)findViewById(R.id.layout_dailog_yes);
            layout_dailog_no = (TextView)findViewById(R.id.layout_dailog_no);
            layout_dailog = (LinearLayout)findViewById(R.id.layout_dailog);
            // The confirm panel starts hidden. It slides up with bottomup after each test and
            // slides down with upbottom after an answer.
            layout_dailog.setVisibility(View.GONE);
            bottomup = AnimationUtils.loadAnimation(NewRemoteMatchActivity.this, R.anim.app_bottom_up);
            upbottom = AnimationUtils.loadAnimation(NewRemoteMatchActivity.this, R.anim.app_bottom_down);
            id_leftArrow = (ImageView)findViewById(R.id.id_leftArrow);
            id_rightArrow = (ImageView)findViewById(R.id.id_rightArrow);
            vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            ImageView id_back = (ImageView)findViewById(R.id.id_back);
            ImageView id_more = (ImageView)findViewById(R.id.id_more);
            // The more icon opens AddTicketActivity only when the device reports consumer IR.
            // Otherwise it shows the not-supported dialog, but this dialog's OK only dismisses it
            // and keeps this screen open.
            id_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Boolean isIRavailable = getPackageManager().hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);
                    if (isIRavailable){
                        Intent i = new Intent(NewRemoteMatchActivity.this, AddTicketActivity.class)
                                .putExtra("show_in_app",false);
                        startActivity(i);
                    }else {
                        AlertDialog alertDialog = new AlertDialog.Builder(NewRemoteMatchActivity.this).create();
                        alertDialog.setTitle("Device Not Supported");
                        alertDialog.setMessage("Sorry! Your device not supported Infrared sensor for connecting remote");
                        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        alertDialog.show();
                    }
                }
            });
            id_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            // The labels pad index and remote_size with a leading 0 when they are 9 or less. For
            // example, index 1 with 5 remotes gives "Remote 01" and "(01/05)", while index 10 with
            // 12 remotes gives "(10/12)". The same four-way block is repeated in every handler
            // that moves index.
            if (remote_size>9){
                if (index>9){
                    txt_power.setText(getIntent().getStringExtra("remote_name")+" Remote "+index);
                    testbutton.setText("Test "+getIntent().getStringExtra("type")+" Remote ("+index+"/"+remote_size+")");
                }else {
                    txt_power.setText(getIntent().getStringExtra("remote_name")+" Remote 0"+index);
                    testbutton.setText("Test "+getIntent().getStringExtra("type")+" Remote (0"+index+"/"+remote_size+")");
                }
            }else {
                if (index>9){
                    txt_power.setText(getIntent().getStringExtra("remote_name")+" Remote "+index);
                    testbutton.setText("Test "+getIntent().getStringExtra("type")+" Remote ("+index+"/0"+remote_size+")");
                }else {
                    txt_power.setText(getIntent().getStringExtra("remote_name")+" Remote 0"+index);
                    testbutton.setText("Test "+getIntent().getStringExtra("type")+" Remote (0"+index+"/0"+remote_size+")");
                }
            }
            // A missing "type" extra throws here. The exception is caught, which leaves txt_ac at
            // its layout default.
            try {
                if (getIntent().getStringExtra("type").equalsIgnoreCase("AC")){
                    txt_ac.setVisibility(View.VISIBLE);
                }else {
                    txt_ac.setVisibility(View.GONE);
                }
            }catch (Exception ex){
                ex.printStackTrace();
            }
            // Acts only on ACTION_DOWN while no answer is pending. It returns true in every case,
            // so the pad consumes all touch events.
            power.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (!dialog){
                        if(event.getAction()==MotionEvent.ACTION_DOWN)
                        {
                            // The labels are refreshed before index moves, so the title names the
                            // remote about to be sent, and the prompt below quotes that same name.
                            if (remote_size>9){
                                if (index>9){
                                    txt_power.setText(getIntent().getStringExtra("remote_name")+" Remote "+index);
                                    testbutton.setText("Test "+getIntent().getStringExtra("type")+" Remote ("+index+"/"+remote_size+")");
                                }else {
                                    txt_power.setText(getIntent().getStringExtra("remote_name")+" Remote 0"+index);
                                    testbutton.setText("Test "+getIntent().getStringExtra("type")+" Remote (0"+index+"/"+remote_size+")");
                                }
                            }else {
                                if (index>9){
                                    txt_power.setText(getIntent().getStringExtra("remote_name")+" Remote "+index);
                                    testbutton.setText("Test "+getIntent().getStringExtra("type")+" Remote ("+index+"/0"+remote_size+")");
                                }else {
                                    txt_power.setText(getIntent().getStringExtra("remote_name")+" Remote 0"+index);
                                    testbutton.setText("Test "+getIntent().getStringExtra("type")+" Remote (0"+index+"/0"+remote_size+")");
                                }
                            }
                            // A 100 ms vibration gives feedback for each send.
                            vibrator.vibrate(100);
                            // At the last remote, index is left as it is, so repeated tests stay
                            // on that remote. At every other position the code sends first and
                            // then advances index by one.
                            if (index == remote_size){
                                dialog = true;
                                // If the title reads "... Remote 03" and the type is TV, the
                                // prompt asks "... Remote 03 is working for your TV ?".
                                txt_dialog.setText(txt_power.getText().toString()+" is working for your "+getIntent().getStringExtra("type")+" ?");
                                layout_dailog.startAnimation(bottomup);
                                layout_dailog.setVisibility(View.VISIBLE);
                                // index-1 is the 0-based entry. Both arguments are equal because
                                // each list element holds its entry under the key of its own
                                // position, for example element 4 under "4".
                                if (getIntent().hasExtra("data")){
                                    loadCurrentRemote(getIntent().getStringExtra("remote"),index-1,index-1);
                                }else {
                                    loadCurrentRemoteStorage(getIntent().getStringExtra("remote"),index-1,index-1);
                                }
                                index_no = index-1;
                                try {
                                    if (getIntent().getStringExtra("type").equalsIgnoreCase("AC")){
                                        Log.e("remotecontrol","------if---AC-----0-");
                                        // AC entries always use the "Power Off" key. The mere
                                        // presence of a "raw" key picks the plain comma-list
                                        // sender over the sender that reads the frequency first.
                                        if (currentRemote.has("raw")){
                                            sendIRCoderaw(currentRemote.getString("Power Off"));
                                            Log.e("remotecontrol","------if---AC--if---1-");
                                        }else {
                                            sendIRCode(currentRemote.getString("Power Off"));
                                            Log.e("remotecontrol","------if---AC--else---2-");
                                        }
                                    }else {
                                        Log.e("remotecontrol","------else---tv-----0-");
                                        // For other device types, the entry's "type" picks the
                                        // sender. Any value except "tvraw" sends the integer
                                        // "power" through the protocol encoder. "tvraw" sends
                                        // "power" as a raw comma list. An entry with no "type"
                                        // sends it as a frequency-first list.
                                        if (currentRemote.has("type") && !currentRemote.getString("type").equalsIgnoreCase("tvraw")){
                                            Log.e("remotecontrol","------else---tv--if---1-");
                                            // "power" must convert to an integer here; otherwise
                                            // getInt throws and the send is skipped.
                                            sendIRCodeHex(currentRemote.getInt("power"));
                                        }else if (currentRemote.has("type") && currentRemote.getString("type").equalsIgnoreCase("tvraw")){
                                            Log.e("remotecontrol","------else---tv--else--if--2-");
                                            sendIRCoderaw(currentRemote.getString("power"));
                                        }else
                                        if (currentRemote.has("type") && currentRemote.getString("type").equalsIgnoreCase("tvhex")){
                                            Log.e("remotecontrol","------else---tv--else--if--3-");
                                            sendIRCodeHex(currentRemote.getInt("power"));
                                        }else {
                                            Log.e("remotecontrol","------else---tv--else---4-");
                                            sendIRCode(currentRemote.getString("power"));
                                        }
                                    }
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }else {
                                if (getIntent().hasExtra("data")){
                                    loadCurrentRemote(getIntent().getStringExtra("remote"),index-1,index-1);
                                }else {
                                    loadCurrentRemoteStorage(getIntent().getStringExtra("remote"),index-1,index-1);
                                }
                                index_no = index-1;
                                try {
                                    if (getIntent().getStringExtra("type").equalsIgnoreCase("AC")){
                                        Log.e("remotecontrol","---0---if---AC-----0-");
                                        if (currentRemote.has("raw")){
                                            sendIRCoderaw(currentRemote.getString("Power Off"));
                                            Log.e("remotecontrol","---0---if---AC--if---1-");
                                        }else {
                                            sendIRCode(currentRemote.getString("Power Off"));
                                            Log.e("remotecontrol","--0----if---AC--else---2-");
                                        }
                                    }else {
                                        Log.e("remotecontrol","->>--0---else---tv-----0-");
                                        if (currentRemote.has("type") && !currentRemote.getString("type").equalsIgnoreCase("tvraw")){
                                            Log.e("remotecontrol","->>-0----else---tv--if---1-");
                                            sendIRCodeHex(currentRemote.getInt("power"));
                                        }else if (currentRemote.has("type") && currentRemote.getString("type").equalsIgnoreCase("tvraw")){
                                            Log.e("remotecontrol","->>-0----else---tv--else--if--2-");
                                            sendIRCoderaw(currentRemote.getString("power"));
                                        }else
                                        if (currentRemote.has("type") && currentRemote.getString("type").equalsIgnoreCase("tvhex")){
                                            Log.e("remotecontrol","->>--0---else---tv--else--if--2-");
                                            sendIRCodeHex(currentRemote.getInt("power"));
                                        }else {
                                            Log.e("remotecontrol","->>--0---else---AC--else---2-");
                                            sendIRCode(currentRemote.getString("power"));
                                        }
                                    }
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                                // index advances after sending, so a No answer offers the next
                                // remote, while Yes rewinds index through index_no.
                                index++;
                            }
                            // The prompt is raised after every send, whether or not the
                            // transmission succeeded.
                            dialog = true;
                            txt_dialog.setText(txt_power.getText().toString()+" is working for your "+getIntent().getStringExtra("type")+" ?");
                            layout_dailog.startAnimation(bottomup);
                            layout_dailog.setVisibility(View.VISIBLE);
                        }
                    }
                    return true;
                }
            });
            // Sets the right arrow's initial state. It is enabled only when a later remote exists,
            // and disabled when the list is empty or failed to load (remote_size is 0).
            if (index!=remote_size && remote_size!=0){
                id_rightArrow.setClickable(true);
                id_rightArrow.setAlpha(1.0f);
            }else {
                id_rightArrow.setClickable(false);
                id_rightArrow.setAlpha(0.5f);
            }
            // Each recognised type opens PairedActivity with the same extras; they differ only in
            // the suffix added to the device name ("Set-Top-Box" for STB). Any other type does
            // nothing, so the panel stays open and dialog stays set.
            layout_dailog_yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getIntent().getStringExtra("type").equalsIgnoreCase("AC")){
                        Intent intent = new Intent(NewRemoteMatchActivity.this, PairedActivity.class)
                                .putExtra("index",index_no)
                                .putExtra("remote",getIntent().getStringExtra("remote"))
                                .putExtra("remote_name",getIntent().getStringExtra("remote_name"))
                                .putExtra("folder",getIntent().getStringExtra("folder"))
                                .putExtra("devicename",getIntent().getStringExtra("remote_name")+" AC")
                                .putExtra("type",getIntent().getStringExtra("type"));
                        // Forwards the source flag only when this screen was itself started with
                        // it.
                        if (getIntent().hasExtra("data")){
                            intent.putExtra("data","fromassets");
                        }
                        startActivity(intent);
                        layout_dailog.startAnimation(upbottom);
                        layout_dailog.setVisibility(View.GONE);
                        dialog = false;
                        // Resets index to the confirmed remote's 1-based number, undoing the
                        // advance made after sending, so coming back here shows the same remote.
                        // For example, testing remote 3 of 8 sets index_no to 2 and index to 4,
                        // and Yes restores index to 3.
                        index = index_no+1;
                    }else if (getIntent().getStringExtra("type").equalsIgnoreCase("AV Receiver")){
                        Intent intent = new Intent(NewRemoteMatchActivity.this, PairedActivity.class)
                                .putExtra("index",index_no)
                                .putExtra("remote",getIntent().getStringExtra("remote"))
                                .putExtra("remote_name",getIntent().getStringExtra("remote_name"))
                                .putExtra("folder",getIntent().getStringExtra("folder"))
                                .putExtra("devicename",getIntent().getStringExtra("remote_name")+" AV Receiver")
                                .putExtra("type",getIntent().getStringExtra("type"));
                        if (getIntent().hasExtra("data")){
                            intent.putExtra("data","fromassets");
                        }
                        startActivity(intent);
                        layout_dailog.startAnimation(upbottom);
                        layout_dailog.setVisibility(View.GONE);
                        dialog = false;
                        index = index_no+1;
                    }else if (getIntent().getStringExtra("type").equalsIgnoreCase("Camera")){
                        Intent intent = new Intent(NewRemoteMatchActivity.this, PairedActivity.class)
                                .putExtra("index",index_no)
                                .putExtra("remote",getIntent().getStringExtra("remote"))
                                .putExtra("remote_name",getIntent().getStringExtra("remote_name"))
                                .putExtra("folder",getIntent().getStringExtra("folder"))
                                .putExtra("devicename",getIntent().getStringExtra("remote_name")+" Camera")
                                .putExtra("type",getIntent().getStringExtra("type"));
                        if (getIntent().hasExtra("data")){
                            intent.putExtra("data","fromassets");
                        }
                        startActivity(intent);
                        layout_dailog.startAnimation(upbottom);
                        layout_dailog.setVisibility(View.GONE);
                        dialog = false;
                        index = index_no+1;
                    }else if (getIntent().getStringExtra("type").equalsIgnoreCase("DVD")){
                        Intent intent = new Intent(NewRemoteMatchActivity.this, PairedActivity.class)
                                .putExtra("index",index_no)
                                .putExtra("remote",getIntent().getStringExtra("remote"))
                                .putExtra("remote_name",getIntent().getStringExtra("remote_name"))
                                .putExtra("folder",getIntent().getStringExtra("folder"))
                                .putExtra("devicename",getIntent().getStringExtra("remote_name")+" DVD")
                                .putExtra("type",getIntent().getStringExtra("type"));
                        if (getIntent().hasExtra("data")){
                            intent.putExtra("data","fromassets");
                        }
                        startActivity(intent);
                        layout_dailog.startAnimation(upbottom);
                        layout_dailog.setVisibility(View.GONE);
                        dialog = false;
                        index = index_no+1;
                    }else if (getIntent().getStringExtra("type").equalsIgnoreCase("STB")){
                        Intent intent = new Intent(NewRemoteMatchActivity.this, PairedActivity.class)
                                .putExtra("index",index_no)
                                .putExtra("remote",getIntent().getStringExtra("remote"))
                                .putExtra("remote_name",getIntent().getStringExtra("remote_name"))
                                .putExtra("folder",getIntent().getStringExtra("folder"))
                                .putExtra("devicename",getIntent().getStringExtra("remote_name")+" Set-Top-Box")
                                .putExtra("type",getIntent().getStringExtra("type"));
                        if (getIntent().hasExtra("data")){
                            intent.putExtra("data","fromassets");
                        }
                        startActivity(intent);
                        layout_dailog.startAnimation(upbottom);
                        layout_dailog.setVisibility(View.GONE);
                        dialog = false;
                        index = index_no+1;
                    }else if (getIntent().getStringExtra("type").equalsIgnoreCase("Projector")){
                        Intent intent = new Intent(NewRemoteMatchActivity.this, PairedActivity.class)
                                .putExtra("index",index_no)
                                .putExtra("devicename",getIntent().getStringExtra("remote_name")+" Projector")
                                .putExtra("remote",getIntent().getStringExtra("remote"))
                                .putExtra("remote_name",getIntent().getStringExtra("remote_name"))
                                .putExtra("type",getIntent().getStringExtra("type"))
                                .putExtra("folder",getIntent().getStringExtra("folder"));
                        if (getIntent().hasExtra("data")){
                            intent.putExtra("data","fromassets");
                        }
                        startActivity(intent);
                        layout_dailog.startAnimation(upbottom);
                        layout_dailog.setVisibility(View.GONE);
                        dialog = false;
                        index = index_no+1;
                    }else if (getIntent().getStringExtra("type").equalsIgnoreCase("TV")){
                        Intent intent = new Intent(NewRemoteMatchActivity.this, PairedActivity.class)
                                .putExtra("index",index_no)
                                .putExtra("devicename",getIntent().getStringExtra("remote_name")+" TV")
                                .putExtra("remote",getIntent().getStringExtra("remote"))
                                .putExtra("remote_name",getIntent().getStringExtra("remote_name"))
                                .putExtra("type",getIntent().getStringExtra("type"))
                                .putExtra("folder",getIntent().getStringExtra("folder"));
                        if (getIntent().hasExtra("data")){
                            intent.putExtra("data","fromassets");
                        }
                        startActivity(intent);
                        layout_dailog.startAnimation(upbottom);
                        layout_dailog.setVisibility(View.GONE);
                        dialog = false;
                        index = index_no+1;
                    }
                }
            });
            layout_dailog_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Relabels using the already advanced index, so the screen now offers the next
                    // remote. The arrows then update through the text watcher.
                    if (remote_size>9){
                        if (index>9){
                            txt_power.setText(getIntent().getStringExtra("remote_name")+" Remote "+index);
                            testbutton.setText("Test "+getIntent().getStringExtra("type")+" Remote ("+index+"/"+remote_size+")");
                        }else {
                            txt_power.setText(getIntent().getStringExtra("remote_name")+" Remote 0"+index);
                            testbutton.setText("Test "+getIntent().getStringExtra("type")+" Remote (0"+index+"/"+remote_size+")");
                        }
                    }else {
                        if (index>9){
                            txt_power.setText(getIntent().getStringExtra("remote_name")+" Remote "+index);
                            testbutton.setText("Test "+getIntent().getStringExtra("type")+" Remote ("+index+"/0"+remote_size+")");
                        }else {
                            txt_power.setText(getIntent().getStringExtra("remote_name")+" Remote 0"+index);
                            testbutton.setText("Test "+getIntent().getStringExtra("type")+" Remote (0"+index+"/0"+remote_size+")");
                        }
                    }
                    layout_dailog.startAnimation(upbottom);
                    layout_dailog.setVisibility(View.GONE);
                    dialog = false;
                    // When the remote just rejected was the last one, index wraps back to 1 and a
                    // toast is shown. With 3 remotes, testing remote 3 keeps index at 3 and sets
                    // index_no to 2. That equals remote_size-1, so index becomes 1 and the labels
                    // read 01/03.
                    if (index_no == remote_size-1){
                        Toast.makeText(NewRemoteMatchActivity.this, "Set device proper to sensor", Toast.LENGTH_SHORT).show();
                        index = 1;
                        if (remote_size>9){
                            if (index>9){
                                txt_power.setText(getIntent().getStringExtra("remote_name")+" Remote "+index);
                                testbutton.setText("Test "+getIntent().getStringExtra("type")+" Remote ("+index+"/"+remote_size+")");
                            }else {
                                txt_power.setText(getIntent().getStringExtra("remote_name")+" Remote 0"+index);
                                testbutton.setText("Test "+getIntent().getStringExtra("type")+" Remote (0"+index+"/"+remote_size+")");
                            }
                        }else {
                            if (index>9){
                                txt_power.setText(getIntent().getStringExtra("remote_name")+" Remote "+index);
                                testbutton.setText("Test "+getIntent().getStringExtra("type")+" Remote ("+index+"/0"+remote_size+")");
                            }else {
                                txt_power.setText(getIntent().getStringExtra("remote_name")+" Remote 0"+index);
                                testbutton.setText("Test "+getIntent().getStringExtra("type")+" Remote (0"+index+"/0"+remote_size+")");
                            }
                        }
                    }
                }
            });
            id_leftArrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!dialog){
                        // Steps back one remote but never below 1. Nothing is sent until the pad
                        // is pressed.
                        if (index != 1){
                            index-=1;
                            if (remote_size>9){
                                if (index>9){
                                    txt_power.setText(getIntent().getStringExtra("remote_name")+" Remote "+index);
                                    testbutton.setText("Test "+getIntent().getStringExtra("type")+" Remote ("+index+"/"+remote_size+")");
                                }else {
                                    txt_power.setText(getIntent().getStringExtra("remote_name")+" Remote 0"+index);
                                    testbutton.setText("Test "+getIntent().getStringExtra("type")+" Remote (0"+index+"/"+remote_size+")");
                                }
                            }else {
                                if (index>9){
                                    txt_power.setText(getIntent().getStringExtra("remote_name")+" Remote "+index);
                                    testbutton.setText("Test "+getIntent().getStringExtra("type")+" Remote ("+index+"/0"+remote_size+")");
                                }else {
                                    txt_power.setText(getIntent().getStringExtra("remote_name")+" Remote 0"+index);
                                    testbutton.setText("Test "+getIntent().getStringExtra("type")+" Remote (0"+index+"/0"+remote_size+")");
                                }
                            }
                        }
                    }
                }
            });
            // The arrow is disabled after its listener is attached, because setOnClickListener
            // marks a view clickable again. index starts at 1, so there is no earlier remote to go
            // to.
            id_leftArrow.setClickable(false);
            id_leftArrow.setAlpha(0.5f);
            id_rightArrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!dialog){
                        // Steps forward but never past remote_size, whatever the view's clickable
                        // state is.
                        if (index != remote_size){
                            index+=1;
                            if (remote_size>9){
                                if (index>9){
                                    txt_power.setText(getIntent().getStringExtra("remote_name")+" Remote "+index);
                                    testbutton.setText("Test "+getIntent().getStringExtra("type")+" Remote ("+index+"/"+remote_size+")");
                                }else {
                                    txt_power.setText(getIntent().getStringExtra("remote_name")+" Remote 0"+index);
                                    testbutton.setText("Test "+getIntent().getStringExtra("type")+" Remote (0"+index+"/"+remote_size+")");
                                }
                            }else {
                                if (index>9){
                                    txt_power.setText(getIntent().getStringExtra("remote_name")+" Remote "+index);
                                    testbutton.setText("Test "+getIntent().getStringExtra("type")+" Remote ("+index+"/0"+remote_size+")");
                                }else {
                                    txt_power.setText(getIntent().getStringExtra("remote_name")+" Remote 0"+index);
                                    testbutton.setText("Test "+getIntent().getStringExtra("type")+" Remote (0"+index+"/0"+remote_size+")");
                                }
                            }
                        }
                    }
                }
            });
            // Every relabel sets testbutton's text, so this watcher is where both arrows' enabled
            // state and alpha follow index. After a test press, it sees index as it was before the
            // advance.
            testbutton.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (index == 1){
                        id_leftArrow.setClickable(false);
                        id_leftArrow.setAlpha(0.5f);
                    }else {
                        id_leftArrow.setClickable(true);
                        id_leftArrow.setAlpha(1.0f);
                    }
                    if (index == remote_size){
                        id_rightArrow.setClickable(false);
                        id_rightArrow.setAlpha(0.5f);
                    }else {
                        id_rightArrow.setClickable(true);
                        id_rightArrow.setAlpha(1.0f);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }
    }
    /**
     * The carrier frequency in hertz, used only by sendIRCoderaw. The other senders take their
     * frequency from the code string or from the entry.
     */
    private int feq = 40000;
    Handler code_handler = new Handler();

    /**
     * Parses a comma list, for example "9000, 4500, 560" into {9000, 4500, 560}. It hands the
     * pattern with the 40000 Hz carrier straight to the transmitter, without patternAdapter, so
     * the values are passed on exactly as parsed.
     */
    public void sendIRCoderaw(final String code) {
        try {
            // Spaces are stripped first, so "1,2" and "1, 2" parse the same way.
            String hexCode = code.replace(" ","");
            String[] list = hexCode.split(",");
            int[] pattern = new int[list.length];
            for (int i = 0; i < list.length; i++) {
                pattern[i] = Integer.parseInt(list[i]);
            }
            TransmitInfo transmitInfo = new TransmitInfo(feq, pattern);
            infraRed.transmit(transmitInfo);
        }catch (Exception e){
            e.printStackTrace();
            Log.e("Exception",e.getMessage());
        }
    }

    /**
     * The list is read twice, once for the entry and once for its length. On any failure the
     * exception is logged, and currentRemote and remote_size keep their previous values, which
     * start as null and 0.
     */
    private void loadCurrentRemote(String remote, int index,int index2) {
        try {
            // Picks element index and then, inside it, the object under the key
            // String.valueOf(index2). For example, index 2 reads element 2 and then its key "2".
            currentRemote =  Share.getJSONObjectFromFile(this, remote,getIntent().getStringExtra("folder")).getJSONObject(index).getJSONObject(String.valueOf(index2));
            remote_size =  Share.getJSONObjectFromFile(this, remote,getIntent().getStringExtra("folder")).length();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Same lookup as loadCurrentRemote, but through Share's storage reader, with the same "folder"
     * extra passed along.
     */
    private void loadCurrentRemoteStorage(String remote, int index,int index2) {
        try {
            currentRemote =  Share.getJSONObjectFromFileStorage(this, remote,getIntent().getStringExtra("folder")).getJSONObject(index).getJSONObject(String.valueOf(index2));
            remote_size =  Share.getJSONObjectFromFileStorage(this, remote,getIntent().getStringExtra("folder")).length();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Builds a protocol command from an integer code. "rc5" and "rc6" entries use the entry's own
     * "freq" key. Any other type falls back to the NEC builder with 32 as its first argument. The
     * builder's pattern is then passed through patternAdapter for the detected transmitter.
     */
    public void sendIRCodeHex(final int code) {
        try {
            // currentRemote must be loaded and must have a "type" key; otherwise the JSON lookup
            // throws and nothing is sent.
            if (currentRemote.getString("type").equalsIgnoreCase("rc5")){
                necCommand = IrCommand.RC5.buildRC5(currentRemote.getInt("freq"), code);
                // The builder's frequency and pattern are declared as PatternType.Cycles.
                // createTransmitInfo turns them into the TransmitInfo that the detected
                // transmitter receives.
                PatternConverter patternSrc = new PatternConverter(PatternType.Cycles, necCommand.frequency, necCommand.pattern);
                TransmitInfo transmitInfo = patternAdapter.createTransmitInfo(patternSrc);
                infraRed.transmit(transmitInfo);
            }else if (currentRemote.getString("type").equalsIgnoreCase("rc6")){
                necCommand = IrCommand.RC6.buildRC6(currentRemote.getInt("freq"), code);
                PatternConverter patternSrc = new PatternConverter(PatternType.Cycles, necCommand.frequency, necCommand.pattern);
                TransmitInfo transmitInfo = patternAdapter.createTransmitInfo(patternSrc);
                infraRed.transmit(transmitInfo);
            }else {
                necCommand = IrCommand.NEC.buildNEC(32, code);
                PatternConverter patternSrc = new PatternConverter(PatternType.Cycles, necCommand.frequency, necCommand.pattern);
                TransmitInfo transmitInfo = patternAdapter.createTransmitInfo(patternSrc);
                infraRed.transmit(transmitInfo);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Expects a comma list whose first number is the carrier frequency and whose rest is the
     * pattern. For example, "38000,342,171,21" sends frequency 38000 with {342,171,21}. Codes
     * starting with "0000 " first go through Share.convertProntoHexStringToIntString, and the
     * split below expects that result in the same comma form.
     */
    public void sendIRCode(String Code) {
        try {
            if (Code.startsWith("0000 ")) {
                Code = Share.convertProntoHexStringToIntString(Code);
            }
            String[] split = Code.split(",");
            List<String> list1 = new ArrayList<>();
            for (int i = 0; i < split.length; i++) {
                // Skips element 0, because it holds the frequency.
                if (i != 0) {
                    list1.add(split[i]);
                }
            }
            int Feq = Integer.parseInt(split[0]);
            String[] list2 = new String[list1.size()];
            String[] list3 = list1.toArray(list2);
            int[] pattern = new int[list3.length];
            for (int i = 0; i < list3.length; i++) {
                pattern[i] = Integer.parseInt(list3[i]);
            }
            // Unlike sendIRCoderaw, this pattern is declared as Cycles and converted by
            // patternAdapter before it is sent.
            PatternConverter patternSrc = new PatternConverter(PatternType.Cycles, Feq, pattern);
            TransmitInfo transmitInfo = patternAdapter.createTransmitInfo(patternSrc);
            infraRed.transmit(transmitInfo);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Asks the application to load an ad, tagged with this class's simple name, but only when
        // Share says ads are due and none is loaded yet.
        if ( Share.isNeedToAdShow(getApplicationContext()) && !MainApplication.getInstance().isLoaded()) {
            MainApplication.getInstance().LoadAds(this.getClass().getSimpleName());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Defers to the default behaviour, which finishes this screen. The header back icon calls this
     * method too, so a change here affects both the system back key and that icon.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
