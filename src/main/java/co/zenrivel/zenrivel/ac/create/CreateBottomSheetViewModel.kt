/*
 * Loads conversations once, as soon as the model is built, on viewModelScope, so the work is
 * cancelled when the model is cleared. Results are sorted by coach name, mapped to
 * MessageCoachItem rows and posted to conversations. A failure goes to the shared error handler
 * and posts DownloadHandler on events.
 */
package co.zenrivel.zenrivel.ac.create

import androidx.lifecycle.MutableLiveData
import app.lambda.DispatchLambda
import androidx.lifecycle.viewModelScope
import co.zenrivel.zenrivel.ixvetor.IxveTorRepository
import co.zenrivel.zenrivel.ui.mvvm.BooleanViewModel
import co.zenrivel.zenrivel.utils.ServiceLocator
import co.zenrivel.zenrivel.response.ErrorHandler
import co.zenrivel.zenrivel.response.ResponseDefaults
import coroutines.AppCoroutines
import kotlinx.coroutines.launch
import app.lifecycle.SingleLiveEvent

class CreateBottomSheetViewModel : BooleanViewModel() {
    val repository: IxveTorRepository = ServiceLocator.getService().ixveTorRepository
    val errorHandler: ErrorHandler = ResponseDefaults.defaults
    val conversations: MutableLiveData<List<MessageCoachItem>> = MutableLiveData()
    val events = SingleLiveEvent<DownloadHandler>()
    val actionEvent = SingleLiveEvent<CreateAction>()

    init {
        viewModelScope.launch(AppCoroutines.dispatcher()) {
            try {
                // Unlike setValue, postValue may be called from any thread, so it works on
                // whatever thread the AppCoroutines dispatcher uses. A conversation with id 42
                // becomes the row id "Conversation:42".
                conversations.postValue(
                    repository.getConversations().sortedBy {
                        it.coach.name
                    }.map { conversation ->
                        // A tap asks for a message to this conversation.
                        MessageCoachItem("Conversation:${conversation.id}",conversation.coach.name, conversation.coach.avatar,
                            { DispatchLambda(17, this@CreateBottomSheetViewModel, conversation)() })
                    }
                )
                // The loading flag is cleared only after the list is posted.
                loading.postValue(false)
            }catch (e: Exception){
                errorHandler.handleError(this@CreateBottomSheetViewModel,"CreateBottomSheet",e)
                events.postValue(DownloadHandler)
            }
        }
    }
}
