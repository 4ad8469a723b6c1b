/*
 * Forwards user drags on the full-screen slider to the view model as a seek.
 */
package co.zenrivel.zenrivel.discover.storycoaching.player.ui

import com.google.android.material.slider.Slider

class FullScreenSliderListener(private val fragment: FullScreenPlayerFragment) : Slider.OnChangeListener {
  override fun onValueChange(slider: Slider, newValue: Float, fromUser: Boolean) {
    // This skips the programmatic updates made during a progress refresh; a value of 42.9 seeks to
    // 42.
    if (fromUser) {
      (fragment.model as FullScreenPlayerViewModel).onSeek(newValue.toInt())
    }
  }
}
