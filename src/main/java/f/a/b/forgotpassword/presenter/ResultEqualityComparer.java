package f.a.b.forgotpassword.presenter;

import app.mobile.core.shared.store.state.CardSpec;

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
        return areResultsEqual((CardSpec) oldResult, (CardSpec) newResult);
    }

    /**
     * Null-safe equality: two nulls are equal, and null against a value is not. Otherwise
     * CardSpec.equals decides.
     */
    public final boolean areResultsEqual(CardSpec oldResult, CardSpec newResult) {
        return oldResult != null ? Intrinsics.areEqual(oldResult, newResult) : newResult == null;
    }
}
