package co.zenrivel.zenrivel

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import backend.BackendStandIn
import co.zenrivel.zenrivel.network.services.ServiceHolder
import kotlinx.coroutines.runBlocking
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import com.google.android.gms.internal.mlkit_vision_face_bundled.d6

/** What the job tests share: the backend's stand-in, a signed-in member, and waiting for the screen. */
object AppTestSupport {
    const val EMAIL = "member@example.org"
    const val PASSWORD = "secret-password"

    /** Starts the stand-in (once per process) with empty data; call it from a @BeforeClass or first in a test. */
    fun backend(): String = BackendStandIn.start().also { BackendStandIn.reset() }

    /** Seeds a member and signs in through the app's own account lookup and password grant. */
    fun signIn(fields: Map<String, Any?> = emptyMap()) = runBlocking {
        BackendStandIn.seedUser(EMAIL, PASSWORD, fields)
        val cluster = ServiceHolder.instance.lookupUsingAccountLookupService(EMAIL)
        d6.a.createAccessTokenViaPassword(EMAIL, PASSWORD, cluster)
    }

    /** The signed-in member's record as the stand-in holds it now. */
    fun member(): com.google.gson.JsonObject = BackendStandIn.records("users").first { it.get("email").asString == EMAIL }

    /** Ends a test's session: the app starts Koin and keeps its tokens once per process, so a next test in the class needs them gone. */
    fun endSession() {
        org.koin.core.context.stopKoin()
        app.auth.TokenStorage.get().clear()
    }

    /** Starts the launcher activity, as the device's launcher does, with [intent]'s data and extras. */
    fun launch(intent: Intent? = null): ActivityController<MainNavGraphActivity> {
        val context = ApplicationProvider.getApplicationContext<App>()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        intent?.let { launch.data = it.data; launch.putExtras(it) }
        return Robolectric.buildActivity(MainNavGraphActivity::class.java, launch).setup()
    }

    /** Waits until [activity] hands on to the next screen (as the splash does), and starts that screen. */
    fun next(activity: Activity): Activity {
        waitUntil(what = "the next screen after ${activity.javaClass.simpleName}") { activity.isFinishing }
        val intent = shadowOf(activity).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Runs the main looper (and lets background work reach it) until [done] holds, or fails after [timeoutMs]. */
    fun waitUntil(timeoutMs: Long = 30_000, what: String = "the screen", done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        fail("timed out waiting for $what")
    }

    /** The texts shown in [activity]'s window, in view order. */
    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    /** The texts in [view] and the views inside it, in view order; with [shownOnly], only those on screen. */
    fun texts(view: View, shownOnly: Boolean = false): List<String> = when {
        shownOnly && !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it), shownOnly) }
        else -> emptyList()
    }

    /** Taps what a person taps to reach [label] in [root]: the shown text itself, or the row or card around it that takes taps. */
    fun tap(root: View, label: String) {
        fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        val text = views(root).firstOrNull { it is TextView && it.isShown && it.text.toString() == label } ?: throw AssertionError("nothing shown reads \"$label\"")
        generateSequence(text as View) { it.parent as? View }.first { it.isClickable }.performClick()
    }
}
