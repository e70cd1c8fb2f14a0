/*
 * Activities return true from show() to block app open ads.
 */
package com.main.ad_module

interface ShowAd {
    fun show(): Boolean
}
