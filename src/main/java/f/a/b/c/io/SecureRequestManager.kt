/*
 * Encrypts and decrypts byte arrays with keys held in the Android keystore and reports each result
 * to a DataWriter from a background executor. On API 23 and later, an AES key generated inside the
 * keystore is used with GCM, and each encryption stores its random IV in preferences; decryption
 * reads that stored IV back. Below API 23, the keystore holds an RSA key pair, and a random AES
 * key, wrapped with the RSA public key, is stored Base64-encoded in preferences and unwrapped on
 * every use. runTask must run first so the keystore entry exists, and the shared keyStore field
 * must be loaded before rsaWrap or rsaUnwrap dereference it.
 */
package f.a.b.c.io

import android.content.Context
import android.os.Build
import android.security.KeyPairGeneratorSpec
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.asyncCoroutinesExecutor
import app.storage.database.prefs.AppPrefsHolder
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.math.BigInteger
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.security.UnrecoverableKeyException
import java.security.cert.CertificateException
import java.util.ArrayList
import java.util.Calendar
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.CipherOutputStream
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import javax.security.auth.x500.X500Principal
import timber.log.Timber

private const val ANDROID_KEY_STORE = "AndroidKeyStore"
private const val KEY_ALIAS = "Amadeus Security"
private const val IV_CODE = "encryptionIV"
private const val KEY_CODE = "AES_Key"
private const val ENCRYPTION_ERROR = "ENCRYPTION_ERROR"
private const val DECRYPTION_ERROR = "DECRYPTION_ERROR"

object SecureRequestManager {

    /**
     * Shared keystore handle; isKeyStoreReady, loadKey and ensureKey each reassign and reload it,
     * and rsaWrap and rsaUnwrap use it with !! and no load of their own.
     */
    private var keyStore : KeyStore? = null


    /**
     * The GCM path uses a 128-bit tag and whichever IV the latest encrypt stored, so doFinal
     * throws if the tag does not verify. Every failure, including the missing-IV throw below, is
     * caught and rethrown as SecurityException(DECRYPTION_ERROR), so callers only ever see that
     * one message.
     */
    private fun decrypt(securedData : ByteArray) : ByteArray? {

        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                val cipher = Cipher.getInstance("AES/GCM/NoPadding")
                val ivString = AppPrefsHolder.prefStore.getString(IV_CODE, null)
                return if (!TextUtils.isEmpty(ivString)) {
                    val iv = Base64.decode(ivString, Base64.DEFAULT)
                    cipher.init(Cipher.DECRYPT_MODE, loadKey(), GCMParameterSpec(128, iv))
                    val data = securedData
                    cipher.doFinal(data)
                } else {
                    // Nothing was encrypted yet (no IV stored): the listener hears of the failure
                    throw SecurityException(DECRYPTION_ERROR)
                }
            }else{
                // The pre-M path uses the BC provider with the AES key that loadKey unwraps from
                // preferences; no IV is stored or read.
                val cipher = Cipher.getInstance(
                    "AES/ECB/PKCS7Padding",
                    "BC"
                )
                cipher.init(Cipher.DECRYPT_MODE, loadKey())
                val data = securedData
                return cipher.doFinal(data)
            }
        } catch (e: Exception) {
            Timber.d(e, Log.getStackTraceString(e))
            throw SecurityException(DECRYPTION_ERROR)
        }

    }

    /**
     * Any failure while loading counts as not ready, so runTask then calls ensureKey rather than
     * failing.
     */
    private fun isKeyStoreReady(): Boolean {

        return try {

            keyStore = KeyStore.getInstance(ANDROID_KEY_STORE)
            keyStore!!.load(null)
            // This will tell you whether the keystore has the required entry in it
            keyStore!!.containsAlias(KEY_ALIAS)
        } catch (e: Exception) {
            Timber.d(e, Log.getStackTraceString(e))
            false
        }

    }


    private fun rsaUnwrap(wrapData: ByteArray) : ByteArray {

        // Needs keyStore already loaded; the cast throws if the alias holds no RSA private key
        // entry.
        val privateKeyEntry = keyStore!!.getEntry(KEY_ALIAS, null) as KeyStore.PrivateKeyEntry

        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding", "AndroidOpenSSL")

        cipher.init(Cipher.DECRYPT_MODE, privateKeyEntry.privateKey)

        val cipherInputStream = CipherInputStream(
            wrapData.inputStream(),
            cipher)
        // Reads the decrypted output one byte at a time until read returns -1, then copies the
        // collected bytes into an array of exactly that length.
        val values = ArrayList<Byte>()
        var nextByte: Int = cipherInputStream.read()
        while (nextByte != -1) {
            values.add(nextByte.toByte())
            nextByte = cipherInputStream.read()
        }

        val bytes = ByteArray(values.size)
        for (i in bytes.indices) {
            bytes[i] = values[i]
        }

        return bytes
    }

    /**
     * Any exception is rethrown as SecurityException(ENCRYPTION_ERROR). On M+, every call
     * overwrites the stored IV, and apply writes it asynchronously.
     */
    fun encrypt(valueToEncrypt : ByteArray): ByteArray {
        try {

            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                val cipher = Cipher.getInstance("AES/GCM/NoPadding")

                val random = SecureRandom()
                // The zeros only set the length at 12 bytes; nextBytes overwrites all of them.
                val iv = byteArrayOf(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0)
                random.nextBytes(iv)

                cipher.init(Cipher.ENCRYPT_MODE, loadKey(), GCMParameterSpec(128, iv))
                val editor = AppPrefsHolder.prefStore.edit()
                editor.putString(IV_CODE, Base64.encodeToString(iv, Base64.DEFAULT))
                editor.apply()

                cipher.doFinal(valueToEncrypt)

            } else {

                // Creates and stores the wrapped AES key on the first pre-M encryption, so loadKey
                // has something to unwrap.
                if (TextUtils.isEmpty(AppPrefsHolder.prefStore.getString(KEY_CODE, null))) {
                    createAesKey()
                }

                val tempCipher = Cipher.getInstance(
                    "AES/ECB/PKCS7Padding",
                    "BC"
                )
                tempCipher.init(Cipher.ENCRYPT_MODE, loadKey())

                tempCipher.doFinal(valueToEncrypt)

            }

        } catch (e: Exception) {
            Timber.d(e, Log.getStackTraceString(e))
            throw SecurityException(ENCRYPTION_ERROR)
        }

    }

    private fun rsaWrap(symmetricKeyData : ByteArray) : ByteArray{

        // Encrypts with the public key from the entry's certificate, so only the matching keystore
        // private key in rsaUnwrap can recover the data.
        val privateKeyEntry = keyStore!!.getEntry(KEY_ALIAS, null) as KeyStore.PrivateKeyEntry

        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding", "AndroidOpenSSL")

        cipher.init(Cipher.ENCRYPT_MODE, privateKeyEntry.certificate.publicKey)

        val outputStream = ByteArrayOutputStream()

        val cipherOutputStream = CipherOutputStream(outputStream, cipher)
        cipherOutputStream.write(symmetricKeyData)
        // Closing the stream runs the cipher's final step, so the output array holds the complete
        // ciphertext only after this call.
        cipherOutputStream.close()

        return outputStream.toByteArray()
    }


    /**
     * Key setup runs on the calling thread. The crypto work runs in heavyFunction, and the
     * listener is called in response. Task names other than ENCRYPTION and DECRYPTION do nothing,
     * and the listener is never called.
     */
    fun runTask(context: Context,taskToPerform: String, dataToPerformTaskOn: ByteArray, securityListener: DataWriter){
        var resultEncrypted: ByteArray? = null
        // Both lambdas share these locals; an empty errorMessage signals success to the response
        // step.
        var errorMessage: String = ""


        if (!isKeyStoreReady()){
            ensureKey(context)
        }

        when (taskToPerform) {
            "ENCRYPTION" -> asyncCoroutinesExecutor(
                heavyFunction = {
                    try {
                        resultEncrypted =  encrypt(dataToPerformTaskOn)
                    }catch (error : SecurityException){
                        errorMessage = error.localizedMessage
                    }
                }, response = {
                if (errorMessage.isBlank()) {
                    // Reached only when no SecurityException was caught, so resultEncrypted was
                    // assigned. On failure, saveText receives the constant error name as the
                    // message.
                    securityListener.saveBytes("ENCRYPTION", resultEncrypted!!)
                } else {
                   securityListener.saveText("ENCRYPTION", errorMessage)
                }
            }
            )

            "DECRYPTION" -> asyncCoroutinesExecutor(
                heavyFunction = {
                    try {
                        resultEncrypted =  this.decrypt(dataToPerformTaskOn)
                    }catch (error : SecurityException){
                        errorMessage = error.localizedMessage
                    }
                }, response = {

                if (errorMessage.isBlank()) {
                    securityListener.saveBytes("DECRYPTION", resultEncrypted!!)
                } else {
                   securityListener.saveText("DECRYPTION", errorMessage)
                }
            }
            )

        }

    }

    /**
     * On M+, the five listed exceptions are logged and null is returned; cipher.init then fails in
     * the caller. Other exceptions, such as a failing SecretKey cast, propagate. Below M, every
     * failure becomes a bare SecurityException.
     */
    private fun loadKey(): SecretKey ?{
        var key: SecretKey? = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){

            try {
                keyStore = KeyStore.getInstance(ANDROID_KEY_STORE)
                keyStore!!.load(null)
                key = keyStore!!.getKey(KEY_ALIAS, null) as SecretKey
            } catch (e: KeyStoreException) {
                Timber.d(e, Log.getStackTraceString(e))
            } catch (e: CertificateException) {
                Timber.d(e, Log.getStackTraceString(e))
            } catch (e: NoSuchAlgorithmException) {
                Timber.d(e, Log.getStackTraceString(e))
            } catch (e: IOException) {
                Timber.d(e, Log.getStackTraceString(e))
            } catch (e: UnrecoverableKeyException) {
                Timber.d(e, Log.getStackTraceString(e))
            }

        }else{

            try {
                // Depends on createAesKey having stored the wrapped key; if it is absent, decoding
                // fails and the SecurityException below is thrown.
                val wrappedKeyEntry: ByteArray =
                    Base64.decode(AppPrefsHolder.prefStore.getString(KEY_CODE, null), Base64.DEFAULT)

                val unwrappedKey: ByteArray =
                    rsaUnwrap(wrappedKeyEntry)

                key = SecretKeySpec(unwrappedKey, "AES")
            } catch (e: Exception) {
                Timber.d(e, Log.getStackTraceString(e))
                throw SecurityException()
            }

        }
        return key

    }

    /**
     * Generates an entry only when the alias is absent. Errors are logged and swallowed, so a
     * missing key surfaces later as an encryption or decryption error.
     */
    private fun ensureKey(context: Context) {

        try
        {

            keyStore = KeyStore.getInstance(ANDROID_KEY_STORE)
            keyStore!!.load(null)
            if (!keyStore!!.containsAlias(KEY_ALIAS)){

                val start = Calendar.getInstance()
                val end = Calendar.getInstance()
                // The certificate is valid from now for 30 years; for example, a key generated in
                // year N expires in year N+30.
                end.add(Calendar.YEAR, 30)

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){ //ANDROID 6+


                    val keyGenerator = KeyGenerator.getInstance(
                        KeyProperties.KEY_ALGORITHM_AES,
                        ANDROID_KEY_STORE
                    )
                    keyGenerator.init(
                        KeyGenParameterSpec.Builder(
                            KEY_ALIAS,
                            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
                        )
                            .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                            .setRandomizedEncryptionRequired(false)
                            .build()
                    )
                    keyGenerator.generateKey()

                } else { //below ANDROID 6

                    val builder = KeyPairGeneratorSpec.Builder(context)
                        .setAlias(KEY_ALIAS)
                        .setSubject(X500Principal("CN=Example Keystore"))
                        .setSerialNumber(BigInteger.TEN)
                        .setStartDate(start.time)
                        .setEndDate(end.time)

                    val spec = builder.build()

                    val generator: KeyPairGenerator = KeyPairGenerator.getInstance("RSA", ANDROID_KEY_STORE)

                    // Initialize an RSA KeyPair generator backed by the AndroidKeyStore
                    generator.initialize(spec)

                    generator.generateKeyPair()
                }


            }


        } catch (e: Exception) {

            Timber.d(e, Log.getStackTraceString(e))
        }
    }

    private fun createAesKey() {

        // 16 random bytes give a 128-bit AES key. Each call replaces any stored key, so data
        // encrypted under an earlier key cannot be decrypted with the new one.
        val aesKey = ByteArray(16)
        SecureRandom().nextBytes(aesKey)//Generate a new symmetric AES key each time.

        val wrappedKey = rsaWrap(aesKey)//Wrap it using the RSA public key
        val editor = AppPrefsHolder.prefStore.edit()
        editor.putString(KEY_CODE, Base64.encodeToString(wrappedKey, Base64.DEFAULT))// Also encode with base 64 and store locally
        editor.apply()
    }

}
