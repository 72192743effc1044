package melnotro.oddselection

import java.util.concurrent.ConcurrentHashMap

/**
 * Odds whose selection has been sent to the bet slip and not answered yet; lists show them as
 * selected meanwhile. An odd is known by its info (kind of odd) and its tip id.
 */
class OddSelectionPending {

    private val pending = ConcurrentHashMap.newKeySet<Pair<Int, Int?>>()

    fun setPending(info: Int, tipId: Int?, isPending: Boolean) {
        if (isPending) pending.add(info to tipId) else pending.remove(info to tipId)
    }

    fun isPending(info: Int, tipId: Int?): Boolean = (info to tipId) in pending
}
