/*
 * Wraps one mutable flag telling whether loading is in progress.
 */
package com.main.vpn.servers.models.servers

class OptimalLocation(var isLoading: Boolean)
