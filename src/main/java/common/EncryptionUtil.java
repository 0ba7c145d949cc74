package common;

import com.amazon.whisperlink.transport.EncryptionException;
import com.amazon.whisperlink.util.Log;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.InvalidParameterException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Random;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public abstract class EncryptionUtil {
  private static int base64Index[];
  public static Random secureRandom;

  static {
    base64Index = buildBase64Index();
    initRandom();
  }

  /**
   * Output length for 1 byte: ceil(1/3)*4 - 2 = 2 chars, then "==" is added, giving 4 in total.
   */
  public static String encodeBase64(byte input[]) {

    // Calculate how many padding bytes we need
    int rem = input.length % 3;
    int padding;
    if (rem == 0) {
      padding = 0;
    } else {
      padding = 3 - rem;
    }
    // Each three bytes translates to four chars
    int outBytesLen = (int) (Math.ceil(input.length / 3.0) * 4) - padding;

    byte output[] = new byte[outBytesLen];

    // Encode each byte to corresponding Base64 char

    int inpIndex = 0;
    int outIndex = 0;
    // The strict < keeps the last 1 to 3 bytes (all 3 for an exact multiple) for the call after
    // the loop.
    while (inpIndex < input.length - 3) {
      org.apache.thrift.protocol.a_2.b(input, inpIndex, 3, output, outIndex);
      inpIndex += 3;
      outIndex += 4;
    }
    // With an empty input the length is 0, so this call encodes nothing.
    org.apache.thrift.protocol.a_2.b(input, inpIndex, input.length - inpIndex, output, outIndex);
    try {
      return new String(output, "UTF8")
          + "==".substring(0, padding);
    } catch (java.io.UnsupportedEncodingException e) {
      Log.d("EncryptionUtil", e.toString());
      return null;
    }
  }

  private static int[] buildBase64Index() {
    final char chars[] = ("ABCDEFGHIJKLMNOPQRSTUVWXYZ" + "abcdefghijklmnopqrstuvwxyz" + "0123456789" + "+/")
        .toCharArray();
    int i = 0;
    // array.length bytes used to optimize access
    int b[] = new int[123];
    for (char c : chars) {
      b[c] = i++;
    }
    return b;
  }

  /**
   * Given an nonce (optional), a key, and some strings to include in the hash,
   * this method computes a Hash-based Message Authentication Code (HMAC) per the
   * algorithm given.
   * 
   * @param data
   *          a list of {@code String}s to include in the HMAC hash
   * @param nonceP
   *          a {@code long} value to use as a nonce when hashing; or set a zero
   *          to exclude the nonce
   * @param key
   *          a {@code byte[]} to use as as the key for the hashing (not a
   *          string!)
   * @param algo
   *          a {@code String} value indicating the hashing algorithm to use
   * @return a Base64 {@code String} representation of the computed HMAC
   */
  public static String computeHmac(String data[], long nonceP, byte[] key,
      String algo) throws EncryptionException {

    if (algo == null) {
      algo = "HmacSHA256";
    }

    byte nonce[] = null;
    // A nonce of 0 means "no nonce", so a real nonce of 0 cannot be told apart from having none.
    if (nonceP != 0) {
      // Big-endian bytes: 0x0102 becomes six zero bytes, then 0x01, 0x02.
      nonce = new byte[] { (byte) (nonceP >>> 56),
          (byte) (nonceP >>> 48),
          (byte) (nonceP >>> 40),
          (byte) (nonceP >>> 32),
          (byte) (nonceP >>> 24),
          (byte) (nonceP >>> 16), (byte) (nonceP >>> 8), (byte) nonceP };
    }

    SecretKeySpec keySpec = new SecretKeySpec(key, algo);
    byte rawHmacData[] = null;
    try {
      Mac mac = Mac.getInstance(algo);
      try {
        mac.init(keySpec);
      } catch (InvalidKeyException e) {
        throw new EncryptionException(e);
      }
      if (nonceP != 0) {
        mac.update(nonce);
      }
      for (String s : data) {
        // Null entries are skipped, so {"a", null} and {"a"} give the same HMAC.
        if (s != null) {
          try {
            mac.update(s.getBytes("UTF-8"));
          } catch (IllegalStateException e) {
            throw new EncryptionException(e);
          } catch (UnsupportedEncodingException e) {
            throw new EncryptionException(e);
          }
        }
      }
      rawHmacData = mac.doFinal();
    } catch (NoSuchAlgorithmException e) {
      throw new EncryptionException(e);
    }
    return encodeBase64(rawHmacData);
  }

  /**
   * Tries NativePRNG, then SHA1PRNG, then the default SecureRandom; this never leaves secureRandom
   * null.
   */
  private static void initRandom() {
    try {
      secureRandom = SecureRandom.getInstance("NativePRNG");
    } catch (NoSuchAlgorithmException e1) {
      String fallbackRandomAlgorithm = "SHA1PRNG";
      Log
          .k(
              "EncryptionUtil",
              String
                  .format(
                      "No random generator algorithm %s available, fall back to %s",
                      "NativePRNG", fallbackRandomAlgorithm));
      try {
        secureRandom = SecureRandom.getInstance(fallbackRandomAlgorithm);
      } catch (NoSuchAlgorithmException e2) {
        Log.d("EncryptionUtil",
            String.format(
                "No default random generator algorithm %s, security may be compromised",
                fallbackRandomAlgorithm));
        secureRandom = new SecureRandom();
      }
    }
  }

  /**
   * Hashes an arbitrary string.
   * 
   * @param val
   *          a {@code String}
   * @return a {@code String} representation of the hash
   */
  public static String hashString(String val) {
    try {
      return hashWithNonce(val, 0);
    } catch (EncryptionException e) {
      // On failure this returns a random value, not a hash, so two calls with the same input will
      // not match.
      return encodeBase64(String.valueOf(secureRandom.nextLong()).getBytes());
    }
  }

  /**
   * Hashes an arbitrary string.
   * 
   * @param val
   *          a {@code String}
   * @param nonce
   *          a {@code long} used as the key for hashing
   * @return a {@code String} representation of the hash
   */
  public static String hashWithNonce(String val, long nonce) throws
    EncryptionException {
    return hashAll(new String[] { val }, nonce);
  }

  /**
   * Hashes a group of arbitrary strings without using a nonce.
   * 
   * @param vals
   *          a list of {@code String}s
   * @param regToken
   *          a {@code long} used as the key for hashing
   * @return a {@code String} representation of the hash
   */
  public static String hashAll(String vals[], long regToken) throws
    EncryptionException {
    if (vals == null || vals.length == 0) {
      throw new EncryptionException(new InvalidParameterException(
          "Cannot hash null data"));
    }
    // The token is used as the HMAC key, not as a nonce; the nonce stays 0, so none is mixed in.
    long nonce = 0;
    // ASSERTION: regToken is 8-byte
    byte b[] = { (byte) (regToken >>> 56), (byte) (regToken >>> 48),
        (byte) (regToken >>> 40), (byte) (regToken >>> 32),
        (byte) (regToken >>> 24), (byte) (regToken >>> 16),
        (byte) (regToken >>> 8), (byte) regToken };
    return computeHmac(vals, nonce, b, null);
  }
}
