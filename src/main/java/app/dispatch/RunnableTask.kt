/*
 * Wraps a target object and an integer kind into one Runnable, so callers can hand many different
 * small jobs to executors or schedulers as a single task type. run() switches on kind, casts the
 * target to the type that kind expects, and does one short action on it, such as loading an emoji
 * font, writing pending storage state, counting down a latch-like counter or refreshing a view.
 * The kind and target are fixed at construction and are never checked against each other, so a
 * mismatched pair fails with a ClassCastException only when the task runs. Branches that touch
 * shared fields take the target's lock first and do slow storage writes after releasing it.
 */
package app.dispatch

import android.graphics.Typeface
import android.os.Trace
import androidx.camera.core.M_2
import androidx.compose.material.ripple.RippleHostView
import androidx.compose.ui.platform.AndroidComposeView
import androidx.constraintlayout.helper.widget.Carousel
import androidx.core.graphics.TypefaceCompatUtil
import androidx.core.os.TraceCompat
import androidx.core.provider.FontsContractCompat
import androidx.fragment.app.strictmode.Violation
import androidx.media3.ui.DefaultTimeBar
import androidx.media3.ui.PlayerControlView
import androidx.media3.ui.PlayerView
import audio.PlaybackState
import audio.PlayerState
import calendar.CalendarDayAdapter
import co.zenrivel.zenrivel.debug.EnvironmentOverrideCheckBox
import co.zenrivel.zenrivel.utils.external.EmojiMetadataReader
import com.kizitonwose.calendar.view.CalendarView
import com.kizitonwose.calendar.view.WeekCalendarView
import com.kizitonwose.calendar.view.YearCalendarView
import controller.EventAction
import controller.ViewController
import flush.Flusher
import items.ItemHandler
import java.nio.ByteBuffer
import java.util.Collections
import java.util.HashMap
import metadata.PendingKey
import app.activity.StepRunnable
import storage.MapHolder
import storage.MapState
import storage.StorageBackend
import sync.PendingCounter
import app.transport.Scheduler

/**
 * Holds the object to act on and the branch selector; any kind outside 0 to 28 falls through to
 * the Carousel branch.
 */
class RunnableTask(val target: Any, val kind: Int) : Runnable {

    // The message is not kept; running this task rethrows the violation.
    constructor(message: String, violation: Violation) : this(violation, 1)

    /**
     * Each branch returns or throws, so exactly one action runs per call.
     */
    override fun run() {
        val t = target
        when (kind) {
            0 -> {
                t as FontLoadTask
                // Checking the callback first skips the whole font fetch when nobody is waiting
                // for the result.
                if (synchronized(t.lock) { t.callback } == null) return
                try {
                    val info = t.retrieveFontInfo()
                    val code = info.resultCode
                    // 2: font temporarily unavailable
                    if (code == 2) {
                        synchronized(t.lock) {}
                    }
                    // 0: font fetched successfully
                    if (code == 0) {
                        // The value of loaded is the result of the call inside the inner try,
                        // because a try expression yields its last expression.
                        val loaded = try {
                            TraceCompat.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                            val families: Array<FontsContractCompat.FontInfo> = arrayOf(info)
                            val tf: Typeface? = FontsContractCompat.buildTypeface(t.context, null, families)
                            val buf: ByteBuffer? = TypefaceCompatUtil.mmap(t.context, null, info.uri)
                            // Both the typeface and the memory-mapped buffer are required; if
                            // either is null, the thrown exception is caught below and reported
                            // through the failure callback.
                            if (buf == null || tf == null) {
                                throw RuntimeException("Unable to open file.")
                            }
                            TraceCompat.beginSection("EmojiCompat.MetadataRepo.create")
                            try {
                                val metadata = EmojiMetadataReader.readMetadata(buf)
                                androidx.work.impl.model.i_2(tf, metadata)
                            } finally {
                                TraceCompat.endSection()
                            }
                        } finally {
                            // The two finally blocks close the trace sections innermost first, so
                            // a throw at any step still leaves the trace stack balanced.
                            TraceCompat.endSection()
                        }
                        synchronized(t.lock) {
                            t.callback?.c(loaded)
                        }
                        // cleanUp runs on both the success and failure paths, each time after the
                        // callback has been notified.
                        t.cleanUp()
                        return
                    }
                    // Any code other than 0, including 2, ends here, so the caller learns the
                    // numeric result through the failure callback.
                    throw RuntimeException("fetchFonts result is not OK. (${code})")
                } catch (e: Throwable) {
                    synchronized(t.lock) {
                        t.callback?.b(e)
                    }
                    t.cleanUp()
                    return
                }
            }
            1 -> {
                t as Violation
                throw t
            }
            2 -> {
                t as Flusher
                // The flush runs on whatever thread executes this task.
                t.flush()
                return
            }
            3 -> {
                CalendarView.a(t as CalendarView)
                return
            }
            4 -> {
                WeekCalendarView.a(t as WeekCalendarView)
                return
            }
            5 -> {
                YearCalendarView.a(t as YearCalendarView)
                return
            }
            6 -> { (t as CalendarDayAdapter).refresh(); return }
            7 -> { t as DefaultTimeBar; t.d(false); return }
            8 -> { t as PlayerControlView; t.o(); return }
            9 -> { t as PlayerView; t.invalidate(); return }
            10 -> {
                t as ItemHandler
                // Work is deferred rather than done inline: a kind 13 step wrapping the handler is
                // queued on its scheduler.
                val step = StepRunnable(t, 13)
                (t.scheduler as Scheduler).schedule(step)
                return
            }
            11 -> {
                t as ViewController
                val o = EventAction(21)
                t.sendEvent(t.eventTime(), 1028, o)
                // Listeners are released only after the event has been sent, so they can still
                // observe it.
                t.listeners.release()
                return
            }
            12 -> {
                t as PlaybackState
                // Reset after five minutes have elapsed.
                if (t.elapsedMillis >= 300000L) {
                    (t.playerHolder.state as PlayerState).expired = true
                    // With the check at 300000 or more, a value of exactly 300000 already sets
                    // expired and restarts the count at 0.
                    t.elapsedMillis = 0L
                }
                return
            }
            13 -> {
                t as PendingKey
                val atom = t.pending!!
                var mark: Boolean
                var vstr: String? = null
                val store = t.store
                // Reading the mark and clearing it in one locked step means that two runs for the
                // same pending value write it at most once; the stored value itself is kept.
                synchronized(atom) {
                    mark = atom.isMarked
                    if (mark) {
                        vstr = atom.reference as String?
                        atom.set(vstr, false)
                    }
                }
                // The storage write happens outside the lock, so a slow backend does not block
                // writers of the pending value.
                if (mark) {
                    (store as StorageBackend).writeValue(t.key as String, vstr)
                }
                return
            }
            14 -> {
                t as MapHolder
                // The dispatch reference is cleared before the snapshot, so a change made after
                // this point can schedule a new write.
                t.dispatchRef!!.set(null)
                var toWrite: Map<Any?, Any?>? = null
                synchronized(t) {
                    val mstateAtom = t.mapState!!
                    if (mstateAtom.isMarked) {
                        val cur = mstateAtom.reference as MapState?
                        synchronized(cur!!) {
                            // The entries are copied under the state's own lock and wrapped
                            // read-only, so later edits to the live map cannot alter what is
                            // written.
                            val snapshot = HashMap(cur.entries)
                            toWrite = Collections.unmodifiableMap<Any?, Any?>(snapshot)
                        }
                        mstateAtom.set(mstateAtom.reference, false)
                    }
                }
                val payload = toWrite
                if (payload != null) {
                    val st = t.key
                    val store = st.store
                    (store as StorageBackend).writeMap(st.key as String, payload, t.version)
                }
                return
            }
            15 -> {
                t as PendingCounter
                synchronized(t.lock) {
                    // A closed counter ignores further ticks.
                    if (t.closed) return
                    t.remaining = t.remaining - 1
                    val count = t.remaining
                    // Example: remaining 3 becomes 2 and the method returns; only the tick that
                    // reaches exactly 0 calls finish.
                    if (count > 0) {
                        return
                    }
                    // A tick after the count reached 0 drives it to -1 and records an
                    // IllegalStateException instead of finishing again; the nested lock on the
                    // same object is re-entrant, so it does not deadlock.
                    if (count < 0) {
                        val e = IllegalStateException()
                        synchronized(t.lock) {
                            t.failure = e
                        }
                        return
                    }
                    t.finish()
                    return
                }
            }
            16 -> {
                t as EnvironmentOverrideCheckBox
                t.updateButtonDrawable()
                return
            }
            17 -> {
                t as androidx.activity.k_2
                // Running and then clearing the field makes this a one-shot action; a second run
                // finds null and does nothing.
                t.c?.run()
                t.c = null
                return
            }
            18 -> {
                androidx.activity.m_2.a(t as androidx.activity.m_2)
                return
            }
            19 -> {
                t as androidx.activity.n_2
                // The flag reset and both early-return tests happen under one lock, so other
                // threads holding it see them as a single step.
                synchronized(t.c) {
                    t.e = false
                    if (t.d != 0) return
                    if (t.f) return
                    t.b.invoke()
                    t.b()
                    return
                }
            }
            20 -> {
                t as androidx.camera.camera2.internal.compat.n_2
                t.b.onCameraAccessPrioritiesChanged()
                return
            }
            21 -> { t as M_2; t.o(); return }
            22 -> { t as androidx.camera.camera2.internal.v_2; t.a(); return }
            23 -> {
                t as androidx.camera.camera2.internal.w
                t.a()
                return
            }
            24 -> {
                t as androidx.concurrent.futures.k_2
                t.cancel(true)
                return
            }
            25 -> {
                // The priority is raised on the current thread before the wrapped task runs and is
                // not restored afterwards, so later work on that thread keeps it; lower numbers
                // mean higher priority.
                android.os.Process.setThreadPriority(-16)
                (t as Runnable).run()
                return
            }
            26 -> {
                RippleHostView.a(t as RippleHostView)
                return
            }
            27 -> {
                t as AndroidComposeView
                t.D1 = false
                val lastHoverEvent = t.x1!!
                // The stored event must still have masked action 10, the hover-exit action named
                // in the message; anything else means it was replaced and is treated as an error.
                if (lastHoverEvent.getActionMasked() != 10) {
                    throw IllegalStateException("The ACTION_HOVER_EXIT event was not cleared.".toString())
                }
                t.J(lastHoverEvent)
                return
            }
            28 -> {
                t as androidx.compose.ui.platform.r_2
                Trace.beginSection("measureAndLayout")
                // Layout is measured first, and the semantics check runs afterwards against the
                // updated layout.
                try {
                    t.a.u(true)
                } finally {
                    Trace.endSection()
                }
                Trace.beginSection("checkForSemanticsChanges")
                try {
                    t.e()
                } finally {
                    Trace.endSection()
                }
                // If either traced step throws, the exception propagates and this flag stays true.
                t.I = false
                return
            }
            else -> {
                Carousel.a(t as Carousel)
                return
            }
        }
    }
}
