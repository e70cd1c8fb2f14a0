/*
 * Resolves a VpnController from a Koin scope using the stored qualifier and parameters. Each
 * invocation asks the scope again, so whether it returns the same instance depends on how
 * VpnController is defined there.
 */
package de.blinkt.openvpn.controller

import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class VpnControllerProvider(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> VpnController {
    override fun invoke(): VpnController = scope.get(VpnController::class, qualifier, parameters)
}
