package co.zenrivel.zenrivel.settings

import android.content.Context

/** Sets up the support SDK when the app starts. */
interface SetupCallback {
    fun configureZendesk(context: Context)
}
