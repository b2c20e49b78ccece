/*
 * Runs the hub once as a manual walkthrough driven by system properties: optionally install an
 * app, launch, pick a role, then tap a module. After each step it prints the screen's texts and
 * writes a PNG of the window. A missing property ends the run at that step.
 */
package store.mixapps.carneys.hub

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the hub with Robolectric standing in for the device (see README):
 * mvn -B -q test -Dtest=HubStart -Drole=Owner -Dopen=pos [-Dinstalled=com.example.retail.pos]
 * It prints each screen and the Intent that the app starts, and saves each screen as target/hub-*.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HubStart {
    @Test
    fun start() {
        System.getProperty("installed")?.let { installApp(it) }
        val activity = launchHub()
        show(activity, "1-roles")
        val roleArg = System.getProperty("role") ?: return
        // Accepts either the role's id or its label, matched exactly.
        val role = requireNotNull(HubRole.entries.find { it.id == roleArg || it.label == roleArg }) { "no role $roleArg" }
        tap(activity, role.label)
        show(activity, "2-${role.id}")
        val open = System.getProperty("open") ?: return
        // The module is found across the whole suite by id but tapped by name, so it must appear
        // in the chosen role's sections or tap throws.
        tap(activity, requireNotNull(CarneysSuite.find { it.id == open }) { "no module $open" }.name)
        // Null when the tap started nothing, hence the safe calls. An explicit launch intent
        // reports its component's package; otherwise the intent's package field is printed.
        val intent = shadowOf(activity).nextStartedActivity
        println("== Started: action=${intent?.action} data=${intent?.data} package=${intent?.component?.packageName ?: intent?.`package`}")
        show(activity, "3-opened")
    }

    private fun show(activity: Activity, step: String) {
        println("== Screen $step")
        screenTexts(activity).forEach { println("  $it") }
        val view = activity.window.decorView
        // NATIVE graphics mode lets draw produce real pixels. The bitmap takes the laid-out
        // window's size, and each step's file overwrites the last run's.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("target/hub-$step.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
