package com.ralvanix.network.dto

/** A built core config: status false means it could not be built and content is empty. */
data class ConfigResult(val status: Boolean, val content: String = "")
