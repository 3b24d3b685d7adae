/*
 * Drives a vouchers list screen through the VouchersListView it is given. It styles the page
 * header, signs in with stored credentials, and connects the view model's loading and voucher
 * callbacks to a progress dialog and a RecyclerView. onLoadingChanged runs these steps in order:
 * setupHeader, then login, then observeVouchers. login decrypts the stored credentials and passes
 * them to a VoucherRequest through the AuthGateway interface. On success the returned string goes
 * to the view model's loadVouchers, and on failure the empty state is shown. The observers that
 * observeVouchers registers send loading flags to handleDialogLoading and voucher lists to
 * setupVouchersList.
 */
package app.loyalty.miles;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrotia.mdp.uiKitCommon.emptyview.EmptyView;
import com.dalrotia.mdp.uikit.pageheader.PageHeader;

import app.localization.LocalizationCache;
import app.ui.snackbar.DrawableLoader;
import app.ui.style.ViewStyler;
import app.mobile.core.data.model.loyalty.Voucher;
import app.validation.FormUtils;
import app.validation.miles.VoucherListAdapter;
import app.vouchers.contract.AuthGateway;
import app.vouchers.contract.VouchersListView;
import app.loyalty.network.EmptyProfileListener;
import app.loyalty.network.VoucherRequest;
import app.mobile.core.loyalty.viewmodel.VouchersViewModel;
import app.resources.ids.DrawableRes;
import app.progress.ProgressDialogHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Lambda;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class VouchersPresenter {
    private final AppCompatActivity activity;
    private final Context context;
    /**
     * The constructor builds this as a VoucherRequest on the same context, and login reaches it
     * through getModel$app_release to authenticate.
     */
    private AuthGateway vouchersModel;
    /**
     * Weak handle on the same context, read only when styling the header text, where get() may
     * return null once the context is collected.
     */
    private final WeakReference<Context> contextRef;
    private final VouchersListView vouchersView;
    /**
     * Replaced with a fresh adapter each time a non-empty list arrives. An empty list detaches the
     * adapter from the RecyclerView but leaves this field unchanged.
     */
    private VoucherListAdapter voucherAdapter;

    public VouchersPresenter(Context context, Fragment fragment, AppCompatActivity activity, VouchersListView vouchersInterface) {
        this.context = context;
        this.activity = activity;
        this.vouchersView = vouchersInterface;
        this.vouchersModel = new VoucherRequest(this.context);
        new EmptyProfileListener();
        this.contextRef = new WeakReference<>(this.context);
    }

    /**
     * Static accessors let the nested listener and callback classes below reach the presenter's
     * private fields.
     */
    public static final AppCompatActivity getActivity$app_release(VouchersPresenter $receiver) {
        return $receiver.activity;
    }

    public static final AuthGateway getModel$app_release(VouchersPresenter $receiver) {
        return $receiver.vouchersModel;
    }

    public static final VouchersListView getVouchersView$app_release(VouchersPresenter $receiver) {
        return $receiver.vouchersView;
    }

    /**
     * Only a true flag touches the header, and false leaves it as it was. The title gets localized
     * text and the header style, and the icon becomes a visible back image whose click calls the
     * activity's onBackPressed.
     */
    public void setupHeader(boolean loaded) {
        if (loaded) {
            final Context appContext;
            final PageHeader header;
            appContext = this.context;
            header = this.vouchersView.getPageHeader();
            header.getPageHeaderText().setText(LocalizationCache.instance.getString("tx_merciapps_vouchers"));
            ViewStyler.applyStyleWithContext(header.getPageHeaderText(), "headerText", (Context) this.contextRef.get());
            ImageView icon = header.getPageHeaderIcon();
            icon.setVisibility(View.VISIBLE);
            icon.setImageDrawable(DrawableLoader.load((Context) appContext, DrawableRes.img_page_back));
            // Clears any tint on the loaded drawable so it draws in its own colors.
            icon.getDrawable().setTintList(null);
            icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    VouchersPresenter.getActivity$app_release(VouchersPresenter.this);
                    VouchersPresenter.getActivity$app_release(VouchersPresenter.this).onBackPressed();
                }
            });
        }
    }

    /**
     * Puts the view model into its loading state first, then hands FormUtils a callback for the
     * decrypted credentials. The nested callbacks carry those credentials into authenticate and
     * the sign-in result into the view model.
     */
    public void login() {
        this.vouchersView.getViewModel().startLoading();
        final class CredentialsCallback extends Lambda implements Function3 {
            CredentialsCallback() {
                super(3);
            }

            @Override
            public Object invoke(Object obj, Object obj2, Object obj3) {
                // Untyped Function3 entry point that casts each argument to String and delegates
                // to the typed overload below.
                invoke((String) obj, (String) obj2, (String) obj3);
                return Unit.INSTANCE;
            }

            public final void invoke(String userName, String password, String extra) {
                final class LoginResultCallback extends Lambda implements Function2 {
                    LoginResultCallback() {
                        super(2);
                    }

                    @Override
                    public Object invoke(Object obj, Object obj2) {
                        // Unboxes the Boolean and casts the data to String before delegating, so a
                        // null flag would fail here with a NullPointerException.
                        invoke(((Boolean) obj).booleanValue(), (String) obj2);
                        return Unit.INSTANCE;
                    }

                    /**
                     * Loading stops before either branch, so the loading state ends whether
                     * sign-in succeeded or not. On success the gateway's string goes to
                     * loadVouchers, and on failure only the empty state is filled and no list is
                     * loaded.
                     */
                    public final void invoke(boolean success, String data) {
                        VouchersPresenter.getVouchersView$app_release(VouchersPresenter.this).getViewModel().stopLoading();
                        if (success) {
                            VouchersPresenter.getVouchersView$app_release(VouchersPresenter.this).getViewModel().loadVouchers(data);
                        } else {
                            VouchersPresenter.this.showEmptyState();
                        }
                    }
                }
                VouchersPresenter.getModel$app_release(VouchersPresenter.this).authenticate(userName, password, new LoginResultCallback());
            }
        }
        FormUtils.decryptStoredCredentials(this.context, new CredentialsCallback());
    }

    public void observeVouchers() {
        VouchersViewModel viewModel = this.vouchersView.getViewModel();
        // Routes the view model's Boolean loading callback through the static
        // setLoadingFromPresenter bridge to the private handleDialogLoading on the bound
        // presenter.
        final class HandleDialogLoadingReference extends FunctionReferenceImpl implements Function1 {
            HandleDialogLoadingReference(VouchersPresenter presenter) {
                // The arity, bound receiver, method name and JVM signature describe the referenced
                // method to Kotlin's function-reference support.
                super(1, presenter, VouchersPresenter.class, "handleDialogLoading", "handleDialogLoading(Z)V", 0);
            }

            @Override
            public Object invoke(Object obj) {
                invoke(((Boolean) obj).booleanValue());
                return Unit.INSTANCE;
            }

            public final void invoke(boolean isLoading) {
                VouchersPresenter.setLoadingFromPresenter((VouchersPresenter) this.receiver, isLoading);
            }
        }
        viewModel.observeLoading(new HandleDialogLoadingReference(this));
        // Sends each voucher list from the view model to setupVouchersList on the bound presenter.
        final class SetupVouchersListReference extends FunctionReferenceImpl implements Function1 {
            SetupVouchersListReference(VouchersPresenter presenter) {
                super(1, presenter, VouchersPresenter.class, "setupVouchersList", "setupVouchersList(Ljava/util/ArrayList;)V", 0);
            }

            @Override
            public Object invoke(Object obj) {
                invoke((ArrayList) obj);
                return Unit.INSTANCE;
            }

            public final void invoke(ArrayList<Voucher> p1) {
                ((VouchersPresenter) this.receiver).setupVouchersList(p1);
            }
        }
        viewModel.observeVouchers(new SetupVouchersListReference(this));
    }

    /**
     * handleDialogLoading pairs these two: true shows the loader with a localized message, and
     * false dismisses it.
     */
    public void hideLoading() {
        this.vouchersView.getLoader().dismiss();
    }

    public void showLoading() {
        // Kotlin default-argument call: the second parameter keeps its default value
        this.vouchersView.getLoader().show(LocalizationCache.instance.getString("tx_merciapps_loading"), java.util.Collections.emptyMap());
    }

    /**
     * Static bridge through which the function-reference class reaches the private
     * handleDialogLoading.
     */
    public static final void setLoadingFromPresenter(VouchersPresenter $receiver, boolean isLoading) {
        $receiver.handleDialogLoading(isLoading);
    }

    private final void handleDialogLoading(boolean isLoading) {
        if (isLoading) {
            showLoading();
        } else {
            hideLoading();
        }
    }

    /**
     * The flag only decides whether the header is set up. login and observer registration run on
     * every call, so each call starts another sign-in and calls observeLoading and observeVouchers
     * again.
     */
    public void onLoadingChanged(boolean isLoading) {
        setupHeader(isLoading);
        login();
        observeVouchers();
    }

    /**
     * An empty list removes any earlier adapter and shows the empty view. Otherwise a new
     * adapter is built for this list, the empty view is hidden, and the list is shown.
     */
    public void setupVouchersList(ArrayList<Voucher> voucherList) {
        final Context appContext;
        final VouchersListView vouchersListView;
        final RecyclerView recyclerView;
        // Example: an empty list arriving after an earlier non-empty one sets the adapter to null
        // so the old vouchers vanish. The empty view is then made visible and filled with its
        // message and icon.
        if (voucherList.isEmpty()) {
            this.vouchersView.getRecyclerView().setAdapter(null);
            this.vouchersView.getEmptyView().setVisibility(View.VISIBLE);
            showEmptyState();
            return;
        }
        this.voucherAdapter = new VoucherListAdapter(this.context, voucherList);
        appContext = this.context;
        vouchersListView = this.vouchersView;
        recyclerView = vouchersListView.getRecyclerView();
        // Each non-empty update installs a new vertical LinearLayoutManager together with the new
        // adapter.
        recyclerView.setLayoutManager((RecyclerView.LayoutManager) new LinearLayoutManager(appContext));
        vouchersListView.getEmptyView().setVisibility(View.GONE);
        RecyclerView listView = vouchersListView.getRecyclerView();
        VoucherListAdapter voucherListAdapter = this.voucherAdapter;
        listView.setAdapter(voucherListAdapter);
    }

    /**
     * Fills the empty view with a localized message, heading style and the no-voucher icon but
     * does not change its visibility. On the login-failure path, nothing here makes the empty view
     * visible.
     */
    public void showEmptyState() {
        final EmptyView emptyView = this.vouchersView.getEmptyView();
        emptyView.getEmptyHeadingText().setText(LocalizationCache.instance.getString("tx_merciapps_loyalty_empty_message"));
        // Kotlin default-argument call: the context parameter keeps its default value
        ViewStyler.applyStyle(emptyView.getEmptyHeadingText(), "emptyStateHeading1");
        emptyView.getEmptyIcon().setImageResource(DrawableRes.img_no_voucher);
    }

    /**
     * Both methods delegate straight to the view model. Any list that results reaches the screen
     * through the observer registered in observeVouchers.
     */
    public final void refreshVouchers() {
        this.vouchersView.getViewModel().refresh();
    }

    public final void clearVouchers() {
        this.vouchersView.getViewModel().clear();
    }
}
