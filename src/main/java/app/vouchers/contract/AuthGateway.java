/*
 * Sign-in contract whose callback receives a success flag and a result string.
 */
package app.vouchers.contract;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public interface AuthGateway {
    void authenticate(String userName, String password, Function2<? super Boolean, ? super String, Unit> callback);
}
