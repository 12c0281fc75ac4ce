/*
 * Opens ChronicleActivity, with or without EXTRA_PLANET_ID, and checks its view model's uiState
 * once the page leaves LOADING. open returns the view model, not the activity.
 */
package com.calnonia.yuliyuli.ui.city.chronicle

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.calnonia.yuliyuli.StandInBackend
import com.calnonia.yuliyuli.clearAppStore
import com.calnonia.yuliyuli.idleUntil
import com.calnonia.yuliyuli.logIn
import com.calnonia.yuliyuli.ui.widgets.view.PageState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChronicleTest {
    @get:Rule val server = StandInBackend()

    @Before fun logIn() { server.clearAppStore(); server.logIn() }

    /**
     * The extra is put only for a non-null planetId, so open(null) covers the case where the
     * intent has no planet at all.
     */
    private fun open(planetId: Long?) = Robolectric.buildActivity(ChronicleActivity::class.java,
        Intent(ApplicationProvider.getApplicationContext(), ChronicleActivity::class.java).apply { planetId?.let { putExtra(ChronicleActivity.EXTRA_PLANET_ID, it) } }
    ).setup().get().viewModel

    @Test
    fun thePlanetsChroniclesAreShown() {
        val vm = open(1)
        idleUntil { vm.uiState.value.pageState != PageState.LOADING }
        assertEquals(PageState.SUCCESS, vm.uiState.value.pageState)
        assertTrue(vm.uiState.value.books.isNotEmpty())
        // Every book shown must belong to the planet that was asked for.
        assertTrue(vm.uiState.value.books.all { it.planetId == 1L })
    }

    @Test
    fun withoutAPlanetOrForAnUnknownOneNoBooksAreShown() {
        val none = open(null)
        // A missing planet must end in ERROR. Unknown planet 99 only has to finish loading with no
        // books, whatever pageState it ends in.
        idleUntil { none.uiState.value.pageState == PageState.ERROR }
        val unknown = open(99)
        idleUntil { unknown.uiState.value.pageState != PageState.LOADING }
        assertTrue(unknown.uiState.value.books.isEmpty())
    }
}
