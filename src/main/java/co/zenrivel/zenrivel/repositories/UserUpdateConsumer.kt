package co.zenrivel.zenrivel.repositories

import co.zenrivel.zenrivel.models.User
import co.zenrivel.zenrivel.network.data.responses.GetUserResponse
import co.zenrivel.zenrivel.network.services.UserData
import co.zenrivel.zenrivel.settings.SettingsActionsHolder
import co.zenrivel.zenrivel.utils.AppUtils
import io.reactivex.rxjava3.functions.Consumer
import app.lambda.DispatchLambda

/**
 * [kind] 0 hands a loaded user to the services that depend on it;
 * anything else passes the user of a response on for saving.
 */
class UserUpdateConsumer(
    val featureManager: UserRepository,
    val kind: Int
) : Consumer<Any> {
    override fun accept(value: Any) {
        when (kind) {
            0 -> {
                // A value that does not match kind throws ClassCastException.
                val user = value as User
                featureManager.featureManager.user = user
                featureManager.analytics.setUser(user, null)
                val identify = DispatchLambda(27, SettingsActionsHolder.zendeskSetup, user)
                // Zendesk identification is skipped while Espresso is available, so instrumented
                // tests never run it.
                if (!AppUtils.isEspressoAvailable()) {
                    identify.invoke()
                }
                featureManager.experimentsManager.fetchUserVariants(user)
                val userData = UserData(user.id, user.channel)
                val pubNubService = featureManager.userPreferences
                val logger = Ub.TaggedLogger.shared
                logger.tag("PubNubService")
                logger.d("setUserData %s", userData)
                // PubNub gets the user's id and channel along with the device's push token.
                pubNubService.updateSubscription(userData, pubNubService.deviceToken as String?)
                val id = user.id
                featureManager.courierManager.signIn(id)
            }
            else -> {
                // Only the response's user goes on to be saved; the rest of the response is
                // dropped.
                val response = value as GetUserResponse
                featureManager.userResource.put(response.user)
            }
        }
    }
}
