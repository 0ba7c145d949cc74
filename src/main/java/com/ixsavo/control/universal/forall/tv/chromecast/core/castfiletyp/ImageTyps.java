/*
 * Classifies a media entry as image, video or audio content.
 */
package com.ixsavo.control.universal.forall.tv.chromecast.core.castfiletyp;

public enum ImageTyps {
    IMAGE, VIDEO, AUDIO
}
