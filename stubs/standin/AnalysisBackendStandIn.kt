// Stand-in for the analysis backend behind GalverenApiService (the real AI service can't be had
// here). Each route answers in its DTO's shape, built from the request: words, moods, colours and
// symbols are read from the dream text, and images are small plain PNGs coloured from the request.
// A bearer token that is an expired JWT is refused with 401, as the real service refuses it.
// Images are counted per user (posted user id, else bearer token): beyond IMAGE_QUOTA images the
// image routes answer 429 {"error":"QUOTA_EXHAUSTED"}, as GenerateVisionImage reads a quota answer.
package standin

import com.galveren.app.core.data.model.AnalysisType
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import java.io.ByteArrayOutputStream
import java.security.MessageDigest
import java.util.Base64
import java.util.zip.CRC32
import java.util.zip.DeflaterOutputStream

class AnalysisBackendStandIn : StandInServer() {
    private val gson = Gson()

    companion object {
        /** Images one user may have made (the first vision test makes one). */
        const val IMAGE_QUOTA = 3
    }

    override fun handle(exchange: HttpExchange) {
        val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.trim()
        if (token != null && StandInJwt.isExpired(token)) {
            return respond(exchange, 401, """{"error":"token expired"}""")
        }
        val path = exchange.requestURI.path
        val request = if (exchange.requestMethod == "POST") JsonParser.parseString(body(exchange)).asJsonObject else JsonObject()
        rememberForCommunity(path, request)
        val user = quotaUser(token, request)
        if (path.startsWith("/generate-dream-image") && !takeImages(user, path)) {
            return respond(exchange, 429, gson.toJson(mapOf("error" to "QUOTA_EXHAUSTED",
                "message" to "image quota of $IMAGE_QUOTA used up", "quota_remaining" to 0)))
        }
        val answer: Any = when {
            path == "/health" -> mapOf("status" to "ok", "ai_mode" to "standin", "ai_provider" to "local",
                "supabase_mode" to "standin", "image_generation" to true, "ai_service_available" to true)
            path == "/analysis-types" -> AnalysisType.entries.map {
                mapOf("type" to it.name.lowercase(), "name" to it.name.lowercase().replaceFirstChar(Char::uppercase),
                    "symbol" to it.name.take(1), "color" to colorOf(it.name), "description" to "${it.name} analysis",
                    "focus" to if (it.isFree) "free" else "premium")
            }.let { mapOf("types" to it, "count" to it.size) }
            path == "/governance/manifest" -> AnalysisType.entries.associate { it.name.lowercase() to it.isFree }.let {
                mapOf("prompt" to mapOf("version" to "standin-1"), "taxonomy" to it, "taxonomy_hash" to hex(gson.toJson(it)))
            }
            path == "/analyze-preflight" -> preflight(text(request), lang(request))
            path == "/analyze-dream-specific" -> analysis(text(request), request.str("analysis_type") ?: "general")
            path == "/analyze-dream" -> analysis(text(request), request.str("analysis_type") ?: "general")
            path == "/pro-analyze-v2" -> analysis(request.getAsJsonObject("dreamData")?.let(::text) ?: "", request.str("analysisType") ?: "general")
            path == "/enrich-dream" -> mapOf("success" to true, "enrichment" to enrichment(text(request)))
            path.startsWith("/generate-dream-image") -> vision(path, request, user)
            path == "/community-trends" -> communityRows()
            path in BetaFeedbackRoutes.paths -> BetaFeedbackRoutes.receive(path, request)
            else -> return respond(exchange, 404, """{"error":"no route $path"}""")
        }
        respond(exchange, 200, gson.toJson(answer))
    }

    private fun JsonObject.str(key: String): String? = get(key)?.takeIf { it.isJsonPrimitive }?.asString

    private fun text(request: JsonObject): String =
        request.str("dream_text") ?: request.str("dreamText") ?: request.str("content") ?: request.str("text") ?: ""

    private fun lang(request: JsonObject) = request.str("lang") ?: "de"

    private fun words(text: String) = Regex("[\\p{L}]{3,}").findAll(text).map { it.value }.toList()

    /** Nouns are taken to be the capitalised words, as in German; otherwise the longest words. */
    private fun symbols(text: String): List<String> {
        val all = words(text)
        val nouns = all.filter { it[0].isUpperCase() }.drop(1).distinct()
        return (nouns.ifEmpty { all.sortedByDescending { it.length } }).distinct().take(3)
    }

    private val moodWords = mapOf(
        "angst" to "ANXIOUS", "fear" to "ANXIOUS", "furcht" to "ANXIOUS", "freude" to "HAPPY", "glück" to "HAPPY",
        "happy" to "HAPPY", "joy" to "HAPPY", "traurig" to "SAD", "sad" to "SAD", "wut" to "ANGRY", "angry" to "ANGRY",
        "ruhe" to "PEACEFUL", "calm" to "PEACEFUL", "verwirrt" to "CONFUSED", "confused" to "CONFUSED")

    private fun moods(text: String) = words(text).mapNotNull { moodWords[it.lowercase()] }.distinct()

    private val colorWords = setOf("rot", "red", "blau", "blue", "grün", "green", "gelb", "yellow", "schwarz", "black",
        "weiß", "white", "gold", "silber", "silver", "violett", "purple")

    private fun analysis(text: String, type: String): Map<String, Any?> {
        val symbols = symbols(text)
        val mood = moods(text).firstOrNull() ?: "NEUTRAL"
        return mapOf(
            "success" to true, "analysis_type" to type,
            "title" to words(text).take(4).joinToString(" ").ifEmpty { "Traum" },
            "mood" to mood,
            "analysis" to "$type: ${words(text).size} words, ${symbols.joinToString(", ").ifEmpty { "no symbols" }}, mood $mood.",
            "symbols" to symbols.map { mapOf("name" to it, "meaning" to "$it as seen in a $type reading") },
            "core_insight" to symbols.firstOrNull()?.let { "$it stands at the centre of the dream." },
            "core_emotions" to moods(text), "aether_tags" to symbols.map { it.lowercase() },
        )
    }

    private fun preflight(text: String, lang: String): Map<String, Any?> {
        val firstPerson = words(text).count { it.lowercase() in setOf("ich", "mich", "mir", "mein", "meine", "i", "me", "my") }
        val question = if (lang == "de") "Was verbindest du mit %s?" else "What do you connect with %s?"
        return mapOf(
            "success" to true,
            "linguistic_markers" to listOf(mapOf("marker" to "first_person", "text_anchor" to null,
                "observation" to "$firstPerson first-person words")),
            "null_hypotheses" to listOf(mapOf("hypothesis" to "day residue", "assessment" to "open", "note" to "${words(text).size} words to check")),
            "ptsd_flag" to false,
            "association_questions" to symbols(text).map { mapOf("symbol" to it, "question" to question.format(it)) },
        )
    }

    private fun enrichment(text: String): Map<String, Any?> {
        val lower = text.lowercase()
        val lucid = listOf("luzid", "lucid", "wusste, dass ich träume", "knew i was dreaming").any { it in lower }
        return mapOf(
            "emotions" to moods(text).map { mapOf("category" to it, "intensity" to 3) },
            "symbols" to symbols(text).map { mapOf("name" to it, "archetype" to null, "confidence" to 0.5f) },
            "dominant_colors" to words(text).mapNotNull { w -> colorWords.firstOrNull { w.lowercase().startsWith(it) } }.distinct(),
            "lucidity_level" to if (lucid) "high" else "none",
            "lucidity_confidence" to if (lucid) 0.8f else 0f,
        )
    }

    private fun vision(path: String, request: JsonObject, user: String): Map<String, Any?> {
        val text = text(request)
        val image = png(colorOf(text + path))
        val prompt = "Dream image: ${words(text).take(12).joinToString(" ")}"
        val imageType = request.str("imageType") ?: request.str("image_type") ?: request.str("variant") ?: "scene"
        return when {
            path.endsWith("-v5") -> mapOf("status" to "ok", "perspectives" to listOf("past", "present", "future").map {
                mapOf("perspective" to it, "image_base64" to png(colorOf(text + it)), "prompt" to "$prompt ($it)")
            })
            path.endsWith("-v6") -> mapOf("status" to "ok", "perspectives" to listOf("left", "center", "right").map {
                mapOf("position" to it, "perspective_type" to it, "image_base64" to png(colorOf(text + it)), "prompt" to "$prompt ($it)",
                    "visual_dna" to mapOf(
                        "colorClimate" to mapOf("primary" to colorOf(text), "secondary" to colorOf(it), "saturation" to "medium", "warmth" to "neutral", "context" to prompt),
                        "lightSignature" to mapOf("direction" to it, "quality" to "soft", "intensity" to "medium", "dreamQuality" to "hazy"),
                        "materialLanguage" to mapOf("primary" to "stone", "texture" to "smooth", "interaction" to "still"),
                        "atmosphericSignature" to mapOf("density" to "light", "particulation" to "none", "temporalQuality" to "timeless")),
                    "fidelity_scale" to mapOf("level" to "symbolic", "elements" to symbols(text)))
            })
            path.endsWith("-batch") -> mapOf("status" to "ok", "quota_remaining" to IMAGE_QUOTA - (imagesMade[user] ?: 0), "images" to listOf("scene", "symbol", "emotion").associateWith {
                mapOf("image_base64" to png(colorOf(text + it)), "prompt" to "$prompt ($it)")
            })
            path.endsWith("-v7") -> mapOf("status" to "ok", "image_base64" to image, "prompt" to prompt,
                "matrix" to mapOf("setting" to (symbols(text).firstOrNull() ?: ""), "mood" to (moods(text).firstOrNull() ?: ""), "style" to imageType))
            else -> mapOf("image_base64" to image, "prompt" to prompt, "imageType" to imageType, "status" to "ok")
        }
    }

    // ─── Image quota ─────────────────────────────────────────────────────────────────────────────

    private val imagesMade = java.util.concurrent.ConcurrentHashMap<String, Int>()

    private fun quotaUser(token: String?, request: JsonObject) =
        request.str("user_id") ?: request.str("userId") ?: token ?: "anonymous"

    /** The routes that make three images (perspectives, batch) count three; the others one. */
    private fun imagesOf(path: String) = if (path.endsWith("-v5") || path.endsWith("-v6") || path.endsWith("-batch")) 3 else 1

    /** Counts the route's images against the user's quota; false (nothing counted) when they don't fit. */
    private fun takeImages(user: String, path: String): Boolean {
        var fits = false
        imagesMade.compute(user) { _, made ->
            val after = (made ?: 0) + imagesOf(path)
            fits = after <= IMAGE_QUOTA
            if (fits) after else made
        }
        return fits
    }

    private fun hex(text: String) = MessageDigest.getInstance("SHA-256").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    private fun colorOf(seed: String) = "#" + hex(seed).take(6)

    /** A 16×16 PNG in one solid colour, written by hand (RGB, no filter). */
    private fun png(color: String): String {
        val rgb = color.removePrefix("#").chunked(2).map { it.toInt(16).toByte() }
        val raw = ByteArrayOutputStream()
        repeat(16) { raw.write(0); repeat(16) { rgb.forEach { b -> raw.write(b.toInt()) } } }
        val out = ByteArrayOutputStream().apply { write(byteArrayOf(-119, 80, 78, 71, 13, 10, 26, 10)) }
        fun chunk(type: String, data: ByteArray) {
            val crc = CRC32().apply { update(type.toByteArray()); update(data) }.value
            out.write(java.nio.ByteBuffer.allocate(4).putInt(data.size).array())
            out.write(type.toByteArray()); out.write(data)
            out.write(java.nio.ByteBuffer.allocate(4).putInt(crc.toInt()).array())
        }
        chunk("IHDR", java.nio.ByteBuffer.allocate(13).putInt(16).putInt(16).put(8).put(2).put(0).put(0).put(0).array())
        chunk("IDAT", ByteArrayOutputStream().also { DeflaterOutputStream(it).use { d -> d.write(raw.toByteArray()) } }.toByteArray())
        chunk("IEND", ByteArray(0))
        return Base64.getEncoder().encodeToString(out.toByteArray())
    }

    // ─── Community trends (the Aether screen's /community-trends) ───────────────────────────────
    // Every analysed dream that was posted becomes one community row: its dreamer (a hash of the
    // posted user id), the tags that its analyses answered, and how many analyses it had.

    private class CommunityDream(val dreamer: String, val tags: MutableSet<String> = linkedSetOf(), var analyses: Int = 0)

    private val communityDreams = java.util.concurrent.ConcurrentHashMap<String, CommunityDream>()

    private fun rememberForCommunity(path: String, request: JsonObject) {
        if (path != "/analyze-dream-specific" && path != "/analyze-dream") return
        val dreamId = request.str("dream_id") ?: request.str("dreamId") ?: return
        val dream = communityDreams.computeIfAbsent(dreamId) {
            CommunityDream(hex(request.str("user_id") ?: request.str("userId") ?: "anonymous").take(12))
        }
        synchronized(dream) {
            dream.tags.addAll(symbols(text(request)).map { it.lowercase() })
            dream.analyses++
        }
    }

    private fun communityRows() = communityDreams.values.map {
        synchronized(it) { mapOf("dreamer" to it.dreamer, "tags" to it.tags.toList(), "analyses" to it.analyses) }
    }
}

/**
 * The beta feedback routes (RatingClient, SurveyApiClient): each posted rating or survey is kept in
 * memory as it came, and the answer acknowledges it with its number and the request's own fields.
 */
object BetaFeedbackRoutes {
    val paths = setOf("/beta-rating", "/beta-survey")
    val received = java.util.concurrent.CopyOnWriteArrayList<Pair<String, JsonObject>>()

    fun receive(path: String, request: JsonObject): Map<String, Any?> {
        received += path to request
        return mapOf("success" to true, "id" to received.size, "submitted_at" to request.get("submitted_at")?.asString,
            "kind" to path.removePrefix("/beta-"))
    }
}
