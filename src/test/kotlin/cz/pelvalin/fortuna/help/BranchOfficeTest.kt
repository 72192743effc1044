package cz.pelvalin.fortuna.help

import android.Manifest
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import cz.pelvalin.fortuna.AppTestRunner
import cz.pelvalin.fortuna.StubAppTest
import cz.pelvalin.fortuna.activities.MultiNavigationActivity
import cz.pelvalin.fortuna.fragments.MapFragment
import cz.pelvalin.fortuna.fragments.home.HomePageFragment
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.BranchOfficeRepository
import cz.pelvalin.fortuna.utils.navigation.ModuleNavigation
import kotlinx.coroutines.runBlocking
import melnotro.branchoffice.BranchOfficeHistoryDao
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import cz.pelvalin.fortuna.StubApp
import cz.pelvalin.fortuna.awaitMain
import cz.pelvalin.fortuna.fragments
import cz.pelvalin.fortuna.shown

/**
 * L1, after the launcher started the app against the stub: the shops route opens the branch map, whose search lists
 * the stub's branches by town and keeps a picked one in its history; once the device grants the location, the pick's
 * detail shows and its directions leave by an intent; refused, the screen leads to the app's settings. The map itself
 * does not draw here (no Google Play services).
 */
@RunWith(AppTestRunner::class)
class BranchOfficeTest : StubAppTest() {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var shell: MultiNavigationActivity

    @Before
    fun start() {
        shell = Robolectric.buildActivity(MultiNavigationActivity::class.java, StubApp.launch()).setup().get()
    }

    @Test
    fun theShopsRouteSearchesPicksAndLeadsToABranch() {
        val (screen, map) = openMap()
        val asked = shadowOf(screen).lastRequestedPermission

        val search = map.toolbarMenu!!.findItem(R.id.action_search).also { it.expandActionView() }.actionView as SearchView
        search.setQuery("Krak", false)
        val list = search.rootView.findViewById<RecyclerView>(R.id.autocomplete_recyclerView)
        var row: View? = null
        awaitMain {
            row = (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.textView_title)?.text?.toString() == "Fortuna Floriańska" }
            row != null
        }
        assertEquals(1, list.childCount)
        row!!.performClick()
        val history = GlobalContext.get().get<BranchOfficeHistoryDao>()
        awaitMain { history.getAll().map { it.office.id } == listOf("B-KRK-1") }

        // the device grants the location: the picked branch's detail shows, and its directions leave for a maps app
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        shadowOf(Looper.getMainLooper()).idle()
        val view = map.requireView()
        assertEquals("Fortuna Floriańska", view.findViewById<TextView>(R.id.branch_detail_name).text.toString())
        val directions = view.findViewById<TextView>(R.id.navigation_fab)
        assertEquals(View.VISIBLE, directions.visibility)
        assertEquals("Nawiguj", directions.text.toString())
        directions.performClick()
        val leave = shadowOf(screen).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_VIEW, leave.action)
        assertEquals("http://maps.google.com/maps?daddr=50.0633,19.9402", leave.dataString)
    }

    /** Refused the location, the screen explains it and its OK leads to the app's settings. */
    @Test
    fun aRefusedLocationLeadsToTheAppsSettings() {
        val (screen, _) = openMap()
        val asked = shadowOf(screen).lastRequestedPermission
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val settings = shadowOf(screen).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:cz.pelvalin.fortuna.pl", settings.dataString)
    }

    /** Left by the back before its map is ready (here it never is), the branch map closes without a throw and the home shows again. */
    @Test
    fun theBranchMapIsLeftByTheBackBeforeItsMapIsReady() {
        val (screen, map) = openMap()
        @Suppress("DEPRECATION") screen.onBackPressed() // the system back
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(map.isAdded)
        assertNotNull(screen.shown<HomePageFragment>())
    }

    /** The nearest branch to a position comes first (the stub orders them by the position the app sends). */
    @Test
    fun theNearestBranchComesFirst() {
        val nearest = runBlocking { GlobalContext.get().get<BranchOfficeRepository>().getNearestOffice(51.0, 17.1) }
        assertEquals("B-WRO-1", nearest.first().id)
    }

    /** Follows the shops route from the shell to the map screen, which asks for the location it does not have. */
    private fun openMap(): Pair<MultiNavigationActivity, MapFragment> {
        shadowOf(Looper.getMainLooper()).idle()
        GlobalContext.get().get<ModuleNavigation>().openBranches()
        val screen = Robolectric.buildActivity(MultiNavigationActivity::class.java, shadowOf(shell).nextStartedActivity).setup().get()
        var map: MapFragment? = null
        awaitMain { map = fragments(screen.supportFragmentManager).filterIsInstance<MapFragment>().lastOrNull { it.isResumed }; map != null }
        assertTrue(Manifest.permission.ACCESS_FINE_LOCATION in shadowOf(screen).lastRequestedPermission.requestedPermissions)
        // the system's permission screen, which the calls below answer
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(screen).nextStartedActivity.action)
        return screen to map!!
    }
}
