/*
 * Zero-argument supplier that, on each call, builds a fresh Room coroutine Flow over the database
 * of the repository's growth focus area DAO. The flow runs a PersistenceActionInvoker query and
 * runs it again whenever its one watched table changes. The kind chosen at construction decides
 * both the table and the invoker variant.
 */
package co.zenrivel.zenrivel.repositories;

import co.zenrivel.zenrivel.repositories.persistence.GrowthFocusAreaDao;

import app.functions2.Function0;

public final class GrowthFocusAreaQuery implements Function0 {
   // Selects which table the query observes
   public final int kind;
   public final GrowthRepository repository;

   public GrowthFocusAreaQuery(GrowthRepository growthRepository, int i) {
      this.kind = i;
      this.repository = growthRepository;
   }

   @Override
   public final Object invoke() {
      // Kind 0 watches GrowthFocusAreaEntity; every other kind watches GrowthFocusAreaSelection.
      switch (kind) {
          case 0 :
              {
                  GrowthFocusAreaDao growthFocusAreaDao = this.repository.getGrowthFocusAreaDao();
                  String[] strArr = {"GrowthFocusAreaEntity"};
                  PersistenceActionInvoker persistenceActionInvoker = new PersistenceActionInvoker(23);
                  // Passing false means each re-run of the query is not wrapped in a transaction.
                  return androidx.room.coroutines.FlowUtil.createFlow(growthFocusAreaDao.database, false, strArr, persistenceActionInvoker);
              }
          default:
              {
                  GrowthFocusAreaDao growthFocusAreaDao = this.repository.getGrowthFocusAreaDao();
                  String[] strArr = {"GrowthFocusAreaSelection"};
                  PersistenceActionInvoker invoker = new PersistenceActionInvoker(25);
                  return androidx.room.coroutines.FlowUtil.createFlow(growthFocusAreaDao.database, false, strArr, invoker);
              }
      }
   }
}
