/*
 * One click listener class serves several buttons of a text coaching fragment, with the integer
 * event choosing the action: scroll to the sent message, reply, or show or hide the coaching
 * prompt.
 */
package adapters

import android.view.View
import co.zenrivel.zenrivel.ixvetor.message.IxveTorMessageViewModel
import co.zenrivel.zenrivel.ixvetor.message.MessageSendEvent
import co.zenrivel.zenrivel.ac.player.IxveTorTextFragment

class AcClickListener(val fragment: IxveTorTextFragment, val event: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // Any event other than 0, 1 or 2 hides the prompt.
        when (event) {
            0 -> (fragment.model as IxveTorMessageViewModel).scrollLiveData.setValue(
                MessageSendEvent
            )

            1 -> (fragment.model as IxveTorMessageViewModel).onReplyTapped()
            2 -> fragment.binding!!.coachingPromptContainer.visibility =
                View.VISIBLE

            else -> fragment.binding!!.coachingPromptContainer.visibility =
                View.GONE
        }
    }

}
