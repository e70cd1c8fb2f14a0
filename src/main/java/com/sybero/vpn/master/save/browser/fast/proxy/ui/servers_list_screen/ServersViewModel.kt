/*
 * Loads the country list from ServersRepo on the view model's scope and publishes it through
 * uiState. Each fetchServers call first resets the state to Loading, then ends in Success with the
 * countries or in Error.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.ui.servers_list_screen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.main.vpn.servers.repo.ServersRepo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class ServersViewModel(private val serversRepo: ServersRepo) : ViewModel() {
    /**
     * Starts as Loading, so collectors see a loading state before the first fetchServers call
     * finishes.
     */
    private val _uiState = MutableStateFlow<ServersListState>(ServersListState.Loading())
    val uiState: StateFlow<ServersListState> = _uiState

    fun fetchServers() {
        viewModelScope.launch{
            try {
                _uiState.emit(ServersListState.Loading())

                val countries = serversRepo.getCountries()

                if(countries.isNotEmpty()){
                    _uiState.emit(ServersListState.Success(countries))
                } else {
                    _uiState.emit(ServersListState.Error("Unknown Error. Servers is empty"))
                }
            } catch (e: Exception){
                e.printStackTrace()
                // Any Exception from the repository becomes an Error that carries its message, so
                // the state does not stay at Loading after such a failure.
                _uiState.emit(ServersListState.Error(e.message.toString()))
            }
        }
    }
}
