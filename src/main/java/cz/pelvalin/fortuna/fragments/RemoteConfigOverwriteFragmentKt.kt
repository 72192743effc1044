/*
 * Builds the screen content for overriding remote config values: a lazy list holds two header
 * items, one card per RemoteConfigItem and a footer. createConfigItemsList hands each item to
 * createConfigItemCard. That function draws the item's key and then calls createLocalOverwrite,
 * which picks an editor from the runtime type of the item's default value: a true/false dropdown
 * for Boolean, a text field for Number, and a fixed notice for anything else. Every edit goes
 * straight to viewModel.overwrite, and these functions keep no state of their own, so what they
 * show comes from the item's overwriteValue and defaultValue on each call. Each function ends by
 * registering a lambda through updateScope that calls the same function again with the same
 * arguments.
 */
package cz.pelvalin.fortuna.fragments

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyDslKt
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.CardKt
import androidx.compose.material3.TextFieldKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight
import cz.pelvalin.fortuna.viewmodel.RemoteConfigOverwriteViewModel
import fortuna.core.compose.ui.ods.DropdownSelector
import melnotro.border.Borders
import kotlin.collections.CollectionsKt
import melnotro.composable.ComposableLambdas
import androidx.compose.foundation.layout.ColumnScope
import melnotro.layout.ContentPadding
import melnotro.layout.Spacing
import melnotro.lazylist.ListItemScope
import melnotro.material.CardStyle
import melnotro.remoteconfig.RemoteConfigItem
import melnotro.runtime.ChangedFlags
import melnotro.runtime.CompositionHelpers
import melnotro.runtime.NodeUpdater
import melnotro.runtime.TreeApplier
import melnotro.shape.CornerShapes
import melnotro.theme.Theme as AppTheme
import melnotro.ui.Alignments
import melnotro.unit.Dimensions

/**
 * Draws one item as a card whose body is a column holding the key heading, a 12 dp spacer and the
 * item's editor.
 */
private fun createConfigItemCard(
    viewModel: RemoteConfigOverwriteViewModel,
    configItem: RemoteConfigItem,
    composer: Composer?,
    changed: Int
) {
    var composer = composer
    composer = composer!!.j(-1_502_471_811)
    // T gets the function name and a source location only when I() returns true, and the S call
    // after the body is guarded by the same check, so the two calls stay paired.
    if (ComposerKt.I()) {
        ComposerKt.T(
            -1_502_471_811,
            changed,
            -1,
            "cz.pelvalin.fortuna.fragments.CreateConfigItemCard (RemoteConfigOverwriteFragment.kt:126)"
        )
    }
    // The card's modifier, shape, colors, elevation and border are rebuilt on each call from dp
    // constants and AppTheme colors read through the composer.
    val modifier: Modifier = PaddingKt.j(
        SizeKt.h(
            Modifier,
            0.0F,
            1,
            null
        ), Dimensions.dp(8f), Dimensions.dp(6f)
    )
    val shape = CornerShapes.rounded(Dimensions.dp(8f))
    val cardColors = CardStyle.colors(
        AppTheme.colors(composer, AppTheme.stability)
            .cardBackground,
        0L,
        0L,
        0L,
        composer,
        CardStyle.stability shl 12,
        14
    )
    val cardElevation = CardStyle.elevation(
        Dimensions.dp(8f),
        0.0f,
        0.0f,
        0.0f,
        0.0f,
        0.0f,
        composer,
        CardStyle.stability shl 18 or 6,
        62
    )
    val border = Borders.stroke(
        Dimensions.dp(1f),
        AppTheme.colors(composer, AppTheme.stability)
            .cardBorder
    )
    // The border argument is null for items whose isDefault is true, so only items with isDefault
    // false get the 1 dp cardBorder stroke; the 8 dp rounded shape, the colors and the 8 dp
    // elevation are the same for every card.
    CardKt.a(
        modifier,
        shape,
        cardColors,
        cardElevation,
        if (!configItem.isDefault) border else null,
        ComposableLambdas.lambda(
            composer,
            328_737_647,
            true
        ) { cardScope: ColumnScope, composer2: Composer, changed2: Int ->
            if ((changed2 and 0x51) == 16 && composer2.k()) {
                // Reached only when changed2 masked with 0x51 equals 16 and k() returns true, for
                // example with changed2 = 16; with changed2 = 0 or 17 the else body runs and
                // builds the column again.
                composer2.J()
            } else {
                if (ComposerKt.I()) {
                    ComposerKt.T(
                        328_737_647,
                        changed2,
                        -1,
                        "cz.pelvalin.fortuna.fragments.CreateConfigItemCard.<anonymous> (RemoteConfigOverwriteFragment.kt:136)"
                    )
                }
                val modifier2: Modifier = PaddingKt.i(
                    SizeKt.h(
                        Modifier,
                        0.0F,
                        1,
                        null
                    ), Dimensions.dp(16f)
                )
                // Three y calls open here (-483_455_358, -1_323_940_314, 2_058_660_585) and are
                // matched by three Q calls and one t call after the content, so these counts have
                // to stay matched when the column's content is edited.
                composer2.y(-483_455_358)
                val columnMeasurePolicy = ColumnKt.a(
                    Arrangement.g(),
                    Alignments.defaultHorizontal,
                    composer2,
                    0
                )
                composer2.y(-1_323_940_314)
                val compositeKeyHash = CompositionHelpers.keyHash(composer2, 0)
                val localMap = composer2.q()
                val nodeCompanion = ComposeUiNode.Companion
                val nodeFactory = nodeCompanion.a()
                val materializer = LayoutKt.c(modifier2)
                if (composer2.l() !is TreeApplier<*>) {
                    CompositionHelpers.reportInvalidApplier()
                }
                composer2.G()
                if (composer2.g()) {
                    composer2.o(nodeFactory)
                } else {
                    composer2.r()
                }
                val updater: Composer = Updater.a(composer2)
                Updater.c(updater, columnMeasurePolicy, nodeCompanion.e())
                Updater.c(updater, localMap, nodeCompanion.g())
                val setKeyHash = nodeCompanion.b()
                // s and h run only on the g() path or when the hash read back through z() differs
                // from the one computed above, so an unchanged hash is not written again.
                if (updater.g() || updater.z() != compositeKeyHash) {
                    updater.s(compositeKeyHash)
                    updater.h(compositeKeyHash, setKeyHash)
                }
                materializer.invoke(NodeUpdater.box(NodeUpdater.create(composer2)), composer2, 0)
                composer2.y(2_058_660_585)
                // The heading text is the definition's key, drawn in textPrimary with the
                // typography's headingStyle and the weight from FontWeight.Companion.
                val key: String = configItem.definition
                    .key
                val fontWeight: FontWeight = FontWeight.Companion.a()
                val textStyle = AppTheme.typography(
                    composer2,
                    AppTheme.stability
                )
                    .headingStyle
                TextKt.b(
                    key,
                    null,
                    AppTheme.colors(composer2, AppTheme.stability).textPrimary,
                    0L,
                    null,
                    fontWeight,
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
                    composer2,
                    196_608,
                    0,
                    65_498
                )
                Spacing.emit(
                    SizeKt.i(
                        Modifier,
                        Dimensions.dp(12f)
                    ),
                    composer2,
                    6
                )
                // The editor goes into this same column after the heading and the 12 dp spacer, so
                // it is laid out beneath the key inside the card.
                createLocalOverwrite(viewModel, configItem, composer2, 72)
                composer2.Q()
                composer2.t()
                composer2.Q()
                composer2.Q()
                if (ComposerKt.I()) {
                    ComposerKt.S()
                }
            }
        },
        composer,
        196_614,
        0
    )
    if (ComposerKt.I()) {
        ComposerKt.S()
    }
    // When m() yields null there is nothing to register and the function returns; otherwise the
    // lambda calls createConfigItemCard again with the same viewModel and item, passing changed
    // with its lowest bit set through ChangedFlags.update.
    val endRestartGroup = composer.m()
    if (endRestartGroup == null) {
        return
    }
    endRestartGroup.updateScope { composer2: Composer, changed2: Int ->
        createConfigItemCard(viewModel, configItem, composer2, ChangedFlags.update(changed or 1))
    }
}

/**
 * Lays out the whole list of items and passes paddingValues on to LazyDslKt.a unchanged.
 */
private fun createConfigItemsList(
    list: List<RemoteConfigItem>,
    viewModel: RemoteConfigOverwriteViewModel,
    paddingValues: ContentPadding,
    composer: Composer?,
    changed: Int
) {
    var composer = composer
    composer = composer!!.j(-820_404_828)
    if (ComposerKt.I()) {
        ComposerKt.T(
            -820_404_828,
            changed,
            -1,
            "cz.pelvalin.fortuna.fragments.CreateConfigItemsList (RemoteConfigOverwriteFragment.kt:101)"
        )
    }
    LazyDslKt.a(
        PaddingKt.k(
            SizeKt.f(
                Modifier,
                0.0F,
                1,
                null
            ), Dimensions.dp(8f), 0.0f,
            2,
            null
        ),
        null,
        paddingValues,
        false,
        null,
        null,
        null,
        false,
        { lazyListScope: LazyListScope ->
            val singletons = `ComposableSingletons$RemoteConfigOverwriteFragmentKt`

            // Two header items come before the config cards and one footer item after them, so the
            // card for list[0] sits at position 2 and a list of n items yields n + 3 entries; an
            // empty list still shows both headers and the footer.
            lazyListScope.item(null, null, singletons.firstHeader())
            lazyListScope.item(null, null, singletons.secondHeader())
            // Every row gets the same null content type, whatever the item holds.
            val contentType: (Any?) -> Any? = { null }
            // The key argument is null, so rows are told apart only by their index into list.
            lazyListScope.items(
                list.size,
                null,
                { index: Int -> contentType(list[index]) },
                ComposableLambdas.lambdaInstance(
                    -632_812_321,
                    true
                ) { itemScope: ListItemScope, index: Int, composer2: Composer, changed2: Int ->
                    // Fold the scope and index change states into the dirty flags
                    var dirty: Int
                    // When changed2 has none of the bits in 0xe set, the result of R(itemScope)
                    // chooses 4 or 2 to OR in; when changed2 has none of the bits in 0x70 set, the
                    // result of d(index) likewise chooses 32 or 16.
                    if ((changed2 and 0xe) == 0) {
                        dirty = (if (composer2.R(itemScope)) 4 else 2) or changed2
                    } else {
                        dirty = changed2
                    }
                    if ((changed2 and 0x70) == 0) {
                        dirty = dirty or (if (composer2.d(index)) 32 else 16)
                    }
                    // Mask 0x2db keeps bits 1, 2, 8, 16, 64, 128 and 512; with changed2 = 128, R
                    // false and d false, dirty = 128 | 2 | 16 = 146, so the row is skipped if k()
                    // returns true, while with d true dirty = 162, masks to 130, and the card is
                    // drawn.
                    if ((dirty and 0x2db) == 146 && composer2.k()) {
                        composer2.J()
                    } else {
                        if (ComposerKt.I()) {
                            ComposerKt.T(
                                -632_812_321,
                                dirty,
                                -1,
                                "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:144)"
                            )
                        }
                        // The card reads list[index] when the row is composed, so it shows
                        // whatever item sits at that index at that time.
                        createConfigItemCard(
                            viewModel,
                            list[index],
                            composer2,
                            72
                        )
                        if (ComposerKt.I()) {
                            ComposerKt.S()
                        }
                    }
                }
            )
            // The footer is added after the items, so it stays the last entry.
            lazyListScope.item(null, null, singletons.footer())
        },
        composer,
        changed and 896 or 6,
        250
    )
    if (ComposerKt.I()) {
        ComposerKt.S()
    }
    // Same restart registration as in the card, carrying list, viewModel and paddingValues into
    // the repeated call.
    val endRestartGroup = composer.m()
    if (endRestartGroup == null) {
        return
    }
    endRestartGroup.updateScope { composer2: Composer, changed2: Int ->
        createConfigItemsList(
            list,
            viewModel,
            paddingValues,
            composer2,
            ChangedFlags.update(changed or 1)
        )
    }
}

/**
 * Picks an editor from the runtime type of configItem.defaultValue, testing Boolean first and then
 * Number; any other value, including null, falls through to the fixed unsupported notice.
 */
fun createLocalOverwrite(viewModel: RemoteConfigOverwriteViewModel, configItem: RemoteConfigItem, composer: Composer?, changed: Int) {
    var composer = composer
    composer = composer!!.j(-266_137_374)
    if (ComposerKt.I()) {
        ComposerKt.T(
            -266_137_374,
            changed,
            -1,
            "cz.pelvalin.fortuna.fragments.CreateLocalOverwrite (RemoteConfigOverwriteFragment.kt:154)"
        )
    }
    val defaultValue: Any? = configItem.defaultValue
    // For defaultValue false and overwriteValue true, this branch shows "DEFAULT = false" above a
    // dropdown whose current text is "true"; with no overwrite, the dropdown shows the default.
    if (defaultValue is Boolean) {
        // This branch opens four y calls and closes them with four Q calls plus one t at its end,
        // while the Number and else branches each pair a single y with a single Q.
        composer.y(659_031_366)
        composer.y(-483_455_358)
        val modifier = Modifier
        val columnMeasurePolicy = ColumnKt.a(
            Arrangement.g(),
            Alignments.defaultHorizontal,
            composer,
            0
        )
        composer.y(-1_323_940_314)
        val compositeKeyHash = CompositionHelpers.keyHash(composer, 0)
        val localMap = composer.q()
        val nodeCompanion = ComposeUiNode.Companion
        val nodeFactory = nodeCompanion.a()
        val materializer = LayoutKt.c(modifier)
        if (composer.l() !is TreeApplier<*>) {
            CompositionHelpers.reportInvalidApplier()
        }
        composer.G()
        if (composer.g()) {
            composer.o(nodeFactory)
        } else {
            composer.r()
        }
        val updater: Composer = Updater.a(composer)
        Updater.c(updater, columnMeasurePolicy, nodeCompanion.e())
        Updater.c(updater, localMap, nodeCompanion.g())
        val setKeyHash = nodeCompanion.b()
        if (updater.g() || updater.z() != compositeKeyHash) {
            updater.s(compositeKeyHash)
            updater.h(compositeKeyHash, setKeyHash)
        }
        materializer.invoke(NodeUpdater.box(NodeUpdater.create(composer)), composer, 0)
        composer.y(2_058_660_585)
        // The label appends the raw default, so a Boolean prints as true or false.
        val sb: StringBuilder = StringBuilder()
        sb.append("DEFAULT = ")
        sb.append(configItem.defaultValue)
        val string = sb.toString()
        val textStyle = AppTheme.typography(
            composer,
            AppTheme.stability
        )
            .bodyStyle
        val color = AppTheme.colors(composer, AppTheme.stability)
            .textPrimary
        TextKt.b(string, null, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65_530)
        Spacing.emit(
            SizeKt.i(
                modifier,
                Dimensions.dp(6f)
            ),
            composer,
            6
        )
        // Each option carries its own callback, so choosing "true" or "false" passes the Boolean
        // value, not the label string, to viewModel.overwrite.
        val selection = DropdownSelector.Data(
            (configItem.overwriteValue ?: configItem.defaultValue).toString(),
            CollectionsKt.listOf(
                DropdownSelector.Option(
                    "true",
                    { viewModel.overwrite(configItem, true) }
                ),
                DropdownSelector.Option(
                    "false",
                    { viewModel.overwrite(configItem, false) }
                )
            )
        )
        DropdownSelector.render(
            modifier,
            selection,
            false,
            composer,
            DropdownSelector.stability shl 9 or 6,
            4
        )
        composer.Q()
        composer.t()
        composer.Q()
        composer.Q()
        composer.Q()
    } else if (defaultValue is Number) {
        // A default of 5 with no overwrite fills the field with "5", and the lambda passed to
        // TextFieldKt.a below shows "DEFAULT = 5".
        composer.y(659_032_339)
        val overwriteValue = configItem.overwriteValue
        // Any overwrite, including a String left by the text field's callback, is shown as it is;
        // the default is shown only when there is no overwrite.
        // The cast is sound because this branch is entered only when the default is a Number.
        val string2: String = (overwriteValue ?: configItem.defaultValue as Number).toString()
        val modifier2: Modifier = SizeKt.h(
            Modifier,
            0.0F,
            1,
            null
        )
        // The value callback hands the raw String to viewModel.overwrite without parsing, so text
        // such as "abc" or an empty field reaches the view model as typed.
        TextFieldKt.a(
            string2, { value: String -> viewModel.overwrite(configItem, value) },
            modifier2,
            false,
            false,
            null,
            ComposableLambdas.lambda(
                composer,
                1_840_953_823,
                true
            ) { composer2: Composer, changed2: Int ->
                if (changed2 and 11 != 2 || !composer2.k()) {
                    if (ComposerKt.I()) {
                        ComposerKt.T(
                            1_840_953_823,
                            changed2,
                            -1,
                            "cz.pelvalin.fortuna.fragments.CreateLocalOverwrite.<anonymous> (RemoteConfigOverwriteFragment.kt:185)"
                        )
                    }
                    val sb2: StringBuilder = StringBuilder()
                    sb2.append("DEFAULT = ")
                    sb2.append(configItem.defaultValue)
                    TextKt.b(sb2.toString(), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 131_070)
                    if (ComposerKt.I()) {
                        ComposerKt.S()
                    }
                } else {
                    composer2.J()
                }
            },
            null,
            null,
            null,
            null,
            null,
            null,
            false,
            null,
            null,
            null,
            false,
            0,
            0,
            null,
            null,
            null,
            composer,
            1_573_248,
            0,
            0,
            8_388_536
        )
        composer.Q()
    } else {
        // Any other default, such as a String, a list or null, ends here and shows only the fixed
        // notice, with no control for overwriting the value.
        composer.y(659_032_698)
        val color = AppTheme.colors(
            composer,
            AppTheme.stability
        )
            .textPrimary
        TextKt.b("Unsupported data structure", null, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131_066)
        composer.Q()
    }
    if (ComposerKt.I()) {
        ComposerKt.S()
    }
    // Same restart registration, calling createLocalOverwrite again for the same viewModel and
    // item.
    val endRestartGroup = composer.m()
    if (endRestartGroup == null) {
        return
    }
    endRestartGroup.updateScope { composer2: Composer, changed2: Int ->
        createLocalOverwrite(viewModel, configItem, composer2, ChangedFlags.update(changed or 1))
    }
}
