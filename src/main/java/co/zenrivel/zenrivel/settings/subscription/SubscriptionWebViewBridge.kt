package co.zenrivel.zenrivel.settings.subscription

import androidx.lifecycle.viewModelScope
import app.ui.binding.WebViewScreenBinding
import co.zenrivel.zenrivel.navigation.NavigationPath
import co.zenrivel.zenrivel.utils.AppExtensions
import co.zenrivel.zenrivel.views.widgets.BetterWebViewCallbacks
import com.google.android.gms.internal.mlkit_vision_face_bundled.u6
import kotlinx.coroutines.launch

class SubscriptionWebViewBridge(private val fragment: SubscriptionPaymentWebViewFragment):
    BetterWebViewCallbacks {

    override fun canHandleUrl(url: String): Boolean {
        val viewModel = (fragment.model as SubscriptionPaymentWebViewViewModel)

        viewModel.navigationRouter.resolveUri(url)?.let { navigationRoute ->
            val event = viewModel.navigationEvents

            when (navigationRoute) {
                is NavigationPath.PrimaryCoachRematchPath -> {
                    event.value = SubscriptionSpacerItem.INSTANCE
                    return true
                }
                is NavigationPath.SubscriptionViewPath,
                is NavigationPath.OnboardingSubscriptionViewPath -> {
                    // True is returned at once, before the refresh on the IO dispatcher has
                    // finished.
                    viewModel.viewModelScope
                        .launch(viewModel.ioDispatcher) {
                            viewModel.refreshUserAfterSubscriptionChanged()
                        }
                    return true
                }
                else -> {}
            }
        } ?: kotlin.run {

            if (url.startsWith("zenrivel://")) {

                viewModel.navigationEvents
                    .value = SubscriptionFooterItem.INSTANCE
                return true
            }
        }
        return false
    }

    override fun canOpenExternal(url: String): Boolean {
        u6.a(url)
        // Every URL gets false, so none is opened externally through this callback.
        return false
    }

    override fun onEvent(name: String?, data: String?) {}

    override fun onTitleChanged(title: String?) {}

    override fun onSharePayload(title: String?, body: String?, contentUrl: String?) {}

    override fun onBack() {}

    override fun onRequestClose(title: String) {

        // A blank title shows nothing. Otherwise the toolbar gets its back button and the title,
        // and its navigation click refreshes the user.
        if (!title.isBlank()) {
            (fragment.binding!! as WebViewScreenBinding)
                .toolbar
                .configureDefaults(
                    activity = AppExtensions.getBaseActivity(fragment),
                    showHomeAsUp = true,
                    showBackIcon = true,
                    title = title,
                    onNavigationClick = RefreshSubscriptionAction(fragment)
                )
        }

    }

}
