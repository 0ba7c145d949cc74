package app.util;

/**
 * Told by BackPressHandler when the home key or the recent-apps key closes the system dialogs.
 * A screen overrides the step it names: the home key reaches onPressed / onPress / onBackPressed /
 * onBack, the recent-apps key the others.
 */
public interface ActionCallback {
    /**
     * Also runs onHomePressed first. The five steps run in this order, each empty unless a screen
     * overrides it.
     */
    default void onHomeKeyPressed() {
        onHomePressed();
        onPressed();
        onPress();
        onBackPressed();
        onBack();
    }

    /**
     * Runs all ten recent-apps steps in this order, onHomeLongPressed included, each empty unless
     * overridden.
     */
    default void onRecentAppsPressed() {
        onIdle();
        onAction();
        onCancel();
        onCancelled();
        onRelease();
        onReleased();
        onShown();
        onSecondaryAction();
        onLongPressed();
        onHomeLongPressed();
    }

    default void onHomePressed() {
    }

    default void onPressed() {
    }

    default void onPress() {
    }

    default void onBackPressed() {
    }

    default void onBack() {
    }

    default void onIdle() {
    }

    default void onAction() {
    }

    default void onCancel() {
    }

    default void onCancelled() {
    }

    default void onRelease() {
    }

    default void onReleased() {
    }

    default void onShown() {
    }

    default void onSecondaryAction() {
    }

    default void onLongPressed() {
    }

    default void onHomeLongPressed() {
    }
}
