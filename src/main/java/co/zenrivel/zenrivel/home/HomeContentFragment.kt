/*
 * Hosts three child fragments in one layout, for today's items, goals and goal actions, each in
 * its own container. onCreateView checks that all three containers exist, wraps the root in a
 * ValueDispatcher binding and fetches the HomeContentViewModel from the owner's view model store.
 * onViewCreated fills the containers, but only on the first creation.
 */
package co.zenrivel.zenrivel.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.work.impl.model.i_2
import app.home.HomeContentViewModel
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.analytics.events.PageName
import co.zenrivel.zenrivel.assessments.micro.MicroAssessmentViewModelFactory
import co.zenrivel.zenrivel.home.goalactions.GoalActionsFragment
import co.zenrivel.zenrivel.home.goals.GoalsFragment
import co.zenrivel.zenrivel.home.todayItems.TodayItemsFragment
import co.zenrivel.zenrivel.settings.subscription.kmp.SubscriptionViewModelSupplier
import co.zenrivel.zenrivel.ui.mvvm.LoadingFragment
import com.google.android.gms.internal.mlkit_vision_common.J2_2
import app.dispatch4.ValueDispatcher
import kotlin.LazyThreadSafetyMode

class HomeContentFragment : LoadingFragment<ValueDispatcher, HomeContentViewModel>() {
    override fun createModel(): HomeContentViewModel = HomeContentViewModel()

    override val pageName: PageName? get() = PageName.HOME

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.home_content, container, false)
        // Id of the first required view that is missing from the layout
        var missingId = R.id.main_home_container_quickFired
        // Each container id is stored in missingId before its lookup, so the first null ends the
        // block and the exception below names that id; the containers themselves are not kept in
        // the binding.
        run {
            if ((J2_2.a(R.id.main_home_container_quickFired, view) as FragmentContainerView?) == null) return@run
            missingId = R.id.main_home_container_mainContent
            if ((J2_2.a(R.id.main_home_container_mainContent, view) as FragmentContainerView?) == null) return@run
            missingId = R.id.main_home_container_quickTasks
            if ((J2_2.a(R.id.main_home_container_quickTasks, view) as FragmentContainerView?) == null) return@run
            val root = view as ConstraintLayout
            binding = ValueDispatcher(root, 10)

            // Resolves the view model from the owner's store with the fragment's factory
            val owner = lazy(LazyThreadSafetyMode.NONE, SubscriptionViewModelSupplier(null, this, 1))
            val modelClass = HomeContentViewModel::class
            val store = (owner.value as ViewModelStoreOwner).viewModelStore
            val factory = MicroAssessmentViewModelFactory(this, 3)
            // Owners without a default factory give CreationExtras.Empty.
            val extras = (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
            val provider = i_2(store, factory, extras)
            // Local and anonymous classes have no qualified name, so they cannot form the key and
            // fail here with IllegalArgumentException.
            val qualifiedName = modelClass.qualifiedName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            model = provider.H(
                modelClass,
                "androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName"
            ) as HomeContentViewModel
            return root
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val fragmentManager = childFragmentManager
        // After recreation the child fragment manager restores the children itself, so adding them
        // again would stack duplicates in each container.
        if (savedInstanceState != null) return
        val transaction = fragmentManager.beginTransaction()
        transaction.add(R.id.main_home_container_quickTasks, TodayItemsFragment(), null)
        transaction.add(R.id.main_home_container_mainContent, GoalsFragment(), null)
        val goalActions = GoalActionsFragment()
        val goalArguments = Bundle()
        goalArguments.putBoolean("IS_IN_FULL_SCREEN", false)
        // Arguments are set before the fragment is added, so they are present when it is created.
        goalActions.arguments = goalArguments
        transaction.add(R.id.main_home_container_quickFired, goalActions, null)
        // commit schedules the three additions as one transaction that runs later on the main
        // thread, not at once.
        transaction.commit()
    }
}
