/*
 * Builds a confirmation dialog in two phases. Setters only record the title, message, button text,
 * listeners and content in fields. The first show() creates the inner DialogHolder, which creates
 * and shows an AlertDialog, puts the custom layout into its window and applies each recorded
 * value. Later show() calls re-display that same dialog, and once controller exists, setTitleRes
 * and setMessageRes also update the visible views through it.
 */
package materialdialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Adapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

public class ConfirmDialog {
    private AlertDialog dialog;
    private String positiveText, negativeText;
    private CharSequence messageText;
    private CharSequence titleText;
    private boolean cancelable;
    private DialogInterface.OnDismissListener dismissListener;
    private DialogHolder controller;
    /**
     * backgroundRes, positiveTextRes and negativeTextRes use -1 for unset, while titleRes,
     * messageRes and contentLayoutRes use 0; the holder tests each against its own sentinel.
     */
    private int titleRes, messageRes, backgroundRes = -1, positiveTextRes = -1, negativeTextRes = -1;
    private View customContent, contentView;
    View.OnClickListener positiveListener, negativeListener;
    private boolean shown = false;
    private Context context;
    private Button positiveButton;
    private Button negativeButton;
    private int contentLayoutRes;
    private Drawable background;

    /**
     * Returns true, so every button the holder reveals gets elevation 0.
     */
    private static boolean supportsMaterial() {
        return true;
    }


    public ConfirmDialog(Context context) {
        this.context = context;
    }

    private boolean isNullOrEmpty(String s) {
        return s == null || s.isEmpty();
    }

    /**
     * Sets the list's height to the total of its rows so it is laid out at full length; each row
     * comes from getView and is measured with unspecified specs. Three 40 px rows with 2 px
     * dividers give 120 + 2 * 2 = 124 px. A list without an adapter is left unchanged.
     */
    private void setListViewHeight(ListView listView) {
        Adapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View listItem = adapter.getView(i, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (adapter.getCount() - 1));
        listView.setLayoutParams(params);
    }

    static boolean isMaterialEnabled() {
        return supportsMaterial();
    }

    public ConfirmDialog setMessageRes(int messageRes) {
        this.messageRes = messageRes;
        // Before show(), controller is null and the value only waits in the field for the holder;
        // after show(), the visible message changes too.
        if (controller != null) controller.setMessageRes(messageRes);
        return this;
    }

    public ConfirmDialog setNegativeButton(String text, View.OnClickListener listener) {
        this.negativeText = text;
        this.negativeListener = listener;
        return this;
    }

    public ConfirmDialog setPositiveButton(String text, View.OnClickListener listener) {
        this.positiveText = text;
        this.positiveListener = listener;
        return this;
    }

    /** The same setters under the names the saved-remotes list calls. */
    public ConfirmDialog setTitle(int titleRes) {
        return setTitleRes(titleRes);
    }

    public ConfirmDialog setMessage(int messageRes) {
        return setMessageRes(messageRes);
    }

    public ConfirmDialog setTitleRes(int titleRes) {
        this.titleRes = titleRes;
        if (controller != null) controller.setTitleRes(titleRes);
        return this;
    }

    /**
     * The first call builds everything in the DialogHolder constructor, which also shows the
     * dialog; later calls reuse that dialog.
     */
    public void show() {
        if (!shown) {
            controller = new DialogHolder();
        } else {
            dialog.show();
        }
        shown = true;
    }

    public void dismiss() {
        // Needs an earlier show(), because dialog is assigned only inside the DialogHolder
        // constructor.
        dialog.dismiss();
    }


    /**
     * Made once, on the first show(). Its constructor does all the building, and its setters write
     * to the views it looked up.
     */
    private class DialogHolder {
        private ViewGroup contentRoot;
        private Window window;
        private TextView titleView;
        private TextView messageView;
        private LinearLayout buttonLayout;

        private DialogHolder() {
            dialog = new AlertDialog.Builder(context).create();
            // Showing first runs the dialog's creation, so the layout put on the window below
            // replaces the default AlertDialog content instead of being replaced by it.
            dialog.show();
            // Clearing these flags lets the soft keyboard open for text fields inside the dialog.
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            dialog.getWindow().setSoftInputMode(15);
            window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            LayoutInflater layoutParams = LayoutInflater.from(context);
            View view = layoutParams.inflate(LayoutIds.layout_material_dialog, null);
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
            // Replaces the transparent background set above with the dialog window drawable.
            window.setBackgroundDrawableResource(DrawableIds.material_dialog_window);
            window.setContentView(view);
            titleView = window.findViewById(ViewIds.title);
            messageView = window.findViewById(ViewIds.message);
            buttonLayout = window.findViewById(ViewIds.buttonLayout);

            positiveButton = buttonLayout.findViewById(ViewIds.btn_p);
            negativeButton = buttonLayout.findViewById(ViewIds.btn_n);
            contentRoot = window.findViewById(ViewIds.message_content_root);
            // Custom content replaces whatever the layout's contentView container held.
            if (customContent != null) {
                LinearLayout contentView = window.findViewById(ViewIds.contentView);
                contentView.removeAllViews();
                contentView.addView(customContent);
            }
            // These unqualified calls reach DialogHolder's own setters, because the inner class's
            // methods shadow the outer ones. The resource is applied first and the text second, so
            // text wins when both are set; the title view is hidden only when neither is set.
            if (titleRes != 0)
                setTitleRes(titleRes);
            if (titleText != null) {
                setTitleText(titleText);
            }
            if (titleText == null && titleRes == 0)
                titleView.setVisibility(View.GONE);
            if (messageRes != 0)
                setMessageRes(messageRes);
            if (messageText != null) {
                setMessageText(messageText);
            }
            // Each button is set up from its resource id and then from its string, so a non-empty
            // string wins; both paths attach the listener given to setPositiveButton or
            // setNegativeButton.
            if (positiveTextRes != -1) {
                positiveButton.setVisibility(View.VISIBLE);
                positiveButton.setText(positiveTextRes);
                positiveButton.setOnClickListener(positiveListener);
                if (isMaterialEnabled()) {
                    positiveButton.setElevation(0);
                }
            }

            if (negativeTextRes != -1) {
                negativeButton.setVisibility(View.VISIBLE);
                negativeButton.setText(negativeTextRes);
                negativeButton.setOnClickListener(negativeListener);
                if (isMaterialEnabled()) {
                    negativeButton.setElevation(0);
                }
            }


            if (!isNullOrEmpty(positiveText)) {
                positiveButton.setVisibility(View.VISIBLE);
                positiveButton.setText(positiveText);
                positiveButton.setOnClickListener(positiveListener);
                if (isMaterialEnabled()) {
                    positiveButton.setElevation(0);
                }
            }
            if (!isNullOrEmpty(negativeText)) {
                negativeButton.setVisibility(View.VISIBLE);
                negativeButton.setText(negativeText);
                negativeButton.setOnClickListener(negativeListener);
                if (isMaterialEnabled()) {
                    negativeButton.setElevation(0);
                }
            }
            // A button is hidden only when it has neither a string nor a resource id.
            if (isNullOrEmpty(positiveText) && positiveTextRes == -1)
                positiveButton.setVisibility(View.GONE);
            if (isNullOrEmpty(negativeText) && negativeTextRes == -1)
                negativeButton.setVisibility(View.GONE);
            if (backgroundRes != -1) {
                LinearLayout backgroundView = window.findViewById(ViewIds.material_background);
                backgroundView.setBackgroundResource(backgroundRes);
            }
            // Applied after backgroundRes, so a Drawable wins when both are set.
            if (background != null) {
                LinearLayout backgroundView = window.findViewById(ViewIds.material_background);
                backgroundView.setBackground(background);
            }
            // A content view wins over a content layout. The two go into different containers:
            // setContentView fills message_content_view, while setContentLayout fills
            // message_content_root.
            if (contentView != null)
                setContentView(contentView);
            else if (contentLayoutRes != 0) {
                setContentLayout(contentLayoutRes);
            }
            // cancelable governs both touches outside the dialog and the back key.
            dialog.setCanceledOnTouchOutside(cancelable);
            dialog.setCancelable(cancelable);
            // Attached from the field as it stands at the first show().
            if (dismissListener != null)
                dialog.setOnDismissListener(dismissListener);
        }

        public void setContentLayout(int contentLayoutRes) {
            // Clears the container, then inflates the layout straight into it as its child.
            contentRoot.removeAllViews();
            LayoutInflater.from(contentRoot.getContext()).inflate(contentLayoutRes, contentRoot);
        }

        public void setContentView(View viewToAdd) {
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            viewToAdd.setLayoutParams(layoutParams);
            // A ListView gets its full row height before it is added.
            if (viewToAdd instanceof ListView) {
                setListViewHeight((ListView) viewToAdd);
            }
            LinearLayout contentRoot = window.findViewById(ViewIds.message_content_view);
            if (contentRoot != null) {
                contentRoot.removeAllViews();
                contentRoot.addView(viewToAdd);
            }
            // After the replacement above, the container's only child is viewToAdd, so focus is
            // requested only when viewToAdd itself is an AutoCompleteTextView. A missing container
            // gives a bound of 0 and skips the loop.
            for (int i = 0; i < (contentRoot != null ? contentRoot.getChildCount() : 0); i++) {
                if (contentRoot.getChildAt(i) instanceof AutoCompleteTextView) {
                    AutoCompleteTextView autoCompleteTextView = (AutoCompleteTextView) contentRoot.getChildAt(i);
                    autoCompleteTextView.setFocusable(true);
                    autoCompleteTextView.requestFocus();
                    autoCompleteTextView.setFocusableInTouchMode(true);

                }
            }
        }

        public void setMessageRes(int messageRes) {
            // The message setters do nothing when the layout has no message view.
            if (messageView != null)
                messageView.setText(messageRes);
        }

        public void setMessageText(CharSequence text) {
            if (messageView != null)
                messageView.setText(text);
        }

        public void setTitleRes(int titleRes) {
            titleView.setText(titleRes);
        }

        public void setTitleText(CharSequence text) {
            titleView.setText(text);
        }
    }


}
