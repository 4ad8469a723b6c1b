package co.zenrivel.zenrivel.utils.external

import androidx.fragment.app.FragmentActivity
import app.functions.ScreenCallback
import co.zenrivel.zenrivel.settings.ZendeskSetup
import config.AppSettings
import zendesk.support.request.RequestActivity

/** Opens a support request at the help desk, or, where the cluster has none, the dialog that says support is unavailable. */
class DefaultSupportLauncher {
    fun launchContactSupport(activity: FragmentActivity, clusterConfig: AppSettings) {
        if (clusterConfig.isHelpDeskEnabled()) {
            RequestActivity.builder().show(activity, ZendeskSetup.buildConfiguration())
        } else {
            ScreenCallback(8, activity, null)(false, activity.supportFragmentManager)
        }
    }
}
