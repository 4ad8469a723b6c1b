/*
 * Runs one fixed action chosen by kind each time the observed value changes, and never reads the
 * value itself. Kind 0 shows the upload dialog and kind 1 a dialog saying attachments are
 * unsupported. Kind 2 clears the input field, kind 3 scrolls the message list to the bottom, and
 * any other kind shows a generic error dialog.
 */
package co.zenrivel.zenrivel.messages

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.ui.dialogs.GenericDialog
import co.zenrivel.zenrivel.views.widgets.dialogs.UploadDialog
import app.ui.binding.FormBinding

class MessagesObserver<T>(
    private val fragment: MessagesFragment,
    private val kind: Int
) : Observer<T> {

    override fun onChanged(t: T) {

        when (kind) {
            0 -> {
                UploadDialog().show(fragment.parentFragmentManager, "UploadDialog")
            }
            1 -> {
                val dialog = GenericDialog.createFromResources(
                    fragment.requireContext(), R.string.messages_attachments_not_allowed,
                    R.string.messages_unsupported, R.string.btn_ok
                )
                dialog.show(fragment.parentFragmentManager, "AttachmentsDisabledDialog")
            }
            2 -> {
                (fragment.binding as FormBinding).input.setText(null)
            }
            3 -> {
                val listFragment = fragment.messagesListFragment
                // The !! throws if the list fragment's view is gone. Posting runs the scroll after
                // work already queued on the main thread, such as a layout pass for newly added
                // items.
                val binding = listFragment.binding!!
                (binding.g as RecyclerView).post(ScrollToBottomRunnable(listFragment))
            }
            else -> {
                val errorDialog = GenericDialog.createErrorDialog(fragment.requireContext())
                errorDialog.show(fragment.parentFragmentManager, "GenericError")
            }
        }
    }
}
