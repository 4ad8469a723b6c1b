/*
 * A single class implements many unrelated callback and functional interfaces, and each instance's
 * behavior depends on the integer type given at construction and on the object held in target.
 * Each method casts target to the one kind it needs, such as a coach status tracker, a web view, a
 * latch, a JSON encoder config, a type map or a sorted rule list. Calling a method on an instance
 * built for another role therefore throws ClassCastException. The Int-only constructor seeds
 * target for a few type codes, the two-argument constructor stores a caller-supplied object, and
 * the companion factory builds a type-14 instance and hands it to a config.
 */
package co.zenrivel.zenrivel.videochat

import adapters.ResultCallback
import android.os.Parcel
import androidx.camera.camera2.internal.compat.quirk.ExtraCroppingQuirk
import androidx.camera.core.impl.F_2
import androidx.camera.core.impl.X_2
import androidx.camera.core.impl.Y_2
import androidx.camera.core.impl.c0_2
import co.zenrivel.zenrivel.models.CoachAssignment
import co.zenrivel.zenrivel.response.ResponseResult
import co.zenrivel.zenrivel.response.ResponseSuccess
import co.zenrivel.zenrivel.views.widgets.BetterWebView
import co.zenrivel.zenrivel.views.widgets.BetterWebViewCallbacks
import coaching.CoachStatusTracker
import coaching.CoachingProfile
import coaching.trackCoachStatus
import client.ParcelableData
import com.google.android.gms.internal.mlkit_vision_face_bundled.u6
import com.google.android.gms.tasks.Task
import com.google.common.collect.ImmutableMap
import com.google.common.reflect.x_2
import functions.Mapper
import functions.PairMapper
import functions.ValueConsumer
import java.io.IOException
import java.io.StringWriter
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.util.ArrayList
import java.util.Arrays
import java.util.concurrent.CountDownLatch
import json.JsonEncoderConfig
import json.JsonEncoderContext
import messaging.InAppMessageController
import parcels.ParcelWriter
import quirks.QuirkRegistry
import remotecall.RemoteAction
import runnables.IndexedRunnable
import serviceclient.ServiceClientImpl
import serviceclient.ServiceProxy
import tasks.CompleteListener
import tasks.ResultSource

/**
 * Shared callback object; which role it plays depends on [type], and [target] holds the state for that role.
 */
class VideoChatListener2 : BetterWebViewCallbacks, com.datadog.android.norlavo.utils.c_2, CompleteListener,
    RemoteAction, Mapper, androidx.camera.core.v_2,
    retrofit2.e_2, ValueConsumer {
    val type: Int
    /**
     * Mutable because add and addAll replace a null target with a fresh list on first use.
     */
    var target: Any? = null

    constructor(other: Any?, type: Int) {
        this.type = type
        target = other
    }

    /**
     * Writes the interface token and target's data into a pooled parcel, then sends it with
     * transaction code 1, flag 1 and no reply parcel.
     */
    override fun accept(client: Any, source: Any) {
        val serviceClient = client as ServiceClientImpl
        val resultSource = source as ResultSource
        val proxy = serviceClient.service() as ServiceProxy
        val parcel = Parcel.obtain()
        parcel.writeInterfaceToken(proxy.m)
        ParcelWriter.write(parcel, target as ParcelableData)
        // The finally block recycles the parcel even when transact throws.
        try {
            proxy.l.transact(1, parcel, null, 1)
        } finally {
            parcel.recycle()
        }
        // Only reached when transact returned normally, so a failed send propagates the exception
        // and leaves the result unset.
        resultSource.setResult(null)
    }

    constructor(type: Int) {
        this.type = type
        // Type 4 starts with an empty map, so resolveVariable finds no mappings; type 13 may store
        // null when the registry has no such quirk; type 14's value is later read by build.
        when (type) {
            4 -> target = ImmutableMap.of<Any, Any>()
            11 -> target = null
            13 -> {
                val quirk = QuirkRegistry.quirks.get(
                    ExtraCroppingQuirk::class.java
                ) as ExtraCroppingQuirk?
                target = quirk
            }
            14 -> target = Y_2.s()
            else -> target = null
        }
    }

    /**
     * Only a success carrying a non-null profile is tracked, and failures or empty successes are
     * silently ignored.
     */
    override fun accept(obj: Any) {
        val result = obj as ResponseResult<*>
        if (result is ResponseSuccess<*>) {
            val value = result.value
            if (value != null) {
                val analytics = (target as CoachStatusTracker).analytics
                val profile = value as CoachingProfile
                // firstOrNull yields null both for an empty assignment list and when none is
                // primary, so either case reports false.
                val primaryAssignment = profile.coachAssignments.firstOrNull { (it as CoachAssignment).isPrimary }
                analytics.trackCoachStatus(profile.id, primaryAssignment != null)
            }
        }
    }

    override fun a(): Type {
        return target as Type
    }

    /**
     * Forwards the first and second element to the PairMapper; for example, a three-element array
     * throws "Array of size 2 expected but got 3".
     */
    override fun apply(obj: Any): Any {
        val o = obj as Array<Any>
        if (o.size == 2) {
            val lowerBound = o[0]
            val upperBound = o[1]
            return (target as PairMapper).apply(lowerBound, upperBound)
        }
        throw IllegalArgumentException("Array of size 2 expected but got " + o.size)
    }

    /**
     * Increments the counter at recorderQueue.c.f, doing nothing when either link is null.
     */
    override fun b() {
        val recorderQueue =
            target as com.datadog.android.norlavo.internal.async.d_2
        recorderQueue.c?.f?.incrementAndGet()
    }

    override fun c() {
        val recorderQueue =
            target as com.datadog.android.norlavo.internal.async.d_2
        val snapshotRecordedDataQueueItem = recorderQueue.c
        snapshotRecordedDataQueueItem?.f?.decrementAndGet()

        // The runnable is posted only after the decrement, so the counter is already lowered when
        // it runs.
        val queueRunnable = com.datadog.android.norlavo.internal.async.a_2(recorderQueue, 1)
        recorderQueue.b.post(queueRunnable)
    }

    // Inserts the rule before the first one with a larger a.b, keeping the list ordered.
    fun add(rule: com.caverock.androidsvg.j_2) {
        // The list is created lazily here, so target stays null for an instance that never
        // received a rule.
        if (target == null) {
            target = ArrayList<Any>()
        }
        val e = target as ArrayList<Any>
        var i = 0
        val len = e.size
        while (true) {
            if (i >= len) {
                e.add(rule)
                break
            }
            // The strict comparison puts ties after existing equal keys: inserting key 3 into keys
            // 1, 3, 3, 5 lands at index 3, before the 5.
            if ((e[i] as com.caverock.androidsvg.j_2).a.b > rule.a.b) {
                e.add(i, rule)
                break
            }
            ++i
        }
    }

    /**
     * This and the other web view event callbacks only record a warning through the web view's
     * error log and take no other action.
     */
    override fun onRequestClose(flowUrl: String) {
        val betterWebView = target as BetterWebView
        betterWebView.errorLog
            .warn("UnhandledWebViewListenerCall", "flowEntered received but not handled flowUrl=$flowUrl initialUrl=${betterWebView.initialUrl}", false)
    }

    override fun f(): X_2 {
        throw NullPointerException()
    }

    override fun onSharePayload(subject: String, body: String, recipient: String) {
        val betterWebView = target as BetterWebView
        betterWebView.errorLog
            .warn("UnhandledWebViewListenerCall", "onEmailLinkClicked received but not handled subject=$subject recipient=$recipient", false)
    }

    /**
     * The wrapper is returned at once, before the enqueued call completes; ResultCallback receives
     * the response later and is bound to that same wrapper.
     */
    override fun h(call: retrofit2.Call<Any?>): Any {
        val retrofitIllegalArgumentException = retrofit2.g_2<Any?>(call)
        call.enqueue(ResultCallback(retrofitIllegalArgumentException))
        return retrofitIllegalArgumentException
    }

    /**
     * Merges through add so the combined list stays ordered by a.b; a null list in other leaves
     * this one untouched.
     */
    fun addAll(other: VideoChatListener2) {
        if (other.target != null) {
            if (target == null) {
                // When this list is still null, it is pre-sized to the incoming count.
                target = ArrayList<Any>((other.target as ArrayList<Any>).size)
            }
            for (listener in other.target as ArrayList<Any>) {
                add(listener as com.caverock.androidsvg.j_2)
            }
        }
    }

    override fun onBack() {
        val betterWebView = target as BetterWebView
        betterWebView.errorLog
            .warn("UnhandledWebViewListenerCall", "flowExited received but not handled initialUrl=${betterWebView.initialUrl}", false)
    }

    /**
     * Reads the value seeded by the type-14 constructor; any other target makes the cast fail.
     */
    fun build(): com.datadog.android.trace.a_2 {
        return com.datadog.android.trace.a_2(c0_2.j(target as Y_2), 9)
    }

    override fun onEvent(url: String, mimeType: String) {
        val betterWebView = target as BetterWebView
        betterWebView.errorLog
            .warn("UnhandledWebViewListenerCall", "onDownload received but not handled url=$url mimeType=$mimeType", false)
    }

    fun setOption(value: Boolean) {
        val controller = target as InAppMessageController
        (controller.message as com.braze.models.inappmessage.g_2).i_3 = value
        // refresh is called after the flag is written so that the controller picks up the new
        // value.
        controller.refresh()
    }

    fun encode(obj: Any): String {
        val stringWriter = StringWriter()
        // Any IOException is swallowed, so the caller gets whatever text was written before the
        // failure, possibly an empty string.
        try {
            val config = target as JsonEncoderConfig
            val context = JsonEncoderContext(
                stringWriter, config.objectEncoders, config.valueEncoders, config.fallbackEncoder, config.ignoreNullValues
            )
            context.add(obj)
            // Nesting is finished before the flush so that all buffered output reaches the
            // StringWriter before it is read.
            context.finishNesting()
            context.jsonWriter.flush()
        } catch (unused: IOException) {
        }
        return stringWriter.toString()
    }

    fun resolveVariable(typeVariable: TypeVariable<*>, resolver: com.google.common.reflect.f_2): Type {
        val key = com.google.common.reflect.g_2(typeVariable)
        // A mapped type is itself resolved again through the resolver, so a mapping to another
        // variable is followed further.
        val type = (target as ImmutableMap<*, *>)[key] as Type?
        if (type == null) {
            val bounds = typeVariable.bounds
            if (bounds.isNotEmpty()) {
                val resolveTypes = com.google.common.reflect.j_2(resolver).c(bounds)
                // A new variable is built from the resolved bounds unless t_2.a is set and the
                // bounds came back unchanged, in which case the original is kept.
                if (!com.google.common.reflect.t_2.a || !Arrays.equals(bounds, resolveTypes)) {
                    return x_2.e(
                        typeVariable.genericDeclaration,
                        typeVariable.name,
                        resolveTypes
                    )
                }
            }
            return typeVariable
        }
        return com.google.common.reflect.j_2(resolver).b(type)
    }

    override fun toString(): String {
        // Type 2 prints each rule on its own line with a trailing newline, and returns an empty
        // string when no rule was ever added.
        return when (type) {
            2 -> if (target == null) {
                ""
            } else {
                val sb = StringBuilder()
                for (reparseOnPending in target as ArrayList<*>) {
                    sb.append((reparseOnPending as com.caverock.androidsvg.j_2).toString())
                    sb.append('\n')
                }
                sb.toString()
            }
            else -> super.toString()
        }
    }

    /**
     * Counts down whether the task succeeded or failed, because the task itself is never
     * inspected.
     */
    override fun onComplete(task: Task<*>) {
        (target as CountDownLatch).countDown()
    }

    override fun onTitleChanged(title: String) {
        return
    }

    /**
     * Declines every URL, so the caller handles all of them itself.
     */
    override fun canHandleUrl(url: String): Boolean {
        return false
    }

    override fun canOpenExternal(url: String): Boolean {
        // The URL is passed to u6.a, but the method still always returns false.
        u6.a(url)
        return false
    }

    companion object {
        @JvmStatic
        fun from(config: F_2): VideoChatListener2 {
            // The listener is returned straight after being passed to config.f, so whether
            // runnable 20 has run by then depends on f.
            val listener = VideoChatListener2(14)
            config.f(IndexedRunnable(20, listener, config))
            return listener
        }
    }
}
