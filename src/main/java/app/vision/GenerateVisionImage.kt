/*
 * Requests a generated dream image from the API for one image type, records the result through the
 * analysis repository, then tries to keep a copy in the device gallery. Control runs request,
 * repository save, then local save, and each step's failure ends the function early. Every exit
 * writes the view model's mutable state, clearing isGenerating and, on a failed request,
 * repository error or escaped exception, setting error.
 */
package app.vision

import android.graphics.BitmapFactory
import android.util.Base64
import app.subscription.saveBitmapToGallery as saveBitmap
import com.galveren.app.R
import com.galveren.app.core.network.dto.VisionImageType
import com.galveren.app.core.network.dto.VisionV7Request
import com.galveren.app.core.repository.Result
import com.galveren.app.core.util.ErrorMessageMapper
import com.galveren.app.core.util.FormatArgsError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal suspend fun generateVisionImage(
    viewModel: DreamViewModel,
    dream: com.galveren.app.core.data.model.Dream,
    dreamId: String,
    imageType: VisionImageType
) {
    try {
        val userId = viewModel.userPreferencesManager.getUserIdentifier()
        // Limit the dream content sent with the request to 3000 characters
        val safeContent = dream.content.take(3000)

        val requestBody = VisionV7Request(
            dreamId = dreamId,
            dreamText = safeContent,
            imageType = imageType.name,
        )

        val response = viewModel.apiService.generateDreamImageV7(requestBody)

        val body = response.body()
        // Both checks must pass, so a successful status with a null body goes to the error branch
        // and is mapped by its HTTP code.
        if (response.raw().isSuccessful && body != null) {
            // Save the generated image
            val result = viewModel.analysisRepository.saveVisionResult(
                dreamId = dreamId,
                style = imageType.name.lowercase(),
                visionUrl = body.imageBase64,
                prompt = body.prompt
            )

            // Returning here skips the local copy and the final isGenerating reset, so this update
            // must clear the flag itself.
            if (result is Result.Error) {
                viewModel.mutableState.update {
                    it.copy(
                        isGenerating = false,
                        error = ErrorMessageMapper.mapToErrorResult(result.exception, null)
                    )
                }
                return
            }

            // Save a local copy of the image on the IO dispatcher
            withContext(Dispatchers.IO) {
                try {
                    // The returned string may name an existing local file or hold encoded data;
                    // any decoding exception yields a null bitmap instead of failing the save.
                    val bitmap = try {
                        val file = java.io.File(body.imageBase64)
                        if (file.exists()) {
                            BitmapFactory.decodeFile(file.absolutePath)
                        } else {
                            // Passing the whole string as the default drops any prefix up to the
                            // first comma, e.g. "data:image/png;base64,AAAA" becomes "AAAA", while
                            // text without a comma is decoded unchanged.
                            val bytes = Base64.decode(body.imageBase64.substringAfter(",", body.imageBase64), Base64.DEFAULT)
                            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                        }
                    } catch (_: Exception) { null }

                    // BitmapFactory returns null for data it cannot decode, in which case nothing
                    // is written to the gallery.
                    if (bitmap != null) {
                        // The millisecond timestamp keeps names distinct when the same dream and
                        // type are generated more than once.
                        saveBitmap(
                            viewModel.getApplication(),
                            bitmap,
                            "vision_${dreamId}_${imageType.name.lowercase()}_${System.currentTimeMillis()}"
                        )
                    }
                } catch (_: Exception) {
                    // Saving the local copy is best effort
                }
            }

            // Success clears only the generating flag; an error already held in state stays as it
            // was.
            viewModel.mutableState.update { it.copy(isGenerating = false) }

        } else {
            // Parse the error body to detect an exhausted quota
            val errorBody = response.errorBody()?.string() ?: ""
            // Only the error body text decides the quota case; every other failure is mapped from
            // the HTTP status code alone.
            val error = if (errorBody.contains("quota", ignoreCase = true) || 
                            errorBody.contains("QUOTA_EXHAUSTED")) {
                FormatArgsError(R.string.error_quota_exceeded)
            } else {
                ErrorMessageMapper.mapToErrorResult(null, response.raw().code)
            }

            viewModel.mutableState.update {
                it.copy(
                    isGenerating = false,
                    error = error
                )
            }
        }
    } catch (e: Exception) {
        // Any exception from the request, the body read or the repository call ends here with
        // generation stopped and the exception mapped to a UI error.
        viewModel.mutableState.update {
            it.copy(
                isGenerating = false,
                error = ErrorMessageMapper.mapToErrorResult(e, null)
            )
        }
    }
}
