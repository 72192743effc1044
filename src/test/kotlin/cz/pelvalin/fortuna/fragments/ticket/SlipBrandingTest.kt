package cz.pelvalin.fortuna.fragments.ticket

import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Looper
import androidx.core.content.ContextCompat
import com.google.android.material.tabs.TabLayout
import cz.pelvalin.fortuna.AppTestRunner
import cz.pelvalin.fortuna.StubAppTest
import cz.pelvalin.fortuna.StubApp
import cz.pelvalin.fortuna.activities.SingleNavigationActivity
import cz.pelvalin.fortuna.fragments
import cz.pelvalin.fortuna.fragments.TicketsFragment
import cz.pelvalin.fortuna.idleUntil
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.utils.navigation.Navigation
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The slip's branding: with the fast track on (the stub's remote switch), the slip link's
 * TicketsFragment colours the shell's status bar and app bar with the shown slip's kind: the main slip's, then the
 * live slip's when its tab is selected.
 */
@RunWith(AppTestRunner::class)
class SlipBrandingTest : StubAppTest() {

    @Test
    fun theSlipColoursTheShellsBarsWithTheShownSlipsKind() {
        StubApp.launch()
        val intent = Navigation.resolveIntent(StubApp.app, Uri.parse("ftnpl://ticket?kind=M"), null)!!
        val screen = Robolectric.buildActivity(SingleNavigationActivity::class.java, intent).setup().get()
        fun color(id: Int) = ContextCompat.getColor(screen, id)
        fun barsShow(id: Int) = screen.window.statusBarColor == color(id) &&
            (screen.binding.appBarLayout.background as? ColorDrawable)?.color == color(id)

        idleUntil { barsShow(R.color.toolbarBg) }
        val slips = fragments(screen.supportFragmentManager).first { it is TicketsFragment }
        slips.requireView().findViewById<TabLayout>(R.id.tabLayout_tickets).getTabAt(0)!!.view.performClick() // the live slip's tab
        idleUntil { barsShow(R.color.ftn_red_dark) }
        // and they stay so: the branding applied again a second after the opening follows the shown slip
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(barsShow(R.color.ftn_red_dark))
    }
}
