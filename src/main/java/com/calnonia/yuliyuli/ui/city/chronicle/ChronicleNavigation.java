/*
 * Zero-argument callback that sends one fixed value into a stored one-argument callback, so UI
 * code can wire a click to an event without capturing more state. The kind chosen at construction
 * picks the value. Kinds 0 to 12 and 21 to 25 send singleton intents or events from the chronicle,
 * planet, city tab, sample and login screens. Kinds 13 to 20 send integers, 26 to 28 send newly
 * built login values, and any other kind sends the subscription reminder intent. Every branch
 * returns Unit.
 */
package com.calnonia.yuliyuli.ui.city.chronicle;

import com.calnonia.yuliyuli.ui.city.planet.OnBackPressedEvent;
import com.calnonia.yuliyuli.ui.city.planet.OnRefreshEvent;
import com.calnonia.yuliyuli.ui.city.planet.OpenSelectRegionPageEvent;
import com.calnonia.yuliyuli.ui.city.planet.OpenSwitchPlanetPageEvent;
import com.calnonia.yuliyuli.ui.city.tab.AppLogger;
import com.calnonia.yuliyuli.ui.city.tab.ArchiveClickAction;
import com.calnonia.yuliyuli.ui.city.tab.ChatMessageActions;
import com.calnonia.yuliyuli.ui.city.tab.CityTabEvent;
import com.calnonia.yuliyuli.ui.city.tab.GroupFieldEffect;
import com.calnonia.yuliyuli.ui.city.tab.InitializeIntent;
import com.calnonia.yuliyuli.ui.city.tab.MineIntent;
import com.calnonia.yuliyuli.ui.compose_sample.ComposeSampleIntent;
import com.calnonia.yuliyuli.ui.login.EmailChanged;
import com.calnonia.yuliyuli.ui.login.GotoPrivacyPage;
import com.calnonia.yuliyuli.ui.login.LoginWithEmailClick;
import com.calnonia.yuliyuli.ui.login.LoginWithPhoneClick;
import com.calnonia.yuliyuli.ui.login.OpenForgotPasswordPage;
import com.calnonia.yuliyuli.ui.login.OpenRegisterPage;
import com.calnonia.yuliyuli.ui.member.subscriptionreminder.SubscriptionReminderIntent;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class ChronicleNavigation implements Function0 {
    // Selects which value this instance passes to the callback
    public final int kind;
    /**
     * Receives each value, so its parameter type must accept the mix of intents, events and
     * Integers that the kinds send.
     */
    public final Function1 callback;

    public ChronicleNavigation(Function1 valueCallback2, int i10) {
        this.kind = i10;
        this.callback = valueCallback2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Kinds 0 and 1 send the chronicle's own close and reload intents.
                this.callback.invoke(CloseIntent.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke(ReloadIntent.INSTANCE);
                return Unit.INSTANCE;
            case 2:
                // Kinds 2 to 5 send planet page events: refresh, back, switch planet and select
                // region.
                this.callback.invoke(OnRefreshEvent.INSTANCE);
                return Unit.INSTANCE;
            case 3:
                this.callback.invoke(OnBackPressedEvent.INSTANCE);
                return Unit.INSTANCE;
            case 4:
                this.callback.invoke(OpenSwitchPlanetPageEvent.INSTANCE);
                return Unit.INSTANCE;
            case 5:
                this.callback.invoke(OpenSelectRegionPageEvent.INSTANCE);
                return Unit.INSTANCE;
            case 6:
                // Kinds 6 to 12 send city tab singletons.
                this.callback.invoke(ChatMessageActions.INSTANCE);
                return Unit.INSTANCE;
            case 7:
                this.callback.invoke(InitializeIntent.INSTANCE);
                return Unit.INSTANCE;
            case 8:
                this.callback.invoke(ArchiveClickAction.INSTANCE);
                return Unit.INSTANCE;
            case 9:
                this.callback.invoke(CityTabEvent.INSTANCE);
                return Unit.INSTANCE;
            case 10:
                this.callback.invoke(MineIntent.INSTANCE);
                return Unit.INSTANCE;
            case 11:
                this.callback.invoke(GroupFieldEffect.INSTANCE);
                return Unit.INSTANCE;
            case 12:
                this.callback.invoke(AppLogger.INSTANCE);
                return Unit.INSTANCE;
            case 13:
                // Kinds 13 to 16 send -1, 1, 2 and 0 in that order, and the callback receives them
                // boxed as Integer.
                this.callback.invoke(-1);
                return Unit.INSTANCE;
            case 14:
                this.callback.invoke(1);
                return Unit.INSTANCE;
            case 15:
                this.callback.invoke(2);
                return Unit.INSTANCE;
            case 16:
                this.callback.invoke(0);
                return Unit.INSTANCE;
            case 17:
                // Kinds 17 to 20 repeat the same integer sequence as 13 to 16, so kind 17 and kind
                // 13 both send -1.
                this.callback.invoke(-1);
                return Unit.INSTANCE;
            case 18:
                this.callback.invoke(1);
                return Unit.INSTANCE;
            case 19:
                this.callback.invoke(2);
                return Unit.INSTANCE;
            case 20:
                this.callback.invoke(0);
                return Unit.INSTANCE;
            case 21:
                // Kind 21 sends the compose sample intent.
                this.callback.invoke(ComposeSampleIntent.INSTANCE);
                return Unit.INSTANCE;
            case 22:
                // Kinds 22 to 25 send login screen clicks: phone login, email login, register page
                // and forgot-password page.
                this.callback.invoke(LoginWithPhoneClick.INSTANCE);
                return Unit.INSTANCE;
            case 23:
                this.callback.invoke(LoginWithEmailClick.INSTANCE);
                return Unit.INSTANCE;
            case 24:
                this.callback.invoke(OpenRegisterPage.INSTANCE);
                return Unit.INSTANCE;
            case 25:
                this.callback.invoke(OpenForgotPasswordPage.INSTANCE);
                return Unit.INSTANCE;
            case 26:
                // Kinds 26 and 27 each build a new GotoPrivacyPage carrying a page address, one
                // instance per invoke.
                this.callback.invoke(new GotoPrivacyPage("https://www.app.example/privacy.html"));
                return Unit.INSTANCE;
            case 27:
                this.callback.invoke(new GotoPrivacyPage("https://www.app.example/terms.html"));
                return Unit.INSTANCE;
            case 28:
                // Kind 28 sends an EmailChanged holding an empty string, as a new instance on each
                // call.
                this.callback.invoke(new EmailChanged(""));
                return Unit.INSTANCE;
            default:
                // Any kind outside 0 to 28, negative values included, falls through to the
                // subscription reminder intent.
                this.callback.invoke(SubscriptionReminderIntent.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
