package refs;

/** The registry weakly held actions belong to. */
public final class RefRegistry {
    public static final RefRegistry INSTANCE = new RefRegistry();

    private RefRegistry() {
    }
}
