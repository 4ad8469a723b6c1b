/*
 * Holds one ViewModelState as a BaseViewModel and returns it unchanged from getState.
 */
package co.zenrivel.zenrivel.shared.viewmodels

data class InitialLoadErrorState(
    val settingsState: ViewModelState
) : BaseViewModel() {
    override fun getState(): ViewModelState = settingsState

    override fun toString(): String = "InitialLoadError(settingsState=$settingsState)"
}
