/*
 * Pins down sectionsForRole: sections come in a fixed order with empty ones dropped, modules keep
 * suite order within a section, and role ids must match exactly.
 */
package store.mixapps.carneys.hub

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class SuiteModulesTest {
    @Test
    fun sectionsFollowOrderDropEmptyOnesAndKeepSuiteOrder() {
        val public = sectionsForRole("public")
        // The public role gets no RUN or PEOPLE section, while the owner list below includes both
        // in their fixed positions.
        assertEquals(listOf(HubSection.LEARN, HubSection.SELL, HubSection.APPS), public.map { it.first })
        assertEquals(
            listOf("how-it-works", "features", "guides", "guide-customer", "downloads", "web-hub"),
            public.first().second.map { it.id },
        )
        assertEquals(
            listOf(HubSection.LEARN, HubSection.RUN, HubSection.PEOPLE, HubSection.SELL, HubSection.APPS),
            sectionsForRole("owner").map { it.first },
        )
    }

    @Test
    fun unknownOrMiscasedRoleGetsNothing() {
        assertTrue(sectionsForRole("").isEmpty())
        // The label spelling gets nothing, because lookup is by case-sensitive id.
        assertTrue(sectionsForRole("Owner").isEmpty())
    }
}
