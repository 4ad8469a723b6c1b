/*
 * A face rating that can only be displayed. Each constructor inflates the layout through m_2.u
 * into this view and makes the three radio buttons unclickable, so only setRating can change which
 * one is checked, and no change listener is attached. setText shows a string resource in a
 * separate text view.
 */
package co.zenrivel.zenrivel.views.widgets.rating

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView

import androidx.work.impl.model.m_2

import app.settings.ScreenBinding

/**
 * Read only version of [FaceRatingView], it has the same rendering but all
 * radio buttons are not clickable.
 */
open class ReadOnlyFaceRatingView : LinearLayout {

  private val binding: m_2

  constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
    this.binding = m_2.u(LayoutInflater.from(context), this)
    ((this.binding.e as ScreenBinding).pending as RadioButton).isClickable = false
    ((this.binding.e as ScreenBinding).state as RadioButton).isClickable = false
    ((this.binding.e as ScreenBinding).extra as RadioButton).isClickable = false
  }

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    this.binding = m_2.u(LayoutInflater.from(context), this)
    ((this.binding.e as ScreenBinding).pending as RadioButton).isClickable = false
    ((this.binding.e as ScreenBinding).state as RadioButton).isClickable = false
    ((this.binding.e as ScreenBinding).extra as RadioButton).isClickable = false
  }

  fun setRating(rating: FaceRating) {
    // The branches depend on the declaration order of FaceRating, so reordering its constants
    // changes which button each rating checks. Ordinals 1 and 2 check pending, 3 and 4 check
    // state, and 5 checks extra. Ordinal 0, or anything above 5, clears all three buttons.
    when (rating.ordinal) {
      1 -> ((this.binding.e as ScreenBinding).pending as RadioButton).isChecked = true
      2 -> ((this.binding.e as ScreenBinding).pending as RadioButton).isChecked = true
      3 -> ((this.binding.e as ScreenBinding).state as RadioButton).isChecked = true
      4 -> ((this.binding.e as ScreenBinding).state as RadioButton).isChecked = true
      5 -> ((this.binding.e as ScreenBinding).extra as RadioButton).isChecked = true
      else -> {
        ((this.binding.e as ScreenBinding).pending as RadioButton).isChecked = false
        ((this.binding.e as ScreenBinding).state as RadioButton).isChecked = false
        ((this.binding.e as ScreenBinding).extra as RadioButton).isChecked = false
      }
    }
  }

  /**
   * The argument is a string resource id, so it goes through TextView.setText(int), which looks up
   * the string rather than showing the number.
   */
  fun setText(text: Int) {
    (this.binding.d as TextView).setText(text)
  }
}
