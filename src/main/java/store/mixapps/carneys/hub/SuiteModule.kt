package store.mixapps.carneys.hub

/**
 * Only id through section must be given; packageName, url and fallbackUrl may be null, and status
 * defaults to Live.
 */
data class SuiteModule(
    val id: String,
    val title: String,
    val shortLabel: String,
    val audience: String,
    val blurb: String,
    val demoTalk: String,
    val roles: Set<String>,
    val pinHint: String,
    val section: HubSection,
    val icon: HubIcon = HubIcon.WEB,
    val step: Int = 0,
    val packageName: String? = null,
    val url: String? = null,
    val fallbackUrl: String? = null,
    val status: String = "Live",
    val hot: Boolean = false,
    val accent: Boolean = false,
)
