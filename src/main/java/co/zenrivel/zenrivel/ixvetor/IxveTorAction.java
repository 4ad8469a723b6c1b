package co.zenrivel.zenrivel.ixvetor;

import co.zenrivel.zenrivel.ui.mvvm.MvvmFragment;
import co.zenrivel.zenrivel.utils.AppExtensions;

import com.google.android.gms.internal.mlkit_vision_face_bundled.MainNavGraph;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Callback chosen by kind: 0 returns MainNavGraph.viewModel applied to the fragment's activity; every other
 * kind stores the first-time flag and returns Unit.
 */
public final class IxveTorAction implements Function0 {
    public final int kind;
    public final IxveTorFragmentV2 fragment;

    @Override
    public final Object invoke() {
        MvvmFragment fragment = this.fragment;
        switch (this.kind) {
            case 0: {
                return MainNavGraph.viewModel(AppExtensions.getBaseActivity(fragment));
            }
            default: {
                // Marks the async coaching first-time experience as seen
                IxveTorViewModelV2 viewModel = (IxveTorViewModelV2) fragment.getModel();
                viewModel.markFtuxSeen();
                return Unit.INSTANCE;
            }
        }
    }

    public IxveTorAction(IxveTorFragmentV2 ixveTorFragmentV2, int kind) {
        this.kind = kind;
        fragment = ixveTorFragmentV2;
    }
}
