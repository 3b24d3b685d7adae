/*
 * Stateless Kotlin one-argument lambda that picks the ForgotPasswordState out of the whole
 * AppState; ResultStreamMapper applies it first.
 */
package f.a.b.forgotpassword.presenter;

import app.home.state.ForgotPasswordState;
import app.state.model.AppState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ResultExtractor extends
        Lambda<ForgotPasswordState>
        implements Function1<AppState, ForgotPasswordState> {

    public static final ResultExtractor INSTANCE = new ResultExtractor();

    ResultExtractor() {
        super(1);
    }

    @Override
    public final ForgotPasswordState invoke(AppState appState) {
        // A null slice is passed on unchanged, and ResultEqualityComparer treats null as an
        // ordinary value.
        return appState.getForgotPasswordState();
    }
}
