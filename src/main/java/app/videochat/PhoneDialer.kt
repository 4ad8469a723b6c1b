package app.videochat

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import co.zenrivel.zenrivel.utils.ErrorLogger
import co.zenrivel.zenrivel.utils.external.EmojiMetadataReader
import co.zenrivel.zenrivel.utils.external.ExternalLauncher

/**
 * Helper object for launching the phone dialer.
 */
internal object PhoneDialer {

    /**
     * Provides a resolved phone number to the device's dialer app.
     *
     * @param phoneNumber the phone number to be dialed
     * @param activity the activity that starts the dialer
     */
    fun dialPhoneNumber(phoneNumber: String, activity: FragmentActivity) {
        // Fails if no external launcher is available.
        EmojiMetadataReader.getInstance() as ExternalLauncher

        // ACTION_DIAL only fills in the number in the dialer, so the user still places the call
        // and no call permission is needed.
        try {
            val intent = Intent(Intent.ACTION_DIAL).apply {
                data = Uri.fromParts("tel", phoneNumber, null)
            }
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // Without a dialer app the failure is only logged; the user gets no feedback.
            ErrorLogger().warn("NO_APP_FOR_CALL", "No external phone app to handle call", false)
        }
    }
}
