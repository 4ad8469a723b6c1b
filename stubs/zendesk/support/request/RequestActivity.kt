// Stand-in for the Zendesk Support SDK (not served by any registry here): the request screen, a
// plain screen; its configuration keeps the request tags.
package zendesk.support.request

import android.app.Activity
import zendesk.configurations.Configuration

class RequestActivity : Activity() {
    class RequestConfiguration internal constructor(val tags: List<String>) : Configuration

    class Builder internal constructor() {
        private val tags = ArrayList<String>()

        fun withTags(vararg tags: String): Builder = apply { this.tags.addAll(tags) }

        fun config(): Configuration = RequestConfiguration(tags.toList())
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
