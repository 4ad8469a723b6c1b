/*
 * Hosts one message page as a child fragment and adds optional decorations around it, all chosen
 * by the MessageNavArgs found in the arguments. onCreateView shares the view model with the parent
 * fragment and adds the child page once under a tag. It then inflates an InsightPeek section into
 * the bottom container, or an EndComponent into the top container. onPause fades the bottom
 * section in and onResume fades it out, so it is shown only while this fragment is paused. Both
 * reply buttons call the shared model's onReplyTapped.
 */
package co.zenrivel.zenrivel.ixvetor.message

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import co.zenrivel.zenrivel.GeneralUtils
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.ac.player.IxveTorAudioFragment
import co.zenrivel.zenrivel.ac.player.IxveTorVideoFragment
import co.zenrivel.zenrivel.ui.mvvm.LifecycleViewModel
import co.zenrivel.zenrivel.ui.mvvm.LoadingFragment
import co.zenrivel.zenrivel.utils.VisibilityAnimationListener
import co.zenrivel.zenrivel.utils.argumentsBundle
import databinding.ItemXrayPeekBinding
import databinding.ItemXrayReplyEndBinding
import databinding.MessagePageDecoratorBinding

class MessagePageDecoratorFragment : LoadingFragment<MessagePageDecoratorBinding, IxveTorMessageViewModel>() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = MessagePageDecoratorBinding.inflate(inflater, container, false)
        val parent = parentFragment
        // The owner is the parent fragment when there is one, so this page and its parent hold the
        // same IxveTorMessageViewModel. The factory runs only if the owner has no stored model of
        // this type, and createModel then throws.
        model = viewModels<IxveTorMessageViewModel>(
            ownerProducer = { parent ?: this },
            factoryProducer = { viewModelFactory { initializer { createModel() } } },
        ).value
        val bundle = argumentsBundle()
        // The typed getParcelable exists from API 33; older versions use the untyped call with a
        // safe cast. In both branches, a missing or mismatched argument becomes null, and the !!
        // then throws.
        val args = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable("MESSAGE_PAGE_KEY", MessageNavArgs::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable<Parcelable>("MESSAGE_PAGE_KEY") as? MessageNavArgs
        }!!
        // When the fragment is recreated, the child fragment manager restores the page under this
        // tag. A new page is added only when none is found, which keeps the restored page from
        // being replaced.
        val pagerFragment =
            childFragmentManager.findFragmentByTag(PAGE_FRAGMENT_TAG)
        if (pagerFragment == null) {
            // Only audio, video and context-question args build a page here; any other
            // MessageNavArgs subtype throws.
            val pager = when (args) {
                is AudioPage -> IxveTorAudioFragment.instanceFrom(
                    args.ixveTorViewData,
                    args.artifactSource
                )
                is VideoPage -> IxveTorVideoFragment.instanceFrom(
                    args.ixveTorViewData,
                    args.artifactSource
                )
                is XrayContextQuestions -> XrayContextQuestionsFragment.instanceFrom(
                    args.ixveTorViewData,
                    args.xray
                )
                else -> throw IllegalStateException("Unsupported message page type for pager: $args")
            }
            childFragmentManager
                .beginTransaction()
                .replace(R.id.fragment_container, pager, PAGE_FRAGMENT_TAG)
                .commit()
        }
        val section = args.section
        if (section != null) {
            binding!!.bottomContainer.isVisible = true
            // Only an InsightPeek section inflates content, and it is attached directly to
            // bottomContainer.
            if (section is InsightPeek) {
                ItemXrayPeekBinding.inflate(layoutInflater, binding!!.bottomContainer, true)
                    .apply {
                        replyButton.isVisible = section.isReplyButtonVisible
                        replyButton.setOnClickListener { model.onReplyTapped() }
                        // With no reply button, the title and message are centred so that they
                        // fill the row alone.
                        if (!section.isReplyButtonVisible) {
                            messageTextView.textAlignment = View.TEXT_ALIGNMENT_CENTER
                            titleTextView.textAlignment = View.TEXT_ALIGNMENT_CENTER
                        }
                    }
            }
        }
        // With an end component, the top container is fixed at 96dp. Without one, the page is
        // padded down by 96dp plus 12dp instead. Each value is converted and truncated to Int
        // separately before the two are added.
        val endComponent = args.itemData
        if (endComponent != null) {
            if (endComponent is EndComponent) {
                ItemXrayReplyEndBinding.inflate(layoutInflater, binding!!.topContainer, true)
                    .apply {
                        replyButton.isVisible = endComponent.isReplyButtonVisible
                        // The info text is visible exactly when the reply button is hidden.
                        infoText.isVisible = !endComponent.isReplyButtonVisible
                        replyButton.setOnClickListener {
                            model.onReplyTapped()
                        }
                    }
            }
            binding!!.topContainer.updateLayoutParams { height = GeneralUtils.toPixels(96f, TypedValue.COMPLEX_UNIT_DIP).toInt() }
            binding!!.topContainer.isVisible = true
        } else {
            binding!!.fragmentContainer.updatePadding(top = GeneralUtils.toPixels(96f, TypedValue.COMPLEX_UNIT_DIP).toInt() + GeneralUtils.toPixels(12f, TypedValue.COMPLEX_UNIT_DIP).toInt())
        }
        return binding!!.root
    }

    override fun onPause() {
        super.onPause()

        // The container has children only when a peek section was inflated, so pages without one
        // skip the fade.
        if (binding!!.bottomContainer.childCount > 0) {
            binding!!.bottomContainer.let { view ->
                if (!view.isVisible) {
                    view.clearAnimation()
                    view.startAnimation(AlphaAnimation(0f, 1f).apply { duration = 200 })
                }
                view.visibility = View.VISIBLE
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // AlphaAnimation changes only the drawn alpha, not the view's visibility. The listener is
        // therefore handed the container so that it can act when the fade ends.
        if (binding!!.bottomContainer.childCount > 0 && binding!!.bottomContainer.isVisible) {
            binding!!.bottomContainer.let { view ->
                view.clearAnimation()
                view.startAnimation(AlphaAnimation(1f, 0f).apply {
                    setAnimationListener(VisibilityAnimationListener(0, view))
                    duration = 200
                })
            }
        }
    }

    // The view model is owned by the parent fragment when there is one.
    override fun createModel(): LifecycleViewModel = error("ViewModel provided from parent fragment")

    companion object {
        // Lookup key for the child page in childFragmentManager.
        private const val PAGE_FRAGMENT_TAG = "PAGE_FRAGMENT_TAG"
    }
}
