// Stand-in for the Android TV remote client (not available): the microphone button, shown
// selected while the TV listens and scaled with the sound level (0 to 100).
package com.ixsavo.control.universal.forall.tv.smarttv.anroidauth;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SpeechOrbView extends ImageView {
    public SpeechOrbView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startListening() {
        setSelected(true);
    }

    public void stopListening() {
        setSelected(false);
        setSoundLevel(0);
    }

    public void setSoundLevel(int level) {
        float scale = 1f + Math.max(0, Math.min(100, level)) / 200f;
        setScaleX(scale);
        setScaleY(scale);
    }
}
