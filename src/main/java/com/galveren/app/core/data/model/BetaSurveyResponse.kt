/*
 * Holds one beta survey submission as a flat record: submission and device context, usage totals,
 * and seventeen numbered answers. Each field's annotation ties it to a snake_case key such as
 * "q13_nps_score". Rated answers are Int, text and choice answers are String, and only q9 holds
 * several values, as a List<String>.
 */
package com.galveren.app.core.data.model

import json.SerializedName

/**
 * Only surveyVersion has a default (1), so Kotlin callers must supply every other field. Only q16
 * and q17 are nullable, so those two answers may be absent. submittedAt is a plain String, and
 * this class enforces no format on it.
 */
data class BetaSurveyResponse(
    @SerializedName("survey_version") val surveyVersion: Int = 1,
    @SerializedName("submitted_at") val submittedAt: String,
    @SerializedName("app_version") val appVersion: String,
    @SerializedName("device_model") val deviceModel: String,
    @SerializedName("android_version") val androidVersion: Int,
    @SerializedName("locale") val locale: String,
    @SerializedName("total_dreams_recorded") val totalDreamsRecorded: Int,
    @SerializedName("total_analyses_performed") val totalAnalysesPerformed: Int,
    @SerializedName("trial_days_used") val trialDaysUsed: Int,

    @SerializedName("q1_first_impression") val q1FirstImpression: Int,
    @SerializedName("q2_design_appeal") val q2DesignAppeal: Int,
    @SerializedName("q3_navigation") val q3Navigation: Int,
    @SerializedName("q4_first_dream_ease") val q4FirstDreamEase: Int,
    @SerializedName("q5_confusion_moments") val q5ConfusionMoments: String,
    @SerializedName("q6_analysis_accuracy") val q6AnalysisAccuracy: Int,
    @SerializedName("q7_favorite_analysis_type") val q7FavoriteAnalysisType: String,
    @SerializedName("q8_new_insights") val q8NewInsights: String,
    @SerializedName("q9_post_use_feelings") val q9PostUseFeelings: List<String>,
    @SerializedName("q10_data_trust") val q10DataTrust: Int,
    @SerializedName("q11_regular_analysis_value") val q11RegularAnalysisValue: Int,
    @SerializedName("q12_most_valuable_feature") val q12MostValuableFeature: String,
    @SerializedName("q13_nps_score") val q13NpsScore: Int,
    @SerializedName("q14_willingness_to_pay") val q14WillingnessToPay: String,
    @SerializedName("q15_fair_price") val q15FairPrice: String,
    @SerializedName("q16_best_part") val q16BestPart: String?,
    @SerializedName("q17_improvements") val q17Improvements: String?,
)
