package app.rx

import io.reactivex.rxjava3.functions.Action

/**
 * What runs when a completable finishes; [kind] names the caller. Kind 3 (the onboarding user
 * refresh) needs nothing more: the refreshed user is already stored by the fetch.
 */
class CompletionCallback(val kind: Int) : Action {
    override fun run() {}
}
