package com.calnonia.yuliyuli;

import com.google.common.collect.ImmutableSet;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import java.util.Set;

import androidx.compose.foundation.text.input.internal.f0_2;
import androidx.compose.ui.input.pointer.a_2;
import callback.MessageCallback;

/**
 * Root singleton component that holds every application-wide binding. The int passed with this to
 * each factory is its binding id. The 73 ids, 0 through 72, are each used exactly once, so a new
 * binding needs an id no other field already uses.
 */
public final class ApplicationComponentImpl extends SingletonComponentBase {
  public final ApplicationContextModule applicationContextModule;
  /**
   * Assigned by the field initializer before the constructor body runs, so every builder created
   * from this component receives this same instance.
   */
  public final ApplicationComponentImpl singletonComponent = this;
  public final Provider aboutScreenProvider;
  public final Provider archiveManagerProvider;
  public final Provider chatProvider;
  public final Provider cityChronicleProvider;
  public final Provider composeSampleProvider;

  public final Provider store;

  public final Provider cityPlanetProvider;
  public final Provider mineProvider;
  public final Provider profileEditProvider;
  /**
   * Declared as DelegateFactory rather than a plain provider because it is created empty here and
   * only filled in near the end of the constructor.
   */
  public final DelegateFactory loginProvider;

  public final Provider memberOnboardingProvider;
  /**
   * Same placeholder pattern as loginProvider: it is created empty now and receives its delegate
   * later in the constructor.
   */
  public final DelegateFactory groupProvider;

  public final Provider pushProvider;
  public final Provider debugUtils;
  public final Provider roleDetailProvider;

  public final Provider profileNameProvider;

  public final Provider profileGuideProvider;

  public final Provider messageSource;

  public final Provider sessionProvider;

  public final Provider settingProvider;

  public final Provider roleInfoRepository;

  public final Provider messageRepository;
  public final Provider shellProvider;

  public final Provider shellSetupProvider;

  public final Provider llmModelProvider;
  public final Provider interactiveProvider;
  public final Provider groupListProvider;

  public final Provider freshNewsProvider;
  public final Provider presenceManager;
  public final Provider sceneProvider;

  public final Provider memberRepository;

  public final Provider sysMessageProvider;

  public final Provider userRepository;

  public final Provider memberManager;

  public final Provider starDreamSource;

  public final Provider starDreamRepository;

  public final Provider binding36;
  public final Provider binding39;

  public final Provider pushRepository;

  public final Provider binding41;

  public final Provider analyticsRepository;
  public final Provider binding37;
  public final Provider billingManager;

  public final Provider binding44;
  public final Provider loginSource;


  public final Provider binding46;


  public final Provider binding45;


  public final Provider binding48;


  public final Provider reportRepository;
  public final Provider binding50;

  public final Provider archiveRepository;

  public final Provider binding52;

  public final Provider feedRepository;
  public final Provider binding54;
  public final Provider uploadRepository;
  public final Provider binding56;
  public final Provider cityRepository;
  public final Provider binding58;
  public final Provider binding59;
  public final Provider loginRepository;
  public final Provider roleDetailSource;
  public final Provider feedSource;
  public final Provider binding63;
  public final Provider mineRepository;
  public final Provider roleDetailRepository;
  public final Provider characterSource;


  public final Provider binding67;

  public final Provider settingRepository;
  public final Provider binding69;

  public final Provider remoteConfig;

  public final Provider binding71;

  public final Provider sysMessageService;

  public final Provider binding72;

  /**
   * Order matters for the two DelegateFactory fields. Each is created first as an empty
   * placeholder and gets its delegate later on. Until setDelegate runs, get() on either one throws
   * IllegalStateException, so nothing may read them before the constructor returns.
   */
  public ApplicationComponentImpl(ApplicationContextModule applicationContextModuleParam) {
    this.applicationContextModule = applicationContextModuleParam;
    this.aboutScreenProvider = a_2.d(this, 0);
    this.archiveManagerProvider = a_2.d(this, 1);
    this.chatProvider = a_2.d(this, 2);
    this.cityChronicleProvider = a_2.d(this, 3);
    this.composeSampleProvider = a_2.d(this, 5);
    this.store = a_2.d(this, 4);
    this.cityPlanetProvider = a_2.d(this, 16);
    this.mineProvider = a_2.d(this, 15);
    this.profileEditProvider = a_2.d(this, 17);
    this.loginProvider = new DelegateFactory<>();
    this.memberOnboardingProvider = a_2.d(this, 14);
    this.groupProvider = new DelegateFactory<>();
    this.pushProvider = a_2.d(this, 20);
    this.debugUtils = a_2.d(this, 21);
    this.roleDetailProvider = a_2.d(this, 22);
    this.profileNameProvider = a_2.d(this, 19);
    this.profileGuideProvider = a_2.d(this, 18);
    this.messageSource = a_2.d(this, 23);
    this.sessionProvider = a_2.d(this, 25);
    // DoubleCheck.provider keeps the first object the factory returns and hands it back on every
    // later call, so this binding stays one shared instance for the component's lifetime. Creation
    // is locked, so concurrent first calls still build only one.
    this.settingProvider = DoubleCheck.provider(new ComponentProviderFactory(this, 26));
    this.roleInfoRepository = a_2.d(this, 24);
    this.messageRepository = a_2.d(this, 13);
    // Fills the loginProvider placeholder. This must happen exactly once, since DelegateFactory
    // refuses a second delegate.
    DelegateFactory.setDelegate(this.loginProvider, DoubleCheck.provider(new ComponentProviderFactory(this, 12)));
    this.shellProvider = DoubleCheck.provider(new ComponentProviderFactory(this, 27));
    this.shellSetupProvider = a_2.d(this, 28);
    this.llmModelProvider = a_2.d(this, 11);
    this.interactiveProvider = a_2.d(this, 10);
    // Fills the groupProvider placeholder, with the same once-only rule as loginProvider.
    DelegateFactory.setDelegate(this.groupProvider, DoubleCheck.provider(new ComponentProviderFactory(this, 9)));
    this.groupListProvider = DoubleCheck.provider(new ComponentProviderFactory(this, 8));
    this.freshNewsProvider = a_2.d(this, 7);
    this.presenceManager = a_2.d(this, 6);
    this.sceneProvider = a_2.d(this, 31);
    this.memberRepository = a_2.d(this, 30);
    this.sysMessageProvider = DoubleCheck.provider(new ComponentProviderFactory(this, 33));
    this.userRepository = a_2.d(this, 32);
    this.memberManager = a_2.d(this, 29);
    this.starDreamSource = a_2.d(this, 35);
    this.starDreamRepository = a_2.d(this, 34);
    this.binding36 = a_2.d(this, 36);
    this.binding39 = DoubleCheck.provider(new ComponentProviderFactory(this, 39));
    this.pushRepository = a_2.d(this, 38);
    this.binding41 = a_2.d(this, 41);
    this.analyticsRepository = a_2.d(this, 40);
    this.binding37 = a_2.d(this, 37);
    this.billingManager = a_2.d(this, 42);
    this.binding44 = a_2.d(this, 44);
    this.loginSource = a_2.d(this, 43);
    this.binding46 = a_2.d(this, 46);
    this.binding45 = a_2.d(this, 45);
    this.binding48 = a_2.d(this, 48);
    this.reportRepository = a_2.d(this, 47);
    this.binding50 = DoubleCheck.provider(new ComponentProviderFactory(this, 50));
    this.archiveRepository = a_2.d(this, 49);
    this.binding52 = a_2.d(this, 52);
    this.feedRepository = a_2.d(this, 51);
    this.binding54 = a_2.d(this, 54);
    this.uploadRepository = a_2.d(this, 53);
    this.binding56 = DoubleCheck.provider(new ComponentProviderFactory(this, 56));
    this.cityRepository = a_2.d(this, 55);
    this.binding58 = DoubleCheck.provider(new ComponentProviderFactory(this, 58));
    this.binding59 = a_2.d(this, 59);
    this.loginRepository = a_2.d(this, 57);
    this.roleDetailSource = DoubleCheck.provider(new ComponentProviderFactory(this, 60));
    this.feedSource = a_2.d(this, 61);
    this.binding63 = DoubleCheck.provider(new ComponentProviderFactory(this, 63));
    this.mineRepository = a_2.d(this, 62);
    this.roleDetailRepository = DoubleCheck.provider(new ComponentProviderFactory(this, 64));
    this.characterSource = DoubleCheck.provider(new ComponentProviderFactory(this, 65));
    this.binding67 = a_2.d(this, 67);
    this.settingRepository = a_2.d(this, 66);
    this.binding69 = a_2.d(this, 69);
    this.remoteConfig = a_2.d(this, 68);
    this.binding71 = a_2.d(this, 71);
    this.sysMessageService = a_2.d(this, 70);
    this.binding72 = a_2.d(this, 72);
  }

  /**
   * An empty set means no module supplies a value, so Hilt keeps its default fragment getContext
   * behavior.
   */
  @Override
  public Set<Boolean> getDisableFragmentGetContextFix() {
    return ImmutableSet.of();
  }

  /**
   * Returns a new builder on every call, each tied to this singleton component.
   */
  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new MessageCallback(singletonComponent, 19);
  }

  /**
   * Service component builders are likewise created fresh per call from this singleton.
   */
  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    return new f0_2(singletonComponent);
  }

}
