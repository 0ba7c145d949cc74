/*
 * Turns a device label picked from a list into an Intent that opens one of six remote-control
 * activities, and attaches a normalized key made from the label as the "selected_device" extra.
 * The Context given to the constructor is used to build every Intent. createIntent first picks the
 * target activity by matching the exact label, then calls formatDeviceName to build the extra. Any
 * label not listed falls to the LG webOS activity. Each call also stores the Intent it builds in a
 * package-visible field, replacing the one from the call before.
 */
package app.lists;

import android.content.Context;
import android.content.Intent;

import com.ixsavo.control.universal.forall.tv.smarttv.tv_android.activity.UniversalTVRemote;
import com.ixsavo.control.universal.forall.tv.smarttv.tv_fire.MainActivity_Fire;
import com.ixsavo.control.universal.forall.tv.smarttv.tv_roku.MainActivity_Roku;
import com.ixsavo.control.universal.forall.tv.smarttv.tv_samsung.MainActivity_Samsung;
import com.ixsavo.control.universal.forall.tv.smarttv.tv_vizio.MainActivity_Vizio;
import com.ixsavo.control.universal.forall.tv.smarttv.wifi.LgWebOsTv;

public class DeviceIntentFactory
{


    /**
     * Set once in the constructor and used as the package context of every Intent this factory
     * creates.
     */
    private Context context;
    /**
     * Package-visible field that holds the Intent from the latest createIntent call; it is cleared
     * at the start of each call.
     */
    Intent intent;

    public DeviceIntentFactory(Context context)
    {
        this.context = context;
    }

    // Upper-case, underscore-joined key, cut to at most 27 characters.
    private String formatDeviceName(String deviceName)
    {
        // Spaces must become underscores before the two joiner replacements, or the "_+_" and
        // "_-_" patterns would never match. For example, "JVC TV - Roku" becomes "JVC_TV_-_ROKU"
        // and then "JVC_TV_ROKU". toUpperCase here uses the default locale, so letters such as the
        // ā in "iekārta" are case-mapped under that locale's rules.
        String formattedName = deviceName.replace(" ", "_")
                .toUpperCase()
                .replace("_+_", "_")
                .replace("_-_", "_");

        // The limit is measured in UTF-16 chars. "Roku Express + Roku Media Player" normalizes to
        // "ROKU_EXPRESS_ROKU_MEDIA_PLAYER", which is 30 chars, and is cut to
        // "ROKU_EXPRESS_ROKU_MEDIA_PLA". Two labels that agree in their first 27 normalized chars
        // end up with the same key.
        if (formattedName.length() > 27)
        {
            formattedName = formattedName.substring(0, 27);
        }
        return formattedName;
    }

    /**
     * Returns a new Intent on every call; the result is never null for a non-null label. The
     * target class depends only on which case label matches, while the extra is derived from the
     * label itself.
     */
    public Intent createIntent(String deviceName)
    {
        intent = null;

        // A switch on a String compares with equals, so a match needs the exact case, spacing and
        // punctuation. A null deviceName throws NullPointerException here, before any Intent is
        // created.
        switch (deviceName)
        {
            // Labels ending in " - Roku" go to the Roku activity, along with the two Roku labels
            // that have no brand suffix. The same brand can appear again under another platform,
            // as with Westinghouse, and only the suffix decides which activity opens.
            case "JVC TV - Roku":
            case "Westinghouse TV - Roku":
            case "Onn - Roku":
            case "Magnavox TV - Roku":
            case "Roku Express + Roku Media Player":
            case "Insignia TV - Roku":
            case "AOC TV - Roku":
            case "PHILIPS TV - Roku":
            case "Haier TV - Roku":
            case "SHARP Aquos - Roku":
            case "Polaroid - Roku":
            case "ATVIO - Roku":
            case "RCA TV - Roku":
            case "Roku TV Remote":
            case "Hisense TV - Roku":
            case "InFocus - Roku":
            case "Sanyo TV - Roku":
            case "Element TV - Roku":
            case "TCL TV - Roku":
            case "Hitachi - Roku":
                intent = new Intent(context, MainActivity_Roku.class);
                break;

            // Labels ending in " - Android" and the plain "Android TV Remote" all open the same
            // Android remote activity.
            case "Telekom Malaysia - Android":
            case "Skyworth TV - Android":
            case "BenQ - Android":
            case "ANAM - Android":
            case "Prestiz - Android":
            case "Philco - Android":
            case "Hathway - Android":
            case "SMARTEVER - Android":
            case "ESTLA - Android":
            case "Infinix - Android":
            case "SONY Bravia TV - Android":
            case "SONIQ Australia - Android":
            case "Thomson TV - Android":
            case "Westinghouse TV - Android":
            case "Chimei - Android":
            case "Daewoo - Android":
            case "Stream - Android":
            case "MarQ - Android":
            case "Condor - Android":
            case "UMAX - Android":
            case "EPSON - Android":
            case "OnePlus - Android":
            case "PRISM Korea - Android":
            case "Asus - Android":
            case "Anker - Android":
            case "Sceptre - Android":
            case "Sinotec - Android":
            case "Polytron - Android":
            case "Aconatic - Android":
            case "Polaroid - Android":
            case "Motorola - Android":
            case "Mediabox - Android":
            case "TCL TV - Android":
            case "KODAK - Android":
            case "Sansui - Android":
            case "RealMe - Android":
            case "Nvidia Shield - Android":
            case "Witooth - Android":
            case "Sanyo TV - Android":
            case "Turbo-X - Android":
            case "Prestigio - Android":
            case "LMT TV iekārta - Android":
            case "Arcelik TV - Android":
            case "Caixun - Android":
            case "Haier - Android":
            case "Onida - Android":
            case "theham - Android":
            case "Razor Forge TV - Android":
            case "Eko - Android":
            case "RFL Electronics - Android":
            case "Tempo - Android":
            case "HORIZON - Android":
            case "ASANZO - Android":
            case "ENTV - Android":
            case "LUCOMS - Android":
            case "Toshiba TV - Android":
            case "Ghia - Android":
            case "Kogan - Android":
            case "SFR - Android":
            case "PIXELA - Android":
            case "JBL - Android":
            case "Orient - Android":
            case "Hi Level - Android":
            case "Axen - Android":
            case "Elsys - Android":
            case "Vestel TV - Android":
            case "Llyod - Android":
            case "TPV (Philips EMEA) - Android":
            case "RCA - Android":
            case "PHILIPS TV - Android":
            case "Robi Axiata - Android":
            case "LEONET LifeStick - Android":
            case "KIVI - Android":
            case "Casper - Android":
            case "Linsar - Android":
            case "iFFalcon - Android":
            case "Ayonz - Android":
            case "Iriver - Android":
            case "EON Smart Box - Android":
            case "Funai - Android":
            case "HQ - Android":
            case "Tsuyata Stick - Android":
            case "B UHD - Android":
            case "CG - Android":
            case "Android TV Remote":
            case "Blaupunkt - Android":
            case "Artel - Android":
            case "Itel - Android":
            case "Seiki - Android":
            case "Riviera - Android":
            case "Videostrong - Android":
            case "Hisense - Android":
            case "Konka - Android":
            case "ELENBERG - Android":
            case "Walton - Android":
            case "FreeBox Mini 4K - Android":
            case "Panasonic - Android":
            case "XGIMI Technology - Android":
            case "MyBox - Android":
            case "1und1 - Android":
            case "Truvii - Android":
            case "Dish TV - Android":
            case "Premier - Android":
            case "Hansung - Android":
            case "Ematic - Android":
            case "KAON 4K - Android":
            case "Kalley - Android":
            case "CHiQ - Android":
            case "KOODA - Android":
            case "Metz - Android":
            case "Foxcom - Android":
            case "Mystery - Android":
            case "VU Television - Android":
            case "JVC - Android":
            case "Coocaa - Android":
            case "BAUHN TV - Android":
            case "Vitron - Android":
            case "Vodafone TV - Android":
            case "Sunny - Android":
            case "Orange - Android":
            case "Indurama - Android":
            case "SHARP Aquos - Android":
            case "Marcel - Android":
            case "Nokia - Android":
            case "Google Nexus - Android":
            case "Noblex - Android":
            case "LeEco - Android":
            case "VinSmart - Android":
            case "Globe Telecom - Android":
            case "Nasco - Android":
            case "Micromax - Android":
            case "Iris - Android":
            case "Infomir MAGic Box - Android":
            case "Syinix - Android":
            case "Ecostar - Android":
            case "FPT Play - Android":
            case "Aiwa TV - Android":
            case "TIM Vision Box - Android":
            case "Changhong - Android":
            case "Xiaomi Mi Box - Android":
                intent = new Intent(context, UniversalTVRemote.class);
                break;

            // Samsung, VIZIO and Fire TV each match exactly one label.
            case "Samsung Smart TV - Tizen":
                intent = new Intent(context, MainActivity_Samsung.class);
                break;

            case "VIZIO SmartCast TV Remote":
                intent = new Intent(context, MainActivity_Vizio.class);
                break;

            case "Amazon Fire TV + Fire Stick":
                intent = new Intent(context, MainActivity_Fire.class);
                break;

            // Every label that no case matches, including an empty string and any brand not listed
            // above, opens the LG webOS activity.
            default:
                intent = new Intent(context, LgWebOsTv.class);
                break;
        }

        // The key is built from the original label, so labels that share a target activity still
        // carry different extras unless truncation makes them collide.
        String formattedName = formatDeviceName(deviceName);
        // The receiving activity reads the key under the name "selected_device"; the same extra is
        // set whichever branch was taken.
        intent.putExtra("selected_device", formattedName);

        return intent;
    }
}
