/*
 * A text answer to the shared view model's context question is typed here, then either sent or
 * saved as a draft. Edits go through MessageTextWatcher, and the model's sendEnabled value
 * switches both buttons on or off together. The base class receives insetsHandler and calls it
 * with window insets to set the root's bottom padding.
 */
package co.zenrivel.zenrivel.ixvetor.recording

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import co.zenrivel.zenrivel.App
import co.zenrivel.zenrivel.toPixels
import co.zenrivel.zenrivel.ui.mvvm.LoadingFragment
import app.ui.binding.TextMessageBinding
import events.ToastEvent

class TextMessageFragment : LoadingFragment<TextMessageBinding, IxveTorRecordingViewModel>() {

    /**
     * Only the bottom padding changes, to the system bars' bottom inset; the other sides keep
     * their padding.
     */
    private val insetsHandler: (WindowInsetsCompat) -> Unit = { insets ->
        binding!!.root.updatePadding(bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TextMessageBinding.inflate(inflater, container, false)
        // The view model is shared with the parent fragment when there is one
        val parent = parentFragment
        model = viewModels<IxveTorRecordingViewModel>(
            ownerProducer = { parent ?: this },
            factoryProducer = { viewModelFactory { initializer { createModel() } } },
        ).value

        // Only constructed; the instance itself is not kept
        ToastEvent(
            requireActivity(),
            binding!!.root,
            App.appContext.toPixels(-16).toInt()
        )
        return binding!!.root
    }

    /**
     * Called only if the owner's store has no model yet; it then throws IllegalStateException with
     * this message.
     */
    override fun createModel(): IxveTorRecordingViewModel = error("ViewModel provided from parent fragment")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.editText.addTextChangedListener(MessageTextWatcher(this))
        binding!!.message.setOnClickListener { sendTextMessage() }
        binding!!.saveMessage.setOnClickListener { saveMessageDraft() }
        model.contextQuestion.observe(viewLifecycleOwner) { binding!!.question.text = it }
        model.sendEnabled.observe(viewLifecycleOwner) { enabled ->
            binding!!.message.isEnabled = enabled
            binding!!.saveMessage.isEnabled = enabled
        }
    }

    private fun sendTextMessage() {
        // Null or empty text sends nothing. Whitespace-only text passes this check and is sent
        // after trim, so "  " is sent as "".
        if (!binding!!.editText.text.isNullOrEmpty()) {
            model.sendTextMessage(binding!!.editText.text.toString().trim())
        }
    }

    private fun saveMessageDraft() {
        // Unlike sending, the draft takes the text untrimmed and is passed on even when empty.
        model.onDraftCreated(binding!!.editText.text.toString(), requireContext())
    }

    override fun getInsetsListener(): (WindowInsetsCompat) -> Unit {
        // Returns the same handler instance on every call.
        return insetsHandler
    }

}
