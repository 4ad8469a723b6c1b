/*
 * Routes many unrelated callbacks through one class: the integer kind and the untyped target
 * chosen at construction decide what each call does. Each constructor sets both, and the methods
 * then cast target to the type they need, so calling a method on an instance built for another
 * purpose fails with a ClassCastException. accept, onSuccess and the single-int constructor branch
 * on kind; the other methods rely only on the type of target. Along with these callbacks, the
 * class builds and reads Coil memory-cache keys, handles WebView messages, applies path trims,
 * sends Messenger messages and resolves typefaces.
 */
package app.bridge

import com.airbnb.lottie.animation.content.TrimPathContent
import android.graphics.Bitmap
import android.graphics.Path
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.os.Messenger
import android.os.Parcelable
import android.os.RemoteException
import android.view.View
import android.webkit.WebView
import androidx.compose.animation.core.o_2
import androidx.compose.ui.text.font.C_2
import androidx.compose.ui.text.font.H_2
import androidx.compose.ui.text.font.K_2
import androidx.compose.ui.text.font.GenericFontFamily
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.util.Preconditions
import app.assessment.models.AssessmentQuestion
import app.assessment.models.AssessmentQuestionViewModel
import callables.PeerCallable
import co.zenrivel.zenrivel.ixvetor.ConversationData
import co.zenrivel.zenrivel.assessments.micro.AssessmentCallbackAction
import co.zenrivel.zenrivel.assessments.micro.MicroAssessmentViewModel
import co.zenrivel.zenrivel.coaching.details.SwitchingDataRepository
import co.zenrivel.zenrivel.models.Assessment
import co.zenrivel.zenrivel.models.User
import co.zenrivel.zenrivel.network.GsonProvider
import co.zenrivel.zenrivel.network.data.responses.GetUserResponse
import co.zenrivel.zenrivel.repositories.ScheduleItemsMapper
import co.zenrivel.zenrivel.repositories.AppointmentRepository
import co.zenrivel.zenrivel.repositories.UserRepository
import co.zenrivel.zenrivel.response.ResponseErrors
import co.zenrivel.zenrivel.response.ObsResponseSource
import co.zenrivel.zenrivel.sessions.details.SessionDetailsCallbacks
import co.zenrivel.zenrivel.sessions.details.SessionDetailsViewModel
import co.zenrivel.zenrivel.utils.DisplayTextString
import co.zenrivel.zenrivel.utils.ErrorLog
import co.zenrivel.zenrivel.utils.data.PageableDataStatus
import co.zenrivel.zenrivel.utils.requireValue
import co.zenrivel.zenrivel.views.widgets.BetterWebView
import co.zenrivel.zenrivel.views.widgets.BetterWebViewHolder
import coil3.memory.MemoryCache
import coil3.p
import coil3.request.allowHardware
import coil3.request.addLastModifiedToFileCacheKey
import coil3.request.maxBitmapSize
import coil3.request.transformations
import coil3.size.Dimension
import coil3.size.Size
import okio.Path.Companion.toPath
import coil3.request.n_2
import coil3.size.Precision
import coil3.size.Scale
import handlers.HandlerGroup
import java.lang.reflect.InvocationHandler
import java.util.Collections
import java.util.concurrent.TimeoutException
import kotlin.math.abs
import kotlin.reflect.KClass
import legacy.LegacyCallbacks
import listeners.TaskHolder
import modern.ModernCallbacks
import androidx.webkit.JavaScriptReplyProxy as ReplyProxy
import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface
import app.config.adapter.ConfigAdapter
import steps.FifthStep
import steps.FirstStep
import steps.FourthStep
import steps.SecondStep
import steps.SixthStep
import steps.ThirdStep
import com.airbnb.lottie.utils.Utils
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil

// Shared implementation of several callbacks; [kind] selects which behavior applies.
class DispatchAdapter : androidx.viewbinding.ViewBinding,
  com.google.common.util.concurrent.FutureCallback<Any?>,
  ga.i_2<Any?, Any?>,
  t.c_2<Any?>,
  WebMessageListenerBoundaryInterface,
  ga.g_2<Any?>,
  io.reactivex.rxjava3.functions.BiFunction<Any, Any, Any> {

  /**
   * Fixed at construction; accept, onSuccess and the single-int constructor branch on it, and the
   * two extra constructors hard-code 14 and 1.
   */
  val kind: Int
  /**
   * Holds whatever the methods cast to; the float-array constructor stores its grid of rows here.
   */
  var target: Any?

  constructor(o: Any?, i: Int) {
    kind = i
    target = o
  }

  // Builds the arc segments between consecutive key times.
  constructor(ps: IntArray, xs: FloatArray, ys: Array<FloatArray>) {
    kind = 14
    // One row per gap between key times, so 4 entries in xs give 3 rows; ps needs at least n
    // entries and ys needs n + 1. An empty xs makes n equal to -1, and arrayOfNulls then throws.
    val n = xs.size - 1
    val rows = arrayOfNulls<Array<o_2?>>(n)
    // Both values carry over between iterations, so a ps value outside 0..5 reuses the previous
    // segment's offsets.
    var direction = 1
    var offsets = 1
    var i = 0
    while (i < n) {
      // Mode 3 alternates the arc direction from the previous segment.
      when (ps[i]) {
        // Modes 0, 4 and 5 leave direction alone, so a later mode 3 flips from the last value set
        // by mode 1, 2 or 3.
        0 -> offsets = 3
        1 -> {
          direction = 1
          offsets = direction
        }
        2 -> {
          direction = 2
          offsets = direction
        }
        3 -> {
          // With direction starting at 1, ps of [3, 3, 3] gives offsets 2, 1, 2.
          direction = if (direction == 1) 2 else 1
          offsets = direction
        }
        4 -> offsets = 4
        5 -> offsets = 5
      }
      val yi = ys[i]
      val yn = ys[i + 1]
      val xa = xs[i]
      val xb = xs[i + 1]
      // Values are read in pairs, and half rounds up: a size of 4 gives 2 entries reading indices
      // 0 to 3. yn must be at least as long as yi.
      val half = yi.size / 2 + yi.size % 2
      val row = arrayOfNulls<o_2>(half)
      var j = 0
      while (j < half) {
        // Both times come first, then the start pair with offsets between its two values, then the
        // matching pair from the next key time.
        row[j] = o_2(
          xa,
          xb,
          yi[j * 2],
          offsets,
          yi[j * 2 + 1],
          yn[j * 2],
          yn[j * 2 + 1]
        )
        j++
      }
      rows[i] = row
      i++
    }
    target = rows
  }

  constructor(i: Int) {
    kind = i
    target = when (kind) {
      // The six step objects are kept in this fixed order.
      2 -> listOf(
        *arrayOf(
          FirstStep,
          SecondStep,
          ThirdStep,
          FourthStep,
          FifthStep,
          SixthStep
        )
      )
      // trimPath casts target to this list type, so only kind 5 can call it.
      5 -> ArrayList<TrimPathContent>()
      8 -> HandlerGroup(19)
      // VERSION_CODES.P is API level 28; older devices get the legacy callbacks, built with the
      // same argument.
      17 -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) ModernCallbacks(7) else LegacyCallbacks(7)
      19 -> null
      else -> null
    }
  }

  /**
   * The WebView support boundary asks for this list; onPostMessage is the listener call it
   * enables.
   */
  override fun getSupportedFeatures(): Array<String> {
    return arrayOf("WEB_MESSAGE_LISTENER")
  }

  fun trimPath(path: Path) {
    val list = target as ArrayList<TrimPathContent?>
    // Walks the list from the end, skipping null entries and hidden ones. Start and end are
    // percentages scaled to 0..1, and the offset is degrees scaled by 360.
    for (i in list.size - 1 downTo 0) {
      val content = list[i]
      if (content != null && !content.isHidden) {
        Utils.applyTrimPathIfNeeded(
          path,
          content.start.value / 100f,
          content.end.value / 100f,
          content.offset.value / 360f
        )
      }
    }
  }

  override fun apply(readMessages: Any, unReadMessages: Any): Any {
    // Any argument of the wrong type throws at its cast, before the Triple is built.
    return Triple(readMessages as List<*>, unReadMessages as List<*>, target as ConversationData)
  }

  override fun apply(user: Any?): Any? {
    val currentUser = user as User
    // The user's id selects the schedule items, and the mapper is applied to whatever the API
    // emits.
    return (target as AppointmentRepository).appointmentApi
      .getUpcomingScheduleItems(currentUser.id)
      .map(ScheduleItemsMapper)
  }

  override fun accept(payload: Any?) {
    // Kinds 4, 24 and 27 receive data; every other kind, including any not listed, gets a
    // Throwable.
    when (kind) {
      4 -> {
        val assessment = payload as Assessment
        // Throws if the assessment has no id or, a few lines below, no configuration.
        val id = assessment.id!!
        val viewModel = target as AssessmentQuestionViewModel
        viewModel.sessionId = id
        val responses = viewModel.answers
        // Saved responses are merged into the existing answers map, replacing answers that share a
        // key.
        responses.putAll(assessment.responses)
        val configuration = assessment.configuration!!
        val title = configuration.title
        if (title != null) {
          viewModel.title.setValue(DisplayTextString(title))
        }
        val visibleItems = viewModel.questions
        // Only supported item types become questions, each paired with its saved response or null.
        visibleItems.setValue(
          configuration.items
            .filter { AssessmentQuestionViewModel.SUPPORTED_TYPES.contains(it.itemType) }
            .map { AssessmentQuestion(it, assessment.responses[it.key]) }
        )
        val items = visibleItems.requireValue()
        // Resume at the first unanswered required item, or right after the last answered one.
        val firstRequired = items.withIndex().firstOrNull { indexedValue ->
          indexedValue.value.item.required && responses[indexedValue.value.item.key].isNullOrBlank()
        }
        val firstRequiredIndex = firstRequired?.index ?: Int.MAX_VALUE
        val lastAnswered = items.withIndex().lastOrNull { indexedValue ->
          !responses[indexedValue.value.item.key].isNullOrBlank()
        }
        // Example with 5 items, the first unanswered required item at 3 and the last answered at
        // 1: min(3, 2) = 2, which stays within 0..4. With nothing answered and nothing required
        // this gives 0, and an empty list clamps -1 up to 0.
        val value = maxOf(minOf(minOf(firstRequiredIndex, (lastAnswered?.index ?: -1) + 1), items.size - 1), 0)
        viewModel.currentIndex.setValue(value)
        viewModel.updateState()
        // Loading is cleared only after the index and state are set.
        viewModel.loading.setValue(false)
      }
      22 -> {
        val error = payload as Throwable
        (target as ErrorLog).logException("IxveTorHistoryLoad", error, false)
      }
      23 -> {
        val error = payload as Throwable
        val viewModel = target as MicroAssessmentViewModel
        // The spinner stops before the error handler runs; the retry and dismiss actions wrap the
        // view model with codes 3 and 4.
        viewModel.isLoading.setValue(false)
        val message = "MicroAssessmentLoadFailure:" + viewModel.assessmentType
        val retry = AssessmentCallbackAction(viewModel, 3)
        val dismiss = AssessmentCallbackAction(viewModel, 4)
        viewModel.errorHandler.handleError(viewModel, message, error, { retry.invoke() }, { dismiss.invoke() })
      }
      24 -> {
        val result = payload as PageableDataStatus
        (target as SwitchingDataRepository).stateSubject.onNext(result)
      }
      27 -> {
        val response = payload as GetUserResponse
        (target as UserRepository).userResource.put(response.user)
      }
      28 -> {
        val error = payload as Throwable
        (target as ObsResponseSource).subject.onNext(ConfigAdapter.toApiErrorResponse(error))
      }
      else -> {
        val error = payload as Throwable
        val viewModel = target as SessionDetailsViewModel
        // The fallback for every unlisted kind treats the payload as an error from joining an
        // external video chat.
        ResponseErrors.handle(
          viewModel.errorHandler,
          viewModel,
          "JoinExternalAppVideoChat",
          error,
          SessionDetailsCallbacks(viewModel, 3),
          8
        )
      }
    }
  }

  fun computeCacheKey(
    request: coil3.request.ImageRequest,
    data: Any,
    options: n_2,
    eventListener: coil3.EventListener
  ): MemoryCache.Key? {
    val extras = request.memoryCacheKeyExtras
    // Keyers are tried in registered order; the first keyer whose type matches and that returns a
    // non-null key wins.
    val keyers = (target as p).components.keyers
    var key: String? = null
    for (i in 0 until keyers.size) {
      val (keyer, type) = keyers[i] as Pair<*, *>
      if ((type as KClass<*>).isInstance(data)) {
        key = when ((keyer as z4.DataKeyer).kind) {
          0 -> {
            val uri = data as coil3.v_2
            // 0x30 is the night-mode mask of Configuration.uiMode, so day and night resources get
            // separate keys, as in "…:32" under night mode.
            if (uri.scheme == "android.resource") {
              val configuration = options.context.resources.configuration
              "$uri:${configuration.uiMode and 0x30}"
            } else {
              null
            }
          }
          1 -> {
            val uri = data as coil3.v_2
            val scheme = uri.scheme
            // URIs with a scheme other than "file", or without a path, get no key from this keyer.
            if (scheme != null && scheme != "file" || uri.path == null) {
              null
            } else if (uri.scheme == "file" && coil3.m_2.h(uri).firstOrNull() == "android_asset" ||
              !(coil3.m_2.f(options, coil3.Extras.Key.addLastModifiedToFileCacheKey) as Boolean)
            ) {
              null
            } else {
              val file = coil3.m_2.g(uri)
              if (file != null) {
                val filePath = file.toPath(false)
                val metadata = options.fileSystem.metadata(filePath)
                "$uri-${metadata.lastModifiedAtMillis}"
              } else {
                null
              }
            }
          }
          else -> (data as coil3.v_2).toString()
        }
        if (key != null) {
          break
        }
      }
    }
    // With no key the request is not cached in memory at all.
    if (key == null) {
      return null
    }
    // With transformations, the requested size joins the key under "coil#size" in a copied map, so
    // each size gets its own entry; readMemoryCache compares it.
    if ((coil3.m_2.e(request, coil3.Extras.Key.transformations) as List<*>).isNotEmpty()) {
      val map = extras.toMutableMap()
      map["coil#size"] = options.size.toString()
      return MemoryCache.Key(key, map)
    }
    return MemoryCache.Key(key, extras)
  }

  fun readMemoryCache(
    request: coil3.request.ImageRequest,
    key: MemoryCache.Key,
    size: Size,
    scale: Scale
  ): MemoryCache.Value? {
    // Every rejection path below returns null, which counts as a miss.
    if (request.memoryCachePolicy.readEnabled) {
      val memoryCache = (target as p).memoryCache
      // The cache checks its strong entries first, then the weak ones.
      val value = memoryCache?.get(key)
      // Evict an entry whose image is no longer valid.
      if (value != null && !value.image.shareable) {
        memoryCache.remove(key)
      }
      if (value != null) {
        val image = value.image
        val bitmapImage = image as? coil3.BitmapImage
        val configValid = if (bitmapImage == null) {
          true
        } else {
          // A hardware bitmap is valid only for a request that allows hardware bitmaps.
          val config = bitmapImage.bitmap.config
          config != Bitmap.Config.HARDWARE || request.allowHardware
        }
        if (configValid) {
          val sizeKey = key.extras["coil#size"]
          if (sizeKey != null) {
            // A size recorded in the key must match the request's size exactly as a string.
            if (sizeKey != size.toString()) {
              return null
            }
          } else {
            val isSampled = value.extras["coil#is_sampled"] as? Boolean ?: false
            val precision = request.precision
            // The size check runs only for sampled images or for exact-sized requests whose
            // precision is not INEXACT.
            if (isSampled || size != Size.ORIGINAL && precision != Precision.INEXACT) {
              val width = image.width
              val height = image.height
              val maxSize = if (image is coil3.BitmapImage) {
                coil3.m_2.e(request, coil3.Extras.Key.maxBitmapSize)
              } else {
                Size.ORIGINAL
              }
              val requestedWidth = size.width
              // An undefined dimension counts as Int.MAX_VALUE, meaning no limit on that side.
              val requestedWidthPx = if (requestedWidth is Dimension.Pixels) requestedWidth.px else Int.MAX_VALUE
              val maxWidth = maxSize.width
              val targetWidth = minOf(requestedWidthPx, if (maxWidth is Dimension.Pixels) maxWidth.px else Int.MAX_VALUE)
              val requestedHeight = size.height
              val requestedHeightPx = if (requestedHeight is Dimension.Pixels) requestedHeight.px else Int.MAX_VALUE
              val maxHeight = maxSize.height
              val targetHeight = minOf(requestedHeightPx, if (maxHeight is Dimension.Pixels) maxHeight.px else Int.MAX_VALUE)
              var multiplier = targetWidth.toDouble() / width
              val heightMultiplier = targetHeight.toDouble() / height
              // If either side is unlimited, FIT is used whatever scale was requested.
              val effectiveScale = if (targetWidth != Int.MAX_VALUE && targetHeight != Int.MAX_VALUE) scale else Scale.FIT
              // Example: cached 100x50, requested 200x200 with FIT gives multipliers 2.0 and 4.0;
              // FIT keeps the smaller, 2.0, and the difference is 100.
              val difference = when (effectiveScale) {
                Scale.FILL -> if (multiplier > heightMultiplier) {
                  abs(targetWidth - width)
                } else {
                  multiplier = heightMultiplier
                  abs(targetHeight - height)
                }
                Scale.FIT -> if (multiplier < heightMultiplier) {
                  abs(targetWidth - width)
                } else {
                  multiplier = heightMultiplier
                  abs(targetHeight - height)
                }
              }
              // A difference of at most one pixel is accepted as rounding. EXACT then needs a
              // multiplier of exactly 1, and INEXACT rejects any upscale, so the example above
              // misses under both.
              if (difference > 1) {
                when (precision) {
                  Precision.EXACT -> if (multiplier != 1.0) return null
                  Precision.INEXACT -> if (multiplier > 1.0) return null
                }
              }
            }
          }
          return value
        }
      }
    }
    return null
  }

  override fun onFailure(throwable: Throwable) {
    val completer = target as androidx.concurrent.futures.h_2<Any?>
    // A TimeoutException goes to the completer's d; any other failure is dropped, and b gets an
    // empty list, the same call onSuccess uses.
    if (throwable is TimeoutException) {
      completer.d(throwable)
      return
    }
    completer.b(Collections.EMPTY_LIST)
  }

  override fun onSuccess(result: Any?) {
    when (kind) {
      // Kind 3 ignores the result.
      3 -> ((target as TaskHolder).task as F7.h_2).a.r()
      else -> {
        val items = result as List<*>
        Preconditions.checkNotNull(items)
        // The completer gets a new ArrayList rather than the caller's list.
        val arrayList = ArrayList(items)
        (target as androidx.concurrent.futures.h_2<Any?>).b(arrayList)
      }
    }
  }

  @Throws(RemoteException::class)
  fun sendMessage(what: Int, data: Bundle?) {
    val message = Message.obtain()
    message.what = what
    // Every message sent through this method carries arg1 = 2.
    message.arg1 = 2
    message.data = data
    (target as Messenger).send(message)
  }

  @Throws(RemoteException::class)
  fun sendMediaItems(
    options: Bundle?,
    mediaId: String?,
    items: List<Parcelable>?
  ) {
    val bundle = Bundle()
    bundle.putString("data_media_item_id", mediaId)
    bundle.putBundle("data_options", options)
    // The children-changed options key is always sent, always with null.
    bundle.putBundle("data_notify_children_changed_options", null)
    // With null items the list key is left out; a list that is already an ArrayList is sent as it
    // is.
    if (items != null) {
      bundle.putParcelableArrayList(
        "data_media_item_list",
        if (items is ArrayList<Parcelable>) items else ArrayList(items)
      )
    }
    // Media items always go out with what = 3.
    sendMessage(3, bundle)
  }

  override fun getRoot(): View {
    return target as ConstraintLayout
  }

  override fun onPostMessage(source: WebView, message: InvocationHandler, sourceOrigin: Uri, isMainFrame: Boolean, replyProxy: InvocationHandler) {
    // The message arrives as a reflection handler and must be cast to the boundary interface
    // before its data and ports can be read.
    val webMessage = BoundaryInterfaceReflectionUtil.castToSuppLibClass(WebMessageBoundaryInterface::class.java, message) as WebMessageBoundaryInterface
    val data = webMessage.data
    val ports = webMessage.ports
    val messagePorts = arrayOfNulls<com.datadog.android.trace.internal.domain.event.e_2>(ports.size)
    var i = 0
    while (i < ports.size) {
      val invocationHandler = ports[i]
      val port = com.datadog.android.trace.internal.domain.event.e_2(0)
      port.b = BoundaryInterfaceReflectionUtil.castToSuppLibClass(WebMessagePortBoundaryInterface::class.java, invocationHandler) as WebMessagePortBoundaryInterface
      messagePorts[i] = port
      i++
    }
    val replyProxyInterface: IsomorphicObjectBoundaryInterface =
      BoundaryInterfaceReflectionUtil.castToSuppLibClass(JsReplyProxyBoundaryInterface::class.java, replyProxy) as JsReplyProxyBoundaryInterface
    val peer = replyProxyInterface.getOrCreatePeer(PeerCallable(replyProxyInterface, 7)) as ReplyProxy
    val webView = (target as BetterWebViewHolder).webView
    try {
      // Every raw message is tracked before parsing, so malformed ones are recorded too.
      webView.analytics.trackEventWithProperties("WebViewMessageReceived", mutableMapOf("message" to data))
      val webViewMessage = GsonProvider.gson().fromJson(data, BetterWebView.Message::class.java)
      val type = webViewMessage.type
      when (type.ordinal) {
        0 -> {
          val payload = webViewMessage.subflowPayload
          // A subflow with a URL closes toward that URL and returns early; a missing payload or
          // URL is logged.
          if (payload != null) {
            val url = payload.url
            if (url != null) {
              webView.webViewListener.onRequestClose(url)
              return
            }
          }
          webView.errorLog.logException("NoSubflowStartUrl", null, false)
        }
        1 -> webView.webViewListener.onBack()
        2 -> {
          val callback = webViewMessage.callbackPayload
          if (callback != null) {
            // Only the onFlowEnd callback navigates back; other callback names are ignored.
            if (callback.callbackName == "onFlowEnd") {
              webView.webViewListener.onBack()
            }
          } else {
            webView.errorLog.logException("NoInkFlowCallbackPayload", null, false)
          }
        }
        3 -> webView.errorLog.warn("UnexpectedWebViewMessage", "Unknown type " + webViewMessage.rawType, false)
        else -> throw NoWhenBranchMatchedException()
      }
    } catch (exception: Exception) {
      // Parse failures and listener exceptions are logged here, so none reach the WebView.
      webView.errorLog.logException("ErrorParsingWebViewMessage", exception, false)
    }
  }

  fun resolveTypeface(font: H_2): K_2? {
    val family = font.a
    // A missing family and the h_2 family both use the resolver's n with style and weight.
    val isDefault = family == null || family is androidx.compose.ui.text.font.h_2
    val resolver = target as C_2
    val fontStyle = font.c
    val fontWeight = font.b
    val typeface: Typeface? = if (isDefault) {
      resolver.n(fontStyle, fontWeight)
    } else if (family is GenericFontFamily) {
      resolver.k(family, fontWeight, fontStyle)
    } else {
      if (family !is androidx.compose.ui.text.font.y_2) {
        // Families other than these three kinds produce no result.
        return null
      }
      family.g.c as Typeface
    }
    // Each resolved typeface, even a null one, is wrapped with the flag true.
    return K_2(typeface, true)
  }

  constructor(p: p, plugin: a5.a_2) {
    // Kind 1 uses p as its target, as computeCacheKey and readMemoryCache need.
    kind = 1
    target = p
  }
}
