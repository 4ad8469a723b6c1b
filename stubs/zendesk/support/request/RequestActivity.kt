// Stand-in for the Zendesk Support SDK (not served by any registry here): the request screen, a
// plain screen that a support request opens; its configuration keeps the request tags.
package zendesk.support.request

import android.app.Activity
import android.content.Context
import android.content.Intent
import zendesk.configurations.Configuration

class RequestActivity : Activity() {
    class RequestConfiguration internal constructor(val tags: List<String>) : Configuration

    class Builder internal constructor() {
        private val tags = ArrayList<String>()

        fun withTags(vararg tags: String): Builder = apply { this.tags.addAll(tags) }

        fun config(): Configuration = RequestConfiguration(tags.toList())

        /** Opens a new support request. */
        fun show(context: Context, vararg configurations: Configuration) {
            context.startActivity(Intent(context, RequestActivity::class.java))
        }
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
