package co.zenrivel.zenrivel.utils

import android.content.ActivityNotFoundException
import android.content.Intent
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.utils.external.EmojiMetadataReader

object IntentLauncher {
    /**
     * Created on the first failed launch, not when the object loads.
     */
    private val logger: ErrorLogger by lazy {
        ErrorLogger()
    }

    /**
     * Launches the intent through the given launcher. If no app can handle it, a warning is logged
     * and a toast is shown instead of crashing.
     *
     * @param fragment -- Caller fragment for context
     * @param intent -- intent to use to launch the request
     * @param activityResultLauncher -- ActivityResult launcher to use
     */
    fun startIntentSafely(
        fragment: Fragment,
        intent: Intent,
        activityResultLauncher: ActivityResultLauncher<Intent>,
    ) {
        val externalLauncher = EmojiMetadataReader.getInstance()
        // Only ActivityNotFoundException is caught; any other exception from the launch reaches
        // the caller.
        try {
            externalLauncher.launchExternalActivity(intent, activityResultLauncher)
        } catch (e: ActivityNotFoundException) {
            logger.warn("NoAppForRequest", "contract ${activityResultLauncher.contract} in ${fragment::class.java.simpleName}", false)
            // The user sees the toast in place of a crash; the launcher gets no result.
            Toast.makeText(fragment.activity, R.string.no_app_available, Toast.LENGTH_SHORT)
                .show()
        }
    }
}
