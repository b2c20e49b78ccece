/*
 * Groups hub modules into five sections, each with an id, a title, a subtitle and an order number;
 * each SuiteModule belongs to one section.
 */
package store.mixapps.carneys.hub

enum class HubSection(
    val id: String,
    val title: String,
    val subtitle: String,
    val order: Int,
) {
    /**
     * Order runs from 0 to 4, matching declaration order.
     */
    LEARN("learn", "Learn & share", "Product story, features, training, downloads", 0),
    RUN("run", "Run the business", "BMS manager · money · stock · voice · print", 1),
    PEOPLE("people", "People & accounts", "Staff portal · rosters · trade AR", 2),
    SELL("sell", "Sell & customer", "Till · shop · public site", 3),
    APPS("apps", "Install apps", "Android APKs for this tablet or remote devices", 4),
}
