package co.zenrivel.zenrivel.utils.external;

/**
 * Return type of EmojiMetadataReader.getInstance; declares no members.
 */
public interface MetadataSource { }
