/*
 * Packs a call to one of many composables, with up to three arguments and its change flags, into a
 * (Composer, Int) function that can be stored and invoked later. A kind number picks the target.
 * The constructors place the arguments into three untyped fields, and invoke casts them back to
 * the target's parameter types and calls it with the supplied composer. The constructors differ
 * only in parameter order and types, so one set of fields serves every kind. Fields of the wrong
 * type fail with a cast exception when the function is invoked, not when it is built.
 */
package analysis.ui

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.beta.BetaRatingState
import app.cards.CardData
import app.choices.OptionGroup
import app.config.AetherConfig
import app.content.SectionContent
import app.fields.FieldSpec
import app.focus.FocusTarget
import app.forms.FormState
import app.home.Navigator
import app.images.BitmapOptions
import app.images.VisionImage
import app.items.ListItem
import app.lists.MergeConfig
import app.manage.ManageInteractor
import app.manage.ManageState
import app.notifications.NotificationAction
import app.payments.PaymentMethod
import app.payments.PaymentSummary
import app.paywall.PaywallState
import app.rows.ChipItem
import app.rows.ProgressInfo
import app.search.SearchCallback
import app.settings.LanguageSettings
import app.state.ScreenState
import app.survey.SurveyState
import app.viewmodel.AssistantViewModel
import app.vision.ItemState
import com.galveren.app.core.data.model.Analysis
import com.galveren.app.core.database.entity.NotificationEntity
import com.galveren.app.feature.aether.Emotion
import com.galveren.app.feature.aether.EmotionState
import com.stripe.android.paymentelement.embedded.manage.ManageActivity

// Re-invokes the composable chosen by kind with its captured arguments
class ScreenDispatcher private constructor(
    private val kind: Int,
    private val changedFlags: Int,
    private val thirdArg: Any?,
    private val firstArg: Any?,
    private val secondArg: Any?,
) : Function2<Composer, Int, Unit> {

    /**
     * Fixes kind 15: bitmap goes to secondArg, options to thirdArg and label to firstArg. Branch
     * 15 reads them back as BitmapCard(bitmap, options, label), the same order as this
     * constructor's parameters.
     */
    constructor(bitmap: Bitmap, options: BitmapOptions, label: String, changedFlags: Int) :
        this(15, changedFlags, options, label, bitmap)

    /**
     * General form: the arguments keep their order, which matches the branches that call their
     * target with (firstArg, secondArg, thirdArg), such as kinds 1 to 9.
     */
    constructor(first: Any?, second: Any?, third: Any?, changedFlags: Int, kind: Int) :
        this(kind, changedFlags, third, first, second)

    /**
     * Takes (second, first, third), the order in which kinds 10 and 24 pass the fields to their
     * targets; first must be a String.
     */
    constructor(second: Any?, first: String, third: Function<*>, changedFlags: Int, kind: Int) :
        this(kind, changedFlags, third, first, second)

    /**
     * Takes (first, third, second), the call order of kinds 20, 23, 25 and 28 and of the default
     * branch; third must be a one-argument function.
     */
    constructor(first: Any?, third: Function1<*, *>, second: Any?, changedFlags: Int, kind: Int) :
        this(kind, changedFlags, third, first, second)

    /**
     * Fixes kind 22 and takes (third, first, second), the order in which branch 22 passes the
     * fields to ConfirmDialog.
     */
    constructor(third: Function1<*, *>, first: Function1<*, *>, second: () -> Unit, changedFlags: Int) :
        this(22, changedFlags, third, first, second)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, flags: Int) {
        // The flags come only from the changedFlags stored at construction, with the lowest bit
        // set and passed through updateChangedFlags. Every branch passes this same value.
        val changed = updateChangedFlags(changedFlags or 0x1)
        // Kinds 0 to 28 each name a target; any other kind, including a negative one, reaches the
        // PaymentFooter branch.
        when (kind) {
            0 -> {
                val title = firstArg as String
                val value = secondArg as String
                // Casts to function types are unchecked. Only the fact that the value is a
                // one-argument function is verified here; a wrong parameter type shows up later,
                // when the callback runs.
                val onValueChange = thirdArg as (String) -> Unit
                TextInputSection(title, value, onValueChange, composer, changed)
            }
            1 -> com.galveren.app.feature.aether.AetherScreen(
                firstArg as AetherConfig,
                secondArg as ScreenState,
                thirdArg as ScreenState,
                composer,
                changed,
            )
            2 -> app.assistant.AetherCompanion(
                firstArg as AssistantViewModel,
                secondArg as Navigator,
                thirdArg as Navigator,
                composer,
                changed,
            )
            3 -> app.paywall.PaywallFlow(
                firstArg as PaywallState,
                secondArg as () -> Unit,
                thirdArg as () -> Unit,
                composer,
                changed,
            )
            4 -> app.screens.SearchBar(
                firstArg as String,
                secondArg as SearchCallback,
                thirdArg as () -> Unit,
                composer,
                changed,
            )
            5 -> app.screens.NotificationRow(
                firstArg as NotificationEntity,
                secondArg as NotificationAction,
                thirdArg as NotificationAction,
                composer,
                changed,
            )
            // firstArg is the receiver of this call rather than one of its arguments.
            6 -> (firstArg as ManageActivity).f(
                secondArg as ManageState,
                thirdArg as ManageInteractor,
                composer,
                changed,
            )
            7 -> app.language.LanguageSection(
                firstArg as Navigator,
                secondArg as () -> Unit,
                thirdArg as LanguageSettings,
                composer,
                changed,
            )
            8 -> app.beta.BetaRatingDialog(
                firstArg as () -> Unit,
                secondArg as () -> Unit,
                thirdArg as BetaRatingState,
                composer,
                changed,
            )
            9 -> app.widgets.BetaSurveyDialog(
                firstArg as () -> Unit,
                secondArg as () -> Unit,
                thirdArg as SurveyState,
                composer,
                changed,
            )
            // secondArg comes first in this call, and firstArg may be null because it is cast to
            // String?.
            10 -> app.widgets.SelectOptions(
                secondArg as List<*>,
                firstArg as String?,
                thirdArg as (String) -> Unit,
                composer,
                changed,
            )
            // Both lists are cast to List<*>, so their element types are not checked here.
            11 -> app.widgets.MergeLists(
                firstArg as List<*>,
                secondArg as List<*>,
                thirdArg as MergeConfig,
                composer,
                changed,
            )
            // secondArg may be null here, but firstArg may not.
            12 -> app.widgets.SectionTitle(
                firstArg as String,
                secondArg as String?,
                thirdArg as SectionContent,
                composer,
                changed,
            )
            13 -> app.vision.VisionSection(
                firstArg as Navigator,
                secondArg as Navigator,
                thirdArg as VisionImage,
                composer,
                changed,
            )
            14 -> app.vision.VisionDialog(
                firstArg as Analysis,
                secondArg as Context,
                thirdArg as () -> Unit,
                composer,
                changed,
            )
            15 -> app.images.BitmapCard(
                secondArg as Bitmap,
                thirdArg as BitmapOptions,
                firstArg as String,
                composer,
                changed,
            )
            16 -> app.home.HomeCard(
                firstArg as String,
                secondArg as CardData,
                thirdArg as Modifier,
                composer,
                changed,
            )
            17 -> app.vision.ListRow(
                firstArg as ListItem,
                secondArg as Modifier,
                thirdArg as () -> Unit,
                composer,
                changed,
            )
            18 -> app.common.InfoDialog(
                firstArg as String,
                secondArg as String,
                thirdArg as () -> Unit,
                composer,
                changed,
            )
            19 -> com.galveren.app.feature.aether.EmotionSummary(
                firstArg as Emotion,
                secondArg as EmotionState,
                thirdArg as List<*>,
                composer,
                changed,
            )
            // firstArg is a nullable Int, and the callback comes before the Modifier in this call.
            20 -> app.common.ValueSelector(
                firstArg as Int?,
                thirdArg as (Int) -> Unit,
                secondArg as Modifier,
                composer,
                changed,
            )
            21 -> app.widgets.ItemRow(
                firstArg as String,
                secondArg as Modifier,
                thirdArg as ItemState,
                composer,
                changed,
            )
            22 -> app.confirm.ConfirmDialog(
                thirdArg as Function1<*, *>,
                firstArg as Function1<*, *>,
                secondArg as () -> Unit,
                composer,
                changed,
            )
            23 -> app.options.OptionPicker(
                firstArg as OptionGroup,
                thirdArg as Function1<*, *>,
                secondArg as () -> Unit,
                composer,
                changed,
            )
            24 -> app.progress.ProgressRow(
                secondArg as ProgressInfo,
                firstArg as String,
                thirdArg as () -> Unit,
                composer,
                changed,
            )
            25 -> app.components.ChipRow(
                firstArg as ChipItem,
                thirdArg as Function1<*, *>,
                secondArg as Modifier,
                composer,
                changed,
            )
            26 -> app.components.LabelRow(
                firstArg as String,
                secondArg as String,
                thirdArg as Modifier,
                composer,
                changed,
            )
            27 -> app.components.FieldGroup(
                firstArg as FieldSpec,
                secondArg as FormState,
                thirdArg as FocusTarget,
                composer,
                changed,
            )
            // Both function arguments are checked only as one-argument functions, and thirdArg is
            // passed before secondArg.
            28 -> app.components.PaymentList(
                firstArg as PaymentMethod,
                thirdArg as Function1<*, *>,
                secondArg as Function1<*, *>,
                composer,
                changed,
            )
            else -> app.components.PaymentFooter(
                firstArg as PaymentSummary,
                thirdArg as Function1<*, *>,
                secondArg as () -> Unit,
                composer,
                changed,
            )
        }
    }
}
