package di

import actions.ActionHost
import analysis.AnalysisViewModel
import api.ApiBinding
import api.ApiBinding2
import auth.AuthRepositoryBinding
import app.auth.TokenAuthenticator
import beta.BetaTrialModule
import app.beta.RatingClient
import bindings.BindingDefinitions
import bindings.ViewModelDefinitions
import com.galveren.app.core.billing.BillingProvider
import com.galveren.app.core.data.model.EnrichmentFigure
import com.galveren.app.core.data.model.EnrichmentLocation
import com.galveren.app.core.data.model.EnrichmentSymbol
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
import commands.DbAction
import commands.DbFlagAction
import dao.AnalysisDao
import dao.DreamDao
import app.database.dao.PreflightDao
import app.database.dao.SyncJobDao
import app.database.dao.UserDao
import app.koin.DefinitionDispatcher
import dispatch.DispatcherProvider
import soldanex.SoldaNexLoader
import filters.ScreenFilters
import flags.FeatureFlags
import health.HealthConnectManager
import history.AnalysisMode
import history.HistoryEntry
import holders.ContentTypeHolder
import holders.Holder
import holders.Holder2
import invitations.NotificationUiState
import items.ListItem
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KClass
import language.LanguageProvider
import language.LanguageStore
import login.AuthViewModel
import network.JsonConverter
import network.LogConfig
import app.notifications.NotificationDismisser
import onboarding.OnboardingViewModel
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.core.registry.ScopeRegistry
import parcel.DeviceBrand
import paywall.PaywallViewModel
import profile.ProfileViewModel
import registration.DefinitionRegistration
import app.notifications.inbox.NotificationViewModel
import reminders.ReminderViewModel
import scheduling.NotificationScheduler
import scheduling.NotificationScheduler2
import screens.ScreenState
import speech.SpeechRecognitionListener
import app.startup.StartupViewModel
import stats.DreamStatsViewModel
import survey.ApiClient2
import app.survey.BetaSurveyViewModel
import vision.DreamViewModel
import app.vision.VisionAlbumViewModel

/**
 * Each instance acts as one fixed function, chosen by caseIndex when it is built, so one class can
 * supply many lambdas. The index must match the kind of value the caller passes in. Every branch
 * casts p1 first, so a wrong argument type throws ClassCastException rather than returning a
 * default. Any index outside 0 to 28 falls to the final branch.
 */
class ModuleDefinitions(@JvmField val caseIndex: Int) : (Any?) -> Any {
  /**
   * The ActionHost argument is not kept. This constructor always yields the index 6 branch, which
   * only checks that p1 is a na.o_2 and returns Unit.
   */
  constructor(action: ActionHost) : this(6)

  override operator fun invoke(p1: Any?): Any {
    when (this.caseIndex) {
      0 -> {
        // This returns the brand's name property, as used by the caller that receives it.
        val brand = p1 as DeviceBrand
        return brand.name
      }
      1 -> {
        val currentScreen: ScreenState = p1 as ScreenState
        val concat = currentScreen.items()
        // This keeps only the items that match ModuleDefinitions(2). That predicate is true only
        // for a non-null NotificationUiState whose active flag is set. Null entries and inactive
        // entries are therefore dropped.
        return ScreenFilters.filterMatching(concat, ModuleDefinitions(2))
      }
      2 -> {
        // A null state yields false rather than throwing. This lets case 1 filter lists that
        // contain nulls.
        val state = p1 as NotificationUiState?
        return state != null && state.active
      }
      3 -> {
        val config = p1 as N9.b_2
        val json = JsonConverter.json
        val contentType = U9.b_2.a
        val converter = X9.j(json)
        val matcher: U9.e_2 = if (contentType == contentType) {
          N9.j.e
        } else {
          ContentTypeHolder(contentType, 16)
        }
        // Each call appends one more converter entry to config.b. If this branch runs twice on the
        // same config, the list ends up holding two entries for the same content type.
        config.b.add(N9.a_2(converter, contentType, matcher))
        return Unit
      }
      4 -> {
        val element = p1 as com.google.gson.n_2
        return element.i()
      }
      5 -> {
        // Cases 5, 6 and 7 only verify the argument type and return Unit. They act as no-op
        // callbacks for their callers.
        p1 as na.o_2
        return Unit
      }
      6 -> {
        p1 as na.o_2
        return Unit
      }
      7 -> {
        p1 as P9.e_2
        return Unit
      }
      // Cases 8 and 9 both take a map entry but pass it to different TelemetryLogger formatters.
      // Keep each index tied to the formatter its caller expects.
      8 -> return TelemetryLogger.formatEntry(p1 as Map.Entry<*, *>)
      9 -> return TelemetryLogger.formatPair(p1 as Map.Entry<*, *>)
      10 -> {
        val (key, value) = p1 as Pair<*, *>
        // Both key and value must be Strings, or the cast throws. The pair ("lang", "en") produces
        // "lang=en". Neither part is escaped, so an "=" inside the key cannot be told apart in the
        // output.
        return "${key as String}=${value as String}"
      }
      11 -> {
        // Case 11 registers eight root-scope singletons. The number given to each
        // DefinitionDispatcher selects the factory that builds that type, so the number and the
        // class must stay paired.
        val module = p1 as Module
        var definition = DefinitionDispatcher(1)
        val secondaryTypes7 = emptyList<KClass<*>>()
        // The qualifier is null, so this definition is the default binding for
        // UserPrefsRepository. A second unqualified registration of the same type in the same Koin
        // setup would clash with it.
        var beanDefinition = BeanDefinition(ScopeRegistry.rootScopeQualifier, Reflection.getOrCreateKotlinClass(UserPrefsRepository::class.java), null, definition, Kind.Singleton, secondaryTypes7)
        var cl = DefinitionRegistration.registerSingle(beanDefinition, module)
        // Eager creation is requested only when the module itself is flagged created-at-start.
        // Otherwise Koin builds each singleton on its first lookup.
        if (module._createdAtStart) {
          module.prepareForCreationAtStart(cl)
        }
        KoinDefinition(module, cl)
        var definition2 = DefinitionDispatcher(2)
        val secondaryTypes5 = emptyList<KClass<*>>()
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
        var beanDefinition4 = BeanDefinition(ScopeRegistry.rootScopeQualifier, Reflection.getOrCreateKotlinClass(LanguageStore::class.java), null, definition4, Kind.Singleton, secondaryTypes2)
        var cl4 = DefinitionRegistration.registerSingle(beanDefinition4, module)
        if (module._createdAtStart) {
          module.prepareForCreationAtStart(cl4)
        }
        KoinDefinition(module, cl4)
        var definition5 = DefinitionDispatcher(5)
        val secondaryTypes3 = emptyList<KClass<*>>()
        var beanDefinition5 = BeanDefinition(ScopeRegistry.rootScopeQualifier, Reflection.getOrCreateKotlinClass(LanguageProvider::class.java), null, definition5, Kind.Singleton, secondaryTypes3)
        var cl5 = DefinitionRegistration.registerSingle(beanDefinition5, module)
        if (module._createdAtStart) {
          module.prepareForCreationAtStart(cl5)
        }
        KoinDefinition(module, cl5)
        var definition6 = DefinitionDispatcher(6)
        val secondaryTypes = emptyList<KClass<*>>()
        var beanDefinition6 = BeanDefinition(ScopeRegistry.rootScopeQualifier, Reflection.getOrCreateKotlinClass(AuthRepositoryBinding::class.java), null, definition6, Kind.Singleton, secondaryTypes)
        var cl6 = DefinitionRegistration.registerSingle(beanDefinition6, module)
        if (module._createdAtStart) {
          module.prepareForCreationAtStart(cl6)
        }
        KoinDefinition(module, cl6)
        var definition7 = DefinitionDispatcher(7)
        val secondaryTypes4 = emptyList<KClass<*>>()
        var beanDefinition7 = BeanDefinition(ScopeRegistry.rootScopeQualifier, Reflection.getOrCreateKotlinClass(DispatcherProvider::class.java), null, definition7, Kind.Singleton, secondaryTypes4)
        var cl7 = DefinitionRegistration.registerSingle(beanDefinition7, module)
        if (module._createdAtStart) {
          module.prepareForCreationAtStart(cl7)
        }
        KoinDefinition(module, cl7)
        var definition8 = DefinitionDispatcher(8)
        val secondaryTypes8 = emptyList<KClass<*>>()
        var beanDefinition8 = BeanDefinition(ScopeRegistry.rootScopeQualifier, Reflection.getOrCreateKotlinClass(FeatureFlags::class.java), null, definition8, Kind.Singleton, secondaryTypes8)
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
        var definition3 = DefinitionDispatcher(10)
        val secondaryTypes6 = emptyList<KClass<*>>()
        var beanDefinition2 = BeanDefinition(ScopeRegistry.rootScopeQualifier, Reflection.getOrCreateKotlinClass(GalverenDatabase::class.java), null, definition3, Kind.Singleton, secondaryTypes6)
        var cl2 = DefinitionRegistration.registerSingle(beanDefinition2, module)
        if (module._createdAtStart) {
          module.prepareForCreationAtStart(cl2)
        }
        KoinDefinition(module, cl2)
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
        return Unit
      }
      14 -> {
        // Case 14 registers the network stack. The dispatcher numbers here are not in sequence,
        // because each number is tied to its class and not to its position in the list.
        val module = p1 as Module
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
        var beanDefinition2 = BeanDefinition(ScopeRegistry.rootScopeQualifier, Reflection.getOrCreateKotlinClass(ApiBinding::class.java), null, definition3, Kind.Singleton, secondaryTypes2)
        var cl2 = DefinitionRegistration.registerSingle(beanDefinition2, module)
        if (module._createdAtStart) {
          module.prepareForCreationAtStart(cl2)
        }
        KoinDefinition(module, cl2)
        var definition4 = DefinitionDispatcher(23)
        val secondaryTypes7 = emptyList<KClass<*>>()
        var beanDefinition3 = BeanDefinition(ScopeRegistry.rootScopeQualifier, Reflection.getOrCreateKotlinClass(ApiBinding2::class.java), null, definition4, Kind.Singleton, secondaryTypes7)
        var cl3 = DefinitionRegistration.registerSingle(beanDefinition3, module)
        if (module._createdAtStart) {
          module.prepareForCreationAtStart(cl3)
        }
        KoinDefinition(module, cl3)
        var definition5 = DefinitionDispatcher(24)
        val secondaryTypes3 = emptyList<KClass<*>>()
        var beanDefinition4 = BeanDefinition(ScopeRegistry.rootScopeQualifier, Reflection.getOrCreateKotlinClass(TokenAuthenticator::class.java), null, definition5, Kind.Singleton, secondaryTypes3)
        var cl4 = DefinitionRegistration.registerSingle(beanDefinition4, module)
        if (module._createdAtStart) {
          module.prepareForCreationAtStart(cl4)
        }
        KoinDefinition(module, cl4)
        var definition6 = DefinitionDispatcher(25)
        val secondaryTypes5 = emptyList<KClass<*>>()
        var beanDefinition5 = BeanDefinition(ScopeRegistry.rootScopeQualifier, Reflection.getOrCreateKotlinClass(rc.j::class.java), null, definition6, Kind.Singleton, secondaryTypes5)
        var cl5 = DefinitionRegistration.registerSingle(beanDefinition5, module)
        if (module._createdAtStart) {
          module.prepareForCreationAtStart(cl5)
        }
        KoinDefinition(module, cl5)
        var definition7 = DefinitionDispatcher(26)
        val secondaryTypes11 = emptyList<KClass<*>>()
        var beanDefinition6 = BeanDefinition(ScopeRegistry.rootScopeQualifier, Reflection.getOrCreateKotlinClass(rc.m_2::class.java), null, definition7, Kind.Singleton, secondaryTypes11)
        var cl6 = DefinitionRegistration.registerSingle(beanDefinition6, module)
        if (module._createdAtStart) {
          module.prepareForCreationAtStart(cl6)
        }
        KoinDefinition(module, cl6)
        var definition8 = DefinitionDispatcher(27)
        val secondaryTypes = emptyList<KClass<*>>()
        var beanDefinition7 = BeanDefinition(ScopeRegistry.rootScopeQualifier, Reflection.getOrCreateKotlinClass(com.google.gson.i_2::class.java), null, definition8, Kind.Singleton, secondaryTypes)
        var cl7 = DefinitionRegistration.registerSingle(beanDefinition7, module)
        if (module._createdAtStart) {
          module.prepareForCreationAtStart(cl7)
        }
        KoinDefinition(module, cl7)
        var definition9 = DefinitionDispatcher(16)
        val secondaryTypes6 = emptyList<KClass<*>>()
        // rc.A_2 is registered three times: once with no qualifier, once under "analysis" and once
        // under "fast". The type plus the qualifier is the lookup key. Dropping a qualifier would
        // make two registrations claim the same key, and injection points that ask for
        // named("analysis") or named("fast") would stop resolving.
        var beanDefinition8 = BeanDefinition(ScopeRegistry.rootScopeQualifier, Reflection.getOrCreateKotlinClass(rc.A_2::class.java), null, definition9, Kind.Singleton, secondaryTypes6)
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
        var beanDefinition9 = BeanDefinition(ScopeRegistry.rootScopeQualifier, Reflection.getOrCreateKotlinClass(rc.A_2::class.java), qualifier, definition10, Kind.Singleton, secondaryTypes9)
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
        var beanDefinition10 = BeanDefinition(ScopeRegistry.rootScopeQualifier, Reflection.getOrCreateKotlinClass(rc.A_2::class.java), qualifier, definition11, Kind.Singleton, secondaryTypes10)
        var cl10 = DefinitionRegistration.registerSingle(beanDefinition10, module)
        if (module._createdAtStart) {
          module.prepareForCreationAtStart(cl10)
        }
        KoinDefinition(module, cl10)
        var definition12 = DefinitionDispatcher(20)
        val secondaryTypes12 = emptyList<KClass<*>>()
        var beanDefinition11 = BeanDefinition(ScopeRegistry.rootScopeQualifier, Reflection.getOrCreateKotlinClass(LogConfig::class.java), null, definition12, Kind.Singleton, secondaryTypes12)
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
        var beanDefinition2 = BeanDefinition(ScopeRegistry.rootScopeQualifier, Reflection.getOrCreateKotlinClass(NotificationScheduler::class.java), null, definition3, Kind.Singleton, secondaryTypes2)
        var cl2 = DefinitionRegistration.registerSingle(beanDefinition2, module)
        if (module._createdAtStart) {
          module.prepareForCreationAtStart(cl2)
        }
        KoinDefinition(module, cl2)
        var definition4 = BindingDefinitions(0)
        val secondaryTypes6 = emptyList<KClass<*>>()
        var beanDefinition3 = BeanDefinition(ScopeRegistry.rootScopeQualifier, Reflection.getOrCreateKotlinClass(NotificationDismisser::class.java), null, definition4, Kind.Singleton, secondaryTypes6)
        var cl3 = DefinitionRegistration.registerSingle(beanDefinition3, module)
        if (module._createdAtStart) {
          module.prepareForCreationAtStart(cl3)
        }
        KoinDefinition(module, cl3)
        var definition5 = BindingDefinitions(1)
        val secondaryTypes7 = emptyList<KClass<*>>()
        var beanDefinition4 = BeanDefinition(ScopeRegistry.rootScopeQualifier, Reflection.getOrCreateKotlinClass(NotificationScheduler2::class.java), null, definition5, Kind.Singleton, secondaryTypes7)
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
        var definition2 = BindingDefinitions(5)
        val secondaryTypes11 = emptyList<KClass<*>>()
        var beanDefinition = BeanDefinition(ScopeRegistry.rootScopeQualifier, Reflection.getOrCreateKotlinClass(SupabaseDreamClient::class.java), null, definition2, Kind.Singleton, secondaryTypes11)
        var cl = DefinitionRegistration.registerSingle(beanDefinition, module)
        if (module._createdAtStart) {
          module.prepareForCreationAtStart(cl)
        }
        KoinDefinition(module, cl)
        var definition3 = BindingDefinitions(8)
        val secondaryTypes9 = emptyList<KClass<*>>()
        var beanDefinition2 = BeanDefinition(ScopeRegistry.rootScopeQualifier, Reflection.getOrCreateKotlinClass(AnalysisRepository2::class.java), null, definition3, Kind.Singleton, secondaryTypes9)
        var cl2 = DefinitionRegistration.registerSingle(beanDefinition2, module)
        if (module._createdAtStart) {
          module.prepareForCreationAtStart(cl2)
        }
        KoinDefinition(module, cl2)
        var definition4 = BindingDefinitions(9)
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
        var definition5 = BindingDefinitions(10)
        val secondaryTypes7 = emptyList<KClass<*>>()
        var beanDefinition4 = BeanDefinition(ScopeRegistry.rootScopeQualifier, Reflection.getOrCreateKotlinClass(IDreamRepository::class.java), null, definition5, Kind.Singleton, secondaryTypes7)
        var cl4 = DefinitionRegistration.registerSingle(beanDefinition4, module)
        if (module._createdAtStart) {
          module.prepareForCreationAtStart(cl4)
        }
        KoinDefinition(module, cl4)
        var definition6 = BindingDefinitions(11)
        val secondaryTypes5 = emptyList<KClass<*>>()
        var beanDefinition5 = BeanDefinition(ScopeRegistry.rootScopeQualifier, Reflection.getOrCreateKotlinClass(AnalysisRepository::class.java), null, definition6, Kind.Singleton, secondaryTypes5)
        var cl5 = DefinitionRegistration.registerSingle(beanDefinition5, module)
        if (module._createdAtStart) {
          module.prepareForCreationAtStart(cl5)
        }
        KoinDefinition(module, cl5)
        var definition7 = BindingDefinitions(12)
        val secondaryTypes4 = emptyList<KClass<*>>()
        var beanDefinition6 = BeanDefinition(ScopeRegistry.rootScopeQualifier, Reflection.getOrCreateKotlinClass(IAnalysisRepository::class.java), null, definition7, Kind.Singleton, secondaryTypes4)
        var cl6 = DefinitionRegistration.registerSingle(beanDefinition6, module)
        if (module._createdAtStart) {
          module.prepareForCreationAtStart(cl6)
        }
        KoinDefinition(module, cl6)
        var definition8 = BindingDefinitions(13)
        val secondaryTypes2 = emptyList<KClass<*>>()
        var beanDefinition7 = BeanDefinition(ScopeRegistry.rootScopeQualifier, Reflection.getOrCreateKotlinClass(AuthRepository::class.java), null, definition8, Kind.Singleton, secondaryTypes2)
        var cl7 = DefinitionRegistration.registerSingle(beanDefinition7, module)
        if (module._createdAtStart) {
          module.prepareForCreationAtStart(cl7)
        }
        KoinDefinition(module, cl7)
        var definition9 = BindingDefinitions(2)
        val secondaryTypes12 = emptyList<KClass<*>>()
        var beanDefinition8 = BeanDefinition(ScopeRegistry.rootScopeQualifier, Reflection.getOrCreateKotlinClass(AccountRepository::class.java), null, definition9, Kind.Singleton, secondaryTypes12)
        var cl8 = DefinitionRegistration.registerSingle(beanDefinition8, module)
        if (module._createdAtStart) {
          module.prepareForCreationAtStart(cl8)
        }
        KoinDefinition(module, cl8)
        var definition10 = BindingDefinitions(3)
        val secondaryTypes6 = emptyList<KClass<*>>()
        var beanDefinition9 = BeanDefinition(ScopeRegistry.rootScopeQualifier, Reflection.getOrCreateKotlinClass(DreamInsightsLoader::class.java), null, definition10, Kind.Singleton, secondaryTypes6)
        var cl9 = DefinitionRegistration.registerSingle(beanDefinition9, module)
        if (module._createdAtStart) {
          module.prepareForCreationAtStart(cl9)
        }
        KoinDefinition(module, cl9)
        var definition11 = BindingDefinitions(4)
        val secondaryTypes10 = emptyList<KClass<*>>()
        var beanDefinition10 = BeanDefinition(ScopeRegistry.rootScopeQualifier, Reflection.getOrCreateKotlinClass(ApiClient2::class.java), null, definition11, Kind.Singleton, secondaryTypes10)
        var cl10 = DefinitionRegistration.registerSingle(beanDefinition10, module)
        if (module._createdAtStart) {
          module.prepareForCreationAtStart(cl10)
        }
        KoinDefinition(module, cl10)
        var definition12 = BindingDefinitions(6)
        val secondaryTypes3 = emptyList<KClass<*>>()
        var beanDefinition11 = BeanDefinition(ScopeRegistry.rootScopeQualifier, Reflection.getOrCreateKotlinClass(RatingClient::class.java), null, definition12, Kind.Singleton, secondaryTypes3)
        var cl11 = DefinitionRegistration.registerSingle(beanDefinition11, module)
        if (module._createdAtStart) {
          module.prepareForCreationAtStart(cl11)
        }
        KoinDefinition(module, cl11)
        var definition13 = BindingDefinitions(7)
        val secondaryTypes = emptyList<KClass<*>>()
        var beanDefinition12 = BeanDefinition(ScopeRegistry.rootScopeQualifier, Reflection.getOrCreateKotlinClass(SubscriptionRepository::class.java), null, definition13, Kind.Singleton, secondaryTypes)
        var cl12 = DefinitionRegistration.registerSingle(beanDefinition12, module)
        if (module._createdAtStart) {
          module.prepareForCreationAtStart(cl12)
        }
        KoinDefinition(module, cl12)
        return Unit
      }
      17 -> {
        // Case 17 registers factories. Every lookup builds a new instance, so there is no
        // created-at-start step here, unlike in the singleton cases.
        val module = p1 as Module
        var definition2 = BindingDefinitions(14)
        val secondaryTypes3 = emptyList<KClass<*>>()
        var beanDefinition = BeanDefinition(ScopeRegistry.rootScopeQualifier, Reflection.getOrCreateKotlinClass(Holder::class.java), null, definition2, Kind.Factory, secondaryTypes3)
        var cl = DefinitionRegistration.registerFactory(beanDefinition, module)
        var cl2 = KoinDefinition(module, cl)
        var definition3 = BindingDefinitions(15)
        val secondaryTypes = emptyList<KClass<*>>()
        var beanDefinition2 = BeanDefinition(ScopeRegistry.rootScopeQualifier, Reflection.getOrCreateKotlinClass(Holder2::class.java), null, definition3, Kind.Factory, secondaryTypes)
        var cl3 = DefinitionRegistration.registerFactory(beanDefinition2, module)
        var cl4 = KoinDefinition(module, cl3)
        var definition4 = BindingDefinitions(16)
        val secondaryTypes2 = emptyList<KClass<*>>()
        var beanDefinition3 = BeanDefinition(ScopeRegistry.rootScopeQualifier, Reflection.getOrCreateKotlinClass(ContentTypeHolder::class.java), null, definition4, Kind.Factory, secondaryTypes2)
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
        var definition2 = BindingDefinitions(26)
        val secondaryTypes13 = emptyList<KClass<*>>()
        var beanDefinition = BeanDefinition(ScopeRegistry.rootScopeQualifier, Reflection.getOrCreateKotlinClass(AuthViewModel::class.java), null, definition2, Kind.Factory, secondaryTypes13)
        var cl = DefinitionRegistration.registerFactory(beanDefinition, module)
        var cl2 = KoinDefinition(module, cl)
        var definition3 = BindingDefinitions(17)
        val secondaryTypes12 = emptyList<KClass<*>>()
        var beanDefinition2 = BeanDefinition(ScopeRegistry.rootScopeQualifier, Reflection.getOrCreateKotlinClass(DreamStatsViewModel::class.java), null, definition3, Kind.Factory, secondaryTypes12)
        var cl3 = DefinitionRegistration.registerFactory(beanDefinition2, module)
        var cl4 = KoinDefinition(module, cl3)
        var definition4 = BindingDefinitions(18)
        val secondaryTypes11 = emptyList<KClass<*>>()
        var beanDefinition3 = BeanDefinition(ScopeRegistry.rootScopeQualifier, Reflection.getOrCreateKotlinClass(SoldaNexLoader::class.java), null, definition4, Kind.Factory, secondaryTypes11)
        var cl5 = DefinitionRegistration.registerFactory(beanDefinition3, module)
        var cl6 = KoinDefinition(module, cl5)
        var definition5 = BindingDefinitions(19)
        val secondaryTypes10 = emptyList<KClass<*>>()
        var beanDefinition4 = BeanDefinition(ScopeRegistry.rootScopeQualifier, Reflection.getOrCreateKotlinClass(AnalysisViewModel::class.java), null, definition5, Kind.Factory, secondaryTypes10)
        var cl7 = DefinitionRegistration.registerFactory(beanDefinition4, module)
        var cl8 = KoinDefinition(module, cl7)
        var definition6 = BindingDefinitions(20)
        val secondaryTypes9 = emptyList<KClass<*>>()
        var beanDefinition5 = BeanDefinition(ScopeRegistry.rootScopeQualifier, Reflection.getOrCreateKotlinClass(HistoryEntry::class.java), null, definition6, Kind.Factory, secondaryTypes9)
        var cl9 = DefinitionRegistration.registerFactory(beanDefinition5, module)
        var cl10 = KoinDefinition(module, cl9)
        var definition7 = BindingDefinitions(21)
        val secondaryTypes8 = emptyList<KClass<*>>()
        var beanDefinition6 = BeanDefinition(ScopeRegistry.rootScopeQualifier, Reflection.getOrCreateKotlinClass(AnalysisMode::class.java), null, definition7, Kind.Factory, secondaryTypes8)
        var cl11 = DefinitionRegistration.registerFactory(beanDefinition6, module)
        var cl12 = KoinDefinition(module, cl11)
        var definition8 = BindingDefinitions(22)
        val secondaryTypes7 = emptyList<KClass<*>>()
        var beanDefinition7 = BeanDefinition(ScopeRegistry.rootScopeQualifier, Reflection.getOrCreateKotlinClass(SpeechRecognitionListener::class.java), null, definition8, Kind.Factory, secondaryTypes7)
        var cl13 = DefinitionRegistration.registerFactory(beanDefinition7, module)
        var cl14 = KoinDefinition(module, cl13)
        var definition9 = BindingDefinitions(23)
        val secondaryTypes6 = emptyList<KClass<*>>()
        var beanDefinition8 = BeanDefinition(ScopeRegistry.rootScopeQualifier, Reflection.getOrCreateKotlinClass(StartupViewModel::class.java), null, definition9, Kind.Factory, secondaryTypes6)
        var cl15 = DefinitionRegistration.registerFactory(beanDefinition8, module)
        var cl16 = KoinDefinition(module, cl15)
        var definition10 = BindingDefinitions(24)
        val secondaryTypes5 = emptyList<KClass<*>>()
        var beanDefinition9 = BeanDefinition(ScopeRegistry.rootScopeQualifier, Reflection.getOrCreateKotlinClass(OnboardingViewModel::class.java), null, definition10, Kind.Factory, secondaryTypes5)
        var cl17 = DefinitionRegistration.registerFactory(beanDefinition9, module)
        var cl18 = KoinDefinition(module, cl17)
        var definition11 = BindingDefinitions(25)
        val secondaryTypes4 = emptyList<KClass<*>>()
        var beanDefinition10 = BeanDefinition(ScopeRegistry.rootScopeQualifier, Reflection.getOrCreateKotlinClass(AetherViewModel::class.java), null, definition11, Kind.Factory, secondaryTypes4)
        var cl19 = DefinitionRegistration.registerFactory(beanDefinition10, module)
        var cl20 = KoinDefinition(module, cl19)
        var definition12 = BindingDefinitions(27)
        val secondaryTypes3 = emptyList<KClass<*>>()
        var beanDefinition11 = BeanDefinition(ScopeRegistry.rootScopeQualifier, Reflection.getOrCreateKotlinClass(PaywallViewModel::class.java), null, definition12, Kind.Factory, secondaryTypes3)
        var cl21 = DefinitionRegistration.registerFactory(beanDefinition11, module)
        var cl22 = KoinDefinition(module, cl21)
        var definition13 = BindingDefinitions(28)
        val secondaryTypes2 = emptyList<KClass<*>>()
        var beanDefinition12 = BeanDefinition(ScopeRegistry.rootScopeQualifier, Reflection.getOrCreateKotlinClass(ProfileViewModel::class.java), null, definition13, Kind.Factory, secondaryTypes2)
        var cl23 = DefinitionRegistration.registerFactory(beanDefinition12, module)
        var cl24 = KoinDefinition(module, cl23)
        var definition14 = BindingDefinitions(29)
        val secondaryTypes = emptyList<KClass<*>>()
        var beanDefinition13 = BeanDefinition(ScopeRegistry.rootScopeQualifier, Reflection.getOrCreateKotlinClass(DreamViewModel::class.java), null, definition14, Kind.Factory, secondaryTypes)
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
        var beanDefinition16 = BeanDefinition(ScopeRegistry.rootScopeQualifier, Reflection.getOrCreateKotlinClass(BetaTrialModule::class.java), null, definition17, Kind.Factory, secondaryTypes16)
        var cl31 = DefinitionRegistration.registerFactory(beanDefinition16, module)
        var cl32 = KoinDefinition(module, cl31)
        var definition18 = ViewModelDefinitions(3)
        val secondaryTypes17 = emptyList<KClass<*>>()
        var beanDefinition17 = BeanDefinition(ScopeRegistry.rootScopeQualifier, Reflection.getOrCreateKotlinClass(ReminderViewModel::class.java), null, definition18, Kind.Factory, secondaryTypes17)
        var cl33 = DefinitionRegistration.registerFactory(beanDefinition17, module)
        var cl34 = KoinDefinition(module, cl33)
        var definition19 = ViewModelDefinitions(4)
        val secondaryTypes18 = emptyList<KClass<*>>()
        var beanDefinition18 = BeanDefinition(ScopeRegistry.rootScopeQualifier, Reflection.getOrCreateKotlinClass(NotificationViewModel::class.java), null, definition19, Kind.Factory, secondaryTypes18)
        var cl35 = DefinitionRegistration.registerFactory(beanDefinition18, module)
        var cl36 = KoinDefinition(module, cl35)
        return Unit
      }
      // This returns minus one sixth of the given Int. Integer division truncates toward zero, so
      // 100 gives -16, 5 gives 0 and -12 gives 2. Case 20 uses it as the exit offset, so the exit
      // slide runs opposite to the enter slide from case 21.
      19 -> return -(p1 as Int) / 6
      20 -> {
        p1 as v.l_2
        // Case 20 builds an enter transition that fades and slides in, and an exit transition that
        // fades and slides out, and then pairs them.
        val fadeEnter = v.C_2.c(null, 3)
        val offsetIn = ModuleDefinitions(21)
        val one = 1L
        // packs (1, 1) into a single offset value
        val threshold = (one and 0xffffffffL) or (one shl 32)
        // The enter spring and the exit spring below are built from the same arguments, so both
        // directions move with the same feel. If you change one, change the other to match.
        val springIn = w.d_2.r(400.0f, i1.j(threshold), 1)
        val slideOffsetIn = R.Q0_2(8, offsetIn)
        val enter = fadeEnter.a(v.H_2(v.W_2(null, v.U(slideOffsetIn, springIn), null, null, false, null, 61)))
        val fadeExit = v.C_2.d(null, 3)
        val offsetOut = ModuleDefinitions(19)
        val springOut = w.d_2.r(400.0f, i1.j(threshold), 1)
        val slideOffsetOut = R.Q0_2(10, offsetOut)
        // The result pairs the enter transition with the exit transition. Callers get both from a
        // single call.
        return androidx.compose.animation.a_2.c(enter,
          fadeExit.a(v.I_2(v.W_2(null, v.U(slideOffsetOut, springOut), null, null, false, null, 61))))
      }
      // This returns one sixth of the given Int, for example 100 gives 16 and 5 gives 0. Case 20
      // uses it as the enter slide offset. Changing the divisor here without changing case 19
      // makes the enter and exit distances unequal.
      21 -> return (p1 as Int) / 6
      22 -> {
        val item = p1 as ListItem
        // This returns the item's key, for callers that need a stable identity for each list item.
        return item.key
      }
      23 -> {
        // The result is the symbol name followed by its archetype in parentheses, for example
        // "Shadow (Trickster)". A null from either getter appears as the text "null".
        val symbol = p1 as EnrichmentSymbol
        return symbol.getName() + " (" + symbol.getArchetype() + ")"
      }
      24 -> {
        val figure = p1 as EnrichmentFigure
        return figure.getLabel()
      }
      25 -> {
        val location = p1 as EnrichmentLocation
        return location.getDescription()
      }
      26 -> {
        val action = p1 as DbAction
        // Only a DbFlagAction is accepted here. Any other kind of DbAction passes the first cast
        // and then fails on this second one.
        val flagAction = action as DbFlagAction
        return flagAction.value()
      }
      27 -> {
        val text = p1 as String
        // This is true only for the empty string. A string made only of spaces counts as
        // non-empty.
        val isEmpty = text.length == 0
        return isEmpty
      }
      28 -> {
        // Case 28 is the fade-only version of case 20. It uses the same fade in and fade out, but
        // with no slide and no spring.
        p1 as v.l_2
        return androidx.compose.animation.a_2.c(v.C_2.c(null, 3), v.C_2.d(null, 3))
      }
      else -> {
        // The fallback branch only checks that p1 is a String and returns Unit. A non-String
        // argument throws.
        p1 as String
        return Unit
      }
    }
  }
}
