// Stand-in for the Android TV remote client (not available): the remote's keys, each with the
// Android key code the TV takes.
package com.ixsavo.control.universal.forall.tv.smarttv.tv_android.sample;

import android.view.KeyEvent;

public enum KeypressEvent {
    Num0(KeyEvent.KEYCODE_0), Num1(KeyEvent.KEYCODE_1), Num2(KeyEvent.KEYCODE_2), Num3(KeyEvent.KEYCODE_3),
    Num4(KeyEvent.KEYCODE_4), Num5(KeyEvent.KEYCODE_5), Num6(KeyEvent.KEYCODE_6), Num7(KeyEvent.KEYCODE_7),
    Num8(KeyEvent.KEYCODE_8), Num9(KeyEvent.KEYCODE_9),
    Up(KeyEvent.KEYCODE_DPAD_UP), Down(KeyEvent.KEYCODE_DPAD_DOWN), Left(KeyEvent.KEYCODE_DPAD_LEFT),
    Right(KeyEvent.KEYCODE_DPAD_RIGHT), Enter(KeyEvent.KEYCODE_DPAD_CENTER), Exit(KeyEvent.KEYCODE_BACK),
    Home(KeyEvent.KEYCODE_HOME), TvPower(KeyEvent.KEYCODE_TV_POWER), Tv(KeyEvent.KEYCODE_TV),
    Input(KeyEvent.KEYCODE_TV_INPUT), Allapps(KeyEvent.KEYCODE_ALL_APPS),
    ChannelUp(KeyEvent.KEYCODE_CHANNEL_UP), ChannelDown(KeyEvent.KEYCODE_CHANNEL_DOWN),
    VolumeUp(KeyEvent.KEYCODE_VOLUME_UP), VolumeDown(KeyEvent.KEYCODE_VOLUME_DOWN), Mute(KeyEvent.KEYCODE_VOLUME_MUTE),
    Play(KeyEvent.KEYCODE_MEDIA_PLAY), Pause(KeyEvent.KEYCODE_MEDIA_PAUSE), Next(KeyEvent.KEYCODE_MEDIA_NEXT),
    Prev(KeyEvent.KEYCODE_MEDIA_PREVIOUS), Rewind(KeyEvent.KEYCODE_MEDIA_REWIND),
    Forward(KeyEvent.KEYCODE_MEDIA_FAST_FORWARD);

    private final int keyValue;

    KeypressEvent(int keyValue) {
        this.keyValue = keyValue;
    }

    public int getKeyValue() {
        return keyValue;
    }
}
