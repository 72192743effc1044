/*
 * Groups a team's season and surface win/loss counts; the surface variant reuses the base counter
 * and adds a surface type.
 */
package cz.pelvalin.fortuna.model.statistics.sport.tennis.match.team

import cz.pelvalin.fortuna.model.statistics.sport.enums.SurfaceType

data class TeamWinRatio(

        val season : WinRatio? = null,
        val surface : SurfaceWinRatio? = null,
        var canAnimate : Boolean = true) {

    open class WinRatio {

        var lost = 0
        var won = 0

        fun getWinningPercentage(): Int {
            // Integer division rounds down, so 3 won and 1 lost gives 75; with no games it returns
            // 0 instead of dividing by zero.
            return if (won + lost > 0) won * 100 / (won + lost) else 0
        }

        val wonLostString: String
            get() = "$won - $lost"
    }

    class SurfaceWinRatio : WinRatio() {

        var surfaceType : SurfaceType? = null
            /**
             * Only code inside SurfaceWinRatio can assign this.
             */
            private set
    }
}
