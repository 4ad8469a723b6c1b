/*
 * Pushes one observed value into the coaching-type screen, with kind choosing the target view and
 * the type the value is cast to. Kinds 0, 4, 7, 10 and any other unlisted kind set text from a
 * DisplayText, and 1, 3, 6 and 11 set visibility from a Boolean. Kind 2 adds option rows, 5 sets
 * up the toolbar, 8 reacts to a plan event and 9 loads an image. A value of the wrong type for its
 * kind throws ClassCastException.
 */
package co.zenrivel.zenrivel.coaching.plan

import android.content.Intent
import android.view.LayoutInflater
import androidx.core.view.isVisible
import co.zenrivel.zenrivel.MainNavGraphActivity
import co.zenrivel.zenrivel.utils.DisplayText
import co.zenrivel.zenrivel.utils.TrackableCoilUrl
import co.zenrivel.zenrivel.utils.finishIfNotHandled
import co.zenrivel.zenrivel.utils.getBaseActivity
import co.zenrivel.zenrivel.utils.loadImageRequest
import co.zenrivel.zenrivel.utils.popToHomeOrFinish
import co.zenrivel.zenrivel.views.widgets.toolbar.BuToolbar
import com.google.android.gms.internal.mlkit_vision_common.e3_2
import androidx.navigation.fragment.findNavController
import com.google.android.gms.internal.mlkit_vision_face_bundled.MainNavGraph
import app.ui.binding.CoachingTypeBinding
import databinding.SessionOptionBulletPointsBinding

class CoachingTypeBinder(
    private val fragment: CoachingTypeFragment,
    private val kind: Int
) : Function1<Any?, Unit> {

    // Read on every access, the fragment's binding may change between calls
    private val binding: CoachingTypeBinding
        get() = fragment.binding!! as CoachingTypeBinding

     /**
      * Values must arrive only while the fragment's binding is set, otherwise the getter's !!
      * throws.
      */
     override fun invoke(it: Any?) {
        when (kind) {
      0 -> {
    val text = it as DisplayText
    with(binding) {
        titleText.text = text.getText(fragment.requireContext())
    }
      }
      1 -> {
    val visible = it as Boolean
    binding.sessionOptionsContainer.isVisible = visible
      }
      2 -> {
    it as List<DisplayText>
    val inflater = LayoutInflater.from(fragment.requireContext())
    // Each call inflates one row per option into the container without removing earlier rows, so a
    // second list is added below the first.
    it.forEach { option ->
        SessionOptionBulletPointsBinding.inflate(inflater, binding.sessionOptionsContainer, true).apply {
            text.text = option.getText(fragment.requireContext())
        }
    }
      }
      3 -> {
    val visible = it as Boolean
    binding.subtitleText.isVisible = visible
      }
      4 -> {
    val text = it as DisplayText
    with(binding) {
        subtitleText.text = text.getText(fragment.requireContext())
    }
      }
      5 -> {
    val text = it as DisplayText
    with(binding) {
        (toolbar.d as BuToolbar).configureDefaults(
            fragment.getBaseActivity(),
            true,
            title = text.getText(fragment.requireContext())
        ) {
            fragment.popFragment()
        }
    }
      }
      6 -> {
    val visible = it as Boolean
    binding.descriptionText.isVisible = visible
      }
      7 -> {
    val text = it as DisplayText
    with(binding) {
        descriptionText.text = text.getText(fragment.requireContext())
    }
      }
      8 -> {
    when (val event = it as CoachingPlanBase) {
        is CoachingPlanEmpty -> fragment.findNavController().finishIfNotHandled(fragment.requireActivity())
        is LaunchNavigationPath -> {
            val navPath = event.navPath
            val activity = fragment.requireActivity()
            // Inside MainNavGraphActivity the path is routed in place and the stack unwinds to
            // home; from any other activity, MainNavGraphActivity is started with the path as an
            // extra.
            if (activity is MainNavGraphActivity) {
                MainNavGraph.viewModel(activity).navigateTo(navPath)
                e3_2.a(activity).popToHomeOrFinish(activity)
            } else {
                val intent = Intent(activity, MainNavGraphActivity::class.java)
                intent.putExtra("NAVIGATION_PATH_KEY", navPath)
                // CLEAR_TOP with SINGLE_TOP reuses a running MainNavGraphActivity and drops the
                // activities above it, instead of stacking a new copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                activity.startActivity(intent)
            }
        }
    }
      }
      9 -> {
    val url = it as TrackableCoilUrl
    binding.imageView.loadImageRequest(url) {}
      }
      10 -> {
    val text = it as DisplayText
    with(binding) {
        primaryButtonText.text = text.getText(fragment.requireContext())
    }
      }
      11 -> {
    val visible = it as Boolean
    binding.loadingIndicator.isVisible = visible
      }
      else -> {
    // Kind 12 and any other kind not matched above land here as loading-indicator text.
    val text = it as DisplayText
    with(binding) {
        loadingIndicator.text = text.getText(fragment.requireContext())
    }
      }
    }
    }
}
