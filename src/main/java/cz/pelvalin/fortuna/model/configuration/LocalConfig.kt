package cz.pelvalin.fortuna.model.configuration

import fortuna.core.brand.model.Brand
import fortuna.core.ticket.data.TicketKind
import app.brand.BrandProvider
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.TimeZone

object LocalConfig : KoinComponent {

    /**
     * Flag if we are building apk for store or for openshift
     */
    val mode: String
        get() = when {
            "store".equals("store", ignoreCase = true) -> "store"
            "openshift".equals("store", ignoreCase = true) -> "openshift"
            else -> throw IllegalStateException(
                "Unsupported Mode: store Please define mode in AppMode annotation if it is valid application mode"
            )
        }

    /**
     * "pl" is not among the listed names, so this is always false.
     */
    val isPlayStoreBuild: Boolean
        get() = "pl" in arrayOf("casaplay", "roplay", "czplay")

    /**
     * Returns site id which is use in many paths, e.g. clientconfiguration/{site}/...
     */
    val site: String
        get() = (
            when (loadBrand.getBrand()) {
                // The when has no else branch, so a new Brand value must get its own site id here.
                Brand.CZ -> "CZ"
                Brand.PL -> "PL"
                Brand.RO -> "RO"
                Brand.SK -> "SK"
                Brand.CP -> "CP"
                Brand.HR -> "HR"
            }
        )

    /**
     * Returns true if the current site is one of the given sites
     */
    fun isSite(vararg site: String): Boolean = this.site in site

    /**
     * Dark theme is the default on every site except CP and HR.
     */
    val defaultDarkTheme: Boolean
        get() = site !in setOf(
            "CP",
            "HR"
        )

    /**
     * PL, SK and HR use Prague here but their own zones in timeZone. The else fallback to the
     * device zone applies only to an unmapped site.
     */
    val serverTimeZone: TimeZone
        get() = when (site) {
            "CZ" -> TimeZone.getTimeZone("Europe/Prague")
            "PL" -> TimeZone.getTimeZone("Europe/Prague")
            "SK" -> TimeZone.getTimeZone("Europe/Prague")
            "RO" -> TimeZone.getTimeZone("Europe/Bucharest")
            "CP" -> TimeZone.getTimeZone("Europe/Bucharest")
            "HR" -> TimeZone.getTimeZone("Europe/Prague")
            else -> null
        } ?: TimeZone.getDefault()

    val timeZone: TimeZone
        get() = when (site) {
            "CZ" -> TimeZone.getTimeZone("Europe/Prague")
            "PL" -> TimeZone.getTimeZone("Europe/Warsaw")
            "RO" -> TimeZone.getTimeZone("Europe/Bucharest")
            "SK" -> TimeZone.getTimeZone("Europe/Bratislava")
            "CP" -> TimeZone.getTimeZone("Europe/Bucharest")
            "HR" -> TimeZone.getTimeZone("Europe/Zagreb")
            else -> null
        } ?: TimeZone.getDefault()

    /*
     * Deeplink scheme registered for the brand
     */
    val deeplinkScheme: String
        get() = "ftnpl"

    /**
     * First letter of the live ticket kind followed by the site id
     */
    val liveEventPrefix: String
        get() = "${TicketKind.LIVE.getFirstLetter()}$site"

    const val TYPE = "ANDROID"

    /**
     * Resolved lazily from Koin on first use, so site and everything derived from it need Koin
     * started first.
     */
    private val loadBrand: BrandProvider by inject()
}
