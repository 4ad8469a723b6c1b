/*
 * Builds one story coaching list row. The public constructor inflates the row layout and passes
 * its root to bind, which looks up every required child view and packs them into a ScreenBinding.
 * The private primary constructor means no holder can be made without that check. The click
 * listener is stored for the adapter to call on tap.
 */
package co.zenrivel.zenrivel.discover.storycoaching

import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.internal.mlkit_vision_common.J2_2

import app.settings.ScreenBinding

class StoryCoachingViewHolder private constructor(
    internal val binding: ScreenBinding,
    internal val itemClickListener: StoryCoachingListObserver
) : RecyclerView.ViewHolder(binding.source as ConstraintLayout) {

    constructor(parent: ViewGroup, itemClickListener: StoryCoachingListObserver) : this(
        binding = bind(androidx.compose.material3.UiHelpers.inflate(parent, 2131558879, parent, false)),
        itemClickListener = itemClickListener
    )

    private companion object {
        // Looks up the item's views; fails with the name of the first missing one.
        fun bind(view: View): ScreenBinding {
            // missingId moves to each ID just before that ID is looked up, so when a lookup
            // returns null the nested checks fall through holding the ID that failed.
            var missingId = 2131362513
            val descriptionText = J2_2.a(2131362513, view) as TextView?
            if (descriptionText != null) {
                missingId = 2131362603
                // The two Guidelines are only checked for presence and are not passed to
                // ScreenBinding.
                if (J2_2.a(2131362603, view) as Guideline? != null) {
                    missingId = 2131363253
                    val metadataText = J2_2.a(2131363253, view) as TextView?
                    if (metadataText != null) {
                        missingId = 2131363522
                        val progress = J2_2.a(2131363522, view) as ProgressBar?
                        if (progress != null) {
                            missingId = 2131364009
                            if (J2_2.a(2131364009, view) as Guideline? != null) {
                                missingId = 2131364120
                                val titleText = J2_2.a(2131364120, view) as TextView?
                                if (titleText != null) {
                                    return ScreenBinding(
                                        view as ConstraintLayout,
                                        descriptionText,
                                        metadataText,
                                        progress,
                                        titleText,
                                        28
                                    )
                                }
                            }
                        }
                    }
                }
            }
            // This is reached only when some lookup returned null, and the error gives the
            // resource name rather than the raw integer.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }
}
