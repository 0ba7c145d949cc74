/*
 * Drawable resource ids kept in mutable static fields; ConfirmDialog uses material_dialog_window
 * as its window background.
 */
package materialdialog;

public abstract class DrawableIds {
    public static int bg_button_normal = 2131231308;
    public static int bg_button_pressed = 2131231309;
    public static int button = 2131231361;
    public static int material_card = 2131232405;
    public static int material_dialog_window = 2131232407;
}
