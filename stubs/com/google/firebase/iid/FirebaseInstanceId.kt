/*
 * Stands in for com.google.firebase.iid.FirebaseInstanceId of Firebase Instance ID (firebase-iid).
 * The real client gets its token from the push and token servers, which cannot be reached from
 * here, so this stand-in makes the instance id and the push token on the device: random UUIDs
 * made on first use and kept for the life of the process. The result is handed out as a completed
 * com.google.android.gms.tasks.Task (play-services-tasks), as the real client's is once the token
 * is known, so addOnSuccessListener and the other listeners run on the main thread as there.
 */
package com.google.firebase.iid

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseInstanceId private constructor() {

    private data class Result(override val id: String, override val token: String) : InstanceIdResult

    private val result: InstanceIdResult = Result(
        UUID.randomUUID().toString().replace("-", ""),
        UUID.randomUUID().toString()
    )

    /**
     * The instance id and push token of this device.
     */
    val instanceId: Task<InstanceIdResult>
        get() = Tasks.forResult(result)

    companion object {
        private val shared by lazy { FirebaseInstanceId() }

        @JvmStatic
        fun getInstance(): FirebaseInstanceId = shared
    }
}
