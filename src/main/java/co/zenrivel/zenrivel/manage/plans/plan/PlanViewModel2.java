/*
 * View model holding a SectionCompletedData and a ManageRepository that is fetched from
 * ServiceLocator2 at construction. markedSeen starts false, as Java's default value for a boolean.
 */
package co.zenrivel.zenrivel.manage.plans.plan;

import co.zenrivel.zenrivel.repositories.ManageRepository;
import co.zenrivel.zenrivel.ui.mvvm.BooleanViewModel;
import co.zenrivel.zenrivel.utils.ServiceLocator2;

public final class PlanViewModel2 extends BooleanViewModel
{
    public final ManageRepository repository;
    public boolean markedSeen;
    public final SectionCompletedData data;

    public PlanViewModel2(SectionCompletedData sectionCompletedData) {
        super();
        this.data = sectionCompletedData;
        this.repository = ServiceLocator2.getService().getManageRepository();
    }
}
