package co.zenrivel.zenrivel.utils

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import co.zenrivel.zenrivel.ui.activities.BaseActivity

/** Fragment helpers for callers that take the fragment as an argument. */
object FragmentUtils {
    /** The fragment's arguments; throws when it has none. */
    @JvmStatic
    fun requireArgs(fragment: Fragment): Bundle = fragment.requireArguments()

    @JvmStatic
    fun setResultListener(fragment: Fragment, requestKey: String, callback: (String, Bundle) -> Unit) {
        fragment.setFragmentResultListener(requestKey, callback)
    }

    /** Finishes [activity] when [controller] has nowhere left to go back to. */
    @JvmStatic
    fun completeNavigation(controller: NavController, activity: FragmentActivity) {
        controller.finishIfNotHandled(activity)
    }

    @JvmStatic
    fun baseActivityOf(fragment: Fragment): BaseActivity = fragment.requireActivity() as BaseActivity

    /** The fragment's root view. */
    @JvmStatic
    fun host(fragment: Fragment): View = fragment.requireView()
}
