/*
 * Holds the layout id ConfirmDialog inflates into its dialog window.
 */
package materialdialog;

public abstract class LayoutIds {
    public static int layout_material_dialog = 2131624179;
}
