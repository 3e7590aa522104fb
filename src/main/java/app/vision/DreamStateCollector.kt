/*
 * Turns what the dream and analyses flows emit into updates of the view model's shared state; the
 * kind given at construction picks which. A dream emission stores the dream and its enrichment and
 * ends loading. An analyses emission splits the list into text analyses, analyses that carry
 * images and the set of finished image types. It also tries to rebuild a V6 triptych response from
 * JSON metadata and from image files still on disk. Every write goes through
 * owner.mutableState.update, so each emission changes fields against the latest state rather than
 * a stale copy.
 */
package app.vision

import com.galveren.app.core.data.model.Analysis
import com.galveren.app.core.data.model.AnalysisType
import com.galveren.app.core.data.model.Dream
import com.galveren.app.core.network.dto.AtmosphericSignature
import com.galveren.app.core.network.dto.ColorClimate
import com.galveren.app.core.network.dto.FidelityScaleResult
import com.galveren.app.core.network.dto.LightSignature
import com.galveren.app.core.network.dto.MaterialLanguage
import com.galveren.app.core.network.dto.VisionImageType
import com.galveren.app.core.network.dto.VisionV6Perspective
import com.galveren.app.core.network.dto.VisionV6Response
import com.galveren.app.core.network.dto.VisualCoherenceMetadata
import com.galveren.app.core.network.dto.VisualIdentityDNA
import java.io.File
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import org.json.JSONObject

/** Collects a dream (kind 0) or the analyses of a dream (any other kind) into the view model's state. */
class DreamStateCollector(private val owner: DreamViewModel, private val kind: Int) :
    FlowCollector<Any?> {
    /**
     * The cast depends on kind: kind 0 expects a nullable Dream and any other kind a
     * List<Analysis>. A value of the wrong type throws ClassCastException out of emit, and from
     * there out of collect.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val dream = value as Dream?
                if (dream != null) {
                    owner.mutableState.update {
                        it.copy(isLoading = false, dream = dream, enrichment = dream.enrichment)
                    }
                } else {
                    // A null dream only ends loading; any dream already in state stays as it was.
                    owner.mutableState.update { it.copy(isLoading = false) }
                }
            }
            else -> {
                var listOfAnalyses = value as List<Analysis>
                // Takes the first non-vision analysis in the order the repository emits, so which
                // one counts as latest depends on that order; it is null when the list is empty or
                // every analysis is a vision one.
                val latestText =
                    listOfAnalyses.firstOrNull { analysis ->
                        analysis.type != AnalysisType.VISION
                    }
                // Any analysis that carries image data counts here, whatever its type.
                val generatedImages = listOfAnalyses.filter { analysis ->
                    analysis.visionImageBase64 != null
                }
                val textAnalyses = listOfAnalyses.filter { analysis ->
                    analysis.type != AnalysisType.VISION
                }
                // Variants are matched against enum names without regard to case, so "scene"
                // becomes SCENE; a null variant or one with no matching entry is dropped.
                // startVisionGeneration uses this set to skip image types that already have an
                // image.
                val completedTypes =
                    generatedImages
                        .mapNotNull { analysis ->
                            analysis.visionVariant
                                ?.let { variant ->
                                    val upperVariant = variant.uppercase()
                                    VisionImageType.entries.find { type ->
                                        type.name == upperVariant
                                    }
                                }
                        }
                        .toSet()
                // Rebuilds the V6 response from the image paths stored with the vision analysis.
                val restoredV6Response =
                    listOfAnalyses.find { analysis ->
                            analysis.type == AnalysisType.VISION
                        }
                        ?.let { it.visionMetadataV6 }
                        ?.let {
                            try {
                                val json = JSONObject(it)
                                // Without an imagePaths object there is nothing to restore, so the
                                // whole result is null.
                                val imagePaths = json.optJSONObject("imagePaths") ?: return@let null
                                val sidesKeys = listOf("LEFT", "CENTER", "RIGHT")
                                val restoredPerspectives =
                                    ArrayList<VisionV6Perspective>()
                                val colorDNA = json.optJSONObject("coherence")
                                // A missing coherence block or missing keys fall back to score 85
                                // and harmony STRONG; the colour, fidelity and light fields below
                                // default to empty strings or AMPLIFIED in the same way.
                                val resonance = colorDNA?.optInt("score", 85) ?: 85
                                val harmony = colorDNA?.optString("harmony", "STRONG") ?: "STRONG"
                                val colorPrimary = json.optString("colorPrimary", "")
                                val colorSecondary = json.optString("colorSecondary", "")
                                val fidelity = json.optString("fidelity", "AMPLIFIED")
                                val lightQuality = json.optString("lightQuality", "")
                                // Only sides whose stored path is non-blank and still exists on
                                // disk are restored. If the CENTER file is gone, LEFT and RIGHT
                                // give a two-perspective response. The file path itself goes into
                                // imageBase64.
                                sidesKeys.forEach { side ->
                                    val path = imagePaths.optString(side)
                                    if (
                                        path != null &&
                                            path.isNotBlank() &&
                                            File(path).exists()
                                    ) {
                                        // Fixed side-to-type mapping: LEFT is ERINNERUNG, CENTER
                                        // is EMOTION and RIGHT, the only other key, is SYMBOL.
                                        val perspectiveType =
                                            when (side) {
                                                "LEFT" -> "ERINNERUNG"
                                                "CENTER" -> "EMOTION"
                                                else -> "SYMBOL"
                                            }
                                        // Only the primary and secondary colours, the light
                                        // quality and the fidelity level are restored; the prompt
                                        // and every other DNA field are empty strings.
                                        restoredPerspectives.add(
                                            VisionV6Perspective(
                                                position = side,
                                                perspectiveType = perspectiveType,
                                                imageBase64 = path,
                                                prompt = "",
                                                visualDna =
                                                    VisualIdentityDNA(
                                                        colorClimate =
                                                            ColorClimate(
                                                                primary = colorPrimary,
                                                                secondary = colorSecondary,
                                                                context = "",
                                                                warmth = "",
                                                                saturation = "",
                                                            ),
                                                        lightSignature =
                                                            LightSignature(
                                                                direction = "",
                                                                quality = lightQuality,
                                                                intensity = "",
                                                                dreamQuality = "",
                                                            ),
                                                        materialLanguage =
                                                            MaterialLanguage(
                                                                texture = "",
                                                                interaction = "",
                                                                primary = "",
                                                            ),
                                                        atmosphericSignature =
                                                            AtmosphericSignature(
                                                                density = "",
                                                                particulation = "",
                                                                temporalQuality = "",
                                                            ),
                                                    ),
                                                fidelityScale =
                                                    FidelityScaleResult(
                                                        level = fidelity
                                                    ),
                                            )
                                        )
                                    }
                                }
                                // When no image file survives, the result is null, which keeps the
                                // previous v6Response in state.
                                if (restoredPerspectives.isNotEmpty())
                                    VisionV6Response(
                                        status = "restored",
                                        perspectives = restoredPerspectives,
                                        coherenceMetadata =
                                            VisualCoherenceMetadata(
                                                bindingVisualLawsApplied = true,
                                                triptychonCoherenceScore = resonance,
                                                unifiedColorClimate = true,
                                                estimatedVisualHarmony = harmony,
                                            ),
                                    )
                                else null
                            } catch (_: Exception) {
                                // Malformed JSON or any other exception while rebuilding is
                                // swallowed and treated as nothing to restore.
                                null
                            }
                        }
                // While a V6 generation runs, its response is never overwritten by the restored
                // one. Otherwise a restored response replaces the old one, and a null result keeps
                // it. Example: isGeneratingV6 false, restored null and previous response R give R.
                owner.mutableState.update {
                    it.copy(
                        allAnalyses = textAnalyses,
                        generatedVisions = generatedImages,
                        completedImageTypes = completedTypes,
                        latestAnalysis = latestText,
                        v6Response =
                            if (it.isGeneratingV6) it.v6Response
                            else restoredV6Response ?: it.v6Response,
                    )
                }
            }
        }
    }
}
