package co.zenrivel.zenrivel

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import co.zenrivel.zenrivel.models.User
import co.zenrivel.zenrivel.navigation.NavigationPath
import io.reactivex.rxjava3.core.x_2
import io.reactivex.rxjava3.internal.operators.observable.j_2
import java.util.concurrent.atomic.AtomicBoolean

/**
 * What the main screen's state stream reads: the devices, the account's stored preferences,
 * whether logout was called, the path the screen was opened with and how a path resolves.
 */
interface SessionStateProvider {
    val deviceRepository: Devices
    val accountErrorBroadcastReceiver: PreferencesHolder
    val onLogoutCalled: AtomicBoolean
    val path: NavigationPath?

    fun resolveNavigation(path: NavigationPath, user: User): x_2<*>

    fun interface Devices {
        fun query(): j_2
    }

    interface PreferencesHolder {
        val dataStore: DataStore<Preferences>
    }
}
