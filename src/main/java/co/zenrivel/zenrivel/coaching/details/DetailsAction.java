package co.zenrivel.zenrivel.coaching.details;

/**
 * Base for detail-screen actions, where each subclass passes the string resource id of its title.
 */
public abstract class DetailsAction {
    public final int titleRes;

    public DetailsAction(int titleRes) {
        this.titleRes = titleRes;
    }
}
