/*
 * Shows the forced-update screen: it inflates the layout, logs a page view on first creation, and
 * sends button taps to openPlayStore on the shared MetadataSource. The binding exists only from
 * onCreateView to onDestroyView, so the binding!! calls are valid only in that window.
 */
package co.zenrivel.zenrivel.update

import app.activity.BackPressHandler
import analytics.autoTrack
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.zenrivel.zenrivel.analytics.events.PageName
import co.zenrivel.zenrivel.analytics.events.PageViewed
import co.zenrivel.zenrivel.databinding.ForcedUpdateBinding
import co.zenrivel.zenrivel.fragments.BaseFragment
import co.zenrivel.zenrivel.utils.external.EmojiMetadataReader
import co.zenrivel.zenrivel.utils.external.MetadataSource
import views.ViewUtils2

class ForcedUpdateFragment : BaseFragment() {
    private var binding: ForcedUpdateBinding? = null
    val externalNavigator: MetadataSource = EmojiMetadataReader.getInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment is passed as lifecycle owner, so the dispatcher drops this callback when
        // the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            BackPressHandler(this, 16)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = ForcedUpdateBinding.inflate(inflater, container, false)
        return binding?.root!!
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not keep the old view hierarchy alive; any binding!! after
        // this point throws.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupDebugDrawer(view)

        // A null bundle means a fresh creation, so recreating the fragment, for example after
        // rotation, does not log the page view a second time.
        if (savedInstanceState == null) {
            analytics.autoTrack(PageViewed(PageName.FORCE_UPDATE))
        }

        binding!!.button.setOnClickListener {
            externalNavigator.openPlayStore(requireActivity())
        }
        ViewUtils2.checkAccessibilityAndSetContentDescription(binding!!.button, false) {
            requireActivity().finish()
        }
    }
}
