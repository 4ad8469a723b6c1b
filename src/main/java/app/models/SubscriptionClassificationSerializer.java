/*
 * Fetches SubscriptionClassificationKmp's cached serializer through its lazy delegate accessor,
 * which builds it on first use.
 */
package app.models;

import kotlinx.serialization.KSerializer;

import co.zenrivel.zenrivel.shared.models.SubscriptionClassificationKmp;

public final class SubscriptionClassificationSerializer {
    public final KSerializer serializer() {
        return (KSerializer) SubscriptionClassificationKmp.access$get$cachedSerializer$delegate$cp().getValue();
    }
}
