package co.zenrivel.zenrivel.messages

import com.google.android.gms.internal.mlkit_vision_face_bundled.L_2
import kotlinx.coroutines.Job

/**
 * kind 0 delegates to L_2. Any other kind cancels the running progress job.
 */
class MessagesAction(
    private val fragment: MessagesFragment,
    private val kind: Int
) : () -> Unit {

    override fun invoke() {
        when(kind) {
            0 -> L_2.a(fragment).e()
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
