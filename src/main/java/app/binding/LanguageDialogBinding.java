package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsavo.control.universal.forall.tv.R;
import com.ixsavo.control.universal.forall.tv.ViewIds;

/**
 * Holds the views of the language dialog (app/dialogs/LanguageDialog): a row and a check mark per
 * language, and the close button; bind() throws on the first one missing.
 */
public final class LanguageDialogBinding implements ViewBinding {

  private final ConstraintLayout root;

  public final LinearLayout layoutEnglish;

  public final ImageView ivEngCheck;

  public final LinearLayout layoutHindi;

  public final ImageView ivHindiCheck;

  public final LinearLayout layoutIndonesian;

  public final ImageView ivIndonesiaCheck;

  public final LinearLayout layoutArabic;

  public final ImageView ivArabicCheck;

  public final LinearLayout layoutUrdu;

  public final ImageView ivUrduCheck;

  public final LinearLayout layoutSpanish;

  public final ImageView ivSpanishCheck;

  public final LinearLayout layoutPortuguese;

  public final ImageView ivPortugueseCheck;

  public final LinearLayout layoutJapanese;

  public final ImageView ivJapaneseCheck;

  public final LinearLayout layoutFrench;

  public final ImageView ivFrenchCheck;

  public final LinearLayout layoutKorean;

  public final ImageView ivKoreanCheck;

  public final LinearLayout layoutVietnamese;

  public final ImageView ivVietnameseCheck;

  public final LinearLayout layoutRussian;

  public final ImageView ivRussianCheck;

  public final LinearLayout layoutChinese;

  public final ImageView ivChineseCheck;

  public final ImageView closeButton;

  private LanguageDialogBinding(ConstraintLayout root,
      LinearLayout layoutEnglish,
      ImageView ivEngCheck,
      LinearLayout layoutHindi,
      ImageView ivHindiCheck,
      LinearLayout layoutIndonesian,
      ImageView ivIndonesiaCheck,
      LinearLayout layoutArabic,
      ImageView ivArabicCheck,
      LinearLayout layoutUrdu,
      ImageView ivUrduCheck,
      LinearLayout layoutSpanish,
      ImageView ivSpanishCheck,
      LinearLayout layoutPortuguese,
      ImageView ivPortugueseCheck,
      LinearLayout layoutJapanese,
      ImageView ivJapaneseCheck,
      LinearLayout layoutFrench,
      ImageView ivFrenchCheck,
      LinearLayout layoutKorean,
      ImageView ivKoreanCheck,
      LinearLayout layoutVietnamese,
      ImageView ivVietnameseCheck,
      LinearLayout layoutRussian,
      ImageView ivRussianCheck,
      LinearLayout layoutChinese,
      ImageView ivChineseCheck,
      ImageView closeButton) {
    this.root = root;
    this.layoutEnglish = layoutEnglish;
    this.ivEngCheck = ivEngCheck;
    this.layoutHindi = layoutHindi;
    this.ivHindiCheck = ivHindiCheck;
    this.layoutIndonesian = layoutIndonesian;
    this.ivIndonesiaCheck = ivIndonesiaCheck;
    this.layoutArabic = layoutArabic;
    this.ivArabicCheck = ivArabicCheck;
    this.layoutUrdu = layoutUrdu;
    this.ivUrduCheck = ivUrduCheck;
    this.layoutSpanish = layoutSpanish;
    this.ivSpanishCheck = ivSpanishCheck;
    this.layoutPortuguese = layoutPortuguese;
    this.ivPortugueseCheck = ivPortugueseCheck;
    this.layoutJapanese = layoutJapanese;
    this.ivJapaneseCheck = ivJapaneseCheck;
    this.layoutFrench = layoutFrench;
    this.ivFrenchCheck = ivFrenchCheck;
    this.layoutKorean = layoutKorean;
    this.ivKoreanCheck = ivKoreanCheck;
    this.layoutVietnamese = layoutVietnamese;
    this.ivVietnameseCheck = ivVietnameseCheck;
    this.layoutRussian = layoutRussian;
    this.ivRussianCheck = ivRussianCheck;
    this.layoutChinese = layoutChinese;
    this.ivChineseCheck = ivChineseCheck;
    this.closeButton = closeButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static LanguageDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LanguageDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LanguageDialogBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.card_english;
      LinearLayout layoutEnglish = ViewBindings.findChildViewById(rootView, id);
      if (layoutEnglish == null) {
        break missingId;
      }

      id = ViewIds.iv_eng_check;
      ImageView ivEngCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivEngCheck == null) {
        break missingId;
      }

      id = ViewIds.card_hindi;
      LinearLayout layoutHindi = ViewBindings.findChildViewById(rootView, id);
      if (layoutHindi == null) {
        break missingId;
      }

      id = ViewIds.iv_hindi_check;
      ImageView ivHindiCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivHindiCheck == null) {
        break missingId;
      }

      id = ViewIds.card_indonesia;
      LinearLayout layoutIndonesian = ViewBindings.findChildViewById(rootView, id);
      if (layoutIndonesian == null) {
        break missingId;
      }

      id = ViewIds.iv_indonesia_check;
      ImageView ivIndonesiaCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivIndonesiaCheck == null) {
        break missingId;
      }

      id = ViewIds.card_arabic;
      LinearLayout layoutArabic = ViewBindings.findChildViewById(rootView, id);
      if (layoutArabic == null) {
        break missingId;
      }

      id = ViewIds.iv_arabic_check;
      ImageView ivArabicCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivArabicCheck == null) {
        break missingId;
      }

      id = ViewIds.card_urdu;
      LinearLayout layoutUrdu = ViewBindings.findChildViewById(rootView, id);
      if (layoutUrdu == null) {
        break missingId;
      }

      id = ViewIds.iv_urdu_check;
      ImageView ivUrduCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivUrduCheck == null) {
        break missingId;
      }

      id = ViewIds.card_spanish;
      LinearLayout layoutSpanish = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpanish == null) {
        break missingId;
      }

      id = ViewIds.iv_spanish_check;
      ImageView ivSpanishCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivSpanishCheck == null) {
        break missingId;
      }

      id = ViewIds.card_portuguese;
      LinearLayout layoutPortuguese = ViewBindings.findChildViewById(rootView, id);
      if (layoutPortuguese == null) {
        break missingId;
      }

      id = ViewIds.iv_portuguese_check;
      ImageView ivPortugueseCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivPortugueseCheck == null) {
        break missingId;
      }

      id = ViewIds.card_japanese;
      LinearLayout layoutJapanese = ViewBindings.findChildViewById(rootView, id);
      if (layoutJapanese == null) {
        break missingId;
      }

      id = ViewIds.iv_japanese_check;
      ImageView ivJapaneseCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivJapaneseCheck == null) {
        break missingId;
      }

      id = ViewIds.card_french;
      LinearLayout layoutFrench = ViewBindings.findChildViewById(rootView, id);
      if (layoutFrench == null) {
        break missingId;
      }

      id = ViewIds.iv_french_check;
      ImageView ivFrenchCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivFrenchCheck == null) {
        break missingId;
      }

      id = ViewIds.card_korean;
      LinearLayout layoutKorean = ViewBindings.findChildViewById(rootView, id);
      if (layoutKorean == null) {
        break missingId;
      }

      id = ViewIds.iv_korean_check;
      ImageView ivKoreanCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivKoreanCheck == null) {
        break missingId;
      }

      id = ViewIds.card_vietnamese;
      LinearLayout layoutVietnamese = ViewBindings.findChildViewById(rootView, id);
      if (layoutVietnamese == null) {
        break missingId;
      }

      id = ViewIds.iv_vietnamese_check;
      ImageView ivVietnameseCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivVietnameseCheck == null) {
        break missingId;
      }

      id = ViewIds.card_russian;
      LinearLayout layoutRussian = ViewBindings.findChildViewById(rootView, id);
      if (layoutRussian == null) {
        break missingId;
      }

      id = ViewIds.iv_russian_check;
      ImageView ivRussianCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivRussianCheck == null) {
        break missingId;
      }

      id = ViewIds.card_chinese;
      LinearLayout layoutChinese = ViewBindings.findChildViewById(rootView, id);
      if (layoutChinese == null) {
        break missingId;
      }

      id = ViewIds.iv_chinese_check;
      ImageView ivChineseCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivChineseCheck == null) {
        break missingId;
      }

      id = ViewIds.iv_close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      return new LanguageDialogBinding((ConstraintLayout) rootView, layoutEnglish, ivEngCheck, layoutHindi, ivHindiCheck, layoutIndonesian, ivIndonesiaCheck, layoutArabic, ivArabicCheck, layoutUrdu, ivUrduCheck, layoutSpanish, ivSpanishCheck, layoutPortuguese, ivPortugueseCheck, layoutJapanese, ivJapaneseCheck, layoutFrench, ivFrenchCheck, layoutKorean, ivKoreanCheck, layoutVietnamese, ivVietnameseCheck, layoutRussian, ivRussianCheck, layoutChinese, ivChineseCheck, closeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
