package com.ralvanix.network.handler

import android.content.Context

object SettingsManager {
    // The chosen rulesets: a JSON array of the core's routing rules, as the preset asset holds it.
    const val PREF_ROUTING_RULESET = "pref_routing_ruleset"

    fun initRoutingRulesets(context: Context) {
        // Only fills in the presets when nothing is stored yet, so a chosen mode survives a restart.
        if (MmkvManager.decodeSettingsString(PREF_ROUTING_RULESET).isNullOrEmpty()) {
            resetRoutingRulesetsFromPresets(context, 0)
        }
    }

    /**
     * 0 = smart (private and mainland addresses go direct), 2 = safe (only private addresses go
     * direct). The index is also stored as routing_mode, which SettingActivity shows.
     */
    fun resetRoutingRulesetsFromPresets(context: Context, index: Int) {
        val rulesets = context.assets.open("routing_preset_$index.json").bufferedReader().use { it.readText() }
        MmkvManager.encodeSettings(PREF_ROUTING_RULESET, rulesets)
        MmkvManager.encodeSettings("routing_mode", index)
    }
}
