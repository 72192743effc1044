/*
 * Defines one shared composable lambda that draws the inspiration widget as a column. On each run
 * it fetches a Koin scope and either reuses an InspirationWidget already held by the composer or
 * resolves a new one. It then asks that widget for state with InspirationWidgetParams(false). It
 * emits layout only when the state is an InspirationWidgetState with a non-empty items list.
 * Inside the column, headerContent runs first with the full state, then the widget's content runs
 * with a copy of that state. Each e(...) or u() call on the composer is later followed by a
 * matching N() or O() call in reverse order, so any edit must keep the two sequences aligned.
 */
package cz.pelvalin.fortuna.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.foundation.layout.ColumnScopeInstance
import app.inspiration.InspirationWidgetState
import melnotro.widget.InspirationWidget
import melnotro.widget.InspirationWidgetParams
import androidx.compose.ui.unit.Dp
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.SkippableUpdater
import org.koin.core.scope.Scope

internal object `ComposableSingletons$EvlaFenWidgetKt` {
    /**
     * This is a field of an object, so it is built once and every caller shares the same lambda
     * instance; the same key -1281500145 is also passed to ComposerKt.T below.
     */
    public val `lambda-1`: Function2<Composer, Int, Unit> = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(
        -1281500145,
        false
    ) { composer: Composer, changed: Int ->
        if ((changed and 11) == 2 && composer.v()) {
            composer.C()
        } else {
            // This trace call and the ComposerKt.S() call at the end are guarded by the same
            // ComposerKt.I() check.
            if (ComposerKt.I()) {
                ComposerKt.T(
                    -1281500145,
                    changed,
                    -1,
                    "cz.pelvalin.fortuna.view.ComposableSingletons\$EvlaFenWidgetKt.lambda-1.<anonymous> (EvlaFenWidget.kt:52)"
                )
            }
            composer.e(-2042115543)
            // The scope is fetched from the global Koin context on every run, even when a stored
            // widget is later reused; it is the only non-null value fed into the check below.
            val scope: Scope = org.koin.core.context.GlobalContext.INSTANCE.get().i().e()
            composer.e(1618982084)
            // If any of the three Q checks is true, the widget is resolved again even when a value
            // is already stored.
            val invalid = composer.Q(null) or composer.Q(null) or composer.Q(scope)
            var rememberedViewModel: Any? = composer.f()
            // Resolves the widget from the Koin root scope only once per composition
            if (invalid || rememberedViewModel === Composer.a.a()) {
                rememberedViewModel = scope.e(InspirationWidget::class, null, null)
                composer.J(rememberedViewModel)
            }
            composer.N()
            composer.N()
            // This is an unchecked cast, so a stored value of another type would throw
            // ClassCastException here.
            val viewModel = rememberedViewModel as InspirationWidget
            val widgetState = viewModel.createState(
                InspirationWidgetParams(false),
                composer,
                InspirationWidgetParams.`$stable` or 64
            )
            // This is a safe cast: a state that is not an InspirationWidgetState becomes null and,
            // like a null or empty items list, leaves this run emitting no layout.
            val state = widgetState as? InspirationWidgetState
            val items = state?.items
            if (state != null && items != null && !items.isEmpty()) {
                val modifierCompanion = Modifier.a
                // The values passed are 4f to the inner PaddingKt.k call and 10f to the outer
                // PaddingKt.m call, both applied over SizeKt.h on the bare Modifier.
                val modifier = PaddingKt.m(
                    PaddingKt.k(SizeKt.h(modifierCompanion, 0.0f, 1, null), Dp.s(4f), 0.0f, 2, null),
                    0.0f,
                    0.0f,
                    0.0f,
                    Dp.s(10f),
                    7,
                    null
                )
                composer.e(-483455358)
                val measurePolicy = ColumnKt.a(Arrangement.a.g(), androidx.compose.ui.Alignment.a.k(), composer, 0)
                composer.e(-1323940314)
                val compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                val localMap = composer.F()
                val nodeCompanion = ComposeUiNode.E
                val nodeFactory = nodeCompanion.a()
                val columnContent = LayoutKt.c(modifier)
                // invalidApplier() is called when the composer's applier is not an Applier, before
                // any node work starts.
                if (composer.x() !is androidx.compose.runtime.Applier) {
                    ComposablesKt.invalidApplier()
                }
                composer.u()
                // nodeFactory is handed to the composer only in the o() branch; the other branch
                // calls H() and never uses the factory.
                if (composer.o()) {
                    composer.n(nodeFactory)
                } else {
                    composer.H()
                }
                val updater = Updater.a(composer)
                Updater.c(updater, measurePolicy, nodeCompanion.e())
                Updater.c(updater, localMap, nodeCompanion.g())
                val setCompositeKeyHash = nodeCompanion.b()
                // The hash is pushed through J and A only when updater.o() is true or the stored
                // f() value differs, so an equal hash is not set again.
                if (updater.o() || updater.f() != compositeKeyHash) {
                    updater.J(compositeKeyHash)
                    updater.A(compositeKeyHash, setCompositeKeyHash)
                }
                columnContent.invoke(SkippableUpdater.a(SkippableUpdater.b(composer)), composer, 0)
                composer.e(2058660585)
                val columnScope = ColumnScopeInstance.INSTANCE
                // The header receives the full state, including newTitle, before the content
                // below.
                headerContent(state, composer, 0)
                with(viewModel) {
                    // content receives a copy with newTitle set to null, so here that field
                    // reaches only headerContent; viewModel is the receiver because the call sits
                    // inside with(viewModel).
                    content(
                        state.copy(newTitle = null),
                        SizeKt.h(PaddingKt.k(modifierCompanion, Dp.s(16f), 0.0f, 2, null), 0.0f, 1, null),
                        composer,
                        560
                    )
                }
                // These four calls mirror in reverse the e(-483455358), e(-1323940314), u() and
                // e(2058660585) calls of this branch, just as the two N() calls above mirror the
                // two e calls at the start.
                composer.N()
                composer.O()
                composer.N()
                composer.N()
            }
            if (ComposerKt.I()) {
                ComposerKt.S()
            }
        }
    }
}
