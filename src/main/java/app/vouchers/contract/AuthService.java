/*
 * Same callback shape as AuthGateway, keyed by a profile identifier.
 */
package app.vouchers.contract;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public interface AuthService {
    void authenticate(String profileId, String password, Function2<? super Boolean, ? super String, Unit> callback);
}
