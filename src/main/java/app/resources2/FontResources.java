/*
 * Maps font names to int identifiers through mutable public static fields on an abstract class,
 * and because none is final, the compiler does not inline them. Values rise with name order from
 * 2131296256 to 2131296274, skipping 2131296269 between the ads_ group and the plain avenir group.
 */
package app.resources2;

public abstract class FontResources {
  
  public static int ads_avenir_black = 2131296256;
  public static int ads_avenir_heavy = 2131296257;
  public static int ads_avenir_medium = 2131296258;
  public static int ads_metropolis_regular = 2131296259;
  public static int ads_metropolis_semi_bold = 2131296260;
  public static int ads_outfit_medium = 2131296261;
  public static int ads_outfit_regular = 2131296262;
  public static int ads_outfit_semibold = 2131296263;
  public static int ads_plus_jakarta_sans_bold = 2131296264;
  public static int ads_plus_jakarta_sans_extra_bold = 2131296265;
  public static int ads_plus_jakarta_sans_medium = 2131296266;
  public static int ads_plus_jakarta_sans_regular = 2131296267;
  public static int ads_plus_jakarta_sans_semi_bold = 2131296268;
  /**
   * avenir_black starts at 2131296270 rather than 2131296269, so ids here cannot be derived by
   * counting fields.
   */
  public static int avenir_black = 2131296270;
  public static int avenir_medium = 2131296271;
  public static int avenir_next_bold = 2131296272;
  public static int avenir_next_regular = 2131296273;
  public static int avenir_next_semi_bold = 2131296274;
}
