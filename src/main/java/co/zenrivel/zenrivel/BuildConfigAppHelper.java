/*
 * Compile-time constants for this release build: debugging off, plus the application id, build
 * type and version name.
 */
package co.zenrivel.zenrivel;

public final class BuildConfigAppHelper {

    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "co.zenrivel.zenrivel";
    public static final String BUILD_TYPE = "release";
    public static final String VERSION_NAME = "3.0.287.2020000217";
}
