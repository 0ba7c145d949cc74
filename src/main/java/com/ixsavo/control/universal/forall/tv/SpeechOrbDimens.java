/*
 * Holds identifiers, not values, for two speech orb zoom dimensions.
 */
package com.ixsavo.control.universal.forall.tv;

public abstract class SpeechOrbDimens {
    public static int speech_orb_focused_zoom = 2131361792;
    public static int speech_orb_max_level_zoom = 2131361793;
}
