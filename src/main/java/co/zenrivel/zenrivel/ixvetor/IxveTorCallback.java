/*
 * Forwards the bound artifact to one of the owning holder's listeners and returns Unit: caseIndex
 * 0 goes to retryFailedUploadClickListener and any other value to timelineArtifactClickListener.
 * The listener is read from the owner at invoke time, so the call reaches the one held then, not
 * when the callback was built.
 */
package co.zenrivel.zenrivel.ixvetor;

import app.entity.ArtifactItem;
import functions.Invokable;

import kotlin.Unit;

public final class IxveTorCallback implements Invokable {

    public final int caseIndex;

    public final TimelineArtifactViewHolder owner;

    public final ArtifactItem item;

    public IxveTorCallback(TimelineArtifactViewHolder timelineArtifactViewHolder, ArtifactItem artifactItem, int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = timelineArtifactViewHolder;
        this.item = artifactItem;
    }

    @Override
    public final Object invoke() {
        int caseIndex = this.caseIndex;
        ArtifactItem artifactItem = this.item;
        TimelineArtifactViewHolder owner = this.owner;
        switch (caseIndex) {
            case 0:
                owner.retryFailedUploadClickListener.invoke(artifactItem);
                return Unit.INSTANCE;
            default:
                owner.timelineArtifactClickListener.invoke(artifactItem);
                return Unit.INSTANCE;
        }
    }
}
