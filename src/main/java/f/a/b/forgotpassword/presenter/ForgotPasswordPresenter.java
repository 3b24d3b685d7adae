/*
 * Relays forgot-password state changes to callbacks supplied by the screen, and posts remember-me,
 * reset and navigation events onto the shared EventBus. The screen sets the callbacks through
 * their setters, then calls register and later pairs it with unregister. A callback that is still
 * null when a state arrives is skipped, so setting the callbacks before register keeps the first
 * delivery from being lost.
 */
package f.a.b.forgotpassword.presenter;

import android.content.Context;

import androidx.fragment.app.Fragment;

import app.home.state.ForgotPasswordState;

import app.bus.EventBus;
import app.mobile.core.shared.store.action.RememberMeChangedEvent;
import app.mobile.core.shared.store.action.NavigationEvent;
import app.mobile.core.shared.store.action.ResetEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import n.d.f_2;

import java.lang.ref.WeakReference;

/**
 * Presenter for the Forgot Password screen.
 */
public final class ForgotPasswordPresenter implements f_2<ForgotPasswordState> {

    /**
     * Invoked for each non-null state whose isError is true; for any one state, exactly one of
     * this and retryCallback runs.
     */
    private Function0<Unit> errorCallback;
    private Function0<Unit> successCallback;
    /**
     * Invoked for each non-null state whose isError is false, including successful ones.
     */
    private Function0<Unit> retryCallback;


    public ForgotPasswordPresenter(Fragment forgotPasswordFragment, Context context) {
        new WeakReference<>(forgotPasswordFragment);
        new WeakReference<>(context);
    }

    public final void setTextCallback(Function1<? super String, Unit> callback){


    }

    public final void setErrorCallback(Function0<Unit> callback) {
        errorCallback = callback;
    }

    public final void setSuccessCallback(Function0<Unit> callback) {
        this.successCallback = callback;
    }

    public final void setRetryCallback(Function0<Unit> callback) {
        this.retryCallback = callback;
    }

    // Subscribes this presenter to state updates.
    public final void register() {
        // ResultStreamMapper narrows the app state to the forgot-password slice, so a(ForgotPasswordState)
        // only receives ForgotPasswordState values.
        EventBus.getInstance()
                .a(this, ResultStreamMapper.INSTANCE);
    }

    public final void unregister() {
        EventBus.getInstance().a(this);
    }

    // Receives each new forgot-password state.
    @Override
    public void a(ForgotPasswordState result) {
        // A null state triggers no callback at all.
        if (result != null) {
            if (result.isError()) {
                if (errorCallback != null) {
                    errorCallback.invoke();
                }
            } else if (!result.isError()) {
                if (retryCallback != null) {
                    retryCallback.invoke();
                }
            }
            // Checked separately from the error branch, so a state with isError false and
            // isSuccess true runs retryCallback first and then successCallback.
            if (result.isSuccess()) {
                if (successCallback != null) {
                    successCallback.invoke();
                }
            }
        }
    }

    public final void postRememberMeChanged(boolean isChecked) {
        EventBus.getInstance().b(new RememberMeChangedEvent(isChecked));
    }

    public final void postReset() {
        EventBus.getInstance().b(new ResetEvent());
    }


    public final void postNavigationEvent() {
        EventBus.getInstance().b(new NavigationEvent());
    }
}
