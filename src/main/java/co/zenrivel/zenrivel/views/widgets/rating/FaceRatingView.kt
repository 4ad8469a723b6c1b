/*
 * A three-button face rating control. Each constructor inflates the layout, binds its radio
 * options and, when the view is enabled, makes the buttons clickable and attaches a
 * RatingCheckListener to the radio group. setEnabled switches button clickability and that
 * listener together. setRating checks a button while both are off, so the listener does not see
 * the change, and turns them back on only if the view is enabled.
 */
package co.zenrivel.zenrivel.views.widgets.rating

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup

import app.settings.ScreenBinding

import co.zenrivel.zenrivel.R

import listeners.RatingCheckListener

/**
 * FaceRatingView is single view with radio buttons.
 *
 * Rating can be changed only if [FaceRatingView] is enabled.
 */
class FaceRatingView : LinearLayout {

  /**
   * The binding's fields are cast to RadioButton and RadioGroup on every use, so a layout with
   * other view types there fails with a ClassCastException.
   */
  private val binding: ScreenBinding
  private var rating = FaceRating.NONE
  var ratingSelectedListener: ((FaceRating) -> Unit)? = null

  /**
   * This is public and does not check isEnabled, so calling it on a disabled view still makes the
   * buttons clickable and attaches the listener.
   */
  fun bindListeners() {
    (binding.pending as RadioButton).isClickable = true
    (binding.state as RadioButton).isClickable = true
    (binding.extra as RadioButton).isClickable = true
    (binding.values as RadioGroup).setOnCheckedChangeListener(RatingCheckListener(this))
  }

  /**
   * View.setEnabled does not pass down to child views, so the buttons' clickability is changed
   * here directly.
   */
  override fun setEnabled(enabled: Boolean) {
    super.setEnabled(enabled)
    if (enabled) {
      bindListeners()
    } else {
      (binding.pending as RadioButton).isClickable = false
      (binding.state as RadioButton).isClickable = false
      (binding.extra as RadioButton).isClickable = false
      (binding.values as RadioGroup).setOnCheckedChangeListener(null)
    }
  }

  constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
    // The view is inflated without attaching to the root and then added explicitly, so the root's
    // layout params are used.
    val view = LayoutInflater.from(context).inflate(R.layout.renderer_face_rating_view, this, false)
    addView(view)
    binding = ScreenBinding.bindRadioOptions(view)
    rating = FaceRating.NONE

    // The listener is attached only when the view is enabled once construction has finished.
    if (isEnabled) {
      this.bindListeners()
    }
  }

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    val view = LayoutInflater.from(context).inflate(R.layout.renderer_face_rating_view, this, false)
    addView(view)
    binding = ScreenBinding.bindRadioOptions(view)
    rating = FaceRating.NONE

    if (isEnabled) {
      this.bindListeners()
    }
  }

  /**
   * The listener is detached while the buttons are checked, so a set rating does not reach
   * RatingCheckListener, and it is attached again afterwards if the view is enabled.
   */
  fun setRating(rating: FaceRating) {
    (binding.pending as RadioButton).isClickable = false
    (binding.state as RadioButton).isClickable = false
    (binding.extra as RadioButton).isClickable = false
    (binding.values as RadioGroup).setOnCheckedChangeListener(null)

    // Each deprecated value checks the same button as its current counterpart. NONE, and any other
    // value, clears all three buttons. Checking a button in the RadioGroup unchecks the others.
    when (rating) {
      FaceRating.NEGATIVE -> (binding.pending as RadioButton).isChecked = true
      FaceRating.NEGATIVE_DEPRECATED -> (binding.pending as RadioButton).isChecked = true
      FaceRating.NEUTRAL_DEPRECATED -> (binding.state as RadioButton).isChecked = true
      FaceRating.NEUTRAL -> (binding.state as RadioButton).isChecked = true
      FaceRating.POSITIVE -> (binding.extra as RadioButton).isChecked = true
      else -> {
        (binding.pending as RadioButton).isChecked = false
        (binding.state as RadioButton).isChecked = false
        (binding.extra as RadioButton).isChecked = false
      }
    }

    if (isEnabled) {
      this.bindListeners()
    }
  }
}
