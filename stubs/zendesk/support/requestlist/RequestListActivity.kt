// Stand-in for the Zendesk Support SDK (not served by any registry here): the list of support
// requests, a plain screen.
package zendesk.support.requestlist

import android.app.Activity
import android.content.Context
import android.content.Intent
import zendesk.configurations.Configuration

class RequestListActivity : Activity() {
    class Builder internal constructor() {
        fun show(context: Context, vararg configurations: Configuration) {
            context.startActivity(Intent(context, RequestListActivity::class.java))
        }
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
