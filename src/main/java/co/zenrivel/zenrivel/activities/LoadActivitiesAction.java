/*
 * Packs two paging operations for a BasePageableViewModel into one no-argument function chosen by
 * type. Type 0 builds a pipeline from the view model's load single, mapped through a
 * MultiTypeHandler and combined with the view model's subscribe and observe schedulers, then
 * subscribes to it. Any other type asks the view model's data source to reload. Both return Unit.
 */
package co.zenrivel.zenrivel.activities;

import io.reactivex.rxjava3.disposables.Disposable;

import co.zenrivel.zenrivel.utils.data.PageableDataSource;
import kotlin.jvm.functions.Function0;

public final class LoadActivitiesAction implements Function0 {
    // 0 subscribes to the load pipeline; any other value reloads the data source
    public final int type;
    public final BasePageableViewModel viewModel;

    public LoadActivitiesAction(BasePageableViewModel viewModel, int type) {
        this.type = type;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (type) {
            case 0:
                {
                    BasePageableViewModel viewModel = this.viewModel;
                    io.reactivex.rxjava3.internal.operators.single.d_2 loadSingle = viewModel.getLoadSingle();
                    app.dispatch2.MultiTypeHandler mapper = new app.dispatch2.MultiTypeHandler(viewModel, 17);
                    io.reactivex.rxjava3.core.o_2 observable =
                            new io.reactivex.rxjava3.internal.operators.mixed.a_2(1, loadSingle, mapper)
                                    .l(viewModel.getSubscribeScheduler()).i(viewModel.getObserveScheduler());
                    // Results go to ActivityPageableHandler. Failures are logged through the view
                    // model's error logger.
                    ActivityPageableHandler resultAction = new ActivityPageableHandler(viewModel, 1);
                    Disposable observer = observable.j(new app.cache.AssessmentAdapter(resultAction, 29),
                            new ErrorLogConsumer(viewModel.getErrorLogger(), 0));
                    // Keeping the returned Disposable in the view model's disposables lets this
                    // subscription be cancelled together with the view model's others.
                    viewModel.disposables.add(observer);
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    PageableDataSource dataStore = this.viewModel.getDataStore();
                    // Before a data source exists there is nothing to reload, so the call does
                    // nothing and still returns Unit.
                    if (dataStore != null) {
                        dataStore.reload();
                    }
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
