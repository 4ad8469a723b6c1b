/*
 * Acts as one callback for the message screen, with its behavior fixed by the type given at
 * construction. Type 0 turns an IxveTorRoute into navigation, a scroll or a retry dialog. Type 1
 * reacts to a view click by posting a recording route and tracking the press. Any other type
 * applies a display name to the fab and toolbar. Each call reads the fragment's nav controller,
 * binding, adapter or model at that moment, so the fragment's view must exist when the callback
 * runs.
 */
package co.zenrivel.zenrivel.ixvetor

import analytics.track
import android.os.Bundle
import android.view.View
import androidx.compose.material3.UiHelpers
import co.zenrivel.zenrivel.ixvetor.message.ArtifactViewData
import co.zenrivel.zenrivel.ixvetor.recording.IxveTorRecordingFragment
import co.zenrivel.zenrivel.analytics.events.ButtonName
import co.zenrivel.zenrivel.analytics.events.ButtonPressed
import co.zenrivel.zenrivel.analytics.events.PageName
import co.zenrivel.zenrivel.utils.getBaseActivity
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions

class IxveTorActionHandler2(
    val fragment: IxveTorFragment,
    val type: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        // The same invoke serves every type, so value must match what the chosen branch casts it
        // to.
        when (type) {
            0 -> {
                // The cast is unchecked, so a value that is not an IxveTorRoute throws
                // ClassCastException here.
                when (val route = value as IxveTorRoute) {
                    is LaunchIxveTorMessageFragment -> {
                        val navController = fragment.findNavController()
                        val artifact = route.ixveTorViewData
                        val bundle = Bundle()
                        // The message screen gets the artifact, its conversation id, its own id
                        // and the route source's raw value together under ARGS_KEY.
                        bundle.putParcelable(
                            "ARGS_KEY",
                            ArtifactViewData(
                                artifact,
                                artifact.conversationId,
                                artifact.id,
                                route.source.rawValue,
                                false
                            )
                        )
                        navController.navigate(2131362042, bundle, navOptions { UiHelpers.applyNavAnimations(this) })
                    }

                    is LaunchVideoRecordRoute -> {
                        val navController = fragment.findNavController()
                        val bundle = IxveTorRecordingFragment.createArgs(route.conversationId)
                        navController.navigate(2131363626, bundle, navOptions { UiHelpers.applyNavAnimations(this) })
                    }

                    ScrollToLatestEvent -> {
                        // Scrolls to the item two from the end, clamped at zero: with 10 items it
                        // goes to position 8, and with 0 or 1 items it goes to position 0.
                        val position = maxOf(fragment.acMainAdapter.itemCount - 2, 0)
                        fragment.binding!!.recyclerView.smoothScrollToPosition(position)
                    }

                    is ShowRetryUploadFailureDialog -> {
                        val dialog = RetryUploadDialog()
                        val bundle = Bundle()
                        bundle.putString("ARTIFACT_ENTITY_ID_KEY", route.entityId)
                        dialog.arguments = bundle
                        // Retry and discard go straight to the view model's handlers, which take
                        // an entity id.
                        dialog.onRetryUpload = (fragment.model as IxveTorViewModel)::retryUploadClicked
                        dialog.onDiscardUpload = (fragment.model as IxveTorViewModel)::discardUploadClicked
                        dialog.show(fragment.childFragmentManager, "RETRY_UPLOAD_DIALOG_TAG")
                    }
                }
            }

            1 -> {
                // Only checks that the sender is a View; the view itself is not used, and a
                // non-View value throws.
                value as View
                val viewModel = fragment.model as IxveTorViewModel
                // Throws if the view model has no conversation yet; otherwise posts a recording
                // route for that conversation's id.
                viewModel.launchEvents.value = LaunchVideoRecordRoute(viewModel.conversation!!.id)
                viewModel.analytics.track(
                    ButtonPressed(
                        ButtonName.CREATE_NEW_ASYNC_COACHING_MESSAGE,
                        PageName.ASYNC_COACHING_FEED
                    )
                )
            }

            else -> {
                // A null name leaves the fab and toolbar unchanged.
                val name = value as String?
                if (name != null) {
                    val fab = fragment.binding!!.fab
                    // The button shows only the first word of the name
                    fab.text = fab.context.getString(2132017245, name.split(" ").first())
                    fragment.binding!!.toolbar.configureDefaults(
                        fragment.getBaseActivity(),
                        true,
                        title = name,
                        onNavigationClick = { fragment.requireActivity().onBackPressed() }
                    )
                }
            }
        }
    }
}
