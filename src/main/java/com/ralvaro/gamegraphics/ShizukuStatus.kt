package com.ralvaro.gamegraphics

enum class ShizukuState {
    /** Shizuku's app is not installed. */
    NotInstalled,
    /** Installed, but its service is not running. */
    NotRunning,
    PermissionRequired,
    PermissionDenied,
    /** A permission grant is awaited. */
    Connecting,
    Ready,
    /** A call to the service failed; the status carries its message. */
    Error,
}

data class ShizukuStatus(
    val state: ShizukuState,
    val errorMessage: String? = null,
)

fun interface ShizukuStatusListener {
    fun onStatusChanged(status: ShizukuStatus)
}

data class GraphicsOperationResult(
    val exitCode: Int,
    val message: String,
) {
    val isSuccess: Boolean get() = exitCode == 0
}
