package stubs.server

import org.junit.rules.TemporaryFolder

/**
 * A test's own data folder for the stand-in server: start() serves it and points the app at it
 * (system property app.server); after the test the server stops and the setting is restored.
 */
class StandInServer : TemporaryFolder() {
    private val setting = System.getProperty("app.server")
    private var server: ContentServer? = null

    fun start(): ContentServer = ContentServer(root).start().also {
        server = it
        System.setProperty("app.server", it.url)
    }

    override fun after() {
        server?.stop()
        System.setProperty("app.server", setting)
        super.after()
    }
}
