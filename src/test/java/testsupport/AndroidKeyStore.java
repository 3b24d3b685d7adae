/*
 * Provides a JCA provider named AndroidKeyStore that offers a KeyStore type and an AES
 * KeyGenerator, both backed by one static map from alias to secret key. install registers the
 * provider. When a key is generated after init with a spec that has getKeystoreAlias, it is filed
 * under that alias. The key store then reads, lists and deletes entries in the same map.
 * Certificates are never kept, and load and store do nothing, so entries live exactly as long as
 * the class's static state.
 */
package testsupport;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * The device's "AndroidKeyStore" (a host part Robolectric lacks): keeps AES keys generated with a
 * KeyGenParameterSpec under their alias, for the life of the test process.
 */
public final class AndroidKeyStore extends Provider {
    /**
     * Shared by every Store and Generator, and static, so a key outlives each KeyStore instance
     * and each test in the same class loader.
     */
    private static final Map<String, SecretKey> KEYS = new ConcurrentHashMap<>();

    /**
     * Private, so only install creates one; the entries map a service type and algorithm to the
     * class name the JCA instantiates by reflection.
     */
    private AndroidKeyStore() {
        super("AndroidKeyStore", "1.0", "keys of the device's key store");
        // KeyStore.getInstance("AndroidKeyStore") resolves to Store.
        put("KeyStore.AndroidKeyStore", Store.class.getName());
        // An AES KeyGenerator requested from this provider resolves to Generator.
        put("KeyGenerator.AES", Generator.class.getName());
    }

    /** Registers the key store with the JCA, once per test class loader. */
    public static synchronized void install() {
        // If this loader's provider is already registered, nothing happens; a different class
        // under the same name is replaced; with none, the provider is added.
        Provider present = Security.getProvider("AndroidKeyStore");
        if (present != null && present.getClass() == AndroidKeyStore.class) return;
        if (present != null) Security.removeProvider("AndroidKeyStore");
        // The provider is added last in preference order, but lookups by the name AndroidKeyStore
        // still find it.
        Security.addProvider(new AndroidKeyStore());
    }

    /**
     * Holds secret keys only and ignores passwords; every certificate query answers null or false.
     */
    public static final class Store extends KeyStoreSpi {
        /**
         * Returns null for an alias that was never stored.
         */
        @Override public Key engineGetKey(String alias, char[] password) { return KEYS.get(alias); }
        @Override public Certificate[] engineGetCertificateChain(String alias) { return null; }
        @Override public Certificate engineGetCertificate(String alias) { return null; }
        /**
         * No date is kept, so each call answers the current time.
         */
        @Override public Date engineGetCreationDate(String alias) { return new Date(); }
        /**
         * Casts to SecretKey, so a private key throws ClassCastException.
         */
        @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) { KEYS.put(alias, (SecretKey) key); }
        /**
         * Raw key bytes are wrapped as an AES key.
         */
        @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { KEYS.put(alias, new SecretKeySpec(key, "AES")); }
        @Override public void engineSetCertificateEntry(String alias, Certificate cert) { }
        @Override public void engineDeleteEntry(String alias) { KEYS.remove(alias); }
        @Override public Enumeration<String> engineAliases() { return Collections.enumeration(KEYS.keySet()); }
        @Override public boolean engineContainsAlias(String alias) { return KEYS.containsKey(alias); }
        @Override public int engineSize() { return KEYS.size(); }
        @Override public boolean engineIsKeyEntry(String alias) { return KEYS.containsKey(alias); }
        @Override public boolean engineIsCertificateEntry(String alias) { return false; }
        @Override public String engineGetCertificateAlias(Certificate cert) { return null; }
        /**
         * Nothing is written, and load reads nothing, so load(null) before first use works.
         */
        @Override public void engineStore(OutputStream stream, char[] password) { }
        @Override public void engineLoad(InputStream stream, char[] password) { }
    }

    /** AES keys for a KeyGenParameterSpec, stored under its key store alias. */
    public static final class Generator extends KeyGeneratorSpi {
        /**
         * Stays null unless init was given a spec; keys generated then are returned but not
         * stored.
         */
        private String alias;
        private SecureRandom random = new SecureRandom();

        @Override protected void engineInit(SecureRandom random) { this.random = random; }

        @Override protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
            try {
                // Read by reflection, so any spec with a public no-argument getKeystoreAlias
                // works; others raise IllegalArgumentException around the reflective failure.
                alias = (String) params.getClass().getMethod("getKeystoreAlias").invoke(params);
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(e);
            }
            // A null random keeps the SecureRandom already held.
            if (random != null) this.random = random;
        }

        /**
         * The requested size is ignored.
         */
        @Override protected void engineInit(int keysize, SecureRandom random) { engineInit(random); }

        @Override protected SecretKey engineGenerateKey() {
            // Every key is 32 bytes (256 bits), whatever the spec asks for.
            byte[] bytes = new byte[32];
            random.nextBytes(bytes);
            SecretKey key = new SecretKeySpec(bytes, "AES");
            // Replaces any earlier key under the same alias.
            if (alias != null) KEYS.put(alias, key);
            return key;
        }
    }
}
