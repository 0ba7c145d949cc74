package app.resources2;

/**
 * Holds boxed Boolean constants, so callers can share them where an object rather than a primitive
 * is needed.
 */
public abstract class BooleanValues {
  
  /**
   * Autoboxing makes these the same instances as Boolean.FALSE and Boolean.TRUE.
   */
  public static final Boolean FALSE = false;
  public static final Boolean TRUE = true;

  /** Paywall purchase events go to Firebase and Facebook only when this is true. */
  public static final Boolean isEnableDebugMode = false;
}
