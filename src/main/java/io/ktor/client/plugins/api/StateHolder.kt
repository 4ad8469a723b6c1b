/*
 * Packs many unrelated roles into one holder: an integer kind selects the role, and three untyped
 * slots (primary, secondary and tertiary) hold that role's state. Each method casts the slots back
 * to the types its role needs. Each secondary constructor sets the kind and fills the slots, so a
 * method only works on an instance built by the matching constructor; otherwise a cast throws
 * ClassCastException. The roles include a Ktor client plugin, a caching encoder-profile provider,
 * a section payload reader, view bindings, Rx response consumers, an upload callback, a dependency
 * sorter, a chained debug-string builder and lifecycle hooks. Several roles keep mutable state
 * across calls, such as the profile cache, the current sample format, the tail of the holder chain
 * and the sorted node list.
 */
package io.ktor.client.plugins.api

import analytics.Analytics2
import app.serializers.ActivityTypeMapper
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Size
import android.view.Choreographer
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.camera.camera2.internal.CameraSessionOwner
import androidx.camera.camera2.internal.CameraStateHandler
import androidx.camera.camera2.internal.TimeoutRunnable
import androidx.camera.core.impl.EncoderProfilesProvider
import androidx.camera.core.impl.EncoderProfilesProxy
import androidx.camera.core.impl.EncoderProfilesProxy.VideoProfileProxy
import androidx.camera.core.impl.EncoderProfilesProxy.ImmutableEncoderProfilesProxy
import androidx.camera.core.impl.Quirks
import androidx.camera.video.internal.compat.quirk.StretchedVideoResolutionQuirk
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.unit.LayoutDirection
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.dynamicanimation.animation.FrameCallbackAdapter
import androidx.media3.common.Format
import androidx.work.impl.WorkManagerImpl
import animation.AnimationCallbackDispatcher
import co.zenrivel.zenrivel.activities.interstitial.ActivityData
import co.zenrivel.zenrivel.activities.interstitial.InterstitialViewModel
import co.zenrivel.zenrivel.analytics.events.ActivityOpened
import co.zenrivel.zenrivel.analytics.events.ActivityOrigin
import co.zenrivel.zenrivel.models.ResourceContentType
import co.zenrivel.zenrivel.navigation.DeepLinkUri
import co.zenrivel.zenrivel.response.ApiErrorResponse
import co.zenrivel.zenrivel.response.ErrorHandler
import co.zenrivel.zenrivel.response.ApiResponse
import co.zenrivel.zenrivel.response.ResponseErrorHandler
import co.zenrivel.zenrivel.sessions.details.RetryCallback
import co.zenrivel.zenrivel.sessions.details.SessionDetailsViewModel
import co.zenrivel.zenrivel.settings.subscription.kmp.ListStateUpdate
import co.zenrivel.zenrivel.ui.mvvm.LoadingStateUpdate
import co.zenrivel.zenrivel.utils.DisplayTextResId
import co.zenrivel.zenrivel.utils.DisplayTextString
import co.zenrivel.zenrivel.utils.ErrorHandling
import co.zenrivel.zenrivel.utils.ErrorPresentation
import co.zenrivel.zenrivel.utils.UnexpectedNullObjectException
import co.zenrivel.zenrivel.utils.buildActivityDisplayText
import co.zenrivel.zenrivel.utils.data.PageableDataRepository
import co.zenrivel.zenrivel.utils.data.PageableDataState
import co.zenrivel.zenrivel.utils.data.PageableDataStatus
import co.zenrivel.zenrivel.utils.data.RxPageableController
import co.zenrivel.zenrivel.utils.data.PageableResponse
import co.zenrivel.zenrivel.views.widgets.rating.FaceRating
import co.zenrivel.zenrivel.views.widgets.toolbar.BuToolbar
import com.datadog.android.core.internal.utils.UploadWorkerScheduling
import com.datadog.android.log.internal.logger.LogHandler
import com.google.android.gms.internal.mlkit_vision_common.ErrorReporting
import com.google.android.gms.internal.mlkit_vision_common.FallbackValueEncoder
import com.google.android.gms.internal.mlkit_vision_common.ProtoEncoderContext
import com.google.android.gms.internal.mlkit_vision_common.ViewLookup
import com.google.android.gms.internal.mlkit_vision_common.VisionLogEvent
import com.google.android.gms.measurement.internal.MeasurementFlags
import com.google.android.gms.measurement.internal.ScionContext
import com.google.android.gms.measurement.internal.UploadBatch
import com.google.android.gms.measurement.internal.UploadCallback
import com.google.android.gms.measurement.internal.UploadComponent
import com.google.android.gms.measurement.internal.UploadOutcome
import com.google.android.gms.measurement.internal.UploadStatus
import com.google.common.base.UnconditionalValueHolder
import com.google.common.reflect.ValueHolder
import com.google.firebase.encoders.EncodingException
import com.google.firebase.installations.remote.TokenResult
import di.KoinInstance
import drawing.DrawTransformAdapter
import encoding.Encoder
import encoding.ObjectEncoder
import ext.KClassNames
import extractor.ExtractorOutput
import extractor.TrackOutput
import functions.Consumer
import graph.DependencyNode
import instance.InstanceContext
import instance.InstanceFactory
import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpClientPlugin
import io.ktor.util.AttributeKey
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.Arrays
import java.util.Objects
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlin.reflect.KClass
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainCoroutineDispatcher
import io.reactivex.rxjava3.subjects.CompletableSubject
import logging.InternalLogger
import mediautil.Assertions
import mediautil.ParsableByteArray
import mediautil.TimestampAdjuster
import playback.PlaybackController
import playback.PlaybackRunnable
import priority.PriorityNode
import process.ProcessLifecycleCallback
import providers.LazyValueProvider
import qualifier.Qualifier
import reflect.TypeInfo
import reporting.ErrorReporter
import scopes.ScopeProvider
import tokens.InstallationTokenResult
import ts.SectionPayloadReader
import ts.TrackIdGenerator
import units.Density
import viewbinding.ViewBinding

/**
 * kind is mutable and is read by getRoot, accept and toString to pick a branch. If it is changed
 * after construction, those methods take a branch whose casts may no longer match what the slots
 * hold.
 */
class StateHolder(var kind: Int) :
  HttpClientPlugin<Any, ClientPluginInstance<Any>>,
  EncoderProfilesProvider,
  SectionPayloadReader,
  ViewBinding,
  Consumer<Any>,
  UploadCallback,
  ProcessLifecycleCallback {

  /**
   * What each slot holds depends on kind. For example, with kind 2 primary is the wrapped
   * provider, with kind 0 it is the configuration factory, and with kind 26 it is the name printed
   * by toString.
   */
  var primary: Any? = null
  var secondary: Any? = null
  var tertiary: Any? = null

  /**
   * Builds the kind 20 error consumer. accept treats the value as a Throwable and passes it, with
   * the tag, to the view model's error handler, wrapping reload in a retry callback.
   */
  constructor(viewModel: SessionDetailsViewModel, tag: String, reload: () -> Any?) : this(20) {
    secondary = viewModel
    tertiary = tag
    primary = reload
  }

  /**
   * General form that sets kind and all three slots directly. bindToolbarLayout and
   * inflateTitleView use it with kinds 11 and 14 and put the root view in primary for getRoot.
   */
  constructor(primary: Any?, kind: Int, secondary: Any?, tertiary: Any?) : this(kind) {
    this.primary = primary
    this.secondary = secondary
    this.tertiary = tertiary
  }

  /**
   * Kind 29 keeps the context only through a WeakReference, so this holder does not keep it
   * reachable. onStarted and onStopped do nothing once it has been collected.
   */
  constructor(context: Context, instanceName: String, internalLogger: InternalLogger) : this(29) {
    primary = instanceName
    secondary = internalLogger
    tertiary = WeakReference(context)
  }

  /**
   * Kind 5 keeps lazily created values: primary backs ioDispatcher, secondary backs mainDispatcher
   * and tertiary backs coroutineScope. None of them is created until its getter first reads it.
   */
  constructor() : this(5) {
    primary = lazy(LazyValueProvider(15))
    secondary = lazy(LazyValueProvider(16))
    lazy(LazyValueProvider(17))
    lazy(LazyValueProvider(18))
    tertiary = lazy(ScopeProvider(this, 18))
  }

  /**
   * Kind 3 sorter state: secondary collects nodes in output order, and tertiary holds the nodes on
   * the current visit path. The list's capacity is the node count because visit adds each node at
   * most once.
   */
  constructor(nodes: ArrayList<DependencyNode>) : this(3) {
    primary = nodes
    secondary = ArrayList<DependencyNode>(nodes.size)
    tertiary = HashSet<DependencyNode>(3)
  }

  constructor(handler: LogHandler) : this(23) {
    primary = handler
    secondary = ConcurrentHashMap<Any, Any>()
    tertiary = CopyOnWriteArraySet<Any>()
  }

  /**
   * Kind 1 registry. secondary maps keys of the form class name, "::", qualifier to factories, and
   * resolveInstance reads from it. Concurrent maps let lookups and registrations run on different
   * threads.
   */
  constructor(koin: KoinInstance) : this(1) {
    primary = koin
    secondary = ConcurrentHashMap<String, InstanceFactory>()
    tertiary = ConcurrentHashMap<Any, Any>()
  }

  /**
   * For kind 26, secondary and tertiary start at the same empty head holder. secondary stays fixed
   * as the chain's start for toString, while tertiary follows the tail as holders are appended.
   * Any other kind wraps name as the sample MIME type of the Format that init and consume use.
   */
  constructor(name: String, kind: Int) : this(kind) {
    when (kind) {
      26 -> {
        val head = ValueHolder(28)
        secondary = head
        tertiary = head
        primary = name
      }
      else -> {
        primary = Format.Builder().setSampleMimeType(name).build()
      }
    }
  }

  /**
   * Kind 2 wraps another provider. tertiary starts as an empty per-quality cache that
   * getProfilesInternal fills, including null results.
   */
  constructor(provider: EncoderProfilesProvider, quirks: Quirks) : this(2) {
    tertiary = HashMap<Int, EncoderProfilesProxy?>()
    primary = provider
    secondary = quirks
  }

  /**
   * Kind 0 Ktor plugin: primary is the configuration factory, secondary is the builder body, and
   * tertiary is the attribute key that the client uses to store the installed instance.
   */
  constructor(
    name: String,
    createConfiguration: () -> Any,
    body: ClientPluginBuilder<Any>.() -> Unit
  ) : this(0) {
    primary = createConfiguration
    secondary = body
    // The type is left out when reflection cannot build it.
    val kotlinType = try {
      typeOf<ClientPluginInstance<Any>>()
    } catch (e: Throwable) {
      null
    }
    // The key carries the plugin name, and clientPlugin reads the name back through key when it
    // builds the plugin.
    tertiary = AttributeKey<ClientPluginInstance<Any>>(name, TypeInfo(ClientPluginInstance::class, kotlinType))
  }

  /**
   * Kind 17 draw state. The properties and setters below read and write the context of the draw
   * scope in tertiary, and primary gets an adapter bound to this holder.
   */
  constructor(drawScope: CanvasDrawScope) : this(17) {
    tertiary = drawScope
    primary = DrawTransformAdapter(this, 16)
  }

  /**
   * Choreographer.getInstance returns the instance of the calling thread and throws when that
   * thread has no Looper, so kind 18 must be built on a looper thread.
   */
  constructor(dispatcher: AnimationCallbackDispatcher) : this(18) {
    primary = dispatcher
    secondary = Choreographer.getInstance()
    tertiary = FrameCallbackAdapter(this)
  }

  /**
   * Kind 15 schedules a TimeoutRunnable 2000 ms ahead on the camera session's executor and keeps
   * the returned future in primary. The AtomicBoolean in secondary starts false and can be reached
   * by that runnable through this holder.
   */
  constructor(stateHandler: CameraStateHandler) : this(15) {
    tertiary = stateHandler
    secondary = AtomicBoolean(false)
    primary = (stateHandler.owner as CameraSessionOwner).scheduledExecutor
      .schedule(TimeoutRunnable(this, 1), 2000L, TimeUnit.MILLISECONDS)
  }

  constructor(controller: PlaybackController) : this(7) {
    tertiary = controller
    // Looper.myLooper() returns null on a thread without a looper, so this constructor then throws
    // NullPointerException through the non-null assertion.
    primary = Handler(Looper.myLooper()!!)
    secondary = PlaybackRunnable(this)
  }

  /**
   * Kinds 8 to 13 each name the layout class expected in primary. Every other kind, including 14
   * from inflateTitleView, casts primary to ConstraintLayout.
   */
  override fun getRoot(): View =
    when (kind) {
      8 -> primary as LinearLayout
      9 -> primary as RelativeLayout
      10 -> primary as ConstraintLayout
      11 -> primary as RelativeLayout
      12 -> primary as ConstraintLayout
      13 -> primary as ConstraintLayout
      else -> primary as ConstraintLayout
    }

  /**
   * Valid only for kind 0, where the constructor stored an AttributeKey in tertiary.
   */
  @Suppress("UNCHECKED_CAST")
  override val key: AttributeKey<ClientPluginInstance<Any>>
    get() = tertiary as AttributeKey<ClientPluginInstance<Any>>

  /**
   * Valid only for kind 17. This and the next three getters read through to the draw context, so
   * they reflect any later change made to it through the draw scope or the setters below.
   */
  val density: Density
    get() = (tertiary as CanvasDrawScope).drawContext.density

  val size: androidx.compose.ui.geometry.Size
    get() = (tertiary as CanvasDrawScope).drawContext.size

  val layoutDirection: LayoutDirection
    get() = (tertiary as CanvasDrawScope).drawContext.layoutDirection

  val canvas: Canvas
    get() = (tertiary as CanvasDrawScope).drawContext.canvas

  /**
   * Valid only for kind 5. The first read runs the ScopeProvider lazy, and later reads return the
   * same scope.
   */
  val coroutineScope: CoroutineScope
    get() = (tertiary as Lazy<*>).value as CoroutineScope

  val ioDispatcher: CoroutineDispatcher
    get() = (primary as Lazy<*>).value as CoroutineDispatcher

  val mainDispatcher: MainCoroutineDispatcher
    get() = (secondary as Lazy<*>).value as MainCoroutineDispatcher

  /**
   * Writes into the shared draw context, so the next read of canvas, here or through the draw
   * scope, sees the new value.
   */
  fun setCanvas(value: Canvas) {
    (tertiary as CanvasDrawScope).drawContext.canvas = value
  }

  fun setDensity(value: Density) {
    (tertiary as CanvasDrawScope).drawContext.density = value
  }

  fun setLayoutDirection(value: LayoutDirection) {
    (tertiary as CanvasDrawScope).drawContext.layoutDirection = value
  }

  fun setSize(value: androidx.compose.ui.geometry.Size) {
    (tertiary as CanvasDrawScope).drawContext.size = value
  }

  /**
   * Looks up the factory under the class's full name, "::" and the qualifier's string form. For
   * example, class a.B with qualifier q looks up "a.B::q", so a factory registered for a.B under
   * another qualifier is not found. Returns null when no factory is registered or when the factory
   * yields null.
   */
  @Suppress("UNCHECKED_CAST")
  fun resolveInstance(clazz: KClass<*>, scopeQualifier: Qualifier, context: InstanceContext): Any? {
    val key = KClassNames.fullName(clazz) + "::" + scopeQualifier
    val factory = (secondary as ConcurrentHashMap<String, InstanceFactory>)[key]
    val instance: Any? = if (factory != null) factory.get(context) else null
    if (instance == null) {
      return null
    }
    return instance
  }

  /**
   * Encodes one event with the object encoder registered for VisionLogEvent in primary. secondary
   * supplies the value encoders and tertiary the fallback encoder. Throws EncodingException when
   * primary has no encoder for that class.
   */
  @Suppress("UNCHECKED_CAST")
  fun encode(event: VisionLogEvent): ByteArray {
    val stream = ByteArrayOutputStream()
    try {
      val objectEncoders = primary as HashMap<Any?, Any?>
      val context = ProtoEncoderContext(
        stream,
        objectEncoders,
        secondary as HashMap<Any?, Any?>,
        tertiary as FallbackValueEncoder
      )
      val encoder: Encoder? = objectEncoders[VisionLogEvent::class.java] as ObjectEncoder?
      if (encoder == null) {
        throw EncodingException("No encoder for " + VisionLogEvent::class.java.toString())
      }
      encoder.encode(event, context)
    } catch (e: IOException) {
    }
    return stream.toByteArray()
  }

  @Suppress("UNCHECKED_CAST")
  override fun onUploadComplete(responseCode: Int, error: IOException?, body: ByteArray?) {
    val component = primary as UploadComponent
    // Runs the worker-thread check before anything is logged or recorded.
    component.checkOnWorkerThread()
    val batch = tertiary as UploadBatch
    val outcome: UploadOutcome
    // Only 200, 204 or 304 with no exception counts as success. A 200 that comes with an
    // IOException goes to the failure branch.
    if ((responseCode == 200 || responseCode == 204 || responseCode == 304) && error == null) {
      val log = (component.scion as ScionContext).log
      ScionContext.checkInitialized(log)
      log.verbose.logValue(batch.rowId, "[sgtm] Upload succeeded for row_id")
      outcome = UploadOutcome.SUCCESS
    } else {
      val log = (component.scion as ScionContext).log
      ScionContext.checkInitialized(log)
      log.warning.logThreeValues(
        "[sgtm] Upload failed for row_id. response, exception",
        batch.rowId,
        responseCode,
        error
      )
      // A failed code is compared as text with each entry of the comma-separated backoff flag.
      // With a list "429,503", a 503 gives BACKOFF and a 500 gives FAILURE. Entries must match the
      // decimal code exactly, including spacing.
      outcome = if (
        Arrays.asList(*(MeasurementFlags.backoffResponseCodes.get(null) as String).split(",").toTypedArray())
          .contains(responseCode.toString())
      ) {
        UploadOutcome.BACKOFF
      } else {
        UploadOutcome.FAILURE
      }
    }
    val status = secondary as AtomicReference<Any?>
    val client = (component.scion as ScionContext).serviceClient()
    val rowId = batch.rowId
    // The record carries the outcome's code together with the batch's row id and payload id.
    val record = UploadStatus(outcome.code(), rowId, batch.payloadId)
    client.checkOnWorkerThread()
    client.checkInitialized()
    val metadata = client.getAppMetadata(true)
    client.runOnConnected(tasks.ServiceTask(client, 7, metadata, record))
    val log = (component.scion as ScionContext).log
    ScionContext.checkInitialized(log)
    log.verbose.logTwoValues("[sgtm] Updated status for row_id", rowId, outcome)
    // The set and notifyAll happen while holding the reference's monitor, as Object.notifyAll
    // requires; without it the call throws IllegalMonitorStateException.
    synchronized(status) {
      status.set(outcome)
      (status as java.lang.Object).notifyAll()
    }
  }

  @Suppress("UNCHECKED_CAST")
  override fun accept(value: Any) {
    when (kind) {
      19 -> {
        val response = value as ApiResponse
        val isError = response is ApiErrorResponse
        val display = ErrorPresentation.FULL_SCREEN
        val viewModel = secondary as InterstitialViewModel
        val errorHandler = primary as ErrorHandler
        // An error response and a success with null data both go to the full-screen error handler
        // under the tag "Interstitial". Only non-null data fills the view model in tertiary.
        if (isError) {
          ErrorHandling.handleError(
            errorHandler, viewModel, "Interstitial", null, null, (response as ApiErrorResponse).throwable, display
          )
        } else {
          val data = response.data
          if (data == null) {
            ErrorHandling.handleError(errorHandler, viewModel, "Interstitial", null, null, null, display)
          } else {
            val interstitial = data as ActivityData
            val target = tertiary as InterstitialViewModel
            target.currentActivityData = interstitial
            val activity = interstitial.activity
            val resource = activity.resource
            // Stays false unless an ACTION resource's URL resolves to a nav path, and it becomes
            // actionEnabled for that branch.
            var navigable = false
            target.bookmarkedState.value = InterstitialViewModel.BookmarkedState(activity.isFavorited, false)
            target.title.value = resource.title
            target.toolbarTitle.value = resource.title
            val href = activity.creator?.avatar?.links?.thumbnail?.href
            if (href != null) {
              target.assignerImageUrl.value = href
            }
            val reporter = target.utilsHelper
            target.subtitle.value = buildActivityDisplayText(activity, target.dateTimeDisplayProvider, reporter)
            val description = resource.description
            val hasDescription: Boolean
            if (description != null) {
              target.descriptionText.value = description
              hasDescription = true
            } else {
              hasDescription = false
            }
            target.hasDescription.value = hasDescription
            val hasSkills: Boolean
            if (resource.hasSkills()) {
              // Every skill name is asserted non-null, so one null name throws
              // NullPointerException before skills is set.
              target.skills.value = resource.skills!!.map { it.name!! }
              hasSkills = true
            } else {
              hasSkills = false
            }
            target.hasSkills.value = hasSkills
            val note = activity.note
            val hasCoachNote: Boolean
            if (note != null) {
              // A coach note whose coach has no first name throws NullPointerException here.
              val firstName = note.coach.firstName!!
              target.coachNote.value = InterstitialViewModel.CoachNote(firstName, note.text)
              hasCoachNote = true
            } else {
              hasCoachNote = false
            }
            target.hasCoachNote.value = hasCoachNote
            // The completable flag and the complete button both follow the inverse of isCompleted.
            target.isCompletable.value = !activity.isCompleted
            target.completeButtonVisible.value = !activity.isCompleted
            // ACTION resources get a fixed label and navigate by URL with no rating. Every other
            // content type shows its source as the label, shows the rating and is always enabled.
            if (resource.contentType == ResourceContentType.ACTION) {
              target.actionLabel.value = DisplayTextResId(2132017184)
              val url = activity.resource.url
              if (url != null) {
                // A URL that the helper cannot map is reported as unknown, and one whose parsing
                // or resolution throws is reported as invalid. Neither case stops the rest of the
                // fill; the action just stays disabled.
                try {
                  val path = target.navigationHelper.resolve(DeepLinkUri(url))
                  if (path != null) {
                    target.navPath = path
                    navigable = true
                  } else {
                    reporter.report(
                      "UnknownResourceNavPath",
                      "Unknown NavPath " + url + " on activity " + activity.id,
                      false
                    )
                  }
                } catch (e: Exception) {
                  reporter.report(
                    "InvalidResourceNavPath",
                    "Invalid NavPath " + url + " on activity " + activity.id,
                    false
                  )
                }
              }
              target.actionEnabled.value = navigable
              target.ratingVisible.value = false
            } else {
              // A missing source is reported instead of thrown, and actionLabel then keeps its
              // previous value.
              val sourceResource = activity.resource
              val source = sourceResource.source
              val message = "Resource w/o source " + sourceResource.id
              if (source == null) {
                val exception: Throwable = UnexpectedNullObjectException(message)
                val stackTrace = exception.stackTrace
                // Drop the frame of this method from the reported trace.
                exception.stackTrace = stackTrace.copyOfRange(1, exception.stackTrace.size)
                ErrorReporting.reportError(reporter, message, exception)
              } else {
                target.actionLabel.value = DisplayTextString(source)
              }
              target.ratingVisible.value = true
              // The rating title id depends only on whether a face rating is set: NONE selects one
              // id and any other rating selects the other.
              val ratingTitle = if (activity.getFaceRating() == FaceRating.NONE) 2132018141 else 2132018531
              target.ratingData.value = InterstitialViewModel.RatingData(ratingTitle, activity.getFaceRating())
              target.actionEnabled.value = true
            }
            // The opened event is sent once per view model, guarded by analyticsSent.
            if (!target.analyticsSent) {
              // Runs before analyticsSent is set, so a second response for the same view model
              // updates the fields again but neither re-marks the activity nor re-tracks it.
              target.activityRepository.markViewed(target.activityKey)
              val origin = ActivityOrigin.INTERSTITIAL
              val analytics = target.analytics
              val activityId = activity.id.toString()
              val resourceId = activity.resource.id.toString()
              val type = ActivityTypeMapper.toActivityType(activity)
              Analytics2.track(analytics, ActivityOpened(activityId, resourceId, type, origin))
              target.analyticsSent = true
            }
            // loading is cleared here only on the path where data was applied.
            target.loading.value = false
          }
        }
        return
      }
      20 -> {
        val error = value as Throwable
        val viewModel = secondary as SessionDetailsViewModel
        // loading is cleared before the error is passed on, whatever the error is.
        viewModel.loading.value = false
        val reload = primary as () -> Any?
        val retry = RetryCallback(reload, 5)
        val tag = tertiary as String
        ResponseErrorHandler.handle(viewModel.errorHandler, viewModel, tag, error, retry)
        return
      }
      21 -> {
        val response = value as PageableResponse<*>
        val source = primary as PageableDataRepository<Any?>
        // Advances the page counter and records the server's total pages. It then maps the data
        // through the function in secondary and emits the items and a SUCCESS status before
        // completing the CompletableSubject in tertiary, so a waiter sees completion after the
        // items.
        source.currentPage++
        source.lastPage = response.meta.totalPages
        val mapped = (secondary as (Any?) -> Any?).invoke(response.data)
        source.itemsSubject.onNext(mapped as List<Any?>)
        source.stateSubject.onNext(PageableDataStatus(PageableDataState.SUCCESS, null))
        (tertiary as CompletableSubject).onComplete()
        return
      }
      else -> {
        val response = value as PageableResponse<*>
        val source = primary as RxPageableController<Any?>
        val page = source.currentPage
        val updater = source.dbTransactionRunner
        // Only the first page, when currentPage is 1 before the increment, pushes a loading update
        // first.
        if (page == 1) {
          updater.invoke(LoadingStateUpdate(source, 2))
        }
        source.currentPage++
        source.totalPages = response.meta.totalPages
        val accumulated = secondary as Collection<Any?>
        // The new list is the items accumulated in secondary followed by this page's data; for
        // example, 20 held items plus 10 new ones give 30. secondary is only read here, not
        // replaced.
        val items = accumulated + (response.data as Iterable<Any?>)
        val completion = tertiary as CompletableSubject
        // The list update is applied before the SUCCESS status and both completions, so observers
        // of completion find the new list already in place.
        updater.invoke(ListStateUpdate(2, source, items))
        source.stateSubject.onNext(PageableDataStatus(PageableDataState.SUCCESS, null))
        source.triggerSubject.onComplete()
        completion.onComplete()
        return
      }
    }
  }

  /**
   * Writes each section as one sample timed by the adjuster's last adjusted timestamp. The state
   * check fails until init has stored the adjuster, and while either time is unset the section is
   * dropped.
   */
  override fun consume(data: ParsableByteArray) {
    Assertions.checkStateNotNull(secondary as TimestampAdjuster?)
    val adjuster = secondary as TimestampAdjuster
    val sampleTimeUs = adjuster.getLastAdjustedTimestampUs()
    val subsampleOffsetUs = (secondary as TimestampAdjuster).getTimestampOffsetUs()
    // -9223372036854775807L marks an unset time.
    if (sampleTimeUs != -9223372036854775807L && subsampleOffsetUs != -9223372036854775807L) {
      val format = primary as Format
      // A changed subsample offset rebuilds the format and announces it to the track before the
      // sample. primary keeps the new format, so the next section compares against it and is not
      // re-announced.
      if (subsampleOffsetUs != format.subsampleOffsetUs) {
        val updated = format.buildUpon().setSubsampleOffsetUs(subsampleOffsetUs).build()
        primary = updated
        (tertiary as TrackOutput).format(updated)
      }
      // The whole remaining payload becomes one sample, passed with flags 1 and offset 0.
      val sampleSize = data.bytesLeft()
      (tertiary as TrackOutput).sampleData(data, sampleSize, 0)
      (tertiary as TrackOutput).sampleMetadata(sampleTimeUs, 1, sampleSize, 0, null)
    }
  }

  /**
   * Must run before consume. It stores the adjuster, creates an output track of type 5 under a
   * freshly generated id, and gives that track the initial format from primary.
   */
  override fun init(
    timestampAdjuster: TimestampAdjuster,
    extractorOutput: ExtractorOutput,
    idGenerator: TrackIdGenerator
  ) {
    secondary = timestampAdjuster
    idGenerator.generateNewId()
    val output = extractorOutput.track(idGenerator.trackId, 5)
    tertiary = output
    output.format(primary as Format)
  }

  override fun onResumed() {}

  @Suppress("UNCHECKED_CAST")
  override fun onStarted() {
    val context = (tertiary as WeakReference<Context>).get()
    if (context != null) {
      val workManager = WorkManagerImpl.getInstance()
      if (workManager != null) {
        UploadWorkerScheduling.cancelUploadWorker(context, primary as String, secondary as InternalLogger)
      }
      return
    }
  }

  /**
   * Ktor's own plugin made from this holder's configuration factory (primary), body (secondary)
   * and key name: it runs the body against a fresh builder and installs each hook on the client in
   * registration order.
   */
  @Suppress("UNCHECKED_CAST")
  private val clientPlugin: ClientPlugin<Any>
    get() = createClientPlugin(key.name, primary as () -> Any, secondary as ClientPluginBuilder<Any>.() -> Unit)

  /**
   * Each call builds a new plugin from the stored factory and body and delegates to it. prepare
   * does the same, so both use the name from key.
   */
  override fun install(plugin: ClientPluginInstance<Any>, scope: HttpClient) = clientPlugin.install(plugin, scope)

  /**
   * True only when the wrapped provider has the quality and the quirk-adjusted lookup also yields
   * profiles. The lookup result is cached, so repeated checks read the map.
   */
  override fun hasProfile(quality: Int): Boolean {
    if (!(primary as EncoderProfilesProvider).hasProfile(quality)) {
      return false
    }
    return getProfilesInternal(quality) != null
  }

  override fun onPaused() {}

  @Suppress("UNCHECKED_CAST")
  override fun onStopped() {
    val context = (tertiary as WeakReference<Context>).get()
    if (context != null) {
      val workManager = WorkManagerImpl.getInstance()
      if (workManager != null) {
        UploadWorkerScheduling.triggerUploadWorker(context, primary as String, secondary as InternalLogger)
      }
      return
    }
  }

  override fun prepare(block: Any.() -> Unit): ClientPluginInstance<Any> = clientPlugin.prepare(block)

  /**
   * Stores the number as its decimal string in an unconditional holder; for example, 42L is stored
   * as "42".
   */
  fun add(value: Long, name: String) {
    addUnconditionalHolder(name, value.toString())
  }

  /**
   * Appends a holder after the current tail in tertiary and makes it the new tail. toString for
   * kind 26 walks from the head in secondary, so entries print in insertion order. Calling this on
   * a holder not built as kind 26 fails the cast.
   */
  fun addHolder(value: Any?, name: String?) {
    val holder = ValueHolder(28)
    (tertiary as ValueHolder).next = holder
    tertiary = holder
    holder.value = value
    holder.name = name
  }

  override fun getAll(quality: Int): EncoderProfilesProxy? {
    return getProfilesInternal(quality)
  }

  /**
   * Same chain append as addHolder, but the node is an UnconditionalValueHolder.
   */
  fun addUnconditionalHolder(name: String?, value: String?) {
    val holder: ValueHolder = UnconditionalValueHolder(28)
    (tertiary as ValueHolder).next = holder
    tertiary = holder
    holder.value = value
    holder.name = name
  }

  /**
   * Wraps the token, expiry and response code taken from the three slots. Null slots pass through
   * as nulls.
   */
  fun build(): InstallationTokenResult {
    if (!"".isEmpty()) {
      throw IllegalStateException("Missing required properties:" + "")
    }
    return InstallationTokenResult(primary as String?, secondary as Long?, tertiary as TokenResult.ResponseCode?)
  }

  @Suppress("UNCHECKED_CAST")
  fun visit(node: DependencyNode) {
    val sorted = secondary as ArrayList<DependencyNode>
    if (!sorted.contains(node)) {
      val visiting = tertiary as HashSet<DependencyNode>
      if (visiting.contains(node)) {
        throw IllegalStateException("Cyclic dependency chain found: " + visiting)
      }
      visiting.add(node)
      node.visitDependencies(this)
      visiting.remove(node)
      if (!sorted.contains(node)) {
        if (PriorityNode::class.java.isAssignableFrom(node.javaClass)) {
          sorted.add(0, node)
          return
        }
        sorted.add(node)
        return
      }
    }
  }

  /**
   * Kind 6 prints the present parts of a deep-link request, so a request with only action VIEW
   * prints "NavDeepLinkRequest{ action=VIEW }". Kind 26 prints the holder chain. Every other kind
   * falls back to the default Object string.
   */
  override fun toString(): String {
    when (kind) {
      6 -> {
        val builder = StringBuilder("NavDeepLinkRequest{")
        val uri = primary as Uri?
        if (uri != null) {
          builder.append(" uri=")
          builder.append(uri.toString())
        }
        val action = secondary as String?
        if (action != null) {
          builder.append(" action=")
          builder.append(action)
        }
        val mimeType = tertiary as String?
        if (mimeType != null) {
          builder.append(" mimetype=")
          builder.append(mimeType)
        }
        return builder.append(" }").toString()
      }
      26 -> {
        val builder = StringBuilder(32)
        builder.append(primary as String)
        builder.append('{')
        // Starts after the head, which carries no entry, and uses the separator only from the
        // second entry on. A holder without a name prints its value alone.
        var holder = (secondary as ValueHolder).next as ValueHolder?
        var separator = ""
        while (holder != null) {
          val value = holder.value
          builder.append(separator)
          val name = holder.name as String?
          if (name != null) {
            builder.append(name)
            builder.append('=')
          }
          if (value != null && value.javaClass.isArray) {
            // An array is wrapped in a one-element array so deepToString expands nested contents,
            // and the outer brackets are then cut. An int array 1, 2 gives "[[1, 2]]", which is
            // appended as "[1, 2]".
            val text = Arrays.deepToString(arrayOf(value))
            builder.append(text, 1, text.length - 1)
          } else {
            builder.append(value)
          }
          holder = holder.next as ValueHolder?
          separator = ", "
        }
        return builder.append('}').toString()
      }
      else -> return super.toString()
    }
  }

  /**
   * Results, including null, are cached per quality, so the wrapped provider and the quirks are
   * consulted at most once per quality. When the stretched-resolution quirk is present, the video
   * profiles of qualities 4, 5 and 6 are rebuilt at fixed sizes.
   */
  @Suppress("UNCHECKED_CAST")
  fun getProfilesInternal(quality: Int): EncoderProfilesProxy? {
    val cache = tertiary as HashMap<Int, EncoderProfilesProxy?>
    if (cache.containsKey(quality)) {
      return cache[quality]
    }
    val provider = primary as EncoderProfilesProvider
    var profiles: EncoderProfilesProxy?
    if (provider.hasProfile(quality)) {
      profiles = provider.getAll(quality)
      Objects.requireNonNull(profiles)
      val quirks = (secondary as Quirks).getAll(StretchedVideoResolutionQuirk::class.java)
      var resolution: Size? = null
      // Only the first non-null quirk counts, and its presence alone picks the size from the
      // quality. For example, quality 5 gives 960x720, while quality 8 gives null, so its profiles
      // are cached unchanged.
      for (quirk in quirks) {
        if (quirk == null) {
          continue
        }
        resolution = when (quality) {
          4 -> Size(640, 480)
          5 -> Size(960, 720)
          6 -> Size(1440, 1080)
          else -> null
        }
        break
      }
      if (resolution == null) {
        cache[quality] = profiles
        return profiles
      }
      // Every video profile is copied with only width and height replaced. Audio profiles, the
      // default duration and the recommended file format are kept from the original.
      val videoProfiles = ArrayList<VideoProfileProxy>()
      for (videoProfile in profiles!!.videoProfiles) {
        videoProfiles.add(
          VideoProfileProxy.create(
            videoProfile.codec,
            videoProfile.mediaType,
            videoProfile.bitrate,
            videoProfile.frameRate,
            resolution.width,
            resolution.height,
            videoProfile.profile,
            videoProfile.bitDepth,
            videoProfile.chromaSubsampling,
            videoProfile.hdrFormat
          )
        )
      }
      // With no video profiles to rebuild, control falls through and caches null for this quality.
      if (!videoProfiles.isEmpty()) {
        profiles = ImmutableEncoderProfilesProxy.create(
          profiles.defaultDurationSeconds,
          profiles.recommendedFileFormat,
          profiles.audioProfiles,
          videoProfiles
        )
        cache[quality] = profiles
        return profiles
      }
    }
    profiles = null
    cache[quality] = profiles
    return profiles
  }

  companion object {
    @JvmStatic
    fun bindToolbarLayout(view: View): StateHolder {
      // id follows the view being looked up, so the exception names the first view that is
      // missing: the toolbar if it is absent, otherwise the divider. On success it builds kind 11,
      // whose getRoot returns the RelativeLayout.
      var id = 2131362127
      val toolbar = ViewLookup.findChildViewById(2131362127, view) as BuToolbar?
      if (toolbar != null) {
        id = 2131364126
        val divider = ViewLookup.findChildViewById(2131364126, view)
        if (divider != null) {
          return StateHolder(view as RelativeLayout, 11, toolbar, divider)
        }
      }
      val resourceName = view.resources.getResourceName(id)
      throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    @JvmStatic
    fun inflateTitleView(inflater: LayoutInflater, toolbar: BuToolbar): StateHolder {
      val view = inflater.inflate(2131558895, toolbar, false)
      var id = 2131364148
      val title = ViewLookup.findChildViewById(2131364148, view) as TextView?
      if (title != null) {
        id = 2131364149
        val subtitle = ViewLookup.findChildViewById(2131364149, view) as TextView?
        if (subtitle != null) {
          return StateHolder(view as ConstraintLayout, 14, title, subtitle)
        }
      }
      val resourceName = view.resources.getResourceName(id)
      throw NullPointerException("Missing required view with ID: " + resourceName)
    }
  }
}
