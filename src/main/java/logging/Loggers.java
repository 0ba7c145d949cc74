/*
 * Singleton holding static loggers; only the primary one has a getter, and a child logger is
 * derived from the second.
 */
package logging;

import rn.Logging;

public final class Loggers {

  public static final Loggers INSTANCE = new Loggers();

  private Loggers() {}

  private static final Logging.Logger primaryLogger = Logging.Factory.create();

  public final Logging.Logger getPrimaryLogger() {
    return primaryLogger;
  }

  private static final Logging.Logger secondaryLogger = Logging.Factory.create();
  /**
   * Must follow secondaryLogger, because a static initializer cannot refer by simple name to a
   * static field declared below it.
   */
  private static final Logging.Logger categoryLogger = Logging.Factory.createChild(secondaryLogger);
}
