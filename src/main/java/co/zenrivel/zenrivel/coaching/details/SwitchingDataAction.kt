package co.zenrivel.zenrivel.coaching.details

import io.reactivex.rxjava3.functions.Action

/**
 * Kind 0 runs when the last state subscriber leaves and drops both source subscriptions; any other
 * kind subscribes again to the source selected now.
 */
class SwitchingDataAction(val repository: SwitchingDataRepository, val kind: Int) : Action {
    override fun run() {
        when (kind) {
            0 -> with(repository) {
                dataDisposable?.dispose()
                dataDisposable = null
                stateDisposable?.dispose()
                stateDisposable = null
            }
            else -> repository.resubscribe()
        }
    }
}
