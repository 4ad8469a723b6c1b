/*
 * Serves many unrelated roles in one class: the integer b, fixed by the constructor, selects the
 * behaviour, and the three untyped slots c, d and e hold that role's collaborators, cast back to
 * concrete types where they are used. The roles include a Java type variable (kind 0, with its own
 * equals, hashCode and toString), view bindings read through getRoot (kinds 8 to 15, some built by
 * the companion factories), RxJava consumers for API responses and load errors, pager snapping
 * calculations, an HTTPS GET request built from a URL, a query map and headers, and a media
 * extractor holder that sniffs streams. Each method casts c, d and e to the types its own
 * constructor stored, so it must only be called on an object built for that role.
 */
package com.google.common.reflect

import actions.LoaderAction
import android.content.Context
import android.media.AudioTrack
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.camera.core.HashSteps
import androidx.collection.S_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.exoplayer.source.UnrecognizedInputFormatException
import audio.CapabilitiesReceiver
import audio.RoutingChangeListener
import backend.LogBatch
import binding.BoundViews
import client.TelemetryClient
import co.zenrivel.zenrivel.models.User
import co.zenrivel.zenrivel.repositories.TextJoiner
import co.zenrivel.zenrivel.response.ApiErrorResponse
import co.zenrivel.zenrivel.response.ApiResponse
import co.zenrivel.zenrivel.response.ErrorReceiver
import co.zenrivel.zenrivel.response.RoomDataLoader
import co.zenrivel.zenrivel.ui.mvvm.RetryHandler
import co.zenrivel.zenrivel.utils.ErrorHandling
import co.zenrivel.zenrivel.utils.ErrorPresentation
import co.zenrivel.zenrivel.utils.TrackableCoilUrl as ImageSource
import co.zenrivel.zenrivel.utils.data.PageableDataSource
import co.zenrivel.zenrivel.utils.data.PageableDataState
import co.zenrivel.zenrivel.utils.data.PageableDataLoader
import co.zenrivel.zenrivel.utils.data.PageableDataStatus
import co.zenrivel.zenrivel.views.widgets.IconButton
import co.zenrivel.zenrivel.views.widgets.ImageTextView
import co.zenrivel.zenrivel.views.widgets.NotificationView
import co.zenrivel.zenrivel.views.widgets.buttons.RoundedButton
import co.zenrivel.zenrivel.views.widgets.toolbar.BuToolbar
import app.ralrivel.ShowCoachAvatarUrl as AvatarImage
import app.ralrivel.ShowRalriVel as BioText
import app.ralrivel.RalriVelData as CoachDetails
import app.ralrivel.CoachInfoViewModel
import app.ralrivel.CoachName as CoachNameState
import app.ralrivel.ShowCoachEndorsementState as EndorsementState
import app.ralrivel.ShowCoachEndorsement as EndorsementText
import app.ralrivel.ShowCoachHighlights as ExperienceHighlightText
import app.ralrivel.ShowCoachAvatarNone as NoAvatar
import app.ralrivel.ShowRalriVelNone as NoBio
import app.ralrivel.ShowCoachEndorsementNone as NoEndorsement
import app.ralrivel.ShowCoachHighlightsNone as NoExperienceHighlight
import app.ralrivel.ShowCoachOutlookNone as NoOutlook
import app.ralrivel.ShowCoachOutlookState as OutlookState
import app.ralrivel.ShowCoachOutlook as OutlookText
import com.google.android.gms.internal.mlkit_vision_common.J2_2
import com.google.android.gms.internal.mlkit_vision_face.F4_2
import com.google.android.gms.internal.mlkit_vision_face.K2_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.t4
import com.google.android.gms.measurement.internal.k0_2
import com.google.android.gms.tasks.Task
import com.google.android.material.card.MaterialCardView
import com.google.common.collect.ImmutableList
import com.google.common.collect.Y1_2
import com.lb.auto_fit_textview.AutoResizeTextView
import config.SchedulerConfigProvider
import consumers.LoaderConsumer
import app.contact.FaceTimeMethod
import app.contact.ContactPreferenceValue
import app.contact.ContactPreference
import app.contact.ContactPreferenceViewModel
import app.contact.PlatformMethod
import app.contact.PhoneMethod
import app.contact.TeamsMethod
import app.contact.WebexMethod
import app.contact.ZoomMethod
import datasource.ByteReader
import de.hdodenhof.circleimageview.CircleImageView
import encoders.EncoderRegistry
import encoding.ValueEncoder
import eventstore.EventStoreProvider
import executor.BackgroundExecutor
import extractor.ExtractorFactory
import extractor.MediaExtractor
import extractor.SampleOutput
import extractor.SeekTable
import extractor.StreamInput
import extractor.TrackOutputProvider
import factories.UploaderProvider
import functions.ItemConsumer
import app.home.HomeViewModel
import inject.InstanceProvider
import instances.InstanceHolder
import io.reactivex.rxjava3.internal.operators.flowable.FlowableInternalHelper
import io.reactivex.rxjava3.internal.operators.flowable.z_2
import io.reactivex.rxjava3.internal.subscribers.LambdaSubscriber
import java.io.BufferedReader
import java.io.EOFException
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Reader
import java.io.UnsupportedEncodingException
import java.lang.reflect.GenericDeclaration
import java.lang.reflect.Proxy
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.net.URL
import java.net.URLEncoder
import java.util.Arrays
import java.util.Objects
import java.util.WeakHashMap
import java.util.concurrent.Future
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.atomic.AtomicLong
import javax.net.ssl.HttpsURLConnection
import jobs.WorkScheduler
import listeners.TaskCompleteListener
import logging.SdkLogger
import network.HttpResponse
import persistence.EventRepository
import precondition.PreconditionFailures
import providers.SchedulerProvider
import runtime.EventJobScheduler
import runtime.EventUploader
import runtime.SchedulerSettings
import runtime.StoreInitializer
import source.MediaPeriodOutput
import subtitle.SubtitleParserFactory
import subtitle.SubtitleTrackOutput
import tasks.TaskTracker
import telemetry.MethodCall
import telemetry.TelemetryOptions
import telemetry.TelemetryRecord
import time.TimeSource
import transport.TransportEngine
import util.StateChecks

open class v_2 : ItemConsumer, TrackOutputProvider, InstanceProvider, BoundViews, androidx.compose.foundation.gestures.snapping.e_2, androidx.compose.runtime.saveable.e_2, EncoderRegistry, TaskCompleteListener {

    /**
     * Role selector, set once by every constructor; accept, equals, hashCode, toString, get and
     * getRoot branch on it.
     */
    @JvmField
    val b: Int

    /**
     * First role slot, for example the pager state for snapping, the parent track output, the type
     * variable's generic declaration or a binding's root view.
     */
    @JvmField
    var c: Any? = null

    /**
     * Second role slot; for kind 21 it stays null until o picks an extractor, and that null is
     * what makes o sniff.
     */
    @JvmField
    var d: Any? = null

    /**
     * Third role slot; for kind 21 it holds the latest StreamInput from o, for kind 27 the time of
     * the last telemetry record, for kind 17 the request headers.
     */
    @JvmField
    var e: Any? = null

    /**
     * Stores the arguments in order c = first, d = second, e = third with no checks; the binding
     * factories and the accept kinds 1, 5, 22, 23 and the pageable-error case rely on this layout.
     */
    constructor(first: Any?, kind: Int, second: Any?, third: Any?) {
        this.b = kind
        this.c = first
        this.d = second
        this.e = third
    }

    /**
     * Kind 27: e starts at -1, which s reads as "nothing logged yet", so the first call to s
     * always sends a record.
     */
    constructor(context: Context, service: k0_2) {
        this.b = 27
        this.e = AtomicLong(-1L)
        val options = TelemetryOptions("measurement:api")
        this.d = TelemetryClient(context, null, TelemetryClient.CLIENT_API, options, com.google.android.gms.common.api.d_2.c)
        this.c = service
    }

    /**
     * Kind 25: r later hands writes to the executor in d, with the logger in e, and passes this
     * object to the task it builds.
     */
    constructor(storage: com.datadog.android.core.internal.persistence.file.`single`.a_2, executor: BackgroundExecutor, internalLogger: SdkLogger) {
        this.b = 25
        this.c = storage
        this.d = executor
        this.e = internalLogger
    }

    /**
     * Kind 17: d is the base URL and c the query parameters, both read by h through g; e starts as
     * an empty header map that j fills and h sends.
     */
    constructor(url: String, queryParams: HashMap<*, *>) {
        this.b = 17
        this.d = url
        this.c = queryParams
        this.e = HashMap<Any?, Any?>()
    }

    /**
     * Kind 26 gets plain HashMaps for c and d, which registerEncoder needs; kind 28 leaves all
     * three slots null; every other kind passed here gets three weak-keyed maps.
     */
    constructor(kind: Int) {
        this.b = kind
        if (kind != 26) {
            if (kind == 28) {
                return
            }
            this.c = WeakHashMap<Any?, Any?>()
            this.d = WeakHashMap<Any?, Any?>()
            this.e = WeakHashMap<Any?, Any?>()
            return
        }
        this.c = HashMap<Any?, Any?>()
        this.d = HashMap<Any?, Any?>()
        this.e = com.google.android.gms.internal.mlkit_vision_common.g_2.c
    }

    /**
     * Kind 2: track wraps only type-3 outputs in a SubtitleTrackOutput using the factory in d, and
     * the SparseArray in e caches one wrapper per track id.
     */
    constructor(output: TrackOutputProvider, parserFactory: SubtitleParserFactory) {
        this.b = 2
        this.c = output
        this.d = parserFactory
        this.e = SparseArray<SubtitleTrackOutput?>()
    }

    /**
     * Kind 21: only the factory is set; o fills d with the chosen extractor and e with the current
     * input.
     */
    constructor(extractorFactory: ExtractorFactory) {
        this.b = 21
        this.c = extractorFactory
    }

    /**
     * Kind 19: p later removes valueProvider from the list stored under key in registry.
     */
    constructor(registry: S_2<*, *>, key: String, valueProvider: () -> Any?) {
        this.b = 19
        this.c = registry
        this.d = key
        this.e = valueProvider
    }

    /**
     * Kind 0: the bounds are copied into an ImmutableList, so later changes to the caller's array
     * do not alter this type variable or its equality.
     */
    constructor(genericDeclaration: GenericDeclaration, name: String, types: Array<Type>) {
        this.b = 0
        x_2.b(types, "bound for type variable")
        this.c = genericDeclaration
        this.d = name
        this.e = ImmutableList.copyOf(types)
    }

    /**
     * Kind 3: note that the API key goes to d and the request body to e, the reverse of the
     * parameter order.
     */
    constructor(url: URL, requestBody: LogBatch, apiKey: String) {
        this.b = 3
        this.c = url
        this.e = requestBody
        this.d = apiKey
    }

    /**
     * Kind 7: the routing listener is kept in e and registered on a Handler for the calling
     * thread's Looper; the !! throws if that thread has no Looper, so this must run on a looper
     * thread.
     */
    constructor(audioTrack: AudioTrack, capabilitiesReceiver: CapabilitiesReceiver) {
        this.b = 7
        this.c = audioTrack
        this.d = capabilitiesReceiver
        val listener = RoutingChangeListener(this)
        this.e = listener
        audioTrack.addOnRoutingChangedListener(listener, Handler(Looper.myLooper()!!))
    }

    /**
     * Putting the encoder into c and removing the same class from d means that, right after this
     * call, the class is mapped only in c; returning this allows chained registrations.
     */
    override fun registerEncoder(type: Class<*>, encoder: ValueEncoder): EncoderRegistry {
        (this.c as HashMap<Any?, Any?>).put(type, encoder)
        (this.d as HashMap<Any?, Any?>).remove(type)
        return this
    }

    /**
     * Receives one emitted value; kinds 1 and 5 expect an ApiResponse, kind 22 the loaded data,
     * and kind 23 and all remaining kinds a Throwable.
     */
    override fun accept(o1: Any) {
        when (this.b) {
            // Kind 1: c is the error receiver, d the view model used for error reporting, e the
            // contact preference view model that receives the result.
            1 -> {
                val response = o1 as ApiResponse
                val isError = response is ApiErrorResponse
                val presentation = ErrorPresentation.FULL_SCREEN
                val viewModel = this.d as ContactPreferenceViewModel
                val errorReceiver = this.c as ErrorReceiver
                if (isError) {
                    // An error response is reported full screen with its throwable, and nothing on
                    // the target view model changes, so loading stays as it was.
                    ErrorHandling.handleError(errorReceiver, viewModel, "ContactPreferenceLoadError", null, null, (response as ApiErrorResponse).throwable, presentation)
                } else {
                    val data = response.data
                    if (data != null) {
                        val user = data as User
                        // Builds six entries in a fixed order: platform (no value, flag false),
                        // then FaceTime, Webex, Zoom, phone and Teams, each carrying the user's
                        // matching field and flag true.
                        val preferences = ArrayList<ContactPreferenceValue>()
                        val none = PlatformMethod.PLATFORM
                        preferences.add(ContactPreferenceValue(none, null, false))
                        val appleId = FaceTimeMethod.FACETIME
                        preferences.add(ContactPreferenceValue(appleId, user.appleId, true))
                        val webex = WebexMethod.WEBEX
                        preferences.add(ContactPreferenceValue(webex, user.webexUrl, true))
                        val zoom = ZoomMethod.ZOOM
                        preferences.add(ContactPreferenceValue(zoom, user.zoomId, true))
                        val phone = PhoneMethod.PHONE
                        preferences.add(ContactPreferenceValue(phone, user.phone, true))
                        val teams = TeamsMethod.TEAMS
                        preferences.add(ContactPreferenceValue(teams, user.teamsUrl, true))
                        val target = this.e as ContactPreferenceViewModel
                        target.allContactPreferences = preferences
                        // The search order differs from the list order, but each method has its
                        // own dtoName, so the first match is the only match; the !! below throws
                        // if the user has no preferred method at all.
                        val methods = listOf<ContactPreference>(webex, zoom, phone, appleId, teams, none)
                        val preferredContactMethod = user.preferredContactMethod!!
                        var preferredMethod: ContactPreference? = null
                        for (method in methods) {
                            if (method.dtoName == preferredContactMethod) {
                                preferredMethod = method
                                break
                            }
                        }
                        // A stored key that matches no known method selects the platform method.
                        val selectedMethod = preferredMethod ?: PlatformMethod.PLATFORM
                        // Looks up the list entry whose method has the selected dtoName; since
                        // preferences and methods come from the same six constants, the lookup
                        // finds an entry and the !! does not fire.
                        var selected: ContactPreferenceValue? = null
                        for (preference in preferences) {
                            if (preference.contactPreference.dtoName == selectedMethod.dtoName) {
                                selected = preference
                                break
                            }
                        }
                        target.currentlySelectedPreference = selected!!
                        // The selection is stored before updateSelectionState runs, so that call
                        // sees the new choice.
                        target.updateSelectionState()
                        val otherPreferences = target.preferenceList
                        val allPreferences = target.allContactPreferences
                        // Collects every entry except the selected one, in list order; for
                        // example, if Zoom is selected, remaining holds platform, FaceTime, Webex,
                        // phone and Teams.
                        val remaining = ArrayList<ContactPreferenceValue>()
                        for (preference in allPreferences) {
                            val current = target.currentlySelectedPreference
                            if (preference.contactPreference.dtoName != current.contactPreference.dtoName) {
                                remaining.add(preference)
                            }
                        }
                        otherPreferences.setValue(remaining)
                        // Loading is cleared only on this success path; both error paths leave it
                        // unchanged.
                        target.loading.setValue(false)
                        return
                    }
                    // A non-error response without data is treated as a load error with no
                    // throwable.
                    ErrorHandling.handleError(errorReceiver, viewModel, "ContactPreferenceLoadError", null, null, null, presentation)
                }
                return
            }
            // Kind 5: same slot layout as kind 1, but with coach info view models; the result
            // fills several state holders on the target.
            5 -> {
                val response = o1 as ApiResponse
                val isError = response is ApiErrorResponse
                val presentation = ErrorPresentation.FULL_SCREEN
                val viewModel = this.d as CoachInfoViewModel
                val errorReceiver = this.c as ErrorReceiver
                if (isError) {
                    ErrorHandling.handleError(errorReceiver, viewModel, "CoachInfoLoadError", null, null, (response as ApiErrorResponse).throwable, presentation)
                } else {
                    val data = response.data
                    if (data == null) {
                        ErrorHandling.handleError(errorReceiver, viewModel, "CoachInfoLoadError", null, null, null, presentation)
                    } else {
                        val details = data as CoachDetails
                        val target = this.e as CoachInfoViewModel
                        // The raw details are stored on the target and loading is cleared before
                        // the individual states are published.
                        target.router = details
                        target.loading.setValue(false)
                        val coachName = target.coachName
                        val coach = details.coach
                        // Both name parts are force-unwrapped, so a coach without a first name or
                        // name throws here after loading was already cleared.
                        val firstName = coach.firstName!!
                        val name = coach.name!!
                        coachName.setValue(CoachNameState(firstName, name))
                        val experienceHighlightState = target.experienceHighlight
                        val profile = details.coachProfile
                        val experienceHighlight = profile.experienceHighlight
                        // The highlight is shown whenever it is non-null, even when blank, unlike
                        // bio, outlook and endorsement, which also reject blank text.
                        experienceHighlightState.setValue(if (experienceHighlight != null) ExperienceHighlightText(experienceHighlight) else NoExperienceHighlight)
                        val bioState = target.bio
                        val bio = profile.bio
                        bioState.setValue(if (bio != null && !bio.isBlank()) BioText(bio) else NoBio)
                        val avatarState = target.avatar
                        // Any missing link on the way to the 320-pixel square avatar yields
                        // NoAvatar; otherwise the image source is tagged with "coach-id:" followed
                        // by the coach id.
                        val href = coach.avatar?.links?.square320?.href
                        val avatar = if (href != null) AvatarImage(ImageSource(href, null, "coach-id:" + coach.id)) else NoAvatar
                        avatarState.setValue(avatar)
                        val canSchedule = target.canSchedule
                        val args = target.args
                        // Scheduling permission comes from the screen arguments, not from the
                        // loaded details.
                        canSchedule.setValue(args.canSchedule)
                        val outlookState = target.outlook
                        var outlook: OutlookState = NoOutlook
                        // Outlook and endorsement stay in their "none" states unless
                        // args.showAdditionalInfo is set, whatever the profile contains.
                        if (args.showAdditionalInfo) {
                            val outlookText = profile.outlook
                            if (outlookText != null && !outlookText.isBlank()) {
                                outlook = OutlookText(outlookText)
                            }
                        }
                        outlookState.setValue(outlook)
                        val endorsementState = target.endorsement
                        var endorsement: EndorsementState = NoEndorsement
                        if (args.showAdditionalInfo) {
                            val endorsementText = profile.endorsement
                            if (endorsementText != null && !endorsementText.isBlank()) {
                                endorsement = EndorsementText(endorsementText)
                            }
                        }
                        endorsementState.setValue(endorsement)
                    }
                }
                return
            }
            // Kind 22: c is the loader, d a subject completed once the data is delivered, e an
            // extra value passed with the data to onDataLoaded.
            22 -> {
                val loader = this.c as RoomDataLoader
                loader.onDataLoaded.invoke(LoaderAction(loader, 5, this.e, o1))
                (this.d as io.reactivex.rxjava3.subjects.CompletableSubject).onComplete()
                // The query is connected only on the first successful load; later loads find
                // roomSubscription set and skip this block.
                if (loader.roomSubscription == null) {
                    loader.log("First load, connecting to Room query function")
                    val flowable = loader.roomQuery.invoke() as io.reactivex.rxjava3.core.Flowable<Any>
                    val scheduler = loader.scheduler
                    Objects.requireNonNull(scheduler, "scheduler is null")
                    val observed = z_2(flowable, scheduler).b(scheduler)
                    // The subscriber forwards each value to a LoaderConsumer of kind 21 and
                    // requests an unbounded number of items, with the library's default handler
                    // for errors and no action on completion.
                    val subscriber = LambdaSubscriber<Any>(
                        LoaderConsumer(loader, 21),
                        io.reactivex.rxjava3.internal.functions.Functions.ON_ERROR_MISSING,
                        io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION,
                        FlowableInternalHelper.RequestMax.INSTANCE
                    )
                    observed.c(subscriber)
                    loader.roomSubscription = subscriber
                }
                // The loader's busy flag and pending request are cleared after delivery, whether
                // or not the query was connected on this call.
                loader.isLoading = false
                loader.pendingRequest = null
                loader.log("Successfully loaded data.")
                return
            }
            // Kind 23: home content errors are shown inline, with the retry handler from e so the
            // user can retry.
            23 -> {
                val error = o1 as Throwable
                val presentation = ErrorPresentation.INLINE
                val retryHandler = this.e as RetryHandler
                ErrorHandling.handleError(this.c as ErrorReceiver, this.d as HomeViewModel, "HomeContentLoad", null, retryHandler, error, presentation)
                return
            }
            else -> {
                // Any other kind is a pageable loader error: it publishes a status pairing the
                // state in d with the error, then completes the subject in e to signal that the
                // attempt ended.
                val error = o1 as Throwable
                val stateSubject = (this.c as PageableDataLoader<*>).stateSubject
                stateSubject.onNext(PageableDataStatus(this.d as PageableDataState, error))
                (this.e as io.reactivex.rxjava3.subjects.CompletableSubject).onComplete()
                return
            }
        }
    }

    /**
     * Computes the approach offset for a pager decay snap; pageSizeWithSpacing adds pagerState.m()
     * to the page size taken from pagerState.p, and a zero size returns 0 so the division below
     * cannot happen.
     */
    override fun c(velocity: Float, decayOffset: Float): Float {
        val pagerState = this.c as androidx.compose.foundation.pager.s
        val m = pagerState.m()
        val pageSizeWithSpacing = (pagerState.p.value as androidx.compose.foundation.pager.n_2).c + m
        if (pageSizeWithSpacing == 0) {
            return 0.0f
        }
        // When velocity is negative, currentPage is one above pagerState.e; otherwise it equals
        // pagerState.e.
        val currentPage = if (velocity < 0.0f) pagerState.e + 1 else pagerState.e
        // The division truncates toward zero; for example, a decayOffset of 950 with a 300-pixel
        // page-plus-spacing moves 3 pages, so from currentPage 2 the target is 5.
        val targetPage = (decayOffset / pageSizeWithSpacing).toInt() + currentPage
        val pageCount = pagerState.l()
        val clampedPage = K2_2.c(targetPage, 0, pageCount)
        pagerState.m()
        (pagerState.p.value as androidx.compose.foundation.pager.n_2).c
        val current = currentPage.toLong()
        val step = 1L
        // The neighbours are computed in Long and bounded to the range 0 to Int.MAX_VALUE, so
        // currentPage + 1 cannot overflow before conversion back to Int.
        val lowerPage = current - step
        val upperPage = current + step
        // Snap at most one page away from the current page.
        val distance = Math.abs(
            (K2_2.c(
                K2_2.c(
                    clampedPage,
                    (if (lowerPage < 0L) 0L else lowerPage).toInt(),
                    (if (upperPage > 2147483647L) 2147483647L else upperPage).toInt()
                ),
                0,
                pagerState.l()
            ) - currentPage) * pageSizeWithSpacing
        ) - pageSizeWithSpacing
        // Negative results become 0; for example, a difference of one page of 300 gives |300| -
        // 300 = 0 and no difference gives -300, and both yield 0.
        val offset = if (distance >= 0) distance else 0
        if (offset == 0) {
            return offset.toFloat()
        }
        // The nonzero offset takes the sign of the velocity.
        return Math.signum(velocity) * offset
    }

    /**
     * Collects, over the pages in pagerState.k().a, the closest snap distances on either side of
     * zero, then lets the function in d pick the final offset from the velocity and those two
     * bounds.
     */
    override fun e(velocity: Float): Float {
        val pagerState = this.c as androidx.compose.foundation.pager.s
        val snapPosition = pagerState.k().o
        val pages = pagerState.k().a
        val size = (pages as Collection<*>).size
        var lowerBound = Float.NEGATIVE_INFINITY
        var upperBound = Float.POSITIVE_INFINITY
        // Each page's distance is its offset minus the value snapPosition.b returns for the
        // current layout size, page size, paddings, page index and page count.
        for (index in 0 until size) {
            val page = (pages as List<*>)[index] as androidx.compose.foundation.pager.f_2
            val layoutSize = androidx.compose.foundation.pager.d_2.i(pagerState.k())
            val beforePadding = -pagerState.k().f
            val afterPadding = pagerState.k().d
            val pageSize = pagerState.k().b
            val pageOffset = page.m
            val pageCount = pagerState.l()
            val distance = pageOffset.toFloat() - snapPosition.b(layoutSize, pageSize, beforePadding, afterPadding, page.a, pageCount)
            // lowerBound keeps the largest non-positive distance and upperBound the smallest
            // non-negative one; for example, distances -120, 40 and 380 give -120 and 40.
            if (distance <= 0.0f && distance > lowerBound) {
                lowerBound = distance
            }
            if (distance >= 0.0f && distance < upperBound) {
                upperBound = distance
            }
        }
        // If pages lie on only one side, both bounds take that side's value; with no pages, both
        // stay infinite.
        if (lowerBound == Float.NEGATIVE_INFINITY) {
            lowerBound = upperBound
        }
        if (upperBound == Float.POSITIVE_INFINITY) {
            upperBound = lowerBound
        }
        // When pagerState.d() is false, upperBound becomes 0, and lowerBound also becomes 0 if
        // t4.b(pagerState, velocity) is true.
        if (!pagerState.d()) {
            if (t4.b(pagerState, velocity)) {
                lowerBound = 0.0f
                upperBound = 0.0f
            } else {
                upperBound = 0.0f
            }
        }
        // When pagerState.c() is false, lowerBound becomes 0, and upperBound also becomes 0 if
        // t4.b(pagerState, velocity) is false.
        if (!pagerState.c()) {
            val isForward = t4.b(pagerState, velocity)
            lowerBound = 0.0f
            if (!isForward) {
                upperBound = 0.0f
            }
        }
        val pair = Pair(lowerBound, upperBound)
        val floatValue = pair.component1()
        val floatValue1 = pair.component2()
        // The chooser in d must return one of the two bounds or 0; any other value raises a
        // precondition failure.
        val floatValue2 = ((this.d as (Float, Float, Float) -> Float).invoke(velocity, floatValue, floatValue1) as Number).toFloat()
        if (floatValue2 != floatValue && floatValue2 != floatValue1 && floatValue2 != 0.0f) {
            PreconditionFailures.raise("Final Snapping Offset Should Be one of $floatValue, $floatValue1 or 0.0")
        }
        // An infinite choice, possible when no page was visible, is turned into 0 so no infinite
        // offset is returned.
        if (floatValue2 == Float.POSITIVE_INFINITY || floatValue2 == Float.NEGATIVE_INFINITY) {
            return 0.0f
        }
        return floatValue2
    }

    /**
     * For kind 0 the flag t_2.a picks the rule: proxy objects whose handler is a w are compared on
     * name, declaration and bounds, while plain TypeVariable objects are compared on name and
     * declaration only; all other kinds use identity.
     */
    override fun equals(`object`: Any?): Boolean {
        when (this.b) {
            0 -> {
                val useProxyEquality = t_2.a
                val genericDeclaration = this.c as GenericDeclaration
                val name = this.d as String
                if (useProxyEquality) {
                    if (`object` != null && Proxy.isProxyClass(`object`.javaClass) && Proxy.getInvocationHandler(`object`) is w) {
                        val other = (Proxy.getInvocationHandler(`object`) as w).a
                        if (name == other.d as String && genericDeclaration == other.c as GenericDeclaration &&
                            (this.e as ImmutableList<*>) == (other.e as ImmutableList<*>)
                        ) {
                            return true
                        }
                    }
                } else if (`object` is TypeVariable<*>) {
                    if (name == `object`.name && genericDeclaration == `object`.genericDeclaration) {
                        return true
                    }
                }
                return false
            }
            else -> return super.equals(`object`)
        }
    }

    override fun seekMap(seekTable: SeekTable) {
        (this.c as TrackOutputProvider).seekMap(seekTable)
    }

    /**
     * Each call builds a new object from the providers; kind 4 yields a TransportEngine, and any
     * other kind yields an EventJobScheduler from the context holder, event store provider and
     * scheduler config provider in c, d and e.
     */
    override fun get(): Any {
        if (this.b != 4) {
            return EventJobScheduler(
                (this.c as InstanceHolder).instance as Context,
                (this.d as EventStoreProvider).get() as EventRepository,
                (this.e as SchedulerConfigProvider).get() as SchedulerSettings
            )
        } else {
            return TransportEngine(
                TimeSource(5),
                com.google.mlkit.common.sdkinternal.b_2(5),
                (this.c as SchedulerProvider).get() as WorkScheduler,
                (this.d as UploaderProvider).get() as EventUploader,
                (this.e as InstanceProvider).get() as StoreInitializer
            )
        }
    }

    /**
     * Every binding keeps its root view in c; the kind only picks the cast: 8 LinearLayout, 9, 13
     * and 15 ConstraintLayout, 10 and 12 FrameLayout, 11 and 14 MaterialCardView, and any other
     * kind LinearLayout.
     */
    override fun getRoot(): View {
        when (this.b) {
            8 -> return (this.c as LinearLayout)
            9, 13 -> return (this.c as ConstraintLayout)
            10, 12 -> return (this.c as FrameLayout)
            11, 14 -> return (this.c as MaterialCardView)
            15 -> return (this.c as ConstraintLayout)
            else -> return (this.c as LinearLayout)
        }
    }

    /**
     * Runs a blocking HTTPS GET: the URL comes from g, both timeouts are 10 seconds, headers come
     * from e, and the body is read as UTF-8 in 8 KB chunks. For error statuses
     * HttpURLConnection.getInputStream throws, so an IOException propagates instead of an
     * HttpResponse; the finally block closes the stream and disconnects in every case.
     */
    @Throws(IOException::class)
    fun h(): HttpResponse {
        com.google.firebase.crashlytics.internal.concurrency.d_2.b()
        var body: String? = null
        var stream: InputStream? = null
        var connection: HttpsURLConnection? = null
        try {
            val url = g(this.d as String, this.c as HashMap<*, *>)
            connection = URL(url).openConnection() as HttpsURLConnection
            connection.readTimeout = 10000
            connection.connectTimeout = 10000
            connection.requestMethod = "GET"
            for (entry in (this.e as HashMap<*, *>).entries) {
                connection.addRequestProperty(entry.key as String, entry.value as String)
            }
            connection.connect()
            val responseCode = connection.responseCode
            stream = connection.inputStream
            if (stream != null) {
                val reader: Reader = BufferedReader(InputStreamReader(stream, "UTF-8"))
                val buffer = CharArray(8192)
                val builder = StringBuilder()
                while (true) {
                    val read = reader.read(buffer)
                    if (read == -1) {
                        break
                    }
                    builder.append(buffer, 0, read)
                }
                body = builder.toString()
            }
            return HttpResponse(responseCode, body)
        } finally {
            stream?.close()
            connection?.disconnect()
        }
    }

    /**
     * Kind 0 hashes only the declaration and the name, which both equality rules compare, so equal
     * objects share a hash even though the proxy rule also checks bounds.
     */
    override fun hashCode(): Int {
        return if (this.b != 0) super.hashCode() else (this.c as GenericDeclaration).hashCode().xor((this.d as String).hashCode())
    }

    /**
     * Returns the position of the input most recently given to o, or -1 before o has been called.
     */
    fun i(): Long {
        val input = this.e as StreamInput?
        if (input != null) {
            return input.position
        }
        return -1L
    }

    /**
     * Adds a request header for h; a second call with the same name replaces the earlier value.
     */
    fun j(name: String, value: String) {
        (this.e as HashMap<String?, String?>).put(name, value)
    }

    override fun endTracks() {
        (this.c as TrackOutputProvider).endTracks()
    }

    /**
     * Every call replaces e with a new StreamInput over the reader. Once an extractor has been
     * chosen, later calls return right away, so it is neither sniffed nor initialised again.
     */
    @Throws(UnrecognizedInputFormatException::class)
    fun o(reader: ByteReader, uri: Uri, map: Map<*, *>, position: Long, length: Long, output: MediaPeriodOutput) {
        val input = StreamInput(reader, position, length)
        this.e = input
        if (this.d != null) {
            return
        }
        val extractors = (this.c as ExtractorFactory).createExtractors(uri, map)
        val sniffFailures = ImmutableList.builderWithExpectedSize<androidx.media3.extractor.SniffFailure>(extractors.size)
        // With exactly one candidate, that extractor is used without sniffing.
        if (extractors.size != 1) {
            // Sniff each extractor in turn until one recognises the stream.
            for (extractor in extractors) {
                try {
                    if (extractor.sniff(input)) {
                        this.d = extractor
                        break
                    }
                    sniffFailures.addAll(extractor.sniffFailureDetails())
                } catch (ignored: EOFException) {
                    // Not enough data for this extractor; the next one is tried.
                } finally {
                    // A failed sniff must leave the read position where it started; resetting
                    // peekPosition lets the next extractor peek from the beginning.
                    StateChecks.checkState(this.d != null || input.position == position)
                    input.peekPosition = 0
                }
            }
            // If every sniff failed or hit end of input, the exception lists the candidates joined
            // by ", " and carries the collected sniff failure details.
            if (this.d == null) {
                val joiner = TextJoiner(", ")
                val iterator = Y1_2.o0(ImmutableList.copyOf(extractors), androidx.constraintlayout.core.state.b_2(14)).iterator()
                val builder = StringBuilder()
                joiner.appendTo(builder, iterator)
                val message = "None of the available extractors (" + builder.toString() + ") could read the stream."
                throw UnrecognizedInputFormatException(message, uri, sniffFailures.build())
            }
        } else {
            this.d = extractors[0]
        }
        (this.d as MediaExtractor).initialize(output)
    }

    /**
     * Removes the task's key from the tracker while holding the pendingTasks lock, then cancels
     * the scheduled future without interrupting it if it is already running.
     */
    override fun onComplete(task: Task<Any?>) {
        val tracker = this.c as TaskTracker
        val key = this.d as String
        val future: Future<*> = this.e as ScheduledFuture<*>
        synchronized(tracker.pendingTasks) {
            tracker.pendingTasks.remove(key)
        }
        future.cancel(false)
    }

    /**
     * Removes the provider in e from the list stored under the key; the list is written back
     * through registry.l only when it is still non-empty.
     */
    fun p() {
        val registry = this.c as S_2<Any?, Any?>
        val key = this.d as String
        val providers = registry.j(key) as MutableList<Any?>?
        providers?.remove(this.e)
        val remaining = providers as Collection<*>?
        if (remaining != null && !remaining.isEmpty()) {
            registry.l(key, providers)
        }
    }

    /**
     * Non-subtitle types (type other than 3) pass straight to the parent; each subtitle track id
     * is wrapped once and the cached wrapper is returned on later calls.
     */
    override fun track(id: Int, type: Int): SampleOutput {
        val output = this.c as TrackOutputProvider
        if (type != 3) {
            return output.track(id, type)
        }
        val tracks = this.e as SparseArray<SubtitleTrackOutput?>
        val existing = tracks.get(id)
        if (existing != null) {
            return existing
        }
        val created = SubtitleTrackOutput(output.track(id, type), this.d as SubtitleParserFactory)
        tracks.put(id, created)
        return created
    }

    /**
     * Wraps the data in a task built with this object and passes it, labelled "Data writing", to
     * a_2.e together with the executor in d and the logger in e.
     */
    fun r(data: Any?) {
        val task = androidx.work.impl.utils.c_2(7, this, data)
        com.datadog.android.core.internal.utils.a_2.e(this.d as BackgroundExecutor, "Data writing", this.e as SdkLogger, task)
    }

    /**
     * Synchronized so that concurrent callers read the last-logged time consistently; the time
     * base is elapsedRealtime, which keeps counting through sleep and ignores wall-clock changes.
     */
    @Synchronized
    fun s(statusCode: Int, detailCode: Int, startTimeMillis: Long, endTimeMillis: Long) {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val lastLogged = this.e as AtomicLong
        // Logs only when nothing was recorded yet or the last record is older than 30 minutes.
        if (lastLogged.get() == -1L || elapsedRealtime - lastLogged.get() > 1800000L) {
            (this.d as TelemetryClient)
                .log(TelemetryRecord(0, Arrays.asList(MethodCall(36301, statusCode, 0, startTimeMillis, endTimeMillis, null, null, 0, detailCode))))
                .addOnFailureListener(F4_2(this, elapsedRealtime, 2))
            return
        }
    }

    override fun toString(): String {
        // A kind 0 object prints as its variable name; other kinds use the default Object text.
        return if (this.b != 0) super.toString() else this.d as String
    }

    companion object {

        @JvmField
        var f: v_2? = null

        /**
         * Builds kind 11 by checking five required children in order; id always holds the id being
         * checked, so the exception names the first one that is missing. The card is both the root
         * (c) and e, and the button is d.
         */
        @JvmStatic
        fun b(view: View): v_2 {
            var id = 2131362125
            val button = J2_2.a(2131362125, view) as RoundedButton?
            if (button != null) {
                id = 2131363029
                if ((J2_2.a(2131363029, view) as ImageView?) != null) {
                    id = 2131363030
                    if ((J2_2.a(2131363030, view) as CircleImageView?) != null) {
                        id = 2131363043
                        if ((J2_2.a(2131363043, view) as ImageView?) != null) {
                            id = 2131364218
                            if ((J2_2.a(2131364218, view) as TextView?) != null) {
                                val card = view as MaterialCardView
                                return v_2(card, 11, button, card)
                            }
                        }
                    }
                }
            }
            // Reached only when a required child is missing; the message carries the resource name
            // of the id that failed.
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        /**
         * Builds kind 12 from a FrameLayout root that must contain the toolbar and the divider
         * view.
         */
        @JvmStatic
        fun d(view: View): v_2 {
            var id = 2131364144
            val toolbar = J2_2.a(2131364144, view) as BuToolbar?
            if (toolbar != null) {
                id = 2131364145
                val divider = J2_2.a(2131364145, view) as View?
                if (divider != null) {
                    return v_2(view as FrameLayout, 12, toolbar, divider)
                }
            }
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        /** Appends the URL-encoded query parameters to [url]. */
        @JvmStatic
        @Throws(UnsupportedEncodingException::class)
        fun g(url: String, map: HashMap<*, *>): String {
            val builder = StringBuilder()
            val iterator = map.entries.iterator()
            val first = iterator.next()
            builder.append(first.key as String)
            builder.append("=")
            builder.append(if (first.value != null) URLEncoder.encode(first.value as String, "UTF-8") else "")
            while (iterator.hasNext()) {
                val next = iterator.next()
                builder.append("&")
                builder.append(next.key as String)
                builder.append("=")
                builder.append(if (next.value != null) URLEncoder.encode(next.value as String, "UTF-8") else "")
            }
            val query = builder.toString()
            // An empty query string leaves the URL unchanged.
            if (query.isEmpty()) {
                return url
            }
            // A URL that already has a query gets an "&" separator unless it already ends with
            // one; otherwise "?" starts the query.
            if (url.contains("?")) {
                return HashSteps.concat(url, if (!url.endsWith("&")) "&" + query else query)
            }
            return HashSteps.concat(url, "?", query)
        }

        /**
         * Inflates the layout without attaching it to viewGroup, which only supplies layout
         * parameters, and wraps the card as kind 14.
         */
        @JvmStatic
        fun k(layoutInflater: LayoutInflater, viewGroup: ViewGroup?): v_2 {
            val inflate = layoutInflater.inflate(2131558836, viewGroup, false)
            var id = 2131363039
            val imageView = J2_2.a(2131363039, inflate) as ImageView?
            if (imageView != null) {
                id = 2131363347
                val autoResizeTextView = J2_2.a(2131363347, inflate) as AutoResizeTextView?
                if (autoResizeTextView != null) {
                    return v_2(inflate as MaterialCardView, 14, imageView, autoResizeTextView)
                }
            }
            val resourceName = inflate.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        /**
         * Inflates with attachToRoot false and then adds the view to iconButton explicitly, so the
         * result is attached exactly once; wraps it as kind 10.
         */
        @JvmStatic
        fun l(layoutInflater: LayoutInflater, iconButton: IconButton): v_2 {
            val inflate = layoutInflater.inflate(2131558668, iconButton, false)
            iconButton.addView(inflate)
            var id = 2131363042
            val imageView = J2_2.a(2131363042, inflate) as ImageView?
            if (imageView != null) {
                id = 2131363387
                val notificationView = J2_2.a(2131363387, inflate) as NotificationView?
                if (notificationView != null) {
                    return v_2(inflate as FrameLayout, 10, imageView, notificationView)
                }
            }
            val resourceName = inflate.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        /**
         * Same inflate-then-add pattern into imageTextView, giving kind 13 with the image and text
         * views in d and e.
         */
        @JvmStatic
        fun n(layoutInflater: LayoutInflater, imageTextView: ImageTextView): v_2 {
            val inflate = layoutInflater.inflate(2131558810, imageTextView, false)
            imageTextView.addView(inflate)
            var id = 2131363087
            val imageView = J2_2.a(2131363087, inflate) as ImageView?
            if (imageView != null) {
                id = 2131363088
                val textView = J2_2.a(2131363088, inflate) as TextView?
                if (textView != null) {
                    return v_2(inflate as ConstraintLayout, 13, imageView, textView)
                }
            }
            val resourceName = inflate.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }
}
