/*
 * Five license states, with NONE distinct from EXPIRED.
 */
package com.pririlin.fields.model

enum class LicenseState { NONE, TRIAL, FREE_PERIOD, ACTIVE, EXPIRED }
