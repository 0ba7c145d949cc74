package app.flags;

/**
 * Process-wide static flags shared by all callers; the class holds no instance state.
 */
public abstract class AdOpenState {
    /**
     * Written by setFlagA, but this class has no getter for it.
     */
    private static boolean flagA;


    private static boolean flagB;

    private static boolean flagC;

    /**
     * Plain static field with no synchronization, so a write on one thread may not be seen at once
     * on another.
     */
    public static final boolean isFlagB() {
        return flagB;
    }

    public static final boolean isFlagC() {
        return flagC;
    }

    public static final void setFlagA(boolean flagA) {
        AdOpenState.flagA = flagA;
    }

    public static final void setFlagB(boolean flagB) {
        AdOpenState.flagB = flagB;
    }

    public static final void setFlagC(boolean flagC) {
        AdOpenState.flagC = flagC;
    }

    public AdOpenState() {
    }
}
