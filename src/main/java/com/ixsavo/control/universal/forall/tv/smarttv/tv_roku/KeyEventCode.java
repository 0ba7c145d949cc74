package com.ixsavo.control.universal.forall.tv.smarttv.tv_roku;

/**
 * The Roku External Control Protocol key names sent as POST /keypress/{code}. LIT_ is the prefix of
 * a typed character.
 */
public enum KeyEventCode {
    HOME("Home"),
    REV("Rev"),
    FWD("Fwd"),
    PLAY("Play"),
    SELECT("Select"),
    LEFT("Left"),
    RIGHT("Right"),
    DOWN("Down"),
    UP("Up"),
    BACK("Back"),
    INSTANT_REPLAY("InstantReplay"),
    INFO("Info"),
    BACKSPACE("Backspace"),
    VOLUME_DOWN("VolumeDown"),
    VOLUME_UP("VolumeUp"),
    VOLUME_MUTE("VolumeMute"),
    POWER_OFF("PowerOff"),
    CHANNELUP("ChannelUp"),
    CHANNELDOWN("ChannelDown"),
    INPUTTUNER("InputTuner"),
    INPUTHDMI1("InputHDMI1"),
    INPUTHDMI2("InputHDMI2"),
    INPUTHDMI3("InputHDMI3"),
    INPUTHDMI4("InputHDMI4"),
    INPUTAV1("InputAV1"),
    LIT_("Lit_");

    private final String code;

    KeyEventCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
