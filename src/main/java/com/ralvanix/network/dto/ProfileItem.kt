package com.ralvanix.network.dto

/**
 * One node as its share link gives it. password is the user id (uuid); network and security are
 * the stream settings (tcp/ws/grpc, none/tls/reality), path also holds grpc's serviceName.
 */
data class ProfileItem(
    val configType: String,
    var remarks: String = "",
    var server: String = "",
    var serverPort: Int = 0,
    var password: String = "",
    var alterId: Int = 0,
    var method: String = "",
    var flow: String = "",
    var network: String = "tcp",
    var host: String = "",
    var path: String = "",
    var security: String = "",
    var sni: String = "",
    var fingerprint: String = "",
    var publicKey: String = "",
    var shortId: String = "",
)
