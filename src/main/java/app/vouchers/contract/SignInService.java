/*
 * Sign-in contract taking email, first and last name and password, with a callback that receives a
 * success flag and a result string.
 */
package app.vouchers.contract;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public interface SignInService {
    void signIn(String email, String firstName, String lastName,
                String password, Function2<? super Boolean, ? super String, Unit> callback);
}
