package co.zenrivel.zenrivel.settings.subscription

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.ButtonRowBinding
import co.zenrivel.zenrivel.analytics.events.PageName
import co.zenrivel.zenrivel.analytics.events.PageViewed
import co.zenrivel.zenrivel.views.widgets.dialogs.BaseDialog
import tracking.track

class ConfirmLongTermSubscriptionDialog: BaseDialog() {

    var binding: ButtonRowBinding? = null

    /**
     * These listeners stay null unless a caller sets them. A recreated dialog starts with both
     * null, and their buttons then only dismiss it.
     */
    var primaryListener: SubscriptionPauseActions? = null
    var secondaryListener: SubscriptionPauseActions? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The page view is tracked only on first creation. A restore passes saved state and is not
        // counted again.
        if (savedInstanceState == null) {
            analytics.track(
                PageViewed(PageName.CONSUMER_SUBSCRIPTION_LONG_TERM_MODAL)
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ButtonRowBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The third button subscribes, the second opens the help article, and the first only
        // dismisses; each press dismisses the dialog.
        binding!!.thirdButton.setOnClickListener(ConfirmLongTermSubscriptionClickListener(this, 0))
        binding!!.secondButton.setOnClickListener(ConfirmLongTermSubscriptionClickListener(this, 1))
        binding!!.firstButton.setOnClickListener(ConfirmLongTermSubscriptionClickListener(this, 2))
    }

}
