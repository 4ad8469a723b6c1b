/*
 * Plays a video in the layout's VideoView, using a GroupVideoViewModel built from the
 * VideoViewArgs in the fragment arguments. onCreateView inflates the binding and initializes the
 * model. onViewCreated anchors a MediaController to the VideoView and registers the player and key
 * listeners and the LiveData observers. onPause stores the playback position in the model, drops
 * the player and returns the screen to loading, so the model's mediaPlayer, pendingSeekMs and
 * loading are shared state across pauses.
 */
package co.zenrivel.zenrivel.ui

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.MediaController
import adapters.ActivityKeyParser
import adapters.FunctionObserver
import app.activity.BackPressHandler
import app.ui.binding.VideoScreenBinding
import co.zenrivel.zenrivel.ui.mvvm.LoadingFragment
import co.zenrivel.zenrivel.utils.getArgumentsOrEmpty
import video.GroupVideoViewModel
import video.VideoErrorListener
import video.VideoFragmentActions
import video.VideoInfoListener
import video.VideoKeyListener
import video.VideoPreparedListener

/**
 * Holds the VideoView where videos are played
 */
class VideoFragment : LoadingFragment<VideoScreenBinding, GroupVideoViewModel>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is bound to this fragment's lifecycle, so BackPressHandler receives back
        // presses only while the fragment is at least started.
        requireActivity().onBackPressedDispatcher.addCallback(this, BackPressHandler(this, 4))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = VideoScreenBinding.inflate(inflater, container, false).also {
        // binding is assigned here, and onViewCreated later dereferences it with !!.
        binding = it
        initializeViewModel(GroupVideoViewModel::class)
    }.root

    override fun createModel(): GroupVideoViewModel {
        // Requires VIDEO_ARGS in the arguments: the !! throws when the lookup returns null.
        val videoViewArgs: VideoViewArgs = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityKeyParser.getSerializable(getArgumentsOrEmpty())
        } else {
            @Suppress("DEPRECATION")
            (getArgumentsOrEmpty().getSerializable(VIDEO_ARGS) as? VideoViewArgs)
        })!! as VideoViewArgs

        return GroupVideoViewModel(videoViewArgs)
    }

    override fun onPause() {
        // Pause and drop the player instance but remember its current position.
        with(model) {
            mediaPlayer?.apply {
                // The position is in milliseconds, for example 42000 after 42 seconds of playback,
                // and it stays in the model after mediaPlayer is cleared below.
                pendingSeekMs = currentPosition
                pause()
            }
            mediaPlayer = null
        }

        with(model) {
            // Put the view back into its loading state.
            loading.value = true
        }

        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupDebugDrawer(view)

        // API 28+ uses a plain MediaController with unhandled-key listeners, while older versions
        // subclass it to catch BACK in dispatchKeyEvent.
        var mediaPlayerControlsView = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> {
                MediaController(requireContext()).apply {
                    addOnUnhandledKeyEventListener(VideoKeyListener(this@VideoFragment, 0))
                }
            }
            else -> {
                object : MediaController(requireContext()) {
                    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
                        val keyCode = event.keyCode
                        // only care about the BACK key, let everything else fall to the default implementation below.
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            // BACK reports a stop to the model, and returning true marks the event
                            // as handled.
                            model.reportStopped()
                            return true
                        }
                        return super.dispatchKeyEvent(event)
                    }
                }
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // On API 28+, this adds a second VideoKeyListener, so the controller carries two
            // unhandled-key listeners.
            mediaPlayerControlsView.addOnUnhandledKeyEventListener(VideoKeyListener(this, 1))
        }

        // The controller is anchored to the VideoView and then installed on it, alongside error,
        // prepared and info listeners that call back into this fragment.
        mediaPlayerControlsView.setAnchorView(binding!!.videoView)
        binding!!.videoView.apply {
            setMediaController(mediaPlayerControlsView)
            setOnErrorListener(VideoErrorListener(this@VideoFragment, 0))
            setOnPreparedListener(VideoPreparedListener(this@VideoFragment, 0))
            setOnInfoListener(VideoInfoListener(this@VideoFragment, 0))
        }

        with(model) {
            // These observers are tied to viewLifecycleOwner, so they are removed when the view is
            // destroyed and are not duplicated when the view is recreated.
            videoUrl.observe(viewLifecycleOwner, FunctionObserver(VideoFragmentActions(this@VideoFragment, 0), 9))
            loading.observe(viewLifecycleOwner, FunctionObserver(VideoFragmentActions(this@VideoFragment, 1), 9))
            finishEvent.observe(viewLifecycleOwner, FunctionObserver(VideoFragmentActions(this@VideoFragment, 2), 9))
        }
    }

    companion object {
        /**
         * This key is shared by VideoActivity's intent and bundle and by createModel.
         */
        const val VIDEO_ARGS = "VIDEO_ARGS"
    }
}
