/*
 * Item states come first, then whole-drop states, and ordinals and compareTo follow this
 * declaration order.
 */
package com.welvazo.sentdi.feature.multidrop.service.model

enum class StatusMultiDrop
{
    MultiDropItemOpen,
    MultiDropItemHold,
    MultiDropItemReturnToHub,
    MultiDropItemComplete,
    MultiDropOpen,
    MultiDropReceiveTask,
    MultiDropComplete,
    MultiDropCancel
}
