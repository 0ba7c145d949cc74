package com.ixsavo.control.universal.forall.tv.TVGuide;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.rules.ExternalResource;

import java.util.function.BooleanSupplier;

import standin.guide.GuideServer;

/**
 * The stand-in guide server on a free port of this machine with the shipped data set, and the
 * app's guide setting pointed at it. The screens' callbacks run on the main looper, which await
 * idles until the answers have arrived.
 */
public class GuideServerRule extends ExternalResource {
    public GuideServer server;

    @Override
    protected void before() throws Throwable {
        server = new GuideServer("stubs/standin/guide/guide-data.json", 0);
        server.start(5000, true);
        System.setProperty(ApiClient.BASE_URL_SETTING, "http://localhost:" + server.getListeningPort() + "/");
    }

    @Override
    protected void after() {
        server.stop();
        System.clearProperty(ApiClient.BASE_URL_SETTING);
    }

    /** Runs the main looper until the server's answers have done what is awaited. */
    public static void await(BooleanSupplier done) {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("the guide server's answer did not arrive");
    }
}
