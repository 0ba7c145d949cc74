package com.ixsavo.control.universal.forall.tv.start;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The README's start command (pom.xml, exec start): starts the app under Robolectric as Android
 * would and follows it to the home screen, printing each screen. Argument "native" also draws each
 * screen to a PNG in the folder that the system property start.png names.
 */
public class AppStartMain {
    public static void main(String[] args) {
        boolean nativeMode = args.length > 0 && args[0].equals("native");
        Result result = JUnitCore.runClasses(nativeMode ? AppStartNative.class : AppStart.class);
        for (Failure failure : result.getFailures()) {
            System.out.println("start failed: " + failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
