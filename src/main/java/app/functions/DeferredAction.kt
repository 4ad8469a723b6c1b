/*
 * Wraps captured values and a variant number in a no-argument function; invoke picks one branch by
 * variant. Variant 0 shows a balloon naming and describing a coaching style over a Rive view.
 * Variant 1 checks that a piece of work is unfinished, starts a foreground service for it under a
 * lock, then sends ACTION_NOTIFY to SystemForegroundService. Any other variant passes three
 * strings to signUpWithGoogle. The values are held as Any? and cast inside each branch, so they
 * must match the variant or a ClassCastException follows.
 */
package app.functions

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.d0_2
import androidx.core.content.ContextCompat
import androidx.work.impl.foreground.SystemForegroundService
import androidx.work.impl.utils.n_2
import androidx.work.impl.utils.q_2
import androidx.work.impl.z_2
import app.insights.popup.BalloonPresenter
import app.rive.runtime.kotlin.RiveAnimationView
import co.zenrivel.zenrivel.coaching.ai.ui.CoachingStyleMapping
import co.zenrivel.zenrivel.login.SocialLoginViewModel
import co.zenrivel.zenrivel.shared.models.CoachingStyle
import com.google.android.gms.internal.mlkit_vision_face_bundled.A5_2
import foreground.ForegroundDispatcher
import java.util.UUID

class DeferredAction(
    private val token: Any?,
    private val param: Any?,
    private val context: Any?,
    private val type: Any?,
    private val variant: Int,
) : () -> Any? {

    /**
     * Fixes the variant at 1 and reorders the arguments so the Context fills the context slot and
     * the j_2 value fills type, as branch 1 casts them.
     */
    constructor(
        token: q_2,
        param: UUID,
        type: androidx.work.j_2,
        context: Context
    ) : this(token, param, context, type, 1)

    override fun invoke(): Any? {
        return when (variant) {
            0 -> {
                // A null style, or a view state whose value is null, makes this branch do nothing
                // and still return Unit.
                val style = token as CoachingStyle?
                if (style != null) {
                    val view = (param as d0_2<RiveAnimationView?>).value
                    if (view != null) {
                        val mapping = CoachingStyleMapping.`$SwitchMap$co$zenrivel$zenrivel$shared$models$CoachingStyle`
                        // Mapping values 1 and 6 share the same strings, and any value outside 1
                        // to 6 throws NoWhenBranchMatchedException.
                        val nameRes = when (mapping[style.ordinal]) {
                            1, 6 -> 2132017211
                            2 -> 2132017213
                            3 -> 2132017209
                            4 -> 2132017217
                            5 -> 2132017215
                            else -> throw NoWhenBranchMatchedException()
                        }
                        val ctx = context as Context
                        // The title is a format string resource with the style's name string
                        // filled in as its one argument.
                        val title = ctx.getString(2132017207, ctx.getString(nameRes))
                        val descriptionRes = when (mapping[style.ordinal]) {
                            1, 6 -> 2132017210
                            2 -> 2132017212
                            3 -> 2132017208
                            4 -> 2132017216
                            5 -> 2132017214
                            else -> throw NoWhenBranchMatchedException()
                        }
                        val description = ctx.getString(descriptionRes)
                        (type as BalloonPresenter).showBalloon(view, title, description, null)
                    }
                }
                Unit
            }

            1 -> {
                val updater = token as q_2
                val foregroundInfo = type as androidx.work.j_2
                val ctx = context as Context
                val id = (param as UUID).toString()
                val workerWrapper = updater.c.j(id)
                // Throws when the lookup by id finds nothing or the found entry's b reports
                // isFinished, so this branch must run before the work returns its Result.
                if (workerWrapper == null || workerWrapper.b.isFinished) {
                    throw IllegalStateException(
                        "Calls to setForegroundAsync() must complete before a " +
                                "ListenableWorker signals completion of work by returning an " +
                                "instance of Result."
                    )
                }
                val processor = updater.b
                // Holding processor.k makes the lookup, the wake lock setup and the insert into f
                // one step for any other code locking the same object.
                synchronized(processor.k) {
                    androidx.work.Logger.get()
                    val wrapper = processor.b(id) as z_2?
                    if (wrapper != null) {
                        // A wake lock is created and acquired only when none is held yet, so
                        // repeated calls reuse one lock.
                        if (processor.a == null) {
                            val wakeLock = n_2.a(processor.b, "ProcessorForegroundLck")
                            processor.a = wakeLock
                            wakeLock.acquire()
                        }
                        processor.f.put(id, wrapper)
                        val startIntent = ForegroundDispatcher.createStartForegroundIntent(
                            processor.b,
                            A5_2.a(wrapper.a),
                            foregroundInfo
                        )
                        ContextCompat.startForegroundService(processor.b, startIntent)
                    }
                }
                // The notify intent is sent whether or not the lookup under the lock found an
                // entry; its extras carry the three fields of the j_2 value and the two fields
                // from A5_2.a.
                val info = A5_2.a(workerWrapper)
                val intent = Intent(ctx, SystemForegroundService::class.java)
                intent.action = "ACTION_NOTIFY"
                intent.putExtra("KEY_NOTIFICATION_ID", foregroundInfo.a)
                intent.putExtra("KEY_FOREGROUND_SERVICE_TYPE", foregroundInfo.b)
                intent.putExtra("KEY_NOTIFICATION", foregroundInfo.c)
                intent.putExtra("KEY_WORKSPEC_ID", info.a)
                intent.putExtra("KEY_GENERATION", info.b)
                ctx.startService(intent)
                // Unlike the other branches, this one returns null rather than Unit.
                null
            }

            else -> {
                (token as SocialLoginViewModel).signUpWithGoogle(param as String, context as String, type as String)
                Unit
            }
        }
    }
}
