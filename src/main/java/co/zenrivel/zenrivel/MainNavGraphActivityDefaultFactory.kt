/*
 * Provider lambda returning the activity's default ViewModelProvider.Factory, read each time it is
 * invoked.
 */
package co.zenrivel.zenrivel

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class MainNavGraphActivityDefaultFactory(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
