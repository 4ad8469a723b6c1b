/*
 * Shows a list of contact preferences under a collapsing app bar, together with an input field and
 * header controls, backed by ContactPreferenceViewModel. onCreateView fetches each required child
 * view, builds the binding and initializes the model. onViewCreated then sets up the toolbar, list
 * and divider, and subscribes handlers to the model's LiveData for the view's lifecycle. onResume
 * attaches the text watcher, click listeners and focus listener, and onPause removes the watcher
 * and the focus listener again. Most callbacks are VideoCallPreferenceHandler instances that
 * differ only in the number passed along with the fragment.
 */
package co.zenrivel.zenrivel.settings.contact

import adapters.FunctionObserver
import app.ui.binding.VideoCallPreferenceBinding
import app.contact.ContactPreferenceViewModel
import app.contact.FocusChangeHandler
import app.contact.FragmentTextWatcher
import app.contact.ObserverAdapter
import app.contact.PreferenceAdapter
import app.contact.VideoCallPreferenceHandler
import app.factories.CaseInvoker
import co.zenrivel.zenrivel.App
import co.zenrivel.zenrivel.analytics.events.PageName
import co.zenrivel.zenrivel.GeneralUtils
import co.zenrivel.zenrivel.ui.mvvm.LifecycleViewModel
import co.zenrivel.zenrivel.ui.mvvm.LoadingFragment
import co.zenrivel.zenrivel.utils.AppBarOffsetListener
import co.zenrivel.zenrivel.utils.getBaseActivity
import co.zenrivel.zenrivel.views.widgets.toolbar.BuToolbar
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.internal.mlkit_vision_common.J2_2
import com.google.android.material.appbar.AppBarLayout
import decorations.DividerDecoration
import clicks.setOnSingleClickListener

class VideoCallPreferenceFragment : LoadingFragment<VideoCallPreferenceBinding, ContactPreferenceViewModel>() {
    /**
     * Created once per fragment instance, so the same adapter is reused if the view is recreated;
     * its listener is set in onViewCreated.
     */
    val adapter = PreferenceAdapter()
    /**
     * Kept in a field so onPause can remove the exact instance that onResume added.
     */
    internal val textWatcher = FragmentTextWatcher(this, 0)
    /**
     * Besides its own use, this same instance is returned, cast, as the window insets listener.
     */
    val eventCallback = VideoCallPreferenceHandler(this, 0)

    // Fades the content in if it is not visible yet.
    override fun onLoadingFinished() {
        val vcpRoot: View = binding!!.vcpRoot
        // Only a hidden root is faded in, from fully transparent to opaque over 200 ms; on an
        // already visible root the animation is skipped, so repeated calls do not replay the fade.
        if (vcpRoot.visibility != View.VISIBLE) {
            // Drops any fade still running before a new one starts.
            vcpRoot.clearAnimation()
            val animation: Animation = AlphaAnimation(0.0f, 1.0f)
            animation.duration = 200
            vcpRoot.startAnimation(animation)
        }
        vcpRoot.visibility = View.VISIBLE
    }

    fun hideEditor() {
        binding!!.inputData.clearFocus()
        binding!!.imageAddIcon.visibility = View.GONE
        binding!!.textHeader.visibility = View.GONE
        binding!!.bannerVideoCall.visibility = View.GONE
        // The !! throws if the hosting activity has no support action bar.
        val supportActionBar = getBaseActivity().supportActionBar!!
        supportActionBar.setDisplayHomeAsUpEnabled(true)
        val windowToken = binding!!.inputData.windowToken
        val context = requireContext()
        // The window token is null while the input is not attached to a window, and in that case
        // the keyboard call is skipped.
        if (windowToken != null) {
            // "input_method" is the value of Context.INPUT_METHOD_SERVICE.
            val inputMethodManager = context.getSystemService("input_method") as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated without attaching to container, because the fragment framework adds the
        // returned view itself.
        val rootView = inflater.inflate(2131558651, container, false)
        // Tracks the view being looked up so a missing one can be reported by name.
        var missingId = 2131362497
        // Each required child is fetched in turn and the chain stops at the first null, leaving
        // missingId on that view's ID for the error below; for example, if the edit field is null,
        // missingId still holds the ID set just before its lookup.
        if ((J2_2.a(2131362497, rootView) as ImageView?) != null) {
            missingId = 2131364252
            val appBar = J2_2.a(2131364252, rootView) as AppBarLayout?
            if (appBar != null) {
                missingId = 2131364253
                val bannerVideoCall = J2_2.a(2131364253, rootView) as TextView?
                if (bannerVideoCall != null) {
                    missingId = 2131364254
                    // Views that are only null-checked and not passed to the binding are still
                    // required: a null one aborts view creation in the same way.
                    if ((J2_2.a(2131364254, rootView) as LinearLayout?) != null) {
                        missingId = 2131364255
                        val imageAddIcon = J2_2.a(2131364255, rootView) as ImageView?
                        if (imageAddIcon != null) {
                            missingId = 2131364256
                            val inputData = J2_2.a(2131364256, rootView) as EditText?
                            if (inputData != null) {
                                missingId = 2131364257
                                if ((J2_2.a(2131364257, rootView) as LinearLayout?) != null) {
                                    missingId = 2131364258
                                    val imageType = J2_2.a(2131364258, rootView) as ImageView?
                                    if (imageType != null) {
                                        missingId = 2131364259
                                        val textTitle = J2_2.a(2131364259, rootView) as TextView?
                                        if (textTitle != null) {
                                            missingId = 2131364260
                                            val preferenceList = J2_2.a(2131364260, rootView) as RecyclerView?
                                            if (preferenceList != null) {
                                                // The root itself is the CoordinatorLayout, and this
                                                // cast throws if the layout's root is another type.
                                                val vcpRoot = rootView as CoordinatorLayout
                                                missingId = 2131364262
                                                val textHeader = J2_2.a(2131364262, rootView) as TextView?
                                                if (textHeader != null) {
                                                    missingId = 2131364263
                                                    if ((J2_2.a(2131364263, rootView) as TextView?) != null) {
                                                        missingId = 2131364264
                                                        val toolbar = J2_2.a(2131364264, rootView) as BuToolbar?
                                                        if (toolbar != null) {
                                                            // Assigned here so that onViewCreated, onResume,
                                                            // onPause and every handler can read it through
                                                            // binding!!.
                                                            binding = VideoCallPreferenceBinding(
                                                                vcpRoot, appBar, bannerVideoCall, imageAddIcon, inputData,
                                                                imageType, textTitle, preferenceList, vcpRoot, textHeader,
                                                                toolbar,
                                                            )
                                                            initializeViewModel<ContactPreferenceViewModel>()
                                                            return vcpRoot
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the recorded ID into its
        // resource name for the message, and the exception aborts view creation.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onPause() {
        super.onPause()
        // Pairs with onResume adding the watcher, so a pause and resume cycle does not stack a
        // second copy of the same watcher on the field.
        binding!!.inputData.removeTextChangedListener(textWatcher)
        binding!!.inputData.onFocusChangeListener = null
    }

    override fun onResume() {
        super.onResume()
        binding!!.inputData.addTextChangedListener(textWatcher)
        // Each of the four click targets gets a new VideoCallPreferenceHandler on every resume,
        // told apart only by the number passed with the fragment.
        binding!!.textHeader.setOnSingleClickListener(false, VideoCallPreferenceHandler(this, 6))
        binding!!.imageType.setOnSingleClickListener(false, VideoCallPreferenceHandler(this, 7))
        binding!!.bannerVideoCall.setOnSingleClickListener(false, VideoCallPreferenceHandler(this, 8))
        binding!!.imageAddIcon.setOnSingleClickListener(false, VideoCallPreferenceHandler(this, 9))
        // A new focus handler is set on each resume, and onPause clears it again.
        binding!!.inputData.onFocusChangeListener = FocusChangeHandler(this, 0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupDebugDrawer(view)
        // A navigation click creates a CaseInvoker with case 3 for this fragment and invokes it at
        // once.
        binding!!.toolbar.configureDefaults(getBaseActivity(), onNavigationClick = { CaseInvoker(this, 3)() })
        val toolbarTitleView = binding!!.toolbar.toolbarTitleView
        val appBar = binding!!.appBar
        // The title stays hidden until the app bar is collapsed.
        toolbarTitleView.visibility = View.INVISIBLE
        appBar.addOnOffsetChangedListener(AppBarOffsetListener(toolbarTitleView))
        // The list uses a vertical LinearLayoutManager with the single adapter held in the field.
        binding!!.preferenceList.layoutManager = LinearLayoutManager(requireContext())
        binding!!.preferenceList.adapter = adapter
        val context = requireContext()
        val appContext = App.appContext
        // The divider takes 44 in dp units converted to pixels and truncated to Int; at a density
        // of 2.0 that gives 88.
        binding!!.preferenceList.addItemDecoration(DividerDecoration(context, GeneralUtils.toPixels(44f, TypedValue.COMPLEX_UNIT_DIP).toInt()))
        adapter.listener = VideoCallPreferenceHandler(this, 5)
        // Observers are bound to viewLifecycleOwner, so they stop with the view and are not
        // duplicated when it is recreated; each FunctionObserver wraps a
        // VideoCallPreferenceHandler with its own number and passes the same second argument, 4.
        model.preferenceList.observe(viewLifecycleOwner, FunctionObserver(VideoCallPreferenceHandler(this, 10), 4))
        model.titleResId.observe(viewLifecycleOwner, FunctionObserver(VideoCallPreferenceHandler(this, 11), 4))
        model.selectedValue.observe(viewLifecycleOwner, FunctionObserver(VideoCallPreferenceHandler(this, 12), 4))
        model.isSelected.observe(viewLifecycleOwner, FunctionObserver(VideoCallPreferenceHandler(this, 1), 4))
        model.hintVisible.observe(viewLifecycleOwner, FunctionObserver(VideoCallPreferenceHandler(this, 2), 4))
        model.loading3.observe(viewLifecycleOwner, FunctionObserver(VideoCallPreferenceHandler(this, 3), 4))
        // resultEvents is the only stream that goes through ObserverAdapter instead of a
        // FunctionObserver.
        model.resultEvents.observe(viewLifecycleOwner, ObserverAdapter(this, 0))
        model.actionEvents.observe(viewLifecycleOwner, FunctionObserver(VideoCallPreferenceHandler(this, 4), 4))
    }

    @Suppress("UNCHECKED_CAST")
    override fun getInsetsListener(): (WindowInsetsCompat) -> Unit = eventCallback as (WindowInsetsCompat) -> Unit

    override fun createModel(): LifecycleViewModel = ContactPreferenceViewModel()

    /**
     * Names this screen CONTACT_PREFERENCES for analytics.
     */
    override val pageName: PageName get() = PageName.CONTACT_PREFERENCES
}
