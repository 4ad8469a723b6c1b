package co.zenrivel.zenrivel

import android.os.Bundle
import co.zenrivel.zenrivel.utils.popToHomeOrFinish
import com.google.android.gms.internal.mlkit_vision_common.e3_2

/**
 * Handles the activity's observed values; [action] selects which one:
 * 0 opens the main screen, 1 leaves the flow when true, any other toggles the blocking progress.
 */
class MainNavGraphActionHandler(private val activity: MainNavGraphActivity, private val action: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (action) {
            0 -> {
                // A value that is not a LaunchMainScreen makes this cast throw.
                when (value as LaunchMainScreen) {
                    LaunchMainScreen.instance -> {
                        e3_2.a(activity).navigate(R.id.mainFragment, Bundle(), null)
                    }
                }
            }
            1 -> {
                // Only true acts; false leaves the screen unchanged.
                val isFinishing = value as Boolean
                if (isFinishing) {
                    e3_2.a(activity).popToHomeOrFinish(activity)
                }
            }
            else -> {
                // Every action other than 0 and 1 expects a Boolean here.
                val isBlockingUiVisible = value as Boolean
                activity.setBlockingProgressVisible(isBlockingUiVisible)
            }
        }
    }
}
