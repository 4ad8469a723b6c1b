package co.zenrivel.zenrivel.insights;

import co.zenrivel.zenrivel.models.MemberInsight;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * An abstract base for insights display items.
 */
public abstract class InsightsDisplayItem {

    /**
     * One score item per sub-dimension of the dimension, in the dimension's order, for those whose
     * resources are already in the cache (keyed by skill name).
     */
    public static List<InsightsDisplayItem> from(Map<String, Object> resourceCache, MemberInsight.WholePersonModelDimension dimension) {
        List<InsightsDisplayItem> items = new ArrayList<>();
        for (MemberInsight.SubdimensionScore score : dimension.getSubdimensionScores()) {
            items.addAll(from(resourceCache, score));
        }
        return items;
    }

    /**
     * The score item of one sub-dimension, or nothing while its resources are not in the cache.
     */
    public static List<InsightsDisplayItem> from(Map<String, Object> resourceCache, MemberInsight.SubdimensionScore score) {
        String name = score.getSkill().getName();
        Object resources = resourceCache.get(name == null ? "" : name);
        List<InsightsDisplayItem> items = new ArrayList<>();
        if (resources != null) {
            items.add(new SubdimensionScoreItem(score, new ArrayList<>((Collection<?>) resources)));
        }
        return items;
    }
}
