package co.zenrivel.zenrivel.ixvetor;

import functions.Invokable;

import kotlin.Unit;

/**
 * Both branches call L_2.a(fragment).c(), so caseIndex never changes behaviour. The fragment is
 * read when invoked.
 */
public final class IxveTorRefreshAction implements Invokable {

    public final int caseIndex;

    public final IxveTorFragment fragment;

    public IxveTorRefreshAction(IxveTorFragment ixveTorFragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = ixveTorFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                IxveTorFragment fragment = this.fragment;

                com.google.android.gms.internal.mlkit_vision_face_bundled.L_2.a(fragment).c();
                return Unit.INSTANCE;
            default:
                IxveTorFragment fragment2 = this.fragment;

                com.google.android.gms.internal.mlkit_vision_face_bundled.L_2.a(fragment2).c();
                return Unit.INSTANCE;
        }
    }
}
