package f.a.b.loyalty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.storage.database.prefs.AppPrefsHolder;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The access token's rules: used as it is before its refresh mark; past its expiry no headers go out until the session is renewed. */
@RunWith(RobolectricTestRunner.class)
public class AuthTokenManagerTest {

    private Object headers() {
        AtomicReference<Object> headers = new AtomicReference<>();
        AuthTokenManager.fetchAuthHeaders(RuntimeEnvironment.getApplication(), h -> { headers.set(h); return Unit.INSTANCE; });
        return headers.get();
    }

    private void storeToken(long expiry) {
        AppPrefsHolder.getPreferences().edit().putString("access_token", "token-1")
                .putLong("ACCESS_TOKEN_EXPIRY_IN", expiry).putLong("ACCESS_TOKEN_EXPIRY_INTERVAL", expiry - 300_000L).commit();
    }

    @Test
    public void aTokenBeforeItsRefreshMarkIsSentAsItIs() {
        storeToken(System.currentTimeMillis() + 3_600_000L);
        assertEquals("Bearer token-1", ((Map<?, ?>) headers()).get("Authorization"));
    }

    @Test
    public void anExpiredTokenIsNotSent() {
        storeToken(System.currentTimeMillis() - 1_000L);
        assertNull(headers());
    }
}
