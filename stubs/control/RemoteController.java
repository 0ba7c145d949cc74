// Stand-in for the Android TV remote client (not available): what a remote screen sends to the
// TV: keys (action 0 down, 1 up), voice, and the phone keyboard's edits of the TV's text field.
package control;

import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;

public interface RemoteController {
    void sendKeyEvent(int keyCode, int action);

    void startVoice();

    void stopVoice();

    boolean isVoiceActive();

    void beginBatchEdit();

    void endBatchEdit();

    void commitText(CharSequence text, int newCursorPosition);

    void commitCompletion(CompletionInfo completion);

    void setComposingText(CharSequence text, int newCursorPosition);

    void setComposingRegion(int start, int end);

    void finishComposingText();

    void deleteSurroundingText(int beforeLength, int afterLength);

    void setSelection(int start, int end);

    void performEditorAction(int editorAction);

    void requestCursorUpdates(int cursorUpdateMode);

    int getCursorCapsMode(int reqModes);

    ExtractedText getExtractedText(ExtractedTextRequest request, int flags);

    CharSequence getSelectedText(int flags);

    CharSequence getTextBeforeCursor(int length, int flags);

    CharSequence getTextAfterCursor(int length, int flags);
}
