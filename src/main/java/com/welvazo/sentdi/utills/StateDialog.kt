/*
 * The four states a dialog can take; SwitchView passes ERROR to DialogManager.
 */
package com.welvazo.sentdi.utills

enum class StateDialog {
    COMPLETE, ERROR, INFORMATION, NONE;
}
