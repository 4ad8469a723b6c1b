/*
 * Bundles many unrelated small actions behind one callable object, where the case number picks the
 * action run on a single stored target. The actions include back navigation from several screens,
 * reading a session date from arguments, decoding an SVG stream into a bitmap for the Coil image
 * loader, building serialization descriptors, creating a coroutine scope, and wiring a navigation
 * controller for a host fragment. Each call reads only the two constructor values and keeps no
 * state between calls, so one instance can be invoked more than once. The target must have the
 * type that the chosen case casts to.
 */
package app.factories

import analytics.AnalyticsManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import android.os.Build
import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.lifecycle.H_2
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.NavHostFragment
import app.serialization.PolymorphicSerializer
import co.zenrivel.zenrivel.MainNavGraphActivity
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.activities.details.ResourceDetailFragment
import co.zenrivel.zenrivel.assessments.multiple.MpNativeAssessmentFragment
import co.zenrivel.zenrivel.assessments.single.SpNativeAssessmentFragment
import co.zenrivel.zenrivel.coaching.bio.RalriVelFragment
import co.zenrivel.zenrivel.coaching.sessions.coachingpicker.CoachPickerDialog
import co.zenrivel.zenrivel.coaching.sessions.coachingpicker.CoachingTypePickerFragment
import co.zenrivel.zenrivel.debug.DebugFragment
import co.zenrivel.zenrivel.discover.experiences.ExperiencesFragment
import co.zenrivel.zenrivel.sessions.bottomsheets.RecurringSessionBottomSheetDialog
import co.zenrivel.zenrivel.sessions.schedule.assessment.AssessmentFragment
import co.zenrivel.zenrivel.settings.contact.VideoCallPreferenceFragment
import co.zenrivel.zenrivel.settings.language.LanguageFragment
import co.zenrivel.zenrivel.settings.legal.SettingsLicensesFragment
import co.zenrivel.zenrivel.settings.notifications.NotificationsFragment
import co.zenrivel.zenrivel.utils.AppExtensions
import coil3.size.Scale
import com.caverock.androidsvg.RenderOptions
import com.caverock.androidsvg.SVG
import coil3.asImage
import coil3.size.Size
import coil3.request.maxBitmapSize
import com.google.android.gms.internal.mlkit_vision_common.E_2
import androidx.navigation.fragment.findNavController
import com.google.android.gms.internal.mlkit_vision_face_bundled.w6_2
import compat.SessionDateCompat
import co.zenrivel.zenrivel.shared.di.ApplicationScopeExceptionHandler
import co.zenrivel.zenrivel.utils.ErrorLogger
import app.features.FeatureFlags
import app.features.FeatureGate
import androidx.navigation.fragment.DialogFragmentNavigator as DialogNavigator
import androidx.navigation.fragment.FragmentNavigator
import java.io.Serializable
import java.util.Date
import java.util.concurrent.Callable
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import app.lifecycle.ActivityLifecycleOwner
import mathutils.MathUtils
import app.assessment.NativeAssessmentViewModel
import androidx.navigation.NavDeepLink
import androidx.core.os.bundleOf
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.navOptions
import app.coaching.messages.SavedStateViewModel
import providers.SvgProvider
import scheduleassessment.AssessmentEvent
import genericwebview.GenericWebViewModel
import org.koin.core.scope.Scope
import serialdescriptors.ContextualDescriptor
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import serialinternal.DescriptorHashing
import state.UnionState
import app.util.StringValuesHolder
import svg.SvgDecoder

/**
 * Each case casts the target to a different type. A mismatched pair of target and index therefore
 * fails with ClassCastException when invoked, not when constructed. Implementing Function0 lets an
 * instance stand wherever a no-argument Kotlin lambda is expected.
 */
class CaseInvoker(val target: Any?, val caseIndex: Int) :
    Function0<Any?> {
    /**
     * Indices 0 to 28 have their own branches. Any other index, negative ones included, falls to
     * the else branch, which treats the target as an SvgProvider.
     */
    override fun invoke(): Any? = when (caseIndex) {
    0 -> {
        val safeArgs = AppExtensions.getArgumentsOrEmpty(target as RecurringSessionBottomSheetDialog)
        // From Android 13 the lookup goes through a helper. Older releases use the deprecated
        // untyped getSerializable and keep the value only if it is a Date.
        val serializable: Serializable? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            SessionDateCompat.getSessionDate(safeArgs)
        } else {
            @Suppress("DEPRECATION") safeArgs.getSerializable("SESSION_DATE_KEY") as? Date
        }
        // A missing key, or a stored value of another type, leaves null here, and the non-null
        // assertion then throws NullPointerException.
        serializable!! as Date
    }
    1 -> {
        ((target as AssessmentFragment<*>).model as GenericWebViewModel).event.value = AssessmentEvent
        Unit
    }
    // popBackStack returns a Boolean that becomes this call's result: false when nothing was
    // popped.
    2 -> (target as ResourceDetailFragment).findNavController().popBackStack()
    3 -> (target as VideoCallPreferenceFragment).findNavController().popBackStack()
    4 -> (target as AnalyticsManager).userState
    5 -> (target as LanguageFragment).findNavController().popBackStack()
    6 -> {
        val source = target as SvgDecoder
        // use closes the source even when parsing throws, and the parse error then propagates out
        // of invoke.
        val parsed = source.source.source().use { SVG.getFromInputStream(it.inputStream()) }
        val viewBoxRect: RectF? = parsed.documentViewBox
        // The viewBox is kept as left, top, right, bottom, so the width and height below come from
        // subtracting opposite edges.
        val viewBoxValues = if (viewBoxRect != null) {
            floatArrayOf(viewBoxRect.left, viewBoxRect.top, viewBoxRect.right, viewBoxRect.bottom)
        } else {
            null
        }
        val svg = parsed

        val svgWidth: Float
        val svgHeight: Float
        if (viewBoxValues != null) {
            svgWidth = viewBoxValues[2] - viewBoxValues[0]
            svgHeight = viewBoxValues[3] - viewBoxValues[1]
        } else {
            svgWidth = svg.documentWidth
            svgHeight = svg.documentHeight
        }
        // A missing or non-positive intrinsic size falls back to 512 pixels per side. For example,
        // a viewBox of 0,0,24,24 gives 24 by 24 instead.
        val srcWidth = if (svgWidth > 0f) MathUtils.roundToInt(svgWidth) else 512
        val srcHeight = if (svgHeight > 0f) MathUtils.roundToInt(svgHeight) else 512

        val request = source.options
        val requestedSize = request.size
        val sizeExtra = coil3.m_2.f(request, coil3.Extras.Key.maxBitmapSize) as Size
        val scaleMode = request.scale
        // The destination size comes packed: width in the high 32 bits, height in the low 32 bits.
        val dstSizePx = w6_2.a(srcWidth, srcHeight, requestedSize, scaleMode, sizeExtra)
        var width = (dstSizePx shr 32).toInt()
        var height = (dstSizePx and 0xffffffffL).toInt()

        // Example: a 20 by 10 drawing with a 100 by 100 destination gives scales 5 and 10. FIT
        // takes 5 and yields 100 by 50, while FILL takes 10 and yields 200 by 100. When the
        // intrinsic size is unknown this step is skipped and the destination size is used as is.
        if (svgWidth > 0f && svgHeight > 0f) {
            val scaleWidth = width / svgWidth
            val scaleHeight = height / svgHeight
            val scale = when (scaleMode) {
                Scale.FILL -> Math.max(scaleWidth, scaleHeight)
                Scale.FIT -> Math.min(scaleWidth, scaleHeight)
            }
            width = (scale * svgWidth).toInt()
            height = (scale * svgHeight).toInt()
            // Without its own viewBox, the document gets one covering its intrinsic size. After
            // the 100% width and height below, the drawing is then scaled from its own coordinates
            // to fill the bitmap.
            if (viewBoxValues == null) {
                val fallbackBox = floatArrayOf(0f, 0f, svgWidth, svgHeight)
                val minX = fallbackBox[0]
                val minY = fallbackBox[1]
                val boxWidth = fallbackBox[2] - minX
                val boxHeight = fallbackBox[3] - minY
                svg.setDocumentViewBox(minX, minY, boxWidth, boxHeight)
            }
        }

        // Percentage sizes make the document take the size of the canvas it is rendered to, which
        // is the bitmap created below.
        svg.setDocumentWidth("100%")
        svg.setDocumentHeight("100%")

        // Custom CSS is applied only when the request carries it. Otherwise no render options are
        // passed on.
        val css = coil3.m_2.f(request, StringValuesHolder.cssKey) as String?
        val renderOptions = if (css != null) RenderOptions().css(css) else null

        // The bitmap uses the scaled width and height. A width or height that truncates to zero
        // makes createBitmap throw IllegalArgumentException.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        svg.renderToCanvas(Canvas(bitmap), renderOptions)

        coil3.decode.DecodeResult(bitmap.asImage(), true)
    }
    7 -> (target as SettingsLicensesFragment).findNavController().popBackStack()
    8 -> (target as NotificationsFragment).findNavController().popBackStack()
    9 -> {
        val scope = target as Scope
        // Koin's own close logs the scope, tells its callbacks, clears its state and removes it
        // from the registry last.
        scope.close()
        Unit
    }
    10 -> (target as MpNativeAssessmentFragment).findNavController().popBackStack()
    11 -> {
        val serializer = target as PolymorphicSerializer<*>
        // Builds an open polymorphic descriptor with no type parameters. The builder callback is
        // another switch object bound to the same serializer.
        val descr = E_2.c(
            "kotlinx.serialization.Polymorphic",
            PolymorphicKind.OPEN,
            emptyArray<SerialDescriptor>(),
            SwitchCallback(serializer, 6) as (ClassSerialDescriptorBuilder) -> Unit
        )
        // The wrapper ties the built descriptor to the serializer's base class.
        ContextualDescriptor(descr, serializer.baseClass)
    }
    12 -> ((target as ArrayList<*>)[0] as kotlin.reflect.v_2).c()
    13 -> {
        val descr = target as SerialDescriptor
        DescriptorHashing.hashCodeOf(descr, emptyArray())
    }
    14 -> {
        val model = (target as SpNativeAssessmentFragment).model as NativeAssessmentViewModel
        // The model must be a NativeAssessmentViewModel or the cast throws. Setting the flag to
        // true is the whole effect, and the branch returns Unit.
        model.isSubmitEnabled.value = true
        Unit
    }
    15 -> {
        val thisFragment = target as RalriVelFragment
        // Inside the main navigation graph activity, the fragment leaves by popping its back
        // stack. In any other host, the activity's back dispatcher handles it, so callbacks
        // registered there run.
        if (thisFragment.activity is MainNavGraphActivity) {
            thisFragment.findNavController().popBackStack()
        } else {
            AppExtensions.getBaseActivity(thisFragment).onBackPressedDispatcher.onBackPressed()
        }
        Unit
    }
    16 -> {
        val dialog = target as CoachPickerDialog
        val navController = dialog.findNavController()
        // An empty Bundle is passed, so the destination gets no arguments from this dialog.
        val args = Bundle()
        // The options carry the app's standard navigation animations.
        navController.navigate(R.id.action_coachPickerDialog_to_coachingTypePickerFragment, args, navOptions { androidx.compose.material3.UiHelpers.applyNavAnimations(this) })
        // The dialog is dismissed only after navigate returns, so a failing navigation leaves the
        // dialog open.
        dialog.dismiss()
        Unit
    }
    17 -> (target as CoachingTypePickerFragment).requireActivity().onBackPressedDispatcher.onBackPressed()
    18 -> {
        // SupervisorJob keeps one failing child from cancelling the scope or its other children.
        // The rest of the context comes from the target, and a handler built with an ErrorLogger
        // is added last.
        val context = SupervisorJob().plus((target as io.ktor.client.plugins.api.c_2).u())
        val key = CoroutineExceptionHandler.Key
        CoroutineScope(context.plus(ApplicationScopeExceptionHandler(key, ErrorLogger())))
    }
    19 -> {
        // Reading the handle needs an entry that is attached to the back stack and not yet
        // destroyed. Every read on the same entry returns the same SavedStateHandle.
        (target as NavBackStackEntry).savedStateHandle
    }
    20 -> FeatureGate(target as FeatureFlags)
    21 -> {
        val owner = target as NavHostFragment
        // Fails early when the fragment is not attached, since both the controller and the
        // navigators need a Context.
        val context = owner.context ?: throw IllegalStateException("NavController cannot be created before the fragment is attached")

        val navController = NavHostController(context)

        val navigator = navController
        // The lifecycle owner and ViewModel store are set before any state is restored, so
        // restored back stack entries can bind to them.
        navigator.setLifecycleOwner(owner)

        val viewModelStore = owner.viewModelStore
        navigator.setViewModelStore(viewModelStore)
        val dialogContext = owner.requireContext()
        val dialogFragmentManager = owner.childFragmentManager
        val navigatorProvider = navigator.navigatorProvider
        // Both navigators are registered before restoreState runs, so the controller can hand
        // saved navigator state to navigators that already exist.
        navigatorProvider.addNavigator(DialogNavigator(dialogContext, dialogFragmentManager))
        val fragmentContext = owner.requireContext()
        val fragmentManager = owner.childFragmentManager
        val ownerId = owner.id
        // An id of 0 or -1 means the fragment has no usable id, so the default
        // nav_host_fragment_container is used.
        val containerId = if (ownerId == 0 || ownerId == -1) R.id.nav_host_fragment_container else ownerId
        navigatorProvider.addNavigator(FragmentNavigator(fragmentContext, fragmentManager, containerId))

        val savedInstanceState = owner.savedStateRegistry.consumeRestoredStateForKey("android-support-nav:fragment:navControllerState")
        if (savedInstanceState != null) {
            // The class loader is set so that parcelable values in the saved back stack can be
            // read back with the app's classes.
            savedInstanceState.classLoader = context.classLoader
            // The controller restores its navigators' state, its back stack, the saved back
            // stacks and whether the deep link was handled.
            navController.restoreState(savedInstanceState)
        }

        // saveState may return null, and an empty Bundle is registered in its place.
        owner.savedStateRegistry.registerSavedStateProvider("android-support-nav:fragment:navControllerState") { navController.saveState() ?: Bundle.EMPTY }

        var d = 0
        // A graph id restored from saved state takes priority over the one in the fragment's
        // arguments. Start destination arguments are passed only when the graph comes from the
        // arguments.
        val graphState = owner.savedStateRegistry.consumeRestoredStateForKey("android-support-nav:fragment:graphId")
        if (graphState != null) {
            d = graphState.getInt("android-support-nav:fragment:graphId")
        }
        // The provider reads d when state is saved, and d is set only from restored state.
        owner.savedStateRegistry.registerSavedStateProvider("android-support-nav:fragment:graphId") { bundleOf("android-support-nav:fragment:graphId" to d) }
        val graphInflater = navController.navInflater
        if (d != 0) {
            navigator.setGraph(graphInflater.inflate(d), null)
        } else {
            val arguments = owner.arguments
            val graphId = arguments?.getInt("android-support-nav:fragment:graphId") ?: 0
            val bundle2 = arguments?.getBundle("android-support-nav:fragment:startDestinationArgs")
            // With no graph id in either place, the controller is returned without a graph.
            if (graphId != 0) {
                navigator.setGraph(graphInflater.inflate(graphId), bundle2)
            }
        }
        navController
    }
    22 -> H_2(target as ActivityLifecycleOwner)

    // The target string is used as the deep link's URI pattern.
    23 -> NavDeepLink(target as String)
    24 -> (target as DebugFragment).dismiss()
    25 -> (target as ExperiencesFragment).requireActivity().onBackPressedDispatcher.onBackPressed()
    26 -> androidx.lifecycle.D_2.h(target as androidx.lifecycle.ViewModelStoreOwner)
    // Any exception thrown by the callable propagates out of invoke unchanged.
    27 -> (target as Callable<*>).call()
    28 -> (target as UnionState).value()
    else -> (target as SvgProvider).open(":memory:")
}
}
