package store.mixapps.carneys.hub

/** Access tiers with their PIN hints and a short description of what each tier covers. */
enum class HubRole(val id: String, val label: String, val pins: String, val blurb: String) {
    /**
     * pins is display text only: it may offer two PINs joined by "or", or state that none is
     * needed.
     */
    OWNER("owner", "Owner", "0000", "Everything · finance · payroll · BAS · both stores · till"),
    MANAGER("manager", "Manager", "0001 or 1111", "Day run · stock · money · buying · rosters · voice"),
    STAFF("staff", "Staff", "0002 or 2222", "Orders · till · pack · view stock · staff portal"),
    PUBLIC("public", "Customer", "No PIN", "Public shop website & catalogue only"),
}
