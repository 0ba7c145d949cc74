package app.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.ixsavo.control.universal.forall.tv.core.activity.CryptoProvider;
import com.ixsavo.control.universal.forall.tv.StringResourceIds;
import com.ixsavo.control.universal.forall.tv.initialflow.activity.SplashActivity;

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

import util.AppHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class AppState {
    public static boolean adShown = false;
    public static boolean debugFlag = false;
    public static boolean infraredFlag = false;
    public static boolean pairingFlag = false;
    public static boolean retryFlag = false;
    public static boolean sentFlag = false;
    public static boolean resultFlag = false;
    public static boolean enabledFlag = true;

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

    public static void restartApp(Activity activity) {
        Intent intent = activity.getBaseContext().getPackageManager()
                .getLaunchIntentForPackage(activity.getBaseContext().getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    public static String convertHexCodes(String hex) {
        String[] parts = hex.split(" ");
        StringBuilder builder = new StringBuilder();
        builder.append(hexToDecimalRate(parts[1]) + ",");
        for (int i = 4; i < parts.length; i++) {
            builder.append(Integer.parseInt(parts[i], 16) + ",");
        }
        return builder.toString();
    }

    public static byte[] generateAesKey(String key) throws NoSuchAlgorithmException {
        byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
        KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
        SecureRandom secureRandom = SecureRandom.getInstance("SHA1PRNG", new CryptoProvider());
        secureRandom.setSeed(keyBytes);
        keyGenerator.init(128, secureRandom);
        return keyGenerator.generateKey().getEncoded();
    }

    public static byte[] decryptAes(byte[] data, byte[] enc)
            throws InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        javax.crypto.spec.SecretKeySpec key = new javax.crypto.spec.SecretKeySpec(data, "MD5");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(2, key);
        return cipher.doFinal(enc);
    }

    public static String hexToDecimalRate(String hex) {
        double base = 0.241246d;
        int multiplier = 1000000;
        return Integer.valueOf((int) (((double) multiplier) / (((double) Integer.parseInt(hex, 16)) * base))).toString();
    }

    public static JSONObject loadFavourite(Context context, String fileName) {
        String path = new ContextWrapper(context).getFilesDir().getAbsolutePath() + "/Favourites/";
        File file = new File(path);
        Log.e("STBRemote", "--file_name:----- " + fileName);
        Log.e("STBRemote", "--context:----- " + context);
        Log.e("STBRemote", "--getRemote:----- " + path);
        Log.e("STBRemote", "--filename:----- " + path);
        if (!file.exists()) {
            file.mkdir();
        }
        File file2 = new File(path + fileName);
        Log.e("STBRemote", "file=>" + file2.getName());
        if (file2.exists()) {
            Log.e("STBRemote", "--if----1- ");
            try {
                FileInputStream fis = new FileInputStream(file2);
                byte[] buffer = new byte[8192];
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                while (true) {
                    int bytesRead = fis.read(buffer);
                    if (bytesRead == -1) break;
                    bos.write(buffer, 0, bytesRead);
                }
                bos.toByteArray();
                Log.e("STBRemote", "--if----2- " + new JSONObject(decryptWithSplashKey(readFileBytes(file2.getAbsolutePath()))));
                return new JSONObject(decryptWithSplashKey(readFileBytes(file2.getAbsolutePath())));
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

    private static String decryptWithSplashKey(byte[] raw) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Log.e("TAG", "getfullstring: Splashscreen.text >>> " + (SplashActivity.lastDestination == null ? "null" : "set"));
        String key = SplashActivity.lastDestination;
        return new String(decryptAes(generateAesKey(key), raw));
    }

    public static Boolean isKeyEmpty() {
        Log.e("Shareapp", "isKeyNUll: " + (SplashActivity.lastDestination == null));
        String key = SplashActivity.lastDestination;
        return Boolean.valueOf(key == null || key.equalsIgnoreCase(""));
    }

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

    public static void showCodeDialog(Context context, String dialogMessage) {
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCancelable(false);
        dialog.setTitle("CODE");
        dialog.setMessage(dialogMessage);
        dialog.setButton(-1, context.getResources().getString(StringResourceIds.ok_), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    public static void checkInfraredSupport(Activity activity) {
        activity.getPackageManager();
        if (!AppHelper.hasPackageManager(activity)) {
            AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
            alertDialog.setTitle(activity.getString(StringResourceIds.device_not_supported));
            alertDialog.setMessage(activity.getString(StringResourceIds.sorry_your_device_not_supported_Infrared_sensor_for_connecting_remote));
            alertDialog.setButton(-1, activity.getResources().getString(StringResourceIds.ok_),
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

    public static List commandList = new ArrayList();
    public static boolean loading = false;
    public static String currentName = "";
    public static List brandList = new ArrayList();
    public static List modelList = new ArrayList();
    public static boolean vibrateEnabled = true;
    public static boolean soundEnabled = true;
    public static List itemList = new ArrayList();
    public static List pendingList = new ArrayList();
    public static boolean busy = false;
    public static String splashKey = "";
    public static boolean visibleFlag = true;
    public static List deviceList = new ArrayList();
    public static ArrayList recentList = new ArrayList();
    public static ArrayList buttonList = new ArrayList<>();
    public static ArrayList keyList = new ArrayList<>();
    public static ArrayList codeList = new ArrayList<>();
}
