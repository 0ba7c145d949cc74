package locales;

import em.LazyValue;

import java.util.HashSet;
import java.util.Locale;

import kotlin.c_2;
import kotlin.collections.g0_2;

/**
 * Fixed Locale constants, each built only on first use through a LazyValue, so loading this class
 * creates no Locale objects.
 */
public final class Locales {

  public static final Locales INSTANCE = new Locales();

  private Locales() {}

  /**
   * Each field holds a lazy supplier, not the Locale itself, so reading one needs getValue and a
   * cast.
   */
  private static final LazyValue afrikaans = c_2.b(() -> createAfrikaans());

  private static final Locale createAfrikaans() {
    return new Locale("af", "ZA");
  }

  private static final LazyValue albanian = c_2.b(() -> createAlbanian());

  private static final Locale createAlbanian() {
    return new Locale("sq", "AL");
  }

  private static final LazyValue arabic = c_2.b(() -> createArabic());

  private static final Locale createArabic() {
    return new Locale("ar", "SA");
  }

  private static final LazyValue armenian = c_2.b(() -> createArmenian());

  private static final Locale createArmenian() {
    return new Locale("hy", "AM");
  }

  private static final LazyValue belarusian = c_2.b(() -> createBelarusian());

  private static final Locale createBelarusian() {
    return new Locale("be", "BY");
  }

  private static final LazyValue bulgarian = c_2.b(() -> createBulgarian());

  private static final Locale createBulgarian() {
    return new Locale("bg", "BG");
  }

  private static final LazyValue danish = c_2.b(() -> createDanish());

  private static final Locale createDanish() {
    return new Locale("da", "DK");
  }

  private static final LazyValue dutch = c_2.b(() -> createDutch());

  private static final Locale createDutch() {
    return new Locale("nl", "NL");
  }

  private static final LazyValue englishUs = c_2.b(() -> createEnglishUs());

  /**
   * The only public accessor; the cast holds because the supplier always returns a Locale.
   */
  public final Locale getEnglishUs() {
    return (Locale) englishUs.getValue();
  }

  private static final Locale createEnglishUs() {
    return new Locale("en", "US");
  }

  private static final LazyValue estonian = c_2.b(() -> createEstonian());

  private static final Locale createEstonian() {
    return new Locale("et", "EE");
  }

  /**
   * Another three-letter language code, kept as given.
   */
  private static final LazyValue filipino = c_2.b(() -> createFilipino());

  private static final Locale createFilipino() {
    return new Locale("fil", "PH");
  }

  private static final LazyValue finnish = c_2.b(() -> createFinnish());

  private static final Locale createFinnish() {
    return new Locale("fi", "FI");
  }

  private static final LazyValue french = c_2.b(() -> createFrench());

  private static final Locale createFrench() {
    return new Locale("fr", "FR");
  }

  private static final LazyValue georgian = c_2.b(() -> createGeorgian());

  private static final Locale createGeorgian() {
    return new Locale("ka", "GE");
  }

  private static final LazyValue german = c_2.b(() -> createGerman());

  private static final Locale createGerman() {
    return new Locale("de", "DE");
  }

  private static final LazyValue greek = c_2.b(() -> createGreek());

  private static final Locale createGreek() {
    return new Locale("el", "GR");
  }

  /**
   * Language only, so its country is empty, unlike the others, which all pair language with
   * country.
   */
  private static final Locale createGujarati() {
    return new Locale("gu");
  }

  private static final LazyValue hawaiian = c_2.b(() -> createHawaiian());

  /**
   * Also a three-letter code, paired with the country US.
   */
  private static final Locale createHawaiian() {
    return new Locale("haw", "US");
  }

  private static final LazyValue hebrew = c_2.b(() -> createHebrew());

  private static final Locale createHebrew() {
    return new Locale("he", "IL");
  }

  /**
   * Hindi, Marathi, Kannada, Tamil, Telugu and Urdu all use the country IN.
   */
  private static final LazyValue hindi = c_2.b(() -> createHindi());

  private static final Locale createHindi() {
    return new Locale("hi", "IN");
  }

  private static final LazyValue marathi = c_2.b(() -> createMarathi());

  private static final Locale createMarathi() {
    return new Locale("mr", "IN");
  }

  /**
   * Declared after its factory, unlike the rest; lazy creation makes that order harmless.
   */
  private static final LazyValue gujarati = c_2.b(() -> createGujarati());

  private static final LazyValue hungarian = c_2.b(() -> createHungarian());

  private static final Locale createHungarian() {
    return new Locale("hu", "HU");
  }

  private static final LazyValue icelandic = c_2.b(() -> createIcelandic());

  private static final Locale createIcelandic() {
    return new Locale("is", "IS");
  }

  private static final LazyValue indonesian = c_2.b(() -> createIndonesian());

  private static final Locale createIndonesian() {
    return new Locale("id", "ID");
  }

  private static final LazyValue irish = c_2.b(() -> createIrish());

  private static final Locale createIrish() {
    return new Locale("ga", "IE");
  }

  private static final LazyValue italian = c_2.b(() -> createItalian());

  private static final Locale createItalian() {
    return new Locale("it", "IT");
  }

  private static final LazyValue japanese = c_2.b(() -> createJapanese());

  private static final Locale createJapanese() {
    return new Locale("ja", "JP");
  }

  private static final LazyValue korean = c_2.b(() -> createKorean());

  private static final Locale createKorean() {
    return new Locale("ko", "KR");
  }

  private static final LazyValue kannada = c_2.b(() -> createKannada());

  private static final Locale createKannada() {
    return new Locale("kn", "IN");
  }

  private static final LazyValue latvian = c_2.b(() -> createLatvian());

  private static final Locale createLatvian() {
    return new Locale("lv", "LV");
  }

  private static final LazyValue lithuanian = c_2.b(() -> createLithuanian());

  private static final Locale createLithuanian() {
    return new Locale("lt", "LT");
  }

  /**
   * A three-letter language code; Locale accepts codes of two or three letters.
   */
  private static final LazyValue luo = c_2.b(() -> createLuo());

  private static final Locale createLuo() {
    return new Locale("luo", "KE");
  }

  private static final LazyValue macedonian = c_2.b(() -> createMacedonian());

  private static final Locale createMacedonian() {
    return new Locale("mk", "MK");
  }

  private static final LazyValue malagasy = c_2.b(() -> createMalagasy());

  private static final Locale createMalagasy() {
    return new Locale("mg", "MG");
  }

  private static final LazyValue malay = c_2.b(() -> createMalay());

  private static final Locale createMalay() {
    return new Locale("ms", "MY");
  }

  private static final LazyValue nepali = c_2.b(() -> createNepali());

  private static final Locale createNepali() {
    return new Locale("ne", "NP");
  }

  /**
   * Bokmal and Nynorsk share the country NO and differ only by language code.
   */
  private static final LazyValue norwegianBokmal = c_2.b(() -> createNorwegianBokmal());

  private static final Locale createNorwegianBokmal() {
    return new Locale("nb", "NO");
  }

  /**
   * Same country as Bokmal; only the language code tells the two apart.
   */
  private static final LazyValue norwegianNynorsk = c_2.b(() -> createNorwegianNynorsk());

  private static final Locale createNorwegianNynorsk() {
    return new Locale("nn", "NO");
  }

  private static final LazyValue persian = c_2.b(() -> createPersian());

  private static final Locale createPersian() {
    return new Locale("fa", "IR");
  }

  private static final LazyValue polish = c_2.b(() -> createPolish());

  private static final Locale createPolish() {
    return new Locale("pl", "PL");
  }

  private static final LazyValue portuguese = c_2.b(() -> createPortuguese());

  private static final Locale createPortuguese() {
    return new Locale("pt", "PT");
  }

  private static final LazyValue romanian = c_2.b(() -> createRomanian());

  private static final Locale createRomanian() {
    return new Locale("ro", "RO");
  }

  private static final LazyValue russian = c_2.b(() -> createRussian());

  private static final Locale createRussian() {
    return new Locale("ru", "RU");
  }

  private static final LazyValue slovak = c_2.b(() -> createSlovak());

  private static final Locale createSlovak() {
    return new Locale("sk", "SK");
  }

  private static final LazyValue slovenian = c_2.b(() -> createSlovenian());

  private static final Locale createSlovenian() {
    return new Locale("sl", "SI");
  }

  private static final LazyValue spanish = c_2.b(() -> createSpanish());

  private static final Locale createSpanish() {
    return new Locale("es", "ES");
  }

  private static final LazyValue swedish = c_2.b(() -> createSwedish());

  private static final Locale createSwedish() {
    return new Locale("sv", "SE");
  }

  private static final LazyValue tamil = c_2.b(() -> createTamil());

  private static final Locale createTamil() {
    return new Locale("ta", "IN");
  }

  private static final LazyValue telugu = c_2.b(() -> createTelugu());

  private static final Locale createTelugu() {
    return new Locale("te", "IN");
  }

  private static final LazyValue thai = c_2.b(() -> createThai());

  private static final Locale createThai() {
    return new Locale("th", "TH");
  }

  private static final LazyValue turkish = c_2.b(() -> createTurkish());

  private static final Locale createTurkish() {
    return new Locale("tr", "TR");
  }

  private static final LazyValue ukrainian = c_2.b(() -> createUkrainian());

  private static final Locale createUkrainian() {
    return new Locale("uk", "UA");
  }

  private static final LazyValue urdu = c_2.b(() -> createUrdu());

  /**
   * Paired with IN, not with any other country that uses the language.
   */
  private static final Locale createUrdu() {
    return new Locale("ur", "IN");
  }

  private static final LazyValue vietnamese = c_2.b(() -> createVietnamese());

  private static final Locale createVietnamese() {
    return new Locale("vi", "VN");
  }

  private static final LazyValue zulu = c_2.b(() -> createZulu());

  private static final Locale createZulu() {
    return new Locale("zu", "ZA");
  }

  /**
   * Language codes for right-to-left scripts, compared against a bare language code, never a full
   * tag.
   */
  private static final LazyValue rightToLeftLanguages = c_2.b(() -> createRightToLeftLanguages());

  private static final HashSet createRightToLeftLanguages() {
    // Keeps old and new codes side by side (he with iw, yi with ji), so a match works whichever
    // form Locale reports.
    return g0_2.f(new String[]{"ar", "dv", "fa", "ha", "he", "iw", "ji", "ps", "sd", "ug", "ur", "yi"});
  }
}
