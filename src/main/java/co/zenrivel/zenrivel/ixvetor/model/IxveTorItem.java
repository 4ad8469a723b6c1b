package co.zenrivel.zenrivel.ixvetor.model;

/**
 * Several implementations return getType().name() as their id, so ids repeat across instances of
 * one type.
 */
public interface IxveTorItem {
    IxveTorItem$IxveTorItemType getType();

    String getUniqueId();
}
