/*
 * Holds the app-wide dependency graph as public final provider fields, one per type. Most are
 * DoubleCheck wrappers around a ComponentProviderFactory built from this component and an integer
 * id, so each type is created on its first get() and that same instance is returned afterwards.
 * The constructor assigns every field. Two fields start as empty DelegateFactory placeholders and
 * receive their delegates later in the same constructor. The overridden accessors each read a
 * single provider, and the two builder methods pass this component to new child builders.
 * SwitchingProvider reads these fields directly when it builds view models.
 */
package com.calnonia.yuliyuli;

import app.crash.CrashHandler;
import com.calnonia.yuliyuli.core.billing.BillingRepository;
import com.calnonia.yuliyuli.core.locale.LocaleManager;
import com.calnonia.yuliyuli.core.store.DataStoreManager;
import com.calnonia.yuliyuli.core.util.crash.AnrDetector;
import com.calnonia.yuliyuli.core.util.log.LogExporter;
import com.calnonia.yuliyuli.core.util.net.NetworkUtil;
import com.calnonia.yuliyuli.core.util.time.NtpTimeManager;
import com.calnonia.yuliyuli.data.analytics.repository.AnalyticsRepositoryImpl;
import com.calnonia.yuliyuli.data.analytics.source.AnalyticsRemoteDataSourceImpl;
import com.calnonia.yuliyuli.data.api.ApiService;
import com.calnonia.yuliyuli.data.api.HttpClientFactory;
import com.calnonia.yuliyuli.data.api.HttpStatusInterceptor;
import com.calnonia.yuliyuli.data.api.NetworkModule;
import com.calnonia.yuliyuli.data.archive.repository.ArchiveRepositoryImpl;
import com.calnonia.yuliyuli.data.archive.source.ArchiveRemoteDataSourceImpl;
import com.calnonia.yuliyuli.data.character.source.CharacterSelectRemoteDataSourceImpl;
import com.calnonia.yuliyuli.data.city.repository.CityRepositoryImpl;
import com.calnonia.yuliyuli.data.city.source.CityRemoteDataSourceImpl;
import com.calnonia.yuliyuli.data.db.AppDatabase;
import com.calnonia.yuliyuli.data.db.dao.ChatMessageDao;
import com.calnonia.yuliyuli.data.db.dao.ChatSessionDao;
import com.calnonia.yuliyuli.data.feed.FeedMomentsInteractor;
import com.calnonia.yuliyuli.data.feed.repository.FeedRepositoryImpl;
import com.calnonia.yuliyuli.data.feed.source.FeedRemoteDataSourceImpl;
import com.calnonia.yuliyuli.data.log.repository.LogRepositoryImpl;
import com.calnonia.yuliyuli.data.log.source.LogRemoteDataSourceImpl;
import com.calnonia.yuliyuli.data.login.repository.LoginRepositoryImpl;
import com.calnonia.yuliyuli.data.login.source.FirebaseAuthDataSourceImpl;
import com.calnonia.yuliyuli.data.login.source.LoginRemoteDataSourceImpl;
import com.calnonia.yuliyuli.data.member.repository.MemberRepository;
import com.calnonia.yuliyuli.data.member.source.MemberRemoteDataSource;
import com.calnonia.yuliyuli.data.message.repository.MessageRepositoryImpl;
import com.calnonia.yuliyuli.data.message.source.GroupChatRemoteDataSourceImpl;
import com.calnonia.yuliyuli.data.message.source.local.MessageLocalDataSourceImpl;
import com.calnonia.yuliyuli.data.message.source.remote.MessageRemoteDataSourceImpl;
import com.calnonia.yuliyuli.data.mine.repository.MineRepositoryImpl;
import com.calnonia.yuliyuli.data.mine.source.MineLocalDataSourceImpl;
import com.calnonia.yuliyuli.data.mine.source.MineRemoteDataSourceImpl;
import com.calnonia.yuliyuli.data.report.ReportPageUrlProvider;
import com.calnonia.yuliyuli.data.report.source.ReportRemoteDataSourceImpl;
import com.calnonia.yuliyuli.data.roledetail.source.RoleAboutRemoteDataSourceImpl;
import com.calnonia.yuliyuli.data.roledetail.source.RoleMomentsRemoteDataSourceImpl;
import com.calnonia.yuliyuli.data.roleinfo.repository.RoleInfoRepositoryImpl;
import com.calnonia.yuliyuli.data.roleinfo.source.local.RoleInfoLocalDataSourceImpl;
import com.calnonia.yuliyuli.data.roleinfo.source.remote.RoleInfoRemoteDataSourceImpl;
import com.calnonia.yuliyuli.data.setting.repository.SettingRepositoryImpl;
import com.calnonia.yuliyuli.data.setting.source.SettingRemoteDataSourceImpl;
import com.calnonia.yuliyuli.data.shell.source.ShellRemoteDataSourceImpl;
import com.calnonia.yuliyuli.data.stardream.repository.StarDreamRepositoryImpl;
import com.calnonia.yuliyuli.data.stardream.source.StarDreamRemoteDataSourceImpl;
import com.calnonia.yuliyuli.data.sysmessage.source.SysMessageRemoteDataSourceImpl;
import com.calnonia.yuliyuli.data.upload.repository.UploadRepositoryImpl;
import com.calnonia.yuliyuli.data.upload.source.remote.UploadDataSourceImpl;
import com.calnonia.yuliyuli.data.user.repository.UserRepositoryImpl;
import com.calnonia.yuliyuli.data.user.source.UserLocalDataSourceImpl;
import com.calnonia.yuliyuli.data.user.source.UserRemoteDataSourceImpl;
import com.calnonia.yuliyuli.member.manager.MemberReminderManager;
import com.calnonia.yuliyuli.presence.data.source.PresenceRemoteDataSourceImpl;
import com.calnonia.yuliyuli.presence.manager.PresenceManager;
import com.calnonia.yuliyuli.pubsub.PubSubManager;
import com.calnonia.yuliyuli.push.data.repository.PushRepository;
import com.calnonia.yuliyuli.push.data.source.PushRemoteDataSourceImpl;
import com.calnonia.yuliyuli.push.notification.PushNotificationHelper;
import com.calnonia.yuliyuli.push.router.PushRouter;
import com.calnonia.yuliyuli.ui.session.sysmessage.SysMessageRepository;
import com.calnonia.yuliyuli.utils.ImagePickerUtil;
import com.calnonia.yuliyuli.utils.debug.DebugManager;
import com.google.firebase.auth.FirebaseAuth;
import io.ktor.client.HttpClient;
import kotlinx.serialization.json.Json;
import presence.PresenceRepository;
import repository.RemoteRepository;
import com.google.common.collect.ImmutableSet;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import java.util.Set;


/**
 * The fields are public so SwitchingProvider can read them without accessors. They are final, so
 * no provider can be replaced once the constructor has finished.
 */
public final class ApplicationComponentImpl extends SingletonComponentBase {
  /**
   * Kept so SwitchingProvider can pass it to
   * ApplicationContextModule_ProvideContextFactory.provideContext whenever a view model needs the
   * application context (ids 2, 4, 6, 15 and 32).
   */
  public final ApplicationContextModule applicationContextModule;
  /**
   * Always the same object as this. It is what retainedComponentBuilder and
   * serviceComponentBuilder hand to each new child builder.
   */
  public final ApplicationComponentImpl singletonComponent = this;
  public final Provider<NtpTimeManager> ntpTimeManagerProvider;
  public final Provider<LogExporter> logExporterProvider;
  public final Provider<CrashHandler> crashHandlerProvider;
  public final Provider<AnrDetector> anrDetectorProvider;
  /**
   * Its Json instance is passed only to SwitchingProvider id 22, where it is the last constructor
   * argument.
   */
  public final Provider<Json> jsonProvider;

  /**
   * Provides the DataStoreManager. SwitchingProvider passes it to ids 4, 12 and 25, and all three
   * receive one shared instance.
   */
  public final Provider<DataStoreManager> store;

  public final Provider<AppDatabase> appDatabaseProvider;
  public final Provider<ChatMessageDao> chatMessageDaoProvider;
  public final Provider<ChatSessionDao> chatSessionDaoProvider;
  /**
   * Declared as DelegateFactory rather than Provider because the constructor must call
   * DelegateFactory.setDelegate on it after creating it empty. The delegate it receives is itself
   * a DoubleCheck, so once filled it still hands out a single shared UserLocalDataSourceImpl.
   */
  public final DelegateFactory<UserLocalDataSourceImpl> userLocalDataSourceProvider;

  public final Provider<MessageLocalDataSourceImpl> messageLocalDataSourceProvider;
  /**
   * Same placeholder pattern as userLocalDataSourceProvider: it is created empty now and receives its delegate
   * later in the constructor.
   */
  public final DelegateFactory<ApiService> apiServiceProvider;

  public final Provider<NetworkUtil> networkUtilProvider;
  /**
   * Provides a DebugManager, not a type matching the field name. SwitchingProvider casts it to
   * DebugManager for ids 6 and 12.
   */
  public final Provider<DebugManager> debugUtils;
  public final Provider<LocaleManager> localeManagerProvider;

  public final Provider<PubSubManager> pubSubManager;

  public final Provider<MessageRemoteDataSourceImpl> messageRemoteDataSourceProvider;

  public final Provider<GroupChatRemoteDataSourceImpl> groupChatRemoteDataSourceProvider;

  public final Provider<RoleInfoLocalDataSourceImpl> roleInfoLocalDataSourceProvider;

  public final Provider<RoleInfoRemoteDataSourceImpl> roleInfoRemoteDataSourceProvider;

  public final Provider<RoleInfoRepositoryImpl> roleInfoRepository;

  public final Provider<MessageRepositoryImpl> messageRepository;
  public final Provider<NetworkModule> networkModule;

  public final Provider<HttpStatusInterceptor> httpStatusInterceptorProvider;

  public final Provider<HttpClientFactory> httpClientFactoryProvider;
  public final Provider<HttpClient> httpClientProvider;
  public final Provider<PresenceRemoteDataSourceImpl> presenceRemoteDataSourceProvider;

  public final Provider<PresenceRepository> presenceRepositoryProvider;
  /**
   * The shared PresenceManager, passed by SwitchingProvider to ids 12 and 26.
   */
  public final Provider<PresenceManager> presenceManager;
  public final Provider<MemberRemoteDataSource> memberRemoteDataSourceProvider;

  public final Provider<MemberRepository> memberRepository;

  public final Provider<UserRemoteDataSourceImpl> userRemoteDataSourceProvider;

  public final Provider<UserRepositoryImpl> userRepository;

  /**
   * Provides a MemberReminderManager, which SwitchingProvider passes to ids 7, 13 and 31.
   */
  public final Provider<MemberReminderManager> memberManager;

  public final Provider<StarDreamRemoteDataSourceImpl> starDreamSource;

  public final Provider<StarDreamRepositoryImpl> starDreamRepository;

  public final Provider<ImagePickerUtil> imagePickerUtilProvider;
  public final Provider<PushRemoteDataSourceImpl> pushRemoteDataSourceProvider;

  public final Provider<PushRepository> pushRepository;

  public final Provider<AnalyticsRemoteDataSourceImpl> analyticsRemoteDataSourceProvider;

  public final Provider<AnalyticsRepositoryImpl> analyticsRepository;
  public final Provider<PushRouter> pushRouter;
  /**
   * Provides a BillingRepository. getBillingRepository reads this field, and SwitchingProvider
   * passes it to ids 12, 14, 27 and 28, so all of them get the same instance.
   */
  public final Provider<BillingRepository> billingManager;

  public final Provider<FirebaseAuth> firebaseAuthProvider;
  /**
   * Provides a FirebaseAuthDataSourceImpl, and only SwitchingProvider id 12 reads it.
   */
  public final Provider<FirebaseAuthDataSourceImpl> loginSource;


  public final Provider<LogRemoteDataSourceImpl> logRemoteDataSourceProvider;


  public final Provider<LogRepositoryImpl> logRepository;


  public final Provider<ReportRemoteDataSourceImpl> reportRemoteDataSourceProvider;


  /**
   * Provides a ReportPageUrlProvider, cast to that type for ids 2, 15, 26, 29 and 30.
   */
  public final Provider<ReportPageUrlProvider> reportRepository;
  public final Provider<ArchiveRemoteDataSourceImpl> archiveRemoteDataSourceProvider;

  public final Provider<ArchiveRepositoryImpl> archiveRepository;

  public final Provider<FeedRemoteDataSourceImpl> feedRemoteDataSourceProvider;

  public final Provider<FeedRepositoryImpl> feedRepository;
  public final Provider<UploadDataSourceImpl> uploadDataSourceProvider;
  public final Provider<UploadRepositoryImpl> uploadRepository;
  public final Provider<CityRemoteDataSourceImpl> cityRemoteDataSourceProvider;
  public final Provider<CityRepositoryImpl> cityRepository;
  public final Provider<LoginRemoteDataSourceImpl> loginRemoteDataSourceProvider;
  public final Provider<MineLocalDataSourceImpl> mineLocalDataSourceProvider;
  public final Provider<LoginRepositoryImpl> loginRepository;
  /**
   * Go by the declared types here, because SwitchingProvider's casts depend on them.
   * roleDetailSource holds a RoleMomentsRemoteDataSourceImpl, feedSource a FeedMomentsInteractor,
   * roleDetailRepository a RoleAboutRemoteDataSourceImpl and characterSource a
   * CharacterSelectRemoteDataSourceImpl.
   */
  public final Provider<RoleMomentsRemoteDataSourceImpl> roleDetailSource;
  public final Provider<FeedMomentsInteractor> feedSource;
  public final Provider<MineRemoteDataSourceImpl> mineRemoteDataSourceProvider;
  public final Provider<MineRepositoryImpl> mineRepository;
  public final Provider<RoleAboutRemoteDataSourceImpl> roleDetailRepository;
  public final Provider<CharacterSelectRemoteDataSourceImpl> characterSource;


  public final Provider<SettingRemoteDataSourceImpl> settingRemoteDataSourceProvider;

  public final Provider<SettingRepositoryImpl> settingRepository;
  public final Provider<ShellRemoteDataSourceImpl> shellRemoteDataSourceProvider;

  /**
   * Provides a RemoteRepository, which SwitchingProvider passes to ids 26, 27 and 28.
   */
  public final Provider<RemoteRepository> remoteConfig;

  public final Provider<SysMessageRemoteDataSourceImpl> sysMessageRemoteDataSourceProvider;

  /**
   * Provides a SysMessageRepository, and only SwitchingProvider id 33 reads it.
   */
  public final Provider<SysMessageRepository> sysMessageService;

  public final Provider<PushNotificationHelper> pushNotificationHelper;

  /**
   * Only wires providers, and no step here calls get() on any of them. DoubleCheck.provider does
   * not call the wrapped factory's get() until its own get() is first called, so no dependency
   * instance is produced by these assignments.
   */
  public ApplicationComponentImpl(ApplicationContextModule applicationContextModuleParam) {
    this.applicationContextModule = applicationContextModuleParam;
    // The ids passed to ComponentProviderFactory do not follow field order: json is 5 and store is
    // 4, and the database is 16 while its DAOs are 15 and 17. Each field is paired with its id
    // only by the line that creates it. Moving a line keeps its pairing, but editing a number
    // changes what the field is bound to.
    this.ntpTimeManagerProvider = DoubleCheck.provider(new ComponentProviderFactory<>(this, 0));
    this.logExporterProvider = DoubleCheck.provider(new ComponentProviderFactory<>(this, 1));
    this.crashHandlerProvider = DoubleCheck.provider(new ComponentProviderFactory<>(this, 2));
    this.anrDetectorProvider = DoubleCheck.provider(new ComponentProviderFactory<>(this, 3));
    this.jsonProvider = DoubleCheck.provider(new ComponentProviderFactory<>(this, 5));
    this.store = DoubleCheck.provider(new ComponentProviderFactory<>(this, 4));
    this.appDatabaseProvider = DoubleCheck.provider(new ComponentProviderFactory<>(this, 16));
    this.chatMessageDaoProvider = DoubleCheck.provider(new ComponentProviderFactory<>(this, 15));
    this.chatSessionDaoProvider = DoubleCheck.provider(new ComponentProviderFactory<>(this, 17));
    this.userLocalDataSourceProvider = new DelegateFactory<>();
    this.messageLocalDataSourceProvider = DoubleCheck.provider(new ComponentProviderFactory<>(this, 14));
    this.apiServiceProvider = new DelegateFactory<>();
    this.networkUtilProvider = DoubleCheck.provider(new ComponentProviderFactory<>(this, 20));
    this.debugUtils = DoubleCheck.provider(new ComponentProviderFactory<>(this, 21));
    this.localeManagerProvider = DoubleCheck.provider(new ComponentProviderFactory<>(this, 22));
    this.pubSubManager = DoubleCheck.provider(new ComponentProviderFactory<>(this, 19));
    this.messageRemoteDataSourceProvider = DoubleCheck.provider(new ComponentProviderFactory<>(this, 18));
    this.groupChatRemoteDataSourceProvider = DoubleCheck.provider(new ComponentProviderFactory<>(this, 23));
    this.roleInfoLocalDataSourceProvider = DoubleCheck.provider(new ComponentProviderFactory<>(this, 25));
    this.roleInfoRemoteDataSourceProvider = DoubleCheck.provider(new ComponentProviderFactory<>(this, 26));
    this.roleInfoRepository = DoubleCheck.provider(new ComponentProviderFactory<>(this, 24));
    // Created while userLocalDataSourceProvider is still an empty placeholder. Wrapping the
    // factory with DoubleCheck asks it for no instance yet, so the delegate set just below is in
    // place before any later get() can run.
    this.messageRepository = DoubleCheck.provider(new ComponentProviderFactory<>(this, 13));
    // Fills the userLocalDataSourceProvider placeholder. This must happen exactly once, since DelegateFactory
    // refuses a second delegate.
    DelegateFactory.setDelegate(this.userLocalDataSourceProvider, DoubleCheck.provider(new ComponentProviderFactory<UserLocalDataSourceImpl>(this, 12)));
    this.networkModule = DoubleCheck.provider(new ComponentProviderFactory<>(this, 27));
    this.httpStatusInterceptorProvider = DoubleCheck.provider(new ComponentProviderFactory<>(this, 28));
    this.httpClientFactoryProvider = DoubleCheck.provider(new ComponentProviderFactory<>(this, 11));
    // The HTTP client, its factory, the status interceptor and the network module are all assigned
    // before the apiServiceProvider delegate is set. Like every other assignment in this
    // constructor, none of them calls get().
    this.httpClientProvider = DoubleCheck.provider(new ComponentProviderFactory<>(this, 10));
    // Fills the apiServiceProvider placeholder, with the same once-only rule as userLocalDataSourceProvider.
    DelegateFactory.setDelegate(this.apiServiceProvider, DoubleCheck.provider(new ComponentProviderFactory<ApiService>(this, 9)));
    this.presenceRemoteDataSourceProvider = DoubleCheck.provider(new ComponentProviderFactory<>(this, 8));
    this.presenceRepositoryProvider = DoubleCheck.provider(new ComponentProviderFactory<>(this, 7));
    this.presenceManager = DoubleCheck.provider(new ComponentProviderFactory<>(this, 6));
    this.memberRemoteDataSourceProvider = DoubleCheck.provider(new ComponentProviderFactory<>(this, 31));
    this.memberRepository = DoubleCheck.provider(new ComponentProviderFactory<>(this, 30));
    this.userRemoteDataSourceProvider = DoubleCheck.provider(new ComponentProviderFactory<>(this, 33));
    this.userRepository = DoubleCheck.provider(new ComponentProviderFactory<>(this, 32));
    this.memberManager = DoubleCheck.provider(new ComponentProviderFactory<>(this, 29));
    this.starDreamSource = DoubleCheck.provider(new ComponentProviderFactory<>(this, 35));
    this.starDreamRepository = DoubleCheck.provider(new ComponentProviderFactory<>(this, 34));
    this.imagePickerUtilProvider = DoubleCheck.provider(new ComponentProviderFactory<>(this, 36));
    this.pushRemoteDataSourceProvider = DoubleCheck.provider(new ComponentProviderFactory<>(this, 39));
    this.pushRepository = DoubleCheck.provider(new ComponentProviderFactory<>(this, 38));
    this.analyticsRemoteDataSourceProvider = DoubleCheck.provider(new ComponentProviderFactory<>(this, 41));
    this.analyticsRepository = DoubleCheck.provider(new ComponentProviderFactory<>(this, 40));
    this.pushRouter = DoubleCheck.provider(new ComponentProviderFactory<>(this, 37));
    this.billingManager = DoubleCheck.provider(new ComponentProviderFactory<>(this, 42));
    this.firebaseAuthProvider = DoubleCheck.provider(new ComponentProviderFactory<>(this, 44));
    this.loginSource = DoubleCheck.provider(new ComponentProviderFactory<>(this, 43));
    this.logRemoteDataSourceProvider = DoubleCheck.provider(new ComponentProviderFactory<>(this, 46));
    this.logRepository = DoubleCheck.provider(new ComponentProviderFactory<>(this, 45));
    this.reportRemoteDataSourceProvider = DoubleCheck.provider(new ComponentProviderFactory<>(this, 48));
    this.reportRepository = DoubleCheck.provider(new ComponentProviderFactory<>(this, 47));
    this.archiveRemoteDataSourceProvider = DoubleCheck.provider(new ComponentProviderFactory<>(this, 50));
    this.archiveRepository = DoubleCheck.provider(new ComponentProviderFactory<>(this, 49));
    this.feedRemoteDataSourceProvider = DoubleCheck.provider(new ComponentProviderFactory<>(this, 52));
    this.feedRepository = DoubleCheck.provider(new ComponentProviderFactory<>(this, 51));
    this.uploadDataSourceProvider = DoubleCheck.provider(new ComponentProviderFactory<>(this, 54));
    this.uploadRepository = DoubleCheck.provider(new ComponentProviderFactory<>(this, 53));
    this.cityRemoteDataSourceProvider = DoubleCheck.provider(new ComponentProviderFactory<>(this, 56));
    this.cityRepository = DoubleCheck.provider(new ComponentProviderFactory<>(this, 55));
    this.loginRemoteDataSourceProvider = DoubleCheck.provider(new ComponentProviderFactory<>(this, 58));
    this.mineLocalDataSourceProvider = DoubleCheck.provider(new ComponentProviderFactory<>(this, 59));
    this.loginRepository = DoubleCheck.provider(new ComponentProviderFactory<>(this, 57));
    this.roleDetailSource = DoubleCheck.provider(new ComponentProviderFactory<>(this, 60));
    this.feedSource = DoubleCheck.provider(new ComponentProviderFactory<>(this, 61));
    this.mineRemoteDataSourceProvider = DoubleCheck.provider(new ComponentProviderFactory<>(this, 63));
    this.mineRepository = DoubleCheck.provider(new ComponentProviderFactory<>(this, 62));
    this.roleDetailRepository = DoubleCheck.provider(new ComponentProviderFactory<>(this, 64));
    this.characterSource = DoubleCheck.provider(new ComponentProviderFactory<>(this, 65));
    this.settingRemoteDataSourceProvider = DoubleCheck.provider(new ComponentProviderFactory<>(this, 67));
    this.settingRepository = DoubleCheck.provider(new ComponentProviderFactory<>(this, 66));
    this.shellRemoteDataSourceProvider = DoubleCheck.provider(new ComponentProviderFactory<>(this, 69));
    this.remoteConfig = DoubleCheck.provider(new ComponentProviderFactory<>(this, 68));
    this.sysMessageRemoteDataSourceProvider = DoubleCheck.provider(new ComponentProviderFactory<>(this, 71));
    this.sysMessageService = DoubleCheck.provider(new ComponentProviderFactory<>(this, 70));
    // The last provider assigned. After this line every final field holds a non-null value and
    // both DelegateFactory placeholders have their delegates.
    this.pushNotificationHelper = DoubleCheck.provider(new ComponentProviderFactory<>(this, 72));
  }

  @Override
  public Set<Boolean> getDisableFragmentGetContextFix() {
    // Returns ImmutableSet.of(), an immutable empty set, so no Boolean values are supplied and
    // callers cannot add any to it.
    return ImmutableSet.of();
  }

  @Override
  public ImagePickerUtil imagePickerUtil() {
    // Because DoubleCheck sits behind this field, the first call creates the ImagePickerUtil and
    // every later call returns that same object.
    return imagePickerUtilProvider.get();
  }

  @Override
  public BillingRepository getBillingRepository() {
    // Returns the same BillingRepository instance that SwitchingProvider injects into ids 12, 14,
    // 27 and 28.
    return billingManager.get();
  }

  @Override
  public LocaleManager localeManager() {
    // Returns the same LocaleManager instance that SwitchingProvider passes to ids 22 and 32.
    return localeManagerProvider.get();
  }

  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    // Nothing is cached here, so each call creates a new builder. Two calls give two distinct
    // builders that hold the same singleton component.
    return new ActivityRetainedComponentImpl.Builder(singletonComponent);
  }

  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    // Works like retainedComponentBuilder: each call returns a new builder for service components
    // that holds this singleton component.
    return new ServiceComponentImpl.Builder(singletonComponent);
  }

}
