// Stand-in for the server list API, key service and checker (DESIGN §4): a small HTTP server on
// 127.0.0.1 that answers from a data file of countries, cities and servers (stubs/servers.json).
// Point the app at it with the system property servers.base.url = baseUrl.
package com.main.vpn.stubserver

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.SecureRandom
import java.util.Base64
import java.util.concurrent.Executors
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class ReplacementServer(private val data: JsonObject, port: Int = 0) {

    private val startedAt = System.currentTimeMillis()
    private val secret = ByteArray(32).also { SecureRandom().nextBytes(it) }
    private val server: HttpServer =
        HttpServer.create(InetSocketAddress(InetAddress.getByName(HOST), port), 0)

    val port: Int get() = server.address.port
    val baseUrl: String get() = "http://$HOST:$port"

    init {
        server.executor = Executors.newCachedThreadPool { r -> Thread(r, "replacement-server").apply { isDaemon = true } }
        server.createContext("/") { exchange ->
            try {
                route(exchange)
            } catch (e: Exception) {
                send(exchange, 500, "text/plain", e.toString())
            }
        }
    }

    fun start(): ReplacementServer = apply { server.start() }

    fun stop() = server.stop(0)

    private fun route(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        val query = queryOf(exchange.requestURI.rawQuery)
        if (exchange.requestMethod != "GET") return send(exchange, 405, "text/plain", "method not allowed")
        when {
            path == "/" -> send(exchange, 200, "text/plain", "ok")
            path == "/authorize" -> send(exchange, 200, "text/plain", jwt())
            path == "/v2/api/countries" -> sendJson(exchange, countries())
            path.startsWith("/v2/api/servers/") -> {
                val cities = cityServers(path.removePrefix("/v2/api/servers/"))
                if (cities == null) send(exchange, 404, "text/plain", "no such country") else sendJson(exchange, cities)
            }
            (path == "/v2/api/server" || path == "/v2/api/server/") && query["page"] != null && query["size"] != null ->
                sendJson(exchange, serversPage(query.getValue("page").toInt(), query.getValue("size").toInt()))
            path == "/v2/api/server" || path == "/v2/api/server/" -> sendJson(exchange, allServers())
            path == "/traffic/api/servers" -> sendJson(exchange, usage())
            else -> send(exchange, 404, "text/plain", "not found")
        }
    }

    /** HS256 token signed with this run's random secret; exp is one hour after issue. */
    private fun jwt(): String {
        val now = System.currentTimeMillis() / 1000
        val encoder = Base64.getUrlEncoder().withoutPadding()
        val header = encoder.encodeToString("""{"alg":"HS256","typ":"JWT"}""".toByteArray())
        val payload = encoder.encodeToString("""{"sub":"app","iat":$now,"exp":${now + TOKEN_LIFETIME_S}}""".toByteArray())
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(secret, "HmacSHA256")) }
        val signature = encoder.encodeToString(mac.doFinal("$header.$payload".toByteArray()))
        return "$header.$payload.$signature"
    }

    private fun countryList(): List<JsonObject> = data.getAsJsonArray("countries").map { it.asJsonObject }

    private fun cityList(country: JsonObject): List<JsonObject> = country.getAsJsonArray("cities").map { it.asJsonObject }

    private fun countries(): JsonObject {
        val countries = JsonArray()
        countryList().forEach { country ->
            val cities = JsonArray()
            cityList(country).forEach { city ->
                cities.add(JsonObject().apply {
                    addProperty("city", city.get("city").asString)
                    addProperty("backup", city.get("backup").asBoolean)
                    addProperty("servers", city.getAsJsonArray("servers").size() + city.getAsJsonArray("backupServers").size())
                })
            }
            countries.add(JsonObject().apply {
                addProperty("country", country.get("country").asString)
                addProperty("countryName", country.get("countryName").asString)
                addProperty("urlFlag", country.get("urlFlag").asString)
                add("cities", cities)
                addProperty("backup", country.get("backup").asBoolean)
            })
        }
        return JsonObject().apply { add("countries", countries) }
    }

    private fun cityServers(countryCode: String): JsonObject? {
        val code = URLDecoder.decode(countryCode, "UTF-8")
        val country = countryList().firstOrNull { it.get("country").asString.equals(code, ignoreCase = true) } ?: return null
        val cities = JsonArray()
        cityList(country).forEach { city ->
            cities.add(JsonObject().apply {
                addProperty("city", city.get("city").asString)
                add("servers", toArray(serversOf(country, city, backup = false)))
                add("backupServers", toArray(serversOf(country, city, backup = true)))
            })
        }
        return JsonObject().apply { add("cities", cities) }
    }

    private fun allFree() = countryList().flatMap { c -> cityList(c).flatMap { serversOf(c, it, backup = false) } }

    private fun allBackup() = countryList().flatMap { c -> cityList(c).flatMap { serversOf(c, it, backup = true) } }

    private fun allServers(): JsonObject = serverListResponse(allFree(), allBackup(), totalPages = 1, totalElements = allFree().size)

    /** One page of every server (free, then backup) in vpnServers. */
    private fun serversPage(page: Int, size: Int): JsonObject {
        val all = allFree() + allBackup()
        val pageItems = if (size <= 0 || page < 0) emptyList() else all.drop(page * size).take(size)
        val totalPages = if (size <= 0) 0 else (all.size + size - 1) / size
        return serverListResponse(pageItems, emptyList(), totalPages, all.size)
    }

    private fun serverListResponse(servers: List<JsonObject>, backup: List<JsonObject>, totalPages: Int, totalElements: Int) =
        JsonObject().apply {
            add("vpnServers", toArray(servers))
            add("backup", toArray(backup))
            addProperty("totalPages", totalPages)
            addProperty("totalElements", totalElements)
        }

    /** Free share (percent) of each server, the freest first. */
    private fun usage(): JsonObject {
        val usage = JsonArray()
        countryList().flatMap { cityList(it) }
            .flatMap { city -> (city.getAsJsonArray("servers") + city.getAsJsonArray("backupServers")).map { it.asJsonObject } }
            .map { it.get("ip").asString to freePercent(it) }
            .sortedByDescending { it.second }
            .forEach { (ip, free) -> usage.add(JsonObject().apply { addProperty("ip", ip); addProperty("free", free) }) }
        return JsonObject().apply { add("usage", usage) }
    }

    private fun freePercent(server: JsonObject): Double {
        val max = server.get("maxSessions")?.asDouble ?: 0.0
        return if (max <= 0) 0.0 else 100.0 * (max - server.get("activeSessions").asDouble) / max
    }

    /** The city's servers with every key the app reads, filled from the country and city. */
    private fun serversOf(country: JsonObject, city: JsonObject, backup: Boolean): List<JsonObject> =
        city.getAsJsonArray(if (backup) "backupServers" else "servers").map { element ->
            val source = element.asJsonObject
            val id = source.get("id").asString
            val ip = source.get("ip").asString
            val sessions = source.get("activeSessions")?.asInt ?: 0
            JsonObject().apply {
                addProperty("id", id)
                addProperty("hostName", source.get("hostName")?.asString ?: id)
                addProperty("ip", ip)
                addProperty("score", source.get("score")?.asInt ?: freePercent(source).toInt())
                addProperty("ping", source.get("ping")?.asInt ?: 0)
                addProperty("speed", source.get("speed")?.asLong ?: 0L)
                addProperty("countryLong", country.get("countryName").asString)
                addProperty("countryShort", country.get("country").asString)
                addProperty("numVpnSessions", sessions)
                addProperty("uptime", (System.currentTimeMillis() - startedAt) / 1000)
                addProperty("totalUsers", sessions.toLong())
                addProperty("totalTraffic", source.get("totalTraffic")?.asLong ?: 0L)
                addProperty("logType", source.get("logType")?.asString ?: "")
                addProperty("operator", source.get("operator")?.asString ?: "")
                addProperty("message", source.get("message")?.asString ?: "")
                addProperty("openVPN_ConfigData_Base64", Base64.getEncoder().encodeToString(ovpn(id, ip).toByteArray()))
                addProperty("urlFlag", country.get("urlFlag").asString)
                addProperty("premium", source.get("premium")?.asBoolean ?: backup)
                addProperty("backup", backup)
                addProperty("activeSessions", sessions)
                addProperty("username", source.get("username")?.asString ?: "vpn")
                addProperty("password", source.get("password")?.asString ?: "vpn")
                addProperty("city", city.get("city").asString)
            }
        }

    /** Client config whose remote is this machine (the VPN engine is a stand-in too). */
    private fun ovpn(id: String, ip: String) = """
        # server $id ($ip)
        client
        dev tun
        proto udp
        remote $HOST $VPN_PORT
        resolv-retry infinite
        nobind
        persist-key
        persist-tun
        auth-user-pass
        verb 3
    """.trimIndent() + "\n"

    private fun toArray(items: List<JsonElement>) = JsonArray().apply { items.forEach { add(it) } }

    private fun queryOf(rawQuery: String?): Map<String, String> =
        rawQuery?.split("&")?.filter { it.isNotEmpty() }?.associate {
            val parts = it.split("=", limit = 2)
            URLDecoder.decode(parts[0], "UTF-8") to URLDecoder.decode(parts.getOrElse(1) { "" }, "UTF-8")
        } ?: emptyMap()

    private fun sendJson(exchange: HttpExchange, body: JsonObject) =
        send(exchange, 200, "application/json", Gson().toJson(body))

    private fun send(exchange: HttpExchange, code: Int, type: String, body: String) {
        val bytes = body.toByteArray()
        exchange.responseHeaders.set("Content-Type", "$type; charset=utf-8")
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    companion object {
        const val HOST = "127.0.0.1"
        const val VPN_PORT = 1194
        private const val TOKEN_LIFETIME_S = 3600L

        /** The data file: system property servers.data, else stubs/servers.json under the working directory. */
        fun defaultDataFile() = File(System.getProperty("servers.data") ?: "stubs/servers.json")

        fun fromFile(file: File = defaultDataFile(), port: Int = 0) =
            ReplacementServer(JsonParser.parseString(file.readText()).asJsonObject, port)

        /** Usage: ReplacementServer [port] [data file]; port 0 takes a free one. */
        @JvmStatic
        fun main(args: Array<String>) {
            val port = args.getOrNull(0)?.toInt() ?: 0
            val file = args.getOrNull(1)?.let { File(it) } ?: defaultDataFile()
            val server = fromFile(file, port).start()
            println("Replacement server on ${server.baseUrl} (data ${file.path}); run the app with -Dservers.base.url=${server.baseUrl}")
        }
    }
}
