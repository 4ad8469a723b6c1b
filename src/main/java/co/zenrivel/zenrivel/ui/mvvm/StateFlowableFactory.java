/*
 * Builds the two live streams that PageableViewModel exposes through its lazy fields. Kind 0
 * converts the data source's items observable to a Flowable, passes it with a ValueDispatcher
 * bound to the view model into i_2, and wraps the result in b0_2. Any other kind wraps the data
 * source's state Flowable directly. Each instance is handed to LazyKt.lazy, so invoke runs at most
 * once for each lazy field.
 */
package co.zenrivel.zenrivel.ui.mvvm;

import androidx.lifecycle.b0_2;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;

import kotlin.jvm.functions.Function0;

import app.dispatch4.ValueDispatcher;

public final class StateFlowableFactory implements Function0 {

	@Override
	public final Object invoke() {
		switch (kind) {
			case 0: {
				final PageableViewModel pageableViewModel = this.viewModel;
				// With BackpressureStrategy.ERROR, a downstream that cannot keep up gets a
				// MissingBackpressureException instead of buffered items.
				Flowable status = pageableViewModel.getDataSource().getData().toFlowable(BackpressureStrategy.ERROR);
				ValueDispatcher function = new ValueDispatcher(pageableViewModel, 28);
				io.reactivex.rxjava3.internal.operators.flowable.i_2 flowableMap = new io.reactivex.rxjava3.internal.operators.flowable.i_2(status, function);
				return new b0_2(flowableMap);
			}
			default: {
				final PageableViewModel pageableViewModel = this.viewModel;
				Flowable state = pageableViewModel.getDataSource().getState().toFlowable(BackpressureStrategy.ERROR);
				return new b0_2(state);
			}
		}
	}

	public StateFlowableFactory(PageableViewModel viewModel, int kind) {
		this.kind = kind;
		this.viewModel = viewModel;
	}

	public final PageableViewModel viewModel;

	public final int kind;
}
