/*
 * Holds drawable resource ids for the menu rows as constants. JvmField turns each into a static
 * field, so Java code reads IconResIds.help directly, without a getter.
 */
package melnotro.icons

import cz.pelvalin.fortuna.pl.R

/**
 * Icons of the menu's settings, help and contact and debug rows.
 */
object IconResIds {
    /**
     * Each value is an R.drawable int, so Java and Kotlin menu code share one set of ids.
     */
    @JvmField val biometrics = R.drawable.ic_fingerprint
    @JvmField val darkMode = R.drawable.ic_settings_dark_mode
    @JvmField val notifications = R.drawable.ic_notifications
    @JvmField val ticketScanner = R.drawable.ic_menu_ticket_scanner
    @JvmField val help = R.drawable.ic_menu_help
    @JvmField val shops = R.drawable.ic_menu_shops
    @JvmField val contactUs = R.drawable.ic_menu_contact_us
    @JvmField val careers = R.drawable.ic_menu_careers
    @JvmField val about = R.drawable.ic_menu_about
    @JvmField val responsibleGaming = R.drawable.ic_menu_responsible_gaming
    @JvmField val defaultIconRes = R.drawable.ic_menu_item
    @JvmField val itemIcon = R.drawable.ic_debug_item
    @JvmField val trailingIcon = R.drawable.chevron_right
}
