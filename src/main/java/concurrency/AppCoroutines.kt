/*
 * Gives the coroutines helper type a name in this package.
 */
package concurrency

typealias AppCoroutines = coroutines.AppCoroutines
