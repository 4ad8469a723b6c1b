/*
 * Routes clicks from many unrelated screens through one listener. actionType picks a branch, 0
 * through 13, and any other value falls to the last one; target is cast to the type that branch
 * expects. Branches forward to a member of the target, navigate with its NavController, open a
 * DebugFragment, or build and load a video call URL. A target whose type does not match its
 * actionType throws ClassCastException at click time, not at construction.
 */
package co.zenrivel.zenrivel.views.widgets

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.navOptions
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.ixvetor.model.ScheduledSessionItem
import co.zenrivel.zenrivel.analytics.events.PageName
import co.zenrivel.zenrivel.debug.AbstractModule
import co.zenrivel.zenrivel.debug.ApplicationModule
import co.zenrivel.zenrivel.debug.DebugFragment
import co.zenrivel.zenrivel.debug.NetworkModule
import co.zenrivel.zenrivel.fragments.BaseFragment
import co.zenrivel.zenrivel.fragments.ScheduleCalendarFragment
import co.zenrivel.zenrivel.home.onboarding.LeadOnboardingRequiredFragment
import co.zenrivel.zenrivel.insights.care.WellBeingInsightsFragment
import co.zenrivel.zenrivel.network.services.ServiceHolder
import co.zenrivel.zenrivel.ui.dialogs.GenericDialog
import co.zenrivel.zenrivel.utils.getArgumentsOrEmpty
import co.zenrivel.zenrivel.videochat.webview.VideoChatWebFragment
import co.zenrivel.zenrivel.videochat.webview.VideoWebView
import co.zenrivel.zenrivel.webview.WebFragment
import com.braze.ui.inappmessage.factories.b_2
import com.braze.ui.inappmessage.views.InAppMessageFullView
import com.braze.ui.inappmessage.views.InAppMessageModalView
import androidx.navigation.fragment.findNavController
import config.ProdClusterConfig
import config.ProdEuSettings
import config.StagingEuSettings
import config.StagingUsSettings
import inappmessage.MessageManager

/**
 * Stores the pair unchecked, so the caller must supply a target that matches actionType.
 */
class ClickActionListener(
    val target: Any,

    val actionType: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (actionType) {
            // With no cancelListener set, the ?. call makes this click a no-op.
            0 -> {
                (target as ProgressedView).cancelListener?.invoke()
            }

            1 -> {
                target as b_2
                MessageManager.getInstance().javaClass
            }

            2 -> {
                (target as InAppMessageFullView).a()
            }

            3 -> {
                (target as InAppMessageModalView).a()
            }

            4 -> {
                (target as com.google.android.material.datepicker.MaterialDatePicker<*>).u()
            }

            5 -> {
                val videoWebFragment = target as VideoChatWebFragment
                // binding is null-asserted, so a click while the fragment's binding is null throws
                // NullPointerException.
                with(videoWebFragment.binding!!) {
                    (e as LinearLayout).visibility = View.GONE
                    // A missing cluster config throws here; any config type outside the four
                    // listed is rejected below, with its regions in the message.
                    val networkConfig = ServiceHolder.instance.currentClusterConfig!!
                    val baseUrl = when (networkConfig) {
                        is StagingUsSettings -> "https://video.staging.coachapp.example/calls/%s"
                        is ProdClusterConfig -> "https://video.coachapp.example/calls/%s"
                        is StagingEuSettings -> "https://video.staging.eu.coachapp.example/calls/%s"
                        is ProdEuSettings -> "https://video.eu.coachapp.example/calls/%s"
                        else -> throw IllegalArgumentException(
                            "Unexpected cluster ${networkConfig.regions.joinToString()}"
                        )
                    }
                    // Bundle.getInt yields 0 when CALL_ID_KEY is absent; the id fills the %s, so
                    // callId 42 gives a URL ending in calls/42.
                    val callId = videoWebFragment.getArgumentsOrEmpty().getInt("CALL_ID_KEY")
                    val callUrl = baseUrl.format(callId)
                    // initialUrl is stored before loadUrl, so it already holds the URL being loaded.
                    (f as VideoWebView).initialUrl = callUrl
                    (f as VideoWebView).loadUrl(callUrl)
                }
            }

            6 -> {
                // The modules are reduced to their classes and copied into an ArrayList, because
                // putSerializable needs a Serializable value and the list returned by map is not
                // typed as one.
                val fragment = target as BaseFragment
                val modules: ArrayList<Class<out AbstractModule>> =
                    ArrayList(
                        fragment.getDebugModules()
                            .map { it.javaClass }
                    )
                val debugFragment = DebugFragment()
                debugFragment.arguments = Bundle().apply { putSerializable("MODULES_KEY", modules) }
                // Shown through the fragment's childFragmentManager, so the DebugFragment is
                // managed by that fragment.
                debugFragment.show(fragment.childFragmentManager, "DebugFragment")
            }

            7 -> {
                val fragment = target as ScheduleCalendarFragment
                // The text is set before showAlignTop so the tooltip opens with the message; v
                // must be non-null or v!! throws.
                fragment.tooltip.getContentView()
                    .findViewById<TextView>(R.id.text).text = fragment.getString(R.string.message)

                fragment.tooltip.showAlignTop(v!!)
            }

            8 -> {
                val fragment = target as LeadOnboardingRequiredFragment
                val navController = fragment.findNavController()
                // getString returns null when URL_KEY is missing, and url!! then throws before any
                // navigation.
                val url = fragment.getArgumentsOrEmpty().getString("URL_KEY")
                val args = WebFragment.WebViewArgs(
                    url!!,
                    PageName.ASSESSMENT,
                )
                navController.navigate(
                        R.id.webViewFragment,
                        Bundle().apply { putSerializable("ARG_KEY", args) },
                        null
                )
            }

            9 -> {
                val fragment = target as WellBeingInsightsFragment
                val navController = fragment.findNavController()
                // launchSingleTop keeps a second about-wellbeing entry off the back stack when one
                // is already on top, so repeated taps do not stack copies.
                navController.navigate(
                        R.id.aboutWellbeingFragment,
                        bundleOf(),
                        navOptions { launchSingleTop = true }
                )
            }

            10 -> {
                val dialog = target as GenericDialog
                // Same flow as branch 6 but with a fixed module list; the two modules are
                // instantiated only to read their classes.
                val modules: ArrayList<Class<out AbstractModule>> =
                    ArrayList(
                        listOf<AbstractModule>(ApplicationModule(), NetworkModule())
                            .map { it.javaClass }
                    )
                val debugFragment = DebugFragment()
                debugFragment.arguments = Bundle().apply { putSerializable("MODULES_KEY", modules) }
                // Uses the dialog's childFragmentManager, so the DebugFragment is nested under the
                // dialog.
                debugFragment.show(dialog.childFragmentManager, "DebugFragment")
            }

            11 -> {
                // Branches 11, 12 and the fallback pass the cast target and the clicked view,
                // which may be null, to a static member of the target's own class.
                com.courier.android.ui.CourierActionButton.a(
                        (
                            target as
                                com.courier.android.ui.CourierActionButton
                        ),
                        v
                )
            }

            12 -> {
                com.courier.android.ui.bar.CourierBar.a(
                        (
                            target as
                                com.courier.android.ui.bar.CourierBar
                        ),
                        v
                )
            }

            13 -> {
                val scheduledSessionItem = target as ScheduledSessionItem
                // Calls the item's own callback with its appointmentId, so the item decides what
                // the click does.
                scheduledSessionItem.onClick.invoke(scheduledSessionItem.appointmentId)
            }

            else -> {
                // Every actionType not matched above, including negative values, lands here and
                // requires a MessagingActivity target.
                zendesk.classic.messaging.MessagingActivity.h(
                        (
                            target as
                                zendesk.classic.messaging.MessagingActivity
                        ),
                        v
                )
            }
        }
    }
}
