/*
 * Closed set of player account states; only a ban carries data, an end time that may be null.
 */
package player.restriction

import org.joda.time.DateTime

sealed class PlayerStatus {
    data class PlayerBanned(val bannedUntil: DateTime?) : PlayerStatus()
    object Active: PlayerStatus()
    object Closed: PlayerStatus()
    object Locked: PlayerStatus()
    object Excluded: PlayerStatus()
}
