/*
 * Adapts an RxPageableController to the PageableDataSource contract. reload, retry and loadMore go
 * straight to the controller, and getState returns its pagingState stream. getData wraps the
 * controller's pagedData stream before returning it.
 */
package co.zenrivel.zenrivel.utils.data;

import android.support.v4.media.session.x_2;

import co.zenrivel.zenrivel.repositories.persistence.ActionDispatcher;

public final class PageableDataImpl implements PageableDataSource
{
    public final ActionDispatcher repository;
    public final RxPageableController viewModel;

    public PageableDataImpl(ActionDispatcher repository, RxPageableController viewModel)
    {
        this.repository = repository;
        this.viewModel = viewModel;
    }

    @Override
    public io.reactivex.rxjava3.core.Completable reload()
    {
        // Returns the controller's own Completable unchanged; nothing extra is chained onto it
        // here.
        return this.viewModel.reload();
    }

    @Override
    public void retry()
    {
        this.viewModel.retry();
    }

    @Override
    public void loadMore()
    {
        this.viewModel.loadMore();
    }

    @Override
    public io.reactivex.rxjava3.core.o_2 getData()
    {
        // wraps the controller's paged data stream with a mapping step bound to this source
        x_2 mapper = new x_2(this, 26);
        return new io.reactivex.rxjava3.internal.operators.observable.p(this.viewModel.pagedData, mapper, 4);
    }

    @Override
    public io.reactivex.rxjava3.internal.operators.observable.l_2 getState()
    {
        // Returns the controller's pagingState field itself, so every caller gets that same stream
        // instance.
        return this.viewModel.pagingState;
    }
}
