/*
 * Bottom sheet that asks the user to allow notifications. It logs a page view on first creation
 * and inflates a view binding. It wires two click listeners, both built by
 * PermissionSheetClickListener, with codes 0 and 1. The request it stands for is
 * notificationPermission, kept in the companion and shared by all instances.
 */
package co.zenrivel.zenrivel.views.widgets.dialogs

import analytics.Analytics2
import app.upload2.PermissionSheetClickListener
import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.analytics.events.PageName
import co.zenrivel.zenrivel.analytics.events.PageViewed
import co.zenrivel.zenrivel.databinding.NotificationPermissionBinding
import co.zenrivel.zenrivel.permissions.PermissionRequest2
import co.zenrivel.zenrivel.permissions.PermissionWrapper
import co.zenrivel.zenrivel.utils.DisplayTextResId

class NotificationPermissionBottomSheet : BaseBottomSheet() {
    private var _binding: NotificationPermissionBinding? = null
    /**
     * Throws when read outside the span from onCreateView to onDestroyView, while _binding is
     * null.
     */
    private val binding: NotificationPermissionBinding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A null bundle means a fresh sheet, so recreation after a configuration change does not
        // count a second view.
        if (savedInstanceState == null) {
            Analytics2.trackEvent(analytics, PageViewed(PageName.PUSH_NOTIFICATION_PERMISSION_UPSELL))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = NotificationPermissionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The primary button asks for the permission through the parent's request manager, then
        // closes the sheet; the secondary text only closes it.
        binding.primaryButton.setOnClickListener(PermissionSheetClickListener(this, 0))
        binding.secondaryText.setOnClickListener(PermissionSheetClickListener(this, 1))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the sheet holds no views between onDestroyView and a later onCreateView.
        _binding = null
    }

    companion object {
        /**
         * One shared request for POST_NOTIFICATIONS, with the rationale step turned off.
         */
        val notificationPermission = PermissionRequest2(
            DisplayTextResId(R.string.permission_notification_title),
            arrayOf(PermissionWrapper(Manifest.permission.POST_NOTIFICATIONS)),
            showRationale = false
        )
    }
}
