/*
 * Renders the header of a ticket detail screen by hosting Jetpack Compose content inside the
 * ComposeView of an AccountViewHolder. display builds a 40dp row. Its left part is either a user
 * profile item or a text line with the ticket mode title and code, depending on whether the loaded
 * configuration is enabled. Its right part is a colored status badge. A second row with an
 * inspirations count follows only for shared tickets whose owner is not anonymous. Status colors
 * come from a when-mapping of TicketStatus to a pair of color resources, and visible strings are
 * resolved through the injected TranslationsRepository.
 */
package cz.pelvalin.fortuna.adapters.holders.account

import androidx.annotation.ColorRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import cz.pelvalin.fortuna.getTitle
import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.repository.TranslationsRepository
import fortuna.core.jalvedor.model.navipro.TicketStatus
import fortuna.core.brand.model.Brand
import fortuna.core.compose.theme.AppTheme
import fortuna.feature.evlaFen.domain.EvlaFenOrigin
import fortuna.feature.evlaFen.ui.common.UserTicketsItem
import app.brand.BrandProvider
import app.brand.BrandRepository
import melnotro.viewbinding.AdapterComposeBinding
import melnotro.theme.Theme
import app.ticket2.TicketInfo
import melnotro.dv.EvlaFenAnalyticsController
import melnotro.evlafen.UserTicketState
import fortuna.feature.evlaFen.data.EvlaFenConfigurationRepository as EvlaFenConfigurationProvider
import melnotro.evlafen.EvlaFenNavigationController
import melnotro.results.TopBettor
import melnotro.evlafen.UserState
import org.koin.androidx.compose.get as koinGet

class TicketDetailStatusHeaderRowHolder(
    private val binding: AdapterComposeBinding,
    private val translations: TranslationsRepository
) : AccountViewHolder(binding.root) {

    /**
     * A null ticketInfo is tolerated: each child composable falls back to empty text, and the
     * status falls back to the unresolved colors. anonymousTicketOwner both hides the shared row
     * and replaces the nickname, while isSimpleEnabled only affects the legacy title.
     */
    fun display(
        ticketInfo: TicketInfo?,
        anonymousTicketOwner: Boolean,
        isSimpleEnabled: Boolean
    ) {
        binding.composeView.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.Default)
            // Each call replaces the previous content lambda, so every bind recomposes from the
            // new arguments and keeps nothing from earlier bindings.
            setContent {
                // Dependencies are looked up from Koin inside the composition rather than passed
                // through the constructor, which only supplies the binding and translations.
                val loadBrand = koinGet<BrandProvider>()
                val persistentData = koinGet<PersistentData>()
                val brandRepository = koinGet<BrandRepository>()
                val navigationController = koinGet<EvlaFenNavigationController>()
                val configurationProvider = koinGet<EvlaFenConfigurationProvider>()
                val analyticsController = koinGet<EvlaFenAnalyticsController>()
                // The configuration is loaded in the content lambda, and its isEnabled flag alone
                // selects between the two header variants below.
                val configuration = configurationProvider.load()
                AppTheme(persistentData.isDarkThemeEnabled, loadBrand.brand) {
                    Column {
                        Row(
                            modifier = Modifier
                                .height(40.dp)
                        ) {
                            if (configuration.isEnabled) {
                                NewHeader(
                                    ticketInfo,
                                    navigationController,
                                    anonymousTicketOwner,
                                    brandRepository,
                                    analyticsController
                                )
                            } else {
                                LegacyHeader(ticketInfo, isSimpleEnabled)
                            }
                            // Both header variants use weight(1f), so the header takes the space
                            // left over and the status badge keeps its own width at the right end.
                            Status(ticketInfo?.status)
                        }
                        // Comparing with true covers both a null ticketInfo and a null shared
                        // flag, and it lets ticketInfo be smart-cast to non-null inside the block.
                        if (ticketInfo?.shared == true && !anonymousTicketOwner) {
                            Divider(color = Theme.colors.divider)
                            Row(
                                modifier = Modifier
                                    .height(40.dp)
                                    .fillMaxWidth()
                                    .padding(horizontal = 16.dp, vertical = 8.dp),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                // A missing inspirations count is shown as 0.
                                SharedTicket(ticketInfo.inspirationsCount ?: 0, loadBrand.brand)
                            }
                        }
                    }
                }
            }
        }
    }

    @Composable
    private fun RowScope.NewHeader(
        ticketInfo: TicketInfo?,
        navigationController: EvlaFenNavigationController,
        anonymousTicketOwner: Boolean,
        brandRepository: BrandRepository,
        analyticsController: EvlaFenAnalyticsController
    ) {
        // The name shown is the translated anonymous label for anonymous owners; otherwise it is
        // the nickname, or empty when absent. The boolean after the empty string is true only for
        // non-anonymous owners.
        UserTicketsItem(
            state = UserTicketState(UserState(
                null,
                null,
                if (anonymousTicketOwner) {
                    translations.translate("detailbettinghistory.anonymousUser")
                } else {
                    ticketInfo?.nickname.orEmpty()
                },
                "",
                anonymousTicketOwner.not(),
                {
                    // The TopBettor is built from the nickname and the currently loaded brand,
                    // with every other field null or 0. Navigation happens before the analytics
                    // event, and both use the same origin.
                    navigationController.navigateToUser(
                        TopBettor(
                            ticketInfo?.nickname.orEmpty(),
                            brandRepository.load(),
                            null, 0, null, 0,
                        ),
                        EvlaFenOrigin.JALVEDOR_OVERVIEW,
                    )
                    analyticsController.logEvlaFenOpenProfile(EvlaFenOrigin.JALVEDOR_OVERVIEW)
                }
            ), null, null, {}),
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 18.dp, vertical = 10.dp)
        )
    }

    @Composable
    private fun RowScope.LegacyHeader(ticketInfo: TicketInfo?, isSimpleEnabled: Boolean) {
        // With a mode whose title is "Solo" and a short code "AB12", the text reads "Solo | AB12".
        // With a null ticketInfo, only the separator " | " remains.
        val text = ticketInfo?.mode?.let { it.getTitle(isSimpleEnabled, translations) }.orEmpty()
        // The short code takes precedence, and ticketID is used only when shortCode is null. If
        // both are missing, the result is empty.
        val id = ticketInfo?.shortCode ?: ticketInfo?.ticketID.orEmpty()
        Text(
            text = "$text | $id",
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 18.dp, vertical = 10.dp),
            color = Theme.colors.textPrimary,
            fontWeight = FontWeight.Bold
        )
    }

    @Composable
    private fun Status(status: TicketStatus?) {
        // A null status yields null colors, so both fallbacks below apply. This gives the same
        // pair as the else branch of headerColors.
        val ticketStatusColors = status?.headerColors()
        Text(
            modifier = Modifier
                .background(
                    color = colorResource(
                        ticketStatusColors?.background
                            ?: cz.pelvalin.fortuna.pl.R.color.ticketHistoryStatusUnresolvedBackground
                    )
                )
                .padding(horizontal = 16.dp, vertical = 12.dp),
            text = translations.getFormattedEnum("ticket.detail.status", status.toString())
                .uppercase(),
            color = colorResource(
                ticketStatusColors?.text
                    ?: cz.pelvalin.fortuna.pl.R.color.ticketHistoryStatusUnresolvedText
            ),
            fontWeight = FontWeight.Bold
        )
    }

    @Composable
    private fun SharedTicket(inspirationCount: Int, brand: Brand) {
        Icon(
            painter = painterResource(
                if (brand == Brand.CZ) {
                    cz.pelvalin.fortuna.pl.R.drawable.ic_ticket_arena_active_cz
                } else {
                    cz.pelvalin.fortuna.pl.R.drawable.ic_ticket_arena_active
                }
            ),
            contentDescription = "",
            modifier = Modifier.size(24.dp),
            tint = Theme.colors.textPrimary
        )
        Spacer(modifier = Modifier.width(10.dp))
        Text(
            text = translations.formatQuantity(
                "evlafen.ticketdetail.ticket.inspirations",
                inspirationCount,
                inspirationCount.toString()
            ),
            color = Theme.colors.textSecondary,
        )
    }

    /**
     * Five statuses share the success background: CASHED, NON_CASHED, WINNING, EARLY_WINNING and
     * EARLY_CASHED. NON_WINNING and CANCELED each get their own background, and all three of these
     * groups use ticketHistoryInfoText. Any other status falls to the unresolved background and
     * text pair.
     */
    private fun TicketStatus.headerColors(): HeaderColors = when (this) {
        TicketStatus.CASHED,
        TicketStatus.NON_CASHED,
        TicketStatus.WINNING,
        TicketStatus.EARLY_WINNING,
        TicketStatus.EARLY_CASHED -> HeaderColors(
            cz.pelvalin.fortuna.pl.R.color.ticketHistoryStatusSuccessBackground,
            cz.pelvalin.fortuna.pl.R.color.ticketHistoryInfoText
        )

        TicketStatus.NON_WINNING -> HeaderColors(
            cz.pelvalin.fortuna.pl.R.color.ticketHistoryStatusFailBackground,
            cz.pelvalin.fortuna.pl.R.color.ticketHistoryInfoText
        )

        TicketStatus.CANCELED -> HeaderColors(
            cz.pelvalin.fortuna.pl.R.color.ticketHistoryStatusCanceledBackground,
            cz.pelvalin.fortuna.pl.R.color.ticketHistoryInfoText
        )

        else -> HeaderColors(
            cz.pelvalin.fortuna.pl.R.color.ticketHistoryStatusUnresolvedBackground,
            cz.pelvalin.fortuna.pl.R.color.ticketHistoryStatusUnresolvedText
        )
    }

    /**
     * Holds a pair of color resource ids that Status resolves with colorResource, one for the
     * badge background and one for its text.
     */
    private data class HeaderColors(
        @ColorRes val background: Int,
        @ColorRes val text: Int
    )
}
