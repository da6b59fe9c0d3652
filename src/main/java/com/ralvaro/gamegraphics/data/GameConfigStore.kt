package com.ralvaro.gamegraphics.data

import android.content.Context
import android.os.Environment
import com.ralvaro.gamegraphics.model.SupportedGame
import java.io.File

/**
 * The unlock settings of each supported game, shipped as assets/gamegraphics/<game>.ini, and where
 * each game keeps its config file on the shared storage.
 */
class GameConfigStore(private val context: Context) {

    fun unlockSettings(game: SupportedGame): String =
        context.assets.open("gamegraphics/${game.name}.ini").bufferedReader().use { it.readText() }

    companion object {
        fun configFile(game: SupportedGame): File {
            val relative = when (game) {
                SupportedGame.ArenaBreakout -> "UE4Game/UAGame/UAGame/Saved/Config/Android/Engine.ini"
                SupportedGame.PeaceElite ->
                    "UE4Game/ShadowTrackerExtra/ShadowTrackerExtra/Saved/Config/Android/UserCustom.ini"
                else -> throw IllegalArgumentException("${game.displayName} has no config file")
            }
            return File(Environment.getExternalStorageDirectory(), "Android/data/${game.packageName}/files/$relative")
        }
    }
}
