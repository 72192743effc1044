/*
 * Turns a player restriction status into the card shown when sharing to the arena, producing a
 * card only for banned players and null for any other status.
 */
package cz.pelvalin.fortuna.view;

import fortuna.core.localisation.domain.StringKey;

import player.restriction.PlayerStatus;
import melnotro.format.DateFormatter;
import melnotro.localisation.LocalisationManager;
import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;

public final class ArenaShareCardMapper {
    /**
     * Supplies both the title and the description strings, looked up by key.
     */
    public final LocalisationManager stringProvider;
    public final DateFormatter dateTimeFormatter;

    public ArenaShareCardMapper(LocalisationManager localisationManager, DateFormatter dateFormatter) {
        Intrinsics.checkNotNullParameter(localisationManager, "string");
        Intrinsics.checkNotNullParameter(dateFormatter, "dateTimeFormat");
        this.stringProvider = localisationManager;
        this.dateTimeFormatter = dateFormatter;
    }

    public final Card createBannedCard(PlayerStatus playerStatus) {
        Intrinsics.checkNotNullParameter(playerStatus, "result");
        Card card = null;
        if (playerStatus instanceof PlayerStatus.PlayerBanned) {
            String title = this.stringProvider.get(StringKey.TICKET_ARENA_SHARE_TOAST_BANNED);
            DateTime dateTime = ((PlayerStatus.PlayerBanned)playerStatus).getBannedUntil();
            // With a ban end date the description is the localised until-text filled with the full
            // formatted date; without one, or if formatting yields null, the generic banned
            // description is used instead.
            String description = dateTime != null ? this.stringProvider.format(StringKey.TICKET_ARENA_SHARE_TOAST_BANNED_DESC_UNTIL, this.dateTimeFormatter.formatFull(dateTime)) : null;
            if (description == null) {
                description = this.stringProvider.get(StringKey.TICKET_ARENA_SHARE_TOAST_BANNED_DESC);
            }
            card = new Card(title, description, Card.CardType.Standard.INSTANCE);
        }
        return card;
    }
}
