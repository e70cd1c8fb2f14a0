package com.main.base_module

/**
 * Sealed, so a when over ErrorData can be exhaustive without an else branch. Every subclass has a
 * default message, so each can be built with no arguments.
 */
sealed class ErrorData {
    /**
     * Being a data class, two errors with equal messages compare equal.
     */
    data class HydraErrorBroken(val message: String = "Connection with vpn server was lost") : ErrorData()

    data class HydraDcnBlockedBw(val message: String = "Client traffic exceeded") : ErrorData()

    // Error when something wrong with VPN server
    data class CodeTrafficExceed(
        val message: String = "Server unavailable"
    ) : ErrorData()

    // Error when no internet connection
    data class NetworkRelatedException(val message: String = "Check internet connection") :
        ErrorData()

    // Error when something wrong with authorization
    data class NotAuthorized(val message: String = "User unauthorized") : ErrorData()

    // Error when something wrong in VpnService
    data class ErrorInVpnService(val message: String = "Error in VPN Service") : ErrorData()

    // Error when user doesn't allow app to launch VPN service
    data class VpnPermissionDeniedException(val message: String = "User canceled to grant vpn permissions") : ErrorData()

    // Error when user revoked VPN permissions
    data class VpnPermissionRevokedException(val message: String = "User revoked vpn permissions") : ErrorData()

    // Error when something wrong with VPN transport
    data class VpnTransportError(val message: String = "Error in VPN transport") : ErrorData()

    // Other error
    data class OtherError(val message: String = "Other error") : ErrorData()
}
