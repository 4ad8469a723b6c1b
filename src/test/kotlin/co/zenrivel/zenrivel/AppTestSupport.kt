package co.zenrivel.zenrivel

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import backend.BackendStandIn
import co.zenrivel.zenrivel.network.services.ServiceHolder
import kotlinx.coroutines.runBlocking
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import com.google.android.gms.internal.mlkit_vision_face_bundled.AuthenticationServiceHolder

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
        AuthenticationServiceHolder.service.createAccessTokenViaPassword(EMAIL, PASSWORD, cluster)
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

    /**
     * Runs [block], during which the app ends its own process (Runtime.exit, as after an e-mail confirmation),
     * and returns the status it exited with; the JVM of the test goes on.
     */
    fun exitStatus(block: () -> Unit): Int {
        var status: Int? = null
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: java.security.Permission) {}
            override fun checkExit(code: Int) { status = code; throw SecurityException("exit $code") }
        })
        try { block() } catch (e: Throwable) { if (status == null) throw e } finally { System.setSecurityManager(null) }
        return status ?: throw AssertionError("the app did not exit")
    }

    /** The shown text view in [view]'s tree that reads [text]; [tap] clicks it, or the ancestor that takes its clicks, once shown. */
    fun shown(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text && view.isShown -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { shown(view.getChildAt(it), text) }
        else -> null
    }

    fun tap(view: View, text: String) {
        var target: View? = null
        waitUntil(what = text) { target = shown(view, text); target != null }
        while (!target!!.isClickable) target = target!!.parent as View
        target!!.press()
    }

    /** Taps this view as a person does: once it is shown and enabled, and no blocking progress covers its screen. */
    fun View.press(): Boolean {
        waitUntil(what = "a tappable ${javaClass.simpleName} (shown, enabled, not under the blocking progress)") {
            isShown && isEnabled && !underBlockingProgress(this)
        }
        return performClick()
    }

    /** Whether the base activity's blocking progress (a clickable frame around a progress bar) covers [view]. */
    private fun underBlockingProgress(view: View): Boolean {
        val content = view.rootView.findViewById<ViewGroup>(android.R.id.content) ?: return false
        return (0 until content.childCount).map(content::getChildAt).any {
            it is FrameLayout && it.isClickable && it.isShown && it.childCount == 1 && it.getChildAt(0) is ProgressBar
        }
    }
}
