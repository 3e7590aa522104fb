/*
 * Estimates how lucid a written dream report is by testing it against a fixed list of weighted,
 * case-insensitive regular expressions in German, English, French, Spanish, Russian and Czech.
 * scoreLucidity walks lucidPatterns, adds the weight of each pattern that matches somewhere in the
 * text, and caps the total at 1.0. recurrencePatterns is a separate list of plain regexes for
 * statements that a dream repeats, and scoreLucidity does not read it. Both lists are built once,
 * when the object is first used, and hold no other state, so calls can come in any order.
 */
package com.galveren.app.core.util

object DreamLucidityScorer {

    /**
     * Each VibrationSignal pairs a regex with a weight and a category label, and scoreLucidity
     * reads only the pattern and the weight. Weights run from 0.95 for explicit words such as
     * 'Klartraum' or 'lucid dream' down to 0.35 for vividness phrases. No single entry reaches
     * 1.0, so the cap needs at least two matching entries. List order does not change the final
     * score, only how early the loop can stop.
     */
    val lucidPatterns: List<VibrationSignal> = listOf(
        // De
        VibrationSignal(
            Regex("(?i)\\bklartraum\\b"),
            weight = 0.95f, category = "keyword_klartraum"
        ),
        VibrationSignal(
            Regex("(?i)\\bluzide[nr]?\\s*(träume?|traum|dreams?)\\b"),
            weight = 0.95f, category = "keyword_luzid"
        ),
        // En
        VibrationSignal(
            Regex("(?i)\\blucid\\s*dream\\w*\\b"),
            weight = 0.95f, category = "keyword_lucid_en"
        ),
        // Direct statements (De)
        VibrationSignal(
            Regex("(?i)\\bich\\s+träume\\b(?!\\s+(von|über|dass))"),
            weight = 0.9f, category = "direct_statement_de"
        ),
        // Direct statements (En)
        VibrationSignal(
            Regex("(?i)(i\\s+am\\s+dreaming|i\\s+realize[d]?\\s+i\\s+(was|am)\\s+dreaming)\\b"),
            weight = 0.9f, category = "direct_statement_en"
        ),
        // Cognitive Awareness (De)
        VibrationSignal(
            Regex("(?i)(ich\\s+)?(wusste|merkte|erkannte|realisierte|bemerkte)\\s*([\\w,\\s]{0,20})?(dass|das)\\s+(ich\\s+)?träum"),
            weight = 0.85f, category = "cognitive_awareness_de"
        ),
        // Awareness states (De)
        VibrationSignal(
            Regex("(?i)(mir\\s+)?(wurde|war)\\s+(mir\\s+)?(bewusst|klar)[,\\s].{0,40}(träum|traum)"),
            weight = 0.85f, category = "became_aware_de"
        ),
        VibrationSignal(
            Regex("(?i)bewusst\\s+(dass|das)\\s*(es\\s+)?(ein\\s+)?traum"),
            weight = 0.85f, category = "aware_of_dream_de"
        ),
        // Cognitive Awareness (En)
        VibrationSignal(
            Regex("(?i)(knew?|realized|noticed|became\\s+aware)\\s+(that\\s+)?(i\\s+was|it\\s+was\\s+a)\\s+dream"),
            weight = 0.85f, category = "cognitive_awareness_en"
        ),
        // Reality Checks (De)
        VibrationSignal(
            Regex("(?i)(nase\\s+zu(halten|gehalten)|finger\\s+zähl|hände?\\s+(an)?schau|auf\\s+meine\\s+hände|realitäts.?check)"),
            weight = 0.8f, category = "reality_check_de"
        ),
        // Reality Checks (En)
        VibrationSignal(
            Regex("(?i)(nose\\s+pinch|count\\s+finger|reality\\s+check|look\\s+at\\s+(my\\s+)?hands)"),
            weight = 0.8f, category = "reality_check_en"
        ),
        // Reality Checks (Fr)
        VibrationSignal(
            Regex("(?i)(check\\s+(réel|lucide)|vérif\\w+\\s+que\\s+je\\s+rêvais)"),
            weight = 0.8f, category = "reality_check_fr"
        ),
        // Logic Gap Reactions (De)
        VibrationSignal(
            Regex("(?i)(physikalisch\\s+)?(un)?möglich[,.\\s!]{0,5}(denke|merke|weiß|sage\\s+mir|wurde\\s+mir)"),
            weight = 0.8f, category = "logic_gap_reaction_de"
        ),
        VibrationSignal(
            Regex("(?i)(das\\s+kann\\s+nicht\\s+sein|das\\s+ist\\s+nicht\\s+möglich)[,.\\s!]{0,20}(ich\\s+)?(träum|merke|weiß)"),
            weight = 0.8f, category = "impossibility_reaction_de"
        ),
        // Logic Gap Reactions (En)
        VibrationSignal(
            Regex("(?i)(impossible|this\\s+can.t\\s+be)[,.\\s!]{0,20}(i\\s+)?(dream|realize|know)"),
            weight = 0.8f, category = "logic_gap_reaction_en"
        ),
        // Physics Violations
        VibrationSignal(
            Regex("(?i)(fliege?|schwebe?|gehe\\s+durch|durch\\s+die\\s+wand).{0,60}(un)?möglich|unmöglich.{0,60}(fliege?|schwebe?)"),
            weight = 0.75f, category = "physics_violation_reaction"
        ),
        // Active Control (De)
        VibrationSignal(
            Regex("(?i)(steuere?|lenke?|kontrolliere?)\\s+(nun\\s+|jetzt\\s+|aktiv\\s+|bewusst\\s+)?(den\\s+)?(traum|flug|verlauf|weg)\\b"),
            weight = 0.75f, category = "active_control_de"
        ),
        // Volition (De)
        VibrationSignal(
            Regex("(?i)(beschloss?|entschied|entschloss)\\s+(zu\\s+)?(fliegen|schweben|laufen|verändern|kämpfen)"),
            weight = 0.7f, category = "volition_de"
        ),
        // Scene Manipulation (De)
        VibrationSignal(
            Regex("(?i)(veränderte|formte|erschuf|wollte\\s+und\\s+es\\s+geschah)\\s*(die\\s+)?(szene|traum|welt|umgebung)"),
            weight = 0.7f, category = "scene_manipulation_de"
        ),
        // Active Control (En)
        VibrationSignal(
            Regex("(?i)(concentrated|decided\\s+to\\s+fly|took\\s+control|changed\\s+the\\s+(scene|dream))"),
            weight = 0.7f, category = "active_control_en"
        ),
        VibrationSignal(
            Regex("(?i)(nun\\s+|jetzt\\s+)(aktiv|bewusst)\\s+(den\\s+)?(flug|traum|weg)"),
            weight = 0.7f, category = "now_actively_de"
        ),
        // Vividness peaks
        VibrationSignal(
            Regex("(?i)gestochen\\s+scharf"),
            weight = 0.4f, category = "vividness_gestochen"
        ),
        VibrationSignal(
            Regex("(?i)(hyper.?real|über.?deutlich|kristall.?klar|glasklar)\\b"),
            weight = 0.35f, category = "vividness_hyperreal"
        ),
        VibrationSignal(
            Regex("(?i)(alles\\s+)?(so|sehr|unglaublich|extrem)\\s+(klar|scharf|lebhaft|deutlich|präzise)\\s*(wurde?|war|ist)"),
            weight = 0.35f, category = "vividness_clarity"
        ),
        VibrationSignal(
            Regex("(?i)(crystal\\s+clear|hyper.?vivid|unnaturally\\s+(clear|sharp|bright))"),
            weight = 0.35f, category = "vividness_en"
        ),
        // Further languages
        VibrationSignal(Regex("(?i)\\brêve\\s+lucide\\b"), weight = 0.95f, category = "lucid_fr"),
        VibrationSignal(Regex("(?i)(j['e]\\s+)?(savais|réalisai|remarquai)\\s+que\\s+je\\s+rêvais"), weight = 0.85f, category = "aware_fr"),
        VibrationSignal(Regex("(?i)\\bsueño\\s+lúcido\\b"), weight = 0.95f, category = "lucid_es"),
        VibrationSignal(Regex("(?i)(me\\s+)?di\\s+cuenta\\s+(de\\s+que\\s+)?soñaba"), weight = 0.85f, category = "aware_es"),
        VibrationSignal(Regex("(?i)\\bосознанн\\w+\\s+сн\\w+\\b"), weight = 0.95f, category = "lucid_ru"),
        VibrationSignal(Regex("(?i)понял[,\\s].{0,20}что\\s+(это\\s+)?сон"), weight = 0.85f, category = "aware_ru"),
        VibrationSignal(Regex("(?i)\\blucidní\\s+snění?\\b"), weight = 0.95f, category = "lucid_cs"),
        VibrationSignal(Regex("(?i)(uvědomil\\w*\\s+si).{0,30}sním"), weight = 0.85f, category = "aware_cs"),
    )

    /**
     * Case-insensitive patterns for saying that a dream has come before, in German, English,
     * French, Spanish and Czech. Many groups are optional, so short phrases already match: the
     * first pattern hits a bare 'schon öfter', and the fourth hits 'kommt vor' without any mention
     * of a dream.
     */
    val recurrencePatterns: List<Regex> = listOf(
        Regex("(?i)(diesen?\\s+traum\\s+)?(habe\\s+ich\\s+)?(schon|bereits)\\s+(öfter|mehrmals|mehrfach|wiederholt)\\s*(gehabt|geträumt|erlebt)?"),
        Regex("(?i)(kenne|kenn)\\s+(diesen|den|diesen\\s+gleichen)\\s+traum\\b"),
        Regex("(?i)(immer\\s+)?wieder\\s+(derselbe|der\\s+gleiche|dieselbe|das\\s+gleiche)\\s+(traum|träum)"),
        Regex("(?i)(dieser\\s+traum\\s+)?(kehrt|kommt)\\s+(immer\\s+)?(wieder\\s+)?(zurück|vor)\\b"),
        Regex("(?i)zum\\s+(zweiten|dritten|vierten|wiederholten)\\s+mal\\s+(diesen|den|geträumt)"),
        Regex("(?i)(hatte|hatte\\s+ich)\\s+(diesen|den\\s+gleichen)\\s+traum\\s+(wieder|schon\\s+einmal)"),
        Regex("(?i)wiederkehrender?\\s+traum"),
        Regex("(?i)\\brecurring\\s+dream\\b"),
        Regex("(?i)(had\\s+)?(this|the\\s+same)\\s+dream\\s+(again|before|multiple\\s+times)"),
        Regex("(?i)(keep\\s+having|keep\\s+dreaming\\s+about)"),
        Regex("(?i)(same|identical)\\s+dream\\s+as\\s+(before|last\\s+time)"),
        Regex("(?i)dreamed?\\s+(this|it)\\s+again\\b"),
        Regex("(?i)\\brêve\\s+récurrent\\b"),
        Regex("(?i)\\bsueño\\s+recurrente\\b"),
        Regex("(?i)\\bopakující\\w*\\s+sen\\b"),
    )

    /**
     * A pattern adds its weight once, however often it occurs, while a different pattern matching
     * the same words adds again. For example, 'Alles war gestochen scharf und glasklar' matches
     * vividness_gestochen (0.4) and vividness_hyperreal (0.35), giving 0.75. Adding 'reality
     * check' (0.8) pushes the sum past 1.0, so the method returns 1.0. Empty text matches nothing
     * and gives 0.
     */
    fun scoreLucidity(text: String): Float {
        var score = 0f
        for (signal in lucidPatterns) {
            if (signal.pattern.containsMatchIn(text)) {
                score += signal.weight
                // Stops as soon as the cap is reached, because later matches could not raise the
                // result, and the remaining patterns are never run.
                if (score >= 1.0f) return 1.0f
            }
        }
        // Because of the early return, the sum here is below 1.0, and all listed weights are
        // positive, so the clamp only keeps the result within 0.0 to 1.0.
        return score.coerceIn(0.0f, 1.0f)
    }
}
