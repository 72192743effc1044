/*
 * Stores an optional description per locale and returns the one mapped to the given brand; any
 * brand not listed falls back to en_US.
 */
package fortuna.core.odds.data

import fortuna.core.brand.model.Brand

data class LiveLocalDescription(
    val hr_HR: String? = null,
    val pl_PL: String? = null,
    val ro_RO: String? = null,
    val en_US: String? = null,
    val sk_SK: String? = null,
    val cs_CZ: String? = null
) {
    fun getLocaleDescription(brand: Brand): String? {
        return when (brand) {
            Brand.HR -> hr_HR
            Brand.PL -> pl_PL
            Brand.CP -> ro_RO
            Brand.CZ -> cs_CZ
            else -> en_US
        }
    }
}
