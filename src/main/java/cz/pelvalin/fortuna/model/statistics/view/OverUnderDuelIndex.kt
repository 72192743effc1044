/*
 * Pairs an over/under duel with its list index; canAnimate sits in the body, so equality ignores
 * it.
 */
package cz.pelvalin.fortuna.model.statistics.view

import cz.pelvalin.fortuna.model.statistics.competition.overunder.OverUnderDuel

data class OverUnderDuelIndex (val index : Int, val duel : OverUnderDuel) {

    var canAnimate = true
}
