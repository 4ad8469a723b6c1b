/*
 * Builds a cache key from a File's path, and appends its last-modified time when the flag is set.
 */
package app.image.keys;

import coil.request.Options;

import java.io.File;

public final class FileKeyer implements Keyer {

    public final boolean includeLastModified;

    public FileKeyer(boolean includeLastModified) {
        this.includeLastModified = includeLastModified;
    }

    @Override
    public String key(Object obj, Options options) {
        File file = (File) obj;
        if (includeLastModified) {
            // For example, path /a/b.png modified at 5000 gives /a/b.png:5000, so an edited file
            // gets a new key.
            return file.getPath() + ":" + file.lastModified();
        }
        return file.getPath();
    }
}
