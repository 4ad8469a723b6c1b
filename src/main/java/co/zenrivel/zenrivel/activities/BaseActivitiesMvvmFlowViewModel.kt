/*
 * Holds paged activity state for the flow-based fragments. loadInitialData takes the database's c
 * object as the page source and collects its state flow, and handlePagingData maps each status
 * onto isLoading and errorState. refreshAll, loadMoreData and retryLoadingError each launch a call
 * on that source in viewModelScope. They do nothing while dataSource is still null.
 * initializationTask wraps the first load so the fragment's onResume can start it.
 */
package co.zenrivel.zenrivel.activities

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.sqlite.db.framework.c_2
import co.zenrivel.zenrivel.models.Activity
import co.zenrivel.zenrivel.response.ErrorHandler
import co.zenrivel.zenrivel.ui.mvvm.BooleanViewModel
import co.zenrivel.zenrivel.utils.ErrorLogger
import co.zenrivel.zenrivel.utils.data.PageableDataState
import co.zenrivel.zenrivel.utils.data.PageableDataStatus
import co.zenrivel.zenrivel.utils.data.PageableMarker
import co.zenrivel.zenrivel.utils.data.RoomPageableFlow
import kotlinx.coroutines.launch
import app.lifecycle.SingleLiveEvent
import app.settings.TaggedHolder

abstract class BaseActivitiesMvvmFlowViewModel(val database: c_2, val responseStore: ErrorHandler) : BooleanViewModel() {

  var dataSource: PageableMarker? = null
  val responseCache = ErrorLogger()
  /** The loaded activities, as the list shows them. */
  val pagingState = MutableLiveData<List<Activity>>()
  val isLoading = MutableLiveData(true)
  val errorState = MutableLiveData<Boolean>()
  val refreshEvent = SingleLiveEvent<ActivitiesAction>()

  val initializationTask = TaggedHolder {
    viewModelScope.launch { loadInitialData() }
  }

  suspend fun loadInitialData() {
    // The source is stored before collecting so the refresh and retry methods can reach it.
    // collect suspends for as long as the flow keeps emitting, which keeps this coroutine running
    // inside viewModelScope.
    dataSource = database.c as PageableMarker?

    (dataSource as RoomPageableFlow<*>).state.collect { handlePagingData(it) }
  }

  fun refreshAll() {
    viewModelScope.launch { (dataSource as RoomPageableFlow<*>?)?.refreshAll() }
  }

  fun loadMoreData() {
    viewModelScope.launch { (dataSource as RoomPageableFlow<*>?)?.retry() }
  }

  fun retryLoadingError() {
    viewModelScope.launch { (dataSource as RoomPageableFlow<*>?)?.reload() }
  }

  /** Shows the spinner while the first page loads, the footer while more load; errors go to [loadPage]. */
  fun handlePagingData(status: PageableDataStatus) {
    when (status.state) {
      PageableDataState.LOADING_INITIAL -> isLoading.value = true
      PageableDataState.LOADING_MORE -> errorState.value = true
      PageableDataState.SUCCESS -> {
        isLoading.value = false
        errorState.value = false
      }
      PageableDataState.LOADING_INITIAL_ERROR, PageableDataState.LOADING_MORE_ERROR -> loadPage(status)
    }
  }

  fun loadPage(pageableStatus: PageableDataStatus) {
    // The error handler receives a retry lambda, so a retry it triggers reloads through
    // retryLoadingError. After the handler is called, isLoading, errorState and loading are all
    // set to false.
    responseStore.handleError(this, this::class.java.simpleName, pageableStatus.error) {
      retryLoadingError()
    }
    isLoading.value = false
    errorState.value = false
    loading.value = false
  }
}
