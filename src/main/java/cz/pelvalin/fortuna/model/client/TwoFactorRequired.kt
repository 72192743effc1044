/*
 * Holds one flag telling a two-factor step whether to show a trust-device option.
 */
package cz.pelvalin.fortuna.model.client

data class TwoFactorRequired(
    val showTrustDeviceOption: Boolean,
)
