/*
 * Shows one video coaching message, built the same way as the audio page. instanceFrom stores the
 * data and artifact source under ASYNC_VIDEO_ARGS and ARTIFACT_SOURCE_KEY, and createModel reads
 * them back into an IxveTorViewModel. onViewCreated sets up the player view and observes
 * playerState, caption and loading on the view lifecycle. onResume and onPause bracket playback,
 * and onLoadingFinished hides the progress indicator.
 */
package co.zenrivel.zenrivel.ac.player

import adapters.OneShotObserver
import adapters.AcVideoCallback
import adapters.ActivityKeyParser
import adapters.IxveTorViewModel
import adapters.ClipOutlineProvider
import adapters.FunctionObserver
import android.os.Build
import android.os.Bundle
import androidx.core.os.bundleOf
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.media3.ui.AspectRatioFrameLayout
import co.zenrivel.zenrivel.ixvetor.model.IxveTorViewData
import co.zenrivel.zenrivel.analytics.events.ArtifactSource
import co.zenrivel.zenrivel.analytics.events.PageName
import co.zenrivel.zenrivel.ui.mvvm.LoadingFragment
import co.zenrivel.zenrivel.utils.getArgumentsOrEmpty
import databinding.AsyncCoachingVideoBinding

class IxveTorVideoFragment: LoadingFragment<AsyncCoachingVideoBinding, IxveTorViewModel>() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val videoBinding = AsyncCoachingVideoBinding.inflate(inflater, container, false)
        binding = videoBinding
        initializeViewModel<IxveTorViewModel>()
        return videoBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.playerView.apply {
            // RESIZE_MODE_ZOOM keeps the video's aspect ratio and fills the view, cropping
            // whatever overflows. clipToOutline then limits drawing to the outline that
            // ClipOutlineProvider supplies.
            resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
            outlineProvider = ClipOutlineProvider(0)
            clipToOutline = true
            // The playback controls stay hidden instead of showing themselves automatically when
            // the player's state changes.
            setControllerAutoShow(false)
        }

        model.playerState.observe(viewLifecycleOwner, FunctionObserver(AcVideoCallback(this, 0), 1))
        model.caption.observe(viewLifecycleOwner, FunctionObserver(AcVideoCallback(this, 1), 1))
        // The message is marked read once, when its page shows, as a text page does.
        model.loading.observe(viewLifecycleOwner, OneShotObserver(model.loading, model, 0))
    }

    override fun createModel(): IxveTorViewModel {
        val videoArguments = getArgumentsOrEmpty()
        // API 33 added the typed bundle getters
        val video = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityKeyParser.getVideoArgs(videoArguments) as IxveTorViewData?
        } else {
            videoArguments.getParcelable<Parcelable>("ASYNC_VIDEO_ARGS") as? IxveTorViewData
        })!!
        val sourceArguments = getArgumentsOrEmpty()
        val artifactSource = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityKeyParser.getArtifactSource(sourceArguments) as ArtifactSource?
        } else {
            // Same key as the audio page, and it must match what instanceFrom writes.
            sourceArguments.getSerializable("ARTIFACT_SOURCE_KEY") as? ArtifactSource
        })!!
        return IxveTorViewModel(video, artifactSource)
    }

    override fun onResume() {
        super.onResume()
        val viewModel = model
        // Continue playback if the player is set to play automatically
        if (viewModel.position.playing) {
            viewModel.player.playWhenReady = true
            viewModel.player.play()
        }
    }

    override fun onPause() {
        super.onPause()
        // Paused on each onPause; onResume decides whether to resume from position.playing.
        model.pausePlayback()
    }

    override fun onLoadingFinished() {
        // INVISIBLE rather than GONE keeps the indicator's space in the layout, so the views
        // around it do not shift.
        binding!!.viewProgressIndicator.visibility = View.INVISIBLE
    }

    override val pageName = PageName.ASYNC_COACHING_MESSAGE

    companion object {
        /** A page for [viewData], opened from [artifactSource]: both arguments createModel reads. */
        fun instanceFrom(viewData: IxveTorViewData, artifactSource: ArtifactSource) = IxveTorVideoFragment().apply {
            // These keys must match the ones createModel reads.
            arguments = bundleOf("ASYNC_VIDEO_ARGS" to viewData, "ARTIFACT_SOURCE_KEY" to artifactSource)
        }
    }
}
