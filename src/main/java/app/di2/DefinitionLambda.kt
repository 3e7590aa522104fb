/*
 * Bundles many unrelated two-argument functions into one Function2 class and picks the body by the
 * id given at construction. Arguments arrive untyped, and each branch casts them to the types it
 * needs, so passing the wrong types for an id throws ClassCastException. The branches range from
 * setting up an HttpURLConnection from a request description, through reading ActionResult values
 * and building FormFieldEntry objects, to filtering a map. Any id without its own branch falls to
 * the final map-filtering branch.
 */
package app.di2

import J0.J_2
import app.beta.RatingClient
import app.beta.RatingViewModel
import payments.config.CartState
import app.choice.ChoiceItem
import app.customer.CustomerState
import app.database.dao.AnalysisDao
import app.database.dao.DreamDao
import app.device.CreateDeviceIdAction
import app.drawing.ConnectionDefaults
import app.drawing.ReadFirstNameContinuation
import app.drawing.RequestMethod
import app.forms.ActionResult
import app.forms.SettingsProvider
import app.forms.ValueWithArgs
import app.forms.fields.FormFieldEntry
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
import java.net.HttpURLConnection
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// id selects which of the bundled two-argument functions this instance runs.
public class DefinitionLambda(@JvmField public val id: Int) : Function2<Any?, Any?, Any?> {
  override fun invoke(first: Any?, second: Any?): Any? {
    when (id) {
      // Ids 0 to 4, the app's view model factories, are in ViewModelDefinitions.kt.
      5 -> {
        // Id 5 applies timeouts, the cache flag, the method and the headers to the connection, so
        // the caller must pass one that has not yet connected, because HttpURLConnection setters
        // throw after that.
        val connection = first as HttpURLConnection
        val request = second as ReadFirstNameContinuation
        connection.connectTimeout = ConnectionDefaults.CONNECT_TIMEOUT
        connection.readTimeout = ConnectionDefaults.READ_TIMEOUT
        connection.useCaches = request.shouldCache()
        connection.requestMethod = request.method().code
        for ((name, value) in request.headers()) {
          connection.setRequestProperty(name, value)
        }
        // For POST, doOutput is set before outputStream is requested. The post-only headers go in
        // after the general ones, so when a name appears in both, setRequestProperty keeps the
        // later value.
        if (RequestMethod.POST == request.method()) {
          connection.doOutput = true
          val headers = request.postHeaders()
          if (headers != null) {
            for ((key, value) in headers) {
              connection.setRequestProperty(key, value)
            }
          }
          // use closes the output stream even if writePostBody throws. The branch only configures
          // the connection, so it returns Unit.
          connection.outputStream.use { output -> request.writePostBody(output) }
        }
        return Unit
      }
      // Ids 6, 9, 16 and 21 share this body and forward the Boolean to ActionResult.isRetryable.
      6 -> return (first as ActionResult)
          .isRetryable(second as Boolean)
      7 -> {
        // Ids 7 and 10 yield the result only when it is non-null and the first flag is true; for
        // example, first=false gives null even when a result exists.
        val result: ValueWithArgs? = (second as ActionResult).getResult()
        return if (result == null || !(first as Boolean)) null else result
      }
      // FormFieldEntry takes the string first, so most ids swap their (flag, string) arguments
      // here, while id 20 receives (string, flag) and passes them straight through.
      8 -> return FormFieldEntry(second as String, first as Boolean)
      9 -> return (first as ActionResult)
          .isRetryable(second as Boolean)
      10 -> {
        val result: ValueWithArgs? = (second as ActionResult).getResult()
        return if (result == null || !(first as Boolean)) null else result
      }
      11 -> return FormFieldEntry(second as String, first as Boolean)
      12 -> {
        val choices = first as List<*>
        val selected = second as ChoiceItem
        // Falls back to the selected item whenever d1 on the list returns null.
        return (oa.o_2.d1(choices) as ChoiceItem?) ?: selected
      }
      13 -> return FormFieldEntry(second as String, first as Boolean)
      // Returns the String "true" only when both flags are true, and "false" otherwise, never a
      // Boolean.
      14 -> return if (first as Boolean && second as Boolean) "true" else "false"
      15 -> return FormFieldEntry(second as String, first as Boolean)
      16 -> return (first as ActionResult)
          .isRetryable(second as Boolean)
      17 -> return FormFieldEntry(second as String, first as Boolean)
      18 -> return FormFieldEntry(second as String, first as Boolean)
      19 -> return (second as SettingsProvider).format(first as String)
      20 -> return FormFieldEntry(first as String, second as Boolean)
      21 -> return (first as ActionResult)
          .isRetryable(second as Boolean)
      22 -> return FormFieldEntry(second as String, first as Boolean)
      23 -> return (first as J_2).c(second as Int)
      24 -> return (first as J_2).z(second as Int)
      25 -> return (first as J_2).X(second as Int)
      26 -> return (first as J_2).B(second as Int)
      // Yields the customer id only when both states are non-null and the cart config exists and
      // is enabled; any missing piece gives null.
      27 -> return (first as CustomerState?)
          ?.let { customerState ->
            (second as CartState?)?.config
                ?.takeIf { it.isEnabled }
                ?.let { customerState.customerId }
          }
      // True when forced, or when any of the device-id actions in the list is running.
      28 -> return first as Boolean || (second as List<*>)
          .filterIsInstance<CreateDeviceIdAction>().any { it.isRunning.value }
      else -> {
        // Returns a new map without the keys found in hidden and leaves the input map unchanged.
        val elements = first as Map<Any?, Any?>
        val hidden = second as Set<Any?>
        return elements.filterKeys { it !in hidden }
      }
    }
  }
}
