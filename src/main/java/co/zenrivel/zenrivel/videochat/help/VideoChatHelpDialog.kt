/*
 * Shows a one-button video-chat help dialog whose VideoChatHelpDialogViewModel loads through the
 * appointment repository, and tracks that loading with the phone-number loading flag and a view
 * state. createModel reads the help arguments from the arguments bundle and builds the model with
 * its services. onCreateView inflates the layout and initializes the model. onViewCreated then
 * hooks the button to ClickDispatcher and sends both model streams to one callback class, choosing
 * the behaviour by an int.
 */
package co.zenrivel.zenrivel.videochat.help

import analytics.AnalyticsHolder
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import app.ui.binding.ButtonBinding
import co.zenrivel.zenrivel.ui.mvvm.LoadingDialog
import co.zenrivel.zenrivel.utils.AppExtensions
import co.zenrivel.zenrivel.utils.Logger2
import co.zenrivel.zenrivel.utils.ServiceLocator2
import java.io.Serializable
import adapters.ClickDispatcher
import schedulers.SchedulerFactory
import app.videochat.VideoChatHelpDialogCallback
import videochathelp.VideoChatHelpDialogViewModel

class VideoChatHelpDialog : LoadingDialog<ButtonBinding, VideoChatHelpDialogViewModel>() {

    override fun createModel(): VideoChatHelpDialogViewModel {
        val bundle = AppExtensions.requireArguments(this)
        // The class-checked getter is only available from API 33 on.
        val serializable: Serializable? =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getSerializable("ARGS_KEY", VideoChatHelpViewModel.VideoChatHelpArgs::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getSerializable("ARGS_KEY") as? VideoChatHelpViewModel.VideoChatHelpArgs
            }
        // A missing entry or one of the wrong type becomes null on either branch, and this !! then
        // throws.
        val args = serializable!! as VideoChatHelpViewModel.VideoChatHelpArgs
        // The arguments go in first, then shared services: the appointment repository from the
        // service locator, the global analytics instance, a new Logger2, the RxJava IO scheduler
        // and the UI scheduler from SchedulerFactory.
        return VideoChatHelpDialogViewModel(
            args,
            ServiceLocator2
                .getService()
                .appointmentRepository,
            AnalyticsHolder.analytics,
            Logger2(),
            io.reactivex.rxjava3.schedulers.Schedulers.io(),
            SchedulerFactory.ui(),
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = ButtonBinding.inflate(inflater, container, false)
        initializeViewModel<VideoChatHelpDialogViewModel>()
        return binding!!.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The dialog has only one button, and its clicks go to ClickDispatcher together with this
        // dialog and the fixed selector 16.
        binding!!.button.setOnClickListener(ClickDispatcher(this, 16))

        // The int selects which callback the shared function runs.
        // The phone button waits while the coach's number is fetched.
        model.phoneNumberLoading.observe(
            viewLifecycleOwner,
            Observer(VideoChatHelpDialogCallback(this, 0)::invoke),
        )
        // Both observers are bound to viewLifecycleOwner, so they stop when the dialog's view is
        // destroyed and are not added twice after it is recreated.
        model.viewState.observe(
            viewLifecycleOwner,
            Observer(VideoChatHelpDialogCallback(this, 1)::invoke),
        )
    }
}
