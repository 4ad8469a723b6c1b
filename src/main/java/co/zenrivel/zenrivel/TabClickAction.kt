/*
 * Click handler for a main-screen tab. Only for the ASYNC_COACHING_CREATE tab does it run
 * MainViewModelTabClickAction, inside the view model's coroutine scope.
 */
package co.zenrivel.zenrivel

import android.view.View
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class TabClickAction(private val fragment: MainFragment, private val tab: TabType) : (View) -> Unit {
    override fun invoke(view: View) {
        val activityModel = fragment.model
        if (tab == TabType.ASYNC_COACHING_CREATE) {
            // Running in viewModelScope ties the work to the view model's lifetime rather than the
            // view's.
            activityModel.viewModelScope.launch {
                MainViewModelTabClickAction(activityModel)()
            }
        }
    }
}
