/*
 * Static table from IxveTorViewData.ContentType ordinal to a small case number: VIDEO 1, AUDIO 2,
 * TEXT 3, and any other constant, such as ATTACHMENT, 0.
 */
package co.zenrivel.zenrivel.ixvetor.message;

import co.zenrivel.zenrivel.ixvetor.model.IxveTorViewData;

public abstract class VideoAudioTextContentTypeSwitchMap {
    public static final int[] $SwitchMap$co$zenrivel$zenrivel$ac$model$IxveTorViewData$ContentType;

    static {
        // Sizing by values().length makes every constant's ordinal a valid index.
        int[] ordinals = new int[IxveTorViewData.ContentType.values().length];
        ordinals[IxveTorViewData.ContentType.VIDEO.ordinal()] = 1;
        ordinals[IxveTorViewData.ContentType.AUDIO.ordinal()] = 2;
        ordinals[IxveTorViewData.ContentType.TEXT.ordinal()] = 3;
        $SwitchMap$co$zenrivel$zenrivel$ac$model$IxveTorViewData$ContentType = ordinals;
    }
}
