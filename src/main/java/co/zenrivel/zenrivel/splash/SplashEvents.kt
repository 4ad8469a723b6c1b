package co.zenrivel.zenrivel.splash

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AlertDialog

/** The splash screen's destinations and states. */
object LaunchLoginScreen : SplashSupport()

object UserNotConfirmed : SplashSupport()

object SplashDeepLink : SplashSupport()

object SplashNoNetwork : SplashSupport()

object SplashRetry : SplashSupport()

object SplashFinish : SplashSupport()

object SplashShowLoading : SplashSupport()

/** An error dialog with retry, log out and send-feedback buttons. */
data class ShowError(
    val title: String,
    val message: String,
    val retryButtonText: String,
    val logoutButtonText: String,
    val reportButtonText: String,
    val sender: FeedbackSender,
) : SplashSupport()

/** Opens the user's mail app with the error, so it can be sent as feedback. */
class FeedbackSender {
    fun sendFeedBack(context: Context, title: String, message: String) {
        val intent = Intent(Intent.ACTION_SEND)
            .setType("message/rfc822")
            .putExtra(Intent.EXTRA_SUBJECT, title)
            .putExtra(Intent.EXTRA_TEXT, message)
        context.startActivity(Intent.createChooser(intent, title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}

/** Shows an error dialog with up to three buttons; each button closes it and runs its callback. */
fun Activity.showError(
    title: String,
    message: String,
    button1Text: String,
    button1Callback: () -> Unit,
    button2Text: String,
    button2Callback: () -> Unit,
    button3Text: String,
    button3Callback: () -> Unit,
) {
    AlertDialog.Builder(this)
        .setTitle(title)
        .setMessage(message)
        .setCancelable(false)
        .setPositiveButton(button1Text) { _, _ -> button1Callback() }
        .setNegativeButton(button2Text) { _, _ -> button2Callback() }
        .setNeutralButton(button3Text) { _, _ -> button3Callback() }
        .show()
}
