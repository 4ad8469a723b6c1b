/*
 * Implements a one-argument function whose kind selects a callback for the message fragment. Kind
 * 0 posts MessageSendEvent to the model's scroll LiveData, and kind 1 handles a MessageAction.
 * Every other kind applies window insets to the top views. The actions restore system bars and pop
 * back, post a page change to the pager, or navigate to the recording screen. Binding is read with
 * !!, so those paths need the fragment's view to exist.
 */
package co.zenrivel.zenrivel.ixvetor.message

import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.ixvetor.recording.IxveTorRecordingFragment
import androidx.navigation.fragment.findNavController
import insets.applyInsets

class IxveTorMessageHandler(
  @JvmField val fragment: IxveTorMessageFragment,
  @JvmField val kind: Int
) : (Any?) -> Any? {

  override operator fun invoke(input: Any?): Any? {
    when (kind) {
      0 -> {
        fragment.model.scrollLiveData.value = MessageSendEvent
      }

      1 -> {
        // The when has no else, so any other action type does nothing.
        when (val action = input as MessageAction) {
          MessageSendEvent -> {
            val insetsController =
              WindowCompat.getInsetsController(fragment.requireActivity().window, fragment.requireActivity().window.decorView)

            // Show system bars
            insetsController.show(WindowInsetsCompat.Type.systemBars())
            // Bars are shown first because the activity's window keeps whatever state this screen
            // leaves it in after the pop.
            fragment.findNavController().popBackStack()
          }

          is ScrollToPageAction -> {
            val page = action.page
            // post queues the page change on the pager's message queue instead of running it at
            // once.
            fragment.binding!!.pager.post(androidx.camera.camera2.internal.h_2(fragment, page, 6))
          }

          is ReplyToScreenAction -> {
            val conversationId = action.conversationId
            val navController = fragment.findNavController()
            // The destination receives the conversation id through these arguments.
            val args = IxveTorRecordingFragment.createArgs(conversationId)
            // Navigation options assembled from the configured builder
            val optionsBuilder = T1.C_2()
            androidx.compose.material3.UiHelpers.applyNavAnimations(optionsBuilder)
            val options = optionsBuilder.a
            options.a = optionsBuilder.b
            options.b = optionsBuilder.c
            options.c = optionsBuilder.d
            options.d = false
            options.e = optionsBuilder.e
            navController.navigate(R.id.item_async_coaching_save, args, options.a())
          }
        }
      }

      else -> {
        val insets = input as WindowInsetsCompat
        // Ignoring visibility gives the bars' size even while hidden, so the top views keep their
        // offset when the bars toggle.
        val top = insets.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.systemBars()).top
        val displayCutout = insets.displayCutout
        // Push the top views below the system bars and any display cutout
        val topInset = top + (displayCutout?.safeInsetTop ?: 0)
        fragment.binding!!.topStartView.applyInsets(top = { topInset })
        fragment.binding!!.topEndView.applyInsets(top = { topInset })
      }
    }
    return Unit
  }

}
