// Stand-in for the AdMob network adapter of the Google Mobile Ads SDK (play-services-ads), which no served registry has (or which would need the unserved GMA SDK):
// plain. The app names this class only to recognise the network that filled an ad, and with the ad
// stand-ins no network ever fills one.
package com.google.android.gms.ads.mediation.admob;

public class AdMobAdapter {
}
