/*
 * View model extending BooleanViewModel that takes its analytics, token storage and cluster
 * configuration service from shared instances when it is constructed, and exposes an event holder
 * typed as Any.
 */
package co.zenrivel.zenrivel.signup

import analytics.Analytics
import analytics.Analytics2
import app.auth.TokenStorage
import co.zenrivel.zenrivel.network.services.ClusterConfigurationService
import co.zenrivel.zenrivel.network.services.ServiceHolder
import co.zenrivel.zenrivel.ui.mvvm.BooleanViewModel
import app.lifecycle.SingleLiveEvent

class SignUpViewModel2 : BooleanViewModel() {
    val analytics: Analytics = Analytics2.analytics
    val tokenPrefs: TokenStorage = TokenStorage.get()
    val clusterConfigurationService: ClusterConfigurationService = ServiceHolder.instance
    val validator = SingleLiveEvent<Any>()
}
