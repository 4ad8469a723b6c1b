/*
 * One class serves several roles chosen by constructor, with mode recording which. Mode 0 is a
 * reference-counted client with a scheduled executor and a ServiceConnectionManager. Mode 1
 * searches a DestinationGraph's nodes. Mode 2 only holds a private lock. Mode 3 holds arrays of
 * one size. Mode 4 holds a bitmap or byte source with its LoadedFrom and a count.
 * imageRequestProcessor, imageRequestHandler and lock change meaning per mode, so each method
 * casts them and fails with ClassCastException for the wrong mode. getInstance hands out a single
 * mode-0 instance.
 */
package imageloader

import android.content.Context
import android.graphics.Bitmap
import android.os.HandlerThread
import android.util.Log
import androidx.collection.i0_2
import checks.Assertions
import com.google.re2j.f_2
import com.squareup.picasso.Picasso
import iterators.SparseValueIterator
import navigation.Destination
import navigation.DestinationGraph
import navigation.DestinationMatch
import streams.ByteSource
import tasks.Task
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

class ImageRequestHolder {

    var mode: Int = 0

    var imageRequestProcessor: Any? = null

    var imageRequestHandler: Any? = null

    val lock: Any?

    var refcount = 0

    /**
     * Mode 0: lock is the application context rather than the given context, and refcount starts
     * at 1.
     */
    constructor(context: Context, polyfillScheduledExecutor: ScheduledExecutorService) {
        mode = 0
        imageRequestHandler = ServiceConnectionManager(this)
        refcount = 1
        imageRequestProcessor = polyfillScheduledExecutor
        lock = context.applicationContext
    }

    constructor(graph: DestinationGraph) {
        mode = 1
        lock = graph
        imageRequestProcessor = i0_2(0)
    }

    constructor(size: Int) {
        mode = 3
        imageRequestHandler = IntArray(size)
        imageRequestProcessor = IntArray(size)
        lock = arrayOfNulls<f_2>(size)
    }

    /**
     * Delegates to mode 4 with no bitmap and count 0; a null source throws NullPointerException
     * first.
     */
    constructor(source: ByteSource?, loadedFrom: Picasso.LoadedFrom?) : this(
        null,
        source ?: throw NullPointerException("source == null"),
        loadedFrom,
        0
    )

    constructor() {
        mode = 2
        lock = Any()
        imageRequestProcessor = null
        imageRequestHandler = null
        refcount = 0
    }

    /**
     * Mode 4: for example, a null bitmap with a source passes, but both null or both given throws
     * AssertionError. A null loadedFrom then throws NullPointerException.
     */
    constructor(bitmap: Bitmap?, source: ByteSource?, loadedFrom: Picasso.LoadedFrom?, count: Int) {
        mode = 4
        // exactly one of bitmap and source must be given
        if ((bitmap != null) == (source != null)) {
            throw AssertionError()
        }
        imageRequestProcessor = bitmap
        imageRequestHandler = source
        if (loadedFrom == null) {
            throw NullPointerException("loadedFrom == null")
        }
        lock = loadedFrom
        refcount = count
    }

    /**
     * Checks this graph's own nodes first. With match given, a direct hit counts only if it equals
     * match and has the same parent. Next, if searchChildren is set, nested graphs other than
     * excluded are searched, passing this graph as excluded so they do not climb back up. Failing
     * that, the parent is searched with this graph excluded so it does not descend here again. A
     * root graph or an excluded parent ends with null.
     */
    fun findDestination(id: Int, excluded: Destination?, match: Destination?, searchChildren: Boolean): Destination? {
        val nodes = imageRequestProcessor as i0_2
        var destination = nodes.c(id) as Destination?
        if (match != null) {
            if (destination == match && destination?.parent == match.parent) {
                return destination
            }
            destination = null
        } else if (destination != null) {
            return destination
        }
        val graph = lock as DestinationGraph
        if (searchChildren) {
            val children = SparseValueIterator(nodes, 1).asSequence().iterator()
            do {
                if (!children.hasNext()) {
                    destination = null
                    break
                }
                val child = children.next() as Destination
                destination = if (child is DestinationGraph && child != excluded) {
                    child.impl.findDestination(id, graph, match, true)
                } else {
                    null
                }
            } while (destination == null)
        }
        if (destination == null) {
            val parent = graph.parent
            if (parent != null && parent != excluded) {
                return graph.parent!!.impl.findDestination(id, graph, match, searchChildren)
            }
            return null
        }
        return destination
    }

    /**
     * Collects matches from every child except lastVisited. If searchParent is set, it also asks
     * the parent, passing this graph. It then returns the greatest of bestMatch, the best child
     * match and the parent match, or null when all are null.
     */
    fun matchDeepLink(
        bestMatch: DestinationMatch?,
        request: io.ktor.client.plugins.api.c_2,
        searchParent: Boolean,
        lastVisited: Destination
    ): DestinationMatch? {
        val matches = ArrayList<DestinationMatch>()
        val graph = lock as DestinationGraph
        for (child in graph) {
            val match = if (child != lastVisited) child.match(request) else null
            if (match != null) {
                matches.add(match)
            }
        }
        val bestChildMatch = matches.maxOrNull()
        val parent = graph.parent
        val bestParentMatch = if (parent != null && searchParent && parent != lastVisited) {
            parent.matchExcludingChildren(request, graph)
        } else {
            null
        }
        // On a tie, maxOrNull keeps the earlier element, so bestMatch beats an equal child match,
        // and that beats an equal parent match.
        return listOfNotNull(bestMatch, bestChildMatch, bestParentMatch).maxOrNull()
    }

    /**
     * checkState rejects a call once refcount is already 0; only the call that brings it to 0
     * quits the handler and clears both fields.
     */
    fun release() {
        synchronized(lock!!) {
            Assertions.checkState(refcount > 0)
            if (--refcount == 0) {
                val handler = this.imageRequestHandler as HandlerThread?
                if (handler != null) {
                    handler.quit()
                    this.imageRequestHandler = null
                    imageRequestProcessor = null
                }
            }
        }
    }

    @Synchronized
    fun enqueue(request: IpcRequest): Task {
        if (Log.isLoggable("MessengerIpcClient", 3)) {
            "Queueing " + request.toString()
        }
        // If the current manager refuses the request, a fresh ServiceConnectionManager built with
        // this holder replaces it and takes the request. The returned Task comes from the
        // request's own task source.
        if (!(imageRequestHandler as ServiceConnectionManager).enqueue(request)) {
            val manager = ServiceConnectionManager(this)
            imageRequestHandler = manager
            manager.enqueue(request)
        }
        return request.taskSource.task
    }

    override fun toString(): String {
        // Only mode 3 gets a custom form: the first refcount values of the array in braces. For
        // example, values 4 and 7 with refcount 2 give {4, 7}.
        when (mode) {
            3 -> {
                val builder = StringBuilder("{")
                for (i in 0 until refcount) {
                    if (i != 0) {
                        builder.append(", ")
                    }
                    builder.append((imageRequestProcessor as IntArray)[i])
                }
                return builder.append('}').toString()
            }
            else -> return super.toString()
        }
    }

    companion object {
        var instance: ImageRequestHolder? = null

        /**
         * Synchronized on the companion, so concurrent first calls build one instance, backed by a
         * one-thread scheduled pool wrapped to be unconfigurable.
         */
        @Synchronized
        fun getInstance(context: Context): ImageRequestHolder? {
            if (instance == null) {
                val threadFactory = com.datadog.android.core.internal.thread.c_2("MessengerIpcClient", 1)
                val executorService = Executors.unconfigurableScheduledExecutorService(
                    Executors.newScheduledThreadPool(1, threadFactory)
                )
                instance = ImageRequestHolder(context, executorService)
            }
            return instance
        }
    }
}
