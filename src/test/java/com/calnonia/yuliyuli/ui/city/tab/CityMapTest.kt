/*
 * Tests the city tab and the planet picker against the backend run by the server rule, waiting
 * with idleUntil for asynchronous loads to settle before asserting. Most tests drive a
 * CityViewModel or a real MainActivity or PlanetActivity. Loaded state reaches the view model's
 * uiState and is also written by the city repository into a world cache; later tests read that
 * cache back directly, or reuse it after stopping the backend. The Compose tests find nodes by
 * content description in the semantics tree of a ViewRootForTest under the decor view, then send
 * raw MotionEvents to its view and idle the main looper between events. The last test calls the
 * selection helpers directly with hand-built lists and uses no backend.
 */
package com.calnonia.yuliyuli.ui.city.tab

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.calnonia.yuliyuli.R
import com.calnonia.yuliyuli.StandInBackend
import com.calnonia.yuliyuli.core.util.image.ImageLoaderHolder
import com.calnonia.yuliyuli.viewModels
import com.calnonia.yuliyuli.clearAppStore
import com.calnonia.yuliyuli.clickText
import com.calnonia.yuliyuli.data.bean.PlanetLocation
import com.calnonia.yuliyuli.data.bean.PlanetRegion
import com.calnonia.yuliyuli.data.bean.PlanetSummary
import com.calnonia.yuliyuli.data.city.cache.PlanetMapSessionEntry
import com.calnonia.yuliyuli.data.city.cache.RegionLocationCacheEntry
import com.calnonia.yuliyuli.idleUntil
import com.calnonia.yuliyuli.logIn
import com.calnonia.yuliyuli.screenTexts
import com.calnonia.yuliyuli.ui.main.MainActivity
import com.calnonia.yuliyuli.ui.city.planet.OpenSwitchPlanetPageEvent
import com.calnonia.yuliyuli.ui.city.planet.PlanetActivity
import com.calnonia.yuliyuli.ui.city.planet.PlanetViewModel
import com.calnonia.yuliyuli.ui.city.planet.handleIntent
import com.google.firebase.ParcelFutureUtils
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CityMapTest {
    @get:Rule val server = StandInBackend()

    /**
     * Runs before every test, so a world cache or remembered region written by one test cannot
     * reach the next; the first-start offline test relies on this to find no cache at all.
     */
    @Before fun emptyStore() { server.clearAppStore() }

    /**
     * Some tests call this twice and treat the second view model as a later app start that must
     * pick up what the first one saved.
     */
    private fun cityViewModel() = server.viewModels().cityTabViewModelProvider.get() as CityViewModel

    @Test
    fun loggedInUserSeesDefaultRegionWithItsCharactersAndTheWorldIsCached() {
        server.logIn()
        val vm = cityViewModel()
        // Both conditions are needed: characters can already be present while the syncing flag is
        // still set, and the cache assertions below need the sync finished.
        idleUntil { vm.uiState.value.regionCharactersAll.isNotEmpty() && !vm.uiState.value.isRegionCharactersSyncing }
        val state = vm.uiState.value
        assertEquals(1L, state.currentPlanetId)
        assertEquals(11L, state.currentRegionId)
        assertEquals(listOf(11L, 12L), state.currentPlanetRegions.map { it.id })
        assertEquals(listOf(111L, 112L), state.locations.map { it.id })
        assertEquals(setOf(1001L, 1002L), state.regionCharactersAll.map { it.id }.toSet())

        // Reads back the cache the repository wrote during the load; the !! turns a missing cache
        // into an immediate failure.
        val cache = runBlocking { server.component.cityRepository.get().readWorldCache() }!!
        assertEquals(listOf(1L, 2L), cache.planets.map { it.id })
        assertEquals(1L, cache.lastPlanetId)
        // The cache keeps characters per planet and region pair; single fails if the pair 1/11 is
        // stored twice or not at all.
        assertEquals(setOf(1001L, 1002L), cache.regionCharacters.single { it.planetId == 1L && it.regionId == 11L }.characters.map { it.id }.toSet())
    }

    /** MainActivity's city tab: the header shows the time and the weather icon, the map area draws the region's map picture (decoded natively). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theHeaderShowsTheTimeAndWeatherAndTheMapItsPicture() {
        server.logIn()
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)).setup().get()
        val vm = ViewModelProvider(main)[CityViewModel::class.java]
        // The clock value is looked for among all texts drawn under the decor view, so the header
        // must actually have rendered it, not merely have it in state.
        idleUntil { vm.uiState.value.weatherText == "晴" && vm.uiState.value.currentTime in screenTexts(main.window.decorView) }
        // both pictures are fetched from the urls the server sent and decoded into the app's image cache; the map area neither
        // reads invalid nor stays loading
        val cache = ImageLoaderHolder.instance!!.memoryCache!!
        // Cache keys are compared by their string key against the urls held in uiState, so the
        // check holds for whatever urls the server sent.
        idleUntil { cache.keys.map { it.key }.containsAll(listOf(vm.uiState.value.weatherIconSvgUrl, vm.uiState.value.currentMapUrl)) }
        // The map counts as settled once no text shows the invalid-url string and no text ends in
        // a percent sign, which is how loading progress is drawn.
        idleUntil { screenTexts(main.window.decorView).let { main.getString(R.string.planet_map_invalid_url) !in it && it.none { t -> t.endsWith("%") } } }
    }

    /** A tap on a map location opens the strip on the character there; its "continue" opens the dream the character is in. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theStripsContinueButtonOpensTheDreamTheCharacterIsIn() {
        val userId = server.logIn()
        // Starts a dream for character 1002 at location 112 straight in the backend store, under
        // the store's lock because the app's requests read the store on other threads.
        server.backend.store.let { synchronized(it) { it.startDream(it.users[userId]!!, "ev-1002", listOf(1002L), 112L) } }
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)).setup().get()
        val vm = ViewModelProvider(main)[CityViewModel::class.java]
        // Collects every ViewRootForTest under a view, depth first, so the marker search below can
        // try each compose root in MainActivity.
        fun roots(v: View): List<ViewRootForTest> = listOfNotNull(v as? ViewRootForTest) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } } ?: emptyList())
        // Depth-first search for the first node whose content description contains the location
        // name; null if no node matches.
        fun marker(n: SemanticsNode): SemanticsNode? =
            n.takeIf { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("鱼市") == true } ?: n.children.firstNotNullOfOrNull(::marker)
        var hit: Pair<ViewRootForTest, SemanticsNode>? = null
        // Retries until the dream reaches uiState and some root shows the marker;
        // measureAndLayoutForTest runs first so the semantics and bounds are current, and the
        // found pair is kept in hit for after the wait.
        idleUntil {
            vm.uiState.value.regionCharactersAll.any { it.currentStarDream != null } &&
                roots(main.window.decorView).firstNotNullOfOrNull { r -> r.measureAndLayoutForTest(); marker(r.semanticsOwner.unmergedRootSemanticsNode)?.let { r to it } }.also { hit = it } != null
        }
        val (root, node) = hit!!
        // The centre is taken in root coordinates, which matches the coordinates the root's view
        // expects for touch events.
        val at = node.boundsInRoot.center
        val down = SystemClock.uptimeMillis()
        // A down and an up at the same point, sharing one down time, make a single tap; the 50 ms
        // idle after each lets Compose handle the event before the next arrives.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
            MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, at.x, at.y, 0).also { root.view.dispatchTouchEvent(it) }.recycle()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        idleUntil { "继续星梦" in screenTexts(main.window.decorView) }
        // Empties the queue of started activities, so the activity checked at the end is one
        // started by the button.
        while (shadowOf(main).nextStartedActivity != null) Unit // the notification permission asked at start
        clickText(main.window.decorView, "继续星梦")
        idleUntil { shadowOf(main).peekNextStartedActivity() != null }
        // ev-1002 is the event id given to startDream above, so this proves the right dream was
        // opened.
        assertEquals("ev-1002", shadowOf(main).nextStartedActivity.getStringExtra("extra_star_dream_event_id"))
    }

    @Test
    fun aRegionPickedInTheCityIsRememberedByThePlanetPickerAndTheNextStart() {
        val vm = cityViewModel()
        idleUntil { vm.uiState.value.regionCharactersAll.isNotEmpty() && !vm.uiState.value.isRegionCharactersSyncing }
        // Switching to region 12 has to both reload the characters (1003 and 1004 in this data)
        // and remember the choice for the picker and later starts.
        vm.handleIntent(CityIntent.RegionSelected(12))
        idleUntil { vm.uiState.value.currentRegionId == 12L && vm.uiState.value.regionCharactersAll.map { it.id }.toSet() == setOf(1003L, 1004L) }

        val picker = server.viewModels().planetViewModelProvider.get() as PlanetViewModel
        // loadDestination suspends; runBlocking runs it to the end so the selection can be read
        // straight afterwards.
        runBlocking { picker.loadDestination() }
        assertEquals(1L, picker.uiState.value.selectedPlanetId)
        assertEquals(12L, picker.uiState.value.selectedRegionId)

        val next = cityViewModel()
        // The new view model must open on region 12 rather than the planet's default 11, which
        // only the remembered choice can give it.
        idleUntil { next.uiState.value.currentRegionId == 12L && !next.uiState.value.isRegionCharactersSyncing }
    }

    /** The planet picker's carousel: a drag moves the planets under the finger, also once a drag has moved the focus. */
    @Test
    fun theCarouselFollowsTheFingerAfterTheFocusMoved() {
        server.logIn()
        // Opened on planet 1, region 11; the wait below expects two planets in the carousel.
        val page = Robolectric.buildActivity(PlanetActivity::class.java, PlanetActivity.createIntent(ApplicationProvider.getApplicationContext(), 1, 11)).setup().get()
        idleUntil { page.viewModel.uiState.value.planets.size == 2 }
        page.viewModel.handleIntent(OpenSwitchPlanetPageEvent.instance)
        // Returns the first ViewRootForTest found depth first; this test works with that single
        // root.
        fun find(v: View): ViewRootForTest? = v as? ViewRootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        val root = find(page.window.decorView)!!
        fun planet(n: SemanticsNode): SemanticsNode? =
            n.takeIf { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("蔚蓝星") == true } ?: n.children.firstNotNullOfOrNull(::planet)
        // Lays out again before reading, so the left edge reflects the latest drag.
        fun left(): Float { root.measureAndLayoutForTest(); return planet(root.semanticsOwner.unmergedRootSemanticsNode)!!.boundsInRoot.left }
        idleUntil { "前往" in screenTexts(page.window.decorView) }
        // 197 dp converted to pixels is used as the drag for one planet; at density 2.0, for
        // example, it is 394 px.
        val step = 197 * page.resources.displayMetrics.density
        // Every touch uses the planet's vertical centre, so the finger stays on the carousel row.
        val y = planet(root.semanticsOwner.unmergedRootSemanticsNode)!!.boundsInRoot.center.y
        var down = 0L
        fun touch(action: Int, x: Float) {
            // The down time is set only on ACTION_DOWN, so every move and the up of one gesture
            // share it, as in a real gesture.
            if (action == MotionEvent.ACTION_DOWN) down = SystemClock.uptimeMillis()
            MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0).also { root.view.dispatchTouchEvent(it) }.recycle()
            // 16 ms of looper time per event lets each move be processed before the next one.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        }
        // one planet to the left: the coming-soon planet has the focus, and no "go"
        touch(MotionEvent.ACTION_DOWN, 200f)
        (1..10).forEach { touch(MotionEvent.ACTION_MOVE, 200f - step * it / 10) }
        touch(MotionEvent.ACTION_UP, 200f - step)
        // The focus having left the first planet shows as the 前往 button vanishing.
        idleUntil { "前往" !in screenTexts(page.window.decorView) }
        // half a planet back, finger still down: the planets follow it
        val before = left()
        touch(MotionEvent.ACTION_DOWN, 100f)
        (1..5).forEach { touch(MotionEvent.ACTION_MOVE, 100f + step * it / 10) }
        // Five moves add up to half a step; the planet must already have moved more than a quarter
        // step with the finger still down, so it follows the drag instead of waiting for the
        // release.
        assertTrue(left() - before > step / 4)
        touch(MotionEvent.ACTION_UP, 100f + step / 2)
    }

    @Test
    fun offlineFirstStartToastsAndShowsNothing() {
        // The backend is stopped before any view model exists, so the very first load fails with
        // nothing cached.
        server.backend.stop()
        val vm = cityViewModel()
        val effects = mutableListOf<CityEffect>()
        // Collection starts before the wait, so the toast emitted by the failing load is recorded.
        vm.viewModelScope.launch { vm.effect.collect { effects += it } }
        idleUntil { effects.isNotEmpty() }
        assertTrue(effects.first() is CityEffect.ShowToast)
        assertNull(vm.uiState.value.currentPlanetId)
        // The failed load must not leave a world cache behind either.
        assertNull(runBlocking { server.component.cityRepository.get().readWorldCache() })
    }

    @Test
    fun offlineLaterStartDrawsTheCachedRegionAndCharacters() {
        val online = cityViewModel()
        // The online view model fills the cache; waiting for the sync to end makes sure it was
        // written before the backend stops.
        idleUntil { online.uiState.value.regionCharactersAll.isNotEmpty() && !online.uiState.value.isRegionCharactersSyncing }
        server.backend.stop()
        val vm = cityViewModel()
        idleUntil { vm.uiState.value.regionCharactersAll.isNotEmpty() && !vm.uiState.value.isRegionCharactersSyncing }
        assertEquals(11L, vm.uiState.value.currentRegionId)
        assertEquals(setOf(1001L, 1002L), vm.uiState.value.regionCharactersAll.map { it.id }.toSet())
    }

    @Test
    fun aCorruptCacheReadsAsNoCache() = runBlocking {
        // Stores text that is not valid JSON under the cache key; reading it must give null rather
        // than throw.
        server.component.store.get().putString("city_world_cache", "{not json")
        assertNull(server.component.cityRepository.get().readWorldCache())
    }

    @Test
    fun selectionRulesPreferRememberedThenDefaultAndSkipComingSoon() {
        val u = ParcelFutureUtils.Companion
        val planets = listOf(PlanetSummary(id = 1, isDefault = true), PlanetSummary(id = 2), PlanetSummary(id = 3, comingSoon = true))
        // The remembered planet 2 is chosen over the default 1.
        assertEquals(2L, u.selectSummary(planets, 2L)!!.id)
        // The remembered planet 3 is coming soon, so the choice falls back to the default, 1.
        assertEquals(1L, u.selectSummary(planets, 3L)!!.id)
        assertEquals(2L, u.selectSummary(planets.map { it.copy(isDefault = false) }, null)!!.id)
        // A list holding only a coming-soon planet yields null, even when that planet is the
        // remembered one.
        assertNull(u.selectSummary(listOf(PlanetSummary(id = 3, comingSoon = true)), 3L))

        val regions = listOf(PlanetRegion(id = 11), PlanetRegion(id = 12, isDefault = true))
        // The remembered region 99 is not in the list, so the default region 12 is chosen.
        assertEquals(12L, u.selectRegion(regions, 99L)!!.id)
        assertEquals(11L, u.selectRegion(regions, 11L)!!.id)

        val locations = listOf(PlanetLocation(id = 111, isDefault = true), PlanetLocation(id = 112))
        // Chains the two helpers: the region selection for planet 1, region 11 from the saved
        // sessions, then the location id inside that region.
        fun pick(sessions: List<PlanetMapSessionEntry>) = u.resolveLocationId(locations, u.resolveRegionSelection(1, 11, sessions))
        assertEquals(111L, pick(emptyList()))
        assertEquals(112L, pick(listOf(PlanetMapSessionEntry(1, 11, listOf(RegionLocationCacheEntry(11, 112))))))
        // A remembered location 999 that the region lacks falls back to the default, 111.
        assertEquals(111L, pick(listOf(PlanetMapSessionEntry(1, 11, listOf(RegionLocationCacheEntry(11, 999))))))
        // A remembered null location gives null, not the default.
        assertNull(pick(listOf(PlanetMapSessionEntry(1, 11, listOf(RegionLocationCacheEntry(11, null))))))

        // Saving region 12 with location 121 into an empty list makes 12 the last region of planet
        // 1, and 121 its location.
        val saved = u.updatePlanetSessions(emptyList(), 1, 12, 121)
        assertEquals(12L, u.findLastRegionId(saved, 1))
        assertEquals(121L, u.resolveLocationId(listOf(PlanetLocation(id = 121)), u.resolveRegionSelection(1, 12, saved)))
    }
}
