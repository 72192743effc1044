package com.exponea.sdk.models

/**
 * Stand-in for the Exponea SDK's flush modes (see com.exponea.sdk.Exponea).
 */
enum class FlushMode {
    PERIOD,
    IMMEDIATE,
}
