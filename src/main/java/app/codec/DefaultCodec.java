/*
 * Codec whose decode delegates to Base64Util.decode and that reports version 2.
 */
package app.codec;

import encoding.Base64Util;

public class DefaultCodec implements Codec {
    @Override
    public int getVersion() {
        return 2;
    }

    @Override
    public byte[] decode(String data) {
        return Base64Util.decode(data);
    }
}
