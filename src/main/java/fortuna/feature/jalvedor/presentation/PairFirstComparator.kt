/*
 * Orders pairs by their first string only; the second element never affects the result.
 */
package fortuna.feature.jalvedor.presentation

class PairFirstComparator : Comparator<Pair<String, *>> {
    override fun compare(o1: Pair<String, *>, o2: Pair<String, *>): Int =
        compareValues(
            o1.first,
            o2.first,
        )
}
