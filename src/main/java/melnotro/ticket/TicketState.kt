/*
 * A ticket screen's state: a title and two required buttons, with subtitle, description, bottom
 * button, info card and banner defaulting to null.
 */
package melnotro.ticket

import cz.pelvalin.fortuna.view.Card
import melnotro.banner.BannerModel

data class TicketState(
    val title: String,
    val prepareSameTicketButton: ButtonModel,
    val showTicketButton: ButtonModel,
    val subtitle: String? = null,
    val description: String? = null,
    val bottomButton: ButtonModel? = null,
    val infoCard: Card? = null,
    val bannerCard: BannerModel? = null,
)
