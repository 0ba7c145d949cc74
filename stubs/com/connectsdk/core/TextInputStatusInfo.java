// Stand-in for ConnectSDK (com.connectsdk, not served): the state of the text field focused on
// the device.
package com.connectsdk.core;

import org.json.JSONObject;

public class TextInputStatusInfo {
    public enum TextInputType {
        DEFAULT, URL, NUMBER, PHONE_NUMBER, EMAIL
    }

    private final boolean focused;
    private final boolean focusChanged;
    private final TextInputType textInputType;
    private final boolean predictionEnabled;
    private final boolean correctionEnabled;
    private final boolean autoCapitalization;
    private final boolean hiddenText;

    /** Reads the device's "currentWidget" object; focusChanged compares with the last focus seen. */
    public TextInputStatusInfo(JSONObject widget, boolean wasFocused) {
        focused = widget.optBoolean("focus");
        focusChanged = focused != wasFocused;
        String contentType = widget.optString("contentType", "");
        TextInputType type = TextInputType.DEFAULT;
        switch (contentType) {
            case "url":
                type = TextInputType.URL;
                break;
            case "number":
                type = TextInputType.NUMBER;
                break;
            case "phonenumber":
                type = TextInputType.PHONE_NUMBER;
                break;
            case "email":
                type = TextInputType.EMAIL;
                break;
            default:
                break;
        }
        textInputType = type;
        predictionEnabled = widget.optBoolean("predictionEnabled");
        correctionEnabled = widget.optBoolean("correctionEnabled");
        autoCapitalization = widget.optBoolean("autoCapitalization");
        hiddenText = widget.optBoolean("hiddenText");
    }

    public boolean isFocused() {
        return focused;
    }

    public boolean isFocusChanged() {
        return focusChanged;
    }

    public TextInputType getTextInputType() {
        return textInputType;
    }

    public boolean isPredictionEnabled() {
        return predictionEnabled;
    }

    public boolean isCorrectionEnabled() {
        return correctionEnabled;
    }

    public boolean isAutoCapitalization() {
        return autoCapitalization;
    }

    public boolean isHiddenText() {
        return hiddenText;
    }
}
