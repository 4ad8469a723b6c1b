package co.zenrivel.zenrivel.utils.data;

/**
 * Paging contract: reload, retry, and streams for data, loading and state.
 */
public interface PageableDataSource
{
    void reload();

    io.reactivex.rxjava3.core.a_2 observeLoading();

    void retry();

    io.reactivex.rxjava3.core.o_2 getData();

    io.reactivex.rxjava3.internal.operators.observable.l_2 getState();
}
