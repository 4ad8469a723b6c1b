// Stand-in for the Zendesk classic messaging SDK (not served by any registry here): the messaging
// screen, a plain screen; its close button ends it.
package zendesk.classic.messaging

import android.app.Activity
import android.view.View

class MessagingActivity : Activity() {
    companion object {
        @JvmStatic
        fun h(activity: MessagingActivity, view: View?) {
            activity.finish()
        }
    }
}
