// Stand-in for the servers that the app calls (the mobile API, the config service, the video
// platform, the games services, the TTS, consent, paywall and ad-init services), which can't be had
// here. It serves, on this machine, a folder of data that the run or test provides: a request for
// https://HOST/PATH, pointed here by the setting app.server (see README), is answered from
// DATA/HOST/PATH (or DATA/HOST/PATH.json; a trailing slash names the same document); a path that the client resolves against the host's root
// (it arrives without the host) is looked for under each host's folder. What the app puts is stored
// at its path and what it posts is appended to the JSON array at its path, so that a later read sees it;
// a post to a path that holds a single document (a request for it, such as an init call) gets that document.
// A form with a file (a multipart post, such as an uploaded screenshot) is stored as it came, bytes and all
// (the latest one at its path).
// A path that is a document and a folder at once (logs, logs/image) keeps the document as PATH.json.
package stubs.server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.Executors

class ContentServer(private val data: File, port: Int = 0) {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    private val lock = Any()
    // Requests are answered side by side, as a server does: a client that keeps one waiting holds no other.
    private val executor = Executors.newCachedThreadPool().also { server.executor = it }

    val url: String get() = "http://127.0.0.1:${server.address.port}"

    init {
        server.createContext("/") { exchange -> exchange.use { answer(it) } }
    }

    fun start(): ContentServer = apply { server.start() }

    fun stop() {
        server.stop(0)
        executor.shutdown()
    }

    private fun answer(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trim('/')
        if (path.split('/').any { it == ".." }) return exchange.send(400, "")
        val folders = listOf(data) + data.listFiles().orEmpty().filter { it.isDirectory }
        val found = folders.flatMap { listOf(File(it, path), File(it, "$path.json")) }.firstOrNull { it.isFile } ?: File(data, path)
        val bytes = exchange.requestBody.readBytes()
        val body = bytes.toString(Charsets.UTF_8)
        synchronized(lock) {
            val file = if (exchange.requestMethod in listOf("PUT", "POST")) writable(found) else found
            when (exchange.requestMethod) {
                "GET", "HEAD" -> if (file.isFile) exchange.send(200, file.readBytes()) else exchange.send(404, "")
                "PUT" -> {
                    file.writeText(body)
                    exchange.send(200, body)
                }
                "POST" -> if (exchange.requestHeaders.getFirst("Content-Type").orEmpty().startsWith("multipart/")) {
                    file.writeBytes(bytes)
                    exchange.send(201, "")
                } else if (file.isFile && !file.readText().trimStart().startsWith("[")) {
                    exchange.send(200, file.readText())
                } else {
                    val items = if (file.isFile) file.readText().trim().removePrefix("[").removeSuffix("]").trim() else ""
                    file.writeText(if (items.isEmpty()) "[$body]" else "[$items,$body]")
                    exchange.send(201, body)
                }
                "DELETE" -> exchange.send(if (file.delete()) 204 else 404, "")
                else -> exchange.send(405, "")
            }
        }
    }

    /** [file], its folders made: a document that stands where a folder is needed moves to its .json name beside it. */
    private fun writable(file: File): File {
        generateSequence(file.parentFile) { it.parentFile }.takeWhile { it != data }.filter { it.isFile }.toList()
            .forEach { it.renameTo(File(it.path + ".json")) }
        file.parentFile.mkdirs()
        return if (file.isDirectory) File(file.path + ".json") else file
    }

    private fun HttpExchange.send(code: Int, text: String) = send(code, text.toByteArray())

    // A file is sent as it is stored (a media clip's bytes too).
    private fun HttpExchange.send(code: Int, bytes: ByteArray) {
        val start = bytes.firstOrNull { !it.toInt().toChar().isWhitespace() }?.toInt()?.toChar()
        responseHeaders.add("Content-Type", if (start == '{' || start == '[') "application/json" else "text/html")
        sendResponseHeaders(code, if (bytes.isEmpty() || requestMethod == "HEAD") -1 else bytes.size.toLong())
        if (bytes.isNotEmpty() && requestMethod != "HEAD") responseBody.write(bytes)
    }

    companion object {
        /** Serves DATA on PORT until stopped: java ... stubs.server.ContentServer DATA [PORT] */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = ContentServer(File(args[0]), args.getOrNull(1)?.toInt() ?: 8123).start()
            println("serving ${args[0]} at ${server.url}")
        }
    }
}
