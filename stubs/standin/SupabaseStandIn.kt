// Stand-in for the Supabase project (can't be had here): the GoTrue auth routes that supabase-kt
// calls (sign-up, password and refresh-token grants, user, logout) and PostgREST table routes
// (insert/upsert, filtered select, update and delete), kept in memory. Users sign up without e-mail
// confirmation.
package standin

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import java.net.URLDecoder
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/** Access tokens are JWT-shaped (unsigned) so that the app can read their "sub" and "exp". */
object StandInJwt {
    private val encoder = Base64.getUrlEncoder().withoutPadding()

    /**
     * The token carries alg none and a fixed third part instead of a signature, where GoTrue signs
     * its access tokens.
     */
    fun make(claims: JsonObject): String =
        listOf("""{"alg":"none","typ":"JWT"}""", claims.toString(), "standin")
            .joinToString(".") { encoder.encodeToString(it.toByteArray()) }

    fun claims(token: String): JsonObject? = runCatching {
        JsonParser.parseString(String(Base64.getUrlDecoder().decode(token.split('.')[1]))).asJsonObject
    }.getOrNull()

    fun isExpired(token: String): Boolean =
        claims(token)?.get("exp")?.asLong?.let { it < System.currentTimeMillis() / 1000 } ?: false
}

class SupabaseStandIn : StandInServer() {
    val anonKey: String = StandInJwt.make(JsonObject().apply { addProperty("role", "anon") })

    private class Account(val user: JsonObject, val password: String)

    private val accounts = ConcurrentHashMap<String, Account>()
    private val refreshTokens = ConcurrentHashMap<String, String>()
    private val tables = ConcurrentHashMap<String, MutableList<JsonObject>>()

    /** Columns that the project's schema declares unique, per table (the recovery code of a profile). */
    private val uniqueColumns = mapOf("profiles" to listOf("unique_string"))

    /** How many sessions were renewed through the refresh-token grant. */
    val refreshCount = AtomicInteger()

    /** Rows kept for a table, oldest first. */
    fun rows(table: String): List<JsonObject> = tables[table]?.let { synchronized(it) { it.toList() } } ?: emptyList()

    override fun handle(exchange: HttpExchange) {
        if (exchange.requestHeaders.getFirst("apikey") != anonKey) {
            return respond(exchange, 401, """{"message":"Invalid API key"}""")
        }
        val path = exchange.requestURI.path
        val query = query(exchange)
        when {
            path == "/auth/v1/signup" -> signUp(exchange)
            path == "/auth/v1/token" && query["grant_type"] == "password" -> passwordGrant(exchange)
            path == "/auth/v1/token" && query["grant_type"] == "refresh_token" -> refreshGrant(exchange)
            path == "/auth/v1/user" -> currentUser(exchange)
            // Logout answers 204 but leaves the user's refresh tokens usable, where GoTrue revokes
            // them.
            path == "/auth/v1/logout" -> respond(exchange, 204, null)
            path.startsWith("/rest/v1/") -> table(exchange, path.removePrefix("/rest/v1/"), query)
            else -> respond(exchange, 404, """{"message":"no route $path"}""")
        }
    }

    private fun signUp(exchange: HttpExchange) {
        val request = JsonParser.parseString(body(exchange)).asJsonObject
        val email = request.get("email").asString
        if (accounts.containsKey(email)) return authError(exchange, 422, "user_already_exists")
        val user = JsonObject().apply {
            addProperty("id", UUID.randomUUID().toString())
            addProperty("aud", "authenticated")
            addProperty("role", "authenticated")
            addProperty("email", email)
            add("user_metadata", request.getAsJsonObject("data") ?: JsonObject())
            add("app_metadata", JsonObject().apply { addProperty("provider", "email") })
        }
        accounts[email] = Account(user, request.get("password").asString)
        respond(exchange, 200, session(user).toString())
    }

    private fun passwordGrant(exchange: HttpExchange) {
        val request = JsonParser.parseString(body(exchange)).asJsonObject
        val account = accounts[request.get("email")?.asString]
        if (account == null || account.password != request.get("password")?.asString) {
            return authError(exchange, 400, "invalid_credentials")
        }
        respond(exchange, 200, session(account.user).toString())
    }

    private fun refreshGrant(exchange: HttpExchange) {
        val token = JsonParser.parseString(body(exchange)).asJsonObject.get("refresh_token")?.asString
        // A refresh token is removed at its first use, so a second use fails at once; GoTrue by
        // default accepts a used one again within a short reuse interval.
        val email = token?.let { refreshTokens.remove(it) } ?: return authError(exchange, 400, "refresh_token_not_found")
        refreshCount.incrementAndGet()
        respond(exchange, 200, session(accounts.getValue(email).user).toString())
    }

    private fun currentUser(exchange: HttpExchange) {
        val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
        val email = token?.takeUnless { StandInJwt.isExpired(it) }?.let { StandInJwt.claims(it)?.get("email")?.asString }
        val account = email?.let { accounts[it] } ?: return authError(exchange, 401, "bad_jwt")
        respond(exchange, 200, account.user.toString())
    }

    private fun session(user: JsonObject): JsonObject {
        val now = System.currentTimeMillis() / 1000
        val refresh = UUID.randomUUID().toString()
        refreshTokens[refresh] = user.get("email").asString
        val claims = JsonObject().apply {
            addProperty("sub", user.get("id").asString)
            addProperty("email", user.get("email").asString)
            addProperty("role", "authenticated")
            addProperty("iat", now)
            addProperty("exp", now + 3600)
            addProperty("jti", UUID.randomUUID().toString())
        }
        return JsonObject().apply {
            addProperty("access_token", StandInJwt.make(claims))
            addProperty("token_type", "bearer")
            addProperty("expires_in", 3600)
            addProperty("expires_at", now + 3600)
            addProperty("refresh_token", refresh)
            add("user", user)
        }
    }

    private fun authError(exchange: HttpExchange, code: Int, error: String) =
        respond(exchange, code, """{"code":$code,"error_code":"$error","msg":"$error"}""")

    /**
     * PostgREST: POST inserts (upserts by "id" with Prefer resolution=merge-duplicates; a taken unique
     * value is refused with 409), GET selects, PATCH updates and DELETE removes the rows of the eq
     * filters; PATCH and DELETE answer with the rows they touched.
     */
    private fun table(exchange: HttpExchange, name: String, query: Map<String, String>) {
        // An unknown table is created on first use, where PostgREST answers an error for a
        // relation it doesn't know.
        val rows = tables.getOrPut(name) { mutableListOf() }
        // Only eq filters take effect: another operator's value is compared as literal text,
        // select never narrows the columns, and order and limit are dropped, so rows come
        // unlimited in insertion order, unlike PostgREST.
        val filters = query.filterKeys { it != "select" && it != "order" && it != "limit" }
            .mapValues { (_, v) -> v.removePrefix("eq.") }
        when (exchange.requestMethod) {
            "POST" -> {
                val posted = JsonParser.parseString(body(exchange))
                val list = if (posted.isJsonArray) posted.asJsonArray.map { it.asJsonObject } else listOf(posted.asJsonObject)
                val upsert = exchange.requestHeaders.getFirst("Prefer")?.contains("merge-duplicates") == true
                synchronized(rows) {
                    val taken = uniqueColumns[name].orEmpty().firstOrNull { column ->
                        list.any { row -> row.get(column) != null && rows.any { !(upsert && it.get("id") == row.get("id")) && it.get(column) == row.get(column) } }
                    }
                    if (taken != null) return duplicate(exchange, name, taken)
                    for (row in list) {
                        val existing = rows.indexOfFirst { upsert && it.get("id") != null && it.get("id") == row.get("id") }
                        if (existing >= 0) rows[existing] = row else rows.add(row)
                    }
                }
                // Inserted rows are always sent back, as PostgREST does only with Prefer
                // return=representation; without it PostgREST answers 201 with no body.
                respond(exchange, 201, JsonArray().apply { list.forEach { add(it) } }.toString())
            }
            "GET" -> {
                val found = synchronized(rows) { rows.filter { matches(it, filters) } }
                respond(exchange, 200, Gson().toJson(found))
            }
            "PATCH" -> {
                val changes = JsonParser.parseString(body(exchange)).asJsonObject
                val updated = synchronized(rows) {
                    rows.filter { matches(it, filters) }.onEach { row -> changes.entrySet().forEach { (k, v) -> row.add(k, v) } }
                }
                respond(exchange, 200, Gson().toJson(updated))
            }
            "DELETE" -> {
                val deleted = synchronized(rows) { rows.filter { matches(it, filters) }.also { rows.removeAll(it) } }
                respond(exchange, 200, Gson().toJson(deleted))
            }
            else -> respond(exchange, 405, """{"message":"method not allowed"}""")
        }
    }

    private fun matches(row: JsonObject, filters: Map<String, String>) =
        filters.all { (k, v) -> row.get(k)?.let { if (it.isJsonPrimitive) it.asString else it.toString() } == v }

    /** PostgREST's answer to a unique violation (Postgres 23505), naming the constraint as Postgres does. */
    private fun duplicate(exchange: HttpExchange, table: String, column: String) = respond(exchange, 409, JsonObject().apply {
        addProperty("code", "23505")
        addProperty("details", "Key ($column) already exists.")
        add("hint", null)
        addProperty("message", "duplicate key value violates unique constraint \"${table}_${column}_key\"")
    }.toString())

    private fun query(exchange: HttpExchange): Map<String, String> =
        exchange.requestURI.rawQuery?.split("&")?.filter { it.contains("=") }?.associate {
            val (k, v) = it.split("=", limit = 2)
            URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
        } ?: emptyMap()
}
