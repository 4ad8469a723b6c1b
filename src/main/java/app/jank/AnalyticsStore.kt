package app.jank

import android.content.Context
import android.content.SharedPreferences
import android.util.JsonReader
import android.util.JsonWriter
import android.view.Choreographer
import android.view.View
import androidx.room.D_2
import androidx.work.impl.utils.l_2
import cancellation.CancelSignal
import checks.Checks
import com.segment.analytics.B_2
import com.segment.analytics.f_2
import sqlite.CompiledStatement
import taskqueue.SerialTaskQueue
import taskrunner.CallableRunner
import tasks.CancelSource
import tasks.PendingTask
import tasks.TaskCompleter
import util.AnalyticsUtils
import java.io.IOException
import java.io.Reader
import java.io.StringReader
import java.io.StringWriter
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * Stores/retrieves a value map in a given [SharedPreferences].
 *
 * The underlying implementation uses a simple JSON store (anything that [JsonWriter] and [JsonReader] support).
 * Depending on the constructor used, the same fields instead back a shared database statement,
 * a serial task queue or the metrics state of a view.
 */
internal abstract class AnalyticsStore {
    /**
     * Each constructor gives these fields different types. Methods cast them, so calling a method
     * meant for another constructor's mode throws ClassCastException.
     */
    private val prefs: Any
    private val key: Any
    private var cachedValue: Any? = null

    /**
     * Task-queue mode. runTask requires the counter to be above zero.
     */
    constructor() {
        key = AtomicInteger(0)
        cachedValue = AtomicBoolean(false)
        prefs = SerialTaskQueue(0.toByte(), 7)
    }

    /**
     * View mode. The metrics holder lives in a root-view tag, so every view in one hierarchy
     * shares a single holder, created on first use.
     */
    constructor(jankStats: FrameConfig, view: View) {
        // Held weakly so this store does not keep the view alive.
        prefs = WeakReference(view)
        Choreographer.getInstance()
        val rootView = view.rootView
        var tag = rootView.getTag(2131363255)
        if (tag == null) {
            tag = MetricsStateHolder()
            rootView.setTag(2131363255, tag)
        }
        key = tag as MetricsStateHolder
        val list = ArrayList<Any>()
        cachedValue = list
        FrameData(list)
    }

    /**
     * Statement mode. The flag marks the shared statement as handed out, and that statement is
     * compiled only on first use.
     */
    constructor(database: D_2) {
        prefs = database
        key = AtomicBoolean(false)
        cachedValue = lazy { createNewStatement() }
    }

    /**
     * Preferences mode. cachedValue starts null, so the first load reads the stored string.
     */
    constructor(context: Context, key: String, name: String) {
        prefs = AnalyticsUtils.getSharedPreferences(context, name)
        this.key = key
    }

    /** Returns the shared statement if it is free, otherwise a newly compiled one. */
    fun acquire(): CompiledStatement {
        (prefs as D_2).a()
        // Only one caller at a time gets the shared statement. Others get a fresh statement until
        // release frees the shared one.
        if ((key as AtomicBoolean).compareAndSet(false, true)) {
            return (cachedValue as Lazy<*>).value as CompiledStatement
        }
        return createNewStatement()
    }

    fun runTask(executor: Executor, callable: Callable<*>, signal: CancelSignal): PendingTask {
        Checks.checkState((key as AtomicInteger).get() > 0)
        // An already-completed signal yields a canceled task, and the callable is never queued.
        if ((signal.task as PendingTask).isComplete()) {
            val canceledTask = PendingTask()
            canceledTask.cancel()
            return canceledTask
        }
        val cancelSource = CancelSource()
        val completer = TaskCompleter(cancelSource.token)
        val taskExecutor = l_2(executor, signal, cancelSource, completer)
        val runner = CallableRunner(this, signal, cancelSource, callable, completer)
        (prefs as SerialTaskQueue).submit(runner, taskExecutor)
        return completer.task
    }

    fun createNewStatement(): CompiledStatement {
        val query = createQuery()
        val database = prefs as D_2
        database.a()
        database.b()
        return database.k().c0().v(query)
    }

    abstract fun createQuery(): String

    /** Frees the shared statement when it is the one handed back. */
    fun release(statement: CompiledStatement) {
        // Compared by identity, so only the shared statement frees the slot. Fresh statements
        // leave it untouched.
        if (statement === (cachedValue as Lazy<*>).value) {
            (key as AtomicBoolean).set(false)
        }
    }

    /** Load a value from the key value store. */
    fun load(): B_2? {
        // Preferences are read only while nothing is cached. After that, load returns the cached
        // value, including one set by save.
        if (cachedValue == null) {
            val json = (prefs as SharedPreferences).getString(key as String, null)
            // A missing or empty string returns null without caching, so the next call reads
            // again.
            if (AnalyticsUtils.isNullOrEmpty(json)) {
                return null
            }
            try {
                if (json == null) {
                    throw IllegalArgumentException("json == null")
                }
                if (json.length == 0) {
                    throw IllegalArgumentException("json empty")
                }
                val reader: Reader = StringReader(json)
                val jsonReader = JsonReader(reader)
                // Lenient parsing matches the lenient writer in save.
                jsonReader.isLenient = true
                val map = try {
                    f_2.d(jsonReader)
                } finally {
                    reader.close()
                }
                cachedValue = toValueMap(map)
            } catch (e: IOException) {
                return null
            }
        }
        return cachedValue as B_2?
    }
    abstract fun toValueMap(map: kotlin.collections.LinkedHashMap<String, Any>): B_2

    /** Persist a value to the backing store. */
    fun save(value: B_2?) {
        // Serialize the map to JSON, and write it to the store.
        cachedValue = value
        val baos = StringWriter()
        try {
            if (value == null) {
                throw IllegalArgumentException("map == null")
            }
            val writer = JsonWriter(baos)
            writer.isLenient = true
            try {
                f_2.a(value, writer)
            } finally {
                writer.close()
            }
        } catch (e: IOException) {
            // Shouldn't happen when writing to a StringWriter, but just in case.
            throw AssertionError(e)
        }
        (prefs as SharedPreferences).edit().putString(key as String, baos.toString()).apply()
    }

    companion object {
        var lastDurationNanos: Long = -1L
    }
}
