/*
 * Stateless Kotlin two-argument lambda that decides whether two forgot-password states are equal;
 * ResultStreamMapper hands its shared INSTANCE to the stream right after ResultExtractor.
 */
package f.a.b.forgotpassword.presenter;

import app.home.state.ForgotPasswordState;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ResultEqualityComparer extends
        Lambda
        implements Function2 {

    public static final ResultEqualityComparer INSTANCE = new ResultEqualityComparer();

    ResultEqualityComparer() {
        super(2);
    }

    @Override
    public Object invoke(Object oldResult, Object newResult) {
        // Arguments arrive untyped through Function2, so anything other than a ForgotPasswordState
        // or null throws ClassCastException; the boolean result is boxed.
        return areResultsEqual((ForgotPasswordState) oldResult, (ForgotPasswordState) newResult);
    }

    /**
     * Null-safe equality: two nulls are equal, and null against a value is not. Otherwise
     * ForgotPasswordState.equals decides.
     */
    public final boolean areResultsEqual(ForgotPasswordState oldResult, ForgotPasswordState newResult) {
        return oldResult != null ? Intrinsics.areEqual(oldResult, newResult) : newResult == null;
    }
}
