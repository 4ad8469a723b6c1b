package schedule

import android.view.View

import co.zenrivel.zenrivel.fragments.BlocksFragment
import co.zenrivel.zenrivel.sessions.schedule.LaunchZendeskContactSupport

class BlocksClickListener(
    val fragment: BlocksFragment,
    val action: Int
    ) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Action 1 opens messages; 0 and every other value launch contact support. A null
        // supportContact makes the click throw NullPointerException.
        when(action) {
            0 -> {
                val model = fragment.scheduleManager!!
                val supportContact = model.state.supportContact!!
                model.events.value = LaunchZendeskContactSupport(supportContact)
            }
            1 -> {
                fragment.scheduleManager!!.showMessagesClicked()
            } else -> {
                val model = fragment.scheduleManager!!
                val supportContact = model.state.supportContact!!
                model.events.value = LaunchZendeskContactSupport(supportContact)
            }
        }
    }

}
