/*
 * Defines the validator's vocabulary. Each IssueType carries whether it blocks, RetryMode names
 * the retry instruction to write, and AnalysisResult bundles the blocking and soft issues with the
 * floskels found, the text length, the paragraph count and an optional retry mode.
 */
package analysis

/** A quality problem AnalysisValidator finds; a blocking one makes the analysis invalid. */
enum class IssueType(val isBlocking: Boolean) {
    /**
     * Only MIN_LENGTH and SYMBOLS_MISSING are blocking; every other issue type is soft.
     */
    MIN_LENGTH(true),
    SYMBOLS_MISSING(true),
    MIN_PARAGRAPHS(false),
    FLOSKEL_DETECTED(false),
    TITLE_FORMAT(false),
    CORE_INSIGHT(false),
}

/** The kind of retry instruction AnalysisValidator.buildRetryInstruction writes. */
enum class RetryMode {
    EXPAND,
    STYLE_CORRECT,
    SYMBOLS_FORCE,
    PARAGRAPHS_FIX,
    COMBINED,
}

/** The outcome of AnalysisValidator.validate. */
data class AnalysisResult(
    val isValid: Boolean,
    val blockingIssues: List<IssueType>,
    val softIssues: List<IssueType>,
    val floskelsFound: List<String>,
    val textLength: Int,
    val paragraphCount: Int,
    val retryMode: RetryMode?,
)
