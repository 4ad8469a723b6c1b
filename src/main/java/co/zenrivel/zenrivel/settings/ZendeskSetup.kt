package co.zenrivel.zenrivel.settings

import android.content.Context
import co.zenrivel.zenrivel.BuildConfigFields
import co.zenrivel.zenrivel.network.services.ServiceHolder
import config.AppSettings
import zendesk.configurations.Configuration
import zendesk.core.AnonymousIdentity
import zendesk.core.Zendesk
import zendesk.support.request.RequestActivity

class ZendeskSetup : SetupCallback {
    val store: () -> Any = { Zendesk.INSTANCE }

    /** The signed-in member's cluster settings; null before sign-in. */
    val settingsProvider: () -> AppSettings? = { ServiceHolder.instance.currentClusterConfig }

    /** The app starts with an anonymous identity; sign-in replaces it with the member's token. */
    override fun configureZendesk(context: Context) {
        resetIdentity()
    }

    /** On sign-out the member's identity is dropped. */
    fun reset() {
        resetIdentity()
    }

    companion object {
        /**
         * Tags each request with the platform plus "android_" and the versionName.
         */
        @JvmStatic
        fun buildConfiguration(): Configuration {
            return RequestActivity.builder()
                .withTags(
                    "android",
                    "mobile",
                    "android_${BuildConfigFields.versionName}"
                )
                .config()
        }

        @JvmStatic
        fun resetIdentity() {
            // The identity is built with no name or email set.
            Zendesk.INSTANCE.setIdentity(AnonymousIdentity.Builder().build())
        }
    }
}
