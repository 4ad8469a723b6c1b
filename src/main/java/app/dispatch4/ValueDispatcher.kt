/*
 * Wraps one value together with an integer kind, and serves many unrelated callback interfaces
 * from that single pair. The secondary constructors build the value: from the kind alone through
 * createValue, or from a list, audio attributes, a long array or an animation timeline, each with
 * a fixed kind. accept and apply switch on kind to decide how to cast both value and input before
 * forwarding to view models, repositories or LiveData. Every other member casts value to one
 * specific type whatever the kind, so a caller must pair each kind with the value type its
 * callbacks expect, or a ClassCastException surfaces at the first call.
 */
package app.dispatch4

import V0.w
import androidx.media3.common.util.Util
import android.app.Activity
import android.content.Context
import android.content.pm.PackageInfo
import android.media.AudioAttributes
import android.os.BadParcelableException
import android.os.Build
import android.os.Handler
import android.os.NetworkOnMainThreadException
import android.os.RemoteException
import android.view.View
import androidx.collection.I_2
import androidx.compose.animation.core.A_2
import androidx.compose.animation.core.m_2
import androidx.compose.animation.core.n_2
import androidx.compose.animation.core.y_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.p
import androidx.lifecycle.MutableLiveData
import assessment.AssessmentCallbacks
import app.assessment.models.AssessmentQuestionViewModel
import co.zenrivel.zenrivel.App
import co.zenrivel.zenrivel.ixvetor.IxveTorRepository
import co.zenrivel.zenrivel.ixvetor.IxveTorViewModel
import co.zenrivel.zenrivel.ixvetor.ConversationData
import co.zenrivel.zenrivel.ixvetor.recording.IxveTorRecordingFragment
import co.zenrivel.zenrivel.ixvetor.recording.IxveTorRecordingViewModel
import co.zenrivel.zenrivel.ixvetor.recording.RecordingPermissionGranted
import co.zenrivel.zenrivel.analytics.events.LoggedInWithGoogle
import co.zenrivel.zenrivel.assessments.micro.MicroAssessmentViewModel
import co.zenrivel.zenrivel.coaching.plan.group.details.coachingcircle.CoachingCircleDetailsViewModel
import co.zenrivel.zenrivel.coaching.plan.group.details.coachingcircle.LaunchGroupChat
import co.zenrivel.zenrivel.login.LoginSuccess
import co.zenrivel.zenrivel.login.LoginViewModel
import co.zenrivel.zenrivel.models.Conversation
import co.zenrivel.zenrivel.models.User
import co.zenrivel.zenrivel.network.data.responses.GetUserResponse
import co.zenrivel.zenrivel.network.data.responses.OnboardingFlowResponse
import co.zenrivel.zenrivel.repositories.UserRepository
import co.zenrivel.zenrivel.response.ResponseErrors
import co.zenrivel.zenrivel.response.Response
import co.zenrivel.zenrivel.response.ResponseHandle
import co.zenrivel.zenrivel.sessions.details.SessionDetailsCallbacks
import co.zenrivel.zenrivel.sessions.details.SessionDetailsViewModel
import co.zenrivel.zenrivel.ui.activities.ReportDetailsFragment
import co.zenrivel.zenrivel.ui.mvvm.PageableViewModel
import co.zenrivel.zenrivel.utils.AppExtensions
import co.zenrivel.zenrivel.utils.DataWrapper
import co.zenrivel.zenrivel.views.widgets.WidgetListener
import co.zenrivel.zenrivel.views.widgets.toolbar.BuToolbar
import com.google.android.gms.internal.measurement.W_2
import com.google.android.gms.internal.measurement.j0_2
import com.google.android.gms.internal.mlkit_vision_common.j_2
import com.google.android.gms.internal.mlkit_vision_common.l2_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.AppGlobals
import com.google.android.gms.internal.mlkit_vision_face_bundled.u6
import com.google.android.gms.tasks.Task
import com.google.common.reflect.v_2
import com.google.firebase.remoteconfig.h_2
import app.contact.ContactPreferenceViewModel
import app.contact.PreferenceSaveFailure
import app.bridge.DispatchAdapter
import java.lang.reflect.Proxy
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import listeners.ListenerDispatcher
import app.network.serialization.AuthToken
import session.SessionData
import analytics.Analytics2
import tracking.AnalyticsTracker

/**
 * value and kind never change after construction; a wrong pairing is not detected here but only
 * when a callback casts value.
 */
class ValueDispatcher(
    @JvmField val value: Any?,
    @JvmField val kind: Int,
) : ga.g_2<Any?>, com.google.android.gms.tasks.Continuation<Any?, Any?>, WidgetListener, P6.b_2, androidx.viewbinding.ViewBinding, n_2, ga.i_2<Any?, Any?>, v3.PermissionCallback {

    companion object {
        /**
         * Volatile makes a write from one thread visible to reads on others; nothing in this class
         * assigns it.
         */
        @Volatile
        @JvmField
        var instance: ValueDispatcher? = null

        /**
         * Maps a kind to a fresh starting value. Unlisted kinds get an empty HashSet, which
         * addListener depends on. Kind 5 gives a HashMap with initial capacity 3 (the map j writes
         * to), and kind 25 gives mutableMapOf, a LinkedHashMap, so both destroyAll and b can read
         * it.
         */
        private fun createValue(kind: Int): Any? {
            return when (kind) {
                11 -> {
                    // Kind 11 returns the remote-config object itself, not the holder; the holder
                    // only feeds the command handed to j_2.c together with remoteConfig.b.
                    val remoteConfig = (com.google.firebase.g_2.c().b(h_2::class.java) as h_2).a()
                    val objectRef = androidx.compose.foundation.lazy.layout.a_2()
                    objectRef.a = x8.RemoteConfigDefaults.values
                    // The second holder takes the same defaults reference as the first, so both
                    // point at one values object.
                    val ref2 = androidx.compose.foundation.lazy.layout.a_2()
                    ref2.a = objectRef.a
                    val command = androidx.work.impl.y_2(2, remoteConfig, ref2)
                    j_2.c(remoteConfig.b, command)
                    remoteConfig
                }
                14 -> {
                    // Kind 14 wraps a 16-slot array of nulls with a count of 0: room for 16
                    // entries, none present.
                    val items = arrayOfNulls<androidx.compose.foundation.lazy.layout.i_2>(16)
                    androidx.compose.runtime.collection.e_2(items, 0)
                }
                5 -> HashMap<Any, Any>(3)
                25 -> mutableMapOf<Any?, Any?>()
                else -> HashSet<Any?>()
            }
        }

        /**
         * Uses fixed media settings only; the media3 attributes given to the matching constructor
         * are never read.
         */
        private fun buildAudioAttributes(): AudioAttributes {
            val builder = AudioAttributes.Builder()
            // No flags are set.
            val contentType = builder.setContentType(AudioAttributes.CONTENT_TYPE_UNKNOWN).setFlags(0).setUsage(AudioAttributes.USAGE_MEDIA)
            // The extra builder calls run only when Util.SDK_INT reaches 29 and 32 respectively.
            if (Util.SDK_INT >= Build.VERSION_CODES.Q) {
                p.o(contentType)
            }
            if (Util.SDK_INT >= Build.VERSION_CODES.S_V2) {
                androidx.core.view.accessibility.a_2.d(contentType)
            }
            return contentType.build()
        }

        /**
         * A null input yields an empty I_2 built with 16; otherwise the values are appended at
         * position list.b.
         */
        private fun createLongList(input: LongArray?): I_2 {
            if (input == null) {
                return I_2(16)
            }

            // Copying first means later writes to the caller's array do not reach the list.
            val copy = input.copyOf()
            val list = I_2(copy.size)
            val size = list.b
            if (0 > size) {
                P.IndexChecks.throwIndexOutOfBoundsException("")
            }
            if (copy.isNotEmpty()) {
                val start = size + copy.size
                // Growth goes to the larger of the needed size and 1.5 times the current length:
                // with a backing length of 4 and start 10 the new length is 10, with length 8 and
                // start 10 it is 12.
                if (list.a.size < start) {
                    val resized = list.a.copyOf(maxOf(start, list.a.size * 3 / 2))
                    list.a = resized
                }
                val backing = list.a
                // Shifts any elements at or after size right by copy.size, so the inserted block
                // does not overwrite them.
                if (size != list.b) {
                    backing.copyInto(backing, size + copy.size, size, list.b)
                }
                copy.copyInto(backing, size, 0, copy.size)
                // The count grows only after the values are in place.
                list.b += copy.size
            }
            return list
        }

        /**
         * Builds one A_2 per timeline entry, for indexes 0 through timeline.b() - 1, all sharing n
         * and s; get(index) reads from this array.
         */
        private fun createAnimationArray(n: Float, s: Float, timeline: m_2): Array<A_2> {
            return Array(timeline.b()) { index ->
                A_2(n, s, timeline.a(index))
            }
        }
    }

    /**
     * The kind picks both the initial value from createValue and the later branch in accept and
     * apply.
     */
    constructor(kind: Int) : this(createValue(kind), kind)

    /** Adds [listener] to the set a dispatcher built from its kind alone holds. */
    fun addListener(listener: Any) {
        (value as HashSet<Any?>).add(listener)
    }

    /**
     * Keeps the list itself under kind 3; then copies it whenever it runs.
     */
    constructor(input: List<*>) : this(input, 3)

    /**
     * Kind 17's value comes from buildAudioAttributes.
     */
    constructor(input: androidx.media3.common.AudioAttributes) : this(buildAudioAttributes(), 17)

    /**
     * Kind 15 holds the long list.
     */
    constructor(input: LongArray?) : this(createLongList(input), 15)

    /**
     * Kind 13 holds the animation array that get(index) indexes.
     */
    constructor(n: Float, s: Float, timeline: m_2) : this(createAnimationArray(n, s, timeline), 13)

    /** Kind 25's value: the response managers cached by url. */
    @Suppress("UNCHECKED_CAST")
    val map: MutableMap<Any?, Any?> get() = value as MutableMap<Any?, Any?>

    /** Destroys every cached response manager and empties the cache (kind 25). */
    fun destroyAll() {
        // The safe cast skips entries that are not response handles, so clear drops them without
        // destroy; handles are destroyed before their references are removed.
        map.values.forEach { (it as? co.zenrivel.zenrivel.response.ResponseHandle<*>)?.destroy() }
        map.clear()
    }

    /**
     * Returns the raw value, whatever its kind.
     */
    override fun get(): Any? {
        return value
    }

    /**
     * Valid only for kind 13; an index outside the array throws ArrayIndexOutOfBoundsException.
     */
    override fun get(index: Int): y_2 {
        return (value as Array<A_2>)[index]
    }

    /**
     * Intentionally does nothing.
     */
    override fun a() {}

    /**
     * Each kind expects its own result type. For example, kind 22 with a Conversation clears the
     * loading flag and then emits a LaunchGroupChat event for it.
     */
    override fun accept(result: Any?) {
        when (kind) {
            21 -> {
                val err = result as Throwable
                val self = value as MicroAssessmentViewModel
                // The tag carries the assessment type, so failures of different assessment types
                // are reported under different tags.
                l2_2.b(self.errorReporter, "MicroAssessmentLoadFailure:${self.assessmentType}", err, 4)
            }
            4 -> {
                val err = result as Throwable
                val self = value as AssessmentQuestionViewModel
                // The error handler receives two callbacks bound to the same view model, built
                // with 3 and 4.
                self.errorHandler.handleError(
                    self,
                    "MpNativeAssessmentLoad:${self.assessmentId}",
                    err,
                    AssessmentCallbacks(self, 3),
                    AssessmentCallbacks(self, 4),
                )
            }
            22 -> {
                val conversation = result as Conversation
                val self = value as CoachingCircleDetailsViewModel
                // The loading flag is cleared before the chat launch event is emitted.
                self.isLoading.setValue(false)
                self.refreshEvents.setValue(LaunchGroupChat(conversation))
            }
            28 -> {
                val items = result as List<*>
                val self = value as PageableViewModel
                // Replaces the items reference rather than merging into it.
                self.items = items
            }
            24 -> {
                val profile = result as GetUserResponse
                val self = value as UserRepository
                // Only the user inside the response is stored; the rest is dropped.
                self.userResource.put(profile.user)
            }
            26 -> {
                val err = result as Throwable
                val self = value as SessionDetailsViewModel
                ResponseErrors.handle(
                    self.errorHandler,
                    self,
                    "RescheduleAppointmentError",
                    err,
                    SessionDetailsCallbacks(self, 4),
                    8,
                )
            }
            2 -> {
                val err = result as Throwable
                val self = value as ContactPreferenceViewModel
                // The failure event is emitted before the error is reported.
                self.actionEvents.setValue(PreferenceSaveFailure)
                l2_2.b(self.contactStore, "SavePreference", err, 4)
            }
            23 -> {
                val creds = result as AuthToken
                val self = value as LoginViewModel
                // The token is stored with the default cluster configuration before the auth
                // state, analytics event and login event fire.
                self.authenticationService.storeToken(creds, self.clusterConfigurationService.getDefaultClusterConfig())
                self.authState.setValue(true)
                val loggedInEvent = LoggedInWithGoogle()
                Analytics2.track(self.analytics, loggedInEvent)
                self.loginEvents.setValue(LoginSuccess)
            }
            else -> {
                // The cast still rejects anything that is not a Response, even though the
                // result is otherwise unused. A null value makes this a no-op.
                result as Response
                // A nullable cast, so a null value makes the safe call skip setValue.
                val self = value as MutableLiveData<Boolean>?
                self?.setValue(false)
            }
        }
    }

    /**
     * Returns a different result type per kind: a combined observable for 19, the input unchanged
     * for 28, a response mapping for 29 and a wrapped pair otherwise.
     */
    override fun apply(input: Any?): Any? {
        return when (kind) {
            19 -> {
                val u = input as ConversationData
                val self = value as IxveTorViewModel
                self.conversation = u.conversation
                // postValue may be called off the main thread; the !! throws if the conversation
                // from the data is null.
                self.state2.postValue(self.conversation!!.member.name)
                val user: User = u.user
                val section = IxveTorRepository.Section.INBOX
                val repo = self.repository
                // Inbox and history state are built from the same conversation and user and differ
                // only in section.
                self.inboxState = repo.createViewModel(self.conversation!!, section, user)
                self.historyState = repo.createViewModel(self.conversation!!, IxveTorRepository.Section.HISTORY, user)
                // The combined history and inbox observable, joined through DispatchAdapter(u,
                // 21), is the value apply returns for kind 19.
                io.reactivex.rxjava3.core.o_2.b(
                    self.historyState!!.dataObservable,
                    self.inboxState!!.dataObservable,
                    DispatchAdapter(u, 21),
                )
            }
            // A paged list's items: kept on the view model (as accept does) and passed on to the list.
            28 -> input.also { accept(it) }
            // The coach's loaded Rx response as the coach screens read it: a failure, or a success with its payload.
            29 -> if (input is co.zenrivel.zenrivel.response.ErrorResponse2) {
                // An ErrorResponse2 keeps its type and throwable; any other input must be a
                // Response, or the cast throws.
                co.zenrivel.zenrivel.response.ObsFailureResponse<Any>(input.type, input.throwable)
            } else {
                co.zenrivel.zenrivel.response.ObsSuccessResponse((input as Response).payload)
            }
            else -> {
                val response = input as OnboardingFlowResponse
                val self = value as SessionData
                // Pairs the session with the response's onboarding flows inside a DataWrapper.
                DataWrapper(Pair(self, response.onboardingFlows))
            }
        }
    }

    /**
     * Like destroyAll, but each entry is cast to ResponseHandle as it is read, so a non-handle
     * entry throws instead of being skipped. Kind 25's map is a LinkedHashMap, so it satisfies
     * this cast.
     */
    fun b() {
        @Suppress("UNCHECKED_CAST")
        val cache = value as LinkedHashMap<Any?, ResponseHandle<*>>
        cache.values.forEach { result ->
            result.destroy()
        }
        cache.clear()
    }

    // Registers a proxied java.util.function.Consumer as the window layout listener of the given component.
    fun c(
        executor: Any,
        consumerType: kotlin.jvm.internal.c_2,
        activity: Activity,
        onEvent: (Any?) -> Any?,
    ): androidx.window.core.e_2 {
        // The reflective add call takes the activity and the proxy in that order.
        val args = arrayOfNulls<Any>(2)
        args[0] = activity
        val handler = androidx.window.core.d_2(consumerType, onEvent)
        // The proxy implements Consumer loaded through value's class loader, with d_2 built from
        // consumerType and onEvent as its invocation handler.
        val proxy = Proxy.newProxyInstance(
            value as ClassLoader,
            arrayOf(l()),
            handler,
        )
        args[1] = proxy
        // The method is found by name at runtime; an executor without it throws
        // NoSuchMethodException.
        executor.javaClass.getMethod("addWindowLayoutInfoListener", Activity::class.java, l()).invoke(executor, *args)
        // The remove method and the same proxy go into the returned e_2, which is what later
        // unregistering needs.
        val item = executor.javaClass.getMethod("removeWindowLayoutInfoListener", l())
        return androidx.window.core.e_2(item, executor, proxy)
    }

    fun d(): String {
        val packageInfo: PackageInfo
        val context = App.appContext
        val packageManager = AppGlobals.context().packageManager
        // Below API 33 the int-flags overload is used; from 33 on, PackageInfoFlags is passed
        // instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            packageInfo = packageManager.getPackageInfo(AppGlobals.context().packageName, 0)
        } else {
            packageInfo = packageManager.getPackageInfo(
                AppGlobals.context().packageName,
                android.content.pm.PackageManager.PackageInfoFlags.of(0),
            )
        }
        // Placeholder version when the package reports none.
        return packageInfo.versionName ?: "9.9.9"
    }

    override fun e(tag: String) {}

    /**
     * Ignores the task and hands j_2.e a snapshot, so later changes to the held list do not affect
     * it.
     */
    override fun then(input: Task<Any?>): Any? {
        val copy = ArrayList<Any?>()
        @Suppress("UNCHECKED_CAST")
        val source = value as List<Any?>
        copy.addAll(source)
        return j_2.e(copy)
    }

    override fun g(tag: String, prevFs: String, newFs: String) {}

    override fun getRoot(): View {
        return value as ConstraintLayout
    }

    fun h(e: Exception) {
        // The error is logged before it is forwarded.
        Q0.a_2.o("Audio sink error", e)
        val mediaCodecAudioRenderer = value as w
        val handler = mediaCodecAudioRenderer.J1.c as Handler?
        if (handler != null) {
            // Without a handler on J1 the error is only logged and not posted.
            handler.post(V0.g_2(mediaCodecAudioRenderer.J1, e, 4))
        }
    }

    /**
     * Registers a listener at most once and tries a direct registration, falling back to self.b
     * when that fails.
     */
    fun i(listener: P7.b_2) {
        val self = value as j0_2
        val interceptors = self.d
        // A listener that is already registered is ignored.
        val interceptor = synchronized(interceptors) {
            for (idx in 0 until interceptors.size) {
                if (listener == (interceptors[idx] as android.util.Pair<*, *>).first) {
                    return
                }
            }
            // The listener is wrapped in g0_2 and stored as a pair, so later lookups compare
            // against pair.first.
            com.google.android.gms.internal.measurement.g0_2(listener).also {
                interceptors.add(android.util.Pair(listener, it))
            }
        }

        var registered = false
        // registered becomes true only when g is non-null and the call completes; each listed
        // exception is swallowed and leads to the fallback.
        try {
            if (self.g != null) {
                self.g.registerOnMeasurementEventListener(interceptor)
                registered = true
            }
        } catch (e: SecurityException) {
        } catch (e: RemoteException) {
        } catch (e: IllegalArgumentException) {
        } catch (e: UnsupportedOperationException) {
        } catch (e: NetworkOnMainThreadException) {
        } catch (e: NullPointerException) {
        } catch (e: BadParcelableException) {
        } catch (e: IllegalStateException) {
        }

        if (!registered) {
            // The fallback receives the same wrapper that was stored in the list.
            self.b(W_2(self, interceptor, 5))
        }
    }

    /**
     * A second call with the same class replaces the earlier factory.
     */
    fun j(clazz: Class<*>, interceptor: io.noties.markwon.SpanFactory) {
        @Suppress("UNCHECKED_CAST")
        val cache = value as HashMap<Class<*>, io.noties.markwon.SpanFactory>
        cache[clazz] = interceptor
    }

    override fun k() {}

    /**
     * Throws ClassNotFoundException if value's class loader cannot supply Consumer.
     */
    @Throws(ClassNotFoundException::class)
    fun l(): Class<*> {
        val classLoader = value as ClassLoader
        return classLoader.loadClass("java.util.function.Consumer")
    }

    override fun m(tag: String, prevFs: String) {}

    /**
     * Signals granted recording permission through the fragment's view model.
     */
    override fun n() {
        val self = value as IxveTorRecordingFragment
        (self.model as IxveTorRecordingViewModel).navigationEvent.setValue(RecordingPermissionGranted)
    }

    override fun o(title: String) {
        val self = value as ReportDetailsFragment
        // The toolbar is configured only while the title LiveData is unset and the new title is
        // not blank.
        if (self.title.value == null && !title.isBlank()) {
            ((self.binding!!.e as v_2).d as BuToolbar).configureDefaults(
                AppExtensions.getBaseActivity(self),
                true,
                false,
                title,
                ListenerDispatcher(self, 1),
            )
        }
    }

    /**
     * Reports false for every tag.
     */
    override fun p(tag: String): Boolean {
        return false
    }

    override fun q(tag: String): Boolean {
        // The tag is passed to u6.a before false is returned.
        u6.a(tag)
        return false
    }

    /**
     * requireContext throws IllegalStateException if the fragment is not attached.
     */
    override fun s(): Context {
        val self = value as IxveTorRecordingFragment
        return self.requireContext()
    }
}
