/*
 * Applies block to non-blank strings; blank ones yield null.
 */
package app.ads

fun String.ifNotBlank(block: (String) -> Any?): Any? = takeIf { it.isNotBlank() }?.let(block)
