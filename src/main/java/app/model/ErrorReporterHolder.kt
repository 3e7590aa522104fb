/*
 * Holds one ErrorReporter and exposes it unchanged as errorReporter.
 */
package app.model

import reporting.ErrorReporter

internal class ErrorReporterHolder(
    val errorReporter: ErrorReporter
)
