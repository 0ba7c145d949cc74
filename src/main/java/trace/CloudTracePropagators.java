/*
 * Factory that returns a new CloudTracePropagator as a TextFormat, so callers outside the package
 * never name the package-private class.
 */
package trace;

import wl.TextFormat;

public abstract class CloudTracePropagators {

  public static TextFormat create() {
    return new CloudTracePropagator();
  }
}
