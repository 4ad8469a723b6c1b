package co.zenrivel.zenrivel.settings.subscription.kmp

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import co.zenrivel.zenrivel.shared.viewmodels.SubscriptionKmpViewModel

@Composable
fun Subscription(viewModel: SubscriptionKmpViewModel) {
    var bottomSheetData by remember { mutableStateOf<SubscriptionBottomSheetData?>(null) }

    // Keeps the bottom sheet state in sync with the modal events of the view model.
    LaunchedEffect(Unit) {
        // With a Unit key this collects once while in composition and is not restarted on
        // recomposition. Each event replaces the previous sheet data.
        viewModel.modalEventsFlow.collect { event ->
            bottomSheetData = event
        }
    }
}
