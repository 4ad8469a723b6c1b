package co.zenrivel.zenrivel.activities

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.sqlite.db.framework.c_2
import co.zenrivel.zenrivel.response.ErrorHandler
import co.zenrivel.zenrivel.ui.mvvm.BooleanViewModel
import co.zenrivel.zenrivel.utils.ErrorLogger
import co.zenrivel.zenrivel.utils.data.PageableDataStatus
import co.zenrivel.zenrivel.utils.data.PageableMarker
import co.zenrivel.zenrivel.utils.data.RoomPageableFlow
import kotlinx.coroutines.launch
import app.lifecycle.SingleLiveEvent
import app.settings.TaggedHolder

abstract class BaseActivitiesMvvmFlowViewModel(val database: c_2, val responseStore: ErrorHandler) : BooleanViewModel() {

  var dataSource: PageableMarker? = null
  val responseCache = ErrorLogger()
  val pagingState = MutableLiveData<PageableDataStatus>()
  val isLoading = MutableLiveData(true)
  val errorState = MutableLiveData<Boolean>()
  val refreshEvent = SingleLiveEvent<ActivitiesAction>()

  /**
   * collect suspends for as long as viewModelScope lives and stops when the view model is cleared.
   */
  val initializationTask = TaggedHolder {
    viewModelScope.launch {
      // Assigned before collecting. Until then the refresh and load calls below are no-ops through
      // ?.
      dataSource = database.c

      (dataSource as RoomPageableFlow).state.collect { handlePagingData(it) }
    }
  }

  fun refreshAll() {
    viewModelScope.launch { dataSource?.refreshAll() }
  }

  fun loadMoreData() {
    viewModelScope.launch { dataSource?.loadMoreIfSuccess() }
  }

  fun retryLoadingError() {
    viewModelScope.launch { dataSource?.refresh() }
  }

  fun loadPage(pageableStatus: PageableDataStatus) {
    // The class name is used as the tag, and the retry lambda triggers a refresh of dataSource.
    responseStore.handleError(this, this::class.java.simpleName, pageableStatus.error) {
      retryLoadingError()
    }
    isLoading.value = false
    errorState.value = false
    loading.value = true
  }
}
