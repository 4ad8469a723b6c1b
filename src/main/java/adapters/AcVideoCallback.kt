/*
 * One callback type updates a video fragment's views: event 0 attaches the passed value as its
 * player, and any other event shows the context question with the value as its text.
 */
package adapters

import android.view.View
import androidx.media3.common.Player
import co.zenrivel.zenrivel.ac.player.IxveTorVideoFragment

class AcVideoCallback(val fragment: IxveTorVideoFragment, val event: Int) :
    Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (event) {
            0 -> {
                val player = value as Player?
                fragment.binding!!.playerView.player = player
            }

            else -> {
                val text = value as String?
                fragment.binding!!.contextQuestion.visibility = View.VISIBLE
                fragment.binding!!.contextQuestion.text = text
            }
        }
    }

}
