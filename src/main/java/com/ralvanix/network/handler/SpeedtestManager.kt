package com.ralvanix.network.handler

import libv2ray.Libv2ray

object SpeedtestManager {
    private const val DELAY_TEST_URL = "https://www.gstatic.com/generate_204"

    /** The core's delay through the config's outbound in ms, or -1. Blocks: call it off the main thread. */
    fun realPing(config: String): Long {
        return try {
            Libv2ray.measureOutboundDelay(config, DELAY_TEST_URL)
        } catch (e: Exception) {
            -1L
        }
    }
}
