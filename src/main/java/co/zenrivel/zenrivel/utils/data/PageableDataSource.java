package co.zenrivel.zenrivel.utils.data;

/**
 * Paging contract: reload from the first page, retry after an error, load the next page, and
 * streams for data and state.
 */
public interface PageableDataSource
{
    io.reactivex.rxjava3.core.Completable reload();

    void retry();

    void loadMore();

    io.reactivex.rxjava3.core.o_2 getData();

    io.reactivex.rxjava3.internal.operators.observable.l_2 getState();
}
