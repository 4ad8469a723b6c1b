/*
 * Shows one audio coaching message. instanceFrom packs the message data and its artifact source
 * into the arguments, and createModel reads them back under the same keys to build an
 * IxveTorViewModel. onCreateView stores the binding and calls initializeViewModel. After that,
 * onViewCreated wires the avatar click and three LiveData observers to the view lifecycle.
 * onResume and onPause bracket playback, and the model's player is paused whenever the page leaves
 * the foreground.
 */
package co.zenrivel.zenrivel.ac.player

import adapters.OneShotObserver
import adapters.ActivityKeyParser
import adapters.IxveTorViewModel
import adapters.AudioStateCallback
import adapters.ClickDispatcher
import adapters.FunctionObserver
import android.os.Build
import android.os.Bundle
import androidx.core.os.bundleOf
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.zenrivel.zenrivel.ixvetor.model.IxveTorViewData
import co.zenrivel.zenrivel.analytics.events.ArtifactSource
import co.zenrivel.zenrivel.analytics.events.PageName
import co.zenrivel.zenrivel.ui.mvvm.LoadingFragment
import co.zenrivel.zenrivel.utils.getArgumentsOrEmpty
import databinding.AsyncCoachingAudioBinding

class IxveTorAudioFragment : LoadingFragment<AsyncCoachingAudioBinding, IxveTorViewModel>() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val audioBinding = AsyncCoachingAudioBinding.inflate(inflater, container, false)
        // Assigned before returning, since onViewCreated dereferences binding with !! and would
        // throw if it were still null.
        binding = audioBinding
        initializeViewModel<IxveTorViewModel>()
        return audioBinding.root
    }

    override fun createModel(): IxveTorViewModel {
        val audioArguments = getArgumentsOrEmpty()
        // API 33 added the typed bundle getters
        val audio = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityKeyParser.getAudioArgs(audioArguments) as IxveTorViewData?
        } else {
            audioArguments.getParcelable<Parcelable>("ASYNC_AUDIO_ARGS") as? IxveTorViewData
        })!!
        val sourceArguments = getArgumentsOrEmpty()
        val artifactSource = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityKeyParser.getArtifactSource(sourceArguments) as ArtifactSource?
        } else {
            // The key string must match the one instanceFrom passes to bundleOf, or this read
            // yields null and the following !! throws.
            sourceArguments.getSerializable("ARTIFACT_SOURCE_KEY") as? ArtifactSource
        })!!
        return IxveTorViewModel(audio, artifactSource)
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
        // Pauses on every onPause; onResume restarts playback only when position.playing is true.
        model.pausePlayback()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupDebugDrawer(view)

        binding!!.avatar.setOnClickListener(ClickDispatcher(this, 0))

        // Observers bound to viewLifecycleOwner detach when the view is destroyed, and LiveData
        // hands each new observer its latest value, so a recreated view is refilled.
        model.title.observe(viewLifecycleOwner, FunctionObserver(AudioStateCallback(this, 0), 0))
        model.caption.observe(viewLifecycleOwner, FunctionObserver(AudioStateCallback(this, 1), 0))
        model.playToggleState.observe(viewLifecycleOwner, FunctionObserver(AudioStateCallback(this, 2), 0))
        // The message is marked read once, when its page shows, as a text page does.
        model.loading.observe(viewLifecycleOwner, OneShotObserver(model.loading, model, 0))
    }

    /**
     * The video page reports this same page name.
     */
    override val pageName = PageName.ASYNC_COACHING_MESSAGE

    companion object {
        /** A page for [viewData], opened from [artifactSource]: both arguments createModel reads. */
        fun instanceFrom(viewData: IxveTorViewData, artifactSource: ArtifactSource) = IxveTorAudioFragment().apply {
            arguments = bundleOf("ASYNC_AUDIO_ARGS" to viewData, "ARTIFACT_SOURCE_KEY" to artifactSource)
        }
    }
}
