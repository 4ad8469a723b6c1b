/*
 * A one-shot scroll listener that briefly pulses the list row at the given adapter position once
 * scrolling comes to rest.
 */
package co.zenrivel.zenrivel.settings.subscription

import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SubscriptionBinding

internal class ScrollPulseListener(
    private val fragment: SubscriptionFragment,
    private val position: Int
    ): RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            val binding = (fragment.binding!! as SubscriptionBinding)

            // The listener removes itself at the first idle state, so the pulse runs once and
            // later scrolls don't repeat it.
            binding.recyclerView.removeOnScrollListener(this)

            // This is null when no view holder is bound at that position, for example when the row
            // is off-screen. In that case no animation runs.
            val selectedView = binding.recyclerView
                    .findViewHolderForAdapterPosition(position)
                    ?.itemView

            if (selectedView != null) {
                // Scales to 105% around the view's centre in 300 ms. REVERSE with one repeat
                // brings it back to 100%, so the pulse takes 600 ms in all.
                val animation = ScaleAnimation(
                    1.0f,
                    1.05f,
                    1.0f,
                    1.05f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f
                )
                animation.repeatMode = Animation.REVERSE;
                animation.repeatCount = 1;
                animation.duration = 300

                selectedView.startAnimation(animation)
            }
        }
    }

}
