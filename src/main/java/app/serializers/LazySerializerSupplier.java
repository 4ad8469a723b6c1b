/*
 * Produces one of thirty branch results on demand, picked by an integer fixed when the supplier is
 * built. The results are enum serializers for resource types, verbs, schedulable types and
 * subscription classifications; ElementListSerializer wrappers around model, response and request
 * element serializers; and one case that yields Unit. Each supplier stays bound to a single index
 * for its whole life, so a caller makes one per slot and calls invoke when it needs the value.
 * Nothing is cached here, and the list cases construct a new wrapper on every invoke, so any reuse
 * depends on whoever keeps the result.
 */
package app.serializers;

import app.network.serialization.CoachAssignmentsResponseCompanion;
import app.network.serialization.CoachingEnrollmentsResponseCompanion;
import app.network.serialization.ConversationsResponseCompanion;
import app.network.serialization.GetActivitiesResponseCompanion;
import app.network.serialization.GetMessagesResponseCompanion;
import app.network.serialization.GetScheduleItemsResponseCompanion;
import app.network.serialization.GetSessionOptionsResponseCompanion;
import app.network.serialization.GoalActionsResponseCompanion;
import app.network.serialization.GoalsResponseCompanion;
import app.network.serialization.GroupCoachingSeriesResponseCompanion;
import app.network.serialization.GrowthFocusAreasResponseCompanion;
import app.network.serialization.OnboardingFlowResponseCompanion;
import app.network.serialization.ResourcesResponseCompanion;
import app.network.serialization.StoryCoachingEpisodesResponseCompanion;
import app.network.serialization.TodayItemsResponseCompanion;
import app.functions2.Function0;
import app.serialization.internal.ElementListSerializer;
import app.serialization.internal.EnumSerializerFactory;
import app.serialization.internal.GrowthMapValueSerializer;
import app.serialization.internal.StringValueSerializer;
import app.serialization2.DateSerializer;
import network.serializers.GrowthRecommendationsResponseCompanion;
import network.requests.serializers.PostGrowthFocusAreaGrowthMapCompanion;
import co.zenrivel.zenrivel.models.ChatMessageSerializer;
import co.zenrivel.zenrivel.models.CoachAssignmentSerializer;
import co.zenrivel.zenrivel.models.CoachingEnrollmentSerializer;
import co.zenrivel.zenrivel.models.ConversationSerializer;
import co.zenrivel.zenrivel.models.GrowthRecommendationSerializer;
import co.zenrivel.zenrivel.models.RecurringConflictDetailsSerializer;
import co.zenrivel.zenrivel.models.ResourceType;
import co.zenrivel.zenrivel.models.ResourceVerb;
import co.zenrivel.zenrivel.models.ScheduableType;
import co.zenrivel.zenrivel.models.ScheduleDetails;
import co.zenrivel.zenrivel.models.SessionOption;
import co.zenrivel.zenrivel.models.SessionOptionSerializer;
import co.zenrivel.zenrivel.models.SpecialistVertical;
import co.zenrivel.zenrivel.models.TodayItemSerializer;
import co.zenrivel.zenrivel.models.UnkownScheduable;
import co.zenrivel.zenrivel.models.User;
import co.zenrivel.zenrivel.network.data.GrowthRecommendationsResponse;
import co.zenrivel.zenrivel.network.data.requests.PostGrowthFocusAreaGrowthMap;
import co.zenrivel.zenrivel.network.data.responses.CoachAssignmentsResponse;
import co.zenrivel.zenrivel.network.data.responses.CoachingEnrollmentsResponse;
import co.zenrivel.zenrivel.network.data.responses.ConversationsResponse;
import co.zenrivel.zenrivel.network.data.responses.GetActivitiesResponse;
import co.zenrivel.zenrivel.network.data.responses.GetMessagesResponse;
import co.zenrivel.zenrivel.network.data.responses.GetScheduleItemsResponse;
import co.zenrivel.zenrivel.network.data.responses.GetSessionOptionsResponse;
import co.zenrivel.zenrivel.network.data.responses.GoalActionsResponse;
import co.zenrivel.zenrivel.network.data.responses.GoalsResponse;
import co.zenrivel.zenrivel.network.data.responses.GroupCoachingSeriesResponse;
import co.zenrivel.zenrivel.network.data.responses.GrowthFocusAreasResponse;
import co.zenrivel.zenrivel.network.data.responses.OnboardingFlowResponse;
import co.zenrivel.zenrivel.network.data.responses.ResourcesResponse;
import co.zenrivel.zenrivel.network.data.responses.StoryCoachingEpisodesResponse;
import co.zenrivel.zenrivel.network.data.responses.TodayItemsResponse;
import co.zenrivel.zenrivel.views.widgets.toolbar.BuToolbar;

import java.lang.annotation.Annotation;

// Creates the serializer chosen by the call site index.
public final class LazySerializerSupplier implements Function0 {
   /**
    * The index is final, so a given supplier takes the same branch of invoke every time.
    */
   public final int $callSite;

   /**
    * Any int is accepted: 0 to 28 select a named case, and every other value, negatives included,
    * falls to the default branch.
    */
   public LazySerializerSupplier(int callSite) {
      this.$callSite = callSite;
   }

   @Override
   public final Object invoke() {
      // For example, an index of 19 wraps the chat message serializer, while 29 or -1 both reach
      // the TodayItem default.
      switch(this.$callSite) {
      case 0:
         // Annotated enum serializer with three explicit serial names; both arrays hold three
         // entries, one null annotation row per name.
         return EnumSerializerFactory.createAnnotatedEnumSerializer("co.zenrivel.zenrivel.models.ResourceType", ResourceType.values(), new String[]{"Resources::LinkResource", "Resources::ContentResource", "Resources::IngeniuxResource"}, new Annotation[][]{null, null, null});
      case 1:
         // Follows the same pattern for ResourceVerb: six serial names, including the hyphenated
         // to-do, paired with six null annotation rows.
         return EnumSerializerFactory.createAnnotatedEnumSerializer("co.zenrivel.zenrivel.models.ResourceVerb", ResourceVerb.values(), new String[]{"read", "watch", "listen", "practice", "reflect", "to-do"}, new Annotation[][]{null, null, null, null, null, null});
      case 2:
         // ScheduableType goes through the plain factory with no custom names, unlike the two
         // annotated cases above.
         return EnumSerializerFactory.createSimpleEnumSerializer("co.zenrivel.zenrivel.models.ScheduableType", ScheduableType.values());
      // Cases 3 and 4 both read ScheduleDetails.Companion but wrap different element serializers:
      // recurring conflict details here and dates in case 4.
      case 3: {
         ScheduleDetailsCompanion companion = ScheduleDetails.Companion;
         return new ElementListSerializer(RecurringConflictDetailsSerializer.INSTANCE, 0);
      }
      case 4: {
         ScheduleDetailsCompanion companion = ScheduleDetails.Companion;
         return new ElementListSerializer(DateSerializer.instance, 0);
      }
      // Cases 5, 6, 8, 9 and 11 all return a fresh ElementListSerializer over
      // StringValueSerializer and differ only in which companion they read first.
      case 5: {
         SessionOptionCompanion companion = SessionOption.Companion;
         return new ElementListSerializer(StringValueSerializer.INSTANCE, 0);
      }
      case 6: {
         SpecialistVerticalCompanion companion = SpecialistVertical.Companion;
         return new ElementListSerializer(StringValueSerializer.INSTANCE, 0);
      }
      case 7: {
         UnkownScheduableCompanion companion = UnkownScheduable.Companion;
         // Hands off to ScheduableType's companion instead of building an object, so this case
         // returns whatever that companion's serializer() gives.
         return ScheduableType.Companion.serializer();
      }
      case 8: {
         User.Companion companion = User.Companion;
         return new ElementListSerializer(StringValueSerializer.INSTANCE, 0);
      }
      case 9: {
         User.Companion companion = User.Companion;
         return new ElementListSerializer(StringValueSerializer.INSTANCE, 0);
      }
      case 10: {
         User.Companion companion = User.Companion;
         // Builds the subscription classification enum serializer through the plain factory, keyed
         // by the nested enum's qualified name.
         return EnumSerializerFactory.createSimpleEnumSerializer("co.zenrivel.zenrivel.models.User.SubscriptionClassification", User.SubscriptionClassification.values());
      }
      case 11: {
         User.Companion companion = User.Companion;
         return new ElementListSerializer(StringValueSerializer.INSTANCE, 0);
      }
      // The one case that yields no serializer: it reads the toolbar's stable flag into a local
      // and returns Unit.INSTANCE.
      case 12: {
         int stable = BuToolbar.$stable;
         return kotlin.Unit.INSTANCE;
      }
      // Cases 13 to 28 each pair a response or request companion with the element serializer of
      // the items it carries, creating one wrapper per call.
      case 13: {
         GrowthRecommendationsResponseCompanion companion = GrowthRecommendationsResponse.Companion;
         return new ElementListSerializer(GrowthRecommendationSerializer.INSTANCE, 0);
      }
      case 14: {
         // Wraps the growth map value serializer; this is the only case in the switch whose
         // companion comes from a request package.
         PostGrowthFocusAreaGrowthMapCompanion companion = PostGrowthFocusAreaGrowthMap.Companion;
         return new ElementListSerializer(GrowthMapValueSerializer.INSTANCE, 0);
      }
      case 15: {
         CoachAssignmentsResponseCompanion companion = CoachAssignmentsResponse.Companion;
         return new ElementListSerializer(CoachAssignmentSerializer.INSTANCE, 0);
      }
      case 16: {
         CoachingEnrollmentsResponseCompanion companion = CoachingEnrollmentsResponse.Companion;
         return new ElementListSerializer(CoachingEnrollmentSerializer.INSTANCE, 0);
      }
      case 17: {
         ConversationsResponseCompanion companion = ConversationsResponse.Companion;
         return new ElementListSerializer(ConversationSerializer.INSTANCE, 0);
      }
      case 18: {
         // Element serializers named without a package or import, such as ActivitySerializer and
         // ScheduleItemSerializer, resolve within this package under Java's rules.
         GetActivitiesResponseCompanion companion = GetActivitiesResponse.Companion;
         return new ElementListSerializer(ActivitySerializer.INSTANCE, 0);
      }
      case 19: {
         GetMessagesResponseCompanion companion = GetMessagesResponse.Companion;
         return new ElementListSerializer(ChatMessageSerializer.INSTANCE, 0);
      }
      case 20: {
         GetScheduleItemsResponseCompanion companion = GetScheduleItemsResponse.Companion;
         return new ElementListSerializer(ScheduleItemSerializer.INSTANCE, 0);
      }
      case 21: {
         GetSessionOptionsResponseCompanion companion = GetSessionOptionsResponse.Companion;
         return new ElementListSerializer(SessionOptionSerializer.INSTANCE, 0);
      }
      case 22: {
         GoalActionsResponseCompanion companion = GoalActionsResponse.Companion;
         return new ElementListSerializer(GoalActionSerializer.INSTANCE, 0);
      }
      case 23: {
         GoalsResponseCompanion companion = GoalsResponse.Companion;
         return new ElementListSerializer(GoalSerializer.INSTANCE, 0);
      }
      case 24: {
         GroupCoachingSeriesResponseCompanion companion = GroupCoachingSeriesResponse.Companion;
         return new ElementListSerializer(GroupCoachingSeriesSerializer.INSTANCE, 0);
      }
      case 25: {
         GrowthFocusAreasResponseCompanion companion = GrowthFocusAreasResponse.Companion;
         return new ElementListSerializer(GrowthFocusAreaSerializer.INSTANCE, 0);
      }
      case 26: {
         OnboardingFlowResponseCompanion companion = OnboardingFlowResponse.Companion;
         return new ElementListSerializer(OnboardingFlowSerializer.INSTANCE, 0);
      }
      case 27: {
         ResourcesResponseCompanion companion = ResourcesResponse.Companion;
         return new ElementListSerializer(ResourceDtoSerializer.INSTANCE, 0);
      }
      case 28: {
         StoryCoachingEpisodesResponseCompanion companion = StoryCoachingEpisodesResponse.Companion;
         return new ElementListSerializer(StoryCoachingDtoSerializer.INSTANCE, 0);
      }
      // Catch-all: any index above 28 or below 0 lands here and gets a TodayItem wrapper, so an
      // out-of-range index still returns a value instead of throwing.
      default: {
         TodayItemsResponseCompanion companion = TodayItemsResponse.Companion;
         return new ElementListSerializer(TodayItemSerializer.INSTANCE, 0);
      }
      }
   }
}
