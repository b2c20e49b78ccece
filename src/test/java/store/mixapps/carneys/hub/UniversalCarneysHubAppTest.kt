/*
 * Exercises the hub through the screen helpers: the order of roles, which sections a role sees,
 * which Intent a module tap starts with and without its app installed, and both ways back to the
 * role screen.
 */
package store.mixapps.carneys.hub

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UniversalCarneysHubAppTest {
    /**
     * Filtering screen texts down to these labels checks their order as well as their presence.
     */
    private val roleLabels = listOf("Owner", "Manager", "Staff", "Customer")

    @Test
    fun roleScreenListsTheFourRolesInOrder() {
        assertEquals(roleLabels, screenTexts(launchHub()).filter { it in roleLabels })
    }

    @Test
    fun customerSeesLearnSellAndAppsOnly() {
        val activity = launchHub()
        tap(activity, "Customer")
        val texts = screenTexts(activity)
        assertTrue(texts.containsAll(listOf("Learn & share", "Sell & customer", "Install apps")))
        assertFalse("Run the business" in texts)
        assertFalse("People & accounts" in texts)
    }

    @Test
    fun openingViewsFallbackThenLinkUrl() {
        val activity = launchHub()
        tap(activity, "Owner")
        // With nothing installed, this tap must view a URL rather than launch an app.
        tap(activity, "Counter POS (app)")
        val pos = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, pos.action)
        assertEquals("https://demo.example/redgum-showcase/downloads.html", pos.dataString)
        tap(activity, "Customer website")
        assertEquals("https://demo.example/redgum/", shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun openingAnInstalledAppStartsIt() {
        // Registered before launch so that openModule's lookup finds a launcher activity when the
        // card is tapped.
        installApp("com.example.retail.pos")
        val activity = launchHub()
        tap(activity, "Owner")
        tap(activity, "Counter POS (app)")
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_MAIN, started.action)
        assertEquals("com.example.retail.pos", started.component?.packageName)
    }

    @Test
    fun backAndChangeRoleReturnToTheRoleScreen() {
        val activity = launchHub()
        tap(activity, "Staff")
        // Goes through the dispatcher that BackHandler registers with, and idle lets the cleared
        // role recompose.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertTrue("Choose your role" in screenTexts(activity))
        tap(activity, "Staff")
        // Tapping Staff again confirms that the back press left the role screen usable.
        tap(activity, "Change role")
        assertTrue("Choose your role" in screenTexts(activity))
    }
}
