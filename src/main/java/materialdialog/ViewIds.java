/*
 * View ids ConfirmDialog looks up in its inflated layout: the title, the message, the button row
 * and both buttons, the content containers and the background. Each must match an id in that
 * layout, or the lookup returns null.
 */
package materialdialog;

public abstract class ViewIds {
    public static int btn_n = 2131427611;
    public static int btn_p = 2131427615;
    public static int buttonLayout = 2131427647;
    public static int contentView = 2131427812;
    public static int material_background = 2131428693;
    public static int message = 2131428914;
    public static int message_content_root = 2131428916;
    public static int message_content_view = 2131428917;
    public static int title = 2131429490;

}
