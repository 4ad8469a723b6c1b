/*
 * Shows a text coaching message as a child of IxveTorMessageFragment, sharing that parent's model
 * instead of building its own. onViewCreated attaches four click listeners and reads the TextPage
 * stored under ASYNC_TEXT_ARGS. It fills the views from that page, then observes the shared
 * loading LiveData once.
 */
package co.zenrivel.zenrivel.ac.player

import adapters.AcClickListener
import adapters.ActivityKeyParser
import adapters.OneShotObserver
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import co.zenrivel.zenrivel.ixvetor.message.IxveTorMessageFragment
import co.zenrivel.zenrivel.ixvetor.message.IxveTorMessageViewModel
import co.zenrivel.zenrivel.ixvetor.message.TextPage
import co.zenrivel.zenrivel.ui.mvvm.LoadingFragment
import co.zenrivel.zenrivel.utils.getArgumentsOrEmpty
import co.zenrivel.zenrivel.utils.loadImage
import com.google.android.gms.internal.mlkit_vision_face_bundled.h6_2
import databinding.AsyncCoachingTextBinding

class IxveTorTextFragment : LoadingFragment<AsyncCoachingTextBinding, IxveTorMessageViewModel>() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AsyncCoachingTextBinding.inflate(inflater, container, false)
        initializeViewModel<IxveTorMessageViewModel>()
        return binding!!.root
    }

    // The model is shared with the parent message fragment.
    override fun createModel(): IxveTorMessageViewModel {
        // requireParentFragment throws IllegalStateException when there is no parent fragment, and
        // the cast throws ClassCastException for any other parent type, so this page only works
        // nested in IxveTorMessageFragment.
        return (requireParentFragment() as IxveTorMessageFragment).model
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.backButton.setOnClickListener(AcClickListener(this, 0))
        binding!!.closeButton.setOnClickListener(AcClickListener(this, 1))

        val arguments = getArgumentsOrEmpty()
        // API 33 added the typed bundle getters
        val page = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityKeyParser.getTextArgs(arguments) as TextPage?
        } else {
            arguments.getParcelable<Parcelable>("ASYNC_TEXT_ARGS") as? TextPage
        })!!
        with(binding!!) {
            // A null title or answeredAt sets null text, which a TextView shows as empty.
            title.text = page.title?.getText(requireContext())
            h6_2.f(avatar, page.createdAt)
            body.text = page.bodyText
            profile.loadImage(page.profileUrl)

            val coachingPrompt = page.coachingPrompt
            // Setting isVisible to false makes the button GONE; its click listener is attached
            // either way.
            ctaButton.isVisible = coachingPrompt != null
            ctaButton.setOnClickListener(AcClickListener(this@IxveTorTextFragment, 2))

            // A missing prompt is passed on as an empty string rather than null.
            h6_2.g(prompt, coachingPrompt ?: "")
            answeredAt.text = page.answeredAt?.getText(requireContext())
            secondaryButton.setOnClickListener(AcClickListener(this@IxveTorTextFragment, 3))
        }

        val replyLiveData = model.loading
        // Unlike the audio and video pages, this observer gets the fragment itself rather than the
        // model, with index 1.
        replyLiveData.observe(viewLifecycleOwner, OneShotObserver(replyLiveData, this, 1))
    }
}
