/*
 * Defines four constants; no values or behaviour are attached here.
 */
package com.welvazo.sentdi.base.dao

enum class MULTIDROP {
    MultiDropItemOpen, MultiDropItemHold, MultiDropItemComplete,LOADING
}
