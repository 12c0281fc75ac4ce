package com.calnonia.yuliyuli.ui.webview

import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.CookieManager
import android.webkit.JsPromptResult
import android.webkit.WebView
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.calnonia.yuliyuli.R
import com.calnonia.yuliyuli.StandInBackend
import com.calnonia.yuliyuli.clearAppStore
import com.calnonia.yuliyuli.idleUntil
import com.calnonia.yuliyuli.logIn
import com.calnonia.yuliyuli.pubsub.model.bean.ChatSession
import com.calnonia.yuliyuli.ui.main.MainActivity
import com.calnonia.yuliyuli.ui.member.onboarding.MembershipOnboardingRedeemDialogFragment
import com.calnonia.yuliyuli.ui.mine.MineFragment
import com.calnonia.yuliyuli.ui.mine.setting.ClickItem
import com.calnonia.yuliyuli.ui.mine.setting.LoadSettings
import com.calnonia.yuliyuli.ui.mine.setting.SettingViewModel
import com.obratec.ting.android.encryptservice.EncryptUtil
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The web container: pages open in WebViewActivity's hybrid view; the page's JS bridge calls get their answers. */
@RunWith(RobolectricTestRunner::class)
class WebContainerTest {
    @get:Rule val server = StandInBackend()

    // HybridView loads the app's native libencrypt, which isn't here (no bridge call below uses it): count it as loaded.
    @Before fun setUp() { EncryptUtil.ready = true; server.clearAppStore() }

    /** A page of the app's web base (the setting StandInBackend points at the stand-in). */
    private fun page(name: String) = System.getProperty("xinyu.web.base_url")!! + name

    /** WebViewActivity as the app's callers start it. */
    private fun open(intent: Intent): WebViewActivity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
    /**
     * Puts the URL in the extra_url extra and goes through the Intent overload, so both helpers
     * start the activity the same way.
     */
    private fun open(url: String) = open(Intent(ApplicationProvider.getApplicationContext(), WebViewActivity::class.java).putExtra("extra_url", url))

    /**
     * Reaches the WebView inside the hybrid view; the !! fails if setup did not create the hybrid
     * view.
     */
    private fun WebViewActivity.webView(): WebView = findViewById<XinyuHybridView>(R.id.xinyu_hybrid_view).hybridView!!.webView

    /** The page's JS calls native as the JS SDK does: prompt("callNative", {cmd, key, args}). */
    private fun WebView.callNative(service: String, action: String, key: String, args: String = "{}") {
        // Calls onJsPrompt on the client the shadow recorded, so no JS runs. The result callback
        // does nothing, because answers come back as evaluated JS, not as the prompt result.
        shadowOf(this).webChromeClient.onJsPrompt(this, url, "callNative",
            """{"cmd":{"service":"$service","action":"$action","version":"oxm"},"key":"$key","args":$args}""", JsPromptResult { })
    }

    /** What the app sends back to the page for call [key]: javascript:_xmJsBridge.callH5('key', {ret, msg, data}). */
    private fun WebView.answerTo(key: String): JSONObject {
        val prefix = "javascript:_xmJsBridge.callH5('$key',"
        // Only the most recently evaluated script is checked, so each answer must be awaited
        // before the next call, or a newer script hides it.
        idleUntil { shadowOf(this).lastEvaluatedJavascript?.startsWith(prefix) == true }
        // Removing the prefix and the closing parenthesis leaves the JSON argument with ret, msg
        // and data.
        return JSONObject(shadowOf(this).lastEvaluatedJavascript!!.removePrefix(prefix).removeSuffix(")"))
    }

    /**
     * Sends appId and the API names as service.action strings, and the tests read ret 0 as
     * granted.
     */
    private fun WebView.config(key: String, vararg apis: String) =
        callNative("common", "config", key, JSONObject().put("appId", "xinyu-h5").put("apiList", JSONArray(apis.toList())).toString())

    @Test
    fun settingsPageOpensInTheWebContainerAndItsBridgeAnswers() {
        server.logIn("web@example.com")
        // MainActivity is set up fully, so the me tab's fragment and its SettingViewModel exist.
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)).setup().get()
        main.binding.tabMe.performClick()
        idleUntil { main.supportFragmentManager.fragments.any { it is MineFragment && it.isVisible } }
        // the settings drawer of the me tab: its privacy item
        val settings = ViewModelProvider(main.supportFragmentManager.fragments.single { it is MineFragment })[SettingViewModel::class.java]
        settings.handleIntent(LoadSettings)
        idleUntil { settings.currentState.settingsList.isNotEmpty() }
        settings.handleIntent(ClickItem(settings.currentState.settingsList.single { it.title == "隐私政策" }))
        var started: Intent? = null
        // nextStartedActivity takes intents off the queue, so the poll skips intents for other
        // activities until one for WebViewActivity appears.
        idleUntil { shadowOf(main).nextStartedActivity?.takeIf { it.component?.className == WebViewActivity::class.java.name }?.also { started = it } != null }

        val web = open(started!!)
        val view = web.webView()
        assertEquals(page("web/privacy"), shadowOf(view).lastLoadedUrl)
        val token = server.component.userLocalDataSourceProvider.get().authToken.value
        // The cookie store must hold the current auth token for the page's URL.
        assertTrue(CookieManager.getInstance().getCookie(page("web/privacy")).contains("auth_token=$token"))
        val loading = (web.supportFragmentManager.fragments.single() as JsSdkHybridFragment).loadingView!!
        // The loading view is visible until the page reports it has finished. The client callbacks
        // below are called by hand to drive that.
        assertEquals(View.VISIBLE, loading.visibility)
        shadowOf(view).webViewClient.onPageFinished(view, view.url)
        shadowOf(view).webChromeClient.onReceivedTitle(view, "隐私政策")
        assertEquals(View.GONE, loading.visibility)
        // The received title replaces the toolbar's title.
        assertEquals("隐私政策", web.titleView.text.toString())

        // Grants only getDeviceInfo and nav.close.
        view.config("c1", "device.getDeviceInfo", "nav.close")
        assertEquals(0, view.answerTo("c1").getInt("ret"))
        view.callNative("device", "getDeviceInfo", "d1")
        val info = view.answerTo("d1")
        assertEquals(0, info.getInt("ret"))
        // statusBarHeight is sent as a string and must parse as a number above 0.
        assertTrue(info.getJSONObject("data").getString("statusBarHeight").toFloat() > 0)
        view.callNative("nav", "close", "n1")
        // nav.close is not awaited as an answer; the test waits for the activity to finish
        // instead.
        idleUntil { web.isFinishing }
    }

    /** Calls outside the page's config, a config without appId, unknown services and actions get error answers and do nothing. */
    @Test
    fun bridgeRefusesCallsThePageMayNotMake() {
        server.logIn("web2@example.com")
        val web = open(page("web/report"))
        val view = web.webView()
        // Before any config the call gets 401, and a config without appId gets 402.
        view.callNative("device", "getDeviceInfo", "d1")
        assertEquals(401, view.answerTo("d1").getInt("ret"))
        view.callNative("common", "config", "c1", """{"apiList":["nav.close"]}""")
        assertEquals(402, view.answerTo("c1").getInt("ret"))

        view.config("c2", "device.getDeviceInfo")
        assertEquals(0, view.answerTo("c2").getInt("ret"))
        // nav.close was not named in this config, so it gets 401 and the activity stays open.
        view.callNative("nav", "close", "n1")
        assertEquals(401, view.answerTo("n1").getInt("ret"))
        assertFalse(web.isFinishing)
        // The unknown service gives 6, and the unknown action of a known service gives 2.
        view.callNative("account", "login", "a1")
        assertEquals(6, view.answerTo("a1").getInt("ret"))
        view.callNative("common", "share", "s1")
        assertEquals(2, view.answerTo("s1").getInt("ret"))
    }

    /** A grant covers exactly the APIs it names: nav.closeAll (not one of this app's) doesn't let the page call nav.close. */
    @Test
    fun configGrantsOnlyTheNamedApis() {
        server.logIn("web5@example.com")
        val web = open(page("web/report"))
        val view = web.webView()
        // nav.closeAll is granted, yet nav.close still gets 401: the grant only matches the exact
        // names it lists.
        view.config("c1", "device.getDeviceInfo", "nav.closeAll")
        assertEquals(0, view.answerTo("c1").getInt("ret"))
        view.callNative("nav", "close", "n1")
        assertEquals(401, view.answerTo("n1").getInt("ret"))
        assertFalse(web.isFinishing)
    }

    /** The page's xting:// links go to the app: a web link opens its URL in a new container, a chat link the latest session, others MainActivity. */
    @Test
    fun appLinksLeaveTheContainer() {
        val uid = server.logIn("web3@example.com")
        val report = page("web/report?source=CHARACTER&characterId=1001")
        val first = open(page("xfe-relation?characterId=1001&_bottomDialog=true&_fullscreen=1"))
        val view = first.webView()
        // _bottomDialog and _fullscreen in the address go with a hidden toolbar.
        assertEquals(View.GONE, first.findViewById<View>(R.id.toolbar_container).visibility)
        // A true result means the container handles the link itself. The decoded extra_url goes to
        // a new container, and this one finishes.
        assertTrue(shadowOf(view).webViewClient.shouldOverrideUrlLoading(view, "xting://open/web?extra_url=" + Uri.encode(report)))
        val next = shadowOf(first).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, next.component!!.className)
        assertEquals(report, next.getStringExtra("extra_url"))
        assertTrue(first.isFinishing)

        val second = open(next)
        val view2 = second.webView()
        // A plain page under the web base returns false, so the WebView loads it in place.
        assertFalse(shadowOf(view2).webViewClient.shouldOverrideUrlLoading(view2, page("web/terms")))
        assertTrue(shadowOf(view2).webViewClient.shouldOverrideUrlLoading(view2, "xting://open/planet?planetId=1"))
        val toMain = shadowOf(second).nextStartedActivity
        assertEquals(MainActivity::class.java.name, toMain.component!!.className)
        assertEquals("xting://open/planet?planetId=1", toMain.dataString)

        // Stores a chat session s-1 for character 1001 under this user, so the chat link has a
        // session to complete.
        runBlocking { server.component.messageLocalDataSourceProvider.get().insertOrUpdateSessions(listOf(ChatSession("s-1", 1001, 1L, 0, 1)), uid) }
        val third = open(report)
        val view3 = third.webView()
        assertTrue(shadowOf(view3).webViewClient.shouldOverrideUrlLoading(view3, "xting://open/chat?roleId=1001"))
        // The stored session's id is appended to the link, and roleId appears again after it.
        assertEquals("xting://open/chat?roleId=1001&sessionId=s-1&roleId=1001", shadowOf(third).nextStartedActivity.dataString)
    }

    /** A page address carrying an encoded value (a+b as a%2Bb) is loaded as its caller gave it, not decoded once more. */
    @Test
    fun anEncodedValueInThePageAddressIsLoadedAsGiven() {
        server.logIn("web5@example.com")
        val address = page("web/report?source=CHARACTER&note=" + Uri.encode("a+b"))
        // The address is compared exactly with lastLoadedUrl, so any further decoding of %2B would
        // fail the check.
        assertEquals(address, shadowOf(open(address).webView()).lastLoadedUrl)
    }

    /** The member page's exchangeCardCode opens the redeem sheet; a card the server knows answers the page with its days. */
    @Test
    fun memberPageRedeemsACardThroughTheBridge() {
        server.logIn("web4@example.com")
        // Registers a 30-day card code in the backend before the page redeems it.
        server.backend.addMemberCard("CARD-30", 30)
        val web = open(page("xfe-member?_fullscreen=1"))
        val view = web.webView()
        view.config("c1", "payment.exchangeCardCode")
        assertEquals(0, view.answerTo("c1").getInt("ret"))
        // This call opens the redeem sheet; its answer only arrives after the sheet submits a
        // code.
        view.callNative("payment", "exchangeCardCode", "e1")
        idleUntil { web.supportFragmentManager.fragments.any { it is MembershipOnboardingRedeemDialogFragment } }
        val sheet = web.supportFragmentManager.fragments.single { it is MembershipOnboardingRedeemDialogFragment } as MembershipOnboardingRedeemDialogFragment
        // Submits the code on the sheet directly. answerTo then waits for the e1 answer that
        // carries memberDays 30.
        sheet.submitCodeRequest("CARD-30")
        val answer = view.answerTo("e1")
        assertEquals(0, answer.getInt("ret"))
        assertEquals(30, answer.getJSONObject("data").getInt("memberDays"))
        // The redeem must also show through the app's member repository, which must report status
        // 1.
        val status = runBlocking { server.component.memberRepository.get().getMemberStatus().first().getOrThrow().data!!.status }
        assertEquals(1, status)
    }
}
