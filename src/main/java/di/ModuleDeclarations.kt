/*
 * Builds the app's Koin dependency graph in eight groups: an instance holds a case number and,
 * when invoked on a Module, adds that case's definitions to it. Each definition pairs a class, an
 * optional qualifier and a definition lambda picked by index from DefinitionDispatcher,
 * ModuleDefinitions or ViewModelDefinitions, and wraps them in a root-scope BeanDefinition. That
 * BeanDefinition goes to DefinitionRegistration as a singleton in cases 11 to 16 or as a factory
 * in 17 and 18, and no instance is built while registering. The file-level suppressions and opt-in
 * let it reach the Koin members _createdAtStart and prepareForCreationAtStart, which ordinary
 * callers cannot use.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package di

import androidx.work.OneTimeWorkRequest
import app.auth.NetworkStatusMonitor
import app.auth.TokenAuthenticator
import app.beta.RatingClient
import app.beta.RatingViewModel
import app.database.dao.AnalysisDao
import app.database.dao.DreamDao
import app.database.dao.NotificationDao
import app.database.dao.PreflightDao
import app.database.dao.SyncJobDao
import app.database.dao.UserDao
import app.di2.HealthConnectSyncWorker
import app.di2.ModuleDefinitions
import app.di2.ViewModelDefinitions
import app.interceptor.HealthConnectExportWorker
import app.interceptor.HealthConnectPollWorker
import app.koin.DefinitionDispatcher
import app.language.settings.OnboardingViewModel
import app.notification.NotificationHelper
import app.notifications.NotificationDismisser
import app.notifications.inbox.NotificationViewModel
import app.notifications.inbox.QuietHoursViewModel
import app.receiver.NotificationReceiver
import app.startup.StartupViewModel
import app.subscription.SubscriptionViewModel
import app.survey.BetaSurveyViewModel
import app.survey.SurveyApiClient
import app.sync.remote.AnalysisRepository2
import app.sync.remote.SupabaseDreamClient
import app.ui.analysis.HistoryViewModel
import app.usecase.AnalysisUseCase
import app.usecase.DreamQueryUseCase
import app.usecase.DreamUseCase
import app.vision.VisionAlbumViewModel
import com.galveren.app.core.billing.BillingProvider
import com.galveren.app.core.database.GalverenDatabase
import com.galveren.app.core.network.api.GalverenApiService
import com.galveren.app.core.repository.AccountRepository
import com.galveren.app.core.repository.AnalysisRepository
import com.galveren.app.core.repository.AuthRepository
import com.galveren.app.core.repository.DreamRepository
import com.galveren.app.core.repository.IAnalysisRepository
import com.galveren.app.core.repository.IDreamRepository
import com.galveren.app.core.repository.SubscriptionRepository
import com.galveren.app.core.telemetry.TelemetryLogger
import com.galveren.app.core.util.AuthTokenStore
import com.galveren.app.core.util.NotificationPrefs
import com.galveren.app.core.util.TagExtractor
import com.galveren.app.core.util.UserPrefsRepository
import com.galveren.app.feature.aether.AetherViewModel
import com.galveren.app.feature.aether.DreamInsightsLoader
import com.google.gson.Gson
import health.metrics.HealthConnectManager
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KClass
import okhttp3.CertificatePinner
import okhttp3.ConnectionSpec
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.core.registry.ScopeRegistry
import premium.BetaTrialManager
import premium.FeedbackRewardManager
import registration.DefinitionRegistration

/**
 * The app's Koin module bodies, cases 11 to 18 of the R8-merged ModuleDefinitions (whose other
 * cases are bundled Ktor, Gson and Compose code): 11 core, 12 billing, 13 database and DAOs,
 * 14 network, 15 notifications, 16 repositories, 17 use cases, 18 view models. Each registered
 * type is the type that its factory builds.
 */
class ModuleDeclarations(@JvmField val caseIndex: Int) : (Module) -> Unit {
  /**
   * p1 already has type Module, so the cast at the start of each case cannot fail. The cases share
   * no state, and each builds its own local dispatchers, lists and definitions.
   */
  override operator fun invoke(p1: Module) {
    // The when has no else branch, so a caseIndex outside 11 to 18 returns without registering
    // anything and without an error, leaving the module unchanged.
    when (this.caseIndex) {
      11 -> {
        // Case 11 registers eight root-scope singletons. The number given to each
        // DefinitionDispatcher selects the factory that builds that type, so the number and the
        // class must stay paired.
        val module = p1 as Module
        // Across cases 11 to 15, DefinitionDispatcher indices 1 to 29 are each used exactly once:
        // 1 to 8 here, 9 in case 12, 10 to 15 in case 13, 16 to 27 in case 14, and 28 and 29 in
        // case 15. Giving a new registration an index that is already in use would hand one body
        // to two types.
        var definition = DefinitionDispatcher(1)
        // An empty secondary-type list binds the definition to its own class only, so a lookup by
        // a supertype or interface of UserPrefsRepository will not find it. Every explicit
        // registration in this file passes such an empty list.
        val secondaryTypes7 = emptyList<KClass<*>>()
        // The qualifier is null, so this definition is the default binding for
        // UserPrefsRepository. A second unqualified registration of the same type in the same Koin
        // setup would clash with it.
        var beanDefinition = BeanDefinition(ScopeRegistry.rootScopeQualifier, Reflection.getOrCreateKotlinClass(UserPrefsRepository::class.java), null, definition, Kind.Singleton, secondaryTypes7)
        // The value registerSingle returns, cl, is what the created-at-start step and
        // KoinDefinition receive. Those two steps must follow it and use that same value, not the
        // BeanDefinition.
        var cl = DefinitionRegistration.registerSingle(beanDefinition, module)
        // Eager creation is requested only when the module itself is flagged created-at-start.
        // Otherwise Koin builds each singleton on its first lookup.
        if (module._createdAtStart) {
          // _createdAtStart is read as each definition is registered, so flagging the module after
          // invoke has run does not make these singletons eager.
          module.prepareForCreationAtStart(cl)
        }
        KoinDefinition(module, cl)
        var definition2 = DefinitionDispatcher(2)
        val secondaryTypes5 = emptyList<KClass<*>>()
        // TagExtractor, HealthConnectManager and the other case-11 types are root-scope
        // singletons. They live as long as the Koin context and are not rebuilt when a new screen
        // or consumer asks for them.
        var beanDefinition2 = BeanDefinition(ScopeRegistry.rootScopeQualifier, Reflection.getOrCreateKotlinClass(TagExtractor::class.java), null, definition2, Kind.Singleton, secondaryTypes5)
        var cl2 = DefinitionRegistration.registerSingle(beanDefinition2, module)
        if (module._createdAtStart) {
          module.prepareForCreationAtStart(cl2)
        }
        KoinDefinition(module, cl2)
        var definition3 = DefinitionDispatcher(3)
        val secondaryTypes6 = emptyList<KClass<*>>()
        var beanDefinition3 = BeanDefinition(ScopeRegistry.rootScopeQualifier, Reflection.getOrCreateKotlinClass(HealthConnectManager::class.java), null, definition3, Kind.Singleton, secondaryTypes6)
        var cl3 = DefinitionRegistration.registerSingle(beanDefinition3, module)
        if (module._createdAtStart) {
          module.prepareForCreationAtStart(cl3)
        }
        KoinDefinition(module, cl3)
        var definition4 = DefinitionDispatcher(4)
        val secondaryTypes2 = emptyList<KClass<*>>()
        // String is bound here with no qualifier, so any plain get<String>() in this Koin setup
        // resolves to this one value. Another unqualified String singleton would compete for the
        // same key, and code asking for a different string would have to use a qualifier.
        var beanDefinition4 = BeanDefinition(ScopeRegistry.rootScopeQualifier, Reflection.getOrCreateKotlinClass(String::class.java), null, definition4, Kind.Singleton, secondaryTypes2)
        var cl4 = DefinitionRegistration.registerSingle(beanDefinition4, module)
        if (module._createdAtStart) {
          module.prepareForCreationAtStart(cl4)
        }
        KoinDefinition(module, cl4)
        var definition5 = DefinitionDispatcher(5)
        val secondaryTypes3 = emptyList<KClass<*>>()
        // As a singleton, one HealthConnectSyncWorker object is shared by everything that resolves
        // it, for the life of the Koin context.
        var beanDefinition5 = BeanDefinition(ScopeRegistry.rootScopeQualifier, Reflection.getOrCreateKotlinClass(HealthConnectSyncWorker::class.java), null, definition5, Kind.Singleton, secondaryTypes3)
        var cl5 = DefinitionRegistration.registerSingle(beanDefinition5, module)
        if (module._createdAtStart) {
          module.prepareForCreationAtStart(cl5)
        }
        KoinDefinition(module, cl5)
        var definition6 = DefinitionDispatcher(6)
        val secondaryTypes = emptyList<KClass<*>>()
        // One NetworkStatusMonitor serves every consumer, so any state it keeps is seen by all of
        // them.
        var beanDefinition6 = BeanDefinition(ScopeRegistry.rootScopeQualifier, Reflection.getOrCreateKotlinClass(NetworkStatusMonitor::class.java), null, definition6, Kind.Singleton, secondaryTypes)
        var cl6 = DefinitionRegistration.registerSingle(beanDefinition6, module)
        if (module._createdAtStart) {
          module.prepareForCreationAtStart(cl6)
        }
        KoinDefinition(module, cl6)
        var definition7 = DefinitionDispatcher(7)
        val secondaryTypes4 = emptyList<KClass<*>>()
        // A single OneTimeWorkRequest object, with one id, is handed to every consumer that
        // resolves this type.
        var beanDefinition7 = BeanDefinition(ScopeRegistry.rootScopeQualifier, Reflection.getOrCreateKotlinClass(OneTimeWorkRequest::class.java), null, definition7, Kind.Singleton, secondaryTypes4)
        var cl7 = DefinitionRegistration.registerSingle(beanDefinition7, module)
        if (module._createdAtStart) {
          module.prepareForCreationAtStart(cl7)
        }
        KoinDefinition(module, cl7)
        var definition8 = DefinitionDispatcher(8)
        val secondaryTypes8 = emptyList<KClass<*>>()
        // NotificationReceiver takes index 8, the last one in case 11. Since this file already
        // uses DefinitionDispatcher indices 1 to 29, a new index cannot reuse any of those.
        var beanDefinition8 = BeanDefinition(ScopeRegistry.rootScopeQualifier, Reflection.getOrCreateKotlinClass(NotificationReceiver::class.java), null, definition8, Kind.Singleton, secondaryTypes8)
        var cl8 = DefinitionRegistration.registerSingle(beanDefinition8, module)
        if (module._createdAtStart) {
          module.prepareForCreationAtStart(cl8)
        }
        KoinDefinition(module, cl8)
        return Unit
      }
      12 -> {
        // Case 12 registers BillingProvider as a single root singleton, using dispatcher 9.
        val module = p1 as Module
        var definition2 = DefinitionDispatcher(9)
        val secondaryTypes5 = emptyList<KClass<*>>()
        // BillingProvider is one root singleton, so every consumer shares the same billing object
        // and whatever it holds.
        var beanDefinition = BeanDefinition(ScopeRegistry.rootScopeQualifier, Reflection.getOrCreateKotlinClass(BillingProvider::class.java), null, definition2, Kind.Singleton, secondaryTypes5)
        var cl = DefinitionRegistration.registerSingle(beanDefinition, module)
        if (module._createdAtStart) {
          module.prepareForCreationAtStart(cl)
        }
        KoinDefinition(module, cl)
        return Unit
      }
      13 -> {
        // Case 13 registers the database and then its DAOs. Koin resolves definitions when they
        // are looked up, not when they are registered. So the DAO factories may depend on
        // GalverenDatabase no matter which order they appear in here.
        val module = p1 as Module
        // GalverenDatabase takes index 10, and the five DAOs below take 11 to 15 in the order they
        // are listed.
        var definition3 = DefinitionDispatcher(10)
        val secondaryTypes6 = emptyList<KClass<*>>()
        // As a singleton, the body at index 10 runs at most once per Koin context, and every
        // lookup of GalverenDatabase sees that same database object.
        var beanDefinition2 = BeanDefinition(ScopeRegistry.rootScopeQualifier, Reflection.getOrCreateKotlinClass(GalverenDatabase::class.java), null, definition3, Kind.Singleton, secondaryTypes6)
        var cl2 = DefinitionRegistration.registerSingle(beanDefinition2, module)
        if (module._createdAtStart) {
          module.prepareForCreationAtStart(cl2)
        }
        KoinDefinition(module, cl2)
        // Each DAO is its own singleton, so its body runs once. If that body looks up
        // GalverenDatabase, all the DAOs come from the one database instance registered above.
        var definition4 = DefinitionDispatcher(11)
        val secondaryTypes4 = emptyList<KClass<*>>()
        var beanDefinition3 = BeanDefinition(ScopeRegistry.rootScopeQualifier, Reflection.getOrCreateKotlinClass(DreamDao::class.java), null, definition4, Kind.Singleton, secondaryTypes4)
        var cl3 = DefinitionRegistration.registerSingle(beanDefinition3, module)
        if (module._createdAtStart) {
          module.prepareForCreationAtStart(cl3)
        }
        KoinDefinition(module, cl3)
        var definition5 = DefinitionDispatcher(12)
        val secondaryTypes3 = emptyList<KClass<*>>()
        var beanDefinition4 = BeanDefinition(ScopeRegistry.rootScopeQualifier, Reflection.getOrCreateKotlinClass(AnalysisDao::class.java), null, definition5, Kind.Singleton, secondaryTypes3)
        var cl4 = DefinitionRegistration.registerSingle(beanDefinition4, module)
        if (module._createdAtStart) {
          module.prepareForCreationAtStart(cl4)
        }
        KoinDefinition(module, cl4)
        var definition6 = DefinitionDispatcher(13)
        val secondaryTypes7 = emptyList<KClass<*>>()
        var beanDefinition5 = BeanDefinition(ScopeRegistry.rootScopeQualifier, Reflection.getOrCreateKotlinClass(UserDao::class.java), null, definition6, Kind.Singleton, secondaryTypes7)
        var cl5 = DefinitionRegistration.registerSingle(beanDefinition5, module)
        if (module._createdAtStart) {
          module.prepareForCreationAtStart(cl5)
        }
        KoinDefinition(module, cl5)
        var definition7 = DefinitionDispatcher(14)
        val secondaryTypes2 = emptyList<KClass<*>>()
        var beanDefinition6 = BeanDefinition(ScopeRegistry.rootScopeQualifier, Reflection.getOrCreateKotlinClass(SyncJobDao::class.java), null, definition7, Kind.Singleton, secondaryTypes2)
        var cl6 = DefinitionRegistration.registerSingle(beanDefinition6, module)
        if (module._createdAtStart) {
          module.prepareForCreationAtStart(cl6)
        }
        KoinDefinition(module, cl6)
        var definition8 = DefinitionDispatcher(15)
        val secondaryTypes = emptyList<KClass<*>>()
        var beanDefinition7 = BeanDefinition(ScopeRegistry.rootScopeQualifier, Reflection.getOrCreateKotlinClass(PreflightDao::class.java), null, definition8, Kind.Singleton, secondaryTypes)
        var cl7 = DefinitionRegistration.registerSingle(beanDefinition7, module)
        if (module._createdAtStart) {
          module.prepareForCreationAtStart(cl7)
        }
        KoinDefinition(module, cl7)
        // NotificationDao had no registration, though NotificationDismisser resolves it.
        module.single { get<GalverenDatabase>().notificationDao() }
        return Unit
      }
      14 -> {
        // Case 14 registers the network stack. The dispatcher numbers here are not in sequence,
        // because each number is tied to its class and not to its position in the list.
        val module = p1 as Module
        // AuthTokenStore takes index 19, while the three OkHttpClient registrations further down
        // take 16 to 18.
        var definition2 = DefinitionDispatcher(19)
        val secondaryTypes4 = emptyList<KClass<*>>()
        var beanDefinition = BeanDefinition(ScopeRegistry.rootScopeQualifier, Reflection.getOrCreateKotlinClass(AuthTokenStore::class.java), null, definition2, Kind.Singleton, secondaryTypes4)
        var cl = DefinitionRegistration.registerSingle(beanDefinition, module)
        if (module._createdAtStart) {
          module.prepareForCreationAtStart(cl)
        }
        KoinDefinition(module, cl)
        var definition3 = DefinitionDispatcher(22)
        val secondaryTypes2 = emptyList<KClass<*>>()
        // The export and poll workers, at indices 22 and 23, are singletons here too, so each
        // resolves to one shared object rather than a new one per lookup.
        var beanDefinition2 = BeanDefinition(ScopeRegistry.rootScopeQualifier, Reflection.getOrCreateKotlinClass(HealthConnectExportWorker::class.java), null, definition3, Kind.Singleton, secondaryTypes2)
        var cl2 = DefinitionRegistration.registerSingle(beanDefinition2, module)
        if (module._createdAtStart) {
          module.prepareForCreationAtStart(cl2)
        }
        KoinDefinition(module, cl2)
        var definition4 = DefinitionDispatcher(23)
        val secondaryTypes7 = emptyList<KClass<*>>()
        var beanDefinition3 = BeanDefinition(ScopeRegistry.rootScopeQualifier, Reflection.getOrCreateKotlinClass(HealthConnectPollWorker::class.java), null, definition4, Kind.Singleton, secondaryTypes7)
        var cl3 = DefinitionRegistration.registerSingle(beanDefinition3, module)
        if (module._createdAtStart) {
          module.prepareForCreationAtStart(cl3)
        }
        KoinDefinition(module, cl3)
        var definition5 = DefinitionDispatcher(24)
        val secondaryTypes3 = emptyList<KClass<*>>()
        // TokenAuthenticator is a singleton, so every body that asks for it gets the same
        // authenticator object.
        var beanDefinition4 = BeanDefinition(ScopeRegistry.rootScopeQualifier, Reflection.getOrCreateKotlinClass(TokenAuthenticator::class.java), null, definition5, Kind.Singleton, secondaryTypes3)
        var cl4 = DefinitionRegistration.registerSingle(beanDefinition4, module)
        if (module._createdAtStart) {
          module.prepareForCreationAtStart(cl4)
        }
        KoinDefinition(module, cl4)
        var definition6 = DefinitionDispatcher(25)
        val secondaryTypes5 = emptyList<KClass<*>>()
        // CertificatePinner and ConnectionSpec are registered as separate singletons. Whether any
        // client uses them depends on the bodies at indices 16 to 18.
        var beanDefinition5 = BeanDefinition(ScopeRegistry.rootScopeQualifier, Reflection.getOrCreateKotlinClass(CertificatePinner::class.java), null, definition6, Kind.Singleton, secondaryTypes5)
        var cl5 = DefinitionRegistration.registerSingle(beanDefinition5, module)
        if (module._createdAtStart) {
          module.prepareForCreationAtStart(cl5)
        }
        KoinDefinition(module, cl5)
        var definition7 = DefinitionDispatcher(26)
        val secondaryTypes11 = emptyList<KClass<*>>()
        var beanDefinition6 = BeanDefinition(ScopeRegistry.rootScopeQualifier, Reflection.getOrCreateKotlinClass(ConnectionSpec::class.java), null, definition7, Kind.Singleton, secondaryTypes11)
        var cl6 = DefinitionRegistration.registerSingle(beanDefinition6, module)
        if (module._createdAtStart) {
          module.prepareForCreationAtStart(cl6)
        }
        KoinDefinition(module, cl6)
        var definition8 = DefinitionDispatcher(27)
        val secondaryTypes = emptyList<KClass<*>>()
        // Gson is bound unqualified, so every plain get<Gson>() shares this one instance.
        var beanDefinition7 = BeanDefinition(ScopeRegistry.rootScopeQualifier, Reflection.getOrCreateKotlinClass(Gson::class.java), null, definition8, Kind.Singleton, secondaryTypes)
        var cl7 = DefinitionRegistration.registerSingle(beanDefinition7, module)
        if (module._createdAtStart) {
          module.prepareForCreationAtStart(cl7)
        }
        KoinDefinition(module, cl7)
        // The unqualified client takes index 16, the "analysis" client 17 and the "fast" client
        // 18. So each OkHttpClient key has its own body and its own singleton slot.
        var definition9 = DefinitionDispatcher(16)
        val secondaryTypes6 = emptyList<KClass<*>>()
        // rc.A_2 is registered three times: once with no qualifier, once under "analysis" and once
        // under "fast". The type plus the qualifier is the lookup key. Dropping a qualifier would
        // make two registrations claim the same key, and injection points that ask for
        // named("analysis") or named("fast") would stop resolving.
        var beanDefinition8 = BeanDefinition(ScopeRegistry.rootScopeQualifier, Reflection.getOrCreateKotlinClass(OkHttpClient::class.java), null, definition9, Kind.Singleton, secondaryTypes6)
        // A plain get<OkHttpClient>() receives this client; the two named ones are reached only by
        // passing their qualifier to the lookup.
        var cl8 = DefinitionRegistration.registerSingle(beanDefinition8, module)
        if (module._createdAtStart) {
          module.prepareForCreationAtStart(cl8)
        }
        KoinDefinition(module, cl8)
        // Each qualifier string must match, character for character, the name used where the value
        // is injected.
        var qualifier = named("analysis")
        var definition10 = DefinitionDispatcher(17)
        val secondaryTypes9 = emptyList<KClass<*>>()
        var beanDefinition9 = BeanDefinition(ScopeRegistry.rootScopeQualifier, Reflection.getOrCreateKotlinClass(OkHttpClient::class.java), qualifier, definition10, Kind.Singleton, secondaryTypes9)
        var cl9 = DefinitionRegistration.registerSingle(beanDefinition9, module)
        if (module._createdAtStart) {
          module.prepareForCreationAtStart(cl9)
        }
        KoinDefinition(module, cl9)
        // The variable is reused for the next qualifier. The earlier definition already holds its
        // own "analysis" qualifier, so reassigning here does not change it.
        qualifier = named("fast")
        var definition11 = DefinitionDispatcher(18)
        val secondaryTypes10 = emptyList<KClass<*>>()
        var beanDefinition10 = BeanDefinition(ScopeRegistry.rootScopeQualifier, Reflection.getOrCreateKotlinClass(OkHttpClient::class.java), qualifier, definition11, Kind.Singleton, secondaryTypes10)
        var cl10 = DefinitionRegistration.registerSingle(beanDefinition10, module)
        if (module._createdAtStart) {
          module.prepareForCreationAtStart(cl10)
        }
        KoinDefinition(module, cl10)
        var definition12 = DefinitionDispatcher(20)
        val secondaryTypes12 = emptyList<KClass<*>>()
        // This Dispatcher is okhttp3.Dispatcher, as imported. It is not the DefinitionDispatcher
        // that builds the definitions in this file.
        var beanDefinition11 = BeanDefinition(ScopeRegistry.rootScopeQualifier, Reflection.getOrCreateKotlinClass(Dispatcher::class.java), null, definition12, Kind.Singleton, secondaryTypes12)
        var cl11 = DefinitionRegistration.registerSingle(beanDefinition11, module)
        if (module._createdAtStart) {
          module.prepareForCreationAtStart(cl11)
        }
        KoinDefinition(module, cl11)
        var definition13 = DefinitionDispatcher(21)
        val secondaryTypes8 = emptyList<KClass<*>>()
        var beanDefinition12 = BeanDefinition(ScopeRegistry.rootScopeQualifier, Reflection.getOrCreateKotlinClass(GalverenApiService::class.java), null, definition13, Kind.Singleton, secondaryTypes8)
        var cl12 = DefinitionRegistration.registerSingle(beanDefinition12, module)
        if (module._createdAtStart) {
          module.prepareForCreationAtStart(cl12)
        }
        KoinDefinition(module, cl12)
        return Unit
      }
      15 -> {
        // Case 15 registers the notification singletons. The first two come from
        // DefinitionDispatcher and the last two from BindingDefinitions, so their index numbers
        // belong to two separate tables.
        val module = p1 as Module
        var definition2 = DefinitionDispatcher(28)
        val secondaryTypes8 = emptyList<KClass<*>>()
        var beanDefinition = BeanDefinition(ScopeRegistry.rootScopeQualifier, Reflection.getOrCreateKotlinClass(NotificationPrefs::class.java), null, definition2, Kind.Singleton, secondaryTypes8)
        var cl = DefinitionRegistration.registerSingle(beanDefinition, module)
        if (module._createdAtStart) {
          module.prepareForCreationAtStart(cl)
        }
        KoinDefinition(module, cl)
        var definition3 = DefinitionDispatcher(29)
        val secondaryTypes2 = emptyList<KClass<*>>()
        var beanDefinition2 = BeanDefinition(ScopeRegistry.rootScopeQualifier, Reflection.getOrCreateKotlinClass(NotificationHelper::class.java), null, definition3, Kind.Singleton, secondaryTypes2)
        var cl2 = DefinitionRegistration.registerSingle(beanDefinition2, module)
        if (module._createdAtStart) {
          module.prepareForCreationAtStart(cl2)
        }
        KoinDefinition(module, cl2)
        // ModuleDefinitions indices 0 to 29 are each used once across cases 15 to 18: 0 and 1
        // here, 2 to 13 in case 16, 14 to 16 in case 17, and 17 to 29 in case 18.
        var definition4 = ModuleDefinitions(0)
        val secondaryTypes6 = emptyList<KClass<*>>()
        // If the body at ModuleDefinitions index 0 resolves NotificationDao, that lookup is
        // answered by the DSL registration in case 13. In that case, cases 13 and 15 must both be
        // applied to the same Koin setup.
        var beanDefinition3 = BeanDefinition(ScopeRegistry.rootScopeQualifier, Reflection.getOrCreateKotlinClass(NotificationDismisser::class.java), null, definition4, Kind.Singleton, secondaryTypes6)
        var cl3 = DefinitionRegistration.registerSingle(beanDefinition3, module)
        if (module._createdAtStart) {
          module.prepareForCreationAtStart(cl3)
        }
        KoinDefinition(module, cl3)
        var definition5 = ModuleDefinitions(1)
        val secondaryTypes7 = emptyList<KClass<*>>()
        // TelemetryLogger is a root singleton, so every consumer that resolves it shares one
        // logger object.
        var beanDefinition4 = BeanDefinition(ScopeRegistry.rootScopeQualifier, Reflection.getOrCreateKotlinClass(TelemetryLogger::class.java), null, definition5, Kind.Singleton, secondaryTypes7)
        var cl4 = DefinitionRegistration.registerSingle(beanDefinition4, module)
        if (module._createdAtStart) {
          module.prepareForCreationAtStart(cl4)
        }
        KoinDefinition(module, cl4)
        return Unit
      }
      16 -> {
        // Case 16 registers the repositories and clients as singletons through BindingDefinitions,
        // with indices 2 to 13.
        val module = p1 as Module
        // The blocks in case 16 are not in index order: 5, 8, 9, 10, 11, 12, 13, then 2, 3, 4, 6,
        // 7. Moving a block must carry its index with it, since the index is what picks the body.
        var definition2 = ModuleDefinitions(5)
        val secondaryTypes11 = emptyList<KClass<*>>()
        var beanDefinition = BeanDefinition(ScopeRegistry.rootScopeQualifier, Reflection.getOrCreateKotlinClass(SupabaseDreamClient::class.java), null, definition2, Kind.Singleton, secondaryTypes11)
        var cl = DefinitionRegistration.registerSingle(beanDefinition, module)
        if (module._createdAtStart) {
          module.prepareForCreationAtStart(cl)
        }
        KoinDefinition(module, cl)
        var definition3 = ModuleDefinitions(8)
        val secondaryTypes9 = emptyList<KClass<*>>()
        var beanDefinition2 = BeanDefinition(ScopeRegistry.rootScopeQualifier, Reflection.getOrCreateKotlinClass(AnalysisRepository2::class.java), null, definition3, Kind.Singleton, secondaryTypes9)
        var cl2 = DefinitionRegistration.registerSingle(beanDefinition2, module)
        if (module._createdAtStart) {
          module.prepareForCreationAtStart(cl2)
        }
        KoinDefinition(module, cl2)
        var definition4 = ModuleDefinitions(9)
        val secondaryTypes8 = emptyList<KClass<*>>()
        // The concrete DreamRepository and the IDreamRepository interface are registered as two
        // separate singletons, with different definitions. They are one instance only if the
        // definition at index 10 looks up the concrete one. The same holds for AnalysisRepository
        // and IAnalysisRepository below.
        var beanDefinition3 = BeanDefinition(ScopeRegistry.rootScopeQualifier, Reflection.getOrCreateKotlinClass(DreamRepository::class.java), null, definition4, Kind.Singleton, secondaryTypes8)
        var cl3 = DefinitionRegistration.registerSingle(beanDefinition3, module)
        if (module._createdAtStart) {
          module.prepareForCreationAtStart(cl3)
        }
        KoinDefinition(module, cl3)
        var definition5 = ModuleDefinitions(10)
        val secondaryTypes7 = emptyList<KClass<*>>()
        // A get<IDreamRepository>() reaches this index-10 definition and never the DreamRepository
        // one above, because that one lists no secondary types.
        var beanDefinition4 = BeanDefinition(ScopeRegistry.rootScopeQualifier, Reflection.getOrCreateKotlinClass(IDreamRepository::class.java), null, definition5, Kind.Singleton, secondaryTypes7)
        var cl4 = DefinitionRegistration.registerSingle(beanDefinition4, module)
        if (module._createdAtStart) {
          module.prepareForCreationAtStart(cl4)
        }
        KoinDefinition(module, cl4)
        var definition6 = ModuleDefinitions(11)
        val secondaryTypes5 = emptyList<KClass<*>>()
        var beanDefinition5 = BeanDefinition(ScopeRegistry.rootScopeQualifier, Reflection.getOrCreateKotlinClass(AnalysisRepository::class.java), null, definition6, Kind.Singleton, secondaryTypes5)
        var cl5 = DefinitionRegistration.registerSingle(beanDefinition5, module)
        if (module._createdAtStart) {
          module.prepareForCreationAtStart(cl5)
        }
        KoinDefinition(module, cl5)
        var definition7 = ModuleDefinitions(12)
        val secondaryTypes4 = emptyList<KClass<*>>()
        // The same split applies here: index 11 answers lookups of AnalysisRepository, and index
        // 12 answers lookups of IAnalysisRepository.
        var beanDefinition6 = BeanDefinition(ScopeRegistry.rootScopeQualifier, Reflection.getOrCreateKotlinClass(IAnalysisRepository::class.java), null, definition7, Kind.Singleton, secondaryTypes4)
        var cl6 = DefinitionRegistration.registerSingle(beanDefinition6, module)
        if (module._createdAtStart) {
          module.prepareForCreationAtStart(cl6)
        }
        KoinDefinition(module, cl6)
        var definition8 = ModuleDefinitions(13)
        val secondaryTypes2 = emptyList<KClass<*>>()
        var beanDefinition7 = BeanDefinition(ScopeRegistry.rootScopeQualifier, Reflection.getOrCreateKotlinClass(AuthRepository::class.java), null, definition8, Kind.Singleton, secondaryTypes2)
        var cl7 = DefinitionRegistration.registerSingle(beanDefinition7, module)
        if (module._createdAtStart) {
          module.prepareForCreationAtStart(cl7)
        }
        KoinDefinition(module, cl7)
        var definition9 = ModuleDefinitions(2)
        val secondaryTypes12 = emptyList<KClass<*>>()
        var beanDefinition8 = BeanDefinition(ScopeRegistry.rootScopeQualifier, Reflection.getOrCreateKotlinClass(AccountRepository::class.java), null, definition9, Kind.Singleton, secondaryTypes12)
        var cl8 = DefinitionRegistration.registerSingle(beanDefinition8, module)
        if (module._createdAtStart) {
          module.prepareForCreationAtStart(cl8)
        }
        KoinDefinition(module, cl8)
        var definition10 = ModuleDefinitions(3)
        val secondaryTypes6 = emptyList<KClass<*>>()
        // DreamInsightsLoader is a singleton, unlike the AetherViewModel factory in case 18. So
        // every new AetherViewModel that resolves it gets the same loader.
        var beanDefinition9 = BeanDefinition(ScopeRegistry.rootScopeQualifier, Reflection.getOrCreateKotlinClass(DreamInsightsLoader::class.java), null, definition10, Kind.Singleton, secondaryTypes6)
        var cl9 = DefinitionRegistration.registerSingle(beanDefinition9, module)
        if (module._createdAtStart) {
          module.prepareForCreationAtStart(cl9)
        }
        KoinDefinition(module, cl9)
        var definition11 = ModuleDefinitions(4)
        val secondaryTypes10 = emptyList<KClass<*>>()
        var beanDefinition10 = BeanDefinition(ScopeRegistry.rootScopeQualifier, Reflection.getOrCreateKotlinClass(SurveyApiClient::class.java), null, definition11, Kind.Singleton, secondaryTypes10)
        var cl10 = DefinitionRegistration.registerSingle(beanDefinition10, module)
        if (module._createdAtStart) {
          module.prepareForCreationAtStart(cl10)
        }
        KoinDefinition(module, cl10)
        var definition12 = ModuleDefinitions(6)
        val secondaryTypes3 = emptyList<KClass<*>>()
        var beanDefinition11 = BeanDefinition(ScopeRegistry.rootScopeQualifier, Reflection.getOrCreateKotlinClass(RatingClient::class.java), null, definition12, Kind.Singleton, secondaryTypes3)
        var cl11 = DefinitionRegistration.registerSingle(beanDefinition11, module)
        if (module._createdAtStart) {
          module.prepareForCreationAtStart(cl11)
        }
        KoinDefinition(module, cl11)
        var definition13 = ModuleDefinitions(7)
        val secondaryTypes = emptyList<KClass<*>>()
        var beanDefinition12 = BeanDefinition(ScopeRegistry.rootScopeQualifier, Reflection.getOrCreateKotlinClass(SubscriptionRepository::class.java), null, definition13, Kind.Singleton, secondaryTypes)
        var cl12 = DefinitionRegistration.registerSingle(beanDefinition12, module)
        if (module._createdAtStart) {
          module.prepareForCreationAtStart(cl12)
        }
        KoinDefinition(module, cl12)
        // The paywall's trial and reward managers (PlanCatalog, PaywallAnalytics) had no
        // registration, though SubscriptionViewModel resolves them.
        module.single { BetaTrialManager(get()) }
        // FeedbackRewardManager is a separate singleton from BetaTrialManager. If both get() calls
        // resolve the same dependency type, the two managers share that one instance.
        module.single { FeedbackRewardManager(get()) }
        return Unit
      }
      17 -> {
        // Case 17 registers factories. Every lookup builds a new instance, so there is no
        // created-at-start step here, unlike in the singleton cases.
        val module = p1 as Module
        var definition2 = ModuleDefinitions(14)
        val secondaryTypes3 = emptyList<KClass<*>>()
        var beanDefinition = BeanDefinition(ScopeRegistry.rootScopeQualifier, Reflection.getOrCreateKotlinClass(DreamUseCase::class.java), null, definition2, Kind.Factory, secondaryTypes3)
        // Because use cases are built per lookup, each consumer holds its own use-case object,
        // while any singletons that object resolves are shared.
        var cl = DefinitionRegistration.registerFactory(beanDefinition, module)
        var cl2 = KoinDefinition(module, cl)
        var definition3 = ModuleDefinitions(15)
        val secondaryTypes = emptyList<KClass<*>>()
        var beanDefinition2 = BeanDefinition(ScopeRegistry.rootScopeQualifier, Reflection.getOrCreateKotlinClass(AnalysisUseCase::class.java), null, definition3, Kind.Factory, secondaryTypes)
        var cl3 = DefinitionRegistration.registerFactory(beanDefinition2, module)
        var cl4 = KoinDefinition(module, cl3)
        var definition4 = ModuleDefinitions(16)
        val secondaryTypes2 = emptyList<KClass<*>>()
        var beanDefinition3 = BeanDefinition(ScopeRegistry.rootScopeQualifier, Reflection.getOrCreateKotlinClass(DreamQueryUseCase::class.java), null, definition4, Kind.Factory, secondaryTypes2)
        var cl5 = DefinitionRegistration.registerFactory(beanDefinition3, module)
        var cl6 = KoinDefinition(module, cl5)
        return Unit
      }
      18 -> {
        // Case 18 registers the view models and other screen-level types as factories. Each
        // injection gets a fresh object, and no state is shared between screens through Koin.
        val module = p1 as Module
        // AuthViewModel uses BindingDefinitions index 26 even though it is listed first. The
        // indices follow the factory table, not the order of this list.
        var definition2 = ModuleDefinitions(26)
        val secondaryTypes13 = emptyList<KClass<*>>()
        // Three simple names recur in this list across packages: AuthViewModel in app.auth2 and
        // app.settings, SoldaNexViewModel in app.ui.profile and app.soldanex, and
        // AnalysisViewModel in app.dispatch3, app.analysis and app.ui.analysis. Koin keys on the
        // full class, so each is a distinct registration, and a consumer gets the one its own
        // import names.
        var beanDefinition = BeanDefinition(ScopeRegistry.rootScopeQualifier, Reflection.getOrCreateKotlinClass(app.auth2.AuthViewModel::class.java), null, definition2, Kind.Factory, secondaryTypes13)
        var cl = DefinitionRegistration.registerFactory(beanDefinition, module)
        var cl2 = KoinDefinition(module, cl)
        var definition3 = ModuleDefinitions(17)
        val secondaryTypes12 = emptyList<KClass<*>>()
        var beanDefinition2 = BeanDefinition(ScopeRegistry.rootScopeQualifier, Reflection.getOrCreateKotlinClass(app.ui.profile.SoldaNexViewModel::class.java), null, definition3, Kind.Factory, secondaryTypes12)
        var cl3 = DefinitionRegistration.registerFactory(beanDefinition2, module)
        var cl4 = KoinDefinition(module, cl3)
        var definition4 = ModuleDefinitions(18)
        val secondaryTypes11 = emptyList<KClass<*>>()
        // This AnalysisViewModel, from app.dispatch3, uses index 18. The app.analysis one below
        // uses 19 and the app.ui.analysis one uses 21, so moving one of these blocks must keep its
        // index with its class.
        var beanDefinition3 = BeanDefinition(ScopeRegistry.rootScopeQualifier, Reflection.getOrCreateKotlinClass(app.dispatch3.AnalysisViewModel::class.java), null, definition4, Kind.Factory, secondaryTypes11)
        var cl5 = DefinitionRegistration.registerFactory(beanDefinition3, module)
        var cl6 = KoinDefinition(module, cl5)
        var definition5 = ModuleDefinitions(19)
        val secondaryTypes10 = emptyList<KClass<*>>()
        var beanDefinition4 = BeanDefinition(ScopeRegistry.rootScopeQualifier, Reflection.getOrCreateKotlinClass(app.analysis.AnalysisViewModel::class.java), null, definition5, Kind.Factory, secondaryTypes10)
        var cl7 = DefinitionRegistration.registerFactory(beanDefinition4, module)
        var cl8 = KoinDefinition(module, cl7)
        var definition6 = ModuleDefinitions(20)
        val secondaryTypes9 = emptyList<KClass<*>>()
        // HistoryViewModel at index 20 sits between two AnalysisViewModel entries, which use 19
        // and 21.
        var beanDefinition5 = BeanDefinition(ScopeRegistry.rootScopeQualifier, Reflection.getOrCreateKotlinClass(HistoryViewModel::class.java), null, definition6, Kind.Factory, secondaryTypes9)
        var cl9 = DefinitionRegistration.registerFactory(beanDefinition5, module)
        var cl10 = KoinDefinition(module, cl9)
        var definition7 = ModuleDefinitions(21)
        val secondaryTypes8 = emptyList<KClass<*>>()
        var beanDefinition6 = BeanDefinition(ScopeRegistry.rootScopeQualifier, Reflection.getOrCreateKotlinClass(app.ui.analysis.AnalysisViewModel::class.java), null, definition7, Kind.Factory, secondaryTypes8)
        var cl11 = DefinitionRegistration.registerFactory(beanDefinition6, module)
        var cl12 = KoinDefinition(module, cl11)
        var definition8 = ModuleDefinitions(22)
        val secondaryTypes7 = emptyList<KClass<*>>()
        // The app.settings AuthViewModel uses index 22, separate from the app.auth2 one at 26 that
        // opens the list.
        var beanDefinition7 = BeanDefinition(ScopeRegistry.rootScopeQualifier, Reflection.getOrCreateKotlinClass(app.settings.AuthViewModel::class.java), null, definition8, Kind.Factory, secondaryTypes7)
        var cl13 = DefinitionRegistration.registerFactory(beanDefinition7, module)
        var cl14 = KoinDefinition(module, cl13)
        var definition9 = ModuleDefinitions(23)
        val secondaryTypes6 = emptyList<KClass<*>>()
        var beanDefinition8 = BeanDefinition(ScopeRegistry.rootScopeQualifier, Reflection.getOrCreateKotlinClass(StartupViewModel::class.java), null, definition9, Kind.Factory, secondaryTypes6)
        var cl15 = DefinitionRegistration.registerFactory(beanDefinition8, module)
        var cl16 = KoinDefinition(module, cl15)
        var definition10 = ModuleDefinitions(24)
        val secondaryTypes5 = emptyList<KClass<*>>()
        var beanDefinition9 = BeanDefinition(ScopeRegistry.rootScopeQualifier, Reflection.getOrCreateKotlinClass(OnboardingViewModel::class.java), null, definition10, Kind.Factory, secondaryTypes5)
        var cl17 = DefinitionRegistration.registerFactory(beanDefinition9, module)
        var cl18 = KoinDefinition(module, cl17)
        var definition11 = ModuleDefinitions(25)
        val secondaryTypes4 = emptyList<KClass<*>>()
        var beanDefinition10 = BeanDefinition(ScopeRegistry.rootScopeQualifier, Reflection.getOrCreateKotlinClass(AetherViewModel::class.java), null, definition11, Kind.Factory, secondaryTypes4)
        var cl19 = DefinitionRegistration.registerFactory(beanDefinition10, module)
        var cl20 = KoinDefinition(module, cl19)
        var definition12 = ModuleDefinitions(27)
        val secondaryTypes3 = emptyList<KClass<*>>()
        // SubscriptionViewModel is a factory, but any BetaTrialManager or FeedbackRewardManager it
        // resolves is the singleton from case 16. So those managers are shared by every
        // SubscriptionViewModel built.
        var beanDefinition11 = BeanDefinition(ScopeRegistry.rootScopeQualifier, Reflection.getOrCreateKotlinClass(SubscriptionViewModel::class.java), null, definition12, Kind.Factory, secondaryTypes3)
        var cl21 = DefinitionRegistration.registerFactory(beanDefinition11, module)
        var cl22 = KoinDefinition(module, cl21)
        var definition13 = ModuleDefinitions(28)
        val secondaryTypes2 = emptyList<KClass<*>>()
        // app.soldanex.SoldaNexViewModel uses index 28, while the app.ui.profile one near the top
        // of this list uses 17.
        var beanDefinition12 = BeanDefinition(ScopeRegistry.rootScopeQualifier, Reflection.getOrCreateKotlinClass(app.soldanex.SoldaNexViewModel::class.java), null, definition13, Kind.Factory, secondaryTypes2)
        var cl23 = DefinitionRegistration.registerFactory(beanDefinition12, module)
        var cl24 = KoinDefinition(module, cl23)
        var definition14 = ModuleDefinitions(29)
        val secondaryTypes = emptyList<KClass<*>>()
        // app.vision.DreamViewModel takes index 29, the highest ModuleDefinitions index used in
        // this file.
        var beanDefinition13 = BeanDefinition(ScopeRegistry.rootScopeQualifier, Reflection.getOrCreateKotlinClass(app.vision.DreamViewModel::class.java), null, definition14, Kind.Factory, secondaryTypes)
        var cl25 = DefinitionRegistration.registerFactory(beanDefinition13, module)
        var cl26 = KoinDefinition(module, cl25)
        // From here the factories come from ViewModelDefinitions, whose indices start again at 0.
        var definition15 = ViewModelDefinitions(0)
        val secondaryTypes14 = emptyList<KClass<*>>()
        var beanDefinition14 = BeanDefinition(ScopeRegistry.rootScopeQualifier, Reflection.getOrCreateKotlinClass(VisionAlbumViewModel::class.java), null, definition15, Kind.Factory, secondaryTypes14)
        var cl27 = DefinitionRegistration.registerFactory(beanDefinition14, module)
        var cl28 = KoinDefinition(module, cl27)
        var definition16 = ViewModelDefinitions(1)
        val secondaryTypes15 = emptyList<KClass<*>>()
        var beanDefinition15 = BeanDefinition(ScopeRegistry.rootScopeQualifier, Reflection.getOrCreateKotlinClass(BetaSurveyViewModel::class.java), null, definition16, Kind.Factory, secondaryTypes15)
        var cl29 = DefinitionRegistration.registerFactory(beanDefinition15, module)
        var cl30 = KoinDefinition(module, cl29)
        var definition17 = ViewModelDefinitions(2)
        val secondaryTypes16 = emptyList<KClass<*>>()
        var beanDefinition16 = BeanDefinition(ScopeRegistry.rootScopeQualifier, Reflection.getOrCreateKotlinClass(RatingViewModel::class.java), null, definition17, Kind.Factory, secondaryTypes16)
        var cl31 = DefinitionRegistration.registerFactory(beanDefinition16, module)
        var cl32 = KoinDefinition(module, cl31)
        var definition18 = ViewModelDefinitions(3)
        val secondaryTypes17 = emptyList<KClass<*>>()
        // Because QuietHoursViewModel is a factory, two screens that each look it up get separate
        // models. ListContent receives one instance as its key and uses it for every row it
        // builds, so those rows share that model.
        var beanDefinition17 = BeanDefinition(ScopeRegistry.rootScopeQualifier, Reflection.getOrCreateKotlinClass(QuietHoursViewModel::class.java), null, definition18, Kind.Factory, secondaryTypes17)
        var cl33 = DefinitionRegistration.registerFactory(beanDefinition17, module)
        var cl34 = KoinDefinition(module, cl33)
        var definition19 = ViewModelDefinitions(4)
        val secondaryTypes18 = emptyList<KClass<*>>()
        // NotificationViewModel and QuietHoursViewModel come from the same package but are
        // separate factories, so resolving one never returns the other.
        var beanDefinition18 = BeanDefinition(ScopeRegistry.rootScopeQualifier, Reflection.getOrCreateKotlinClass(NotificationViewModel::class.java), null, definition19, Kind.Factory, secondaryTypes18)
        var cl35 = DefinitionRegistration.registerFactory(beanDefinition18, module)
        var cl36 = KoinDefinition(module, cl35)
        // ViewModelDefinitions indices 0 to 4 are used once each, one for each of the last five
        // classes registered in this case.
        return Unit
      }
    }
  }
}
