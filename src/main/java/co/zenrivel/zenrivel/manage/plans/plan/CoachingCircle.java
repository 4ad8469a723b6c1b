/*
 * Plan item pairing a group coaching series id with a registered flag; two instances are equal
 * only when both fields match.
 */
package co.zenrivel.zenrivel.manage.plans.plan;

import text.StringFormatter;

public final class CoachingCircle implements PlanItem
{
    public final int groupCoachingSeriesId;
    public final boolean registered;

    public CoachingCircle(int groupCoachingSeriesId, boolean registered) {
        this.groupCoachingSeriesId = groupCoachingSeriesId;
        this.registered = registered;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof CoachingCircle) && this.groupCoachingSeriesId == ((CoachingCircle) obj).groupCoachingSeriesId && this.registered == ((CoachingCircle) obj).registered;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times Integer.hashCode(id) plus Boolean.hashCode(registered), which is
        // 1231 for true and 1237 for false. So id 2 with registered true yields 62 + 1231 = 1293.
        return Boolean.hashCode(this.registered) + (Integer.hashCode(this.groupCoachingSeriesId) * 31);
    }

    @Override
    public final String toString() {
        return StringFormatter.appendBooleanAndSuffix(new StringBuilder("CoachingCircle(groupCoachingSeriesId=").append(this.groupCoachingSeriesId).append(", registered="), this.registered, ")");
    }
}
