/*
 * Keyboard counterpart of TabClickAction: the same ASYNC_COACHING_CREATE check and coroutine
 * launch run when an activation key goes down on a tab view.
 */
package co.zenrivel.zenrivel

import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Treats Enter, numpad Enter and Space presses on a tab like a click.
 */
class TabKeyListener(private val fragment: MainFragment, private val tab: TabType) : View.OnKeyListener {

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        // Only key-down counts, so one press triggers the action once. The matching key-up returns
        // false and is passed on.
        return if (event.action == KeyEvent.ACTION_DOWN) {
            when (event.keyCode) {
                KeyEvent.KEYCODE_ENTER,
                KeyEvent.KEYCODE_NUMPAD_ENTER,
                KeyEvent.KEYCODE_SPACE
                -> {
                    val activityModel = fragment.model
                    // Other tab types do nothing here, matching the click handler.
                    if (tab == TabType.ASYNC_COACHING_CREATE) {
                        activityModel.viewModelScope.launch {
                            MainViewModelTabClickAction(activityModel)()
                        }
                    }
                    // Activation keys are consumed for every tab, including those that launch
                    // nothing, so the view does not handle them further.
                    true
                }
                else -> false
            }
        } else {
            false
        }
    }
}
