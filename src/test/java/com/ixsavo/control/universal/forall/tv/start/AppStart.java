package com.ixsavo.control.universal.forall.tv.start;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as the launcher would: the Application from the manifest, then the activity that
 * PackageManager gives as the launch intent. It follows each activity that the current one starts,
 * letting the main looper's clock run so that the splash timers fire, and prints what each screen
 * shows, until the home screen. Where a screen waits for the user (first run: language, help-us,
 * onboarding), it taps the screen's forward control, as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    /** Forward controls of the start-up screens, in the order they are tried. */
    private static final String[] FORWARD = {"btnDone", "langDoneBottom", "ivDone", "btn_continue", "tv_get_start"};
    private static final int MAX_SCREENS = 12;

    protected boolean drawsScreens() {
        return false;
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (intent == null) {
            throw new AssertionError("the manifest names no launcher activity");
        }
        for (int screen = 1; screen <= MAX_SCREENS && intent != null; screen++) {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            idle(200);
            print(screen, activity);
            if (cls.getSimpleName().endsWith("HomeScreen")) {
                System.out.println("== home reached");
                return;
            }
            intent = next(app, activity);
        }
        System.out.println("== stopped before home");
    }

    /** The next activity started, after letting the clock run and, if need be, tapping forward. */
    private Intent next(Application app, Activity activity) {
        boolean pickedItem = false;
        for (int tap = 0; tap <= 8; tap++) {
            for (int wait = 0; wait < 60; wait++) {
                Intent started = shadowOf(app).getNextStartedActivity();
                while (started != null && started.getComponent() == null) {
                    System.out.println("   (opens " + started.getAction() + " " + started.getData() + ")");
                    started = shadowOf(app).getNextStartedActivity();
                }
                if (started != null) {
                    return started;
                }
                idle(500);
            }
            if (!pickedItem) {
                pickedItem = pickFirstItem(activity.getWindow().getDecorView());
            }
            if (!tapForward(activity)) {
                break;
            }
        }
        return null;
    }

    private static boolean pickFirstItem(View view) {
        if (view instanceof ViewPager2) {
            return false;
        }
        if (view instanceof RecyclerView && view.isShown() && ((RecyclerView) view).getChildCount() > 0) {
            View item = ((RecyclerView) view).getChildAt(0);
            System.out.println("   tap list item: " + texts(item));
            item.performClick();
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (pickFirstItem(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean tapForward(Activity activity) {
        for (String name : FORWARD) {
            int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
            View view = id == 0 ? null : activity.findViewById(id);
            if (view != null && view.isShown()) {
                System.out.println("   tap " + name + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : ""));
                view.performClick();
                return true;
            }
        }
        return false;
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        try {
            Thread.sleep(5);
        } catch (InterruptedException ignored) {
        }
    }

    private void print(int screen, Activity activity) throws IOException {
        View root = activity.getWindow().getDecorView();
        System.out.println("== screen " + screen + ": " + activity.getClass().getSimpleName());
        printViews(root, "   ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("   dialog:");
            printViews(dialog.getWindow().getDecorView(), "     ");
        }
        if (drawsScreens()) {
            File dir = new File(System.getProperty("start.png", "target/screens"));
            dir.mkdirs();
            File file = new File(dir, String.format("%02d-%s.png", screen, activity.getClass().getSimpleName()));
            int width = root.getWidth() > 0 ? root.getWidth() : 320;
            int height = root.getHeight() > 0 ? root.getHeight() : 470;
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("   picture: " + file);
        }
    }

    private static void printViews(View view, String indent) {
        if (!view.isShown()) {
            return;
        }
        boolean button = view instanceof Button || view.hasOnClickListeners();
        String text = view instanceof TextView ? ((TextView) view).getText().toString().trim() : "";
        if (button) {
            System.out.println(indent + "[" + (text.isEmpty() ? label(view) : text) + "]");
            return;
        } else if (!text.isEmpty()) {
            System.out.println(indent + text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printViews(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }

    private static String label(View view) {
        if (view.getContentDescription() != null) {
            return view.getContentDescription().toString();
        }
        String texts = texts(view);
        if (!texts.isEmpty()) {
            return texts;
        }
        return view.getId() == View.NO_ID ? view.getClass().getSimpleName() : view.getResources().getResourceEntryName(view.getId());
    }

    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString().trim();
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String t = texts(((ViewGroup) view).getChildAt(i));
                if (!t.isEmpty()) {
                    all.append(all.length() == 0 ? "" : " ").append(t);
                }
            }
        }
        return all.toString();
    }
}
