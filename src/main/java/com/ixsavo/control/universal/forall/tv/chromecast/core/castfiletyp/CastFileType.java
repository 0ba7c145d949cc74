/*
 * Lists four kinds of casting, including a NONE constant.
 */
package com.ixsavo.control.universal.forall.tv.chromecast.core.castfiletyp;

public enum CastFileType {
    MIRROR, YOUTUBE, IMAGEONLINE, NONE
}
