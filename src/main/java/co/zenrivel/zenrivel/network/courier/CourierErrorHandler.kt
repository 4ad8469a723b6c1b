/*
 * Logs a Courier failure for an exception, choosing the message by the operation code it was built
 * with and tagging it with the manager's tag. Any code other than the three constants falls back
 * to the sign-in message.
 */
package co.zenrivel.zenrivel.network.courier

import logging.Logs

internal class CourierErrorHandler(
    private val manager: CourierManager,
    private val type: Int
) : (Exception) -> Unit {
    override fun invoke(error: Exception) {
        when (type) {
            SIGN_IN -> logSignIn(error)
            SIGN_OUT -> logSignOut(error)
            SET_PUSH_TOKEN -> logPushTokenSetFailure(error)
            else -> logSignIn(error)
        }
    }

    private fun logSignIn(exception: Exception) {
        Logs.instance.apply {
            setTag(manager.tag)
            error(exception, "Courier sign in failed")
        }
    }

    private fun logSignOut(exception: Exception) {
        Logs.instance.apply {
            setTag(manager.tag)
            error(exception, "Courier sign out failed")
        }
    }

    private fun logPushTokenSetFailure(exception: Exception) {
        Logs.instance.apply {
            setTag(manager.tag)
            error(exception, "Courier set push token failed")
        }
    }

    /**
     * Codes to pass as the constructor's type argument.
     */
    companion object {
        const val SET_PUSH_TOKEN = 0
        const val SIGN_OUT = 1
        const val SIGN_IN = 2
    }
}
