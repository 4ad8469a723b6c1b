/*
 * Carries out the history view model's navigation events on the fragment. LaunchNavPath either
 * navigates inside the current MainNavGraphActivity or starts one. ShowRetryUploadFailureDialog
 * shows a retry dialog bound to the model's retry and discard methods. NoNavigation shows a bottom
 * sheet prompting an app update.
 */
package co.zenrivel.zenrivel.ac.history

import android.content.Intent
import android.os.Bundle
import co.zenrivel.zenrivel.MainNavGraphActivity
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.ixvetor.RetryUploadDialog
import co.zenrivel.zenrivel.analytics.events.PageName
import co.zenrivel.zenrivel.ui.dialogs.GenericDialogBottomSheet
import co.zenrivel.zenrivel.utils.popToHomeOrFinish
import com.google.android.gms.internal.mlkit_vision_common.e3_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.MainNavGraph

internal class HistoryResultHandler(private val fragment: IxveTorHistoryFragment) : (HistoryAction) -> Unit {
    override fun invoke(action: HistoryAction) {
        when (action) {
            is LaunchNavPath -> fragment.run {
                val navPath = action.navPath
                val activity = requireActivity()
                // When already hosted by MainNavGraphActivity, the path is handed to that
                // activity's navigation in place and the back stack is then popped, so no second
                // activity starts.
                if (activity is MainNavGraphActivity) {
                    MainNavGraph.viewModel(activity).navigateTo(navPath)
                    e3_2.a(activity).popToHomeOrFinish(activity)
                } else {
                    val intent = Intent(activity, MainNavGraphActivity::class.java)
                    intent.putExtra("NAVIGATION_PATH_KEY", navPath)
                    // With CLEAR_TOP and SINGLE_TOP together, an existing MainNavGraphActivity in
                    // the task is brought forward, with everything above it removed, instead of
                    // being stacked again.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    activity.startActivity(intent)
                }
            }
            is ShowRetryUploadFailureDialog -> fragment.run {
                RetryUploadDialog().apply {
                    arguments = Bundle().apply {
                        // The entity id goes into the arguments Bundle, so it survives the dialog
                        // being recreated, unlike the callbacks set just below.
                        putString("ARTIFACT_ENTITY_ID_KEY", action.entityId)
                    }
                    onRetryUpload = (fragment.model::retryUploadClicked)
                    onDiscardUpload = (fragment.model::discardUploadClicked)
                    // The tag must match the lookup in IxveTorHistoryFragment.onViewCreated, which
                    // reattaches these callbacks after recreation.
                    show(fragment.childFragmentManager, "RETRY_UPLOAD_DIALOG_TAG")
                }
            }
            NoNavigation -> fragment.run {
                val sheet = GenericDialogBottomSheet.FACTORY.k(
                    requireContext(),
                    R.string.ac_update_app_title,
                    R.string.ac_update_app_body,
                    R.string.ac_update_app_action,
                    PageName.ASYNC_COACHING_UPDATE_APP_DIALOG,
                )
                sheet.eventSink = UpdateAppAction(sheet)
                sheet.sessionDetails = null
                // Shown on the parent fragment manager, unlike the retry dialog, which uses this
                // fragment's child manager.
                sheet.show(parentFragmentManager, "ASYNC_COACHING_UPDATE_APP_DIALOG")
            }
        }
    }
}
