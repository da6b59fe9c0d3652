/*
 * The games the app knows, each with its display name and Android package.
 * GameConfigStore.configFile accepts only the first two.
 */
package com.ralvaro.gamegraphics.model

enum class SupportedGame(val displayName: String, val packageName: String) {
    ArenaBreakout("暗区突围", "com.tencent.mf.uam"),
    PeaceElite("和平精英", "com.tencent.tmgp.pubgmhd"),
    LeagueOfLegendsMobile("英雄联盟手游", "com.tencent.lolm"),
    HonorOfKings("王者荣耀", "com.tencent.tmgp.sgame"),
}
