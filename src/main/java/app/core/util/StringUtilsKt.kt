/*
 * String helpers for null checks, accent-insensitive comparison and URL form encoding.
 */
package app.core.util

import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.nio.charset.UnsupportedCharsetException
import java.text.Normalizer

fun String?.isNotNullOrEmpty(): Boolean {
    return !this.isNullOrEmpty()
}

fun String.toComparableString(): String {
    // NFD splits accented letters into a base letter plus combining marks, which the regex strips;
    // "Été" becomes "ete".
    val nfdNormalizedString = Normalizer.normalize(this, Normalizer.Form.NFD)
    val pattern = "\\p{InCombiningDiacriticalMarks}+".toRegex()
    return pattern.replace(nfdNormalizedString, "").toLowerCase()
}

fun String.urlEncode(): String {
    try {
        return URLEncoder.encode(this, StandardCharsets.UTF_8.name())
    } catch (e: UnsupportedCharsetException) {
        return ""
    }
}
