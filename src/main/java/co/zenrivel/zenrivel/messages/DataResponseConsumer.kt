package co.zenrivel.zenrivel.messages

import androidx.lifecycle.viewModelScope
import co.zenrivel.zenrivel.response.ErrorHandler
import co.zenrivel.zenrivel.response.ErrorResponse2
import co.zenrivel.zenrivel.response.ResponseWrapper
import co.zenrivel.zenrivel.utils.handleError
import co.zenrivel.zenrivel.utils.launchWithErrorLogging
import io.reactivex.rxjava3.functions.Consumer

internal class DataResponseConsumer(
    private val handler: ErrorHandler,
    private val self: MessagesViewModel,
    private val vm: MessagesViewModel
) : Consumer<Any> {
    /** Set by the first successful response, so only it starts the three loads. */
    private var started = false

    override fun accept(obj: Any) {
        // Any other type throws ClassCastException here.
        val response = obj as ResponseWrapper<*>
        // Errors are reported with their throwable and otherwise ignored; the screen state stays
        // as it was.
        if (response is ErrorResponse2) {
            handleError(handler, self, "LoadingDataInMessages", null, null, response.throwable ?: RuntimeException("Messages data failed"), {})
            return
        }
        // A success without screen data is reported like an error.
        val data = response.payload as MessagesScreenData?
        if (data == null) {
            handleError(handler, self, "LoadingDataInMessages", null, null, NullPointerException("No messages data"), {})
            return
        }
        // A closed conversation never shows the loading indicator.
        vm.isLoading.value = !data.closed
        vm.showError.value = false
        vm.coachAvatarState.value = data.groupMessaging
        vm.toolbarData.value = ToolbarData(data.title, data.subtitle)
        vm.currentData = data

        // Guard to not invoke the block twice; later emissions only refresh the state above.
        if (!started) {
            started = true
            vm.messagesPageableData = vm.repository.getConversationPageable(data.conversationUrl)
            vm.viewModelScope.launchWithErrorLogging("MessagesDataLoad", vm.logger, {}) { vm.loadMessages(data) }
            vm.viewModelScope.launchWithErrorLogging("OrganizationDataLoad", vm.logger, {}) { vm.loadOrganization() }
            vm.viewModelScope.launchWithErrorLogging("MessagesStateLoad", vm.logger, {}) { vm.loadMessagesState() }
        }
    }
}
