/*
 * Implements MetadataSource's ways of leaving the app: Custom Tab pages, attachment viewers and
 * choosers, plain VIEW intents and the Play Store. openCustomTab styles the tab from theme colors.
 * For URLs under the current cluster's web app URL, it also appends the signed-in user's access
 * token. The attachment methods send their intents through the caller's ActivityResultLauncher, so
 * the result returns to the fragment that registered it; launchExternalAppForAttachment also
 * records a failed launch and shows an error dialog. showUpdateDialog leads into openPlayStore
 * through the upgrade dialog's action.
 */
package co.zenrivel.zenrivel.utils.external

import analytics.Analytics
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.auth.AuthManager
import browser.TabsIntentBuilder
import app.debug.menu.GenericDialogArgs
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.analytics.events.PageName
import co.zenrivel.zenrivel.network.services.ServiceHolder
import co.zenrivel.zenrivel.ui.dialogs.GenericDialog
import co.zenrivel.zenrivel.ui.dialogs.GenericDialogController
import co.zenrivel.zenrivel.utils.ErrorLogger
import androidx.navigation.fragment.findNavController
import config.AppSettings
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

class ExternalLauncher : MetadataSource {

    override fun openCustomTab(context: Context, url: String) {
        // OR with Color.BLACK forces the alpha byte to 0xFF, so a translucent theme color becomes
        // opaque: 0x80123456 or 0xFF000000 gives 0xFF123456.
        val toolBarColor = ContextCompat.getColor(
            context,
            R.color.backgroundSecondary
        ).or(Color.BLACK)
        // The secondary toolbar color is used as returned, without the alpha forcing applied to
        // the other two colors.
        val secondaryToolBarColor = ContextCompat.getColor(context, R.color.bottomNavAndMenu)
        val navBarColor = ContextCompat.getColor(
            context,
            R.color.backgroundSecondary
        ).or(Color.BLACK)

        // Custom tab with the system color scheme, the toolbar colors above and a visible title
        val builder = TabsIntentBuilder(4)
        val builderIntent = builder.intent as Intent
        builderIntent.putExtra("androidx.browser.customtabs.extra.COLOR_SCHEME", 0)
        val colorSchemeParams = Bundle()
        colorSchemeParams.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", toolBarColor)
        colorSchemeParams.putInt("android.support.customtabs.extra.SECONDARY_TOOLBAR_COLOR", secondaryToolBarColor)
        colorSchemeParams.putInt("androidx.browser.customtabs.extra.NAVIGATION_BAR_COLOR", navBarColor)
        builder.defaultColorSchemeParams = colorSchemeParams
        builderIntent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 1)
        val customTabs = builder.build()

        // Pass an access token to the url if url contains the web app url
        val appUrl = ServiceHolder.instance.currentClusterConfig?.webAppUrl
        // The token is added only when currentClusterConfig has a web app URL and isWebAppUrl
        // matches; any other URL, or every URL while no cluster config is loaded, opens unchanged.
        val loadUrl = if (appUrl != null && isWebAppUrl(url, appUrl)) {
            val accessToken = AuthManager.instance.getAuthToken()?.accessToken
            // toHttpUrl throws IllegalArgumentException for text that is not an HTTP URL, but this
            // branch runs only after isWebAppUrl has parsed url successfully.
            url.toHttpUrl().newBuilder()
                .addQueryParameter("access_token", accessToken).build()
                .toString()
        } else {
            url
        }
        val tabIntent = customTabs.c as Intent
        tabIntent.data = Uri.parse(loadUrl)
        ContextCompat.startActivity(context, tabIntent, customTabs.d as Bundle?)
    }

    /**
     * Matches when scheme, host and port are equal and url's encoded path begins with the base's
     * encoded path; a base path of /app matches /app/page, while a different scheme or port does
     * not. Either string failing to parse as an HTTP URL gives false.
     */
    private fun isWebAppUrl(url: String, appUrl: String): Boolean {
        val target = url.toHttpUrlOrNull() ?: return false
        val base = appUrl.toHttpUrlOrNull() ?: return false
        return target.scheme == base.scheme &&
            target.host == base.host &&
            target.port == base.port &&
            target.encodedPath.startsWith(base.encodedPath)
    }

    fun launchExternalAppForAttachment(
        fragment: Fragment,
        uri: String,
        contentType: String?,
        activityResultLauncher: ActivityResultLauncher<Intent>,
        analytics: Analytics
    ) {
        // The read grant lets the receiving viewer open a content URI owned by this app.
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(uri.toUri(), contentType)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

        try {
            activityResultLauncher.launch(intent)
        } catch (e: Throwable) {
            val messsage = e.message
            // The event records the content type and the exception message, and either may be
            // null.
            analytics.trackEventWithProperties(
                "AttachmentViewFailed",
                mutableMapOf<String?, Any?>(
                    "content_type" to contentType,
                    "error" to messsage
                )
            )

            val dialog = GenericDialog.newInstance(
                GenericDialogArgs(
                    fragment.getString(R.string.error_open_attachment_title),
                    fragment.getString(R.string.error_open_attachment_message, contentType),
                    null, null, fragment.getString(R.string.ok), null,
                    GenericDialog.DismissAction.PRIMARY, false, PageName.GENERIC_DIALOG, true
                )
            )
            // The nav controller is taken before the dialog is shown, so the OK callback pops the
            // back stack this fragment was in when the launch failed. findNavController throws
            // IllegalStateException if the fragment is not inside a navigation host.
            val navController = fragment.findNavController()
            dialog.setCallbacks(
                {
                    navController.popBackStack()
                }
            )
            dialog.show(fragment.childFragmentManager, "errorDialog")
        }
    }

    /**
     * Starts an activity outside the app; throws ActivityNotFoundException when no app handles
     * the intent.
     */
    override fun launchExternalActivity(intent: Intent, activityResultLauncher: ActivityResultLauncher<Intent>) {
        activityResultLauncher.launch(intent)
    }

    override fun chooseAppForAttachment(
        fragment: Fragment,
        uri: String?,
        contentType: String?,
        activityResultLauncher: ActivityResultLauncher<Intent>
    ) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(Uri.parse(uri), contentType)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // The chooser wraps the VIEW intent, so the user picks an app each time instead of a
        // default handler being used.
        val chooseApp = Intent.createChooser(intent, fragment.getString(R.string.select_app_msg))
        activityResultLauncher.launch(chooseApp)
    }

    override fun openAppUrl(fragment: Fragment, appUrl: String) {
        // requireContext throws before the try if the fragment is detached. Inside the try, only
        // ActivityNotFoundException is caught: when no app handles the URL, a warning is logged
        // and nothing else happens.
        val context = fragment.requireContext()
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(appUrl))
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            ErrorLogger().warn("NO_APP_FOR_RESOURCE", "No external app to launch $appUrl", false)
        }
    }

    override fun openPlayStore(activity: FragmentActivity) {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(config.ConfigProvider.getConfig().appStoreUrl())
            // Restricting the intent to the Play Store package keeps other apps from handling the
            // URL. No exception is caught here, so ActivityNotFoundException reaches the caller
            // when that package cannot handle the intent.
            `package` = "com.android.vending"
        }
        activity.startActivity(intent)
    }

    /**
     * The upgrade dialog receives the cluster's isNorlaVoEnabled value, and its action calls
     * openPlayStore with the same activity.
     */
    override fun showUpdateDialog(activity: FragmentActivity, clusterConfig: AppSettings) {
        val isNorlaVoEnabled = clusterConfig.isNorlaVoEnabled
        val supportFragmentManager: FragmentManager? = activity.supportFragmentManager
        val showDialog = { enabled: Boolean?, fragmentManager: FragmentManager ->
            GenericDialogController.showAppUpgradeDialog(
                fragmentManager,
                enabled
            ) { this.openPlayStore(activity) }
        }
        if (supportFragmentManager != null) {
            showDialog(isNorlaVoEnabled, supportFragmentManager)
        }
    }
}
