/*
 * Hosts the home coaching section. It inflates the layout, builds a HomeCoachingViewModel, and
 * routes the model's three live data streams and the explore card click into HomeCoachingHandler,
 * with one instance per action code. The handlers read binding through a non-null assertion, so
 * binding must be set in onCreateView before any observer fires.
 */
package co.zenrivel.zenrivel.home.coaching

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import co.zenrivel.zenrivel.ui.mvvm.LoadingFragment
import databinding.HomeCoachingBinding
import views.clickIt

class HomeCoachingFragment : LoadingFragment<HomeCoachingBinding, HomeCoachingViewModel>() {

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    // Binding is assigned before the view model is initialized and before the root is returned.
    binding = HomeCoachingBinding.inflate(inflater, container, false)
    initializeViewModel<HomeCoachingViewModel>()
    return binding!!.root
  }

  override fun createModel(): HomeCoachingViewModel = HomeCoachingViewModel()

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Observers are tied to viewLifecycleOwner, so they stop once the view, and with it the
    // binding, is destroyed.
    model.coachingState.observe(viewLifecycleOwner, Observer(HomeCoachingHandler(this, 0)))
    model.coachingError.observe(viewLifecycleOwner, Observer(HomeCoachingHandler(this, 1)))
    model.coachingEvents.observe(viewLifecycleOwner, Observer(HomeCoachingHandler(this, 2)))
    binding!!.exploreCard.clickIt(false, HomeCoachingHandler(this, 3))
  }

}
