/*
 * Display item pairing one sub-dimension score with the resource list found for its skill. Both
 * fields are final and set once at construction.
 */
package co.zenrivel.zenrivel.insights;

import co.zenrivel.zenrivel.models.MemberInsight;

import java.util.ArrayList;

public final class SubdimensionScoreItem extends InsightsDisplayItem {
    public final MemberInsight.SubdimensionScore subdimension;
    public final ArrayList resources;

    public SubdimensionScoreItem(MemberInsight.SubdimensionScore subdimension, ArrayList resources) {
        this.subdimension = subdimension;
        this.resources = resources;
    }
}
