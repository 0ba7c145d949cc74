/*
 * Constructor takes a checked flag, a position and an id but keeps none.
 */
package app.lists;

public class ChannelEntry {
    public ChannelEntry(boolean checked, int position, String chkid) {}
}
