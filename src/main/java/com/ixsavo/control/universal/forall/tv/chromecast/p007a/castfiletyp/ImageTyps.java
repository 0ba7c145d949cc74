/*
 * Three constants naming the media kinds: image, video and audio.
 */
package com.ixsavo.control.universal.forall.tv.chromecast.p007a.castfiletyp;

public enum ImageTyps {
    IMAGE,
    VIDEO,
    AUDIO
}
