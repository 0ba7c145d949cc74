/*
 * Exposes one JavaScript-callable method that forwards a string from a WebView page to a
 * ResultCallback. The call arrives on a WebView background thread, not the UI thread.
 */
package app.webbridge;

import android.webkit.JavascriptInterface;

import bridge.ResultCallback;

public class JsResultBridge {
    private final ResultCallback callback;

    public JsResultBridge(ResultCallback callback) {
        this.callback = callback;
    }

    @JavascriptInterface
    public void returnResultToJava(String value) {
        callback.onResult(value);
    }
}
