package melnotro.controllers

/**
 * Where the debug menu's rows lead.
 */
interface DebugMenuController {
    fun openMissingTranslations()
}
