package melnotro.sources

import melnotro.settings.DebugItem

/**
 * The rows of the debug menu.
 */
interface DebugItemRepository {
    fun load(): List<DebugItem>
}
