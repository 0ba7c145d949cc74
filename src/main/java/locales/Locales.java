/*
 * Singleton registry of fixed Locale values. Each value is built by its own private factory method
 * and wrapped in a Kotlin Lazy, so no Locale object exists until its Lazy is first read. Every
 * locale pairs a language code with a region, except Gujarati, which has a language only. Of
 * these, only US English is reachable through a public getter. A separate lazily built set holds
 * bare language codes, without regions, for scripts written right to left.
 */
package locales;


import java.util.HashSet;
import java.util.Locale;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.SetsKt;

public final class Locales {

  /**
   * Sole instance; all state is static, so this object only gives callers something to call
   * getEnglishUs on.
   */
  public static final Locales INSTANCE = new Locales();

  /**
   * Private so that INSTANCE stays the only instance.
   */
  private Locales() {}

  /**
   * LazyKt.lazy with a single initializer uses synchronized initialization, so createAfrikaans
   * runs at most once even if several threads read the value first at the same time, and later
   * reads return that same Locale. Every Lazy field in this class follows this pattern.
   */
  private static final Lazy afrikaans = LazyKt.lazy(() -> createAfrikaans());

  private static final Locale createAfrikaans() {
    return new Locale("af", "ZA");
  }

  private static final Lazy albanian = LazyKt.lazy(() -> createAlbanian());

  private static final Locale createAlbanian() {
    return new Locale("sq", "AL");
  }

  private static final Lazy arabic = LazyKt.lazy(() -> createArabic());

  private static final Locale createArabic() {
    return new Locale("ar", "SA");
  }

  private static final Lazy armenian = LazyKt.lazy(() -> createArmenian());

  private static final Locale createArmenian() {
    return new Locale("hy", "AM");
  }

  private static final Lazy belarusian = LazyKt.lazy(() -> createBelarusian());

  private static final Locale createBelarusian() {
    return new Locale("be", "BY");
  }

  private static final Lazy bulgarian = LazyKt.lazy(() -> createBulgarian());

  private static final Locale createBulgarian() {
    return new Locale("bg", "BG");
  }

  private static final Lazy danish = LazyKt.lazy(() -> createDanish());

  private static final Locale createDanish() {
    return new Locale("da", "DK");
  }

  private static final Lazy dutch = LazyKt.lazy(() -> createDutch());

  private static final Locale createDutch() {
    return new Locale("nl", "NL");
  }

  private static final Lazy englishUs = LazyKt.lazy(() -> createEnglishUs());

  /**
   * Casts the untyped Lazy result to Locale. The first call runs createEnglishUs, and every later
   * call returns the cached object rather than a new one, so results compare equal by identity.
   */
  public final Locale getEnglishUs() {
    return (Locale) englishUs.getValue();
  }

  private static final Locale createEnglishUs() {
    return new Locale("en", "US");
  }

  private static final Lazy estonian = LazyKt.lazy(() -> createEstonian());

  private static final Locale createEstonian() {
    return new Locale("et", "EE");
  }

  private static final Lazy filipino = LazyKt.lazy(() -> createFilipino());

  private static final Locale createFilipino() {
    return new Locale("fil", "PH");
  }

  private static final Lazy finnish = LazyKt.lazy(() -> createFinnish());

  private static final Locale createFinnish() {
    return new Locale("fi", "FI");
  }

  private static final Lazy french = LazyKt.lazy(() -> createFrench());

  private static final Locale createFrench() {
    return new Locale("fr", "FR");
  }

  private static final Lazy georgian = LazyKt.lazy(() -> createGeorgian());

  private static final Locale createGeorgian() {
    return new Locale("ka", "GE");
  }

  private static final Lazy german = LazyKt.lazy(() -> createGerman());

  private static final Locale createGerman() {
    return new Locale("de", "DE");
  }

  private static final Lazy greek = LazyKt.lazy(() -> createGreek());

  private static final Locale createGreek() {
    return new Locale("el", "GR");
  }

  /**
   * Built from the language alone, so unlike the other factories here this locale carries no
   * region.
   */
  private static final Locale createGujarati() {
    return new Locale("gu");
  }

  private static final Lazy hawaiian = LazyKt.lazy(() -> createHawaiian());

  /**
   * Uses a three-letter language code; Locale accepts two- and three-letter codes alike, as it
   * also does for Filipino and Luo.
   */
  private static final Locale createHawaiian() {
    return new Locale("haw", "US");
  }

  private static final Lazy hebrew = LazyKt.lazy(() -> createHebrew());

  /**
   * Depending on the runtime, Java's Locale may normalize "he" to the legacy code "iw". The
   * right-to-left set lists both forms, so either result matches.
   */
  private static final Locale createHebrew() {
    return new Locale("he", "IL");
  }

  private static final Lazy hindi = LazyKt.lazy(() -> createHindi());

  private static final Locale createHindi() {
    return new Locale("hi", "IN");
  }

  private static final Lazy marathi = LazyKt.lazy(() -> createMarathi());

  private static final Locale createMarathi() {
    return new Locale("mr", "IN");
  }

  /**
   * Declared after its factory and after unrelated fields. Textual order does not matter here
   * because the lambda calls createGujarati only when the value is first read, after class
   * initialization has finished.
   */
  private static final Lazy gujarati = LazyKt.lazy(() -> createGujarati());

  private static final Lazy hungarian = LazyKt.lazy(() -> createHungarian());

  private static final Locale createHungarian() {
    return new Locale("hu", "HU");
  }

  private static final Lazy icelandic = LazyKt.lazy(() -> createIcelandic());

  private static final Locale createIcelandic() {
    return new Locale("is", "IS");
  }

  private static final Lazy indonesian = LazyKt.lazy(() -> createIndonesian());

  private static final Locale createIndonesian() {
    // On some runtimes Java's Locale reports this language as the legacy code "in", so a
    // comparison of getLanguage against "id" can miss it.
    return new Locale("id", "ID");
  }

  private static final Lazy irish = LazyKt.lazy(() -> createIrish());

  private static final Locale createIrish() {
    return new Locale("ga", "IE");
  }

  private static final Lazy italian = LazyKt.lazy(() -> createItalian());

  private static final Locale createItalian() {
    return new Locale("it", "IT");
  }

  private static final Lazy japanese = LazyKt.lazy(() -> createJapanese());

  private static final Locale createJapanese() {
    return new Locale("ja", "JP");
  }

  private static final Lazy korean = LazyKt.lazy(() -> createKorean());

  private static final Locale createKorean() {
    return new Locale("ko", "KR");
  }

  private static final Lazy kannada = LazyKt.lazy(() -> createKannada());

  private static final Locale createKannada() {
    return new Locale("kn", "IN");
  }

  private static final Lazy latvian = LazyKt.lazy(() -> createLatvian());

  private static final Locale createLatvian() {
    return new Locale("lv", "LV");
  }

  private static final Lazy lithuanian = LazyKt.lazy(() -> createLithuanian());

  private static final Locale createLithuanian() {
    return new Locale("lt", "LT");
  }

  private static final Lazy luo = LazyKt.lazy(() -> createLuo());

  private static final Locale createLuo() {
    return new Locale("luo", "KE");
  }

  private static final Lazy macedonian = LazyKt.lazy(() -> createMacedonian());

  private static final Locale createMacedonian() {
    return new Locale("mk", "MK");
  }

  private static final Lazy malagasy = LazyKt.lazy(() -> createMalagasy());

  private static final Locale createMalagasy() {
    return new Locale("mg", "MG");
  }

  private static final Lazy malay = LazyKt.lazy(() -> createMalay());

  private static final Locale createMalay() {
    return new Locale("ms", "MY");
  }

  private static final Lazy nepali = LazyKt.lazy(() -> createNepali());

  private static final Locale createNepali() {
    return new Locale("ne", "NP");
  }

  private static final Lazy norwegianBokmal = LazyKt.lazy(() -> createNorwegianBokmal());

  /**
   * Bokmal and Nynorsk share region NO and differ only in language code, so telling them apart
   * needs getLanguage, not getCountry.
   */
  private static final Locale createNorwegianBokmal() {
    return new Locale("nb", "NO");
  }

  private static final Lazy norwegianNynorsk = LazyKt.lazy(() -> createNorwegianNynorsk());

  private static final Locale createNorwegianNynorsk() {
    return new Locale("nn", "NO");
  }

  private static final Lazy persian = LazyKt.lazy(() -> createPersian());

  private static final Locale createPersian() {
    return new Locale("fa", "IR");
  }

  private static final Lazy polish = LazyKt.lazy(() -> createPolish());

  private static final Locale createPolish() {
    return new Locale("pl", "PL");
  }

  private static final Lazy portuguese = LazyKt.lazy(() -> createPortuguese());

  private static final Locale createPortuguese() {
    return new Locale("pt", "PT");
  }

  private static final Lazy romanian = LazyKt.lazy(() -> createRomanian());

  private static final Locale createRomanian() {
    return new Locale("ro", "RO");
  }

  private static final Lazy russian = LazyKt.lazy(() -> createRussian());

  private static final Locale createRussian() {
    return new Locale("ru", "RU");
  }

  private static final Lazy slovak = LazyKt.lazy(() -> createSlovak());

  private static final Locale createSlovak() {
    return new Locale("sk", "SK");
  }

  private static final Lazy slovenian = LazyKt.lazy(() -> createSlovenian());

  private static final Locale createSlovenian() {
    return new Locale("sl", "SI");
  }

  private static final Lazy spanish = LazyKt.lazy(() -> createSpanish());

  private static final Locale createSpanish() {
    return new Locale("es", "ES");
  }

  private static final Lazy swedish = LazyKt.lazy(() -> createSwedish());

  private static final Locale createSwedish() {
    return new Locale("sv", "SE");
  }

  private static final Lazy tamil = LazyKt.lazy(() -> createTamil());

  private static final Locale createTamil() {
    return new Locale("ta", "IN");
  }

  private static final Lazy telugu = LazyKt.lazy(() -> createTelugu());

  private static final Locale createTelugu() {
    return new Locale("te", "IN");
  }

  private static final Lazy thai = LazyKt.lazy(() -> createThai());

  private static final Locale createThai() {
    return new Locale("th", "TH");
  }

  private static final Lazy turkish = LazyKt.lazy(() -> createTurkish());

  private static final Locale createTurkish() {
    return new Locale("tr", "TR");
  }

  private static final Lazy ukrainian = LazyKt.lazy(() -> createUkrainian());

  private static final Locale createUkrainian() {
    return new Locale("uk", "UA");
  }

  private static final Lazy urdu = LazyKt.lazy(() -> createUrdu());

  private static final Locale createUrdu() {
    // Tagged with region IN. Its language code "ur" is in the right-to-left set, and that lookup
    // ignores region, so it applies to any Urdu locale.
    return new Locale("ur", "IN");
  }

  private static final Lazy vietnamese = LazyKt.lazy(() -> createVietnamese());

  private static final Locale createVietnamese() {
    return new Locale("vi", "VN");
  }

  private static final Lazy zulu = LazyKt.lazy(() -> createZulu());

  private static final Locale createZulu() {
    return new Locale("zu", "ZA");
  }

  /**
   * Built once on first read, like the locales. It holds lower-case language codes only, so a
   * check must use a locale's language rather than a full tag such as ar-SA, and the region never
   * changes the outcome.
   */
  private static final Lazy rightToLeftLanguages = LazyKt.lazy(() -> createRightToLeftLanguages());

  private static final HashSet createRightToLeftLanguages() {
    // hashSetOf puts the twelve codes into a HashSet, which gives constant-time membership tests
    // on average. Legacy and current codes for Hebrew (iw, he) and Yiddish (ji, yi) are both
    // present, so whichever form the runtime reports is matched. Of the locales in this class,
    // Arabic, Hebrew, Persian and Urdu have their language codes in this set.
    return SetsKt.hashSetOf(new String[]{"ar", "dv", "fa", "ha", "he", "iw", "ji", "ps", "sd", "ug", "ur", "yi"});
  }
}
