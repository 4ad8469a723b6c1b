/*
 * Applies one kind of detail-screen update per instance, chosen by index: top window insets, the
 * cover image, the title, the description, a formatted duration, or a navigation request. The
 * value arrives as Any? and each branch casts it to the type it expects, so an instance wired to
 * the wrong source fails with a ClassCastException. These types match what
 * StoryCoachingViewModelLoader writes into the view model, and the last branch handles the
 * NavigateToPlayer value that the loader sets for auto-play.
 */
package co.zenrivel.zenrivel.discover.storycoaching

import androidx.core.view.WindowInsetsCompat

import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.repositories.persistence.ActionDispatcher
import co.zenrivel.zenrivel.utils.AppExtensions
import co.zenrivel.zenrivel.utils.TrackableCoilUrl

import com.google.android.gms.internal.mlkit_vision_common.e3_2

import insets.applyInsets

// One observer class serves several sources; index selects which one.
internal class StoryCoachingFragmentObserver(
    private val fragment: StoryCoachingFragment,
    private val index: Int
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (index) {

            0 -> {
                val windowInsetsCompat = value as WindowInsetsCompat
                // The status bar already spans the cutout, so the larger of the two counts. For
                // example, a bar of 24 and a cutout of 32 give 32.
                val topInset = maxOf(windowInsetsCompat
                    .getInsetsIgnoringVisibility(WindowInsetsCompat.Type.systemBars())
                    .top, windowInsetsCompat.displayCutout?.safeInsetTop ?: 0)
                fragment.binding.guidelineTop.applyInsets(top = { topInset })
            }

            1 -> AppExtensions.load(
                fragment.binding.backgroundImage,
                value as TrackableCoilUrl,
                ActionDispatcher(13)
            )

            2 -> {
                fragment.binding.titleText.text = value as String?
            }

            3 -> {
                fragment.binding.descriptionText.text = value as String?
            }

            4 -> {
                // The value is divided by 1000 before it is split into hours and minutes. For
                // example, 5,400,000 gives 5400, which is 1 hour and 30 minutes; because hours is
                // above zero, only the hour plural is shown. 90,000 gives 0 hours and 1 minute,
                // and anything under 60,000 gives 0 minutes.
                val duration = value as Int
                fragment.binding.durationText.text = (duration / 1000).run {
                    val hours = this / 3600
                    val minutes = (this % 3600) / 60
                    if (hours > 0) {
                        fragment.resources.getQuantityString(
                            R.plurals.story_coaching_duration_hours,
                            hours,
                            hours
                        )
                    } else {
                        fragment.resources.getQuantityString(
                            R.plurals.story_coaching_duration_minutes,
                            minutes,
                            minutes
                        )
                    }
                }.toString()
            }

            else -> {
                // Any index from 5 up lands here, and a null value or any other
                // PermissionFactories value ends in NoWhenBranchMatchedException.
                when (value as PermissionFactories?) {
                    PermissionFactories.NavigateToPlayer -> {
                        e3_2.b(fragment.binding.container).navigate(2131363523, null, null)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }

        }
    }
}
