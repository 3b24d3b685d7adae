package f.a.b.forgotpassword.presenter;

import app.home.state.ForgotPasswordState;
import app.state.model.AppState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import n.d.h_2;

final class ResultStreamMapper extends Lambda<h_2<ForgotPasswordState>> implements Function1<h_2<AppState>, h_2<ForgotPasswordState>> {

    public static final ResultStreamMapper INSTANCE = new ResultStreamMapper();

    ResultStreamMapper() {
        super(1);
    }


    /**
     * Extraction runs before the comparer so that the comparer sees ForgotPasswordState values, not whole
     * AppState objects.
     */
    @Override
    public final h_2<ForgotPasswordState> invoke(h_2<AppState> appStateStream) {
        // Picks the forgot-password state and compares successive values for equality.
        h_2<ForgotPasswordState> flatMap = appStateStream
                .a(ResultExtractor.INSTANCE)
                .b(ResultEqualityComparer.INSTANCE);
        return flatMap;
    }
}
