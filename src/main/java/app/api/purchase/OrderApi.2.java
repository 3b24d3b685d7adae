package app.api.purchase;

import l.e_2;
import app.callback.ApiException;
import app.callback.ProgressResponseListener;
import app.callback.ProgressRequestListener;
import travel.booking.model.DeleteSeatFromOrderRequest;
import travel.booking.model.RetrieveServiceFromOrderRequest;
import travel.booking.model.DeleteSeatsFromOrderRequest;
import travel.booking.model.ExchangeHotelsInOrderRequest;
import travel.booking.model.RetrieveServicesFromOrderRequest;
import travel.booking.model.DeleteServiceFromOrderRequest;
import travel.booking.model.ExchangeInsurancesInOrderRequest;
import travel.booking.model.RetrieveSpecialKeywordFromOrderRequest;
import travel.booking.model.DeleteServicesFromOrderRequest;
import travel.booking.model.IssueTravelDocumentsRequest;
import travel.booking.model.RetrieveSpecialKeywordsFromOrderRequest;
import travel.booking.model.DeleteSpecialKeywordRequest;
import travel.booking.model.RetrieveSpecialServiceRequestFromOrderRequest;
import travel.booking.model.DeleteSpecialKeywordsFromOrderRequest;
import travel.booking.model.RetrieveSpecialServiceRequestsFromOrderRequest;
import travel.booking.model.DeleteSpecialServiceRequestFromOrderRequest;
import travel.booking.model.DeleteSpecialServiceRequestsFromOrderRequest;
import travel.booking.model.AlternativeOfferConfirmationJobRequest;
import travel.booking.model.GetListOfOrderPreviewsRequest;
import travel.booking.model.ReplaceTicketingArrangementsRequest;
import travel.booking.model.GetOrderEligibilitiesRequest;
import travel.booking.model.PatchOrderTravelerRequest;
import travel.booking.model.RepriceOrderRequest;
import travel.booking.model.PatchOrderTravelersRequest;
import travel.booking.model.RetrieveAPISFromOrderRequest;
import travel.booking.model.RetrieveContactFromOrderRequest;
import travel.booking.model.RetrieveContactsFromOrderRequest;
import travel.booking.model.FoidDetailsRequest;
import travel.booking.model.RetrieveFrequentFlyerCardFromOrderRequest;
import travel.booking.model.FrequentFlyerCardsRequest;
import travel.booking.model.OrderChangeRequest;
import travel.booking.model.OrderRequest;
import travel.booking.model.OtherServiceInformationRequest;
import travel.booking.model.OtherServiceInformationsRequest;
import travel.booking.model.RetrieveRemarkFromOrderRequest;
import travel.booking.model.DeletePaymentRecordsRequest;
import travel.booking.model.RemarksRequest;
import travel.booking.model.DeleteRemarkRequest;
import travel.booking.model.RetrieveSeatFromOrderRequest;
import travel.booking.model.DeleteRemarksFromOrderRequest;
import travel.booking.model.RetrieveSeatsFromOrderRequest;

/**
 * Each method here checks that the required fields of one request object are non-null, then hands
 * the same request and both listeners to the matching *Call method. A check only rejects null, so
 * an empty string or empty collection still reaches the call. A null request object fails on its
 * first getter with a NullPointerException, not an ApiException.
 */
public class OrderApi {

    /**
     * Only orderId is required, so every other field of the request may be null when it reaches
     * deletePaymentRecordsCall.
     */
    private e_2 deletePaymentRecordsValidateBeforeCall(DeletePaymentRecordsRequest request, ProgressRequestListener progressRequestListener, ProgressResponseListener progressResponseListener) throws ApiException {

        // verify the required parameter 'orderId' is set
        if (request.getOrderId() == null) {
            // Throwing here means deletePaymentRecordsCall is never reached, and the progress
            // listeners are never passed on for this request.
            throw new ApiException("Missing the required parameter 'request.getOrderId()' when calling deletePaymentRecords(Async)");
        }


        // Reached only when orderId is non-null; its content is not inspected.
        return deletePaymentRecordsCall(request, progressRequestListener, progressResponseListener);


    }

    /**
     * Two required fields, checked in order. When both are null, only the orderId message is
     * raised, because the first throw ends the method.
     */
    private e_2 deleteRemarkFromOrderValidateBeforeCall(DeleteRemarkRequest request, ProgressRequestListener progressRequestListener, ProgressResponseListener progressResponseListener) throws ApiException {

        // verify the required parameter 'orderId' is set
        if (request.getOrderId() == null) {
            throw new ApiException("Missing the required parameter 'request.getOrderId()' when calling deleteRemarkFromOrder(Async)");
        }

        // verify the required parameter 'remarkId' is set
        if (request.getRemarkId() == null) {
            // remarkId is checked only after orderId has passed, so this message implies the order
            // id was present.
            throw new ApiException("Missing the required parameter 'request.getRemarkId()' when calling deleteRemarkFromOrder(Async)");
        }


        return deleteRemarkFromOrderCall(request, progressRequestListener, progressResponseListener);


    }

    /**
     * remarkIds is a plural field, but only null is rejected here. An empty value passes to
     * deleteRemarksFromOrderCall unchanged.
     */
    private e_2 deleteRemarksFromOrderValidateBeforeCall(DeleteRemarksFromOrderRequest request, ProgressRequestListener progressRequestListener, ProgressResponseListener progressResponseListener) throws ApiException {

        // verify the required parameter 'orderId' is set
        if (request.getOrderId() == null) {
            throw new ApiException("Missing the required parameter 'request.getOrderId()' when calling deleteRemarksFromOrder(Async)");
        }

        // verify the required parameter 'remarkIds' is set
        if (request.getRemarkIds() == null) {
            throw new ApiException("Missing the required parameter 'request.getRemarkIds()' when calling deleteRemarksFromOrder(Async)");
        }


        return deleteRemarksFromOrderCall(request, progressRequestListener, progressResponseListener);


    }

    /**
     * Same two-step order as the other single-item deletes: orderId first, then the item id.
     */
    private e_2 deleteSeatFromOrderValidateBeforeCall(DeleteSeatFromOrderRequest request, ProgressRequestListener progressRequestListener, ProgressResponseListener progressResponseListener) throws ApiException {

        // verify the required parameter 'orderId' is set
        if (request.getOrderId() == null) {
            throw new ApiException("Missing the required parameter 'request.getOrderId()' when calling deleteSeatFromOrder(Async)");
        }

        // verify the required parameter 'seatId' is set
        if (request.getSeatId() == null) {
            throw new ApiException("Missing the required parameter 'request.getSeatId()' when calling deleteSeatFromOrder(Async)");
        }


        return deleteSeatFromOrderCall(request, progressRequestListener, progressResponseListener);


    }

    /**
     * seatIds is checked for null only, so an empty value is forwarded as is.
     */
    private e_2 deleteSeatsFromOrderValidateBeforeCall(DeleteSeatsFromOrderRequest request, ProgressRequestListener progressRequestListener, ProgressResponseListener progressResponseListener) throws ApiException {

        // verify the required parameter 'orderId' is set
        if (request.getOrderId() == null) {
            throw new ApiException("Missing the required parameter 'request.getOrderId()' when calling deleteSeatsFromOrder(Async)");
        }

        // verify the required parameter 'seatIds' is set
        if (request.getSeatIds() == null) {
            throw new ApiException("Missing the required parameter 'request.getSeatIds()' when calling deleteSeatsFromOrder(Async)");
        }


        return deleteSeatsFromOrderCall(request, progressRequestListener, progressResponseListener);


    }

    /**
     * Both ids must be non-null before deleteServiceFromOrderCall runs; orderId is reported first
     * when both are missing.
     */
    private e_2 deleteServiceFromOrderValidateBeforeCall(DeleteServiceFromOrderRequest request, ProgressRequestListener progressRequestListener, ProgressResponseListener progressResponseListener) throws ApiException {

        // verify the required parameter 'orderId' is set
        if (request.getOrderId() == null) {
            throw new ApiException("Missing the required parameter 'request.getOrderId()' when calling deleteServiceFromOrder(Async)");
        }

        // verify the required parameter 'serviceId' is set
        if (request.getServiceId() == null) {
            throw new ApiException("Missing the required parameter 'request.getServiceId()' when calling deleteServiceFromOrder(Async)");
        }


        return deleteServiceFromOrderCall(request, progressRequestListener, progressResponseListener);


    }

    /**
     * serviceIds is checked for null only, so an empty value is forwarded as is.
     */
    private e_2 deleteServicesFromOrderValidateBeforeCall(DeleteServicesFromOrderRequest request, ProgressRequestListener progressRequestListener, ProgressResponseListener progressResponseListener) throws ApiException {

        // verify the required parameter 'orderId' is set
        if (request.getOrderId() == null) {
            throw new ApiException("Missing the required parameter 'request.getOrderId()' when calling deleteServicesFromOrder(Async)");
        }

        // verify the required parameter 'serviceIds' is set
        if (request.getServiceIds() == null) {
            throw new ApiException("Missing the required parameter 'request.getServiceIds()' when calling deleteServicesFromOrder(Async)");
        }


        return deleteServicesFromOrderCall(request, progressRequestListener, progressResponseListener);


    }

    /**
     * This method's name says "FromOrder", while its request type is DeleteSpecialKeywordRequest.
     * The messages use the method name.
     */
    private e_2 deleteSpecialKeywordFromOrderValidateBeforeCall(DeleteSpecialKeywordRequest request, ProgressRequestListener progressRequestListener, ProgressResponseListener progressResponseListener) throws ApiException {

        // verify the required parameter 'orderId' is set
        if (request.getOrderId() == null) {
            throw new ApiException("Missing the required parameter 'request.getOrderId()' when calling deleteSpecialKeywordFromOrder(Async)");
        }

        // verify the required parameter 'specialKeywordId' is set
        if (request.getSpecialKeywordId() == null) {
            throw new ApiException("Missing the required parameter 'request.getSpecialKeywordId()' when calling deleteSpecialKeywordFromOrder(Async)");
        }


        return deleteSpecialKeywordFromOrderCall(request, progressRequestListener, progressResponseListener);


    }

    /**
     * specialKeywordIds is checked for null only, so an empty value passes through.
     */
    private e_2 deleteSpecialKeywordsFromOrderValidateBeforeCall(DeleteSpecialKeywordsFromOrderRequest request, ProgressRequestListener progressRequestListener, ProgressResponseListener progressResponseListener) throws ApiException {

        // verify the required parameter 'orderId' is set
        if (request.getOrderId() == null) {
            throw new ApiException("Missing the required parameter 'request.getOrderId()' when calling deleteSpecialKeywordsFromOrder(Async)");
        }

        // verify the required parameter 'specialKeywordIds' is set
        if (request.getSpecialKeywordIds() == null) {
            throw new ApiException("Missing the required parameter 'request.getSpecialKeywordIds()' when calling deleteSpecialKeywordsFromOrder(Async)");
        }


        return deleteSpecialKeywordsFromOrderCall(request, progressRequestListener, progressResponseListener);


    }

    private e_2 deleteSpecialServiceRequestFromOrderValidateBeforeCall(DeleteSpecialServiceRequestFromOrderRequest request, ProgressRequestListener progressRequestListener, ProgressResponseListener progressResponseListener) throws ApiException {

        // verify the required parameter 'orderId' is set
        if (request.getOrderId() == null) {
            throw new ApiException("Missing the required parameter 'request.getOrderId()' when calling deleteSpecialServiceRequestFromOrder(Async)");
        }

        // verify the required parameter 'specialServiceRequestId' is set
        if (request.getSpecialServiceRequestId() == null) {
            throw new ApiException("Missing the required parameter 'request.getSpecialServiceRequestId()' when calling deleteSpecialServiceRequestFromOrder(Async)");
        }


        return deleteSpecialServiceRequestFromOrderCall(request, progressRequestListener, progressResponseListener);


    }

    /**
     * specialServiceRequestIds is checked for null only, so an empty value passes through.
     */
    private e_2 deleteSpecialServiceRequestsFromOrderValidateBeforeCall(DeleteSpecialServiceRequestsFromOrderRequest request, ProgressRequestListener progressRequestListener, ProgressResponseListener progressResponseListener) throws ApiException {

        // verify the required parameter 'orderId' is set
        if (request.getOrderId() == null) {
            throw new ApiException("Missing the required parameter 'request.getOrderId()' when calling deleteSpecialServiceRequestsFromOrder(Async)");
        }

        // verify the required parameter 'specialServiceRequestIds' is set
        if (request.getSpecialServiceRequestIds() == null) {
            throw new ApiException("Missing the required parameter 'request.getSpecialServiceRequestIds()' when calling deleteSpecialServiceRequestsFromOrder(Async)");
        }


        return deleteSpecialServiceRequestsFromOrderCall(request, progressRequestListener, progressResponseListener);


    }

    /**
     * The exchange body is required in addition to orderId. Its contents are not checked here,
     * only that the reference is set.
     */
    private e_2 exchangeHotelsInOrderValidateBeforeCall(ExchangeHotelsInOrderRequest request, ProgressRequestListener progressRequestListener, ProgressResponseListener progressResponseListener) throws ApiException {

        // verify the required parameter 'orderId' is set
        if (request.getOrderId() == null) {
            throw new ApiException("Missing the required parameter 'request.getOrderId()' when calling exchangeHotelsInOrder(Async)");
        }

        // verify the required parameter 'postHotelsExchangeBody' is set
        if (request.getPostHotelsExchangeBody() == null) {
            throw new ApiException("Missing the required parameter 'request.getPostHotelsExchangeBody()' when calling exchangeHotelsInOrder(Async)");
        }


        return exchangeHotelsInOrderCall(request, progressRequestListener, progressResponseListener);


    }

    /**
     * Same shape as the hotel exchange. The insurance body must be non-null, but its fields are
     * left unchecked.
     */
    private e_2 exchangeInsurancesInOrderValidateBeforeCall(ExchangeInsurancesInOrderRequest request, ProgressRequestListener progressRequestListener, ProgressResponseListener progressResponseListener) throws ApiException {

        // verify the required parameter 'orderId' is set
        if (request.getOrderId() == null) {
            throw new ApiException("Missing the required parameter 'request.getOrderId()' when calling exchangeInsurancesInOrder(Async)");
        }

        // verify the required parameter 'postInsurancesExchangeBody' is set
        if (request.getPostInsurancesExchangeBody() == null) {
            throw new ApiException("Missing the required parameter 'request.getPostInsurancesExchangeBody()' when calling exchangeInsurancesInOrder(Async)");
        }


        return exchangeInsurancesInOrderCall(request, progressRequestListener, progressResponseListener);


    }

    /**
     * Both the order id and the job id are required. The job id check runs only once orderId has
     * passed.
     */
    private e_2 getAlternativeOfferConfirmationJobValidateBeforeCall(AlternativeOfferConfirmationJobRequest request, ProgressRequestListener progressRequestListener, ProgressResponseListener progressResponseListener) throws ApiException {

        // verify the required parameter 'orderId' is set
        if (request.getOrderId() == null) {
            throw new ApiException("Missing the required parameter 'request.getOrderId()' when calling getAlternativeOfferConfirmationJob(Async)");
        }

        // verify the required parameter 'alternativeOfferConfirmationJobId' is set
        if (request.getAlternativeOfferConfirmationJobId() == null) {
            throw new ApiException("Missing the required parameter 'request.getAlternativeOfferConfirmationJobId()' when calling getAlternativeOfferConfirmationJob(Async)");
        }


        return getAlternativeOfferConfirmationJobCall(request, progressRequestListener, progressResponseListener);


    }

    /**
     * No field is required for this call, so any request, even one with every field null, goes
     * straight to getListOfOrderPreviewsCall.
     */
    private e_2 getListOfOrderPreviewsValidateBeforeCall(GetListOfOrderPreviewsRequest request, ProgressRequestListener progressRequestListener, ProgressResponseListener progressResponseListener) throws ApiException {

        // The request is forwarded without being dereferenced. A null request is not rejected
        // here, unlike in the other methods, where the first getter would throw.
        return getListOfOrderPreviewsCall(request, progressRequestListener, progressResponseListener);


    }

    /**
     * targetAction is required as well as orderId. A request with no target action stops here
     * before any call is built.
     */
    private e_2 getOrderEligibilitiesValidateBeforeCall(GetOrderEligibilitiesRequest request, ProgressRequestListener progressRequestListener, ProgressResponseListener progressResponseListener) throws ApiException {

        // verify the required parameter 'orderId' is set
        if (request.getOrderId() == null) {
            throw new ApiException("Missing the required parameter 'request.getOrderId()' when calling getOrderEligibilities(Async)");
        }

        // verify the required parameter 'targetAction' is set
        if (request.getTargetAction() == null) {
            throw new ApiException("Missing the required parameter 'request.getTargetAction()' when calling getOrderEligibilities(Async)");
        }


        return getOrderEligibilitiesCall(request, progressRequestListener, progressResponseListener);


    }

    /**
     * Only orderId is required; every other field may be null.
     */
    private e_2 issueTravelDocumentsValidateBeforeCall(IssueTravelDocumentsRequest request, ProgressRequestListener progressRequestListener, ProgressResponseListener progressResponseListener) throws ApiException {

        // verify the required parameter 'orderId' is set
        if (request.getOrderId() == null) {
            throw new ApiException("Missing the required parameter 'request.getOrderId()' when calling issueTravelDocuments(Async)");
        }


        return issueTravelDocumentsCall(request, progressRequestListener, progressResponseListener);


    }

    /**
     * Three required fields, checked in this fixed order: orderId, travelerId, then
     * patchTravelerBody. Only the first missing one is reported.
     */
    private e_2 patchOrderTravelerValidateBeforeCall(PatchOrderTravelerRequest request, ProgressRequestListener progressRequestListener, ProgressResponseListener progressResponseListener) throws ApiException {

        // verify the required parameter 'orderId' is set
        if (request.getOrderId() == null) {
            throw new ApiException("Missing the required parameter 'request.getOrderId()' when calling patchOrderTraveler(Async)");
        }

        // verify the required parameter 'travelerId' is set
        if (request.getTravelerId() == null) {
            // travelerId names one traveler within the order, so it is checked after the order id
            // it belongs to.
            throw new ApiException("Missing the required parameter 'request.getTravelerId()' when calling patchOrderTraveler(Async)");
        }

        // verify the required parameter 'patchTravelerBody' is set
        if (request.getPatchTravelerBody() == null) {
            // The body is checked last. A request missing only the body still passes the two id
            // checks first.
            throw new ApiException("Missing the required parameter 'request.getPatchTravelerBody()' when calling patchOrderTraveler(Async)");
        }


        return patchOrderTravelerCall(request, progressRequestListener, progressResponseListener);


    }

    /**
     * Unlike patchOrderTraveler, no travelerId is needed here; only orderId and the travelers body
     * are required.
     */
    private e_2 patchOrderTravelersValidateBeforeCall(PatchOrderTravelersRequest request, ProgressRequestListener progressRequestListener, ProgressResponseListener progressResponseListener) throws ApiException {

        // verify the required parameter 'orderId' is set
        if (request.getOrderId() == null) {
            throw new ApiException("Missing the required parameter 'request.getOrderId()' when calling patchOrderTravelers(Async)");
        }

        // verify the required parameter 'patchTravelersBody' is set
        if (request.getPatchTravelersBody() == null) {
            throw new ApiException("Missing the required parameter 'request.getPatchTravelersBody()' when calling patchOrderTravelers(Async)");
        }


        return patchOrderTravelersCall(request, progressRequestListener, progressResponseListener);


    }

    /**
     * The ticketing arrangements body must be non-null. Its contents are not checked here.
     */
    private e_2 replaceTicketingArrangementsValidateBeforeCall(ReplaceTicketingArrangementsRequest request, ProgressRequestListener progressRequestListener, ProgressResponseListener progressResponseListener) throws ApiException {

        // verify the required parameter 'orderId' is set
        if (request.getOrderId() == null) {
            throw new ApiException("Missing the required parameter 'request.getOrderId()' when calling replaceTicketingArrangements(Async)");
        }

        // verify the required parameter 'ticketingArrangementsBody' is set
        if (request.getTicketingArrangementsBody() == null) {
            throw new ApiException("Missing the required parameter 'request.getTicketingArrangementsBody()' when calling replaceTicketingArrangements(Async)");
        }


        return replaceTicketingArrangementsCall(request, progressRequestListener, progressResponseListener);


    }

    /**
     * Only orderId is required for repricing; other fields may be null.
     */
    private e_2 repriceOrderValidateBeforeCall(RepriceOrderRequest request, ProgressRequestListener progressRequestListener, ProgressResponseListener progressResponseListener) throws ApiException {

        // verify the required parameter 'orderId' is set
        if (request.getOrderId() == null) {
            throw new ApiException("Missing the required parameter 'request.getOrderId()' when calling repriceOrder(Async)");
        }


        return repriceOrderCall(request, progressRequestListener, progressResponseListener);


    }

    /**
     * Both orderId and travelerId are required. The orderId message wins when both are null.
     */
    private e_2 retrieveAPISFromOrderValidateBeforeCall(RetrieveAPISFromOrderRequest request, ProgressRequestListener progressRequestListener, ProgressResponseListener progressResponseListener) throws ApiException {

        // verify the required parameter 'orderId' is set
        if (request.getOrderId() == null) {
            throw new ApiException("Missing the required parameter 'request.getOrderId()' when calling retrieveAPISFromOrder(Async)");
        }

        // verify the required parameter 'travelerId' is set
        if (request.getTravelerId() == null) {
            throw new ApiException("Missing the required parameter 'request.getTravelerId()' when calling retrieveAPISFromOrder(Async)");
        }


        return retrieveAPISFromOrderCall(request, progressRequestListener, progressResponseListener);


    }

    /**
     * Single-contact retrieval needs contactId as well as orderId.
     */
    private e_2 retrieveContactFromOrderValidateBeforeCall(RetrieveContactFromOrderRequest request, ProgressRequestListener progressRequestListener, ProgressResponseListener progressResponseListener) throws ApiException {

        // verify the required parameter 'orderId' is set
        if (request.getOrderId() == null) {
            throw new ApiException("Missing the required parameter 'request.getOrderId()' when calling retrieveContactFromOrder(Async)");
        }

        // verify the required parameter 'contactId' is set
        if (request.getContactId() == null) {
            throw new ApiException("Missing the required parameter 'request.getContactId()' when calling retrieveContactFromOrder(Async)");
        }


        return retrieveContactFromOrderCall(request, progressRequestListener, progressResponseListener);


    }

    /**
     * The plural form needs only orderId.
     */
    private e_2 retrieveContactsFromOrderValidateBeforeCall(RetrieveContactsFromOrderRequest request, ProgressRequestListener progressRequestListener, ProgressResponseListener progressResponseListener) throws ApiException {

        // verify the required parameter 'orderId' is set
        if (request.getOrderId() == null) {
            throw new ApiException("Missing the required parameter 'request.getOrderId()' when calling retrieveContactsFromOrder(Async)");
        }


        return retrieveContactsFromOrderCall(request, progressRequestListener, progressResponseListener);


    }

    /**
     * The request type is FoidDetailsRequest, while the method and message say
     * retrieveFOIDFromOrder. Only orderId is required.
     */
    private e_2 retrieveFOIDFromOrderValidateBeforeCall(FoidDetailsRequest request, ProgressRequestListener progressRequestListener, ProgressResponseListener progressResponseListener) throws ApiException {

        // verify the required parameter 'orderId' is set
        if (request.getOrderId() == null) {
            throw new ApiException("Missing the required parameter 'request.getOrderId()' when calling retrieveFOIDFromOrder(Async)");
        }


        return retrieveFOIDFromOrderCall(request, progressRequestListener, progressResponseListener);


    }

    /**
     * Single-card retrieval needs frequentFlyerCardId as well as orderId.
     */
    private e_2 retrieveFrequentFlyerCardFromOrderValidateBeforeCall(RetrieveFrequentFlyerCardFromOrderRequest request, ProgressRequestListener progressRequestListener, ProgressResponseListener progressResponseListener) throws ApiException {

        // verify the required parameter 'orderId' is set
        if (request.getOrderId() == null) {
            throw new ApiException("Missing the required parameter 'request.getOrderId()' when calling retrieveFrequentFlyerCardFromOrder(Async)");
        }

        // verify the required parameter 'frequentFlyerCardId' is set
        if (request.getFrequentFlyerCardId() == null) {
            throw new ApiException("Missing the required parameter 'request.getFrequentFlyerCardId()' when calling retrieveFrequentFlyerCardFromOrder(Async)");
        }


        return retrieveFrequentFlyerCardFromOrderCall(request, progressRequestListener, progressResponseListener);


    }

    /**
     * The plural form needs only orderId.
     */
    private e_2 retrieveFrequentFlyerCardsFromOrderValidateBeforeCall(FrequentFlyerCardsRequest request, ProgressRequestListener progressRequestListener, ProgressResponseListener progressResponseListener) throws ApiException {

        // verify the required parameter 'orderId' is set
        if (request.getOrderId() == null) {
            throw new ApiException("Missing the required parameter 'request.getOrderId()' when calling retrieveFrequentFlyerCardsFromOrder(Async)");
        }


        return retrieveFrequentFlyerCardsFromOrderCall(request, progressRequestListener, progressResponseListener);


    }

    /**
     * orderChangeId is required with orderId. The orderId check runs first.
     */
    private e_2 retrieveOrderChangeValidateBeforeCall(OrderChangeRequest request, ProgressRequestListener progressRequestListener, ProgressResponseListener progressResponseListener) throws ApiException {

        // verify the required parameter 'orderId' is set
        if (request.getOrderId() == null) {
            throw new ApiException("Missing the required parameter 'request.getOrderId()' when calling retrieveOrderChange(Async)");
        }

        // verify the required parameter 'orderChangeId' is set
        if (request.getOrderChangeId() == null) {
            throw new ApiException("Missing the required parameter 'request.getOrderChangeId()' when calling retrieveOrderChange(Async)");
        }


        return retrieveOrderChangeCall(request, progressRequestListener, progressResponseListener);


    }

    // Declares no checked exception: any failure is rethrown unchecked.
    private e_2 retrieveOrderValidateBeforeCall(OrderRequest request, ProgressRequestListener progressRequestListener, ProgressResponseListener progressResponseListener) {
        // Unlike its siblings, this method declares no checked exception. The try wraps both the
        // null check and retrieveOrderCall, so neither checked exception can leave the method as
        // is.
        try {
            // verify the required parameter 'orderId' is set
            if (request.getOrderId() == null) {
                // This ApiException is caught by the handler below, not passed directly to the
                // caller. A missing orderId therefore surfaces through rethrow$.
                throw new ApiException("Missing the required parameter 'request.getOrderId()' when calling retrieveOrder(Async)");
            }


            // Any checked exception declared by retrieveOrderCall also lands in the catch below.
            return retrieveOrderCall(request, progressRequestListener, progressResponseListener);
        } catch (Throwable throwable) {
            // Catching Throwable also routes runtime exceptions and errors, including a
            // NullPointerException from a null request, through rethrow$. The throw keyword tells
            // the compiler this branch never falls through, so no return is needed after the try.
            throw rethrow$(throwable);
        }


    }

    /**
     * Single-item retrieval needs otherServiceInformationId as well as orderId.
     */
    private e_2 retrieveOtherServiceInformationFromOrderValidateBeforeCall(OtherServiceInformationRequest request, ProgressRequestListener progressRequestListener, ProgressResponseListener progressResponseListener) throws ApiException {

        // verify the required parameter 'orderId' is set
        if (request.getOrderId() == null) {
            throw new ApiException("Missing the required parameter 'request.getOrderId()' when calling retrieveOtherServiceInformationFromOrder(Async)");
        }

        // verify the required parameter 'otherServiceInformationId' is set
        if (request.getOtherServiceInformationId() == null) {
            throw new ApiException("Missing the required parameter 'request.getOtherServiceInformationId()' when calling retrieveOtherServiceInformationFromOrder(Async)");
        }


        return retrieveOtherServiceInformationFromOrderCall(request, progressRequestListener, progressResponseListener);


    }

    /**
     * The plural form needs only orderId.
     */
    private e_2 retrieveOtherServiceInformationsFromOrderValidateBeforeCall(OtherServiceInformationsRequest request, ProgressRequestListener progressRequestListener, ProgressResponseListener progressResponseListener) throws ApiException {

        // verify the required parameter 'orderId' is set
        if (request.getOrderId() == null) {
            throw new ApiException("Missing the required parameter 'request.getOrderId()' when calling retrieveOtherServiceInformationsFromOrder(Async)");
        }


        return retrieveOtherServiceInformationsFromOrderCall(request, progressRequestListener, progressResponseListener);


    }

    /**
     * Both orderId and remarkId are required, checked in that order.
     */
    private e_2 retrieveRemarkFromOrderValidateBeforeCall(RetrieveRemarkFromOrderRequest request, ProgressRequestListener progressRequestListener, ProgressResponseListener progressResponseListener) throws ApiException {

        // verify the required parameter 'orderId' is set
        if (request.getOrderId() == null) {
            throw new ApiException("Missing the required parameter 'request.getOrderId()' when calling retrieveRemarkFromOrder(Async)");
        }

        // verify the required parameter 'remarkId' is set
        if (request.getRemarkId() == null) {
            throw new ApiException("Missing the required parameter 'request.getRemarkId()' when calling retrieveRemarkFromOrder(Async)");
        }


        return retrieveRemarkFromOrderCall(request, progressRequestListener, progressResponseListener);


    }

    /**
     * The plural form, taking RemarksRequest, needs only orderId.
     */
    private e_2 retrieveRemarksFromOrderValidateBeforeCall(RemarksRequest request, ProgressRequestListener progressRequestListener, ProgressResponseListener progressResponseListener) throws ApiException {

        // verify the required parameter 'orderId' is set
        if (request.getOrderId() == null) {
            throw new ApiException("Missing the required parameter 'request.getOrderId()' when calling retrieveRemarksFromOrder(Async)");
        }


        return retrieveRemarksFromOrderCall(request, progressRequestListener, progressResponseListener);


    }

    /**
     * Both orderId and seatId are required, checked in that order.
     */
    private e_2 retrieveSeatFromOrderValidateBeforeCall(RetrieveSeatFromOrderRequest request, ProgressRequestListener progressRequestListener, ProgressResponseListener progressResponseListener) throws ApiException {

        // verify the required parameter 'orderId' is set
        if (request.getOrderId() == null) {
            throw new ApiException("Missing the required parameter 'request.getOrderId()' when calling retrieveSeatFromOrder(Async)");
        }

        // verify the required parameter 'seatId' is set
        if (request.getSeatId() == null) {
            throw new ApiException("Missing the required parameter 'request.getSeatId()' when calling retrieveSeatFromOrder(Async)");
        }


        return retrieveSeatFromOrderCall(request, progressRequestListener, progressResponseListener);


    }

    /**
     * The plural form needs only orderId; any filter fields may be null.
     */
    private e_2 retrieveSeatsFromOrderValidateBeforeCall(RetrieveSeatsFromOrderRequest request, ProgressRequestListener progressRequestListener, ProgressResponseListener progressResponseListener) throws ApiException {

        // verify the required parameter 'orderId' is set
        if (request.getOrderId() == null) {
            throw new ApiException("Missing the required parameter 'request.getOrderId()' when calling retrieveSeatsFromOrder(Async)");
        }


        return retrieveSeatsFromOrderCall(request, progressRequestListener, progressResponseListener);


    }

    /**
     * Both orderId and serviceId are required, checked in that order.
     */
    private e_2 retrieveServiceFromOrderValidateBeforeCall(RetrieveServiceFromOrderRequest request, ProgressRequestListener progressRequestListener, ProgressResponseListener progressResponseListener) throws ApiException {

        // verify the required parameter 'orderId' is set
        if (request.getOrderId() == null) {
            throw new ApiException("Missing the required parameter 'request.getOrderId()' when calling retrieveServiceFromOrder(Async)");
        }

        // verify the required parameter 'serviceId' is set
        if (request.getServiceId() == null) {
            throw new ApiException("Missing the required parameter 'request.getServiceId()' when calling retrieveServiceFromOrder(Async)");
        }


        return retrieveServiceFromOrderCall(request, progressRequestListener, progressResponseListener);


    }

    /**
     * The plural form needs only orderId.
     */
    private e_2 retrieveServicesFromOrderValidateBeforeCall(RetrieveServicesFromOrderRequest request, ProgressRequestListener progressRequestListener, ProgressResponseListener progressResponseListener) throws ApiException {

        // verify the required parameter 'orderId' is set
        if (request.getOrderId() == null) {
            throw new ApiException("Missing the required parameter 'request.getOrderId()' when calling retrieveServicesFromOrder(Async)");
        }


        return retrieveServicesFromOrderCall(request, progressRequestListener, progressResponseListener);


    }

    /**
     * Both orderId and specialKeywordId are required, checked in that order.
     */
    private e_2 retrieveSpecialKeywordFromOrderValidateBeforeCall(RetrieveSpecialKeywordFromOrderRequest request, ProgressRequestListener progressRequestListener, ProgressResponseListener progressResponseListener) throws ApiException {

        // verify the required parameter 'orderId' is set
        if (request.getOrderId() == null) {
            throw new ApiException("Missing the required parameter 'request.getOrderId()' when calling retrieveSpecialKeywordFromOrder(Async)");
        }

        // verify the required parameter 'specialKeywordId' is set
        if (request.getSpecialKeywordId() == null) {
            throw new ApiException("Missing the required parameter 'request.getSpecialKeywordId()' when calling retrieveSpecialKeywordFromOrder(Async)");
        }


        return retrieveSpecialKeywordFromOrderCall(request, progressRequestListener, progressResponseListener);


    }

    /**
     * The plural form needs only orderId.
     */
    private e_2 retrieveSpecialKeywordsFromOrderValidateBeforeCall(RetrieveSpecialKeywordsFromOrderRequest request, ProgressRequestListener progressRequestListener, ProgressResponseListener progressResponseListener) throws ApiException {

        // verify the required parameter 'orderId' is set
        if (request.getOrderId() == null) {
            throw new ApiException("Missing the required parameter 'request.getOrderId()' when calling retrieveSpecialKeywordsFromOrder(Async)");
        }


        return retrieveSpecialKeywordsFromOrderCall(request, progressRequestListener, progressResponseListener);


    }

    /**
     * Both orderId and specialServiceRequestId are required, checked in that order.
     */
    private e_2 retrieveSpecialServiceRequestFromOrderValidateBeforeCall(RetrieveSpecialServiceRequestFromOrderRequest request, ProgressRequestListener progressRequestListener, ProgressResponseListener progressResponseListener) throws ApiException {

        // verify the required parameter 'orderId' is set
        if (request.getOrderId() == null) {
            throw new ApiException("Missing the required parameter 'request.getOrderId()' when calling retrieveSpecialServiceRequestFromOrder(Async)");
        }

        // verify the required parameter 'specialServiceRequestId' is set
        if (request.getSpecialServiceRequestId() == null) {
            throw new ApiException("Missing the required parameter 'request.getSpecialServiceRequestId()' when calling retrieveSpecialServiceRequestFromOrder(Async)");
        }


        return retrieveSpecialServiceRequestFromOrderCall(request, progressRequestListener, progressResponseListener);


    }

    /**
     * The plural form needs only orderId.
     */
    private e_2 retrieveSpecialServiceRequestsFromOrderValidateBeforeCall(RetrieveSpecialServiceRequestsFromOrderRequest request, ProgressRequestListener progressRequestListener, ProgressResponseListener progressResponseListener) throws ApiException {

        // verify the required parameter 'orderId' is set
        if (request.getOrderId() == null) {
            throw new ApiException("Missing the required parameter 'request.getOrderId()' when calling retrieveSpecialServiceRequestsFromOrder(Async)");
        }


        return retrieveSpecialServiceRequestsFromOrderCall(request, progressRequestListener, progressResponseListener);


    }
}
