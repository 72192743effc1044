/*
 * Holds seven reusable composable lambdas for the ticket arena screen. Six of them each draw one
 * page, and the seventh builds a six-tab arena and passes it, with a pager, to the internal screen
 * entry. Every lambda follows the same sequence: it skips its body when the composer allows it and
 * nothing has changed; otherwise it opens a trace section, composes its content and closes the
 * section. Pages backed by a view model first derive the feature scope from the current Koin scope
 * and then fetch the view model from that scope.
 */
package fortuna.feature.evlaFen.ui

import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import fortuna.feature.evlaFen.di.getEvlaFenScope
import fortuna.feature.evlaFen.presentation.ArenaMenuItem
import fortuna.feature.evlaFen.presentation.TopBettorsViewModel
import fortuna.feature.evlaFen.ui.faq.FaqScreen
import fortuna.feature.evlaFen.ui.topBets.inspirationBetListScreen
import fortuna.feature.evlaFen.ui.topBets.settledTopBetListScreen
import fortuna.feature.evlaFen.ui.topBettors.TopBettorsScreen
import fortuna.feature.evlaFen.ui.topTickets.TopTicketsScreen
import app.evlafen.EvlaFenTopTickets
import app.evlafen.TopBadTicketsViewModel
import org.koin.androidx.compose.currentKoinScope
import org.koin.androidx.compose.koinViewModel

/** Shared composable lambda instances used by the ticket arena screen. */
public object `ComposableSingletons$EvlaFenScreenKt` {
  /**
   * Inspiration page. It calls the list screen with no arguments, so this lambda holds no state of
   * its own.
   */
  public val `lambda-1`: Function2<Composer, Int, Any?> =
      composableLambdaInstance(792_199_202, false) { composer: Composer, changed: Int ->
    if ((changed and 0b1011) == 0b0010 && composer.skipping) {
      // This branch is taken only when the masked change flags equal 0b0010 and the composer
      // reports that it may skip. The previously emitted content is then left in place.
      composer.skipToGroupEnd()
    } else {
      // Trace events are emitted only while a trace is recording. This start is paired with the
      // traceEventEnd after the content, which is guarded by the same check.
      if (isTraceInProgress()) {
        traceEventStart(
            792_199_202,
            changed,
            -1,
            "fortuna.feature.evlaFen.ui.ComposableSingletons\$EvlaFenScreenKt.lambda-1.<anonymous> (EvlaFenScreen.kt:69)",
        )
      }
      inspirationBetListScreen(composer, 0)
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    }
  }

  /**
   * Top bettors page, backed by a TopBettorsViewModel taken from the feature scope.
   */
  public val `lambda-2`: Function2<Composer, Int, Any?> =
      composableLambdaInstance(730_788_299, false) { composer: Composer, changed: Int ->
    if ((changed and 0b1011) == 0b0010 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      if (isTraceInProgress()) {
        traceEventStart(
            730_788_299,
            changed,
            -1,
            "fortuna.feature.evlaFen.ui.ComposableSingletons\$EvlaFenScreenKt.lambda-2.<anonymous> (EvlaFenScreen.kt:73)",
        )
      }
      // The feature scope is derived from whichever Koin scope is current at this point in
      // composition, so this lookup depends on being composed under a Koin context.
      val scope = getEvlaFenScope(currentKoinScope(composer, 0))
      val vm = koinViewModel<TopBettorsViewModel>(scope = scope)
      TopBettorsScreen(vm, composer, 8)
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    }
  }

  /**
   * Top tickets page, backed by the EvlaFenTopTickets view model.
   */
  public val `lambda-3`: Function2<Composer, Int, Any?> =
      composableLambdaInstance(-1_540_679_446, false) { composer: Composer, changed: Int ->
    if ((changed and 0b1011) == 0b0010 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      if (isTraceInProgress()) {
        traceEventStart(
            -1_540_679_446,
            changed,
            -1,
            "fortuna.feature.evlaFen.ui.ComposableSingletons\$EvlaFenScreenKt.lambda-3.<anonymous> (EvlaFenScreen.kt:81)",
        )
      }
      val scope = getEvlaFenScope(currentKoinScope(composer, 0))
      val vm = koinViewModel<EvlaFenTopTickets>(scope = scope)
      TopTicketsScreen(vm, composer, 0)
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    }
  }

  /**
   * Uses the same TopTicketsScreen as lambda-3 but supplies a TopBadTicketsViewModel, so one
   * screen renders both lists and only the data source differs.
   */
  public val `lambda-4`: Function2<Composer, Int, Any?> =
      composableLambdaInstance(482_820_105, false) { composer: Composer, changed: Int ->
    if ((changed and 0b1011) == 0b0010 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      if (isTraceInProgress()) {
        traceEventStart(
            482_820_105,
            changed,
            -1,
            "fortuna.feature.evlaFen.ui.ComposableSingletons\$EvlaFenScreenKt.lambda-4.<anonymous> (EvlaFenScreen.kt:89)",
        )
      }
      val scope = getEvlaFenScope(currentKoinScope(composer, 0))
      val vm = koinViewModel<TopBadTicketsViewModel>(scope = scope)
      TopTicketsScreen(vm, composer, 0)
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    }
  }

  /**
   * Settled page, drawn by the settled top bet list, which takes no arguments.
   */
  public val `lambda-5`: Function2<Composer, Int, Any?> =
      composableLambdaInstance(-1_788_647_640, false) { composer: Composer, changed: Int ->
    if ((changed and 0b1011) == 0b0010 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      if (isTraceInProgress()) {
        traceEventStart(
            -1_788_647_640,
            changed,
            -1,
            "fortuna.feature.evlaFen.ui.ComposableSingletons\$EvlaFenScreenKt.lambda-5.<anonymous> (EvlaFenScreen.kt:97)",
        )
      }
      settledTopBetListScreen(composer, 0)
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    }
  }

  /**
   * FAQ page, a screen that takes no view model.
   */
  public val `lambda-6`: Function2<Composer, Int, Any?> =
      composableLambdaInstance(234_851_911, false) { composer: Composer, changed: Int ->
    if ((changed and 0b1011) == 0b0010 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      if (isTraceInProgress()) {
        traceEventStart(
            234_851_911,
            changed,
            -1,
            "fortuna.feature.evlaFen.ui.ComposableSingletons\$EvlaFenScreenKt.lambda-6.<anonymous> (EvlaFenScreen.kt:101)",
        )
      }
      FaqScreen(composer, 0)
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    }
  }

  /**
   * Assembles a whole arena from six tab items, each with an empty click action. The list passes
   * through normalizeTabs before it reaches the internal entry.
   */
  public val `lambda-7`: Function2<Composer, Int, Any?> =
      composableLambdaInstance(-1_078_676_726, false) { composer: Composer, changed: Int ->
        if ((changed and 0b1011) == 0b0010 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          if (isTraceInProgress()) {
            traceEventStart(
                -1_078_676_726,
                changed,
                -1,
                "fortuna.feature.evlaFen.ui.ComposableSingletons\$EvlaFenScreenKt.lambda-7.<anonymous> (EvlaFenScreen.kt:111)",
            )
          }
          // The order of items here sets the page order. Each item carries its display label and a
          // callback that does nothing.
          val tabs =
              normalizeTabs(
                  listOf(
                      ArenaMenuItem.InspirationItem("INSPIRATION") {},
                      ArenaMenuItem.TopBettorsItem("TOP BETTORS") {},
                      ArenaMenuItem.TopTicketsItem("TOP TICKETS") {},
                      ArenaMenuItem.TopBadBetsItem("TOP BAD BATS") {},
                      ArenaMenuItem.SettledItem("SETTLED") {},
                      ArenaMenuItem.FaqItem("FAQ") {},
                  ))
          // pageCount is fixed at 6 to match the six items built above. The pager does not read
          // the list size, so adding or removing a tab means changing this count as well.
          EvlaFenScreenInternalEntry(
              tabs = tabs, state = rememberPagerState(pageCount = { 6 }), composer, 0)
          if (isTraceInProgress()) {
            traceEventEnd()
          }
        }
      }
}
