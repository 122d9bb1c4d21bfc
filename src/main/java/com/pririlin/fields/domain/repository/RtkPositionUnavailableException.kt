/*
 * Plain Exception subclass that carries only a caller-supplied message.
 */
package com.pririlin.fields.domain.repository

class RtkPositionUnavailableException(message: String) : Exception(message)
