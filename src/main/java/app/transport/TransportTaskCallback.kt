/*
 * Implements three unrelated callbacks over one untyped target. Each method casts target to the
 * type that method needs, so an instance works only for the callback matching its target. apply
 * upserts next_request_ms for a TransportContext. attachCompleter passes target an object built
 * from the completer. onComplete reports a task's outcome.
 */
package app.transport

import analytics.Analytics
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.camera.camera2.internal.d_2
import androidx.camera.camera2.internal.k_2
import androidx.concurrent.futures.CallbackToFutureAdapter
import co.zenrivel.zenrivel.ixvetor.ErrorLogConsumer
import com.google.android.gms.internal.mlkit_vision_common.l2_2
import com.google.android.gms.tasks.Task
import listeners.TaskCompleteListener
import runtime.TransportContext
import util.PriorityMapper

class TransportTaskCallback(
    private val target: Any,
    private val nextRequestMs: Long
) : ArrayOptions, CallbackToFutureAdapter.Resolver<Any?>, TaskCompleteListener {

    /**
     * This constructor only reorders the arguments for callers holding a TransportContext.
     */
    constructor(nextRequestMs: Long, transportContext: TransportContext) : this(transportContext, nextRequestMs)

    /**
     * input must be a SQLiteDatabase and target a TransportContext, or these casts throw
     * ClassCastException.
     */
    override fun apply(input: Any?): Any? {
        val database = input as SQLiteDatabase
        val values = ContentValues()
        val transportContext = target as TransportContext
        
        values.put("next_request_ms", nextRequestMs)
        val priority = transportContext.priority
        // The priority code is matched as a string because update takes String selection
        // arguments.
        val updated = database.update(
            "transport_contexts", values,
            "backend_name = ? and priority = ?",
            arrayOf(transportContext.backendName, PriorityMapper.toCode(priority).toString())
        )
        // If no row matched, the method inserts one that also carries the key columns. A first
        // call writes a row, and later calls only change its next_request_ms.
        if (updated < 1) {
            values.put("backend_name", transportContext.backendName)
            values.put("priority", PriorityMapper.toCode(priority))
            database.insert("transport_contexts", null as String?, values)
        }
        return null
    }

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any {
        val camera = target as k_2
        val nextRequestMs = nextRequestMs
        camera.j(d_2(nextRequestMs, completer))
        // The returned string becomes the future's debug label, for example
        // "waitForSessionUpdateId:42".
        return "waitForSessionUpdateId:$nextRequestMs"
    }

    override fun onComplete(task: Task<Any?>) {
        val isSuccessful = task.l()
        val errorLogConsumer = target as ErrorLogConsumer
        if (isSuccessful) {
            // Here nextRequestMs serves as a start time, so one set 1500 ms earlier reports a
            // duration of 1500.
            val millis = System.currentTimeMillis() - nextRequestMs
            Analytics.analytics.trackEventWithProperties(
                "FCM Device Token Deleted",
                mapOf(Pair("duration", millis))
            )
        } else {
            l2_2.c(
                errorLogConsumer.logger,
                "FCM Device Token Deletion Error",
                task.h(),
                4
            )
        }
    }
}
