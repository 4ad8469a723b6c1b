/*
 * Runnable that applies one int argument, c, to one target object, d, with the kind in b choosing
 * both the cast and the call. The kinds cover camera session callbacks, rounding an audio value,
 * font failure, audio focus changes, player listener events, paging and scrolling views, card
 * refresh and side sheet state. Any kind outside 0 to 9 goes to Publisher.D. Each run performs one
 * action and keeps no state of its own.
 */
package androidx.camera.camera2.internal

import databinding.AsyncCoachingMessageBinding
import app.ui.binding.SubscriptionBinding
import androidx.core.content.res.ResourcesCompat
import androidx.media3.exoplayer.B_2
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import analytics.ListenerAction
import co.zenrivel.zenrivel.ixvetor.message.IxveTorMessageFragment
import co.zenrivel.zenrivel.settings.subscription.SubscriptionFragment

import com.google.android.material.sidesheet.SideSheetBehavior
import com.opentok.android.Publisher
import util.LogUtils

class h_2 : Runnable {
    @JvmField
    val b: Int
    @JvmField
    val d: Any?
    @JvmField
    val c: Int

    /**
     * Fixes the kind at 5, so message is read as an index into the worker's list b.
     */
    constructor(worker: B_2, message: Int, asap: Boolean) {
        this.b = 5
        this.d = worker
        this.c = message
    }

    constructor(target: Any?, arg: Int, kind: Int) {
        this.b = kind
        this.d = target
        this.c = arg
    }

    override fun run() {
        when (this.b) {
            0 -> {
                val resolver = this.d as androidx.camera.core.impl.m_2
                resolver.a(this.c)
                return
            }
            1 -> {
                val captureSessions = this.d as LinkedHashSet<*>
                val command = this.c
                val iterator = captureSessions.iterator()
                while (iterator.hasNext()) {
                    val s = iterator.next() as i0_2
                    // Only command 5 does anything; for other values the loop walks the sessions
                    // without effect. For each session, the l() check and the read of its callback
                    // list q happen while holding the monitor of s.p.
                    if (command == 5) {
                        synchronized(s.p) {
                            if (s.l()) {
                                val callbacks = s.q
                                if (callbacks != null) {
                                    val size = callbacks.size
                                    var i = 0
                                    while (i < size) {
                                        val callback = callbacks[i]
                                        i++
                                        (callback as androidx.camera.core.impl.J_2).a()
                                    }
                                }
                            }
                        }
                    }
                }
                return
            }
            2 -> {
                val subscription = this.d as androidx.camera.video.internal.audio.q_2
                val res = this.c
                if (subscription.m != res) {
                    val step = subscription.i
                    // Rounds down to a multiple of step by integer division: res 1000 with step
                    // 256 gives 3 * 256 = 768. The write is skipped when m already equals res, and
                    // a step of 0 would throw ArithmeticException.
                    subscription.m = res / step * step
                }
                return
            }
            3 -> {
                (this.d as ResourcesCompat.FontCallback).onFontRetrievalFailed(this.c)
                return
            }
            4 -> {
                val transientCompat = (this.d as androidx.media3.exoplayer.c_2).b
                val audioFocusChange = this.c
                // The values are handled as follows. -3 sets state 4. -2 calls U(0, 1, …) and then
                // sets 3. -1 calls U(-1, 2, …), then a(), then sets 1. 1 sets 2 before calling
                // U(1, 1, …). Any other value is only logged. The U calls are skipped whenever c
                // is null.
                if (audioFocusChange != -3 && audioFocusChange != -2) {
                    if (audioFocusChange != -1) {
                        if (audioFocusChange != 1) {
                            LogUtils.warn(
                                audioFocusChange,
                                "Unknown focus change type: "
                            )
                        } else {
                            transientCompat.b(2)
                            val tSensorHandle = transientCompat.c
                            if (tSensorHandle != null) {
                                val sensorHandle = tSensorHandle.b
                                sensorHandle.U(1, 1, sensorHandle.A())
                            }
                        }
                    } else {
                        val tSensorHandle = transientCompat.c
                        if (tSensorHandle != null) {
                            val sensorHandle = tSensorHandle.b
                            sensorHandle.U(-1, 2, sensorHandle.A())
                        }
                        transientCompat.a()
                        transientCompat.b(1)
                    }
                } else if (audioFocusChange != -2) {
                    transientCompat.b(4)
                } else {
                    val tSensorHandle = transientCompat.c
                    if (tSensorHandle != null) {
                        val sensorHandle = tSensorHandle.b
                        sensorHandle.U(0, 1, sensorHandle.A())
                    }
                    transientCompat.b(3)
                }
                return
            }
            5 -> {
                val worker = this.d as B_2
                // c indexes the worker's list b, so it must be in range or the lookup throws. The
                // entry's c value is sent as ListenerAction(5, …) under code 1033.
                val message = worker.b[this.c].c
                val dispatcher = worker.y
                dispatcher.send(dispatcher.eventInfo(), 1033, ListenerAction(5, message))
                return
            }
            6 -> {
                val binding =
                    (this.d as IxveTorMessageFragment).binding as AsyncCoachingMessageBinding?
                if (binding != null) {
                    val viewPager: ViewPager2? = binding.pager
                    if (viewPager != null) {
                        viewPager.setCurrentItem(this.c)
                    }
                }
                return
            }
            7 -> {
                val binding = (this.d as SubscriptionFragment).binding as SubscriptionBinding?
                if (binding != null) {
                    val recyclerView: RecyclerView? = binding.recyclerView
                    if (recyclerView != null) {
                        recyclerView.smoothScrollToPosition(this.c)
                    }
                }
                return
            }
            8 -> {
                (this.d as com.braze.ui.contentcards.adapters.ContentCardAdapter).notifyItemChanged(this.c)
                return
            }
            9 -> {
                (this.d as SideSheetBehavior<*>).setState(this.c)
                return
            }
            else -> {
                Publisher.D(this.d as Publisher, this.c)
                return
            }
        }
    }
}
