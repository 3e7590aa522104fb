// Stand-in support: the HTTPS base of the local stand-ins for the analysis backend and Supabase
// (they can't be had here). One self-signed certificate for 127.0.0.1, made at start with
// okhttp-tls; tests and the start command trust it through the JVM's trust-store properties.
package standin

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.KeyStore
import java.util.concurrent.Executors

object StandInTls {
    val certificate: HeldCertificate by lazy {
        HeldCertificate.Builder()
            .commonName("localhost")
            .addSubjectAlternativeName("127.0.0.1")
            .addSubjectAlternativeName("localhost")
            .build()
    }

    /** Writes a trust store holding the stand-in certificate and makes it the JVM's default one. */
    fun trustInJvm() {
        val store = KeyStore.getInstance("PKCS12").apply {
            load(null, null)
            setCertificateEntry("galveren-standin", certificate.certificate)
        }
        val file = File.createTempFile("galveren-standin-trust", ".p12").apply { deleteOnExit() }
        file.outputStream().use { store.store(it, "standin".toCharArray()) }
        System.setProperty("javax.net.ssl.trustStore", file.path)
        System.setProperty("javax.net.ssl.trustStorePassword", "standin")
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
    }
}

abstract class StandInServer {
    private var server: HttpsServer? = null

    val url: String get() = "https://127.0.0.1:${checkNotNull(server) { "not started" }.address.port}"

    /** Starts on a free port of 127.0.0.1 and returns the base URL; a running server is kept. */
    @Synchronized
    fun start(): String {
        if (server == null) {
            val tls = HandshakeCertificates.Builder().heldCertificate(StandInTls.certificate).build()
            server = HttpsServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
                httpsConfigurator = HttpsConfigurator(tls.sslContext())
                executor = Executors.newCachedThreadPool { r -> Thread(r, "standin").apply { isDaemon = true } }
                createContext("/") { exchange ->
                    try {
                        handle(exchange)
                    } catch (e: Exception) {
                        respond(exchange, 500, """{"error":"${e.javaClass.simpleName}"}""")
                    } finally {
                        exchange.close()
                    }
                }
                start()
            }
        }
        return url
    }

    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
    }

    protected abstract fun handle(exchange: HttpExchange)

    protected fun body(exchange: HttpExchange): String = exchange.requestBody.readBytes().toString(Charsets.UTF_8)

    protected fun respond(exchange: HttpExchange, code: Int, json: String?) {
        val bytes = json?.toByteArray() ?: ByteArray(0)
        exchange.responseHeaders.set("Content-Type", "application/json")
        exchange.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) }
    }
}
