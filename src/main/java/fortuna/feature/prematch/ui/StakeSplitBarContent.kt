/*
 * Lays out the stake split as one horizontal row of colored, labelled segments inside a
 * BoxWithConstraints scope. Each StakeSplit.NotEmpty entry becomes a Text whose background and
 * text colors come from its color and whose width comes from the State at the same position in
 * anims. Reading those states during composition ties recomposition to the animation. The row node
 * is created or reused by hand through the composer, and every group and node it opens must be
 * closed in reverse order.
 */
package fortuna.feature.prematch.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.currentCompositeKeyHash
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp

internal class StakeSplitBarContent(
    private val stakeSplit: List<PrematchCardState.StakeSplit.NotEmpty>,
    private val anims: List<State<Float>>
) : (BoxWithConstraintsScope, Composer, Int) -> Unit {
    override fun invoke(boxWithConstraintsScope: BoxWithConstraintsScope, composer: Composer, changed: Int) {
        var changed1 = changed
        // If the caller left the scope bits unset, 4 is ORed in when composer.changed reports a
        // new scope, and 2 otherwise.
        if ((changed1 and 0xe) == 0) {
            changed1 = changed1 or if (composer.changed(boxWithConstraintsScope)) 4 else 2
        }
        // For example, changed 0x10 with an unchanged scope gives 0x12, which passes the 0x5b mask
        // and skips. A changed scope gives 0x14, which masks to 0x10, so the row is rebuilt.
        if ((changed1 and 0x5b) == 0x12 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -893447566,
                    changed1,
                    -1,
                    "fortuna.feature.prematch.ui.StakeSplitBar.<anonymous>.<anonymous>.<anonymous> (PrematchOfferTab.kt:263)"
                )
            }
            val maxWidth = boxWithConstraintsScope.d()
            val alignment: Alignment.Vertical = Alignment.Companion.i()
            composer.startReplaceableGroup(693286680)
            val modifier: Modifier = Modifier
            val measurePolicy = rowMeasurePolicy(Arrangement.f(), alignment, composer, 0x30)
            composer.startReplaceableGroup(-1323940314)
            val compositeKeyHash = currentCompositeKeyHash(composer, 0)
            val currentCompositionLocalMap = composer.currentCompositionLocalMap
            val factory = ComposeUiNode.Constructor
            val materializerBlock = LayoutKt.c(modifier)
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            // On first insertion a new ComposeUiNode is created from the factory, and later runs
            // reuse the node already in the slot table.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            val updater = Updater<ComposeUiNode>(composer)
            updater.set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            updater.set(currentCompositionLocalMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The composite key hash is written to the node only when inserting or when it differs
            // from the value remembered last time.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                composer.updateRememberedValue(compositeKeyHash)
                composer.apply(compositeKeyHash, setCompositeKeyHash)
            }
            materializerBlock(SkippableUpdater(composer), composer, 0x0)
            composer.startReplaceableGroup(2058660585)
            val rowScope = RowScopeInstance
            composer.startReplaceableGroup(-969682250)
            // One segment per split, its width the animated percentage of the available width
            var index = 0
            // anims must hold at least as many states as stakeSplit has entries, or anims[index]
            // throws IndexOutOfBoundsException, because index advances in step with the loop.
            for (split in stakeSplit) {
                val nextIndex = index + 1
                // With anims[index].value 25 and maxWidth.value 320, the segment is 25 / 100 * 320
                // = 80 dp wide.
                val itemModifier = SizeKt.v(
                    Modifier.background(stakeSplitBackgroundColor(split.color, composer, 0x0)),
                    Dp(anims[index].value / 100 * maxWidth.value)
                ).wrapContentHeight(Alignment.Companion.i(), true)
                val label = split.label
                val textAlignMode = TextAlign.Companion.a()
                Text(
                    text = label,
                    modifier = itemModifier,
                    color = stakeSplitTextColor(split.color, composer, 0x0),
                    textAlign = textAlignMode,
                    `$composer` = composer,
                    `$changed` = 0x0,
                    `$changed1` = 0x0,
                    `$default` = 130552
                )
                index = nextIndex
            }
            // These closes mirror the opens: first the two inner groups, then the node, then the
            // two outer groups.
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
