/*
 * Base class for app fragments that reports each lifecycle step to the shared Analytics instance.
 * While the view exists, it keeps a window-insets listener registered with the hosting activity.
 * The listener from getInsetsListener is run on the activity's current insets in onViewCreated,
 * added to activity.pendingItems, and removed again in onDestroyView. setupDebugDrawer can show a
 * button that opens DebugFragment, and onCreate dismisses that dialog if it is restored.
 */
package co.zenrivel.zenrivel.fragments

import analytics.Analytics2
import analytics.Analytics
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.debug.AbstractModule
import co.zenrivel.zenrivel.debug.ApplicationModule
import co.zenrivel.zenrivel.debug.DebugFragment
import co.zenrivel.zenrivel.debug.NetworkModule
import co.zenrivel.zenrivel.login.LoginFragment
import co.zenrivel.zenrivel.utils.AppUtils
import co.zenrivel.zenrivel.utils.ErrorLogger
import co.zenrivel.zenrivel.utils.getBaseActivity
import insets.DefaultInsetsListener

abstract class BaseFragment : Fragment() {

    val errorLogger: ErrorLogger = ErrorLogger()
    val analytics: Analytics = Analytics2.analytics
    val defaultInsetsListener: DefaultInsetsListener = DefaultInsetsListener(1)

    /**
     * Analytics is told before super on the way up (attach, create, view created, start, resume)
     * and after super on the way down (pause, stop, destroy view, destroy).
     */
    override fun onAttach(context: Context) {
        analytics.onAttach(this, context)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        analytics.onCreate(this, savedInstanceState != null)
        super.onCreate(savedInstanceState)

        // The tag matches the one used in setupDebugDrawer. After super.onCreate restores child
        // fragments, a restored debug dialog is found here and closed.
        val dialog = childFragmentManager.findFragmentByTag("DebugFragment") as? DebugFragment
        dialog?.dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        analytics.onDestroy(this)
    }

    override fun onDestroyView() {
        var activity = getBaseActivity()
        val insetsListener = getInsetsListener()
        // remove only finds the listener if getInsetsListener returns an object equal to the one
        // added in onViewCreated. The default returns the same defaultInsetsListener field every
        // time.
        activity.pendingItems.remove(insetsListener)
        super.onDestroyView()
        analytics.onViewDestroy(this)
    }

    override fun onPause() {
        super.onPause()
        analytics.onPause(this)
    }

    override fun onResume() {
        analytics.onResume(this)
        super.onResume()
    }

    final override fun onStart() {
        analytics.onStart(this)
        super.onStart()
    }

    final override fun onStop() {
        super.onStop()
        analytics.onStop(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        analytics.onViewCreated(this, savedInstanceState != null)
        super.onViewCreated(view, savedInstanceState)

        val activity = getBaseActivity()
        val insetsListener = getInsetsListener()
        // Insets the activity already holds are applied at once, before the listener is added to
        // pendingItems.
        activity.windowInsets?.let {
            insetsListener(it)
        }

        activity.pendingItems.add(insetsListener)
    }

    open fun setBottomBarVisible(isVisible: Boolean) {
        getBaseActivity().setBlockingProgressVisible(isVisible)
    }

    /**
     * An override that returns an empty list turns the debug drawer off.
     */
    open fun getDebugModules(): List<AbstractModule> {
        return listOf(
            ApplicationModule(),
            NetworkModule()
        )
    }

    open fun getInsetsListener(): (WindowInsetsCompat) -> Unit {
        return defaultInsetsListener
    }

    fun setupDebugDrawer(view: View) {
        val isDebugDrawerAvailable = AppUtils.isFlagEnabled() &&
                !AppUtils.isEspressoAvailable() &&
                getDebugModules().isNotEmpty()

        val isDebugSuggestible = if (isDebugDrawerAvailable) {
            // LoginFragment shows the button whenever the drawer is available. Other fragments
            // follow ENABLE_DEBUG_DRAWER_KEY, which defaults to true when unset.
            when (this) {
                is LoginFragment -> true
                else -> {
                    val prefs = requireContext().getSharedPreferences("DEBUG_APP_SHARED_PREFERENCES", Context.MODE_PRIVATE)
                    prefs.getBoolean("ENABLE_DEBUG_DRAWER_KEY", true)
                }
            }
        } else false

        if (isDebugSuggestible) {
            val btnDebug = view.findViewById<View>(R.id.btn_debug_bottom_bar)

            // A layout without btn_debug_bottom_bar gets no button and raises no error.
            btnDebug?.run {
                setOnClickListener { DebugFragment().show(childFragmentManager, "DebugFragment") }
                visibility = View.VISIBLE
            }
        }
    }
}
