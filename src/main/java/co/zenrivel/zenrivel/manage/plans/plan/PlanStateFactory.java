/*
 * Six-argument callback that casts its inputs to profile, FTUX, plan, coach assignment, user and
 * list, in that order, and packs them into a FirstData. Callers must pass arguments in exactly
 * this order, or a cast throws ClassCastException.
 */
package co.zenrivel.zenrivel.manage.plans.plan;

import co.zenrivel.zenrivel.models.CoachAssignment;
import co.zenrivel.zenrivel.models.ManageFtux;
import co.zenrivel.zenrivel.models.ManagePlan;
import co.zenrivel.zenrivel.models.ManageProfile;
import co.zenrivel.zenrivel.models.User;

import java.util.List;

public final class PlanStateFactory implements ua.r_2
{
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6) {
        ManageProfile manageProfile = (ManageProfile) obj;
        ManageFtux manageFtux = (ManageFtux) obj2;
        ManagePlan managePlan = (ManagePlan) obj3;
        CoachAssignment coachAssignment = (CoachAssignment) obj4;
        User user = (User) obj5;
        List list = (List) obj6;
        // FirstData takes the user first, then profile, coach assignment, FTUX, plan and list, so
        // its constructor order differs from the argument order above.
        final FirstData data = new FirstData(user, manageProfile, coachAssignment, manageFtux, managePlan, list);
        return data;
    }
}
