/*
 * Handles a button on RetryUploadDialog by passing the artifact id stored in the dialog's
 * arguments to its retry or discard callback.
 */
package co.zenrivel.zenrivel.ixvetor

import android.view.View
import co.zenrivel.zenrivel.utils.argumentsOrEmpty

internal class RetryDialogClickListener(
    val dialog: RetryUploadDialog,
    val action: Int
) : View.OnClickListener {

    // 0 runs the retry callback, 1 the discard callback; every action dismisses the dialog
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                // The !! throws before dismiss when the id argument is absent. A null callback is
                // skipped, but the dialog still closes.
                dialog.onRetryUpload?.invoke(dialog.argumentsOrEmpty().getString("ARTIFACT_ENTITY_ID_KEY")!!)
                dialog.dismiss()
            }
            1 -> {
                dialog.onDiscardUpload?.invoke(dialog.argumentsOrEmpty().getString("ARTIFACT_ENTITY_ID_KEY")!!)
                dialog.dismiss()
            }
            else -> dialog.dismiss()
        }
    }

}
