/*
 * Runs one of 30 unrelated small actions, so a single Function0 class can stand in for many
 * zero-argument callbacks. The action is chosen by a tag and given two untyped captured values.
 * invoke switches on tag, casts target and argument to the types that branch expects, and runs it.
 * A value of the wrong type for its tag fails with ClassCastException only when invoke runs. Most
 * branches return Unit; tag 2 returns a parsed response and tag 18 returns a map. Several branches
 * clear a b0_2 flag before delegating, and tag 9 re-enters another ActionDispatcher.
 */
package app.dispatch3

import J1.N0
import J1.O0_2

import app.ui.analysis.AnalysisRunJob
import app.ui.analysis.AnalysisViewModel

import P6.K_2
import P6.N_2
import P6.s_2

import Q2.D_2

import app.notifications.inbox.InboxEntry
import app.notifications.inbox.InboxEvent
import app.notifications.inbox.ScopeLauncher

import app.settings.ReminderViewModel
import app.settings.SaveRecoveryEmailCoroutine

import app.subscription.BetaTrialExtender
import app.subscription.ClaimRewardSubscriptionSuspend
import app.subscription.SubscriptionViewModel

import a0.b0_2
import a0.g0_2

import app.forms.FormAction
import app.forms.OtpIconState

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.Toast

import androidx.core.content.FileProvider
import androidx.lifecycle.viewModelScope

import app.dispatch2.MultiCaseFunction

import app.navigation.NavigationAction
import app.navigation.NavigationCallbacks
import app.navigation.ViewModelLaunchAction

import app.dream.data.IconTabConfig

import app.theme.ThemeColors

import com.galveren.app.R
import com.galveren.app.core.data.model.AnalysisType
import com.galveren.app.feature.aether.AetherCategory
import com.galveren.app.feature.aether.CategoryAction
import com.stripe.android.paymentsheet.PaymentSheetNextActionHandlers
import com.stripe.android.ui.core.cardscan.CardScanActivity

import e8.C0_2
import e8.W_2
import e8.X0_2
import e8.Z0_2
import e8.l1_2

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.URL

import javax.net.ssl.HttpsURLConnection

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

// Runs one of several small actions, selected by [tag].
class ActionDispatcher(
    val tag: Int,           // Which action to run
    val target: Any?,       // The primary object (usually ViewModel or State holder)
    val argument: Any?      // The secondary captured value
)
    : Function0<Any?> {

    /**
     * Casts are redone on every call, so an instance can be invoked repeatedly; any tag outside 0
     * to 28, including negatives, falls to the else branch that styles the system bars.
     */
    override operator fun invoke(): Any? {
        return when (tag) {
            0 -> {
                val viewModel = target as DreamViewModel
                val selectedType = argument as AnalysisType
                viewModel.requestAnalysis(selectedType)
                Unit
            }

            1 -> {
                val viewModel = target as AnalysisViewModel
                val id = argument as String
                // The job is launched in the view model's scope, so it is cancelled with the view
                // model, and invoke returns before the job finishes.
                viewModel.viewModelScope.launch(block = AnalysisRunJob(viewModel, id, null))
                Unit
            }

            2 -> {
                // Opens the HTTPS connection for the request and reads the response
                val client = target as s_2
                val request = argument as N_2
                // Setup from I3.j(5) is applied to the connection before K_2 reads from it, so
                // anything it sets takes effect before any response is read.
                val configureConnection = I3.j(5)
                // request.f() is used as the URL; the cast to HttpsURLConnection means a URL with
                // a plain http scheme throws ClassCastException here rather than being requested.
                val connection = URL(request.f()).openConnection() as HttpsURLConnection
                configureConnection.invoke(connection, request)
                val responseParser = K_2(connection)
                val requestUrl = request.f()
                val logger = client.o as I6.d_2

                // Log the response and return the result
                val result = runCatching {
                    val response = responseParser.a()
                    logger.c(response.toString())
                    response
                }
                val error = result.exceptionOrNull()
                // On success the parsed response is this branch's return value; on failure the
                // error is logged first.
                if (error == null) {
                    result.getOrThrow()
                } else {
                    logger.b("Exception while making Stripe API request")
                    // Only IOException is wrapped, together with the URL captured earlier, by
                    // a.b_2.s; every other exception is rethrown unchanged.
                    throw if (error is IOException) a.b_2.s(requestUrl, error) else error
                }
            }

            3 -> {
                (target as ScopeLauncher).invoke(
                    argument as InboxEvent
                )
                Unit
            }

            4 -> {
                (target as ScopeLauncher).invoke(
                    argument as InboxEntry
                )
                Unit
            }

            5 -> {
                val c = argument as Context

                // Build the Afterpay URL
                val locale = d1.c_2.a.v().b()
                // Example: language EN and country au give en_AU, so the opened page is
                // en_AU.html; an empty country yields a code ending in an underscore.
                val code = locale.a.language.lowercase() + "_" + locale.a.country.uppercase()
                val uri = Uri.parse(
                    String.format(
                        "https://static.afterpay.com/modal/%s.html",
                        code
                    )
                )

                // Launch intent
                val intent = Intent(Intent.ACTION_VIEW, uri)
                c.startActivity(intent)
                Unit
            }

            6 -> {
                val context = argument as Context
                val intent = Intent(
                    context,
                    CardScanActivity::class.java
                )
                (target as d.h_2).a(
                    intent,
                    null
                )
                Unit
            }

            7 -> {
                val snackbarHostState = target as SaveRecoveryEmailCoroutine
                // The string is read from the b0_2 holder once here, so the launched coroutine
                // uses the value at call time, not later edits.
                val uiState = (argument as b0_2).value as String
                snackbarHostState.viewModelScope.launch(
                    block = ReminderViewModel(snackbarHostState, uiState, null)
                )
                Unit
            }

            8 -> {
                T8.d_2.c(
                    target as Context,
                    argument as String
                )
                Unit
            }

            9 -> {
                (argument as b0_2).value = false
                (target as ActionDispatcher).invoke()
                Unit
            }

            // Tags 10, 11 and 12 have identical bodies: clear the flag, then run the launch
            // action.
            10 -> {
                (argument as b0_2).value = false
                (target as ViewModelLaunchAction).invoke()
                Unit
            }

            11 -> {
                (argument as b0_2).value = false
                (target as ViewModelLaunchAction).invoke()
                Unit
            }

            12 -> {
                (argument as b0_2).value = false
                (target as ViewModelLaunchAction).invoke()
                Unit
            }

            13 -> {
                val callbacks = argument as NavigationCallbacks
                val viewModel = target as SubscriptionViewModel

                // Hide the dialog before running the callback
                viewModel._uiState.update { current -> current.copy(showDialog = false) }

                // callbacks runs only after update has finished, so anything it reads from the ui
                // state already sees showDialog as false; update applies copy atomically, keeping
                // concurrent changes to other fields.
                callbacks.invoke()
                Unit
            }

            14 -> {
                @Suppress("UNCHECKED_CAST")
                val selectedType = argument as String
                (target as Function1<String, Unit>).invoke(
                    selectedType
                )
                Unit
            }

            15 -> {
                val selectedType = argument as String
                (target as MultiCaseFunction).invoke(
                    selectedType
                )
                Unit
            }

            16 -> {
                val navigationDirection = target as b0_2
                val onboardingUiState = argument as g0_2
                navigationDirection.value = false
                // Steps g0_2's counter back by one, for example a t() of 3 is written back through
                // w as 2.
                onboardingUiState.w(
                    onboardingUiState.t() - 1
                )
                Unit
            }

            17 -> {
                val clipboard = target as Context
                val c = argument as Bitmap

                try {
                    // 1. Create cache directory for images
                    val cacheDir = File(clipboard.cacheDir, "shared_images")
                    cacheDir.mkdirs()

                    // 2. Save bitmap to file
                    val timestamp = System.currentTimeMillis()
                    // The millisecond timestamp keeps names distinct across shares, so a clock of
                    // 1234 gives a name ending in _1234.png; nothing here deletes earlier files.
                    val file = File(cacheDir, "nocturna_vision_$timestamp.png")
                    val stream = FileOutputStream(file)

                    // use closes the stream even when compress throws; PNG is lossless, so the
                    // quality of 100 has no effect.
                    stream.use {
                        c.compress(Bitmap.CompressFormat.PNG, 100, it)
                    }

                    // 3. Create share intent
                    val contentUri = FileProvider.d(
                        clipboard,
                        file,
                        "${clipboard.packageName}.provider"
                    )

                    val shareIntent = Intent(Intent.ACTION_SEND).apply {
                        type = "image/png"
                        putExtra(Intent.EXTRA_STREAM, contentUri)
                        // The read grant lets the receiving app open the content URI without
                        // access to the app's own files.
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }

                    clipboard.startActivity(
                        Intent.createChooser(
                            shareIntent,
                            clipboard.getString(R.string.action_share)
                        )
                    )

                } catch (e: Exception) {
                    // Any failure while writing, building the URI or launching the chooser ends in
                    // a short toast with the exception message, or an empty string when it has
                    // none; nothing is rethrown.
                    Toast.makeText(
                        clipboard,
                        clipboard.getString(R.string.error_share_image, e.message ?: ""),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            18 -> {
                // Loads the next action handlers by reflection; reports when they are missing
                val setup = target as Z7.a_2
                // Starts empty, so the branch returns an empty map when setup.d is false or when
                // the reflective lookup fails.
                var handlers: Map<*, *> = emptyMap<Any?, Any?>()
                if (setup.d) {
                    try {
                        // Reads the INSTANCE singleton reflectively and calls its get method; a
                        // missing member, or a result that is not a Map, throws and lands in the
                        // catch.
                        val instance = PaymentSheetNextActionHandlers::class.java
                            .getDeclaredField("INSTANCE")
                            .get(null)
                        handlers = instance.javaClass.getDeclaredMethod("get").invoke(instance) as Map<*, *>
                    } catch (e: Exception) {
                        // argument is cast to Context only inside the catch, so it needs to be a
                        // Context only when the lookup fails.
                        val context = argument as Context
                        val applicationContext = context.applicationContext
                        // The reporter is given Dispatchers.IO, so the report is sent off the
                        // calling thread.
                        val analyticsReporter = P6.p_2(I6.e_2.b, Dispatchers.IO)
                        val keyProvider = F8.c_2(applicationContext, 4)
                        val analyticsRequestFactory: P6.c_2 =
                            E7.b_2(applicationContext, keyProvider, emptySet())
                        // When Ac.d_2.v returns null, only the empty extra map is sent with the
                        // event; otherwise the parameters derived from the exception are merged
                        // with it.
                        val stripeException = Ac.d_2.v(e)
                        val additionalNonPiiParams = emptyMap<String, Any?>()
                        analyticsReporter.a(
                            analyticsRequestFactory.a(
                                Y7.e_2.PAYMENT_SHEET_AUTHENTICATORS_NOT_FOUND,
                                (stripeException?.let { Y7.a_2.b(it) } ?: emptyMap()) + additionalNonPiiParams
                            )
                        )
                    }
                }
                handlers
            }

            19 -> {
                @Suppress("UNCHECKED_CAST")
                (target as Function1<OtpIconState, Unit>).invoke(
                    argument as OtpIconState
                )
                Unit
            }

            20 -> {
                val subViewModel = target as SubscriptionViewModel
                val navController = argument as D_2
                // The beta trial coroutine is launched but not awaited, so navigation to
                // dream_editor happens right away.
                subViewModel.viewModelScope.launch(block = BetaTrialExtender(subViewModel, null))
                navController.j(
                    "dream_editor",
                    FormAction(29)
                )
                Unit
            }

            21 -> {
                val subViewModel = target as SubscriptionViewModel
                val dialogState = argument as b0_2
                subViewModel.viewModelScope.launch(block = ClaimRewardSubscriptionSuspend(subViewModel, null))
                // The flag is set to true immediately after launch, without waiting for the claim
                // coroutine to finish.
                dialogState.value = true
                Unit
            }

            22 -> {
                val navController = target as D_2
                (argument as b0_2).value = false
                navController.j(
                    "dream_editor",
                    NavigationAction(6)
                )
                Unit
            }

            23 -> {
                @Suppress("UNCHECKED_CAST")
                val onSelectType = target as Function1<Any?, Unit>
                // Only the type field of the config is passed on, not the whole config.
                val type = (argument as IconTabConfig).type
                onSelectType.invoke(
                    type
                )
                Unit
            }

            24 -> {
                val viewModel = target as CategoryAction
                val cat = argument as AetherCategory
                viewModel(
                    cat
                )
                Unit
            }

            25 -> {
                // Same body as tag 24: the category is passed straight to the action.
                val viewModel = target as CategoryAction
                val cat = argument as AetherCategory
                viewModel(
                    cat
                )
                Unit
            }

            26 -> {
                val w = argument as W_2
                (target as h8.b_2).f(
                    w.t.value as m8.t_2?
                )
                // f receives the value of t read just before this call, so f runs before w.n().
                w.n()
                Unit
            }

            27 -> {
                val l1 = argument as l1_2
                (target as h8.b_2).f(
                    l1.t.value as m8.t_2?
                )
                // t.value is read again here, separately from the read passed to f.
                val stockItem = l1.t.value as m8.t_2?
                if (stockItem is m8.s_2) {
                    val selection = stockItem
                    val currentStock = l1.r.value as y7.l_2?
                    if (currentStock != null) {
                        val soldThreshold = l1.H.e
                        val allow = l1.M
                        val newStock = selection.e
                        // All three conditions must hold: allow.c accepts the old value, the new
                        // value and the threshold; the layout y is not Horizontal; and the current
                        // result of k is not n8.i_2.
                        if (
                            allow.c(currentStock.e, newStock, soldThreshold)
                            && l1.e.y != C0_2.Horizontal
                            && l1.s.g.k.invoke() !is n8.i_2
                        ) {
                            allow.b(
                                newStock,
                                X0_2(l1, 2)
                            )
                            // After allow.b is given the new value and X0_2(l1, 2), the branch
                            // returns without calling q.
                            return Unit
                        }
                    }
                }
                // Fallback: q gets the same item, possibly null, together with SheetBottomBuy.
                l1.q(
                    stockItem,
                    Z0_2.SheetBottomBuy
                )
                Unit
            }

            28 -> {
                val viewModel = target as inputaddress.H_2
                val item = argument as U8.e_2
                // The G_2 block runs in the view model's scope with the item captured at call
                // time.
                viewModel.viewModelScope.launch(
                    block = inputaddress.G_2(
                        viewModel,
                        item,
                        null
                    )
                )
                Unit
            }

            else -> {
                val v = target as View
                val colors = argument as ThemeColors
                // The view's context must itself be an Activity; a wrapped context fails this
                // cast.
                val window = (v.context as Activity).window
                window.statusBarColor = colors.statusBarColor.H()
                window.navigationBarColor = colors.navigationBarColor.H()

                // API 30 and above use the platform insets controller, wrapped in O0_2 and given
                // the window through p; older versions use N0, built from the window directly.
                val insetsController = if (Build.VERSION.SDK_INT >= 30) {
                    val controller = window.insetsController
                    O0_2(
                        controller,
                        y3.c_2(v)
                    ).apply { p = window }
                } else {
                    N0(
                        window,
                        y3.c_2(v)
                    )
                }
                // O is called with lightSystemBars on whichever wrapper was built, so both API
                // paths apply the same setting.
                insetsController.O(colors.lightSystemBars)

                Unit
            }
        }
    }
}
