/*
 * Decodes text with Guava's BaseEncoding, choosing one of two encodings by a flag.
 */
package app.ads;

import com.google.common.io.BaseEncoding;

public abstract class Base64Util {
    public static BaseEncoding getEncoding(boolean useAlternate) {
        return useAlternate ? BaseEncoding.c().n() : BaseEncoding.b();
    }

    public static byte[] decodeBase64(String str, boolean useAlternate) {
        byte[] decoded = getEncoding(useAlternate).decode(str);
        // Zero decoded bytes pass only for empty input; a non-empty string that decodes to nothing
        // throws IllegalArgumentException naming it.
        if (decoded.length != 0 || str.length() <= 0) {
            return decoded;
        }
        throw new IllegalArgumentException("Unable to decode ".concat(str));
    }
}
