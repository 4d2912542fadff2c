/*
 * Names eight operation stages, from Open through Complete plus MultiDropReceiveTask.
 */
package com.welvazo.sentdi.feature.operation.model

enum class StatusOperation {
    Open,
    PreReceiveTask,
    ReceiveTask,
    ReceiveProduct,
    ArriveReceive,
    ArriveDestination,
    Complete,
    MultiDropReceiveTask
}
