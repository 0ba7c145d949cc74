/*
 * Builds a Guava ImmutableSet of fourteen qs2 values, each made from two string literals followed
 * by zero or more parameter classes. The classes come from the Android framework and java.lang:
 * Context, View, Activity, MotionEvent, DisplayMetrics, NetworkCapabilities, String, Long, Long[],
 * Integer and Boolean. Nothing here reads or changes the string literals; they are handed to qs2
 * as written.
 */
package app.ads;

import ads_mobile_sdk.qs2;

import android.app.Activity;
import android.content.Context;
import android.net.NetworkCapabilities;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.google.common.collect.ImmutableSet;

public abstract class MethodSignatureRegistry {
	/**
	 * Every call creates new qs2 objects and a new set, and nothing is cached, so callers that
	 * need one shared set should keep the result.
	 */
	public static ImmutableSet getMethodSignatures() {
		// The classes after the two strings are passed as trailing arguments; this entry lists
		// only Context.
		qs2 contextSignature = new qs2("rVd8tSKE6JU216ItZvzwSuKkzIvL2iLMrGPuuxPkyCqs3QLcy0E7wqIoVMlYjCOb", "myDfiKpR3gS7nSBEBvIXCDmGP26nH15n7z3hoMejfZZ=", Context.class);

		// An entry with no classes after its two strings, like this one, gets an empty parameter
		// list.
		qs2 noArgSignature = new qs2("iKWT9H6zl5tY+dZCcPoHyqauMSsZNhptovgTubzhR83ihvXWIAMM0WYApu6Akesq", "ML4XsrkTip4kGT4umz4yAFXMLCIiGn2FEefoPrjoTbg=");
		// Classes keep their order, so here NetworkCapabilities comes first and then Long twice.
		qs2 networkSignature = new qs2("an6MNVypYlYG1p5g31RgqbT1khK0rjJlbdL7E63wk5wt11PMB+NuJqO4Zcv95sHk", "czBKLyJH+AxuEJm3B81qkoC3iHdTlbe5UGxc3qJ/q8Y=", NetworkCapabilities.class, Long.class, Long.class);
		qs2 stringSignature = new qs2("DT6puODPTurcN0FGgT+lzzb8wTuUbAn2gAUcZ3yLHYw9vbnPLjvdL0to60U6OKAT", "SdRAjNUZH570jix8MgyCpHD7Ujx44QWR2NH3PKlrmgQ=", String.class);
		qs2 viewActivitySignature = new qs2("S3t48osTiPXCAgrl8tK84/1Q3drso8VS/Xchq/iyPeJkFBDd8H0ICWcJLH/yEcl+", "hde+VKm68JNIZHSE341dwTlHISX/F/xG7jl8EGC1AHk=", View.class, Activity.class);
		qs2 metricsViewSignature = new qs2("2c+/wt3PUs9PW6McTKdozUYslGJbv1KbO2RTpgBiG3zg+psdnceufS1cxptAUtT7", "pt0yybXhpJucOxTy55ZEdASXAO5i4hrYb6g0M/cK4xI=", DisplayMetrics.class, View.class);
		// ImmutableSet.of keeps the order in which entries are first given and drops any later
		// entry that equals an earlier one under qs2's equals. Several entries share a parameter
		// list, such as the three that list only Context and the two that list MotionEvent then
		// DisplayMetrics; they differ only in their strings.
		return ImmutableSet.of(contextSignature, noArgSignature, networkSignature, stringSignature, viewActivitySignature, metricsViewSignature, new qs2("pAenDo2rBHTcuei2ItETkHMlBGuSho4OzNGc2PVVBoBSdhrR9pT2dYJ8rxAWVUvy", "lUMfd0t9TgNf0oTIr9/EW9i7N88VNVD+3NGvwxA3sOI=", Long[].class, Integer.class), new qs2("RY13fq/L2fcPEqwo60PHfMduvXyConM1f4VrnErYXXSJmUFC0aZDeW3/wScND9lp", "dmoazfL2Rd82bt5xNIxjf+GFLZM6Ztba4wXvFsqrHnw="), new qs2("mYkNLLU3JTQsOBTT2kHw3uSje2Ypp8ItrPjWzHjYr/fhBhNMPpFB3uvGd7w6luj5", "BJIs6uN/L/dCtWHuYoz4xvsbnGM7CDF7Cj5nxjPPqOk=", Context.class, Integer.class), new qs2("FBwCBrVGe4vzkZ+0XGqe400RGXX/vJre45DqxOkjWF3aV46xN1/A2Kb974xW4Zhi", "auE5m1YrrZbIDta3l8gR87TqzyOC73Ufo1UrbMPjj84=", Integer.class, Context.class, Boolean.class), new qs2("NR9NpMYPL7uBGqHN1cRpW9Ks34jHKe8Sm6K7wJnYQomoMcmVwPKJW1vVSRak8ao/", "yBq8WvCVzkWj7YtbXUY3w9k0fPnPmtjPZ+iaF+aPOQc=", Context.class), new qs2("EP48ZAbKAeI4iorMlKqGShvxTJCT20W5YY9H0a5MCDW305aV46ANp6W9WxDG4tOJ", "Nx/0kd0Gggf1Kawkfx69Mus9Znl0Mz5hdnXsQNEuL5F=", Context.class), new qs2("n7eaVttKzrxb8KSPGibIc4dtjRO2jjsQAS545anatppv3KMuI++LxV+GGTwUtYmb", "F/02/fCAuWeLsDnngZPYmNEG6B0Bv+/bRbFlbZCmZBI=", MotionEvent.class, DisplayMetrics.class), new qs2("6FcpKbUk6fqxJmM9PH1Qu/YB93WqZ+Aj/c5wijPbfH/s/GoOLQvtGkyUdB8zCdxT", "ZBWM25ecw10/U8nBsm+pqBWT+96eQzhh4liWb65nWZ4=", MotionEvent.class, DisplayMetrics.class));
	}
}
