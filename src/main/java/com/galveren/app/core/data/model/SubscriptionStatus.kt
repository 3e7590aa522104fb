/*
 * Lists the tiers a SubscriptionInfo status can hold.
 */
package com.galveren.app.core.data.model

enum class SubscriptionStatus { FREE, PREMIUM, PRO }
