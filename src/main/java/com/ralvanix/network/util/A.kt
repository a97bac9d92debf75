/*
 * Fetches a domain's TXT record and returns its text joined into one string. It throws IOException
 * when the lookup returns no records.
 */
package com.ralvanix.network.util

import org.xbill.DNS.Lookup
import org.xbill.DNS.Name
import org.xbill.DNS.SimpleResolver
import org.xbill.DNS.TXTRecord
import org.xbill.DNS.Type
import java.io.IOException

/**
 * DNS TXT 解析。The resolver asked is the system property `ralvanix.dns` ("host:port") when set,
 * else the system's resolvers.
 */
object A {

    @JvmStatic
    fun queryA(domain: String): String {
        val lookup = Lookup(Name.fromString(domain, Name.root), Type.TXT)
        System.getProperty("ralvanix.dns")?.let {
            // The override must hold a port after its last colon, and the part before that colon
            // is the resolver host. The cache is switched off so each call asks that resolver.
            val resolver = SimpleResolver(it.substringBeforeLast(":"))
            resolver.setPort(it.substringAfterLast(":").toInt())
            lookup.setResolver(resolver)
            lookup.setCache(null)
        }
        val records = lookup.run() ?: throw IOException("TXT $domain: " + lookup.errorString)
        // Only the first record is used. Its character strings are concatenated, so "ab" and "cd"
        // give "abcd".
        return (records[0] as TXTRecord).stringsAsByteArrays.joinToString("") { String(it, Charsets.UTF_8) }
    }
}
