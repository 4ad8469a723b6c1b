/*
 * The toolbar navigation action: it launches refreshUserAfterSubscriptionChanged in viewModelScope
 * on the IO dispatcher, so clearing the view model cancels an unfinished refresh.
 */
package co.zenrivel.zenrivel.settings.subscription

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class RefreshSubscriptionAction(private val fragment: SubscriptionPaymentWebViewFragment): () -> Unit {

    override fun invoke() {
        val viewModel = fragment.model as SubscriptionPaymentWebViewViewModel

        viewModel.viewModelScope
            .launch(viewModel.ioDispatcher) {
                viewModel.refreshUserAfterSubscriptionChanged()
            }
    }

}
