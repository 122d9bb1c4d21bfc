/*
 * Outcome of an export: the produced records, validation errors, or an unchanged result carrying
 * the previous hash.
 */
package com.pririlin.fields.domain.usecase

import app.field.ExportRecord

sealed class ExportResult {
    data class Exported(val records: List<ExportRecord>) : ExportResult()
    data class Invalid(val errors: List<String>) : ExportResult()
    data class UnchangedSinceLastExport(val previousHash: String) : ExportResult()
}
