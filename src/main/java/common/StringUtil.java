/*
 * String helpers that accept null.
 */
package common;

public abstract class StringUtil {
  public static boolean isNullOrEmpty(String val) {
    return val == null || val.isEmpty();
  }

  public static boolean equalsNullSafe(final String val1, final String val2) {
    // Null and empty count as equal, so equalsNullSafe(null, "") is true.
    if (isNullOrEmpty(val1) && isNullOrEmpty(val2)) {
      return true;
    }
    if (isNullOrEmpty(val1) || isNullOrEmpty(val2)){
      return false;
    }

    return val1.equals(val2);
  }
}
