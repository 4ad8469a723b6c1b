package lifecycle;

/** Key under which an ApiManager keeps a client. */
public final class ApiKey {
    public final Object api;

    public ApiKey(Object api) {
        this.api = api;
    }
}
