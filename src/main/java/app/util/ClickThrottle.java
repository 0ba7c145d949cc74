package app.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import kotlin.Pair;

/** The time of the last accepted tap, shared by the screens that drop quick second taps. */
public class ClickThrottle {
    public static long lastClickTime = 0L;

    public static long getLastClickTime() {
        return lastClickTime;
    }

    public static void setLastClickTime(long time) {
        lastClickTime = time;
    }

    /** Makes each given phrase of the text view's text a link to its listener. */
    @SafeVarargs
    public static void attach(TextView textView, Pair<String, View.OnClickListener>... links) {
        String text = textView.getText().toString();
        SpannableString spannable = new SpannableString(text);
        int found = 0;
        for (Pair<String, View.OnClickListener> link : links) {
            int start = text.indexOf(link.getFirst());
            if (start < 0) continue;
            View.OnClickListener listener = link.getSecond();
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    listener.onClick(widget);
                }
            }, start, start + link.getFirst().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            found++;
        }
        if (found == 0) return;
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(spannable, TextView.BufferType.SPANNABLE);
    }
}
