// Stand-in for the GMA mediation adapter for Mintegral (com.google.ads.mediation:mintegral), which no served registry has (or which would need the unserved GMA SDK):
// plain. The app names this class only to recognise the network that filled an ad, and with the ad
// stand-ins no network ever fills one.
package com.google.ads.mediation.mintegral;

public class MintegralMediationAdapter {
}
