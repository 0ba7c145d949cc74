// Stand-in for Meta Audience Network (com.facebook.android:audience-network-sdk), an ad service:
// plain, see AdError.java.
package com.facebook.ads;

public interface Ad {
}
