package model;

/**
 * The last command a remote screen sent: whether it went out, its status code and what it was.
 */
public class LastEntry {
    public final boolean sent;
    public final int code;
    public final String action;

    public LastEntry(boolean sent, int code, String action) {
        this.sent = sent;
        this.code = code;
        this.action = action;
    }
}
