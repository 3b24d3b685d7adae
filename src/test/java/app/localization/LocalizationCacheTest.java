/*
 * Reads the GB app data JSON from the test assets and passes it to
 * LocalizationCache.Companion.initialize, whose last callback marks loading done; only after that
 * are labels, parameters, base parameters, error objects and a global list read back. Malformed
 * JSON is expected to make initialize throw ServiceException before returning.
 */
package app.localization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import f.a.b.c.exception.ServiceException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import testsupport.MainLooper;

@RunWith(RobolectricTestRunner.class)
public class LocalizationCacheTest {

    private static String appData() throws Exception {
        // try-with-resources closes the asset stream; decoding as UTF-8 keeps non-ASCII labels
        // intact.
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("www/custom/json/GB_appdata.json")) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void parsesLabelsParametersErrorsAndGlobalLists() throws Exception {
        AtomicBoolean loaded = new AtomicBoolean();
        // The routes-and-codes callback ignores its input; only the completion callback matters
        // here.
        LocalizationCache.Companion.initialize(appData(), false, (routes, codes) -> Unit.INSTANCE,
                () -> { loaded.set(true); return Unit.INSTANCE; });
        // Loading finishes asynchronously, so lookups wait for the flag.
        MainLooper.runUntil(loaded::get);

        assertEquals("Confirm", LocalizationCache.Companion.getLabel("tx_merciapps_confirm_now"));
        assertEquals("GB", LocalizationCache.Companion.getParameter("defaultLanguage"));
        assertEquals("127.0.0.1:8089", LocalizationCache.Companion.getBaseParam("host"));
        assertNotNull(LocalizationCache.Companion.getErrorObject("9999"));
        // Unknown keys differ by kind: a missing error object is null, while a missing label is an
        // empty string.
        assertNull(LocalizationCache.Companion.getErrorObject("no-such-error"));
        assertEquals("", LocalizationCache.Companion.getLabel("tx_no_such_label"));

        AtomicReference<Object> countries = new AtomicReference<>();
        // Global lists come back through a callback, so the looper runs until it has delivered.
        LocalizationCache.Companion.fetchGlobalList("countries", list -> { countries.set(list); return Unit.INSTANCE; });
        MainLooper.runUntil(() -> countries.get() != null);
        assertTrue(countries.get().toString().contains("United Kingdom"));
    }

    @Test
    public void rejectsJsonThatIsNotAppData() {
        // An unterminated array; the exception must come from initialize itself, not through a
        // callback.
        assertThrows(ServiceException.class, () -> LocalizationCache.Companion.initialize("{\"data\": [", false,
                (routes, codes) -> Unit.INSTANCE, () -> Unit.INSTANCE));
    }
}
