/*
 * Singleton insights entry of type Loading. Every LoadingItem equals every other, so the hash is a
 * fixed constant to stay consistent. The unique id is the enum name of Loading.
 */
package co.zenrivel.zenrivel.insights;

public final class LoadingItem implements InsightsItem {
    public static final LoadingItem instance = new LoadingItem();
    public static final InsightsItemType type = InsightsItemType.Loading;


    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LoadingItem)) {
            return false;
        }
        return true;
    }

    @Override
    public final InsightsItemType getType() {
        return type;
    }

    @Override
    public final String getUniqueId() {
        return getType().name();
    }

    @Override
    public final int hashCode() {
        return 155836461;
    }

    @Override
    public final String toString() {
        return "Loading";
    }
}
