package com.ixsavo.control.universal.forall.tv.TVGuide;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.rules.ExternalResource;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import standin.guide.GuideServer;

/**
 * The stand-in guide server on a free port of this machine with the shipped data set, and the
 * app's guide setting pointed at it. The screens' callbacks run on the main looper, which await
 * idles until the answers have arrived.
 */
public class GuideServerRule extends ExternalResource {
    public GuideServer server;

    private static final String DATA = "stubs/standin/guide/guide-data.json";

    @Override
    protected void before() throws Throwable {
        start(DATA);
    }

    private void start(String dataFile) throws IOException {
        server = new GuideServer(dataFile, 0);
        server.start(5000, true);
        System.setProperty(ApiClient.BASE_URL_SETTING, "http://localhost:" + server.getListeningPort() + "/");
    }

    /** From now on the server answers from the shipped data set as edit changes it. */
    public void serve(Consumer<JsonObject> edit) throws IOException {
        JsonObject data;
        try (Reader reader = new FileReader(DATA)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        edit.accept(data);
        File file = File.createTempFile("guide-data", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        server.stop();
        start(file.getPath());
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
