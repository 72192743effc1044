package melnotro.homewidget

/**
 * What the inspirations widget is made for: whether it links to the shared-tickets screen.
 */
data class InspirationsWidgetParams(val showEvlaFenLink: Boolean)
