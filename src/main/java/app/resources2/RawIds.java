package app.resources2;

/**
 * Resource ID wrapper for a list of raw resource IDs.
 */
public abstract class RawIds {

  /**
   * These are static, non-final fields read at run time, and their values rise strictly in
   * declaration order.
   */
  public static int lottie_subscription_continue_bg = 2132017175;

  public static int lottie_subscription_unlock_today_bg = 2132017176;

  public static int swaplottie = 2132017183;

  public static int vasu_subscription_remote_config = 2132017186;
}
