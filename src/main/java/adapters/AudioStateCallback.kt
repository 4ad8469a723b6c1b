/*
 * Applies one callback value to the audio fragment's binding, with type choosing the target view:
 * 0 loads an image from a URL string, 1 shows the context question and sets its text, and any
 * other type sets the play toggle state.
 */
package adapters

import androidx.core.view.isVisible
import databinding.AsyncCoachingAudioBinding as AudioBinding
import co.zenrivel.zenrivel.ac.player.IxveTorAudioFragment
import co.zenrivel.zenrivel.utils.loadImage
import co.zenrivel.zenrivel.views.widgets.PlayToggleButton
import app.functions2.k_2

class AudioStateCallback(@JvmField val fragment: IxveTorAudioFragment, @JvmField val type: Int) : k_2<Any?, Any?> {
    override fun invoke(arg: Any?): Any? {
        when (type) {
            0 -> {
                val imageUrl = arg as String
                (fragment.binding!! as AudioBinding).image.loadImage(imageUrl)
            }
            1 -> {
                val prompt = arg as String
                (fragment.binding!! as AudioBinding).contextQuestion.isVisible = true
                (fragment.binding!! as AudioBinding).contextQuestion.text = prompt
            }
            else -> {
                val state = arg as PlayToggleButton.State
                (fragment.binding!! as AudioBinding).playToggle.setState(state)
            }
        }
        // Every branch ends here, so callers always get Unit back whatever the value was.
        return Unit
    }
}
