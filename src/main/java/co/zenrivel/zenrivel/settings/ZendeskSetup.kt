package co.zenrivel.zenrivel.settings

import co.zenrivel.zenrivel.BuildConfigFields
import zendesk.configurations.Configuration
import zendesk.core.AnonymousIdentity
import zendesk.core.Zendesk
import zendesk.support.request.RequestActivity

class ZendeskSetup : SetupCallback {
    val store: () -> Any = { Zendesk.INSTANCE }

    /**
     * Tags each request with the platform plus "android_" and the versionName.
     */
    fun buildConfiguration(): Configuration {
        return RequestActivity.builder()
            .withTags(
                "android",
                "mobile",
                "android_${BuildConfigFields.versionName}"
            )
            .config()
    }

    fun setAnonymousIdentity() {
        // The identity is built with no name or email set.
        Zendesk.INSTANCE.setIdentity(AnonymousIdentity.Builder().build())
    }
}
