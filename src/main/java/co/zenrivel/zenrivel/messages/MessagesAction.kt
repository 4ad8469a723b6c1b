package co.zenrivel.zenrivel.messages

import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.Job

/**
 * kind 0 pops the fragment's back stack. Any other kind cancels the running progress job.
 */
class MessagesAction(
    private val fragment: MessagesFragment,
    private val kind: Int
) : () -> Unit {

    override fun invoke() {
        when(kind) {
            0 -> fragment.findNavController().popBackStack()
            else -> {
                val model = fragment.model as MessagesViewModel
                val job: Job? = model.progressJob
                // With no job, progressState keeps its current value.
                if (job != null) {
                    job.cancel()
                    model.progressState.value = NoProgressState
                }
            }
        }
    }
}
