// Stand-in for the Supremo ad library's init states (the library is not served).
package com.tordazo.supremo.supremo.model

enum class InitState {
    NOT_START,
    INITIALIZED
}
