/*
 * Shows the notification settings screen, built on LoadingFragment. onCreateView checks eight
 * required children in a fixed order and keeps six of them, with the root, in a
 * NotificationsBinding. Only then does it initialize the NotificationsViewModel. onViewCreated
 * configures the toolbar and attaches a SwitchListener and a ClickDispatcher to two bound views.
 * It then observes three model streams through NotificationsCallback instances numbered 0 to 2,
 * tied to the view lifecycle. When loading finishes, the content fades in and the progress bar
 * fades out, swapping one for the other without a hard cut.
 */
package co.zenrivel.zenrivel.settings.notifications

import adapters.ClickDispatcher
import adapters.FunctionObserver
import common.SwitchListener

import notifications.NotificationsCallback
import notifications.NotificationsViewModel

import bindings.NotificationsBinding

import app.factories.CaseInvoker


import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout

import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.analytics.events.PageName
import co.zenrivel.zenrivel.ui.mvvm.LoadingFragment
import co.zenrivel.zenrivel.ui.mvvm.LifecycleViewModel
import co.zenrivel.zenrivel.utils.AppExtensions
import co.zenrivel.zenrivel.utils.ViewFader
import co.zenrivel.zenrivel.views.widgets.buttons.RoundedButton
import co.zenrivel.zenrivel.views.widgets.progress.TestableProgressBar
import co.zenrivel.zenrivel.views.widgets.toolbar.BuToolbar

import com.google.android.gms.internal.mlkit_vision_common.J2_2
import com.google.common.reflect.v_2


class NotificationsFragment : LoadingFragment<NotificationsBinding, NotificationsViewModel>() {

    /**
     * Fades the container in and the progress bar out. It reads binding with !!, so it must only
     * run while the view exists.
     */
    override fun onLoadingFinished() {
        ViewFader.fadeInVisibleQuick(binding!!.container)
        ViewFader.fadeOutInvisibleQuick(binding!!.progressBar)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558618, container, false)
        // Id of the first required child that could not be found
        var missingId = 2131362497
        // Each step records its id in missingId before the lookup, so the thrown message names the
        // first child that is absent.
        if ((J2_2.a(2131362497, view) as ImageView?) != null) {
            missingId = 2131363334
            val progressBar = J2_2.a(2131363334, view) as TestableProgressBar?
            if (progressBar != null) {
                missingId = 2131363335
                val button = J2_2.a(2131363335, view) as RoundedButton?
                if (button != null) {
                    val layout = view as ConstraintLayout
                    missingId = 2131363337
                    val scrollView = J2_2.a(2131363337, view) as ScrollView?
                    if (scrollView != null) {
                        missingId = 2131363338
                        // The Barrier and the TextView are only checked for presence; neither is
                        // passed to the binding.
                        if ((J2_2.a(2131363338, view) as Barrier?) != null) {
                            missingId = 2131363339
                            if ((J2_2.a(2131363339, view) as TextView?) != null) {
                                missingId = 2131363340
                                val switch = J2_2.a(2131363340, view) as SwitchCompat?
                                if (switch != null) {
                                    missingId = 2131363341
                                    val toolbarView = J2_2.a(2131363341, view) as View?
                                    if (toolbarView != null) {
                                        val toolbar = v_2.d(toolbarView)
                                        // Only the progress bar, button, scroll view, switch and
                                        // toolbar are stored here, together with the root layout.
                                        binding = NotificationsBinding(layout, progressBar, button, scrollView, switch, toolbar)

                                        // Runs after binding is assigned, so the model is never
                                        // created for a layout that failed the checks.
                                        initializeViewModel<NotificationsViewModel>()
                                        return layout
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // An id that has no resource name makes this call throw instead of producing the message
        // below.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupDebugDrawer(view)

        (binding!!.extra.d as BuToolbar).configureDefaults(
            AppExtensions.navigatorFor(this),
            true,
            false,
            getString(R.string.text_notifications),
            { CaseInvoker(this, 8)() }
        )

        // The two listeners are built with the fragment and distinct integers, 1 and 2.
        binding!!.kind.setOnCheckedChangeListener(SwitchListener(this, 1))
        binding!!.lang.setOnClickListener(ClickDispatcher(this, 2))
        // All three observers use viewLifecycleOwner, so they detach when the view is destroyed
        // and are attached again on the next onViewCreated.
        model.langCode.observe(viewLifecycleOwner, FunctionObserver(NotificationsCallback(this, 0), 6))
        model.enabledLiveData.observe(viewLifecycleOwner, FunctionObserver(NotificationsCallback(this, 1), 6))
        model.events.observe(viewLifecycleOwner, FunctionObserver(NotificationsCallback(this, 2), 6))
    }

    override fun createModel(): LifecycleViewModel {
        // A new model is created on each call, with the argument 0.
        return NotificationsViewModel(0)
    }

    override val pageName: PageName get() {
        return PageName.NOTIFICATION_SETTINGS
    }
}
