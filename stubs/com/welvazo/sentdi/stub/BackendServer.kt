/*
 * Stands in for the app's backend (the two hosts in NetworkModule and NetworkModuleForMultiPart),
 * which cannot be reached from here. Own code, written from the app's *Api interfaces and the
 * models they send and receive: it serves every endpoint they call on 127.0.0.1, keeps its data
 * in memory (BackendState, seeded from backend-seed.json beside this file) and computes every
 * answer from that data. A refused request gets an HTTP 4xx status with a BaseResponse body
 * {"isError": true, "message": "..."}.
 *
 * Start by hand (prints the address to give the app as -Dsentdi.backend.url=...):
 *     mvn -B -q compile exec:java -Dexec.mainClass=com.welvazo.sentdi.stub.BackendServer [-Dexec.args="PORT MQTT_HOST:MQTT_PORT"]
 * From a test in the same JVM: BackendServer.start(0, host, port).useForApp(), read server.state,
 * and stop() at the end.
 */
package com.welvazo.sentdi.stub

import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.welvazo.sentdi.stub.BackendState.Companion.str
import java.io.File
import java.io.InputStreamReader
import java.net.InetSocketAddress
import java.net.URLDecoder

class BackendServer private constructor(
    /** The backend's data: what the app did can be read from here. */
    val state: BackendState,
    private val http: HttpServer
) {
    val port: Int get() = http.address.port

    /** The base URL to give the app (system property [URL_PROPERTY]). */
    val url: String get() = "http://127.0.0.1:$port"

    /** Points the app at this server: sets [URL_PROPERTY], read when the app builds Retrofit. */
    fun useForApp(): BackendServer {
        System.setProperty(URL_PROPERTY, url)
        return this
    }

    fun stop() {
        http.stop(0)
    }

    private class Route(val method: String, pattern: String, val handle: (Request) -> JsonElement) {
        val regex = Regex(pattern)
    }

    private class Request(val exchange: HttpExchange, val params: List<String>, val body: ByteArray) {
        fun json(): JsonObject = try {
            val element = JsonParser.parseString(String(body, Charsets.UTF_8))
            if (!element.isJsonObject) throw ApiError(400, "ข้อมูลไม่ถูกต้อง: ต้องเป็น JSON object")
            element.asJsonObject
        } catch (e: JsonParseException) {
            throw ApiError(400, "ข้อมูลไม่ถูกต้อง: ${e.message}")
        }

        fun parts(): List<ReceivedPart> {
            val type = exchange.requestHeaders.getFirst("Content-Type")
            if (!Multipart.isMultipart(type)) throw ApiError(415, "ต้องส่งข้อมูลแบบ multipart/form-data")
            return try {
                Multipart.parse(type!!, body)
            } catch (e: IllegalArgumentException) {
                throw ApiError(400, "ข้อมูล multipart ไม่ถูกต้อง: ${e.message}")
            }
        }

        fun part(parts: List<ReceivedPart>, name: String): String? =
            parts.firstOrNull { it.name == name && it.filename == null }?.text?.trim()
    }

    private fun routes(): List<Route> = listOf(
        // BikeAccountProfile: LoginApi, UserInfoApi
        Route("POST", "/api/BikeAccountProfile/Login") { r -> r.json().let { state.login(it.str("username"), it.str("password")) } },
        Route("GET", "/api/BikeAccountProfile/GetById/([^/]*)") { r -> state.userInfo(r.params[0]) },
        // BikeProfile: SetOnlineApi, AutoReceiveApi, NotiApi
        Route("POST", "/api/BikeProfile/SetOnlineStatus") { r -> r.json().let { state.setOnline(it.str("accId"), it.bool("isOnline")) } },
        Route("POST", "/api/BikeProfile/SetAutoReceiveOnlineStatus") { r ->
            r.json().let { state.setAutoReceive(it.str("accId"), it.bool("autoAcceptTask")) }
        },
        Route("POST", "/api/BikeProfile/Logout") { r -> r.json().let { state.logout(it.str("accId"), it.str("token")) } },
        Route("POST", "/api/BikeProfile/SaveNotificationProfile") { r -> state.saveNotiProfile(r.json()) },
        // Master: MasterApi, MultiDropApi, NotiApi
        Route("POST", "/api/Master/CheckAppVersion") { r -> r.json().let { state.checkAppVersion(it.str("os"), it.str("version")) } },
        Route("GET", "/api/Master/GetReasonChoice") { state.reasonChoices() },
        Route("GET", "/api/Master/GetMqttConfig") { state.mqttConfig("location") },
        Route("GET", "/api/Master/GetTrackConfig") { state.mqttConfig("track") },
        // Track: NotiApi
        Route("GET", "/api/Track/GetDataTrackInfo/([^/]*)") { r -> state.trackInfo(r.params[0]) },
        // MobileTask: TaskApi, AutoReceiveApi, OperationApi
        Route("GET", "/api/MobileTask/GetTaskList/([^/]*)/\\d+/\\d+") { r -> state.taskList(r.params[0]) },
        Route("GET", "/api/MobileTask/GetTaskHistory/([^/]*)/\\d+/\\d+") { r -> state.taskHistory(r.params[0]) },
        Route("GET", "/api/MobileTask/GetTaskById/([^/]*)") { r -> state.taskDetail(r.params[0]) },
        Route("POST", "/api/MobileTask/SetPaymentFlag/([^/]*)") { r -> state.setPaymentFlag(r.params[0]) },
        Route("POST", "/api/MobileTask/StampReceiveTaskDate/([^/]*)/([^/]*)/([^/]*)/([^/]*)") { r ->
            state.stampTask("StampReceiveTaskDate", r.params[0], r.params[1], r.params[2], r.params[3], emptyList())
        },
        Route("POST", "/api/MobileTask/StampPreReceiveTask") { r ->
            r.json().let { state.stampTask("StampPreReceiveTask", it.str("id"), it.str("lat"), it.str("lng"), it.str("empCode"), emptyList()) }
        },
        Route("POST", "/api/MobileTask/(ArriveReceive|StampReceiveDate|ArriveDestanation|StampDestinationDate)") { r ->
            val parts = r.parts()
            state.stampTask(r.params[0], r.part(parts, "Id"), r.part(parts, "Lat"), r.part(parts, "Lng"), r.part(parts, "EmpCode"), parts)
        },
        // MobileMultiDropTask: TaskApi, MultiDropApi
        Route("POST", "/api/MobileMultiDropTask/ImportMultiDropTask") { r ->
            r.json().let { state.importRound(it.str("accId"), it.str("refCode"), it.str("lat"), it.str("lng")) }
        },
        Route("GET", "/api/MobileMultiDropTask/GetDropList/([^/]*)") { r -> state.dropList(r.params[0]) },
        Route("GET", "/api/MobileMultiDropTask/GetSummaryMultiDropTask/([^/]*)") { r -> state.summary(r.params[0]) },
        Route("POST", "/api/MobileMultiDropTask/StampDropTaskSuccess") { r -> state.deliverDrop(r.parts()) },
        Route("POST", "/api/MobileMultiDropTask/StampHoldTask") { r -> state.holdDrop(r.json()) },
        Route("POST", "/api/MobileMultiDropTask/EndProcess") { r -> state.endRound(r.json()) }
    )

    private fun handle(exchange: HttpExchange, routes: List<Route>) {
        try {
            val body = exchange.requestBody.use { it.readBytes() }
            val method = exchange.requestMethod
            // Segments are matched undecoded, so an encoded "/" stays inside its segment.
            val rawPath = exchange.requestURI.rawPath
            val down = state.isDown(exchange.requestURI.path)
            state.logRequest("$method ${exchange.requestURI.path}")
            val (status, answer) = try {
                if (down) throw ApiError(503, "ระบบไม่พร้อมให้บริการ")
                val matches = routes.mapNotNull { route -> route.regex.matchEntire(rawPath)?.let { route to it } }
                if (matches.isEmpty()) throw ApiError(404, "ไม่พบ endpoint $rawPath")
                val (route, match) = matches.firstOrNull { it.first.method == method }
                    ?: throw ApiError(405, "ใช้ $method กับ $rawPath ไม่ได้")
                val params = match.groupValues.drop(1).map { URLDecoder.decode(it.replace("+", "%2B"), "UTF-8") }
                200 to route.handle(Request(exchange, params, body))
            } catch (e: ApiError) {
                e.httpStatus to BackendState.baseResponse(true, e.message ?: "error")
            }
            val bytes = GSON.toJson(answer).toByteArray(Charsets.UTF_8)
            exchange.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        } catch (e: Exception) {
            val bytes = GSON.toJson(BackendState.baseResponse(true, "เกิดข้อผิดพลาดที่เซิร์ฟเวอร์: $e")).toByteArray(Charsets.UTF_8)
            try {
                exchange.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
                exchange.sendResponseHeaders(500, bytes.size.toLong())
                exchange.responseBody.use { it.write(bytes) }
            } catch (ignored: Exception) {
                // The headers went out already; the client sees the connection end.
            }
        } finally {
            exchange.close()
        }
    }

    companion object {
        /** The app's setting: the base URL of its backend (NetworkModule, NetworkModuleForMultiPart). */
        const val URL_PROPERTY = "sentdi.backend.url"

        /** Overrides the data file (a path). */
        const val SEED_PROPERTY = "sentdi.backend.seed"

        /** The data file, relative to the project root (the working directory of mvn). */
        const val DEFAULT_SEED = "stubs/com/welvazo/sentdi/stub/backend-seed.json"

        private val GSON = GsonBuilder().serializeNulls().create()

        /** Reads the data file: [SEED_PROPERTY], else [DEFAULT_SEED], else the class path copy. */
        @JvmStatic
        fun loadSeed(): Seed {
            val file = File(System.getProperty(SEED_PROPERTY) ?: DEFAULT_SEED)
            val reader = if (file.isFile) {
                file.reader(Charsets.UTF_8)
            } else {
                val stream = BackendServer::class.java.getResourceAsStream("backend-seed.json")
                    ?: throw IllegalStateException("backend data file not found: ${file.absolutePath}")
                InputStreamReader(stream, Charsets.UTF_8)
            }
            return reader.use { GSON.fromJson(it, Seed::class.java) }
        }

        /**
         * Starts a server with fresh state from the data file on 127.0.0.1:[port] (0: any free
         * port). [mqttHost]/[mqttPort] is the broker that the MQTT settings hand out (none: those
         * requests are refused until BackendState.setMqttBroker is called).
         */
        @JvmStatic
        @JvmOverloads
        fun start(port: Int = 0, mqttHost: String? = null, mqttPort: Int = 0, seed: Seed = loadSeed()): BackendServer {
            val state = BackendState(seed)
            if (mqttHost != null) state.setMqttBroker(mqttHost, mqttPort)
            val http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
            val server = BackendServer(state, http)
            val routes = server.routes()
            http.createContext("/") { exchange -> server.handle(exchange, routes) }
            http.start()
            return server
        }

        /** Arguments: [port (default 0)] [MQTT broker host:port]. Runs until the JVM is stopped. */
        @JvmStatic
        fun main(args: Array<String>) {
            val port = args.getOrNull(0)?.toInt() ?: 0
            val broker = args.getOrNull(1)
            val host = broker?.substringBeforeLast(':')
            val brokerPort = broker?.substringAfterLast(':')?.toInt() ?: 0
            val server = start(port, host, brokerPort)
            Runtime.getRuntime().addShutdownHook(Thread { server.stop() })
            println("SentDi backend replacement listening on ${server.url}")
            println("Point the app at it with -D$URL_PROPERTY=${server.url}")
            if (broker == null) println("No MQTT broker given: GetMqttConfig/GetTrackConfig answer with an error")
            Thread.currentThread().join()
        }

        /** A JSON member as a Boolean: JSON true/false or the strings "true"/"false". */
        private fun JsonObject.bool(key: String): Boolean? = when (str(key)?.lowercase()) {
            "true" -> true
            "false" -> false
            else -> null
        }
    }
}
