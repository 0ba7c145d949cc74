package model

import android.content.res.ColorStateList

/** A feature row as the single-plan screen shows it: ticked in the premium and in the basic column or not. */
data class SinglePlanPointItem(
    val textRes: Int,
    val iconRes: Int,
    val isIconChecked: Boolean = true,
    val isSecondIconChecked: Boolean = false,
)

/** The look and the features of the single-plan screen; null values keep the screen's defaults. */
data class ScreenDataModel(
    val premiumFeatures: ArrayList<SinglePlanPointItem>? = null,
    val subButtonBackground: Int? = null,
    val closeIconRes: Int? = null,
    val buttonTint: ColorStateList? = null,
    val priceTint: ColorStateList? = null,
    val titleTint: ColorStateList? = null,
    val subtitleTint: ColorStateList? = null,
    val checkTint: ColorStateList? = null,
    val checkIconTint: ColorStateList? = null,
    val backgroundTint: ColorStateList? = null,
)
