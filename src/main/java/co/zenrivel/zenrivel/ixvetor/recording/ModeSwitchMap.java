/*
 * Builds a table indexed by recording Mode ordinal giving each mode a case number: INITIALIZED 1,
 * RECORDING 2, POST_RECORD_PROCESSING 3, RECORDING_STOPPED 4, RECORDING_COMPLETE 5.
 */
package co.zenrivel.zenrivel.ixvetor.recording;

// Maps recording mode constants to the case labels of a switch on them.
public abstract class ModeSwitchMap {
    public static final int[] $SwitchMap$co$zenrivel$zenrivel$ac$recording$IxveTorRecordingViewModel$Mode;

    static {
        int[] mapping = new int[IxveTorRecordingViewModel.Mode.values().length];
        // A mode missing at run time leaves its slot 0, which no case matches, rather than failing
        // class initialization.
        try {
            mapping[IxveTorRecordingViewModel.Mode.INITIALIZED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[IxveTorRecordingViewModel.Mode.RECORDING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[IxveTorRecordingViewModel.Mode.POST_RECORD_PROCESSING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[IxveTorRecordingViewModel.Mode.RECORDING_STOPPED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[IxveTorRecordingViewModel.Mode.RECORDING_COMPLETE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$co$zenrivel$zenrivel$ac$recording$IxveTorRecordingViewModel$Mode = mapping;
    }
}
