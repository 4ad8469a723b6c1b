/*
 * Holds navigation state for the main nav graph screen: whether a token is stored, plus event
 * streams for tab selection, navigation paths and bottom-nav events. Paths arrive in one of two
 * ways. navigateTo sets them directly, and resolveNavFromIntent resolves an intent's deep link in
 * viewModelScope and posts the result. Errors during resolution go through launchWithErrorLogging
 * under a fixed tag.
 */
package co.zenrivel.zenrivel

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.lifecycle.SingleLiveEvent
import co.zenrivel.zenrivel.navigation.NavigationPath
import co.zenrivel.zenrivel.navigation.deeplink.DeepLinkNavigationPathResolver
import co.zenrivel.zenrivel.utils.ErrorLogger
import co.zenrivel.zenrivel.utils.launchWithErrorLogging
import com.google.android.gms.internal.mlkit_vision_face_bundled.AuthenticationServiceHolder

class MainNavGraphViewModel : ViewModel() {
    private val deepLinkResolver = DeepLinkNavigationPathResolver()
    private val logger = ErrorLogger()
    private val disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()
    /**
     * Starts true only when the token store holds a token at the moment the view model is created.
     */
    val authState = MutableLiveData<Boolean>().apply { value = AuthenticationServiceHolder.service.tokenStore.authToken != null }
    val pendingNavigation = MutableLiveData<Boolean>()
    val tabSelectionEvents = SingleLiveEvent<Any>()
    val navigationPaths = SingleLiveEvent<NavigationPath>()
    val bottomNavEvents = SingleLiveEvent<Any?>()
    var resolved = false
    var intent: Intent? = null

    /**
     * setValue is used here, so LiveData requires this call to come from the main thread.
     */
    fun navigateTo(navigationPath: NavigationPath) {
        navigationPaths.value = navigationPath
    }

    /**
     * Resolves the intent's deep link; a resolved path is handed to [callback] and posted to
     * navigationPaths, which the main screen follows.
     */
    fun resolveNavFromIntent(intent: Intent, callback: (NavigationPath?) -> Unit) {
        viewModelScope.launchWithErrorLogging("ResolvingNavPathOnNewIntent", logger, {}) {
            val deepLinkNavigationPath = deepLinkResolver.resolve(intent)
            // The callback runs before anything is posted and also receives null when no path
            // matches, so the caller learns of a miss.
            callback(deepLinkNavigationPath)
            if (deepLinkNavigationPath != null) {
                // postValue hands the path to the main thread whatever thread this block runs on.
                // Null results are never posted.
                navigationPaths.postValue(deepLinkNavigationPath)
            }
        }
    }

    public override fun onCleared() {
        // clear disposes every tracked subscription but leaves the container usable.
        disposables.clear()
    }
}
