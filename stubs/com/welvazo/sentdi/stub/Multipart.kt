/*
 * Part of the backend replacement (see BackendServer): reads the multipart/form-data bodies that
 * the app's multipart Retrofit (OperationApi, MultiDropApi) sends.
 */
package com.welvazo.sentdi.stub

/**
 * One received part: its form name, the file name when it is a file part, its content type and
 * its bytes.
 */
class ReceivedPart(
    val name: String,
    val filename: String?,
    val contentType: String?,
    val bytes: ByteArray
) {
    val size: Int get() = bytes.size
    val text: String get() = String(bytes, Charsets.UTF_8)

    override fun toString(): String = "ReceivedPart(name=$name, filename=$filename, size=$size)"
}

/**
 * Splits a multipart/form-data body into its parts. Throws IllegalArgumentException when the
 * content type has no boundary or the body does not follow it.
 */
object Multipart {
    private val BOUNDARY = Regex("""boundary=("?)([^";]+)\1""")
    private val NAME = Regex("""(?:^|;)\s*name="([^"]*)"""")
    private val FILENAME = Regex("""(?:^|;)\s*filename="([^"]*)"""")
    private val CRLF = "\r\n".toByteArray()
    private val HEADER_END = "\r\n\r\n".toByteArray()

    fun isMultipart(contentType: String?): Boolean =
        contentType != null && contentType.trim().startsWith("multipart/form-data", ignoreCase = true)

    fun parse(contentType: String, body: ByteArray): List<ReceivedPart> {
        val boundary = BOUNDARY.find(contentType)?.groupValues?.get(2)
            ?: throw IllegalArgumentException("multipart body without boundary")
        val delimiter = "--$boundary".toByteArray()
        val nextDelimiter = "\r\n--$boundary".toByteArray()
        var pos = indexOf(body, delimiter, 0)
        require(pos >= 0) { "multipart body without its first boundary" }
        pos += delimiter.size
        val parts = mutableListOf<ReceivedPart>()
        while (true) {
            // "--" after a delimiter closes the body; otherwise a line break opens the next part.
            if (pos + 1 < body.size && body[pos] == '-'.code.toByte() && body[pos + 1] == '-'.code.toByte()) break
            require(startsWith(body, CRLF, pos)) { "malformed multipart delimiter line" }
            pos += CRLF.size
            val headerEnd = indexOf(body, HEADER_END, pos)
            require(headerEnd >= 0) { "multipart part without headers" }
            val headers = String(body, pos, headerEnd - pos, Charsets.UTF_8).split("\r\n")
            val contentStart = headerEnd + HEADER_END.size
            val contentEnd = indexOf(body, nextDelimiter, contentStart)
            require(contentEnd >= 0) { "multipart part without closing boundary" }
            parts += part(headers, body.copyOfRange(contentStart, contentEnd))
            pos = contentEnd + nextDelimiter.size
        }
        return parts
    }

    private fun part(headers: List<String>, content: ByteArray): ReceivedPart {
        var disposition: String? = null
        var type: String? = null
        for (line in headers) {
            val colon = line.indexOf(':')
            if (colon < 0) continue
            val value = line.substring(colon + 1).trim()
            when (line.substring(0, colon).trim().lowercase()) {
                "content-disposition" -> disposition = value
                "content-type" -> type = value
            }
        }
        require(disposition != null && disposition.startsWith("form-data", ignoreCase = true)) {
            "multipart part without form-data disposition"
        }
        val name = NAME.find(disposition)?.groupValues?.get(1)
            ?: throw IllegalArgumentException("multipart part without a name")
        val filename = FILENAME.find(disposition)?.groupValues?.get(1)
        return ReceivedPart(name, filename, type, content)
    }

    private fun startsWith(data: ByteArray, prefix: ByteArray, at: Int): Boolean {
        if (at + prefix.size > data.size) return false
        for (i in prefix.indices) if (data[at + i] != prefix[i]) return false
        return true
    }

    private fun indexOf(data: ByteArray, pattern: ByteArray, from: Int): Int {
        var i = from
        while (i + pattern.size <= data.size) {
            if (startsWith(data, pattern, i)) return i
            i++
        }
        return -1
    }
}
