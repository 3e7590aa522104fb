/*
 * Packs many small, unrelated functions into one class. Each instance carries a case number fixed
 * at construction, and invoke routes its single argument to the matching branch. Every branch
 * first casts the argument to the type it expects, so passing the wrong type throws
 * ClassCastException. Some branches build on others by creating new instances: case 1 uses case 2
 * as its filter, and case 20 uses cases 21 and 19 as slide offsets. Branches either return a
 * derived value or return Unit.
 */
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
 * caseIndex is read on every call and never changed, so one instance always runs the same branch.
 */
class ModuleDefinitions(@JvmField val caseIndex: Int) : (Any?) -> Any {
  /**
   * Instances built from an ActionHost always run case 6.
   */
  constructor(action: ActionHost) : this(6)

  override operator fun invoke(p1: Any?): Any {
    when (this.caseIndex) {
      0 -> {
        val brand = p1 as DeviceBrand
        return brand.name
      }
      1 -> {
        val currentScreen: ScreenState = p1 as ScreenState
        val concat = currentScreen.items()
        // A fresh case 2 instance serves as the predicate. It is true only for a non-null state
        // with active set.
        return ScreenFilters.filterMatching(concat, ModuleDefinitions(2))
      }
      2 -> {
        // The nullable cast lets null through, and null gives false rather than an exception.
        val state = p1 as NotificationUiState?
        return state != null && state.active
      }
      3 -> {
        // Works for its side effect: it adds one built entry to the received config's list and
        // returns Unit.
        val config = p1 as N9.b_2
        val json = JsonConverter.json
        val contentType = U9.b_2.a
        val converter = X9.j(json)
        val matcher: U9.e_2 = if (contentType == contentType) {
          N9.j.e
        } else {
          ContentTypeHolder(contentType, 16)
        }
        config.b.add(N9.a_2(converter, contentType, matcher))
        return Unit
      }
      4 -> {
        val element = p1 as com.google.gson.n_2
        return element.i()
      }
      5 -> {
        // Cases 5, 6 and 7 only check the argument's type. A wrong type throws, and anything else
        // returns Unit.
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
      8 -> return TelemetryLogger.formatEntry(p1 as Map.Entry<*, *>)
      9 -> return TelemetryLogger.formatPair(p1 as Map.Entry<*, *>)
      10 -> {
        // Both parts must be Strings. The pair ("lang", "en") gives "lang=en", and a non-String
        // part throws.
        val (key, value) = p1 as Pair<*, *>
        return "${key as String}=${value as String}"
      }
      // Cases 11 to 18, the app's Koin module bodies, are in ModuleDeclarations.kt.
      // This returns minus one sixth of the given Int. Integer division truncates toward zero, so
      // 100 gives -16, 5 gives 0 and -12 gives 2. Case 20 uses it as the exit offset, so the exit
      // slide runs opposite to the enter slide from case 21.
      19 -> return -(p1 as Int) / 6
      // Builds an enter and exit transition pair. Both sides use the same spring arguments, 400f
      // and the packed threshold. They differ in the number passed with the offset function (8 for
      // enter, 10 for exit) and in which offset function is used (case 21 or case 19).
      20 -> {
        p1 as v.l_2
        val fadeEnter = v.C_2.c(null, 3)
        val offsetIn = ModuleDefinitions(21)
        val one = 1L
        // packs (1, 1) into a single offset value
        val threshold = (one and 0xffffffffL) or (one shl 32)
        val springIn = w.d_2.r(400.0f, i1.j(threshold), 1)
        val slideOffsetIn = R.Q0_2(8, offsetIn)
        val enter = fadeEnter.a(v.H_2(v.W_2(null, v.U(slideOffsetIn, springIn), null, null, false, null, 61)))
        val fadeExit = v.C_2.d(null, 3)
        val offsetOut = ModuleDefinitions(19)
        val springOut = w.d_2.r(400.0f, i1.j(threshold), 1)
        val slideOffsetOut = R.Q0_2(10, offsetOut)
        return androidx.compose.animation.a_2.c(enter,
          fadeExit.a(v.I_2(v.W_2(null, v.U(slideOffsetOut, springOut), null, null, false, null, 61))))
      }
      // Enter offset: one sixth of the given Int, truncated toward zero, so 100 gives 16 and -12
      // gives -2. Case 19 is its negation.
      21 -> return (p1 as Int) / 6
      22 -> {
        val item = p1 as ListItem
        return item.key
      }
      23 -> {
        val symbol = p1 as EnrichmentSymbol
        // Joins name and archetype, so a symbol named Moon with archetype Guide gives "Moon
        // (Guide)".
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
        // Casts twice, so an action that is a DbAction but not a DbFlagAction still throws.
        val flagAction = action as DbFlagAction
        return flagAction.value()
      }
      27 -> {
        val text = p1 as String
        // True only for a zero-length string. Whitespace such as " " gives false.
        val isEmpty = text.length == 0
        return isEmpty
      }
      28 -> {
        p1 as v.l_2
        // Uses the same fade calls as case 20 with no slide or spring, so the result is a plain
        // fade pair.
        return androidx.compose.animation.a_2.c(v.C_2.c(null, 3), v.C_2.d(null, 3))
      }
      else -> {
        // Any index without its own branch lands here. It checks that the argument is a String and
        // returns Unit.
        p1 as String
        return Unit
      }
    }
  }
}
