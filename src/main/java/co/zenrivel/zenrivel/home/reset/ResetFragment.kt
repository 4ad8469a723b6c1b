/*
 * Runs the reset screen. onCreateView inflates and checks its layout, then fetches a
 * ResetViewModel from a view model store. onViewCreated connects the entry field, the submit
 * button, the back press and five model streams to handler objects. createModel reads which reset
 * flow to run from the fragment arguments and falls back to the password flow. The text watcher is
 * added in onResume and removed in onPause, so it only hears edits while the fragment is resumed,
 * and onLoadingFinished fades the progress bar out.
 */
package co.zenrivel.zenrivel.home.reset

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.work.impl.model.ViewModelProviderHelper
import app.ui.binding.ResetFragmentBinding
import co.zenrivel.zenrivel.activities.rating.FunctionObserverAdapter
import co.zenrivel.zenrivel.assessments.micro.BundleArgsExtractor
import co.zenrivel.zenrivel.assessments.micro.MicroAssessmentViewModelFactory
import co.zenrivel.zenrivel.discover.search.SearchEditorActionListener
import co.zenrivel.zenrivel.settings.subscription.kmp.SubscriptionViewModelSupplier
import co.zenrivel.zenrivel.ui.mvvm.LifecycleViewModel
import co.zenrivel.zenrivel.ui.mvvm.LoadingFragment
import co.zenrivel.zenrivel.utils.AppExtensions
import co.zenrivel.zenrivel.utils.DialogActivityHelper
import co.zenrivel.zenrivel.views.widgets.BetterEditText
import co.zenrivel.zenrivel.views.widgets.buttons.RoundedButton
import co.zenrivel.zenrivel.views.widgets.progress.TestableProgressBar
import com.google.android.gms.internal.mlkit_vision_common.ViewFinder
import androidx.activity.addCallback
import adapters.ClickDispatcher
import app.contact.FocusChangeHandler
import app.contact.FragmentTextWatcher
import java.io.Serializable
import kotlin.LazyThreadSafetyMode

class ResetFragment : LoadingFragment<ResetFragmentBinding, ResetViewModel>() {

    @JvmField
    internal val textWatcher = FragmentTextWatcher(this, 2)

    override fun onLoadingFinished() {
        val progressIndicator: View = binding!!.progressBar
        // The fade only runs if the bar is showing; a bar that is already INVISIBLE or GONE is
        // simply set INVISIBLE with no animation.
        if (progressIndicator.visibility == View.VISIBLE) {
            // Clears any running animation first, so the fade starts from full opacity instead of
            // overlapping an earlier one.
            progressIndicator.clearAnimation()
            val animation: Animation = AlphaAnimation(1.0f, 0.0f)
            animation.duration = 200
            progressIndicator.startAnimation(animation)
        }
        // Set right after the fade starts: a parent still draws a child whose animation is
        // running, so the 200 ms fade plays out and the bar then stays hidden. INVISIBLE, unlike
        // GONE, keeps the bar's layout space.
        progressIndicator.visibility = View.INVISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity = requireActivity()
        // Applied to the host activity in onCreate, before onCreateView builds any view.
        DialogActivityHelper.configure(activity)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated unattached, because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(2131558624, container, false)
        // Id of the view that is checked; reported if it is missing
        var id = 2131362497
        // Lookups run in a fixed order, and id moves forward before each one, so the first null
        // drops to the throw at the end with id naming that view. Seven views go into the binding:
        // the root, the entry field, the message text, the button, the progress bar, the scroll
        // view and the title.
        if (ViewFinder.findChildViewById<ImageView>(2131362497, view) != null) {
            id = 2131362576
            if (ViewFinder.findChildViewById<TextView>(2131362576, view) != null) {
                id = 2131362577
                val enterCodeEditText = ViewFinder.findChildViewById<BetterEditText>(2131362577, view)
                if (enterCodeEditText != null) {
                    id = 2131362599
                    if (ViewFinder.findChildViewById<Guideline>(2131362599, view) != null) {
                        id = 2131362617
                        val messageText = ViewFinder.findChildViewById<TextView>(2131362617, view)
                        if (messageText != null) {
                            // The root must be a FrameLayout; any other type fails with a
                            // ClassCastException rather than the missing-view error.
                            val root = view as FrameLayout
                            id = 2131363167
                            if (ViewFinder.findChildViewById<ImageView>(2131363167, view) != null) {
                                id = 2131363724
                                val resetButton = ViewFinder.findChildViewById<RoundedButton>(2131363724, view)
                                if (resetButton != null) {
                                    id = 2131363725
                                    if (ViewFinder.findChildViewById<ConstraintLayout>(2131363725, view) != null) {
                                        id = 2131363728
                                        val progressBar = ViewFinder.findChildViewById<TestableProgressBar>(2131363728, view)
                                        if (progressBar != null) {
                                            id = 2131363729
                                            val scrollView = ViewFinder.findChildViewById<ScrollView>(2131363729, view)
                                            if (scrollView != null) {
                                                id = 2131363825
                                                val titleText = ViewFinder.findChildViewById<TextView>(2131363825, view)
                                                if (titleText != null) {
                                                    id = 2131364004
                                                    if (ViewFinder.findChildViewById<Guideline>(2131364004, view) != null) {
                                                        // Binding is assigned only once every lookup has
                                                        // passed, so later binding!! reads only fail if
                                                        // onCreateView threw.
                                                        binding = ResetFragmentBinding(
                                                            root,
                                                            enterCodeEditText,
                                                            messageText,
                                                            resetButton,
                                                            progressBar,
                                                            scrollView,
                                                            titleText
                                                        )
                                                        // The store owner is resolved at most once, on first
                                                        // access; NONE skips locking because it is only read
                                                        // inside this call.
                                                        val owner = lazy(
                                                            LazyThreadSafetyMode.NONE,
                                                            SubscriptionViewModelSupplier(null, this, 1)
                                                        )
                                                        val modelClass = ResetViewModel::class
                                                        val storeProducer = { (owner.value as ViewModelStoreOwner).viewModelStore }
                                                        // Falls back to CreationExtras.Empty when the owner
                                                        // offers no default extras, so the provider never
                                                        // gets null.
                                                        val extrasProducer = {
                                                            (owner.value as? HasDefaultViewModelProviderFactory)
                                                                ?.defaultViewModelCreationExtras
                                                                ?: CreationExtras.Empty
                                                        }
                                                        val store = storeProducer()
                                                        val factory = MicroAssessmentViewModelFactory(this, 3)
                                                        val extras = extrasProducer()
                                                        val provider = ViewModelProviderHelper(store, factory, extras)
                                                        // Null only for local or anonymous classes;
                                                        // ResetViewModel is a named class, so the throw is
                                                        // not reached.
                                                        val modelName = modelClass.qualifiedName
                                                            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                                                        // Key example:
                                                        // "androidx.lifecycle.ViewModelProvider.DefaultKey:co.zenrivel.zenrivel.home.reset.ResetViewModel",
                                                        // the same for every lookup of this class in the
                                                        // same store.
                                                        model = provider.getViewModel(
                                                            modelClass,
                                                            "androidx.lifecycle.ViewModelProvider.DefaultKey:" + modelName
                                                        )
                                                        return root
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
        // The message carries the resource name of the last id set, which is the view whose lookup
        // returned null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onPause() {
        // Removed before super.onPause and paired with onResume. TextView does not drop duplicate
        // listeners, so without this removal each resume would add the same watcher again and
        // every edit would reach it once per resume.
        binding!!.emailField.removeTextChangedListener(textWatcher)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Added after super.onResume, so text that was restored before resuming does not reach the
        // watcher.
        binding!!.emailField.addTextChangedListener(textWatcher)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupDebugDrawer(view)
        val currentBinding = binding!!
        val clickDispatcher = ClickDispatcher(this, 24)
        currentBinding.submitButton.setOnClickListener(clickDispatcher)
        binding!!.emailField.setOnEditorActionListener(SearchEditorActionListener(this, 1))
        // The one-element array holds only the submit button, so the focus handler goes on that
        // single view.
        arrayOf<View>(binding!!.submitButton)[0].setOnFocusChangeListener(FocusChangeHandler(this, 2))
        // Registered against viewLifecycleOwner, so the callback is removed when this view is
        // destroyed and is not stacked again when the view is rebuilt. While it is registered and
        // enabled, it takes back presses ahead of the activity's default handling.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            onBackPressed = ResetObserver(this, 0)
        )
        val screenState = model.screenState
        val screenStateOwner = viewLifecycleOwner
        val screenStateCallback = ResetObserver(this, 1)
        // Every stream is observed with viewLifecycleOwner rather than the fragment, so observers
        // end with the view and a rebuilt view gets one fresh set. Each uses its own ResetObserver
        // index inside the same FunctionObserverAdapter wrapping.
        screenState.observe(screenStateOwner, FunctionObserverAdapter(screenStateCallback, 25))
        val fieldState = model.fieldState
        val fieldStateOwner = viewLifecycleOwner
        val fieldStateCallback = ResetObserver(this, 2)
        fieldState.observe(fieldStateOwner, FunctionObserverAdapter(fieldStateCallback, 25))
        val displayText = model.displayText
        val displayTextOwner = viewLifecycleOwner
        val displayTextCallback = ResetObserver(this, 3)
        displayText.observe(displayTextOwner, FunctionObserverAdapter(displayTextCallback, 25))
        // The button's progress follows the submission.
        val loading = model.submitting
        val loadingOwner = viewLifecycleOwner
        val loadingCallback = ResetObserver(this, 4)
        loading.observe(loadingOwner, FunctionObserverAdapter(loadingCallback, 25))
        val navigation = model.navigation
        val navigationOwner = viewLifecycleOwner
        val navigationCallback = ResetObserver(this, 5)
        navigation.observe(navigationOwner, FunctionObserverAdapter(navigationCallback, 25))
    }

    override fun createModel(): ResetViewModel {
        // Uses the fragment arguments, or an empty bundle when none were set, so the reads below
        // never get a null bundle.
        val bundle = AppExtensions.getArgumentsOrEmpty(this)
        val serializable: Serializable?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            serializable = BundleArgsExtractor.getResetScreen(bundle)
        } else {
            val storedValue = bundle.getSerializable("RESET_SCREEN")
            // A stored value of any other type counts as absent instead of being cast, so a wrong
            // entry cannot throw here.
            serializable = (if (storedValue !is ResetScreen) null else storedValue) as ResetScreen?
        }
        val screen = serializable as ResetScreen?
        val resolvedScreen = screen ?: ResetScreen.Password
        return ResetViewModel(resolvedScreen)
    }
}
