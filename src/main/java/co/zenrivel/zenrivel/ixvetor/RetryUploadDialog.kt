/*
 * A three-button dialog for a failed upload; the owner sets the retry and discard callbacks, and
 * each takes the upload id as a String. The view binding is held only while the view exists, being
 * set in onCreateView and cleared in onDestroyView.
 */
package co.zenrivel.zenrivel.ixvetor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.ButtonRowBinding
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.views.widgets.dialogs.BaseDialog

internal class RetryUploadDialog : BaseDialog() {
    /**
     * These callbacks are null until the owner assigns them, so they should be set before the
     * dialog's buttons can be clicked.
     */
    var onRetryUpload: ((String) -> Unit)? = null
    var onDiscardUpload: ((String) -> Unit)? = null
    private var dialogBinding: ButtonRowBinding? = null

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.item_dialog_2buttons_1note,
                container,
                false)
        val binding = ButtonRowBinding.bind(view)
        dialogBinding = binding
        return view
    }

    override fun onDestroyView() {
        // The binding is dropped here so the dialog keeps no reference to a destroyed view.
        dialogBinding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View,
                               savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onCreateView always runs before this and sets the binding, so the non-null assertion
        // holds during a normal view lifecycle.
        val binding = dialogBinding!!
        binding.thirdButton.setOnClickListener(RetryDialogClickListener(this, 0))
        binding.secondButton.setOnClickListener(RetryDialogClickListener(this, 1))
        // The first button only closes the dialog and calls neither callback.
        binding.firstButton.setOnClickListener({ dismiss() })
    }
}
