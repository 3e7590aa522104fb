/*
 * Scores an AI dream analysis with plain string checks and turns the outcome into a retry prompt.
 * validate checks length, paragraph split, hedging phrases from floskels, title shape,
 * core-insight length and whether symbols exist. It sorts each failure into a blocking or a soft
 * list and picks at most one RetryMode from them. buildRetryInstruction then reads that
 * AnalysisResult and returns matching German instruction text, or an empty string when no mode was
 * picked.
 */
package analysis

/**
 * AnalysisValidator — prüft Qualität und Format einer AI-Traumanalyse
 *
 * Alle Prüfungen laufen ohne externen API-Call — direktes String-Matching.
 * Validiert: Länge, Floskeln, Titelformat, Symbole, Absatzstruktur, CoreInsight.
 */
object AnalysisValidator {
    fun validate(
        analysis: String,
        title: String,
        coreInsight: String,
        symbols: ArrayList<String>,
        analysisType: String,
    ): AnalysisResult {
        // Blocking issues decide isValid, while soft issues only steer retryMode and the extra
        // lines of the COMBINED prompt.
        val blockingIssues = mutableListOf<IssueType>()
        val softIssues = mutableListOf<IssueType>()
        val floskelsFound = mutableListOf<String>()

        val textLength = analysis.length
        // Length counts UTF-16 chars of the raw text, whitespace included, so 799 chars blocks and
        // 800 passes.
        if (textLength < 800) {
            blockingIssues.add(IssueType.MIN_LENGTH)
        }

        // Splits on exactly two newlines, and the filter drops the whitespace-only pieces left by
        // runs of blank lines; text with only single newlines or CRLF line ends counts as one
        // paragraph.
        val paragraphs = analysis.split("\n\n").filter { it.trim().isNotBlank() }
        val paragraphCount = paragraphs.size
        if (paragraphCount < 3) {
            softIssues.add(IssueType.MIN_PARAGRAPHS)
        }

        // Matching is by lowercase substring, so each floskel is recorded once however often it
        // appears, and it also matches inside longer words, e.g. "abschließend" inside
        // "abschließende".
        val analysisLower = analysis.lowercase()
        for (floskel in floskels) {
            if (analysisLower.contains(floskel)) {
                floskelsFound.add(floskel)
            }
        }
        if (floskelsFound.isNotEmpty()) {
            softIssues.add(IssueType.FLOSKEL_DETECTED)
        }

        // Trimming first keeps surrounding spaces from adding empty words: "Die dunkle Treppe"
        // gives 3 words, while an empty title still splits into one empty word and fails the 2..7
        // range.
        val titleWordCount = title.trim().split(Regex("\\s+")).size
        val titleInRange = titleWordCount in 2..7
        // The article check runs on the untrimmed title and is case-sensitive, so " Die Treppe" or
        // "die Treppe" gets TITLE_FORMAT.
        val titleHasArticle =
            title.startsWith("Der ") || title.startsWith("Die ") || title.startsWith("Das ")
        if (!titleInRange || !titleHasArticle) {
            softIssues.add(IssueType.TITLE_FORMAT)
        }

        val insightLength = coreInsight.length
        // Both bounds are inclusive: 20 and 250 chars pass, and an empty insight fails.
        if (insightLength !in 20..250) {
            softIssues.add(IssueType.CORE_INSIGHT)
        }

        if (symbols.isEmpty()) {
            blockingIssues.add(IssueType.SYMBOLS_MISSING)
        }

        // Soft issues never affect isValid, so a valid result can still carry STYLE_CORRECT or
        // PARAGRAPHS_FIX.
        val isValid = blockingIssues.isEmpty()

        // The first matching branch wins, and COMBINED arises only when both MIN_LENGTH and
        // SYMBOLS_MISSING are present, the only blocking kinds added here. Example: 900 chars,
        // symbols given, two floskels and two paragraphs give no blocking issues; the style branch
        // needs three distinct floskels, so PARAGRAPHS_FIX is chosen.
        val retryMode = when {
            blockingIssues.size > 1 -> RetryMode.COMBINED
            blockingIssues.contains(IssueType.MIN_LENGTH) &&
                !blockingIssues.contains(IssueType.SYMBOLS_MISSING) -> RetryMode.EXPAND
            blockingIssues.contains(IssueType.SYMBOLS_MISSING) &&
                !blockingIssues.contains(IssueType.MIN_LENGTH) -> RetryMode.SYMBOLS_FORCE
            // Style correction needs at least three distinct phrases, so with fewer the
            // FLOSKEL_DETECTED soft issue does not pick this mode.
            softIssues.contains(IssueType.FLOSKEL_DETECTED) &&
                floskelsFound.size >= 3 &&
                blockingIssues.isEmpty() -> RetryMode.STYLE_CORRECT
            softIssues.contains(IssueType.MIN_PARAGRAPHS) && blockingIssues.isEmpty() -> RetryMode.PARAGRAPHS_FIX
            blockingIssues.size == 1 && blockingIssues.contains(IssueType.MIN_LENGTH) -> RetryMode.EXPAND
            blockingIssues.size == 1 && blockingIssues.contains(IssueType.SYMBOLS_MISSING) -> RetryMode.SYMBOLS_FORCE
            else -> null
        }

        return AnalysisResult(
            isValid = isValid,
            blockingIssues = blockingIssues,
            softIssues = softIssues,
            floskelsFound = floskelsFound,
            textLength = textLength,
            paragraphCount = paragraphCount,
            retryMode = retryMode,
        )
    }

    /** — baut retry-Instruction gezielt nach dem identifizierten Hauptproblem. */
    fun buildRetryInstruction(result: AnalysisResult): String {
        // A null retryMode, as for a valid result with no paragraph issue and fewer than three
        // floskels, yields an empty string.
        val issue = result.retryMode ?: return ""

        return when (issue) {
            // trimMargin strips everything up to each leading "|", so the prompt lines carry no
            // source indentation, and the placeholder shows the measured textLength.
            RetryMode.EXPAND ->
                """
                |⚠ RETRY-INSTRUCTION — EXPAND:
                |Deine vorherige Antwort war zu kurz (${result.textLength} Zeichen, Minimum: 800).
                |Schreibe jetzt eine vollständige Analyse mit GENAU 5 Absätzen:
                |Absatz 1: Eröffnung mit dem stärksten Symbol (mind. 3 Sätze)
                |Absatz 2: Vertiefung — verwebe alle Traumelemente (mind. 4 Sätze)
                |Absatz 3: Wendung — die überraschende Deutungsebene (mind. 3 Sätze)
                |Absatz 4: Integration — persönlicher Blick nach vorn (mind. 3 Sätze)
                |Absatz 5: Coda — ein einzelner nachhallender Satz
                |Trenne Absätze mit Leerzeilen. Kein Absatz darf kürzer als 100 Zeichen sein.
            """.trimMargin()

            // Lists every found floskel, quoted and comma-separated; COMBINED names only the first
            // two.
            RetryMode.STYLE_CORRECT ->
                """
                |⚠ RETRY-INSTRUCTION — STYLE:
                |Deine Analyse enthielt verbotene Formulierungen: ${result.floskelsFound.joinToString(", ") { "\"$it\"" }}.
                |Ersetze sie durch autoritative, direkte Sprache:
                |❌ "könnte bedeuten" → ✅ "zeigt" / "offenbart" / "enthüllt"
                |❌ "vielleicht symbolisiert" → ✅ "ist" / "steht für" / "verkörpert"
                |❌ "es ist möglich dass" → ✅ direkter Aussagesatz
                |Schreibe die Analyse neu. Gleiche Tiefe, gleiche Länge — nur ohne Weichzeichner.
            """.trimMargin()

            RetryMode.SYMBOLS_FORCE ->
                """
                |⚠ RETRY-INSTRUCTION — SYMBOLS:
                |Du hast keine Symbole im symbols[]-Array zurückgegeben. Das ist ein Pflichtfeld.
                |Identifiziere JETZT mindestens 3 konkrete Symbole aus dem Traumtext:
                |• Objekte (Tasse, Haus, Wasser)
                |• Personen (gesichtslose Frau, alter Mann)
                |• Handlungen (Fallen, Fliegen, Suchen)
                |• Orte (Keller, Dach, Wald)
                |Für jedes Symbol: name (Kurzbezeichnung) + meaning (tiefgründige Bedeutung, 1–2 Sätze).
            """.trimMargin()

            // Inside this raw string the \n\n is literal backslash text in the prompt, the same
            // text the escaped \\n\\n produces in the COMBINED branch.
            RetryMode.PARAGRAPHS_FIX ->
                """
                |⚠ RETRY-INSTRUCTION — STRUCTURE:
                |Deine Analyse hatte nur ${result.paragraphCount} Absätze (Minimum: 4).
                |Strukturiere die Analyse in mindestens 4 klar getrennte Absätze (je \n\n getrennt).
                |Jeder Absatz hat einen eigenen thematischen Fokus — nicht alles in einem Block.
            """.trimMargin()

            // Built line by line and joined with newlines; soft items are appended too when
            // present, so one prompt covers every detected problem.
            RetryMode.COMBINED -> {
                val parts = mutableListOf("⚠ RETRY-INSTRUCTION — MEHRERE FEHLER ERKANNT:")
                if (result.blockingIssues.contains(IssueType.MIN_LENGTH)) {
                    parts.add("• LÄNGE: Schreibe mind. 5 Absätze, mind. 800 Zeichen gesamt.")
                }
                if (result.blockingIssues.contains(IssueType.SYMBOLS_MISSING)) {
                    parts.add("• SYMBOLE: Identifiziere mind. 3 Symbole im symbols[]-Array.")
                }
                if (result.softIssues.contains(IssueType.MIN_PARAGRAPHS)) {
                    parts.add("• STRUKTUR: Mindestens 4 Absätze, je mit \\n\\n getrennt.")
                }
                if (result.floskelsFound.isNotEmpty()) {
                    parts.add("• STIL: Keine Weichzeichner (${result.floskelsFound.take(2).joinToString(", ") { "\"$it\"" }}).")
                }
                parts.add("Erfülle ALLE Punkte in einem einzigen, vollständigen JSON-Response.")
                parts.joinToString("\n")
            }
        }
    }

    /** — prüft ob mindestens ein Blocking-Issue vorliegt. */
    fun hasBlockingIssue(result: AnalysisResult): Boolean = result.blockingIssues.any { it.isBlocking }

    /** Verbotene Formulierungen (Floskeln), nach denen die Analyse in Kleinschreibung durchsucht wird. */
    val floskels =
        listOf(
            "könnte bedeuten",
            "es ist möglich, dass",
            "vielleicht symbolisiert",
            "zunächst einmal",
            "zusammenfassend lässt sich sagen",
            "abschließend",
            "wie bereits erwähnt",
            "im folgenden wird",
            "in diesem zusammenhang",
            "dein traum ist sehr interessant",
            "dein traum ist faszinierend",
            "dein traum ist aufschlussreich",
            "das ist ein tiefgründiger traum",
            "das ist ein vielschichtiger traum",
        )
}
