/*
 * View model for a full-screen story-coaching player. On construction it fetches the
 * story-coaching repository from the service locator and creates empty LiveData holders for the
 * controls, progress, loading, play state, title, error, subtitle, artwork and dismiss action,
 * plus a one-shot event stream. It then launches a load job in the view model's coroutine scope,
 * with errors logged under the "FullScreenPlayerLoad" tag. The static toToggleState turns an
 * episode's playback state into one of the three play-toggle button states.
 */
package co.zenrivel.zenrivel.discover.storycoaching.player.ui;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import co.zenrivel.zenrivel.repositories.StoryCoachingRepository;
import co.zenrivel.zenrivel.repositories.persistence.ServiceFactory;
import co.zenrivel.zenrivel.repositories.persistence.StoryCoachingEpisode;
import co.zenrivel.zenrivel.repositories.persistence.StoryCoachingPlayback;
import co.zenrivel.zenrivel.ui.mvvm.BooleanViewModel;
import co.zenrivel.zenrivel.utils.AppExtensions;
import co.zenrivel.zenrivel.utils.ErrorLogger;
import co.zenrivel.zenrivel.utils.ServiceLocator2;
import co.zenrivel.zenrivel.views.widgets.PlayToggleButton;

import kotlin.NoWhenBranchMatchedException;

import app.lifecycle.SingleLiveEvent;

public final class FullScreenPlayerViewModel extends BooleanViewModel {
    public final StoryCoachingRepository repository;

    public final MutableLiveData controlState;
    public final MutableLiveData progressState;
    public final MutableLiveData isLoading;
    public final MutableLiveData isPlaying;
    public final MutableLiveData episodeTitle;
    public final MutableLiveData errorMessage;
    public final SingleLiveEvent events;
    public final MutableLiveData subtitle;
    public final MutableLiveData artwork;
    public final MutableLiveData dismissAction;
    public StoryCoachingEpisode playbackState;

    /**
     * Delegates to the one-argument constructor with 0, so both constructors build the same state.
     */
    public FullScreenPlayerViewModel() {
        this(0);
    }

    public FullScreenPlayerViewModel(int i) {
        // The repository is resolved before any field is assigned, so the final field is set
        // exactly once.
        StoryCoachingRepository repository = ServiceLocator2.getService().getStoryCoachingRepository();

        this.repository = repository;
        // A MutableLiveData created with no argument holds no value, so observers get nothing
        // until a value is set.
        this.controlState = new MutableLiveData();
        this.progressState = new MutableLiveData();
        this.isLoading = new MutableLiveData();
        this.isPlaying = new MutableLiveData();
        this.episodeTitle = new MutableLiveData();
        this.errorMessage = new MutableLiveData();
        this.events = new SingleLiveEvent();
        this.subtitle = new MutableLiveData();
        this.artwork = new MutableLiveData();
        this.dismissAction = new MutableLiveData();
        // Start loading the player state in the view model's scope.
        AppExtensions.launchWithErrorLogging(ViewModelKt.getViewModelScope(this), "FullScreenPlayerLoad", new ErrorLogger(), (kotlin.jvm.functions.Function0) new ServiceFactory(12), FullScreenPlayerControlsKt.playbackObserver(this));
    }

    /**
     * PAUSED and INACTIVE both show as PAUSED; LOADING and PLAYING map to their own states. The
     * episode and its playback must be non-null, or the first two lines throw.
     */
    public static PlayToggleButton.State toToggleState(StoryCoachingEpisode episode) {
        StoryCoachingPlayback playback = episode.getStoryCoachingPlayback();
        switch (playback.getPlayState()) {
            case PAUSED:
            case INACTIVE:
                return PlayToggleButton.State.PAUSED;
            case LOADING:
                return PlayToggleButton.State.LOADING;
            case PLAYING:
                return PlayToggleButton.State.PLAYING;
            // Reached only for a play state not listed above; it throws rather than returning a
            // default.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
