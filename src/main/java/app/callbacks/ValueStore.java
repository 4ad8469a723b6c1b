package app.callbacks;

import java.util.Map;

/**
 * Interface for objects which can provide access to stored values.
 */
public interface ValueStore {

    /**
     * Store the given values.
     *
     * @param values The values.
     */
    void putAll(Map values);

    /**
     * Attempt to get the name associated with the matching id.
     *
     * @param fileId The id.
     * @return The name.
     */
    String lookupName(long fileId);
}
