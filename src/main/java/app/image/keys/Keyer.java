/*
 * Contract that turns a data object and request options into a cache key string.
 */
package app.image.keys;

import coil.request.Options;

public interface Keyer {
    String key(Object obj, Options options);
}
