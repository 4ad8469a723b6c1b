package co.zenrivel.zenrivel.settings.legal

import app.factories.CaseInvoker

import app.activity.BackPressHandler

import analytics.Analytics2

import app.settings.ScreenBinding

import app.settings.ui.InAppWebViewClient

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import co.zenrivel.zenrivel.App
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.analytics.events.PageName
import co.zenrivel.zenrivel.analytics.events.PageViewed
import co.zenrivel.zenrivel.fragments.BaseFragment
import co.zenrivel.zenrivel.utils.LocaleUtils
import co.zenrivel.zenrivel.utils.AppExtensions
import co.zenrivel.zenrivel.views.widgets.BaseWebView
import co.zenrivel.zenrivel.views.widgets.toolbar.BuToolbar

import com.google.android.gms.internal.mlkit_vision_common.J2_2
import com.google.common.reflect.v_2

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.GregorianCalendar

class SettingsLicensesFragment : BaseFragment() {

    /**
     * Nullable so that onDestroyView can release the view references; every use in onViewCreated
     * relies on it being set.
     */
    var binding: ScreenBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered with the fragment as lifecycle owner, so the callback is removed
        // automatically when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, BackPressHandler(this, 2))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558604, container, false)
        // Id of the first required child that could not be found
        var missingId = 2131362497
        // Five lookups run in order, and the first null one ends the chain. The ImageView is only
        // checked, not stored.
        if ((J2_2.a(2131362497, view) as ImageView?) != null) {
            missingId = 2131363126
            val headerView = J2_2.a(2131363126, view) as TextView?
            if (headerView != null) {
                val layout = view as ConstraintLayout
                missingId = 2131363128
                val toolbarView = J2_2.a(2131363128, view) as View?
                if (toolbarView != null) {
                    val toolbar = v_2.d(toolbarView)
                    missingId = 2131363129
                    val copyrightView = J2_2.a(2131363129, view) as TextView?
                    if (copyrightView != null) {
                        missingId = 2131363130
                        val webView = J2_2.a(2131363130, view) as BaseWebView?
                        if (webView != null) {
                            // The binding is only assigned once every required child has been
                            // found; otherwise control falls through to the exception.
                            binding = ScreenBinding(layout, headerView, toolbar, copyrightView, webView, 14)
                            return layout
                        }
                    }
                }
            }
        }
        // The failing id is turned into its resource name for the message; an unknown id makes
        // getResourceName throw instead.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets the view tree be collected while the fragment instance itself
        // may be kept. Any later binding!! would throw.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null state means this is the first creation rather than a restore after recreation, so
        // the page view is tracked once and not on each rotation.
        if (savedInstanceState == null) {
            Analytics2.track(
                analytics,
                PageViewed(PageName.ABOUT)
            )
        }

        // Runs before the toolbar and texts are configured.
        setupDebugDrawer(view)

        ((binding!!.values as v_2).d as BuToolbar).configureDefaults(
            AppExtensions.navigatorFor(this),
            true,
            false,
            getString(2132017744),
            { CaseInvoker(this, 7)() }
        )
        // Only the year is formatted, using the app's default locale.
        val format: DateFormat = SimpleDateFormat("yyyy", LocaleUtils.getDefaultLocale())
        val time = GregorianCalendar(
            2009,
            1,
            1
        ).time
        (binding!!.extra as TextView).text =
            getString(
                R.string.text_licenses_copyright,
                getString(R.string.app_name),
                format.format(time),
                format.format(Date())
            )
        (binding!!.state as TextView).text = getString(R.string.text_licenses)

        (binding!!.pending as BaseWebView).settings.loadWithOverviewMode = true
        (binding!!.pending as BaseWebView).settings.useWideViewPort = true
        (binding!!.pending as BaseWebView).webViewClient = InAppWebViewClient()
        (binding!!.pending as BaseWebView).loadUrl(
            "file:///android_asset/generated-report/index.html"
        )
    }
}
