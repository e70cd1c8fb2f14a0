// Stand-in for the Supremo ad library's lifecycle states (the library is not served).
package com.tordazo.supremo.supremo.lifecycle

enum class LifecycleState {
    ON_CREATE,
    ON_START,
    ON_RESUME,
    ON_PAUSE,
    ON_STOP,
    ON_DESTROY
}
