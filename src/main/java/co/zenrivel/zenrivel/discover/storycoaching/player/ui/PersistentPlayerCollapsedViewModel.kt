package co.zenrivel.zenrivel.discover.storycoaching.player.ui

import androidx.lifecycle.MutableLiveData
import co.zenrivel.zenrivel.repositories.StoryCoachingRepository
import co.zenrivel.zenrivel.repositories.persistence.StoryCoachingEpisode
import co.zenrivel.zenrivel.utils.DisplayText
import co.zenrivel.zenrivel.utils.ErrorLogger
import co.zenrivel.zenrivel.utils.ServiceLocator2
import co.zenrivel.zenrivel.utils.TrackableCoilUrl
import coroutines.AppCoroutines
import kotlinx.coroutines.CoroutineScope
import app.lifecycle.SingleLiveEvent

/**
 * Holds the state and data for the collapsed
 * Story Coaching media player tile.
 */
class PersistentPlayerCollapsedViewModel() {
  /**
   * Looked up once, when the view model is constructed.
   */
  val repository: StoryCoachingRepository = ServiceLocator2.getService().storyCoachingRepository
  private val scope = CoroutineScope(AppCoroutines.getMainContext())
  /**
   * CoroutineScope() adds a Job when the context has none, and this scope reuses scope's context
   * including that Job. Cancelling either scope cancels both.
   */
  val coroutineScope: CoroutineScope = CoroutineScope(scope.coroutineContext)
  val tracker = ErrorLogger()

  /**
   * While null, toggle taps do nothing.
   */
  var currentMedia: StoryCoachingEpisode? = null

  /**
   * Defines the set of possible states the control element can be in.
   * Control element definition:
   * A human interactable element that manages the state of
   * the media playback, such as a Play button or a Pause button.
   */
  enum class ControlState {
    SHOW_PLAY,
    SHOW_PAUSE,
    SHOW_LOADING
  }

  /**
   * These start without a value, so observers are not called until the first value is set.
   */
  val isVisible   : MutableLiveData<Boolean>        = MutableLiveData()
  val sliderState : MutableLiveData<TrackableCoilUrl>        = MutableLiveData()
  val titleText    : MutableLiveData<DisplayText>  = MutableLiveData()
  val subtitleText : MutableLiveData<DisplayText>  = MutableLiveData()
  val controlState : MutableLiveData<ControlState>  = MutableLiveData()
  val dismissEvent : SingleLiveEvent<CloseSignal>            = SingleLiveEvent()
}
