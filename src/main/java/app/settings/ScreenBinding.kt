/*
 * Packs several roles into one class. Each constructor sets kind and fills the five untyped slots,
 * and each method casts those slots to what its matching constructor stored, so calling a method
 * on an instance built for another role can fail with ClassCastException or NullPointerException.
 * Kind 8 gathers a navigation graph, a destination list and a launch intent for deep-link task
 * stacks, and kind 3 holds a timed cue tree with sorted event times. accept routes API responses
 * into view models, kind 2 mirrors stored values into flows, and get assembles an EventScheduler
 * from providers. The companion factories bind layouts and tag each with the kind that getRoot
 * reads.
 */
package app.settings

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.support.v4.media.session.x_2
import android.text.SpannableStringBuilder
import android.util.Base64
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.TaskStackBuilder
import androidx.core.widget.NestedScrollView
import androidx.work.impl.model.l_2
import backend.BackendLookup
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.assessments.single.questions.SpInterstitialQuestionView
import co.zenrivel.zenrivel.models.User
import co.zenrivel.zenrivel.response.ApiResponse
import co.zenrivel.zenrivel.response.ApiErrorResponse
import co.zenrivel.zenrivel.response.ErrorReceiver
import co.zenrivel.zenrivel.utils.ErrorHandling
import co.zenrivel.zenrivel.utils.ErrorPresentation
import co.zenrivel.zenrivel.views.widgets.MetaDataView
import co.zenrivel.zenrivel.views.widgets.ResourceCardView
import co.zenrivel.zenrivel.views.widgets.buttons.SaveToggleView
import co.zenrivel.zenrivel.views.widgets.progress.TestableProgressBar
import com.github.mikephil.charting.charts.PieChart
import com.google.android.gms.internal.mlkit_vision_common.J2_2
import com.google.android.gms.internal.mlkit_vision_common.a3_2
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.google.common.reflect.v_2
import functions.ValueConsumer
import guard.SyncGuard
import kotlinx.coroutines.flow.MutableStateFlow
import logging.LottieLogger
import navigation.NavEntry
import navigation.NavGraphEntry
import navigation.buildDeepLinkIds
import navigation.NavController
import notifications.NotificationsAction
import notifications.NotificationsViewModel
import settings.SettingsViewModel as LanguageViewModel
import inject.ValueProvider
import savedstate.SavedStateSaver
import jobs.WorkScheduler
import scheduling.EventScheduler
import store.EventStore
import subtitle.CueTimeline
import text.Cue
import text.CueBuilder
import ttml.CueSource
import ttml.CueSpan
import ttml.CueStyle
import util.ArraySearch
import viewbinding.ViewBinding
import java.util.Collections
import java.util.TreeMap
import java.util.TreeSet
import java.util.concurrent.Executor

// One class serving several roles; kind selects which one and how the five slots are read.
class ScreenBinding : ValueConsumer, CueTimeline, ValueProvider<Any>, ViewBinding {
    /**
     * accept branches only on 0 versus anything else. getRoot has cases for 9 through 28 and
     * treats every other value as a MaterialCardView root.
     */
    val kind: Int
    /**
     * Which object sits in which slot depends on the constructor. For example, source is a Context
     * for kind 8 but a CueSource for kind 3, so every read must use the cast that matches the
     * constructor.
     */
    val source: Any?
    val state: Any?
    var pending: Any?
    val extra: Any?
    val values: Any?

    constructor(navController: NavController) {
        // Kind 8 prepares a deep link. source holds the controller's context, pending holds a
        // destination list that starts empty and must be non-empty before createDeepLinkBuilder,
        // and state holds the controller's graph.
        kind = 8
        val context = navController.context
        source = context
        values = x_2(context, 7)
        // Walks the ContextWrapper chain inward and stops at the first Activity, so a wrapped or
        // themed context still yields the hosting activity's class.
        val activity = generateSequence(context) { (it as? ContextWrapper)?.baseContext }
            .mapNotNull { it as? Activity }
            .firstOrNull()
        var intent: Intent?
        if (activity != null) {
            intent = Intent(context, activity.javaClass)
        } else {
            // With no activity, it falls back to the package's launch intent, and then to an empty
            // Intent if the package has none, so extra is never null.
            intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
            if (intent == null) {
                intent = Intent()
            }
        }
        // NEW_TASK together with CLEAR_TASK makes the deep link start a fresh task instead of
        // stacking onto an existing one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        extra = intent
        pending = ArrayList<Any?>()
        state = navController.impl.graph
    }

    constructor(
        rootGroup: ViewGroup,
        firstView: View,
        imageView: ImageView,
        textView: TextView,
        secondView: View,
        thirdView: View,
        kind: Int
    ) {
        // This is the layout-binding form. The root goes to source, and firstView, textView,
        // secondView and thirdView go to values, extra, state and pending in that order.
        this.kind = kind
        source = rootGroup
        values = firstView
        extra = textView
        state = secondView
        pending = thirdView
    }

    constructor(
        reporter: ErrorReceiver,
        viewModel: LanguageViewModel,
        retryAction: LanguageAction,
        cancelAction: LanguageAction,
        targetViewModel: LanguageViewModel
    ) {
        // The slot choices here match the casts in accept's kind 0 branch: retry in state, cancel
        // in pending, target in extra. Reordering them here means changing accept as well.
        kind = 0
        source = reporter
        values = viewModel
        state = retryAction
        pending = cancelAction
        extra = targetViewModel
    }

    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, fifth: Any?, kind: Int) {
        // This is the general form used by the factories and by accept's non-zero branch. The
        // third argument goes to extra and the fourth to state, so callers must order arguments to
        // fit the casts of the method they will use.
        this.kind = kind
        source = first
        values = second
        extra = third
        state = fourth
        pending = fifth
    }

    constructor(map: Map<String, Any?>) {
        kind = 2
        // Copies the caller's map so that putValue writes never alter it. extra and state start as
        // empty key-to-flow registries that putValue pushes into.
        source = map.toMutableMap()
        values = LinkedHashMap<Any?, Any?>()
        extra = LinkedHashMap<Any?, Any?>()
        state = LinkedHashMap<Any?, Any?>()
        pending = SavedStateSaver(this, 0)
    }

    constructor(callback: Drawable.Callback) {
        kind = 4
        source = l_2(0.toByte(), 7)
        values = HashMap<Any?, Any?>()
        extra = HashMap<Any?, Any?>()
        pending = ".ttf"
        // Without a hosting View there is no context to read assets from, so state stays null
        // after the warning.
        if (callback !is View) {
            LottieLogger.warning("LottieDrawable must be inside of a view for images to work.")
            state = null
        } else {
            state = callback.context.assets
        }
    }

    constructor(root: CueSource, styles: HashMap<Any?, Any?>, regions: HashMap<Any?, Any?>, images: HashMap<Any?, Any?>) {
        kind = 3
        source = root
        state = regions
        pending = images
        // Styles are wrapped read-only before being handed to applyStyles on every getCues call.
        extra = Collections.unmodifiableMap<Any?, Any?>(styles)
        // A TreeSet sorts and drops duplicates, so times holds each event time once in ascending
        // order. For example, collected times 500, 0, 500 and 1200 become [0, 500, 1200].
        val set = TreeSet<Long>()
        var i = 0
        root.collectEventTimes(set, false)
        val times = LongArray(set.size)
        val iterator = set.iterator()
        while (iterator.hasNext()) {
            times[i] = iterator.next()
            i++
        }
        values = times
    }

    /**
     * Returns the index from ArraySearch.ceilingIndex over the sorted event times, or -1 when that
     * index is at or past the array end. With times [0, 500, 1200], a returned index of 3 yields
     * -1.
     */
    override fun indexOfId(id: Long): Int {
        val times = this.values as LongArray
        val index = ArraySearch.ceilingIndex(times, id, false)
        if (index < times.size) {
            return index
        }
        return -1
    }

    /**
     * Handles an ApiResponse. An error response passes its throwable to ErrorHandling.handleError,
     * and a success with null data takes the same path with a null throwable. Otherwise the data
     * is read as a User whose flag is copied into the target view model before loading is set to
     * false.
     */
    override fun accept(o1: Any) {
        when (kind) {
            // Kind 0 reads retry from state, cancel from pending and the target view model from
            // extra, and copies showNonLocalizedContent.
            0 -> {
                val response = o1 as ApiResponse
                val isFailure = response is ApiErrorResponse
                val presentation = ErrorPresentation.FULL_SCREEN
                val retryAction = state as LanguageAction
                val viewModel = values as LanguageViewModel
                val reporter = source as ErrorReceiver
                val cancelAction = pending as LanguageAction
                if (isFailure) {
                    ErrorHandling.handleError(
                        reporter, viewModel, "ShowNonLocalizedContentLoad", cancelAction, retryAction, (response as ApiErrorResponse).throwable, presentation
                    )
                } else {
                    val data = response.data
                    // Null data is reported like a failure, under the same tag and full-screen
                    // presentation but with no throwable.
                    if (data == null) {
                        ErrorHandling.handleError(
                            reporter, viewModel, "ShowNonLocalizedContentLoad", cancelAction, retryAction, null, presentation
                        )
                    } else {
                        val user = data as User
                        val target = extra as LanguageViewModel
                        target.optedIntoAutomaticTranslation.value = user.showNonLocalizedContent
                        target.loading.value = false
                    }
                }
                return
            }
            else -> {
                val response = o1 as ApiResponse
                val isFailure = response is ApiErrorResponse
                val presentation = ErrorPresentation.FULL_SCREEN
                val retryAction = extra as NotificationsAction
                val viewModel = values as NotificationsViewModel
                val reporter = source as ErrorReceiver
                val cancelAction = state as NotificationsAction
                if (isFailure) {
                    ErrorHandling.handleError(
                        reporter, viewModel, "NotificationsLoad", cancelAction, retryAction, (response as ApiErrorResponse).throwable, presentation
                    )
                } else {
                    val data = response.data
                    if (data == null) {
                        ErrorHandling.handleError(
                            reporter, viewModel, "NotificationsLoad", cancelAction, retryAction, null, presentation
                        )
                    } else {
                        val user = data as User
                        val target = pending as NotificationsViewModel
                        target.enabledLiveData.value = user.isSmsEnabled
                        target.loading.value = false
                    }
                }
                return
            }
        }
    }

    /**
     * Reads the event time at position i for kind 3. i must lie in 0 until getSize(), otherwise
     * the array access throws.
     */
    override fun getKeyAt(i: Int): Long {
        return (this.values as LongArray)[i]
    }

    /**
     * Builds the task stack for the kind 8 deep link. It requires a graph and at least one
     * destination, and it resolves each destination in the graph in list order, throwing
     * IllegalArgumentException on the first one not found.
     */
    fun createDeepLinkBuilder(): TaskStackBuilder {
        val graph = this.state as NavGraphEntry?
        if (graph == null) {
            throw IllegalStateException("You must call setGraph() before constructing the deep link")
        }
        val destinations = this.pending as ArrayList<*>
        if (destinations.isEmpty()) {
            throw IllegalStateException("You must call setDestination() or addDestination() before constructing the deep link")
        }
        val ids = ArrayList<Int>()
        val args = ArrayList<Bundle?>()
        var previous: NavEntry? = null
        for (item in destinations) {
            val entry = item as NavEntry
            val destId = entry.id
            val node = findDestination(destId)
            if (node == null) {
                val name = a3_2.a(this.values as x_2, destId)
                throw IllegalArgumentException(
                    "Navigation destination " + name + " cannot be found in the navigation graph " + graph
                )
            }
            // Each id gets the entry's args, which keeps ids and args index-aligned. For example,
            // a first destination expanding to two ids and a second to one gives three ids with
            // args [a1, a1, a2].
            for (id in node.buildDeepLinkIds(previous)) {
                ids.add(id)
                args.add(entry.args)
            }
            // previous feeds the next buildDeepLinkIds call, so each destination's ids are built
            // relative to the one before it.
            previous = node
        }
        val idArray = ids.toIntArray()
        val intent = this.extra as Intent
        // The extras go onto the intent before it is copied below, so the copy handed to
        // TaskStackBuilder carries them.
        intent.putExtra("android-support-nav:controller:deepLinkIds", idArray)
        intent.putParcelableArrayListExtra("android-support-nav:controller:deepLinkArgs", args)
        // addNextIntentWithParentStack also places the target activity's declared parent intents
        // ahead of it, so the stack can hold more than one intent.
        val builder = TaskStackBuilder.create(this.source as Context)
            .addNextIntentWithParentStack(Intent(intent))
        val intentCount = builder.intentCount
        var i = 0
        // Every intent in the stack, parents included, receives the original intent under the
        // deep-link-intent key.
        while (i < intentCount) {
            val stackIntent = builder.editIntentAt(i)
            if (stackIntent != null) {
                stackIntent.putExtra("android-support-nav:controller:deepLinkIntent", intent)
            }
            i++
        }
        return builder
    }

    // Breadth-first search through the graph and its nested graphs.
    fun findDestination(destId: Int): NavEntry? {
        // The root graph itself is checked first. The non-null assertion on the graph throws
        // NullPointerException when no graph is set.
        val queue = ArrayDeque<NavEntry>()
        val graph = this.state as NavGraphEntry?
        queue.addLast(graph!!)
        while (!queue.isEmpty()) {
            val node = queue.removeFirst()
            // The first match in breadth-first order wins, so if ids repeat, the shallower node is
            // returned.
            if (node.id == destId) {
                return node
            }
            // Only graph nodes are expanded; a plain destination is a leaf.
            if (node is NavGraphEntry) {
                for (child in node.nodes.values) {
                    queue.addLast(child)
                }
            }
        }
        return null
    }

    /**
     * Four slots are read as ValueProvider and extra through v_2. A new EventScheduler is built on
     * every call from the five results, so nothing is cached here.
     */
    override fun get(): Any {
        val executor = (source as ValueProvider<*>).get() as Executor
        val backends = (values as ValueProvider<*>).get() as BackendLookup
        val workScheduler = (extra as v_2).get() as WorkScheduler
        val eventStore = (state as ValueProvider<*>).get() as EventStore
        val guard = (pending as ValueProvider<*>).get() as SyncGuard
        return EventScheduler(executor, backends, workScheduler, eventStore, guard)
    }

    /**
     * Casts source to the root type its factory stored. Kinds 11, 13 and 21 are LinearLayout
     * roots, 16 and 22 are ConstraintLayout, 19 is a MaterialCardView, and kind 29 from
     * inflateResourceCard falls to the else branch. A kind paired with the wrong root type throws
     * ClassCastException.
     */
    override fun getRoot(): View {
        return when (kind) {
            9 -> source as ConstraintLayout
            10 -> source as ConstraintLayout
            11 -> source as LinearLayout
            12 -> source as LinearLayout
            13 -> source as LinearLayout
            14 -> source as ConstraintLayout
            15 -> source as NestedScrollView
            16 -> source as ConstraintLayout
            17 -> source as ConstraintLayout
            18 -> source as MaterialCardView
            19 -> source as MaterialCardView
            20 -> source as LinearLayout
            21 -> source as LinearLayout
            22 -> source as ConstraintLayout
            23 -> source as LinearLayout
            24 -> source as ConstraintLayout
            25 -> source as MaterialCardView
            26 -> source as ConstraintLayout
            27 -> source as MaterialCardView
            28 -> source as ConstraintLayout
            else -> source as MaterialCardView
        }
    }

    /**
     * Builds the cues active at time for kind 3. Image cues come first, then one text cue per
     * region key, in the TreeMap's key order.
     */
    override fun getCues(time: Long): List<Any?> {
        val root = this.source as CueSource
        val images = ArrayList<Any?>()
        // collectImages, collectTexts and applyStyles all start at the root's region id.
        // applyStyles receives the builders gathered into texts, so it has to run after
        // collectTexts.
        root.collectImages(time, root.regionId, images)
        val texts = TreeMap<Any?, Any?>()
        root.collectTexts(time, false, root.regionId, texts)
        val regions = this.state as HashMap<Any?, Any?>
        root.applyStyles(time, this.extra as Map<*, *>, regions, root.regionId, texts)
        val cues = ArrayList<Any?>()
        for (item in images) {
            val pair = item as Pair<*, *>
            val second = pair.second
            // An image whose key is absent from the pending map is skipped rather than causing a
            // failure.
            val data = (this.pending as HashMap<Any?, Any?>)[second] as String? ?: continue
            // The base64 payload is decoded to bytes and then to a Bitmap. Placement comes from
            // the region style keyed by the pair's first element.
            val bytes = Base64.decode(data, Base64.DEFAULT)
            val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            val style = regions[pair.first] as CueStyle
            cues.add(
                Cue(
                    null,
                    null,
                    null,
                    bitmap,
                    style.line,
                    0,
                    style.lineAnchor,
                    style.position,
                    0,
                    Int.MIN_VALUE,
                    -3.4028235E38f,
                    style.width,
                    style.height,
                    false,
                    -16777216,
                    style.verticalType,
                    0.0f
                )
            )
        }

        // Whitespace is normalised in a fixed order. For example, "a   b \n c " becomes "a b \n c
        // " after collapsing, "a b \nc " after the space following the newline is removed, "a b
        // \nc" after trailing-space removal, and "a b\nc" after the space before the newline is
        // removed.
        for (entry in texts.entries) {
            val style = regions[entry.key] as CueStyle
            val cueBuilder = entry.value as CueBuilder
            val text = cueBuilder.text as SpannableStringBuilder
            // Text covered by CueSpan spans is removed before any whitespace cleanup.
            for (span in text.getSpans(0, text.length, CueSpan::class.java)) {
                text.replace(text.getSpanStart(span), text.getSpanEnd(span), "")
            }

            // Collapse runs of spaces to a single space.
            var i = 0
            // After a run is deleted, i still advances by one. That is enough because the
            // character now following the kept space is not a space.
            while (i < text.length) {
                if (text[i] == ' ') {
                    val runStart = i + 1
                    var j = runStart
                    while (j < text.length && text[j] == ' ') {
                        j++
                    }
                    val count = j - runStart
                    if (count > 0) {
                        text.delete(i, count + i)
                    }
                }
                i++
            }

            // Because runs were collapsed, at most one leading space can remain.
            if (text.length > 0 && text[0] == ' ') {
                text.delete(0, 1)
            }

            // Removes the space right after each newline. A single delete suffices because runs
            // were already collapsed.
            i = 0
            while (i < text.length - 1) {
                if (text[i] == '\n') {
                    val next = i + 1
                    if (text[next] == ' ') {
                        text.delete(next, i + 2)
                    }
                }
                i++
            }

            // Once the leading and post-newline spaces are gone, at most one trailing space is
            // left to drop.
            if (text.length > 0 && text[text.length - 1] == ' ') {
                text.delete(text.length - 1, text.length)
            }

            // delete(i, next) removes only the space that precedes a newline.
            i = 0
            while (i < text.length - 1) {
                if (text[i] == ' ') {
                    val next = i + 1
                    if (text[next] == '\n') {
                        text.delete(i, next)
                    }
                }
                i++
            }

            // Only one trailing newline is removed.
            if (text.length > 0 && text[text.length - 1] == '\n') {
                text.delete(text.length - 1, text.length)
            }

            // The region style supplies positioning and text size for the builder, with size taken
            // from the style's width.
            cueBuilder.line = style.line
            cueBuilder.lineType = style.lineType
            cueBuilder.lineAnchor = style.lineAnchor
            cueBuilder.position = style.position
            cueBuilder.size = style.width
            cueBuilder.textSize = style.textSize
            cueBuilder.textSizeType = style.textSizeType
            cueBuilder.verticalType = style.verticalType
            cues.add(cueBuilder.build())
        }

        return cues
    }

    /**
     * The number of distinct event times for kind 3.
     */
    override fun getSize(): Int {
        return (this.values as LongArray).size
    }

    /**
     * For kind 2: stores the value under key in the copied map, then pushes it into any flow
     * registered under key in extra or state. A key with no registered flow is only stored.
     */
    fun putValue(value: Any?, key: String) {
        (this.source as LinkedHashMap<Any?, Any?>)[key] = value
        val flow = (this.extra as LinkedHashMap<Any?, Any?>)[key] as MutableStateFlow<Any?>?
        if (flow != null) {
            flow.value = value
        }
        val stateFlow = (this.state as LinkedHashMap<Any?, Any?>)[key] as MutableStateFlow<Any?>?
        if (stateFlow != null) {
            stateFlow.value = value
        }
    }

    /**
     * Checks every pending destination against the graph and throws IllegalArgumentException on
     * the first missing one. An empty list passes, while any entry with no graph set throws
     * NullPointerException from findDestination.
     */
    fun validateDestinations() {
        for (item in this.pending as ArrayList<*>) {
            val destId = (item as NavEntry).id
            if (findDestination(destId) == null) {
                val name = a3_2.a(this.values as x_2, destId)
                throw IllegalArgumentException(
                    "Navigation destination " + name + " cannot be found in the navigation graph " +
                        (this.state as NavGraphEntry?)
                )
            }
        }
    }

    companion object {
        /** The upload dialog (kind 11): state the camera, pending and extra the front camera, values the gallery. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ScreenBinding {
            // Inflates without attaching and adds the view only when attachToParent is true. A
            // null parent with true throws NullPointerException.
            val view = inflater.inflate(R.layout.upload_dialog, parent, false)
            if (attachToParent) {
                parent!!.addView(view)
            }
            // Six arguments select the general constructor: source gets the root, values the
            // gallery view, extra the selfie view, state the camera view and pending the front
            // camera view.
            return ScreenBinding(
                view as LinearLayout,
                view.findViewById(R.id.uploadGallery),
                view.findViewById(R.id.uploadSelfie),
                view.findViewById(R.id.uploadCamera),
                view.findViewById(R.id.uploadCameraFront),
                11
            )
        }

        @JvmStatic
        fun bindRadioOptions(view: View): ScreenBinding {
            // id always holds the last lookup tried, so when one returns null the exception names
            // that resource. Lookups stop at the first missing view.
            var id = 2131362686
            val group = J2_2.a(2131362686, view) as RadioGroup?
            if (group != null) {
                id = 2131362988
                val firstButton = J2_2.a(2131362988, view) as RadioButton?
                if (firstButton != null) {
                    id = 2131363220
                    val secondButton = J2_2.a(2131363220, view) as RadioButton?
                    if (secondButton != null) {
                        id = 2131363786
                        val thirdButton = J2_2.a(2131363786, view) as RadioButton?
                        if (thirdButton != null) {
                            return ScreenBinding(view as LinearLayout, group, firstButton, secondButton, thirdButton, 13)
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }

        @JvmStatic
        fun bindImageCard(view: View): ScreenBinding {
            // Same missing-view pattern as above. The Barrier must be present but is not kept in
            // any slot.
            var id = 2131363559
            val image = J2_2.a(2131363559, view) as ShapeableImageView?
            if (image != null) {
                id = 2131363561
                val firstText = J2_2.a(2131363561, view) as TextView?
                if (firstText != null) {
                    id = 2131363562
                    val secondText = J2_2.a(2131363562, view) as TextView?
                    if (secondText != null) {
                        id = 2131363563
                        val icon = J2_2.a(2131363563, view) as ImageView?
                        if (icon != null) {
                            id = 2131363564
                            if (J2_2.a(2131363564, view) as Barrier? != null) {
                                // Kind 19 pairs with the MaterialCardView root that getRoot
                                // expects.
                                return ScreenBinding(view as MaterialCardView, image, firstText, secondText, icon, 19)
                            }
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }

        @JvmStatic
        fun inflateChart(inflater: LayoutInflater, group: ViewGroup?): ScreenBinding {
            // The view is inflated without attaching and never added here, so the caller must
            // attach the root.
            val view = inflater.inflate(2131558673, group, false)
            var id = 2131362192
            val image = J2_2.a(2131362192, view) as ImageView?
            if (image != null) {
                id = 2131363347
                val label = J2_2.a(2131363347, view) as TextView?
                if (label != null) {
                    id = 2131363822
                    val chart = J2_2.a(2131363822, view) as PieChart?
                    if (chart != null) {
                        id = 2131363868
                        val divider = J2_2.a(2131363868, view)
                        if (divider != null) {
                            // source gets the ConstraintLayout, values the image, extra the label,
                            // state the chart and pending the fourth view, under kind 16.
                            return ScreenBinding(view as ConstraintLayout, image, label, chart, divider, 16)
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }

        @JvmStatic
        fun inflateInterstitial(inflater: LayoutInflater, parent: SpInterstitialQuestionView): ScreenBinding {
            // Unlike inflateChart, the view is added to parent before its children are checked, so
            // a missing child throws with the view already attached.
            val view = inflater.inflate(2131558795, parent, false)
            parent.addView(view)
            var id = 2131363082
            val firstText = J2_2.a(2131363082, view) as TextView?
            if (firstText != null) {
                id = 2131363083
                val secondText = J2_2.a(2131363083, view) as TextView?
                if (secondText != null) {
                    id = 2131363084
                    val image = J2_2.a(2131363084, view) as ImageView?
                    if (image != null) {
                        id = 2131363085
                        val thirdText = J2_2.a(2131363085, view) as TextView?
                        if (thirdText != null) {
                            return ScreenBinding(view as ConstraintLayout, firstText, secondText, image, thirdText, 22)
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }

        @JvmStatic
        fun inflateResourceCard(inflater: LayoutInflater, parent: ResourceCardView): ScreenBinding {
            val view = inflater.inflate(2131558890, parent, false)
            parent.addView(view)
            // The card fills both source and values. The MetaDataView below must exist but is not
            // stored.
            val card = view as MaterialCardView
            var id = 2131362513
            val label = J2_2.a(2131362513, view) as TextView?
            if (label != null) {
                id = 2131363039
                val image = J2_2.a(2131363039, view) as AppCompatImageView?
                if (image != null) {
                    id = 2131363247
                    if (J2_2.a(2131363247, view) as MetaDataView? != null) {
                        id = 2131364120
                        val title = J2_2.a(2131364120, view) as TextView?
                        if (title != null) {
                            // Kind 29 has no getRoot case of its own and falls to the
                            // MaterialCardView else branch.
                            return ScreenBinding(card, card, label, image, title, 29)
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }

        @JvmStatic
        fun inflateSaveToggle(inflater: LayoutInflater, parent: SaveToggleView): ScreenBinding {
            // The view is added to the parent before the checks, as in inflateInterstitial.
            val view = inflater.inflate(2131558785, parent, false)
            parent.addView(view)
            var id = 2131363997
            val progressBar = J2_2.a(2131363997, view) as TestableProgressBar?
            if (progressBar != null) {
                id = 2131363998
                val frame = J2_2.a(2131363998, view) as FrameLayout?
                if (frame != null) {
                    id = 2131363999
                    val label = J2_2.a(2131363999, view) as TextView?
                    if (label != null) {
                        id = 2131364000
                        val icon = J2_2.a(2131364000, view) as ImageView?
                        if (icon != null) {
                            // Kind 21 has a LinearLayout root, with the progress bar, frame, label
                            // and icon in values, extra, state and pending.
                            return ScreenBinding(view as LinearLayout, progressBar, frame, label, icon, 21)
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }
    }
}
