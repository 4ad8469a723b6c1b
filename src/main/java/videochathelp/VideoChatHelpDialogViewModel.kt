package videochathelp

import analytics.Analytics
import app.errors.ErrorReporter
import app.videochat.VideoChatHelpViewModel
import co.zenrivel.zenrivel.repositories.AppointmentRepository
import co.zenrivel.zenrivel.videochat.help.VideoChatHelpViewModel.VideoChatHelpArgs
import io.reactivex.rxjava3.core.Scheduler

/**
 * The help dialog's view model: the phone fallback of [VideoChatHelpViewModel] with the
 * dependencies the dialog hands it.
 */
class VideoChatHelpDialogViewModel(
    args: VideoChatHelpArgs,
    repository: AppointmentRepository,
    analytics: Analytics,
    navigator: ErrorReporter,
    ioScheduler: Scheduler,
    uiScheduler: Scheduler,
) : VideoChatHelpViewModel(args, repository, analytics, navigator, ioScheduler, uiScheduler)
