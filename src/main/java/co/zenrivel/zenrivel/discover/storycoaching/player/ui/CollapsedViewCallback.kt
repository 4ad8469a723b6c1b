/*
 * Routes LiveData values and click events for the collapsed player tile to one of eight view
 * updates, chosen by the kind fixed at construction. The view model's LiveData feed kinds 0 to 5,
 * and clicks feed kinds 6 and 7. A root click sets dismissEvent, and that LiveData's kind 5
 * observer then runs the navigation.
 */
package co.zenrivel.zenrivel.discover.storycoaching.player.ui

import android.view.View
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.discover.storycoaching.player.ui.PersistentPlayerCollapsedView.Companion.applyControlState
import co.zenrivel.zenrivel.discover.storycoaching.player.ui.PersistentPlayerCollapsedViewModel.ControlState
import co.zenrivel.zenrivel.utils.DisplayText
import co.zenrivel.zenrivel.utils.TrackableCoilUrl
import co.zenrivel.zenrivel.utils.loadImageRequest
import com.google.android.gms.internal.mlkit_vision_common.e3_2

class CollapsedViewCallback(private val view: PersistentPlayerCollapsedView, private val kind: Int) : Function1<Any?, Unit> {
  override fun invoke(any: Any?) {
    // The kind must match the payload type of its source, or the cast throws; any kind above 6
    // takes the dialog-click branch.
    when (kind) {
      0 -> transformToggleVisibility(view, any as Boolean)
      1 -> transformThumbTextureUrl(view, any as TrackableCoilUrl)
      2 -> transformTitleText(view, any as DisplayText)
      3 -> transformSubtitleText(view, any as DisplayText?)
      4 -> transformControlState(view, any as ControlState)
      5 -> transformDismiss(view, any as CloseSignal)
      6 -> transformToggleClick(view, any as View)
      else -> transformShowDialogClick(any as View, view)
    }
  }

  companion object {
    inline fun transformToggleVisibility(view: PersistentPlayerCollapsedView, isVisible: Boolean) {
      view.apply {
        // GONE, not INVISIBLE, so a hidden tile also gives up its layout space.
        this.visibility = if (isVisible) View.VISIBLE else View.GONE
      }
    }

    inline fun transformThumbTextureUrl(view: PersistentPlayerCollapsedView, url: TrackableCoilUrl) {
      view.binding.thumbnail.loadImageRequest(url) {}
    }

    inline fun transformTitleText(view: PersistentPlayerCollapsedView, displayText: DisplayText) {
      view.binding.title.text = displayText.getText(view.context)
    }

    inline fun transformSubtitleText(view: PersistentPlayerCollapsedView, displayText: DisplayText?) {
      // A null subtitle clears the text instead of keeping the previous one.
      view.binding.subtitle.text = displayText?.getText(view.context)
    }

    inline fun transformControlState(view: PersistentPlayerCollapsedView, state: ControlState) {
      view.applyControlState(state)
    }

    inline fun transformDismiss(collapsedView: PersistentPlayerCollapsedView, signal: CloseSignal) {
      when (signal) {
        CloseSignal -> e3_2.b(collapsedView).navigate(R.id.fullScreenPlayerActivity, null, null)
      }
    }

    inline fun transformToggleClick(view: PersistentPlayerCollapsedView, clickedView: View) {
      // This plays when the play button is showing and pauses otherwise, and does nothing when the
      // view model has no current episode.
      PersistentPlayerCollapsedView.onToggleClick(view, clickedView)
    }

    inline fun transformShowDialogClick(clickedView: View, collapsedView: PersistentPlayerCollapsedView) {
      // The clicked view is ignored; only this signal drives the kind 5 observer.
      collapsedView.viewModel.dismissEvent.value = CloseSignal
    }
  }
}
