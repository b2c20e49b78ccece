/*
 * Drives the hub's Compose screen under Robolectric: launch it, read its semantics tree, tap
 * nodes, and register fake installed apps. Every action ends with idle so that recomposition and
 * started activities are visible before the next check. installApp must run before a module is
 * tapped, because openModule queries the package manager at tap time.
 */
package store.mixapps.carneys.hub

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Drives the hub's Compose screen under Robolectric: launch, read the texts, tap, and fake an installed app. */
fun launchHub(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }

/**
 * Runs the main looper's queued work, frames included, that falls due within one second of
 * simulated time.
 */
fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

private fun rootNode(activity: Activity): SemanticsNode {
    // Searches the view tree depth-first and returns the first view that is a Compose root, or
    // null if there is none.
    fun find(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
    // The unmerged tree keeps each Text as its own node, so tap can start at a label and climb to
    // the clickable card that would otherwise absorb it.
    return find(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode
}

/**
 * Pre-order: a parent comes before its children, which keeps texts in composition order.
 */
private fun SemanticsNode.withDescendants(): List<SemanticsNode> = listOf(this) + children.flatMap { it.withDescendants() }

private fun SemanticsNode.texts(): List<String> = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

fun screenTexts(activity: Activity): List<String> = rootNode(activity).withDescendants().flatMap { it.texts() }

/** Clicks the nearest clickable node that holds the given text, as a finger on it would. */
fun tap(activity: Activity, text: String) {
    // Matches whole strings only, and first throws if no node holds the text.
    var node: SemanticsNode? = rootNode(activity).withDescendants().first { text in it.texts() }
    while (node != null && SemanticsActions.OnClick !in node.config) node = node.parent
    // Invokes the click action directly rather than sending touch events.
    node!!.config[SemanticsActions.OnClick].action!!.invoke()
    idle()
}

/** Makes packageName an installed app with a launcher activity, as on a device. */
fun installApp(packageName: String) {
    val packages = shadowOf(RuntimeEnvironment.getApplication().packageManager)
    val main = ComponentName(packageName, "$packageName.Main")
    packages.installPackage(PackageInfo().apply { this.packageName = packageName })
    packages.addActivityIfNotPresent(main)
    // getLaunchIntentForPackage resolves through this MAIN and LAUNCHER filter; without the
    // filter, the hub opens a URL instead.
    packages.addIntentFilterForActivity(main, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
}
