/*
 * Builds the ordered insights list for InsightsForCareViewModel from five inputs. In order, these
 * are the user, a member-insight holder, Who5Insights, the assessment list and a coach holder. The
 * insight and Wb item lists come from the view model's static builders. One assessment entry is
 * appended, and a prefix is added when a WPA header is present.
 */
package co.zenrivel.zenrivel.insights;

import co.zenrivel.zenrivel.models.Coach;
import co.zenrivel.zenrivel.models.MemberInsight;
import co.zenrivel.zenrivel.models.User;
import co.zenrivel.zenrivel.utils.AppExtensions;
import co.zenrivel.zenrivel.utils.ManageProfileHolder;

import com.google.android.gms.internal.mlkit_vision_common.N2_2;

import j3.Who5Insights;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function5;

public final class InsightsCombiner implements Function5 {
    public final InsightsForCareViewModel owner;


    public InsightsCombiner(InsightsForCareViewModel viewModel) {
        this.owner = viewModel;
    }


    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
        List list;
        User user = (User) obj;
        ManageProfileHolder manageProfileHolder = (ManageProfileHolder) obj2;
        Who5Insights who5Insights = (Who5Insights) obj3;
        List list2 = (List) obj4;
        ManageProfileHolder manageProfileHolder2 = (ManageProfileHolder) obj5;
        boolean isLeadUser = user.isLeadUser();
        InsightsForCareViewModel viewModel = this.owner;
        // Lead users get the Wb items before the insight items, and everyone else gets the insight
        // items first. A null alumniMode counts as false in both branches.
        if (isLeadUser) {
            ArrayList buildInsightItems = InsightsForCareViewModel.buildInsightItems(viewModel, who5Insights, (MemberInsight) manageProfileHolder.value, user);
            Boolean alumniMode = user.getAlumniMode();
            list = kotlin.collections.CollectionsKt.plus((Collection) InsightsForCareViewModel.buildWbItems(viewModel, who5Insights, alumniMode != null ? alumniMode : Boolean.FALSE, (Coach) manageProfileHolder2.value), buildInsightItems);
        } else {
            Boolean alumniMode2 = user.getAlumniMode();
            Collection wbItems = (Collection) InsightsForCareViewModel.buildWbItems(viewModel, who5Insights, alumniMode2 != null ? alumniMode2 : Boolean.FALSE, (Coach) manageProfileHolder2.value);
            list = kotlin.collections.CollectionsKt.plus(InsightsForCareViewModel.buildInsightItems(viewModel, who5Insights, (MemberInsight) manageProfileHolder.value, user), wbItems);
        }
        // An empty assessment list gives AssessmentLoadingItem. Otherwise, showNonLocalizedContent
        // with the feature provider picks AssessmentResources wrapping the list when it returns
        // true, or AssessmentResourcesEmptyItem when it returns false.
        Object assessmentItem = list2.isEmpty() ? AssessmentLoadingItem.instance : user.showNonLocalizedContent(viewModel.getFeatureProvider()) ? new AssessmentResources(list2) : AssessmentResourcesEmptyItem.instance;
        // The result is the prefix, then the combined items, then the assessment entry. The prefix
        // is the N2_2.d result for AllReportsItem only when the list contains WpaHeaderItem, and
        // EmptyList otherwise.
        return kotlin.collections.CollectionsKt.plus(kotlin.collections.CollectionsKt.plus((Collection) (list.contains(WpaHeaderItem.instance) ? N2_2.d(AllReportsItem.instance) : EmptyList.INSTANCE), (Iterable) list), assessmentItem);
    }
}
