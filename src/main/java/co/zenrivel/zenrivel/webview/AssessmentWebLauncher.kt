/*
 * Builds Bundles that open a WebFragment: buildBundle wraps the url, page name, params and
 * optional tasks in a serializable WebViewArgs under ARG_KEY, the key getWebViewArgs reads back.
 * The conversation refresh task becomes the args' webViewClosedTask. createAssessmentBundle
 * derives the url from the current cluster's web app address and keeps the other defaults.
 */
package co.zenrivel.zenrivel.webview

import android.os.Bundle
import co.zenrivel.zenrivel.analytics.events.PageName
import co.zenrivel.zenrivel.coaching.ai.ConversationRefreshTask
import co.zenrivel.zenrivel.insights.MeInsightsRefreshTask
import co.zenrivel.zenrivel.network.services.ServiceHolder

open class AssessmentWebLauncher {
    fun buildBundle(
        url: String,
        params: Map<String, String> = emptyMap(),
        completionTask: MeInsightsRefreshTask? = null,
        pageName: PageName? = PageName.ASSESSMENT,
        conversationRefreshTask: ConversationRefreshTask? = null,
    ): Bundle {
        val args = WebFragment.WebViewArgs(
            url,
            pageName,
            params,
            completionTask = completionTask,
            webViewClosedTask = conversationRefreshTask,
        )
        val bundle = Bundle()
        bundle.putSerializable("ARG_KEY", args)
        return bundle
    }

    /**
     * Read from the current cluster config on every access; the !! assert throws
     * NullPointerException if no config is set.
     */
    val apiBaseUrl: String get() =
        ServiceHolder.instance.currentClusterConfig!!.webAppUrl

    fun createAssessmentBundle(
        assessmentName: String,
        additionalParams: Map<String, String> = emptyMap(),
        completionTask: MeInsightsRefreshTask? = null,
    ): Bundle {
        // For base B and name Mood the url is B/assessments/new?type=Assessments::Mood.
        return buildBundle(
            url = "$apiBaseUrl/assessments/new?type=Assessments::$assessmentName",
            params = additionalParams,
            completionTask = completionTask,
        )
    }
}
