/*
 * Shows a multi-question assessment in a pager. Its view model is fetched from a store scoped to a
 * navigation graph, so fragments in that graph share one instance. Each of the model's LiveData
 * streams is sent to a FragmentUpdateAction chosen by an index. Pages change through the next and
 * previous buttons rather than swipes, and back presses go to BackPressHandler. onCreateView must
 * assign binding and model, because onViewCreated reads both.
 */
package co.zenrivel.zenrivel.assessments.multiple

import co.zenrivel.zenrivel.ui.mvvm.MvvmFragmentExtrasProvider
import co.zenrivel.zenrivel.ui.mvvm.MvvmFragmentStoreProvider
import app.activity.BackPressHandler
import adapters.FunctionObserver
import app.assessment.models.AssessmentQuestionViewModel
import app.assessment.models.ClickListener
import app.assessment.models.FragmentUpdateAction
import app.assessment.models.QuestionPagerAdapter
import app.ui.binding.MpNativeAssessmentBinding
import androidx.lifecycle.viewmodel.CreationExtras

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelStore

import co.zenrivel.zenrivel.assessments.micro.MicroAssessmentViewModelFactory
import co.zenrivel.zenrivel.ui.mvvm.FragmentServiceAction
import co.zenrivel.zenrivel.ui.mvvm.LoadingFragment
import co.zenrivel.zenrivel.utils.ViewFader
import co.zenrivel.zenrivel.utils.baseActivity
import co.zenrivel.zenrivel.utils.getArgumentsOrEmpty
import co.zenrivel.zenrivel.views.widgets.toolbar.BuToolbar

class MpNativeAssessmentFragment : LoadingFragment<MpNativeAssessmentBinding, AssessmentQuestionViewModel>() {

    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: QuestionPagerAdapter

    /**
     * Passed to FragmentServiceAction as the graph whose store holds the shared view model.
     */
    private val navGraphId = 2131363286

    /**
     * Fades the contents and the pager in, and fades the progress indicator out.
     */
    override fun onLoadingFinished() {
        ViewFader.setVisibilityWithFade(View.VISIBLE, binding.contents)
        ViewFader.setVisibilityWithFade(View.VISIBLE, binding.pager)
        ViewFader.setVisibilityWithFade(View.GONE, binding.progress)
    }

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registering with this fragment as lifecycle owner removes the callback when the fragment
        // is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, BackPressHandler(this, 3))
    }

    /**
     * Throws NullPointerException if the arguments have no ASSESSMENT_NAME_KEY string.
     */
    override fun createModel(): AssessmentQuestionViewModel {
        return AssessmentQuestionViewModel(
            getArgumentsOrEmpty().getString("ASSESSMENT_NAME_KEY")!!
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = MpNativeAssessmentBinding.inflate(inflater, container, false)
            .run {
                // binding is stored before anything reads it, and root becomes the view this
                // method returns.
                this@MpNativeAssessmentFragment.binding = this
                root
            }

        // View model shared within the navigation graph
        @Suppress("UNCHECKED_CAST")
        val owner = lazy(FragmentServiceAction(this, navGraphId)) as Lazy<Any>
        val storeProducer = MvvmFragmentStoreProvider(owner)
        val modelClass = AssessmentQuestionViewModel::class
        val extrasProducer = MvvmFragmentExtrasProvider(null, owner)
        // Store and extras both come from the same lazy owner, so the model lives in the
        // navigation graph's store, not the fragment's.
        val store = storeProducer.invoke() as ViewModelStore
        val factory = MicroAssessmentViewModelFactory(this, 3)
        val extras = extrasProducer.invoke() as CreationExtras
        val provider = androidx.work.impl.model.i_2(store, factory, extras)
        // qualifiedName is null for local and anonymous classes, which cannot be keyed.
        val className = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // The key uses the same "DefaultKey:" plus class name form as ViewModelProvider's default
        // key, so every lookup of this class in that store returns the same instance.
        model = provider.H(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:$className")

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupDebugDrawer(view)
        // A new adapter is created each time the view is created, because the old view's pager is
        // gone.
        adapter = QuestionPagerAdapter(this)
        binding.pager.adapter = adapter
        // With user input off, swiping does nothing and pages change only from code.
        binding.pager.isUserInputEnabled = false

        // Setup toolbar
        binding.toolbarLayout.toolbar.configureDefaults(
            baseActivity,
            true,
            true,
            onNavigationClick = { requireActivity().onBackPressedDispatcher.onBackPressed() }
        )


        // Observe state
        model.let { vm ->
            vm.isSubmitting.observe(viewLifecycleOwner, FunctionObserver(FragmentUpdateAction(this, 0), 7))
            // Each stream gets its own FragmentUpdateAction index, from 0 for isSubmitting to 6
            // for navigationEvents. All are tied to viewLifecycleOwner, so they stop when the view
            // is destroyed.
            vm.isLoading.observe(viewLifecycleOwner, FunctionObserver(FragmentUpdateAction(this, 1), 7))
            vm.questions.observe(viewLifecycleOwner, FunctionObserver(FragmentUpdateAction(this, 2), 7))
            vm.currentIndex.observe(viewLifecycleOwner, FunctionObserver(FragmentUpdateAction(this, 3), 7))
            vm.hasPrevious.observe(viewLifecycleOwner, FunctionObserver(FragmentUpdateAction(this, 4), 7))
            vm.canSubmit.observe(viewLifecycleOwner, FunctionObserver(FragmentUpdateAction(this, 5), 7))
            vm.navigationEvents.observe(viewLifecycleOwner, FunctionObserver(FragmentUpdateAction(this, 6), 7))
        }

        // Setup click listeners
        binding.nextButton.setOnClickListener(ClickListener(this, 0))
        // ClickListener index 0 serves the next button and index 1 the previous button.
        binding.previousButton.setOnClickListener(ClickListener(this, 1))
    }
}
