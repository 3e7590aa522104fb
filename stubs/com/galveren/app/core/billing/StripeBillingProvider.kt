// Stand-in for the missing Stripe billing provider (billing services are not rebuilt). It holds
// what DefinitionDispatcher kind 9 hands it and sells nothing: no purchase is ever made, so every
// user stays unpaid.
package com.galveren.app.core.billing

import app.billing.BillingScopeProvider
import com.google.gson.Gson
import okhttp3.OkHttpClient

class StripeBillingProvider(
    val client: OkHttpClient,
    val gson: Gson,
    val scopeProvider: BillingScopeProvider,
)
