package store.mixapps.carneys.hub

/**
 * Only id through section must be given; packageName, linkUrl and fallbackUrl may be null, and
 * status defaults to Live.
 */
data class SuiteModule(
    val id: String,
    val name: String,
    val shortLabel: String,
    val audience: String,
    val blurb: String,
    val tip: String,
    val roles: Set<String>,
    val pinHint: String,
    val section: HubSection,
    val icon: HubIcon = HubIcon.WEB,
    val tabletIndex: Int = 0,
    val packageName: String? = null,
    val linkUrl: String? = null,
    val fallbackUrl: String? = null,
    val status: String = "Live",
    val featured: Boolean = false,
    val secondary: Boolean = false,
)
