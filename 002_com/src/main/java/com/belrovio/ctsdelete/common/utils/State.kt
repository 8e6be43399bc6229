/*
 * A two-value type for comparing the app's visibility, with no third state.
 */
package com.belrovio.ctsdelete.common.utils

/** Whether the app has a started activity (foreground) or none (background). */
enum class State {
    FOREGROUND,
    BACKGROUND
}
