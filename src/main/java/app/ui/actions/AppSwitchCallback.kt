/*
 * Records an association question's typed answer into a shared mutable map each time the field's
 * value changes, keyed by the question text.
 */
package app.ui.actions

import com.galveren.app.core.network.dto.AssociationQuestionDto

/**
 * The app's case 6 of the R8-merged SwitchCallback (app/ui/actions/SwitchCallback.kt, left out for
 * its Stripe cases): an association question's onValueChange that stores the answer under the
 * question's text in the answers map [value]; [key] is the question.
 */
@Suppress("UNCHECKED_CAST")
class SwitchCallback(val switchId: Int, val value: Any?, val key: Any?) : Function1<Any?, Any?> {
    override fun invoke(event: Any?): Any? {
        val answer = event as String
        val answerMap = value as MutableMap<String, String>
        val questionId = (key as AssociationQuestionDto).question
        // put overwrites the earlier answer, so the map holds only the latest text, and two
        // questions with identical text share one entry.
        answerMap.put(questionId, answer)
        return Unit
    }
}
