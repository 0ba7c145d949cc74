/*
 * Treats Thrift enum values as bit flags packed into one int. combine ORs flag values onto a
 * starting value, and the has* checks test an int against the mask that maskOf builds from zero.
 */
package common;

public abstract class BitFlagUtil {
  public static int combine(final int current, final org.apache.thrift.TEnum...flags) {
    int res = current;
    for (final org.apache.thrift.TEnum flag : flags) {
      res |= flag.getValue();
    }

    return res;
  }

  public static boolean hasFlag(final int flagsVal, final org.apache.thrift.TEnum flag) {
    return hasAllFlags(flagsVal, flag);
  }

  public static boolean hasAllFlags(final int flagsVal, final org.apache.thrift.TEnum...flags) {
    final int combinedFlag = maskOf(flags);
    // Every bit of the mask must be set, so with no flags this returns true.
    return (flagsVal & combinedFlag) == combinedFlag;
  }

  public static boolean hasAnyFlag(final int flagsVal, final org.apache.thrift.TEnum...flags) {
    final int combinedFlag = maskOf(flags);
    // With no flags the mask is 0, so this returns false.
    return (flagsVal & combinedFlag) != 0;
  }

  public static int maskOf(final org.apache.thrift.TEnum...flags) {
    return combine(0, flags);
  }
}
