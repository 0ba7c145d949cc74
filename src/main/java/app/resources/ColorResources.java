/*
 * Holds colour names as public static int fields on an abstract class with no methods, so callers
 * read a value directly as ColorResources.name. Fields are listed in the character order of their
 * names, and the initial values rise strictly in that same order, so no two fields start with the
 * same value and a value leads back to at most one name. The fields are not final, so any code can
 * reassign one at run time, and reads are not folded into calling code as compile-time constants.
 * Every value here is below every value in DrawableResources, so the two sets never overlap.
 */
package app.resources;

/**
 * Declared abstract with no abstract members, so it cannot be created with new and acts only as a
 * holder of statics; because the fields are static, every reader sees the same values, including
 * any reassignment.
 */
public abstract class ColorResources {
    /**
     * Order goes by the characters of the name, not by the number inside it, and the values follow
     * that order one field after another, starting from 2131099688 here.
     */
    public static int amber_100 = 2131099688;
    public static int amber_200 = 2131099689;
    public static int amber_300 = 2131099690;
    public static int amber_400 = 2131099691;
    /**
     * amber_50 comes after amber_400 because '5' sorts after '4', and its value 2131099692 is one
     * above amber_400's 2131099691 for the same reason, so a numeric shade can't be found by
     * comparing values.
     */
    public static int amber_50 = 2131099692;
    public static int amber_500 = 2131099693;
    /**
     * The _25, _50 and _75 names come straight after amber_500 because amber_500 is a prefix of
     * each, which gives the unbroken run 2131099693 to 2131099696.
     */
    public static int amber_500_25 = 2131099694;
    public static int amber_500_50 = 2131099695;
    public static int amber_500_75 = 2131099696;
    public static int amber_600 = 2131099697;
    public static int amber_700 = 2131099698;
    public static int amber_800 = 2131099699;
    public static int amber_900 = 2131099700;
    /**
     * Names with A and a number sort after the 900 entry because 'A' follows every digit, so
     * amber_A100 holds 2131099701, one above amber_900.
     */
    public static int amber_A100 = 2131099701;
    public static int amber_A200 = 2131099702;
    public static int amber_A400 = 2131099703;
    public static int amber_A700 = 2131099704;
    /**
     * Values are not contiguous across families: black starts at 2131099741, and no field takes
     * any of the 36 values after amber_A700's 2131099704, so a value cannot be worked out from a
     * field's position in the list.
     */
    public static int black = 2131099741;
    /**
     * black_100 is 2131099743, two above black, so even inside one family adding one to a
     * neighbour's value does not give the next field.
     */
    public static int black_100 = 2131099743;
    public static int black_150 = 2131099744;
    public static int black_200 = 2131099745;
    public static int black_250 = 2131099746;
    /**
     * black_500 is 2131099748 while black_250 is 2131099746, another gap of one; black has no 300,
     * 400 or 600 shades, unlike the white family below.
     */
    public static int black_500 = 2131099748;
    public static int black_750 = 2131099749;
    public static int black_translucent = 2131099751;
    /**
     * blue_100 at 2131099752 follows black_translucent at 2131099751 with no gap, and blue repeats
     * amber's pattern of shades, the three 500_ names and four A names.
     */
    public static int blue_100 = 2131099752;
    public static int blue_200 = 2131099753;
    public static int blue_300 = 2131099754;
    public static int blue_400 = 2131099755;
    public static int blue_50 = 2131099756;
    public static int blue_500 = 2131099757;
    public static int blue_500_25 = 2131099758;
    public static int blue_500_50 = 2131099759;
    public static int blue_500_75 = 2131099760;
    public static int blue_600 = 2131099761;
    public static int blue_700 = 2131099762;
    public static int blue_800 = 2131099763;
    public static int blue_900 = 2131099764;
    public static int blue_A100 = 2131099765;
    public static int blue_A200 = 2131099766;
    public static int blue_A400 = 2131099767;
    public static int blue_A700 = 2131099768;
    /**
     * blue_grey comes after blue_A700 instead of among the blue fields because, after blue_, 'A'
     * sorts before 'g'; unlike blue, it has no A shades and ends at blue_grey_900.
     */
    public static int blue_grey_100 = 2131099769;
    public static int blue_grey_200 = 2131099770;
    public static int blue_grey_300 = 2131099771;
    public static int blue_grey_400 = 2131099772;
    public static int blue_grey_50 = 2131099773;
    public static int blue_grey_500 = 2131099774;
    public static int blue_grey_500_25 = 2131099775;
    public static int blue_grey_500_50 = 2131099776;
    public static int blue_grey_500_75 = 2131099777;
    public static int blue_grey_600 = 2131099778;
    public static int blue_grey_700 = 2131099779;
    public static int blue_grey_800 = 2131099780;
    public static int blue_grey_900 = 2131099781;
    /**
     * brown_100 at 2131099791 leaves nine values unused after blue_grey_900 at 2131099781, and
     * like blue_grey the family stops at 900 with no A shades.
     */
    public static int brown_100 = 2131099791;
    public static int brown_200 = 2131099792;
    public static int brown_300 = 2131099793;
    public static int brown_400 = 2131099794;
    public static int brown_50 = 2131099795;
    public static int brown_500 = 2131099796;
    public static int brown_500_25 = 2131099797;
    public static int brown_500_50 = 2131099798;
    public static int brown_500_75 = 2131099799;
    public static int brown_600 = 2131099800;
    public static int brown_700 = 2131099801;
    public static int brown_800 = 2131099802;
    public static int brown_900 = 2131099803;
    /**
     * The three single names colorAccent, colorPrimary and colorPrimaryDark sit between brown and
     * cyan in name order; colorPrimary (2131099827) comes before colorPrimaryDark (2131099828)
     * because it is a prefix of it, and two values go unused after colorAccent.
     */
    public static int colorAccent = 2131099824;
    public static int colorPrimary = 2131099827;
    public static int colorPrimaryDark = 2131099828;
    /**
     * cyan_100 at 2131099847 follows colorPrimaryDark at 2131099828, and the family runs without
     * gaps to cyan_A700 at 2131099863.
     */
    public static int cyan_100 = 2131099847;
    public static int cyan_200 = 2131099848;
    public static int cyan_300 = 2131099849;
    public static int cyan_400 = 2131099850;
    public static int cyan_50 = 2131099851;
    public static int cyan_500 = 2131099852;
    public static int cyan_500_25 = 2131099853;
    public static int cyan_500_50 = 2131099854;
    public static int cyan_500_75 = 2131099855;
    public static int cyan_600 = 2131099856;
    public static int cyan_700 = 2131099857;
    public static int cyan_800 = 2131099858;
    public static int cyan_900 = 2131099859;
    public static int cyan_A100 = 2131099860;
    public static int cyan_A200 = 2131099861;
    public static int cyan_A400 = 2131099862;
    public static int cyan_A700 = 2131099863;
    /**
     * deep_orange_100 is 2131099865, so one value is left unused after cyan_A700; the family has
     * the full set through A700.
     */
    public static int deep_orange_100 = 2131099865;
    public static int deep_orange_200 = 2131099866;
    public static int deep_orange_300 = 2131099867;
    public static int deep_orange_400 = 2131099868;
    public static int deep_orange_50 = 2131099869;
    public static int deep_orange_500 = 2131099870;
    public static int deep_orange_500_25 = 2131099871;
    public static int deep_orange_500_50 = 2131099872;
    public static int deep_orange_500_75 = 2131099873;
    public static int deep_orange_600 = 2131099874;
    public static int deep_orange_700 = 2131099875;
    public static int deep_orange_800 = 2131099876;
    public static int deep_orange_900 = 2131099877;
    public static int deep_orange_A100 = 2131099878;
    public static int deep_orange_A200 = 2131099879;
    public static int deep_orange_A400 = 2131099880;
    public static int deep_orange_A700 = 2131099881;
    /**
     * deep_purple follows deep_orange with no gap, from 2131099881 to 2131099882, because "deep_o"
     * sorts before "deep_p".
     */
    public static int deep_purple_100 = 2131099882;
    public static int deep_purple_200 = 2131099883;
    public static int deep_purple_300 = 2131099884;
    public static int deep_purple_400 = 2131099885;
    public static int deep_purple_50 = 2131099886;
    public static int deep_purple_500 = 2131099887;
    public static int deep_purple_500_25 = 2131099888;
    public static int deep_purple_500_50 = 2131099889;
    public static int deep_purple_500_75 = 2131099890;
    public static int deep_purple_600 = 2131099891;
    public static int deep_purple_700 = 2131099892;
    public static int deep_purple_800 = 2131099893;
    public static int deep_purple_900 = 2131099894;
    public static int deep_purple_A100 = 2131099895;
    public static int deep_purple_A200 = 2131099896;
    public static int deep_purple_A400 = 2131099897;
    public static int deep_purple_A700 = 2131099898;
    /**
     * divider at 2131099997 leaves 98 values unused after deep_purple_A700 at 2131099898.
     */
    public static int divider = 2131099997;
    /**
     * The falcon family has only eight fields (400, 500, three 500_ names, 700, A400 and A400_25),
     * so code that loops over a full shade set used by other families will not find every name
     * here.
     */
    public static int falcon_400 = 2131100009;
    public static int falcon_500 = 2131100010;
    public static int falcon_500_25 = 2131100011;
    public static int falcon_500_50 = 2131100012;
    public static int falcon_500_75 = 2131100013;
    public static int falcon_700 = 2131100014;
    public static int falcon_A400 = 2131100015;
    public static int falcon_A400_25 = 2131100016;
    /**
     * The gd pairs run from gd10 to gd21, with color1 before color2 in each; because every number
     * has two digits, name order and numeric order agree, from gd10color1 at 2131100019 to
     * gd21color2 at 2131100042.
     */
    public static int gd10color1 = 2131100019;
    public static int gd10color2 = 2131100020;
    public static int gd11color1 = 2131100021;
    public static int gd11color2 = 2131100022;
    public static int gd12color1 = 2131100023;
    public static int gd12color2 = 2131100024;
    public static int gd13color1 = 2131100025;
    public static int gd13color2 = 2131100026;
    public static int gd14color1 = 2131100027;
    public static int gd14color2 = 2131100028;
    public static int gd15color1 = 2131100029;
    public static int gd15color2 = 2131100030;
    public static int gd16color1 = 2131100031;
    public static int gd16color2 = 2131100032;
    public static int gd17color1 = 2131100033;
    public static int gd17color2 = 2131100034;
    public static int gd18color1 = 2131100035;
    public static int gd18color2 = 2131100036;
    public static int gd19color1 = 2131100037;
    public static int gd19color2 = 2131100038;
    public static int gd20color1 = 2131100039;
    public static int gd20color2 = 2131100040;
    public static int gd21color1 = 2131100041;
    public static int gd21color2 = 2131100042;
    /**
     * In each gradient pair, end comes before start because 'e' sorts before 's', so
     * gradient_1_end is 2131100044 and gradient_1_start 2131100045; the numbers stop at 9, so
     * single digits keep name and numeric order together.
     */
    public static int gradient_1_end = 2131100044;
    public static int gradient_1_start = 2131100045;
    public static int gradient_2_end = 2131100046;
    public static int gradient_2_start = 2131100047;
    public static int gradient_3_end = 2131100048;
    public static int gradient_3_start = 2131100049;
    public static int gradient_4_end = 2131100050;
    public static int gradient_4_start = 2131100051;
    public static int gradient_5_end = 2131100052;
    public static int gradient_5_start = 2131100053;
    public static int gradient_6_end = 2131100054;
    public static int gradient_6_start = 2131100055;
    public static int gradient_7_end = 2131100056;
    public static int gradient_7_start = 2131100057;
    public static int gradient_8_end = 2131100058;
    public static int gradient_8_start = 2131100059;
    public static int gradient_9_end = 2131100060;
    public static int gradient_9_start = 2131100061;
    /**
     * green_100 at 2131100068 leaves six values unused after gradient_9_start at 2131100061.
     */
    public static int green_100 = 2131100068;
    public static int green_200 = 2131100069;
    public static int green_300 = 2131100070;
    public static int green_400 = 2131100071;
    public static int green_50 = 2131100072;
    public static int green_500 = 2131100073;
    public static int green_500_25 = 2131100074;
    public static int green_500_50 = 2131100075;
    public static int green_500_75 = 2131100076;
    public static int green_600 = 2131100077;
    public static int green_700 = 2131100078;
    public static int green_800 = 2131100079;
    public static int green_900 = 2131100080;
    public static int green_A100 = 2131100081;
    public static int green_A200 = 2131100082;
    public static int green_A400 = 2131100083;
    public static int green_A700 = 2131100084;
    /**
     * grey has no A shades, so it ends at grey_900 (2131100098), and one value goes unused between
     * green_A700 and grey_100.
     */
    public static int grey_100 = 2131100086;
    public static int grey_200 = 2131100087;
    public static int grey_300 = 2131100088;
    public static int grey_400 = 2131100089;
    public static int grey_50 = 2131100090;
    public static int grey_500 = 2131100091;
    public static int grey_500_25 = 2131100092;
    public static int grey_500_50 = 2131100093;
    public static int grey_500_75 = 2131100094;
    public static int grey_600 = 2131100095;
    public static int grey_700 = 2131100096;
    public static int grey_800 = 2131100097;
    public static int grey_900 = 2131100098;
    /**
     * indigo_100 is 2131100106, seven above grey_900, and the family runs without gaps to
     * indigo_A700 at 2131100122.
     */
    public static int indigo_100 = 2131100106;
    public static int indigo_200 = 2131100107;
    public static int indigo_300 = 2131100108;
    public static int indigo_400 = 2131100109;
    public static int indigo_50 = 2131100110;
    public static int indigo_500 = 2131100111;
    public static int indigo_500_25 = 2131100112;
    public static int indigo_500_50 = 2131100113;
    public static int indigo_500_75 = 2131100114;
    public static int indigo_600 = 2131100115;
    public static int indigo_700 = 2131100116;
    public static int indigo_800 = 2131100117;
    public static int indigo_900 = 2131100118;
    public static int indigo_A100 = 2131100119;
    public static int indigo_A200 = 2131100120;
    public static int indigo_A400 = 2131100121;
    public static int indigo_A700 = 2131100122;
    /**
     * light_blue starts at 2131100128 and ends at light_blue_A700 (2131100144), directly before
     * light_gray.
     */
    public static int light_blue_100 = 2131100128;
    public static int light_blue_200 = 2131100129;
    public static int light_blue_300 = 2131100130;
    public static int light_blue_400 = 2131100131;
    public static int light_blue_50 = 2131100132;
    public static int light_blue_500 = 2131100133;
    public static int light_blue_500_25 = 2131100134;
    public static int light_blue_500_50 = 2131100135;
    public static int light_blue_500_75 = 2131100136;
    public static int light_blue_600 = 2131100137;
    public static int light_blue_700 = 2131100138;
    public static int light_blue_800 = 2131100139;
    public static int light_blue_900 = 2131100140;
    public static int light_blue_A100 = 2131100141;
    public static int light_blue_A200 = 2131100142;
    public static int light_blue_A400 = 2131100143;
    public static int light_blue_A700 = 2131100144;
    /**
     * light_gray is a single name sorted between light_blue and light_green because after
     * "light_gr" 'a' comes before 'e', and its value 2131100145 lies directly between those two
     * families, with no gap on either side.
     */
    public static int light_gray = 2131100145;
    public static int light_green_100 = 2131100146;
    public static int light_green_200 = 2131100147;
    public static int light_green_300 = 2131100148;
    public static int light_green_400 = 2131100149;
    public static int light_green_50 = 2131100150;
    public static int light_green_500 = 2131100151;
    public static int light_green_500_25 = 2131100152;
    public static int light_green_500_50 = 2131100153;
    public static int light_green_500_75 = 2131100154;
    public static int light_green_600 = 2131100155;
    public static int light_green_700 = 2131100156;
    public static int light_green_800 = 2131100157;
    public static int light_green_900 = 2131100158;
    public static int light_green_A100 = 2131100159;
    public static int light_green_A200 = 2131100160;
    public static int light_green_A400 = 2131100161;
    public static int light_green_A700 = 2131100162;
    /**
     * lime_100 at 2131100163 follows light_green_A700 at 2131100162 with no gap.
     */
    public static int lime_100 = 2131100163;
    public static int lime_200 = 2131100164;
    public static int lime_300 = 2131100165;
    public static int lime_400 = 2131100166;
    public static int lime_50 = 2131100167;
    public static int lime_500 = 2131100168;
    public static int lime_500_25 = 2131100169;
    public static int lime_500_50 = 2131100170;
    public static int lime_500_75 = 2131100171;
    public static int lime_600 = 2131100172;
    public static int lime_700 = 2131100173;
    public static int lime_800 = 2131100174;
    public static int lime_900 = 2131100175;
    public static int lime_A100 = 2131100176;
    public static int lime_A200 = 2131100177;
    public static int lime_A400 = 2131100178;
    public static int lime_A700 = 2131100179;
    /**
     * orange_100 jumps to 2131101092 from lime_A700's 2131100179, leaving 912 values unused, the
     * largest gap in this class.
     */
    public static int orange_100 = 2131101092;
    public static int orange_200 = 2131101093;
    public static int orange_300 = 2131101094;
    public static int orange_400 = 2131101095;
    public static int orange_50 = 2131101096;
    public static int orange_500 = 2131101097;
    public static int orange_500_25 = 2131101098;
    public static int orange_500_50 = 2131101099;
    public static int orange_500_75 = 2131101100;
    public static int orange_600 = 2131101101;
    public static int orange_700 = 2131101102;
    public static int orange_800 = 2131101103;
    public static int orange_900 = 2131101104;
    public static int orange_A100 = 2131101105;
    public static int orange_A200 = 2131101106;
    public static int orange_A400 = 2131101107;
    public static int orange_A700 = 2131101108;
    /**
     * overlay is a single name between orange and pink; four values go unused between it
     * (2131101109) and pink_100 (2131101114).
     */
    public static int overlay = 2131101109;
    public static int pink_100 = 2131101114;
    public static int pink_200 = 2131101115;
    public static int pink_300 = 2131101116;
    public static int pink_400 = 2131101117;
    public static int pink_50 = 2131101118;
    public static int pink_500 = 2131101119;
    public static int pink_500_25 = 2131101120;
    public static int pink_500_50 = 2131101121;
    public static int pink_500_75 = 2131101122;
    public static int pink_600 = 2131101123;
    public static int pink_700 = 2131101124;
    public static int pink_800 = 2131101125;
    public static int pink_900 = 2131101126;
    public static int pink_A100 = 2131101127;
    public static int pink_A200 = 2131101128;
    public static int pink_A400 = 2131101129;
    public static int pink_A700 = 2131101130;
    /**
     * progress_default_color comes before progress_grey_color because 'd' sorts before 'g', and
     * both fall between pink and purple since 'i' < 'r' < 'u' at the second letter.
     */
    public static int progress_default_color = 2131101142;
    public static int progress_grey_color = 2131101143;
    public static int purple_100 = 2131101144;
    public static int purple_200 = 2131101145;
    public static int purple_300 = 2131101146;
    public static int purple_400 = 2131101147;
    public static int purple_50 = 2131101148;
    public static int purple_500 = 2131101149;
    public static int purple_500_25 = 2131101150;
    public static int purple_500_50 = 2131101151;
    public static int purple_500_75 = 2131101152;
    public static int purple_600 = 2131101153;
    public static int purple_700 = 2131101154;
    public static int purple_800 = 2131101155;
    public static int purple_900 = 2131101156;
    public static int purple_A100 = 2131101157;
    public static int purple_A200 = 2131101158;
    public static int purple_A400 = 2131101159;
    public static int purple_A700 = 2131101160;
    /**
     * red_100 is 2131101165, four above purple_A700, and the family runs without gaps to red_A700
     * at 2131101181.
     */
    public static int red_100 = 2131101165;
    public static int red_200 = 2131101166;
    public static int red_300 = 2131101167;
    public static int red_400 = 2131101168;
    public static int red_50 = 2131101169;
    public static int red_500 = 2131101170;
    public static int red_500_25 = 2131101171;
    public static int red_500_50 = 2131101172;
    public static int red_500_75 = 2131101173;
    public static int red_600 = 2131101174;
    public static int red_700 = 2131101175;
    public static int red_800 = 2131101176;
    public static int red_900 = 2131101177;
    public static int red_A100 = 2131101178;
    public static int red_A200 = 2131101179;
    public static int red_A400 = 2131101180;
    public static int red_A700 = 2131101181;
    /**
     * The three shadow_view names follow their own character order, default before foreground, and
     * dark before light, from 2131101197 to 2131101199.
     */
    public static int shadow_view_default_shadow_color = 2131101197;
    public static int shadow_view_foreground_color_dark = 2131101198;
    public static int shadow_view_foreground_color_light = 2131101199;
    /**
     * teal_100 at 2131101212 follows a gap of twelve unused values after
     * shadow_view_foreground_color_light.
     */
    public static int teal_100 = 2131101212;
    public static int teal_200 = 2131101213;
    public static int teal_300 = 2131101214;
    public static int teal_400 = 2131101215;
    public static int teal_50 = 2131101216;
    public static int teal_500 = 2131101217;
    public static int teal_500_25 = 2131101218;
    public static int teal_500_50 = 2131101219;
    public static int teal_500_75 = 2131101220;
    public static int teal_600 = 2131101221;
    public static int teal_700 = 2131101222;
    public static int teal_800 = 2131101223;
    public static int teal_900 = 2131101224;
    public static int teal_A100 = 2131101225;
    public static int teal_A200 = 2131101226;
    public static int teal_A400 = 2131101227;
    public static int teal_A700 = 2131101228;
    public static int titlebar_bg = 2131101232;
    /**
     * The 21 suffixes go from 0 to 100 in steps of five but are ordered as strings, so
     * transparent_black_100 (2131101238) lies between _10 (2131101237) and _15 (2131101239), and
     * _5 (2131101246) between _45 and _50; code that needs numeric order must sort by the parsed
     * suffix, not by value.
     */
    public static int transparent_black_0 = 2131101236;
    public static int transparent_black_10 = 2131101237;
    public static int transparent_black_100 = 2131101238;
    public static int transparent_black_15 = 2131101239;
    public static int transparent_black_20 = 2131101240;
    public static int transparent_black_25 = 2131101241;
    public static int transparent_black_30 = 2131101242;
    public static int transparent_black_35 = 2131101243;
    public static int transparent_black_40 = 2131101244;
    public static int transparent_black_45 = 2131101245;
    public static int transparent_black_5 = 2131101246;
    public static int transparent_black_50 = 2131101247;
    public static int transparent_black_55 = 2131101248;
    public static int transparent_black_60 = 2131101249;
    public static int transparent_black_65 = 2131101250;
    public static int transparent_black_70 = 2131101251;
    public static int transparent_black_75 = 2131101252;
    public static int transparent_black_80 = 2131101253;
    public static int transparent_black_85 = 2131101254;
    public static int transparent_black_90 = 2131101255;
    public static int transparent_black_95 = 2131101256;
    /**
     * transparent_white uses the same 21 suffixes in the same string order, running from
     * 2131101257 to 2131101277 directly after transparent_black_95 at 2131101256.
     */
    public static int transparent_white_0 = 2131101257;
    public static int transparent_white_10 = 2131101258;
    public static int transparent_white_100 = 2131101259;
    public static int transparent_white_15 = 2131101260;
    public static int transparent_white_20 = 2131101261;
    public static int transparent_white_25 = 2131101262;
    public static int transparent_white_30 = 2131101263;
    public static int transparent_white_35 = 2131101264;
    public static int transparent_white_40 = 2131101265;
    public static int transparent_white_45 = 2131101266;
    public static int transparent_white_5 = 2131101267;
    public static int transparent_white_50 = 2131101268;
    public static int transparent_white_55 = 2131101269;
    public static int transparent_white_60 = 2131101270;
    public static int transparent_white_65 = 2131101271;
    public static int transparent_white_70 = 2131101272;
    public static int transparent_white_75 = 2131101273;
    public static int transparent_white_80 = 2131101274;
    public static int transparent_white_85 = 2131101275;
    public static int transparent_white_90 = 2131101276;
    public static int transparent_white_95 = 2131101277;
    /**
     * The four uvv names take the unbroken run 2131101294 to 2131101297, after sixteen unused
     * values following transparent_white_95.
     */
    public static int uvv_black = 2131101294;
    public static int uvv_gray = 2131101295;
    public static int uvv_light_gray = 2131101296;
    public static int uvv_titlebar_bg = 2131101297;
    /**
     * white is 2131101298 but white_100 is 2131101300, and white_translucent (2131101308) again
     * skips one value after white_750; white also has a 600 shade that black lacks.
     */
    public static int white = 2131101298;
    public static int white_100 = 2131101300;
    public static int white_150 = 2131101301;
    public static int white_200 = 2131101302;
    public static int white_250 = 2131101303;
    public static int white_500 = 2131101304;
    public static int white_600 = 2131101305;
    public static int white_750 = 2131101306;
    public static int white_translucent = 2131101308;
    /**
     * windowBackground sorts after white_translucent because after "w" 'h' comes before 'i', and
     * it takes the next value, 2131101309.
     */
    public static int windowBackground = 2131101309;
    public static int yellow_100 = 2131101312;
    public static int yellow_200 = 2131101313;
    public static int yellow_300 = 2131101314;
    public static int yellow_400 = 2131101315;
    public static int yellow_50 = 2131101316;
    public static int yellow_500 = 2131101317;
    public static int yellow_500_25 = 2131101318;
    public static int yellow_500_50 = 2131101319;
    public static int yellow_500_75 = 2131101320;
    public static int yellow_600 = 2131101321;
    public static int yellow_700 = 2131101322;
    public static int yellow_800 = 2131101323;
    public static int yellow_900 = 2131101324;
    public static int yellow_A100 = 2131101325;
    public static int yellow_A200 = 2131101326;
    public static int yellow_A400 = 2131101327;
    /**
     * yellow_A700 holds 2131101328, the largest value in this class, which is 16382319 below
     * Integer.MAX_VALUE.
     */
    public static int yellow_A700 = 2131101328;

}
