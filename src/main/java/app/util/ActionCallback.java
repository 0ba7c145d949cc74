package app.util;

public interface ActionCallback {
    void onHomeKeyPressed();

    void onRecentAppsPressed();
}
