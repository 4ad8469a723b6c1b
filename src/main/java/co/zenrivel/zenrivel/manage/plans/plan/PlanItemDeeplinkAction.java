/*
 * Event payload carrying a plan id and a plan item id, with value equality, so two actions naming
 * the same pair compare equal and hash alike. It also prints both ids in toString.
 */
package co.zenrivel.zenrivel.manage.plans.plan;

import app.models.EventPayload;

public final class PlanItemDeeplinkAction implements EventPayload {
    public final long planId;
    public final long planItemId;

    public PlanItemDeeplinkAction(long planId, long planItemId) {
        this.planId = planId;
        this.planItemId = planItemId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The instanceof test also rejects null, so equals(null) returns false without any cast.
        if (!(obj instanceof PlanItemDeeplinkAction)) {
            return false;
        }
        PlanItemDeeplinkAction planItemDeeplinkAction = (PlanItemDeeplinkAction) obj;
        return planId == planItemDeeplinkAction.planId && planItemId == planItemDeeplinkAction.planItemId;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 * hash(planId) + hash(planItemId). For example, planId 2 and planItemId 5
        // give 31*2 + 5 = 67, because Long.hashCode of a small non-negative long is the value
        // itself.
        int iHashCode = Long.hashCode(planId);
        long itemId = planItemId;
        return Long.hashCode(itemId) + (iHashCode * 31);
    }

    @Override
    public final java.lang.String toString() {
        StringBuilder sb = new StringBuilder("PlanItemDeeplinkAction(planId=");
        sb.append(planId);
        sb.append(", planItemId=");
        return text.StringFormatter.build(planItemId, ")", sb);
    }
}
