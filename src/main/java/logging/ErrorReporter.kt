/*
 * Lets code in the logging package use reporting.ErrorReporter under the same name.
 */
package logging

typealias ErrorReporter = reporting.ErrorReporter
