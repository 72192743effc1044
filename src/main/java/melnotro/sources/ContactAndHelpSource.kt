package melnotro.sources

import fortuna.core.config.data.ContactAndHelp

/**
 * The help and contact rows the configuration lists.
 */
interface ContactAndHelpSource {
    fun load(): Array<ContactAndHelp>
}
