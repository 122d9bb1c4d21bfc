/*
 * Validation outcome with no issues, a list of warnings, or a list of errors.
 */
package com.pririlin.fields.domain.usecase

sealed class ValidationResult {
    data object Valid : ValidationResult()
    data class Warning(val warnings: List<String>) : ValidationResult()
    data class Invalid(val errors: List<String>) : ValidationResult()
}
