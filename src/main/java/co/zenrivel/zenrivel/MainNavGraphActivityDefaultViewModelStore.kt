/*
 * Provider lambda returning the activity's ViewModelStore, read when invoked, not when
 * constructed.
 */
package co.zenrivel.zenrivel

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class MainNavGraphActivityDefaultViewModelStore(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
