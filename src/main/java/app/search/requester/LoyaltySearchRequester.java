/*
 * Lets a screen send loyalty requests (airport lookup, identification form, identification
 * submission, booking, airline, reset) to the store from EventBus.getStore(), and passes incoming
 * AirportResultItem values on to a listener the caller supplies. subscribe hands this object and
 * ResultStreamMapper.streamMapper to the store's a, and unsubscribe hands this object alone to a.
 * The override a receives AirportResultItem values and gives their airport info to resultListener.
 * Results that arrive before setResultListener is called are dropped.
 */
package app.search.requester;

import app.booking.model.AirportInfo;
import app.data.redux.actions.AirlineRequest;
import app.data.redux.actions.AirportRequest;
import app.data.redux.actions.BookingRequest;
import app.data.redux.actions.IdentificationFormRequest;
import app.data.redux.actions.ResetAction;
import app.data.redux.actions.SubmitIdentificationRequest;
import app.home.state.AirportResultItem;
import app.bus.EventBus;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Map;

import n.d.f_2;

public final class LoyaltySearchRequester implements f_2<AirportResultItem> {
    /**
     * Stays null until setResultListener is called; while it is null, every result passed to a is
     * ignored.
     */
    private Function1<? super AirportInfo, Unit> resultListener;

    public final void subscribe() {
        EventBus.getStore().a(this, ResultStreamMapper.streamMapper);
    }

    public final void unsubscribe() {
        EventBus.getStore().a(this);
    }

    public final void setResultListener(Function1<? super AirportInfo, Unit> listener) {
        this.resultListener = listener;
    }

    public final void searchAirport(String airportCode) {
        Intrinsics.checkNotNullParameter(airportCode, "airportCode");
        // A null code fails the check above before anything reaches the store.
        EventBus.getStore().b(new AirportRequest(airportCode));
    }

    public final void requestIdentificationForm(String formOfIdentification) {
        Intrinsics.checkNotNullParameter(formOfIdentification, "formOfIdentification");
        EventBus.getStore().dispatch(new IdentificationFormRequest(formOfIdentification));
    }

    @Override
    public void a(AirportResultItem result) {
        // A null result or a null listener ends the call with no effect; only a non-null result
        // with a non-null listener invokes the listener with result.getAirportInfo().
        if (result != null) {
            Function1<? super AirportInfo, Unit> listener;
            if ((listener = this.resultListener) != null) {
                listener.invoke(result.getAirportInfo());
            }
        }
    }

    public final void resetState() {
        EventBus.getStore().b(new ResetAction());
    }

    /**
     * Only lastName, firstName and identificationFormMap are checked for null; customerId,
     * transactionId and phoneNumber may be null and go into SubmitIdentificationRequest as given.
     */
    public final void submitIdentification(String lastName, String firstName, String customerId, String transactionId, String phoneNumber, Map<String, ? extends List<String>> identificationFormMap) {
        Intrinsics.checkNotNullParameter(lastName, "lastName");
        Intrinsics.checkNotNullParameter(firstName, "firstName");
        Intrinsics.checkNotNullParameter(identificationFormMap, "identificationFormMap");
        EventBus.getStore().dispatch(new SubmitIdentificationRequest(lastName, firstName, customerId, transactionId, phoneNumber, identificationFormMap));
    }

    public final void requestBooking(long pnr) {
        // The booking reference is a primitive long, so no null check is needed.
        EventBus.getStore().dispatch(new BookingRequest(pnr));
    }

    public final void requestAirline(String airlineCode) {
        Intrinsics.checkNotNullParameter(airlineCode, "airlineCode");
        EventBus.getStore().dispatch(new AirlineRequest(airlineCode));
    }
}
