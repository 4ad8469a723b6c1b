/*
 * Detail event that carries an ActivityKey together with its Activity.
 */
package app.activity

import co.zenrivel.zenrivel.models.Activity
import co.zenrivel.zenrivel.models.ActivityKey

class ActivityEntry(
    val activityKey: ActivityKey,
    val activity: Activity,
) : ResourceDetailEvent()
