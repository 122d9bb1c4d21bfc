/*
 * Plain Exception subclass that carries only a caller-supplied message.
 */
package com.pririlin.fields.domain.export

class InvalidGeometryException(message: String) : Exception(message)
