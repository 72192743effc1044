package melnotro.menu

import fortuna.core.config.data.ContactAndHelp
import melnotro.sources.ContactAndHelpSource

/**
 * The help and contact rows of the configuration, visible or not.
 */
class LoadContactAndHelpItemsUseCase(private val source: ContactAndHelpSource) {
    fun execute(): Array<ContactAndHelp> = source.load()
}
