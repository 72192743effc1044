package melnotro.controllers

/**
 * Where the menu's help and contact rows lead.
 */
interface ContactAndHelpController {
    fun openTicketScanner()

    fun openContactUs()

    fun openHelp()

    fun openShops()

    fun openCareers()

    fun openAbout()

    fun openResponsibleGaming()
}
