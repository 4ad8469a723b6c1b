/*
 * Shows a two-button error screen for video-chat help, driven by a VideoChatHelpDefaultViewModel
 * built from help arguments stored in the fragment's arguments bundle. createModel turns those
 * arguments into the model, onCreateView inflates the layout and initializes the model, and
 * onViewCreated then wires the view to it. Both buttons share one listener class and both model
 * streams share one callback class, each instance told apart by an int.
 */
package co.zenrivel.zenrivel.videochat.help

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import app.ui.binding.TwoButtonBinding
import co.zenrivel.zenrivel.ui.mvvm.LoadingFragment
import co.zenrivel.zenrivel.utils.AppExtensions
import java.io.Serializable
import app.videochat.VideoChatErrorCallback
import videochathelp.VideoChatErrorClickListener
import app.videochat.VideoChatHelpDefaultViewModel

class VideoChatErrorFragment :
    LoadingFragment<TwoButtonBinding, VideoChatHelpDefaultViewModel>() {

    override fun createModel(): VideoChatHelpDefaultViewModel {
        val bundle = AppExtensions.requireArguments(this)
        // The class-checked getter is only available from API 33 on.
        val serializable: Serializable? =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getSerializable("ARGS_KEY", VideoChatHelpViewModel.VideoChatHelpArgs::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getSerializable("ARGS_KEY") as? VideoChatHelpViewModel.VideoChatHelpArgs
            }
        // Both branches read the same key, and a missing entry or an object of another type ends
        // as null, so the !! here throws. The fragment must be created with a VideoChatHelpArgs
        // stored under "ARGS_KEY".
        val args = serializable!! as VideoChatHelpViewModel.VideoChatHelpArgs
        return VideoChatHelpDefaultViewModel(args)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = TwoButtonBinding.inflate(inflater, container, false)
        initializeViewModel<VideoChatHelpDefaultViewModel>()
        return binding!!.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // The listeners and observers below use binding and model, so this must run after
        // onCreateView has set them.
        super.onViewCreated(view, savedInstanceState)
        // The int selects which action the shared listener runs.
        binding!!.button1.setOnClickListener(
            VideoChatErrorClickListener(this, 0),
        )
        binding!!.button.setOnClickListener(
            VideoChatErrorClickListener(this, 1),
        )

        // Observing with viewLifecycleOwner detaches these observers when the view is destroyed,
        // so a recreated view does not add duplicates.
        // The phone button waits while the coach's number is fetched.
        model.phoneNumberLoading.observe(
            viewLifecycleOwner,
            Observer(VideoChatErrorCallback(this, 0)::invoke),
        )
        // The view state uses callback index 1, and the loading flag above uses index 0.
        model.viewState.observe(
            viewLifecycleOwner,
            Observer(VideoChatErrorCallback(this, 1)::invoke),
        )
    }

}
