/*
 * Pager state of the slip's messages: the selected index, expansion, title, and two callbacks that
 * take a page index.
 */
package melnotro.jalvedor.footer

import kotlinx.collections.immutable.ImmutableList

data class JalvedorMessagePagerState(
    val selectedIndex: Int,
    val isExpanded: Boolean,
    val title: String,
    val messages: ImmutableList<JalvedorMessageState>,
    val onPageRequested: (Int) -> Unit,
    val onPageChanged: (Int) -> Unit,
)
