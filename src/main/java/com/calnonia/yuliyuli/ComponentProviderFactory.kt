/*
 * Builds the application's shared objects on demand from one numeric id: get() switches on id,
 * constructs the matching object and takes each constructor argument from the provider fields of
 * the ApplicationComponentImpl it holds. Resolving one object can therefore call get() on other
 * providers in a chain, ending at leaves such as the application Context, NtpTimeManager, the Json
 * from case 5, NetworkModule and FirebaseAuth. Most remote data sources hang off ApiService, so
 * the first of them resolved also pulls in the HTTP stack and the user local source. Loops are cut
 * with DoubleCheck.lazy. Case 12 takes component.messageRepository only as a Lazy, while case 13
 * asks userLocalDataSourceProvider directly. Only the when branches tie an id to a type, so the id
 * a provider is built with must match the field that holds it.
 */
package com.calnonia.yuliyuli

import android.content.Context
import androidx.datastore.core.LambdaDispatcher
import androidx.room.Room
import com.google.firebase.auth.FirebaseAuth
import com.calnonia.yuliyuli.core.billing.BillingRepository
import com.calnonia.yuliyuli.core.locale.LocaleManager
import com.calnonia.yuliyuli.core.store.DataStoreManager
import com.calnonia.yuliyuli.core.util.crash.AnrDetector
import com.calnonia.yuliyuli.core.util.log.LogExporter
import com.calnonia.yuliyuli.core.util.net.NetworkUtil
import com.calnonia.yuliyuli.core.util.time.NtpTimeManager
import com.calnonia.yuliyuli.data.analytics.repository.AnalyticsRepositoryImpl
import com.calnonia.yuliyuli.data.analytics.source.AnalyticsRemoteDataSourceImpl
import com.calnonia.yuliyuli.data.api.ApiService
import com.calnonia.yuliyuli.data.api.HttpClientFactory
import com.calnonia.yuliyuli.data.api.HttpStatusInterceptor
import com.calnonia.yuliyuli.data.api.NetworkModule
import com.calnonia.yuliyuli.data.archive.repository.ArchiveRepositoryImpl
import com.calnonia.yuliyuli.data.archive.source.ArchiveRemoteDataSourceImpl
import com.calnonia.yuliyuli.data.character.source.CharacterSelectRemoteDataSourceImpl
import com.calnonia.yuliyuli.data.city.repository.CityRepositoryImpl
import com.calnonia.yuliyuli.data.city.source.CityRemoteDataSourceImpl
import com.calnonia.yuliyuli.data.db.AppDatabase
import com.calnonia.yuliyuli.data.db.dao.ChatMessageDao
import com.calnonia.yuliyuli.data.db.dao.ChatSessionDao
import com.calnonia.yuliyuli.data.feed.FeedMomentsInteractor
import com.calnonia.yuliyuli.data.feed.repository.FeedRepositoryImpl
import com.calnonia.yuliyuli.data.feed.source.FeedRemoteDataSourceImpl
import com.calnonia.yuliyuli.data.log.repository.LogRepositoryImpl
import com.calnonia.yuliyuli.data.log.source.LogRemoteDataSourceImpl
import com.calnonia.yuliyuli.data.login.repository.LoginRepositoryImpl
import com.calnonia.yuliyuli.data.login.source.FirebaseAuthDataSourceImpl
import com.calnonia.yuliyuli.data.login.source.LoginRemoteDataSourceImpl
import com.calnonia.yuliyuli.data.member.repository.MemberRepository
import com.calnonia.yuliyuli.data.member.source.MemberRemoteDataSource
import com.calnonia.yuliyuli.data.message.repository.MessageRepositoryImpl
import com.calnonia.yuliyuli.data.message.source.GroupChatRemoteDataSourceImpl
import com.calnonia.yuliyuli.data.message.source.local.MessageLocalDataSourceImpl
import com.calnonia.yuliyuli.data.message.source.remote.MessageRemoteDataSourceImpl
import com.calnonia.yuliyuli.data.mine.repository.MineRepositoryImpl
import com.calnonia.yuliyuli.data.mine.source.MineLocalDataSourceImpl
import com.calnonia.yuliyuli.data.mine.source.MineRemoteDataSourceImpl
import com.calnonia.yuliyuli.data.report.ReportPageUrlProvider
import com.calnonia.yuliyuli.data.report.source.ReportRemoteDataSourceImpl
import com.calnonia.yuliyuli.data.roledetail.source.RoleAboutRemoteDataSourceImpl
import com.calnonia.yuliyuli.data.roledetail.source.RoleMomentsRemoteDataSourceImpl
import com.calnonia.yuliyuli.data.roleinfo.repository.RoleInfoRepositoryImpl
import com.calnonia.yuliyuli.data.roleinfo.source.local.RoleInfoLocalDataSourceImpl
import com.calnonia.yuliyuli.data.roleinfo.source.remote.RoleInfoRemoteDataSourceImpl
import com.calnonia.yuliyuli.data.setting.repository.SettingRepositoryImpl
import com.calnonia.yuliyuli.data.setting.source.SettingRemoteDataSourceImpl
import com.calnonia.yuliyuli.data.shell.source.ShellRemoteDataSourceImpl
import com.calnonia.yuliyuli.data.stardream.repository.StarDreamRepositoryImpl
import com.calnonia.yuliyuli.data.stardream.source.StarDreamRemoteDataSourceImpl
import com.calnonia.yuliyuli.data.sysmessage.source.SysMessageRemoteDataSourceImpl
import com.calnonia.yuliyuli.data.upload.repository.UploadRepositoryImpl
import com.calnonia.yuliyuli.data.upload.source.remote.UploadDataSourceImpl
import com.calnonia.yuliyuli.data.user.repository.UserRepositoryImpl
import com.calnonia.yuliyuli.data.user.source.UserLocalDataSourceImpl
import com.calnonia.yuliyuli.data.user.source.UserRemoteDataSourceImpl
import com.calnonia.yuliyuli.member.manager.MemberReminderManager
import com.calnonia.yuliyuli.presence.data.source.PresenceRemoteDataSourceImpl
import com.calnonia.yuliyuli.presence.manager.PresenceManager
import com.calnonia.yuliyuli.pubsub.PubSubManager
import com.calnonia.yuliyuli.push.data.repository.PushRepository
import com.calnonia.yuliyuli.push.data.source.PushRemoteDataSourceImpl
import com.calnonia.yuliyuli.push.notification.PushNotificationHelper
import com.calnonia.yuliyuli.push.router.PushRouter
import com.calnonia.yuliyuli.utils.ImagePickerUtil
import com.calnonia.yuliyuli.utils.debug.DebugManager
import app.crash.CrashHandler
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext
import dagger.internal.DoubleCheck
import dagger.internal.Preconditions
import dagger.internal.Provider
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import kotlinx.serialization.json.Json
import presence.PresenceRepository
import repository.RemoteRepository
import com.calnonia.yuliyuli.ui.session.sysmessage.SysMessageRepository

/**
 * Needed because the result of the when is cast with `as T`. Through erasure that cast checks
 * nothing here, so a provider built with the wrong id hands back the wrong type and the
 * ClassCastException only appears where the caller uses the value.
 */
@Suppress("UNCHECKED_CAST")
class ComponentProviderFactory<T>(
    val component: ApplicationComponentImpl,
    val id: Int
) : Provider<T> {

    /**
     * Each call runs the branch for id and builds a new object from it. Wrapping results in
     * Preconditions.checkNotNullFromProvides makes a null result throw NullPointerException at
     * once. Branches without it return constructor results, which Kotlin never makes null.
     */
    override fun get(): T = when (id) {
        // A leaf with no inputs. Cases 1, 2, 12 and 13 read it through ntpTimeManagerProvider.
        0 -> Preconditions.checkNotNullFromProvides(NtpTimeManager()) // 0
        // Also reached from case 45, which passes logExporterProvider into LogRepositoryImpl.
        1 -> Preconditions.checkNotNullFromProvides(LogExporter(component.ntpTimeManagerProvider.get())) // 1
        // Takes the application Context from provideContext, which reads it out of the component's
        // ApplicationContextModule. The same call supplies every Context used below.
        2 -> Preconditions.checkNotNullFromProvides(CrashHandler(provideContext(component.applicationContextModule), component.ntpTimeManagerProvider.get())) // 2
        3 -> Preconditions.checkNotNullFromProvides(AnrDetector(provideContext(component.applicationContextModule))) // 3
        // Takes the Json built by case 5 through jsonProvider. That is a different instance from
        // the Json built inside case 10.
        4 -> Preconditions.checkNotNullFromProvides(DataStoreManager(provideContext(component.applicationContextModule), component.jsonProvider.get())) // 4
        // The builder block is handed to LambdaDispatcher(20), so the Json settings are set by
        // that dispatcher and not in this line.
        5 -> Preconditions.checkNotNullFromProvides(Json { LambdaDispatcher(20).invoke(this) }) // 5
        // The repository comes as a Lazy, so case 7, and through it 8, 9 and 10, is only resolved
        // when PresenceManager first reads it. The user local source is resolved right away.
        6 -> PresenceManager(DoubleCheck.lazy<PresenceRepository>(component.presenceRepositoryProvider), component.userLocalDataSourceProvider.get()) // 6
        7 -> PresenceRepository(component.presenceRemoteDataSourceProvider.get()) // 7
        // Like most remote sources here, it is built on ApiService. Resolving it walks 9 → 10 → 11
        // → 12 and the leaves under them.
        8 -> PresenceRemoteDataSourceImpl(component.apiServiceProvider.get()) // 8
        // Every *RemoteDataSourceImpl built below depends on this object through
        // apiServiceProvider. Each of them reaches the network through whatever ApiService this
        // branch returns.
        9 -> ApiService(component.httpClientProvider.get(), component.debugUtils.get()) // 9
        10 -> {
            // The cast turns the provider's value into the concrete factory type that the client
            // setup below takes.
            val httpClientFactory = component.httpClientFactoryProvider.get() as HttpClientFactory
            // A second Json configured through LambdaDispatcher(12), kept local to the HTTP
            // client. It does not share settings with the Json from case 5.
            val jsonObjectSerializer = Json { LambdaDispatcher(12).invoke(this) }
            // The engine is OkHttp. Everything else in the client's setup comes from b_2, which
            // receives the factory and the local Json.
            Preconditions.checkNotNullFromProvides(HttpClient(OkHttp) {
                androidx.compose.ui.text.font.b_2(
                    4,
                    jsonObjectSerializer,
                    httpClientFactory
                ).invoke(this)
            })
        } // 10
        // It gathers the user local source, LocaleManager, NetworkModule and
        // HttpStatusInterceptor. Building the HTTP client therefore also resolves cases 12, 22, 27
        // and 28.
        11 -> HttpClientFactory(provideContext(component.applicationContextModule), component.userLocalDataSourceProvider.get(), component.localeManagerProvider.get(), component.networkModule.get(), component.httpStatusInterceptorProvider.get()) // 11
        // MessageRepositoryImpl is taken as a Lazy. Case 13 needs this same user local source, so
        // a direct get() here would recurse between the two branches. With the Lazy, the
        // repository is only built when the source first reads it.
        12 -> Preconditions.checkNotNullFromProvides(UserLocalDataSourceImpl(component.store.get(), component.ntpTimeManagerProvider.get(), DoubleCheck.lazy<MessageRepositoryImpl>(component.messageRepository))) // 12
        // Its eight inputs pull in the message sources (14, 18, 23), RoleInfoRepositoryImpl (24),
        // NTP time, locale and network state.
        13 -> MessageRepositoryImpl(component.messageLocalDataSourceProvider.get(), component.messageRemoteDataSourceProvider.get(), component.groupChatRemoteDataSourceProvider.get(), component.roleInfoRepository.get(), component.userLocalDataSourceProvider.get(), component.ntpTimeManagerProvider.get(), component.localeManagerProvider.get(), component.networkUtilProvider.get()) // 13
        14 -> MessageLocalDataSourceImpl(component.chatMessageDaoProvider.get(), component.chatSessionDaoProvider.get(), component.userLocalDataSourceProvider.get()) // 14
        // Each DAO request goes through appDatabaseProvider, so both DAO branches depend on case
        // 16.
        15 -> Preconditions.checkNotNullFromProvides(component.appDatabaseProvider.get().chatMessageDao()) // 15
        // build() only sets up the database, and Room opens the "XinYuDatabase" file on first
        // access. The migrations form a chain: a file stored at version 6 is carried forward by
        // MIGRATION_6_7 and then each later step in turn. If the chain has a gap on the way to the
        // schema version, Room throws when the database opens, because no fallback is set.
        16 -> Preconditions.checkNotNullFromProvides(
            Room.databaseBuilder(
                provideContext(component.applicationContextModule),
                AppDatabase::class.java,
                "XinYuDatabase"
            ).addMigrations(
                AppDatabase.MIGRATION_1_2,
                AppDatabase.MIGRATION_2_3,
                AppDatabase.MIGRATION_3_4,
                AppDatabase.MIGRATION_4_5,
                AppDatabase.MIGRATION_5_6,
                AppDatabase.MIGRATION_6_7,
                AppDatabase.MIGRATION_7_8,
                AppDatabase.MIGRATION_8_9,
                AppDatabase.MIGRATION_9_10
            ).build()
        ) // 16
        // Same database as case 15; only the DAO differs.
        17 -> Preconditions.checkNotNullFromProvides(component.appDatabaseProvider.get().chatSessionDao()) // 17
        // Needs PubSubManager (19) as well as ApiService. Message loading thus depends on both the
        // HTTP stack and the pub/sub connection.
        18 -> MessageRemoteDataSourceImpl(provideContext(component.applicationContextModule), component.apiServiceProvider.get(), component.pubSubManager.get(), component.networkUtilProvider.get()) // 18
        // Shares the user local source, network utility, debug manager and locale manager with the
        // HTTP stack.
        19 -> PubSubManager(provideContext(component.applicationContextModule), component.userLocalDataSourceProvider.get(), component.networkUtilProvider.get(), component.debugUtils.get(), component.localeManagerProvider.get()) // 19
        20 -> NetworkUtil(provideContext(component.applicationContextModule)) // 20
        // Reached by the code through component.debugUtils in cases 9, 19 and 42.
        21 -> Preconditions.checkNotNullFromProvides(DebugManager(provideContext(component.applicationContextModule), component.store.get())) // 21
        22 -> LocaleManager(provideContext(component.applicationContextModule)) // 22
        23 -> GroupChatRemoteDataSourceImpl(component.apiServiceProvider.get()) // 23
        // Reads roles both locally and remotely, and reuses the message remote source from case
        // 18.
        24 -> RoleInfoRepositoryImpl(component.roleInfoLocalDataSourceProvider.get(), component.roleInfoRemoteDataSourceProvider.get(), component.messageRemoteDataSourceProvider.get(), component.localeManagerProvider.get()) // 24
        // Gets the whole AppDatabase, not a single DAO as cases 15 and 17 do.
        25 -> RoleInfoLocalDataSourceImpl(component.appDatabaseProvider.get()) // 25
        26 -> RoleInfoRemoteDataSourceImpl(component.apiServiceProvider.get()) // 26
        27 -> NetworkModule() // 27
        // Takes the user local source, so it is part of the loop that cases 11 and 12 form with
        // the HTTP client.
        28 -> Preconditions.checkNotNullFromProvides(HttpStatusInterceptor(provideContext(component.applicationContextModule), component.userLocalDataSourceProvider.get())) // 28
        // Both repositories are Lazy, so building the reminder manager resolves neither member nor
        // user data until first use.
        29 -> MemberReminderManager(DoubleCheck.lazy<MemberRepository>(component.memberRepository), DoubleCheck.lazy<UserRepositoryImpl>(component.userRepository), provideContext(component.applicationContextModule)) // 29
        30 -> MemberRepository(component.memberRemoteDataSourceProvider.get()) // 30
        31 -> MemberRemoteDataSource(component.apiServiceProvider.get()) // 31
        32 -> UserRepositoryImpl(component.userLocalDataSourceProvider.get(), component.userRemoteDataSourceProvider.get()) // 32
        33 -> UserRemoteDataSourceImpl(component.apiServiceProvider.get()) // 33
        34 -> StarDreamRepositoryImpl(component.starDreamSource.get()) // 34
        35 -> StarDreamRemoteDataSourceImpl(component.apiServiceProvider.get()) // 35
        36 -> ImagePickerUtil(component.localeManagerProvider.get()) // 36
        // Resolves push and analytics repositories, which in turn need ApiService, the presence
        // source and the user local source.
        37 -> PushRouter(component.pushRepository.get(), component.analyticsRepository.get()) // 37
        38 -> PushRepository(component.pushRemoteDataSourceProvider.get(), component.userLocalDataSourceProvider.get()) // 38
        39 -> PushRemoteDataSourceImpl(component.apiServiceProvider.get(), component.presenceRemoteDataSourceProvider.get()) // 39
        // Takes the application Context along with the remote source and user local source.
        40 -> AnalyticsRepositoryImpl(provideContext(component.applicationContextModule), component.analyticsRemoteDataSourceProvider.get(), component.userLocalDataSourceProvider.get()) // 40
        41 -> AnalyticsRemoteDataSourceImpl(component.apiServiceProvider.get()) // 41
        42 -> BillingRepository(provideContext(component.applicationContextModule), component.debugUtils.get()) // 42
        // Needs the FirebaseAuth from case 44 and the store.
        43 -> Preconditions.checkNotNullFromProvides(FirebaseAuthDataSourceImpl(provideContext(component.applicationContextModule), component.firebaseAuthProvider.get(), component.store.get())) // 43
        // Returns the default FirebaseAuth instance. The default Firebase app must already be set
        // up before this runs, or getInstance throws.
        44 -> Preconditions.checkNotNullFromProvides(FirebaseAuth.getInstance()) // 44
        45 -> LogRepositoryImpl(provideContext(component.applicationContextModule), component.logRemoteDataSourceProvider.get(), component.logExporterProvider.get()) // 45
        46 -> LogRemoteDataSourceImpl(component.apiServiceProvider.get()) // 46
        47 -> ReportPageUrlProvider(component.reportRemoteDataSourceProvider.get(), component.userLocalDataSourceProvider.get()) // 47
        48 -> ReportRemoteDataSourceImpl(component.apiServiceProvider.get()) // 48
        49 -> ArchiveRepositoryImpl(component.archiveRemoteDataSourceProvider.get()) // 49
        50 -> ArchiveRemoteDataSourceImpl(component.apiServiceProvider.get()) // 50
        51 -> FeedRepositoryImpl(component.feedRemoteDataSourceProvider.get()) // 51
        52 -> FeedRemoteDataSourceImpl(component.apiServiceProvider.get()) // 52
        53 -> UploadRepositoryImpl(provideContext(component.applicationContextModule), component.uploadDataSourceProvider.get()) // 53
        54 -> UploadDataSourceImpl(component.apiServiceProvider.get()) // 54
        55 -> CityRepositoryImpl(component.cityRemoteDataSourceProvider.get(), component.store.get()) // 55
        56 -> CityRemoteDataSourceImpl(component.apiServiceProvider.get()) // 56
        // Shares case 59's local source with MineRepositoryImpl in case 62, though whether both
        // get the same instance depends on how mineLocalDataSourceProvider caches.
        57 -> LoginRepositoryImpl(component.loginRemoteDataSourceProvider.get(), component.userLocalDataSourceProvider.get(), component.mineLocalDataSourceProvider.get()) // 57
        58 -> LoginRemoteDataSourceImpl(component.apiServiceProvider.get()) // 58
        59 -> MineLocalDataSourceImpl(component.store.get()) // 59
        60 -> RoleMomentsRemoteDataSourceImpl(component.apiServiceProvider.get()) // 60
        // Built on top of FeedRepositoryImpl through component.feedRepository instead of on a data
        // source directly.
        61 -> FeedMomentsInteractor(component.feedRepository.get()) // 61
        62 -> MineRepositoryImpl(component.mineRemoteDataSourceProvider.get(), component.mineLocalDataSourceProvider.get()) // 62
        63 -> MineRemoteDataSourceImpl(provideContext(component.applicationContextModule), component.apiServiceProvider.get()) // 63
        64 -> RoleAboutRemoteDataSourceImpl(component.apiServiceProvider.get()) // 64
        65 -> CharacterSelectRemoteDataSourceImpl(component.apiServiceProvider.get()) // 65
        // Combines the remote source with the store and locale manager.
        66 -> SettingRepositoryImpl(component.settingRemoteDataSourceProvider.get(), component.store.get(), component.localeManagerProvider.get()) // 66
        67 -> SettingRemoteDataSourceImpl(component.apiServiceProvider.get()) // 67
        // Built on ShellRemoteDataSourceImpl from case 69.
        68 -> RemoteRepository(component.shellRemoteDataSourceProvider.get()) // 68
        69 -> ShellRemoteDataSourceImpl(component.apiServiceProvider.get()) // 69
        // Built on SysMessageRemoteDataSourceImpl from case 71.
        70 -> SysMessageRepository(component.sysMessageRemoteDataSourceProvider.get()) // 70
        71 -> SysMessageRemoteDataSourceImpl(component.apiServiceProvider.get()) // 71
        // The last id handled. Any other id reaches the else branch and throws AssertionError
        // carrying that id.
        72 -> PushNotificationHelper(provideContext(component.applicationContextModule)) // 72
        else -> throw AssertionError(id)
    } as T
}
