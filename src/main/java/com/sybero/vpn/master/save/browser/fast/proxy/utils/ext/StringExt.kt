package com.sybero.vpn.master.save.browser.fast.proxy.utils.ext

/**
 * Example: "a\nb" and "a \nb" both become "a b".
 */
fun String.removeLineSeparators(): String {
    return replace("(?<!\\s)\\n".toRegex(), " ") // Replace a line break preceded by a non-whitespace character with a space
        .replace("\n", "") // Remove the remaining line breaks
}
