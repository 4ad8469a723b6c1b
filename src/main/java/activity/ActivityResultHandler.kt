package activity

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import co.zenrivel.zenrivel.activities.details.ResourceDetailFragment

/**
 * Result of an activity the resource screen started ([kind] 0): handed to the screen's permission
 * controller, which answers the web view's pending request.
 */
class ActivityResultHandler(private val fragment: ResourceDetailFragment, private val kind: Int) :
    ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        fragment.permissionManager.act(result)
    }
}
