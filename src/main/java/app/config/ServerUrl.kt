package app.config

/**
 * The address of a server's URL: the URL itself, or, where the system property app.server names
 * a stand-in server (see README), the same host and path under that server (a bare host gets the
 * trailing slash that a base URL with a path needs).
 */
fun serverUrl(url: String): String {
    val server = System.getProperty("app.server")?.trimEnd('/') ?: return url
    val hostAndPath = url.substringAfter("://")
    return server + "/" + if ('/' in hostAndPath) hostAndPath else "$hostAndPath/"
}
