package model

/**
 * A language of the language list: its flag, its name as shown, and its code ("EN", "HI", ...).
 */
data class LanguageItem(
    val flagRes: Int,
    val name: String,
    val code: String
)
