package com.ralvaro.gamegraphics.data

import com.ralvaro.gamegraphics.model.CommandResult
import com.ralvaro.gamegraphics.model.SupportedGame
import com.ralvaro.gamegraphics.shizuku.ShizukuController

/**
 * Writes a game's unlock settings into its config file with Shizuku's privileges. The first unlock
 * keeps the original file beside it, and every unlock writes the original followed by the settings,
 * so the settings stand in the file once however often it runs.
 */
open class ConfigFileGraphicsApplier(
    private val shizuku: ShizukuController,
    private val configStore: GameConfigStore,
    private val game: SupportedGame,
) {
    /**
     * Exit code 2: the game's config folder does not exist yet; 1: the file could not be written.
     */
    suspend fun unlock(): CommandResult = shizuku.runOnConfigFile(
        game,
        "touch \"\$f\" && { [ -e \"\$o\" ] || cp \"\$f\" \"\$o\"; } && cat \"\$o\" - > \"\$f\" || exit 1",
        input = "\n" + configStore.unlockSettings(game),
    )

    suspend fun isApplied(): Boolean {
        val result = shizuku.runOnConfigFile(game, "cat \"\$f\"")
        return result.exitCode == 0 && result.output.contains(configStore.unlockSettings(game).trim())
    }
}

class ArenaBreakoutGraphicsApplier(shizuku: ShizukuController, configStore: GameConfigStore) :
    ConfigFileGraphicsApplier(shizuku, configStore, SupportedGame.ArenaBreakout)

class PeaceEliteGraphicsApplier(shizuku: ShizukuController, configStore: GameConfigStore) :
    ConfigFileGraphicsApplier(shizuku, configStore, SupportedGame.PeaceElite)
