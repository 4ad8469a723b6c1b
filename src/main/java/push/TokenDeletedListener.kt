package push

import android.util.Log
import co.zenrivel.zenrivel.messaging.MessagingIdProvider
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/** Logs how the deletion of the push token, started at [startMillis], ended. */
class TokenDeletedListener(
    val idProvider: MessagingIdProvider,
    val startMillis: Long
) : OnCompleteListener<Void> {
    override fun onComplete(task: Task<Void>) {
        Log.d("PubNubService", "deleteToken success=${task.isSuccessful} after ${System.currentTimeMillis() - startMillis} ms")
    }
}
