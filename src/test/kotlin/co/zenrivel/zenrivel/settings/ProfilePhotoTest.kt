package co.zenrivel.zenrivel.settings

import co.zenrivel.zenrivel.AppTestSupport.press
import android.app.Activity
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import co.zenrivel.zenrivel.AppTestSupport
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.views.widgets.dialogs.UploadPhotoDialog
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The settings menu's profile photo row opens the photo dialog; the photo the camera returns to it is uploaded as the avatar, also when the screen is recreated meanwhile. */
@RunWith(RobolectricTestRunner::class)
class ProfilePhotoTest {

    @Test
    fun aCapturedPhotoBecomesTheAvatar() {
        AppTestSupport.backend()
        AppTestSupport.signIn()
        val splash = AppTestSupport.launch().get()
        AppTestSupport.waitUntil(what = "the main screen") { splash.isFinishing }
        val intent = shadowOf(splash).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val screen = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<FragmentActivity>, intent).setup()
        val main = screen.get()
        AppTestSupport.waitUntil(what = "the Home header") { main.findViewById<View>(R.id.header_avatar_container)?.isShown == true }
        main.findViewById<View>(R.id.header_avatar_container).press()
        val row = { screen.get().findViewById<RecyclerView>(R.id.settings_list)?.findViewHolderForAdapterPosition(SettingsViewModel.Settings.PROFILE_PHOTO.ordinal) }
        val dialog = { screen.get().supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<UploadPhotoDialog>().firstOrNull() }
        fun takePhoto(upload: Int, recreatedMeanwhile: Boolean) {
            AppTestSupport.waitUntil(what = "the settings menu") { row() != null }
            row()!!.itemView.press()
            AppTestSupport.waitUntil(what = "the photo dialog") { dialog()?.isVisible == true }

            // The camera app is the device's: the test serves its photo at the Uri the capture intent names and returns RESULT_OK.
            // (Served through the resolver's shadow: closing a real ParcelFileDescriptor needs java.io opened on JDK 17.)
            dialog()!!.requireView().findViewById<View>(R.id.cameraFront).press()
            val capture = shadowOf(screen.get()).nextStartedActivityForResult.intent
            val output = capture.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
            // The screen may be recreated while the camera app is in front (a rotation, or the system reclaiming it).
            if (recreatedMeanwhile) screen.recreate()
            shadowOf(screen.get().contentResolver).registerInputStream(output, byteArrayOf(-1, -40, -1, -32, 1, 2, 3).inputStream())
            shadowOf(screen.get()).receiveResult(capture, Activity.RESULT_OK, null)

            AppTestSupport.waitUntil(what = "the avatar to be saved") {
                AppTestSupport.member().get("avatar")?.toString()?.contains("/uploads/$upload/") == true
            }
        }
        takePhoto(1, recreatedMeanwhile = false)
        takePhoto(2, recreatedMeanwhile = true)
    }

    @After fun endSession() = AppTestSupport.endSession()
}
