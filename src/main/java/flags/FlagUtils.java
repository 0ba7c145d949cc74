/*
 * Static check that reports whether bit 0x400 of an integer flag is zero.
 */
package flags;

public abstract class FlagUtils {

  public static final boolean isFlagClear(final int flag) {
    return (flag & 0x400) == 0;
  }

}
