// Bridge: minified kotlin.Pair as IAnalysisRepository names it (a question and its answer).
package na

typealias l_2 = Pair<String, String>
