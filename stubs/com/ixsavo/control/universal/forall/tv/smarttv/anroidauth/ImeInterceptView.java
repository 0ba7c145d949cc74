// Stand-in for the Android TV remote client (not available): the phone-side text field whose
// soft keyboard types into the TV. The keyboard's input connection is the interceptor the screen
// sets, which hands each edit to the TV.
package com.ixsavo.control.universal.forall.tv.smarttv.anroidauth;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class ImeInterceptView extends EditText {
    /** The keyboard's edits, as an input connection. */
    public interface ImeInterceptor extends InputConnection {
    }

    private ImeInterceptor interceptor;
    private EditorInfo editorInfo;

    public ImeInterceptView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setmInterceptor(ImeInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    /** The TV field's editor settings (input type, action), or null for plain text. */
    public void setEditorInfo(EditorInfo editorInfo) {
        this.editorInfo = editorInfo;
    }

    public void setCompletions(CompletionInfo[] completions) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.displayCompletions(this, completions);
    }

    public void dismissKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindowToken(), 0);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection local = super.onCreateInputConnection(outAttrs);
        if (editorInfo != null) {
            outAttrs.inputType = editorInfo.inputType;
            outAttrs.imeOptions = editorInfo.imeOptions;
        }
        return interceptor != null ? interceptor : local;
    }
}
