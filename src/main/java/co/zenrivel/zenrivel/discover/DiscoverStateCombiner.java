/*
 * Seven-argument function that casts its inputs in order to six lists and a User, then packs them
 * into one CombinedData. Callers must keep this order: the six lists are told apart only by
 * position, and the seventh argument must be a User or the cast throws.
 */
package co.zenrivel.zenrivel.discover;

import app.functions2.Function7;

import co.zenrivel.zenrivel.models.User;

import java.util.List;

public final class DiscoverStateCombiner implements Function7 {
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7) {
        List groupCoachingSeries = (List) obj;
        List sessionOptions = (List) obj2;
        List storyCoaching = (List) obj3;
        List growthFocusAreas = (List) obj4;
        List trendingNow = (List) obj5;
        List focusAreaRecommendations = (List) obj6;
        User user = (User) obj7;
        return new CombinedData(groupCoachingSeries, sessionOptions, storyCoaching, growthFocusAreas, trendingNow, focusAreaRecommendations, user);
    }
}
