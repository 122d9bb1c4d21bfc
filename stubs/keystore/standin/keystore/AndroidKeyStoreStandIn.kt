/*
 * Stand-in for the device's AndroidKeyStore JCA provider, which exists only on a device (not under
 * Robolectric or on a plain JVM). It keeps generated AES keys in memory for the life of the process
 * so that androidx.security's MasterKey and EncryptedSharedPreferences (through Tink) can run.
 * install() adds it only when no "AndroidKeyStore" provider is present, so a device keeps its own.
 */
package standin.keystore

import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStoreSpi
import java.security.InvalidAlgorithmParameterException
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

class AndroidKeyStoreStandIn : Provider(NAME, "1.0", "Stand-in for the device's AndroidKeyStore") {
    init {
        putService(object : Service(this, "KeyStore", NAME, StandInKeyStore::class.java.name, null, null) {
            override fun newInstance(constructorParameter: Any?): Any = StandInKeyStore()
        })
        putService(object : Service(this, "KeyGenerator", "AES", StandInAesKeyGenerator::class.java.name, null, null) {
            override fun newInstance(constructorParameter: Any?): Any = StandInAesKeyGenerator()
        })
    }

    companion object {
        const val NAME = "AndroidKeyStore"

        private class Entry(val key: SecretKey, val created: Date)

        private val entries = ConcurrentHashMap<String, Entry>()

        /** Registers the stand-in unless a provider of that name is already installed. */
        @JvmStatic
        fun install() {
            synchronized(this) {
                if (Security.getProvider(NAME) == null) Security.addProvider(AndroidKeyStoreStandIn())
            }
        }
    }

    /** Holds the generated secret keys by alias; it has no certificates and no file. */
    class StandInKeyStore : KeyStoreSpi() {
        override fun engineGetKey(alias: String, password: CharArray?): Key? = entries[alias]?.key
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        override fun engineGetCreationDate(alias: String): Date? = entries[alias]?.created
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            entries[alias] = Entry(SecretKeySpec(key.encoded, key.algorithm), Date())
        }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) =
            throw UnsupportedOperationException("Encoded key entries are not supported")
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) =
            throw UnsupportedOperationException("Certificate entries are not supported")
        override fun engineDeleteEntry(alias: String) {
            entries.remove(alias)
        }
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(entries.keys.toList())
        override fun engineContainsAlias(alias: String): Boolean = entries.containsKey(alias)
        override fun engineSize(): Int = entries.size
        override fun engineIsKeyEntry(alias: String): Boolean = entries.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String): Boolean = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
    }

    /**
     * Generates an AES key of the spec's size and stores it under the spec's alias. The spec
     * (android.security.keystore.KeyGenParameterSpec) is read by reflection, so a provider installed
     * from one Robolectric sandbox also serves the classes of another.
     */
    class StandInAesKeyGenerator : KeyGeneratorSpi() {
        private var alias: String? = null
        private var bits = 256
        private var random: SecureRandom = SecureRandom()

        override fun engineInit(random: SecureRandom?) {
            throw IllegalStateException("A KeyGenParameterSpec is required")
        }

        override fun engineInit(params: AlgorithmParameterSpec?, random: SecureRandom?) {
            if (params == null || params.javaClass.name != "android.security.keystore.KeyGenParameterSpec") {
                throw InvalidAlgorithmParameterException("A KeyGenParameterSpec is required")
            }
            alias = params.javaClass.getMethod("getKeystoreAlias").invoke(params) as String
            val size = params.javaClass.getMethod("getKeySize").invoke(params) as Int
            bits = if (size > 0) size else 256
            if (random != null) this.random = random
        }

        override fun engineInit(keysize: Int, random: SecureRandom?) {
            throw IllegalStateException("A KeyGenParameterSpec is required")
        }

        override fun engineGenerateKey(): SecretKey {
            val target = checkNotNull(alias) { "Not initialized" }
            val key = SecretKeySpec(ByteArray(bits / 8).also(random::nextBytes), "AES")
            entries[target] = Entry(key, Date())
            return key
        }
    }
}
