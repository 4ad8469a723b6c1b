package app.factories

import analytics.AnalyticsManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import android.os.Build
import android.os.Bundle
import androidx.camera.camera2.internal.p0_2
import androidx.core.os.BundleCompat
import androidx.lifecycle.H_2
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.NavHostFragment
import app.image.size.Size2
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
import com.caverock.androidsvg.M0_2
import com.caverock.androidsvg.q_2
import com.caverock.androidsvg.r0_2
import com.google.android.gms.internal.mlkit_vision_common.E_2
import com.google.android.gms.internal.mlkit_vision_common.Z2_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.L_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.N5
import com.google.android.gms.internal.mlkit_vision_face_bundled.O5_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.w6_2
import compat.SessionDateCompat
import co.zenrivel.zenrivel.shared.di.ApplicationScopeExceptionHandler
import co.zenrivel.zenrivel.utils.ErrorLogger
import app.features.FeatureFlags
import app.features.FeatureGate
import fragmentnav.DialogNavigator
import fragmentnav.FragmentNavigator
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
import navigation.GraphInflater
import navigation.NavBackStackEntry
import navigation.NavBackStackEntryState
import navigation.NavController
import androidx.navigation.navOptions
import app.coaching.messages.SavedStateViewModel
import providers.SvgProvider
import savedstate.StateProviderLambda
import scheduleassessment.AssessmentEvent
import genericwebview.GenericWebViewModel
import org.koin.core.scope.Scope
import serialdescriptors.ContextualDescriptor
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import serialdescriptors.DescriptorImpl
import serialinternal.DescriptorHashing
import state.UnionState
import app.util.StringValuesHolder
import svg.SvgDrawer
import svg.SvgSource
import viewmodels.ViewModelProviders

/**
 * Runs one of a fixed set of actions chosen by caseIndex. target must have the type that case
 * casts to, or a ClassCastException is thrown. Any index outside 0 to 28 treats target as
 * SvgProvider.
 */
class CaseInvoker(val target: Any?, val caseIndex: Int) :
    Function0<Any?> {
    override fun invoke(): Any? = when (caseIndex) {
    0 -> {
        val safeArgs = AppExtensions.getArgumentsOrEmpty(target as RecurringSessionBottomSheetDialog)
        // API 33 deprecated the untyped getSerializable(String), so the typed lookup is used from
        // that level on.
        val serializable: Serializable? = if (Build.VERSION.SDK_INT >= 33) {
            SessionDateCompat.getSessionDate(safeArgs)
        } else {
            @Suppress("DEPRECATION") safeArgs.getSerializable("SESSION_DATE_KEY") as? Date
        }
        // An absent date throws NullPointerException here. Before API 33, a value that is not a
        // Date fails the same way.
        serializable!! as Date
    }
    1 -> {
        ((target as AssessmentFragment<*>).model as GenericWebViewModel).state.value = AssessmentEvent
        Unit
    }
    2 -> L_2.a(target as ResourceDetailFragment).close()
    3 -> L_2.a(target as VideoCallPreferenceFragment).back()
    4 -> (target as AnalyticsManager).userState
    5 -> L_2.a(target as LanguageFragment).back()
    6 -> {
        val source = target as SvgSource
        val parsed = source.imageSource.source().use {
            val svg = M0_2().f(it.inputStream())
            androidx.work.impl.model.l_2(svg, 2)
        }
        // A document with no root element throws IllegalArgumentException.
        val document = (parsed.c as r0_2).a ?: throw IllegalArgumentException("SVG document is empty")
        val viewBox = document.o
        val viewBoxRect = if (viewBox == null) null else RectF(viewBox.b, viewBox.c, viewBox.g(), viewBox.h())
        val viewBoxValues = if (viewBoxRect != null) {
            floatArrayOf(viewBoxRect.left, viewBoxRect.top, viewBoxRect.right, viewBoxRect.bottom)
        } else {
            null
        }
        val svg = parsed.c as r0_2

        val svgWidth: Float
        val svgHeight: Float
        if (viewBoxValues != null) {
            // A viewBox of 0 0 24 24 gives a 24 by 24 source. The viewBox takes precedence over
            // the root's own width and height.
            svgWidth = viewBoxValues[2] - viewBoxValues[0]
            svgHeight = viewBoxValues[3] - viewBoxValues[1]
        } else {
            if (svg.a == null) {
                throw IllegalArgumentException("SVG document is empty")
            }
            svgWidth = svg.a().d
            if (svg.a == null) {
                throw IllegalArgumentException("SVG document is empty")
            }
            svgHeight = svg.a().e
        }
        // A zero, negative or missing size falls back to 512 pixels on that side before the
        // destination size is worked out.
        val srcWidth = if (svgWidth > 0f) MathUtils.roundToInt(svgWidth) else 512
        val srcHeight = if (svgHeight > 0f) MathUtils.roundToInt(svgHeight) else 512

        val request = source.options
        val requestedSize = request.b
        val sizeExtra = coil3.m_2.f(request, coil3.request.h_2.b) as Size2?
        val scaleMode = request.c
        // The destination size comes packed: width in the high 32 bits, height in the low 32 bits.
        val dstSizePx = w6_2.a(srcWidth, srcHeight, requestedSize, scaleMode, sizeExtra)
        // The width is in the high half and the height in the low half, so (200 shl 32) or 100
        // unpacks to 200 by 100.
        var width = (dstSizePx shr 32).toInt()
        var height = (dstSizePx and 0xffffffffL).toInt()

        // Without a positive intrinsic size, the packed size is kept as is. Otherwise a single
        // scale keeps the aspect ratio. A 24x12 SVG into 200x200 gives FIT min(8.33, 16.67), so
        // 200x100, and FILL 16.67, so 400x200. toInt truncates.
        if (svgWidth > 0f && svgHeight > 0f) {
            val scaleWidth = width / svgWidth
            val scaleHeight = height / svgHeight
            val scale = when (scaleMode) {
                Scale.FILL -> Math.max(scaleWidth, scaleHeight)
                Scale.FIT -> Math.min(scaleWidth, scaleHeight)
            }
            width = (scale * svgWidth).toInt()
            height = (scale * svgHeight).toInt()
            // With no viewBox, one spanning the intrinsic size is added. That lets the drawing
            // scale with the 100% width and height set below instead of staying at its intrinsic
            // size.
            if (viewBoxValues == null) {
                val fallbackBox = floatArrayOf(0f, 0f, svgWidth, svgHeight)
                val minX = fallbackBox[0]
                val minY = fallbackBox[1]
                val boxWidth = fallbackBox[2] - minX
                val boxHeight = fallbackBox[3] - minY
                val fallbackRoot = svg.a ?: throw IllegalArgumentException("SVG document is empty")
                fallbackRoot.o = p0_2(minX, minY, boxWidth, boxHeight)
            }
        }

        // Setting width and height to 100% makes the root fill the drawer's width by height
        // viewport.
        val widthRoot = svg.a ?: throw IllegalArgumentException("SVG document is empty")
        widthRoot.r = M0_2.t("100%")
        val heightRoot = svg.a ?: throw IllegalArgumentException("SVG document is empty")
        heightRoot.s = M0_2.t("100%")

        // Custom CSS is applied only when the request carries it. Otherwise parsed.d is passed on
        // unchanged.
        val css = coil3.m_2.f(request, StringValuesHolder.cssKey) as String?
        if (css != null) {
            val renderOptions = q_2()
            renderOptions.a(css)
            parsed.d = renderOptions
        }

        val drawer = SvgDrawer(svg, parsed.d as q_2?, width, height)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        drawer.draw(Canvas(bitmap))

        coil3.decode.f_2(coil3.a_2(bitmap), true)
    }
    7 -> L_2.a(target as SettingsLicensesFragment).close()
    8 -> L_2.a(target as NotificationsFragment).close()
    9 -> {
        val scope = target as Scope
        // Koin's own close logs the scope, tells its callbacks, clears its state and removes it
        // from the registry last.
        scope.close()
        Unit
    }
    10 -> L_2.a(target as MpNativeAssessmentFragment).close()
    11 -> {
        val serializer = target as PolymorphicSerializer<*>
        val descr = E_2.c(
            "kotlinx.serialization.Polymorphic",
            PolymorphicKind.OPEN,
            emptyArray<SerialDescriptor>(),
            SwitchCallback(serializer, 6) as (ClassSerialDescriptorBuilder) -> Unit
        )
        ContextualDescriptor(descr, serializer.baseClass)
    }
    12 -> ((target as ArrayList<*>)[0] as kotlin.reflect.v_2).c()
    13 -> {
        val descr = target as DescriptorImpl
        DescriptorHashing.hashCodeOf(descr, descr.typeParameterDescriptors)
    }
    14 -> {
        val model = (target as SpNativeAssessmentFragment).model as NativeAssessmentViewModel
        model.isSubmitEnabled.value = true
        Unit
    }
    15 -> {
        val defaultLazy = AppExtensions.defaultLazy
        val thisFragment = target as RalriVelFragment
        // Inside MainNavGraphActivity the nav controller closes the screen. Any other host gets a
        // system back press instead.
        if (thisFragment.activity is MainNavGraphActivity) {
            L_2.a(thisFragment).close()
        } else {
            AppExtensions.getBaseActivity(thisFragment).onBackPressedDispatcher.onBackPressed()
        }
        Unit
    }
    16 -> {
        val dialog = target as CoachPickerDialog
        val navController = L_2.a(dialog)
        val args = Bundle()
        // The options carry the app's standard navigation animations.
        navController.navigate(R.id.action_coachPickerDialog_to_coachingTypePickerFragment, args, navOptions { androidx.compose.material3.b_2.x(this) })
        // The dialog is dismissed only after navigate, because the navigation goes through this
        // dialog's controller.
        dialog.dismiss()
        Unit
    }
    17 -> (target as CoachingTypePickerFragment).requireActivity().onBackPressedDispatcher.onBackPressed()
    18 -> {
        // SupervisorJob keeps one failed child from cancelling its siblings or the scope.
        val context = SupervisorJob().plus((target as io.ktor.client.plugins.api.c_2).u())
        val key = CoroutineExceptionHandler.Key
        CoroutineScope(context.plus(ApplicationScopeExceptionHandler(key, ErrorLogger())))
    }
    19 -> {
        val entryImpl = (target as NavBackStackEntry).impl
        // Reading the handle needs an entry that is attached to the back stack and not yet
        // destroyed. The checks run in that order.
        if (!entryImpl.savedStateAttached) {
            throw IllegalStateException("You cannot access the NavBackStackEntry's SavedStateHandle until it is added to the NavController's back stack (i.e., the Lifecycle of the NavBackStackEntry reaches the CREATED state).")
        }
        if ((entryImpl.lifecycle as H_2).d == Lifecycle.State.DESTROYED) {
            throw IllegalStateException("You cannot access the NavBackStackEntry's SavedStateHandle after the NavBackStackEntry is destroyed.")
        }
        val factory = (entryImpl.defaultFactory as Lazy<*>).value as androidx.lifecycle.p0_2
        val provider = ViewModelProviders.create(entryImpl.entry as NavBackStackEntry, factory)
        val modelClass = SavedStateViewModel::class
        // Local and anonymous classes have no qualified name, so no key can be built for them.
        val qualifiedName = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // This matches the key the default ViewModelProvider uses, so every read on the same entry
        // returns the same SavedStateViewModel.
        val key = "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName)
        ((provider.a as androidx.work.impl.model.i_2).H(modelClass, key) as SavedStateViewModel).handle
    }
    20 -> FeatureGate(target as FeatureFlags)
    21 -> {
        val owner = target as NavHostFragment
        val context = owner.context ?: throw IllegalStateException("NavController cannot be created before the fragment is attached")

        val navController = NavController(context)

        val navigator = navController.impl
        if (owner != navigator.lifecycleOwner) {
            val prev = navigator.lifecycleOwner
            val listener = navigator.lifecycleObserver
            prev?.lifecycle?.c(listener)

            navigator.lifecycleOwner = owner
            owner.lifecycle.a(listener)
        }

        val viewModelStore = owner.viewModelStore
        if (navigator.viewModel != Z2_2.a(viewModelStore)) {
            // The store may change only while the back stack is empty. Once setGraph has added
            // entries, a different store is rejected.
            if (!navigator.backQueue.isEmpty()) {
                throw IllegalStateException("ViewModelStore should be set before setGraph call")
            }
            navigator.viewModel = Z2_2.a(viewModelStore)
        }
        val dialogContext = owner.requireContext()
        val dialogFragmentManager = owner.childFragmentManager
        val navigatorProvider = navigator.navigatorProvider
        // Navigators are added before state is restored and the graph is set, so restored and
        // start destinations can find them.
        navigatorProvider.addNavigator(DialogNavigator(dialogContext, dialogFragmentManager))
        val fragmentContext = owner.requireContext()
        val fragmentManager = owner.childFragmentManager
        val ownerId = owner.id
        // A host with no view id (0 or -1) puts its fragments in R.id.nav_host_fragment_container.
        val containerId = if (ownerId == 0 || ownerId == -1) R.id.nav_host_fragment_container else ownerId
        navigatorProvider.addNavigator(FragmentNavigator(fragmentContext, fragmentManager, containerId))

        val savedInstanceState = owner.savedStateRegistry.a("android-support-nav:fragment:navControllerState")
        if (savedInstanceState != null) {
            // The app's class loader is needed to unmarshal the Parcelables kept in this bundle.
            savedInstanceState.classLoader = context.classLoader
            navigator.navigatorStateToRestore = if (savedInstanceState.containsKey("android-support-nav:controller:navigatorState")) {
                N5.b(savedInstanceState, "android-support-nav:controller:navigatorState")
            } else {
                null
            }
            val backStack = if (savedInstanceState.containsKey("android-support-nav:controller:backStack")) {
                val backStackList = BundleCompat.getParcelableArrayList(savedInstanceState, "android-support-nav:controller:backStack", Bundle::class.java) ?: run {
                    O5_2.a("android-support-nav:controller:backStack")
                    throw NullPointerException()
                }
                backStackList.toTypedArray()
            } else {
                null
            }
            navigator.backStackToRestore = backStack
            val backStackStates = navigator.backStackStates
            backStackStates.clear()
            if (savedInstanceState.containsKey("android-support-nav:controller:backStackDestIds") && savedInstanceState.containsKey("android-support-nav:controller:backStackIds")) {
                val backStackDestIds = savedInstanceState.getIntArray("android-support-nav:controller:backStackDestIds") ?: run {
                    O5_2.a("android-support-nav:controller:backStackDestIds")
                    throw NullPointerException()
                }
                val backStackStateIds = savedInstanceState.getStringArrayList("android-support-nav:controller:backStackIds") ?: run {
                    O5_2.a("android-support-nav:controller:backStackIds")
                    throw NullPointerException()
                }
                var index = 0
                for (destId in backStackDestIds) {
                    val idIndex = index
                    index = idIndex + 1
                    // Destination ids and state ids are paired by position. An empty string means
                    // no saved state and is stored as null. A state id list shorter than the id
                    // array throws IndexOutOfBoundsException.
                    navigator.backStackMap.put(destId, if (backStackStateIds[idIndex] != "") backStackStateIds[idIndex] else null)
                }
            }
            if (savedInstanceState.containsKey("android-support-nav:controller:backStackStates")) {
                val stateIds = savedInstanceState.getStringArrayList("android-support-nav:controller:backStackStates") ?: run {
                    O5_2.a("android-support-nav:controller:backStackStates")
                    throw NullPointerException()
                }
                for (backStackStateId in stateIds) {
                    if (savedInstanceState.containsKey("android-support-nav:controller:backStackStates:$backStackStateId")) {
                        val stateKey = "android-support-nav:controller:backStackStates:$backStackStateId"
                        val entryArray = BundleCompat.getParcelableArrayList(savedInstanceState, stateKey, Bundle::class.java) ?: run {
                            O5_2.a(stateKey)
                            throw NullPointerException()
                        }
                        val deque = ArrayDeque<NavBackStackEntryState>(entryArray.size)
                        for (entryBundle in entryArray) {
                            deque.addLast(NavBackStackEntryState(entryBundle))
                        }
                        backStackStates.put(backStackStateId, deque)
                    }
                }
            }
            val deepLinkHandled = savedInstanceState.getBoolean("android-support-nav:controller:deepLinkHandled", false)
            // The flag is read twice with opposite defaults. A false result from the first read
            // and a true result from the second means the key is absent, which gives null and then
            // false. A stored value passes through unchanged.
            val handled: Boolean? = if (!deepLinkHandled && savedInstanceState.getBoolean("android-support-nav:controller:deepLinkHandled", true)) {
                null
            } else {
                deepLinkHandled
            }
            navController.deepLinkHandled = handled ?: false
        }

        // This is registered after the restore, so the next save writes the controller's current
        // state under the same key.
        owner.savedStateRegistry.c("android-support-nav:fragment:navControllerState", StateProviderLambda(navController, 1))

        val graphState = owner.savedStateRegistry.a("android-support-nav:fragment:graphId")
        if (graphState != null) {
            // A graph id saved in state takes precedence over the one in the arguments. The
            // arguments' start destination args apply only when no saved id exists.
            owner.d = graphState.getInt("android-support-nav:fragment:graphId")
        }
        owner.savedStateRegistry.c("android-support-nav:fragment:graphId", StateProviderLambda(owner, 2))
        val d = owner.d
        val graphInflater = navController.graphInflater
        if (d != 0) {
            navigator.setGraph((graphInflater.value as GraphInflater).inflate(d), null)
        } else {
            val arguments = owner.arguments
            val graphId = arguments?.getInt("android-support-nav:fragment:graphId") ?: 0
            val bundle2 = arguments?.getBundle("android-support-nav:fragment:startDestinationArgs")
            if (graphId != 0) {
                navigator.setGraph((graphInflater.value as GraphInflater).inflate(graphId), bundle2)
            }
        }
        navController
    }
    22 -> H_2(target as ActivityLifecycleOwner)

    23 -> NavDeepLink(target as String)
    24 -> (target as DebugFragment).dismiss()
    25 -> (target as ExperiencesFragment).requireActivity().onBackPressedDispatcher.onBackPressed()
    26 -> androidx.lifecycle.D_2.h(target as androidx.lifecycle.t0_2)
    27 -> (target as Callable<*>).call()
    28 -> (target as UnionState).value()
    else -> (target as SvgProvider).open(":memory:")
}
}
