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
        // Kind 0 emits a new ChatOpenEvent; every other kind sets showing to false.
        switch (kind) {
            case 0:
                this.viewModel.event.setValue(new ChatOpenEvent());
                return kotlin.w.a;
            default:
                this.viewModel.showing.setValue(false);
                return kotlin.w.a;
        }
    }
}
