/*
 * Shows a two-step hub: a role picker, then the chosen role's modules grouped into sections, where
 * a tap opens the module's installed app or a web address. The only state is the nullable role
 * held in UniversalCarneysHubApp. RoleScreen sets it, and both the back gesture and the Change
 * role button clear it. SuiteScreen asks sectionsForRole for the role's sections and draws one
 * ModuleCard per module. A card's click goes up through onOpen to openModule with the
 * composition's Context.
 */
package store.mixapps.carneys.hub

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.List
import androidx.compose.material.icons.filled.AccountBox
import androidx.compose.material.icons.filled.Build
import androidx.compose.material.icons.filled.Call
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Face
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material.icons.filled.Place
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/** The hub: the role screen until a role is chosen, then that role's suite grouped by section. */
@Composable
fun UniversalCarneysHubApp() {
    // Null means no role is chosen yet, which selects the role screen. rememberSaveable keeps the
    // choice across rotation and activity recreation, so the user stays in their suite.
    var role by rememberSaveable { mutableStateOf<HubRole?>(null) }
    val context = LocalContext.current
    // Built on every recomposition from color resources; color slots not set here keep the dark
    // defaults. background also fills the Surface below.
    val scheme = darkColorScheme(
        primary = colorResource(R.color.gold),
        onPrimary = colorResource(R.color.forest),
        secondary = colorResource(R.color.green),
        background = colorResource(R.color.bg),
        onBackground = colorResource(R.color.cream),
        surface = colorResource(R.color.surface),
        onSurface = colorResource(R.color.cream),
        surfaceVariant = colorResource(R.color.forest),
        onSurfaceVariant = colorResource(R.color.cream),
    )
    MaterialTheme(colorScheme = scheme) {
        Surface(Modifier.fillMaxSize(), color = scheme.background) {
            // One scrolling column holds either screen. The insets come first so content clears
            // system bars and cutouts, and the padding comes after verticalScroll so it scrolls
            // with the content instead of staying fixed.
            Column(
                Modifier
                    .windowInsetsPadding(WindowInsets.safeDrawing)
                    .verticalScroll(rememberScrollState())
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // Copied to a local val because a delegated var cannot be smart-cast from HubRole?
                // to HubRole.
                val current = role
                if (current == null) {
                    RoleScreen { role = it }
                } else {
                    // Composed only while a role is chosen, so back clears the role here. On the
                    // role screen, back falls through to the default handling.
                    BackHandler { role = null }
                    // The open callback captures context so openModule can reach the package
                    // manager and start activities.
                    SuiteScreen(current, onChangeRole = { role = null }) { openModule(context, it) }
                }
            }
        }
    }
}

@Composable
private fun RoleScreen(onPick: (HubRole) -> Unit) {
    Text(stringResource(R.string.app_name), style = MaterialTheme.typography.headlineMedium, color = MaterialTheme.colorScheme.primary)
    Text("Choose your role", style = MaterialTheme.typography.titleMedium)
    // Cards follow the declaration order of the HubRole entries, and each tap passes its role up
    // to become the saved state.
    HubRole.entries.forEach { role ->
        Card(
            onClick = { onPick(role) },
            modifier = Modifier.fillMaxWidth(),
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        ) {
            Column(Modifier.padding(16.dp)) {
                Text(role.label, style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold)
                PinHint(role.pins)
                Text(role.blurb, style = MaterialTheme.typography.bodyMedium)
            }
        }
    }
}

@Composable
private fun SuiteScreen(role: HubRole, onChangeRole: () -> Unit, onOpen: (SuiteModule) -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        TextButton(onClick = onChangeRole) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            Text("Change role")
        }
        Text(role.label, style = MaterialTheme.typography.headlineSmall, color = MaterialTheme.colorScheme.primary)
    }
    // Looked up by role.id, not by label. Each pair is a section and its modules, and a role with
    // no sections shows only the header row.
    sectionsForRole(role.id).forEach { (section, modules) ->
        Text(section.title, style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold)
        Text(section.subtitle, style = MaterialTheme.typography.bodySmall)
        // The trailing lambda takes no parameter, so it here is still the module from forEach, and
        // that module is what reaches onOpen.
        modules.forEach { ModuleCard(it) { onOpen(it) } }
    }
}

@Composable
private fun ModuleCard(module: SuiteModule, onClick: () -> Unit) {
    val colors = MaterialTheme.colorScheme
    // Two flags shape a card independently. featured switches to the surfaceVariant fill and adds
    // a 2 dp primary border, while secondary dims the whole card, text included, to 70% opacity; a
    // card can be both.
    Card(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth().alpha(if (module.secondary) 0.7f else 1f),
        colors = CardDefaults.cardColors(
            containerColor = if (module.featured) colors.surfaceVariant else colors.surface,
        ),
        border = if (module.featured) BorderStroke(2.dp, colors.primary) else null,
    ) {
        Row(Modifier.padding(16.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            Icon(iconFor(module.icon), contentDescription = null, tint = colors.primary, modifier = Modifier.size(32.dp))
            // weight(1f) gives the text column all the width left after the 32 dp icon and
            // spacing, so long text wraps rather than widening the row.
            Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Weighting the name pushes the status chip to the row's end and makes a long
                    // name wrap beside it.
                    Text(module.name, Modifier.weight(1f), style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
                    Surface(color = colors.secondary, shape = MaterialTheme.shapes.small) {
                        Text(module.status, Modifier.padding(horizontal = 6.dp, vertical = 2.dp), style = MaterialTheme.typography.labelSmall)
                    }
                }
                Text("${module.shortLabel} · ${module.audience}", style = MaterialTheme.typography.labelMedium, color = colors.primary)
                PinHint(module.pinHint)
                Text(module.blurb, style = MaterialTheme.typography.bodyMedium)
                Text(module.tip, style = MaterialTheme.typography.bodySmall)
            }
        }
    }
}

/** PIN hints are display text only: nothing here asks for a PIN or checks one. */
@Composable
private fun PinHint(text: String) {
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
        // The lock icon has a description so screen readers announce it, unlike the other icons,
        // which pass null.
        Icon(Icons.Filled.Lock, contentDescription = "PIN", tint = MaterialTheme.colorScheme.primary, modifier = Modifier.size(14.dp))
        Text(text, style = MaterialTheme.typography.labelMedium, color = MaterialTheme.colorScheme.primary)
    }
}

/**
 * The when has no else branch, so every HubIcon value must be listed for this to compile. Several
 * values share one image, such as DOWNLOAD and APP.
 */
private fun iconFor(icon: HubIcon): ImageVector = when (icon) {
    HubIcon.GUIDE -> Icons.Filled.Info
    HubIcon.FEATURES -> Icons.Filled.Star
    HubIcon.TRAINING -> Icons.Filled.Face
    HubIcon.DOWNLOAD, HubIcon.APP -> Icons.Filled.KeyboardArrowDown
    HubIcon.FINANCE, HubIcon.MONEY, HubIcon.ACCOUNTS -> Icons.Filled.AccountBox
    HubIcon.STOCK -> Icons.AutoMirrored.Filled.List
    HubIcon.PRINT -> Icons.Filled.Edit
    HubIcon.MIC -> Icons.Filled.Call
    HubIcon.BUYING, HubIcon.SHOP -> Icons.Filled.ShoppingCart
    HubIcon.OPS -> Icons.Filled.Build
    HubIcon.DASHBOARD -> Icons.Filled.Home
    HubIcon.STAFF -> Icons.Filled.Person
    HubIcon.ROSTER -> Icons.Filled.DateRange
    HubIcon.POS -> Icons.Filled.Phone
    HubIcon.WEB -> Icons.Filled.Place
    HubIcon.FEED -> Icons.Filled.Notifications
}

/** Starts the module's app when it is installed, else views its fallbackUrl or, failing that, its linkUrl. */
private fun openModule(context: Context, module: SuiteModule) {
    // Null when packageName is null, or when the package manager finds no launcher activity for
    // that package, which covers apps that are not installed.
    val launch = module.packageName?.let { context.packageManager.getLaunchIntentForPackage(it) }
    // fallbackUrl wins over linkUrl, and the choice is made before knowing whether the launch
    // intent will be used.
    val url = module.fallbackUrl ?: module.linkUrl
    // There is no else branch: with no launchable app and neither URL set, a tap starts nothing.
    when {
        launch != null -> context.startActivity(launch)
        url != null -> context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
