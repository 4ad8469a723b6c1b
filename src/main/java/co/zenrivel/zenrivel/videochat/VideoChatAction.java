/*
 * Wraps one of two view-model updates as an Invokable; the kind chosen at construction picks the
 * update, and each call returns kotlin.Unit.
 */
package co.zenrivel.zenrivel.videochat;

import functions.Invokable;

public final class VideoChatAction implements Invokable
{
    public final int kind;

    public final VideoChatViewModel2 viewModel;

    public VideoChatAction(VideoChatViewModel2 viewModel, int kind)
    {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke()
    {
        // Kind 0 emits a new ChatOpenEvent; every other kind hides the permission prompt.
        switch (kind) {
            case 0:
                this.viewModel.getEvents().setValue(new ChatOpenEvent());
                return kotlin.Unit.INSTANCE;
            default:
                // Any non-zero kind lands here; for example, both 1 and 5 set the prompt flag to
                // false.
                this.viewModel.getShowPermissionPrompt().setValue(false);
                return kotlin.Unit.INSTANCE;
        }
    }
}
