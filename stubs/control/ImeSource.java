// Stand-in for the Android TV remote client (not available): where the TV's text field state is
// kept for the phone's keyboard.
package control;

import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.ExtractedText;

public interface ImeSource {
    EditorInfo getEditorInfo();

    ExtractedText getExtractedText();
}
