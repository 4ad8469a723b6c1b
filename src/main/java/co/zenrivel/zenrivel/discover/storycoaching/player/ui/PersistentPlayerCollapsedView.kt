package co.zenrivel.zenrivel.discover.storycoaching.player.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.compose.ui.platform.W0_2
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.Observer
import binding.CollapsedPlayerBinding
import co.zenrivel.zenrivel.discover.storycoaching.player.ui.PersistentPlayerCollapsedViewModel.ControlState
import co.zenrivel.zenrivel.utils.launchWithDefaultHandler
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import views.ViewUtils2

/**
 * A custom FrameLayout class that renders the collapsed UI of the
 * Story Coaching media player tile.
 *
 * This view is only responsible for rendering the contents of the data
 * and binding click listeners. The state is held by the
 * PersistentPlayerCollapsedViewModel class.
 */
class PersistentPlayerCollapsedView : FrameLayout, LifecycleOwner {

  companion object {
    const val DEFAULT_STATE = 0

    /**
     * Every flag defaults to false, so each call shows exactly the one named control and hides the
     * other two. GONE means hidden controls take no layout space.
     */
    private inline fun updateControlVisibility(
      view: PersistentPlayerCollapsedView,
      showPlay: Boolean = false,
      showPause: Boolean = false,
      showLoading: Boolean = false
    ) {
      with(view.binding) {
        playButton.visibility    = if (showPlay) View.VISIBLE else View.GONE
        pauseButton.visibility   = if (showPause) View.VISIBLE else View.GONE
        loadingIndicator.visibility  = if (showLoading) View.VISIBLE else View.GONE
      }
    }

    /**
     * The when is exhaustive over ControlState, so a new enum value will not compile until it is
     * handled here.
     */
    fun PersistentPlayerCollapsedView.applyControlState(state: ControlState) = when (state) {
      ControlState.SHOW_PLAY     -> updateControlVisibility(this, showPlay = true)
      ControlState.SHOW_PAUSE    -> updateControlVisibility(this, showPause = true)
      ControlState.SHOW_LOADING  -> updateControlVisibility(this, showLoading = true)
    }

    /**
     * Decides from the play button's visibility, not from the view model. A visible play button
     * means a tap plays; otherwise it pauses, including while the loading indicator shows. Nothing
     * happens while currentMedia is null.
     */
    fun onToggleClick(view: PersistentPlayerCollapsedView, clickedView: View) {
      val showPlaying = view.binding.playButton.isVisible
      with(view.viewModel) {
        when(showPlaying) {
          true -> currentMedia?.let { repository.onPlay(it) }
          else -> currentMedia?.let { repository.onPause(it) }
        }
      }
    }
  }

  /* Lets this view act as the LifecycleOwner that observes
     the view model's LiveData. */
  private val lifecycleRegistry = LifecycleRegistry(this)

  override val lifecycle: Lifecycle get() = lifecycleRegistry

  lateinit var viewModel: PersistentPlayerCollapsedViewModel
  /**
   * Inflated during property initialisation, before either constructor body runs, so the click
   * handlers below can use binding.
   */
  val binding = CollapsedPlayerBinding.inflate(LayoutInflater.from(context), this)

  constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
    // In edit mode no view model is created and viewModel stays uninitialised, so anything reading
    // it in that mode throws. The click handlers are still set.
    if(!isInEditMode){
      viewModel = PersistentPlayerCollapsedViewModel()
      // The integer picks the branch in CollapsedViewCallback.invoke (0 to 5 here) and must match
      // its cast type.
      viewModel.isVisible.observe(this, Observer(CollapsedViewCallback(this, 0))) // transformToggleVisibility
      viewModel.sliderState.observe(this, Observer(CollapsedViewCallback(this, 1))) // transformThumbTextureUrl
      viewModel.titleText.observe(this, Observer(CollapsedViewCallback(this, 2))) // transformTitleText
      viewModel.subtitleText.observe(this, Observer(CollapsedViewCallback(this, 3))) // transformSubtitleText
      viewModel.controlState.observe(this, Observer(CollapsedViewCallback(this, 4))) // transformControlState
      viewModel.dismissEvent.observe(this, Observer(CollapsedViewCallback(this, 5))) // transformDismiss
    }

    // Kinds 6 and 7 are the click branches. Any other kind also falls into the dialog-click
    // branch.
    ViewUtils2.setClickHandler(binding.container, false, CollapsedViewCallback(this, 6)) // transformToggleClick
    ViewUtils2.setClickHandler(binding.root, false, CollapsedViewCallback(this, 7)) // transformShowDialogClick
  }

  /**
   * This constructor repeats the setup of the one above, so changes must be made in both.
   */
  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    if(!isInEditMode){
      viewModel = PersistentPlayerCollapsedViewModel()
      viewModel.isVisible.observe(this, Observer(CollapsedViewCallback(this, 0))) // transformToggleVisibility
      viewModel.sliderState.observe(this, Observer(CollapsedViewCallback(this, 1))) // transformThumbTextureUrl
      viewModel.titleText.observe(this, Observer(CollapsedViewCallback(this, 2))) // transformTitleText
      viewModel.subtitleText.observe(this, Observer(CollapsedViewCallback(this, 3))) // transformSubtitleText
      viewModel.controlState.observe(this, Observer(CollapsedViewCallback(this, 4))) // transformControlState
      viewModel.dismissEvent.observe(this, Observer(CollapsedViewCallback(this, 5))) // transformDismiss
    }

    ViewUtils2.setClickHandler(binding.container, false, CollapsedViewCallback(this, 6)) // transformToggleClick
    ViewUtils2.setClickHandler(binding.root, false, CollapsedViewCallback(this, 7)) // transformShowDialogClick
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    if(!isInEditMode) {
      // Hides the tile before collecting, so it stays hidden until the playback state collector
      // changes isVisible.
      viewModel.coroutineScope.launchWithDefaultHandler("PersistentPlayerLoad", viewModel.tracker) {
        viewModel.isVisible.value = false
        viewModel.repository.observeCurrentLegalPlaybackState().collect(W0_2(viewModel, 10))
      }
    }
    // A LifecycleRegistry cannot leave DESTROYED. Detaching only moves it to CREATED, so a
    // reattached view resumes and its LiveData observers become active again.
    if (lifecycleRegistry.currentState != Lifecycle.State.DESTROYED) {
      lifecycleRegistry.currentState = Lifecycle.State.RESUMED
    }
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    // Moving to CREATED makes every LiveData observer registered with this owner inactive.
    lifecycleRegistry.currentState = Lifecycle.State.CREATED
    if(!isInEditMode) {
      // Only the scope's children are cancelled, so a later attach can launch again.
      viewModel.coroutineScope.coroutineContext.cancelChildren()
    }
  }
}
