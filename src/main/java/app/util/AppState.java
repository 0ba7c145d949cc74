/*
 * Holds the app's shared state as static fields and static helpers that the screens call directly:
 * flags, lists and JSON filled by the setup, guide and cast screens. loadFavourite reads saved
 * remotes from filesDir/Favourites, decrypts them with an AES key derived from splashKey and
 * parses them as JSON. keyPattern turns one IR key into a frame, taking either protocol JSON or
 * comma-separated timings, and it converts Pronto hex through convertHexCodes and
 * hexToDecimalRate. sendDigits sends a channel's digits one at a time through a Handler. The other
 * helpers show dialogs, restart or advance screens and read preferences.
 */
package app.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;

import com.ixsavo.control.universal.forall.tv.core.activity.CryptoProvider;
import com.ixsavo.control.universal.forall.tv.StringIds;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.model.AllChild;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.model.AllChild_;
import com.ixsavo.control.universal.forall.tv.TVGuide.model.MovieModel;
import com.ixsavo.control.universal.forall.tv.TVGuide.model.provider.ProviderData;
import com.ixsavo.control.universal.forall.tv.UkTvGuide.UKModel.UkMovieModel;
import com.ixsavo.control.universal.forall.tv.UsTvGuide.UsModel.UsMovieModel;
import com.github.timnew.androidinfrared.IrCommand;
import com.obd.infrared.InfraRed;
import com.obd.infrared.patterns.PatternAdapter;
import com.obd.infrared.patterns.PatternConverter;
import com.obd.infrared.patterns.PatternType;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;


import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.AppHelper;

public abstract class AppState {
    /**
     * Process-wide flags and values shared by the screens; these static fields take their starting
     * values when the class loads and keep any change until the process ends.
     */
    public static boolean adShown = false;
    public static boolean debugFlag = false;
    public static boolean infraredFlag = false;
    public static boolean pairingFlag = false;
    public static boolean retryFlag = false;
    public static boolean sentFlag = false;
    public static boolean resultFlag = false;
    public static boolean enabledFlag = true;

    /**
     * An Integer rather than an int, so it is null until assigned, and unboxing it before then
     * throws NullPointerException.
     */
    public static Integer remoteIndex;
    public static String remoteKey;
    public static int remoteStatus;
    public static int remoteIdValue;

    public static String languageName = "english";

    public static boolean firstLaunch = true;
    public static boolean tutorialShown = true;

    public static boolean selectedFlag = false;
    public static int favouriteCount = 0;

    public static String KEY_REMOTE_SAVE = "key_remote_save";
    public static String KEY_MIRROR_COUNT = "screen_mirror_count";
    public static String KEY_ACTIVITY_NAME = "activity_name";

    public static JSONArray savedJsonArray;
    public static JSONObject savedJsonObject;

    public static boolean remoteActive;
    public static boolean screenMirroring;
    public static Boolean isConnectedFlag = Boolean.FALSE;

    /**
     * Restarts the app from its own launch intent, which comes from the base context's package
     * name, with FLAG_ACTIVITY_CLEAR_TOP added, and then finishes the calling screen.
     */
    public static void restartApp(Activity activity) {
        Intent intent = activity.getBaseContext().getPackageManager()
                .getLaunchIntentForPackage(activity.getBaseContext().getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Turns a space-separated Pronto hex string into the comma list that keyPattern parses. The
     * second word becomes the carrier frequency through hexToDecimalRate, the third and fourth
     * words are skipped, and every word from the fifth on is parsed as hex. Example: "0000 006D
     * 0001 0000 0157 00AC" gives "38028,343,172,", and String.split later drops the trailing
     * comma. Fewer than two words throws ArrayIndexOutOfBoundsException; a doubled space makes an
     * empty word, which throws NumberFormatException when parsed.
     */
    public static String convertHexCodes(String hex) {
        String[] parts = hex.split(" ");
        StringBuilder builder = new StringBuilder();
        builder.append(hexToDecimalRate(parts[1]) + ",");
        for (int i = 4; i < parts.length; i++) {
            builder.append(Integer.parseInt(parts[i], 16) + ",");
        }
        return builder.toString();
    }

    /**
     * Derives a 128-bit AES key from a string: its UTF-8 bytes seed a SHA1PRNG taken from
     * CryptoProvider, and KeyGenerator draws the key from that generator. A null string throws
     * NullPointerException at getBytes.
     */
    public static byte[] generateAesKey(String key) throws NoSuchAlgorithmException {
        byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
        KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
        SecureRandom secureRandom = SecureRandom.getInstance("SHA1PRNG", new CryptoProvider());
        secureRandom.setSeed(keyBytes);
        keyGenerator.init(128, secureRandom);
        return keyGenerator.generateKey().getEncoded();
    }

    /**
     * Decrypts enc with the raw key bytes in data. Mode 2 is Cipher.DECRYPT_MODE, and the plain
     * "AES" transformation leaves the block mode and padding to the provider's default. A wrong
     * key or corrupt input shows up as BadPaddingException or IllegalBlockSizeException.
     */
    public static byte[] decryptAes(byte[] data, byte[] enc)
            throws InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        javax.crypto.spec.SecretKeySpec key = new javax.crypto.spec.SecretKeySpec(data, "MD5");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(2, key);
        return cipher.doFinal(enc);
    }

    /**
     * Computes 1000000 / (hex value × 0.241246) and truncates it to an int. Example: "006D" is
     * 109, 109 × 0.241246 = 26.2958, and 1000000 / 26.2958 ≈ 38028.9, which gives "38028". A zero
     * word divides by 0.0, and the int cast turns the resulting Infinity into 2147483647.
     */
    public static String hexToDecimalRate(String hex) {
        double base = 0.241246d;
        int multiplier = 1000000;
        return Integer.valueOf((int) (multiplier / (Integer.parseInt(hex, 16) * base))).toString();
    }

    /**
     * Returns the decrypted JSON of filesDir/Favourites/fileName and creates the Favourites folder
     * first when it is missing. It returns null when the file does not exist, and also when
     * reading, decrypting or parsing throws, because every exception is caught and printed.
     */
    public static JSONObject loadFavourite(Context context, String fileName) {
        String path = new ContextWrapper(context).getFilesDir().getAbsolutePath() + "/Favourites/";
        File dir = new File(path);
        Log.e("STBRemote", "--file_name:----- " + fileName);
        Log.e("STBRemote", "--context:----- " + context);
        Log.e("STBRemote", "--getRemote:----- " + path);
        Log.e("STBRemote", "--filename:----- " + path);
        // mkdir creates only the last folder, which is enough here because getFilesDir creates the
        // files directory when needed.
        if (!dir.exists()) {
            dir.mkdir();
        }
        File remoteFile = new File(path + fileName);
        Log.e("STBRemote", "file=>" + remoteFile.getName());
        if (remoteFile.exists()) {
            Log.e("STBRemote", "--if----1- ");
            try {
                FileInputStream fis = new FileInputStream(remoteFile);
                byte[] buffer = new byte[8192];
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                while (true) {
                    int bytesRead = fis.read(buffer);
                    if (bytesRead == -1) break;
                    bos.write(buffer, 0, bytesRead);
                }
                bos.toByteArray();
                Log.e("STBRemote", "--if----2- " + new JSONObject(decryptWithSplashKey(readFileBytes(remoteFile.getAbsolutePath()))));
                return new JSONObject(decryptWithSplashKey(readFileBytes(remoteFile.getAbsolutePath())));
            } catch (FileNotFoundException e) {
                Log.e("STBRemote", "--:::exception   1- " + e.toString());
                e.printStackTrace();
            } catch (IOException e2) {
                Log.e("STBRemote", "--:::exception   2- " + e2.toString());
                e2.printStackTrace();
            } catch (JSONException e3) {
                e3.printStackTrace();
            } catch (Exception e4) {
                e4.printStackTrace();
            }
        }
        Log.e("STBRemote", "--return  null - ");
        return null;
    }

    /**
     * Decrypts raw with the key generated from splashKey and builds the String with the platform's
     * default charset.
     */
    private static String decryptWithSplashKey(byte[] raw) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Log.e("TAG", "getfullstring: Splashscreen.text >>> " + (splashKey == null ? "null" : "set"));
        // The native library's key; its stand-in gives none, so nothing sets it outside tests.
        String key = splashKey;
        return new String(decryptAes(generateAesKey(key), raw));
    }

    /**
     * True when splashKey is null or has length zero; equalsIgnoreCase against "" matches only the
     * empty string.
     */
    public static Boolean isKeyEmpty() {
        Log.e("Shareapp", "isKeyNUll: " + (splashKey == null));
        // The native library's key; its stand-in gives none, so nothing sets it outside tests.
        String key = splashKey;
        return Boolean.valueOf(key == null || key.equalsIgnoreCase(""));
    }

    /**
     * Reads the file with a single read call into an array sized by File.length. On an IOException
     * the error is printed and the array is returned as it stands; the stream is closed in finally
     * whenever it was opened.
     */
    private static byte[] readFileBytes(String path) {
        FileInputStream fis = null;
        byte[] data = null;
        try {
            File file = new File(path);
            data = new byte[(int) file.length()];
            fis = new FileInputStream(file);
            fis.read(data);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return data;
    }

    /**
     * Shows a non-cancelable dialog titled CODE. Its one button is -1,
     * DialogInterface.BUTTON_POSITIVE, so pressing OK is the only way to close it.
     */
    public static void showCodeDialog(Context context, String dialogMessage) {
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCancelable(false);
        dialog.setTitle("CODE");
        dialog.setMessage(dialogMessage);
        dialog.setButton(-1, context.getResources().getString(StringIds.ok_), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * When AppHelper.hasPackageManager(activity) returns false, shows a dialog whose OK button
     * finishes the activity, clears infraredFlag and calls AppHelper.redirectToHome. When it
     * returns true, nothing happens.
     */
    public static void checkInfraredSupport(Activity activity) {
        activity.getPackageManager();
        if (!AppHelper.hasPackageManager(activity)) {
            AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
            alertDialog.setTitle(activity.getString(StringIds.device_not_supported));
            alertDialog.setMessage(activity.getString(StringIds.sorry_your_device_not_supported_Infrared_sensor_for_connecting_remote));
            alertDialog.setButton(-1, activity.getResources().getString(StringIds.ok_),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            activity.finish();
                            infraredFlag = false;
                            AppHelper.redirectToHome(activity);
                            dialog.dismiss();
                        }
                    });
            alertDialog.show();
        }
    }

    /**
     * Raw lists shared between the screens; their contents stay until the process ends or a caller
     * clears them.
     */
    public static List commandList = new ArrayList();
    public static boolean loading = false;
    public static String currentName = "";
    public static List<AllChild_> brandList = new ArrayList<>();
    public static List modelList = new ArrayList();
    public static boolean vibrateEnabled = true;
    public static boolean soundEnabled = true;
    public static List itemList = new ArrayList();
    public static List pendingList = new ArrayList();
    public static boolean busy = false;
    /**
     * The secret that decryptWithSplashKey passes to generateAesKey, and the value isKeyEmpty
     * tests.
     */
    public static String splashKey = "";
    public static boolean visibleFlag = true;
    public static List deviceList = new ArrayList();
    public static ArrayList recentList = new ArrayList();
    public static ArrayList buttonList = new ArrayList<>();
    public static ArrayList keyList = new ArrayList<>();
    public static ArrayList codeList = new ArrayList<>();

    // ---- Members the callers of every version use under this class's other names
    // (state.AppState, common.AppState, remote.AppState, activity.AppState, AppData, Share,
    // AppGlobals, CastState, ...).

    public static boolean addRemoteFromTop, backDisabled, finishOnLoad, fromSplash,
            hasImages, hasVideos, isAdShown, isAppOpenAdShow = true, isAppOpenAdShown,
            isCategoryMode, isChangingRemote, isChannelSwitch, isDialogShowing, isFirstRun, isFirstTime,
            isFromHome, isFromLanguageScreen, isFromNotification, isInternalCall, isInternalNavigation,
            isInterstitialShow, isNormalFlow = true, isOnHomeScreen, isPermissionRequested,
            isRemoteSetupActive, isRemoteShown, isSettingConfirm, isSetupFlow, isShareFlow,
            isShowingDialog, isYoutubeShowing, is_change_remote, openedFromMenu, pairingActive,
            pairingCancelled, pendingBackPress, permissionRequested, permissionReturned, remoteAdded,
            remoteListChanged, remoteOpened, remoteReady, remoteSelected, replaceRemote, showExitAd,
            showHomeButton, showInApp, showRateDialog, showShortcutButton, showShortcutSwitch,
            showSwitchButton, switchMode, isAddRemoteClicked, isRemoteSelected, SHORTCUT_FLAG,
            IS_NEED_TO_REFRESH, isBrandListOpened, isCastSettingsOpened, isRemoteTestOpened,
            isSelectRemoteOpened;

    /**
     * String settings with their starting values; remoteJsonData starts as "[]", so parsing it
     * before anything is saved gives an empty JSONArray.
     */
    public static String categoryTitle = "", selectedCategory = "", currentLanguage = "english",
            appLanguage = "english", remoteJsonData = "[]", zipCode = "zipcode", tvGuideStatus = "1",
            tvGuideFlag = "1", updateStatus = "1", skipPermissionScreen = "0", currentSticker = "", lastScreen = "",
            playername = "";

    /**
     * These two are final, unlike KEY_REMOTE_SAVE and the other key names above, which are plain
     * static fields that can be reassigned.
     */
    public static final String remoteListKey = "remote_list", KEY_CAST_DIALOG_COUNT = "cast_dialog_count";

    public static Integer remoteId;
    /**
     * These ints are 0 until a screen stores them, so the screen size reads as 0 × 0 before it is
     * set.
     */
    public static int remoteCount, selectAllState, screenWidth, screenHeight;

    public static JSONObject helpData;
    public static JSONArray remoteJsonArray;

    /** The IR setup lists: the categories of the codes host (categories.json) and the brands of
     *  the chosen category, under the names each setup screen gives them. */
    public static List<AllChild> mainCategories = new ArrayList<>(), categories = new ArrayList<>(),
            categoryList = new ArrayList<>(), allCategories = new ArrayList<>(), main_category = new ArrayList<>();
    public static List<AllChild_> categoryChildren = new ArrayList<>(), categoryChildrenBackup = new ArrayList<>(),
            brands = new ArrayList<>(), allBrands = new ArrayList<>(), allBrandList = new ArrayList<>(),
            filteredBrands = new ArrayList<>(), subCategories = new ArrayList<>(),
            main_category_list_data = new ArrayList<>(), main_category_list_data_original = new ArrayList<>();

    public static ArrayList remoteList = new ArrayList(), dataList = new ArrayList();

    /** The path of a saved remote file ("file" extra) of filesDir/Favourites; null when
     *  loadFavourite can't read it. */
    public static String getFilePath(Context context, String fileName) {
        // loadFavourite decrypts and parses the whole file only as a check, so a file that exists
        // but fails to decrypt or parse also gives null. On success the path is rebuilt from
        // getFilesDir rather than taken from loadFavourite.
        return loadFavourite(context, fileName) == null ? null
                : new File(context.getFilesDir(), "Favourites/" + fileName).getAbsolutePath();
    }

    /** Whether ads may show: until a purchase removes them (pref "is_ads_removed"). */
    public static boolean isNeedToAdShow(Context context) {
        return !app.prefs.PrefKeys.getBoolean(context, "is_ads_removed");
    }

    public static boolean StoragePermission(Context context) {
        // From API 33 on, the check is skipped and true is returned. Below that, it reports
        // whether READ_EXTERNAL_STORAGE is granted right now, and it requests nothing.
        return android.os.Build.VERSION.SDK_INT >= 33
                || context.checkSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE) == android.content.pm.PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isSplashHomeEnabled(Context context) {
        return app.prefs.PrefKeys.getBoolean(context, "splash_home");
    }

    /** Opens the next screen; finishes the current one when asked (name and count are the
     *  screen's tag for the interstitial that used to sit in between). */
    public static void startNextActivity(Activity activity, Intent intent, boolean finish, String name, int count) {
        activity.startActivity(intent);
        if (finish) activity.finish();
    }

    /** Called on each key press of the remote screens; nothing here reads a count of them. */
    public static void trackKeyPress(Context context) { }

    /** The signal each key sent, to the log. */
    public static void logIrFrame(Context context, String text) { Log.d("IrSignal", text); }

    /** Called on resume by the guide screens for their banner; with no ad to refresh, nothing. */
    public static void onActivityResumed(Activity activity, String text) { }

    /**
     * Builds and shows the dialog in one chain. OK dismisses it, and since setCancelable is never
     * called, back and outside taps close it as well.
     */
    public static void showAlert(Context context, String title, String message) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(context.getString(StringIds.ok_), (dialog, which) -> dialog.dismiss())
                .show();
    }

    // ---- The TV guides' members: what their tabs loaded for the show screens, and the channel
    // switch through the saved set-top-box remote.
    public static ArrayList<ProviderData> providers = new ArrayList<>();
    /**
     * Filled by the guide tabs and read by the show screens; each list keeps its items until a
     * caller clears or replaces it.
     */
    public static ArrayList<MovieModel.Datum> allMovies = new ArrayList<>();
    public static ArrayList<UkMovieModel.Datum> channelPrograms = new ArrayList<>();
    public static ArrayList<UsMovieModel.Datum> movieList = new ArrayList<>();

    /**
     * Switches the set-top box to a channel: sends the digits from index on, one every 700 ms,
     * each as the key named by the digit ("0" to "9") of the saved set-top-box remote (its settings
     * JSON: protocol keys with "type" rc5, rc6 or NEC, else raw or Pronto timings) through the
     * screen's IR transmitter, vibrating when the vibrate setting is on.
     */
    public static void sendDigits(List digits, int index, Runnable pending, Handler handler, String channel,
                                  Activity activity, JSONObject remote, Object irCode, PatternAdapter pattern,
                                  Vibrator vibrator, InfraRed transmitter) {
        // Ends the chain: a null remote, or an index past the last digit, returns without posting
        // again.
        if (remote == null || index >= digits.size()) {
            return;
        }
        // Each digit is looked up as a JSON key by its string form, so the list may hold Integer
        // or String digits alike.
        String key = String.valueOf(digits.get(index));
        try {
            // A digit with no key, or with an empty value, sends nothing, but the next digit is
            // still posted 700 ms later.
            if (remote.has(key) && !remote.getString(key).isEmpty()) {
                if (app.prefs.PrefKeys.getString(activity, "vibrate").equalsIgnoreCase("on") && vibrator != null) {
                    vibrator.vibrate(100);
                }
                // keyPattern builds the frame, pattern.createTransmitInfo converts it and
                // transmitter sends it. Any exception in these steps, such as a JSONException from
                // a non-numeric value, is logged, and the sequence carries on.
                transmitter.transmit(pattern.createTransmitInfo(keyPattern(remote, key)));
            }
        } catch (Exception e) {
            Log.e("AppState", "sendDigits: " + e.getMessage());
        }
        // Each step schedules the next one on handler instead of looping, so the calling thread is
        // never blocked. For digits "1", "0", "5" from index 0, sends happen at about 0, 700 and
        // 1400 ms, and the call at 2100 ms returns.
        handler.postDelayed(() -> sendDigits(digits, index + 1, pending, handler, channel, activity, remote,
                irCode, pattern, vibrator, transmitter), 700);
    }

    /** One key of a remote's settings JSON as the frame to send. */
    private static PatternConverter keyPattern(JSONObject remote, String key) throws JSONException {
        // A "type" key marks protocol JSON: rc5 and rc6, matched in any case, build from "freq"
        // and the key's integer. Any other type falls through to NEC with 32 as its first
        // argument, and "freq" is not read.
        if (remote.has("type")) {
            String type = remote.getString("type");
            IrCommand command = type.equalsIgnoreCase("rc5") ? IrCommand.RC5.buildRC5(remote.getInt("freq"), remote.getInt(key))
                    : type.equalsIgnoreCase("rc6") ? IrCommand.RC6.buildRC6(remote.getInt("freq"), remote.getInt(key))
                    : IrCommand.NEC.buildNEC(32, remote.getInt(key));
            // Every protocol branch yields PatternType.Cycles with the command's own frequency and
            // pattern.
            return new PatternConverter(PatternType.Cycles, command.frequency, command.pattern);
        }
        // Without "type", the value is a timing list. A string starting "0000 " is converted by
        // convertHexCodes first; anything else must already be "frequency,value,value,...".
        // Example: "38028,343,172," splits into three fields, since split drops the trailing empty
        // one, giving frequency 38028 and pattern [343, 172].
        String code = remote.getString(key);
        String[] fields = (code.startsWith("0000 ") ? convertHexCodes(code) : code).split(",");
        // Fields are trimmed, so "38028, 343" parses. A lone frequency gives an empty pattern, and
        // an empty value gives one empty field, which makes parseInt throw.
        int[] pattern = new int[fields.length - 1];
        for (int i = 1; i < fields.length; i++) {
            pattern[i - 1] = Integer.parseInt(fields[i].trim());
        }
        return new PatternConverter(PatternType.Cycles, Integer.parseInt(fields[0].trim()), pattern);
    }

    // ---- The cast hub's shared lists: the phone's photos and videos (filled by the gallery
    // scans), the IPTV categories and the channels of the open category (with an unfiltered copy).
    public static ArrayList<com.ixsavo.control.universal.forall.tv.chromecast.model.MediaItem>
            arrayMediaListImage = new ArrayList<>(), arrayMediaListVideo = new ArrayList<>();
    public static List iptvCategories = new ArrayList(), channels = new ArrayList(),
            filteredChannels = new ArrayList(), iptv_sub_category = new ArrayList(),
            iptv_sub_category_copy = new ArrayList();

    // ---- The older start screen's house ads (aaKhichdi SplashHomeActivity, FullScreenAdActivity):
    // the ad lists and the index of the ad shown next.
    public static ArrayList primaryAds = new ArrayList(), secondaryAds = new ArrayList();
    /**
     * Starts at 0, the first entry of the ad lists.
     */
    public static int currentAdIndex;
}
