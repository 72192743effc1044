package cz.pelvalin.fortuna.view

import androidx.compose.animation.AnimatedVisibilityKt
import androidx.compose.animation.EnterExitTransitionKt
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material.TextKt
import androidx.compose.material3.CardKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight
import cz.pelvalin.fortuna.pl.R
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.draw.ClipKt
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import melnotro.theme.Theme
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnitKt
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.runtime.SkippableUpdater

/**
 * Shows an animated card only while card is non-null. Standard cards get themed colours and the
 * bets-forbidden icon. Every other type gets default colours and no icon.
 */
public fun InfoCard(
    card: Card?,
    modifier: Modifier?,
    composer: Composer,
    changed: Int,
    defaultsField: Int
) {
    var modifier = modifier
    val composer = composer.s(1530551670)
    var dirty: Int
    // Each parameter owns a slot in dirty: card uses the bits under mask 14, modifier those under
    // mask 112. A slot the caller already filled in changed is kept as is. A defaulted card (bit 0
    // of defaultsField) always gets 6.
    if ((defaultsField and 1) != 0) {
        dirty = changed or 6
    } else if ((changed and 14) == 0) {
        dirty = changed or (if (composer.Q(card)) 4 else 2)
    } else {
        dirty = changed
    }
    // A defaulted modifier (bit 1 of defaultsField) gets 48 in its slot, the same way card gets 6.
    if ((defaultsField and 2) != 0) {
        dirty = dirty or 48
    } else if ((changed and 112) == 0) {
        dirty = dirty or (if (composer.Q(modifier)) 32 else 16)
    }
    // 91 masks bit 0 and the low two bits of each slot, and 18 is 2 | 16. Example: both parameters
    // defaulted gives dirty 6 | 48 = 54, and 54 and 91 is 18. So only that pattern, together with
    // composer.v(), lets the body be skipped.
    if ((dirty and 91) != 18 || !composer.v()) {
        // modifier is replaced here, inside the composing branch, so the skip check above still
        // sees the caller's argument.
        if ((defaultsField and 2) != 0) {
            modifier = Modifier.a
        }
        if (ComposerKt.I()) {
            ComposerKt.T(
                1530551670,
                dirty,
                -1,
                "cz.pelvalin.fortuna.view.InfoCard (InfoCard.kt:31)"
            )
        }
        // Visibility follows card != null, with 16 of padding applied to the caller's modifier.
        AnimatedVisibilityKt.c(
            card != null,
            PaddingKt.i(modifier, Dp.s(16f)),
            EnterExitTransitionKt.t(null, 0f, 3, null),
            EnterExitTransitionKt.v(null, 0f, 3, null),
            null,
            androidx.compose.runtime.internal.ComposableLambdaKt.b(
                composer,
                1361165902,
                true
            ) { _: androidx.compose.foundation.layout.RowScope, composer: Composer, changed: Int ->
                if (ComposerKt.I()) {
                    ComposerKt.T(
                        1361165902,
                        changed,
                        -1,
                        "cz.pelvalin.fortuna.view.InfoCard.<anonymous> (InfoCard.kt:38)"
                    )
                }
                // The content lambda tests card again, so a null card produces no card content
                // while it is hidden.
                if (card != null) {
                    val backgroundColor: melnotro.x0.c
                    // Standard cards take theme container and content colours. The other branch
                    // uses mask 15, leaving all four colours at their defaults.
                    if (card.type == Card.CardType.Standard) {
                        composer.e(1004906924)
                        backgroundColor = melnotro.x0.d.a.a(
                            Theme.INSTANCE.colors(composer, Theme.`$stable`).containerColor(),
                            Theme.INSTANCE.colors(composer, Theme.`$stable`).contentColor(),
                            0L,
                            0L,
                            composer,
                            melnotro.x0.d.b shl 12,
                            12
                        )
                        composer.N()
                    } else {
                        composer.e(1004907137)
                        backgroundColor = melnotro.x0.d.a.a(0L, 0L, 0L, 0L, composer, melnotro.x0.d.b shl 12, 15)
                        composer.N()
                    }
                    // Only Standard cards get an icon. A null icon later skips both the image and
                    // its spacer.
                    val icon = if (card.type == Card.CardType.Standard)
                        R.drawable.ic_bets_forbidden
                    else
                        null
                    val modifierCompanion = Modifier.a
                    // The same 12 radius builds both shapes passed below, so they stay identical
                    // when it changes.
                    val cornerRadius = 12f
                    CardKt.a(
                        ClipKt.clip(modifierCompanion, RoundedCornerShapeKt.RoundedCornerShape(Dp.s(cornerRadius))),
                        RoundedCornerShapeKt.RoundedCornerShape(Dp.s(cornerRadius)),
                        backgroundColor,
                        null,
                        null,
                        androidx.compose.runtime.internal.ComposableLambdaKt.b(
                            composer,
                            -509006499,
                            true
                        ) { _: j, composer: Composer, changed: Int ->
                            if ((changed and 81) != 16 || !composer.v()) {
                                if (ComposerKt.I()) {
                                    ComposerKt.T(
                                        -509006499,
                                        changed,
                                        -1,
                                        "cz.pelvalin.fortuna.view.InfoCard.<anonymous>.<anonymous>.<anonymous> (InfoCard.kt:57)"
                                    )
                                }
                                val rowModifierCompanion = Modifier.a
                                val rowModifier = PaddingKt.j(rowModifierCompanion, Dp.s(16f), Dp.s(12f))
                                val alignment = androidx.compose.ui.Alignment.a
                                val verticalAlignment = alignment.i()
                                val arrangement = Arrangement.a
                                val horizontalArrangement = arrangement.d()
                                // Local copies of icon and card are read by the row content below
                                // instead of the outer values.
                                val iconResId = icon
                                val currentCard = card
                                composer.e(693286680)
                                val rowMeasurePolicy = RowKt.a(horizontalArrangement, verticalAlignment, composer, 54)
                                composer.e(-1323940314)
                                val rowKeyHash = androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                                val rowLocalMap = composer.F()
                                val nodeCompanion = ComposeUiNode.E
                                val rowFactory = nodeCompanion.a()
                                val rowContent = LayoutKt.c(rowModifier)
                                if (composer.x() !is androidx.compose.runtime.Applier) {
                                    androidx.compose.runtime.ComposablesKt.invalidApplier()
                                }
                                composer.u()
                                if (composer.o()) {
                                    composer.n(rowFactory)
                                } else {
                                    composer.H()
                                }
                                val rowUpdater = Updater.a(composer)
                                Updater.c(rowUpdater, rowMeasurePolicy, nodeCompanion.e())
                                Updater.c(rowUpdater, rowLocalMap, nodeCompanion.g())
                                val setRowKeyHash = nodeCompanion.b()
                                if (rowUpdater.o() || rowUpdater.f() != rowKeyHash) {
                                    rowUpdater.J(rowKeyHash)
                                    rowUpdater.A(rowKeyHash, setRowKeyHash)
                                }
                                rowContent.invoke(SkippableUpdater.a(SkippableUpdater.b(composer)), composer, 0)
                                composer.e(2058660585)
                                val rowScope = RowScopeInstance.INSTANCE
                                composer.e(-235642606)
                                // The 8-wide spacer follows the image only when there is an icon,
                                // so text starts flush at the padding edge otherwise.
                                if (iconResId != null) {
                                    ImageKt.a(
                                        PainterResources_androidKt.painterResource(iconResId, composer, 0),
                                        null,
                                        null,
                                        null,
                                        null,
                                        0f,
                                        null,
                                        composer,
                                        56,
                                        124
                                    )
                                    SpacerKt.Spacer(SizeKt.v(rowModifierCompanion, Dp.s(8f)), composer, 6)
                                }
                                composer.N()
                                // The column is weighted 1.0 in the row, so it takes the width
                                // left after the optional icon and spacer.
                                val columnModifier = PaddingKt.padding(
                                    rowScope,
                                    SizeKt.z(rowModifierCompanion, null, false, 3, null),
                                    1.0f,
                                    false,
                                    2,
                                    null
                                )
                                val horizontalAlignment = alignment.k()
                                composer.e(-483455358)
                                val columnMeasurePolicy = ColumnKt.a(
                                    arrangement.g(),
                                    horizontalAlignment,
                                    composer,
                                    48
                                )
                                composer.e(-1323940314)
                                val columnKeyHash = androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                                val columnLocalMap = composer.F()
                                val columnFactory = nodeCompanion.a()
                                val columnContent = LayoutKt.c(columnModifier)
                                if (composer.x() !is androidx.compose.runtime.Applier) {
                                    androidx.compose.runtime.ComposablesKt.invalidApplier()
                                }
                                composer.u()
                                if (composer.o()) {
                                    composer.n(columnFactory)
                                } else {
                                    composer.H()
                                }
                                val columnUpdater = Updater.a(composer)
                                Updater.c(columnUpdater, columnMeasurePolicy, nodeCompanion.e())
                                Updater.c(columnUpdater, columnLocalMap, nodeCompanion.g())
                                val setColumnKeyHash = nodeCompanion.b()
                                if (columnUpdater.o() || columnUpdater.f() != columnKeyHash) {
                                    columnUpdater.J(columnKeyHash)
                                    columnUpdater.A(columnKeyHash, setColumnKeyHash)
                                }
                                columnContent.invoke(SkippableUpdater.a(SkippableUpdater.b(composer)), composer, 0)
                                composer.e(2058660585)
                                val columnScope = ColumnScopeInstance.INSTANCE
                                val title = currentCard.title
                                val theme = Theme.INSTANCE
                                val stable = Theme.`$stable`
                                // The title keeps the theme title style and changes only the one
                                // 20 sp value.
                                val titleStyle = TextStyle.copy$default(
                                    theme.typography(composer, stable).titleStyle(),
                                    0L,
                                    0L,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    0L,
                                    null,
                                    null,
                                    null,
                                    0L,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    TextUnitKt.getSp(20),
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    16646143,
                                    null
                                )
                                TextKt.b(
                                    title,
                                    null,
                                    theme.colors(composer, stable).contentColor(),
                                    0L,
                                    null,
                                    null,
                                    null,
                                    0L,
                                    null,
                                    null,
                                    0L,
                                    0,
                                    false,
                                    0,
                                    0,
                                    null,
                                    titleStyle,
                                    composer,
                                    0,
                                    0,
                                    65530
                                )
                                val text = currentCard.text
                                // Body text starts from the theme body style, sets a font weight
                                // from FontWeight.b, and uses 16 sp where the title uses 20.
                                val textStyle = TextStyle.copy$default(
                                    theme.typography(composer, stable).bodyStyle(),
                                    0L,
                                    0L,
                                    FontWeight.b.d(),
                                    null,
                                    null,
                                    null,
                                    null,
                                    0L,
                                    null,
                                    null,
                                    null,
                                    0L,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    TextUnitKt.getSp(16),
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    16646139,
                                    null
                                )
                                TextKt.b(
                                    text,
                                    null,
                                    theme.colors(composer, stable).contentColor(),
                                    0L,
                                    null,
                                    null,
                                    null,
                                    0L,
                                    null,
                                    null,
                                    0L,
                                    0,
                                    false,
                                    0,
                                    0,
                                    null,
                                    textStyle,
                                    composer,
                                    0,
                                    0,
                                    65530
                                )
                                composer.N()
                                composer.O()
                                composer.N()
                                composer.N()
                                composer.N()
                                composer.O()
                                composer.N()
                                composer.N()
                                if (ComposerKt.I()) {
                                    ComposerKt.S()
                                }
                            } else {
                                composer.C()
                            }
                        },
                        composer,
                        196608,
                        24
                    )
                }
                if (ComposerKt.I()) {
                    ComposerKt.S()
                }
            },
            composer,
            200064,
            16
        )
        if (ComposerKt.I()) {
            ComposerKt.S()
        }
    } else {
        composer.C()
    }
    val updateScope = composer.z()
    if (updateScope != null) {
        // Re-runs this card with the original arguments when the scope is invalidated
        updateScope.a { restartComposer: Composer, _: Int ->
            InfoCard(card, modifier, restartComposer, RecomposeScopeImplKt.updateChangedFlags(changed or 1), defaultsField)
        }
    }
}
