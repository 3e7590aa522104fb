/*
 * Builds the app's injected objects for Koin: an instance stands in as a definition lambda, and
 * its id picks one constructor call inside invoke. Each branch pulls its constructor arguments
 * from the Koin scope by type, plus the Android context or application where a class needs one, so
 * building one object first resolves its dependencies from the same container. Ids 0 to 13 build
 * clients, loaders and repositories, 14 to 16 build use cases, and 17 upward build view models.
 * Ids 10 and 12 hand out the concrete dream and analysis repositories under their interface types,
 * which the use-case branches then look up.
 */
package app.di2

import android.app.Application
import android.content.Context
import androidx.work.WorkManager
import app.analysis.AnalysisViewModel
import app.auth.NetworkStatusMonitor
import app.auth.SupabaseClientHolder
import app.auth2.AuthViewModel
import app.beta.RatingClient
import app.billing.PaywallAnalytics
import app.billing.PlanCatalog
import app.database.dao.AnalysisDao
import app.database.dao.DreamDao
import app.database.dao.NotificationDao
import app.database.dao.PreflightDao
import app.database.dao.SyncJobDao
import app.database.dao.UserDao
import app.soldanex.SoldaNexViewModel as ArchiveSoldaNexViewModel
import health.metrics.HealthConnectManager
import app.http.HttpClient
import app.language.settings.OnboardingViewModel
import app.notifications.NotificationDismisser
import app.settings.AuthViewModel as SettingsAuthViewModel
import app.startup.StartupViewModel
import app.subscription.SubscriptionViewModel
import app.survey.SurveyApiClient
import app.sync.remote.AnalysisRepository2
import app.sync.remote.SupabaseDreamClient
import app.ui.analysis.AnalysisViewModel as UiAnalysisViewModel
import app.ui.analysis.HistoryViewModel
import app.ui.profile.SoldaNexViewModel
import app.usecase.AnalysisUseCase
import app.usecase.DreamQueryUseCase
import app.usecase.DreamUseCase
import com.galveren.app.core.telemetry.TelemetryLogger
import app.vision.DreamViewModel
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
import com.galveren.app.core.util.AuthTokenStore
import com.galveren.app.core.util.SecureSessionStore
import com.galveren.app.core.util.UserPrefsRepository
import com.galveren.app.feature.aether.AetherViewModel
import com.galveren.app.feature.aether.DreamInsightsLoader
import com.google.gson.Gson
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Koin definition factory; the id selects which dependency gets built.
class ModuleDefinitions(val id: Int) : Function2<Scope, ParametersHolder, Any> {
  /**
   * Koin's definition type is a lambda with a Scope receiver that takes a ParametersHolder, which
   * has this Function2 shape, so an instance can be passed wherever a definition is expected. The
   * parameters are not read, so every input comes from scope. Because the result is typed Any,
   * nothing here checks that a branch builds the type its id is registered for. Changing or
   * renumbering a branch therefore silently changes what that id yields.
   */
  override operator fun invoke(scope: Scope, parameters: ParametersHolder): Any {
    // Each untyped scope.get() infers the type to look up from its val's declared type, so
    // changing that annotation changes which definition is fetched. A type with no definition
    // makes Koin throw, and the branch builds nothing. Arguments are resolved top to bottom and
    // then passed to the constructor positionally, so the call's argument order must match the
    // constructor's.
    when (id) {
      0 -> {
        val notificationDao: NotificationDao = scope.get()
        return NotificationDismisser(notificationDao)
      }
      1 -> {
        scope.androidContext()
        // TelemetryLogger is named without a constructor call, so this returns that single object
        // rather than building a new one each time.
        return TelemetryLogger
      }
      2 -> {
        val httpClient: HttpClient = scope.get()
        val gson: Gson = scope.get()
        val userPrefsRepository: UserPrefsRepository = scope.get()
        val database: GalverenDatabase = scope.get()
        val authTokenStore: AuthTokenStore = scope.get()
        return AccountRepository(httpClient, gson, userPrefsRepository, database, authTokenStore)
      }
      3 -> {
        val dreamRepository: DreamRepository = scope.get()
        // androidContext() yields the Context registered with Koin at start-up; Koin throws if
        // none was registered.
        val context: Context = scope.androidContext()
        val httpClient: HttpClient = scope.get()
        val gson: Gson = scope.get()
        return DreamInsightsLoader(dreamRepository, context, httpClient, gson)
      }
      4 -> {
        val httpClient: HttpClient = scope.get()
        val gson: Gson = scope.get()
        return SurveyApiClient(httpClient, gson)
      }
      5 -> {
        val httpClient: HttpClient = scope.get()
        val gson: Gson = scope.get()
        return SupabaseDreamClient(httpClient, gson)
      }
      6 -> {
        val httpClient: HttpClient = scope.get()
        val gson: Gson = scope.get()
        return RatingClient(httpClient, gson)
      }
      7 -> {
        val billingProvider: BillingProvider = scope.get()
        val httpClient: HttpClient = scope.get()
        val gson: Gson = scope.get()
        val userPrefsRepository: UserPrefsRepository = scope.get()
        val authTokenStore: AuthTokenStore = scope.get()
        return SubscriptionRepository(billingProvider, httpClient, gson, userPrefsRepository, authTokenStore)
      }
      8 -> {
        val httpClient: HttpClient = scope.get()
        return AnalysisRepository2(httpClient)
      }
      9 -> {
        val dreamDao: DreamDao = scope.get()
        val apiService: GalverenApiService = scope.get()
        val authTokenStore: AuthTokenStore = scope.get()
        val syncJobDao: SyncJobDao = scope.get()
        val supabaseDreamClient: SupabaseDreamClient = scope.get()
        val gson: Gson = scope.get()
        val userPrefsRepository: UserPrefsRepository = scope.get()
        // WorkManager is fetched through its own static getInstance rather than the container, so
        // a WorkManager definition in Koin would not reach DreamRepository.
        val workManager: WorkManager = WorkManager.getInstance(scope.androidContext())
        return DreamRepository(dreamDao, apiService, authTokenStore, syncJobDao, supabaseDreamClient, gson, userPrefsRepository, workManager)
      }
      10 -> {
        // The explicit type argument looks up the concrete DreamRepository definition and returns
        // it as the interface. IDreamRepository requests then receive whatever that definition
        // supplies, including the same instance if it is declared as a single.
        val dreamRepository: IDreamRepository = scope.get<DreamRepository>()
        return dreamRepository
      }
      11 -> {
        val analysisDao: AnalysisDao = scope.get()
        val dreamDao: DreamDao = scope.get()
        val apiService: GalverenApiService = scope.get()
        val gson: Gson = scope.get()
        val userPrefsRepository: UserPrefsRepository = scope.get()
        val context: Context = scope.androidContext()
        val supabaseDreamClient: SupabaseDreamClient = scope.get()
        val authTokenStore: AuthTokenStore = scope.get()
        val healthConnectManager: HealthConnectManager = scope.get()
        val dreamRepository: DreamRepository = scope.get()
        val preflightDao: PreflightDao = scope.get()
        // Building this repository also resolves DreamRepository and AnalysisRepository2, and
        // through them SupabaseDreamClient, HttpClient and Gson. As a result, any of those failing
        // to resolve stops this branch.
        val analysisRepository2: AnalysisRepository2 = scope.get()
        return AnalysisRepository(analysisDao, dreamDao, apiService, gson, userPrefsRepository, context, supabaseDreamClient, authTokenStore, healthConnectManager, dreamRepository, preflightDao, analysisRepository2)
      }
      12 -> {
        // Same pattern as id 10: the concrete AnalysisRepository is looked up and handed out under
        // IAnalysisRepository.
        val analysisRepository: IAnalysisRepository = scope.get<AnalysisRepository>()
        return analysisRepository
      }
      13 -> {
        val authTokenStore: AuthTokenStore = scope.get()
        val userDao: UserDao = scope.get()
        val context: Context = scope.androidContext()
        // SupabaseClientHolder is passed as an object reference, not resolved from scope, so it
        // cannot be swapped through Koin.
        return AuthRepository(SupabaseClientHolder, authTokenStore, userDao, context)
      }
      14 -> {
        // This asks for the interface type, so it depends on a definition registered for
        // IDreamRepository, such as the binding built at id 10.
        val dreamRepository: IDreamRepository = scope.get()
        return DreamUseCase(dreamRepository)
      }
      15 -> {
        // Depends on an IAnalysisRepository definition such as the id 12 binding; without one,
        // Koin throws here.
        val analysisRepository: IAnalysisRepository = scope.get()
        return AnalysisUseCase(analysisRepository)
      }
      16 -> {
        val dreamRepository: IDreamRepository = scope.get()
        return DreamQueryUseCase(dreamRepository)
      }
      17 -> {
        val dreamRepository: DreamRepository = scope.get()
        val authRepository: AuthRepository = scope.get()
        // This is the app.ui.profile SoldaNexViewModel; id 28 builds the app.soldanex class
        // imported under another name.
        return SoldaNexViewModel(dreamRepository, authRepository)
      }
      18 -> {
        val application: Application = scope.androidApplication()
        val dreamRepository: DreamRepository = scope.get()
        val analysisRepository: AnalysisRepository = scope.get()
        val userPrefsRepository: UserPrefsRepository = scope.get()
        val networkStatusMonitor: NetworkStatusMonitor = scope.get()
        // The fully qualified app.dispatch3 class is a different type from the imported
        // app.analysis AnalysisViewModel built at id 19 and the app.ui.analysis one built at id
        // 21. Its constructor takes only these four arguments.
        return app.dispatch3.AnalysisViewModel(application, dreamRepository, analysisRepository, userPrefsRepository)
      }
      19 -> {
        val analysisRepository: AnalysisRepository = scope.get()
        val dreamRepository: DreamRepository = scope.get()
        val accountRepository: AccountRepository = scope.get()
        val healthConnectManager: HealthConnectManager = scope.get()
        val networkStatusMonitor: NetworkStatusMonitor = scope.get()
        // This is app.analysis.AnalysisViewModel, the plain import, whose constructor takes the
        // analysis repository first.
        return AnalysisViewModel(analysisRepository, dreamRepository, accountRepository, healthConnectManager, networkStatusMonitor)
      }
      20 -> {
        val dreamRepository: DreamRepository = scope.get()
        val dreamInsightsLoader: DreamInsightsLoader = scope.get()
        val analysisRepository: AnalysisRepository = scope.get()
        // DreamInsightsLoader resolves DreamRepository again through its own definition at id 3.
        // Whether the loader and this view model share one repository depends on how
        // DreamRepository is declared.
        return HistoryViewModel(dreamRepository, dreamInsightsLoader, analysisRepository)
      }
      21 -> {
        val dreamRepository: DreamRepository = scope.get()
        val analysisRepository: AnalysisRepository = scope.get()
        val accountRepository: AccountRepository = scope.get()
        return UiAnalysisViewModel(dreamRepository, analysisRepository, accountRepository)
      }
      22 -> {
        val accountRepository: AccountRepository = scope.get()
        val dreamRepository: DreamRepository = scope.get()
        val authTokenStore: AuthTokenStore = scope.get()
        val secureSessionStore: SecureSessionStore = scope.get()
        // SettingsAuthViewModel is app.settings.AuthViewModel under an import alias; the unaliased
        // AuthViewModel at id 26 comes from app.auth2.
        return SettingsAuthViewModel(accountRepository, dreamRepository, authTokenStore, secureSessionStore)
      }
      23 -> {
        val userPrefsRepository: UserPrefsRepository = scope.get()
        val authTokenStore: AuthTokenStore = scope.get()
        val secureSessionStore: SecureSessionStore = scope.get()
        // StartupViewModel gets no repository or network dependency, only preferences and the two
        // token and session stores.
        return StartupViewModel(userPrefsRepository, authTokenStore, secureSessionStore)
      }
      24 -> {
        val accountRepository: AccountRepository = scope.get()
        val userPrefsRepository: UserPrefsRepository = scope.get()
        val authTokenStore: AuthTokenStore = scope.get()
        val secureSessionStore: SecureSessionStore = scope.get()
        return OnboardingViewModel(accountRepository, userPrefsRepository, authTokenStore, secureSessionStore)
      }
      25 -> {
        val dreamInsightsLoader: DreamInsightsLoader = scope.get()
        return AetherViewModel(dreamInsightsLoader)
      }
      26 -> {
        val authRepository: AuthRepository = scope.get()
        val accountRepository: AccountRepository = scope.get()
        val dreamRepository: DreamRepository = scope.get()
        // Unlike the other view models, this one looks up the analysis repository by its
        // interface, so it relies on the IAnalysisRepository binding rather than the concrete
        // definition.
        val analysisRepository: IAnalysisRepository = scope.get()
        val userPrefsRepository: UserPrefsRepository = scope.get()
        val authTokenStore: AuthTokenStore = scope.get()
        val secureSessionStore: SecureSessionStore = scope.get()
        return AuthViewModel(authRepository, accountRepository, dreamRepository, analysisRepository, userPrefsRepository, authTokenStore, secureSessionStore)
      }
      27 -> {
        val subscriptionRepository: SubscriptionRepository = scope.get()
        val userPrefsRepository: UserPrefsRepository = scope.get()
        val planCatalog: PlanCatalog = scope.get()
        val paywallAnalytics: PaywallAnalytics = scope.get()
        // PlanCatalog and PaywallAnalytics are requested from scope by type, so each needs its own
        // definition in the container.
        return SubscriptionViewModel(subscriptionRepository, userPrefsRepository, planCatalog, paywallAnalytics)
      }
      28 -> {
        val dreamRepository: DreamRepository = scope.get()
        val analysisRepository: AnalysisRepository = scope.get()
        // This constructor takes the analysis repository first, the reverse of the order in which
        // the two are resolved above, unlike SoldaNexViewModel at id 17.
        return ArchiveSoldaNexViewModel(analysisRepository, dreamRepository)
      }
      else -> {
        // Any id not listed above lands here, including negatives and values past 28. For example,
        // ids 29 and 100 both build a DreamViewModel.
        val application: Application = scope.androidApplication()
        val dreamRepository: DreamRepository = scope.get()
        val analysisRepository: AnalysisRepository = scope.get()
        val apiService: GalverenApiService = scope.get()
        val userPrefsRepository: UserPrefsRepository = scope.get()
        val subscriptionRepository: SubscriptionRepository = scope.get()
        val networkStatusMonitor: NetworkStatusMonitor = scope.get()
        // SubscriptionRepository is passed last, after the preferences repository, so the argument
        // order follows the constructor rather than the order of the gets.
        return DreamViewModel(application, dreamRepository, analysisRepository, apiService, userPrefsRepository, subscriptionRepository)
      }
    }
  }
}
