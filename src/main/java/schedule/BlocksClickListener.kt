/*
 * Handles clicks on a BlocksFragment by branching on the action code fixed at construction. One
 * branch tells the fragment's schedule manager that messages were clicked. The other builds a
 * contact-support event from the current cluster config and hands it to that same manager.
 */
package schedule

import android.view.View

import co.zenrivel.zenrivel.fragments.BlocksFragment
import co.zenrivel.zenrivel.network.services.ServiceHolder
import co.zenrivel.zenrivel.sessions.schedule.LaunchZendeskContactSupport

class BlocksClickListener(
    val fragment: BlocksFragment,
    val action: Int
    ) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Action 1 opens messages; 0 and every other value launch contact support. With no
        // cluster settings in use the click throws NullPointerException.
        when(action) {
            0 -> {
                val model = fragment.scheduleManager!!
                val supportContact = ServiceHolder.instance.currentClusterConfig!!
                // Setting navigationEvent's value hands the support event to whatever reads that
                // field; a null scheduleManager also makes the !! throw.
                model.navigationEvent.value = LaunchZendeskContactSupport(supportContact)
            }
            1 -> {
                fragment.scheduleManager!!.showMessagesClicked()
            } else -> {
                val model = fragment.scheduleManager!!
                val supportContact = ServiceHolder.instance.currentClusterConfig!!
                model.navigationEvent.value = LaunchZendeskContactSupport(supportContact)
            }
        }
    }

}
