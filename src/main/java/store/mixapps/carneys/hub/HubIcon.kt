/*
 * Names the icon choices for hub modules; SuiteModule defaults to WEB.
 */
package store.mixapps.carneys.hub

enum class HubIcon {
    GUIDE, FEATURES, TRAINING, DOWNLOAD, FINANCE, STOCK, MONEY, PRINT,
    MIC, BUYING, OPS, DASHBOARD, STAFF, ROSTER, ACCOUNTS, POS, SHOP, WEB, APP, FEED
}
