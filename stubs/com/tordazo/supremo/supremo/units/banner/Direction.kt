// Stand-in for the Supremo ad library's collapsible banner side (the library is not served).
package com.tordazo.supremo.supremo.units.banner

enum class Direction {
    TOP,
    BOTTOM
}
