/*
 * Runs a set-top box remote screen that sends infrared codes for the keys a user taps. onCreate
 * reads the launch extras, detects the IR transmitter, loads helpData (a JSON map from key tags to
 * codes) and hides buttons whose key has no code. Key taps from onClick, back and the extra-key
 * grid look the tapped key up in helpData and route it to sendKeyCode when helpData has "type"
 * (integer codes built into RC5, RC6 or NEC patterns) or to sendRawCode otherwise (comma-separated
 * or "0000 "-prefixed strings). helpData, irTransmitter, irManager and vibrator are all set in
 * onCreate, and every key handler depends on them. irManager is started in onResume and stopped in
 * onDestroy, and createShortcut relaunches this activity with the same extras that onCreate reads.
 */
package com.ixsavo.control.universal.forall.tv.aaKhichdi.activity;

import adparam.BannerAdParam;


import com.ixsavo.control.universal.forall.tv.activity.RemoteNotWorkingActivity;
import com.ixsavo.control.universal.forall.tv.R;
import com.obd.infrared.InfraRed;
import com.github.timnew.androidinfrared.IrCommand;
import com.obd.infrared.patterns.PatternAdapter;
import com.obd.infrared.patterns.PatternConverter;
import com.obd.infrared.transmit.TransmitInfo;
import android.app.AlertDialog;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.ads.admob.helper.banner.BannerAdHelper;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.obd.infrared.patterns.PatternType;
import com.obd.infrared.transmit.TransmitterType;
import app.util.SingleClickListener;
import com.ixsavo.control.universal.forall.tv.initialflow.activity.SplashActivity;
import com.ixsavo.control.universal.forall.tv.jadeFlow.ads.AdPlacement;
import com.ixsavo.control.universal.forall.tv.model.SaveRemoteModel;
import com.ixsavo.control.universal.forall.tv.utilities.AppUtils;
import com.ixsavo.control.universal.forall.tv.utilities.NDKHelper;
import util.StatusBarHelper;


import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

import billing.AdFactory;
import billing.AdUtils;
import billing.InterstitialAdManager;

import config.AdConfig;
import locale.ContextWrapper;
import app.prefs.ActivityHelper;
import app.fenrivio.MoreRemotesFragment;
import app.dialogs.ExitDialog;

import app.util.AppState;
import app.util.RemoteConfig;
import app.util.BackPressHandler;
import app.util.BackPressListener;






import org.json.JSONException;
import org.json.JSONObject;

public class STBREMOTEActivity
		extends AppCompatActivity
{
	public boolean launchedFromShortcut = false;
	/**
	 * Key-to-code map for the current remote, filled by loadHelpData. When it holds "type", key
	 * values are read as integer codes, else as raw pattern strings. It stays null if loading
	 * fails.
	 */
	JSONObject helpData = null;
	ActivityHelper activityHelper;
	/**
	 * Last command built by sendKeyCode; overwritten on every typed key press.
	 */
	IrCommand irCode;
	FrameLayout collapseAdLayout;
	BannerAdHelper bannerAdHelper;
	Vibrator vibrator;
	Boolean falseValue = false;
	TextView remoteNotWorkingView;
	private FirebaseAnalytics firebaseAnalytics;
	TextView headerView;
	ImageView powerButton;
	ImageView menuButton;
	ImageView muteButton;
	TextView switchButton;
	ImageView extraButton;
	RelativeLayout arrowLayout;
	LinearLayout extraButtonLayout;
	ImageView backButton;
	ImageView indexButton;
	/**
	 * Turns a PatternConverter into a TransmitInfo for the transmitter type that onCreate
	 * detected, so patterns match the hardware irManager drives.
	 */
	PatternAdapter irTransmitter;
	/**
	 * Assigned only inside createShortcut, from whichever static remote model is available at that
	 * moment.
	 */
	SaveRemoteModel remoteModel;

	boolean helpLoaded = false;
	boolean dialogShown = false;
	private BackPressHandler backPressHandler;

	private InfraRed irManager;


	/**
	 * Uses the remote from MainActivity if one is saved, else MoreRemotesFragment.selectedRemote. The
	 * shortcut intent carries the same extras that onCreate reads, with "filespace" set to
	 * "jordan" so a back press from a shortcut finishes the screen.
	 */
	private void createShortcut() {
		if (MainActivity.savedRemoteModel != null) {
			remoteModel = MainActivity.savedRemoteModel;
		} else {
			remoteModel = MoreRemotesFragment.selectedRemote;
		}

		// The icon is looked up by the resource name "stb"; getIdentifier returns 0 when no
		// drawable has that name.
		int iconId = getResources().getIdentifier("stb", "drawable", getApplicationContext().getPackageName());
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
			// Older launchers only accept the legacy install-shortcut broadcast
			Intent shortcutIntent = new Intent(this, STBREMOTEActivity.class);
			shortcutIntent.putExtra("index", remoteModel.getIndex());
			shortcutIntent.putExtra("remote", remoteModel.getRemote_id());
			shortcutIntent.putExtra("remote_name", remoteModel.getRemote_name());
			shortcutIntent.putExtra("main", remoteModel.getCompany_name());
			shortcutIntent.putExtra("Company", remoteModel.getMain_name());
			shortcutIntent.putExtra("file", remoteModel.getFilename());
			shortcutIntent.putExtra("filespace", "jordan");
			shortcutIntent.putExtra("isShortCut", "true");
			// Appending "" stores helpData's JSON text, or the word "null" when helpData is null;
			// loadHelpData parses this back only when AppState.helpData is null.
			shortcutIntent.putExtra("help_data", helpData + "");
			Intent addIntent = new Intent();
			addIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
			addIntent.putExtra("android.intent.extra.shortcut.INTENT", shortcutIntent);
			addIntent.putExtra("android.intent.extra.shortcut.NAME", remoteModel.getRemote_name());
			addIntent.putExtra("duplicate", false);
			addIntent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE",
					Intent.ShortcutIconResource.fromContext(this, iconId));
			sendBroadcast(addIntent);
			Toast.makeText(this, getString(R.string.shortcut_create_successfully), Toast.LENGTH_SHORT).show();

		} else {
			// On API 26 and later a pinned shortcut is requested instead of the broadcast,
			// carrying the same extras.
			Intent intent = new Intent(this, STBREMOTEActivity.class);
			intent.setAction("android.intent.action.CREATE_SHORTCUT");
			intent.putExtra("index", remoteModel.getIndex());
			intent.putExtra("remote", remoteModel.getRemote_id());
			intent.putExtra("remote_name", remoteModel.getRemote_name());
			intent.putExtra("main", remoteModel.getCompany_name());
			intent.putExtra("Company", remoteModel.getMain_name());
			intent.putExtra("file", remoteModel.getFilename());
			intent.putExtra("filespace", "jordan");
			intent.putExtra("isShortCut", "true");
			intent.putExtra("help_data", helpData + "");
			ShortcutManager shortcutManager = getSystemService(ShortcutManager.class);
			if (shortcutManager.isRequestPinShortcutSupported()) {
				// The shortcut id is the value of getCompany_name, so remotes with the same value
				// share one id.
				ShortcutInfo.Builder builder = new ShortcutInfo.Builder(this, remoteModel.getCompany_name());
				ShortcutInfo shortcutInfo = builder
						.setIntent(intent).setIcon(Icon.createWithResource(this, iconId))
						.setShortLabel(remoteModel.getRemote_name()).build();
				// The toast below shows as soon as the request is made; the user can still decline
				// the pin prompt.
				shortcutManager.requestPinShortcut(shortcutInfo, null);
				System.out.println("added_to_homescreen");
				Toast.makeText(this, getString(R.string.shortcut_create_successfully), Toast.LENGTH_SHORT).show();

			} else {
				System.out.println("failed_to_add");
			}
		}

	}

	@Override
	protected void attachBaseContext(Context newBase) {
		// The saved language is applied to newBase before ViewPump wraps it, so resources load in
		// that language.
		AppUtils.applyLocale(newBase, ContextWrapper.getLanguage(newBase));
		super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
	}

	/**
	 * Sends the code for the tapped key. If that key's value is empty (0 for a typed remote), it
	 * falls back to the "back" code. A key missing from helpData sends nothing. A null helpData
	 * or a non-numeric value under "type" throws, and the exception is only logged.
	 */
	public void back(View v) {
		AppState.trackKeyPress(this);
		try {
			// The view's tag is the JSON key, so every button's tag must match a key name in
			// helpData exactly.
			if (helpData.has(v.getTag().toString())) {
				// A key counts as having a code when its string is non-empty and, for typed
				// remotes, its integer is not 0. For example, "guide":"" or, with "type" present,
				// "guide":0 both take the back fallback.
				if (!helpData.getString(v.getTag().toString()).equalsIgnoreCase("") && !(helpData.has("type") && helpData.getInt(v.getTag().toString()) == 0)) {


					vibrator.vibrate(100);

					AppUtils.playKeyFeedback(this);
					if (helpData.has("type")) {

						sendKeyCode(helpData.getInt(v.getTag().toString()));
					}
					else {
						sendRawCode(helpData.getString(v.getTag().toString()));
					}
				}
				else {

					// Fall back to the "back" code when this key has none
					if (!helpData.getString("back").equalsIgnoreCase("")) {


						vibrator.vibrate(100);

						AppUtils.playKeyFeedback(this);
						if (helpData.has("type")) {

							sendKeyCode(helpData.getInt("back"));
						}
						else {
							sendRawCode(helpData.getString("back"));
						}

					}
				}
			}
		}
		catch (Exception e2) {


			e2.printStackTrace();
		}
	}

	/**
	 * Shows a dialog grid of the key names listed under helpData "extra"; each cell sends that
	 * key's code through GridAdapter.
	 */
	public void showExtraDialog() {
		final Dialog v1 = new Dialog(this);
		v1.requestWindowFeature(Window.FEATURE_NO_TITLE);
		v1.setContentView(R.layout.extra_dialog);
		v1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		final GridView gridView = v1.findViewById(R.id.gridview);

		final ArrayList data = new ArrayList<String>();


		try {
			if (helpData != null) {
				if (helpData.has("extra")) {
					if (!helpData.getString("extra").equalsIgnoreCase("")) {
						String listString = helpData.getString("extra");
						// Names are split on commas without trimming, so "Guide, Info" yields
						// "Guide" and " Info", and the leading space then takes part in the
						// helpData lookup. Trailing commas are dropped by split.
						if (listString.contains(",")) {
							String[] codes = listString.split(",");
							data.clear();
							Collections.addAll(data, codes);
						} else {
							data.clear();
							data.add(listString);
						}

					}
				}
			}
		}
		catch (JSONException e) {
			e.printStackTrace();
		}


		// An absent or empty "extra" leaves data empty, so the dialog opens with an empty grid.
		gridView.setAdapter(new GridAdapter(data));
		v1.show();
	}

	/**
	 * Builds the command for integer code i with the protocol named by helpData "type", converts
	 * it through irTransmitter and transmits it. A missing "type" or "freq", or any failure in the
	 * library calls, is only logged.
	 */
	public void sendKeyCode(int i) {
		try {
			if (helpData.getString("type").equalsIgnoreCase("rc5")) {
				// RC5 and RC6 take their carrier value from helpData "freq".
				irCode = IrCommand.RC5.buildRC5(helpData.getInt("freq"), i);
				PatternConverter irPattern = new PatternConverter(PatternType.Cycles, irCode.frequency, irCode.pattern);
				TransmitInfo irFrame = irTransmitter.createTransmitInfo(irPattern);
				AppState.logIrFrame(this, irFrame.toString());
				irManager.transmit(irFrame);
			}
			else if (helpData.getString("type").equalsIgnoreCase("rc6")) {
				irCode = IrCommand.RC6.buildRC6(helpData.getInt("freq"), i);
				PatternConverter irPattern = new PatternConverter(PatternType.Cycles, irCode.frequency, irCode.pattern);
				TransmitInfo irFrame = irTransmitter.createTransmitInfo(irPattern);
				AppState.logIrFrame(this, irFrame.toString());
				irManager.transmit(irFrame);

			}
			else {
				// Any type other than rc5 or rc6 is sent as NEC with the fixed first argument 32,
				// ignoring "freq".
				irCode = IrCommand.NEC.buildNEC(32, i);
				PatternConverter irPattern = new PatternConverter(PatternType.Cycles, irCode.frequency, irCode.pattern);
				TransmitInfo irFrame = irTransmitter.createTransmitInfo(irPattern);
				AppState.logIrFrame(this, irFrame.toString());
				irManager.transmit(irFrame);

			}
		}
		catch (Exception e2) {

			e2.printStackTrace();
		}
	}

	/**
	 * The parameter shadows the irCode field, so raw sends never change the field.
	 */
	public void sendRawCode(String irCode) {

		try {
			// Pronto hex codes are converted to the comma-separated raw format first
			if (irCode.startsWith("0000 ")) {
				irCode = AppState.convertHexCodes(irCode);
			}

			// First value is the carrier frequency, the rest is the pattern
			String[] rawCodes = irCode.split(",");
			List<String> newlist = new ArrayList<>();
			for (int i = 0; i < rawCodes.length; i++) {
				if (i == 0) {
					continue;
				}
				newlist.add(rawCodes[i]);
			}
			int frequency = Integer.parseInt(rawCodes[0]);
			String[] array = newlist.toArray(new String[newlist.size()]);
			int[] pattern = new int[array.length];
			for (int i = 0; i < array.length; i++) {
				pattern[i] = Integer.parseInt(array[i]);
			}


			// Raw values are passed as Cycles, the same unit sendKeyCode uses.
			PatternConverter irPattern = new PatternConverter(PatternType.Cycles, frequency, pattern);
			TransmitInfo irFrame = irTransmitter.createTransmitInfo(irPattern);
			AppState.logIrFrame(this, irFrame.toString());
			irManager.transmit(irFrame);

		}
		catch (Exception e2) {

			e2.printStackTrace();
		}

	}

	ArrayList extraItems = new ArrayList<>();

	@Override
	public void onBackPressed() {
		// The first ExitDialog callback does nothing, and the second runs showExitAd. The screen
		// closes only through onAdDismissed.
		new ExitDialog(this, () -> {
			return null;
		}, this::showExitAd).show();
	}

	/**
	 * Shows the "inter_all" interstitial and gives onAdDismissed as the callback. Kotlin expects
	 * Unit, hence the null return.
	 */
	private Unit showExitAd() {
		InterstitialAdManager.INSTANCE.showAd(this, "inter_all", this, this::onAdDismissed);
		return null;
	}

	private Unit onAdDismissed() {
		// Closes the screen after the interstitial callback fires.
		AppUtils.finishScreen(this);
		return null;
	}

	/**
	 * Same lookup as back but with no fallback: a key without a code sends nothing. The feedback
	 * sound plays before the lookup, so it sounds even then, while vibration happens only when a
	 * code exists.
	 */
	public void onClick(View v) {
		AppState.trackKeyPress(this);

		AppUtils.playKeyFeedback(this);
		try {
			if (helpData.has(v.getTag().toString()) && !helpData.getString(v.getTag().toString()).equalsIgnoreCase("") && !(helpData.has("type") && helpData.getInt(v.getTag().toString()) == 0)) {


				vibrator.vibrate(100);
				if (helpData.has("type")) {

					sendKeyCode(helpData.getInt(v.getTag().toString()));
				}
				else {
					sendRawCode(helpData.getString(v.getTag().toString()));
				}
			}

		}
		catch (Exception e2) {

			e2.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fixed to portrait, so the activity is not recreated by rotation.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// Both checks call isKeyEmpty. When it is true, the native info is recorded, the
		// restriction screen is shown, and setup stops, so none of the view fields are assigned.
		if (AppState.isKeyEmpty()) {
			// lastDestination ends as the JNI string, then "///", then NDKHelper.code(); the empty
			// assignment is overwritten immediately.
			SplashActivity.lastDestination = "";
			SplashActivity.lastDestination = NDKHelper.unimplementedStringFromJNI();
			SplashActivity.lastDestination = SplashActivity.lastDestination + "///" + NDKHelper.code();
		}
		if (AppState.isKeyEmpty()) {
			// Returning here leaves irManager and backPressHandler null, which is why onDestroy
			// and onResume null-check them.
			AppState.restartApp(this);
			return;
		}
		StatusBarHelper.setStatusBarColor(this, ContextCompat.getColor(this, R.color.remote_actionbar_bg));
		setContentView(R.layout.activity_stbremote);
		headerView = findViewById(R.id.id_header);
		headerView.setSelected(true);

		remoteNotWorkingView = findViewById(R.id.tvRemoteNotWorking);
		firebaseAnalytics = FirebaseAnalytics.getInstance(this);
		powerButton = findViewById(R.id.powerOnOff);
		menuButton = findViewById(R.id.menu_full);
		muteButton = findViewById(R.id.id_mute);
		switchButton = findViewById(R.id.switch_button);
		extraButton = findViewById(R.id.id_extra);
		arrowLayout = findViewById(R.id.arrow_control);
		extraButtonLayout = findViewById(R.id.id_extra_button);
		backButton = findViewById(R.id.id_back_btn);
		indexButton = findViewById(R.id.id_index);
		activityHelper = new ActivityHelper(this);
		vibrator = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
		irManager = new InfraRed(this.getApplication());
		// The detected type is used twice, for the transmitter and for the PatternAdapter, so both
		// agree on the hardware.
		TransmitterType transmitterType = irManager.detect();
		irManager.createTransmitter(transmitterType);

		collapseAdLayout = findViewById(R.id.collapse_ad);

		// Must come after collapseAdLayout is found, because loadBannerAd shows or hides that
		// view.
		loadBannerAd();
		irTransmitter = new PatternAdapter(transmitterType);
		Bundle params = new Bundle();
		params.putString("content_type", getIntent().getStringExtra("Company"));
		// params is only written to the debug log. The analytics call uses the string below, for
		// example Company "Brand", remote "r1" and index 3 give "STB_Remote_Data_Brand___r1==>3".
		params.putString("Company", getIntent().getStringExtra("Company") + "___" + getIntent().getStringExtra("remote") + "==>" + getIntent().getIntExtra("index", 0));
		String text_television_data = "STB_Remote_Data_" + getIntent().getStringExtra("Company") + "___" + getIntent().getStringExtra("remote") + "==>" + getIntent().getIntExtra("index", 0);
		Log.d("STB_Remote_Data", "params_for_tvremote" + params);
		AppUtils.logEvent(text_television_data);
		headerView.setText(getIntent().getStringExtra("remote_name"));

		// index defaults to 0 when the extra is absent; it is used in the RemoteNotWorking extra.
		index = getIntent().getIntExtra("index", 0);
		remoteId = getIntent().getStringExtra("remote");

		ImageView imageView = findViewById(R.id.id_back);
		ImageView id_more = findViewById(R.id.id_more);
		ImageView id_plus = findViewById(R.id.id_plush);






		// shortcutFlag starts as "", so the equalsIgnoreCase calls below never see null.
		if (getIntent().getStringExtra("isShortCut") != null) {
			shortcutFlag = getIntent().getStringExtra("isShortCut");
		}


		Log.d("tvremoteapp", "---1-----act---ic_plus" + RemoteConfig.getLaunchSource());
		// The plus button shows only when this is not a shortcut launch and the launch source is
		// exactly "stbremotesplash" (ignoring case); every other case shows the more button.
		if (shortcutFlag.equalsIgnoreCase("true")) {
			id_plus.setVisibility(View.GONE);
			id_more.setVisibility(View.VISIBLE);
		} else if (RemoteConfig.getLaunchSource().equalsIgnoreCase("stbremotesplash")) {
			id_plus.setVisibility(View.VISIBLE);
			id_more.setVisibility(View.GONE);
		} else if (RemoteConfig.getLaunchSource().equalsIgnoreCase("stbremotesplashACT")) {
			id_plus.setVisibility(View.GONE);
			id_more.setVisibility(View.VISIBLE);
		} else {
			id_plus.setVisibility(View.GONE);
			id_more.setVisibility(View.VISIBLE);
		}


		id_plus.setOnClickListener(this::onHomeClick);
		remoteNotWorkingView.setOnClickListener(new SingleClickListener() {
			@Override
			public void onSingleClick(View view) {

				// Passes "name-index", for example "Box-3" for remote_name "Box" and index 3.
				startActivity(new Intent(STBREMOTEActivity.this, RemoteNotWorkingActivity.class).putExtra("remoteName",
						getIntent().getStringExtra("remote_name") + "-" + index));

			}
		});


		Log.d("tvremote", "--name----5-" + getIntent().getExtras().getString("filespace"));

		backPressHandler = new BackPressHandler(this);
		// Only onPressed reacts: a "jordan" filespace, set by createShortcut, finishes the screen,
		// and "notshortcut" only logs.
		backPressHandler.setListener(new BackPressListener() {


			@Override
			public void onLongPressed() {

			}

			@Override
			public void onPressed() {
				Log.d("tvremote", "-------tvremoter---onpresde");
				String spaceFromAnother = getIntent().getExtras().getString("filespace");
				if (spaceFromAnother != null) {
					// Activities opened from a home-screen shortcut are closed
					if (spaceFromAnother.equalsIgnoreCase("jordan")) {
						finish();
						Log.d("tvremoteapp", "------5-null");

					} else if (spaceFromAnother.equalsIgnoreCase("notshortcut")) {
						Log.d("tvremoteapp", "------5-");

					}
				}
			}
		});
		// Started here and stopped in onDestroy.
		backPressHandler.start();


		id_more.setOnClickListener(this::onMenuClick);

		// A one-shot flag: it is cleared at once, so only the next screen opened after it is set
		// swaps the more button for the shortcut button.
		if (AppState.showShortcutButton) {
			AppState.showShortcutButton = false;
			id_more.setVisibility(View.GONE);
			switchButton.setVisibility(View.VISIBLE);
		}
		switchButton.setOnClickListener(this::onShortcutClick);

		imageView.setOnClickListener(this::onBackClick);

		// helpData must be loaded before the visibility checks below and before any key handler
		// runs.
		loadHelpData();
		try {
			if (helpData != null) {
				// Hide the buttons that have no code for this remote
				if (helpData.has("type")) {
					if (helpData.has("mute")) {
						if (helpData.getInt("mute") == 0) {
							muteButton.setVisibility(View.GONE);
						}
					} else {
						muteButton.setVisibility(View.GONE);
					}

					if (helpData.has("menu")) {
						if (helpData.getInt("menu") == 0) {
							menuButton.setVisibility(View.GONE);
						}
					} else {
						menuButton.setVisibility(View.GONE);
					}

					if (helpData.has("extra")) {
						if (helpData.getString("extra").equalsIgnoreCase("")) {
							extraButton.setVisibility(View.GONE);
						}
					} else {
						extraButton.setVisibility(View.GONE);
					}

					if (helpData.has("up")) {
						if (helpData.getInt("up") == 0) {
							arrowLayout.setVisibility(View.GONE);
						}
					}

					if (helpData.has("down")) {
						if (helpData.getInt("down") == 0) {
							arrowLayout.setVisibility(View.GONE);
						}
					}

					if (helpData.has("left")) {
						if (helpData.getInt("left") == 0) {
							arrowLayout.setVisibility(View.GONE);
						}
					}

					if (helpData.has("right")) {
						if (helpData.getInt("right") == 0) {
							arrowLayout.setVisibility(View.GONE);
						}
					}

					// Without a "raw" key the back button is always hidden. With "raw", it is
					// hidden only when "exit" is 0 and "back" is 0 or absent, and it stays visible
					// when "exit" is absent.
					if (helpData.has("raw")) {
						if (helpData.has("exit")) {
							if (helpData.getInt("exit") == 0) {

								if (helpData.has("back")) {
									if (helpData.getInt("back") == 0) {
										backButton.setVisibility(View.INVISIBLE);
									}
								} else {
									backButton.setVisibility(View.INVISIBLE);
								}


							}
						}
					} else {
						backButton.setVisibility(View.INVISIBLE);
					}
					if (helpData.has("index")) {
						if (helpData.getInt("index") == 0) {

							indexButton.setVisibility(View.INVISIBLE);
							indexButton.setClickable(false);
						}
					} else {
						indexButton.setVisibility(View.INVISIBLE);
						indexButton.setClickable(false);
					}

					// All four colour keys are read without has(), so a missing one throws. The
					// catch then leaves the colour row visible. A non-numeric value in any earlier
					// getInt likewise skips every check after it.
					if (helpData.getInt("blue") == 0 || helpData.getInt("red") == 0 || helpData.getInt("green") == 0 || helpData.getInt("yellow") == 0) {
						extraButtonLayout.setVisibility(View.GONE);
					}


				} else {

					if (helpData.has("mute")) {
						if (helpData.getString("mute").equalsIgnoreCase("")) {
							muteButton.setVisibility(View.GONE);
						}
					} else {
						muteButton.setVisibility(View.GONE);
					}

					if (helpData.has("menu")) {
						if (helpData.getString("menu").equalsIgnoreCase("")) {
							menuButton.setVisibility(View.GONE);
						}
					} else {
						menuButton.setVisibility(View.GONE);
					}

					if (helpData.has("extra")) {
						if (helpData.getString("extra").equalsIgnoreCase("")) {
							extraButton.setVisibility(View.GONE);
						}
					} else {
						extraButton.setVisibility(View.GONE);
					}

					if (helpData.has("up")) {
						if (helpData.getString("up").equalsIgnoreCase("")) {
							arrowLayout.setVisibility(View.GONE);
						}
					}

					if (helpData.has("down")) {
						if (helpData.getString("down").equalsIgnoreCase("")) {
							arrowLayout.setVisibility(View.GONE);
						}
					}
					if (helpData.has("left")) {
						if (helpData.getString("left").equalsIgnoreCase("")) {
							arrowLayout.setVisibility(View.GONE);
						}
					}

					if (helpData.has("right")) {
						if (helpData.getString("right").equalsIgnoreCase("")) {
							arrowLayout.setVisibility(View.GONE);
						}
					}

					if (helpData.has("raw")) {
						if (helpData.has("exit")) {
							if (helpData.getString("exit").equalsIgnoreCase("")) {

								if (helpData.has("back")) {
									if (helpData.getString("back").equalsIgnoreCase("")) {
										backButton.setVisibility(View.INVISIBLE);
									}
								} else {
									backButton.setVisibility(View.INVISIBLE);
								}


							}
						}
					} else {
						backButton.setVisibility(View.INVISIBLE);
					}
					if (helpData.has("index")) {
						if (helpData.getString("index").equalsIgnoreCase("")) {

							indexButton.setVisibility(View.INVISIBLE);
							indexButton.setClickable(false);
						}
					} else {
						indexButton.setVisibility(View.INVISIBLE);
						indexButton.setClickable(false);
					}

					// Raw remotes hide the colour row when any of the four is empty; a missing key
					// throws as in the typed branch.
					if (helpData.getString("blue").equalsIgnoreCase("") || helpData.getString("red").equalsIgnoreCase("") || helpData.getString("green").equalsIgnoreCase("") || helpData.getString("yellow").equalsIgnoreCase("")) {
						extraButtonLayout.setVisibility(View.GONE);
					}


				}
			}
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
		// Set outside the try, so the extra button works even when a visibility check threw.
		extraButton.setOnClickListener(this::onExtraClick);
	}

	private void onExtraClick(View view) {
		showExtraDialog();
	}

	/**
	 * Opens MainMenuActivity on top of this screen without finishing it.
	 */
	private void onHomeClick(View view) {
		startActivity(new Intent(getApplicationContext(), MainMenuActivity.class));
	}

	/**
	 * When AppUtils.hasTalvoLin is true, this opens AddTicketActivity with "show_in_app" false.
	 * Otherwise it shows a not-supported dialog whose button uses DismissClickListener.
	 */
	private void onMenuClick(View view) {
		if (AppUtils.hasTalvoLin(this)) {
			final Intent intent_nav = new Intent(this, AddTicketActivity.class);
			intent_nav.putExtra("show_in_app", false);
			startActivity(intent_nav);
		} else {
			AlertDialog alertDialog1 = new AlertDialog.Builder(this).create();
			alertDialog1.setTitle(getString(R.string.device_not_supported));
			alertDialog1.setMessage(getString(R.string.sorry_your_device_not_supported_Infrared_sensor_for_connecting_remote));
			alertDialog1.setButton(getString(R.string.ok_), new DismissClickListener(this));
			alertDialog1.show();
		}
	}

	/**
	 * Asks for confirmation, and only the positive button reaches createShortcut.
	 */
	private void onShortcutClick(View view) {
		androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.shortcut));
		builder.setMessage(getString(R.string.are_you_sure_want_to_create_shortcut));
		builder.setPositiveButton(getString(R.string.yes), this::onShortcutConfirmed);
		builder.setNegativeButton(getString(R.string.no), (dialog, which) -> dialog.dismiss());
		builder.show();
	}

	private void onShortcutConfirmed(DialogInterface dialog, int which) {
		createShortcut();
	}

	private void onBackClick(View view) {
		onBackPressed();
	}

	/**
	 * The layout is made visible first and hidden again when AdUtils.canShowAds is false.
	 * Otherwise the helper is bound to it and a request is made.
	 */
	private void loadBannerAd() {
		bannerAdHelper = AdFactory.createBannerHelper("YOUR_BANNER_AD_UNIT_ID", AdPlacement.collap_banner_all.name(), this, AdConfig.Companion.getInstance().isBannerEnabled(), AdConfig.Companion.getInstance().isCollapsibleEnabled(), true, this, () -> null, () -> null);

		collapseAdLayout.setVisibility(View.VISIBLE);
		if (AdUtils.canShowAds()) {
			bannerAdHelper.setBannerContentView(collapseAdLayout);
			bannerAdHelper.requestAds(BannerAdParam.Request.INSTANCE);
		} else {
			collapseAdLayout.setVisibility(View.GONE);
		}
	}


	@Override
	protected void onDestroy() {
		// The back-press handler is stopped before super.onDestroy, and the IR manager after it.
		if (backPressHandler != null) {
			backPressHandler.stop();
		}
		super.onDestroy();

		if (irManager != null) {
			irManager.stop();
		}
	}

	@Override
	protected void onPause() {


		super.onPause();
	}


	@Override
	protected void onResume() {


		super.onResume();

		// Started on every resume but stopped only in onDestroy; it is null when onCreate returned
		// early.
		if (irManager != null) {
			irManager.start();
		}
	}


	@Override
	protected void onStart() {


		super.onStart();
	}

	@Override
	protected void onStop() {


		super.onStop();
	}

	String remoteId;
	int index;
	String shortcutFlag = "";

	/**
	 * Prefers AppState.helpData and falls back to parsing the "help_data" extra. A missing extra,
	 * or the text "null", makes the parse throw, and helpData stays null. The visibility checks
	 * are then skipped, and every key press fails inside its own catch.
	 */
	private void loadHelpData() {
		try {
			JSONObject appData = AppState.helpData;
			if (appData != null) {
				helpData = appData;
				return;
			} else {

				helpData = new JSONObject(getIntent().getStringExtra("help_data"));
			}

		} catch (Exception e2) {

			e2.printStackTrace();
		}
	}

	/**
	 * Backs the extra-key grid, where each item is a key name that is both shown and used as the
	 * helpData lookup key.
	 */
	public class GridAdapter extends BaseAdapter {


		ArrayList items;

		public GridAdapter(ArrayList items) {

			this.items = items;
		}

		/**
		 * Uses the cell's current label as the key. Only emptiness is checked here, so a typed
		 * code of 0 is still sent, unlike in onClick.
		 */
		private void onItemClick(ViewHolder holder, View view) {
			AppState.trackKeyPress(STBREMOTEActivity.this);
			try {
				if (helpData.has(holder.label.getText().toString()) && !helpData.getString(holder.label.getText().toString()).equalsIgnoreCase("")) {


					vibrator.vibrate(100);

					AppUtils.playKeyFeedback(STBREMOTEActivity.this);
					if (helpData.has("type")) {
						sendKeyCode(helpData.getInt(holder.label.getText().toString()));
					} else {
						sendRawCode(helpData.getString(holder.label.getText().toString()));
					}
				}
			} catch (Exception e2) {
				e2.printStackTrace();
			}
		}

		@Override
		public int getCount() {

			return items.size();
		}

		@Override
		public Object getItem(int position) {

			return items.get(position);
		}

		@Override
		public long getItemId(int position) {

			// Every row reports id 0, since rows are only looked up by position.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder holder = null;

			// Recycled cells reuse the ViewHolder stored in their tag, so findViewById runs once
			// per inflated cell.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.extra_grid_item, parent, false);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.label.setText((CharSequence) items.get(position));
			final ViewHolder clickedHolder = holder;
			// The listener is replaced on every bind, so a recycled cell always sends the key it
			// currently shows.
			holder.label.setOnClickListener(v -> onItemClick(clickedHolder, v));
			return convertView;
		}

		private class ViewHolder {
			TextView label;

			public ViewHolder(View view) {
				label = view.findViewById(R.id.txt_name);
			}
		}
	}
}
