package com.ixsavo.control.universal.forall.tv.smarttv.tv_samsung;

/**
 * The Samsung Tizen remote keys, sent as DataOfCmd of an ms.remote.control Click.
 */
public enum RemoteButtonEvent {
    TvPower("KEY_POWER"),
    Home("KEY_HOME"),
    Menu("KEY_MENU"),
    Guide("KEY_GUIDE"),
    Tools("KEY_TOOLS"),
    Source("KEY_SOURCE"),
    HdmiSource("KEY_HDMI"),
    button_123("KEY_MORE"),
    button_CHList("KEY_CH_LIST"),
    Exit("KEY_EXIT"),
    VolumeUp("KEY_VOLUP"),
    VolumeDown("KEY_VOLDOWN"),
    Up("KEY_UP"),
    Down("KEY_DOWN"),
    Left("KEY_LEFT"),
    Right("KEY_RIGHT"),
    DpadCenter("KEY_ENTER"),
    Play("KEY_PLAY"),
    Pause("KEY_PAUSE"),
    Rewind("KEY_REWIND"),
    Forward("KEY_FF"),
    Prev("KEY_REWIND_"),
    Next("KEY_FF_");

    private final String keyCode;

    RemoteButtonEvent(String keyCode) {
        this.keyCode = keyCode;
    }

    public String getKeyCode() {
        return keyCode;
    }
}
