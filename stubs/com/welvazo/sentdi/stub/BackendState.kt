/*
 * Part of the backend replacement (see BackendServer): the backend's data, held in memory and
 * seeded from backend-seed.json, and the rules that every endpoint applies to it.
 */
package com.welvazo.sentdi.stub

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** A refused request: the HTTP status and the message that goes back in a BaseResponse. */
class ApiError(val httpStatus: Int, message: String) : RuntimeException(message)

/** A rider's account. The seeded fields come from the data file; the rest is what the app did. */
class Account(
    val accId: String = "",
    val username: String = "",
    val password: String = "",
    val fullName: String = "",
    val empCode: String = "",
    var isOnline: Boolean = false,
    var isAutoReceive: Boolean = false,
    /** False: the backend refuses to turn auto-receive on for this rider. */
    val autoReceiveAllowed: Boolean = true,
    /** The vehicle/policy record handed out by GetDataTrackInfo; null when the rider has none. */
    val trackInfo: JsonObject? = null
) {
    var loginCount: Int = 0
    var logoutCount: Int = 0
    var lastLogoutToken: String? = null
    var notiProfile: NotiProfile? = null
}

/** The notification profile last saved by SaveNotificationProfile. */
class NotiProfile(
    val os: String?,
    val model: String?,
    val manufacturer: String?,
    val osVersion: String?,
    val token: String,
    val appVersion: String?
)

/** One step the app stamped on a task, with its location and the photo parts it sent. */
class TaskStamp(
    val step: String,
    val fromStatus: String,
    val toStatus: String,
    val lat: Double,
    val lng: Double,
    val empCode: String,
    val parts: List<ReceivedPart>,
    val at: Date
)

/** A single delivery task. status is a StatusOperation name, or "Cancel" once cancelled. */
class Task(
    var id: Int = 0,
    var code: String = "",
    var accId: String? = null,
    var status: String = "Open",
    var productName: String? = null,
    var productPrice: Int = 0,
    var distance: Double = 0.0,
    var distanceRate: Int = 0,
    var payEmployee: Int = 0,
    var paymentType: String? = null,
    var isPayment: Boolean = false,
    var receiveName: String? = null,
    var receiveAddress: String? = null,
    var receiveTelNo: String? = null,
    var receiveLocation: String? = null,
    var receiveRemark: String? = null,
    var receiveDateString: String? = null,
    var destinationName: String? = null,
    var destinationAddress: String? = null,
    var destinationTelNo: String? = null,
    var destinationLocation: String? = null,
    var destinationRemark: String? = null,
    var destinationDateString: String? = null,
    var remark: String? = null,
    var provinceCode: String? = null,
    var provinceName: String? = null,
    var companyId: Int? = null,
    var companyName: String? = null,
    var accessCode: String? = null,
    var createBy: String? = null
) {
    val stamps: MutableList<TaskStamp> = mutableListOf()
    var createDate: Date = Date()
    var updateDate: Date = Date()

    /** The last stamp of [step], or null. */
    fun stamp(step: String): TaskStamp? = stamps.lastOrNull { it.step == step }
}

/** A drop of a multi-drop round. status is a StatusMultiDrop item name. */
class Drop(
    var id: Int = 0,
    var trackingNo: String = "",
    var receiveName: String = "",
    var receiveTelNo: String = "",
    var address: String = "",
    var lat: String = "",
    var lng: String = "",
    var price: Int = 0,
    var remark: String? = null,
    var status: String = "MultiDropItemOpen"
) {
    var updateDate: Date = Date()
    var holdReasonCode: String? = null
    var holdReason: String? = null
    var holdLat: Double? = null
    var holdLng: Double? = null
    var delivered: DropDelivery? = null
}

/** What StampDropTaskSuccess recorded for a drop. */
class DropDelivery(
    val lat: Double,
    val lng: Double,
    val accId: String,
    val empCode: String,
    val isPayment: Boolean,
    val signature: ReceivedPart?,
    val images: List<ReceivedPart>,
    val at: Date
)

/** A multi-drop round. status is a StatusMultiDrop round name. */
class Round(
    var id: Int = 0,
    var code: String = "",
    var refCode: String = "",
    var status: String = "MultiDropOpen",
    var accId: String? = null,
    var hubAddress: String? = null,
    var receiveDateString: String? = null,
    var payEmployee: Int = 0,
    val drops: MutableList<Drop> = mutableListOf()
) {
    var importLat: Double? = null
    var importLng: Double? = null
    var endLat: Double? = null
    var endLng: Double? = null
    var endEmpCode: String? = null
}

class ReasonChoiceSeed(val id: String = "", val reasonCode: String = "", val reasonText: String = "")

/** The data file's layout. */
class Seed(
    val minAppVersion: String = "1.0.0",
    val accounts: List<Account> = emptyList(),
    val tasks: List<Task> = emptyList(),
    val rounds: List<Round> = emptyList(),
    val reasonChoices: List<ReasonChoiceSeed> = emptyList(),
    /** "location" (GetMqttConfig) and "track" (GetTrackConfig) MQTT settings, without the broker. */
    val mqtt: JsonObject = JsonObject()
)

/**
 * The backend's state and rules. Every public method is synchronized: the HTTP thread changes the
 * state while a test reads it.
 */
class BackendState(seed: Seed) {
    private val minAppVersion = seed.minAppVersion
    private val accounts: List<Account> = seed.accounts.toList()
    private val tasks: MutableList<Task> = seed.tasks.toMutableList()
    private val rounds: List<Round> = seed.rounds.toList()
    private val reasonChoices: List<ReasonChoiceSeed> = seed.reasonChoices.toList()
    private val mqtt: JsonObject = seed.mqtt
    private val requestLog: MutableList<String> = mutableListOf()
    private val down: MutableSet<String> = mutableSetOf()
    private var mqttHost: String? = null
    private var mqttPort: Int = 0

    // ------------------------------------------------------------------------------------------
    // Reading the state (tests)
    // ------------------------------------------------------------------------------------------

    /** Every request received so far, as "METHOD /path", in order. */
    @Synchronized
    fun requests(): List<String> = requestLog.toList()

    @Synchronized
    fun account(accId: String): Account? = accounts.firstOrNull { it.accId == accId }

    @Synchronized
    fun accountByUsername(username: String): Account? = accounts.firstOrNull { it.username == username }

    @Synchronized
    fun task(id: Int): Task? = tasks.firstOrNull { it.id == id }

    @Synchronized
    fun tasksOf(accId: String): List<Task> = tasks.filter { it.accId == accId }

    @Synchronized
    fun round(id: Int): Round? = rounds.firstOrNull { it.id == id }

    @Synchronized
    fun roundByRefCode(refCode: String): Round? = rounds.firstOrNull { it.refCode == refCode }

    @Synchronized
    fun drop(id: Int): Drop? = rounds.asSequence().flatMap { it.drops.asSequence() }.firstOrNull { it.id == id }

    // ------------------------------------------------------------------------------------------
    // What the backend does on its own side (its dispatchers), before it pushes to the phone
    // ------------------------------------------------------------------------------------------

    /** The MQTT broker that GetMqttConfig / GetTrackConfig hand out. */
    @Synchronized
    fun setMqttBroker(host: String, port: Int) {
        mqttHost = host
        mqttPort = port
    }

    /** Adds a new task (status Open unless the task says otherwise); returns its id. */
    @Synchronized
    fun addTask(task: Task): Int {
        if (task.id == 0) task.id = (tasks.maxOfOrNull { it.id } ?: 100) + 1
        if (task.code.isEmpty()) task.code = "SD-%04d".format(task.id)
        require(tasks.none { it.id == task.id }) { "task ${task.id} exists" }
        tasks += task
        return task.id
    }

    /** Assigns a task to a rider, as auto-assignment does: it waits for the rider's confirmation. */
    @Synchronized
    fun assignTask(taskId: Int, accId: String) {
        val task = requireNotNull(tasks.firstOrNull { it.id == taskId }) { "no task $taskId" }
        requireNotNull(account(accId)) { "no account $accId" }
        task.accId = accId
        task.status = "PreReceiveTask"
        task.updateDate = Date()
    }

    /** Cancels a task: it leaves the rider's list and takes no more stamps. */
    @Synchronized
    fun cancelTask(taskId: Int) {
        val task = requireNotNull(tasks.firstOrNull { it.id == taskId }) { "no task $taskId" }
        task.status = CANCEL
        task.updateDate = Date()
    }

    @Synchronized
    internal fun logRequest(line: String) {
        requestLog += line
    }

    /** While [isDown], requests whose path starts with [path] fail (HTTP 503), as a server fault does. */
    @Synchronized
    fun setDown(path: String, isDown: Boolean) {
        if (isDown) down += path else down -= path
    }

    /** Whether a request for [path] fails now; asked before the request is logged. */
    @Synchronized
    internal fun isDown(path: String): Boolean = down.any { path.startsWith(it) }

    // ------------------------------------------------------------------------------------------
    // Accounts (BikeAccountProfile, BikeProfile)
    // ------------------------------------------------------------------------------------------

    @Synchronized
    fun login(username: String?, password: String?): JsonObject {
        if (username.isNullOrBlank() || password.isNullOrBlank()) {
            throw ApiError(400, "กรุณากรอกชื่อผู้ใช้และรหัสผ่าน")
        }
        val account = accounts.firstOrNull { it.username == username }
        if (account == null || account.password != password) {
            throw ApiError(401, "ชื่อผู้ใช้หรือรหัสผ่านไม่ถูกต้อง")
        }
        account.loginCount++
        return profileJson(account)
    }

    @Synchronized
    fun userInfo(accId: String): JsonObject = profileJson(requireAccount(accId))

    @Synchronized
    fun setOnline(accId: String?, isOnline: Boolean?): JsonObject {
        val account = requireAccount(accId)
        if (isOnline == null) throw ApiError(400, "ข้อมูลไม่ครบถ้วน: isOnline")
        account.isOnline = isOnline
        return ok(if (isOnline) "ออนไลน์แล้ว" else "ออฟไลน์แล้ว")
    }

    @Synchronized
    fun setAutoReceive(accId: String?, autoAcceptTask: Boolean?): JsonObject {
        val account = requireAccount(accId)
        if (autoAcceptTask == null) throw ApiError(400, "ข้อมูลไม่ครบถ้วน: autoAcceptTask")
        if (autoAcceptTask && !account.autoReceiveAllowed) {
            throw ApiError(403, "บัญชีนี้ไม่สามารถรับงานอัตโนมัติได้")
        }
        account.isAutoReceive = autoAcceptTask
        // A rider who accepts tasks automatically is online.
        if (autoAcceptTask) account.isOnline = true
        return ok(if (autoAcceptTask) "เปิดรับงานอัตโนมัติแล้ว" else "ปิดรับงานอัตโนมัติแล้ว")
    }

    @Synchronized
    fun logout(accId: String?, token: String?): JsonObject {
        val account = requireAccount(accId)
        account.logoutCount++
        account.lastLogoutToken = token
        account.isOnline = false
        account.isAutoReceive = false
        return ok("ออกจากระบบแล้ว")
    }

    @Synchronized
    fun saveNotiProfile(body: JsonObject): JsonObject {
        val account = requireAccount(body.str("accId"))
        val token = body.str("token")
        if (token.isNullOrBlank()) throw ApiError(400, "ข้อมูลไม่ครบถ้วน: token")
        account.notiProfile = NotiProfile(
            body.str("os"), body.str("model"), body.str("manufacturer"), body.str("osVersion"),
            token, body.str("appVersion")
        )
        return ok("บันทึกข้อมูลการแจ้งเตือนแล้ว")
    }

    // ------------------------------------------------------------------------------------------
    // Master and Track
    // ------------------------------------------------------------------------------------------

    @Synchronized
    fun checkAppVersion(os: String?, version: String?): JsonObject {
        if (os.isNullOrBlank()) throw ApiError(400, "ข้อมูลไม่ครบถ้วน: os")
        val given = parseVersion(version) ?: throw ApiError(400, "เวอร์ชันแอปไม่ถูกต้อง: $version")
        val minimum = parseVersion(minAppVersion)!!
        if (compareVersions(given, minimum) < 0) {
            throw ApiError(426, "กรุณาอัปเดตแอปเป็นเวอร์ชัน $minAppVersion ขึ้นไป")
        }
        return ok("แอปเป็นเวอร์ชันที่ใช้งานได้")
    }

    @Synchronized
    fun reasonChoices(): JsonArray = JsonArray().apply {
        reasonChoices.forEach {
            add(JsonObject().apply {
                addProperty("id", it.id)
                addProperty("reasonCode", it.reasonCode)
                addProperty("reasonText", it.reasonText)
            })
        }
    }

    /** [kind] is "location" (GetMqttConfig) or "track" (GetTrackConfig). */
    @Synchronized
    fun mqttConfig(kind: String): JsonObject {
        val host = mqttHost ?: throw ApiError(503, "ยังไม่ได้ตั้งค่า MQTT broker")
        val settings = mqtt.getAsJsonObject(kind) ?: throw ApiError(404, "ไม่พบการตั้งค่า MQTT: $kind")
        return settings.deepCopy().apply {
            addProperty("host", host)
            addProperty("port", mqttPort)
        }
    }

    @Synchronized
    fun trackInfo(accId: String): JsonObject {
        val account = requireAccount(accId)
        return JsonObject().apply { add("trackInfo", account.trackInfo?.deepCopy() ?: JsonNull.INSTANCE) }
    }

    // ------------------------------------------------------------------------------------------
    // Tasks (MobileTask)
    // ------------------------------------------------------------------------------------------

    /** The rider's tasks still to do and the rounds in progress. */
    @Synchronized
    fun taskList(accId: String): JsonObject {
        requireAccount(accId)
        val entries = tasks.filter { it.accId == accId && it.status != COMPLETE && it.status != CANCEL }
            .map { taskEntry(it) } +
                rounds.filter { it.accId == accId && it.status == ROUND_RECEIVE_TASK }.map { roundEntry(it) }
        return listJson(entries)
    }

    /** The rider's finished tasks and rounds. */
    @Synchronized
    fun taskHistory(accId: String): JsonObject {
        requireAccount(accId)
        val entries = tasks.filter { it.accId == accId && it.status == COMPLETE }.map { taskEntry(it) } +
                rounds.filter { it.accId == accId && it.status == ROUND_COMPLETE }.map { roundEntry(it) }
        return listJson(entries)
    }

    @Synchronized
    fun taskDetail(id: String): JsonObject = detailJson(requireTask(id))

    @Synchronized
    fun setPaymentFlag(id: String): JsonObject {
        val task = requireTask(id)
        if (task.status == CANCEL) throw ApiError(409, "งาน ${task.code} ถูกยกเลิกแล้ว")
        task.isPayment = true
        task.updateDate = Date()
        return ok("บันทึกการชำระเงินแล้ว")
    }

    /**
     * A step of the task flow: the task must be in one of the step's statuses, the rider
     * ([empCode]) must be its rider (an unassigned task becomes theirs), and the photo steps need
     * at least one photo. The task moves to the step's next status and the stamp is recorded.
     */
    @Synchronized
    fun stampTask(step: String, id: String?, lat: String?, lng: String?, empCode: String?, parts: List<ReceivedPart>): JsonObject {
        val flow = STEPS[step] ?: throw ApiError(404, "ไม่รู้จักขั้นตอน $step")
        val task = requireTask(id)
        val latitude = coordinate("lat", lat)
        val longitude = coordinate("lng", lng)
        if (empCode.isNullOrBlank()) throw ApiError(400, "ข้อมูลไม่ครบถ้วน: empCode")
        val rider = accounts.firstOrNull { it.empCode == empCode } ?: throw ApiError(404, "ไม่พบพนักงานรหัส $empCode")
        if (task.accId != null && task.accId != rider.accId) throw ApiError(403, "งาน ${task.code} ไม่ใช่งานของคุณ")
        if (task.status == CANCEL) throw ApiError(409, "งาน ${task.code} ถูกยกเลิกแล้ว")
        if (task.status !in flow.from) {
            throw ApiError(409, "ไม่สามารถทำรายการได้ งาน ${task.code} อยู่ในสถานะ ${statusName(task.status)}")
        }
        val images = parts.filter { it.filename != null }
        if (flow.needsPhoto && images.isEmpty()) throw ApiError(400, "กรุณาถ่ายรูปอย่างน้อย 1 รูป")
        val now = Date()
        task.stamps += TaskStamp(step, task.status, flow.to, latitude, longitude, empCode, images, now)
        task.accId = rider.accId
        task.status = flow.to
        task.updateDate = now
        return ok("${flow.done} (${task.code})")
    }

    // ------------------------------------------------------------------------------------------
    // Multi-drop rounds (MobileMultiDropTask)
    // ------------------------------------------------------------------------------------------

    @Synchronized
    fun importRound(accId: String?, refCode: String?, lat: String?, lng: String?): JsonObject {
        if (refCode.isNullOrBlank()) throw ApiError(400, "กรุณากรอกรหัสอ้างอิง")
        val account = requireAccount(accId)
        val latitude = coordinate("lat", lat)
        val longitude = coordinate("lng", lng)
        val round = rounds.firstOrNull { it.refCode.equals(refCode.trim(), ignoreCase = true) }
            ?: throw ApiError(404, "ไม่พบรหัสอ้างอิง $refCode")
        if (round.accId == account.accId) throw ApiError(409, "นำเข้ารหัสอ้างอิง $refCode แล้ว")
        if (round.accId != null || round.status != ROUND_OPEN) {
            throw ApiError(409, "รหัสอ้างอิง $refCode ถูกรับไปแล้ว")
        }
        round.accId = account.accId
        round.status = ROUND_RECEIVE_TASK
        round.importLat = latitude
        round.importLng = longitude
        return ok("นำเข้างาน ${round.code} แล้ว")
    }

    @Synchronized
    fun dropList(roundId: String): JsonArray {
        val round = requireRound(roundId)
        return JsonArray().apply { round.drops.forEach { add(dropJson(it)) } }
    }

    @Synchronized
    fun summary(roundId: String): JsonObject {
        val round = requireRound(roundId)
        val complete = round.drops.filter { it.status == DROP_COMPLETE }
        val incomplete = round.drops.filter { it.status != DROP_COMPLETE }
        val actualPay = complete.filter { it.delivered?.isPayment == true }.sumOf { it.price }
        return JsonObject().apply {
            addProperty("id", round.id)
            addProperty("code", round.code)
            addProperty("refCode", round.refCode)
            addProperty("completeDrop", complete.size.toString())
            addProperty("actualPay", actualPay.toString())
            addProperty("actualPayText", money(actualPay))
            addProperty("inCompleteDrop", incomplete.size.toString())
            addProperty("inCompleteCoD", incomplete.count { it.price > 0 }.toString())
            addProperty("inCompleteNonCoD", incomplete.count { it.price == 0 }.toString())
        }
    }

    /** StampDropTaskSuccess: the drop is delivered, with payment, signature and photos as sent. */
    @Synchronized
    fun deliverDrop(parts: List<ReceivedPart>): JsonObject {
        fun field(name: String) = parts.firstOrNull { it.name == name && it.filename == null }?.text?.trim()
        val accId = field("AccId")
        val round = requireRound(field("Id"))
        val account = requireAccount(accId)
        requireRider(round, account)
        val drop = requireDrop(round, field("DropId"))
        val latitude = coordinate("Lat", field("Lat"))
        val longitude = coordinate("Lng", field("Lng"))
        val empCode = field("EmpCode")
        if (empCode != account.empCode) throw ApiError(403, "รหัสพนักงานไม่ตรงกับบัญชี")
        val isPayment = when (field("IsPayment")?.lowercase()) {
            "true" -> true
            "false" -> false
            else -> throw ApiError(400, "ข้อมูลไม่ครบถ้วน: IsPayment")
        }
        if (drop.status == DROP_COMPLETE) throw ApiError(409, "จุดส่ง ${drop.trackingNo} ส่งสำเร็จแล้ว")
        if (drop.status !in OPEN_DROP) throw ApiError(409, "จุดส่ง ${drop.trackingNo} อยู่ในสถานะ ${statusName(drop.status)}")
        if (drop.price > 0 && !isPayment) throw ApiError(400, "กรุณาเก็บเงินปลายทาง")
        val now = Date()
        drop.delivered = DropDelivery(
            latitude, longitude, account.accId, empCode, isPayment,
            parts.firstOrNull { it.name == "Signature" && it.filename != null },
            parts.filter { it.name == "Images" && it.filename != null },
            now
        )
        drop.status = DROP_COMPLETE
        drop.updateDate = now
        return ok("ส่งสำเร็จ ${drop.trackingNo}")
    }

    /** StampHoldTask: the drop waits, with the chosen reason. */
    @Synchronized
    fun holdDrop(body: JsonObject): JsonObject {
        val round = requireRound(body.str("id"))
        val account = requireAccount(body.str("accId"))
        requireRider(round, account)
        val drop = requireDrop(round, body.str("dropId"))
        val latitude = coordinate("lat", body.str("lat"))
        val longitude = coordinate("lng", body.str("lng"))
        if (body.str("empCode") != account.empCode) throw ApiError(403, "รหัสพนักงานไม่ตรงกับบัญชี")
        val reasonCode = body.str("reasonCode")
        if (reasonChoices.none { it.reasonCode == reasonCode }) throw ApiError(400, "กรุณาเลือกเหตุผล")
        val reason = body.str("reason")
        if (reason.isNullOrBlank()) throw ApiError(400, "ข้อมูลไม่ครบถ้วน: reason")
        if (drop.status !in OPEN_DROP) throw ApiError(409, "จุดส่ง ${drop.trackingNo} อยู่ในสถานะ ${statusName(drop.status)}")
        drop.status = DROP_HOLD
        drop.holdReasonCode = reasonCode
        drop.holdReason = reason
        drop.holdLat = latitude
        drop.holdLng = longitude
        drop.updateDate = Date()
        return ok("พักงาน ${drop.trackingNo} แล้ว")
    }

    /** EndProcess: the round ends; drops not delivered go back to the hub. */
    @Synchronized
    fun endRound(body: JsonObject): JsonObject {
        val round = requireRound(body.str("id"))
        val account = requireAccount(body.str("accId"))
        requireRider(round, account)
        val latitude = coordinate("lat", body.str("lat"))
        val longitude = coordinate("lng", body.str("lng"))
        if (body.str("empCode") != account.empCode) throw ApiError(403, "รหัสพนักงานไม่ตรงกับบัญชี")
        val now = Date()
        round.drops.filter { it.status != DROP_COMPLETE }.forEach {
            it.status = DROP_RETURN_TO_HUB
            it.updateDate = now
        }
        round.status = ROUND_COMPLETE
        round.endLat = latitude
        round.endLng = longitude
        round.endEmpCode = account.empCode
        return ok("ปิดงาน ${round.code} แล้ว")
    }

    // ------------------------------------------------------------------------------------------
    // Checks and JSON
    // ------------------------------------------------------------------------------------------

    private fun requireAccount(accId: String?): Account {
        if (accId.isNullOrBlank()) throw ApiError(400, "ข้อมูลไม่ครบถ้วน: accId")
        return accounts.firstOrNull { it.accId == accId } ?: throw ApiError(404, "ไม่พบบัญชีผู้ใช้ $accId")
    }

    private fun requireTask(id: String?): Task {
        val number = id?.trim()?.toIntOrNull() ?: throw ApiError(400, "รหัสงานไม่ถูกต้อง: $id")
        return tasks.firstOrNull { it.id == number } ?: throw ApiError(404, "ไม่พบงานรหัส $number")
    }

    private fun requireRound(id: String?): Round {
        val number = id?.trim()?.toIntOrNull() ?: throw ApiError(400, "รหัสรอบงานไม่ถูกต้อง: $id")
        return rounds.firstOrNull { it.id == number } ?: throw ApiError(404, "ไม่พบรอบงานรหัส $number")
    }

    private fun requireDrop(round: Round, id: String?): Drop {
        val number = id?.trim()?.toIntOrNull() ?: throw ApiError(400, "รหัสจุดส่งไม่ถูกต้อง: $id")
        return round.drops.firstOrNull { it.id == number } ?: throw ApiError(404, "ไม่พบจุดส่งรหัส $number ในรอบ ${round.code}")
    }

    private fun requireRider(round: Round, account: Account) {
        if (round.accId != account.accId) throw ApiError(403, "รอบงาน ${round.code} ไม่ใช่งานของคุณ")
        if (round.status != ROUND_RECEIVE_TASK) throw ApiError(409, "รอบงาน ${round.code} ปิดแล้ว")
    }

    private fun coordinate(name: String, value: String?): Double {
        val number = value?.trim()?.toDoubleOrNull()
        if (number == null || number.isNaN() || number.isInfinite()) throw ApiError(400, "พิกัดไม่ถูกต้อง: $name=$value")
        return number
    }

    private fun ok(message: String): JsonObject = baseResponse(false, message)

    private fun profileJson(account: Account) = JsonObject().apply {
        addProperty("accId", account.accId)
        addProperty("fullName", account.fullName)
        addProperty("empCode", account.empCode)
        addProperty("isOnline", account.isOnline.toString())
        addProperty("isAutoReceive", account.isAutoReceive.toString())
    }

    private fun listJson(entries: List<JsonObject>) = JsonObject().apply {
        addProperty("total", entries.size)
        add("data", JsonArray().apply { entries.forEach { add(it) } })
    }

    private fun taskEntry(task: Task) = JsonObject().apply {
        addProperty("id", task.id)
        addProperty("code", task.code)
        addProperty("type", "Task")
        addProperty("status", task.status)
        addProperty("statusName", statusName(task.status))
        addProperty("receiveAddress", task.receiveAddress)
        addProperty("destinationAddress", task.destinationAddress)
        addProperty("receiveDateString", task.receiveDateString)
        addProperty("distance", task.distance)
        addProperty("payEmployee", task.payEmployee)
        add("refCode", JsonNull.INSTANCE)
        add("completeDrop", JsonNull.INSTANCE)
        add("totalDrop", JsonNull.INSTANCE)
        add("taskPriceText", JsonNull.INSTANCE)
    }

    private fun roundEntry(round: Round) = JsonObject().apply {
        addProperty("id", round.id)
        addProperty("code", round.code)
        addProperty("type", "MultiDrop")
        addProperty("status", round.status)
        addProperty("statusName", statusName(round.status))
        addProperty("receiveAddress", round.hubAddress)
        add("destinationAddress", JsonNull.INSTANCE)
        addProperty("receiveDateString", round.receiveDateString)
        add("distance", JsonNull.INSTANCE)
        addProperty("payEmployee", round.payEmployee)
        addProperty("refCode", round.refCode)
        addProperty("completeDrop", round.drops.count { it.status == DROP_COMPLETE })
        addProperty("totalDrop", round.drops.size)
        addProperty("taskPriceText", money(round.drops.sumOf { it.price }))
    }

    private fun detailJson(task: Task): JsonObject = JsonObject().apply {
        val owner = task.accId?.let { id -> accounts.firstOrNull { it.accId == id } }
        val receiveTask = task.stamps.lastOrNull { it.step == "StampReceiveTaskDate" || it.step == "StampPreReceiveTask" }
        val receive = task.stamp("StampReceiveDate")
        val destination = task.stamp("StampDestinationDate")
        addProperty("accId", task.accId)
        addProperty("accessCode", task.accessCode)
        add("cancelReason", JsonNull.INSTANCE)
        addProperty("code", task.code)
        addProperty("companyId", task.companyId)
        addProperty("companyName", task.companyName)
        addProperty("createBy", task.createBy)
        addProperty("createByName", task.createBy)
        addProperty("createDate", iso(task.createDate))
        addProperty("createDateString", display(task.createDate))
        add("deleteBy", JsonNull.INSTANCE)
        add("deleteDate", JsonNull.INSTANCE)
        addProperty("destinationAddress", task.destinationAddress)
        addProperty("destinationDateString", task.destinationDateString)
        addProperty("destinationLocation", task.destinationLocation)
        addProperty("destinationName", task.destinationName)
        addProperty("destinationRemark", task.destinationRemark)
        addProperty("destinationTelNo", task.destinationTelNo)
        addProperty("distance", task.distance)
        addProperty("distanceRate", task.distanceRate)
        addProperty("empCode", owner?.empCode)
        addProperty("id", task.id)
        addProperty("isDelete", false)
        addProperty("isPayment", task.isPayment)
        addProperty("payEmployee", task.payEmployee)
        addProperty("paymentType", task.paymentType)
        addProperty("productName", task.productName)
        addProperty("productPrice", task.productPrice)
        addProperty("provinceCode", task.provinceCode)
        addProperty("provinceName", task.provinceName)
        addProperty("receiveAddress", task.receiveAddress)
        addProperty("receiveDateString", task.receiveDateString)
        addProperty("receiveLocation", task.receiveLocation)
        addProperty("receiveName", task.receiveName)
        addProperty("receiveRemark", task.receiveRemark)
        addProperty("receiveTelNo", task.receiveTelNo)
        addProperty("remark", task.remark)
        addProperty("responsibleName", owner?.fullName)
        addProperty("responsibleTelNo", null as String?)
        addProperty("shipCost", task.distanceRate)
        addProperty("stampdestinationDateString", destination?.let { display(it.at) })
        addProperty("stampDestinationEmpCode", destination?.empCode)
        addProperty("stampDestinationLat", destination?.lat?.toString() ?: "")
        addProperty("stampDestinationLng", destination?.lng?.toString() ?: "")
        addProperty("stampreceiveDateString", receive?.let { display(it.at) })
        addProperty("stampReceiveEmpCode", receive?.empCode)
        addProperty("stampReceiveLat", receive?.lat?.toString() ?: "")
        addProperty("stampReceiveLng", receive?.lng?.toString() ?: "")
        addProperty("stampReceiveTaskDate", receiveTask?.let { iso(it.at) })
        addProperty("stampReceiveTaskEmpCode", receiveTask?.empCode)
        addProperty("stampReceiveTaskLat", receiveTask?.lat?.toString())
        addProperty("stampReceiveTaskLng", receiveTask?.lng?.toString())
        addProperty("status", task.status)
        addProperty("statusName", statusName(task.status))
        add("updateBy", JsonNull.INSTANCE)
        addProperty("updateDate", iso(task.updateDate))
    }

    private fun dropJson(drop: Drop) = JsonObject().apply {
        addProperty("address", drop.address)
        addProperty("id", drop.id)
        addProperty("updateDate", iso(drop.updateDate))
        addProperty("lat", drop.lat)
        addProperty("lng", drop.lng)
        addProperty("price", drop.price)
        addProperty("priceText", money(drop.price))
        addProperty("receiveName", drop.receiveName)
        addProperty("receiveTelNo", drop.receiveTelNo)
        addProperty("remark", drop.remark)
        addProperty("status", drop.status)
        addProperty("statusName", statusName(drop.status))
        addProperty("trackingNo", drop.trackingNo)
    }

    /** One step of the task flow: the statuses it starts from and the one it leads to. */
    private class Step(val from: Set<String>, val to: String, val needsPhoto: Boolean, val done: String)

    companion object {
        private const val COMPLETE = "Complete"
        private const val CANCEL = "Cancel"
        private const val ROUND_OPEN = "MultiDropOpen"
        private const val ROUND_RECEIVE_TASK = "MultiDropReceiveTask"
        private const val ROUND_COMPLETE = "MultiDropComplete"
        private const val DROP_OPEN = "MultiDropItemOpen"
        private const val DROP_HOLD = "MultiDropItemHold"
        private const val DROP_COMPLETE = "MultiDropItemComplete"
        private const val DROP_RETURN_TO_HUB = "MultiDropItemReturnToHub"
        private val OPEN_DROP = setOf(DROP_OPEN, DROP_HOLD)

        /**
         * The task flow of the operation screens: accept (from the detail screen, or confirming
         * an auto-assigned task), arrive at pick-up, pick up, arrive at the destination, deliver.
         */
        private val STEPS = mapOf(
            "StampReceiveTaskDate" to Step(setOf("Open", "PreReceiveTask"), "ReceiveTask", false, "รับงานแล้ว"),
            "StampPreReceiveTask" to Step(setOf("Open", "PreReceiveTask"), "ReceiveTask", false, "รับงานแล้ว"),
            "ArriveReceive" to Step(setOf("ReceiveTask"), "ArriveReceive", true, "ถึงจุดรับสินค้าแล้ว"),
            "StampReceiveDate" to Step(setOf("ArriveReceive"), "ReceiveProduct", true, "รับสินค้าแล้ว"),
            "ArriveDestanation" to Step(setOf("ReceiveProduct"), "ArriveDestination", true, "ถึงจุดส่งสินค้าแล้ว"),
            "StampDestinationDate" to Step(setOf("ArriveDestination"), COMPLETE, true, "ส่งสินค้าสำเร็จ")
        )

        private val STATUS_NAMES = mapOf(
            "Open" to "งานใหม่",
            "PreReceiveTask" to "รอยืนยันรับงาน",
            "ReceiveTask" to "รับงานแล้ว",
            "ArriveReceive" to "ถึงจุดรับสินค้า",
            "ReceiveProduct" to "รับสินค้าแล้ว",
            "ArriveDestination" to "ถึงจุดส่งสินค้า",
            COMPLETE to "ส่งสำเร็จ",
            CANCEL to "ยกเลิก",
            ROUND_OPEN to "รอรับงาน",
            ROUND_RECEIVE_TASK to "กำลังจัดส่ง",
            ROUND_COMPLETE to "ปิดงานแล้ว",
            "MultiDropCancel" to "ยกเลิก",
            DROP_OPEN to "รอจัดส่ง",
            DROP_HOLD to "พักงาน",
            DROP_COMPLETE to "ส่งสำเร็จ",
            DROP_RETURN_TO_HUB to "ส่งคืนศูนย์"
        )

        fun statusName(status: String): String = STATUS_NAMES[status] ?: status

        fun baseResponse(isError: Boolean, message: String) = JsonObject().apply {
            addProperty("isError", isError)
            addProperty("message", message)
        }

        private fun money(amount: Int): String = DecimalFormat("#,##0").format(amount.toLong())

        /** ISO 8601 in UTC, which Gson's default Date adapter reads. */
        private fun iso(date: Date): String = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
            .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(date)

        private fun display(date: Date): String = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.US).format(date)

        private fun parseVersion(version: String?): List<Int>? {
            val parts = version?.trim()?.split('.') ?: return null
            if (parts.isEmpty()) return null
            return parts.map { it.toIntOrNull() ?: return null }
        }

        private fun compareVersions(a: List<Int>, b: List<Int>): Int {
            for (i in 0 until maxOf(a.size, b.size)) {
                val diff = a.getOrElse(i) { 0 } - b.getOrElse(i) { 0 }
                if (diff != 0) return diff
            }
            return 0
        }

        /** A JSON member as text: strings as they are, numbers and booleans in their JSON form. */
        internal fun JsonObject.str(key: String): String? {
            val element: JsonElement? = get(key)
            return if (element == null || element.isJsonNull || !element.isJsonPrimitive) null else element.asString
        }
    }
}
