/*
 * Resolves a plain integer into one of the jq0 format constants for the FormatResolver contract,
 * covering the numbers 0 through 7.
 */
package app.ads;

import ads_mobile_sdk.jq0;

public final class AdFormatConverter implements FormatResolver {

    @Override
    public final Object fromNumber(int number) {
        jq0 format;
        // Each case only picks a constant; the null check after the switch decides what is
        // returned.
        switch (number) {
            case 0:
                format = jq0.FORMAT_UNKNOWN;
                break;
            case 1:
                format = jq0.FORMAT_BANNER;
                break;
            case 2:
                format = jq0.FORMAT_INTERSTITIAL;
                break;
            case 3:
                format = jq0.FORMAT_REWARDED;
                break;
            case 4:
                format = jq0.FORMAT_REWARDED_INTERSTITIAL;
                break;
            case 5:
                format = jq0.FORMAT_APP_OPEN;
                break;
            case 6:
                format = jq0.FORMAT_NATIVE;
                break;
            case 7:
                format = jq0.FORMAT_ICON;
                break;
            default:
                format = null;
                break;
        }
        // Any number outside 0 to 7 leaves format null, so for example 8 or -1 returns
        // jq0.UNRECOGNIZED rather than null.
        return format == null ? jq0.UNRECOGNIZED : format;
    }
}
