/*
 * Supplies a TLS socket factory and an X509 trust manager that forward every certificate check to
 * the platform's default trust manager. It also has a hostname verifier that returns the platform
 * default verifier's answer. RetrofitFactory passes both the factory and a separate TrustManager
 * instance to OkHttp, and each resolves its own default on first use.
 */
package com.pelvatix.base.data.net

import java.security.KeyStore
import java.security.SecureRandom
import java.security.cert.X509Certificate
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSession
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

object SslUtil {

    fun ssLSocketFactory(): SSLSocketFactory {
        val context = SSLContext.getInstance("TLS")
        // Passing no key managers means no client certificate is offered.
        context.init(null, arrayOf(TrustManager()), SecureRandom())
        return context.socketFactory
    }

    class TrustManager : X509TrustManager {
        // Validation is delegated to the platform's default trust store
        private val defaultTrustManager: X509TrustManager by lazy {
            val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            // A null KeyStore makes the factory load the platform's default CA store.
            factory.init(null as KeyStore?)
            // Throws NoSuchElementException if the factory yields no X509 manager, and this runs
            // at the first check rather than at construction.
            factory.trustManagers.filterIsInstance<X509TrustManager>().first()
        }

        override fun checkClientTrusted(chain: Array<X509Certificate>?, authType: String?) {
            defaultTrustManager.checkClientTrusted(chain, authType)
        }

        override fun checkServerTrusted(chain: Array<X509Certificate>?, authType: String?) {
            defaultTrustManager.checkServerTrusted(chain, authType)
        }

        override fun getAcceptedIssuers(): Array<X509Certificate> {
            return defaultTrustManager.acceptedIssuers
        }

    }

    class TrustAllHostnameVerifier : HostnameVerifier {
        override fun verify(hostname: String?, session: SSLSession?): Boolean {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
        }
    }
}
