/*
 * Runs LaunchApp through JUnitCore from a plain main method, starting the app under Robolectric,
 * and turns the result into the process exit status. LaunchApp starts BackendStandIn and builds
 * whatever activity the manifest's launcher intent names. It idles the main looper, prints each
 * view indented by depth with its resource id, text and size, then tears the activity down.
 */
package co.zenrivel.zenrivel

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import backend.BackendStandIn
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import kotlin.system.exitProcess

/**
 * Starts the app outside a test run (README: "Start"): the backend's stand-in, then App and the
 * manifest's launcher activity under Robolectric, and prints the screen's view tree.
 * Run: mvn -B -Prun process-test-classes
 */
object Launcher {
    @JvmStatic
    fun main(args: Array<String>) {
        // Set first, before JUnitCore creates the Robolectric runner.
        System.setProperty("robolectric.usePreinstrumentedJars", "false")
        // If either class cannot be loaded, the program prints a message and exits with status 1
        // instead of failing inside the runner.
        for (name in listOf("co.zenrivel.zenrivel.App", "co.zenrivel.zenrivel.MainNavGraphActivity")) {
            if (runCatching { Class.forName(name) }.isFailure) {
                System.err.println("Launcher: $name is not in the build yet (build-excluded.txt)")
                exitProcess(1)
            }
        }
        // Every failure's stack trace is printed; the status is 0 only when all tests passed.
        val result = JUnitCore.runClasses(LaunchApp::class.java)
        result.failures.forEach { System.err.println(it.trace) }
        println("Launcher: app ran=${result.runCount} ok=${result.wasSuccessful()}")
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}

@RunWith(RobolectricTestRunner::class)
class LaunchApp {
    @Test
    fun launch() {
        // Unlike AppTestSupport.backend, no reset follows start here.
        println("Backend stand-in at ${BackendStandIn.start()}")
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName(launch.component!!.className) as Class<android.app.Activity>
        val controller = Robolectric.buildActivity(activityClass, Intent(launch)).setup()
        // Idling the main looper runs posted work first, so the printed tree includes it.
        shadowOf(Looper.getMainLooper()).idle()
        val activity = controller.get()
        println("Launched ${activity.javaClass.name}")
        dump(activity.window.decorView, 0)
        // Runs the rest of the lifecycle so the activity is torn down before main exits.
        controller.pause().stop().destroy()
    }

    private fun dump(v: View, depth: Int) {
        // getResourceEntryName can throw for ids that are not resource entries; runCatching leaves
        // those views without a name.
        val id = if (v.id != View.NO_ID) runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() else null
        val text = (v as? TextView)?.text?.let { " \"$it\"" } ?: ""
        // Each line is two spaces per depth, the class name, #id if any, the quoted text if any,
        // then width x height.
        println("  ".repeat(depth) + v.javaClass.simpleName + (id?.let { " #$it" } ?: "") + text + " ${v.width}x${v.height}")
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), depth + 1)
    }
}
