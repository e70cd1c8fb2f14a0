// Stand-in for the Supremo ad library's app-open unit (the library is not served).
package com.tordazo.supremo.supremo.units.open

interface OpenAdUnit {
    /** No open ad over these activities. */
    fun excludeOpenAds(vararg clazz: Class<*>)

    fun excludeOpenAds(vararg simpleName: String)

    /** The next showCount open ads are skipped. */
    fun skipNextShowOpenAds(showCount: Int)

    fun lockOpenAds(lock: Boolean)

    fun removeExclude(vararg simpleName: String)

    fun removeExclude(vararg clazz: Class<*>)

    fun loadAllOpen()
}
