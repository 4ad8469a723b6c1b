/*
 * Runs with a fixed branch: branch 0 disables submission, and any other branch turns the view
 * model's redirect link into a message on stateStore. A link the navigator resolves becomes
 * NavigateToPath; a missing link, or one that resolves to null, becomes InkSessionRepositoryImpl,
 * and only the unresolved case is logged as an error.
 */
package app.assessment

import co.zenrivel.zenrivel.navigation.DeepLinkUri
import co.zenrivel.zenrivel.navigation.NavigationPath
import co.zenrivel.zenrivel.utils.UnexpectedNullObjectException
import io.reactivex.rxjava3.functions.Action

class AssessmentRunnable(private val viewModel: NativeAssessmentViewModel, private val branch: Int) :
    Action {
    override fun run() {
        when (branch) {
            0 -> viewModel.isSubmitEnabled.value = false
            else -> {
                val link: String? = viewModel.assessmentType
                val message: ArtifactMessage = if (link != null) {
                    val deepLink: DeepLinkUri = DeepLinkUri(link)
                    val path: NavigationPath? = viewModel.navigator.resolve(deepLink)
                    if (path == null) {
                        val exception: Throwable = UnexpectedNullObjectException("InvalidRedirectDeepLink")
                        // Drop the topmost frame from the reported stack trace
                        val stackTrace: Array<StackTraceElement> = exception.stackTrace
                        // Example: a trace of five frames is reported with four, keeping indices 1
                        // to 4.
                        exception.stackTrace = stackTrace.copyOfRange(1, exception.stackTrace.size)
                        viewModel.errorHandler.logError(
                            message = "InvalidRedirectDeepLink",
                            throwable = exception)
                        InkSessionRepositoryImpl
                    } else {
                        NavigateToPath(path)
                    }
                } else {
                    InkSessionRepositoryImpl
                }
                // Every non-zero run publishes exactly one message, whichever path it took.
                viewModel.stateStore.value = message
            }
        }
    }
}
