package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsavo.control.universal.forall.tv.R;

/**
 * Holds the views of the app language screen (AppLanguageActivity): back, done, and a card with a
 * radio button per language; bind() throws on the first one missing.
 */
public final class ActivityAppLanguageBinding implements ViewBinding {

  private final ConstraintLayout root;

  public final ImageView ivBack;

  public final ImageView ivDone;

  public final LinearLayout cardEnglish;

  public final RadioButton radioEnglish;

  public final LinearLayout cardHindi;

  public final RadioButton radioHindi;

  public final LinearLayout cardIndonesia;

  public final RadioButton radioIndonesia;

  public final LinearLayout cardArabic;

  public final RadioButton radioArabic;

  public final LinearLayout cardUrdu;

  public final RadioButton radioUrdu;

  private ActivityAppLanguageBinding(ConstraintLayout root,
      ImageView ivBack,
      ImageView ivDone,
      LinearLayout cardEnglish,
      RadioButton radioEnglish,
      LinearLayout cardHindi,
      RadioButton radioHindi,
      LinearLayout cardIndonesia,
      RadioButton radioIndonesia,
      LinearLayout cardArabic,
      RadioButton radioArabic,
      LinearLayout cardUrdu,
      RadioButton radioUrdu) {
    this.root = root;
    this.ivBack = ivBack;
    this.ivDone = ivDone;
    this.cardEnglish = cardEnglish;
    this.radioEnglish = radioEnglish;
    this.cardHindi = cardHindi;
    this.radioHindi = radioHindi;
    this.cardIndonesia = cardIndonesia;
    this.radioIndonesia = radioIndonesia;
    this.cardArabic = cardArabic;
    this.radioArabic = radioArabic;
    this.cardUrdu = cardUrdu;
    this.radioUrdu = radioUrdu;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static ActivityAppLanguageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityAppLanguageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_app_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityAppLanguageBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_done;
      ImageView ivDone = ViewBindings.findChildViewById(rootView, id);
      if (ivDone == null) {
        break missingId;
      }

      id = R.id.card_english;
      LinearLayout cardEnglish = ViewBindings.findChildViewById(rootView, id);
      if (cardEnglish == null) {
        break missingId;
      }

      id = R.id.radio_english;
      RadioButton radioEnglish = ViewBindings.findChildViewById(rootView, id);
      if (radioEnglish == null) {
        break missingId;
      }

      id = R.id.card_hindi;
      LinearLayout cardHindi = ViewBindings.findChildViewById(rootView, id);
      if (cardHindi == null) {
        break missingId;
      }

      id = R.id.radio_hindi;
      RadioButton radioHindi = ViewBindings.findChildViewById(rootView, id);
      if (radioHindi == null) {
        break missingId;
      }

      id = R.id.card_indonesia;
      LinearLayout cardIndonesia = ViewBindings.findChildViewById(rootView, id);
      if (cardIndonesia == null) {
        break missingId;
      }

      id = R.id.radio_indonesia;
      RadioButton radioIndonesia = ViewBindings.findChildViewById(rootView, id);
      if (radioIndonesia == null) {
        break missingId;
      }

      id = R.id.card_arabic;
      LinearLayout cardArabic = ViewBindings.findChildViewById(rootView, id);
      if (cardArabic == null) {
        break missingId;
      }

      id = R.id.radio_arabic;
      RadioButton radioArabic = ViewBindings.findChildViewById(rootView, id);
      if (radioArabic == null) {
        break missingId;
      }

      id = R.id.card_urdu;
      LinearLayout cardUrdu = ViewBindings.findChildViewById(rootView, id);
      if (cardUrdu == null) {
        break missingId;
      }

      id = R.id.radio_urdu;
      RadioButton radioUrdu = ViewBindings.findChildViewById(rootView, id);
      if (radioUrdu == null) {
        break missingId;
      }

      return new ActivityAppLanguageBinding((ConstraintLayout) rootView, ivBack, ivDone, cardEnglish, radioEnglish, cardHindi, radioHindi, cardIndonesia, radioIndonesia, cardArabic, radioArabic, cardUrdu, radioUrdu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
