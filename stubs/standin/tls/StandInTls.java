/*
 * The TLS identity of the stand-in devices that speak HTTPS or WSS (the Samsung and Vizio
 * stand-ins): a self-signed RSA certificate for 127.0.0.1 / localhost in standin.p12 (password
 * "standin"), found at the path of the system property standin.keystore.
 */
package standin.tls;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StandInTls {
    private StandInTls() {
    }

    public static SSLContext serverContext() throws IOException {
        char[] password = "standin".toCharArray();
        try (InputStream in = new FileInputStream(System.getProperty("standin.keystore", "stubs/standin/tls/standin.p12"))) {
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            keyStore.load(in, password);
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(keyStore, password);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keyManagers.getKeyManagers(), null, null);
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException("stand-in keystore unusable", e);
        }
    }
}
