// Stand-in for the OpenVPN library (not served): reads .ovpn text (options, quoted arguments,
// inline <tag> blocks) and turns the options the engine stand-in needs into a VpnProfile.
package de.blinkt.openvpn.core

import de.blinkt.openvpn.VpnProfile
import java.io.BufferedReader
import java.io.IOException
import java.io.Reader

/**
 * Turns .ovpn text into a VpnProfile. Unlike the library's parser, convertProfile reads only
 * remote, proto, port, auth-user-pass, dev and ca, so parseConfig stores every other option but it
 * has no effect on the profile.
 */
class ConfigParser {

    class ConfigParseError(message: String) : Exception(message)

    /** Each option with its argument lists, in file order. */
    private val options = LinkedHashMap<String, MutableList<List<String>>>()

    @Throws(IOException::class, ConfigParseError::class)
    fun parseConfig(reader: Reader) {
        val lines = BufferedReader(reader).readLines().iterator()
        while (lines.hasNext()) {
            val line = lines.next().trim()
            if (line.isEmpty() || line.startsWith("#") || line.startsWith(";")) continue
            if (line.startsWith("<") && line.endsWith(">") && !line.startsWith("</")) {
                val tag = line.substring(1, line.length - 1)
                val body = StringBuilder()
                while (true) {
                    if (!lines.hasNext()) throw ConfigParseError("No closing tag found for <$tag>")
                    val inner = lines.next()
                    if (inner.trim() == "</$tag>") break
                    body.append(inner).append('\n')
                }
                options.getOrPut(tag) { mutableListOf() }.add(listOf(body.toString()))
                continue
            }
            val words = splitLine(line)
            options.getOrPut(words[0].removePrefix("--")) { mutableListOf() }.add(words.drop(1))
        }
    }

    private fun splitLine(line: String): List<String> {
        val words = mutableListOf<String>()
        val word = StringBuilder()
        var quote: Char? = null
        var inWord = false
        for (c in line) {
            when {
                quote != null && c == quote -> quote = null
                quote != null -> word.append(c)
                c == '"' || c == '\'' -> { quote = c; inWord = true }
                c == '#' || c == ';' -> if (!inWord) break else word.append(c)
                c.isWhitespace() -> if (inWord) { words.add(word.toString()); word.clear(); inWord = false }
                else -> { word.append(c); inWord = true }
            }
        }
        if (quote != null) throw ConfigParseError("Unterminated quote in line: $line")
        if (inWord) words.add(word.toString())
        return words
    }

    @Throws(ConfigParseError::class)
    fun convertProfile(): VpnProfile {
        val profile = VpnProfile()
        val defaultProto = options["proto"]?.last()?.firstOrNull() ?: "udp"
        val defaultPort = options["port"]?.last()?.firstOrNull() ?: "1194"
        options["remote"]?.forEach { args ->
            if (args.isEmpty()) throw ConfigParseError("remote needs a host")
            val port = args.getOrNull(1) ?: defaultPort
            if (port.toIntOrNull() !in 1..65535) throw ConfigParseError("Invalid port in remote: $port")
            profile.mConnections.add(VpnProfile.Connection(args[0], port.toInt(), args.getOrNull(2) ?: defaultProto))
        }
        profile.mUseUserPassword = options.containsKey("auth-user-pass")
        profile.mDevice = options["dev"]?.last()?.firstOrNull() ?: "tun"
        profile.mCaCert = options["ca"]?.last()?.firstOrNull()
        return profile
    }
}
