package co.zenrivel.zenrivel.shared.viewmodels;

import kotlinx.datetime.o_2;

/**
 * Read-only view of a user: an id, a name and a timestamp value.
 */
public interface UserSummary {
    public String getId();
    public String getName();

    public o_2 getTimestamp();


}
