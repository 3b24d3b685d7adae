package f.a.b.forgotpassword.presenter;

import app.mobile.core.shared.store.state.CardSpec;
import app.state.model.AppState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ResultExtractor extends
        Lambda<CardSpec>
        implements Function1<AppState, CardSpec> {

    public static final ResultExtractor INSTANCE = new ResultExtractor();

    ResultExtractor() {
        super(1);
    }

    /**
     * Throws NullPointerException if appState is null; a null forgot-password state is passed
     * through unchanged.
     */
    @Override
    public final CardSpec invoke(AppState appState) {
        return appState.getForgotPasswordState();
    }
}
