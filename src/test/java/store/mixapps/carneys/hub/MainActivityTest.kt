/*
 * Checks that launching shows the app name and that the activity theme's window background is the
 * same bg color that the Compose scheme paints.
 */
package store.mixapps.carneys.hub

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun launchesWithTheHubThemeAndAppName() {
        val activity = launchHub()
        assertTrue("Carneys Hub" in screenTexts(activity))
        val background = activity.theme.obtainStyledAttributes(intArrayOf(android.R.attr.windowBackground))
        assertEquals(activity.getColor(R.color.bg), background.getColor(0, 0))
        // The TypedArray from obtainStyledAttributes is recycled once its value has been read.
        background.recycle()
    }
}
