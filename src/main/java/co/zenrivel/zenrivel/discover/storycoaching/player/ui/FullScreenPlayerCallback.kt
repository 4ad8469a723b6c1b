/*
 * Maps values from the full-screen player's view model, and click events, to binding updates or
 * view model actions, chosen by a kind fixed at construction. Kinds 0 and 4 to 6 ignore their
 * argument and call the view model. The others cast their argument to the type their branch
 * expects, so a mismatched kind and source throws. Every binding update goes through
 * playerBinding, so it must run only while the fragment's binding is set.
 */
package co.zenrivel.zenrivel.discover.storycoaching.player.ui

import binding.PlayerBinding
import co.zenrivel.zenrivel.utils.DisplayText
import co.zenrivel.zenrivel.utils.TrackableCoilUrl
import co.zenrivel.zenrivel.utils.loadImageRequest
import co.zenrivel.zenrivel.views.widgets.PlayToggleButton
import kotlin.math.min

class FullScreenPlayerCallback(private val fragment: FullScreenPlayerFragment, private val kind: Int) : Function1<Any?, Unit> {
  override fun invoke(any: Any?) {
    when (kind) {
      0 -> transformClickClose(fragment.model as FullScreenPlayerViewModel)
      1 -> transformUpdateProgressState(fragment, any as ProgressState)
      2 -> transformCanEdit(fragment, any as Boolean)
      3 -> transformDismiss(any as CloseSignal, fragment)
      4 -> transformClickStop(fragment.model as FullScreenPlayerViewModel)
      5 -> transformClickRewind(fragment.model as FullScreenPlayerViewModel)
      6 -> transformClickFastForward(fragment.model as FullScreenPlayerViewModel)
      7 -> transformSetThumbUrl(fragment, any as TrackableCoilUrl)
      8 -> transformSetTitle(fragment, any as DisplayText)
      9 -> transformSetSubtitle(fragment, any as DisplayText?)
      else -> transformSetState(fragment, any as PlayToggleButton.State)
    }
  }

  companion object {
    /**
     * The !! throws when the fragment's binding is null.
     */
    fun playerBinding(fragment: FullScreenPlayerFragment): PlayerBinding = fragment.binding!! as PlayerBinding

    inline fun transformClickClose(vm: FullScreenPlayerViewModel) {
      // Closing is requested through dismissAction rather than by dismissing the fragment
      // directly.
      vm.dismissAction.value = CloseSignal
    }

    inline fun transformUpdateProgressState(player: FullScreenPlayerFragment, value: ProgressState) {
      // The maximum is set first so the clamp below compares against the new duration. For
      // duration 120 and position 125, the slider stops at 120 while the elapsed label still shows
      // 125.
      playerBinding(player).slider.valueTo = value.duration.toFloat()
      val position = value.currentPosition
      playerBinding(player).slider.value = min(position.toFloat(), playerBinding(player).slider.valueTo)
      val formatter = player.clock
      playerBinding(player).elapsedTime.text = formatter.formatDuration(position.toLong()).getText(player.requireContext())
      playerBinding(player).totalTime.text = formatter.formatDuration(value.duration.toLong()).getText(player.requireContext())
    }

    inline fun transformCanEdit(fragment: FullScreenPlayerFragment, isInteractive: Boolean) {
      // The play toggle stays enabled; only the seeking controls follow this flag.
      playerBinding(fragment).slider.isEnabled = isInteractive
      playerBinding(fragment).rewindButton.isEnabled = isInteractive
      playerBinding(fragment).fastForwardButton.isEnabled = isInteractive
    }

    inline fun transformDismiss(signal: CloseSignal, fragment: FullScreenPlayerFragment) {
      when (signal) {
        CloseSignal -> fragment.dismiss()
      }
    }

    inline fun transformClickStop(vm: FullScreenPlayerViewModel) {
      vm.onStop()
    }

    inline fun transformClickRewind(vm: FullScreenPlayerViewModel) {
      vm.onRewind()
    }

    inline fun transformClickFastForward(vm: FullScreenPlayerViewModel) {
      vm.onFastForward()
    }

    inline fun transformSetThumbUrl(fragment: FullScreenPlayerFragment, url: TrackableCoilUrl) {
      playerBinding(fragment).thumbnail.loadImageRequest(url) {}
    }

    inline fun transformSetTitle(fragment: FullScreenPlayerFragment, displayText: DisplayText) {
      playerBinding(fragment).title.text = displayText.getText(fragment.requireContext())
    }

    inline fun transformSetSubtitle(fragment: FullScreenPlayerFragment, displayText: DisplayText?) {
      // A null subtitle clears the label.
      playerBinding(fragment).subtitle.text = displayText?.getText(fragment.requireContext())
    }

    inline fun transformSetState(fragment: FullScreenPlayerFragment, state: PlayToggleButton.State) {
      playerBinding(fragment).playToggle.setState(state)
    }
  }
}
