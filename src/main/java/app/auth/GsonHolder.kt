/*
 * Holds one Gson with default settings, created once when the object is first used.
 */
package app.auth

import com.google.gson.Gson

/**
 * The Gson instance that Retrofit's converter uses for the analysis API; the DTOs name their JSON
 * fields with @SerializedName, so the defaults serve.
 */
object GsonHolder {
    val gson: Gson = Gson()
}
