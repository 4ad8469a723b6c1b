/*
 * Packs two activity database operations into one no-argument function chosen by type: an
 * observable query over the activity table, or a one-off blocking database action. Both reach the
 * database through the view model's ActivityDao.
 */
package co.zenrivel.zenrivel.activities;

import co.zenrivel.zenrivel.ixvetor.model.SwitchCallback;
import co.zenrivel.zenrivel.repositories.PersistenceActionInvoker;
import co.zenrivel.zenrivel.repositories.persistence.ActivityDao;
import kotlin.jvm.functions.Function0;

public final class FetchActivitiesAction implements Function0 {
    // 0 returns a flow over the activity table; any other value runs a blocking database action
    public final int type;
    public final ActivityRepository viewModel;

    public FetchActivitiesAction(ActivityRepository viewModel, int type) {
        this.type = type;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (type) {
            case 0:
                {
                    ActivityDao activityDao = this.viewModel.activityDao;
                    // Naming the table lets Room re-run the query whenever activityentity is
                    // written, so the flow emits fresh results after each change.
                    String[] tables = {"activityentity"};
                    SwitchCallback callback = new SwitchCallback(activityDao, 13);
                    // The false argument means the query does not run inside a transaction.
                    return androidx.room.coroutines.FlowUtil.createFlow(activityDao.database, false, tables, callback);
                }
            default:
                {
                    ActivityDao activityDao = this.viewModel.activityDao;
                    PersistenceActionInvoker action = new PersistenceActionInvoker(10);
                    // Runs on the calling thread on a writable connection inside a transaction,
                    // returning only after the action finishes.
                    androidx.room.util.DBUtil.performBlocking(activityDao.database, false, true, action);
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
