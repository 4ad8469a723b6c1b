package co.zenrivel.zenrivel.coaching.ai

import android.os.Bundle
import co.zenrivel.zenrivel.utils.external.EmojiMetadataReader
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions

/**
 * Click action of the AI coaching screen. Kind 0 navigates to the conversation
 * destination; any other kind opens the privacy policy link.
 */
class AiCoachingAction(
    val fragment: AiCoachingFragment,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        // Every kind other than 0, negatives included, opens the external link in a custom tab
        // instead of navigating.
        when (kind) {
            0 -> {
                val navController = fragment.findNavController()
                val bundle = Bundle()
                // The Bundle is always empty, so the destination receives no arguments.
                navController.navigate(2131361988, bundle, navOptions { androidx.compose.material3.UiHelpers.applyNavAnimations(this) })
            }

            else -> {
                val launcher = EmojiMetadataReader.getInstance()
                // requireContext() throws IllegalStateException when the fragment is not attached.
                val context = fragment.requireContext()
                launcher.openCustomTab(
                    context,
                    "https://www.coaching-service.example/en-us/privacy-policy",
                )
            }
        }
    }
}
