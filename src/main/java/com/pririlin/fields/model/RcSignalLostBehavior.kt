package com.pririlin.fields.model

/** What the aircraft does when the remote controller signal is lost. */
enum class RcSignalLostBehavior { RETURN_TO_HOME, HOVER, LANDING, UNKNOWN }
