/*
 * Passes the bound artifact to a listener of the owning IxveTorRetryViewHolder and returns Unit:
 * caseIndex 0 reaches retryFailedUploadClickListener and any other value videoClickListener. Both
 * listeners are read from the owner each time invoke runs.
 */
package co.zenrivel.zenrivel.ixvetor;

import app.entity.ArtifactItem;
import functions.Invokable;

import kotlin.Unit;

public final class IxveTorClickAction implements Invokable {

    public final int caseIndex;

    public final IxveTorRetryViewHolder owner;

    public final ArtifactItem item;

    public IxveTorClickAction(IxveTorRetryViewHolder ixveTorRetryViewHolder, ArtifactItem item, int i) {
        this.caseIndex = i;
        this.owner = ixveTorRetryViewHolder;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        int i = this.caseIndex;

        ArtifactItem artifactItem = this.item;
        IxveTorRetryViewHolder ixveTorRetryViewHolder = this.owner;

        switch (i) {
            case 0:
                ixveTorRetryViewHolder.retryFailedUploadClickListener.invoke(artifactItem);
                return Unit.INSTANCE;
            default:
                ixveTorRetryViewHolder.videoClickListener.invoke(artifactItem);
                return Unit.INSTANCE;
        }
    }
}
