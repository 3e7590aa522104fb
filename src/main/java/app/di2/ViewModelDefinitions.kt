/*
 * Builds view models for Koin by numeric id. Each branch casts the first argument to the resolving
 * Scope, pulls the constructor dependencies from it with get, and returns a new instance. An id
 * outside 0 to 4 throws IllegalArgumentException with that id in its message, so a definition
 * wired with a wrong id fails when it is resolved.
 */
package app.di2

import app.beta.RatingClient
import app.beta.RatingViewModel
import app.database.dao.AnalysisDao
import app.database.dao.DreamDao
import app.notifications.NotificationDismisser
import app.notifications.inbox.NotificationViewModel
import app.notifications.inbox.QuietHoursViewModel
import app.survey.BetaSurveyViewModel
import app.survey.SurveyApiClient
import app.user.UserRepository
import app.vision.VisionAlbumViewModel
import com.galveren.app.core.repository.AnalysisRepository
import com.galveren.app.core.repository.DreamRepository
import com.galveren.app.core.util.NotificationPrefs
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The app's view model factories, ids 0 to 4 of the R8-merged DefinitionLambda (whose other ids
 * are bundled library lambdas); first is the resolving Scope, second the ParametersHolder.
 */
public class ViewModelDefinitions(@JvmField public val id: Int) : Function2<Any?, Any?, Any?> {
  override fun invoke(first: Any?, second: Any?): Any? {
    when (id) {
      0 -> {
        // A first argument that is not a Scope throws ClassCastException here, before any
        // dependency is looked up.
        val scope = first as Scope
        val holder = second as ParametersHolder
        // Branches 0 to 4 build view models only from dependencies resolved through scope.get, and
        // each lookup fails if its type is not registered.
        return VisionAlbumViewModel(
            scope.get<AnalysisRepository>(),
            scope.get<DreamRepository>())
      }
      1 -> {
        val scope = first as Scope
        val holder = second as ParametersHolder
        // The dependencies go to BetaSurveyViewModel in constructor order: the user repository,
        // the survey client, then the dream DAO and the analysis DAO.
        return BetaSurveyViewModel(
            scope.get<UserRepository>(), scope.get<SurveyApiClient>(),
            scope.get<DreamDao>(), scope.get<AnalysisDao>())
      }
      2 -> {
        val scope = first as Scope
        val holder = second as ParametersHolder
        // RatingViewModel shares the UserRepository with the survey branch, since both resolve it
        // from the same scope.
        return RatingViewModel(scope.get<UserRepository>(), scope.get<RatingClient>())
      }
      3 -> {
        val scope = first as Scope
        val holder = second as ParametersHolder
        // Ids 3 and 4 each need only one dependency: NotificationPrefs here, and
        // NotificationDismisser for NotificationViewModel.
        return QuietHoursViewModel(scope.get<NotificationPrefs>())
      }
      4 -> {
        val scope = first as Scope
        val holder = second as ParametersHolder
        return NotificationViewModel(scope.get<NotificationDismisser>())
      }
      else -> throw IllegalArgumentException("no view model definition $id")
    }
  }
}
