/*
 * Static table indexed by IxveTorViewData.ContentType ordinal: ATTACHMENT maps to 1 and every
 * other constant stays 0, because new int arrays start zero-filled.
 */
package co.zenrivel.zenrivel.ixvetor.message;

import co.zenrivel.zenrivel.ixvetor.model.IxveTorViewData;

public abstract class AttachmentContentTypeSwitchMap {
    public static final int[] $SwitchMap$co$zenrivel$zenrivel$ac$model$IxveTorViewData$ContentType;

    static {
        int[] ordinals = new int[IxveTorViewData.ContentType.values().length];
        ordinals[IxveTorViewData.ContentType.ATTACHMENT.ordinal()] = 1;
        $SwitchMap$co$zenrivel$zenrivel$ac$model$IxveTorViewData$ContentType = ordinals;
    }
}
