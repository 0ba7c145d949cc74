/*
 * Publishes three mutable static int identifiers under fixed names, each value distinct.
 */
package app.resources2;

public abstract class AnimationResources {
  
  public static int slide_in_bottom = 2130772035;
  public static int slide_out_bottom = 2130772036;
  public static int zoomin_subscription = 2130772045;
}
