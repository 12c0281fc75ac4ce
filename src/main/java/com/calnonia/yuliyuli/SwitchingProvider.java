/*
 * Creates view models on demand from the dependency graph. Each instance is bound to one integer
 * id at construction, and every get() switches on that id to call a single view model constructor.
 * Dependencies come from the public provider fields of ApplicationComponentImpl and, for ids 2 and
 * 29, from the saved-state handle of the given ViewModelFactoryMap. The provider is raw, so each
 * dependency arrives as Object and is cast to the constructor's parameter type. Nothing is cached
 * here, so each get() builds a new view model, while the dependencies behind DoubleCheck fields
 * are shared by every view model that uses them.
 */
package com.calnonia.yuliyuli;

import com.calnonia.yuliyuli.core.billing.BillingRepository;
import com.calnonia.yuliyuli.core.locale.LocaleManager;
import com.calnonia.yuliyuli.core.util.time.NtpTimeManager;
import com.calnonia.yuliyuli.data.analytics.repository.AnalyticsRepositoryImpl;
import com.calnonia.yuliyuli.data.api.ApiService;
import com.calnonia.yuliyuli.data.archive.repository.ArchiveRepositoryImpl;
import com.calnonia.yuliyuli.data.character.source.CharacterSelectRemoteDataSourceImpl;
import com.calnonia.yuliyuli.data.city.repository.CityRepositoryImpl;
import com.calnonia.yuliyuli.data.feed.FeedMomentsInteractor;
import com.calnonia.yuliyuli.data.feed.repository.FeedRepositoryImpl;
import com.calnonia.yuliyuli.data.login.repository.LoginRepositoryImpl;
import com.calnonia.yuliyuli.data.login.source.FirebaseAuthDataSourceImpl;
import com.calnonia.yuliyuli.data.member.repository.MemberRepository;
import com.calnonia.yuliyuli.data.message.repository.MessageRepositoryImpl;
import com.calnonia.yuliyuli.data.message.source.GroupChatRemoteDataSourceImpl;
import com.calnonia.yuliyuli.data.mine.repository.MineRepositoryImpl;
import com.calnonia.yuliyuli.data.report.ReportPageUrlProvider;
import com.calnonia.yuliyuli.data.roledetail.source.RoleAboutRemoteDataSourceImpl;
import com.calnonia.yuliyuli.data.roledetail.source.RoleMomentsRemoteDataSourceImpl;
import com.calnonia.yuliyuli.data.roleinfo.repository.RoleInfoRepositoryImpl;
import com.calnonia.yuliyuli.data.setting.repository.SettingRepositoryImpl;
import com.calnonia.yuliyuli.data.stardream.repository.StarDreamRepositoryImpl;
import com.calnonia.yuliyuli.data.stardream.source.StarDreamRemoteDataSourceImpl;
import com.calnonia.yuliyuli.data.upload.repository.UploadRepositoryImpl;
import com.calnonia.yuliyuli.data.user.repository.UserRepositoryImpl;
import com.calnonia.yuliyuli.data.user.source.UserLocalDataSourceImpl;
import com.calnonia.yuliyuli.core.store.DataStoreManager;
import com.calnonia.yuliyuli.member.manager.MemberReminderManager;
import com.calnonia.yuliyuli.presence.manager.PresenceManager;
import com.calnonia.yuliyuli.push.data.repository.PushRepository;
import com.calnonia.yuliyuli.push.ui.PushViewModel;
import com.calnonia.yuliyuli.ui.chat.StarDreamChatViewModel;
import com.calnonia.yuliyuli.ui.chat.ChatViewModel;
import com.calnonia.yuliyuli.ui.city.chronicle.ChronicleViewModel;
import com.calnonia.yuliyuli.ui.city.planet.PlanetViewModel;
import com.calnonia.yuliyuli.ui.city.tab.CityViewModel;
import com.calnonia.yuliyuli.ui.compose_sample.ComposeSampleViewModel;
import com.calnonia.yuliyuli.ui.debug.DebugViewModel;
import com.calnonia.yuliyuli.ui.interactive.InteractiveViewModel;
import com.calnonia.yuliyuli.ui.login.LoginViewModel;
import com.calnonia.yuliyuli.ui.main.MainViewModel;
import com.calnonia.yuliyuli.ui.member.TrialMemberViewModel;
import com.calnonia.yuliyuli.ui.member.onboarding.MembershipOnboardingViewModel;
import com.calnonia.yuliyuli.ui.member.subscriptionreminder.SubscriptionExpiryReminderViewModel;
import com.calnonia.yuliyuli.ui.mine.MineViewModel;
import com.calnonia.yuliyuli.ui.mine.about.AboutViewModel;
import com.calnonia.yuliyuli.ui.mine.archivemanager.ArchiveManagerViewModel;
import com.calnonia.yuliyuli.ui.mine.setting.SettingViewModel;
import com.calnonia.yuliyuli.ui.profile.edit.ProfileEditViewModel;
import com.calnonia.yuliyuli.ui.profile.guide.ProfileGuideViewModel;
import com.calnonia.yuliyuli.ui.profile.name.ProfileNameEditViewModel;
import com.calnonia.yuliyuli.ui.roledetail.album.RoleAlbumViewModel;
import com.calnonia.yuliyuli.ui.roledetail.viewmodel.RoleDetailViewModel;
import com.calnonia.yuliyuli.ui.roledetail.viewmodel.RoleStarDreamViewModel;
import com.calnonia.yuliyuli.ui.session.SessionViewModel;
import com.calnonia.yuliyuli.ui.session.freshnews.FreshNewsViewModel;
import com.calnonia.yuliyuli.ui.session.group.GroupEditViewModel;
import com.calnonia.yuliyuli.ui.session.group.GroupFieldEditViewModel;
import com.calnonia.yuliyuli.ui.session.group.SelectGroupFriendsViewModel;
import com.calnonia.yuliyuli.ui.session.sysmessage.SysMessageRepository;
import com.calnonia.yuliyuli.ui.session.sysmessage.SysMessageViewModel;
import com.calnonia.yuliyuli.ui.shell.ShellRechargeDialogViewModel;
import com.calnonia.yuliyuli.ui.shell.ShellViewModel;
import com.calnonia.yuliyuli.ui.stardream.detail.StarDreamDetailViewModel;
import com.calnonia.yuliyuli.ui.stardream.llmmodel.LLMModelViewModel;
import com.calnonia.yuliyuli.ui.stardream.scene.StarDreamSceneViewModel;
import com.calnonia.yuliyuli.utils.debug.DebugManager;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Provider;

import kotlinx.serialization.json.Json;
import repository.RemoteRepository;

/**
 * Implements Dagger's Provider without a type argument, so get() returns Object and this one class
 * can serve all 35 view model ids.
 */
public final class SwitchingProvider implements Provider {
  public final ApplicationComponentImpl applicationComponent;

  /**
   * Only ids 2 and 29 read it, and only for its savedStateHandle. Every other id ignores it.
   */
  public final ViewModelFactoryMap viewModelComponent;

  /**
   * Valid values run from 0 to 34. The constructor does not check the value, so any other id fails
   * only when get() runs.
   */
  public final int id;

  public SwitchingProvider(ApplicationComponentImpl applicationComponent,
      ViewModelFactoryMap viewModelComponent, int id) {
    this.applicationComponent = applicationComponent;
    this.viewModelComponent = viewModelComponent;
    this.id = id;
  }

  // Builds the view model bound to this provider's id.
  @Override
  public Object get() {
    switch (id) {
      // Ids 0, 5, 9 and 19 take no arguments and touch no component provider, so building them
      // never causes a shared dependency to be created.
      case 0:  return new AboutViewModel();
      // Each repository get() returns the component's single shared instance. This view model
      // therefore works on the same ArchiveRepositoryImpl, UserRepositoryImpl and
      // MessageRepositoryImpl as every other id that asks for them.
      case 1:  return new ArchiveManagerViewModel((ArchiveRepositoryImpl) applicationComponent.archiveRepository.get(), (UserRepositoryImpl) applicationComponent.userRepository.get(), (MessageRepositoryImpl) applicationComponent.messageRepository.get());
      // Uses the application context rather than an activity, so the view model can hold it
      // without keeping a screen alive. savedStateHandle is this view model's own handle.
      case 2:  return new ChatViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.applicationContextModule), viewModelComponent.savedStateHandle, (MessageRepositoryImpl) applicationComponent.messageRepository.get(), (UserRepositoryImpl) applicationComponent.userRepository.get(), (ReportPageUrlProvider) applicationComponent.reportRepository.get(), (AnalyticsRepositoryImpl) applicationComponent.analyticsRepository.get(), (FeedRepositoryImpl) applicationComponent.feedRepository.get(), (ApiService) applicationComponent.apiServiceProvider.get(), (StarDreamRepositoryImpl) applicationComponent.starDreamRepository.get(), (UploadRepositoryImpl) applicationComponent.uploadRepository.get());
      // Ids 3 and 16 each take the one shared CityRepositoryImpl as their only argument.
      case 3:  return new ChronicleViewModel((CityRepositoryImpl) applicationComponent.cityRepository.get());
      // The context comes last here, while ids 2, 6, 15 and 32 pass it first. Arguments follow
      // each constructor's own parameter order, so a line copied between cases must be reordered
      // to match.
      case 4:  return new CityViewModel((CityRepositoryImpl) applicationComponent.cityRepository.get(), (RoleInfoRepositoryImpl) applicationComponent.roleInfoRepository.get(), (StarDreamRepositoryImpl) applicationComponent.starDreamRepository.get(), (DataStoreManager) applicationComponent.store.get(), ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.applicationContextModule));
      case 5:  return new ComposeSampleViewModel();
      // userLocalDataSourceProvider is a DelegateFactory. Reading it works only after the component constructor
      // has set its delegate, and before that get() throws IllegalStateException.
      case 6:  return new DebugViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.applicationContextModule), (DebugManager) applicationComponent.debugUtils.get(), (UserLocalDataSourceImpl) applicationComponent.userLocalDataSourceProvider.get(), (LoginRepositoryImpl) applicationComponent.loginRepository.get());
      // Seven dependencies. roleDetailSource and feedSource are cast to
      // RoleMomentsRemoteDataSourceImpl and FeedMomentsInteractor, the same pair id 22 uses, so
      // both view models share those two instances.
      case 7:  return new FreshNewsViewModel((CityRepositoryImpl) applicationComponent.cityRepository.get(), (RoleMomentsRemoteDataSourceImpl) applicationComponent.roleDetailSource.get(), (FeedMomentsInteractor) applicationComponent.feedSource.get(), (RoleInfoRepositoryImpl) applicationComponent.roleInfoRepository.get(), (AnalyticsRepositoryImpl) applicationComponent.analyticsRepository.get(), (StarDreamRepositoryImpl) applicationComponent.starDreamRepository.get(), (MemberReminderManager) applicationComponent.memberManager.get());
      // Takes the GroupChatRemoteDataSourceImpl straight from a data-source field, with no
      // repository wrapped around it in this call.
      case 8:  return new GroupEditViewModel((GroupChatRemoteDataSourceImpl) applicationComponent.groupChatRemoteDataSourceProvider.get());
      case 9:  return new GroupFieldEditViewModel();
      case 10:  return new InteractiveViewModel((FeedRepositoryImpl) applicationComponent.feedRepository.get());
      // memberRepository is cast to MemberRepository here and is also read by ids 14 and 34.
      case 11:  return new LLMModelViewModel((StarDreamRepositoryImpl) applicationComponent.starDreamRepository.get(), (MemberRepository) applicationComponent.memberRepository.get());
      // Nine dependencies in constructor order. The NtpTimeManager comes from ntpTimeManagerProvider,
      // so changing what that field binds changes this argument too.
      case 12:  return new LoginViewModel((FirebaseAuthDataSourceImpl) applicationComponent.loginSource.get(), (UserLocalDataSourceImpl) applicationComponent.userLocalDataSourceProvider.get(), (UserRepositoryImpl) applicationComponent.userRepository.get(), (LoginRepositoryImpl) applicationComponent.loginRepository.get(), (DataStoreManager) applicationComponent.store.get(), (NtpTimeManager) applicationComponent.ntpTimeManagerProvider.get(), (DebugManager) applicationComponent.debugUtils.get(), (PresenceManager) applicationComponent.presenceManager.get(), (BillingRepository) applicationComponent.billingManager.get());
      // userRepository is read by eleven ids (1, 2, 12, 13, 14, 15, 17, 18, 28, 29, 34), more than
      // any other field in this switch. A change to how it is built therefore affects all of them.
      case 13:  return new MainViewModel((UserRepositoryImpl) applicationComponent.userRepository.get(), (MemberReminderManager) applicationComponent.memberManager.get());
      // Five dependencies, starting with billingManager cast to BillingRepository, the same
      // instance ids 12, 27 and 28 receive.
      case 14:  return new MembershipOnboardingViewModel((BillingRepository) applicationComponent.billingManager.get(), (MineRepositoryImpl) applicationComponent.mineRepository.get(), (UserRepositoryImpl) applicationComponent.userRepository.get(), (MemberRepository) applicationComponent.memberRepository.get(), (AnalyticsRepositoryImpl) applicationComponent.analyticsRepository.get());
      // mineRepository is cast to MineRepositoryImpl here and also feeds id 14.
      case 15:  return new MineViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.applicationContextModule), (MineRepositoryImpl) applicationComponent.mineRepository.get(), (UserRepositoryImpl) applicationComponent.userRepository.get(), (ReportPageUrlProvider) applicationComponent.reportRepository.get());
      case 16:  return new PlanetViewModel((CityRepositoryImpl) applicationComponent.cityRepository.get());
      // Ids 17 and 18 both begin with uploadRepository followed by userRepository. Id 18 adds two
      // more arguments.
      case 17:  return new ProfileEditViewModel((UploadRepositoryImpl) applicationComponent.uploadRepository.get(), (UserRepositoryImpl) applicationComponent.userRepository.get());
      // With ids 6, 12 and 26, one of four ids that read userLocalDataSourceProvider. Each of them
      // relies on that placeholder already having its delegate.
      case 18:  return new ProfileGuideViewModel((UploadRepositoryImpl) applicationComponent.uploadRepository.get(), (UserRepositoryImpl) applicationComponent.userRepository.get(), (UserLocalDataSourceImpl) applicationComponent.userLocalDataSourceProvider.get(), (AnalyticsRepositoryImpl) applicationComponent.analyticsRepository.get());
      case 19:  return new ProfileNameEditViewModel();
      // The only id that reads pushRepository.
      case 20:  return new PushViewModel((PushRepository) applicationComponent.pushRepository.get());
      case 21:  return new RoleAlbumViewModel((RoleAboutRemoteDataSourceImpl) applicationComponent.roleDetailRepository.get());
      // The cast, not the field name, gives the type each field must supply here: LocaleManager
      // comes from localeManagerProvider and Json from jsonProvider.
      case 22:  return new RoleDetailViewModel((RoleAboutRemoteDataSourceImpl) applicationComponent.roleDetailRepository.get(), (RoleMomentsRemoteDataSourceImpl) applicationComponent.roleDetailSource.get(), (FeedMomentsInteractor) applicationComponent.feedSource.get(), (LocaleManager) applicationComponent.localeManagerProvider.get(), (RoleInfoRepositoryImpl) applicationComponent.roleInfoRepository.get(), (StarDreamRepositoryImpl) applicationComponent.starDreamRepository.get(), (Json) applicationComponent.jsonProvider.get());
      // Takes the star-dream data source from starDreamSource directly. Every other star-dream id
      // reads starDreamRepository instead.
      case 23:  return new RoleStarDreamViewModel((StarDreamRemoteDataSourceImpl) applicationComponent.starDreamSource.get());
      // characterSource is cast to CharacterSelectRemoteDataSourceImpl, and only this id reads it.
      case 24:  return new SelectGroupFriendsViewModel((CharacterSelectRemoteDataSourceImpl) applicationComponent.characterSource.get());
      // The DataStoreManager comes from the store field, the same instance ids 4 and 12 receive.
      case 25:  return new SessionViewModel((MessageRepositoryImpl) applicationComponent.messageRepository.get(), (StarDreamRepositoryImpl) applicationComponent.starDreamRepository.get(), (CityRepositoryImpl) applicationComponent.cityRepository.get(), (FeedRepositoryImpl) applicationComponent.feedRepository.get(), (DataStoreManager) applicationComponent.store.get());
      // Six dependencies. remoteConfig is cast to RemoteRepository and also feeds ids 27 and 28.
      case 26:  return new SettingViewModel((SettingRepositoryImpl) applicationComponent.settingRepository.get(), (LoginRepositoryImpl) applicationComponent.loginRepository.get(), (RemoteRepository) applicationComponent.remoteConfig.get(), (UserLocalDataSourceImpl) applicationComponent.userLocalDataSourceProvider.get(), (ReportPageUrlProvider) applicationComponent.reportRepository.get(), (PresenceManager) applicationComponent.presenceManager.get());
      // Ids 27 and 28 begin with the same two arguments, remoteConfig and then billingManager. Id
      // 28 adds a UserRepositoryImpl.
      case 27:  return new ShellRechargeDialogViewModel((RemoteRepository) applicationComponent.remoteConfig.get(), (BillingRepository) applicationComponent.billingManager.get());
      case 28:  return new ShellViewModel((RemoteRepository) applicationComponent.remoteConfig.get(), (BillingRepository) applicationComponent.billingManager.get(), (UserRepositoryImpl) applicationComponent.userRepository.get());
      // Takes savedStateHandle like id 2 but has no context or upload repository. The remaining
      // dependencies match id 2, including apiServiceProvider cast to ApiService.
      case 29:  return new StarDreamChatViewModel(viewModelComponent.savedStateHandle, (MessageRepositoryImpl) applicationComponent.messageRepository.get(), (UserRepositoryImpl) applicationComponent.userRepository.get(), (ReportPageUrlProvider) applicationComponent.reportRepository.get(), (AnalyticsRepositoryImpl) applicationComponent.analyticsRepository.get(), (FeedRepositoryImpl) applicationComponent.feedRepository.get(), (ApiService) applicationComponent.apiServiceProvider.get(), (StarDreamRepositoryImpl) applicationComponent.starDreamRepository.get());
      // Three dependencies, with reportRepository cast to ReportPageUrlProvider as in ids 2, 15,
      // 26 and 29.
      case 30:  return new StarDreamDetailViewModel((StarDreamRepositoryImpl) applicationComponent.starDreamRepository.get(), (ReportPageUrlProvider) applicationComponent.reportRepository.get(), (AnalyticsRepositoryImpl) applicationComponent.analyticsRepository.get());
      // memberManager is cast to MemberReminderManager, the same shared instance ids 7 and 13 use.
      case 31:  return new StarDreamSceneViewModel((StarDreamRepositoryImpl) applicationComponent.starDreamRepository.get(), (MemberReminderManager) applicationComponent.memberManager.get());
      // Needs only the application context and the shared LocaleManager, which is the same object
      // ApplicationComponentImpl.localeManager() returns.
      case 32:  return new SubscriptionExpiryReminderViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.applicationContextModule), (LocaleManager) applicationComponent.localeManagerProvider.get());
      // Two message sources with different types: sysMessageService is cast to SysMessageRepository
      // and messageRepository to MessageRepositoryImpl. Swapping them makes the casts fail.
      case 33:  return new SysMessageViewModel((SysMessageRepository) applicationComponent.sysMessageService.get(), (MessageRepositoryImpl) applicationComponent.messageRepository.get());
      // Takes memberRepository first and userRepository second, matching the constructor's
      // parameter order.
      case 34:  return new TrialMemberViewModel((MemberRepository) applicationComponent.memberRepository.get(), (UserRepositoryImpl) applicationComponent.userRepository.get());
      // Reached for any id outside 0 to 34. AssertionError(int) turns the id into its message, so
      // an id of 35 fails with the message "35".
      default: throw new AssertionError(id);
    }
  }
}
