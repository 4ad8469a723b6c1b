/*
 * Drives a web view screen. When created, it records two page views and asks the user repository
 * to update the user's language. As the page navigates, it intercepts app deep links and
 * verify_account URLs. Both intercepted cases refresh the user in the background, and deep links
 * also post a navigation event built from the resolved path. Any other URL is left to the web view
 * by returning false.
 */
package app.navigation

import androidx.compose.foundation.gestures.a0_2
import app.analytics.analytics
import app.analytics.trackEvent
import app.errors.ErrorReporter
import app.rx.CompletionCallback
import genericwebview.GenericWebViewModel
import assessmentmodel.LaunchNavigationPath
import co.zenrivel.zenrivel.analytics.events.PageName
import co.zenrivel.zenrivel.analytics.events.PageViewed
import co.zenrivel.zenrivel.navigation.DeepLinkUri
import co.zenrivel.zenrivel.navigation.NavigationPathResolver
import co.zenrivel.zenrivel.repositories.UrlScopedPersister
import co.zenrivel.zenrivel.utils.Logger
import co.zenrivel.zenrivel.utils.ServiceLocator
import com.datadog.android.rum.tracking.c_2
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Locale

class AssessmentIncompleteViewModel(url: String) :
    GenericWebViewModel(c_2.j(url, "return_to", "mobile")) {

    private val repository = ServiceLocator.getService().userRepository
    private val navigator = NavigationPathResolver()
    private val userRefresher: ErrorReporter = Logger()
    private val ioScheduler: Scheduler = Schedulers.io()

    init {
        analytics.trackEvent(PageViewed(PageName.ASSESSMENT_INCOMPLETE))
        analytics.trackEvent(PageViewed(PageName.MOBILE_ONBOARDING_LOADING))

        val language = Locale.getDefault().language
        val errorMessage = "Unable to update Language to $language"
        // The language is the default locale's code at construction, and the message embeds it,
        // for example "Unable to update Language to fr".
        repository.runUserUpdate(errorMessage, UrlScopedPersister(repository, language, 4))

    }

    override fun shouldOverrideUrl(url: String): Boolean {
        return when {
            url.startsWith(
                "zenrivel://"
            ) -> {
                refreshUser()
                navigationEvent.value = LaunchNavigationPath(
                    navigator.resolve(
                        DeepLinkUri(url)
                    )
                )
                true
            }
            url.matches("(.*)?/verify_account".toRegex()) -> {
                refreshUser()
                true
            }
            else -> false
        }
    }

    fun refreshUser() {
        // Both subscribing and observing happen on the io scheduler. Errors go to a0_2 with the
        // tag "OnboardingUserRefresh", and completion goes to CompletionCallback.
        val fetch = repository.userResource.fetchUser()
            .subscribeOn(
                ioScheduler
            )
            .observeOn(ioScheduler)
        val onComplete = CompletionCallback(3)
        val onError = a0_2(13, userRefresher, "OnboardingUserRefresh")
        fetch.subscribe(CallbackCompletableObserver(onError, onComplete))
    }
}
