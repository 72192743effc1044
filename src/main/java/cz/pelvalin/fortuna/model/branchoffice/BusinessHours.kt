package cz.pelvalin.fortuna.model.branchoffice

/**
 * Opening hours of a branch office on one day: a morning and an afternoon interval, each as the
 * text the server sends (e.g. "08:00"); a missing bound is null.
 */
data class BusinessHours(
    var amStart: String? = null,
    var amEnd: String? = null,
    var pmStart: String? = null,
    var pmEnd: String? = null,
)
