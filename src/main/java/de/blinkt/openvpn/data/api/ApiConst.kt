/*
 * Holds the two base addresses that RetrofitBuilder gives its Retrofit clients.
 */
package de.blinkt.openvpn.data.api

const val BASE_URL = "https://203.0.113.10"
const val BASE_URL_CHECKER = "http://203.0.113.20"
