/*
 * Builds the legal settings screen on top of LoadingFragment. onCreateView inflates the layout,
 * checks that each required child exists, stores them in a RecyclerBinding2 and only then
 * initializes the LegalViewModel. onViewCreated then fills the RecyclerView with three LegalItem
 * rows, adds spacing, configures the toolbar and starts observing the model. Because onViewCreated
 * reads binding with !!, it depends on onCreateView having returned normally first; a missing
 * child makes onCreateView throw before either step runs.
 */
package co.zenrivel.zenrivel.settings.legal

import app.activity.BackPressHandler
import app.settings.ui.LegalItem
import app.settings.ui.LegalItemClickListener
import app.settings.ui.FunctionObserverWrapper
import app.settings.ui.LegalViewModel
import app.settings.ui.SettingsAdapter
import app.ui.binding.RecyclerBinding2
import app.factories.SwitchCallback
import decorations.ItemSpacingDecoration

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import co.zenrivel.zenrivel.GeneralUtils
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.analytics.events.PageName
import co.zenrivel.zenrivel.ui.mvvm.LifecycleViewModel
import co.zenrivel.zenrivel.ui.mvvm.LoadingFragment
import co.zenrivel.zenrivel.utils.AppExtensions
import co.zenrivel.zenrivel.views.widgets.toolbar.BuToolbar

import com.google.android.gms.internal.mlkit_vision_common.J2_2
import com.google.common.reflect.v_2


class SettingsLegalFragment : LoadingFragment<RecyclerBinding2, LegalViewModel>() {

    /**
     * Assigned in onViewCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var legalAdapter: SettingsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing the fragment as the lifecycle owner means the dispatcher only calls this handler
        // while the fragment is started, and removes it when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, BackPressHandler(this, 1))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558603, container, false)
        // Id of the first required child that could not be found
        var missingId = 2131362497
        // Only the presence of this ImageView is checked; it is not kept in the binding. missingId
        // is updated as each lookup is reached, so the exception names the first child that came
        // back null.
        if ((J2_2.a(2131362497, view) as ImageView?) != null) {
            missingId = 2131363122
            val recyclerView = J2_2.a(2131363122, view) as RecyclerView?
            if (recyclerView != null) {
                // The root of the inflated layout is cast directly, so a root of another type
                // fails with ClassCastException rather than the missing-view message.
                val layout = view as ConstraintLayout
                val toolbarView = J2_2.a(2131363124, view) as View?
                if (toolbarView != null) {
                    binding = RecyclerBinding2(layout, recyclerView, v_2.d(toolbarView))

                    // Runs after binding is assigned, so on a normal return both the binding and
                    // the model are set up.
                    initializeViewModel<LegalViewModel>()
                    return layout
                }
                // Set here, after the failed lookup, so the exception below reports the toolbar
                // id.
                missingId = 2131363124
            }
        }
        // getResourceName throws Resources.NotFoundException if the id is not defined, replacing
        // the intended message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupDebugDrawer(view)

        val adapter = SettingsAdapter()
        // Rows appear in this order; each gets its own LegalItemClickListener built with a
        // distinct integer, 0 to 2.
        adapter.items = listOf(
            LegalItem(
                R.string.text_terms_of_service,
                LegalItemClickListener(this, 0)
            ),
            LegalItem(
                R.string.text_privacy_policy,
                LegalItemClickListener(this, 1)
            ),
            LegalItem(
                R.string.text_third_party_licenses,
                LegalItemClickListener(this, 2)
            )
        )
        legalAdapter = adapter
        // The adapter is attached before the layout manager; the RecyclerView lays out nothing
        // until both are set.
        binding!!.recyclerView.adapter = legalAdapter
        binding!!.recyclerView.layoutManager = LinearLayoutManager(context)
        // The same dip value is converted twice and passed as two pixel sizes; toInt drops any
        // fractional pixel.
        val spacing = 10f
        binding!!.recyclerView.addItemDecoration(
            ItemSpacingDecoration(
                requireContext(),
                GeneralUtils.toPixels(spacing, TypedValue.COMPLEX_UNIT_DIP).toInt(),
                GeneralUtils.toPixels(spacing, TypedValue.COMPLEX_UNIT_DIP).toInt(),
                8
            )
        )

        (binding!!.extra.d as BuToolbar).configureDefaults(
            AppExtensions.navigatorFor(this),
            true,
            false,
            getString(R.string.text_legal),
            LegalItemClickListener(this, 3)
        )

        // Observing with viewLifecycleOwner stops delivery when the view is destroyed, so a
        // recreated view does not stack observers.
        model.pendingChanged.observe(viewLifecycleOwner, FunctionObserverWrapper(SwitchCallback(this, 3), 0))
    }

    override fun createModel(): LifecycleViewModel {
        return LegalViewModel()
    }

    override val pageName: PageName get() {
        return PageName.LEGAL
    }
}
