/*
 * When invoked, launches one of two view-model loads in viewModelScope: type 0 runs
 * loadMessagesState, and any other type runs loadOrganization, with no error-logging wrapper.
 */
package co.zenrivel.zenrivel.messages

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class LaunchCoroutineAction(
    private val vm: MessagesViewModel,
    private val type: Int
) : () -> Unit {
    override fun invoke() {
        when (type) {
            0 -> {
                vm.viewModelScope.launch {
                    vm.loadMessagesState()
                }
            }
            else -> {
                vm.viewModelScope.launch {
                    vm.loadOrganization()
                }
            }
        }
    }
}
