package co.zenrivel.zenrivel.ui.mvvm

import co.zenrivel.zenrivel.utils.getBaseActivity

class LoadingBottomSheetObserver(val loadingBottomSheet: LoadingBottomSheet<*, *>, val mode: Int) : (Boolean) -> Unit {
    // Mode 0 forwards the loading state to the host activity; any other mode notifies the page tracker on true.
    override fun invoke(show: Boolean) {
        when (mode) {
            0 -> loadingBottomSheet.getBaseActivity().showLoading(show)
            else -> if (show) {
                // A false value is ignored, and a null tracker makes this do nothing.
                loadingBottomSheet.pageTracker?.finishOrDefer()
            }
        }
    }
}
