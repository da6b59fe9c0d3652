package com.ralvaro.gamegraphics.model

/**
 * The exit code of a shell command and what it printed.
 */
data class CommandResult(
    val exitCode: Int,
    val output: String,
)
