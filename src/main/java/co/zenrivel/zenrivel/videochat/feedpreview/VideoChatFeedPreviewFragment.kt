/*
 * Runs a FeedPreviewViewModel inside the video chat screen, sharing the parent call screen's
 * videoChatManager. The view wires its buttons, toggles, switch and toolbar to numbered callbacks
 * on this fragment. It observes five model fields for the view's lifetime, including the muteState
 * and errorState that loadFeedPreviewState sets.
 */
package co.zenrivel.zenrivel.videochat.feedpreview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import listeners.ToggleCheckedListener
import databinding.FragmentVideoChatFeedPreviewBinding
import co.zenrivel.zenrivel.insights.ObserverFunctionAdapter
import co.zenrivel.zenrivel.ui.mvvm.InsetsListener
import co.zenrivel.zenrivel.ui.mvvm.LoadingFragment
import co.zenrivel.zenrivel.ui.mvvm.LifecycleViewModel
import co.zenrivel.zenrivel.ui.mvvm.SwitchInvoker
import co.zenrivel.zenrivel.utils.getBaseActivity
import co.zenrivel.zenrivel.videochat.VideoChatFragment
import co.zenrivel.zenrivel.videochat.VideoChatMarker
import co.zenrivel.zenrivel.videochat.VideoChatViewModel2

class VideoChatFeedPreviewFragment: LoadingFragment<FragmentVideoChatFeedPreviewBinding, FeedPreviewViewModel>() {
    /**
     * Index 0 of FeedPreviewObserver serves as the insets listener; indexes 1 to 5 observe the
     * model below.
     */
    private val insetsListener = FeedPreviewObserver(this, 0)

    override fun getInsetsListener(): InsetsListener = insetsListener

    override fun createModel(): LifecycleViewModel {
        // The parent must be registered under this tag and be a VideoChatFragment whose model is a
        // VideoChatViewModel2, or these casts throw. Reusing its videoChatManager keeps the
        // preview on the connection the call screen opened.
        val parentFragment = parentFragmentManager.findFragmentByTag("InnerFragmentTag") as VideoChatMarker
        val videoChatManager = ((parentFragment as VideoChatFragment).model as VideoChatViewModel2).videoChatManager
        return FeedPreviewViewModel(videoChatManager)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentVideoChatFeedPreviewBinding.inflate(inflater, container, false)
        initializeViewModel<FeedPreviewViewModel>()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.primaryButton.setOnClickListener(PermissionCallback(this, 0))
        binding.firstToggle.setOnClickListener(PermissionCallback(this, 1))
        binding.secondToggle.setOnClickListener(PermissionCallback(this, 2))
        binding.optionSwitch.setOnCheckedChangeListener(ToggleCheckedListener(this, 3))

        binding.toolbar.configureDefaults(getBaseActivity(), onNavigationClick = { SwitchInvoker(this, 5)() })

        val model = this.model
        // Tied to viewLifecycleOwner, so the observers detach when the view is destroyed and are
        // added afresh if the view is recreated.
        model.muteState.observe(viewLifecycleOwner, ObserverFunctionAdapter(FeedPreviewObserver(this, 2), 20))
        model.errorState.observe(viewLifecycleOwner, ObserverFunctionAdapter(FeedPreviewObserver(this, 3), 20))
        model.loadingState.observe(viewLifecycleOwner, ObserverFunctionAdapter(FeedPreviewObserver(this, 4), 20))
        model.memberAvatar.observe(viewLifecycleOwner, ObserverFunctionAdapter(FeedPreviewObserver(this, 5), 20))
        model.joinRequest.observe(viewLifecycleOwner, ObserverFunctionAdapter(FeedPreviewObserver(this, 1), 20))
    }
}
