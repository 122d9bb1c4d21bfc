/*
 * Stand-in for the app's Supabase project (a sign-in service and licence server, which are not rebuilt here).
 * A plain local HTTP server that answers only the calls the app makes, in the shapes supabase-kt reads:
 *   POST /auth/v1/token?grant_type=password       sign in against the account list it is given
 *   POST /auth/v1/token?grant_type=refresh_token  new session for a known refresh token
 *   POST /auth/v1/logout                          drops the caller's tokens
 *   GET  /auth/v1/user                            the signed-in user
 *   POST /rest/v1/rpc/register_device             counts each account's device hashes against its limit
 *   POST /rest/v1/rpc/get_license_status          always refuses: status "none", never an entitled state
 * Accounts file: one account a line, "email password device_limit"; lines starting with # are skipped.
 * Run: main(accountsFile, port); port 0 takes a free one. The app finds it through pririlin.supabase.url.
 */
package standin.supabase

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.UUID
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

/**
 * Serves a local HTTP imitation of Supabase auth and two RPC calls: start binds a loopback server
 * whose single context passes each request to answer, which routes by path and query and writes
 * JSON through reply. Sessions map fresh access and refresh tokens to an account, and logout, user
 * and both RPCs find the caller by its Bearer access token. Accounts, tokens and device sets are
 * kept only in memory, with answer synchronized so requests run one at a time.
 */
class SupabaseStandIn(accounts: List<Account>) {

    data class Account(val email: String, val password: String, val deviceLimit: Int)

    private val accounts = accounts.associateBy { it.email.lowercase() }
    private val accessTokens = HashMap<String, Account>()
    private val refreshTokens = HashMap<String, Account>()
    private val devices = HashMap<String, LinkedHashSet<String>>()
    private var server: HttpServer? = null

    /** Starts on localhost and returns the port it listens on. */
    fun start(port: Int = 0): Int {
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        http.createContext("/") { exchange ->
            try { answer(exchange) } finally { exchange.close() }
        }
        http.start()
        server = http
        return http.address.port
    }

    fun stop() {
        server?.stop(0)
    }

    @Synchronized
    private fun answer(exchange: HttpExchange) {
        val body = exchange.requestBody.readBytes().decodeToString()
        val json = if (body.isBlank()) JsonObject(emptyMap()) else Json.parseToJsonElement(body).jsonObject
        val bearer = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
        val query = exchange.requestURI.rawQuery.orEmpty()
        when (exchange.requestURI.path) {
            "/auth/v1/token" -> when {
                "grant_type=password" in query -> {
                    val account = accounts[json.text("email").lowercase()]
                    if (account == null || account.password != json.text("password")) {
                        reply(exchange, 400, authError("invalid_credentials", "Invalid login credentials"))
                    } else {
                        reply(exchange, 200, session(account))
                    }
                }
                "grant_type=refresh_token" in query -> {
                    val account = refreshTokens.remove(json.text("refresh_token"))
                    if (account == null) {
                        reply(exchange, 400, authError("refresh_token_not_found", "Invalid Refresh Token: Refresh Token Not Found"))
                    } else {
                        reply(exchange, 200, session(account))
                    }
                }
                else -> reply(exchange, 400, authError("validation_failed", "Unsupported grant type"))
            }
            "/auth/v1/logout" -> {
                val account = accessTokens[bearer]
                accessTokens.values.removeAll { it == account }
                refreshTokens.values.removeAll { it == account }
                reply(exchange, 204, null)
            }
            "/auth/v1/user" -> {
                val account = accessTokens[bearer]
                if (account == null) reply(exchange, 401, authError("bad_jwt", "invalid JWT"))
                else reply(exchange, 200, user(account))
            }
            "/rest/v1/rpc/register_device" -> withAccount(exchange, bearer) { account ->
                val hashes = devices.getOrPut(account.email) { LinkedHashSet() }
                val hash = json.text("p_device_hash")
                val ok = hash in hashes || hashes.size < account.deviceLimit
                if (ok) hashes += hash
                buildJsonObject {
                    put("ok", ok)
                    put("reason", if (ok) null else "device_limit_reached")
                    put("device_limit", account.deviceLimit)
                    put("registered_device_count", hashes.size)
                }
            }
            "/rest/v1/rpc/get_license_status" -> withAccount(exchange, bearer) { account ->
                buildJsonObject {
                    put("status", "none")
                    put("plan", "none")
                    put("expires_at", JsonNull)
                    put("device_limit", account.deviceLimit)
                    put("registered_device_count", devices[account.email]?.size ?: 0)
                }
            }
            else -> reply(exchange, 404, buildJsonObject { put("message", "not found") })
        }
    }

    // PostgREST answers a function call with an array of rows; the caller is named by its access token.
    private fun withAccount(exchange: HttpExchange, bearer: String?, row: (Account) -> JsonObject) {
        val account = accessTokens[bearer]
        if (account == null) {
            reply(exchange, 401, buildJsonObject { put("code", "PGRST301"); put("message", "JWT invalid") })
        } else {
            reply(exchange, 200, buildJsonArray { add(row(account)) })
        }
    }

    private fun session(account: Account): JsonObject {
        // Access tokens here are random UUIDs rather than the signed JWTs Supabase issues, and
        // none ever expires: expires_in is sent but never checked.
        val access = UUID.randomUUID().toString()
        val refresh = UUID.randomUUID().toString()
        accessTokens[access] = account
        refreshTokens[refresh] = account
        return buildJsonObject {
            put("access_token", access)
            put("token_type", "bearer")
            put("expires_in", 3600)
            put("refresh_token", refresh)
            put("user", user(account))
        }
    }

    private fun user(account: Account) = buildJsonObject {
        // The id is a name-based UUID of the lowercased email, so it stays the same across
        // restarts, unlike Supabase, which stores an id assigned at sign-up.
        put("id", UUID.nameUUIDFromBytes(account.email.lowercase().toByteArray()).toString())
        put("aud", "authenticated")
        put("role", "authenticated")
        put("email", account.email)
    }

    private fun authError(code: String, message: String) = buildJsonObject {
        put("code", 400)
        put("error_code", code)
        put("msg", message)
    }

    private fun reply(exchange: HttpExchange, status: Int, body: JsonElement?) {
        exchange.responseHeaders.add("Content-Type", "application/json")
        if (body == null) {
            exchange.sendResponseHeaders(status, -1)
        } else {
            val bytes = body.toString().toByteArray()
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.write(bytes)
        }
    }

    private fun JsonObject.text(key: String) = this[key]?.jsonPrimitive?.content.orEmpty()

    companion object {
        fun readAccounts(file: File): List<Account> = file.readLines()
            .map { it.trim() }
            .filter { it.isNotEmpty() && !it.startsWith("#") }
            .map { line -> line.split(Regex("\\s+")).let { Account(it[0], it[1], it[2].toInt()) } }

        @JvmStatic
        fun main(args: Array<String>) {
            val port = SupabaseStandIn(readAccounts(File(args[0]))).start(args.getOrNull(1)?.toInt() ?: 0)
            println("Supabase stand-in listening on http://localhost:$port")
        }
    }
}
