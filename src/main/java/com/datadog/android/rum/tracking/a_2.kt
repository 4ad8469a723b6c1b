/*
 * Collects unrelated interface implementations in one class whose integer b picks the behaviour of
 * equals, hashCode and zza, next to static helpers for event subscribers and key/value reporting.
 * Values from B, C, D, F, G, J and the companion's A all end in d_2.b.a, with ConfigOrigin.DEFAULT
 * unless A is given another origin. M finds a subscriber's handler methods by reflection, using a
 * four-slot pool of search states and a per-class cache, then registers them on EventHub's default
 * instance; N removes those registrations and L posts events. The other overrides answer codec
 * queries, consent, database migration and cleanup requests, many as no-ops.
 */
package com.datadog.android.rum.tracking

import android.app.Activity
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.os.Bundle
import androidx.camera.camera2.internal.a0_2
import androidx.camera.core.HashSteps
import androidx.camera.video.internal.encoder.EncodeException
import androidx.camera.video.internal.encoder.r_2
import audio.ConnectionOptions
import com.datadog.android.privacy.TrackingConsent
import com.datadog.trace.api.ConfigOrigin
import com.google.android.gms.internal.measurement.B3_2
import com.google.android.gms.internal.measurement.M2_2
import com.google.android.gms.internal.measurement.O2_2
import com.google.android.gms.internal.measurement.U3_2
import com.google.android.gms.internal.measurement.W3_2
import com.google.android.gms.internal.measurement.a4_2
import com.google.android.gms.internal.measurement.b4_2
import com.google.android.gms.internal.measurement.c4_2
import com.google.android.gms.internal.measurement.k3_2
import com.google.android.gms.internal.measurement.l3_2
import com.google.android.gms.internal.measurement.m3_2
import com.google.android.gms.internal.measurement.z3_2
import com.google.android.gms.internal.mlkit_vision_common.j2_2
import com.google.android.gms.measurement.internal.B_2
import com.google.android.gms.measurement.internal.z_2
import com.google.common.util.concurrent.H_2
import database.SqlDatabase
import dispatch.CleanupAction
import events.EventHub
import events.HandlerMethod
import events.HandlerMethodFinder
import events.HandlerRegistration
import events.OnEvent
import factory.InstanceFactory
import lifecycle.LifecycleListener
import messages.Message
import app.room.migration.MigrationCallback
import plan.PlanCompletionViewModel
import signals.SignalHandler
import java.io.Serializable
import java.lang.reflect.Method
import java.util.BitSet
import java.util.UUID
import java.util.logging.Level
import org.greenrobot.eventbus.EventBusException

/**
 * Shared implementation of several interfaces; [b] selects the behaviour where it differs.
 */
class a_2(@JvmField val b: Int) :
    h_2<Any?>,
    LifecycleListener,
    InstanceFactory,
    SignalHandler,
    PlanCompletionViewModel,
    androidx.camera.video.internal.encoder.l_2,
    androidx.profileinstaller.b_2,
    MigrationCallback,
    com.datadog.android.core.internal.system.b_2,
    com.datadog.android.core.internal.persistence.g_2,
    com.datadog.android.norlavo.internal.recorder.f_2,
    z_2 {

    /**
     * Delegates with b = 16, which is neither 0 nor 17 to 26, so equals and hashCode fall back to
     * identity and zza takes its default branch.
     */
    constructor(sources: Array<com.datadog.trace.bootstrap.config.provider.a_2>) : this(16)

    companion object {
        // Holds the instance that E hands out; it is public and writable, so an assignment here
        // changes what later calls to E return.
        @JvmField
        var c: a_2? = null

        @JvmStatic
        fun A(key: String?, value: HashMap<String, String>, origin: ConfigOrigin?) {
            // An empty map reports nothing at all, not even an empty string.
            if (value.isNotEmpty()) {
                val sb = StringBuilder()
                for (kv in value) {
                    if (sb.isNotEmpty()) sb.append(',')
                    // Each entry becomes key:value with commas between entries, in the map's
                    // iteration order, e.g. {a=1, b=2} gives "a:1,b:2" or "b:2,a:1".
                    sb.append(kv.key).append(':').append(kv.value)
                }
                com.datadog.trace.api.d_2.b.a(key, sb.toString(), origin)
            }
        }

        @JvmStatic
        fun E(): a_2 {
            // Lazy creation with b = 4 on the first call; later calls return the same object until
            // c is reassigned.
            if (c == null) {
                c = a_2(4)
            }
            return c!!
        }

        @JvmStatic
        fun L(event: Any?) {
            EventHub.getDefault().post(event)
        }

        /**
         * Finds the annotated handler methods of the subscriber's class hierarchy (cached per class)
         * and registers each of them.
         */
        @JvmStatic
        fun M(subscriber: Any) {
            val bus = EventHub.getDefault()
            // When j2_2.I() returns true the named class must be loadable, otherwise registration
            // fails at once with a RuntimeException.
            if (j2_2.I()) {
                try {
                    Class.forName("org.greenrobot.eventbus.android.AndroidComponentsImpl")
                } catch (e: ClassNotFoundException) {
                    throw RuntimeException("It looks like you are using EventBus on Android, make sure to add the \"eventbus\" Android library to your dependencies.")
                }
            }
            val subscriberClass = subscriber.javaClass
            val methodCache = HandlerMethodFinder.METHOD_CACHE
            // A cache hit skips the whole reflective search, so each subscriber class is scanned
            // once and every later call only registers.
            var subscriberMethods = methodCache.get(subscriberClass) as List<HandlerMethod>?
            if (subscriberMethods == null) {
                // Reuse a pooled search state when one is free
                var pooledState: ConnectionOptions? = null
                synchronized(HandlerMethodFinder.FIND_STATE_POOL) {
                    var slot = 0
                    // Takes the first non-null state from the four slots and nulls that slot, so
                    // two threads never share one search state; if all are empty a fresh one is
                    // built.
                    while (slot < 4 && pooledState == null) {
                        val candidate = HandlerMethodFinder.FIND_STATE_POOL[slot]
                        if (candidate != null) {
                            HandlerMethodFinder.FIND_STATE_POOL[slot] = null
                            pooledState = candidate
                        }
                        slot++
                    }
                }
                val findState = pooledState ?: ConnectionOptions()
                findState.clazz = subscriberClass
                findState.skipSuperClasses = false
                while (true) {
                    val currentClass = findState.clazz as Class<*>? ?: break
                    val declaredMethods: Array<Method> = try {
                        // If reading declared methods fails, public methods are used instead;
                        // these already include inherited ones, so the superclass walk is turned
                        // off.
                        currentClass.declaredMethods
                    } catch (e: Throwable) {
                        val methods = try {
                            currentClass.methods
                        } catch (linkageError: LinkageError) {
                            val message = HashSteps.concat(
                                "Could not inspect methods of " + currentClass.name,
                                ". Please make this class visible to EventBus annotation processor to avoid reflection."
                            )
                            throw EventBusException(message, linkageError)
                        }
                        findState.skipSuperClasses = true
                        methods
                    }
                    // Each candidate must be public, non-abstract, non-static, non-bridge,
                    // non-synthetic, take exactly one parameter and carry @OnEvent; the parameter
                    // type is the event type.
                    for (method in declaredMethods) {
                        val modifiers = method.modifiers
                        // public, and neither abstract, static, bridge nor synthetic
                        if ((modifiers and 1) != 0 && (modifiers and 0x1448) == 0) {
                            val parameterTypes = method.parameterTypes
                            if (parameterTypes.size == 1) {
                                val annotation = method.getAnnotation(OnEvent::class.java)
                                if (annotation != null) {
                                    val eventType = parameterTypes[0]
                                    val anyMethodByEventType = findState.anyMethodByEventType as HashMap<Any?, Any?>
                                    // The map holds the first Method seen for an event type; on a
                                    // second one, the first is passed to checkAdd and the entry is
                                    // replaced by findState as a marker, so any further method for
                                    // that type is only checked against the new one.
                                    val existing = anyMethodByEventType.put(eventType, method)
                                    var shouldAdd = true
                                    if (existing != null) {
                                        if (existing is Method) {
                                            if (!findState.checkAdd(eventType, existing)) {
                                                throw IllegalStateException()
                                            }
                                            anyMethodByEventType.put(eventType, findState)
                                        }
                                        shouldAdd = findState.checkAdd(eventType, method)
                                    }
                                    // A method rejected by checkAdd is left out of the result, so
                                    // only one handler per signature survives across the
                                    // hierarchy.
                                    if (shouldAdd) {
                                        (findState.subscriberMethods as ArrayList<HandlerMethod>).add(
                                            HandlerMethod(method, eventType, annotation.threadMode, annotation.priority, annotation.sticky)
                                        )
                                    }
                                }
                            }
                        }
                    }
                    if (findState.skipSuperClasses) {
                        findState.clazz = null
                    } else {
                        // Moves one level up; the walk stops at the first superclass in the java.,
                        // javax., android. or androidx. packages, so platform methods are never
                        // scanned.
                        val superclass = (findState.clazz as Class<*>).superclass
                        findState.clazz = superclass
                        val name = superclass.name
                        if (name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.") ||
                            name.startsWith("androidx.")
                        ) {
                            findState.clazz = null
                        }
                    }
                }
                // The result is copied before the shared lists and maps are cleared, because the
                // cleared state goes back into the pool for reuse.
                val foundMethods = ArrayList(findState.subscriberMethods as ArrayList<HandlerMethod>)
                subscriberMethods = foundMethods
                (findState.subscriberMethods as ArrayList<*>).clear()
                (findState.anyMethodByEventType as HashMap<*, *>).clear()
                (findState.subscriberClassByMethodKey as HashMap<*, *>).clear()
                (findState.methodKeyBuilder as StringBuilder).setLength(0)
                findState.clazz = null
                findState.skipSuperClasses = false
                // Hand the search state back to the first free pool slot
                synchronized(HandlerMethodFinder.FIND_STATE_POOL) {
                    var slot = 0
                    // The state goes into the first empty slot; with all four slots taken it is
                    // simply dropped.
                    while (slot < 4 && HandlerMethodFinder.FIND_STATE_POOL[slot] != null) {
                        slot++
                    }
                    if (slot < 4) {
                        HandlerMethodFinder.FIND_STATE_POOL[slot] = findState
                    }
                }
                // A class with no matching methods is not cached, so each later call repeats the
                // search and throws again.
                if (foundMethods.isEmpty()) {
                    throw EventBusException(
                        "Subscriber " + subscriberClass +
                            " and its super classes have no public methods with the @Subscribe annotation"
                    )
                }
                methodCache.put(subscriberClass, subscriberMethods)
            }
            // All of the subscriber's handlers are added under the bus lock, so N cannot run
            // between them.
            synchronized(bus) {
                for (handlerMethod in subscriberMethods) {
                    bus.subscribe(subscriber, handlerMethod)
                }
            }
        }

        @JvmStatic
        fun N(subscriber: Any) {
            val bus = EventHub.getDefault()
            synchronized(bus) {
                val subscribedTypes = bus.typesBySubscriber.get(subscriber) as List<*>?
                if (subscribedTypes != null) {
                    for (eventType in subscribedTypes) {
                        // For each type the subscriber had registered, its registrations in that
                        // type's list are removed by identity, not equals.
                        val registrations = bus.subscriptionsByEventType.get(eventType as Class<*>) as MutableList<*>?
                        if (registrations != null) {
                            var size = registrations.size
                            var i = 0
                            while (i < size) {
                                val registration = registrations[i] as HandlerRegistration
                                if (registration.subscriber === subscriber) {
                                    registration.active = false
                                    registrations.removeAt(i)
                                    // Removing at i shifts the next element into i, so i and size
                                    // both drop by one before the shared increment; e.g. with
                                    // three entries and a match at 0, the loop then checks the new
                                    // entry 0 against size 2.
                                    i--
                                    size--
                                }
                                i++
                            }
                        }
                    }
                    // After this the subscriber counts as unregistered, so a second call only logs
                    // the warning.
                    bus.typesBySubscriber.remove(subscriber)
                } else {
                    bus.logger.log(
                        Level.WARNING,
                        "Subscriber to unregister was not registered before: " + subscriber.javaClass.toString()
                    )
                }
            }
        }
    }

    fun B(value: Any?, key: String?) {
        // Null values are dropped; anything else is reported under key with ConfigOrigin.DEFAULT.
        if (value != null) com.datadog.trace.api.d_2.b.a(key, value, ConfigOrigin.DEFAULT)
    }

    /**
     * C, D and F report their value through B and return it unchanged, so a caller can record a
     * setting inline while using it.
     */
    fun C(key: String?, value: Boolean): Boolean {
        B(value, key)
        return value
    }

    fun D(key: String?, value: Float): Float {
        B(value, key)
        return value
    }

    fun F(value: Int, key: String?): Int {
        B(value, key)
        return value
    }

    /** Reports the set bits as comma separated runs, e.g. "1,4-7". */
    fun G(key: String?, bits: BitSet) {
        val sb = StringBuilder()
        var i = bits.nextSetBit(0)
        while (i >= 0) {
            // nextClearBit gives the first index after the run; for bits {1, 4, 5, 6, 7}, i = 1
            // yields end 2 and writes "1", then i = 4 yields end 8 and writes "4-7".
            val endOfRun = bits.nextClearBit(i)
            if (sb.isNotEmpty()) sb.append(',')
            if (i < endOfRun - 1) {
                sb.append(i).append('-').append(endOfRun - 1)
            } else {
                sb.append(i)
            }
            i = bits.nextSetBit(endOfRun)
        }
        // An empty BitSet still reports, with an empty string.
        com.datadog.trace.api.d_2.b.a(key, sb.toString(), ConfigOrigin.DEFAULT)
    }

    fun H(property: String?): HashMap<String, String> {
        // A gets this new, empty map, so nothing is reported and the caller gets the same map
        // back.
        val map = HashMap<String, String>()
        A(property, map, ConfigOrigin.DEFAULT)
        return map
    }

    fun I(vararg properties: String?): HashMap<String, String> {
        val map = HashMap<String, String>()
        val origin = ConfigOrigin.DEFAULT
        // Each property is handed to A with the same fresh map and origin, so, as in H, every call
        // sees an empty map.
        for (property in properties) {
            A(property, map, origin)
        }
        return map
    }

    fun J(key: String?, value: String?) {
        if (value != null) com.datadog.trace.api.d_2.b.a(key, value, ConfigOrigin.DEFAULT)
    }

    fun K(list: MutableCollection<String>, prefix: String?, suffix: String?, defaultValue: Boolean): Boolean {
        var result = defaultValue
        for (s in list) {
            var fullPath = HashSteps.concat(prefix, s, suffix)
            // Keys that do not already start with "trace." get that prefix added before being
            // reported.
            if (!fullPath.startsWith("trace.")) {
                fullPath = "trace.$fullPath"
            }
            C(fullPath, defaultValue)
            // result starts at defaultValue and each step combines it with defaultValue again, so
            // the method returns defaultValue, and an empty list returns it as well.
            result = if (defaultValue) {
                result and defaultValue
            } else {
                result or defaultValue
            }
        }
        return result
    }

    override fun a(index: Int): MediaCodecInfo {
        // a and s read the platform MediaCodecList, so valid indexes run from 0 to s() minus 1.
        return MediaCodecList.getCodecInfoAt(index)
    }

    override fun accept(component: Any?) {
        // Only the cast happens; a component that is not an Activity throws ClassCastException.
        component as Activity
    }

    override fun b(code: Int, data: Serializable?) {
    }

    override fun c(message: Message?) {
    }

    override fun d(exception: EncodeException?) {
    }

    override fun e() {
    }

    override fun equals(other: Any?): Boolean {
        // With b = 0 any two a_2 instances are equal, and hashCode below returns the class hash so
        // equal objects hash alike; every other b uses identity.
        return when (b) {
            0 -> this === other || a_2::class.java == other?.javaClass
            else -> super.equals(other)
        }
    }

    override fun f(name: String?) {
    }

    override fun g() {
    }

    override fun getVersion(): String = ""

    override fun hashCode(): Int {
        return when (b) {
            0 -> a_2::class.java.hashCode()
            else -> super.hashCode()
        }
    }

    override fun i() {
    }

    override fun j() {
    }

    override fun k(info: androidx.camera.video.internal.encoder.g_2?) {
    }

    override fun l(component: Any?) {
        component as Activity
    }

    override fun m(feature: String?, mimeType: String?, capabilities: MediaCodecInfo.CodecCapabilities?): Boolean {
        // True only for the "secure-playback" feature with the "video/avc" MIME type; the
        // capabilities argument is not read.
        return ("secure-playback" == feature) && ("video/avc" == mimeType)
    }

    override fun n(container: a0_2): Any {
        val cleaner = com.google.mlkit.common.sdkinternal.a_2()
        // The cleaner gets one reference carrying CleanupAction(4) before its thread starts, so
        // that action is registered from the beginning.
        val action = CleanupAction(4)
        val queue = cleaner.a
        val references = cleaner.b
        references.add(com.google.mlkit.common.sdkinternal.j_2(cleaner, queue, references, action))
        val task = H_2(1, queue, references)
        val thread = Thread(task, "MlKitCleaner")
        // A daemon thread does not keep the JVM running; H_2 receives the same queue and reference
        // set the cleaner holds.
        thread.isDaemon = true
        thread.start()
        return cleaner
    }

    override fun o(result: r_2?) {
    }

    /**
     * Always reports consent as granted, whatever w was given.
     */
    override fun p(): TrackingConsent = TrackingConsent.GRANTED

    override fun q() {
    }

    override fun r(feature: String?, capabilities: MediaCodecInfo.CodecCapabilities?): Boolean = false

    override fun s(): Int = MediaCodecList.getCodecCount()

    override fun t(model: Any?): Any? {
        return try {
            // A malformed string gives null; a model that is not a String fails the cast and that
            // exception propagates.
            UUID.fromString(model as String)
        } catch (exception: IllegalArgumentException) {
            null
        }
    }

    override fun migrateDatabase(db: SqlDatabase) {
        // Only rows whose last_enqueue_time is exactly 0 change, to -1; all other rows stay as
        // they are.
        db.execSQL("UPDATE WorkSpec SET `last_enqueue_time` = -1 WHERE `last_enqueue_time` = 0")
    }

    override fun v() {
    }

    override fun w(consent: TrackingConsent) {
    }

    override fun x(state: Bundle?) {
    }

    override fun y(): Boolean {
        return false
    }

    override fun z(message: Message?) {
    }

    override fun zza(): Any? {
        // Each of b = 17 to 26 reads B_2.a or k3_2 first, then a typed holder, and returns one
        // value; any other b, including 4 and 16 from the constructors, reads O2_2.W.
        return when (b) {
            17 -> {
                B_2.a
                a4_2.c.b.get() as b4_2 as c4_2
                c4_2.a.b() as Boolean
            }

            18 -> {
                B_2.a
                U3_2.c.get() as W3_2
                W3_2.e.b() as Boolean
            }

            19 -> {
                B_2.a
                M2_2.c.get() as O2_2
                (O2_2.k0.b() as Long).toInt()
            }

            20 -> {
                // Unlike the other branches, this one does not read B_2.a first; a holder of an
                // unexpected type throws ClassCastException here.
                k3_2.c.b.get() as l3_2 as m3_2
                m3_2.a.b() as Boolean
            }

            21 -> {
                B_2.a
                M2_2.c.get() as O2_2
                O2_2.r0.b() as String?
            }

            22 -> {
                B_2.a
                M2_2.c.get() as O2_2
                (O2_2.M.b() as Long).toInt()
            }

            23 -> {
                B_2.a
                M2_2.c.get() as O2_2
                O2_2.h.b() as Long
            }

            24 -> {
                B_2.a
                M2_2.c.get() as O2_2
                O2_2.k.b() as Long
            }

            25 -> {
                B_2.a
                z3_2.c.get() as B3_2
                (B3_2.d.b() as Long).toInt()
            }

            26 -> {
                B_2.a
                M2_2.c.get() as O2_2
                (O2_2.n.b() as Long).toInt()
            }

            else -> {
                B_2.a
                M2_2.c.get() as O2_2
                O2_2.W.b() as Long
            }
        }
    }
}
