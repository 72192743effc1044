/*
 * Renders the action area of a ticket detail inside a Compose view held by a list view holder. The
 * area holds a row of action buttons, plus optional verify-account and share-club banners and a
 * cancel-denied notice. display takes nullable ticket data and flags, builds five candidate
 * actions, keeps them by list position against those flags, and composes the result inside
 * AppTheme. Every click is forwarded to the ActionsListener, which also supplies the user id that
 * decides whether the notice appears. cancelEnabled and shareEnabled are fixed at construction,
 * while each display call supplies fresh per-ticket data.
 */
package cz.pelvalin.fortuna.adapters.holders.account

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.view.renderVerifyAccountBanner
import fortuna.core.jalvedor.model.navipro.TicketStatus
import fortuna.core.brand.model.Brand
import fortuna.core.compose.theme.AppTheme
import fortuna.core.test.TestingTagsEnum
import fortuna.core.ticket.data.TicketKind
import app.brand.BrandProvider
import androidx.compose.foundation.shape.CircleShape
import app.ticket2.TicketInfo
import melnotro.theme.Theme
import melnotro.viewbinding.AdapterComposeBinding
import org.koin.androidx.compose.get

/**
 * cancelEnabled affects both the cancel action and the cancel-denied check, while shareEnabled
 * alone decides whether the plain share action is listed.
 */
class TicketDetailActionsRowHolder(
    val binding: AdapterComposeBinding,
    private val translations: TranslationsRepository,
    private val cancelEnabled: Boolean,
    private val shareEnabled: Boolean,
    private val listener: ActionsListener,
) : AccountViewHolder(binding.root) {

    /**
     * The same shape is used for shadow, background and highlight border, so all three outline the
     * bubble identically; isHighlighted only adds a primary-coloured border.
     */
    data class ActionItemData(
        @DrawableRes val icon: Int,
        val title: String,
        val shape: Shape = CircleShape,
        val isHighlighted: Boolean = false,
        val onClick: () -> Unit,
    )

    /**
     * Draws one action as a 76dp-wide column with a 40dp icon bubble above a centred 12sp caption;
     * the whole column is clickable, so tapping the caption also fires onClick.
     */
    @Composable
    private fun renderActionItem(
        itemData: ActionItemData,
    ) {
        Column(
            modifier = Modifier
                .width(76.dp)
                .clickable(onClick = itemData.onClick)
                .padding(horizontal = 2.dp, vertical = 4.dp)
        ) {
            // The border is appended through then only when highlighted; otherwise the empty
            // Modifier leaves the chain unchanged.
            Box(
                Modifier
                    .shadow(4.dp, itemData.shape)
                    .background(color = Theme.colors.cardBackground, itemData.shape)
                    .size(40.dp)
                    .align(Alignment.CenterHorizontally)
                    .then(
                        if (itemData.isHighlighted)
                            Modifier.border(2.dp, Theme.colors.primary, itemData.shape)
                        else
                            Modifier
                    )
            ) {
                // The icon has no content description; the caption text below carries the action's
                // meaning.
                Icon(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(24.dp),
                    painter = painterResource(id = itemData.icon),
                    contentDescription = null,
                    tint = Theme.colors.textPrimary,
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
            // Every caption shares one test tag, so UI tests must tell actions apart by text or
            // position.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag(TestingTagsEnum.TicketDetailActionItem.text),
                color = Theme.colors.textPrimary,
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
                text = itemData.title
            )
        }
    }

    /**
     * The close icon is laid over the banner row's top-end corner rather than placed beside the
     * text.
     */
    @Composable
    private fun renderShareClubBanner(
        shape: Shape,
        title: String,
        subtitle: String,
        brand: Brand,
        onShareClubCloseClicked: () -> Unit,
    ) {
        // Row and close icon are siblings in one Box so the icon can be aligned TopEnd over the
        // row; the close icon is declared last, so it draws on top.
        Box(Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp)) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .shadow(4.dp, shape)
                    .background(color = Theme.colors.primary, shape = shape)
                    .align(Alignment.CenterStart)
                    .padding(horizontal = 20.dp, vertical = 10.dp)
            ) {
                // Brand.CZ gets its own icon and every other brand the generic one; the share-club
                // action item below repeats the same choice.
                Icon(
                    modifier = Modifier.align(Alignment.CenterVertically),
                    painter = painterResource(
                        if (brand == Brand.CZ) R.drawable.ic_ticket_arena_share_cz
                        else R.drawable.ic_ticket_arena_share
                    ),
                    contentDescription = null,
                    tint = Theme.colors.buttonTextPrimary,
                )

                Spacer(modifier = Modifier.width(12.dp))

                Column(
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        color = Theme.colors.buttonTextPrimary,
                        fontSize = 14.sp,
                        lineHeight = 20.sp,
                        fontWeight = FontWeight.Bold,
                        text = title
                    )

                    Text(
                        color = Theme.colors.buttonTextPrimary,
                        fontSize = 12.sp,
                        text = subtitle
                    )
                }
            }

            // Padding comes before clickable, so the 10dp inset lies outside the touch area.
            Icon(
                modifier = Modifier
                    .padding(top = 10.dp, end = 10.dp)
                    .clickable(onClick = onShareClubCloseClicked)
                    .align(Alignment.TopEnd),
                painter = painterResource(R.drawable.ic_close_16),
                contentDescription = null,
                tint = Theme.colors.buttonTextPrimary,
            )
        }
    }

    /**
     * The holder performs no action itself; it only forwards taps to these callbacks.
     */
    interface ActionsListener {
        fun onRecreateTicket(ticketInfo: TicketInfo, kind: TicketKind)
        fun onVerifyAccount()
        fun onClaimTicket(ticketId: String)
        fun onShareClubClicked()
        fun onCancelTicket()
        fun onShareClubBannerClose()
        fun onFinishRegistration()
        fun onShareTicket()
        /**
         * Compared with the ticket's client id when deciding the cancel-denied notice; a null
         * value makes isCompatible true, so the notice never shows.
         */
        val userId: Int?
    }

    /**
     * Each Boolean argument counts only when exactly true, so null behaves like false. With a null
     * ticketInfo, the cancel and recreate actions are dropped, a claim tap does nothing and
     * isCompatible is true.
     */
    fun display(
        ticketInfo: TicketInfo?,
        isTicketOwned: Boolean?,
        isShareClubButtonShown: Boolean?,
        isShareClubBannerShown: Boolean?,
        showVerifyAccountBanner: Boolean?
    ) {

        // Each call replaces the view's content, so the click lambdas capture the arguments of the
        // latest display call.
        binding.composeView.apply {

            setViewCompositionStrategy(ViewCompositionStrategy.Default)

            setContent {

                // Koin lookups made inside the composition; the brand picks icons and the theme,
                // and PersistentData supplies the dark-theme setting.
                val brandProvider = get<BrandProvider>()
                val persistentData = get<PersistentData>()

                val bubbleShape = CircleShape

                // false only for the current user's own main ticket that may still be cancelled
                val isCompatible =
                    if (ticketInfo?.kind == TicketKind.MAIN) listener.userId.let {
                        // Example: userId 42, clientID 42, cancelEnabled true, status not CANCELED
                        // gives true, negated to isCompatible false. A null clientID becomes 0 and
                        // matches only a userId of 0.
                        it != null && (ticketInfo.clientID ?: 0) == it && cancelEnabled && ticketInfo.status != TicketStatus.CANCELED
                    }.not()
                    else true

                // The filter below selects by index, so adding, removing or reordering entries
                // here requires updating its when branches to match.
                val displayAllItems = listOf(
                    ActionItemData(
                        icon = R.drawable.ic_complaint,
                        title = translations.get("ticket.detail.claim"),
                        onClick = { ticketInfo?.ticketID?.let { listener.onClaimTicket(it) } }
                    ),
                    ActionItemData(
                        icon = R.drawable.ic_cancel_jalvedor,
                        title = translations.get("ticket.detail.cancel"),
                        onClick = { listener.onCancelTicket() }
                    ),
                    ActionItemData(
                        icon = if (brandProvider.brand == Brand.CZ) R.drawable.ic_ticket_arena_share_cz
                        else R.drawable.ic_ticket_arena_share,
                        title = translations.get("ticket.detail.share.club"),
                        isHighlighted = isShareClubBannerShown == true,
                        onClick = { listener.onShareClubClicked() }
                    ),
                    ActionItemData(
                        icon = R.drawable.ic_share,
                        title = translations.get("ticket.detail.share"),
                        onClick = { listener.onShareTicket() }
                    ),
                    ActionItemData(
                        icon = R.drawable.ic_duplicate_jalvedor,
                        title = translations.get("ticket.detail.recreate"),
                        onClick = {
                            ticketInfo?.let { ticketInfo ->
                                ticketInfo.kind?.let {
                                    // Recreate forwards only when both the ticket and its kind are
                                    // non-null; otherwise the tap does nothing.
                                    listener.onRecreateTicket(ticketInfo, it)
                                }
                            }
                        }
                    )
                )

                // Example: owned ticket, cancelEnabled true, cancelAllowed false, share-club
                // button flag null, shareEnabled true, ticket not importable leaves only claim and
                // share.
                val actionItems = displayAllItems.filterIndexed { index, _ ->
                    when (index) {
                        0 -> isTicketOwned == true
                        // Cancel needs the constructor flag, the ticket's own allowance and
                        // ownership together.
                        1 -> cancelEnabled && ticketInfo?.cancelAllowed == true && isTicketOwned == true
                        2 -> isShareClubButtonShown == true
                        3 -> shareEnabled
                        // The recreate action depends solely on the ticket's importability; a null
                        // ticket drops it.
                        4 -> ticketInfo?.isTicketImportable() == true

                        else -> false
                    }
                }

                // Dark mode is read from the persisted setting each time this content composes.
                AppTheme(
                    darkTheme = persistentData.isDarkThemeEnabled,
                    brand = brandProvider.brand
                ) {
                    Column(
                        verticalArrangement = Arrangement.Top
                    ) {
                        // Always invoked, with visibility passed as a parameter instead of
                        // wrapping the call in an if.
                        renderVerifyAccountBanner(
                            title = translations.get("evlaFen.share.toast.verifyRegistration"),
                            subtitle = translations.get("evlaFen.share.toast.verifyRegistration.desc"),
                            buttonTitle = translations.get("evlaFen.share.toast.finishRegistration"),
                            onClick = { listener.onVerifyAccount() },
                            onClickFinishRegistration = { listener.onFinishRegistration() },
                            isVisible = showVerifyAccountBanner == true
                        )
                        // Both flags must be true for the banner. isShareClubBannerShown alone
                        // also highlights the share-club action, but that action is listed only
                        // when the button flag is true.
                        if (isShareClubButtonShown == true && isShareClubBannerShown == true) {
                            renderShareClubBanner(
                                shape = bubbleShape,
                                title = translations.get("ticket.detail.share.club.banner.title"),
                                subtitle = translations.get("ticket.detail.share.club.banner.subtitle"),
                                brand = brandProvider.brand,
                                onShareClubCloseClicked = {
                                    listener.onShareClubBannerClose()
                                }
                            )
                        }
                        // When every action is filtered out, the row renders empty but still adds
                        // its 16dp top padding.
                        LazyRow(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 16.dp),
                            horizontalArrangement = Arrangement.Center,
                        ) {
                            items(
                                items = actionItems
                            ) {
                                renderActionItem(
                                    itemData = it,
                                )
                            }
                        }

                        // Shows only for the user's own uncancelled main ticket with
                        // cancelEnabled, when the ticket reports cancelAllowed exactly false. A
                        // null cancelAllowed shows nothing. In the shown case the cancel action is
                        // also absent, so this text accounts for the missing button.
                        if (!isCompatible && ticketInfo?.cancelAllowed == false) {
                            Spacer(modifier = Modifier.height(16.dp))
                            Text(
                                modifier = Modifier.padding(horizontal = 80.dp),
                                color = Theme.colors.alertSystemError,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Bold,
                                lineHeight = 16.sp,
                                textAlign = TextAlign.Center,
                                text = translations.get("ticket.detail.cancel.denied")
                            )
                        }
                    }
                }
            }
        }
    }
}
