package app.flags;

/**
 * Process-wide static flags shared by all callers; the class holds no instance state.
 */
public abstract class AdOpenState {
    /**
     * Written by setLoadingShown and by the loading dialog, but this class has no getter for it.
     */
    public static boolean isShowingLoadingDialog;


    private static boolean anyAdOpen;

    private static boolean anyAdClicked;

    /**
     * Plain static field with no synchronization, so a write on one thread may not be seen at once
     * on another.
     */
    public static final boolean isAnyAdOpen() {
        return anyAdOpen;
    }

    public static final boolean isAnyAdClicked() {
        return anyAdClicked;
    }

    public static final void setLoadingShown(boolean flagA) {
        AdOpenState.isShowingLoadingDialog = flagA;
    }

    public static final void setAnyAdOpen(boolean flagB) {
        AdOpenState.anyAdOpen = flagB;
    }

    public static final void setAnyAdClicked(boolean flagC) {
        AdOpenState.anyAdClicked = flagC;
    }

    public AdOpenState() {
    }
}
