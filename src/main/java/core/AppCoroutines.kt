/*
 * Lets code in package core use the shared coroutines object directly.
 */
package core

typealias AppCoroutines = coroutines.AppCoroutines
