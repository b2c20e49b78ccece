/*
 * Holds the fixed catalogue of launcher entries and the two lookups that narrow it to one
 * signed-in role. Each entry is a SuiteModule built from literal text, and its links are assembled
 * from the private base constants below, so changing one base string moves every link that embeds
 * it. modulesForRole filters the catalogue by exact role-id membership. sectionsForRole builds on
 * that result: it buckets the entries by HubSection, sorts the buckets by section order and drops
 * any bucket left empty. Both functions build new lists with filter on every call, so a caller
 * working with a result never touches CarneysSuite itself.
 */
package store.mixapps.carneys.hub

/**
 * Root of every link. SHOWCASE and BMS nest under it, and several entries splice it straight into
 * their own paths. Because these are const string templates, they are joined at compile time, so a
 * host change here reaches every derived constant and entry without any runtime work.
 */
private const val DEMOS = "https://demo.example"
/**
 * Base for the learning and showcase pages. GUIDES and DOWNLOADS extend it, and entries append
 * either a trailing slash for the index or a page file name ending in .html.
 */
private const val SHOWCASE = "$DEMOS/redgum-showcase"
/**
 * Base for the back-office web app. Entries such as print, pos-html, pos and storefront add their
 * own sub-path plus the tenant query. BMS_MGR and BMS_BIZ fix the manager path on top of it.
 */
private const val BMS = "$DEMOS/retail-bms"
/**
 * Manager dashboard with the tenant query but no fragment. Entries can therefore append
 * '#finance', '#stock', '#money', '#buying' or '#ops' to open one tab, while the bms entry uses
 * the bare value to open the dashboard itself.
 */
private const val BMS_MGR = "$BMS/manager/?tenant=redgum"
/**
 * Same manager page with an extra biz_live=1 query flag and a '#biz' fragment already attached.
 * The biz and manager-app entries use it as is. Appending another '#…' the way BMS_MGR is extended
 * would add a second fragment.
 */
private const val BMS_BIZ = "$BMS/manager/?tenant=redgum&biz_live=1#biz"
/**
 * Training pages. The value has no trailing slash, so the guides entry adds '/' to reach the
 * index, and the per-role guides add '/owner.html', '/manager.html' and so on.
 */
private const val GUIDES = "$SHOWCASE/guides"
/**
 * Download page. It is the linkUrl of the downloads entry and also the fallbackUrl of every entry
 * here that names a packageName (pos, shop-app and manager-app). Editing it therefore changes the
 * fallback of all three as well.
 */
private const val DOWNLOADS = "$SHOWCASE/downloads.html"

/**
 * Complete software suite — one launcher for client/owner demos.
 */
val CarneysSuite: List<SuiteModule> = listOf(
    SuiteModule(
        id = "how-it-works",
        name = "How this software works",
        shortLabel = "Start here",
        audience = "Everyone",
        blurb = "Plain English for owners: the server runs the business; screens gather and show information. Why Gympie and Murgon share one system.",
        tip = "Open this first with a client — no coding knowledge needed. Two-minute story of the suite.",
        roles = setOf("owner", "manager", "staff", "public"),
        pinHint = "no PIN",
        section = HubSection.LEARN,
        icon = HubIcon.GUIDE,
        tabletIndex = 0,
        linkUrl = "$SHOWCASE/how-it-works.html",
        status = "Guide",
        featured = true,
    ),
    SuiteModule(
        id = "features",
        name = "Features & functions",
        shortLabel = "Features",
        audience = "Everyone",
        blurb = "Full product map: sell, stock, money, finance, print, Biz AI, staff portal, and apps.",
        tip = "Use beside role how-tos — what the suite can do end to end.",
        roles = setOf("owner", "manager", "staff", "public"),
        pinHint = "no PIN",
        section = HubSection.LEARN,
        icon = HubIcon.FEATURES,
        tabletIndex = 0,
        linkUrl = "$SHOWCASE/features.html",
        status = "Product map",
        featured = true,
    ),
    SuiteModule(
        id = "guides",
        name = "How-to by role",
        shortLabel = "Training",
        audience = "Everyone",
        blurb = "Hub of Owner · Manager · Staff · Customer guides — daily workflows and which app to open.",
        tip = "New users start here after How it works.",
        roles = setOf("owner", "manager", "staff", "public"),
        pinHint = "no PIN",
        section = HubSection.LEARN,
        icon = HubIcon.TRAINING,
        tabletIndex = 0,
        linkUrl = "$GUIDES/",
        status = "Guides",
        featured = true,
    ),
    SuiteModule(
        id = "guide-owner",
        name = "Owner guide",
        shortLabel = "Owner how-to",
        audience = "Owner",
        blurb = "Finance, BAS, payroll, both stores, Biz Manager, strategy and end-of-week checks.",
        tip = "PIN 0000 · walk the owner through their week.",
        roles = setOf("owner", "manager"),
        pinHint = "0000",
        section = HubSection.LEARN,
        icon = HubIcon.TRAINING,
        tabletIndex = 0,
        linkUrl = "$GUIDES/owner.html",
        status = "Guide",
    ),
    SuiteModule(
        id = "guide-manager",
        name = "Manager guide",
        shortLabel = "Mgr how-to",
        audience = "Manager",
        blurb = "Open/close, stock, buying, recon, print packs, voice Biz dock, staff oversight.",
        tip = "PIN 0001 · day-to-day run book.",
        roles = setOf("owner", "manager"),
        pinHint = "0001",
        section = HubSection.LEARN,
        icon = HubIcon.TRAINING,
        tabletIndex = 0,
        linkUrl = "$GUIDES/manager.html",
        status = "Guide",
    ),
    SuiteModule(
        id = "guide-staff",
        name = "Staff guide",
        shortLabel = "Staff how-to",
        audience = "Staff",
        blurb = "Till sales, pack, staff portal orders — what staff can and cannot change.",
        tip = "PIN 0002 · short frontline walkthrough.",
        roles = setOf("owner", "manager", "staff"),
        pinHint = "0002",
        section = HubSection.LEARN,
        icon = HubIcon.TRAINING,
        tabletIndex = 0,
        linkUrl = "$GUIDES/staff.html",
        status = "Guide",
    ),
    SuiteModule(
        id = "guide-customer",
        name = "Customer / shop guide",
        shortLabel = "Customer",
        audience = "Public + FOYH",
        blurb = "Public website: browse, cart, pickup & delivery — also useful for training front-of-house.",
        tip = "No PIN · show the customer path on the phone.",
        roles = setOf("owner", "manager", "staff", "public"),
        pinHint = "no PIN",
        section = HubSection.LEARN,
        icon = HubIcon.SHOP,
        tabletIndex = 0,
        linkUrl = "$GUIDES/customer.html",
        status = "Guide",
    ),
    SuiteModule(
        id = "downloads",
        name = "Download all apps",
        shortLabel = "Downloads",
        audience = "Everyone",
        blurb = "Hub · Manager · POS · Shop APKs. Server API keys already live on demos — install and use a PIN.",
        tip = "Open on any phone/tablet browser for remote install. Perfect for demos off-site.",
        roles = setOf("owner", "manager", "staff", "public"),
        pinHint = "no PIN",
        section = HubSection.LEARN,
        icon = HubIcon.DOWNLOAD,
        tabletIndex = 0,
        linkUrl = DOWNLOADS,
        status = "APKs",
        featured = true,
    ),
    SuiteModule(
        id = "web-hub",
        name = "Web join hub",
        shortLabel = "Web map",
        audience = "Everyone",
        blurb = "Same role-filtered map in the browser — handy if you prefer web or share a link.",
        tip = "demo.example/redgum-showcase/",
        roles = setOf("owner", "manager", "staff", "public"),
        pinHint = "—",
        section = HubSection.LEARN,
        icon = HubIcon.WEB,
        tabletIndex = 0,
        linkUrl = "$SHOWCASE/",
        status = "Web",
    ),
    SuiteModule(
        id = "biz",
        name = "Biz Manager (voice)",
        shortLabel = "Biz AI",
        audience = "Owner · manager",
        blurb = "Speak or type: sales, recon, stock, payroll, sick notes, open print packs. Grok + live BMS data.",
        tip = "Mic: “sales today” · “Sam is sick tomorrow” · confirm writes. PIN 0000/0001.",
        roles = setOf("owner", "manager"),
        pinHint = "0000 · 0001",
        section = HubSection.RUN,
        icon = HubIcon.MIC,
        tabletIndex = 1,
        linkUrl = BMS_BIZ,
        status = "Live · Grok",
        featured = true,
    ),
    SuiteModule(
        id = "print",
        name = "Print centre",
        shortLabel = "Print",
        audience = "Owner · manager",
        blurb = "All printable reports: sales, recon, P&L, stock, BAS, payroll. Single day, range, or multi-day pack.",
        tip = "EOD: pick reports → Build pack → Print or Save as PDF.",
        roles = setOf("owner", "manager"),
        pinHint = "0000 · 0001",
        section = HubSection.RUN,
        icon = HubIcon.PRINT,
        tabletIndex = 1,
        linkUrl = "$BMS/print/?tenant=redgum",
        status = "Live",
        featured = true,
    ),
    SuiteModule(
        id = "finance",
        name = "Finance · Payroll · BAS",
        shortLabel = "Finance",
        audience = "Owner · manager",
        blurb = "Daily P&L, expenses, pay runs from roster, payslips, BAS agent pack.",
        tip = "Sign in with PIN → Finance tab → Payroll lite / BAS ZIP.",
        roles = setOf("owner", "manager"),
        pinHint = "0000 · 0001",
        section = HubSection.RUN,
        icon = HubIcon.FINANCE,
        tabletIndex = 1,
        linkUrl = "$BMS_MGR#finance",
        status = "Live",
        featured = true,
    ),
    SuiteModule(
        id = "stock",
        name = "Stock · daily reorder",
        shortLabel = "Stock",
        audience = "Owner · manager",
        blurb = "Reorder board (% of target), receive truck, transfer stores, stocktake — Gympie & Murgon.",
        tip = "Stock tab · dual-store qty · smart reorder.",
        roles = setOf("owner", "manager"),
        pinHint = "0000 · 0001",
        section = HubSection.RUN,
        icon = HubIcon.STOCK,
        tabletIndex = 1,
        linkUrl = "$BMS_MGR#stock",
        status = "Live",
        featured = true,
    ),
    SuiteModule(
        id = "money",
        name = "Money · till recon / EOD",
        shortLabel = "Money",
        audience = "Owner · manager",
        blurb = "Optional morning float · EOD cash + EFTPOS balance · close-off · float carries over.",
        tip = "Money tab · recon without freezing reports.",
        roles = setOf("owner", "manager"),
        pinHint = "0000 · 0001",
        section = HubSection.RUN,
        icon = HubIcon.MONEY,
        tabletIndex = 1,
        linkUrl = "$BMS_MGR#money",
        status = "Live",
        secondary = true,
    ),
    SuiteModule(
        id = "buying",
        name = "Buying · smart supplier orders",
        shortLabel = "Buying",
        audience = "Owner · manager",
        blurb = "Supplier codes, smart reorder PO by supplier, email order form, order history, promos, trade prices.",
        tip = "Buying tab · build PO from reorder board.",
        roles = setOf("owner", "manager"),
        pinHint = "0000 · 0001",
        section = HubSection.RUN,
        icon = HubIcon.BUYING,
        tabletIndex = 1,
        linkUrl = "$BMS_MGR#buying",
        status = "Live",
        secondary = true,
    ),
    SuiteModule(
        id = "ops",
        name = "Specials · quotes · Xero",
        shortLabel = "Ops",
        audience = "Owner · manager",
        blurb = "Special orders, quotes → sale, Xero sales CSV export.",
        tip = "Ops tab · demo a quote converting to sale.",
        roles = setOf("owner", "manager"),
        pinHint = "0000 · 0001",
        section = HubSection.RUN,
        icon = HubIcon.OPS,
        tabletIndex = 1,
        linkUrl = "$BMS_MGR#ops",
        status = "Live",
        secondary = true,
    ),
    SuiteModule(
        id = "bms",
        name = "BMS manager (all tabs)",
        shortLabel = "BMS home",
        audience = "Any staff PIN",
        blurb = "Full manager dashboard with shortcuts. Tenant always redgum on demos.",
        tip = "Sign in once, then switch green tabs. Not Retail Admin.",
        roles = setOf("owner", "manager", "staff"),
        pinHint = "any PIN",
        section = HubSection.RUN,
        icon = HubIcon.DASHBOARD,
        tabletIndex = 1,
        linkUrl = BMS_MGR,
        status = "SoR",
    ),
    SuiteModule(
        id = "staff-menu",
        name = "Staff main menu",
        shortLabel = "Staff menu",
        audience = "All staff",
        blurb = "Tile menu: online orders, Mark paid, jump to accounts or rosters.",
        tip = "Use your role PIN on the staff portal.",
        roles = setOf("owner", "manager", "staff"),
        pinHint = "0000 / 0001 / 0002",
        section = HubSection.PEOPLE,
        icon = HubIcon.STAFF,
        tabletIndex = 2,
        linkUrl = "$DEMOS/redgum/manage/",
        status = "Live",
        featured = true,
    ),
    SuiteModule(
        id = "rosters",
        name = "Rosters",
        shortLabel = "Rosters",
        audience = "Owner · manager",
        blurb = "Drag-drop week board — hours feed Finance → Payroll lite.",
        tip = "Build roster → Finance → Create pay run.",
        roles = setOf("owner", "manager"),
        pinHint = "0000 · 0001",
        section = HubSection.PEOPLE,
        icon = HubIcon.ROSTER,
        tabletIndex = 2,
        linkUrl = "$DEMOS/redgum/manage/rosters/",
        status = "Live",
    ),
    SuiteModule(
        id = "accounts",
        name = "Trade accounts",
        shortLabel = "Accounts",
        audience = "Owner · manager",
        blurb = "Customers, invoices, overdue, statements (AR).",
        tip = "Staff portal trade accounts.",
        roles = setOf("owner", "manager"),
        pinHint = "0000 · 0001",
        section = HubSection.PEOPLE,
        icon = HubIcon.ACCOUNTS,
        tabletIndex = 2,
        linkUrl = "$DEMOS/redgum/manage/accounts/",
        status = "Live",
    ),
    SuiteModule(
        id = "pos-html",
        name = "PC till (HTML POS)",
        shortLabel = "PC till",
        audience = "Office PC · staff",
        blurb = "Full-screen browser till on the same server as the tablet. Cash, card, account, search/scan.",
        tip = "Chrome on office PC · PIN · store gympie or murgon.",
        roles = setOf("owner", "manager", "staff"),
        pinHint = "0000 · 0001 · 0002",
        section = HubSection.SELL,
        icon = HubIcon.POS,
        tabletIndex = 3,
        linkUrl = "$BMS/pos/?tenant=redgum",
        status = "Browser",
        featured = true,
    ),
    SuiteModule(
        id = "pos",
        name = "Counter POS (app)",
        shortLabel = "POS app",
        audience = "Till tablet",
        blurb = "Native counter till: sell, cash/card/account, pack, print. BMS stock for redgum.",
        tip = "If installed → opens app. Else → downloads page. Store gympie|murgon · PIN 0000.",
        roles = setOf("owner", "manager", "staff"),
        pinHint = "0000 till",
        section = HubSection.SELL,
        icon = HubIcon.POS,
        tabletIndex = 3,
        packageName = "com.example.retail.pos",
        linkUrl = "$BMS/pos/?tenant=redgum",
        fallbackUrl = DOWNLOADS,
        status = "Android",
        featured = true,
    ),
    SuiteModule(
        id = "website",
        name = "Customer website",
        shortLabel = "Shop site",
        audience = "Public",
        blurb = "Full shop: cart, pickup / delivery / freight, pay methods.",
        tip = "No PIN · show on a phone in landscape or portrait.",
        roles = setOf("owner", "manager", "staff", "public"),
        pinHint = "no PIN",
        section = HubSection.SELL,
        icon = HubIcon.SHOP,
        tabletIndex = 3,
        linkUrl = "$DEMOS/redgum/",
        status = "Live",
    ),
    SuiteModule(
        id = "everyday",
        name = "Shop Everyday",
        shortLabel = "Everyday",
        audience = "Public",
        blurb = "Fast catalogue path — great for a quick browse demo.",
        tip = "No PIN · snappy category grid.",
        roles = setOf("owner", "manager", "staff", "public"),
        pinHint = "no PIN",
        section = HubSection.SELL,
        icon = HubIcon.SHOP,
        tabletIndex = 3,
        linkUrl = "$DEMOS/redgum/shop-everyday.php",
        status = "Live",
    ),
    SuiteModule(
        id = "shop-app",
        name = "Shop app (Android)",
        shortLabel = "Shop app",
        audience = "Customer · FOYH",
        blurb = "Voice/grid shopping UI pointed at demos redgum-shop-app.",
        tip = "Opens Shop APK if installed; otherwise downloads page.",
        roles = setOf("owner", "manager", "staff", "public"),
        pinHint = "no PIN",
        section = HubSection.SELL,
        icon = HubIcon.APP,
        tabletIndex = 3,
        packageName = "com.example.redgum.shop",
        linkUrl = "$DEMOS/redgum-shop-app/",
        fallbackUrl = DOWNLOADS,
        status = "Android",
    ),
    SuiteModule(
        id = "storefront",
        name = "BMS storefront feed",
        shortLabel = "Feed",
        audience = "Owner · manager",
        blurb = "Same stock brain as the till — order feed for pack demos.",
        tip = "Optional pack/order demo path.",
        roles = setOf("owner", "manager"),
        pinHint = "tenant redgum",
        section = HubSection.SELL,
        icon = HubIcon.FEED,
        tabletIndex = 3,
        linkUrl = "$BMS/storefront-template/?tenant=redgum",
        status = "Optional",
    ),
    // —— Android apps and APK downloads ——
    SuiteModule(
        id = "manager-app",
        name = "Manager tablet app",
        shortLabel = "Manager APK",
        audience = "Owner · manager",
        blurb = "Dedicated Manager APK — full BMS tabs, Biz voice dock, Print centre & POS shortcuts.",
        tip = "If installed → open. Else → downloads. PIN 0000/0001 · landscape tablet.",
        roles = setOf("owner", "manager"),
        pinHint = "0000 · 0001",
        section = HubSection.APPS,
        icon = HubIcon.APP,
        tabletIndex = 4,
        packageName = "com.example.redgum.manager",
        linkUrl = BMS_BIZ,
        fallbackUrl = DOWNLOADS,
        status = "Android",
        featured = true,
    ),
    SuiteModule(
        id = "apk-hub",
        name = "Hub APK (this app)",
        shortLabel = "Hub APK",
        audience = "Everyone",
        blurb = "Re-install or share this launcher. Always the latest map of the suite.",
        tip = "Direct APK link for remote tablets.",
        roles = setOf("owner", "manager", "staff", "public"),
        pinHint = "—",
        section = HubSection.APPS,
        icon = HubIcon.DOWNLOAD,
        tabletIndex = 4,
        linkUrl = "$DEMOS/downloads/Redgum-Hub-debug.apk",
        status = "APK",
    ),
    SuiteModule(
        id = "apk-manager",
        name = "Manager APK file",
        shortLabel = "Mgr file",
        audience = "Owner · manager",
        blurb = "Direct download of Redgum-Manager-debug.apk.",
        tip = "Install → Open → PIN → Biz dock.",
        roles = setOf("owner", "manager"),
        pinHint = "0000 · 0001",
        section = HubSection.APPS,
        icon = HubIcon.DOWNLOAD,
        tabletIndex = 4,
        linkUrl = "$DEMOS/downloads/Redgum-Manager-debug.apk",
        status = "APK",
    ),
    SuiteModule(
        id = "apk-pos",
        name = "POS APK file",
        shortLabel = "POS file",
        audience = "Till",
        blurb = "Direct download of Redgum POS (BMS · redgum).",
        tip = "Install on counter tablet · store gympie or murgon.",
        roles = setOf("owner", "manager", "staff"),
        pinHint = "0000",
        section = HubSection.APPS,
        icon = HubIcon.DOWNLOAD,
        tabletIndex = 4,
        linkUrl = "$DEMOS/downloads/Redgum-POS-3.12.0-redgum-bms-debug.apk",
        status = "APK",
    ),
    SuiteModule(
        id = "apk-shop",
        name = "Shop APK file",
        shortLabel = "Shop file",
        audience = "Public",
        blurb = "Direct download of Redgum-Shop-debug.apk.",
        tip = "Customer-facing tablet demo.",
        roles = setOf("owner", "manager", "staff", "public"),
        pinHint = "no PIN",
        section = HubSection.APPS,
        icon = HubIcon.DOWNLOAD,
        tabletIndex = 4,
        linkUrl = "$DEMOS/downloads/Redgum-Shop-debug.apk",
        status = "APK",
    ),
)

/**
 * Returns the entries whose roles set contains roleId, in the catalogue's declared order, because
 * filter keeps order and scans the whole list once. Matching is exact, case-sensitive string
 * equality against the set. A differently cased id, an empty string or an unknown id all yield an
 * empty list rather than an error. Example: 'public' keeps how-it-works, features, guides and
 * guide-customer but drops guide-owner, guide-manager and guide-staff, since none of those three
 * lists 'public' among its roles.
 */
fun modulesForRole(roleId: String): List<SuiteModule> =
    CarneysSuite.filter { roleId in it.roles }

/**
 * Groups one role's entries into (section, entries) pairs for display. The pairs follow each
 * HubSection's order value, not the position where a section's entries first appear in the
 * catalogue. Sections with no entry for the role are left out, so a caller never receives an empty
 * group. Within each pair, the entries keep their catalogue order. For an unknown role the result
 * is an empty list.
 */
fun sectionsForRole(roleId: String): List<Pair<HubSection, List<SuiteModule>>> {
    // Filtered once up front, so the per-section pass below scans only this role's entries and
    // never re-checks roles. The cost is one pass over the catalogue plus one pass over this
    // smaller list for each section.
    val mods = modulesForRole(roleId)
    // entries covers every constant of the enum, so a new section is picked up here automatically
    // once some catalogue entry points at it. The order value, not declaration order, decides
    // placement. sortedBy is stable, so two sections with equal order keep their declaration order
    // relative to each other.
    return HubSection.entries
        .sortedBy { it.order }
        .mapNotNull { sec ->
            val items = mods.filter { it.section == sec }
            // Returning null lets mapNotNull discard empty sections while pairing the rest with
            // their entries. Tracing 'public': every RUN entry and every PEOPLE entry lacks
            // 'public' in its roles, so both sections return null here and only LEARN, SELL and
            // APPS survive. For 'staff', both sections survive but shrink: RUN keeps only the bms
            // entry and PEOPLE only staff-menu.
            if (items.isEmpty()) null else sec to items
        }
}
