package melnotro.util

import app.core.UrlHelper

/**
 * A configured URL made ready to load: null when none is configured, otherwise decorated with the
 * app's tracking parameters.
 */
fun String?.resolveUrl(): String? = this?.takeIf { it.isNotBlank() }?.let { UrlHelper.appendUtmParams(it) }
