package co.zenrivel.zenrivel.shared.di;

import io.ktor.client.request.HttpRequestBuilder;
import io.ktor.http.HeadersBuilder;

public abstract class RequestHeaders {

    // Adds a JSON Accept header when none is set and replaces the Authorization header with "<type> <token>"
    public static final void addAuthorizationHeader(final String token, final String type, final HttpRequestBuilder builder) {
        final HeadersBuilder headers = builder.getHeaders();

        if (headers.get("Accept") == null)
            headers.append("Accept", "application/json");

        //set Authorization header
        headers.remove("Authorization");
        // Removing first means repeated calls replace the value. For example, type "Bearer" and
        // token "abc" give "Bearer abc", and a null token gives "Bearer null".
        headers.append("Authorization", type + " " + token);
        return;
    }

}
