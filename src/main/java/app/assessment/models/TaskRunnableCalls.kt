package app.assessment.models

import android.graphics.Bitmap
import android.graphics.Typeface
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedDispatcher
import androidx.constraintlayout.motion.widget.ViewTransition
import androidx.core.content.res.ResourcesCompat
import androidx.media3.ui.PlayerView
import androidx.room.RoomDatabase
import androidx.work.impl.WorkDatabase
import androidx.work.impl.model.Preference
import androidx.work.impl.model.PreferenceDao
import java.util.function.Consumer

// The library steps TaskRunnable runs. Those the libraries keep private are called by their names.

private fun callHidden(owner: Class<*>, name: String, target: Any?, vararg args: Any?) {
    val method = owner.declaredMethods.first { it.name == name }
    method.isAccessible = true
    method.invoke(target, *args)
}

/** Shows [bitmap] as the player's image. */
internal fun PlayerView.a(bitmap: Bitmap?) =
    callHidden(PlayerView::class.java, "lambda\$onImageAvailable\$1", this, bitmap)

/** Sets and clears the tags this transition names on [views]. */
internal fun ViewTransition.a(views: Array<View>?) =
    callHidden(ViewTransition::class.java, "lambda\$applyTransition\$0", this, views)

/** Reports a retrieved font. */
internal fun ResourcesCompat.FontCallback.a(typeface: Typeface?) = onFontRetrieved(typeface!!)

/** Lets [dispatcher] take the activity's system back events once it is created. */
internal fun ComponentActivity.addObserverForBackInvoker(dispatcher: OnBackPressedDispatcher?) =
    callHidden(ComponentActivity::class.java, "addObserverForBackInvoker", this, dispatcher)

/** Runs the retrying remote [action] and hands its result to [callback]. */
internal fun retryingAsync(action: Any, callback: Consumer<*>?) = callHidden(
    Class.forName("com.pubnub.internal.endpoints.remoteaction.RetryingRemoteAction"),
    "async\$lambda\$1",
    null,
    action,
    callback,
)

internal fun RoomDatabase.b() = assertNotSuspendingTransaction()

internal fun WorkDatabase.y(): PreferenceDao = preferenceDao()

internal fun PreferenceDao.y(preference: Preference) = insertPreference(preference)
