package co.zenrivel.zenrivel.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import co.zenrivel.zenrivel.ui.activities.BaseActivity

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

/** Draws the screen behind the system bars; the screen applies the insets itself. */
fun Activity.configure() {
    WindowCompat.setDecorFitsSystemWindows(window, false)
}

/** The theme's action bar height in px, -1 without one. */
fun getToolbarHeight(context: Context): Int = context.getActionBarHeight()

fun ImageView.loadAppointmentImage(url: String?) = loadImage(url)

/** After an external path was handled in place, returns to home (or finishes). */
fun clearExternalNavigationPath(navController: NavController, activity: Activity) = navController.popToHomeOrFinish(activity)

fun Fragment.requireSafeBaseActivity(): BaseActivity = requireBaseActivity()
