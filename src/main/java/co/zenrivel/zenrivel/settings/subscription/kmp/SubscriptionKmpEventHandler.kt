/*
 * Turns fragment callbacks into UI actions for SubscriptionKmpFragment. With variant 0 the
 * argument must be a Boolean, and it goes to the host's setEnabled. Otherwise the argument must be
 * a ViewState, and a type-matching when chain opens a URL, shows a dialog or sheet on the child
 * fragment manager, shows a toast, pops the back stack or shows an error dialog on the parent
 * fragment manager. Each dialog listener is a SubscriptionKmpCallbacks bound to the same fragment
 * with its own variant number, and any ViewState type not listed falls through with no action.
 */
package co.zenrivel.zenrivel.settings.subscription.kmp

import android.os.Bundle
import android.widget.Toast

import co.zenrivel.zenrivel.settings.subscription.PauseCancelBottomSheet
import co.zenrivel.zenrivel.settings.subscription.PauseSubscriptionConfirmationDialog
import co.zenrivel.zenrivel.shared.viewmodels.LoadingState
import co.zenrivel.zenrivel.shared.viewmodels.LaunchCancelFlow
import co.zenrivel.zenrivel.shared.viewmodels.LaunchHowToPause
import co.zenrivel.zenrivel.shared.viewmodels.LaunchManageSubscriptions
import co.zenrivel.zenrivel.shared.viewmodels.LaunchPaymentFlow
import co.zenrivel.zenrivel.shared.viewmodels.ViewState
import co.zenrivel.zenrivel.shared.viewmodels.ShowCancelPendingPlanChangeConfirmation
import co.zenrivel.zenrivel.shared.viewmodels.GenericSubscriptionErrorRequest
import co.zenrivel.zenrivel.shared.viewmodels.ErrorState
import co.zenrivel.zenrivel.shared.viewmodels.PauseModalDateRange
import co.zenrivel.zenrivel.shared.viewmodels.ShowToastRequest
import co.zenrivel.zenrivel.ui.dialogs.GenericDialog
import co.zenrivel.zenrivel.ui.dialogs.GenericDialogBottomSheet
import co.zenrivel.zenrivel.utils.FragmentUtils

import androidx.navigation.fragment.findNavController
import com.google.android.gms.internal.mlkit_vision_face_bundled.AppGlobals

import java.util.Date

import kotlinx.datetime.toJavaInstant

/**
 * Handles [SubscriptionKmpFragment] callbacks: variant 0 forwards a boolean flag to the host,
 * any other variant routes a navigation path from the view model.
 */
class SubscriptionKmpEventHandler(
    private val fragment: SubscriptionKmpFragment,
    private val variant: Int,
) : (Any?) -> Unit {
    /**
     * The casts below throw when p1 is null or of a different type than the variant expects, so
     * the variant must match the kind of callback this handler is registered for.
     */
    override fun invoke(p1: Any?): Unit {
        val about = fragment
        when (variant) {
            0 -> {
                (p1 as Boolean).let {
                    FragmentUtils.host(about).setEnabled(it)
                }
            }
            else -> {
                (p1 as ViewState).also { navPath ->
                    when {
                        // The four Launch states differ only in which URL field they hand to the
                        // fragment's openUrl.
                        navPath is LaunchPaymentFlow -> about.openUrl(navPath.subscriptionUrl)
                        navPath is LaunchManageSubscriptions -> about.openUrl(navPath.url)
                        navPath is LaunchHowToPause -> about.openUrl(navPath.url)
                        navPath is LaunchCancelFlow -> about.openUrl(navPath.url)

                        // An ErrorState opens the pause-or-cancel sheet, whose pause and cancel
                        // listeners use callback variants 4 and 5, distinct from the variants the
                        // other dialogs here use.
                        navPath is ErrorState ->
                            PauseCancelBottomSheet().apply {
                                pauseListener = SubscriptionKmpCallbacks(about, 4)
                                cancelListener = SubscriptionKmpCallbacks(about, 5)
                            }.show(
                                about.getChildFragmentManager(),
                                "PAUSE_CANCEL_DIALOG_TAG",
                            )

                        navPath is PauseModalDateRange -> {
                            // Both kotlinx instants are converted to java.util.Date so that they
                            // can go into the Bundle through putSerializable.
                            val pauseStartDate = Date.from(navPath.pauseModalStartDate.toJavaInstant())
                            val pauseEndDate = Date.from(navPath.pauseModalEndDate.toJavaInstant())
                            PauseSubscriptionConfirmationDialog().apply {
                                val args = Bundle()
                                args.putSerializable(
                                    "PAUSE_START_DATE_ARG",
                                    pauseStartDate,
                                )
                                args.putSerializable(
                                    "PAUSE_END_DATE_ARG",
                                    pauseEndDate,
                                )
                                // Arguments have to be set before show() adds the fragment,
                                // because setting them on a fragment that is already added throws.
                                arguments = args
                                // Confirm, cancel and keep map to callback variants 1, 2 and 3 in
                                // that order.
                                onConfirmListener = SubscriptionKmpCallbacks(about, 1)
                                onCancelListener = SubscriptionKmpCallbacks(about, 2)
                                onKeepListener = SubscriptionKmpCallbacks(about, 3)
                            }.show(
                                about.getChildFragmentManager(),
                                "PAUSE_SUBSCRIPTION_DIALOG_TAG",
                            )
                        }

                        // The three texts come from string resources, and the body string is
                        // formatted with the current plan name through getString's format
                        // arguments.
                        navPath is ShowCancelPendingPlanChangeConfirmation -> {
                            val title =
                                about.getString(
                                    2132018338,
                                )
                            val text =
                                about.getString(
                                    2132018337,
                                    navPath.currentPlanName,
                                )
                            val dismissCta =
                                about.getString(
                                    2132018382,
                                )
                            val sheet: GenericDialogBottomSheet =
                                androidx.work.impl.model.f_2.l(title, text, null, dismissCta, null, null, 116)
                            // Events from this sheet go to callback variant 0.
                            sheet.eventSink = SubscriptionKmpCallbacks(about, 0)
                            sheet.sessionDetails = null
                            // The sheet is shown on the child fragment manager under its own tag,
                            // like the other dialogs here, so it is tied to this fragment.
                            sheet.show(
                                about.getChildFragmentManager(),
                                "CANCEL_PENDING_SWITCH_CONFIRM_DIALOG_TAG",
                            )
                        }

                        // The toast uses the application-level context from AppGlobals rather than
                        // the fragment and shows a fixed resource string for a short duration. No
                        // field of the request is read.
                        navPath is ShowToastRequest -> {
                            val context = AppGlobals.context()
                            Toast
                                .makeText(
                                    context,
                                    context.getString(
                                        2132018358,
                                    ),
                                    Toast.LENGTH_SHORT,
                                ).show()
                        }

                        // A LoadingState pops the current destination off this fragment's
                        // navigation back stack.
                        navPath is LoadingState ->
                            about.findNavController().popBackStack()

                        // Unlike the other dialogs, the generic error dialog goes on the parent
                        // fragment manager, under the tag GenericSubscriptionError.
                        navPath is GenericSubscriptionErrorRequest ->
                            GenericDialog
                                .createErrorDialog(
                                    about.requireContext(),
                                ).show(
                                    about.getParentFragmentManager(),
                                    "GenericSubscriptionError",
                                )
                    }
                }
            }
        }
        return Unit
    }
}
