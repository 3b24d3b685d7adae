package app.api.purchase;

import app.callback.ApiClient;
import app.callback.ApiException;
import app.callback.Configuration2;
import app.callback.Pair2;
import app.callback.ProgressRequestListener;
import app.callback.ProgressResponseListener;
import app.callback.ResultCallback;
import app.network3.ApiResponse;
import app.network3.ReplyPlugin;
import app.network3.RequestContext;
import app.network3.RequestPlugin;
import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import okhttp3.Call;
import travel.booking.model.*;
import travel.booking.sdk.ApiConstants;
import travel.booking.sdk.ServiceName;

/**
 * Builds calls for order operations from request objects. Each ValidateBeforeCall method below
 * checks its required fields for null before the matching Call method runs, so a failed check
 * throws ApiException and builds no call. Checks run in the order written and stop at the first
 * null. A request missing several fields reports only the first one. Only null is rejected: an
 * empty string or an empty id collection passes and goes on to the Call method. A null request
 * object is not caught here. The first getter call on it throws NullPointerException, not
 * ApiException.
 */
public class OrderApi {
    private ApiClient apiClient;
    private List<RequestPlugin> requestPlugins;
    private List<ReplyPlugin> replyPlugins;

    public OrderApi() {
        // The default client is fetched once, when this object is constructed. Use the constructor
        // that takes a client to supply a different one.
        this(Configuration2.getDefaultApiClient());
    }

    /** 
     * Validate the required parameters and build call for acknowledge
     * @param request  A request object carrying the operation's parameters.
     * @param progressRequestListener Optional callback for upload progress.
     * @param progressResponseListener Optional callback for download progress.
     * @return Call to execute
     * @throws ApiException If a required parameter is missing or the call cannot be built
     */
    private Call acknowledgeValidateBeforeCall(AcknowledgeOrderRequest request, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
      // The order id is checked before the acknowledge body, so a request missing both reports
      // only the order id.
      if (request.getOrderId() == null) {
          throw new ApiException("Missing the required parameter 'request.getOrderId()' when calling acknowledge(Async)");
      }
      
      if (request.getAcknowledgeRequest() == null) {
          throw new ApiException("Missing the required parameter 'request.getAcknowledgeRequest()' when calling acknowledge(Async)");
      }
      

      // The progress listeners are passed on without a null check, so either may be null here. The
      // same holds for every method below.
      return acknowledgeCall(request, progressRequestListener, progressResponseListener);

    }
    
    /** 
     * Validate the required parameters and build call for addAPISToOrder
     * @param request  A request object carrying the operation's parameters.
     * @param progressRequestListener Optional callback for upload progress.
     * @param progressResponseListener Optional callback for download progress.
     * @return Call to execute
     * @throws ApiException If a required parameter is missing or the call cannot be built
     */
    private Call addAPISToOrderValidateBeforeCall(AddApisToOrderRequest request, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
      // It needs three fields: order id, then traveler id, then body. The error names the first
      // missing one in that order.
      if (request.getOrderId() == null) {
          throw new ApiException("Missing the required parameter 'request.getOrderId()' when calling addAPISToOrder(Async)");
      }
      
      // The traveler id is required here and again in deleteAPISFromOrder; no other operation in
      // this class checks it.
      if (request.getTravelerId() == null) {
          throw new ApiException("Missing the required parameter 'request.getTravelerId()' when calling addAPISToOrder(Async)");
      }
      
      // The body is tested only for null; its content is not inspected before the call is built.
      if (request.getPostAPISBody() == null) {
          throw new ApiException("Missing the required parameter 'request.getPostAPISBody()' when calling addAPISToOrder(Async)");
      }
      

      return addAPISToOrderCall(request, progressRequestListener, progressResponseListener);

    }
    
    /** 
     * Validate the required parameters and build call for addContactsToOrder
     * @param request  A request object carrying the operation's parameters.
     * @param progressRequestListener Optional callback for upload progress.
     * @param progressResponseListener Optional callback for download progress.
     * @return Call to execute
     * @throws ApiException If a required parameter is missing or the call cannot be built
     */
    private Call addContactsToOrderValidateBeforeCall(AddContactsToOrderRequest request, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
      // Order id and contacts body are the only required fields. The blank lines before the return
      // hold no further checks.
      if (request.getOrderId() == null) {
          throw new ApiException("Missing the required parameter 'request.getOrderId()' when calling addContactsToOrder(Async)");
      }
      
      if (request.getPostContactsBody() == null) {
          throw new ApiException("Missing the required parameter 'request.getPostContactsBody()' when calling addContactsToOrder(Async)");
      }
      
      
      

      return addContactsToOrderCall(request, progressRequestListener, progressResponseListener);

    }
    
    /** 
     * Validate the required parameters and build call for addFOIDToOrder
     * @param request  A request object carrying the operation's parameters.
     * @param progressRequestListener Optional callback for upload progress.
     * @param progressResponseListener Optional callback for download progress.
     * @return Call to execute
     * @throws ApiException If a required parameter is missing or the call cannot be built
     */
    private Call addFOIDToOrderValidateBeforeCall(AddFOIDToOrderRequest request, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
      // Only the order id and the FOID body are required; nothing else on the request is checked.
      if (request.getOrderId() == null) {
          throw new ApiException("Missing the required parameter 'request.getOrderId()' when calling addFOIDToOrder(Async)");
      }
      
      if (request.getPostFOIDBody() == null) {
          throw new ApiException("Missing the required parameter 'request.getPostFOIDBody()' when calling addFOIDToOrder(Async)");
      }
      

      return addFOIDToOrderCall(request, progressRequestListener, progressResponseListener);

    }
    
    /** 
     * Validate the required parameters and build call for addFrequentFlyerCardsToOrder
     * @param request  A request object carrying the operation's parameters.
     * @param progressRequestListener Optional callback for upload progress.
     * @param progressResponseListener Optional callback for download progress.
     * @return Call to execute
     * @throws ApiException If a required parameter is missing or the call cannot be built
     */
    private Call addFrequentFlyerCardsToOrderValidateBeforeCall(AddFrequentFlyerCardsToOrderRequest request, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
      // The frequent flyer cards body must be non-null, but an empty set of cards inside it
      // passes.
      if (request.getOrderId() == null) {
          throw new ApiException("Missing the required parameter 'request.getOrderId()' when calling addFrequentFlyerCardsToOrder(Async)");
      }
      
      if (request.getPostFrequentFlyerCardsBody() == null) {
          throw new ApiException("Missing the required parameter 'request.getPostFrequentFlyerCardsBody()' when calling addFrequentFlyerCardsToOrder(Async)");
      }
      

      return addFrequentFlyerCardsToOrderCall(request, progressRequestListener, progressResponseListener);

    }
    
    /** 
     * Validate the required parameters and build call for addHotelsToOrder
     * @param request  A request object carrying the operation's parameters.
     * @param progressRequestListener Optional callback for upload progress.
     * @param progressResponseListener Optional callback for download progress.
     * @return Call to execute
     * @throws ApiException If a required parameter is missing or the call cannot be built
     */
    private Call addHotelsToOrderValidateBeforeCall(AddHotelsRequest request, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
      // Hotels are added only with a non-null order id and body. Removal goes through
      // deleteHotelsFromOrder or cancelHotelsFromOrder, which check different fields.
      if (request.getOrderId() == null) {
          throw new ApiException("Missing the required parameter 'request.getOrderId()' when calling addHotelsToOrder(Async)");
      }
      
      if (request.getPostHotelsBody() == null) {
          throw new ApiException("Missing the required parameter 'request.getPostHotelsBody()' when calling addHotelsToOrder(Async)");
      }
      

      return addHotelsToOrderCall(request, progressRequestListener, progressResponseListener);

    }
    
    /** 
     * Validate the required parameters and build call for addInsurancesToOrder
     * @param request  A request object carrying the operation's parameters.
     * @param progressRequestListener Optional callback for upload progress.
     * @param progressResponseListener Optional callback for download progress.
     * @return Call to execute
     * @throws ApiException If a required parameter is missing or the call cannot be built
     */
    private Call addInsurancesToOrderValidateBeforeCall(AddInsurancesRequest request, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
      // The insurances body is required. Its removal counterpart, deleteInsurancesFromOrder, needs
      // insurance ids instead.
      if (request.getOrderId() == null) {
          throw new ApiException("Missing the required parameter 'request.getOrderId()' when calling addInsurancesToOrder(Async)");
      }
      
      if (request.getPostInsurancesBody() == null) {
          throw new ApiException("Missing the required parameter 'request.getPostInsurancesBody()' when calling addInsurancesToOrder(Async)");
      }
      

      return addInsurancesToOrderCall(request, progressRequestListener, progressResponseListener);

    }
    
    /** 
     * Validate the required parameters and build call for addOtherServiceInformationsToOrder
     * @param request  A request object carrying the operation's parameters.
     * @param progressRequestListener Optional callback for upload progress.
     * @param progressResponseListener Optional callback for download progress.
     * @return Call to execute
     * @throws ApiException If a required parameter is missing or the call cannot be built
     */
    private Call addOtherServiceInformationsToOrderValidateBeforeCall(AddOtherServiceInformationsRequest request, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
      // Checks order id and the other-service-informations body, in that order.
      if (request.getOrderId() == null) {
          throw new ApiException("Missing the required parameter 'request.getOrderId()' when calling addOtherServiceInformationsToOrder(Async)");
      }
      
      if (request.getPostOtherServiceInformationsBody() == null) {
          throw new ApiException("Missing the required parameter 'request.getPostOtherServiceInformationsBody()' when calling addOtherServiceInformationsToOrder(Async)");
      }
      

      return addOtherServiceInformationsToOrderCall(request, progressRequestListener, progressResponseListener);

    }
    
    /** 
     * Validate the required parameters and build call for addRemarksToOrder
     * @param request  A request object carrying the operation's parameters.
     * @param progressRequestListener Optional callback for upload progress.
     * @param progressResponseListener Optional callback for download progress.
     * @return Call to execute
     * @throws ApiException If a required parameter is missing or the call cannot be built
     */
    private Call addRemarksToOrderValidateBeforeCall(AddRemarksRequest request, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
      // Remarks need both order id and body; an empty remarks body is not rejected here.
      if (request.getOrderId() == null) {
          throw new ApiException("Missing the required parameter 'request.getOrderId()' when calling addRemarksToOrder(Async)");
      }
      
      if (request.getPostRemarksBody() == null) {
          throw new ApiException("Missing the required parameter 'request.getPostRemarksBody()' when calling addRemarksToOrder(Async)");
      }
      

      return addRemarksToOrderCall(request, progressRequestListener, progressResponseListener);

    }
    
    /** 
     * Validate the required parameters and build call for addSeatsToOrder
     * @param request  A request object carrying the operation's parameters.
     * @param progressRequestListener Optional callback for upload progress.
     * @param progressResponseListener Optional callback for download progress.
     * @return Call to execute
     * @throws ApiException If a required parameter is missing or the call cannot be built
     */
    private Call addSeatsToOrderValidateBeforeCall(AddSeatsToOrderRequest request, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
      // The seats body getter is named getPostOrderSeatsBody, with "Order" in it, unlike most add
      // bodies. The message quotes that exact name.
      if (request.getOrderId() == null) {
          throw new ApiException("Missing the required parameter 'request.getOrderId()' when calling addSeatsToOrder(Async)");
      }
      
      if (request.getPostOrderSeatsBody() == null) {
          throw new ApiException("Missing the required parameter 'request.getPostOrderSeatsBody()' when calling addSeatsToOrder(Async)");
      }
      

      return addSeatsToOrderCall(request, progressRequestListener, progressResponseListener);

    }
    
    /** 
     * Validate the required parameters and build call for addServicesToOrder
     * @param request  A request object carrying the operation's parameters.
     * @param progressRequestListener Optional callback for upload progress.
     * @param progressResponseListener Optional callback for download progress.
     * @return Call to execute
     * @throws ApiException If a required parameter is missing or the call cannot be built
     */
    private Call addServicesToOrderValidateBeforeCall(AddServicesRequest request, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
      // The services body getter is getPostOrderServicesBody. Keep the message text in step if the
      // getter is renamed.
      if (request.getOrderId() == null) {
          throw new ApiException("Missing the required parameter 'request.getOrderId()' when calling addServicesToOrder(Async)");
      }
      
      if (request.getPostOrderServicesBody() == null) {
          throw new ApiException("Missing the required parameter 'request.getPostOrderServicesBody()' when calling addServicesToOrder(Async)");
      }
      

      return addServicesToOrderCall(request, progressRequestListener, progressResponseListener);

    }
    
    /** 
     * Validate the required parameters and build call for addSpecialKeywordsToOrder
     * @param request  A request object carrying the operation's parameters.
     * @param progressRequestListener Optional callback for upload progress.
     * @param progressResponseListener Optional callback for download progress.
     * @return Call to execute
     * @throws ApiException If a required parameter is missing or the call cannot be built
     */
    private Call addSpecialKeywordsToOrderValidateBeforeCall(AddSpecialKeywordsToOrderRequest request, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
      // Special keywords need order id and body; nothing checks the keywords themselves.
      if (request.getOrderId() == null) {
          throw new ApiException("Missing the required parameter 'request.getOrderId()' when calling addSpecialKeywordsToOrder(Async)");
      }
      
      if (request.getPostSpecialKeywordsBody() == null) {
          throw new ApiException("Missing the required parameter 'request.getPostSpecialKeywordsBody()' when calling addSpecialKeywordsToOrder(Async)");
      }
      

      return addSpecialKeywordsToOrderCall(request, progressRequestListener, progressResponseListener);

    }
    
    /** 
     * Validate the required parameters and build call for addSpecialServiceRequestsToOrder
     * @param request  A request object carrying the operation's parameters.
     * @param progressRequestListener Optional callback for upload progress.
     * @param progressResponseListener Optional callback for download progress.
     * @return Call to execute
     * @throws ApiException If a required parameter is missing or the call cannot be built
     */
    private Call addSpecialServiceRequestsToOrderValidateBeforeCall(AddSpecialServiceRequestsRequest request, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
      // Same two-field rule as the other add operations: order id first, then the special service
      // requests body.
      if (request.getOrderId() == null) {
          throw new ApiException("Missing the required parameter 'request.getOrderId()' when calling addSpecialServiceRequestsToOrder(Async)");
      }
      
      if (request.getPostSpecialServiceRequestsBody() == null) {
          throw new ApiException("Missing the required parameter 'request.getPostSpecialServiceRequestsBody()' when calling addSpecialServiceRequestsToOrder(Async)");
      }
      

      return addSpecialServiceRequestsToOrderCall(request, progressRequestListener, progressResponseListener);

    }
    
    /** 
     * Validate the required parameters and build call for airBoundExchangesConfirmation
     * @param request  A request object carrying the operation's parameters.
     * @param progressRequestListener Optional callback for upload progress.
     * @param progressResponseListener Optional callback for download progress.
     * @return Call to execute
     * @throws ApiException If a required parameter is missing or the call cannot be built
     */
    private Call airBoundExchangesConfirmationValidateBeforeCall(AirBoundExchangesConfirmationRequest request, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
      // Both the order id and the exchange confirmation body must be present before the call is
      // built.
      if (request.getOrderId() == null) {
          throw new ApiException("Missing the required parameter 'request.getOrderId()' when calling airBoundExchangesConfirmation(Async)");
      }
      
      if (request.getAirBoundExchangesConfirmationBody() == null) {
          throw new ApiException("Missing the required parameter 'request.getAirBoundExchangesConfirmationBody()' when calling airBoundExchangesConfirmation(Async)");
      }
      

      return airBoundExchangesConfirmationCall(request, progressRequestListener, progressResponseListener);

    }
    
    /** 
     * Validate the required parameters and build call for cancelAndRefundOrder
     * @param request  A request object carrying the operation's parameters.
     * @param progressRequestListener Optional callback for upload progress.
     * @param progressResponseListener Optional callback for download progress.
     * @return Call to execute
     * @throws ApiException If a required parameter is missing or the call cannot be built
     */
    private Call cancelAndRefundOrderValidateBeforeCall(CancelAndRefundOrderRequest request, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
      // Only the order id is required. Any other field on the request may be null and is passed on
      // unchanged.
      if (request.getOrderId() == null) {
          throw new ApiException("Missing the required parameter 'request.getOrderId()' when calling cancelAndRefundOrder(Async)");
      }
      
      

      return cancelAndRefundOrderCall(request, progressRequestListener, progressResponseListener);

    }
    
    /** 
     * Validate the required parameters and build call for cancelHotelsFromOrder
     * @param request  A request object carrying the operation's parameters.
     * @param progressRequestListener Optional callback for upload progress.
     * @param progressResponseListener Optional callback for download progress.
     * @return Call to execute
     * @throws ApiException If a required parameter is missing or the call cannot be built
     */
    private Call cancelHotelsFromOrderValidateBeforeCall(CancelHotelsFromOrderRequest request, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
      // Only the order id is checked, so a request that names no hotels still reaches the Call
      // method. Compare deleteHotelsFromOrder, which also requires ids.
      if (request.getOrderId() == null) {
          throw new ApiException("Missing the required parameter 'request.getOrderId()' when calling cancelHotelsFromOrder(Async)");
      }
      
      

      return cancelHotelsFromOrderCall(request, progressRequestListener, progressResponseListener);

    }
    
    /** 
     * Validate the required parameters and build call for cancelOrder
     * @param request  A request object carrying the operation's parameters.
     * @param progressRequestListener Optional callback for upload progress.
     * @param progressResponseListener Optional callback for download progress.
     * @return Call to execute
     * @throws ApiException If a required parameter is missing or the call cannot be built
     */
    private Call cancelOrderValidateBeforeCall(CancelOrderRequest request, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
      // Only the order id is required to cancel; no body is checked.
      if (request.getOrderId() == null) {
          throw new ApiException("Missing the required parameter 'request.getOrderId()' when calling cancelOrder(Async)");
      }
      
      

      return cancelOrderCall(request, progressRequestListener, progressResponseListener);

    }
    
    /** 
     * Validate the required parameters and build call for checkHotelExchangeEligibility
     * @param request  A request object carrying the operation's parameters.
     * @param progressRequestListener Optional callback for upload progress.
     * @param progressResponseListener Optional callback for download progress.
     * @return Call to execute
     * @throws ApiException If a required parameter is missing or the call cannot be built
     */
    private Call checkHotelExchangeEligibilityValidateBeforeCall(CheckHotelExchangeEligibilityRequest request, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
      // The exchange eligibility check needs the hotels exchange body as well as the order id.
      if (request.getOrderId() == null) {
          throw new ApiException("Missing the required parameter 'request.getOrderId()' when calling checkHotelExchangeEligibility(Async)");
      }
      
      if (request.getPostHotelsExchangeBody() == null) {
          throw new ApiException("Missing the required parameter 'request.getPostHotelsExchangeBody()' when calling checkHotelExchangeEligibility(Async)");
      }
      

      return checkHotelExchangeEligibilityCall(request, progressRequestListener, progressResponseListener);

    }
    
    /** 
     * Validate the required parameters and build call for checkHotelRefundEligibility
     * @param request  A request object carrying the operation's parameters.
     * @param progressRequestListener Optional callback for upload progress.
     * @param progressResponseListener Optional callback for download progress.
     * @return Call to execute
     * @throws ApiException If a required parameter is missing or the call cannot be built
     */
    private Call checkHotelRefundEligibilityValidateBeforeCall(CheckHotelRefundEligibilityRequest request, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
      // The refund eligibility check needs the informative refund body. Its getter,
      // getPostHotelsInformativeRefundBody, differs from the exchange one above.
      if (request.getOrderId() == null) {
          throw new ApiException("Missing the required parameter 'request.getOrderId()' when calling checkHotelRefundEligibility(Async)");
      }
      
      if (request.getPostHotelsInformativeRefundBody() == null) {
          throw new ApiException("Missing the required parameter 'request.getPostHotelsInformativeRefundBody()' when calling checkHotelRefundEligibility(Async)");
      }
      

      return checkHotelRefundEligibilityCall(request, progressRequestListener, progressResponseListener);

    }
    
    /** 
     * Validate the required parameters and build call for checkInsuranceExchangeEligibility
     * @param request  A request object carrying the operation's parameters.
     * @param progressRequestListener Optional callback for upload progress.
     * @param progressResponseListener Optional callback for download progress.
     * @return Call to execute
     * @throws ApiException If a required parameter is missing or the call cannot be built
     */
    private Call checkInsuranceExchangeEligibilityValidateBeforeCall(CheckInsuranceExchangeEligibilityRequest request, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
      // Insurance exchange eligibility needs order id and the insurances exchange body, checked in
      // that order.
      if (request.getOrderId() == null) {
          throw new ApiException("Missing the required parameter 'request.getOrderId()' when calling checkInsuranceExchangeEligibility(Async)");
      }
      
      if (request.getPostInsurancesExchangeBody() == null) {
          throw new ApiException("Missing the required parameter 'request.getPostInsurancesExchangeBody()' when calling checkInsuranceExchangeEligibility(Async)");
      }
      

      return checkInsuranceExchangeEligibilityCall(request, progressRequestListener, progressResponseListener);

    }
    
    /** 
     * Validate the required parameters and build call for confirmAlternativeOffer
     * @param request  A request object carrying the operation's parameters.
     * @param progressRequestListener Optional callback for upload progress.
     * @param progressResponseListener Optional callback for download progress.
     * @return Call to execute
     * @throws ApiException If a required parameter is missing or the call cannot be built
     */
    private Call confirmAlternativeOfferValidateBeforeCall(AlternativeOfferConfirmationRequest2 request, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
      // This takes AlternativeOfferConfirmationRequest2, not the
      // AlternativeOfferConfirmationRequest used by
      // createAsynchronousJobForAlternativeOfferConfirmation. Both types expose the two getters
      // checked here, but one cannot be passed where the other is declared.
      if (request.getOrderId() == null) {
          throw new ApiException("Missing the required parameter 'request.getOrderId()' when calling confirmAlternativeOffer(Async)");
      }
      
      if (request.getAlternativeOfferConfirmationRequest() == null) {
          throw new ApiException("Missing the required parameter 'request.getAlternativeOfferConfirmationRequest()' when calling confirmAlternativeOffer(Async)");
      }
      

      return confirmAlternativeOfferCall(request, progressRequestListener, progressResponseListener);

    }
    
    /** 
     * Validate the required parameters and build call for confirmOrderChangesPaymentRecords
     * @param request  A request object carrying the operation's parameters.
     * @param progressRequestListener Optional callback for upload progress.
     * @param progressResponseListener Optional callback for download progress.
     * @return Call to execute
     * @throws ApiException If a required parameter is missing or the call cannot be built
     */
    private Call confirmOrderChangesPaymentRecordsValidateBeforeCall(ConfirmOrderChangesPaymentRecordsRequest request, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
      // Order-change payment confirmation needs three fields: order id, order change id, then
      // body. A request missing only the change id fails on the second check.
      if (request.getOrderId() == null) {
          throw new ApiException("Missing the required parameter 'request.getOrderId()' when calling confirmOrderChangesPaymentRecords(Async)");
      }
      
      if (request.getOrderChangeId() == null) {
          throw new ApiException("Missing the required parameter 'request.getOrderChangeId()' when calling confirmOrderChangesPaymentRecords(Async)");
      }
      
      // This body getter has the same name as in confirmPaymentRecords. The extra order change id
      // above is the only difference in required fields.
      if (request.getConfirmPaymentRecordsBody() == null) {
          throw new ApiException("Missing the required parameter 'request.getConfirmPaymentRecordsBody()' when calling confirmOrderChangesPaymentRecords(Async)");
      }
      

      return confirmOrderChangesPaymentRecordsCall(request, progressRequestListener, progressResponseListener);

    }
    
    /** 
     * Validate the required parameters and build call for confirmPaymentRecords
     * @param request  A request object carrying the operation's parameters.
     * @param progressRequestListener Optional callback for upload progress.
     * @param progressResponseListener Optional callback for download progress.
     * @return Call to execute
     * @throws ApiException If a required parameter is missing or the call cannot be built
     */
    private Call confirmPaymentRecordsValidateBeforeCall(ConfirmPaymentRecordsRequest request, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
      // Plain payment confirmation needs no order change id; only order id and body are checked.
      if (request.getOrderId() == null) {
          throw new ApiException("Missing the required parameter 'request.getOrderId()' when calling confirmPaymentRecords(Async)");
      }
      
      if (request.getConfirmPaymentRecordsBody() == null) {
          throw new ApiException("Missing the required parameter 'request.getConfirmPaymentRecordsBody()' when calling confirmPaymentRecords(Async)");
      }
      

      return confirmPaymentRecordsCall(request, progressRequestListener, progressResponseListener);

    }
    
    /** 
     * Validate the required parameters and build call for createAsynchronousJobForAlternativeOfferConfirmation
     * @param request  A request object carrying the operation's parameters.
     * @param progressRequestListener Optional callback for upload progress.
     * @param progressResponseListener Optional callback for download progress.
     * @return Call to execute
     * @throws ApiException If a required parameter is missing or the call cannot be built
     */
    private Call createAsynchronousJobForAlternativeOfferConfirmationValidateBeforeCall(AlternativeOfferConfirmationRequest request, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
      // This shares its required fields with confirmAlternativeOffer. The request type differs, as
      // the method signature shows.
      if (request.getOrderId() == null) {
          throw new ApiException("Missing the required parameter 'request.getOrderId()' when calling createAsynchronousJobForAlternativeOfferConfirmation(Async)");
      }
      
      if (request.getAlternativeOfferConfirmationRequest() == null) {
          throw new ApiException("Missing the required parameter 'request.getAlternativeOfferConfirmationRequest()' when calling createAsynchronousJobForAlternativeOfferConfirmation(Async)");
      }
      

      return createAsynchronousJobForAlternativeOfferConfirmationCall(request, progressRequestListener, progressResponseListener);

    }
    
    /** 
     * Validate the required parameters and build call for createOrderChangesPaymentRecords
     * @param request  A request object carrying the operation's parameters.
     * @param progressRequestListener Optional callback for upload progress.
     * @param progressResponseListener Optional callback for download progress.
     * @return Call to execute
     * @throws ApiException If a required parameter is missing or the call cannot be built
     */
    private Call createOrderChangesPaymentRecordsValidateBeforeCall(CreateOrderChangesPaymentRecordsRequest request, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
      // Order-change payment creation needs the order change id between the order id and the body,
      // the same as the confirm operation above.
      if (request.getOrderId() == null) {
          throw new ApiException("Missing the required parameter 'request.getOrderId()' when calling createOrderChangesPaymentRecords(Async)");
      }
      
      if (request.getOrderChangeId() == null) {
          throw new ApiException("Missing the required parameter 'request.getOrderChangeId()' when calling createOrderChangesPaymentRecords(Async)");
      }
      
      if (request.getCreatePaymentRecordsBody() == null) {
          throw new ApiException("Missing the required parameter 'request.getCreatePaymentRecordsBody()' when calling createOrderChangesPaymentRecords(Async)");
      }
      

      return createOrderChangesPaymentRecordsCall(request, progressRequestListener, progressResponseListener);

    }
    
    /** 
     * Validate the required parameters and build call for createOrder
     * @param request  A request object carrying the operation's parameters.
     * @param progressRequestListener Optional callback for upload progress.
     * @param progressResponseListener Optional callback for download progress.
     * @return Call to execute
     * @throws ApiException If a required parameter is missing or the call cannot be built
     */
    private Call createOrderValidateBeforeCall(CreateOrderRequest request, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
      // Unlike every other method here, createOrder checks the cart id and no order id. It is the
      // only field required.
      if (request.getCartId() == null) {
          throw new ApiException("Missing the required parameter 'request.getCartId()' when calling createOrder(Async)");
      }
      
      

      return createOrderCall(request, progressRequestListener, progressResponseListener);

    }
    
    /** 
     * Validate the required parameters and build call for createPaymentRecords
     * @param request  A request object carrying the operation's parameters.
     * @param progressRequestListener Optional callback for upload progress.
     * @param progressResponseListener Optional callback for download progress.
     * @return Call to execute
     * @throws ApiException If a required parameter is missing or the call cannot be built
     */
    private Call createPaymentRecordsValidateBeforeCall(CreatePaymentRecordsRequest request, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
      // Creating payment records needs order id and body. The order-change variant also needs an
      // order change id.
      if (request.getOrderId() == null) {
          throw new ApiException("Missing the required parameter 'request.getOrderId()' when calling createPaymentRecords(Async)");
      }
      
      if (request.getCreatePaymentRecordsBody() == null) {
          throw new ApiException("Missing the required parameter 'request.getCreatePaymentRecordsBody()' when calling createPaymentRecords(Async)");
      }
      

      return createPaymentRecordsCall(request, progressRequestListener, progressResponseListener);

    }
    
    /** 
     * Validate the required parameters and build call for deleteAPISFromOrder
     * @param request  A request object carrying the operation's parameters.
     * @param progressRequestListener Optional callback for upload progress.
     * @param progressResponseListener Optional callback for download progress.
     * @return Call to execute
     * @throws ApiException If a required parameter is missing or the call cannot be built
     */
    private Call deleteAPISFromOrderValidateBeforeCall(DeleteAPISFromOrderRequest request, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
      // Deleting APIS needs the order id, the traveler id and the detail ids, in that order. A
      // non-null but empty ids value passes.
      if (request.getOrderId() == null) {
          throw new ApiException("Missing the required parameter 'request.getOrderId()' when calling deleteAPISFromOrder(Async)");
      }
      
      if (request.getTravelerId() == null) {
          throw new ApiException("Missing the required parameter 'request.getTravelerId()' when calling deleteAPISFromOrder(Async)");
      }
      
      if (request.getRegulatoryApisDetailIds() == null) {
          throw new ApiException("Missing the required parameter 'request.getRegulatoryApisDetailIds()' when calling deleteAPISFromOrder(Async)");
      }
      

      return deleteAPISFromOrderCall(request, progressRequestListener, progressResponseListener);

    }
    
    /** 
     * Validate the required parameters and build call for deleteContactFromOrder
     * @param request  A request object carrying the operation's parameters.
     * @param progressRequestListener Optional callback for upload progress.
     * @param progressResponseListener Optional callback for download progress.
     * @return Call to execute
     * @throws ApiException If a required parameter is missing or the call cannot be built
     */
    private Call deleteContactFromOrderValidateBeforeCall(DeleteContactFromOrderRequest request, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
      // Single-contact removal needs one contact id. The plural form below takes getContactIds
      // instead.
      if (request.getOrderId() == null) {
          throw new ApiException("Missing the required parameter 'request.getOrderId()' when calling deleteContactFromOrder(Async)");
      }
      
      if (request.getContactId() == null) {
          throw new ApiException("Missing the required parameter 'request.getContactId()' when calling deleteContactFromOrder(Async)");
      }
      

      return deleteContactFromOrderCall(request, progressRequestListener, progressResponseListener);

    }
    
    /** 
     * Validate the required parameters and build call for deleteContactsFromOrder
     * @param request  A request object carrying the operation's parameters.
     * @param progressRequestListener Optional callback for upload progress.
     * @param progressResponseListener Optional callback for download progress.
     * @return Call to execute
     * @throws ApiException If a required parameter is missing or the call cannot be built
     */
    private Call deleteContactsFromOrderValidateBeforeCall(DeleteContactsFromOrderRequest request, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
      // The contact ids value is checked only for null, so an empty one reaches the Call method.
      if (request.getOrderId() == null) {
          throw new ApiException("Missing the required parameter 'request.getOrderId()' when calling deleteContactsFromOrder(Async)");
      }
      
      if (request.getContactIds() == null) {
          throw new ApiException("Missing the required parameter 'request.getContactIds()' when calling deleteContactsFromOrder(Async)");
      }
      

      return deleteContactsFromOrderCall(request, progressRequestListener, progressResponseListener);

    }
    
    /** 
     * Validate the required parameters and build call for deleteFOIDFromOrder
     * @param request  A request object carrying the operation's parameters.
     * @param progressRequestListener Optional callback for upload progress.
     * @param progressResponseListener Optional callback for download progress.
     * @return Call to execute
     * @throws ApiException If a required parameter is missing or the call cannot be built
     */
    private Call deleteFOIDFromOrderValidateBeforeCall(DeleteFOIDFromOrderRequest request, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
      // FOID removal keys on getFormOfIdentificationDetailIds; the order id is checked first.
      if (request.getOrderId() == null) {
          throw new ApiException("Missing the required parameter 'request.getOrderId()' when calling deleteFOIDFromOrder(Async)");
      }
      
      if (request.getFormOfIdentificationDetailIds() == null) {
          throw new ApiException("Missing the required parameter 'request.getFormOfIdentificationDetailIds()' when calling deleteFOIDFromOrder(Async)");
      }
      

      return deleteFOIDFromOrderCall(request, progressRequestListener, progressResponseListener);

    }
    
    /** 
     * Validate the required parameters and build call for deleteFrequentFlyerCardFromOrder
     * @param request  A request object carrying the operation's parameters.
     * @param progressRequestListener Optional callback for upload progress.
     * @param progressResponseListener Optional callback for download progress.
     * @return Call to execute
     * @throws ApiException If a required parameter is missing or the call cannot be built
     */
    private Call deleteFrequentFlyerCardFromOrderValidateBeforeCall(DeleteFrequentFlyerCardFromOrderRequest request, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
      // Single-card removal checks getFrequentFlyerCardId. The plural method below checks
      // getFrequentFlyerCardsIds, with "Cards" in it.
      if (request.getOrderId() == null) {
          throw new ApiException("Missing the required parameter 'request.getOrderId()' when calling deleteFrequentFlyerCardFromOrder(Async)");
      }
      
      if (request.getFrequentFlyerCardId() == null) {
          throw new ApiException("Missing the required parameter 'request.getFrequentFlyerCardId()' when calling deleteFrequentFlyerCardFromOrder(Async)");
      }
      

      return deleteFrequentFlyerCardFromOrderCall(request, progressRequestListener, progressResponseListener);

    }
    
    /** 
     * Validate the required parameters and build call for deleteFrequentFlyerCardsFromOrder
     * @param request  A request object carrying the operation's parameters.
     * @param progressRequestListener Optional callback for upload progress.
     * @param progressResponseListener Optional callback for download progress.
     * @return Call to execute
     * @throws ApiException If a required parameter is missing or the call cannot be built
     */
    private Call deleteFrequentFlyerCardsFromOrderValidateBeforeCall(DeleteFrequentFlyerCardsFromOrderRequest request, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
      // Note the getter name getFrequentFlyerCardsIds; the message quotes it exactly.
      if (request.getOrderId() == null) {
          throw new ApiException("Missing the required parameter 'request.getOrderId()' when calling deleteFrequentFlyerCardsFromOrder(Async)");
      }
      
      if (request.getFrequentFlyerCardsIds() == null) {
          throw new ApiException("Missing the required parameter 'request.getFrequentFlyerCardsIds()' when calling deleteFrequentFlyerCardsFromOrder(Async)");
      }
      

      return deleteFrequentFlyerCardsFromOrderCall(request, progressRequestListener, progressResponseListener);

    }
    
    /** 
     * Validate the required parameters and build call for deleteHotelsFromOrder
     * @param request  A request object carrying the operation's parameters.
     * @param progressRequestListener Optional callback for upload progress.
     * @param progressResponseListener Optional callback for download progress.
     * @return Call to execute
     * @throws ApiException If a required parameter is missing or the call cannot be built
     */
    @Deprecated
    private Call deleteHotelsFromOrderValidateBeforeCall(DeleteHotelsFromOrderRequest request, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
      // This method is marked @Deprecated even though it is private. It is the only operation here
      // that takes its ids from getIds().
      if (request.getOrderId() == null) {
          throw new ApiException("Missing the required parameter 'request.getOrderId()' when calling deleteHotelsFromOrder(Async)");
      }
      
      if (request.getIds() == null) {
          throw new ApiException("Missing the required parameter 'request.getIds()' when calling deleteHotelsFromOrder(Async)");
      }
      

      return deleteHotelsFromOrderCall(request, progressRequestListener, progressResponseListener);

    }
    
    /** 
     * Validate the required parameters and build call for deleteInsurancesFromOrder
     * @param request  A request object carrying the operation's parameters.
     * @param progressRequestListener Optional callback for upload progress.
     * @param progressResponseListener Optional callback for download progress.
     * @return Call to execute
     * @throws ApiException If a required parameter is missing or the call cannot be built
     */
    private Call deleteInsurancesFromOrderValidateBeforeCall(DeleteInsurancesFromOrderRequest request, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
      // Insurance removal needs order id and insurance ids; an empty ids value is not rejected.
      if (request.getOrderId() == null) {
          throw new ApiException("Missing the required parameter 'request.getOrderId()' when calling deleteInsurancesFromOrder(Async)");
      }
      
      if (request.getInsuranceIds() == null) {
          throw new ApiException("Missing the required parameter 'request.getInsuranceIds()' when calling deleteInsurancesFromOrder(Async)");
      }
      

      return deleteInsurancesFromOrderCall(request, progressRequestListener, progressResponseListener);

    }
    
    /** 
     * Validate the required parameters and build call for deleteOTherServiceInformationFromOrder
     * @param request  A request object carrying the operation's parameters.
     * @param progressRequestListener Optional callback for upload progress.
     * @param progressResponseListener Optional callback for download progress.
     * @return Call to execute
     * @throws ApiException If a required parameter is missing or the call cannot be built
     */
    private Call deleteOTherServiceInformationFromOrderValidateBeforeCall(DeleteOtherServiceInformationFromOrderRequest request, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
      // The operation name deleteOTherServiceInformationFromOrder is spelled with a capital T. The
      // message repeats it that way, while the request type uses "Other".
      if (request.getOrderId() == null) {
          throw new ApiException("Missing the required parameter 'request.getOrderId()' when calling deleteOTherServiceInformationFromOrder(Async)");
      }
      
      if (request.getOtherServiceInformationId() == null) {
          throw new ApiException("Missing the required parameter 'request.getOtherServiceInformationId()' when calling deleteOTherServiceInformationFromOrder(Async)");
      }
      

      return deleteOTherServiceInformationFromOrderCall(request, progressRequestListener, progressResponseListener);

    }
    
    /** 
     * Validate the required parameters and build call for deleteOtherServiceInformationsFromOrder
     * @param request  A request object carrying the operation's parameters.
     * @param progressRequestListener Optional callback for upload progress.
     * @param progressResponseListener Optional callback for download progress.
     * @return Call to execute
     * @throws ApiException If a required parameter is missing or the call cannot be built
     */
    private Call deleteOtherServiceInformationsFromOrderValidateBeforeCall(DeleteOtherServiceInformationsFromOrderRequest request, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
      // The plural removal checks getOtherServiceInformationIds. The singular method above checks
      // getOtherServiceInformationId.
      if (request.getOrderId() == null) {
          throw new ApiException("Missing the required parameter 'request.getOrderId()' when calling deleteOtherServiceInformationsFromOrder(Async)");
      }
      
      if (request.getOtherServiceInformationIds() == null) {
          throw new ApiException("Missing the required parameter 'request.getOtherServiceInformationIds()' when calling deleteOtherServiceInformationsFromOrder(Async)");
      }
      

      return deleteOtherServiceInformationsFromOrderCall(request, progressRequestListener, progressResponseListener);

    }

    /**
     * Each method here checks that the required fields of one request object are non-null, then hands
     * the same request and both listeners to the matching *Call method. A check only rejects null, so
     * an empty string or empty collection still reaches the call. A null request object fails on its
     * first getter with a NullPointerException, not an ApiException.
     */

    /**
     * Only orderId is required, so every other field of the request may be null when it reaches
     * deletePaymentRecordsCall.
     */
    private Call deletePaymentRecordsValidateBeforeCall(DeletePaymentRecordsRequest request, ProgressRequestListener progressRequestListener, ProgressResponseListener progressResponseListener) throws ApiException {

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
    private Call deleteRemarkFromOrderValidateBeforeCall(DeleteRemarkRequest request, ProgressRequestListener progressRequestListener, ProgressResponseListener progressResponseListener) throws ApiException {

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
    private Call deleteRemarksFromOrderValidateBeforeCall(DeleteRemarksFromOrderRequest request, ProgressRequestListener progressRequestListener, ProgressResponseListener progressResponseListener) throws ApiException {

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
    private Call deleteSeatFromOrderValidateBeforeCall(DeleteSeatFromOrderRequest request, ProgressRequestListener progressRequestListener, ProgressResponseListener progressResponseListener) throws ApiException {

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
    private Call deleteSeatsFromOrderValidateBeforeCall(DeleteSeatsFromOrderRequest request, ProgressRequestListener progressRequestListener, ProgressResponseListener progressResponseListener) throws ApiException {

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
    private Call deleteServiceFromOrderValidateBeforeCall(DeleteServiceFromOrderRequest request, ProgressRequestListener progressRequestListener, ProgressResponseListener progressResponseListener) throws ApiException {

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
    private Call deleteServicesFromOrderValidateBeforeCall(DeleteServicesFromOrderRequest request, ProgressRequestListener progressRequestListener, ProgressResponseListener progressResponseListener) throws ApiException {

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
    private Call deleteSpecialKeywordFromOrderValidateBeforeCall(DeleteSpecialKeywordRequest request, ProgressRequestListener progressRequestListener, ProgressResponseListener progressResponseListener) throws ApiException {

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
    private Call deleteSpecialKeywordsFromOrderValidateBeforeCall(DeleteSpecialKeywordsFromOrderRequest request, ProgressRequestListener progressRequestListener, ProgressResponseListener progressResponseListener) throws ApiException {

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

    private Call deleteSpecialServiceRequestFromOrderValidateBeforeCall(DeleteSpecialServiceRequestFromOrderRequest request, ProgressRequestListener progressRequestListener, ProgressResponseListener progressResponseListener) throws ApiException {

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
    private Call deleteSpecialServiceRequestsFromOrderValidateBeforeCall(DeleteSpecialServiceRequestsFromOrderRequest request, ProgressRequestListener progressRequestListener, ProgressResponseListener progressResponseListener) throws ApiException {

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
    private Call exchangeHotelsInOrderValidateBeforeCall(ExchangeHotelsInOrderRequest request, ProgressRequestListener progressRequestListener, ProgressResponseListener progressResponseListener) throws ApiException {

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
    private Call exchangeInsurancesInOrderValidateBeforeCall(ExchangeInsurancesInOrderRequest request, ProgressRequestListener progressRequestListener, ProgressResponseListener progressResponseListener) throws ApiException {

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
    private Call getAlternativeOfferConfirmationJobValidateBeforeCall(AlternativeOfferConfirmationJobRequest request, ProgressRequestListener progressRequestListener, ProgressResponseListener progressResponseListener) throws ApiException {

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
    private Call getListOfOrderPreviewsValidateBeforeCall(GetListOfOrderPreviewsRequest request, ProgressRequestListener progressRequestListener, ProgressResponseListener progressResponseListener) throws ApiException {

        // The request is forwarded without being dereferenced. A null request is not rejected
        // here, unlike in the other methods, where the first getter would throw.
        return getListOfOrderPreviewsCall(request, progressRequestListener, progressResponseListener);

    }

    /**
     * targetAction is required as well as orderId. A request with no target action stops here
     * before any call is built.
     */
    private Call getOrderEligibilitiesValidateBeforeCall(GetOrderEligibilitiesRequest request, ProgressRequestListener progressRequestListener, ProgressResponseListener progressResponseListener) throws ApiException {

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
    private Call issueTravelDocumentsValidateBeforeCall(IssueTravelDocumentsRequest request, ProgressRequestListener progressRequestListener, ProgressResponseListener progressResponseListener) throws ApiException {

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
    private Call patchOrderTravelerValidateBeforeCall(PatchOrderTravelerRequest request, ProgressRequestListener progressRequestListener, ProgressResponseListener progressResponseListener) throws ApiException {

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
    private Call patchOrderTravelersValidateBeforeCall(PatchOrderTravelersRequest request, ProgressRequestListener progressRequestListener, ProgressResponseListener progressResponseListener) throws ApiException {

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
    private Call replaceTicketingArrangementsValidateBeforeCall(ReplaceTicketingArrangementsRequest request, ProgressRequestListener progressRequestListener, ProgressResponseListener progressResponseListener) throws ApiException {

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
    private Call repriceOrderValidateBeforeCall(RepriceOrderRequest request, ProgressRequestListener progressRequestListener, ProgressResponseListener progressResponseListener) throws ApiException {

        // verify the required parameter 'orderId' is set
        if (request.getOrderId() == null) {
            throw new ApiException("Missing the required parameter 'request.getOrderId()' when calling repriceOrder(Async)");
        }

        return repriceOrderCall(request, progressRequestListener, progressResponseListener);

    }

    /**
     * Both orderId and travelerId are required. The orderId message wins when both are null.
     */
    private Call retrieveAPISFromOrderValidateBeforeCall(RetrieveAPISFromOrderRequest request, ProgressRequestListener progressRequestListener, ProgressResponseListener progressResponseListener) throws ApiException {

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
    private Call retrieveContactFromOrderValidateBeforeCall(RetrieveContactFromOrderRequest request, ProgressRequestListener progressRequestListener, ProgressResponseListener progressResponseListener) throws ApiException {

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
    private Call retrieveContactsFromOrderValidateBeforeCall(RetrieveContactsFromOrderRequest request, ProgressRequestListener progressRequestListener, ProgressResponseListener progressResponseListener) throws ApiException {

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
    private Call retrieveFOIDFromOrderValidateBeforeCall(FoidDetailsRequest request, ProgressRequestListener progressRequestListener, ProgressResponseListener progressResponseListener) throws ApiException {

        // verify the required parameter 'orderId' is set
        if (request.getOrderId() == null) {
            throw new ApiException("Missing the required parameter 'request.getOrderId()' when calling retrieveFOIDFromOrder(Async)");
        }

        return retrieveFOIDFromOrderCall(request, progressRequestListener, progressResponseListener);

    }

    /**
     * Single-card retrieval needs frequentFlyerCardId as well as orderId.
     */
    private Call retrieveFrequentFlyerCardFromOrderValidateBeforeCall(RetrieveFrequentFlyerCardFromOrderRequest request, ProgressRequestListener progressRequestListener, ProgressResponseListener progressResponseListener) throws ApiException {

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
    private Call retrieveFrequentFlyerCardsFromOrderValidateBeforeCall(FrequentFlyerCardsRequest request, ProgressRequestListener progressRequestListener, ProgressResponseListener progressResponseListener) throws ApiException {

        // verify the required parameter 'orderId' is set
        if (request.getOrderId() == null) {
            throw new ApiException("Missing the required parameter 'request.getOrderId()' when calling retrieveFrequentFlyerCardsFromOrder(Async)");
        }

        return retrieveFrequentFlyerCardsFromOrderCall(request, progressRequestListener, progressResponseListener);

    }

    /**
     * orderChangeId is required with orderId. The orderId check runs first.
     */
    private Call retrieveOrderChangeValidateBeforeCall(OrderChangeRequest request, ProgressRequestListener progressRequestListener, ProgressResponseListener progressResponseListener) throws ApiException {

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
    private Call retrieveOrderValidateBeforeCall(OrderRequest request, ProgressRequestListener progressRequestListener, ProgressResponseListener progressResponseListener) {
        // Unlike its siblings, this method declares no checked exception. The try wraps both the
        // null check and retrieveOrderCall, so neither checked exception can leave the method as
        // is.
        try {
            // verify the required parameter 'orderId' is set
            if (request.getOrderId() == null) {
                // This ApiException is caught by the handler below, not passed directly to the
                // caller. A missing orderId therefore surfaces through rethrow.
                throw new ApiException("Missing the required parameter 'request.getOrderId()' when calling retrieveOrder(Async)");
            }

            // Any checked exception declared by retrieveOrderCall also lands in the catch below.
            return retrieveOrderCall(request, progressRequestListener, progressResponseListener);
        } catch (Throwable throwable) {
            // Catching Throwable also routes runtime exceptions and errors, including a
            // NullPointerException from a null request, through rethrow. The throw keyword tells
            // the compiler this branch never falls through, so no return is needed after the try.
            throw rethrow(throwable);
        }

    }

    /**
     * Single-item retrieval needs otherServiceInformationId as well as orderId.
     */
    private Call retrieveOtherServiceInformationFromOrderValidateBeforeCall(OtherServiceInformationRequest request, ProgressRequestListener progressRequestListener, ProgressResponseListener progressResponseListener) throws ApiException {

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
    private Call retrieveOtherServiceInformationsFromOrderValidateBeforeCall(OtherServiceInformationsRequest request, ProgressRequestListener progressRequestListener, ProgressResponseListener progressResponseListener) throws ApiException {

        // verify the required parameter 'orderId' is set
        if (request.getOrderId() == null) {
            throw new ApiException("Missing the required parameter 'request.getOrderId()' when calling retrieveOtherServiceInformationsFromOrder(Async)");
        }

        return retrieveOtherServiceInformationsFromOrderCall(request, progressRequestListener, progressResponseListener);

    }

    /**
     * Both orderId and remarkId are required, checked in that order.
     */
    private Call retrieveRemarkFromOrderValidateBeforeCall(RetrieveRemarkFromOrderRequest request, ProgressRequestListener progressRequestListener, ProgressResponseListener progressResponseListener) throws ApiException {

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
    private Call retrieveRemarksFromOrderValidateBeforeCall(RemarksRequest request, ProgressRequestListener progressRequestListener, ProgressResponseListener progressResponseListener) throws ApiException {

        // verify the required parameter 'orderId' is set
        if (request.getOrderId() == null) {
            throw new ApiException("Missing the required parameter 'request.getOrderId()' when calling retrieveRemarksFromOrder(Async)");
        }

        return retrieveRemarksFromOrderCall(request, progressRequestListener, progressResponseListener);

    }

    /**
     * Both orderId and seatId are required, checked in that order.
     */
    private Call retrieveSeatFromOrderValidateBeforeCall(RetrieveSeatFromOrderRequest request, ProgressRequestListener progressRequestListener, ProgressResponseListener progressResponseListener) throws ApiException {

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
    private Call retrieveSeatsFromOrderValidateBeforeCall(RetrieveSeatsFromOrderRequest request, ProgressRequestListener progressRequestListener, ProgressResponseListener progressResponseListener) throws ApiException {

        // verify the required parameter 'orderId' is set
        if (request.getOrderId() == null) {
            throw new ApiException("Missing the required parameter 'request.getOrderId()' when calling retrieveSeatsFromOrder(Async)");
        }

        return retrieveSeatsFromOrderCall(request, progressRequestListener, progressResponseListener);

    }

    /**
     * Both orderId and serviceId are required, checked in that order.
     */
    private Call retrieveServiceFromOrderValidateBeforeCall(RetrieveServiceFromOrderRequest request, ProgressRequestListener progressRequestListener, ProgressResponseListener progressResponseListener) throws ApiException {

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
    private Call retrieveServicesFromOrderValidateBeforeCall(RetrieveServicesFromOrderRequest request, ProgressRequestListener progressRequestListener, ProgressResponseListener progressResponseListener) throws ApiException {

        // verify the required parameter 'orderId' is set
        if (request.getOrderId() == null) {
            throw new ApiException("Missing the required parameter 'request.getOrderId()' when calling retrieveServicesFromOrder(Async)");
        }

        return retrieveServicesFromOrderCall(request, progressRequestListener, progressResponseListener);

    }

    /**
     * Both orderId and specialKeywordId are required, checked in that order.
     */
    private Call retrieveSpecialKeywordFromOrderValidateBeforeCall(RetrieveSpecialKeywordFromOrderRequest request, ProgressRequestListener progressRequestListener, ProgressResponseListener progressResponseListener) throws ApiException {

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
    private Call retrieveSpecialKeywordsFromOrderValidateBeforeCall(RetrieveSpecialKeywordsFromOrderRequest request, ProgressRequestListener progressRequestListener, ProgressResponseListener progressResponseListener) throws ApiException {

        // verify the required parameter 'orderId' is set
        if (request.getOrderId() == null) {
            throw new ApiException("Missing the required parameter 'request.getOrderId()' when calling retrieveSpecialKeywordsFromOrder(Async)");
        }

        return retrieveSpecialKeywordsFromOrderCall(request, progressRequestListener, progressResponseListener);

    }

    /**
     * Both orderId and specialServiceRequestId are required, checked in that order.
     */
    private Call retrieveSpecialServiceRequestFromOrderValidateBeforeCall(RetrieveSpecialServiceRequestFromOrderRequest request, ProgressRequestListener progressRequestListener, ProgressResponseListener progressResponseListener) throws ApiException {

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
    private Call retrieveSpecialServiceRequestsFromOrderValidateBeforeCall(RetrieveSpecialServiceRequestsFromOrderRequest request, ProgressRequestListener progressRequestListener, ProgressResponseListener progressResponseListener) throws ApiException {

        // verify the required parameter 'orderId' is set
        if (request.getOrderId() == null) {
            throw new ApiException("Missing the required parameter 'request.getOrderId()' when calling retrieveSpecialServiceRequestsFromOrder(Async)");
        }

        return retrieveSpecialServiceRequestsFromOrderCall(request, progressRequestListener, progressResponseListener);

    }

    /**
     * Client for the order endpoints under /purchase/orders. Each operation comes in up to four forms:
     * a plain method that returns only the body, a WithHttpInfo method that returns the full
     * ApiResponse, an Async method, and a Call builder. All of them use ApiConstants.DAPI_BASE_URL
     * unless a request plugin replaces it.
     */
  /**
   * Builds, escapes and executes every call made by this class.
   */
  /**
   * When this is null the plugin pipeline is skipped and the request is sent exactly as built. An
   * empty list still creates the RequestContext and reads values back from it.
   */
  /**
   * Passed unchanged to every execute and executeAsync call so the same reply plugins see each
   * response.
   */

  /**
   * Checks run in order, so only the first missing field is reported. A null request throws
   * NullPointerException before any ApiException. The Call builder that follows dereferences these
   * fields without checking them.
   */
  private Call retrieveTravelDocumentValidateBeforeCall(RetrieveTravelDocumentRequest request,
      final ProgressRequestListener progressRequestListener,
      final ProgressResponseListener progressListener) throws ApiException {

    // verify the required parameter 'orderId' is set
    if (request.getOrderId() == null) {
      throw new ApiException(
          "Missing the required parameter 'request.getOrderId()' when calling retrieveTravelDocument(Async)");
    }
    // verify the required parameter 'travelDocumentId' is set
    if (request.getTravelDocumentId() == null) {
      throw new ApiException(
          "Missing the required parameter 'request.getTravelDocumentId()' when calling retrieveTravelDocument(Async)");
    }
    Call call = retrieveTravelDocumentCall(request, progressRequestListener, progressListener);
    return call;
  }

  /**
   * Only orderId is checked here, so it is the only field this operation treats as required.
   */
  private Call retrieveTravelDocumentsValidateBeforeCall(RetrieveTravelDocumentsRequest request,
      final ProgressRequestListener progressRequestListener,
      final ProgressResponseListener progressListener) throws ApiException {

    // verify the required parameter 'orderId' is set
    if (request.getOrderId() == null) {
      throw new ApiException(
          "Missing the required parameter 'request.getOrderId()' when calling retrieveTravelDocuments(Async)");
    }

    Call call = retrieveTravelDocumentsCall(request, progressRequestListener, progressListener);
    return call;
  }

  /**
   * Both orderId and travelerId must be non-null. A missing orderId is reported first.
   */
  private Call retrieveTravelersFromOrderValidateBeforeCall(
      RetrieveTravelersFromOrderRequest request,
      final ProgressRequestListener progressRequestListener,
      final ProgressResponseListener progressListener) throws ApiException {

    // verify the required parameter 'orderId' is set
    if (request.getOrderId() == null) {
      throw new ApiException(
          "Missing the required parameter 'request.getOrderId()' when calling retrieveTravelersFromOrder(Async)");
    }
    // verify the required parameter 'travelerId' is set
    if (request.getTravelerId() == null) {
      throw new ApiException(
          "Missing the required parameter 'request.getTravelerId()' when calling retrieveTravelersFromOrder(Async)");
    }
    Call call = retrieveTravelersFromOrderCall(request, progressRequestListener, progressListener);
    return call;
  }

  /**
   * Only orderId is checked here, so it is the only field this operation treats as required.
   */
  private Call retrieveTravelersValidateBeforeCall(RetrieveTravelersRequest request,
      final ProgressRequestListener progressRequestListener,
      final ProgressResponseListener progressListener) throws ApiException {

    // verify the required parameter 'orderId' is set
    if (request.getOrderId() == null) {
      throw new ApiException(
          "Missing the required parameter 'request.getOrderId()' when calling retrieveTravelers(Async)");
    }

    Call call = retrieveTravelersCall(request, progressRequestListener, progressListener);
    return call;
  }

  /**
   * The update needs all three fields: the order, the contact inside it and the patch body. They
   * are checked in that order.
   */
  private Call updateContactInOrderValidateBeforeCall(UpdateContactInOrderRequest request,
      final ProgressRequestListener progressRequestListener,
      final ProgressResponseListener progressListener) throws ApiException {

    // verify the required parameter 'orderId' is set
    if (request.getOrderId() == null) {
      throw new ApiException(
          "Missing the required parameter 'request.getOrderId()' when calling updateContactInOrder(Async)");
    }
    // verify the required parameter 'contactId' is set
    if (request.getContactId() == null) {
      throw new ApiException(
          "Missing the required parameter 'request.getContactId()' when calling updateContactInOrder(Async)");
    }
    // verify the required parameter 'patchContactBody' is set
    if (request.getPatchContactBody() == null) {
      throw new ApiException(
          "Missing the required parameter 'request.getPatchContactBody()' when calling updateContactInOrder(Async)");
    }
    Call call = updateContactInOrderCall(request, progressRequestListener, progressListener);
    return call;
  }

  /**
   * This is the bulk form: there is no single contact id, only the order and the patch body.
   */
  private Call updateContactsInOrderValidateBeforeCall(UpdateContactsInOrderRequest request,
      final ProgressRequestListener progressRequestListener,
      final ProgressResponseListener progressListener) throws ApiException {

    // verify the required parameter 'orderId' is set
    if (request.getOrderId() == null) {
      throw new ApiException(
          "Missing the required parameter 'request.getOrderId()' when calling updateContactsInOrder(Async)");
    }
    // verify the required parameter 'patchContactsBody' is set
    if (request.getPatchContactsBody() == null) {
      throw new ApiException(
          "Missing the required parameter 'request.getPatchContactsBody()' when calling updateContactsInOrder(Async)");
    }
    Call call = updateContactsInOrderCall(request, progressRequestListener, progressListener);
    return call;
  }

  /**
   * Needs the order id, the id of the entry being patched and the patch body, checked in that
   * order.
   */
  private Call updateOtherServiceInformationInOrderValidateBeforeCall(
      UpdateOtherServiceInformationInOrderRequest request,
      final ProgressRequestListener progressRequestListener,
      final ProgressResponseListener progressListener) throws ApiException {

    // verify the required parameter 'orderId' is set
    if (request.getOrderId() == null) {
      throw new ApiException(
          "Missing the required parameter 'request.getOrderId()' when calling updateOtherServiceInformationInOrder(Async)");
    }
    // verify the required parameter 'otherServiceInformationId' is set
    if (request.getOtherServiceInformationId() == null) {
      throw new ApiException(
          "Missing the required parameter 'request.getOtherServiceInformationId()' when calling updateOtherServiceInformationInOrder(Async)");
    }
    // verify the required parameter 'patchOtherServiceInformationBody' is set
    if (request.getPatchOtherServiceInformationBody() == null) {
      throw new ApiException(
          "Missing the required parameter 'request.getPatchOtherServiceInformationBody()' when calling updateOtherServiceInformationInOrder(Async)");
    }
    Call call =
        updateOtherServiceInformationInOrderCall(request, progressRequestListener, progressListener);
    return call;
  }

  /**
   * This is the bulk form: only the order id and the patch body are required.
   */
  private Call updateOtherServiceInformationsInOrderValidateBeforeCall(
      UpdateOtherServiceInformationsInOrderRequest request,
      final ProgressRequestListener progressRequestListener,
      final ProgressResponseListener progressListener) throws ApiException {

    // verify the required parameter 'orderId' is set
    if (request.getOrderId() == null) {
      throw new ApiException(
          "Missing the required parameter 'request.getOrderId()' when calling updateOtherServiceInformationsInOrder(Async)");
    }
    // verify the required parameter 'patchOtherServiceInformationsBody' is set
    if (request.getPatchOtherServiceInformationsBody() == null) {
      throw new ApiException(
          "Missing the required parameter 'request.getPatchOtherServiceInformationsBody()' when calling updateOtherServiceInformationsInOrder(Async)");
    }
    Call call = updateOtherServiceInformationsInOrderCall(request, progressRequestListener,
        progressListener);
    return call;
  }

  /**
   * Needs the order id, the remark id and the patch body, checked in that order.
   */
  private Call updateRemarkInOrderValidateBeforeCall(UpdateRemarkInOrderRequest request,
      final ProgressRequestListener progressRequestListener,
      final ProgressResponseListener progressListener) throws ApiException {

    // verify the required parameter 'orderId' is set
    if (request.getOrderId() == null) {
      throw new ApiException(
          "Missing the required parameter 'request.getOrderId()' when calling updateRemarkInOrder(Async)");
    }
    // verify the required parameter 'remarkId' is set
    if (request.getRemarkId() == null) {
      throw new ApiException(
          "Missing the required parameter 'request.getRemarkId()' when calling updateRemarkInOrder(Async)");
    }
    // verify the required parameter 'patchRemarkBody' is set
    if (request.getPatchRemarkBody() == null) {
      throw new ApiException(
          "Missing the required parameter 'request.getPatchRemarkBody()' when calling updateRemarkInOrder(Async)");
    }
    Call call = updateRemarkInOrderCall(request, progressRequestListener, progressListener);
    return call;
  }

  /**
   * This is the bulk form: only the order id and the patch body are required.
   */
  private Call updateRemarksInOrderValidateBeforeCall(UpdateRemarksInOrderRequest request,
      final ProgressRequestListener progressRequestListener,
      final ProgressResponseListener progressListener) throws ApiException {

    // verify the required parameter 'orderId' is set
    if (request.getOrderId() == null) {
      throw new ApiException(
          "Missing the required parameter 'request.getOrderId()' when calling updateRemarksInOrder(Async)");
    }
    // verify the required parameter 'patchRemarksBody' is set
    if (request.getPatchRemarksBody() == null) {
      throw new ApiException(
          "Missing the required parameter 'request.getPatchRemarksBody()' when calling updateRemarksInOrder(Async)");
    }
    Call call = updateRemarksInOrderCall(request, progressRequestListener, progressListener);
    return call;

  }

  /**
   * Acknowledges an order.
   * 
   * @param request The AcknowledgeOrderRequest params access the required parameters for this
   *        operation.
   * @return AcknowledgeResponse
   * @throws ApiException If the call fails.
   */
  public AcknowledgeResponse acknowledge(AcknowledgeOrderRequest request) throws ApiException {
    // Status code and headers are dropped here. Use acknowledgeWithHttpInfo when they are needed.
    ApiResponse<AcknowledgeResponse> resp = acknowledgeWithHttpInfo(request);
    return resp.getData();
  }

  /**
   * Acknowledges an order. (asynchronously)
   * 
   * @param request The AcknowledgeOrderRequest params access the required parameters for this
   *        operation.
   * @param callback The callback to be executed when the API call finishes.
   * @return The request call.
   * @throws ApiException If the call cannot be built.
   */
  public Call acknowledgeAsync(AcknowledgeOrderRequest request,
      final ResultCallback<AcknowledgeResponse> callback) throws ApiException {

    // Validation runs on the calling thread, so a missing parameter throws ApiException here and
    // never reaches the callback. Both progress listeners are passed as null.
    Call call = acknowledgeValidateBeforeCall(request, null, null);
    // The anonymous TypeToken subclass keeps the generic return type at runtime so the response
    // can be deserialized into AcknowledgeResponse.
    Type localVarReturnType = new TypeToken<AcknowledgeResponse>() {}.getType();
    apiClient.executeAsync(call, localVarReturnType, callback, replyPlugins, ServiceName.DAPI,
        "acknowledge");
    // This is the same Call handed to executeAsync, so the caller can cancel it.
    return call;
  }

  /**
   * Build call for acknowledge.
   * 
   * @param request AcknowledgeOrderRequest params to access the path parameter.
   * @param progressRequestListener Progress request listener.
   * @param progressListener Progress response listener.
   * @return Call to execute.
   */
  public Call acknowledgeCall(AcknowledgeOrderRequest request,
      final ProgressRequestListener progressRequestListener,
      final ProgressResponseListener progressListener) throws ApiException {

    // The body is taken as is and may be replaced by a plugin below. The path below throws
    // NullPointerException when orderId is null, so callers that skip
    // acknowledgeValidateBeforeCall must set it themselves. Example: an orderId whose escaped form
    // is 123 gives /purchase/orders/123/acknowledgment.
    Object localVarPostBody = request.getAcknowledgeRequest();

    // create path and map variables
    String localVarPath = "/purchase/orders/{orderId}/acknowledgment"
        .replaceAll("\\{" + "orderId" + "\\}",
            apiClient.escapeString(request.getOrderId().toString()));

    // This operation adds no query parameters of its own, so both lists stay empty unless a plugin
    // fills them.
    List<Pair2> localVarQueryParams = new ArrayList<Pair2>();
    List<Pair2> localVarCollectionQueryParams = new ArrayList<Pair2>();
    Map<String, String> localVarHeaderParams = new HashMap<String, String>();
    // Never filled in this method. It is passed to buildCall empty.
    Map<String, Object> localVarFormParams = new HashMap<String, Object>();

    final String[] localVarAccepts = {"application/json"};
    final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
    // Accept is set only when selectHeaderAccept returns a value. Otherwise the header is left
    // out.
    if (localVarAccept != null)
      localVarHeaderParams.put("Accept", localVarAccept);

    final String[] localVarContentTypes = {"application/json"};
    final String localVarContentType = apiClient.selectHeaderContentType(localVarContentTypes);
    // Content-Type is put unconditionally, even if the selected value is null.
    localVarHeaderParams.put("Content-Type", localVarContentType);

    String baseURL = ApiConstants.DAPI_BASE_URL;
    // An empty array, so no authentication names are passed to buildCall from this method.
    String[] localVarAuthNames = new String[] {};
    String methodName = "POST";
    // Plugin pipeline. The context is seeded with query parameters, collection parameters, body,
    // base URL and path. Headers are not copied into it.
    if (requestPlugins != null) {
      RequestContext requestContext = new RequestContext();
      requestContext.setRequestParamsFromPair(localVarQueryParams);
      requestContext.addPairsToCollectionParamsList(localVarCollectionQueryParams);
      requestContext.setBody(localVarPostBody);
      requestContext.setBaseUrl(baseURL);
      requestContext.setPath(localVarPath);
      // Plugins run in list order and each receives the previous plugin's output. load() is called
      // again for every request. If transform returns anything other than a RequestContext, the
      // cast throws ClassCastException.
      for (RequestPlugin plugin : requestPlugins) {
        requestContext = (RequestContext) plugin.load().transform(requestContext);
      }
      // Because headers were never seeded into the context, any header set by a plugin replaces
      // the whole map. Accept and Content-Type are then dropped unless the plugin sets them too.
      if (!requestContext.headerParams.isEmpty()) {
        localVarHeaderParams = requestContext.headerParams;
      }
      // Replaces the query list with what the context holds after the plugins ran.
      if (!requestContext.requestParamsMap.isEmpty()) {
        localVarQueryParams = requestContext.getRequestParams();
      }
      // The collection list is rebuilt from scratch, one set of csv-format pairs per key, in the
      // map's iteration order.
      if (!requestContext.requestParamsList.isEmpty()) {
        localVarCollectionQueryParams.clear();
        for (Map.Entry<String, List<String>> entry : requestContext.getRequestParamsList()
            .entrySet()) {
          localVarCollectionQueryParams
              .addAll(apiClient.parameterToPairs("csv", entry.getKey(), entry.getValue()));
        }
      }
      // A null from the context keeps the local value, so a plugin cannot remove the body, base
      // URL or path by setting them to null.
      if (requestContext.getBody() != null) {
        localVarPostBody = requestContext.getBody();
      }
      if (requestContext.getBaseUrl() != null) {
        baseURL = requestContext.getBaseUrl();
      }
      if (requestContext.getPath() != null) {
        localVarPath = requestContext.getPath();
      }

    }
    // The progress listeners are not passed on. buildCall receives only the values settled above.
    return apiClient.buildCall(localVarPath, methodName, localVarQueryParams,
        localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams,
        localVarAuthNames, baseURL);

  }

  /**
   * Acknowledges an order.
   * 
   * @param request AcknowledgeOrderRequest params access the required parameters for this
   *        operation.
   * @return ApiResponse&lt;AcknowledgeResponse&gt;
   * @throws ApiException If the call fails.
   */
  public ApiResponse<AcknowledgeResponse> acknowledgeWithHttpInfo(AcknowledgeOrderRequest request)
      throws ApiException {
    // Same validation as the async form. Listeners are null and the call runs synchronously.
    Call call = acknowledgeValidateBeforeCall(request, null, null);
    Type localVarReturnType = new TypeToken<AcknowledgeResponse>() {}.getType();
    return apiClient.execute(call, localVarReturnType, replyPlugins, ServiceName.DAPI,
        "acknowledge");
  }

  /**
   * Adds regulatory (APIS) details of a traveler to an order.
   * 
   * @param request The AddApisToOrderRequest params access the required parameters for this
   *        operation.
   * @return RegulatoryApisDetailListReply
   * @throws ApiException If the call fails.
   */
  public RegulatoryApisDetailListReply addAPISToOrder(AddApisToOrderRequest request)
      throws ApiException {
    // Status code and headers are dropped here. Use addAPISToOrderWithHttpInfo when they are
    // needed.
    ApiResponse<RegulatoryApisDetailListReply> resp = addAPISToOrderWithHttpInfo(request);
    return resp.getData();
  }

  /**
   * Adds regulatory (APIS) details of a traveler to an order. (asynchronously)
   * 
   * @param request The AddApisToOrderRequest params access the required parameters for this
   *        operation.
   * @param callback The callback to be executed when the API call finishes.
   * @return The request call.
   * @throws ApiException If the call cannot be built.
   */
  public Call addAPISToOrderAsync(AddApisToOrderRequest request,
      final ResultCallback<RegulatoryApisDetailListReply> callback) throws ApiException {

    // Validation runs before anything is queued, so a missing parameter throws here rather than
    // reaching the callback.
    Call call = addAPISToOrderValidateBeforeCall(request, null, null);
    Type localVarReturnType = new TypeToken<RegulatoryApisDetailListReply>() {}.getType();
    apiClient.executeAsync(call, localVarReturnType, callback, replyPlugins, ServiceName.DAPI,
        "addAPISToOrder");
    return call;
  }

  /**
   * Build call for addAPISToOrder.
   * 
   * @param request The AddApisToOrderRequest params access the required parameters for this
   *        operation.
   * @param progressRequestListener Progress request listener.
   * @param progressListener Progress response listener.
   * @return Call to execute.
   */
  public Call addAPISToOrderCall(AddApisToOrderRequest request,
      final ProgressRequestListener progressRequestListener,
      final ProgressResponseListener progressListener) throws ApiException {

    // Both orderId and travelerId are dereferenced for the path below and throw
    // NullPointerException if null. Example: escaped ids 7 and 2 give
    // /purchase/orders/7/travelers/2/regulatory-details.
    Object localVarPostBody = request.getPostAPISBody();

    // create path and map variables
    String localVarPath = "/purchase/orders/{orderId}/travelers/{travelerId}/regulatory-details"
        .replaceAll("\\{" + "orderId" + "\\}",
            apiClient.escapeString(request.getOrderId().toString()))
        .replaceAll("\\{" + "travelerId" + "\\}",
            apiClient.escapeString(request.getTravelerId().toString()));

    // Collection parameters start empty here. Only a plugin can add to them.
    List<Pair2> localVarQueryParams = new ArrayList<Pair2>();
    List<Pair2> localVarCollectionQueryParams = new ArrayList<Pair2>();
    // Each optional query parameter is added only when non-null, always in the order lang,
    // lastName, firstName. Example: lang set and both names null give a single lang pair.
    if (request.getLang() != null)
      localVarQueryParams.addAll(apiClient.parameterToPair("lang", request.getLang()));
    if (request.getLastName() != null)
      localVarQueryParams.addAll(apiClient.parameterToPair("lastName", request.getLastName()));
    if (request.getFirstName() != null)
      localVarQueryParams.addAll(apiClient.parameterToPair("firstName", request.getFirstName()));

    Map<String, String> localVarHeaderParams = new HashMap<String, String>();
    Map<String, Object> localVarFormParams = new HashMap<String, Object>();

    final String[] localVarAccepts = {"application/json"};
    final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
    if (localVarAccept != null)
      localVarHeaderParams.put("Accept", localVarAccept);

    final String[] localVarContentTypes = {"application/json"};
    final String localVarContentType = apiClient.selectHeaderContentType(localVarContentTypes);
    localVarHeaderParams.put("Content-Type", localVarContentType);

    String baseURL = ApiConstants.DAPI_BASE_URL;
    String[] localVarAuthNames = new String[] {};
    String methodName = "POST";
    if (requestPlugins != null) {
      RequestContext requestContext = new RequestContext();
      requestContext.setRequestParamsFromPair(localVarQueryParams);
      requestContext.addPairsToCollectionParamsList(localVarCollectionQueryParams);
      requestContext.setBody(localVarPostBody);
      requestContext.setBaseUrl(baseURL);
      requestContext.setPath(localVarPath);
      for (RequestPlugin plugin : requestPlugins) {
        requestContext = (RequestContext) plugin.load().transform(requestContext);
      }
      // Any plugin header replaces the whole map, including Accept and Content-Type.
      if (!requestContext.headerParams.isEmpty()) {
        localVarHeaderParams = requestContext.headerParams;
      }
      // When the context map is non-empty, the lang and name pairs added above survive only if
      // they are still in that map.
      if (!requestContext.requestParamsMap.isEmpty()) {
        localVarQueryParams = requestContext.getRequestParams();
      }
      if (!requestContext.requestParamsList.isEmpty()) {
        localVarCollectionQueryParams.clear();
        for (Map.Entry<String, List<String>> entry : requestContext.getRequestParamsList()
            .entrySet()) {
          localVarCollectionQueryParams
              .addAll(apiClient.parameterToPairs("csv", entry.getKey(), entry.getValue()));
        }
      }
      // A null from the context keeps the local value, so the body, base URL and path cannot be
      // cleared by a plugin.
      if (requestContext.getBody() != null) {
        localVarPostBody = requestContext.getBody();
      }
      if (requestContext.getBaseUrl() != null) {
        baseURL = requestContext.getBaseUrl();
      }
      if (requestContext.getPath() != null) {
        localVarPath = requestContext.getPath();
      }

    }
    return apiClient.buildCall(localVarPath, methodName, localVarQueryParams,
        localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams,
        localVarAuthNames, baseURL);
  }

  /**
   * Adds regulatory (APIS) details of a traveler to an order.
   * 
   * @param request AddApisToOrderRequest params to access the path parameters.
   * @return ApiResponse&lt;RegulatoryApisDetailListReply&gt;
   * @throws ApiException If the call fails.
   */
  public ApiResponse<RegulatoryApisDetailListReply> addAPISToOrderWithHttpInfo(
      AddApisToOrderRequest request) throws ApiException {
    // Synchronous form. Listeners are null and the full ApiResponse is returned.
    Call call = addAPISToOrderValidateBeforeCall(request, null, null);
    Type localVarReturnType = new TypeToken<RegulatoryApisDetailListReply>() {}.getType();
    return apiClient.execute(call, localVarReturnType, replyPlugins, ServiceName.DAPI,
        "addAPISToOrder");
  }

  /**
   * Adds new contacts to an order.
   *
   * @param request AddContactsToOrderRequest
   * @return AddContactsToOrderResponse
   * @throws ApiException If the call fails.
   */
  public AddContactsToOrderResponse addContactsToOrder(AddContactsToOrderRequest request)
      throws ApiException {
    // Status code and headers are dropped here. Use addContactsToOrderWithHttpInfo when they are
    // needed.
    ApiResponse<AddContactsToOrderResponse> resp = addContactsToOrderWithHttpInfo(request);
    return resp.getData();
  }

  /**
   * Adds new contacts to an order. (asynchronously)
   * 
   * @param request The AddContactsToOrderRequest params access the required parameters for this
   *        operation.
   * @param callback The callback to be executed when the API call finishes.
   * @return The request call.
   * @throws ApiException If the call cannot be built.
   */
  public Call addContactsToOrderAsync(AddContactsToOrderRequest request,
      final ResultCallback<AddContactsToOrderResponse> callback) throws ApiException {

    // Validation runs first and on the calling thread. The returned Call is the one queued, so it
    // can be cancelled.
    Call localVarCall = addContactsToOrderValidateBeforeCall(request, null, null);
    Type localVarReturnType = new TypeToken<AddContactsToOrderResponse>() {}.getType();
    apiClient.executeAsync(localVarCall, localVarReturnType, callback, replyPlugins,
        ServiceName.DAPI, "addContactsToOrder");
    return localVarCall;
  }

  /**
   * Build call for addContactsToOrder.
   * 
   * @param request The AddContactsToOrderRequest params access the required parameters for this
   *        operation.
   * @param progressRequestListener Progress request listener.
   * @param progressListener Progress response listener.
   * @return Call to execute.
   * @throws ApiException If the call cannot be built.
   */
  public Call addContactsToOrderCall(AddContactsToOrderRequest request,
      final ProgressRequestListener progressRequestListener,
      final ProgressResponseListener progressListener) throws ApiException {

    // The body may be replaced by a plugin. The path below needs a non-null orderId. Example: an
    // escaped id of 5 gives /purchase/orders/5/contacts.
    Object localVarPostBody = request.getPostContactsBody();

    // create path and map variables
    String localVarPath = "/purchase/orders/{orderId}/contacts".replaceAll("\\{" + "orderId" + "\\}",
        apiClient.escapeString(request.getOrderId().toString()));

    List<Pair2> localVarQueryParams = new ArrayList<Pair2>();
    List<Pair2> localVarCollectionQueryParams = new ArrayList<Pair2>();
    // Optional query parameters are added only when non-null, in the order lang, lastName,
    // firstName.
    if (request.getLang() != null)
      localVarQueryParams.addAll(apiClient.parameterToPair("lang", request.getLang()));
    if (request.getLastName() != null)
      localVarQueryParams.addAll(apiClient.parameterToPair("lastName", request.getLastName()));
    if (request.getFirstName() != null)
      localVarQueryParams.addAll(apiClient.parameterToPair("firstName", request.getFirstName()));

    Map<String, String> localVarHeaderParams = new HashMap<String, String>();
    Map<String, Object> localVarFormParams = new HashMap<String, Object>();

    final String[] localVarAccepts = {"application/json"};
    final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
    if (localVarAccept != null)
      localVarHeaderParams.put("Accept", localVarAccept);

    final String[] localVarContentTypes = {"application/json"};
    final String localVarContentType = apiClient.selectHeaderContentType(localVarContentTypes);
    localVarHeaderParams.put("Content-Type", localVarContentType);

    String baseURL = ApiConstants.DAPI_BASE_URL;
    String[] localVarAuthNames = new String[] {};
    String methodName = "POST";

    // The context gets no headers, so any plugin header replaces the whole map built above.
    if (requestPlugins != null) {
      RequestContext requestContext = new RequestContext();
      requestContext.setRequestParamsFromPair(localVarQueryParams);
      requestContext.addPairsToCollectionParamsList(localVarCollectionQueryParams);
      requestContext.setBody(localVarPostBody);
      requestContext.setBaseUrl(baseURL);
      requestContext.setPath(localVarPath);
      for (RequestPlugin plugin : requestPlugins) {
        requestContext = (RequestContext) plugin.load().transform(requestContext);
      }
      if (!requestContext.headerParams.isEmpty()) {
        localVarHeaderParams = requestContext.headerParams;
      }
      if (!requestContext.requestParamsMap.isEmpty()) {
        localVarQueryParams = requestContext.getRequestParams();
      }
      // The collection list is cleared and rebuilt as csv-format pairs from the context.
      if (!requestContext.requestParamsList.isEmpty()) {
        localVarCollectionQueryParams.clear();
        for (Map.Entry<String, List<String>> entry : requestContext.getRequestParamsList()
            .entrySet()) {
          localVarCollectionQueryParams
              .addAll(apiClient.parameterToPairs("csv", entry.getKey(), entry.getValue()));
        }
      }
      // Null values from the context leave the local body, base URL and path unchanged.
      if (requestContext.getBody() != null) {
        localVarPostBody = requestContext.getBody();
      }
      if (requestContext.getBaseUrl() != null) {
        baseURL = requestContext.getBaseUrl();
      }
      if (requestContext.getPath() != null) {
        localVarPath = requestContext.getPath();
      }
    }
    return apiClient.buildCall(localVarPath, methodName, localVarQueryParams,
        localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams,
        localVarAuthNames, baseURL);
  }

  /**
   * Adds new contacts to an order.
   * 
   * @param request AddContactsToOrderRequest
   * @return ApiResponse&lt;AddContactsToOrderResponse&gt;
   * @throws ApiException If the call fails.
   */
  public ApiResponse<AddContactsToOrderResponse> addContactsToOrderWithHttpInfo(
      AddContactsToOrderRequest request) throws ApiException {
    // Synchronous form. Listeners are null and the full ApiResponse is returned.
    Call call = addContactsToOrderValidateBeforeCall(request, null, null);
    Type localVarReturnType = new TypeToken<AddContactsToOrderResponse>() {}.getType();
    return apiClient.execute(call, localVarReturnType, replyPlugins, ServiceName.DAPI,
        "addContactsToOrder");
  }

  /**
   * Adds Form of Identification details to an existing order.
   *
   * @param request AddFOIDToOrderRequest
   * @return FormOfIdentificationDetailListReply
   * @throws ApiException If the call fails.
   */
  public FormOfIdentificationDetailListReply addFOIDToOrder(AddFOIDToOrderRequest request)
      throws ApiException {
    // Status code and headers are dropped here. Use addFOIDToOrderWithHttpInfo when they are
    // needed.
    ApiResponse<FormOfIdentificationDetailListReply> resp = addFOIDToOrderWithHttpInfo(request);
    return resp.getData();
  }

  /**
   * Adds Form of Identification details to an existing order. (asynchronously)
   * 
   * @param request The AddFOIDToOrderRequest params access the required parameters for this
   *        operation.
   * @param callback The callback to be executed when the API call finishes.
   * @return The request call.
   * @throws ApiException If the call cannot be built.
   */
  public Call addFOIDToOrderAsync(AddFOIDToOrderRequest request,
      final ResultCallback<FormOfIdentificationDetailListReply> callback) throws ApiException {

    // Validation throws synchronously. Only a built call is handed to executeAsync and then
    // returned.
    Call call = addFOIDToOrderValidateBeforeCall(request, null, null);
    Type localVarReturnType = new TypeToken<FormOfIdentificationDetailListReply>() {}.getType();
    apiClient.executeAsync(call, localVarReturnType, callback, replyPlugins, ServiceName.DAPI,
        "addFOIDToOrder");
    return call;
  }

  /**
   * Build call for addFOIDToOrder.
   *
   * @param request AddFOIDToOrderRequest
   * @param progressRequestListener Progress request listener
   * @param progressListener Progress response listener
   * @return call
   */
  public Call addFOIDToOrderCall(AddFOIDToOrderRequest request,
      final ProgressRequestListener progressRequestListener,
      final ProgressResponseListener progressListener) throws ApiException {

    // The body may be replaced by a plugin. The path below needs a non-null orderId. Example: an
    // escaped id of 9 gives /purchase/orders/9/form-of-identification-details.
    Object localVarPostBody = request.getPostFOIDBody();

    // create path and map variables
    String localVarPath = "/purchase/orders/{orderId}/form-of-identification-details"
        .replaceAll("\\{" + "orderId" + "\\}",
            apiClient.escapeString(request.getOrderId().toString()));

    List<Pair2> localVarQueryParams = new ArrayList<Pair2>();
    List<Pair2> localVarCollectionQueryParams = new ArrayList<Pair2>();
    // Optional query parameters are added only when non-null, in the order lang, lastName,
    // firstName.
    if (request.getLang() != null)
      localVarQueryParams.addAll(apiClient.parameterToPair("lang", request.getLang()));
    if (request.getLastName() != null)
      localVarQueryParams.addAll(apiClient.parameterToPair("lastName", request.getLastName()));
    if (request.getFirstName() != null)
      localVarQueryParams.addAll(apiClient.parameterToPair("firstName", request.getFirstName()));

    Map<String, String> localVarHeaderParams = new HashMap<String, String>();
    Map<String, Object> localVarFormParams = new HashMap<String, Object>();

    final String[] localVarAccepts = {"application/json"};
    final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
    if (localVarAccept != null)
      localVarHeaderParams.put("Accept", localVarAccept);

    final String[] localVarContentTypes = {"application/json"};
    final String localVarContentType = apiClient.selectHeaderContentType(localVarContentTypes);
    localVarHeaderParams.put("Content-Type", localVarContentType);

    String baseURL = ApiConstants.DAPI_BASE_URL;
    String[] localVarAuthNames = new String[] {};
    String methodName = "POST";
    // As in the other builders, headers are not seeded into the context, so plugin headers replace
    // Accept and Content-Type.
    if (requestPlugins != null) {
      RequestContext requestContext = new RequestContext();
      requestContext.setRequestParamsFromPair(localVarQueryParams);
      requestContext.addPairsToCollectionParamsList(localVarCollectionQueryParams);
      requestContext.setBody(localVarPostBody);
      requestContext.setBaseUrl(baseURL);
      requestContext.setPath(localVarPath);
      for (RequestPlugin plugin : requestPlugins) {
        requestContext = (RequestContext) plugin.load().transform(requestContext);
      }
      if (!requestContext.headerParams.isEmpty()) {
        localVarHeaderParams = requestContext.headerParams;
      }
      if (!requestContext.requestParamsMap.isEmpty()) {
        localVarQueryParams = requestContext.getRequestParams();
      }
      if (!requestContext.requestParamsList.isEmpty()) {
        localVarCollectionQueryParams.clear();
        for (Map.Entry<String, List<String>> entry : requestContext.getRequestParamsList()
            .entrySet()) {
          localVarCollectionQueryParams
              .addAll(apiClient.parameterToPairs("csv", entry.getKey(), entry.getValue()));
        }
      }
      // Null values from the context leave the local body, base URL and path unchanged.
      if (requestContext.getBody() != null) {
        localVarPostBody = requestContext.getBody();
      }
      if (requestContext.getBaseUrl() != null) {
        baseURL = requestContext.getBaseUrl();
      }
      if (requestContext.getPath() != null) {
        localVarPath = requestContext.getPath();
      }

    }
    return apiClient.buildCall(localVarPath, methodName, localVarQueryParams,
        localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams,
        localVarAuthNames, baseURL);
  }

  /**
   * Adds Form of Identification details to an existing order.
   * 
   * @param request AddFOIDToOrderRequest
   * @return ApiResponse&lt;FormOfIdentificationDetailListReply&gt;
   * @throws ApiException If the call fails.
   */
  public ApiResponse<FormOfIdentificationDetailListReply> addFOIDToOrderWithHttpInfo(
      AddFOIDToOrderRequest request) throws ApiException {
    // Synchronous form. Listeners are null and the full ApiResponse is returned.
    Call call = addFOIDToOrderValidateBeforeCall(request, null, null);
    Type localVarReturnType = new TypeToken<FormOfIdentificationDetailListReply>() {}.getType();
    return apiClient.execute(call, localVarReturnType, replyPlugins, ServiceName.DAPI,
        "addFOIDToOrder");
  }

  /**
   * Adds frequent flyer cards to an order.
   *
   * @param request AddFrequentFlyerCardsToOrderRequest params access the required parameters for
   *        this operation.
   * @return AddFrequentFlyerCardsResponse response data
   * @throws ApiException If the call fails.
   */
  public AddFrequentFlyerCardsResponse addFrequentFlyerCardsToOrder(
      AddFrequentFlyerCardsToOrderRequest request) throws ApiException {
    // Status code and headers are dropped here. Use addFrequentFlyerCardsToOrderWithHttpInfo when
    // they are needed.
    ApiResponse<AddFrequentFlyerCardsResponse> resp =
        addFrequentFlyerCardsToOrderWithHttpInfo(request);
    return resp.getData();
  }

  /**
   * Adds frequent flyer cards to an order. (asynchronously)
   * 
   * @param request The AddFrequentFlyerCardsToOrderRequest params access the required parameters
   *        for this operation.
   * @param callback The callback to be executed when the API call finishes.
   * @return The request call.
   * @throws ApiException If the call cannot be built.
   */
  public Call addFrequentFlyerCardsToOrderAsync(AddFrequentFlyerCardsToOrderRequest request,
      final ResultCallback<AddFrequentFlyerCardsResponse> callback) throws ApiException {

    // Validation throws synchronously, before executeAsync. The returned Call is the queued one,
    // so it can be cancelled.
    Call call = addFrequentFlyerCardsToOrderValidateBeforeCall(request, null, null);
    Type localVarReturnType = new TypeToken<AddFrequentFlyerCardsResponse>() {}.getType();
    apiClient.executeAsync(call, localVarReturnType, callback, replyPlugins, ServiceName.DAPI,
        "addFrequentFlyerCardsToOrder");
    return call;
  }

    /**
     * This class allows you to manipulate orders.
     */
    /**
     * Shared client that escapes path values, turns parameters into pairs, picks headers, and
     * builds and runs every call in this class.
     */
    /**
     * When null, every builder skips the plugin stage and sends the request exactly as built. When
     * set, the plugins run in list order on every call.
     */
    /**
     * Passed on unchanged to the client on every execute, sync or async, along with the service
     * and the operation name.
     */

    /**
     * Build call for addFrequentFlyerCardsToOrder
     * @param request (required)
     * @param progressListener Progress listener
     * @param progressRequestListener Progress request listener
     * @return Call to execute
     * @throws ApiException If fail to serialize the request body object
     */
    public Call addFrequentFlyerCardsToOrderCall(AddFrequentFlyerCardsToOrderRequest request, final ProgressRequestListener progressListener, final ProgressResponseListener progressRequestListener) throws ApiException {
        // The request must be non-null. getOrderId() is dereferenced while the path is built, so a
        // null order id throws NullPointerException before any call exists.
        Object localVarPostBody = request.getPostFrequentFlyerCardsBody();

        // create path and map variables
        String localVarPath = "/purchase/orders/{orderId}/frequent-flyer-cards"
            .replaceAll("\\{" + "orderId" + "\\}", apiClient.escapeString(request.getOrderId().toString()));
        // Pairs are added in the order of these checks, which fixes their order in the query
        // string. A null field adds no pair, so with only lang set the query holds just lang.
        List<Pair2> localVarQueryParams = new ArrayList<Pair2>();
        // Nothing is added here. It gets entries only when a plugin supplies list parameters.
        List<Pair2> localVarCollectionQueryParams = new ArrayList<Pair2>();
        if (request.getLang() != null)
            localVarQueryParams.addAll(apiClient.parameterToPair("lang", request.getLang()));
        if (request.getLastName() != null)
            localVarQueryParams.addAll(apiClient.parameterToPair("lastName", request.getLastName()));
        if (request.getFirstName() != null)
            localVarQueryParams.addAll(apiClient.parameterToPair("firstName", request.getFirstName()));

        Map<String, String> localVarHeaderParams = new HashMap<String, String>();
        // Form parameters stay empty in every builder, since the payload travels as the JSON body.
        HashMap<String, Object> localVarFormParams = new HashMap<String, Object>();

        final String[] localVarAccepts = {
            "application/json"
        };
        // If the client selects no Accept value, the header is left out rather than sent empty.
        final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
        if (localVarAccept != null) localVarHeaderParams.put("Accept", localVarAccept);

        final String[] localVarContentTypes = {
            "application/json"
        };
        final String localVarContentType = apiClient.selectHeaderContentType(localVarContentTypes);
        // Unlike Accept, Content-Type is put without a null check.
        localVarHeaderParams.put("Content-Type", localVarContentType);

        // Default host for these order endpoints. It changes only if a plugin returns a non-null
        // base URL.
        String baseUrl = ApiConstants.DAPI_BASE_URL;
        if (requestPlugins != null) {
            // The context is seeded with query pairs, list parameters, body, base URL and path,
            // but not with the headers built above.
            RequestContext requestContext = new RequestContext();
            requestContext.setRequestParamsFromPair(localVarQueryParams);
            requestContext.addPairsToCollectionParamsList(localVarCollectionQueryParams);
            requestContext.setBody(localVarPostBody);
            requestContext.setBaseUrl(baseUrl);
            requestContext.setPath(localVarPath);
            // Each plugin gets the context returned by the one before it, so a later plugin sees
            // earlier changes and can overwrite them. load() is called again for every request.
            for (final RequestPlugin requestPlugin : requestPlugins) {
                requestContext = requestPlugin.load().transform(requestContext);
            }
            // A non-empty header map from the plugins replaces the whole map, including the Accept
            // and Content-Type set above, because the context was never seeded with them. An empty
            // map keeps the original headers, so plugins cannot remove them all.
            if (!requestContext.headerParams.isEmpty()) {
                localVarHeaderParams = requestContext.headerParams;
            }
            // Query pairs are replaced as a whole only when the plugin map is non-empty. An empty
            // map keeps the pairs built here, so plugins cannot drop every query parameter.
            if (!requestContext.requestParamsMap.isEmpty()) {
                localVarQueryParams = requestContext.getRequestParams();
            }
            // Plugin list parameters discard everything collected before and are rebuilt one key
            // at a time with the "csv" collection format.
            if (!requestContext.requestParamsList.isEmpty()) {
                localVarCollectionQueryParams.clear();
                for (final Map.Entry<String, List<String>> requestParamMap : requestContext.getRequestParamsList().entrySet()) {
                    localVarCollectionQueryParams.addAll(apiClient.parameterToPairs("csv", requestParamMap.getKey(), requestParamMap.getValue()));
                }
            }
            // A null body, base URL or path after the plugins means keep the value built here.
            // Plugins can change these three but never clear them.
            if (requestContext.getBody() != null) {
                localVarPostBody = requestContext.getBody();
            }
            if (requestContext.getBaseUrl() != null) {
                baseUrl = requestContext.getBaseUrl();
            }
            if (requestContext.getPath() != null) {
                localVarPath = requestContext.getPath();
            }
        }
        // No auth names here, whereas the hotel, insurance and seat builders pass "basicAuth".
        final String[] localVarAuthNames = new String[] {  };
        // The call is only built here, not run. The synchronous and asynchronous methods execute
        // it.
        return apiClient.buildCall(localVarPath, "POST", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, baseUrl);
    }

    /**
     * addFrequentFlyerCardsToOrder
     * Add frequent flyer cards to an order
     * @param request (required)
     * @return ApiResponse&lt;AddFrequentFlyerCardsResponse&gt;
     * @throws ApiException If fail to call the API, e.g. server error or cannot deserialize the response body
     */
    public ApiResponse<AddFrequentFlyerCardsResponse> addFrequentFlyerCardsToOrderWithHttpInfo(AddFrequentFlyerCardsToOrderRequest request) throws ApiException {
        // Builds through the validating wrapper with no progress listeners, then blocks until the
        // response is read.
        Call localVarCall = addFrequentFlyerCardsToOrderValidateBeforeCall(request, null, null);
        // The anonymous TypeToken subclass keeps the generic response type at runtime so the JSON
        // body can be deserialized into it.
        final Type localVarReturnType = new TypeToken<AddFrequentFlyerCardsResponse>() {}.getType();
        // The operation name string matches the method name, the same pattern every executor in
        // this class follows.
        return apiClient.execute(localVarCall, localVarReturnType, replyPlugins, ServiceName.DAPI, "addFrequentFlyerCardsToOrder");
    }

    /**
     * addHotelsToOrder
     * Add hotels to an order
     * @param request (required)
     * @return AddHotelsResponse
     * @throws ApiException If fail to call the API, e.g. server error or cannot deserialize the response body
     */
    public AddHotelsResponse addHotelsToOrder(AddHotelsRequest request) throws ApiException {
        // Only the deserialized body is returned. The status code and headers held by the
        // ApiResponse are dropped.
        ApiResponse<AddHotelsResponse> localVarResp = addHotelsToOrderWithHttpInfo(request);
        return localVarResp.getData();
    }

    /**
     * addHotelsToOrder (asynchronously)
     * Add hotels to an order
     * @param request (required)
     * @param callback The callback to be executed when the API call finishes
     * @return The request call
     * @throws ApiException If fail to process the API call, e.g. serializing the request body object
     */
    public Call addHotelsToOrderAsync(AddHotelsRequest request, final ResultCallback<AddHotelsResponse> callback) throws ApiException {

        // Building happens on the calling thread, so a request that cannot be built throws
        // ApiException here instead of reaching the callback.
        Call call = addHotelsToOrderValidateBeforeCall(request, null, null);
        final Type localVarReturnType = new TypeToken<AddHotelsResponse>() {}.getType();
        // The callback receives the result later on the client's dispatch. This method does not
        // wait for it.
        apiClient.executeAsync(call, localVarReturnType, callback, replyPlugins, ServiceName.DAPI, "addHotelsToOrder");
        // The returned okhttp Call lets the caller cancel the queued request.
        return call;
    }

    /**
     * Build call for addHotelsToOrder
     * @param request (required)
     * @param progressListener Progress listener
     * @param progressRequestListener Progress request listener
     * @return Call to execute
     * @throws ApiException If fail to serialize the request body object
     */
    public Call addHotelsToOrderCall(AddHotelsRequest request, final ProgressRequestListener progressListener, final ProgressResponseListener progressRequestListener) throws ApiException {
        // The request and its order id must be non-null, for the same reason as in the frequent
        // flyer builder.
        Object localVarPostBody = request.getPostHotelsBody();

        // create path and map variables
        String localVarPath = "/purchase/orders/{orderId}/hotel-offers"
            .replaceAll("\\{" + "orderId" + "\\}", apiClient.escapeString(request.getOrderId().toString()));

        // For hotels, lastName is the only query parameter. No lang or firstName is sent.
        List<Pair2> localVarQueryParams = new ArrayList<Pair2>();
        List<Pair2> localVarCollectionQueryParams = new ArrayList<Pair2>();
        if (request.getLastName() != null)
            localVarQueryParams.addAll(apiClient.parameterToPair("lastName", request.getLastName()));

        Map<String, String> localVarHeaderParams = new HashMap<String, String>();

        HashMap<String, Object> localVarFormParams = new HashMap<String, Object>();

        final String[] localVarAccepts = {
            "application/json"
        };
        final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
        if (localVarAccept != null) localVarHeaderParams.put("Accept", localVarAccept);

        final String[] localVarContentTypes = {
            "application/json"
        };
        final String localVarContentType = apiClient.selectHeaderContentType(localVarContentTypes);
        localVarHeaderParams.put("Content-Type", localVarContentType);

        String baseUrl = ApiConstants.DAPI_BASE_URL;
        // Same plugin stage as the frequent flyer builder. A non-empty header map from a plugin
        // replaces Accept and Content-Type too, and null body, base URL or path values keep the
        // built ones.
        if (requestPlugins != null) {
            RequestContext requestContext = new RequestContext();
            requestContext.setRequestParamsFromPair(localVarQueryParams);
            requestContext.addPairsToCollectionParamsList(localVarCollectionQueryParams);
            requestContext.setBody(localVarPostBody);
            requestContext.setBaseUrl(baseUrl);
            requestContext.setPath(localVarPath);
            for (final RequestPlugin requestPlugin : requestPlugins) {
                requestContext = requestPlugin.load().transform(requestContext);
            }
            if (!requestContext.headerParams.isEmpty()) {
                localVarHeaderParams = requestContext.headerParams;
            }
            if (!requestContext.requestParamsMap.isEmpty()) {
                localVarQueryParams = requestContext.getRequestParams();
            }
            if (!requestContext.requestParamsList.isEmpty()) {
                localVarCollectionQueryParams.clear();
                for (final Map.Entry<String, List<String>> requestParamMap : requestContext.getRequestParamsList().entrySet()) {
                    localVarCollectionQueryParams.addAll(apiClient.parameterToPairs("csv", requestParamMap.getKey(), requestParamMap.getValue()));
                }
            }
            if (requestContext.getBody() != null) {
                localVarPostBody = requestContext.getBody();
            }
            if (requestContext.getBaseUrl() != null) {
                baseUrl = requestContext.getBaseUrl();
            }
            if (requestContext.getPath() != null) {
                localVarPath = requestContext.getPath();
            }
        }
        // Hotel offers are sent with basic authentication, as are insurances and seats.
        final String[] localVarAuthNames = new String[] { "basicAuth" };
        return apiClient.buildCall(localVarPath, "POST", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, baseUrl);
    }

    /**
     * addHotelsToOrder
     * Add hotels to an order
     * @param request (required)
     * @return ApiResponse&lt;AddHotelsResponse&gt;
     * @throws ApiException If fail to call the API, e.g. server error or cannot deserialize the response body
     */
    public ApiResponse<AddHotelsResponse> addHotelsToOrderWithHttpInfo(AddHotelsRequest request) throws ApiException {
        // Synchronous. An HTTP or deserialization failure surfaces as ApiException from execute.
        Call localVarCall = addHotelsToOrderValidateBeforeCall(request, null, null);
        final Type localVarReturnType = new TypeToken<AddHotelsResponse>() {}.getType();
        return apiClient.execute(localVarCall, localVarReturnType, replyPlugins, ServiceName.DAPI, "addHotelsToOrder");
    }

    /**
     * addInsurancesToOrder
     * Add insurances to an order
     * @param request (required)
     * @return AddInsurancesResponse
     * @throws ApiException If fail to call the API, e.g. server error or cannot deserialize the response body
     */
    public AddInsurancesResponse addInsurancesToOrder(AddInsurancesRequest request) throws ApiException {
        // Returns only the body and drops status and headers.
        ApiResponse<AddInsurancesResponse> localVarResp = addInsurancesToOrderWithHttpInfo(request);
        return localVarResp.getData();
    }

    /**
     * addInsurancesToOrder (asynchronously)
     * Add insurances to an order
     * @param request (required)
     * @param callback The callback to be executed when the API call finishes
     * @return The request call
     * @throws ApiException If fail to process the API call, e.g. serializing the request body object
     */
    public Call addInsurancesToOrderAsync(AddInsurancesRequest request, final ResultCallback<AddInsurancesResponse> callback) throws ApiException {

        // Built on the calling thread before being queued, so build errors throw here.
        Call call = addInsurancesToOrderValidateBeforeCall(request, null, null);
        final Type localVarReturnType = new TypeToken<AddInsurancesResponse>() {}.getType();
        apiClient.executeAsync(call, localVarReturnType, callback, replyPlugins, ServiceName.DAPI, "addInsurancesToOrder");
        return call;
    }

    /**
     * Build call for addInsurancesToOrder
     * @param request (required)
     * @param progressListener Progress listener
     * @param progressRequestListener Progress request listener
     * @return Call to execute
     * @throws ApiException If fail to serialize the request body object
     */
    public Call addInsurancesToOrderCall(AddInsurancesRequest request, final ProgressRequestListener progressListener, final ProgressResponseListener progressRequestListener) throws ApiException {
        // The request and its order id must be non-null, or the path cannot be built.
        Object localVarPostBody = request.getPostInsurancesBody();

        // create path and map variables
        String localVarPath = "/purchase/orders/{orderId}/insurances"
            .replaceAll("\\{" + "orderId" + "\\}", apiClient.escapeString(request.getOrderId().toString()));

        List<Pair2> localVarQueryParams = new ArrayList<Pair2>();
        List<Pair2> localVarCollectionQueryParams = new ArrayList<Pair2>();
        // The order here is lastName, then lang, which is the reverse of the other builders. It
        // shapes the query string.
        if (request.getLastName() != null)
            localVarQueryParams.addAll(apiClient.parameterToPair("lastName", request.getLastName()));
        if (request.getLang() != null)
            localVarQueryParams.addAll(apiClient.parameterToPair("lang", request.getLang()));

        Map<String, String> localVarHeaderParams = new HashMap<String, String>();
        HashMap<String, Object> localVarFormParams = new HashMap<String, Object>();

        final String[] localVarAccepts = {
            "application/json"
        };
        final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
        if (localVarAccept != null) localVarHeaderParams.put("Accept", localVarAccept);

        final String[] localVarContentTypes = {
            "application/json"
        };
        final String localVarContentType = apiClient.selectHeaderContentType(localVarContentTypes);
        localVarHeaderParams.put("Content-Type", localVarContentType);

        String baseUrl = ApiConstants.DAPI_BASE_URL;
        // Plugin merge rules match the other builders: headers and query pairs are replaced only
        // when non-empty, and null body, base URL or path are ignored.
        if (requestPlugins != null) {
            RequestContext requestContext = new RequestContext();
            requestContext.setRequestParamsFromPair(localVarQueryParams);
            requestContext.addPairsToCollectionParamsList(localVarCollectionQueryParams);
            requestContext.setBody(localVarPostBody);
            requestContext.setBaseUrl(baseUrl);
            requestContext.setPath(localVarPath);
            for (final RequestPlugin requestPlugin : requestPlugins) {
                requestContext = requestPlugin.load().transform(requestContext);
            }
            if (!requestContext.headerParams.isEmpty()) {
                localVarHeaderParams = requestContext.headerParams;
            }
            if (!requestContext.requestParamsMap.isEmpty()) {
                localVarQueryParams = requestContext.getRequestParams();
            }
            if (!requestContext.requestParamsList.isEmpty()) {
                localVarCollectionQueryParams.clear();
                for (final Map.Entry<String, List<String>> requestParamMap : requestContext.getRequestParamsList().entrySet()) {
                    localVarCollectionQueryParams.addAll(apiClient.parameterToPairs("csv", requestParamMap.getKey(), requestParamMap.getValue()));
                }
            }
            if (requestContext.getBody() != null) {
                localVarPostBody = requestContext.getBody();
            }
            if (requestContext.getBaseUrl() != null) {
                baseUrl = requestContext.getBaseUrl();
            }
            if (requestContext.getPath() != null) {
                localVarPath = requestContext.getPath();
            }
        }
        // Insurances use basic authentication.
        final String[] localVarAuthNames = new String[] { "basicAuth" };
        return apiClient.buildCall(localVarPath, "POST", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, baseUrl);
    }

    /**
     * addInsurancesToOrder
     * Add insurances to an order
     * @param request (required)
     * @return ApiResponse&lt;AddInsurancesResponse&gt;
     * @throws ApiException If fail to call the API, e.g. server error or cannot deserialize the response body
     */
    public ApiResponse<AddInsurancesResponse> addInsurancesToOrderWithHttpInfo(AddInsurancesRequest request) throws ApiException {
        // Blocks until the response arrives or throws ApiException.
        Call localVarCall = addInsurancesToOrderValidateBeforeCall(request, null, null);
        final Type localVarReturnType = new TypeToken<AddInsurancesResponse>() {}.getType();
        return apiClient.execute(localVarCall, localVarReturnType, replyPlugins, ServiceName.DAPI, "addInsurancesToOrder");
    }

    /**
     * addOtherServiceInformationsToOrder
     * Add other service informations to an order
     * @param request (required)
     * @return AddOtherServiceInformationsResponse
     * @throws ApiException If fail to call the API, e.g. server error or cannot deserialize the response body
     */
    public AddOtherServiceInformationsResponse addOtherServiceInformationsToOrder(AddOtherServiceInformationsRequest request) throws ApiException {
        // Returns only the deserialized body.
        ApiResponse<AddOtherServiceInformationsResponse> localVarResp = addOtherServiceInformationsToOrderWithHttpInfo(request);
        return localVarResp.getData();
    }

    /**
     * addOtherServiceInformationsToOrder (asynchronously)
     * Add other service informations to an order
     * @param request (required)
     * @param callback The callback to be executed when the API call finishes
     * @return The request call
     * @throws ApiException If fail to process the API call, e.g. serializing the request body object
     */
    public Call addOtherServiceInformationsToOrderAsync(AddOtherServiceInformationsRequest request, final ResultCallback<AddOtherServiceInformationsResponse> callback) throws ApiException {

        // Build errors are thrown here on the calling thread, before the call is queued.
        Call call = addOtherServiceInformationsToOrderValidateBeforeCall(request, null, null);
        final Type localVarReturnType = new TypeToken<AddOtherServiceInformationsResponse>() {}.getType();
        apiClient.executeAsync(call, localVarReturnType, callback, replyPlugins, ServiceName.DAPI, "addOtherServiceInformationsToOrder");
        return call;
    }

    /**
     * Build call for addOtherServiceInformationsToOrder
     * @param request (required)
     * @param progressListener Progress listener
     * @param progressRequestListener Progress request listener
     * @return Call to execute
     * @throws ApiException If fail to serialize the request body object
     */
    public Call addOtherServiceInformationsToOrderCall(AddOtherServiceInformationsRequest request, final ProgressRequestListener progressListener, final ProgressResponseListener progressRequestListener) throws ApiException {
        // The request and its order id must be non-null, or the path cannot be built.
        Object localVarPostBody = request.getPostOtherServiceInformationsBody();

        // create path and map variables
        String localVarPath = "/purchase/orders/{orderId}/other-service-informations"
            .replaceAll("\\{" + "orderId" + "\\}", apiClient.escapeString(request.getOrderId().toString()));

        // lang is added before lastName, and no firstName is sent for this endpoint.
        List<Pair2> localVarQueryParams = new ArrayList<Pair2>();
        List<Pair2> localVarCollectionQueryParams = new ArrayList<Pair2>();
        if (request.getLang() != null)
            localVarQueryParams.addAll(apiClient.parameterToPair("lang", request.getLang()));
        if (request.getLastName() != null)
            localVarQueryParams.addAll(apiClient.parameterToPair("lastName", request.getLastName()));

        Map<String, String> localVarHeaderParams = new HashMap<String, String>();
        HashMap<String, Object> localVarFormParams = new HashMap<String, Object>();

        final String[] localVarAccepts = {
            "application/json"
        };
        final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
        if (localVarAccept != null) localVarHeaderParams.put("Accept", localVarAccept);

        final String[] localVarContentTypes = {
            "application/json"
        };
        final String localVarContentType = apiClient.selectHeaderContentType(localVarContentTypes);
        localVarHeaderParams.put("Content-Type", localVarContentType);

        String baseUrl = ApiConstants.DAPI_BASE_URL;
        // Plugin merge rules match the other builders. A non-empty plugin header map replaces
        // every header set above.
        if (requestPlugins != null) {
            RequestContext requestContext = new RequestContext();
            requestContext.setRequestParamsFromPair(localVarQueryParams);
            requestContext.addPairsToCollectionParamsList(localVarCollectionQueryParams);
            requestContext.setBody(localVarPostBody);
            requestContext.setBaseUrl(baseUrl);
            requestContext.setPath(localVarPath);
            for (final RequestPlugin requestPlugin : requestPlugins) {
                requestContext = requestPlugin.load().transform(requestContext);
            }
            if (!requestContext.headerParams.isEmpty()) {
                localVarHeaderParams = requestContext.headerParams;
            }
            if (!requestContext.requestParamsMap.isEmpty()) {
                localVarQueryParams = requestContext.getRequestParams();
            }
            if (!requestContext.requestParamsList.isEmpty()) {
                localVarCollectionQueryParams.clear();
                for (final Map.Entry<String, List<String>> requestParamMap : requestContext.getRequestParamsList().entrySet()) {
                    localVarCollectionQueryParams.addAll(apiClient.parameterToPairs("csv", requestParamMap.getKey(), requestParamMap.getValue()));
                }
            }
            if (requestContext.getBody() != null) {
                localVarPostBody = requestContext.getBody();
            }
            if (requestContext.getBaseUrl() != null) {
                baseUrl = requestContext.getBaseUrl();
            }
            if (requestContext.getPath() != null) {
                localVarPath = requestContext.getPath();
            }
        }
        // No auth names, as with frequent flyer cards and remarks.
        final String[] localVarAuthNames = new String[] {  };
        return apiClient.buildCall(localVarPath, "POST", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, baseUrl);
    }

    /**
     * addOtherServiceInformationsToOrder
     * Add other service informations to an order
     * @param request (required)
     * @return ApiResponse&lt;AddOtherServiceInformationsResponse&gt;
     * @throws ApiException If fail to call the API, e.g. server error or cannot deserialize the response body
     */
    public ApiResponse<AddOtherServiceInformationsResponse> addOtherServiceInformationsToOrderWithHttpInfo(AddOtherServiceInformationsRequest request) throws ApiException {
        // Blocks until the response arrives or throws ApiException.
        Call localVarCall = addOtherServiceInformationsToOrderValidateBeforeCall(request, null, null);
        final Type localVarReturnType = new TypeToken<AddOtherServiceInformationsResponse>() {}.getType();
        return apiClient.execute(localVarCall, localVarReturnType, replyPlugins, ServiceName.DAPI, "addOtherServiceInformationsToOrder");
    }

    /**
     * addRemarksToOrder
     * Add remarks to an order
     * @param request (required)
     * @return AddRemarksResponse
     * @throws ApiException If fail to call the API, e.g. server error or cannot deserialize the response body
     */
    public AddRemarksResponse addRemarksToOrder(AddRemarksRequest request) throws ApiException {
        // Returns only the deserialized body.
        ApiResponse<AddRemarksResponse> localVarResp = addRemarksToOrderWithHttpInfo(request);
        return localVarResp.getData();
    }

    /**
     * addRemarksToOrder (asynchronously)
     * Add remarks to an order
     * @param request (required)
     * @param callback The callback to be executed when the API call finishes
     * @return The request call
     * @throws ApiException If fail to process the API call, e.g. serializing the request body object
     */
    public Call addRemarksToOrderAsync(AddRemarksRequest request, final ResultCallback<AddRemarksResponse> callback) throws ApiException {

        // Build errors are thrown here on the calling thread, before the call is queued.
        Call call = addRemarksToOrderValidateBeforeCall(request, null, null);
        final Type localVarReturnType = new TypeToken<AddRemarksResponse>() {}.getType();
        apiClient.executeAsync(call, localVarReturnType, callback, replyPlugins, ServiceName.DAPI, "addRemarksToOrder");
        return call;
    }

    /**
     * Build call for addRemarksToOrder
     * @param request (required)
     * @param progressListener Progress listener
     * @param progressRequestListener Progress request listener
     * @return Call to execute
     * @throws ApiException If fail to serialize the request body object
     */
    public Call addRemarksToOrderCall(AddRemarksRequest request, final ProgressRequestListener progressListener, final ProgressResponseListener progressRequestListener) throws ApiException {
        // The request and its order id must be non-null, or the path cannot be built.
        Object localVarPostBody = request.getPostRemarksBody();

        // create path and map variables
        String localVarPath = "/purchase/orders/{orderId}/remarks"
            .replaceAll("\\{" + "orderId" + "\\}", apiClient.escapeString(request.getOrderId().toString()));

        // lang is added before lastName, and no firstName is sent for remarks.
        List<Pair2> localVarQueryParams = new ArrayList<Pair2>();
        List<Pair2> localVarCollectionQueryParams = new ArrayList<Pair2>();
        if (request.getLang() != null)
            localVarQueryParams.addAll(apiClient.parameterToPair("lang", request.getLang()));
        if (request.getLastName() != null)
            localVarQueryParams.addAll(apiClient.parameterToPair("lastName", request.getLastName()));

        Map<String, String> localVarHeaderParams = new HashMap<String, String>();
        HashMap<String, Object> localVarFormParams = new HashMap<String, Object>();

        final String[] localVarAccepts = {
            "application/json"
        };
        final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
        if (localVarAccept != null) localVarHeaderParams.put("Accept", localVarAccept);

        final String[] localVarContentTypes = {
            "application/json"
        };
        final String localVarContentType = apiClient.selectHeaderContentType(localVarContentTypes);
        localVarHeaderParams.put("Content-Type", localVarContentType);

        String baseUrl = ApiConstants.DAPI_BASE_URL;
        // Plugin merge rules match the other builders. Empty plugin maps and null values leave the
        // built request unchanged.
        if (requestPlugins != null) {
            RequestContext requestContext = new RequestContext();
            requestContext.setRequestParamsFromPair(localVarQueryParams);
            requestContext.addPairsToCollectionParamsList(localVarCollectionQueryParams);
            requestContext.setBody(localVarPostBody);
            requestContext.setBaseUrl(baseUrl);
            requestContext.setPath(localVarPath);
            for (final RequestPlugin requestPlugin : requestPlugins) {
                requestContext = requestPlugin.load().transform(requestContext);
            }
            if (!requestContext.headerParams.isEmpty()) {
                localVarHeaderParams = requestContext.headerParams;
            }
            if (!requestContext.requestParamsMap.isEmpty()) {
                localVarQueryParams = requestContext.getRequestParams();
            }
            if (!requestContext.requestParamsList.isEmpty()) {
                localVarCollectionQueryParams.clear();
                for (final Map.Entry<String, List<String>> requestParamMap : requestContext.getRequestParamsList().entrySet()) {
                    localVarCollectionQueryParams.addAll(apiClient.parameterToPairs("csv", requestParamMap.getKey(), requestParamMap.getValue()));
                }
            }
            if (requestContext.getBody() != null) {
                localVarPostBody = requestContext.getBody();
            }
            if (requestContext.getBaseUrl() != null) {
                baseUrl = requestContext.getBaseUrl();
            }
            if (requestContext.getPath() != null) {
                localVarPath = requestContext.getPath();
            }
        }
        // Remarks are sent without auth names.
        final String[] localVarAuthNames = new String[] {  };
        return apiClient.buildCall(localVarPath, "POST", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, baseUrl);
    }

    /**
     * addRemarksToOrder
     * Add remarks to an order
     * @param request (required)
     * @return ApiResponse&lt;AddRemarksResponse&gt;
     * @throws ApiException If fail to call the API, e.g. server error or cannot deserialize the response body
     */
    public ApiResponse<AddRemarksResponse> addRemarksToOrderWithHttpInfo(AddRemarksRequest request) throws ApiException {
        // Blocks until the response arrives or throws ApiException.
        Call localVarCall = addRemarksToOrderValidateBeforeCall(request, null, null);
        final Type localVarReturnType = new TypeToken<AddRemarksResponse>() {}.getType();
        return apiClient.execute(localVarCall, localVarReturnType, replyPlugins, ServiceName.DAPI, "addRemarksToOrder");
    }

    /**
     * addSeatsToOrder
     * Add seats to an order
     * @param request (required)
     * @return AddSeatsResponse
     * @throws ApiException If fail to call the API, e.g. server error or cannot deserialize the response body
     */
    public AddSeatsResponse addSeatsToOrder(AddSeatsToOrderRequest request) throws ApiException {
        // Returns only the deserialized body.
        ApiResponse<AddSeatsResponse> localVarResp = addSeatsToOrderWithHttpInfo(request);
        return localVarResp.getData();
    }

    /**
     * addSeatsToOrder (asynchronously)
     * Add seats to an order
     * @param request (required)
     * @param callback The callback to be executed when the API call finishes
     * @return The request call
     * @throws ApiException If fail to process the API call, e.g. serializing the request body object
     */
    public Call addSeatsToOrderAsync(AddSeatsToOrderRequest request, final ResultCallback<AddSeatsResponse> callback) throws ApiException {

        // Build errors are thrown here on the calling thread, before the call is queued.
        Call call = addSeatsToOrderValidateBeforeCall(request, null, null);
        final Type localVarReturnType = new TypeToken<AddSeatsResponse>() {}.getType();
        apiClient.executeAsync(call, localVarReturnType, callback, replyPlugins, ServiceName.DAPI, "addSeatsToOrder");
        return call;
    }

    /**
     * Build call for addSeatsToOrder
     * @param request (required)
     * @param progressListener Progress listener
     * @param progressRequestListener Progress request listener
     * @return Call to execute
     * @throws ApiException If fail to serialize the request body object
     */
    public Call addSeatsToOrderCall(AddSeatsToOrderRequest request, final ProgressRequestListener progressListener, final ProgressResponseListener progressRequestListener) throws ApiException {
        // The request and its order id must be non-null, or the path cannot be built.
        Object localVarPostBody = request.getPostOrderSeatsBody();

        // create path and map variables
        String localVarPath = "/purchase/orders/{orderId}/seats"
            .replaceAll("\\{" + "orderId" + "\\}", apiClient.escapeString(request.getOrderId().toString()));

        // Seats send up to three query parameters in the order lastName, firstName, lang. Each is
        // skipped when null.
        List<Pair2> localVarQueryParams = new ArrayList<Pair2>();
        List<Pair2> localVarCollectionQueryParams = new ArrayList<Pair2>();
        if (request.getLastName() != null)
            localVarQueryParams.addAll(apiClient.parameterToPair("lastName", request.getLastName()));
        if (request.getFirstName() != null)
            localVarQueryParams.addAll(apiClient.parameterToPair("firstName", request.getFirstName()));
        if (request.getLang() != null)
            localVarQueryParams.addAll(apiClient.parameterToPair("lang", request.getLang()));

        Map<String, String> localVarHeaderParams = new HashMap<String, String>();
        HashMap<String, Object> localVarFormParams = new HashMap<String, Object>();

        final String[] localVarAccepts = {
            "application/json"
        };
        final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
        if (localVarAccept != null) localVarHeaderParams.put("Accept", localVarAccept);

        final String[] localVarContentTypes = {
            "application/json"
        };
        final String localVarContentType = apiClient.selectHeaderContentType(localVarContentTypes);
        localVarHeaderParams.put("Content-Type", localVarContentType);

        String baseUrl = ApiConstants.DAPI_BASE_URL;
        // Plugin merge rules match the other builders. A non-empty plugin header map replaces
        // Accept and Content-Type as well.
        if (requestPlugins != null) {
            RequestContext requestContext = new RequestContext();
            requestContext.setRequestParamsFromPair(localVarQueryParams);
            requestContext.addPairsToCollectionParamsList(localVarCollectionQueryParams);
            requestContext.setBody(localVarPostBody);
            requestContext.setBaseUrl(baseUrl);
            requestContext.setPath(localVarPath);
            for (final RequestPlugin requestPlugin : requestPlugins) {
                requestContext = requestPlugin.load().transform(requestContext);
            }
            if (!requestContext.headerParams.isEmpty()) {
                localVarHeaderParams = requestContext.headerParams;
            }
            if (!requestContext.requestParamsMap.isEmpty()) {
                localVarQueryParams = requestContext.getRequestParams();
            }
            if (!requestContext.requestParamsList.isEmpty()) {
                localVarCollectionQueryParams.clear();
                for (final Map.Entry<String, List<String>> requestParamMap : requestContext.getRequestParamsList().entrySet()) {
                    localVarCollectionQueryParams.addAll(apiClient.parameterToPairs("csv", requestParamMap.getKey(), requestParamMap.getValue()));
                }
            }
            if (requestContext.getBody() != null) {
                localVarPostBody = requestContext.getBody();
            }
            if (requestContext.getBaseUrl() != null) {
                baseUrl = requestContext.getBaseUrl();
            }
            if (requestContext.getPath() != null) {
                localVarPath = requestContext.getPath();
            }
        }
        // Seats use basic authentication, like hotels and insurances.
        final String[] localVarAuthNames = new String[] { "basicAuth" };
        return apiClient.buildCall(localVarPath, "POST", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, baseUrl);
    }

    /**
     * addSeatsToOrder
     * Add seats to an order
     * @param request (required)
     * @return ApiResponse&lt;AddSeatsResponse&gt;
     * @throws ApiException If fail to call the API, e.g. server error or cannot deserialize the response body
     */
    public ApiResponse<AddSeatsResponse> addSeatsToOrderWithHttpInfo(AddSeatsToOrderRequest request) throws ApiException {
        // Blocks until the response arrives or throws ApiException.
        Call localVarCall = addSeatsToOrderValidateBeforeCall(request, null, null);
        final Type localVarReturnType = new TypeToken<AddSeatsResponse>() {}.getType();
        return apiClient.execute(localVarCall, localVarReturnType, replyPlugins, ServiceName.DAPI, "addSeatsToOrder");
    }

    /**
     * addServicesToOrder
     * Add services to an order
     * @param request (required)
     * @return AddServicesResponse
     * @throws ApiException If fail to call the API, e.g. server error or cannot deserialize the response body
     */
    public AddServicesResponse addServicesToOrder(AddServicesRequest request) throws ApiException {
        // Returns only the deserialized body. Failures propagate as ApiException from the
        // synchronous call.
        ApiResponse<AddServicesResponse> localVarResp = addServicesToOrderWithHttpInfo(request);
        return localVarResp.getData();
    }

    /**
     * Client for the order purchase endpoints under /purchase/orders/{orderId}. Each operation has a
     * builder (…Call) that assembles the HTTP request, an …Async variant that enqueues it, and a
     * …WithHttpInfo variant that runs it on the calling thread. replyPlugins go to the client on every
     * execution; when requestPlugins is non-null, it may rewrite the request before it is built.
     */

    /**
     * Builds the call and enqueues it. The returned Call is the same instance handed to
     * executeAsync, so a caller can cancel the in-flight request with it. The result or the
     * failure arrives through resultCallback, not as a return value.
     */
    public Call addServicesToOrderAsync(AddServicesRequest request, final ResultCallback<AddServicesResponse> resultCallback) throws ApiException {
        Call localVarCall = addServicesToOrderValidateBeforeCall(request, null, null);
        // The anonymous TypeToken subclass keeps the generic response type available at runtime so
        // the body can be deserialized into AddServicesResponse.
        Type localVarReturnType = new TypeToken<AddServicesResponse>() {
        }.getType();
        this.apiClient.executeAsync(localVarCall, localVarReturnType, resultCallback, this.replyPlugins, ServiceName.DAPI, "addServicesToOrder");
        return localVarCall;
    }

    /**
     * Builds, without sending, a POST to /purchase/orders/{orderId}/services. request.getOrderId()
     * must not be null, because toString() is called on it unconditionally.
     */
    public Call addServicesToOrderCall(AddServicesRequest request, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
        Object postOrderServicesBody = request.getPostOrderServicesBody();
        // The escaped order id replaces every {orderId} placeholder in the path template.
        String localVarPath = "/purchase/orders/{orderId}/services".replaceAll("\\{orderId\\}", this.apiClient.escapeString(request.getOrderId().toString()));
        List<Pair2> localVarQueryParams = new ArrayList<>();
        List<Pair2> localVarCollectionQueryParams = new ArrayList<>();
        // Optional query parameters are added only when non-null, in the order lastName,
        // firstName, lang. A null value is left out of the URL rather than sent empty.
        if (request.getLastName() != null) {
            localVarQueryParams.addAll(this.apiClient.parameterToPair("lastName", request.getLastName()));
        }
        if (request.getFirstName() != null) {
            localVarQueryParams.addAll(this.apiClient.parameterToPair("firstName", request.getFirstName()));
        }
        if (request.getLang() != null) {
            localVarQueryParams.addAll(this.apiClient.parameterToPair("lang", request.getLang()));
        }
        Map<String, String> localVarHeaderParams = new HashMap<>();
        Map<String, Object> localVarFormParams = new HashMap<>();
        String[] localVarAccepts = {"application/json"};
        String localVarAccept = this.apiClient.selectHeaderAccept(localVarAccepts);
        // Accept is set only when the client selected a value. Content-Type below is put
        // unconditionally, even if the selected value is null.
        if (localVarAccept != null) {
            localVarHeaderParams.put("Accept", localVarAccept);
        }
        String[] localVarContentTypes = {"application/json"};
        String localVarContentType = this.apiClient.selectHeaderContentType(localVarContentTypes);
        localVarHeaderParams.put("Content-Type", localVarContentType);
        // Default target host. A request plugin may replace it, and may also replace the path.
        String localBaseUrl = ApiConstants.DAPI_BASE_URL;
        // Request plugins may rewrite headers, query params, body, base URL and path
        if (this.requestPlugins != null) {
            // The context is seeded with the query params, collection params, body, base URL and
            // path, but not with the headers built above.
            RequestContext context = new RequestContext();
            context.setRequestParamsFromPair(localVarQueryParams);
            context.addPairsToCollectionParamsList(localVarCollectionQueryParams);
            context.setBody(postOrderServicesBody);
            context.setBaseUrl(localBaseUrl);
            context.setPath(localVarPath);
            // Plugins run in list order, and each one receives the context returned by the
            // previous one. Every transform must return a RequestContext, otherwise the cast
            // throws ClassCastException.
            for (RequestPlugin plugin : this.requestPlugins) {
                context = (RequestContext) plugin.load().transform(context);
            }
            // An empty map from the plugins means "keep what was built here". The context was
            // never given the local headers, so any non-empty header map from the plugins replaces
            // Accept and Content-Type entirely unless a plugin sets them itself.
            if (!context.headerParams.isEmpty()) {
                localVarHeaderParams = context.headerParams;
            }
            // Query params are replaced as a whole, not merged, whenever the plugins leave any in
            // the map. Plugins can change the query parameters this way but cannot remove all of
            // them.
            if (!context.requestParamsMap.isEmpty()) {
                localVarQueryParams = context.getRequestParams();
            }
            // Collection params built here are discarded and rebuilt from the plugins' list map,
            // each entry formatted as "csv", so a list such as [a, b] under one key is sent as a
            // single comma-separated value.
            if (!context.requestParamsList.isEmpty()) {
                localVarCollectionQueryParams.clear();
                for (Map.Entry<String, List<String>> entry : context.getRequestParamsList().entrySet()) {
                    localVarCollectionQueryParams.addAll(this.apiClient.parameterToPairs("csv", entry.getKey(), entry.getValue()));
                }
            }
            // A null body, base URL or path from the plugins keeps the local value. Plugins can
            // replace these three but cannot clear them.
            if (context.getBody() != null) {
                postOrderServicesBody = context.getBody();
            }
            if (context.getBaseUrl() != null) {
                localBaseUrl = context.getBaseUrl();
            }
            if (context.getPath() != null) {
                localVarPath = context.getPath();
            }
        }
        // This endpoint names the basicAuth scheme. The special-keyword, special-service-request
        // and hotel-cancellation builders pass no auth names.
        String[] localVarAuthNames = {"basicAuth"};
        // An okhttp Call can be executed only once, so each Async or WithHttpInfo invocation
        // builds a fresh one through its builder.
        return this.apiClient.buildCall(localVarPath, "POST", localVarQueryParams, localVarCollectionQueryParams, postOrderServicesBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, localBaseUrl);
    }

    /**
     * Runs the request synchronously and returns the full ApiResponse rather than only the body.
     * Failures surface as ApiException.
     */
    public ApiResponse<AddServicesResponse> addServicesToOrderWithHttpInfo(AddServicesRequest request) throws ApiException {
        Call localVarCall = addServicesToOrderValidateBeforeCall(request, null, null);
        Type localVarReturnType = new TypeToken<AddServicesResponse>() {
        }.getType();
        return this.apiClient.execute(localVarCall, localVarReturnType, this.replyPlugins, ServiceName.DAPI, "addServicesToOrder");
    }

    /**
     * Convenience form that returns only the deserialized body from
     * addSpecialKeywordsToOrderWithHttpInfo.
     */
    public AddSpecialKeywordsResponse addSpecialKeywordsToOrder(AddSpecialKeywordsToOrderRequest request) throws ApiException {
        ApiResponse<AddSpecialKeywordsResponse> resp = addSpecialKeywordsToOrderWithHttpInfo(request);
        return resp.getData();
    }

    /**
     * Enqueues the special-keywords call. The returned Call can be used to cancel it, and the
     * outcome is delivered to resultCallback.
     */
    public Call addSpecialKeywordsToOrderAsync(AddSpecialKeywordsToOrderRequest request, final ResultCallback<AddSpecialKeywordsResponse> resultCallback) throws ApiException {
        Call localVarCall = addSpecialKeywordsToOrderValidateBeforeCall(request, null, null);
        Type localVarReturnType = new TypeToken<AddSpecialKeywordsResponse>() {
        }.getType();
        this.apiClient.executeAsync(localVarCall, localVarReturnType, resultCallback, this.replyPlugins, ServiceName.DAPI, "addSpecialKeywordsToOrder");
        return localVarCall;
    }

    /**
     * Builds a POST to /purchase/orders/{orderId}/special-keywords. orderId must be non-null. Only
     * lang and lastName are sent as query parameters, in that order, and each is sent only when
     * non-null.
     */
    public Call addSpecialKeywordsToOrderCall(AddSpecialKeywordsToOrderRequest request, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
        Object postSpecialKeywordsBody = request.getPostSpecialKeywordsBody();
        String localVarPath = "/purchase/orders/{orderId}/special-keywords".replaceAll("\\{orderId\\}", this.apiClient.escapeString(request.getOrderId().toString()));
        List<Pair2> localVarQueryParams = new ArrayList<>();
        List<Pair2> localVarCollectionQueryParams = new ArrayList<>();
        if (request.getLang() != null) {
            localVarQueryParams.addAll(this.apiClient.parameterToPair("lang", request.getLang()));
        }
        if (request.getLastName() != null) {
            localVarQueryParams.addAll(this.apiClient.parameterToPair("lastName", request.getLastName()));
        }
        Map<String, String> localVarHeaderParams = new HashMap<>();
        Map<String, Object> localVarFormParams = new HashMap<>();
        String[] localVarAccepts = {"application/json"};
        String localVarAccept = this.apiClient.selectHeaderAccept(localVarAccepts);
        if (localVarAccept != null) {
            localVarHeaderParams.put("Accept", localVarAccept);
        }
        String[] localVarContentTypes = {"application/json"};
        String localVarContentType = this.apiClient.selectHeaderContentType(localVarContentTypes);
        localVarHeaderParams.put("Content-Type", localVarContentType);
        String localBaseUrl = ApiConstants.DAPI_BASE_URL;
        // Request plugins may rewrite headers, query params, body, base URL and path
        if (this.requestPlugins != null) {
            RequestContext context = new RequestContext();
            context.setRequestParamsFromPair(localVarQueryParams);
            context.addPairsToCollectionParamsList(localVarCollectionQueryParams);
            context.setBody(postSpecialKeywordsBody);
            context.setBaseUrl(localBaseUrl);
            context.setPath(localVarPath);
            for (RequestPlugin plugin : this.requestPlugins) {
                context = (RequestContext) plugin.load().transform(context);
            }
            // Same override rules as in addServicesToOrderCall. Plugin headers replace the local
            // ones wholesale, and empty maps or null values keep the local request parts.
            if (!context.headerParams.isEmpty()) {
                localVarHeaderParams = context.headerParams;
            }
            if (!context.requestParamsMap.isEmpty()) {
                localVarQueryParams = context.getRequestParams();
            }
            if (!context.requestParamsList.isEmpty()) {
                localVarCollectionQueryParams.clear();
                for (Map.Entry<String, List<String>> entry : context.getRequestParamsList().entrySet()) {
                    localVarCollectionQueryParams.addAll(this.apiClient.parameterToPairs("csv", entry.getKey(), entry.getValue()));
                }
            }
            if (context.getBody() != null) {
                postSpecialKeywordsBody = context.getBody();
            }
            if (context.getBaseUrl() != null) {
                localBaseUrl = context.getBaseUrl();
            }
            if (context.getPath() != null) {
                localVarPath = context.getPath();
            }
        }
        // No auth scheme is named for this endpoint, unlike the services, exchange-confirmation
        // and cancel-and-refund builders.
        String[] localVarAuthNames = new String[0];
        return this.apiClient.buildCall(localVarPath, "POST", localVarQueryParams, localVarCollectionQueryParams, postSpecialKeywordsBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, localBaseUrl);
    }

    /**
     * Synchronous execution of the special-keywords call, returning the full ApiResponse.
     */
    public ApiResponse<AddSpecialKeywordsResponse> addSpecialKeywordsToOrderWithHttpInfo(AddSpecialKeywordsToOrderRequest request) throws ApiException {
        Call localVarCall = addSpecialKeywordsToOrderValidateBeforeCall(request, null, null);
        Type localVarReturnType = new TypeToken<AddSpecialKeywordsResponse>() {
        }.getType();
        return this.apiClient.execute(localVarCall, localVarReturnType, this.replyPlugins, ServiceName.DAPI, "addSpecialKeywordsToOrder");
    }

    /**
     * Convenience form that returns only the SpecialServiceRequests body.
     */
    public SpecialServiceRequests addSpecialServiceRequestsToOrder(AddSpecialServiceRequestsRequest request) throws ApiException {
        ApiResponse<SpecialServiceRequests> resp = addSpecialServiceRequestsToOrderWithHttpInfo(request);
        return resp.getData();
    }

    /**
     * Enqueues the special-service-requests call. The returned Call is the one that was enqueued.
     */
    public Call addSpecialServiceRequestsToOrderAsync(AddSpecialServiceRequestsRequest request, final ResultCallback<SpecialServiceRequests> resultCallback) throws ApiException {
        Call localVarCall = addSpecialServiceRequestsToOrderValidateBeforeCall(request, null, null);
        Type localVarReturnType = new TypeToken<SpecialServiceRequests>() {
        }.getType();
        this.apiClient.executeAsync(localVarCall, localVarReturnType, resultCallback, this.replyPlugins, ServiceName.DAPI, "addSpecialServiceRequestsToOrder");
        return localVarCall;
    }

    /**
     * Builds a POST to /purchase/orders/{orderId}/special-service-requests. orderId must be
     * non-null. Query parameters lang and lastName are sent only when non-null.
     */
    public Call addSpecialServiceRequestsToOrderCall(AddSpecialServiceRequestsRequest request, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
        Object postSpecialServiceRequestsBody = request.getPostSpecialServiceRequestsBody();
        String localVarPath = "/purchase/orders/{orderId}/special-service-requests".replaceAll("\\{orderId\\}", this.apiClient.escapeString(request.getOrderId().toString()));
        List<Pair2> localVarQueryParams = new ArrayList<>();
        List<Pair2> localVarCollectionQueryParams = new ArrayList<>();
        if (request.getLang() != null) {
            localVarQueryParams.addAll(this.apiClient.parameterToPair("lang", request.getLang()));
        }
        if (request.getLastName() != null) {
            localVarQueryParams.addAll(this.apiClient.parameterToPair("lastName", request.getLastName()));
        }
        Map<String, String> localVarHeaderParams = new HashMap<>();
        Map<String, Object> localVarFormParams = new HashMap<>();
        String[] localVarAccepts = {"application/json"};
        String localVarAccept = this.apiClient.selectHeaderAccept(localVarAccepts);
        if (localVarAccept != null) {
            localVarHeaderParams.put("Accept", localVarAccept);
        }
        String[] localVarContentTypes = {"application/json"};
        String localVarContentType = this.apiClient.selectHeaderContentType(localVarContentTypes);
        localVarHeaderParams.put("Content-Type", localVarContentType);
        String localBaseUrl = ApiConstants.DAPI_BASE_URL;
        // Request plugins may rewrite headers, query params, body, base URL and path
        if (this.requestPlugins != null) {
            RequestContext context = new RequestContext();
            context.setRequestParamsFromPair(localVarQueryParams);
            context.addPairsToCollectionParamsList(localVarCollectionQueryParams);
            context.setBody(postSpecialServiceRequestsBody);
            context.setBaseUrl(localBaseUrl);
            context.setPath(localVarPath);
            for (RequestPlugin plugin : this.requestPlugins) {
                context = (RequestContext) plugin.load().transform(context);
            }
            // Same override rules as in addServicesToOrderCall. A non-empty plugin header map
            // drops the Accept and Content-Type set above.
            if (!context.headerParams.isEmpty()) {
                localVarHeaderParams = context.headerParams;
            }
            if (!context.requestParamsMap.isEmpty()) {
                localVarQueryParams = context.getRequestParams();
            }
            if (!context.requestParamsList.isEmpty()) {
                localVarCollectionQueryParams.clear();
                for (Map.Entry<String, List<String>> entry : context.getRequestParamsList().entrySet()) {
                    localVarCollectionQueryParams.addAll(this.apiClient.parameterToPairs("csv", entry.getKey(), entry.getValue()));
                }
            }
            if (context.getBody() != null) {
                postSpecialServiceRequestsBody = context.getBody();
            }
            if (context.getBaseUrl() != null) {
                localBaseUrl = context.getBaseUrl();
            }
            if (context.getPath() != null) {
                localVarPath = context.getPath();
            }
        }
        // No auth scheme is named for this endpoint.
        String[] localVarAuthNames = new String[0];
        return this.apiClient.buildCall(localVarPath, "POST", localVarQueryParams, localVarCollectionQueryParams, postSpecialServiceRequestsBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, localBaseUrl);
    }

    /**
     * Synchronous execution returning the full ApiResponse of SpecialServiceRequests.
     */
    public ApiResponse<SpecialServiceRequests> addSpecialServiceRequestsToOrderWithHttpInfo(AddSpecialServiceRequestsRequest request) throws ApiException {
        Call localVarCall = addSpecialServiceRequestsToOrderValidateBeforeCall(request, null, null);
        Type localVarReturnType = new TypeToken<SpecialServiceRequests>() {
        }.getType();
        return this.apiClient.execute(localVarCall, localVarReturnType, this.replyPlugins, ServiceName.DAPI, "addSpecialServiceRequestsToOrder");
    }

    /**
     * Convenience form that returns only the OrdersListReply body of the exchange confirmation.
     */
    public OrdersListReply airBoundExchangesConfirmation(AirBoundExchangesConfirmationRequest request) throws ApiException {
        ApiResponse<OrdersListReply> resp = airBoundExchangesConfirmationWithHttpInfo(request);
        return resp.getData();
    }

    /**
     * Enqueues the exchange-confirmation call and returns the same Call instance for cancellation.
     */
    public Call airBoundExchangesConfirmationAsync(AirBoundExchangesConfirmationRequest request, final ResultCallback<OrdersListReply> resultCallback) throws ApiException {
        Call localVarCall = airBoundExchangesConfirmationValidateBeforeCall(request, null, null);
        Type localVarReturnType = new TypeToken<OrdersListReply>() {
        }.getType();
        this.apiClient.executeAsync(localVarCall, localVarReturnType, resultCallback, this.replyPlugins, ServiceName.DAPI, "airBoundExchangesConfirmation");
        return localVarCall;
    }

    /**
     * Builds a POST to /purchase/orders/{orderId}/air-bound-exchanges-confirmation. orderId must
     * be non-null. Optional query parameters follow the order lastName, firstName, lang, and nulls
     * are skipped.
     */
    public Call airBoundExchangesConfirmationCall(AirBoundExchangesConfirmationRequest request, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
        Object airBoundExchangesConfirmationBody = request.getAirBoundExchangesConfirmationBody();
        String localVarPath = "/purchase/orders/{orderId}/air-bound-exchanges-confirmation".replaceAll("\\{orderId\\}", this.apiClient.escapeString(request.getOrderId().toString()));
        List<Pair2> localVarQueryParams = new ArrayList<>();
        List<Pair2> localVarCollectionQueryParams = new ArrayList<>();
        if (request.getLastName() != null) {
            localVarQueryParams.addAll(this.apiClient.parameterToPair("lastName", request.getLastName()));
        }
        if (request.getFirstName() != null) {
            localVarQueryParams.addAll(this.apiClient.parameterToPair("firstName", request.getFirstName()));
        }
        if (request.getLang() != null) {
            localVarQueryParams.addAll(this.apiClient.parameterToPair("lang", request.getLang()));
        }
        Map<String, String> localVarHeaderParams = new HashMap<>();
        Map<String, Object> localVarFormParams = new HashMap<>();
        String[] localVarAccepts = {"application/json"};
        String localVarAccept = this.apiClient.selectHeaderAccept(localVarAccepts);
        if (localVarAccept != null) {
            localVarHeaderParams.put("Accept", localVarAccept);
        }
        String[] localVarContentTypes = {"application/json"};
        String localVarContentType = this.apiClient.selectHeaderContentType(localVarContentTypes);
        localVarHeaderParams.put("Content-Type", localVarContentType);
        String localBaseUrl = ApiConstants.DAPI_BASE_URL;
        // Request plugins may rewrite headers, query params, body, base URL and path
        if (this.requestPlugins != null) {
            RequestContext context = new RequestContext();
            context.setRequestParamsFromPair(localVarQueryParams);
            context.addPairsToCollectionParamsList(localVarCollectionQueryParams);
            context.setBody(airBoundExchangesConfirmationBody);
            context.setBaseUrl(localBaseUrl);
            context.setPath(localVarPath);
            for (RequestPlugin plugin : this.requestPlugins) {
                context = (RequestContext) plugin.load().transform(context);
            }
            // Same override rules as in addServicesToOrderCall.
            if (!context.headerParams.isEmpty()) {
                localVarHeaderParams = context.headerParams;
            }
            if (!context.requestParamsMap.isEmpty()) {
                localVarQueryParams = context.getRequestParams();
            }
            if (!context.requestParamsList.isEmpty()) {
                localVarCollectionQueryParams.clear();
                for (Map.Entry<String, List<String>> entry : context.getRequestParamsList().entrySet()) {
                    localVarCollectionQueryParams.addAll(this.apiClient.parameterToPairs("csv", entry.getKey(), entry.getValue()));
                }
            }
            if (context.getBody() != null) {
                airBoundExchangesConfirmationBody = context.getBody();
            }
            if (context.getBaseUrl() != null) {
                localBaseUrl = context.getBaseUrl();
            }
            if (context.getPath() != null) {
                localVarPath = context.getPath();
            }
        }
        // This endpoint names the basicAuth scheme.
        String[] localVarAuthNames = {"basicAuth"};
        return this.apiClient.buildCall(localVarPath, "POST", localVarQueryParams, localVarCollectionQueryParams, airBoundExchangesConfirmationBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, localBaseUrl);
    }

    /**
     * Synchronous execution returning the full ApiResponse of OrdersListReply.
     */
    public ApiResponse<OrdersListReply> airBoundExchangesConfirmationWithHttpInfo(AirBoundExchangesConfirmationRequest request) throws ApiException {
        Call localVarCall = airBoundExchangesConfirmationValidateBeforeCall(request, null, null);
        Type localVarReturnType = new TypeToken<OrdersListReply>() {
        }.getType();
        return this.apiClient.execute(localVarCall, localVarReturnType, this.replyPlugins, ServiceName.DAPI, "airBoundExchangesConfirmation");
    }

    /**
     * Convenience form that returns only the deserialized HotelsCancellation body of the order
     * cancellation.
     */
    public HotelsCancellation cancelAndRefundOrder(CancelAndRefundOrderRequest request) throws ApiException {
        ApiResponse<HotelsCancellation> resp = cancelAndRefundOrderWithHttpInfo(request);
        return resp.getData();
    }

    /**
     * Enqueues the order-cancellation call. The returned Call is the one that was enqueued.
     */
    public Call cancelAndRefundOrderAsync(CancelAndRefundOrderRequest request, final ResultCallback<HotelsCancellation> resultCallback) throws ApiException {
        Call localVarCall = cancelAndRefundOrderValidateBeforeCall(request, null, null);
        Type localVarReturnType = new TypeToken<HotelsCancellation>() {
        }.getType();
        this.apiClient.executeAsync(localVarCall, localVarReturnType, resultCallback, this.replyPlugins, ServiceName.DAPI, "cancelAndRefundOrder");
        return localVarCall;
    }

    /**
     * Builds a POST to /purchase/orders/{orderId}/cancellation with the cancel-and-refund payload
     * as body. orderId must be non-null. Query parameters lastName, then lang, are sent only when
     * non-null.
     */
    public Call cancelAndRefundOrderCall(CancelAndRefundOrderRequest request, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
        Object orderCancelAndRefundRequest = request.getOrderCancelAndRefundRequest();
        String localVarPath = "/purchase/orders/{orderId}/cancellation".replaceAll("\\{orderId\\}", this.apiClient.escapeString(request.getOrderId().toString()));
        List<Pair2> localVarQueryParams = new ArrayList<>();
        List<Pair2> localVarCollectionQueryParams = new ArrayList<>();
        if (request.getLastName() != null) {
            localVarQueryParams.addAll(this.apiClient.parameterToPair("lastName", request.getLastName()));
        }
        if (request.getLang() != null) {
            localVarQueryParams.addAll(this.apiClient.parameterToPair("lang", request.getLang()));
        }
        Map<String, String> localVarHeaderParams = new HashMap<>();
        Map<String, Object> localVarFormParams = new HashMap<>();
        String[] localVarAccepts = {"application/json"};
        String localVarAccept = this.apiClient.selectHeaderAccept(localVarAccepts);
        if (localVarAccept != null) {
            localVarHeaderParams.put("Accept", localVarAccept);
        }
        String[] localVarContentTypes = {"application/json"};
        String localVarContentType = this.apiClient.selectHeaderContentType(localVarContentTypes);
        localVarHeaderParams.put("Content-Type", localVarContentType);
        String localBaseUrl = ApiConstants.DAPI_BASE_URL;
        // Request plugins may rewrite headers, query params, body, base URL and path
        if (this.requestPlugins != null) {
            RequestContext context = new RequestContext();
            context.setRequestParamsFromPair(localVarQueryParams);
            context.addPairsToCollectionParamsList(localVarCollectionQueryParams);
            context.setBody(orderCancelAndRefundRequest);
            context.setBaseUrl(localBaseUrl);
            context.setPath(localVarPath);
            for (RequestPlugin plugin : this.requestPlugins) {
                context = (RequestContext) plugin.load().transform(context);
            }
            // Same override rules as in addServicesToOrderCall. A plugin-supplied body replaces
            // the cancel-and-refund payload only when it is non-null.
            if (!context.headerParams.isEmpty()) {
                localVarHeaderParams = context.headerParams;
            }
            if (!context.requestParamsMap.isEmpty()) {
                localVarQueryParams = context.getRequestParams();
            }
            if (!context.requestParamsList.isEmpty()) {
                localVarCollectionQueryParams.clear();
                for (Map.Entry<String, List<String>> entry : context.getRequestParamsList().entrySet()) {
                    localVarCollectionQueryParams.addAll(this.apiClient.parameterToPairs("csv", entry.getKey(), entry.getValue()));
                }
            }
            if (context.getBody() != null) {
                orderCancelAndRefundRequest = context.getBody();
            }
            if (context.getBaseUrl() != null) {
                localBaseUrl = context.getBaseUrl();
            }
            if (context.getPath() != null) {
                localVarPath = context.getPath();
            }
        }
        // This endpoint names the basicAuth scheme.
        String[] localVarAuthNames = {"basicAuth"};
        return this.apiClient.buildCall(localVarPath, "POST", localVarQueryParams, localVarCollectionQueryParams, orderCancelAndRefundRequest, localVarHeaderParams, localVarFormParams, localVarAuthNames, localBaseUrl);
    }

    /**
     * Synchronous execution returning the full ApiResponse of HotelsCancellation.
     */
    public ApiResponse<HotelsCancellation> cancelAndRefundOrderWithHttpInfo(CancelAndRefundOrderRequest request) throws ApiException {
        Call localVarCall = cancelAndRefundOrderValidateBeforeCall(request, null, null);
        Type localVarReturnType = new TypeToken<HotelsCancellation>() {
        }.getType();
        return this.apiClient.execute(localVarCall, localVarReturnType, this.replyPlugins, ServiceName.DAPI, "cancelAndRefundOrder");
    }

    /**
     * Convenience form that returns only the HotelsCancellation body for the hotel-offer
     * cancellation.
     */
    public HotelsCancellation cancelHotelsFromOrder(CancelHotelsFromOrderRequest request) throws ApiException {
        ApiResponse<HotelsCancellation> resp = cancelHotelsFromOrderWithHttpInfo(request);
        return resp.getData();
    }

    /**
     * Enqueues the hotel-offer cancellation call and returns the same Call instance for
     * cancellation.
     */
    public Call cancelHotelsFromOrderAsync(CancelHotelsFromOrderRequest request, final ResultCallback<HotelsCancellation> resultCallback) throws ApiException {
        Call localVarCall = cancelHotelsFromOrderValidateBeforeCall(request, null, null);
        Type localVarReturnType = new TypeToken<HotelsCancellation>() {
        }.getType();
        this.apiClient.executeAsync(localVarCall, localVarReturnType, resultCallback, this.replyPlugins, ServiceName.DAPI, "cancelHotelsFromOrder");
        return localVarCall;
    }

    /**
     * Builds a POST to /purchase/orders/{orderId}/hotel-offers/cancellation. orderId must be
     * non-null. Query parameters lastName, then lang, are sent only when non-null.
     */
    public Call cancelHotelsFromOrderCall(CancelHotelsFromOrderRequest request, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
        Object cancelHotelsBody = request.getCancelHotelsBody();
        String localVarPath = "/purchase/orders/{orderId}/hotel-offers/cancellation".replaceAll("\\{orderId\\}", this.apiClient.escapeString(request.getOrderId().toString()));
        List<Pair2> localVarQueryParams = new ArrayList<>();
        List<Pair2> localVarCollectionQueryParams = new ArrayList<>();
        if (request.getLastName() != null) {
            localVarQueryParams.addAll(this.apiClient.parameterToPair("lastName", request.getLastName()));
        }
        if (request.getLang() != null) {
            localVarQueryParams.addAll(this.apiClient.parameterToPair("lang", request.getLang()));
        }
        Map<String, String> localVarHeaderParams = new HashMap<>();
        Map<String, Object> localVarFormParams = new HashMap<>();
        String[] localVarAccepts = {"application/json"};
        String localVarAccept = this.apiClient.selectHeaderAccept(localVarAccepts);
        if (localVarAccept != null) {
            localVarHeaderParams.put("Accept", localVarAccept);
        }
        String[] localVarContentTypes = {"application/json"};
        String localVarContentType = this.apiClient.selectHeaderContentType(localVarContentTypes);
        localVarHeaderParams.put("Content-Type", localVarContentType);
        String localBaseUrl = ApiConstants.DAPI_BASE_URL;
        // Request plugins may rewrite headers, query params, body, base URL and path
        if (this.requestPlugins != null) {
            RequestContext context = new RequestContext();
            context.setRequestParamsFromPair(localVarQueryParams);
            context.addPairsToCollectionParamsList(localVarCollectionQueryParams);
            context.setBody(cancelHotelsBody);
            context.setBaseUrl(localBaseUrl);
            context.setPath(localVarPath);
            for (RequestPlugin plugin : this.requestPlugins) {
                context = (RequestContext) plugin.load().transform(context);
            }
            // Same override rules as in addServicesToOrderCall.
            if (!context.headerParams.isEmpty()) {
                localVarHeaderParams = context.headerParams;
            }
            if (!context.requestParamsMap.isEmpty()) {
                localVarQueryParams = context.getRequestParams();
            }
            if (!context.requestParamsList.isEmpty()) {
                localVarCollectionQueryParams.clear();
                for (Map.Entry<String, List<String>> entry : context.getRequestParamsList().entrySet()) {
                    localVarCollectionQueryParams.addAll(this.apiClient.parameterToPairs("csv", entry.getKey(), entry.getValue()));
                }
            }
            if (context.getBody() != null) {
                cancelHotelsBody = context.getBody();
            }
            if (context.getBaseUrl() != null) {
                localBaseUrl = context.getBaseUrl();
            }
            if (context.getPath() != null) {
                localVarPath = context.getPath();
            }
        }
        // No auth scheme is named for this endpoint, unlike the order-level cancellation above.
        String[] localVarAuthNames = new String[0];
        return this.apiClient.buildCall(localVarPath, "POST", localVarQueryParams, localVarCollectionQueryParams, cancelHotelsBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, localBaseUrl);
    }

    /**
     * Client for the order endpoints under /purchase/orders/{orderId}. Each operation has up to four
     * forms: a plain method that returns only the body, a WithHttpInfo variant that returns the full
     * ApiResponse, an Async variant that takes a callback, and a Call builder that runs the request
     * plugins before the call is built. Every response goes through replyPlugins, tagged with
     * ServiceName.DAPI and the operation name.
     */
    /**
     * This list is optional. When it is null, building a call skips the plugin stage entirely.
     */
    /**
     * This list is handed to every execute and executeAsync call so the replies can be processed.
     */

    /**
     * Cancel hotel(s) of an order
     * @param cancelHotelsFromOrderRequest
     * @return ApiResponse&lt;HotelsCancellation&gt;
     * @throws ApiException If the call fails
     */
    public ApiResponse<HotelsCancellation> cancelHotelsFromOrderWithHttpInfo(CancelHotelsFromOrderRequest cancelHotelsFromOrderRequest) throws ApiException {
        // Both progress listeners are null, so a synchronous call reports no upload or download
        // progress.
        okhttp3.Call call = cancelHotelsFromOrderValidateBeforeCall(cancelHotelsFromOrderRequest, null, null);
        Type localVarReturnType = new TypeToken<HotelsCancellation>(){}.getType();
        // Every variant of an operation passes the same operation name to apiClient, and that name
        // goes along with the reply plugins.
        return apiClient.execute(call, localVarReturnType, replyPlugins, ServiceName.DAPI, "cancelHotelsFromOrder");
    }

    /**
     * Cancel order.
     * @param cancelOrderRequest
     * @throws ApiException If the call fails
     */
    public void cancelOrder(CancelOrderRequest cancelOrderRequest) throws ApiException {
        // The ApiResponse is discarded, but failures still surface as ApiException.
        cancelOrderWithHttpInfo(cancelOrderRequest);
    }

    /**
     * Cancel order. (asynchronously)
     * @param cancelOrderRequest
     * @param callback The callback to be executed when the API call finishes
     * @return The request call
     * @throws ApiException If the call cannot be built
     */
    public Call cancelOrderAsync(CancelOrderRequest cancelOrderRequest, final ResultCallback<Void> callback) throws ApiException {
        // The returned Call lets the caller cancel the request. The outcome is delivered to the
        // callback.
        okhttp3.Call call = cancelOrderValidateBeforeCall(cancelOrderRequest, null, null);
        // No return type is passed because this operation yields Void, so no response body is
        // deserialized.
        apiClient.executeAsync(call, callback, replyPlugins, ServiceName.DAPI, "cancelOrder");
        return call;
    }

    /**
     * Build call for cancelOrder
     * @param cancelOrderRequest
     * @param progressRequestListener Progress request listener
     * @param progressResponseListener Progress response listener
     * @return Call to execute
     * @throws ApiException If the call cannot be built
     */
    public Call cancelOrderCall(CancelOrderRequest cancelOrderRequest, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
        // This is a DELETE with no body of its own. A plugin can still supply one through the
        // context.
        Object localVarPostBody = null;

        // create path and map variables
        String localVarPath = "/purchase/orders/{orderId}"
                .replaceAll("\\{orderId\\}", apiClient.escapeString(cancelOrderRequest.getOrderId().toString()));

        List<Pair2> localVarQueryParams = new ArrayList<Pair2>();
        List<Pair2> localVarCollectionQueryParams = new ArrayList<Pair2>();
        // Optional query parameters are added only when set, in the order lang, lastName,
        // firstName. Null fields are left out rather than sent as empty values.
        if (cancelOrderRequest.getLang() != null)
            localVarQueryParams.addAll(apiClient.parameterToPair("lang", cancelOrderRequest.getLang()));
        if (cancelOrderRequest.getLastName() != null)
            localVarQueryParams.addAll(apiClient.parameterToPair("lastName", cancelOrderRequest.getLastName()));
        if (cancelOrderRequest.getFirstName() != null)
            localVarQueryParams.addAll(apiClient.parameterToPair("firstName", cancelOrderRequest.getFirstName()));

        Map<String, String> localVarHeaderParams = new HashMap<String, String>();
        HashMap<String, Object> localVarFormParams = new HashMap<String, Object>();
        final String[] localVarAccepts = {
                "application/json"
        };
        final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
        if (localVarAccept != null) localVarHeaderParams.put("Accept", localVarAccept);

        final String[] localVarContentTypes = {
                "application/json"
        };
        final String localVarContentType = apiClient.selectHeaderContentType(localVarContentTypes);
        // Content-Type is set even though this call has no body. It is put in the map whatever
        // selectHeaderContentType returns.
        localVarHeaderParams.put("Content-Type", localVarContentType);

        // Every operation here defaults to the DAPI base URL. Only a plugin can send a single call
        // somewhere else.
        String localVarBaseUrl=ApiConstants.DAPI_BASE_URL;
        // When requestPlugins is null, the plugin stage is skipped and the request goes out
        // exactly as built above.
        if (requestPlugins!=null){
            // A new context is created for every call, so nothing a plugin writes into it carries
            // over to the next request.
            RequestContext context=new RequestContext();
            context.setRequestParamsFromPair(localVarQueryParams);
            // The collection list is always empty at this point, so plugins start with no
            // collection parameters.
            context.addPairsToCollectionParamsList(localVarCollectionQueryParams);
            context.setBody(localVarPostBody);
            context.setBaseUrl(localVarBaseUrl);
            context.setPath(localVarPath);
            for (RequestPlugin p:requestPlugins){
                // Plugins run in list order, and each one receives the context returned by the one
                // before it, so reordering requestPlugins can change the final request. Whatever
                // load().transform returns is cast to RequestContext. Any other type throws
                // ClassCastException, and no call is built.
                context= (RequestContext)p.load().transform(context);
            }
            // The context is never given the Accept and Content-Type headers set above. A plugin
            // that adds any header therefore replaces the whole map and has to supply those two
            // itself if the server needs them. An empty header map leaves the defaults in place.
            if (!context.headerParams.isEmpty()) {
                localVarHeaderParams = context.headerParams;
            }
            // Empty means "no change" here. If the plugins leave the parameter map empty, the
            // original lang, lastName and firstName pairs are still sent, so a plugin cannot
            // remove every query parameter this way.
            if (!context.requestParamsMap.isEmpty()) {
                localVarQueryParams = context.getRequestParams();
            }
            // The collection list is rebuilt from scratch. Each key's value list becomes pairs in
            // the "csv" collection format, so key "ids" with values ["A", "B"] is sent as ids=A,B.
            if (!context.requestParamsList.isEmpty()) {
                localVarCollectionQueryParams.clear();
                for (Map.Entry<String, List<String>> param : context.getRequestParamsList().entrySet()) {
                    localVarCollectionQueryParams.addAll(apiClient.parameterToPairs("csv", param.getKey(), param.getValue()));
                }
            }
            // A null body, base URL or path coming back from the plugins keeps the value computed
            // here. Plugins can replace these three values but can never clear them.
            if (context.getBody() != null) {
                localVarPostBody = context.getBody();
            }
            if (context.getBaseUrl() != null) {
                localVarBaseUrl = context.getBaseUrl();
            }
            if (context.getPath() != null) {
                localVarPath = context.getPath();
            }
        }

        // No authentication scheme is attached to the cancel request. The three eligibility
        // checks, by contrast, use "basicAuth".
        String[] localVarAuthNames = new String[] {};
        return apiClient.buildCall(localVarPath, "DELETE", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames,localVarBaseUrl);
    }

    /**
     * Cancel order.
     * @param cancelOrderRequest
     * @return ApiResponse&lt;Void&gt;
     * @throws ApiException If the call fails
     */
    public ApiResponse<Void> cancelOrderWithHttpInfo(CancelOrderRequest cancelOrderRequest) throws ApiException {
        okhttp3.Call call = cancelOrderValidateBeforeCall(cancelOrderRequest, null, null);
        // This overload of execute takes no return type, matching the Void result.
        return apiClient.execute(call,replyPlugins, ServiceName.DAPI, "cancelOrder");
    }

    /**
     * Check if one or more reserved hotels are exchangeable
     * @param checkHotelExchangeEligibilityRequest
     * @return HotelExchangeEligibility
     * @throws ApiException If the call fails
     */
    public HotelExchangeEligibility checkHotelExchangeEligibility(CheckHotelExchangeEligibilityRequest checkHotelExchangeEligibilityRequest) throws ApiException {
        // Only the deserialized body is returned. The status code and headers from the ApiResponse
        // are dropped.
        return checkHotelExchangeEligibilityWithHttpInfo(checkHotelExchangeEligibilityRequest).getData();
    }

    /**
     * Check if one or more reserved hotels are exchangeable (asynchronously)
     * @param checkHotelExchangeEligibilityRequest
     * @param callback The callback to be executed when the API call finishes
     * @return The request call
     * @throws ApiException If the call cannot be built
     */
    public okhttp3.Call checkHotelExchangeEligibilityAsync(CheckHotelExchangeEligibilityRequest checkHotelExchangeEligibilityRequest, final ResultCallback<HotelExchangeEligibility> callback) throws ApiException {

        okhttp3.Call call = checkHotelExchangeEligibilityValidateBeforeCall(checkHotelExchangeEligibilityRequest, null, null);
        // The anonymous TypeToken subclass captures the full type so Gson can deserialize the
        // response into it.
        Type localVarReturnType = new TypeToken<HotelExchangeEligibility>(){}.getType();
        apiClient.executeAsync(call, localVarReturnType, callback,replyPlugins, ServiceName.DAPI, "checkHotelExchangeEligibility");
        return call;
    }

    /**
     * Build call for checkHotelExchangeEligibility
     * @param checkHotelExchangeEligibilityRequest
     * @param progressRequestListener Progress request listener
     * @param progressResponseListener Progress response listener
     * @return Call to execute
     * @throws ApiException If the call cannot be built
     */
    public Call checkHotelExchangeEligibilityCall(CheckHotelExchangeEligibilityRequest checkHotelExchangeEligibilityRequest, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
        // Only the nested body object is sent as the POST body, not the request wrapper. orderId,
        // lastName and lang travel in the path and query string instead.
        Object postHotelsExchangeBody = checkHotelExchangeEligibilityRequest.getPostHotelsExchangeBody();

        // create path and map variables
        String localVarPath = "/purchase/orders/{orderId}/hotel-exchanges-eligibilities"
                .replaceAll("\\{orderId\\}", apiClient.escapeString(checkHotelExchangeEligibilityRequest.getOrderId().toString()));

        List<Pair2> localVarQueryParams = new ArrayList<Pair2>();
        List<Pair2> localVarCollectionQueryParams = new ArrayList<Pair2>();
        if (checkHotelExchangeEligibilityRequest.getLastName() != null)
            localVarQueryParams.addAll(apiClient.parameterToPair("lastName", checkHotelExchangeEligibilityRequest.getLastName()));

        if (checkHotelExchangeEligibilityRequest.getLang() != null)
            localVarQueryParams.addAll(apiClient.parameterToPair("lang", checkHotelExchangeEligibilityRequest.getLang()));

        Map<String, String> localVarHeaderParams = new HashMap<String, String>();
        HashMap<String, Object> localVarFormParams = new HashMap<String, Object>();
        final String[] localVarAccepts = {
                "application/json"
        };
        final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
        if (localVarAccept != null) localVarHeaderParams.put("Accept", localVarAccept);

        final String[] localVarContentTypes = {
                "application/json"
        };
        final String localVarContentType = apiClient.selectHeaderContentType(localVarContentTypes);
        localVarHeaderParams.put("Content-Type", localVarContentType);

        String localVarBaseUrl=ApiConstants.DAPI_BASE_URL;
        if (requestPlugins!=null){
            RequestContext context=new RequestContext();
            context.setRequestParamsFromPair(localVarQueryParams);
            context.addPairsToCollectionParamsList(localVarCollectionQueryParams);
            context.setBody(postHotelsExchangeBody);
            context.setBaseUrl(localVarBaseUrl);
            context.setPath(localVarPath);
            for (RequestPlugin p:requestPlugins){
                context= (RequestContext)p.load().transform(context);
            }
            if (!context.headerParams.isEmpty()) {
                localVarHeaderParams = context.headerParams;
            }
            if (!context.requestParamsMap.isEmpty()) {
                localVarQueryParams = context.getRequestParams();
            }
            if (!context.requestParamsList.isEmpty()) {
                localVarCollectionQueryParams.clear();
                for (Map.Entry<String, List<String>> param : context.getRequestParamsList().entrySet()) {
                    localVarCollectionQueryParams.addAll(apiClient.parameterToPairs("csv", param.getKey(), param.getValue()));
                }
            }
            if (context.getBody() != null) {
                postHotelsExchangeBody = context.getBody();
            }
            if (context.getBaseUrl() != null) {
                localVarBaseUrl = context.getBaseUrl();
            }
            if (context.getPath() != null) {
                localVarPath = context.getPath();
            }
        }

        // This check is sent with the "basicAuth" scheme. cancelOrder and confirmAlternativeOffer
        // list no scheme.
        String[] localVarAuthNames = new String[] { "basicAuth" };
        return apiClient.buildCall(localVarPath, "POST", localVarQueryParams, localVarCollectionQueryParams, postHotelsExchangeBody, localVarHeaderParams, localVarFormParams, localVarAuthNames,localVarBaseUrl);
    }

    /**
     * Check if one or more reserved hotels are exchangeable
     * @param checkHotelExchangeEligibilityRequest
     * @return ApiResponse&lt;HotelExchangeEligibility&gt;
     * @throws ApiException If the call fails
     */
    public ApiResponse<HotelExchangeEligibility> checkHotelExchangeEligibilityWithHttpInfo(CheckHotelExchangeEligibilityRequest checkHotelExchangeEligibilityRequest) throws ApiException {
        okhttp3.Call call = checkHotelExchangeEligibilityValidateBeforeCall(checkHotelExchangeEligibilityRequest, null, null);
        Type localVarReturnType = new TypeToken<HotelExchangeEligibility>(){}.getType();
        return apiClient.execute(call, localVarReturnType,replyPlugins, ServiceName.DAPI, "checkHotelExchangeEligibility");
    }

    /**
     * Check if reserved hotels are refundable
     * @param checkHotelRefundEligibilityRequest
     * @return HotelRefundEligibility
     * @throws ApiException If the call fails
     */
    public HotelRefundEligibility checkHotelRefundEligibility(CheckHotelRefundEligibilityRequest checkHotelRefundEligibilityRequest) throws ApiException {
        return checkHotelRefundEligibilityWithHttpInfo(checkHotelRefundEligibilityRequest).getData();
    }

    /**
     * Check if reserved hotels are refundable (asynchronously)
     * @param checkHotelRefundEligibilityRequest
     * @param callback The callback to be executed when the API call finishes
     * @return The request call
     * @throws ApiException If the call cannot be built
     */
    public Call checkHotelRefundEligibilityAsync(CheckHotelRefundEligibilityRequest checkHotelRefundEligibilityRequest, final ResultCallback<HotelRefundEligibility> callback) throws ApiException {

        okhttp3.Call call = checkHotelRefundEligibilityValidateBeforeCall(checkHotelRefundEligibilityRequest, null, null);
        Type localVarReturnType = new TypeToken<HotelRefundEligibility>(){}.getType();
        apiClient.executeAsync(call, localVarReturnType, callback,replyPlugins, ServiceName.DAPI, "checkHotelRefundEligibility");
        return call;
    }

    /**
     * Build call for checkHotelRefundEligibility
     * @param checkHotelRefundEligibilityRequest
     * @param progressRequestListener Progress request listener
     * @param progressResponseListener Progress response listener
     * @return Call to execute
     * @throws ApiException If the call cannot be built
     */
    public Call checkHotelRefundEligibilityCall(CheckHotelRefundEligibilityRequest checkHotelRefundEligibilityRequest, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
        Object postHotelsInformativeRefundBody = checkHotelRefundEligibilityRequest.getPostHotelsInformativeRefundBody();

        // create path and map variables
        String localVarPath = "/purchase/orders/{orderId}/hotel-cancellation-eligibilities"
                .replaceAll("\\{orderId\\}", apiClient.escapeString(checkHotelRefundEligibilityRequest.getOrderId().toString()));

        List<Pair2> localVarQueryParams = new ArrayList<Pair2>();
        List<Pair2> localVarCollectionQueryParams = new ArrayList<Pair2>();
        if (checkHotelRefundEligibilityRequest.getLastName() != null)
            localVarQueryParams.addAll(apiClient.parameterToPair("lastName", checkHotelRefundEligibilityRequest.getLastName()));

        if (checkHotelRefundEligibilityRequest.getLang() != null)
            localVarQueryParams.addAll(apiClient.parameterToPair("lang", checkHotelRefundEligibilityRequest.getLang()));

        Map<String, String> localVarHeaderParams = new HashMap<String, String>();
        HashMap<String, Object> localVarFormParams = new HashMap<String, Object>();
        final String[] localVarAccepts = {
                "application/json"
        };
        final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
        if (localVarAccept != null) localVarHeaderParams.put("Accept", localVarAccept);

        final String[] localVarContentTypes = {
                "application/json"
        };
        final String localVarContentType = apiClient.selectHeaderContentType(localVarContentTypes);
        localVarHeaderParams.put("Content-Type", localVarContentType);

        String localVarBaseUrl=ApiConstants.DAPI_BASE_URL;
        if (requestPlugins!=null){
            RequestContext context=new RequestContext();
            context.setRequestParamsFromPair(localVarQueryParams);
            context.addPairsToCollectionParamsList(localVarCollectionQueryParams);
            context.setBody(postHotelsInformativeRefundBody);
            context.setBaseUrl(localVarBaseUrl);
            context.setPath(localVarPath);
            for (RequestPlugin p:requestPlugins){
                context= (RequestContext)p.load().transform(context);
            }
            if (!context.headerParams.isEmpty()) {
                localVarHeaderParams = context.headerParams;
            }
            if (!context.requestParamsMap.isEmpty()) {
                localVarQueryParams = context.getRequestParams();
            }
            if (!context.requestParamsList.isEmpty()) {
                localVarCollectionQueryParams.clear();
                for (Map.Entry<String, List<String>> param : context.getRequestParamsList().entrySet()) {
                    localVarCollectionQueryParams.addAll(apiClient.parameterToPairs("csv", param.getKey(), param.getValue()));
                }
            }
            if (context.getBody() != null) {
                postHotelsInformativeRefundBody = context.getBody();
            }
            if (context.getBaseUrl() != null) {
                localVarBaseUrl = context.getBaseUrl();
            }
            if (context.getPath() != null) {
                localVarPath = context.getPath();
            }
        }

        String[] localVarAuthNames = new String[] { "basicAuth" };
        return apiClient.buildCall(localVarPath, "POST", localVarQueryParams, localVarCollectionQueryParams, postHotelsInformativeRefundBody, localVarHeaderParams, localVarFormParams, localVarAuthNames,localVarBaseUrl);
    }

    /**
     * Check if reserved hotels are refundable
     * @param checkHotelRefundEligibilityRequest
     * @return ApiResponse&lt;HotelRefundEligibility&gt;
     * @throws ApiException If the call fails
     */
    public ApiResponse<HotelRefundEligibility> checkHotelRefundEligibilityWithHttpInfo(CheckHotelRefundEligibilityRequest checkHotelRefundEligibilityRequest) throws ApiException {
        okhttp3.Call call = checkHotelRefundEligibilityValidateBeforeCall(checkHotelRefundEligibilityRequest, null, null);
        Type localVarReturnType = new TypeToken<HotelRefundEligibility>(){}.getType();
        return apiClient.execute(call, localVarReturnType,replyPlugins, ServiceName.DAPI, "checkHotelRefundEligibility");
    }

    /**
     * Check if one or more reserved insurances are exchangeable
     * @param checkInsuranceExchangeEligibilityRequest
     * @return InsuranceExchangeEligibility
     * @throws ApiException If the call fails
     */
    public InsuranceExchangeEligibility checkInsuranceExchangeEligibility(CheckInsuranceExchangeEligibilityRequest checkInsuranceExchangeEligibilityRequest) throws ApiException {
        return checkInsuranceExchangeEligibilityWithHttpInfo(checkInsuranceExchangeEligibilityRequest).getData();
    }

    /**
     * Check if one or more reserved insurances are exchangeable (asynchronously)
     * @param checkInsuranceExchangeEligibilityRequest
     * @param callback The callback to be executed when the API call finishes
     * @return The request call
     * @throws ApiException If the call cannot be built
     */
    public okhttp3.Call checkInsuranceExchangeEligibilityAsync(CheckInsuranceExchangeEligibilityRequest checkInsuranceExchangeEligibilityRequest, final ResultCallback<InsuranceExchangeEligibility> callback) throws ApiException {

        okhttp3.Call call = checkInsuranceExchangeEligibilityValidateBeforeCall(checkInsuranceExchangeEligibilityRequest, null, null);
        Type localVarReturnType = new TypeToken<InsuranceExchangeEligibility>(){}.getType();
        apiClient.executeAsync(call, localVarReturnType, callback,replyPlugins, ServiceName.DAPI, "checkInsuranceExchangeEligibility");
        return call;
    }

    /**
     * Build call for checkInsuranceExchangeEligibility
     * @param checkInsuranceExchangeEligibilityRequest
     * @param progressRequestListener Progress request listener
     * @param progressResponseListener Progress response listener
     * @return Call to execute
     * @throws ApiException If the call cannot be built
     */
    public Call checkInsuranceExchangeEligibilityCall(CheckInsuranceExchangeEligibilityRequest checkInsuranceExchangeEligibilityRequest, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
        Object postInsurancesExchangeBody = checkInsuranceExchangeEligibilityRequest.getPostInsurancesExchangeBody();

        // create path and map variables
        String localVarPath = "/purchase/orders/{orderId}/insurance-exchanges-eligibilities"
                .replaceAll("\\{orderId\\}", apiClient.escapeString(checkInsuranceExchangeEligibilityRequest.getOrderId().toString()));

        List<Pair2> localVarQueryParams = new ArrayList<Pair2>();
        List<Pair2> localVarCollectionQueryParams = new ArrayList<Pair2>();
        if (checkInsuranceExchangeEligibilityRequest.getLastName() != null)
            localVarQueryParams.addAll(apiClient.parameterToPair("lastName", checkInsuranceExchangeEligibilityRequest.getLastName()));

        if (checkInsuranceExchangeEligibilityRequest.getLang() != null)
            localVarQueryParams.addAll(apiClient.parameterToPair("lang", checkInsuranceExchangeEligibilityRequest.getLang()));

        Map<String, String> localVarHeaderParams = new HashMap<String, String>();
        HashMap<String, Object> localVarFormParams = new HashMap<String, Object>();
        final String[] localVarAccepts = {
                "application/json"
        };
        final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
        if (localVarAccept != null) localVarHeaderParams.put("Accept", localVarAccept);

        final String[] localVarContentTypes = {
                "application/json"
        };
        final String localVarContentType = apiClient.selectHeaderContentType(localVarContentTypes);
        localVarHeaderParams.put("Content-Type", localVarContentType);

        String localVarBaseUrl=ApiConstants.DAPI_BASE_URL;
        if (requestPlugins!=null){
            RequestContext context=new RequestContext();
            context.setRequestParamsFromPair(localVarQueryParams);
            context.addPairsToCollectionParamsList(localVarCollectionQueryParams);
            context.setBody(postInsurancesExchangeBody);
            context.setBaseUrl(localVarBaseUrl);
            context.setPath(localVarPath);
            for (RequestPlugin p:requestPlugins){
                context= (RequestContext)p.load().transform(context);
            }
            if (!context.headerParams.isEmpty()) {
                localVarHeaderParams = context.headerParams;
            }
            if (!context.requestParamsMap.isEmpty()) {
                localVarQueryParams = context.getRequestParams();
            }
            if (!context.requestParamsList.isEmpty()) {
                localVarCollectionQueryParams.clear();
                for (Map.Entry<String, List<String>> param : context.getRequestParamsList().entrySet()) {
                    localVarCollectionQueryParams.addAll(apiClient.parameterToPairs("csv", param.getKey(), param.getValue()));
                }
            }
            if (context.getBody() != null) {
                postInsurancesExchangeBody = context.getBody();
            }
            if (context.getBaseUrl() != null) {
                localVarBaseUrl = context.getBaseUrl();
            }
            if (context.getPath() != null) {
                localVarPath = context.getPath();
            }
        }

        String[] localVarAuthNames = new String[] { "basicAuth" };
        return apiClient.buildCall(localVarPath, "POST", localVarQueryParams, localVarCollectionQueryParams, postInsurancesExchangeBody, localVarHeaderParams, localVarFormParams, localVarAuthNames,localVarBaseUrl);
    }

    /**
     * Check if one or more reserved insurances are exchangeable
     * @param checkInsuranceExchangeEligibilityRequest
     * @return ApiResponse&lt;InsuranceExchangeEligibility&gt;
     * @throws ApiException If the call fails
     */
    public ApiResponse<InsuranceExchangeEligibility> checkInsuranceExchangeEligibilityWithHttpInfo(CheckInsuranceExchangeEligibilityRequest checkInsuranceExchangeEligibilityRequest) throws ApiException {
        okhttp3.Call call = checkInsuranceExchangeEligibilityValidateBeforeCall(checkInsuranceExchangeEligibilityRequest, null, null);
        Type localVarReturnType = new TypeToken<InsuranceExchangeEligibility>(){}.getType();
        return apiClient.execute(call, localVarReturnType,replyPlugins, ServiceName.DAPI, "checkInsuranceExchangeEligibility");
    }

    /**
     * Confirm alternative offer
     * @param confirmAlternativeOfferRequest
     * @return AlternativeOfferResult
     * @throws ApiException If the call fails
     */
    public AlternativeOfferResult confirmAlternativeOffer(AlternativeOfferConfirmationRequest2 confirmAlternativeOfferRequest) throws ApiException {
        return confirmAlternativeOfferWithHttpInfo(confirmAlternativeOfferRequest).getData();
    }

    /**
     * Confirm alternative offer (asynchronously)
     * @param confirmAlternativeOfferRequest
     * @param callback The callback to be executed when the API call finishes
     * @return The request call
     * @throws ApiException If the call cannot be built
     */
    public Call confirmAlternativeOfferAsync(AlternativeOfferConfirmationRequest2 confirmAlternativeOfferRequest, final ResultCallback<AlternativeOfferResult> callback) throws ApiException {

        okhttp3.Call call = confirmAlternativeOfferValidateBeforeCall(confirmAlternativeOfferRequest, null, null);
        Type localVarReturnType = new TypeToken<AlternativeOfferResult>(){}.getType();
        apiClient.executeAsync(call, localVarReturnType, callback,replyPlugins, ServiceName.DAPI, "confirmAlternativeOffer");
        return call;
    }

    /**
     * Build call for confirmAlternativeOffer
     * @param confirmAlternativeOfferRequest
     * @param progressRequestListener Progress request listener
     * @param progressResponseListener Progress response listener
     * @return Call to execute
     * @throws ApiException If the call cannot be built
     */
    public Call confirmAlternativeOfferCall(AlternativeOfferConfirmationRequest2 confirmAlternativeOfferRequest, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
        // The same split applies here: only the inner confirmation object is posted, and orderId
        // goes into the path.
        Object alternativeOfferConfirmationRequest = confirmAlternativeOfferRequest.getAlternativeOfferConfirmationRequest();

        // create path and map variables
        String localVarPath = "/purchase/orders/{orderId}/alternative-offer-confirmation"
                .replaceAll("\\{orderId\\}", apiClient.escapeString(confirmAlternativeOfferRequest.getOrderId().toString()));

        // This operation sends no query parameters of its own. Only plugins can add any.
        List<Pair2> localVarQueryParams = new ArrayList<Pair2>();
        List<Pair2> localVarCollectionQueryParams = new ArrayList<Pair2>();

        Map<String, String> localVarHeaderParams = new HashMap<String, String>();
        HashMap<String, Object> localVarFormParams = new HashMap<String, Object>();
        final String[] localVarAccepts = {
                "application/json"
        };
        final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
        if (localVarAccept != null) localVarHeaderParams.put("Accept", localVarAccept);

        final String[] localVarContentTypes = {
                "application/json"
        };
        final String localVarContentType = apiClient.selectHeaderContentType(localVarContentTypes);
        localVarHeaderParams.put("Content-Type", localVarContentType);

        String localVarBaseUrl=ApiConstants.DAPI_BASE_URL;
        if (requestPlugins!=null){
            RequestContext context=new RequestContext();
            context.setRequestParamsFromPair(localVarQueryParams);
            context.addPairsToCollectionParamsList(localVarCollectionQueryParams);
            context.setBody(alternativeOfferConfirmationRequest);
            context.setBaseUrl(localVarBaseUrl);
            context.setPath(localVarPath);
            for (RequestPlugin p:requestPlugins){
                context= (RequestContext)p.load().transform(context);
            }
            if (!context.headerParams.isEmpty()) {
                localVarHeaderParams = context.headerParams;
            }
            if (!context.requestParamsMap.isEmpty()) {
                localVarQueryParams = context.getRequestParams();
            }
            if (!context.requestParamsList.isEmpty()) {
                localVarCollectionQueryParams.clear();
                for (Map.Entry<String, List<String>> param : context.getRequestParamsList().entrySet()) {
                    localVarCollectionQueryParams.addAll(apiClient.parameterToPairs("csv", param.getKey(), param.getValue()));
                }
            }
            if (context.getBody() != null) {
                alternativeOfferConfirmationRequest = context.getBody();
            }
            if (context.getBaseUrl() != null) {
                localVarBaseUrl = context.getBaseUrl();
            }
            if (context.getPath() != null) {
                localVarPath = context.getPath();
            }
        }

        // No authentication scheme is attached, the same as for cancelOrder.
        String[] localVarAuthNames = new String[] {  };
        return apiClient.buildCall(localVarPath, "POST", localVarQueryParams, localVarCollectionQueryParams, alternativeOfferConfirmationRequest, localVarHeaderParams, localVarFormParams, localVarAuthNames,localVarBaseUrl);
    }

    /**
     * Confirm alternative offer
     * @param confirmAlternativeOfferRequest
     * @return ApiResponse&lt;AlternativeOfferResult&gt;
     * @throws ApiException If the call fails
     */
    public ApiResponse<AlternativeOfferResult> confirmAlternativeOfferWithHttpInfo(AlternativeOfferConfirmationRequest2 confirmAlternativeOfferRequest) throws ApiException {
        okhttp3.Call call = confirmAlternativeOfferValidateBeforeCall(confirmAlternativeOfferRequest, null, null);
        Type localVarReturnType = new TypeToken<AlternativeOfferResult>(){}.getType();
        return apiClient.execute(call, localVarReturnType,replyPlugins, ServiceName.DAPI, "confirmAlternativeOffer");
    }

    /**
     * Confirm payment record(s) of order changes
     * @param confirmOrderChangesPaymentRecordsRequest
     * @return PaymentRecords
     * @throws ApiException If the call fails
     */
    public PaymentRecords confirmOrderChangesPaymentRecords(ConfirmOrderChangesPaymentRecordsRequest confirmOrderChangesPaymentRecordsRequest) throws ApiException {
        return confirmOrderChangesPaymentRecordsWithHttpInfo(confirmOrderChangesPaymentRecordsRequest).getData();
    }

    /**
     * Confirm payment record(s) of order changes (asynchronously)
     * @param confirmOrderChangesPaymentRecordsRequest
     * @param callback The callback to be executed when the API call finishes
     * @return The request call
     * @throws ApiException If the call cannot be built
     */
    public Call confirmOrderChangesPaymentRecordsAsync(ConfirmOrderChangesPaymentRecordsRequest confirmOrderChangesPaymentRecordsRequest, final ResultCallback<PaymentRecords> callback) throws ApiException {

        okhttp3.Call call = confirmOrderChangesPaymentRecordsValidateBeforeCall(confirmOrderChangesPaymentRecordsRequest, null, null);
        Type localVarReturnType = new TypeToken<PaymentRecords>(){}.getType();
        apiClient.executeAsync(call, localVarReturnType, callback,replyPlugins, ServiceName.DAPI, "confirmOrderChangesPaymentRecords");
        return call;
    }

    /**
     * Request builders and executors for the purchase order endpoints. Each operation comes in up to
     * four forms: a blocking method that returns the body, a WithHttpInfo method that returns the full
     * ApiResponse, an Async method that hands the result to a callback, and a Call builder. All of
     * them go through the same request-plugin pipeline before the Call is built.
     */
    /**
     * Shared client that escapes path values, chooses headers, builds the OkHttp Call and runs it.
     */
    /**
     * When null, the plugin block is skipped and the request goes out exactly as built here. An
     * empty list still sends the values through a RequestContext and back.
     */
    /**
     * Passed unchanged to every execute and executeAsync call, along with ServiceName.DAPI and the
     * operation name.
     */

    /**
     * Builds the POST Call for confirming payment records on an order change. getOrderId() and
     * getOrderChangeId() must be non-null, because toString() is called on both before any plugin
     * runs.
     */
    public Call confirmOrderChangesPaymentRecordsCall(ConfirmOrderChangesPaymentRecordsRequest orderChangesPaymentRecords, ProgressRequestListener progressRequestListener, ProgressResponseListener progressResponseListener) throws ApiException {
        // The JSON body is the request's confirmation body, not the request object itself. Path
        // ids and lang are sent outside the body.
        Object localVarPostBody = orderChangesPaymentRecords.getConfirmPaymentRecordsBody();

        // create path and map variables
        String localVarPath = "/purchase/orders/{orderId}/order-changes/{orderChangeId}/payment-records/confirmation"
                .replaceAll("\\{" + "orderId" + "\\}", apiClient.escapeString(orderChangesPaymentRecords.getOrderId().toString()))
                .replaceAll("\\{" + "orderChangeId" + "\\}", apiClient.escapeString(orderChangesPaymentRecords.getOrderChangeId().toString()));

        // Plain query pairs and csv collection pairs are kept in separate lists. buildCall
        // receives them separately, and the plugin step rebuilds each one in its own way.
        List<Pair2> localVarQueryParams = new ArrayList<>();
        List<Pair2> localVarCollectionQueryParams = new ArrayList<>();
        // Optional parameters are added only when non-null, so an unset lang is left out of the
        // URL entirely rather than sent empty.
        if (orderChangesPaymentRecords.getLang() != null)
            localVarQueryParams.addAll(apiClient.parameterToPair("lang", orderChangesPaymentRecords.getLang()));

        Map<String, String> localVarHeaderParams = new HashMap<>();

        // Stays empty in every operation here, because all the bodies are sent as JSON.
        HashMap<String, Object> localVarFormParams = new HashMap<>();

        final String[] localVarAccepts = {
                "application/json"
        };
        final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
        // Accept is set only when the client picks a value. Content-Type below is always put, even
        // if the selection returns null.
        if (localVarAccept != null) localVarHeaderParams.put("Accept", localVarAccept);

        final String[] localVarContentTypes = {
                "application/json"
        };
        localVarHeaderParams.put("Content-Type", apiClient.selectHeaderContentType(localVarContentTypes));

        // This is the default host. A request plugin may replace it, so the final target is only
        // known after the plugin loop.
        String baseUrl = ApiConstants.DAPI_BASE_URL;

        //Let the plugins apply.
        if (requestPlugins != null) {

            // A fresh context is made for each call, so no plugin state carries over between
            // requests.
            RequestContext context = new RequestContext();

            //set initial values
            context.setRequestParamsFromPair(localVarQueryParams);
            context.addPairsToCollectionParamsList(localVarCollectionQueryParams);
            context.setBody(localVarPostBody);
            context.setBaseUrl(baseUrl);
            context.setPath(localVarPath);

            //transform the input
            for (RequestPlugin plugin : requestPlugins) {
                // Plugins run in list order, and each one receives the context returned by the one
                // before. The cast means a transform that returns anything other than a
                // RequestContext fails here with ClassCastException.
                context = (RequestContext) plugin.load().transform(context);
            }

            //update the input
            if (!context.headerParams.isEmpty()) {
                // A non-empty header map from the plugins replaces the locally built map as a
                // whole; it is not merged into it. Headers such as Accept and Content-Type survive
                // only if they are present in the context's map. An empty map keeps the local
                // headers, so plugins cannot strip every header.
                localVarHeaderParams = context.headerParams;
            }
            if (!context.requestParamsMap.isEmpty()) {
                // The same rule applies to query parameters: if the map is empty, the original
                // pairs stay. For example, a plugin that removes lang and leaves nothing else
                // still sends lang.
                localVarQueryParams = context.getRequestParams();

            }
            if (!context.requestParamsList.isEmpty()) {
                // Collection parameters are cleared and rebuilt only when the context holds some.
                // Every entry is written in csv form, so a key with values a and b is sent as
                // key=a,b whatever format it had before.
                localVarCollectionQueryParams.clear();

                for (Map.Entry<String, List<String>> stringListEntry : context.getRequestParamsList().entrySet()) {
                    localVarCollectionQueryParams.addAll(apiClient.parameterToPairs("csv", stringListEntry.getKey(), stringListEntry.getValue()));
                }
            }
            if (context.getBody() != null) {
                // A null body, base URL or path in the context means "keep the current value". A
                // plugin therefore cannot null any of them out.
                localVarPostBody = context.getBody();
            }

            if (context.getBaseUrl() != null) {
                baseUrl = context.getBaseUrl();
            }

            if (context.getPath() != null) {
                localVarPath = context.getPath();
            }

        }

        // Payment record endpoints ask the client to apply the basicAuth scheme.
        String[] localVarAuthNames = new String[]{"basicAuth"};
        // The progress listeners are not forwarded. They have no effect on the Call built here.
        return apiClient.buildCall(localVarPath, "POST", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, baseUrl);
    }

    /**
     * Validates and builds the Call, then runs it synchronously. Any failure reaches the caller as
     * ApiException.
     */
    public ApiResponse<PaymentRecords> confirmOrderChangesPaymentRecordsWithHttpInfo(ConfirmOrderChangesPaymentRecordsRequest orderChangesPaymentRecords) throws ApiException {
        Call call = confirmOrderChangesPaymentRecordsValidateBeforeCall(orderChangesPaymentRecords, null, null);
        // The anonymous TypeToken subclass keeps the generic type at runtime so the client can
        // deserialize the reply as PaymentRecords.
        Type localVarReturnType = new TypeToken<PaymentRecords>() {
        }.getType();
        return apiClient.execute(call, localVarReturnType, replyPlugins, ServiceName.DAPI, "confirmOrderChangesPaymentRecords");
    }

    /**
     * Blocking form that returns only the deserialized body. Status and headers are dropped.
     */
    public PaymentRecords confirmPaymentRecords(ConfirmPaymentRecordsRequest confirmPaymentRecordsRequest) throws ApiException {
        ApiResponse<PaymentRecords> resp = confirmPaymentRecordsWithHttpInfo(confirmPaymentRecordsRequest);
        return resp.getData();
    }

    /**
     * The request is sent in the background and the result goes to the callback. The returned Call
     * lets the caller cancel it.
     */
    public Call confirmPaymentRecordsAsync(ConfirmPaymentRecordsRequest paymentRequest, final ResultCallback<PaymentRecords> callback) throws ApiException {
        Call call = confirmPaymentRecordsValidateBeforeCall(paymentRequest, null, null);
        Type localVarReturnType = new TypeToken<PaymentRecords>() {
        }.getType();
        apiClient.executeAsync(call, localVarReturnType, callback, replyPlugins, ServiceName.DAPI, "confirmPaymentRecords");
        return call;
    }

    /**
     * Builds the POST Call for confirming payment records on an order. getOrderId() must be
     * non-null. This operation also accepts an optional lastName query parameter.
     */
    public Call confirmPaymentRecordsCall(ConfirmPaymentRecordsRequest confirmPaymentRecords, ProgressRequestListener progressRequestListener, ProgressResponseListener progressResponseListener) throws ApiException {
        Object localVarPostBody = confirmPaymentRecords.getConfirmPaymentRecordsBody();

        // create path and map variables
        String localVarPath = "/purchase/orders/{orderId}/payment-records/confirmation"
                .replaceAll("\\{" + "orderId" + "\\}", apiClient.escapeString(confirmPaymentRecords.getOrderId().toString()));

        List<Pair2> localVarQueryParams = new ArrayList<>();
        List<Pair2> localVarCollectionQueryParams = new ArrayList<>();
        // lastName and lang are each sent only when set. When both are present, lastName is added
        // first.
        if (confirmPaymentRecords.getLastName() != null)
            localVarQueryParams.addAll(apiClient.parameterToPair("lastName", confirmPaymentRecords.getLastName()));
        if (confirmPaymentRecords.getLang() != null)
            localVarQueryParams.addAll(apiClient.parameterToPair("lang", confirmPaymentRecords.getLang()));

        Map<String, String> localVarHeaderParams = new HashMap<>();

        HashMap<String, Object> localVarFormParams = new HashMap<>();

        final String[] localVarAccepts = {
                "application/json"
        };
        final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
        if (localVarAccept != null) localVarHeaderParams.put("Accept", localVarAccept);

        final String[] localVarContentTypes = {
                "application/json"
        };
        localVarHeaderParams.put("Content-Type", apiClient.selectHeaderContentType(localVarContentTypes));

        String baseUrl = ApiConstants.DAPI_BASE_URL;

        //Let the plugins apply.
        if (requestPlugins != null) {

            RequestContext context = new RequestContext();

            //set initial values
            context.setRequestParamsFromPair(localVarQueryParams);
            context.addPairsToCollectionParamsList(localVarCollectionQueryParams);
            context.setBody(localVarPostBody);
            context.setBaseUrl(baseUrl);
            context.setPath(localVarPath);

            //transform the input
            for (RequestPlugin plugin : requestPlugins) {
                context = (RequestContext) plugin.load().transform(context);
            }

            //update the input
            if (!context.headerParams.isEmpty()) {
                localVarHeaderParams = context.headerParams;
            }
            if (!context.requestParamsMap.isEmpty()) {
                localVarQueryParams = context.getRequestParams();

            }
            if (!context.requestParamsList.isEmpty()) {
                localVarCollectionQueryParams.clear();

                for (Map.Entry<String, List<String>> stringListEntry : context.getRequestParamsList().entrySet()) {
                    localVarCollectionQueryParams.addAll(apiClient.parameterToPairs("csv", stringListEntry.getKey(), stringListEntry.getValue()));
                }
            }
            if (context.getBody() != null) {
                localVarPostBody = context.getBody();
            }

            if (context.getBaseUrl() != null) {
                baseUrl = context.getBaseUrl();
            }

            if (context.getPath() != null) {
                localVarPath = context.getPath();
            }

        }

        String[] localVarAuthNames = new String[]{"basicAuth"};
        // Uses the same plugin rules and basicAuth scheme as the order-change confirmation.
        return apiClient.buildCall(localVarPath, "POST", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, baseUrl);
    }

    public ApiResponse<PaymentRecords> confirmPaymentRecordsWithHttpInfo(ConfirmPaymentRecordsRequest confirmPaymentRecords) throws ApiException {
        Call call = confirmPaymentRecordsValidateBeforeCall(confirmPaymentRecords, null, null);
        Type localVarReturnType = new TypeToken<PaymentRecords>() {
        }.getType();
        return apiClient.execute(call, localVarReturnType, replyPlugins, ServiceName.DAPI, "confirmPaymentRecords");
    }

    /**
     * Blocking form that returns the AsyncJob created for an alternative offer confirmation.
     */
    public AsyncJob createAsynchronousJobForAlternativeOfferConfirmation(AlternativeOfferConfirmationRequest asynchronousJobAlternativeOfferConfirmation) throws ApiException {
        ApiResponse<AsyncJob> resp = createAsynchronousJobForAlternativeOfferConfirmationWithHttpInfo(asynchronousJobAlternativeOfferConfirmation);
        return resp.getData();
    }

    public Call createAsynchronousJobForAlternativeOfferConfirmationAsync(AlternativeOfferConfirmationRequest asynchronousJobAlternativeOfferConfirmation, final ResultCallback<AsyncJob> callback) throws ApiException {
        Call call = createAsynchronousJobForAlternativeOfferConfirmationValidateBeforeCall(asynchronousJobAlternativeOfferConfirmation, null, null);
        Type localVarReturnType = new TypeToken<AsyncJob>() {
        }.getType();
        apiClient.executeAsync(call, localVarReturnType, callback, replyPlugins, ServiceName.DAPI, "createAsynchronousJobForAlternativeOfferConfirmation");
        return call;
    }

    /**
     * Builds the POST Call that starts an alternative offer confirmation job. getOrderId() must be
     * non-null. No query parameters are added, so only a plugin can supply them.
     */
    public Call createAsynchronousJobForAlternativeOfferConfirmationCall(AlternativeOfferConfirmationRequest asynchronousJobAlternativeOfferConfirmation, ProgressRequestListener progressRequestListener, ProgressResponseListener progressResponseListener) throws ApiException {
        // The body is the nested confirmation request taken from the wrapper.
        Object localVarPostBody = asynchronousJobAlternativeOfferConfirmation.getAlternativeOfferConfirmationRequest();

        // create path and map variables
        String localVarPath = "/purchase/orders/{orderId}/alternative-offer-confirmation-jobs"
                .replaceAll("\\{" + "orderId" + "\\}", apiClient.escapeString(asynchronousJobAlternativeOfferConfirmation.getOrderId().toString()));

        List<Pair2> localVarQueryParams = new ArrayList<>();
        List<Pair2> localVarCollectionQueryParams = new ArrayList<>();

        Map<String, String> localVarHeaderParams = new HashMap<>();

        HashMap<String, Object> localVarFormParams = new HashMap<>();

        final String[] localVarAccepts = {
                "application/json"
        };
        final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
        if (localVarAccept != null) localVarHeaderParams.put("Accept", localVarAccept);

        final String[] localVarContentTypes = {
                "application/json"
        };
        localVarHeaderParams.put("Content-Type", apiClient.selectHeaderContentType(localVarContentTypes));

        String baseUrl = ApiConstants.DAPI_BASE_URL;

        //Let the plugins apply.
        if (requestPlugins != null) {

            RequestContext context = new RequestContext();

            //set initial values
            context.setRequestParamsFromPair(localVarQueryParams);
            context.addPairsToCollectionParamsList(localVarCollectionQueryParams);
            context.setBody(localVarPostBody);
            context.setBaseUrl(baseUrl);
            context.setPath(localVarPath);

            //transform the input
            for (RequestPlugin plugin : requestPlugins) {
                context = (RequestContext) plugin.load().transform(context);
            }

            //update the input
            if (!context.headerParams.isEmpty()) {
                localVarHeaderParams = context.headerParams;
            }
            if (!context.requestParamsMap.isEmpty()) {
                localVarQueryParams = context.getRequestParams();

            }
            if (!context.requestParamsList.isEmpty()) {
                localVarCollectionQueryParams.clear();

                for (Map.Entry<String, List<String>> stringListEntry : context.getRequestParamsList().entrySet()) {
                    localVarCollectionQueryParams.addAll(apiClient.parameterToPairs("csv", stringListEntry.getKey(), stringListEntry.getValue()));
                }
            }
            if (context.getBody() != null) {
                localVarPostBody = context.getBody();
            }

            if (context.getBaseUrl() != null) {
                baseUrl = context.getBaseUrl();
            }

            if (context.getPath() != null) {
                localVarPath = context.getPath();
            }

        }

        // The auth-name list is empty here, so the client applies no scheme for this operation.
        // Any credentials would have to come from a request plugin's headers.
        String[] localVarAuthNames = new String[]{};
        return apiClient.buildCall(localVarPath, "POST", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, baseUrl);
    }

    public ApiResponse<AsyncJob> createAsynchronousJobForAlternativeOfferConfirmationWithHttpInfo(AlternativeOfferConfirmationRequest asynchronousJobAlternativeOfferConfirmation) throws ApiException {
        Call call = createAsynchronousJobForAlternativeOfferConfirmationValidateBeforeCall(asynchronousJobAlternativeOfferConfirmation, null, null);
        Type localVarReturnType = new TypeToken<AsyncJob>() {
        }.getType();
        return apiClient.execute(call, localVarReturnType, replyPlugins, ServiceName.DAPI, "createAsynchronousJobForAlternativeOfferConfirmation");
    }

    /**
     * Blocking form of order creation that returns the OrdersListReply body.
     */
    public OrdersListReply createOrder(CreateOrderRequest orderRequest) throws ApiException {
        ApiResponse<OrdersListReply> resp = createOrderWithHttpInfo(orderRequest);
        return resp.getData();
    }

    public Call createOrderAsync(CreateOrderRequest orderRequest, final ResultCallback<OrdersListReply> callback) throws ApiException {
        Call call = createOrderValidateBeforeCall(orderRequest, null, null);
        Type localVarReturnType = new TypeToken<OrdersListReply>() {
        }.getType();
        apiClient.executeAsync(call, localVarReturnType, callback, replyPlugins, ServiceName.DAPI, "createOrder");
        return call;
    }

    /**
     * Builds the POST Call that creates an order. The path has no placeholders, so this is the
     * only builder in the class that needs no id.
     */
    public Call createOrderCall(CreateOrderRequest orderRequest, ProgressRequestListener progressRequestListener, ProgressResponseListener progressResponseListener) throws ApiException {
        Object localVarPostBody = orderRequest.getCreateOrderBody();

        // create path and map variables
        String localVarPath = "/purchase/orders";

        List<Pair2> localVarQueryParams = new ArrayList<>();
        List<Pair2> localVarCollectionQueryParams = new ArrayList<>();
        // cartId and lang are each optional and are sent only when non-null.
        if (orderRequest.getCartId() != null)
            localVarQueryParams.addAll(apiClient.parameterToPair("cartId", orderRequest.getCartId()));
        if (orderRequest.getLang() != null)
            localVarQueryParams.addAll(apiClient.parameterToPair("lang", orderRequest.getLang()));

        Map<String, String> localVarHeaderParams = new HashMap<>();

        HashMap<String, Object> localVarFormParams = new HashMap<>();

        final String[] localVarAccepts = {
                "application/json"
        };
        final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
        if (localVarAccept != null) localVarHeaderParams.put("Accept", localVarAccept);

        final String[] localVarContentTypes = {
                "application/json"
        };
        localVarHeaderParams.put("Content-Type", apiClient.selectHeaderContentType(localVarContentTypes));

        String baseUrl = ApiConstants.DAPI_BASE_URL;

        //Let the plugins apply.
        if (requestPlugins != null) {

            RequestContext context = new RequestContext();

            //set initial values
            context.setRequestParamsFromPair(localVarQueryParams);
            context.addPairsToCollectionParamsList(localVarCollectionQueryParams);
            context.setBody(localVarPostBody);
            context.setBaseUrl(baseUrl);
            context.setPath(localVarPath);

            //transform the input
            for (RequestPlugin plugin : requestPlugins) {
                context = (RequestContext) plugin.load().transform(context);
            }

            //update the input
            if (!context.headerParams.isEmpty()) {
                localVarHeaderParams = context.headerParams;
            }
            if (!context.requestParamsMap.isEmpty()) {
                localVarQueryParams = context.getRequestParams();

            }
            if (!context.requestParamsList.isEmpty()) {
                localVarCollectionQueryParams.clear();

                for (Map.Entry<String, List<String>> stringListEntry : context.getRequestParamsList().entrySet()) {
                    localVarCollectionQueryParams.addAll(apiClient.parameterToPairs("csv", stringListEntry.getKey(), stringListEntry.getValue()));
                }
            }
            if (context.getBody() != null) {
                localVarPostBody = context.getBody();
            }

            if (context.getBaseUrl() != null) {
                baseUrl = context.getBaseUrl();
            }

            if (context.getPath() != null) {
                localVarPath = context.getPath();
            }

        }

        // Like the alternative offer job, order creation names no auth scheme.
        String[] localVarAuthNames = new String[]{};
        return apiClient.buildCall(localVarPath, "POST", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, baseUrl);
    }

    /**
     * Blocking form that returns the payment records created on an order change.
     */
    public PaymentRecords createOrderChangesPaymentRecords(CreateOrderChangesPaymentRecordsRequest orderChangesPaymentRecords) throws ApiException {
        ApiResponse<PaymentRecords> resp = createOrderChangesPaymentRecordsWithHttpInfo(orderChangesPaymentRecords);
        return resp.getData();
    }

    public Call createOrderChangesPaymentRecordsAsync(CreateOrderChangesPaymentRecordsRequest orderChangesPaymentRecords, final ResultCallback<PaymentRecords> callback) throws ApiException {
        Call call = createOrderChangesPaymentRecordsValidateBeforeCall(orderChangesPaymentRecords, null, null);
        Type localVarReturnType = new TypeToken<PaymentRecords>() {
        }.getType();
        apiClient.executeAsync(call, localVarReturnType, callback, replyPlugins, ServiceName.DAPI, "createOrderChangesPaymentRecords");
        return call;
    }

    /**
     * Builds the POST Call that creates payment records on an order change. Both getOrderId() and
     * getOrderChangeId() must be non-null.
     */
    public Call createOrderChangesPaymentRecordsCall(CreateOrderChangesPaymentRecordsRequest orderChangesPaymentRecords, ProgressRequestListener progressRequestListener, ProgressResponseListener progressResponseListener) throws ApiException {
        Object localVarPostBody = orderChangesPaymentRecords.getCreatePaymentRecordsBody();

        // create path and map variables
        String localVarPath = "/purchase/orders/{orderId}/order-changes/{orderChangeId}/payment-records"
                .replaceAll("\\{" + "orderId" + "\\}", apiClient.escapeString(orderChangesPaymentRecords.getOrderId().toString()))
                .replaceAll("\\{" + "orderChangeId" + "\\}", apiClient.escapeString(orderChangesPaymentRecords.getOrderChangeId().toString()));

        List<Pair2> localVarQueryParams = new ArrayList<>();
        List<Pair2> localVarCollectionQueryParams = new ArrayList<>();
        if (orderChangesPaymentRecords.getLang() != null)
            localVarQueryParams.addAll(apiClient.parameterToPair("lang", orderChangesPaymentRecords.getLang()));

        Map<String, String> localVarHeaderParams = new HashMap<>();

        HashMap<String, Object> localVarFormParams = new HashMap<>();

        final String[] localVarAccepts = {
                "application/json"
        };
        final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
        if (localVarAccept != null) localVarHeaderParams.put("Accept", localVarAccept);

        final String[] localVarContentTypes = {
                "application/json"
        };
        localVarHeaderParams.put("Content-Type", apiClient.selectHeaderContentType(localVarContentTypes));

        String baseUrl = ApiConstants.DAPI_BASE_URL;

        //Let the plugins apply.
        if (requestPlugins != null) {

            RequestContext context = new RequestContext();

            //set initial values
            context.setRequestParamsFromPair(localVarQueryParams);
            context.addPairsToCollectionParamsList(localVarCollectionQueryParams);
            context.setBody(localVarPostBody);
            context.setBaseUrl(baseUrl);
            context.setPath(localVarPath);

            //transform the input
            for (RequestPlugin plugin : requestPlugins) {
                context = (RequestContext) plugin.load().transform(context);
            }

            //update the input
            if (!context.headerParams.isEmpty()) {
                localVarHeaderParams = context.headerParams;
            }
            if (!context.requestParamsMap.isEmpty()) {
                localVarQueryParams = context.getRequestParams();

            }
            if (!context.requestParamsList.isEmpty()) {
                localVarCollectionQueryParams.clear();

                for (Map.Entry<String, List<String>> stringListEntry : context.getRequestParamsList().entrySet()) {
                    localVarCollectionQueryParams.addAll(apiClient.parameterToPairs("csv", stringListEntry.getKey(), stringListEntry.getValue()));
                }
            }
            if (context.getBody() != null) {
                localVarPostBody = context.getBody();
            }

            if (context.getBaseUrl() != null) {
                baseUrl = context.getBaseUrl();
            }

            if (context.getPath() != null) {
                localVarPath = context.getPath();
            }

        }

        // Payment record creation uses basicAuth, just like confirmation.
        String[] localVarAuthNames = new String[]{"basicAuth"};
        return apiClient.buildCall(localVarPath, "POST", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, baseUrl);
    }

    public ApiResponse<PaymentRecords> createOrderChangesPaymentRecordsWithHttpInfo(CreateOrderChangesPaymentRecordsRequest orderChangesPaymentRecords) throws ApiException {
        Call call = createOrderChangesPaymentRecordsValidateBeforeCall(orderChangesPaymentRecords, null, null);
        Type localVarReturnType = new TypeToken<PaymentRecords>() {
        }.getType();
        return apiClient.execute(call, localVarReturnType, replyPlugins, ServiceName.DAPI, "createOrderChangesPaymentRecords");
    }

    /**
     * The operation name passed to execute must match the one used by createOrderAsync so that
     * both forms reach the reply plugins under the same label.
     */
    public ApiResponse<OrdersListReply> createOrderWithHttpInfo(CreateOrderRequest orderRequest) throws ApiException {
        Call call = createOrderValidateBeforeCall(orderRequest, null, null);
        Type localVarReturnType = new TypeToken<OrdersListReply>() {
        }.getType();
        return apiClient.execute(call, localVarReturnType, replyPlugins, ServiceName.DAPI, "createOrder");
    }

    /**
     * Blocking form that returns the payment records created on an order.
     */
    public PaymentRecords createPaymentRecords(CreatePaymentRecordsRequest paymentRequest) throws ApiException {
        ApiResponse<PaymentRecords> resp = createPaymentRecordsWithHttpInfo(paymentRequest);
        return resp.getData();
    }

    public Call createPaymentRecordsAsync(CreatePaymentRecordsRequest paymentRequest, final ResultCallback<PaymentRecords> callback) throws ApiException {
        Call call = createPaymentRecordsValidateBeforeCall(paymentRequest, null, null);
        Type localVarReturnType = new TypeToken<PaymentRecords>() {
        }.getType();
        apiClient.executeAsync(call, localVarReturnType, callback, replyPlugins, ServiceName.DAPI, "createPaymentRecords");
        return call;
    }

    /**
     * Builds the POST Call that creates payment records on an order. getOrderId() must be
     * non-null. lastName and lang are optional query parameters.
     */
    public Call createPaymentRecordsCall(CreatePaymentRecordsRequest paymentRequest, ProgressRequestListener progressRequestListener, ProgressResponseListener progressResponseListener) throws ApiException {
        Object localVarPostBody = paymentRequest.getCreatePaymentRecordsBody();

        // create path and map variables
        String localVarPath = "/purchase/orders/{orderId}/payment-records"
                .replaceAll("\\{" + "orderId" + "\\}", apiClient.escapeString(paymentRequest.getOrderId().toString()));

        List<Pair2> localVarQueryParams = new ArrayList<>();
        List<Pair2> localVarCollectionQueryParams = new ArrayList<>();
        if (paymentRequest.getLastName() != null)
            localVarQueryParams.addAll(apiClient.parameterToPair("lastName", paymentRequest.getLastName()));
        if (paymentRequest.getLang() != null)
            localVarQueryParams.addAll(apiClient.parameterToPair("lang", paymentRequest.getLang()));

        Map<String, String> localVarHeaderParams = new HashMap<>();

        HashMap<String, Object> localVarFormParams = new HashMap<>();

        final String[] localVarAccepts = {
                "application/json"
        };
        final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
        if (localVarAccept != null) localVarHeaderParams.put("Accept", localVarAccept);

        final String[] localVarContentTypes = {
                "application/json"
        };
        localVarHeaderParams.put("Content-Type", apiClient.selectHeaderContentType(localVarContentTypes));

        String baseUrl = ApiConstants.DAPI_BASE_URL;

        //Let the plugins apply.
        if (requestPlugins != null) {

            RequestContext context = new RequestContext();

            //set initial values
            context.setRequestParamsFromPair(localVarQueryParams);
            context.addPairsToCollectionParamsList(localVarCollectionQueryParams);
            context.setBody(localVarPostBody);
            context.setBaseUrl(baseUrl);
            context.setPath(localVarPath);

            //transform the input
            for (RequestPlugin plugin : requestPlugins) {
                context = (RequestContext) plugin.load().transform(context);
            }

            //update the input
            if (!context.headerParams.isEmpty()) {
                localVarHeaderParams = context.headerParams;
            }
            if (!context.requestParamsMap.isEmpty()) {
                localVarQueryParams = context.getRequestParams();

            }
            if (!context.requestParamsList.isEmpty()) {
                localVarCollectionQueryParams.clear();

                for (Map.Entry<String, List<String>> stringListEntry : context.getRequestParamsList().entrySet()) {
                    localVarCollectionQueryParams.addAll(apiClient.parameterToPairs("csv", stringListEntry.getKey(), stringListEntry.getValue()));
                }
            }
            if (context.getBody() != null) {
                localVarPostBody = context.getBody();
            }

            if (context.getBaseUrl() != null) {
                baseUrl = context.getBaseUrl();
            }

            if (context.getPath() != null) {
                localVarPath = context.getPath();
            }

        }

        String[] localVarAuthNames = new String[]{"basicAuth"};
        return apiClient.buildCall(localVarPath, "POST", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, baseUrl);
    }

    public ApiResponse<PaymentRecords> createPaymentRecordsWithHttpInfo(CreatePaymentRecordsRequest paymentRequest) throws ApiException {
        Call call = createPaymentRecordsValidateBeforeCall(paymentRequest, null, null);
        Type localVarReturnType = new TypeToken<PaymentRecords>() {
        }.getType();
        return apiClient.execute(call, localVarReturnType, replyPlugins, ServiceName.DAPI, "createPaymentRecords");
    }

    /**
     * No body is read back. Success means only that no ApiException was thrown.
     */
    public void deleteAPISFromOrder(DeleteAPISFromOrderRequest apisRequest) throws ApiException {
        deleteAPISFromOrderWithHttpInfo(apisRequest);
    }

    public Call deleteAPISFromOrderAsync(DeleteAPISFromOrderRequest apisRequest, final ResultCallback<Void> callback) throws ApiException {
        Call call = deleteAPISFromOrderValidateBeforeCall(apisRequest, null, null);
        // No return type is passed, so the callback receives a Void result once the request
        // completes.
        apiClient.executeAsync(call, callback, replyPlugins, ServiceName.DAPI, "deleteAPISFromOrder");
        return call;
    }

    // This file holds part of the OrderApi class: the delete operations for order travelers,
    // contacts, form-of-identification details and frequent flyer cards. Each operation has a
    // request-building method, a synchronous and asynchronous entry point, and a response method.
    // The members used here but declared elsewhere in the class are listed below:
    //   private Call deleteAPISFromOrderValidateBeforeCall(DeleteAPISFromOrderRequest request, ProgressRequestListener progressRequestListener, ProgressResponseListener progressResponseListener) throws ApiException
    //   private Call deleteContactFromOrderValidateBeforeCall(DeleteContactFromOrderRequest request, ProgressRequestListener progressRequestListener, ProgressResponseListener progressResponseListener) throws ApiException
    //   private Call deleteContactsFromOrderValidateBeforeCall(DeleteContactsFromOrderRequest request, ProgressRequestListener progressRequestListener, ProgressResponseListener progressResponseListener) throws ApiException
    //   private Call deleteFOIDFromOrderValidateBeforeCall(DeleteFOIDFromOrderRequest request, ProgressRequestListener progressRequestListener, ProgressResponseListener progressResponseListener) throws ApiException
    //   private Call deleteFrequentFlyerCardFromOrderValidateBeforeCall(DeleteFrequentFlyerCardFromOrderRequest request, ProgressRequestListener progressRequestListener, ProgressResponseListener progressResponseListener) throws ApiException
    //   private Call deleteFrequentFlyerCardsFromOrderValidateBeforeCall(DeleteFrequentFlyerCardsFromOrderRequest request, ProgressRequestListener progressRequestListener, ProgressResponseListener progressResponseListener) throws ApiException
    //   public ApiResponse<Void> deleteFrequentFlyerCardsFromOrderWithHttpInfo(DeleteFrequentFlyerCardsFromOrderRequest request) throws ApiException
    /**
     * All path escaping, call building and execution for these operations goes through this
     * client.
     */

    /**
     * When null, the whole plugin step is skipped and each request goes out exactly as built
     * locally. Otherwise plugins run in list order on every call.
     */

    /**
     * Handed unchanged to both execute and executeAsync, so the blocking and callback paths get
     * the same reply plugins.
     */

    /**
     * Builds, but does not send, a DELETE on one traveler's regulatory details within an order.
     * orderId and travelerId must be non-null, because toString() on either throws
     * NullPointerException before anything is built.
     */
    public Call deleteAPISFromOrderCall(DeleteAPISFromOrderRequest request, ProgressRequestListener progressRequestListener, ProgressResponseListener progressResponseListener) throws ApiException {
        Object localVarPostBody = null;

        

        // create path and map variables
        String localVarPath = "/purchase/orders/{orderId}/travelers/{travelerId}/regulatory-details"
        .replaceAll("\\{orderId\\}", apiClient.escapeString(request.getOrderId().toString()))
        .replaceAll("\\{travelerId\\}", apiClient.escapeString(request.getTravelerId().toString()));

        // Scalar and list parameters are kept apart because buildCall takes them as separate
        // arguments and the context receives them through different setters.
        List<Pair2> localVarQueryParams = new ArrayList<Pair2>();
        List<Pair2> localVarCollectionQueryParams = new ArrayList<Pair2>();
        // A null optional parameter is left out of the query rather than sent empty.
        if (request.getLastName() != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("lastName", request.getLastName()));
        if (request.getFirstName() != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("firstName", request.getFirstName()));
        // All selected detail ids travel under one key in the "csv" collection format rather than
        // as repeated keys.
        if (request.getRegulatoryApisDetailIds() != null)
        localVarCollectionQueryParams.addAll(apiClient.parameterToPairs("csv", "regulatoryApisDetailIds", request.getRegulatoryApisDetailIds()));
    if (request.getLang() != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("lang", request.getLang()));

        Map<String, String> localVarHeaderParams = new HashMap<String, String>();
        HashMap<String, Object> localVarFormParams = new HashMap<String, Object>();

        final String[] localVarAccepts = {
            "application/json"
        };
        // Accept is set only when selectHeaderAccept yields a value. Content-Type below is set
        // unconditionally, even though the body stays null unless a plugin supplies one.
        final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
        if (localVarAccept != null) localVarHeaderParams.put("Accept", localVarAccept);

        final String[] localVarContentTypes = {
            "application/json"
        };
        final String localVarContentType = apiClient.selectHeaderContentType(localVarContentTypes);
        localVarHeaderParams.put("Content-Type", localVarContentType);

        // This is the default target; a request plugin may replace it for this call only.
        String baseUrl =  ApiConstants.DAPI_BASE_URL;

        // The context is seeded with query, collection params, body, base URL and path. No headers
        // are copied into it here.
        if (requestPlugins != null) {
            RequestContext context = new RequestContext();
            context.setRequestParamsFromPair(localVarQueryParams);
            context.addPairsToCollectionParamsList(localVarCollectionQueryParams);
            context.setBody(localVarPostBody);
            context.setBaseUrl(baseUrl);
            context.setPath(localVarPath);
            for (RequestPlugin requestPlugin : requestPlugins) {
                // Each plugin receives the previous plugin's output, so list order matters.
                // transform must return a RequestContext or the cast throws ClassCastException.
                // load() is called again for every plugin on every call.
                context = (RequestContext) requestPlugin.load().transform(context);
            }

            // A non-empty header map from the context replaces the local map wholesale, so Accept
            // and Content-Type remain only if the context's map holds them. An empty map keeps the
            // local headers.
            if (!context.headerParams.isEmpty()) {
                localVarHeaderParams = context.headerParams;
            }

            // An empty map means no change, so a plugin cannot drop every scalar query parameter
            // by emptying it; the list built above is then sent.
            if (!context.requestParamsMap.isEmpty()) {
                localVarQueryParams = context.getRequestParams();
            }

            // The collection list is rebuilt from the context, and each entry is re-encoded as
            // csv. Locally built entries remain only if the context still lists them.
            if (!context.requestParamsList.isEmpty()) {
                localVarCollectionQueryParams.clear();

                for(Map.Entry<String, List<String>> entry : context.getRequestParamsList().entrySet()) {
                    localVarCollectionQueryParams.addAll(apiClient.parameterToPairs("csv", entry.getKey(), entry.getValue()));
                }
            }

            // For body, base URL and path, a null from the context keeps the local value, so
            // plugins can override these but never clear them.
            if (context.getBody() != null) {
                localVarPostBody = context.getBody();
            }

            if (context.getBaseUrl() != null) {
                baseUrl = context.getBaseUrl();
            }

            if (context.getPath() != null) {
                localVarPath = context.getPath();
            }
        }

        // These delete operations name no authentication scheme for buildCall.
        String[] localVarAuthNames = new String[] {  };
        // The path handed to plugins already has its placeholders substituted, so a path a plugin
        // returns is used as is.
        return apiClient.buildCall(localVarPath, "DELETE", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, baseUrl);
    }
  
    /**
     * This is the blocking variant. It builds the call through the ValidateBeforeCall step with no
     * progress listeners, then executes it with the DAPI service name and the operation name.
     */
    public ApiResponse<Void> deleteAPISFromOrderWithHttpInfo(DeleteAPISFromOrderRequest request) throws ApiException {
        Call call = deleteAPISFromOrderValidateBeforeCall(request, null, null);
        return apiClient.execute(call, replyPlugins, ServiceName.DAPI, "deleteAPISFromOrder");
    }
    /**
     * The response is discarded, so a failure is visible only as an ApiException.
     */
    public void deleteContactFromOrder(DeleteContactFromOrderRequest request) throws ApiException {
        deleteContactFromOrderWithHttpInfo(request);
    }

    /**
     * The call is started through executeAsync and the same call object is returned. The outcome
     * arrives only through callback.
     */
    public Call deleteContactFromOrderAsync(DeleteContactFromOrderRequest request, final ResultCallback<Void> callback) throws ApiException {
        Call call = deleteContactFromOrderValidateBeforeCall(request, null, null);
        apiClient.executeAsync(call, callback, replyPlugins, ServiceName.DAPI, "deleteContactFromOrder");
        return call;
    }

    /**
     * Follows the same build and plugin-merge rules as deleteAPISFromOrderCall. Both orderId and
     * contactId must be non-null.
     */
    public Call deleteContactFromOrderCall(DeleteContactFromOrderRequest request, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
        Object localVarPostBody = null;

        

        // create path and map variables
        String localVarPath = "/purchase/orders/{orderId}/contacts/{contactId}"
        .replaceAll("\\{orderId\\}", apiClient.escapeString(request.getOrderId().toString()))
        .replaceAll("\\{contactId\\}", apiClient.escapeString(request.getContactId().toString()));

        List<Pair2> localVarQueryParams = new ArrayList<Pair2>();
        List<Pair2> localVarCollectionQueryParams = new ArrayList<Pair2>();
        if (request.getLastName() != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("lastName", request.getLastName()));
        if (request.getFirstName() != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("firstName", request.getFirstName()));
        // This operation adds no collection parameters, so that list stays empty unless a plugin
        // supplies entries.
        if (request.getLang() != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("lang", request.getLang()));

        Map<String, String> localVarHeaderParams = new HashMap<String, String>();
        HashMap<String, Object> localVarFormParams = new HashMap<String, Object>();

        final String[] localVarAccepts = {
            "application/json"
        };
        final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
        if (localVarAccept != null) localVarHeaderParams.put("Accept", localVarAccept);

        final String[] localVarContentTypes = {
            "application/json"
        };
        final String localVarContentType = apiClient.selectHeaderContentType(localVarContentTypes);
        localVarHeaderParams.put("Content-Type", localVarContentType);

        String baseUrl =  ApiConstants.DAPI_BASE_URL;

        if (requestPlugins != null) {
            RequestContext context = new RequestContext();
            context.setRequestParamsFromPair(localVarQueryParams);
            context.addPairsToCollectionParamsList(localVarCollectionQueryParams);
            context.setBody(localVarPostBody);
            context.setBaseUrl(baseUrl);
            context.setPath(localVarPath);
            for (RequestPlugin requestPlugin : requestPlugins) {
                context = (RequestContext) requestPlugin.load().transform(context);
            }

            if (!context.headerParams.isEmpty()) {
                localVarHeaderParams = context.headerParams;
            }

            if (!context.requestParamsMap.isEmpty()) {
                localVarQueryParams = context.getRequestParams();
            }

            if (!context.requestParamsList.isEmpty()) {
                localVarCollectionQueryParams.clear();

                for(Map.Entry<String, List<String>> entry : context.getRequestParamsList().entrySet()) {
                    localVarCollectionQueryParams.addAll(apiClient.parameterToPairs("csv", entry.getKey(), entry.getValue()));
                }
            }

            if (context.getBody() != null) {
                localVarPostBody = context.getBody();
            }

            if (context.getBaseUrl() != null) {
                baseUrl = context.getBaseUrl();
            }

            if (context.getPath() != null) {
                localVarPath = context.getPath();
            }
        }

        String[] localVarAuthNames = new String[] {  };
        return apiClient.buildCall(localVarPath, "DELETE", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, baseUrl);
    }
  
    /**
     * This is the blocking variant; the call is built with no progress listeners.
     */
    public ApiResponse<Void> deleteContactFromOrderWithHttpInfo(DeleteContactFromOrderRequest request) throws ApiException {
        Call call = deleteContactFromOrderValidateBeforeCall(request, null, null);
        return apiClient.execute(call, replyPlugins, ServiceName.DAPI, "deleteContactFromOrder");
    }
    /**
     * The response is discarded, so a failure is visible only as an ApiException.
     */
    public void deleteContactsFromOrder(DeleteContactsFromOrderRequest request) throws ApiException {
        deleteContactsFromOrderWithHttpInfo(request);
    }

    /**
     * The returned object is the same call handed to executeAsync; the outcome arrives through
     * callback.
     */
    public Call deleteContactsFromOrderAsync(DeleteContactsFromOrderRequest request, final ResultCallback<Void> callback) throws ApiException {
        Call call = deleteContactsFromOrderValidateBeforeCall(request, null, null);
        apiClient.executeAsync(call, callback, replyPlugins, ServiceName.DAPI, "deleteContactsFromOrder");
        return call;
    }

    /**
     * Deletes several contacts in one request. The path carries only orderId, and the contacts are
     * picked by the contactIds query list. The plugin-merge rules are the same as in
     * deleteAPISFromOrderCall.
     */
    public Call deleteContactsFromOrderCall(DeleteContactsFromOrderRequest request, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
        Object localVarPostBody = null;

        

        // create path and map variables
        String localVarPath = "/purchase/orders/{orderId}/contacts"
        .replaceAll("\\{orderId\\}", apiClient.escapeString(request.getOrderId().toString()));

        List<Pair2> localVarQueryParams = new ArrayList<Pair2>();
        List<Pair2> localVarCollectionQueryParams = new ArrayList<Pair2>();
        if (request.getLastName() != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("lastName", request.getLastName()));
        if (request.getFirstName() != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("firstName", request.getFirstName()));
        // All contact ids go out under one contactIds key in the "csv" collection format.
        if (request.getContactIds() != null)
        localVarCollectionQueryParams.addAll(apiClient.parameterToPairs("csv", "contactIds", request.getContactIds()));
    if (request.getLang() != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("lang", request.getLang()));

        Map<String, String> localVarHeaderParams = new HashMap<String, String>();
        HashMap<String, Object> localVarFormParams = new HashMap<String, Object>();

        final String[] localVarAccepts = {
            "application/json"
        };
        final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
        if (localVarAccept != null) localVarHeaderParams.put("Accept", localVarAccept);

        final String[] localVarContentTypes = {
            "application/json"
        };
        final String localVarContentType = apiClient.selectHeaderContentType(localVarContentTypes);
        localVarHeaderParams.put("Content-Type", localVarContentType);

        String baseUrl =  ApiConstants.DAPI_BASE_URL;

        if (requestPlugins != null) {
            RequestContext context = new RequestContext();
            context.setRequestParamsFromPair(localVarQueryParams);
            context.addPairsToCollectionParamsList(localVarCollectionQueryParams);
            context.setBody(localVarPostBody);
            context.setBaseUrl(baseUrl);
            context.setPath(localVarPath);
            for (RequestPlugin requestPlugin : requestPlugins) {
                context = (RequestContext) requestPlugin.load().transform(context);
            }

            if (!context.headerParams.isEmpty()) {
                localVarHeaderParams = context.headerParams;
            }

            if (!context.requestParamsMap.isEmpty()) {
                localVarQueryParams = context.getRequestParams();
            }

            if (!context.requestParamsList.isEmpty()) {
                localVarCollectionQueryParams.clear();

                for(Map.Entry<String, List<String>> entry : context.getRequestParamsList().entrySet()) {
                    localVarCollectionQueryParams.addAll(apiClient.parameterToPairs("csv", entry.getKey(), entry.getValue()));
                }
            }

            if (context.getBody() != null) {
                localVarPostBody = context.getBody();
            }

            if (context.getBaseUrl() != null) {
                baseUrl = context.getBaseUrl();
            }

            if (context.getPath() != null) {
                localVarPath = context.getPath();
            }
        }

        String[] localVarAuthNames = new String[] {  };
        return apiClient.buildCall(localVarPath, "DELETE", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, baseUrl);
    }
  
    /**
     * This is the blocking variant; the call is built with no progress listeners.
     */
    public ApiResponse<Void> deleteContactsFromOrderWithHttpInfo(DeleteContactsFromOrderRequest request) throws ApiException {
        Call call = deleteContactsFromOrderValidateBeforeCall(request, null, null);
        return apiClient.execute(call, replyPlugins, ServiceName.DAPI, "deleteContactsFromOrder");
    }
    /**
     * The response is discarded, so a failure is visible only as an ApiException.
     */
    public void deleteFOIDFromOrder(DeleteFOIDFromOrderRequest request) throws ApiException {
        deleteFOIDFromOrderWithHttpInfo(request);
    }

    /**
     * The returned object is the same call handed to executeAsync; the outcome arrives through
     * callback.
     */
    public Call deleteFOIDFromOrderAsync(DeleteFOIDFromOrderRequest request, final ResultCallback<Void> callback) throws ApiException {
        Call call = deleteFOIDFromOrderValidateBeforeCall(request, null, null);
        apiClient.executeAsync(call, callback, replyPlugins, ServiceName.DAPI, "deleteFOIDFromOrder");
        return call;
    }

    /**
     * The path carries only orderId, and the details to delete are picked by the
     * formOfIdentificationDetailIds list. The plugin-merge rules are the same as in
     * deleteAPISFromOrderCall.
     */
    public Call deleteFOIDFromOrderCall(DeleteFOIDFromOrderRequest request, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
        Object localVarPostBody = null;

        

        // create path and map variables
        String localVarPath = "/purchase/orders/{orderId}/form-of-identification-details"
        .replaceAll("\\{orderId\\}", apiClient.escapeString(request.getOrderId().toString()));

        List<Pair2> localVarQueryParams = new ArrayList<Pair2>();
        List<Pair2> localVarCollectionQueryParams = new ArrayList<Pair2>();
        if (request.getLastName() != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("lastName", request.getLastName()));
        if (request.getFirstName() != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("firstName", request.getFirstName()));
        if (request.getLang() != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("lang", request.getLang()));
            // This is added after lang, unlike in the sibling methods. Scalar and collection
            // parameters go to separate lists, so the order changes neither list.
            if (request.getFormOfIdentificationDetailIds() != null)
        localVarCollectionQueryParams.addAll(apiClient.parameterToPairs("csv", "formOfIdentificationDetailIds", request.getFormOfIdentificationDetailIds()));

        Map<String, String> localVarHeaderParams = new HashMap<String, String>();
        HashMap<String, Object> localVarFormParams = new HashMap<String, Object>();

        final String[] localVarAccepts = {
            "application/json"
        };
        final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
        if (localVarAccept != null) localVarHeaderParams.put("Accept", localVarAccept);

        final String[] localVarContentTypes = {
            "application/json"
        };
        final String localVarContentType = apiClient.selectHeaderContentType(localVarContentTypes);
        localVarHeaderParams.put("Content-Type", localVarContentType);

        String baseUrl =  ApiConstants.DAPI_BASE_URL;

        if (requestPlugins != null) {
            RequestContext context = new RequestContext();
            context.setRequestParamsFromPair(localVarQueryParams);
            context.addPairsToCollectionParamsList(localVarCollectionQueryParams);
            context.setBody(localVarPostBody);
            context.setBaseUrl(baseUrl);
            context.setPath(localVarPath);
            for (RequestPlugin requestPlugin : requestPlugins) {
                context = (RequestContext) requestPlugin.load().transform(context);
            }

            if (!context.headerParams.isEmpty()) {
                localVarHeaderParams = context.headerParams;
            }

            if (!context.requestParamsMap.isEmpty()) {
                localVarQueryParams = context.getRequestParams();
            }

            if (!context.requestParamsList.isEmpty()) {
                localVarCollectionQueryParams.clear();

                for(Map.Entry<String, List<String>> entry : context.getRequestParamsList().entrySet()) {
                    localVarCollectionQueryParams.addAll(apiClient.parameterToPairs("csv", entry.getKey(), entry.getValue()));
                }
            }

            if (context.getBody() != null) {
                localVarPostBody = context.getBody();
            }

            if (context.getBaseUrl() != null) {
                baseUrl = context.getBaseUrl();
            }

            if (context.getPath() != null) {
                localVarPath = context.getPath();
            }
        }

        String[] localVarAuthNames = new String[] {  };
        return apiClient.buildCall(localVarPath, "DELETE", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, baseUrl);
    }
  
    /**
     * This is the blocking variant; the call is built with no progress listeners.
     */
    public ApiResponse<Void> deleteFOIDFromOrderWithHttpInfo(DeleteFOIDFromOrderRequest request) throws ApiException {
        Call call = deleteFOIDFromOrderValidateBeforeCall(request, null, null);
        return apiClient.execute(call, replyPlugins, ServiceName.DAPI, "deleteFOIDFromOrder");
    }
    /**
     * The response is discarded, so a failure is visible only as an ApiException.
     */
    public void deleteFrequentFlyerCardFromOrder(DeleteFrequentFlyerCardFromOrderRequest request) throws ApiException {
        deleteFrequentFlyerCardFromOrderWithHttpInfo(request);
    }

    /**
     * The returned object is the same call handed to executeAsync; the outcome arrives through
     * callback.
     */
    public Call deleteFrequentFlyerCardFromOrderAsync(DeleteFrequentFlyerCardFromOrderRequest request, final ResultCallback<Void> callback) throws ApiException {
        Call call = deleteFrequentFlyerCardFromOrderValidateBeforeCall(request, null, null);
        apiClient.executeAsync(call, callback, replyPlugins, ServiceName.DAPI, "deleteFrequentFlyerCardFromOrder");
        return call;
    }

    /**
     * Deletes one frequent flyer card. Both orderId and frequentFlyerCardId must be non-null. The
     * plugin-merge rules are the same as in deleteAPISFromOrderCall.
     */
    public Call deleteFrequentFlyerCardFromOrderCall(DeleteFrequentFlyerCardFromOrderRequest request, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
        Object localVarPostBody = null;

        

        // create path and map variables
        String localVarPath = "/purchase/orders/{orderId}/frequent-flyer-cards/{frequentFlyerCardId}"
        .replaceAll("\\{orderId\\}", apiClient.escapeString(request.getOrderId().toString()))
        .replaceAll("\\{frequentFlyerCardId\\}", apiClient.escapeString(request.getFrequentFlyerCardId().toString()));

        List<Pair2> localVarQueryParams = new ArrayList<Pair2>();
        List<Pair2> localVarCollectionQueryParams = new ArrayList<Pair2>();
        if (request.getLastName() != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("lastName", request.getLastName()));
        if (request.getFirstName() != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("firstName", request.getFirstName()));
        // This operation adds no collection parameters, so that list stays empty unless a plugin
        // supplies entries.
        if (request.getLang() != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("lang", request.getLang()));

        Map<String, String> localVarHeaderParams = new HashMap<String, String>();
        HashMap<String, Object> localVarFormParams = new HashMap<String, Object>();

        final String[] localVarAccepts = {
            "application/json"
        };
        final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
        if (localVarAccept != null) localVarHeaderParams.put("Accept", localVarAccept);

        final String[] localVarContentTypes = {
            "application/json"
        };
        final String localVarContentType = apiClient.selectHeaderContentType(localVarContentTypes);
        localVarHeaderParams.put("Content-Type", localVarContentType);

        String baseUrl =  ApiConstants.DAPI_BASE_URL;

        if (requestPlugins != null) {
            RequestContext context = new RequestContext();
            context.setRequestParamsFromPair(localVarQueryParams);
            context.addPairsToCollectionParamsList(localVarCollectionQueryParams);
            context.setBody(localVarPostBody);
            context.setBaseUrl(baseUrl);
            context.setPath(localVarPath);
            for (RequestPlugin requestPlugin : requestPlugins) {
                context = (RequestContext) requestPlugin.load().transform(context);
            }

            if (!context.headerParams.isEmpty()) {
                localVarHeaderParams = context.headerParams;
            }

            if (!context.requestParamsMap.isEmpty()) {
                localVarQueryParams = context.getRequestParams();
            }

            if (!context.requestParamsList.isEmpty()) {
                localVarCollectionQueryParams.clear();

                for(Map.Entry<String, List<String>> entry : context.getRequestParamsList().entrySet()) {
                    localVarCollectionQueryParams.addAll(apiClient.parameterToPairs("csv", entry.getKey(), entry.getValue()));
                }
            }

            if (context.getBody() != null) {
                localVarPostBody = context.getBody();
            }

            if (context.getBaseUrl() != null) {
                baseUrl = context.getBaseUrl();
            }

            if (context.getPath() != null) {
                localVarPath = context.getPath();
            }
        }

        String[] localVarAuthNames = new String[] {  };
        return apiClient.buildCall(localVarPath, "DELETE", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, baseUrl);
    }
  
    /**
     * This is the blocking variant; the call is built with no progress listeners.
     */
    public ApiResponse<Void> deleteFrequentFlyerCardFromOrderWithHttpInfo(DeleteFrequentFlyerCardFromOrderRequest request) throws ApiException {
        Call call = deleteFrequentFlyerCardFromOrderValidateBeforeCall(request, null, null);
        return apiClient.execute(call, replyPlugins, ServiceName.DAPI, "deleteFrequentFlyerCardFromOrder");
    }
    /**
     * The response is discarded, so a failure is visible only as an ApiException.
     */
    public void deleteFrequentFlyerCardsFromOrder(DeleteFrequentFlyerCardsFromOrderRequest request) throws ApiException {
        deleteFrequentFlyerCardsFromOrderWithHttpInfo(request);
    }

    /**
     * The returned object is the same call handed to executeAsync; the outcome arrives through
     * callback.
     */
    public Call deleteFrequentFlyerCardsFromOrderAsync(DeleteFrequentFlyerCardsFromOrderRequest request, final ResultCallback<Void> callback) throws ApiException {
        Call call = deleteFrequentFlyerCardsFromOrderValidateBeforeCall(request, null, null);
        apiClient.executeAsync(call, callback, replyPlugins, ServiceName.DAPI, "deleteFrequentFlyerCardsFromOrder");
        return call;
    }

    /**
     * Deletes several cards in one request. The path carries only orderId, and the cards are
     * picked by the frequentFlyerCardsIds query list. The plugin-merge rules are the same as in
     * deleteAPISFromOrderCall.
     */
    public Call deleteFrequentFlyerCardsFromOrderCall(DeleteFrequentFlyerCardsFromOrderRequest request, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
        Object localVarPostBody = null;

        

        // create path and map variables
        String localVarPath = "/purchase/orders/{orderId}/frequent-flyer-cards"
        .replaceAll("\\{orderId\\}", apiClient.escapeString(request.getOrderId().toString()));

        List<Pair2> localVarQueryParams = new ArrayList<Pair2>();
        List<Pair2> localVarCollectionQueryParams = new ArrayList<Pair2>();
        if (request.getLastName() != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("lastName", request.getLastName()));
        if (request.getFirstName() != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("firstName", request.getFirstName()));
        // All card ids go out under one frequentFlyerCardsIds key in the "csv" collection format.
        if (request.getFrequentFlyerCardsIds() != null)
        localVarCollectionQueryParams.addAll(apiClient.parameterToPairs("csv", "frequentFlyerCardsIds", request.getFrequentFlyerCardsIds()));
    if (request.getLang() != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("lang", request.getLang()));

        Map<String, String> localVarHeaderParams = new HashMap<String, String>();
        HashMap<String, Object> localVarFormParams = new HashMap<String, Object>();

        final String[] localVarAccepts = {
            "application/json"
        };
        final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
        if (localVarAccept != null) localVarHeaderParams.put("Accept", localVarAccept);

        final String[] localVarContentTypes = {
            "application/json"
        };
        final String localVarContentType = apiClient.selectHeaderContentType(localVarContentTypes);
        localVarHeaderParams.put("Content-Type", localVarContentType);

        String baseUrl =  ApiConstants.DAPI_BASE_URL;

        if (requestPlugins != null) {
            RequestContext context = new RequestContext();
            context.setRequestParamsFromPair(localVarQueryParams);
            context.addPairsToCollectionParamsList(localVarCollectionQueryParams);
            context.setBody(localVarPostBody);
            context.setBaseUrl(baseUrl);
            context.setPath(localVarPath);
            for (RequestPlugin requestPlugin : requestPlugins) {
                context = (RequestContext) requestPlugin.load().transform(context);
            }

            if (!context.headerParams.isEmpty()) {
                localVarHeaderParams = context.headerParams;
            }

            if (!context.requestParamsMap.isEmpty()) {
                localVarQueryParams = context.getRequestParams();
            }

            if (!context.requestParamsList.isEmpty()) {
                localVarCollectionQueryParams.clear();

                for(Map.Entry<String, List<String>> entry : context.getRequestParamsList().entrySet()) {
                    localVarCollectionQueryParams.addAll(apiClient.parameterToPairs("csv", entry.getKey(), entry.getValue()));
                }
            }

            if (context.getBody() != null) {
                localVarPostBody = context.getBody();
            }

            if (context.getBaseUrl() != null) {
                baseUrl = context.getBaseUrl();
            }

            if (context.getPath() != null) {
                localVarPath = context.getPath();
            }
        }

        String[] localVarAuthNames = new String[] {  };
        // The method is always DELETE here, whatever body or path the plugins returned.
        return apiClient.buildCall(localVarPath, "DELETE", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, baseUrl);
    }
  
    

    /**
     * Client for the order deletion operations. Most operations come as a blocking method, a
     * WithHttpInfo variant returning the ApiResponse, an Async variant that reports to a callback, and
     * a Call builder. All of them send DELETE to ApiConstants.DAPI_BASE_URL unless a request plugin
     * changes the host.
     */

    /**
     * When null, the Call builders skip the plugin step.
     */
    /**
     * Handed to execute and executeAsync on every call.
     */

    /**
     * The body type is Void, so the ApiResponse carries only status and headers. The request is
     * built through ValidateBeforeCall with both progress listeners null.
     */
    public ApiResponse<Void> deleteFrequentFlyerCardsFromOrderWithHttpInfo(DeleteFrequentFlyerCardsFromOrderRequest request) throws ApiException {
        Call call = deleteFrequentFlyerCardsFromOrderValidateBeforeCall(request, null, null);
        return this.apiClient.execute(call, this.replyPlugins, ServiceName.DAPI, "deleteFrequentFlyerCardsFromOrder");
    }

    /**
     * Sends the request and discards the response. Failures surface as ApiException.
     */
    @Deprecated
    public void deleteHotelsFromOrder(DeleteHotelsFromOrderRequest request) throws ApiException {
        this.deleteHotelsFromOrderWithHttpInfo(request);
    }

    /**
     * Returns right after handing the request to executeAsync; the result reaches the callback.
     * The returned object is the same one that was handed over.
     */
    @Deprecated
    public Call deleteHotelsFromOrderAsync(DeleteHotelsFromOrderRequest request, final ResultCallback<Void> callback) throws ApiException {
        Call call = deleteHotelsFromOrderValidateBeforeCall(request, null, null);
        this.apiClient.executeAsync(call, callback, this.replyPlugins, ServiceName.DAPI, "deleteHotelsFromOrder");
        return call;
    }

    /**
     * Builds the DELETE request for one order's hotel offers but does not send it. getOrderId()
     * must be non-null: its toString() is called while the path is filled, so a missing id throws
     * NullPointerException before anything else is set up.
     */
    @Deprecated
    public Call deleteHotelsFromOrderCall(DeleteHotelsFromOrderRequest value, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
        // These DELETE requests carry no body unless a request plugin supplies one.
        Object localVarPostBody = null;

        // create path and map variables
        String localVarPath = "/purchase/orders/{orderId}/hotel-offers"
                .replaceAll("\\{" + "orderId" + "\\}", this.apiClient.escapeString(value.getOrderId().toString()));

        // Single-valued parameters go in the plain query list. Id lists go in the collection list
        // so they can be joined under the "csv" format, e.g. ids [4, 9] become one ids=4,9
        // parameter.
        List<Pair2> localVarQueryParams = new ArrayList<>();
        List<Pair2> localVarCollectionQueryParams = new ArrayList<>();
        Map<String, String> localVarHeaderParams = new HashMap<>();

        // Form parameters stay empty for every operation in this class.
        HashMap<String, Object> localVarFormParams = new HashMap<>();

        // A null field is left out of the URL entirely rather than sent empty.
        if (value.getLastName() != null)
            localVarQueryParams.addAll(this.apiClient.parameterToPair("lastName", value.getLastName()));
        if (value.getIds() != null)
            localVarCollectionQueryParams.addAll(this.apiClient.parameterToPairs("csv", "ids", value.getIds()));
        if (value.getLang() != null)
            localVarQueryParams.addAll(this.apiClient.parameterToPair("lang", value.getLang()));

        final String[] localVarAccepts = {
                "application/json"
        };
        final String localVarAccept = this.apiClient.selectHeaderAccept(localVarAccepts);
        // Accept is set only when selectHeaderAccept returns a value. Content-Type below is always
        // put.
        if (localVarAccept != null)
            localVarHeaderParams.put("Accept", localVarAccept);

        final String[] localVarContentTypes = {
                "application/json"
        };
        final String localVarContentType = this.apiClient.selectHeaderContentType(localVarContentTypes);
        localVarHeaderParams.put("Content-Type", localVarContentType);
        // Default host for every operation in this class. A request plugin may replace it for a
        // single request.
        String baseUrl = ApiConstants.DAPI_BASE_URL;

        // let the request plugins rewrite the request
        if (this.requestPlugins != null) {
            // The context is seeded with the query and collection parameters, body, base URL and
            // path. When requestPlugins is null this whole step is skipped and the request is
            // built exactly as prepared above.
            RequestContext context = new RequestContext();
            context.setRequestParamsFromPair(localVarQueryParams);
            context.addPairsToCollectionParamsList(localVarCollectionQueryParams);
            context.setBody(localVarPostBody);
            context.setBaseUrl(baseUrl);
            context.setPath(localVarPath);

            // Plugins run in list order, and each one gets the context returned by the previous
            // one, so a later plugin sees and can override an earlier one's changes. load() is
            // called again for every request built.
            for (RequestPlugin requestPlugin : this.requestPlugins) {
                context = requestPlugin.load().transform(context);
            }
            // The context is never given the headers built above. So if the plugins return any
            // headers, that map replaces the local one whole, and Accept and Content-Type survive
            // only if a plugin put them there.
            if (!context.headerParams.isEmpty()) {
                localVarHeaderParams = context.headerParams;
            }
            // An empty map counts as "no change". Plugins can rewrite the query parameters but
            // cannot remove all of them. The null checks on body, base URL and path below work the
            // same way.
            if (!context.requestParamsMap.isEmpty()) {
                localVarQueryParams = context.getRequestParams();
            }
            // The collection list is rebuilt from the context. Every entry is re-encoded with the
            // "csv" format, whatever format it was added with.
            if (!context.requestParamsList.isEmpty()) {
                localVarCollectionQueryParams.clear();
                for (Map.Entry<String, List<String>> entry : context.getRequestParamsList().entrySet()) {
                    localVarCollectionQueryParams.addAll(this.apiClient.parameterToPairs("csv", entry.getKey(), entry.getValue()));
                }
            }
            // A null body from the plugins keeps the previous value, which is null here, so a
            // plugin can add a body but not take one away.
            if (context.getBody() != null) {
                localVarPostBody = context.getBody();
            }
            if (context.getBaseUrl() != null) {
                baseUrl = context.getBaseUrl();
            }
            if (context.getPath() != null) {
                localVarPath = context.getPath();
            }
        }

        // No auth scheme is named for this operation.
        final String[] localVarAuthNames = new String[0];
        // This only builds the request. Nothing goes over the wire until execute or executeAsync
        // is given the result.
        return this.apiClient.buildCall(localVarPath, "DELETE", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, baseUrl);
    }

    /**
     * Same as the other WithHttpInfo methods, for the hotel offers path.
     */
    @Deprecated
    public ApiResponse<Void> deleteHotelsFromOrderWithHttpInfo(DeleteHotelsFromOrderRequest request) throws ApiException {
        Call call = deleteHotelsFromOrderValidateBeforeCall(request, null, null);
        return this.apiClient.execute(call, this.replyPlugins, ServiceName.DAPI, "deleteHotelsFromOrder");
    }
    
    /**
     * Blocking; the response is dropped, and failures surface as ApiException.
     */
    public void deleteInsurancesFromOrder(DeleteInsurancesFromOrderRequest request) throws ApiException {
        this.deleteInsurancesFromOrderWithHttpInfo(request);
    }

    /**
     * Returns after handing the request to executeAsync; the callback receives the outcome.
     */
    public Call deleteInsurancesFromOrderAsync(DeleteInsurancesFromOrderRequest request, final ResultCallback<Void> callback) throws ApiException {
        Call call = deleteInsurancesFromOrderValidateBeforeCall(request, null, null);
        this.apiClient.executeAsync(call, callback, this.replyPlugins, ServiceName.DAPI, "deleteInsurancesFromOrder");
        return call;
    }

    /**
     * Same steps as deleteHotelsFromOrderCall, against the order's insurances. insuranceIds uses
     * the "csv" format, and orderId must be non-null.
     */
    public Call deleteInsurancesFromOrderCall(DeleteInsurancesFromOrderRequest value, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
        Object localVarPostBody = null;

        // create path and map variables
        String localVarPath = "/purchase/orders/{orderId}/insurances"
                .replaceAll("\\{" + "orderId" + "\\}", this.apiClient.escapeString(value.getOrderId().toString()));

        List<Pair2> localVarQueryParams = new ArrayList<>();
        List<Pair2> localVarCollectionQueryParams = new ArrayList<>();
        Map<String, String> localVarHeaderParams = new HashMap<>();

        HashMap<String, Object> localVarFormParams = new HashMap<>();

        if (value.getLastName() != null)
            localVarQueryParams.addAll(this.apiClient.parameterToPair("lastName", value.getLastName()));
        if (value.getInsuranceIds() != null)
            localVarCollectionQueryParams.addAll(this.apiClient.parameterToPairs("csv", "insuranceIds", value.getInsuranceIds()));
        if (value.getLang() != null)
            localVarQueryParams.addAll(this.apiClient.parameterToPair("lang", value.getLang()));

        final String[] localVarAccepts = {
                "application/json"
        };
        final String localVarAccept = this.apiClient.selectHeaderAccept(localVarAccepts);
        if (localVarAccept != null)
            localVarHeaderParams.put("Accept", localVarAccept);

        final String[] localVarContentTypes = {
                "application/json"
        };
        final String localVarContentType = this.apiClient.selectHeaderContentType(localVarContentTypes);
        localVarHeaderParams.put("Content-Type", localVarContentType);
        String baseUrl = ApiConstants.DAPI_BASE_URL;

        // let the request plugins rewrite the request
        if (this.requestPlugins != null) {
            RequestContext context = new RequestContext();
            context.setRequestParamsFromPair(localVarQueryParams);
            context.addPairsToCollectionParamsList(localVarCollectionQueryParams);
            context.setBody(localVarPostBody);
            context.setBaseUrl(baseUrl);
            context.setPath(localVarPath);

            for (RequestPlugin requestPlugin : this.requestPlugins) {
                context = requestPlugin.load().transform(context);
            }
            if (!context.headerParams.isEmpty()) {
                localVarHeaderParams = context.headerParams;
            }
            if (!context.requestParamsMap.isEmpty()) {
                localVarQueryParams = context.getRequestParams();
            }
            if (!context.requestParamsList.isEmpty()) {
                localVarCollectionQueryParams.clear();
                for (Map.Entry<String, List<String>> entry : context.getRequestParamsList().entrySet()) {
                    localVarCollectionQueryParams.addAll(this.apiClient.parameterToPairs("csv", entry.getKey(), entry.getValue()));
                }
            }
            if (context.getBody() != null) {
                localVarPostBody = context.getBody();
            }
            if (context.getBaseUrl() != null) {
                baseUrl = context.getBaseUrl();
            }
            if (context.getPath() != null) {
                localVarPath = context.getPath();
            }
        }

        final String[] localVarAuthNames = new String[0];
        return this.apiClient.buildCall(localVarPath, "DELETE", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, baseUrl);
    }

    /**
     * The operation name passed to execute matches this method's base name, as in every wrapper
     * here.
     */
    public ApiResponse<Void> deleteInsurancesFromOrderWithHttpInfo(DeleteInsurancesFromOrderRequest request) throws ApiException {
        Call call = deleteInsurancesFromOrderValidateBeforeCall(request, null, null);
        return this.apiClient.execute(call, this.replyPlugins, ServiceName.DAPI, "deleteInsurancesFromOrder");
    }

    /**
     * Deletes one entry whose id travels in the path. Blocking, and the response is dropped.
     */
    public void deleteOTherServiceInformationFromOrder(DeleteOtherServiceInformationFromOrderRequest request) throws ApiException {
        this.deleteOTherServiceInformationFromOrderWithHttpInfo(request);
    }

    /**
     * Returns after handing the request to executeAsync; the callback receives the outcome.
     */
    public Call deleteOTherServiceInformationFromOrderAsync(DeleteOtherServiceInformationFromOrderRequest request, final ResultCallback<Void> callback) throws ApiException {
        Call call = deleteOTherServiceInformationFromOrderValidateBeforeCall(request, null, null);
        this.apiClient.executeAsync(call, callback, this.replyPlugins, ServiceName.DAPI, "deleteOTherServiceInformationFromOrder");
        return call;
    }

    /**
     * Same steps as the other builders, but two path segments are filled, so getOrderId() and
     * getOtherServiceInformationId() must both be non-null. The id travels in the path, so no id
     * list is added to the query.
     */
    public Call deleteOTherServiceInformationFromOrderCall(DeleteOtherServiceInformationFromOrderRequest value, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
        Object localVarPostBody = null;

        // create path and map variables
        String localVarPath = "/purchase/orders/{orderId}/other-service-informations/{otherServiceInformationId}"
                .replaceAll("\\{" + "orderId" + "\\}", this.apiClient.escapeString(value.getOrderId().toString()))
                .replaceAll("\\{" + "otherServiceInformationId" + "\\}", this.apiClient.escapeString(value.getOtherServiceInformationId().toString()));

        List<Pair2> localVarQueryParams = new ArrayList<>();
        List<Pair2> localVarCollectionQueryParams = new ArrayList<>();
        Map<String, String> localVarHeaderParams = new HashMap<>();

        HashMap<String, Object> localVarFormParams = new HashMap<>();

        if (value.getLastName() != null)
            localVarQueryParams.addAll(this.apiClient.parameterToPair("lastName", value.getLastName()));
        if (value.getLang() != null)
            localVarQueryParams.addAll(this.apiClient.parameterToPair("lang", value.getLang()));

        final String[] localVarAccepts = {
                "application/json"
        };
        final String localVarAccept = this.apiClient.selectHeaderAccept(localVarAccepts);
        if (localVarAccept != null)
            localVarHeaderParams.put("Accept", localVarAccept);

        final String[] localVarContentTypes = {
                "application/json"
        };
        final String localVarContentType = this.apiClient.selectHeaderContentType(localVarContentTypes);
        localVarHeaderParams.put("Content-Type", localVarContentType);
        String baseUrl = ApiConstants.DAPI_BASE_URL;

        // let the request plugins rewrite the request
        if (this.requestPlugins != null) {
            RequestContext context = new RequestContext();
            context.setRequestParamsFromPair(localVarQueryParams);
            context.addPairsToCollectionParamsList(localVarCollectionQueryParams);
            context.setBody(localVarPostBody);
            context.setBaseUrl(baseUrl);
            context.setPath(localVarPath);

            for (RequestPlugin requestPlugin : this.requestPlugins) {
                context = requestPlugin.load().transform(context);
            }
            if (!context.headerParams.isEmpty()) {
                localVarHeaderParams = context.headerParams;
            }
            if (!context.requestParamsMap.isEmpty()) {
                localVarQueryParams = context.getRequestParams();
            }
            if (!context.requestParamsList.isEmpty()) {
                localVarCollectionQueryParams.clear();
                for (Map.Entry<String, List<String>> entry : context.getRequestParamsList().entrySet()) {
                    localVarCollectionQueryParams.addAll(this.apiClient.parameterToPairs("csv", entry.getKey(), entry.getValue()));
                }
            }
            if (context.getBody() != null) {
                localVarPostBody = context.getBody();
            }
            if (context.getBaseUrl() != null) {
                baseUrl = context.getBaseUrl();
            }
            if (context.getPath() != null) {
                localVarPath = context.getPath();
            }
        }

        final String[] localVarAuthNames = new String[0];
        return this.apiClient.buildCall(localVarPath, "DELETE", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, baseUrl);
    }

    public ApiResponse<Void> deleteOTherServiceInformationFromOrderWithHttpInfo(DeleteOtherServiceInformationFromOrderRequest request) throws ApiException {
        Call call = deleteOTherServiceInformationFromOrderValidateBeforeCall(request, null, null);
        return this.apiClient.execute(call, this.replyPlugins, ServiceName.DAPI, "deleteOTherServiceInformationFromOrder");
    }

    /**
     * Deletes the entries listed in otherServiceInformationIds. Blocking, and the response is
     * dropped.
     */
    public void deleteOtherServiceInformationsFromOrder(DeleteOtherServiceInformationsFromOrderRequest value) throws ApiException {
        this.deleteOtherServiceInformationsFromOrderWithHttpInfo(value);
    }

    /**
     * Returns after handing the request to executeAsync; the callback receives the outcome.
     */
    public Call deleteOtherServiceInformationsFromOrderAsync(DeleteOtherServiceInformationsFromOrderRequest request, final ResultCallback<Void> callback) throws ApiException {
        Call call = deleteOtherServiceInformationsFromOrderValidateBeforeCall(request, null, null);
        this.apiClient.executeAsync(call, callback, this.replyPlugins, ServiceName.DAPI, "deleteOtherServiceInformationsFromOrder");
        return call;
    }

    /**
     * Unlike deleteOTherServiceInformationFromOrderCall, the ids go in an
     * otherServiceInformationIds "csv" query list on the collection path rather than one id in the
     * path. orderId must be non-null.
     */
    public Call deleteOtherServiceInformationsFromOrderCall(DeleteOtherServiceInformationsFromOrderRequest value, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
        Object localVarPostBody = null;

        // create path and map variables
        String localVarPath = "/purchase/orders/{orderId}/other-service-informations"
                .replaceAll("\\{" + "orderId" + "\\}", this.apiClient.escapeString(value.getOrderId().toString()));

        List<Pair2> localVarQueryParams = new ArrayList<>();
        List<Pair2> localVarCollectionQueryParams = new ArrayList<>();
        Map<String, String> localVarHeaderParams = new HashMap<>();

        HashMap<String, Object> localVarFormParams = new HashMap<>();

        if (value.getLastName() != null)
            localVarQueryParams.addAll(this.apiClient.parameterToPair("lastName", value.getLastName()));
        if (value.getOtherServiceInformationIds() != null)
            localVarCollectionQueryParams.addAll(this.apiClient.parameterToPairs("csv", "otherServiceInformationIds", value.getOtherServiceInformationIds()));
        if (value.getLang() != null)
            localVarQueryParams.addAll(this.apiClient.parameterToPair("lang", value.getLang()));

        final String[] localVarAccepts = {
                "application/json"
        };
        final String localVarAccept = this.apiClient.selectHeaderAccept(localVarAccepts);
        if (localVarAccept != null)
            localVarHeaderParams.put("Accept", localVarAccept);

        final String[] localVarContentTypes = {
                "application/json"
        };
        final String localVarContentType = this.apiClient.selectHeaderContentType(localVarContentTypes);
        localVarHeaderParams.put("Content-Type", localVarContentType);
        String baseUrl = ApiConstants.DAPI_BASE_URL;

        // let the request plugins rewrite the request
        if (this.requestPlugins != null) {
            RequestContext context = new RequestContext();
            context.setRequestParamsFromPair(localVarQueryParams);
            context.addPairsToCollectionParamsList(localVarCollectionQueryParams);
            context.setBody(localVarPostBody);
            context.setBaseUrl(baseUrl);
            context.setPath(localVarPath);

            for (RequestPlugin requestPlugin : this.requestPlugins) {
                context = requestPlugin.load().transform(context);
            }
            if (!context.headerParams.isEmpty()) {
                localVarHeaderParams = context.headerParams;
            }
            // The assignment shares a line with the opening brace. It runs only when the plugins
            // left a non-empty map.
            if (!context.requestParamsMap.isEmpty()) {                localVarQueryParams = context.getRequestParams();
            }
            if (!context.requestParamsList.isEmpty()) {
                localVarCollectionQueryParams.clear();
                for (Map.Entry<String, List<String>> entry : context.getRequestParamsList().entrySet()) {
                    localVarCollectionQueryParams.addAll(this.apiClient.parameterToPairs("csv", entry.getKey(), entry.getValue()));
                }
            }
            if (context.getBody() != null) {
                localVarPostBody = context.getBody();
            }
            if (context.getBaseUrl() != null) {
                baseUrl = context.getBaseUrl();
            }
            if (context.getPath() != null) {
                localVarPath = context.getPath();
            }
        }

        final String[] localVarAuthNames = new String[0];
        return this.apiClient.buildCall(localVarPath, "DELETE", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, baseUrl);
    }

    public ApiResponse<Void> deleteOtherServiceInformationsFromOrderWithHttpInfo(DeleteOtherServiceInformationsFromOrderRequest request) throws ApiException {
        Call call = deleteOtherServiceInformationsFromOrderValidateBeforeCall(request, null, null);
        return this.apiClient.execute(call, this.replyPlugins, ServiceName.DAPI, "deleteOtherServiceInformationsFromOrder");
    }

    /**
     * Blocking, and the response is dropped. The request carries the "basicAuth" scheme.
     */
    public void deletePaymentRecords(DeletePaymentRecordsRequest value) throws ApiException {
        this.deletePaymentRecordsWithHttpInfo(value);
    }

    /**
     * Returns after handing the request to executeAsync; the callback receives the outcome.
     */
    public Call deletePaymentRecordsAsync(DeletePaymentRecordsRequest request, final ResultCallback<Void> callback) throws ApiException {
        Call call = deletePaymentRecordsValidateBeforeCall(request, null, null);
        this.apiClient.executeAsync(call, callback, this.replyPlugins, ServiceName.DAPI, "deletePaymentRecords");
        return call;
    }

    /**
     * Same steps as the other builders, plus the "basicAuth" scheme below. Here lang is added
     * before paymentRecordIds, which only changes parameter order. orderId must be non-null.
     */
    public Call deletePaymentRecordsCall(DeletePaymentRecordsRequest value, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
        Object localVarPostBody = null;

        // create path and map variables
        String localVarPath = "/purchase/orders/{orderId}/payment-records"
                .replaceAll("\\{" + "orderId" + "\\}", this.apiClient.escapeString(value.getOrderId().toString()));

        List<Pair2> localVarQueryParams = new ArrayList<>();
        List<Pair2> localVarCollectionQueryParams = new ArrayList<>();
        Map<String, String> localVarHeaderParams = new HashMap<>();

        HashMap<String, Object> localVarFormParams = new HashMap<>();

        if (value.getLastName() != null)
            localVarQueryParams.addAll(this.apiClient.parameterToPair("lastName", value.getLastName()));
        if (value.getLang() != null)
            localVarQueryParams.addAll(this.apiClient.parameterToPair("lang", value.getLang()));
        if (value.getPaymentRecordIds() != null)
            localVarCollectionQueryParams.addAll(this.apiClient.parameterToPairs("csv", "paymentRecordIds", value.getPaymentRecordIds()));

        final String[] localVarAccepts = {
                "application/json"
        };
        final String localVarAccept = this.apiClient.selectHeaderAccept(localVarAccepts);
        if (localVarAccept != null)
            localVarHeaderParams.put("Accept", localVarAccept);

        final String[] localVarContentTypes = {
                "application/json"
        };
        final String localVarContentType = this.apiClient.selectHeaderContentType(localVarContentTypes);
        localVarHeaderParams.put("Content-Type", localVarContentType);
        String baseUrl = ApiConstants.DAPI_BASE_URL;

        // let the request plugins rewrite the request
        if (this.requestPlugins != null) {
            RequestContext context = new RequestContext();
            context.setRequestParamsFromPair(localVarQueryParams);
            context.addPairsToCollectionParamsList(localVarCollectionQueryParams);
            context.setBody(localVarPostBody);
            context.setBaseUrl(baseUrl);
            context.setPath(localVarPath);

            for (RequestPlugin requestPlugin : this.requestPlugins) {
                context = requestPlugin.load().transform(context);
            }
            if (!context.headerParams.isEmpty()) {
                localVarHeaderParams = context.headerParams;
            }
            if (!context.requestParamsMap.isEmpty()) {
                localVarQueryParams = context.getRequestParams();
            }
            if (!context.requestParamsList.isEmpty()) {
                localVarCollectionQueryParams.clear();
                for (Map.Entry<String, List<String>> entry : context.getRequestParamsList().entrySet()) {
                    localVarCollectionQueryParams.addAll(this.apiClient.parameterToPairs("csv", entry.getKey(), entry.getValue()));
                }
            }
            if (context.getBody() != null) {
                localVarPostBody = context.getBody();
            }
            if (context.getBaseUrl() != null) {
                baseUrl = context.getBaseUrl();
            }
            if (context.getPath() != null) {
                localVarPath = context.getPath();
            }
        }

        // This is the only operation in this class that names an auth scheme. The plugin step
        // above runs before this list is set and cannot change it.
        final String[] localVarAuthNames = new String[]{
                "basicAuth"
        };
        return this.apiClient.buildCall(localVarPath, "DELETE", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, baseUrl);
    }

    public ApiResponse<Void> deletePaymentRecordsWithHttpInfo(DeletePaymentRecordsRequest request) throws ApiException {
        Call call = deletePaymentRecordsValidateBeforeCall(request, null, null);
        return this.apiClient.execute(call, this.replyPlugins, ServiceName.DAPI, "deletePaymentRecords");
    }
    
    /**
     * Blocking, and the response is dropped. Both the order id and the remark id are required.
     */
    public void deleteRemarkFromOrder(DeleteRemarkRequest request) throws ApiException {
        this.deleteRemarkFromOrderWithHttpInfo(request);
    }

    /**
     * Returns after handing the request to executeAsync; the callback receives the outcome.
     */
    public Call deleteRemarkFromOrderAsync(DeleteRemarkRequest request, final ResultCallback<Void> callback) throws ApiException {
        Call call = deleteRemarkFromOrderValidateBeforeCall(request, null, null);
        this.apiClient.executeAsync(call, callback, this.replyPlugins, ServiceName.DAPI, "deleteRemarkFromOrder");
        return call;
    }

    /**
     * Both getOrderId() and getRemarkId() go into the path and must be non-null. No id list is
     * sent; only lastName and lang are optional.
     */
    public Call deleteRemarkFromOrderCall(DeleteRemarkRequest value, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
        Object localVarPostBody = null;

        // create path and map variables
        String localVarPath = "/purchase/orders/{orderId}/remarks/{remarkId}"
                .replaceAll("\\{" + "orderId" + "\\}", this.apiClient.escapeString(value.getOrderId().toString()))
                .replaceAll("\\{" + "remarkId" + "\\}", this.apiClient.escapeString(value.getRemarkId().toString()));

        List<Pair2> localVarQueryParams = new ArrayList<>();
        List<Pair2> localVarCollectionQueryParams = new ArrayList<>();
        Map<String, String> localVarHeaderParams = new HashMap<>();

        HashMap<String, Object> localVarFormParams = new HashMap<>();

        if (value.getLastName() != null)
            localVarQueryParams.addAll(this.apiClient.parameterToPair("lastName", value.getLastName()));
        if (value.getLang() != null)
            localVarQueryParams.addAll(this.apiClient.parameterToPair("lang", value.getLang()));

        final String[] localVarAccepts = {
                "application/json"
        };
        final String localVarAccept = this.apiClient.selectHeaderAccept(localVarAccepts);
        if (localVarAccept != null)
            localVarHeaderParams.put("Accept", localVarAccept);

        final String[] localVarContentTypes = {
                "application/json"
        };
        final String localVarContentType = this.apiClient.selectHeaderContentType(localVarContentTypes);
        localVarHeaderParams.put("Content-Type", localVarContentType);
        String baseUrl = ApiConstants.DAPI_BASE_URL;

        // let the request plugins rewrite the request
        if (this.requestPlugins != null) {
            RequestContext context = new RequestContext();
            context.setRequestParamsFromPair(localVarQueryParams);
            context.addPairsToCollectionParamsList(localVarCollectionQueryParams);
            context.setBody(localVarPostBody);
            context.setBaseUrl(baseUrl);
            context.setPath(localVarPath);

            for (RequestPlugin requestPlugin : this.requestPlugins) {
                context = requestPlugin.load().transform(context);
            }
            if (!context.headerParams.isEmpty()) {
                localVarHeaderParams = context.headerParams;
            }
            if (!context.requestParamsMap.isEmpty()) {
                localVarQueryParams = context.getRequestParams();
            }
            if (!context.requestParamsList.isEmpty()) {
                localVarCollectionQueryParams.clear();
                for (Map.Entry<String, List<String>> entry : context.getRequestParamsList().entrySet()) {
                    localVarCollectionQueryParams.addAll(this.apiClient.parameterToPairs("csv", entry.getKey(), entry.getValue()));
                }
            }
            if (context.getBody() != null) {
                localVarPostBody = context.getBody();
            }
            if (context.getBaseUrl() != null) {
                baseUrl = context.getBaseUrl();
            }
            if (context.getPath() != null) {
                localVarPath = context.getPath();
            }
        }

        final String[] localVarAuthNames = new String[0];
        return this.apiClient.buildCall(localVarPath, "DELETE", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, baseUrl);
    }

    // Delete operations for remarks, seats, services and special keywords on a purchase order.
    // Each operation builds its request, runs it synchronously or asynchronously, and passes it
    // through the request and reply plugins.

    /**
     * Every call builder and executor in this class goes through this client.
     */
    /**
     * When this is null, the whole request-plugin stage is skipped and the request is built only
     * from the request object.
     */
    /**
     * Passed unchanged to apiClient on every synchronous and asynchronous execution.
     */

    /**
     * Delete Remark from Order (synchronously)
     * Delete Remark from Order
     * @param deleteRemarkRequest (required)
     * @return ApiResponse&lt;Void&gt;
     * @throws ApiException If fail to call the API, e.g. server error or cannot deserialize the response body
     */
    public ApiResponse<Void> deleteRemarkFromOrderWithHttpInfo(DeleteRemarkRequest deleteRemarkRequest) throws ApiException {
        // The progress listeners are null, so the synchronous call reports no upload or download
        // progress.
        okhttp3.Call localVarCall = deleteRemarkFromOrderValidateBeforeCall(deleteRemarkRequest, null, null);
        // The service name and operation name are passed with the reply plugins so that
        // apiClient.execute knows which operation the reply belongs to.
        return apiClient.execute(localVarCall, replyPlugins, ServiceName.DAPI, "deleteRemarkFromOrder");
    }

    /**
     * Delete Remarks from Order (synchronously)
     * Delete Remarks from Order with given ids
     *
     * @param deleteRemarksFromOrderRequest (required)
     * @throws ApiException If fail to call the API, e.g. server error or cannot deserialize the response body
     */
    public void deleteRemarksFromOrder(DeleteRemarksFromOrderRequest deleteRemarksFromOrderRequest) throws ApiException {
        // The ApiResponse is discarded, so status code and headers are not visible to callers of
        // this method. Use the WithHttpInfo variant when they are needed.
        deleteRemarksFromOrderWithHttpInfo(deleteRemarksFromOrderRequest);
    }

    /**
     * Delete Remarks from Order (asynchronously)
     * Delete Remarks from Order with given ids
     * @param deleteRemarksFromOrderRequest (required)
     * @param callback The callback to be executed when the API call finishes
     * @return The request call
     * @throws ApiException If fail to process the API call, e.g. serializing the request body object
     */
    public okhttp3.Call deleteRemarksFromOrderAsync(DeleteRemarksFromOrderRequest deleteRemarksFromOrderRequest, ResultCallback<Void> callback) throws ApiException {
        // The call is built with null progress listeners, exactly as on the synchronous path.
        okhttp3.Call localVarCall = deleteRemarksFromOrderValidateBeforeCall(deleteRemarksFromOrderRequest, null, null);
        // The result, or the failure, is delivered to callback rather than thrown from here. Only
        // errors raised while building the call propagate as ApiException.
        apiClient.executeAsync(localVarCall, callback, replyPlugins, ServiceName.DAPI, "deleteRemarksFromOrder");
        // The same Call handed to executeAsync is returned, so the caller can cancel it through
        // okhttp3.Call.cancel().
        return localVarCall;
    }
    /**
     * Build call for deleteRemarksFromOrder
     * @param deleteRemarksFromOrderRequest (required)
     * @param progressRequestListener Progress request listener
     * @param progressResponseListener Progress response listener
     * @return Call to execute
     * @throws ApiException If fail to serialize the request body object
     */
    public okhttp3.Call deleteRemarksFromOrderCall(DeleteRemarksFromOrderRequest deleteRemarksFromOrderRequest, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
        // This is the default host. A request plugin may replace it through the context's base
        // URL.
        String basePath = ApiConstants.DAPI_BASE_URL;
        // create path and map variables
        String path = "/purchase/orders/{orderId}/remarks";

        // orderId must be non-null, because toString() on a null id throws NullPointerException
        // before any request exists. replaceAll reads its second argument with regex replacement
        // syntax, so a `$` or `\` left in the escaped id is treated as a group reference or
        // escape, not as literal text.
        path = path.replaceAll("\\{orderId\\}", apiClient.escapeString(deleteRemarksFromOrderRequest.getOrderId().toString()));

        // Single-value parameters and list parameters go in separate lists because buildCall
        // encodes them differently. remarkIds is passed with the "csv" format, so a list such as
        // [3, 7] becomes one comma-separated value rather than two repeated parameters.
        List<Pair2> localVarQueryParams = new ArrayList<>();
        List<Pair2> localVarQueryParamsCollection = new ArrayList<>();
        // Null optional values are left out of the query entirely rather than sent empty.
        if (deleteRemarksFromOrderRequest.getLastName() != null) {
            localVarQueryParams.addAll(apiClient.parameterToPair("lastName", deleteRemarksFromOrderRequest.getLastName()));
        }

        if (deleteRemarksFromOrderRequest.getRemarkIds() != null) {
            localVarQueryParamsCollection.addAll(apiClient.parameterToPairs("csv", "remarkIds", deleteRemarksFromOrderRequest.getRemarkIds()));
        }
        if (deleteRemarksFromOrderRequest.getLang() != null) {
            localVarQueryParams.addAll(apiClient.parameterToPair("lang", deleteRemarksFromOrderRequest.getLang()));
        }

        Map<String, String> localVarHeaderParams = new HashMap<>();
        Map<String, Object> localVarFormParams = new HashMap<>();

        final String[] localVarAccepts = {
            "application/json"
        };
        // selectHeaderAccept may return null; the check below then leaves out the Accept header.
        final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);

        if (localVarAccept != null) {
            localVarHeaderParams.put("Accept", localVarAccept);
        }

        final String[] localVarContentTypes = {
            "application/json"
        };
        final String localVarContentType = apiClient.selectHeaderContentType(localVarContentTypes);
        // Content-Type is set even though the body starts as null, because a request plugin may
        // supply a body.
        localVarHeaderParams.put("Content-Type", localVarContentType);

        // This DELETE has no body of its own; only a request plugin can set one.
        Object localVarPostBody = null;

        // apply request plugins
        if( requestPlugins != null ) {
            // The context is seeded with query parameters, collection parameters, body, base URL
            // and the already substituted path. Headers are not seeded, so plugins see only the
            // headers they add themselves.
            RequestContext context = new RequestContext();
            context.setRequestParamsFromPair(localVarQueryParams);
            context.addPairsToCollectionParamsList(localVarQueryParamsCollection);
            context.setBody(localVarPostBody);
            context.setBaseUrl(basePath);
            context.setPath(path);

            for (RequestPlugin plugin : requestPlugins) {
                // Plugins run in list order, and each one gets the context returned by the one
                // before it. load() is called on every build. The cast throws ClassCastException
                // if a transform returns anything other than a RequestContext.
                context = (RequestContext) plugin.load().transform(context);
            }

            // take over what the plugins changed
            if(!context.headerParams.isEmpty()) {
                // Plugin headers replace this map outright rather than being merged into it. This
                // method never hands its own headers to the context, so any plugin header drops
                // the Accept and Content-Type set above unless the plugin sets them too. An empty
                // plugin map keeps both defaults.
                localVarHeaderParams = context.headerParams;
            }
            // A non-empty plugin map replaces the whole single-value query list. If a plugin
            // empties the map, the list built above is kept, so a plugin cannot remove every
            // single-value parameter.
            if(!context.requestParamsMap.isEmpty()) {
                localVarQueryParams = context.getRequestParams();
            }
            // The collection list is cleared and rebuilt from the plugin's name-to-values map, and
            // every entry is re-encoded as "csv". An entry that was not csv before the plugins ran
            // comes out as csv.
            if(!context.requestParamsList.isEmpty()) {
                localVarQueryParamsCollection.clear();
                Map<String, List<String>> mapOfParamsList = context.getRequestParamsList();
                for (Map.Entry<String, List<String>> entry : mapOfParamsList.entrySet()) {
                    localVarQueryParamsCollection.addAll(apiClient.parameterToPairs("csv", entry.getKey(), entry.getValue()));
                }

            }
            // For body, base URL and path, a null from the context means "keep the value built
            // above". A plugin therefore cannot reset any of them to null.
            if(context.getBody() != null) {
                localVarPostBody = context.getBody();
            }
            if(context.getBaseUrl() != null) {
                basePath = context.getBaseUrl();
            }
            if(context.getPath() != null) {
                path = context.getPath();
            }
        }
        // An empty array is passed, so buildCall gets no auth scheme names for this operation.
        final String[] localVarAuthNames = new String[] {  };

        // Query parameters, headers, body, base URL and path all carry whatever the plugins last
        // set. The form map is always empty here.
        return apiClient.buildCall(path, "DELETE", localVarQueryParams, localVarQueryParamsCollection, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, basePath);
    }

    /**
     * Delete Remarks from Order (synchronously)
     * Delete Remarks from Order with given ids
     * @param deleteRemarksFromOrderRequest (required)
     * @return ApiResponse&lt;Void&gt;
     * @throws ApiException If fail to call the API, e.g. server error or cannot deserialize the response body
     */
    public ApiResponse<Void> deleteRemarksFromOrderWithHttpInfo(DeleteRemarksFromOrderRequest deleteRemarksFromOrderRequest) throws ApiException {
        okhttp3.Call localVarCall = deleteRemarksFromOrderValidateBeforeCall(deleteRemarksFromOrderRequest, null, null);
        // This is the synchronous variant that keeps the ApiResponse. Failures surface as
        // ApiException from apiClient.execute.
        return apiClient.execute(localVarCall, replyPlugins, ServiceName.DAPI, "deleteRemarksFromOrder");
    }

    /**
     * Delete Seat from Order (synchronously)
     * Delete Seat from Order
     *
     * @param deleteSeatFromOrderRequest (required)
     * @throws ApiException If fail to call the API, e.g. server error or cannot deserialize the response body
     */
    public void deleteSeatFromOrder(DeleteSeatFromOrderRequest deleteSeatFromOrderRequest) throws ApiException {
        // Discards the ApiResponse; only an ApiException reports failure.
        deleteSeatFromOrderWithHttpInfo(deleteSeatFromOrderRequest);
    }

    /**
     * Delete Seat from Order (asynchronously)
     * Delete Seat from Order
     * @param deleteSeatFromOrderRequest (required)
     * @param callback The callback to be executed when the API call finishes
     * @return The request call
     * @throws ApiException If fail to process the API call, e.g. serializing the request body object
     */
    public okhttp3.Call deleteSeatFromOrderAsync(DeleteSeatFromOrderRequest deleteSeatFromOrderRequest, ResultCallback<Void> callback) throws ApiException {
        // Same build as the synchronous path, with null progress listeners.
        okhttp3.Call localVarCall = deleteSeatFromOrderValidateBeforeCall(deleteSeatFromOrderRequest, null, null);
        // The outcome reaches callback; "deleteSeatFromOrder" names the operation for the reply
        // plugins.
        apiClient.executeAsync(localVarCall, callback, replyPlugins, ServiceName.DAPI, "deleteSeatFromOrder");
        // Returned so the caller can cancel the in-flight request.
        return localVarCall;
    }
    /**
     * Build call for deleteSeatFromOrder
     * @param deleteSeatFromOrderRequest (required)
     * @param progressRequestListener Progress request listener
     * @param progressResponseListener Progress response listener
     * @return Call to execute
     * @throws ApiException If fail to serialize the request body object
     */
    public okhttp3.Call deleteSeatFromOrderCall(DeleteSeatFromOrderRequest deleteSeatFromOrderRequest, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
        String basePath = ApiConstants.DAPI_BASE_URL;
        // create path and map variables
        String path = "/purchase/orders/{orderId}/seats/{seatId}";

        // Both orderId and seatId must be non-null. The ids are substituted one at a time, and
        // each value goes through replaceAll's replacement syntax.
        path = path.replaceAll("\\{orderId\\}", apiClient.escapeString(deleteSeatFromOrderRequest.getOrderId().toString()));

        path = path.replaceAll("\\{seatId\\}", apiClient.escapeString(deleteSeatFromOrderRequest.getSeatId().toString()));

        // This operation has no list parameter, so the collection list stays empty unless a plugin
        // fills it.
        List<Pair2> localVarQueryParams = new ArrayList<>();
        List<Pair2> localVarQueryParamsCollection = new ArrayList<>();
        if (deleteSeatFromOrderRequest.getLastName() != null) {
            localVarQueryParams.addAll(apiClient.parameterToPair("lastName", deleteSeatFromOrderRequest.getLastName()));
        }

        if (deleteSeatFromOrderRequest.getFirstName() != null) {
            localVarQueryParams.addAll(apiClient.parameterToPair("firstName", deleteSeatFromOrderRequest.getFirstName()));
        }

        if (deleteSeatFromOrderRequest.getLang() != null) {
            localVarQueryParams.addAll(apiClient.parameterToPair("lang", deleteSeatFromOrderRequest.getLang()));
        }

        Map<String, String> localVarHeaderParams = new HashMap<>();
        Map<String, Object> localVarFormParams = new HashMap<>();

        final String[] localVarAccepts = {
            "application/json"
        };
        final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);

        if (localVarAccept != null) {
            localVarHeaderParams.put("Accept", localVarAccept);
        }

        final String[] localVarContentTypes = {
            "application/json"
        };
        final String localVarContentType = apiClient.selectHeaderContentType(localVarContentTypes);
        localVarHeaderParams.put("Content-Type", localVarContentType);

        Object localVarPostBody = null;

        // apply request plugins
        if( requestPlugins != null ) {
            RequestContext context = new RequestContext();
            context.setRequestParamsFromPair(localVarQueryParams);
            context.addPairsToCollectionParamsList(localVarQueryParamsCollection);
            context.setBody(localVarPostBody);
            context.setBaseUrl(basePath);
            context.setPath(path);

            for (RequestPlugin plugin : requestPlugins) {
                // Same plugin chain as the other builders: list order, each transform feeding the
                // next.
                context = (RequestContext) plugin.load().transform(context);
            }

            // take over what the plugins changed
            if(!context.headerParams.isEmpty()) {
                // Replaces the local headers wholesale, as in the other builders.
                localVarHeaderParams = context.headerParams;
            }
            if(!context.requestParamsMap.isEmpty()) {
                localVarQueryParams = context.getRequestParams();
            }
            if(!context.requestParamsList.isEmpty()) {
                localVarQueryParamsCollection.clear();
                Map<String, List<String>> mapOfParamsList = context.getRequestParamsList();
                for (Map.Entry<String, List<String>> entry : mapOfParamsList.entrySet()) {
                    localVarQueryParamsCollection.addAll(apiClient.parameterToPairs("csv", entry.getKey(), entry.getValue()));
                }

            }
            if(context.getBody() != null) {
                localVarPostBody = context.getBody();
            }
            if(context.getBaseUrl() != null) {
                basePath = context.getBaseUrl();
            }
            if(context.getPath() != null) {
                path = context.getPath();
            }
        }
        final String[] localVarAuthNames = new String[] {  };

        // Issued as DELETE with no auth names. The body is non-null only if a plugin set one.
        return apiClient.buildCall(path, "DELETE", localVarQueryParams, localVarQueryParamsCollection, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, basePath);
    }

    /**
     * Delete Seat from Order (synchronously)
     * Delete Seat from Order
     * @param deleteSeatFromOrderRequest (required)
     * @return ApiResponse&lt;Void&gt;
     * @throws ApiException If fail to call the API, e.g. server error or cannot deserialize the response body
     */
    public ApiResponse<Void> deleteSeatFromOrderWithHttpInfo(DeleteSeatFromOrderRequest deleteSeatFromOrderRequest) throws ApiException {
        okhttp3.Call localVarCall = deleteSeatFromOrderValidateBeforeCall(deleteSeatFromOrderRequest, null, null);
        // Keeps the ApiResponse; failures are thrown as ApiException.
        return apiClient.execute(localVarCall, replyPlugins, ServiceName.DAPI, "deleteSeatFromOrder");
    }

    /**
     * Delete Seats from Order (synchronously)
     * Delete Seat from Order with given ids
     *
     * @param deleteSeatsFromOrderRequest (required)
     * @throws ApiException If fail to call the API, e.g. server error or cannot deserialize the response body
     */
    public void deleteSeatsFromOrder(DeleteSeatsFromOrderRequest deleteSeatsFromOrderRequest) throws ApiException {
        // Discards the ApiResponse; only an ApiException reports failure.
        deleteSeatsFromOrderWithHttpInfo(deleteSeatsFromOrderRequest);
    }

    /**
     * Delete Seats from Order (asynchronously)
     * Delete Seat from Order with given ids
     * @param deleteSeatsFromOrderRequest (required)
     * @param callback The callback to be executed when the API call finishes
     * @return The request call
     * @throws ApiException If fail to process the API call, e.g. serializing the request body object
     */
    public okhttp3.Call deleteSeatsFromOrderAsync(DeleteSeatsFromOrderRequest deleteSeatsFromOrderRequest, ResultCallback<Void> callback) throws ApiException {
        okhttp3.Call localVarCall = deleteSeatsFromOrderValidateBeforeCall(deleteSeatsFromOrderRequest, null, null);
        // Same async pattern; the operation name passed is "deleteSeatsFromOrder".
        apiClient.executeAsync(localVarCall, callback, replyPlugins, ServiceName.DAPI, "deleteSeatsFromOrder");
        return localVarCall;
    }
    /**
     * Build call for deleteSeatsFromOrder
     * @param deleteSeatsFromOrderRequest (required)
     * @param progressRequestListener Progress request listener
     * @param progressResponseListener Progress response listener
     * @return Call to execute
     * @throws ApiException If fail to serialize the request body object
     */
    public okhttp3.Call deleteSeatsFromOrderCall(DeleteSeatsFromOrderRequest deleteSeatsFromOrderRequest, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
        String basePath = ApiConstants.DAPI_BASE_URL;
        // create path and map variables
        String path = "/purchase/orders/{orderId}/seats";

        // orderId must be non-null. The seat ids travel in the query, not the path.
        path = path.replaceAll("\\{orderId\\}", apiClient.escapeString(deleteSeatsFromOrderRequest.getOrderId().toString()));

        List<Pair2> localVarQueryParams = new ArrayList<>();
        List<Pair2> localVarQueryParamsCollection = new ArrayList<>();
        if (deleteSeatsFromOrderRequest.getLastName() != null) {
            localVarQueryParams.addAll(apiClient.parameterToPair("lastName", deleteSeatsFromOrderRequest.getLastName()));
        }

        if (deleteSeatsFromOrderRequest.getFirstName() != null) {
            localVarQueryParams.addAll(apiClient.parameterToPair("firstName", deleteSeatsFromOrderRequest.getFirstName()));
        }

        // A null seatIds list sends no seatIds parameter at all. A non-null list is joined into
        // one comma-separated value.
        if (deleteSeatsFromOrderRequest.getSeatIds() != null) {
            localVarQueryParamsCollection.addAll(apiClient.parameterToPairs("csv", "seatIds", deleteSeatsFromOrderRequest.getSeatIds()));
        }
        if (deleteSeatsFromOrderRequest.getLang() != null) {
            localVarQueryParams.addAll(apiClient.parameterToPair("lang", deleteSeatsFromOrderRequest.getLang()));
        }

        Map<String, String> localVarHeaderParams = new HashMap<>();
        Map<String, Object> localVarFormParams = new HashMap<>();

        final String[] localVarAccepts = {
            "application/json"
        };
        final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);

        if (localVarAccept != null) {
            localVarHeaderParams.put("Accept", localVarAccept);
        }

        final String[] localVarContentTypes = {
            "application/json"
        };
        final String localVarContentType = apiClient.selectHeaderContentType(localVarContentTypes);
        localVarHeaderParams.put("Content-Type", localVarContentType);

        Object localVarPostBody = null;

        // apply request plugins
        if( requestPlugins != null ) {
            RequestContext context = new RequestContext();
            context.setRequestParamsFromPair(localVarQueryParams);
            context.addPairsToCollectionParamsList(localVarQueryParamsCollection);
            context.setBody(localVarPostBody);
            context.setBaseUrl(basePath);
            context.setPath(path);

            for (RequestPlugin plugin : requestPlugins) {
                context = (RequestContext) plugin.load().transform(context);
            }

            // take over what the plugins changed
            if(!context.headerParams.isEmpty()) {
                localVarHeaderParams = context.headerParams;
            }
            if(!context.requestParamsMap.isEmpty()) {
                localVarQueryParams = context.getRequestParams();
            }
            // Rebuilds the seatIds collection from the plugin map when that map is non-empty.
            if(!context.requestParamsList.isEmpty()) {
                localVarQueryParamsCollection.clear();
                Map<String, List<String>> mapOfParamsList = context.getRequestParamsList();
                for (Map.Entry<String, List<String>> entry : mapOfParamsList.entrySet()) {
                    localVarQueryParamsCollection.addAll(apiClient.parameterToPairs("csv", entry.getKey(), entry.getValue()));
                }

            }
            if(context.getBody() != null) {
                localVarPostBody = context.getBody();
            }
            if(context.getBaseUrl() != null) {
                basePath = context.getBaseUrl();
            }
            if(context.getPath() != null) {
                path = context.getPath();
            }
        }
        final String[] localVarAuthNames = new String[] {  };

        // Issued as DELETE against the seats collection path, filtered by the ids in the query.
        return apiClient.buildCall(path, "DELETE", localVarQueryParams, localVarQueryParamsCollection, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, basePath);
    }

    /**
     * Delete Seats from Order (synchronously)
     * Delete Seat from Order with given ids
     * @param deleteSeatsFromOrderRequest (required)
     * @return ApiResponse&lt;Void&gt;
     * @throws ApiException If fail to call the API, e.g. server error or cannot deserialize the response body
     */
    public ApiResponse<Void> deleteSeatsFromOrderWithHttpInfo(DeleteSeatsFromOrderRequest deleteSeatsFromOrderRequest) throws ApiException {
        okhttp3.Call localVarCall = deleteSeatsFromOrderValidateBeforeCall(deleteSeatsFromOrderRequest, null, null);
        // Keeps the ApiResponse; failures are thrown as ApiException.
        return apiClient.execute(localVarCall, replyPlugins, ServiceName.DAPI, "deleteSeatsFromOrder");
    }

    /**
     * Delete Service from Order (synchronously)
     * Delete Service from Order
     *
     * @param deleteServiceFromOrderRequest (required)
     * @throws ApiException If fail to call the API, e.g. server error or cannot deserialize the response body
     */
    public void deleteServiceFromOrder(DeleteServiceFromOrderRequest deleteServiceFromOrderRequest) throws ApiException {
        // Discards the ApiResponse; only an ApiException reports failure.
        deleteServiceFromOrderWithHttpInfo(deleteServiceFromOrderRequest);
    }

    /**
     * Delete Service from Order (asynchronously)
     * Delete Service from Order
     * @param deleteServiceFromOrderRequest (required)
     * @param callback The callback to be executed when the API call finishes
     * @return The request call
     * @throws ApiException If fail to process the API call, e.g. serializing the request body object
     */
    public okhttp3.Call deleteServiceFromOrderAsync(DeleteServiceFromOrderRequest deleteServiceFromOrderRequest, ResultCallback<Void> callback) throws ApiException {
        okhttp3.Call localVarCall = deleteServiceFromOrderValidateBeforeCall(deleteServiceFromOrderRequest, null, null);
        // The outcome reaches callback; "deleteServiceFromOrder" names the operation for the reply
        // plugins.
        apiClient.executeAsync(localVarCall, callback, replyPlugins, ServiceName.DAPI, "deleteServiceFromOrder");
        return localVarCall;
    }
    /**
     * Build call for deleteServiceFromOrder
     * @param deleteServiceFromOrderRequest (required)
     * @param progressRequestListener Progress request listener
     * @param progressResponseListener Progress response listener
     * @return Call to execute
     * @throws ApiException If fail to serialize the request body object
     */
    public okhttp3.Call deleteServiceFromOrderCall(DeleteServiceFromOrderRequest deleteServiceFromOrderRequest, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
        String basePath = ApiConstants.DAPI_BASE_URL;
        // create path and map variables
        String path = "/purchase/orders/{orderId}/services/{serviceId}";

        // orderId and serviceId must both be non-null, or toString() throws NullPointerException.
        path = path.replaceAll("\\{orderId\\}", apiClient.escapeString(deleteServiceFromOrderRequest.getOrderId().toString()));

        path = path.replaceAll("\\{serviceId\\}", apiClient.escapeString(deleteServiceFromOrderRequest.getServiceId().toString()));

        // No list parameter here, so the collection list starts empty.
        List<Pair2> localVarQueryParams = new ArrayList<>();
        List<Pair2> localVarQueryParamsCollection = new ArrayList<>();
        if (deleteServiceFromOrderRequest.getLastName() != null) {
            localVarQueryParams.addAll(apiClient.parameterToPair("lastName", deleteServiceFromOrderRequest.getLastName()));
        }

        if (deleteServiceFromOrderRequest.getFirstName() != null) {
            localVarQueryParams.addAll(apiClient.parameterToPair("firstName", deleteServiceFromOrderRequest.getFirstName()));
        }

        if (deleteServiceFromOrderRequest.getLang() != null) {
            localVarQueryParams.addAll(apiClient.parameterToPair("lang", deleteServiceFromOrderRequest.getLang()));
        }

        Map<String, String> localVarHeaderParams = new HashMap<>();
        Map<String, Object> localVarFormParams = new HashMap<>();

        final String[] localVarAccepts = {
            "application/json"
        };
        final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);

        if (localVarAccept != null) {
            localVarHeaderParams.put("Accept", localVarAccept);
        }

        final String[] localVarContentTypes = {
            "application/json"
        };
        final String localVarContentType = apiClient.selectHeaderContentType(localVarContentTypes);
        localVarHeaderParams.put("Content-Type", localVarContentType);

        Object localVarPostBody = null;

        // apply request plugins
        if( requestPlugins != null ) {
            RequestContext context = new RequestContext();
            context.setRequestParamsFromPair(localVarQueryParams);
            context.addPairsToCollectionParamsList(localVarQueryParamsCollection);
            context.setBody(localVarPostBody);
            context.setBaseUrl(basePath);
            context.setPath(path);

            for (RequestPlugin plugin : requestPlugins) {
                context = (RequestContext) plugin.load().transform(context);
            }

            // take over what the plugins changed
            if(!context.headerParams.isEmpty()) {
                // Replaces the local headers wholesale, as in the other builders.
                localVarHeaderParams = context.headerParams;
            }
            if(!context.requestParamsMap.isEmpty()) {
                localVarQueryParams = context.getRequestParams();
            }
            if(!context.requestParamsList.isEmpty()) {
                localVarQueryParamsCollection.clear();
                Map<String, List<String>> mapOfParamsList = context.getRequestParamsList();
                for (Map.Entry<String, List<String>> entry : mapOfParamsList.entrySet()) {
                    localVarQueryParamsCollection.addAll(apiClient.parameterToPairs("csv", entry.getKey(), entry.getValue()));
                }

            }
            if(context.getBody() != null) {
                localVarPostBody = context.getBody();
            }
            if(context.getBaseUrl() != null) {
                basePath = context.getBaseUrl();
            }
            if(context.getPath() != null) {
                path = context.getPath();
            }
        }
        final String[] localVarAuthNames = new String[] {  };

        // Issued as DELETE on the single-service path.
        return apiClient.buildCall(path, "DELETE", localVarQueryParams, localVarQueryParamsCollection, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, basePath);
    }

    /**
     * Delete Service from Order (synchronously)
     * Delete Service from Order
     * @param deleteServiceFromOrderRequest (required)
     * @return ApiResponse&lt;Void&gt;
     * @throws ApiException If fail to call the API, e.g. server error or cannot deserialize the response body
     */
    public ApiResponse<Void> deleteServiceFromOrderWithHttpInfo(DeleteServiceFromOrderRequest deleteServiceFromOrderRequest) throws ApiException {
        okhttp3.Call localVarCall = deleteServiceFromOrderValidateBeforeCall(deleteServiceFromOrderRequest, null, null);
        // Keeps the ApiResponse; failures are thrown as ApiException.
        return apiClient.execute(localVarCall, replyPlugins, ServiceName.DAPI, "deleteServiceFromOrder");
    }

    /**
     * Delete Services from Order (synchronously)
     * Delete Services from Order with given ids
     *
     * @param deleteServicesFromOrderRequest (required)
     * @throws ApiException If fail to call the API, e.g. server error or cannot deserialize the response body
     */
    public void deleteServicesFromOrder(DeleteServicesFromOrderRequest deleteServicesFromOrderRequest) throws ApiException {
        // Discards the ApiResponse; only an ApiException reports failure.
        deleteServicesFromOrderWithHttpInfo(deleteServicesFromOrderRequest);
    }

    /**
     * Delete Services from Order (asynchronously)
     * Delete Services from Order with given ids
     * @param deleteServicesFromOrderRequest (required)
     * @param callback The callback to be executed when the API call finishes
     * @return The request call
     * @throws ApiException If fail to process the API call, e.g. serializing the request body object
     */
    public okhttp3.Call deleteServicesFromOrderAsync(DeleteServicesFromOrderRequest deleteServicesFromOrderRequest, ResultCallback<Void> callback) throws ApiException {
        okhttp3.Call localVarCall = deleteServicesFromOrderValidateBeforeCall(deleteServicesFromOrderRequest, null, null);
        // The outcome reaches callback; "deleteServicesFromOrder" names the operation for the
        // reply plugins.
        apiClient.executeAsync(localVarCall, callback, replyPlugins, ServiceName.DAPI, "deleteServicesFromOrder");
        return localVarCall;
    }
    /**
     * Build call for deleteServicesFromOrder
     * @param deleteServicesFromOrderRequest (required)
     * @param progressRequestListener Progress request listener
     * @param progressResponseListener Progress response listener
     * @return Call to execute
     * @throws ApiException If fail to serialize the request body object
     */
    public okhttp3.Call deleteServicesFromOrderCall(DeleteServicesFromOrderRequest deleteServicesFromOrderRequest, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
        String basePath = ApiConstants.DAPI_BASE_URL;
        // create path and map variables
        String path = "/purchase/orders/{orderId}/services";

        // orderId must be non-null. The service ids travel in the query.
        path = path.replaceAll("\\{orderId\\}", apiClient.escapeString(deleteServicesFromOrderRequest.getOrderId().toString()));

        List<Pair2> localVarQueryParams = new ArrayList<>();
        List<Pair2> localVarQueryParamsCollection = new ArrayList<>();
        if (deleteServicesFromOrderRequest.getLastName() != null) {
            localVarQueryParams.addAll(apiClient.parameterToPair("lastName", deleteServicesFromOrderRequest.getLastName()));
        }

        if (deleteServicesFromOrderRequest.getFirstName() != null) {
            localVarQueryParams.addAll(apiClient.parameterToPair("firstName", deleteServicesFromOrderRequest.getFirstName()));
        }

        // A null serviceIds list sends no serviceIds parameter. A non-null list becomes one
        // comma-separated value.
        if (deleteServicesFromOrderRequest.getServiceIds() != null) {
            localVarQueryParamsCollection.addAll(apiClient.parameterToPairs("csv", "serviceIds", deleteServicesFromOrderRequest.getServiceIds()));
        }
        if (deleteServicesFromOrderRequest.getLang() != null) {
            localVarQueryParams.addAll(apiClient.parameterToPair("lang", deleteServicesFromOrderRequest.getLang()));
        }

        Map<String, String> localVarHeaderParams = new HashMap<>();
        Map<String, Object> localVarFormParams = new HashMap<>();

        final String[] localVarAccepts = {
            "application/json"
        };
        final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);

        if (localVarAccept != null) {
            localVarHeaderParams.put("Accept", localVarAccept);
        }

        final String[] localVarContentTypes = {
            "application/json"
        };
        final String localVarContentType = apiClient.selectHeaderContentType(localVarContentTypes);
        localVarHeaderParams.put("Content-Type", localVarContentType);

        Object localVarPostBody = null;

        // apply request plugins
        if( requestPlugins != null ) {
            RequestContext context = new RequestContext();
            context.setRequestParamsFromPair(localVarQueryParams);
            context.addPairsToCollectionParamsList(localVarQueryParamsCollection);
            context.setBody(localVarPostBody);
            context.setBaseUrl(basePath);
            context.setPath(path);

            for (RequestPlugin plugin : requestPlugins) {
                context = (RequestContext) plugin.load().transform(context);
            }

            // take over what the plugins changed
            if(!context.headerParams.isEmpty()) {
                localVarHeaderParams = context.headerParams;
            }
            if(!context.requestParamsMap.isEmpty()) {
                localVarQueryParams = context.getRequestParams();
            }
            // Rebuilds the serviceIds collection from the plugin map when that map is non-empty.
            if(!context.requestParamsList.isEmpty()) {
                localVarQueryParamsCollection.clear();
                Map<String, List<String>> mapOfParamsList = context.getRequestParamsList();
                for (Map.Entry<String, List<String>> entry : mapOfParamsList.entrySet()) {
                    localVarQueryParamsCollection.addAll(apiClient.parameterToPairs("csv", entry.getKey(), entry.getValue()));
                }

            }
            if(context.getBody() != null) {
                localVarPostBody = context.getBody();
            }
            if(context.getBaseUrl() != null) {
                basePath = context.getBaseUrl();
            }
            if(context.getPath() != null) {
                path = context.getPath();
            }
        }
        final String[] localVarAuthNames = new String[] {  };

        return apiClient.buildCall(path, "DELETE", localVarQueryParams, localVarQueryParamsCollection, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, basePath);
    }

    /**
     * Delete Services from Order (synchronously)
     * Delete Services from Order with given ids
     * @param deleteServicesFromOrderRequest (required)
     * @return ApiResponse&lt;Void&gt;
     * @throws ApiException If fail to call the API, e.g. server error or cannot deserialize the response body
     */
    public ApiResponse<Void> deleteServicesFromOrderWithHttpInfo(DeleteServicesFromOrderRequest deleteServicesFromOrderRequest) throws ApiException {
        okhttp3.Call localVarCall = deleteServicesFromOrderValidateBeforeCall(deleteServicesFromOrderRequest, null, null);
        // Keeps the ApiResponse; failures are thrown as ApiException.
        return apiClient.execute(localVarCall, replyPlugins, ServiceName.DAPI, "deleteServicesFromOrder");
    }

    /**
     * Delete Special Keyword from Order (synchronously)
     * Delete Special Keyword from Order
     *
     * @param deleteSpecialKeywordRequest (required)
     * @throws ApiException If fail to call the API, e.g. server error or cannot deserialize the response body
     */
    public void deleteSpecialKeywordFromOrder(DeleteSpecialKeywordRequest deleteSpecialKeywordRequest) throws ApiException {
        // Discards the ApiResponse; only an ApiException reports failure.
        deleteSpecialKeywordFromOrderWithHttpInfo(deleteSpecialKeywordRequest);
    }

    /**
     * Delete Special Keyword from Order (asynchronously)
     * Delete Special Keyword from Order
     * @param deleteSpecialKeywordRequest (required)
     * @param callback The callback to be executed when the API call finishes
     * @return The request call
     * @throws ApiException If fail to process the API call, e.g. serializing the request body object
     */
    public okhttp3.Call deleteSpecialKeywordFromOrderAsync(DeleteSpecialKeywordRequest deleteSpecialKeywordRequest, ResultCallback<Void> callback) throws ApiException {
        okhttp3.Call localVarCall = deleteSpecialKeywordFromOrderValidateBeforeCall(deleteSpecialKeywordRequest, null, null);
        // The outcome reaches callback; "deleteSpecialKeywordFromOrder" names the operation for
        // the reply plugins.
        apiClient.executeAsync(localVarCall, callback, replyPlugins, ServiceName.DAPI, "deleteSpecialKeywordFromOrder");
        return localVarCall;
    }
    /**
     * Build call for deleteSpecialKeywordFromOrder
     * @param deleteSpecialKeywordRequest (required)
     * @param progressRequestListener Progress request listener
     * @param progressResponseListener Progress response listener
     * @return Call to execute
     * @throws ApiException If fail to serialize the request body object
     */
    public okhttp3.Call deleteSpecialKeywordFromOrderCall(DeleteSpecialKeywordRequest deleteSpecialKeywordRequest, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
        String basePath = ApiConstants.DAPI_BASE_URL;
        // create path and map variables
        String path = "/purchase/orders/{orderId}/special-keywords/{specialKeywordId}";

        // orderId and specialKeywordId must both be non-null, or toString() throws
        // NullPointerException.
        path = path.replaceAll("\\{orderId\\}", apiClient.escapeString(deleteSpecialKeywordRequest.getOrderId().toString()));

        path = path.replaceAll("\\{specialKeywordId\\}", apiClient.escapeString(deleteSpecialKeywordRequest.getSpecialKeywordId().toString()));

        // Only lastName and lang are sent here. Unlike the seat and service builders, firstName is
        // not part of this query.
        List<Pair2> localVarQueryParams = new ArrayList<>();
        List<Pair2> localVarQueryParamsCollection = new ArrayList<>();
        if (deleteSpecialKeywordRequest.getLastName() != null) {
            localVarQueryParams.addAll(apiClient.parameterToPair("lastName", deleteSpecialKeywordRequest.getLastName()));
        }

        if (deleteSpecialKeywordRequest.getLang() != null) {
            localVarQueryParams.addAll(apiClient.parameterToPair("lang", deleteSpecialKeywordRequest.getLang()));
        }

        Map<String, String> localVarHeaderParams = new HashMap<>();
        Map<String, Object> localVarFormParams = new HashMap<>();

        final String[] localVarAccepts = {
            "application/json"
        };
        final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);

        if (localVarAccept != null) {
            localVarHeaderParams.put("Accept", localVarAccept);
        }

        final String[] localVarContentTypes = {
            "application/json"
        };
        final String localVarContentType = apiClient.selectHeaderContentType(localVarContentTypes);
        localVarHeaderParams.put("Content-Type", localVarContentType);

        Object localVarPostBody = null;

        // apply request plugins
        if( requestPlugins != null ) {
            RequestContext context = new RequestContext();
            context.setRequestParamsFromPair(localVarQueryParams);
            context.addPairsToCollectionParamsList(localVarQueryParamsCollection);
            context.setBody(localVarPostBody);
            context.setBaseUrl(basePath);
            context.setPath(path);

            for (RequestPlugin plugin : requestPlugins) {
                context = (RequestContext) plugin.load().transform(context);
            }

            // take over what the plugins changed
            if(!context.headerParams.isEmpty()) {
                // Replaces the local headers wholesale, as in the other builders.
                localVarHeaderParams = context.headerParams;
            }
            if(!context.requestParamsMap.isEmpty()) {
                localVarQueryParams = context.getRequestParams();
            }
            if(!context.requestParamsList.isEmpty()) {
                localVarQueryParamsCollection.clear();
                Map<String, List<String>> mapOfParamsList = context.getRequestParamsList();
                for (Map.Entry<String, List<String>> entry : mapOfParamsList.entrySet()) {
                    localVarQueryParamsCollection.addAll(apiClient.parameterToPairs("csv", entry.getKey(), entry.getValue()));
                }

            }
            if(context.getBody() != null) {
                localVarPostBody = context.getBody();
            }
            if(context.getBaseUrl() != null) {
                basePath = context.getBaseUrl();
            }
            if(context.getPath() != null) {
                path = context.getPath();
            }
        }
        final String[] localVarAuthNames = new String[] {  };

        // Issued as DELETE on the single special-keyword path.
        return apiClient.buildCall(path, "DELETE", localVarQueryParams, localVarQueryParamsCollection, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, basePath);
    }

    /**
     * Client for order operations under /purchase/orders. Most operations come in four forms: a plain
     * method that returns only the body, a WithHttpInfo method that also returns the ApiResponse, an
     * Async method that reports through a callback, and a Call builder that assembles the HTTP
     * request. The Call is always obtained through the matching ValidateBeforeCall method. The base
     * URL is ApiConstants.DAPI_BASE_URL unless a request plugin replaces it.
     */


  /**
   * Delete special keyword from order
   *
   * @param request the request object containing the parameter for this operation
   * @return ApiResponse&lt;Void&gt;
   * @throws ApiException If fail to call the API, e.g. server error or cannot deserialize the response body
   */

  public ApiResponse<Void> deleteSpecialKeywordFromOrderWithHttpInfo (DeleteSpecialKeywordRequest request) throws ApiException {
    Call call = deleteSpecialKeywordFromOrderValidateBeforeCall(request, null, null);
    // The operation name passed here is the same string the other forms of this operation pass.
    // Keep them identical when renaming, since it is what identifies the operation to the client
    // and the reply plugins.
    return apiClient.execute(call, replyPlugins, ServiceName.DAPI, "deleteSpecialKeywordFromOrder");
  }

  /**
   * Delete multiple special keywords from order
   *
   * @param request the request object containing the parameter for this operation
   * @throws ApiException If fail to call the API, e.g. server error or cannot deserialize the response body
   */

  public void deleteSpecialKeywordsFromOrder (DeleteSpecialKeywordsFromOrderRequest request) throws ApiException {
    // Status and headers are discarded; failures still surface as ApiException. Use the
    // WithHttpInfo form to see the response.
    deleteSpecialKeywordsFromOrderWithHttpInfo(request);
  }

  /**
   * Delete multiple special keywords from order (asynchronously)
   *
   * @param request the request object containing the parameter for this operation
   * @param callback The callback to be executed when the API call finishes
   * @return The request call
   * @throws ApiException If fail to process the API call, e.g. serializing the request body object
   */
   public Call deleteSpecialKeywordsFromOrderAsync (DeleteSpecialKeywordsFromOrderRequest request, final ResultCallback<Void> callback) throws ApiException {

    Call call = deleteSpecialKeywordsFromOrderValidateBeforeCall(request, null, null);
    apiClient.executeAsync(call, callback, replyPlugins, ServiceName.DAPI, "deleteSpecialKeywordsFromOrder");
    // The returned Call is the one already handed to executeAsync. The result arrives only through
    // the callback; the Call is returned so the caller can cancel it.
    return call;
  }

  /* Build call for deleteSpecialKeywordsFromOrder */
  public Call deleteSpecialKeywordsFromOrderCall (DeleteSpecialKeywordsFromOrderRequest request, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
    // This DELETE has no body of its own. One is sent only if a request plugin supplies it.
    Object localVarPostBody = null;// create path and map variables
    // request.getOrderId() must not be null, because calling toString() on it throws a
    // NullPointerException before any call is built. The id is escaped before it is placed in the
    // path.
    String localVarPath = "/purchase/orders/{orderId}/special-keywords".replaceAll("\\{orderId\\}", apiClient.escapeString(request.getOrderId().toString()));

    List<Pair2> localVarQueryParams = new ArrayList<Pair2>();
      List<Pair2> localVarCollectionQueryParams = new ArrayList<Pair2>();
    
    // lastName is optional. A null value is left out of the query rather than sent empty.
    if (request.getLastName() != null)
      localVarQueryParams.addAll(apiClient.parameterToPair("lastName", request.getLastName()));
    

    
    // The keyword ids go into the collection list, not the plain query list. They are therefore
    // serialized in csv collection format, and plugins see them among the collection parameters. A
    // null list sends no parameter.
    if (request.getSpecialKeywordIds() != null)
      localVarCollectionQueryParams.addAll(apiClient.parameterToPairs("csv", "specialKeywordIds", request.getSpecialKeywordIds()));
    
    // lang is optional in the same way as lastName.
    if (request.getLang() != null)
      localVarQueryParams.addAll(apiClient.parameterToPair("lang", request.getLang()));
    

    Map<String, String> localVarHeaderParams = new HashMap<String, String>();

    Map<String, Object> localVarFormParams = new HashMap<String, Object>();

    

    final String[] localVarAccepts = {
      "application/json"
    };
    final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
    if (localVarAccept != null) localVarHeaderParams.put("Accept", localVarAccept);

    final String[] localVarContentTypes = {
      "application/json"
    };
    final String localVarContentType = apiClient.selectHeaderContentType(localVarContentTypes);
    // Content-Type is set on every call, even on these body-less DELETEs, whereas Accept is added
    // only when a value was selected.
    localVarHeaderParams.put("Content-Type", localVarContentType);

    // This is the default target. Request plugins may replace it, and the path, for each call
    // separately.
    String baseUrl = ApiConstants.DAPI_BASE_URL;

    // With no plugin list, the request goes out exactly as built above.
    if (this.requestPlugins != null) {
      RequestContext requestContext = new RequestContext();
      requestContext.setRequestParamsFromPair(localVarQueryParams);
      requestContext.addPairsToCollectionParamsList(localVarCollectionQueryParams);
      requestContext.setBody(localVarPostBody);
      requestContext.setBaseUrl(baseUrl);
      requestContext.setPath(localVarPath);

      for (RequestPlugin eachRequestPlugin : this.requestPlugins) {
        // Each plugin receives the context returned by the one before it, so the order of the list
        // decides which change wins. load() is called again for every plugin on every call built.
        // The result is cast back to RequestContext, so a transform that returns any other type
        // fails here with a ClassCastException.
        requestContext = (RequestContext) eachRequestPlugin.load().transform(requestContext);
      }

      // The plugin's header map replaces the local one outright; nothing is merged. The Accept and
      // Content-Type headers built above are not passed into the context, so a plugin that sets
      // any header must also set those two or the request goes out without them. An empty map
      // keeps the local headers.
      if (!requestContext.headerParams.isEmpty()) localVarHeaderParams = requestContext.headerParams;
      // Plain query parameters follow the same rule: a non-empty plugin map replaces them all. The
      // context was filled from the lastName and lang pairs, so a plugin must leave those in the
      // map to keep sending them.
      if (!requestContext.requestParamsMap.isEmpty()) localVarQueryParams = requestContext.getRequestParams();
      // Collection parameters are rebuilt only when the plugin's list map is non-empty. They are
      // cleared first so the original pairs are not sent twice. Every rebuilt entry uses csv
      // format, whatever format it had before.
      if (!requestContext.requestParamsList.isEmpty()) {
        localVarCollectionQueryParams.clear();
        for (Map.Entry<String, List<String>> paramList : requestContext.getRequestParamsList().entrySet()) {
          localVarCollectionQueryParams.addAll(apiClient.parameterToPairs("csv", paramList.getKey(), paramList.getValue()));
        }
      }
      // A null from the plugin means "keep the current value" for the body, base URL and path. A
      // plugin therefore cannot remove a body or reset any of these to null.
      if (requestContext.getBody() != null) localVarPostBody = requestContext.getBody();
      if (requestContext.getBaseUrl() != null) baseUrl = requestContext.getBaseUrl();
      if (requestContext.getPath() != null) localVarPath = requestContext.getPath();
    }

    // No auth names: the DELETE calls in this class pass an empty list, while the exchange POSTs
    // name basicAuth.
    String[] localVarAuthNames = new String[] { };
    return apiClient.buildCall(localVarPath, "DELETE", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, baseUrl);
  }

  

  /**
   * Delete multiple special keywords from order
   *
   * @param request the request object containing the parameter for this operation
   * @return ApiResponse&lt;Void&gt;
   * @throws ApiException If fail to call the API, e.g. server error or cannot deserialize the response body
   */

  public ApiResponse<Void> deleteSpecialKeywordsFromOrderWithHttpInfo (DeleteSpecialKeywordsFromOrderRequest request) throws ApiException {
    Call call = deleteSpecialKeywordsFromOrderValidateBeforeCall(request, null, null);
    return apiClient.execute(call, replyPlugins, ServiceName.DAPI, "deleteSpecialKeywordsFromOrder");
  }

  /**
   * Delete special service request from order
   *
   * @param request the request object containing the parameter for this operation
   * @throws ApiException If fail to call the API, e.g. server error or cannot deserialize the response body
   */

  public void deleteSpecialServiceRequestFromOrder (DeleteSpecialServiceRequestFromOrderRequest request) throws ApiException {
    deleteSpecialServiceRequestFromOrderWithHttpInfo(request);
  }

  /**
   * Delete special service request from order (asynchronously)
   *
   * @param request the request object containing the parameter for this operation
   * @param callback The callback to be executed when the API call finishes
   * @return The request call
   * @throws ApiException If fail to process the API call, e.g. serializing the request body object
   */
   public Call deleteSpecialServiceRequestFromOrderAsync (DeleteSpecialServiceRequestFromOrderRequest request, final ResultCallback<Void> callback) throws ApiException {

    Call call = deleteSpecialServiceRequestFromOrderValidateBeforeCall(request, null, null);
    apiClient.executeAsync(call, callback, replyPlugins, ServiceName.DAPI, "deleteSpecialServiceRequestFromOrder");
    return call;
  }

  /* Build call for deleteSpecialServiceRequestFromOrder */
  public Call deleteSpecialServiceRequestFromOrderCall (DeleteSpecialServiceRequestFromOrderRequest request, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
    Object localVarPostBody = null;// create path and map variables
    // orderId and specialServiceRequestId are both required for the same reason. Each placeholder
    // is replaced by its escaped value.
    String localVarPath = "/purchase/orders/{orderId}/special-service-requests/{specialServiceRequestId}".replaceAll("\\{orderId\\}", apiClient.escapeString(request.getOrderId().toString())).replaceAll("\\{specialServiceRequestId\\}", apiClient.escapeString(request.getSpecialServiceRequestId().toString()));

    List<Pair2> localVarQueryParams = new ArrayList<Pair2>();
      List<Pair2> localVarCollectionQueryParams = new ArrayList<Pair2>();
    
    if (request.getLastName() != null)
      localVarQueryParams.addAll(apiClient.parameterToPair("lastName", request.getLastName()));
    

    
    if (request.getLang() != null)
      localVarQueryParams.addAll(apiClient.parameterToPair("lang", request.getLang()));
    

    Map<String, String> localVarHeaderParams = new HashMap<String, String>();

    Map<String, Object> localVarFormParams = new HashMap<String, Object>();

    

    final String[] localVarAccepts = {
      "application/json"
    };
    final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
    if (localVarAccept != null) localVarHeaderParams.put("Accept", localVarAccept);

    final String[] localVarContentTypes = {
      "application/json"
    };
    final String localVarContentType = apiClient.selectHeaderContentType(localVarContentTypes);
    localVarHeaderParams.put("Content-Type", localVarContentType);

    String baseUrl = ApiConstants.DAPI_BASE_URL;

    if (this.requestPlugins != null) {
      RequestContext requestContext = new RequestContext();
      requestContext.setRequestParamsFromPair(localVarQueryParams);
      requestContext.addPairsToCollectionParamsList(localVarCollectionQueryParams);
      requestContext.setBody(localVarPostBody);
      requestContext.setBaseUrl(baseUrl);
      requestContext.setPath(localVarPath);

      for (RequestPlugin eachRequestPlugin : this.requestPlugins) {
        requestContext = (RequestContext) eachRequestPlugin.load().transform(requestContext);
      }

      // Header, query and collection overrides follow the rules in
      // deleteSpecialKeywordsFromOrderCall: non-empty plugin maps replace, and empty ones keep the
      // local values.
      if (!requestContext.headerParams.isEmpty()) localVarHeaderParams = requestContext.headerParams;
      if (!requestContext.requestParamsMap.isEmpty()) localVarQueryParams = requestContext.getRequestParams();
      if (!requestContext.requestParamsList.isEmpty()) {
        localVarCollectionQueryParams.clear();
        for (Map.Entry<String, List<String>> paramList : requestContext.getRequestParamsList().entrySet()) {
          localVarCollectionQueryParams.addAll(apiClient.parameterToPairs("csv", paramList.getKey(), paramList.getValue()));
        }
      }
      if (requestContext.getBody() != null) localVarPostBody = requestContext.getBody();
      if (requestContext.getBaseUrl() != null) baseUrl = requestContext.getBaseUrl();
      if (requestContext.getPath() != null) localVarPath = requestContext.getPath();
    }

    String[] localVarAuthNames = new String[] { };
    return apiClient.buildCall(localVarPath, "DELETE", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, baseUrl);
  }

  

  /**
   * Delete special service request from order
   *
   * @param request the request object containing the parameter for this operation
   * @return ApiResponse&lt;Void&gt;
   * @throws ApiException If fail to call the API, e.g. server error or cannot deserialize the response body
   */

  public ApiResponse<Void> deleteSpecialServiceRequestFromOrderWithHttpInfo (DeleteSpecialServiceRequestFromOrderRequest request) throws ApiException {
    Call call = deleteSpecialServiceRequestFromOrderValidateBeforeCall(request, null, null);
    return apiClient.execute(call, replyPlugins, ServiceName.DAPI, "deleteSpecialServiceRequestFromOrder");
  }

  /**
   * Delete multiple special service requests from order
   *
   * @param request the request object containing the parameter for this operation
   * @throws ApiException If fail to call the API, e.g. server error or cannot deserialize the response body
   */

  public void deleteSpecialServiceRequestsFromOrder (DeleteSpecialServiceRequestsFromOrderRequest request) throws ApiException {
    deleteSpecialServiceRequestsFromOrderWithHttpInfo(request);
  }

  /**
   * Delete multiple special service requests from order (asynchronously)
   *
   * @param request the request object containing the parameter for this operation
   * @param callback The callback to be executed when the API call finishes
   * @return The request call
   * @throws ApiException If fail to process the API call, e.g. serializing the request body object
   */
   public Call deleteSpecialServiceRequestsFromOrderAsync (DeleteSpecialServiceRequestsFromOrderRequest request, final ResultCallback<Void> callback) throws ApiException {

    Call call = deleteSpecialServiceRequestsFromOrderValidateBeforeCall(request, null, null);
    apiClient.executeAsync(call, callback, replyPlugins, ServiceName.DAPI, "deleteSpecialServiceRequestsFromOrder");
    return call;
  }

  /* Build call for deleteSpecialServiceRequestsFromOrder */
  public Call deleteSpecialServiceRequestsFromOrderCall (DeleteSpecialServiceRequestsFromOrderRequest request, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
    Object localVarPostBody = null;// create path and map variables
    String localVarPath = "/purchase/orders/{orderId}/special-service-requests".replaceAll("\\{orderId\\}", apiClient.escapeString(request.getOrderId().toString()));

    List<Pair2> localVarQueryParams = new ArrayList<Pair2>();
      List<Pair2> localVarCollectionQueryParams = new ArrayList<Pair2>();
    
    if (request.getLastName() != null)
      localVarQueryParams.addAll(apiClient.parameterToPair("lastName", request.getLastName()));
    

    
    // The service request ids are collection parameters in csv format, and a null list is left
    // out, as with the keyword ids.
    if (request.getSpecialServiceRequestIds() != null)
      localVarCollectionQueryParams.addAll(apiClient.parameterToPairs("csv", "specialServiceRequestIds", request.getSpecialServiceRequestIds()));
    
    if (request.getLang() != null)
      localVarQueryParams.addAll(apiClient.parameterToPair("lang", request.getLang()));
    

    Map<String, String> localVarHeaderParams = new HashMap<String, String>();

    Map<String, Object> localVarFormParams = new HashMap<String, Object>();

    

    final String[] localVarAccepts = {
      "application/json"
    };
    final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
    if (localVarAccept != null) localVarHeaderParams.put("Accept", localVarAccept);

    final String[] localVarContentTypes = {
      "application/json"
    };
    final String localVarContentType = apiClient.selectHeaderContentType(localVarContentTypes);
    localVarHeaderParams.put("Content-Type", localVarContentType);

    String baseUrl = ApiConstants.DAPI_BASE_URL;

    if (this.requestPlugins != null) {
      RequestContext requestContext = new RequestContext();
      requestContext.setRequestParamsFromPair(localVarQueryParams);
      requestContext.addPairsToCollectionParamsList(localVarCollectionQueryParams);
      requestContext.setBody(localVarPostBody);
      requestContext.setBaseUrl(baseUrl);
      requestContext.setPath(localVarPath);

      for (RequestPlugin eachRequestPlugin : this.requestPlugins) {
        requestContext = (RequestContext) eachRequestPlugin.load().transform(requestContext);
      }

      // Same replacement rules as the other builders. A non-empty plugin header map drops the
      // local Accept and Content-Type unless it sets them itself.
      if (!requestContext.headerParams.isEmpty()) localVarHeaderParams = requestContext.headerParams;
      if (!requestContext.requestParamsMap.isEmpty()) localVarQueryParams = requestContext.getRequestParams();
      if (!requestContext.requestParamsList.isEmpty()) {
        localVarCollectionQueryParams.clear();
        for (Map.Entry<String, List<String>> paramList : requestContext.getRequestParamsList().entrySet()) {
          localVarCollectionQueryParams.addAll(apiClient.parameterToPairs("csv", paramList.getKey(), paramList.getValue()));
        }
      }
      if (requestContext.getBody() != null) localVarPostBody = requestContext.getBody();
      if (requestContext.getBaseUrl() != null) baseUrl = requestContext.getBaseUrl();
      if (requestContext.getPath() != null) localVarPath = requestContext.getPath();
    }

    String[] localVarAuthNames = new String[] { };
    return apiClient.buildCall(localVarPath, "DELETE", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, baseUrl);
  }

  

  /**
   * Delete multiple special service requests from order
   *
   * @param request the request object containing the parameter for this operation
   * @return ApiResponse&lt;Void&gt;
   * @throws ApiException If fail to call the API, e.g. server error or cannot deserialize the response body
   */

  public ApiResponse<Void> deleteSpecialServiceRequestsFromOrderWithHttpInfo (DeleteSpecialServiceRequestsFromOrderRequest request) throws ApiException {
    Call call = deleteSpecialServiceRequestsFromOrderValidateBeforeCall(request, null, null);
    return apiClient.execute(call, replyPlugins, ServiceName.DAPI, "deleteSpecialServiceRequestsFromOrder");
  }

  /**
      * Exchanges hotels in order
      *
      * @param request the request object containing the parameter for this operation
   * @return ExchangeHotelsResponse
   * @throws ApiException If fail to call the API, e.g. server error or cannot deserialize the response body
   */

  public ExchangeHotelsResponse exchangeHotelsInOrder (ExchangeHotelsInOrderRequest request) throws ApiException {
    ApiResponse<ExchangeHotelsResponse> resp = exchangeHotelsInOrderWithHttpInfo(request);
    // Only the body is returned; status and headers stay in the ApiResponse from
    // exchangeHotelsInOrderWithHttpInfo.
    return resp.getData();
  }

  /**
      * Exchanges hotels in order
      *
      * @param request the request object containing the parameter for this operation
   * @return The request call
   * @throws ApiException If fail to process the API call, e.g. serializing the request body object
   */
   public Call exchangeHotelsInOrderAsync (ExchangeHotelsInOrderRequest request, final ResultCallback<ExchangeHotelsResponse> callback) throws ApiException {

    // Validation runs first, so a failure throws ApiException here and the callback is never
    // called.
    Call call = exchangeHotelsInOrderValidateBeforeCall(request, null, null);
    // The anonymous TypeToken subclass keeps the full generic type at runtime, which is needed to
    // deserialize the reply into ExchangeHotelsResponse despite type erasure.
    Type localVarReturnType = new TypeToken<ExchangeHotelsResponse>(){}.getType();
    apiClient.executeAsync(call, localVarReturnType, callback, replyPlugins, ServiceName.DAPI, "exchangeHotelsInOrder");
    return call;
  }

  /* Build call for exchangeHotelsInOrder */
  public Call exchangeHotelsInOrderCall (ExchangeHotelsInOrderRequest request, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
    // The body comes straight from the request. If it is null it stays null unless a plugin
    // supplies one, because only a non-null plugin body replaces it.
    Object localVarPostBody = request.getPostHotelsExchangeBody();
    // create path and map variables
    String localVarPath = "/purchase/orders/{orderId}/hotel-exchanges-confirmation".replaceAll("\\{orderId\\}", apiClient.escapeString(request.getOrderId().toString()));

    List<Pair2> localVarQueryParams = new ArrayList<Pair2>();
      List<Pair2> localVarCollectionQueryParams = new ArrayList<Pair2>();
    
    if (request.getLastName() != null)
      localVarQueryParams.addAll(apiClient.parameterToPair("lastName", request.getLastName()));
    

    
    if (request.getLang() != null)
      localVarQueryParams.addAll(apiClient.parameterToPair("lang", request.getLang()));
    

    Map<String, String> localVarHeaderParams = new HashMap<String, String>();

    Map<String, Object> localVarFormParams = new HashMap<String, Object>();

    

    final String[] localVarAccepts = {
      "application/json"
    };
    final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
    if (localVarAccept != null) localVarHeaderParams.put("Accept", localVarAccept);

    final String[] localVarContentTypes = {
      "application/json"
    };
    final String localVarContentType = apiClient.selectHeaderContentType(localVarContentTypes);
    localVarHeaderParams.put("Content-Type", localVarContentType);

    String baseUrl = ApiConstants.DAPI_BASE_URL;

    if (this.requestPlugins != null) {
      RequestContext requestContext = new RequestContext();
      requestContext.setRequestParamsFromPair(localVarQueryParams);
      requestContext.addPairsToCollectionParamsList(localVarCollectionQueryParams);
      requestContext.setBody(localVarPostBody);
      requestContext.setBaseUrl(baseUrl);
      requestContext.setPath(localVarPath);

      for (RequestPlugin eachRequestPlugin : this.requestPlugins) {
        requestContext = (RequestContext) eachRequestPlugin.load().transform(requestContext);
      }

      // A plugin header map that lacks Content-Type here removes the JSON content type from a POST
      // that carries a body.
      if (!requestContext.headerParams.isEmpty()) localVarHeaderParams = requestContext.headerParams;
      if (!requestContext.requestParamsMap.isEmpty()) localVarQueryParams = requestContext.getRequestParams();
      if (!requestContext.requestParamsList.isEmpty()) {
        localVarCollectionQueryParams.clear();
        for (Map.Entry<String, List<String>> paramList : requestContext.getRequestParamsList().entrySet()) {
          localVarCollectionQueryParams.addAll(apiClient.parameterToPairs("csv", paramList.getKey(), paramList.getValue()));
        }
      }
      if (requestContext.getBody() != null) localVarPostBody = requestContext.getBody();
      if (requestContext.getBaseUrl() != null) baseUrl = requestContext.getBaseUrl();
      if (requestContext.getPath() != null) localVarPath = requestContext.getPath();
    }

    // This POST names basicAuth, unlike the DELETE calls in this class.
    String[] localVarAuthNames = new String[] { "basicAuth" };
    return apiClient.buildCall(localVarPath, "POST", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, baseUrl);
  }

  

  /**
   * Exchanges hotels in order
   *
   * @param request the request object containing the parameter for this operation
   * @return ApiResponse&lt;ExchangeHotelsResponse&gt;
   * @throws ApiException If fail to call the API, e.g. server error or cannot deserialize the response body
   */

  public ApiResponse<ExchangeHotelsResponse> exchangeHotelsInOrderWithHttpInfo (ExchangeHotelsInOrderRequest request) throws ApiException {
    Call call = exchangeHotelsInOrderValidateBeforeCall(request, null, null);
    Type localVarReturnType = new TypeToken<ExchangeHotelsResponse>(){}.getType();
    // Passing the captured type lets the client deserialize the reply; the void DELETE forms call
    // execute without one.
    return apiClient.execute(call, localVarReturnType, replyPlugins, ServiceName.DAPI, "exchangeHotelsInOrder");
  }

  /**
      * Exchanges insurances in order
      *
      * @param request the request object containing the parameter for this operation
   * @return ExchangeInsurancesResponse
   * @throws ApiException If fail to call the API, e.g. server error or cannot deserialize the response body
   */

  public ExchangeInsurancesResponse exchangeInsurancesInOrder (ExchangeInsurancesInOrderRequest request) throws ApiException {
    ApiResponse<ExchangeInsurancesResponse> resp = exchangeInsurancesInOrderWithHttpInfo(request);
    // Only the body is returned; use exchangeInsurancesInOrderWithHttpInfo for status and headers.
    return resp.getData();
  }

  /**
      * Exchanges insurances in order
      *
      * @param request the request object containing the parameter for this operation
   * @return The request call
   * @throws ApiException If fail to process the API call, e.g. serializing the request body object
   */
   public Call exchangeInsurancesInOrderAsync (ExchangeInsurancesInOrderRequest request, final ResultCallback<ExchangeInsurancesResponse> callback) throws ApiException {

    Call call = exchangeInsurancesInOrderValidateBeforeCall(request, null, null);
    Type localVarReturnType = new TypeToken<ExchangeInsurancesResponse>(){}.getType();
    apiClient.executeAsync(call, localVarReturnType, callback, replyPlugins, ServiceName.DAPI, "exchangeInsurancesInOrder");
    return call;
  }

  /* Build call for exchangeInsurancesInOrder */
  public Call exchangeInsurancesInOrderCall (ExchangeInsurancesInOrderRequest request, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
    // Same body rule as the hotel exchange: a plugin can replace this body but cannot clear it.
    Object localVarPostBody = request.getPostInsurancesExchangeBody();
    // create path and map variables
    String localVarPath = "/purchase/orders/{orderId}/insurance-exchanges-confirmation".replaceAll("\\{orderId\\}", apiClient.escapeString(request.getOrderId().toString()));

    List<Pair2> localVarQueryParams = new ArrayList<Pair2>();
      List<Pair2> localVarCollectionQueryParams = new ArrayList<Pair2>();
    
    if (request.getLastName() != null)
      localVarQueryParams.addAll(apiClient.parameterToPair("lastName", request.getLastName()));
    

    
    if (request.getLang() != null)
      localVarQueryParams.addAll(apiClient.parameterToPair("lang", request.getLang()));
    

    Map<String, String> localVarHeaderParams = new HashMap<String, String>();

    Map<String, Object> localVarFormParams = new HashMap<String, Object>();

    

    final String[] localVarAccepts = {
      "application/json"
    };
    final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
    if (localVarAccept != null) localVarHeaderParams.put("Accept", localVarAccept);

    final String[] localVarContentTypes = {
      "application/json"
    };
    final String localVarContentType = apiClient.selectHeaderContentType(localVarContentTypes);
    localVarHeaderParams.put("Content-Type", localVarContentType);

    String baseUrl = ApiConstants.DAPI_BASE_URL;

    if (this.requestPlugins != null) {
      RequestContext requestContext = new RequestContext();
      requestContext.setRequestParamsFromPair(localVarQueryParams);
      requestContext.addPairsToCollectionParamsList(localVarCollectionQueryParams);
      requestContext.setBody(localVarPostBody);
      requestContext.setBaseUrl(baseUrl);
      requestContext.setPath(localVarPath);

      for (RequestPlugin eachRequestPlugin : this.requestPlugins) {
        requestContext = (RequestContext) eachRequestPlugin.load().transform(requestContext);
      }

      // Same header rule as the hotel exchange: a non-empty plugin map replaces Accept and
      // Content-Type too.
      if (!requestContext.headerParams.isEmpty()) localVarHeaderParams = requestContext.headerParams;
      if (!requestContext.requestParamsMap.isEmpty()) localVarQueryParams = requestContext.getRequestParams();
      if (!requestContext.requestParamsList.isEmpty()) {
        localVarCollectionQueryParams.clear();
        for (Map.Entry<String, List<String>> paramList : requestContext.getRequestParamsList().entrySet()) {
          localVarCollectionQueryParams.addAll(apiClient.parameterToPairs("csv", paramList.getKey(), paramList.getValue()));
        }
      }
      if (requestContext.getBody() != null) localVarPostBody = requestContext.getBody();
      if (requestContext.getBaseUrl() != null) baseUrl = requestContext.getBaseUrl();
      if (requestContext.getPath() != null) localVarPath = requestContext.getPath();
    }

    // basicAuth is named here as for the hotel exchange POST.
    String[] localVarAuthNames = new String[] { "basicAuth" };
    return apiClient.buildCall(localVarPath, "POST", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, baseUrl);
  }

  

  /**
   * Exchanges insurances in order
   *
   * @param request the request object containing the parameter for this operation
   * @return ApiResponse&lt;ExchangeInsurancesResponse&gt;
   * @throws ApiException If fail to call the API, e.g. server error or cannot deserialize the response body
   */

  public ApiResponse<ExchangeInsurancesResponse> exchangeInsurancesInOrderWithHttpInfo (ExchangeInsurancesInOrderRequest request) throws ApiException {
    Call call = exchangeInsurancesInOrderValidateBeforeCall(request, null, null);
    Type localVarReturnType = new TypeToken<ExchangeInsurancesResponse>(){}.getType();
    // The typed execute variant is used because this operation returns ExchangeInsurancesResponse.
    return apiClient.execute(call, localVarReturnType, replyPlugins, ServiceName.DAPI, "exchangeInsurancesInOrder");
  }

  /**
      * Gets alternative offer confirmation
      *
      * @param request the request object containing the parameter for this operation
   * @return AlternativeOfferConfirmation
   * @throws ApiException If fail to call the API, e.g. server error or cannot deserialize the response body
   */

  public AlternativeOfferConfirmation getAlternativeOfferConfirmationJob (AlternativeOfferConfirmationJobRequest request) throws ApiException {
    ApiResponse<AlternativeOfferConfirmation> resp = getAlternativeOfferConfirmationJobWithHttpInfo(request);
    // Only the body is returned; the full response comes from
    // getAlternativeOfferConfirmationJobWithHttpInfo.
    return resp.getData();
  }

  /**
      * Gets alternative offer confirmation
      *
      * @param request the request object containing the parameter for this operation
   * @return The request call
   * @throws ApiException If fail to process the API call, e.g. serializing the request body object
   */
   public Call getAlternativeOfferConfirmationJobAsync (AlternativeOfferConfirmationJobRequest request, final ResultCallback<AlternativeOfferConfirmation> callback) throws ApiException {

    // Validation happens before the return type is built, so a failure there throws before
    // anything is queued.
    Call call = getAlternativeOfferConfirmationJobValidateBeforeCall(request, null, null);
    Type localVarReturnType = new TypeToken<AlternativeOfferConfirmation>(){}.getType();
    apiClient.executeAsync(call, localVarReturnType, callback, replyPlugins, ServiceName.DAPI, "getAlternativeOfferConfirmationJob");
    return call;
  }

    /**
     * Order endpoints under /purchase. Each operation has a Call builder plus synchronous,
     * full-response and asynchronous variants. Every request can be reshaped by requestPlugins, and
     * every reply is passed to execute together with replyPlugins.
     */
  /**
   * Applied in list order to every request this class builds. When null, requests go out
   * unmodified.
   */

  /**
   * Passed unchanged to every execute and executeAsync call made by this class.
   */
  /**
   * Escapes path values, encodes parameters, selects headers, and builds and executes every call.
   */

    /** Build call for getAlternativeOfferConfirmationJob */
    public Call getAlternativeOfferConfirmationJobCall(AlternativeOfferConfirmationJobRequest request, final ProgressRequestListener progressListener, final ProgressResponseListener progressResponseListener) throws ApiException {

        // create path and map variables
        String path = "/purchase/orders/{orderId}/alternative-offer-confirmation-jobs/{alternativeOfferConfirmationJobId}"
                .replaceAll("\\{orderId\\}", apiClient.escapeString(request.getOrderId().toString()))
                .replaceAll("\\{alternativeOfferConfirmationJobId\\}", apiClient.escapeString(request.getAlternativeOfferConfirmationJobId().toString()));

        // The path above is filled in with the escaped orderId and
        // alternativeOfferConfirmationJobId. Both ids must be non-null, since toString() on null
        // throws NullPointerException before any request is built. If escaping leaves them
        // unchanged, orderId 123 and job id 9 give
        // /purchase/orders/123/alternative-offer-confirmation-jobs/9.
        List<Pair2> queryParams = new ArrayList<Pair2>();
        List<Pair2> collectionQueryParams = new ArrayList<Pair2>();

        // include is optional. When null it is omitted from the request, and when present it is
        // sent as a csv collection parameter.
        if (request.getInclude() != null) {
            collectionQueryParams.addAll(apiClient.parameterToPairs("csv", "include", request.getInclude()));
        }

        Map<String, String> localVarHeaderParams = new HashMap<String, String>();

        Map<String, Object> localVarFormParams = new HashMap<String, Object>();

        final String[] localVarAccepts = {
                "application/json"
        };
        final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
        if (localVarAccept != null) {
            localVarHeaderParams.put("Accept", localVarAccept);
        }

        final String[] localVarContentTypes = {
                "application/json"
        };
        final String localVarContentType = apiClient.selectHeaderContentType(localVarContentTypes);
        // Content-Type is set even though this GET carries no body. The base URL defaults to
        // ApiConstants.DAPI_BASE_URL and may be overridden by a plugin.
        localVarHeaderParams.put("Content-Type", localVarContentType); String baseUrl = ApiConstants.DAPI_BASE_URL;
        Object localVarPostBody = null;
        // When requestPlugins is null the whole plugin stage is skipped, and the request is built
        // exactly from the values prepared above.
        if (requestPlugins != null) {
            RequestContext requestContext = new RequestContext();
            requestContext.setRequestParamsFromPair(queryParams);
            // The context starts with the current query, collection, body, base URL and path
            // values. Plugins see what this method prepared and can change any of it.
            requestContext.addPairsToCollectionParamsList(collectionQueryParams);
            requestContext.setBody(localVarPostBody);
            requestContext.setBaseUrl(baseUrl);
            requestContext.setPath(path);
            for (RequestPlugin requestPlugin : requestPlugins) {
                // Each plugin's load() result transforms the context returned by the previous
                // plugin, so the order of requestPlugins is the order the changes apply. A
                // transform that returns anything other than a RequestContext fails this cast with
                // ClassCastException.
                requestContext = (RequestContext) requestPlugin.load().transform(requestContext);
            }
            // Plugin headers replace this whole map rather than merging into it. The context never
            // receives the Accept and Content-Type entries set above, so any non-empty plugin
            // header map drops them unless a plugin adds them back itself.
            if (!requestContext.headerParams.isEmpty()) {
                localVarHeaderParams = requestContext.headerParams;
            }

            // An empty plugin query map keeps the original list, so plugins cannot remove every
            // query parameter. A non-empty map replaces the list entirely.
            if (!requestContext.requestParamsMap.isEmpty()) {
                queryParams = requestContext.getRequestParams();
            }

            if (!requestContext.requestParamsList.isEmpty()) {
                // The context was seeded with the original collection params, so rebuilding from
                // it keeps them unless a plugin dropped them. Every surviving entry is re-encoded
                // in csv format, whatever format it had before.
                collectionQueryParams.clear();
                for (Map.Entry<String, List<String>> entry : requestContext.getRequestParamsList() .entrySet()) {
                    collectionQueryParams.addAll(apiClient.parameterToPairs("csv", entry.getKey(), entry.getValue()));
                }
            }

            // A null body from the plugin chain means "keep the original", so plugins can add or
            // replace a body but never remove one. A plugin can also attach a body to this GET.
            if (requestContext.getBody() != null) {
                localVarPostBody = requestContext.getBody();
            }

            // Base URL and path follow the same rule as the body: null keeps the default, and any
            // non-null value wins. A plugin can therefore send this request to a different host or
            // endpoint.
            if (requestContext.getBaseUrl() != null) {
                baseUrl = requestContext.getBaseUrl();
            }

            if (requestContext.getPath() != null) {
                path = requestContext.getPath();
            }
        }
        // No auth names are listed here or for the order previews call. The eligibility, document
        // issuance and traveler patch calls list basicAuth instead.
        String[] localVarAuthNames = new String[] {  };
        return apiClient.buildCall( path, "GET", queryParams, collectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames,
                baseUrl);
    }

    /**
     * This runs through getAlternativeOfferConfirmationJobValidateBeforeCall with no progress
     * listeners. The reply is parsed as AlternativeOfferConfirmation, with replyPlugins and the
     * operation name handed to execute.
     */
    public ApiResponse<AlternativeOfferConfirmation> getAlternativeOfferConfirmationJobWithHttpInfo(AlternativeOfferConfirmationJobRequest request) throws ApiException {
        Call call = getAlternativeOfferConfirmationJobValidateBeforeCall(request, null, null);
        Type localVarReturnType = new TypeToken<AlternativeOfferConfirmation>(){}.getType();
        // The operation name string and ServiceName.DAPI are passed along with replyPlugins, so
        // reply handling is told which service and operation produced the response.
        return apiClient.execute(call, localVarReturnType, replyPlugins, ServiceName.DAPI,"getAlternativeOfferConfirmationJob");
    }

    public ApiClient getApiClient() {
    return apiClient;
  }

  /**
   * Executes getListOfOrderPreviews and returns the response data.
   * @param getListOfOrderPreviewsRequest Required request parameters for the getListOfOrderPreviews operation. (required)
   * @return OrderPreviewsResponse
   * @throws ApiException If the call cannot be built or executed
   */
  public OrderPreviewsResponse getListOfOrderPreviews(GetListOfOrderPreviewsRequest getListOfOrderPreviewsRequest) throws ApiException {
    // Only the parsed body is returned, and the status code and headers are discarded. Use
    // getListOfOrderPreviewsWithHttpInfo when those are needed.
    ApiResponse<OrderPreviewsResponse> resp = getListOfOrderPreviewsWithHttpInfo(getListOfOrderPreviewsRequest);
    return resp.getData();
  }

  /**
   * Executes getListOfOrderPreviews asynchronously.
   * @param getListOfOrderPreviewsRequest Required request parameters for the getListOfOrderPreviews operation. (required)
   * @param callback The callback to be executed when the API call finishes
   * @return The request call
   * @throws ApiException If the call cannot be built
   */
  public Call getListOfOrderPreviewsAsync(GetListOfOrderPreviewsRequest getListOfOrderPreviewsRequest, final ResultCallback<OrderPreviewsResponse> callback) throws ApiException {

    // The call is built and validated synchronously, so build failures surface as ApiException
    // here rather than through the callback.
    Call call = getListOfOrderPreviewsValidateBeforeCall(getListOfOrderPreviewsRequest, null, null);
    Type localVarReturnType = new TypeToken<OrderPreviewsResponse>(){}.getType();
    apiClient.executeAsync(call, localVarReturnType, callback, replyPlugins, ServiceName.DAPI,"getListOfOrderPreviews");
    // The returned okhttp3 Call lets the caller cancel the request while it is in flight.
    return call;
  }
  /**
   * Build call for getListOfOrderPreviews
   * @param getListOfOrderPreviewsRequest Required request parameters for the getListOfOrderPreviews operation. (required)
   * @param progressListener Progress listener
   * @param progressResponseListener Progress response listener
   * @return Call to execute
   * @throws ApiException If the call cannot be built
   */
  public Call getListOfOrderPreviewsCall(GetListOfOrderPreviewsRequest getListOfOrderPreviewsRequest, final ProgressRequestListener progressListener, final ProgressResponseListener progressResponseListener) throws ApiException {

    // create path and map variables
    String path = "/purchase/order-previews";

    List<Pair2> queryParams = new ArrayList<Pair2>();
    List<Pair2> collectionQueryParams = new ArrayList<Pair2>();

      // Every filter below is optional, and a null field is left out of the query string entirely
      // rather than sent empty. If no field is set, the request carries no query parameters unless
      // a plugin adds some.
      if (getListOfOrderPreviewsRequest.getFrequentFlyerCardNumber() != null) {
          queryParams.addAll(apiClient.parameterToPair("frequentFlyerCardNumber", getListOfOrderPreviewsRequest.getFrequentFlyerCardNumber()));
      }

      if (getListOfOrderPreviewsRequest.getCompanyCode() != null) {
          queryParams.addAll(apiClient.parameterToPair("companyCode", getListOfOrderPreviewsRequest.getCompanyCode()));
      }

      if (getListOfOrderPreviewsRequest.getTravelDocumentId() != null) {
          queryParams.addAll(apiClient.parameterToPair("travelDocumentId", getListOfOrderPreviewsRequest.getTravelDocumentId()));
      }

      if (getListOfOrderPreviewsRequest.getLastName() != null) {
          queryParams.addAll(apiClient.parameterToPair("lastName", getListOfOrderPreviewsRequest.getLastName()));
      }

      if (getListOfOrderPreviewsRequest.getFirstName() != null) {
          queryParams.addAll(apiClient.parameterToPair("firstName", getListOfOrderPreviewsRequest.getFirstName()));
      }

      if (getListOfOrderPreviewsRequest.getLang() != null) {
          queryParams.addAll(apiClient.parameterToPair("lang", getListOfOrderPreviewsRequest.getLang()));
      }

    Map<String, String> localVarHeaderParams = new HashMap<String, String>();

    Map<String, Object> localVarFormParams = new HashMap<String, Object>();

    final String[] localVarAccepts = {
      "application/json"
    };
    final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
    if (localVarAccept != null) { 
      localVarHeaderParams.put("Accept", localVarAccept);
    }

    final String[] localVarContentTypes = {
      "application/json"
    };
    final String localVarContentType = apiClient.selectHeaderContentType(localVarContentTypes);
    localVarHeaderParams.put("Content-Type", localVarContentType);String baseUrl = ApiConstants.DAPI_BASE_URL;
    Object localVarPostBody = null;
    // Same merge rules as the alternative offer call: non-empty plugin headers and query maps
    // replace the originals, and null body, base URL and path keep the defaults.
    if (requestPlugins != null) {
      RequestContext requestContext = new RequestContext();
      requestContext.setRequestParamsFromPair(queryParams);
      requestContext.addPairsToCollectionParamsList(collectionQueryParams);
      requestContext.setBody(localVarPostBody);
      requestContext.setBaseUrl(baseUrl);
      requestContext.setPath(path);
      for (RequestPlugin requestPlugin : requestPlugins) {
        requestContext = (RequestContext) requestPlugin.load().transform(requestContext);
      }
      if (!requestContext.headerParams.isEmpty()) {
        localVarHeaderParams = requestContext.headerParams;
      }

      if (!requestContext.requestParamsMap.isEmpty()) {
        queryParams = requestContext.getRequestParams();
      }

      if (!requestContext.requestParamsList.isEmpty()) {
        collectionQueryParams.clear();
        for (Map.Entry<String, List<String>> entry : requestContext.getRequestParamsList() .entrySet()) {
          collectionQueryParams.addAll(apiClient.parameterToPairs("csv", entry.getKey(), entry.getValue()));
        }
      }

      if (requestContext.getBody() != null) {
        localVarPostBody = requestContext.getBody();
      }

      if (requestContext.getBaseUrl() != null) {
        baseUrl = requestContext.getBaseUrl();
      }

      if (requestContext.getPath() != null) {
        path = requestContext.getPath();
      }
    }
    String[] localVarAuthNames = new String[] {  };
    return apiClient.buildCall( path, "GET", queryParams, collectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames,
            baseUrl);
  }

  /**
   * Executes getListOfOrderPreviews and returns the full response.
   * @param getListOfOrderPreviewsRequest Required request parameters for the getListOfOrderPreviews operation. (required)
   * @return ApiResponse&lt;OrderPreviewsResponse&gt;
   * @throws ApiException If the call cannot be built or executed
   */
  public ApiResponse<OrderPreviewsResponse> getListOfOrderPreviewsWithHttpInfo(GetListOfOrderPreviewsRequest getListOfOrderPreviewsRequest) throws ApiException {
    // The same validation entry point is used by the async variant, so both reject the same
    // requests.
    Call call = getListOfOrderPreviewsValidateBeforeCall(getListOfOrderPreviewsRequest, null, null);
    Type localVarReturnType = new TypeToken<OrderPreviewsResponse>(){}.getType();
    return apiClient.execute(call, localVarReturnType, replyPlugins, ServiceName.DAPI,"getListOfOrderPreviews");
  }
  /**
   * Executes getOrderEligibilities and returns the response data.
   * @param getOrderEligibilitiesRequest Required request parameters for the getOrderEligibilities operation. (required)
   * @return OrderEligibilitiesReply
   * @throws ApiException If the call cannot be built or executed
   */
  public OrderEligibilitiesReply getOrderEligibilities(GetOrderEligibilitiesRequest getOrderEligibilitiesRequest) throws ApiException {
    // Returns only the parsed OrderEligibilitiesReply body.
    ApiResponse<OrderEligibilitiesReply> resp = getOrderEligibilitiesWithHttpInfo(getOrderEligibilitiesRequest);
    return resp.getData();
  }

  /**
   * Executes getOrderEligibilities asynchronously.
   * @param getOrderEligibilitiesRequest Required request parameters for the getOrderEligibilities operation. (required)
   * @param callback The callback to be executed when the API call finishes
   * @return The request call
   * @throws ApiException If the call cannot be built
   */
  public Call getOrderEligibilitiesAsync(GetOrderEligibilitiesRequest getOrderEligibilitiesRequest, final ResultCallback<OrderEligibilitiesReply> callback) throws ApiException {

    // Build failures throw here. The response itself is delivered to the callback via
    // executeAsync.
    Call call = getOrderEligibilitiesValidateBeforeCall(getOrderEligibilitiesRequest, null, null);
    Type localVarReturnType = new TypeToken<OrderEligibilitiesReply>(){}.getType();
    apiClient.executeAsync(call, localVarReturnType, callback, replyPlugins, ServiceName.DAPI,"getOrderEligibilities");
    return call;
  }
  /**
   * Build call for getOrderEligibilities
   * @param getOrderEligibilitiesRequest Required request parameters for the getOrderEligibilities operation. (required)
   * @param progressListener Progress listener
   * @param progressResponseListener Progress response listener
   * @return Call to execute
   * @throws ApiException If the call cannot be built
   */
  public Call getOrderEligibilitiesCall(GetOrderEligibilitiesRequest getOrderEligibilitiesRequest, final ProgressRequestListener progressListener, final ProgressResponseListener progressResponseListener) throws ApiException {

    // create path and map variables
    String path = "/purchase/order-eligibilities";

    List<Pair2> queryParams = new ArrayList<Pair2>();
    List<Pair2> collectionQueryParams = new ArrayList<Pair2>();

      // A null orderId or lastName is simply omitted here, unlike the path-based calls where a
      // null orderId throws.
      if (getOrderEligibilitiesRequest.getOrderId() != null) {
          queryParams.addAll(apiClient.parameterToPair("orderId", getOrderEligibilitiesRequest.getOrderId()));
      }

      if (getOrderEligibilitiesRequest.getLastName() != null) {
          queryParams.addAll(apiClient.parameterToPair("lastName", getOrderEligibilitiesRequest.getLastName()));
      }

      // targetAction is the only collection-valued filter here. It goes to the collection params
      // in csv format, while the other fields are single query pairs.
      if (getOrderEligibilitiesRequest.getTargetAction() != null) {
          collectionQueryParams.addAll(apiClient.parameterToPairs("csv", "targetAction", getOrderEligibilitiesRequest.getTargetAction()));
      }

      if (getOrderEligibilitiesRequest.getLang() != null) {
          queryParams.addAll(apiClient.parameterToPair("lang", getOrderEligibilitiesRequest.getLang()));
      }

    Map<String, String> localVarHeaderParams = new HashMap<String, String>();

    Map<String, Object> localVarFormParams = new HashMap<String, Object>();

    final String[] localVarAccepts = {
      "application/json"
    };
    final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
    if (localVarAccept != null) { 
      localVarHeaderParams.put("Accept", localVarAccept);
    }

    final String[] localVarContentTypes = {
      "application/json"
    };
    final String localVarContentType = apiClient.selectHeaderContentType(localVarContentTypes);
    localVarHeaderParams.put("Content-Type", localVarContentType);String baseUrl = ApiConstants.DAPI_BASE_URL;
    Object localVarPostBody = null;
    // Plugin output is merged with the same replace-if-present rules. A plugin's header map still
    // discards the Accept and Content-Type set above.
    if (requestPlugins != null) {
      RequestContext requestContext = new RequestContext();
      requestContext.setRequestParamsFromPair(queryParams);
      requestContext.addPairsToCollectionParamsList(collectionQueryParams);
      requestContext.setBody(localVarPostBody);
      requestContext.setBaseUrl(baseUrl);
      requestContext.setPath(path);
      for (RequestPlugin requestPlugin : requestPlugins) {
        requestContext = (RequestContext) requestPlugin.load().transform(requestContext);
      }
      if (!requestContext.headerParams.isEmpty()) {
        localVarHeaderParams = requestContext.headerParams;
      }

      if (!requestContext.requestParamsMap.isEmpty()) {
        queryParams = requestContext.getRequestParams();
      }

      if (!requestContext.requestParamsList.isEmpty()) {
        collectionQueryParams.clear();
        for (Map.Entry<String, List<String>> entry : requestContext.getRequestParamsList() .entrySet()) {
          collectionQueryParams.addAll(apiClient.parameterToPairs("csv", entry.getKey(), entry.getValue()));
        }
      }

      if (requestContext.getBody() != null) {
        localVarPostBody = requestContext.getBody();
      }

      if (requestContext.getBaseUrl() != null) {
        baseUrl = requestContext.getBaseUrl();
      }

      if (requestContext.getPath() != null) {
        path = requestContext.getPath();
      }
    }
    // This call lists basicAuth, unlike the two calls above that pass an empty auth list.
    String[] localVarAuthNames = new String[] { "basicAuth" };
    return apiClient.buildCall( path, "GET", queryParams, collectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames,
            baseUrl);
  }

  /**
   * Executes getOrderEligibilities and returns the full response.
   * @param getOrderEligibilitiesRequest Required request parameters for the getOrderEligibilities operation. (required)
   * @return ApiResponse&lt;OrderEligibilitiesReply&gt;
   * @throws ApiException If the call cannot be built or executed
   */
  public ApiResponse<OrderEligibilitiesReply> getOrderEligibilitiesWithHttpInfo(GetOrderEligibilitiesRequest getOrderEligibilitiesRequest) throws ApiException {
    // The eligibility reply is parsed as OrderEligibilitiesReply. Status and headers stay
    // available on the returned ApiResponse.
    Call call = getOrderEligibilitiesValidateBeforeCall(getOrderEligibilitiesRequest, null, null);
    Type localVarReturnType = new TypeToken<OrderEligibilitiesReply>(){}.getType();
    return apiClient.execute(call, localVarReturnType, replyPlugins, ServiceName.DAPI, "getOrderEligibilities");
  }
  /**
   * Executes issueTravelDocuments and returns the response data.
   * @param issueTravelDocumentsRequest Required request parameters for the issueTravelDocuments operation. (required)
   * @return IssueTravelDocumentsResponse
   * @throws ApiException If the call cannot be built or executed
   */
  public IssueTravelDocumentsResponse issueTravelDocuments(IssueTravelDocumentsRequest issueTravelDocumentsRequest) throws ApiException {
    // Returns only the parsed IssueTravelDocumentsResponse. Use the WithHttpInfo variant to see
    // the status and headers.
    ApiResponse<IssueTravelDocumentsResponse> resp = issueTravelDocumentsWithHttpInfo(issueTravelDocumentsRequest);
    return resp.getData();
  }

  /**
   * Executes issueTravelDocuments asynchronously.
   * @param issueTravelDocumentsRequest Required request parameters for the issueTravelDocuments operation. (required)
   * @param callback The callback to be executed when the API call finishes
   * @return The request call
   * @throws ApiException If the call cannot be built
   */
  public Call issueTravelDocumentsAsync(IssueTravelDocumentsRequest issueTravelDocumentsRequest, final ResultCallback<IssueTravelDocumentsResponse> callback) throws ApiException {

    // The returned Call can be used to cancel the document issuance request.
    Call call = issueTravelDocumentsValidateBeforeCall(issueTravelDocumentsRequest, null, null);
    Type localVarReturnType = new TypeToken<IssueTravelDocumentsResponse>(){}.getType();
    apiClient.executeAsync(call, localVarReturnType, callback, replyPlugins, ServiceName.DAPI,"issueTravelDocuments");
    return call;
  }
  /**
   * Build call for issueTravelDocuments
   * @param issueTravelDocumentsRequest Required request parameters for the issueTravelDocuments operation. (required)
   * @param progressListener Progress listener
   * @param progressResponseListener Progress response listener
   * @return Call to execute
   * @throws ApiException If the call cannot be built
   */
  public Call issueTravelDocumentsCall(IssueTravelDocumentsRequest issueTravelDocumentsRequest, final ProgressRequestListener progressListener, final ProgressResponseListener progressResponseListener) throws ApiException {
    // The request body is read before the path is built, so plugins receive it in the context and
    // may replace it. Only a non-null replacement takes effect.
    Object localVarPostBody = issueTravelDocumentsRequest.getCreateTravelDocumentsBody();

    // create path and map variables
    String path = "/purchase/orders/{orderId}/travel-documents"
          .replaceAll("\\{orderId\\}", apiClient.escapeString(issueTravelDocumentsRequest.getOrderId().toString()));

    List<Pair2> queryParams = new ArrayList<Pair2>();
    List<Pair2> collectionQueryParams = new ArrayList<Pair2>();

      // lang is the only query parameter for document issuance, and it is omitted when null.
      if (issueTravelDocumentsRequest.getLang() != null) {
          queryParams.addAll(apiClient.parameterToPair("lang", issueTravelDocumentsRequest.getLang()));
      }

    Map<String, String> localVarHeaderParams = new HashMap<String, String>();

    Map<String, Object> localVarFormParams = new HashMap<String, Object>();

    final String[] localVarAccepts = {
      "application/json"
    };
    final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
    if (localVarAccept != null) { 
      localVarHeaderParams.put("Accept", localVarAccept);
    }

    final String[] localVarContentTypes = {
      "application/json"
    };
    final String localVarContentType = apiClient.selectHeaderContentType(localVarContentTypes);
    localVarHeaderParams.put("Content-Type", localVarContentType);String baseUrl = ApiConstants.DAPI_BASE_URL;
    // The plugin context receives the document issuance body, so a plugin may swap it for another
    // non-null body.
    if (requestPlugins != null) {
      RequestContext requestContext = new RequestContext();
      requestContext.setRequestParamsFromPair(queryParams);
      requestContext.addPairsToCollectionParamsList(collectionQueryParams);
      requestContext.setBody(localVarPostBody);
      requestContext.setBaseUrl(baseUrl);
      requestContext.setPath(path);
      for (RequestPlugin requestPlugin : requestPlugins) {
        requestContext = (RequestContext) requestPlugin.load().transform(requestContext);
      }
      if (!requestContext.headerParams.isEmpty()) {
        localVarHeaderParams = requestContext.headerParams;
      }

      if (!requestContext.requestParamsMap.isEmpty()) {
        queryParams = requestContext.getRequestParams();
      }

      if (!requestContext.requestParamsList.isEmpty()) {
        collectionQueryParams.clear();
        for (Map.Entry<String, List<String>> entry : requestContext.getRequestParamsList() .entrySet()) {
          collectionQueryParams.addAll(apiClient.parameterToPairs("csv", entry.getKey(), entry.getValue()));
        }
      }

      if (requestContext.getBody() != null) {
        localVarPostBody = requestContext.getBody();
      }

      if (requestContext.getBaseUrl() != null) {
        baseUrl = requestContext.getBaseUrl();
      }

      if (requestContext.getPath() != null) {
        path = requestContext.getPath();
      }
    }
    String[] localVarAuthNames = new String[] { "basicAuth" };
    // This is the only POST in this class. Its body comes from getCreateTravelDocumentsBody unless
    // a plugin replaced it.
    return apiClient.buildCall( path, "POST", queryParams, collectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames,
            baseUrl);
  }

  /**
   * Executes issueTravelDocuments and returns the full response.
   * @param issueTravelDocumentsRequest Required request parameters for the issueTravelDocuments operation. (required)
   * @return ApiResponse&lt;IssueTravelDocumentsResponse&gt;
   * @throws ApiException If the call cannot be built or executed
   */
  public ApiResponse<IssueTravelDocumentsResponse> issueTravelDocumentsWithHttpInfo(IssueTravelDocumentsRequest issueTravelDocumentsRequest) throws ApiException {
    Call call = issueTravelDocumentsValidateBeforeCall(issueTravelDocumentsRequest, null, null);
    Type localVarReturnType = new TypeToken<IssueTravelDocumentsResponse>(){}.getType();
    return apiClient.execute(call, localVarReturnType, replyPlugins, ServiceName.DAPI,"issueTravelDocuments");
  }
  /**
   * Executes patchOrderTraveler and returns the response data.
   * @param patchOrderTravelerRequest Required request parameters for the patchOrderTraveler operation. (required)
   * @return TravelerReply
   * @throws ApiException If the call cannot be built or executed
   */
  public TravelerReply patchOrderTraveler(PatchOrderTravelerRequest patchOrderTravelerRequest) throws ApiException {
    // Returns only the parsed TravelerReply body.
    ApiResponse<TravelerReply> resp = patchOrderTravelerWithHttpInfo(patchOrderTravelerRequest);
    return resp.getData();
  }

  /**
   * Executes patchOrderTraveler asynchronously.
   * @param patchOrderTravelerRequest Required request parameters for the patchOrderTraveler operation. (required)
   * @param callback The callback to be executed when the API call finishes
   * @return The request call
   * @throws ApiException If the call cannot be built
   */
  public Call patchOrderTravelerAsync(PatchOrderTravelerRequest patchOrderTravelerRequest, final ResultCallback<TravelerReply> callback) throws ApiException {

    // Building happens before dispatch, so a null orderId or travelerId throws here rather than
    // reaching the callback.
    Call call = patchOrderTravelerValidateBeforeCall(patchOrderTravelerRequest, null, null);
    Type localVarReturnType = new TypeToken<TravelerReply>(){}.getType();
    apiClient.executeAsync(call, localVarReturnType, callback, replyPlugins, ServiceName.DAPI,"patchOrderTraveler");
    return call;
  }
  /**
   * Build call for patchOrderTraveler
   * @param patchOrderTravelerRequest Required request parameters for the patchOrderTraveler operation. (required)
   * @param progressListener Progress listener
   * @param progressResponseListener Progress response listener
   * @return Call to execute
   * @throws ApiException If the call cannot be built
   */
  public Call patchOrderTravelerCall(PatchOrderTravelerRequest patchOrderTravelerRequest, final ProgressRequestListener progressListener, final ProgressResponseListener progressResponseListener) throws ApiException {
    // The traveler patch body goes into the plugin context as-is. Both orderId and travelerId must
    // be non-null, because their toString() calls throw NullPointerException otherwise.
    Object localVarPostBody = patchOrderTravelerRequest.getPatchTravelerBody();

    // create path and map variables
    String path = "/purchase/orders/{orderId}/travelers/{travelerId}"
          .replaceAll("\\{orderId\\}", apiClient.escapeString(patchOrderTravelerRequest.getOrderId().toString()))
          .replaceAll("\\{travelerId\\}", apiClient.escapeString(patchOrderTravelerRequest.getTravelerId().toString()));

    List<Pair2> queryParams = new ArrayList<Pair2>();
    List<Pair2> collectionQueryParams = new ArrayList<Pair2>();

      // lastName is sent as a query parameter alongside the path ids, and is omitted when null.
      if (patchOrderTravelerRequest.getLastName() != null) {
          queryParams.addAll(apiClient.parameterToPair("lastName", patchOrderTravelerRequest.getLastName()));
      }

    Map<String, String> localVarHeaderParams = new HashMap<String, String>();

    Map<String, Object> localVarFormParams = new HashMap<String, Object>();

    final String[] localVarAccepts = {
      "application/json"
    };
    final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
    if (localVarAccept != null) { 
      localVarHeaderParams.put("Accept", localVarAccept);
    }

    final String[] localVarContentTypes = {
      "application/json"
    };
    final String localVarContentType = apiClient.selectHeaderContentType(localVarContentTypes);
    localVarHeaderParams.put("Content-Type", localVarContentType);String baseUrl = ApiConstants.DAPI_BASE_URL;
    // The plugin context holds the traveler patch body and the path with both ids already
    // substituted.
    if (requestPlugins != null) {
      RequestContext requestContext = new RequestContext();
      requestContext.setRequestParamsFromPair(queryParams);
      requestContext.addPairsToCollectionParamsList(collectionQueryParams);
      requestContext.setBody(localVarPostBody);
      requestContext.setBaseUrl(baseUrl);
      requestContext.setPath(path);
      for (RequestPlugin requestPlugin : requestPlugins) {
        requestContext = (RequestContext) requestPlugin.load().transform(requestContext);
      }
      if (!requestContext.headerParams.isEmpty()) {
        localVarHeaderParams = requestContext.headerParams;
      }

      if (!requestContext.requestParamsMap.isEmpty()) {
        queryParams = requestContext.getRequestParams();
      }

      if (!requestContext.requestParamsList.isEmpty()) {
        collectionQueryParams.clear();
        for (Map.Entry<String, List<String>> entry : requestContext.getRequestParamsList() .entrySet()) {
          collectionQueryParams.addAll(apiClient.parameterToPairs("csv", entry.getKey(), entry.getValue()));
        }
      }

      if (requestContext.getBody() != null) {
        localVarPostBody = requestContext.getBody();
      }

      if (requestContext.getBaseUrl() != null) {
        baseUrl = requestContext.getBaseUrl();
      }

      if (requestContext.getPath() != null) {
        path = requestContext.getPath();
      }
    }
    String[] localVarAuthNames = new String[] { "basicAuth" };
    // The single-traveler and all-travelers updates both use PATCH, and they differ only in path
    // and body type.
    return apiClient.buildCall( path, "PATCH", queryParams, collectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames,
            baseUrl);
  }

  /**
   * Executes patchOrderTraveler and returns the full response.
   * @param patchOrderTravelerRequest Required request parameters for the patchOrderTraveler operation. (required)
   * @return ApiResponse&lt;TravelerReply&gt;
   * @throws ApiException If the call cannot be built or executed
   */
  public ApiResponse<TravelerReply> patchOrderTravelerWithHttpInfo(PatchOrderTravelerRequest patchOrderTravelerRequest) throws ApiException {
    Call call = patchOrderTravelerValidateBeforeCall(patchOrderTravelerRequest, null, null);
    Type localVarReturnType = new TypeToken<TravelerReply>(){}.getType();
    return apiClient.execute(call, localVarReturnType, replyPlugins, ServiceName.DAPI,"patchOrderTraveler");
  }
  /**
   * Executes patchOrderTravelers and returns the response data.
   * @param patchOrderTravelersRequest Required request parameters for the patchOrderTravelers operation. (required)
   * @return PatchOrderTravelersResponse
   * @throws ApiException If the call cannot be built or executed
   */
  public PatchOrderTravelersResponse patchOrderTravelers(PatchOrderTravelersRequest patchOrderTravelersRequest) throws ApiException {
    // Returns only the parsed PatchOrderTravelersResponse body.
    ApiResponse<PatchOrderTravelersResponse> resp = patchOrderTravelersWithHttpInfo(patchOrderTravelersRequest);
    return resp.getData();
  }

  /**
   * Executes patchOrderTravelers asynchronously.
   * @param patchOrderTravelersRequest Required request parameters for the patchOrderTravelers operation. (required)
   * @param callback The callback to be executed when the API call finishes
   * @return The request call
   * @throws ApiException If the call cannot be built
   */
  public Call patchOrderTravelersAsync(PatchOrderTravelersRequest patchOrderTravelersRequest, final ResultCallback<PatchOrderTravelersResponse> callback) throws ApiException {

    // A null orderId throws here during building. The response is delivered through the callback.
    Call call = patchOrderTravelersValidateBeforeCall(patchOrderTravelersRequest, null, null);
    Type localVarReturnType = new TypeToken<PatchOrderTravelersResponse>(){}.getType();
    apiClient.executeAsync(call, localVarReturnType, callback, replyPlugins, ServiceName.DAPI,"patchOrderTravelers");
    return call;
  }
  /**
   * Build call for patchOrderTravelers
   * @param patchOrderTravelersRequest Required request parameters for the patchOrderTravelers operation. (required)
   * @param progressListener Progress listener
   * @param progressResponseListener Progress response listener
   * @return Call to execute
   * @throws ApiException If the call cannot be built
   */
  public Call patchOrderTravelersCall(PatchOrderTravelersRequest patchOrderTravelersRequest, final ProgressRequestListener progressListener, final ProgressResponseListener progressResponseListener) throws ApiException {
    // This patch sends one body for the order's traveler collection. It needs only orderId in the
    // path, and orderId must be non-null.
    Object localVarPostBody = patchOrderTravelersRequest.getPatchTravelersBody();

    // create path and map variables
    String path = "/purchase/orders/{orderId}/travelers"
          .replaceAll("\\{orderId\\}", apiClient.escapeString(patchOrderTravelersRequest.getOrderId().toString()));

    List<Pair2> queryParams = new ArrayList<Pair2>();
    List<Pair2> collectionQueryParams = new ArrayList<Pair2>();

      // As with the single-traveler patch, a null lastName is left out of the query.
      if (patchOrderTravelersRequest.getLastName() != null) {
          queryParams.addAll(apiClient.parameterToPair("lastName", patchOrderTravelersRequest.getLastName()));
      }

    Map<String, String> localVarHeaderParams = new HashMap<String, String>();

    Map<String, Object> localVarFormParams = new HashMap<String, Object>();

    final String[] localVarAccepts = {
      "application/json"
    };
    final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
    if (localVarAccept != null) { 
      localVarHeaderParams.put("Accept", localVarAccept);
    }

    final String[] localVarContentTypes = {
      "application/json"
    };
    final String localVarContentType = apiClient.selectHeaderContentType(localVarContentTypes);
    localVarHeaderParams.put("Content-Type", localVarContentType);String baseUrl = ApiConstants.DAPI_BASE_URL;
    // Same plugin merge as the single-traveler patch. A plugin-supplied path replaces the one with
    // orderId already filled in.
    if (requestPlugins != null) {
      RequestContext requestContext = new RequestContext();
      requestContext.setRequestParamsFromPair(queryParams);
      requestContext.addPairsToCollectionParamsList(collectionQueryParams);
      requestContext.setBody(localVarPostBody);
      requestContext.setBaseUrl(baseUrl);
      requestContext.setPath(path);
      for (RequestPlugin requestPlugin : requestPlugins) {
        requestContext = (RequestContext) requestPlugin.load().transform(requestContext);
      }
      if (!requestContext.headerParams.isEmpty()) {
        localVarHeaderParams = requestContext.headerParams;
      }

      if (!requestContext.requestParamsMap.isEmpty()) {
        queryParams = requestContext.getRequestParams();
      }

      if (!requestContext.requestParamsList.isEmpty()) {
        collectionQueryParams.clear();
        for (Map.Entry<String, List<String>> entry : requestContext.getRequestParamsList() .entrySet()) {
          collectionQueryParams.addAll(apiClient.parameterToPairs("csv", entry.getKey(), entry.getValue()));
        }
      }

      if (requestContext.getBody() != null) {
        localVarPostBody = requestContext.getBody();
      }

      if (requestContext.getBaseUrl() != null) {
        baseUrl = requestContext.getBaseUrl();
      }

      if (requestContext.getPath() != null) {
        path = requestContext.getPath();
      }
    }
    String[] localVarAuthNames = new String[] { "basicAuth" };
    return apiClient.buildCall( path, "PATCH", queryParams, collectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames,
            baseUrl);
  }

    /**
     * Client for the purchase order endpoints. Most operations come in four forms: a plain method
     * returning only the body, a WithHttpInfo method returning the full ApiResponse, an Async method
     * reporting to a ResultCallback, and a Call method that builds the HTTP request and runs it
     * through the request plugins.
     */
    /**
     * May be null, in which case no request plugin runs and every request is sent as built.
     */
    /**
     * Handed unchanged to every execute and executeAsync call, together with ServiceName.DAPI and
     * the operation id.
     */

    /**
     * Builds the call without progress listeners and executes it synchronously, returning the full
     * ApiResponse rather than only its data.
     */
    public ApiResponse<PatchOrderTravelersResponse> patchOrderTravelersWithHttpInfo(PatchOrderTravelersRequest patchOrderTravelersRequest) throws ApiException {
        Call apicall = patchOrderTravelersValidateBeforeCall(patchOrderTravelersRequest, null, null);
        Type type = new TypeToken<PatchOrderTravelersResponse>(){}.getType();
        String operationId = "patchOrderTravelers";
        return apiClient.execute(apicall, type, this.replyPlugins,
                ServiceName.DAPI, operationId);
    }

    /**
     * Synchronous form that keeps only the body of replaceTicketingArrangementsWithHttpInfo.
     * Failures surface as ApiException.
     */
    public ReplaceTicketingArrangementsResponse replaceTicketingArrangements(ReplaceTicketingArrangementsRequest replaceTicketingArrangementsRequest) throws ApiException {
        ApiResponse<ReplaceTicketingArrangementsResponse> resp = replaceTicketingArrangementsWithHttpInfo(replaceTicketingArrangementsRequest);
        return resp.getData();
    }

    /**
     * Builds the call, starts it through executeAsync and returns the same call object. The result
     * or failure is reported to callback.
     */
    public Call replaceTicketingArrangementsAsync(ReplaceTicketingArrangementsRequest replaceTicketingArrangementsRequest, final ResultCallback<ReplaceTicketingArrangementsResponse> callback) throws ApiException {
        Call apicall = replaceTicketingArrangementsValidateBeforeCall(replaceTicketingArrangementsRequest, null, null);
        Type type = new TypeToken<ReplaceTicketingArrangementsResponse>(){}.getType();
        String operationId = "replaceTicketingArrangements";
        apiClient.executeAsync(apicall, type, callback, this.replyPlugins, ServiceName.DAPI, operationId);
        return apicall;
    }

    public Call replaceTicketingArrangementsCall(ReplaceTicketingArrangementsRequest replaceTicketingArrangementsRequest, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
        // getOrderId() must not be null, or the toString() in the path line throws
        // NullPointerException. The escaped id is the replacement argument of replaceAll, where
        // "$" and "\" act as group references, so it must not contain them unquoted.
        Object localVarPostBody = replaceTicketingArrangementsRequest.getTicketingArrangementsBody();

        // create path and map variables
        String localVarPath = "/purchase/orders/{orderId}/ticketing-arrangements/replacement".replaceAll("\\{orderId\\}", apiClient.escapeString(replaceTicketingArrangementsRequest.getOrderId().toString()));
        List<Pair2> localVarRequestParams = new ArrayList<Pair2>();
        List<Pair2> localVarRequestParamsList = new ArrayList<Pair2>();
        // Optional query parameters are added only when non-null, lastName before lang.
        if (replaceTicketingArrangementsRequest.getLastName() != null) {
            localVarRequestParams.addAll(apiClient.parameterToPair("lastName", replaceTicketingArrangementsRequest.getLastName()));
        }
        if (replaceTicketingArrangementsRequest.getLang() != null) {
            localVarRequestParams.addAll(apiClient.parameterToPair("lang", replaceTicketingArrangementsRequest.getLang()));
        }
        Map<String, String> localVarHeaderParams = new HashMap<String, String>();
        // Stays empty; this method never adds form parameters.
        Map<String, Object> localVarFormParams = new HashMap<String, Object>();

        final String[] localVarAccepts = {"application/json" };
        final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
        // When selectHeaderAccept returns null, no Accept header is sent.
        if (localVarAccept != null) localVarHeaderParams.put("Accept", localVarAccept);

        final String[] localVarContentTypes = {"application/json" };
        localVarHeaderParams.put("Content-Type", apiClient.selectHeaderContentType(localVarContentTypes));

        String finalEndpoint = ApiConstants.DAPI_BASE_URL;

        // With a null plugin list, the request goes out exactly as built here, against
        // ApiConstants.DAPI_BASE_URL.
        if (this.requestPlugins != null) {
            RequestContext requestContext = new RequestContext();
            requestContext.setRequestParamsFromPair(localVarRequestParams);
            requestContext.addPairsToCollectionParamsList(localVarRequestParamsList);
            requestContext.setBody(localVarPostBody);
            requestContext.setBaseUrl(finalEndpoint);
            requestContext.setPath(localVarPath);

            // Plugins run in list order, and each receives the context returned by the one before
            // it. transform must return a RequestContext, or the cast throws ClassCastException.
            for (RequestPlugin plugin : this.requestPlugins) {
                requestContext = (RequestContext) plugin.load().transform(requestContext);
            }
            // Headers built above are never put into the context, so this test sees only headers
            // the plugins set. If any plugin sets one, that map replaces localVarHeaderParams
            // whole, and the Accept and Content-Type set above are dropped unless a plugin sets
            // them too.
            if (!requestContext.headerParams.isEmpty()) {
                localVarHeaderParams = requestContext.headerParams;
            }
            // An empty map keeps the query parameters built above. Plugins can change or add
            // parameters, but removing every one of them has no effect.
            if (!requestContext.requestParamsMap.isEmpty()) {
                localVarRequestParams = requestContext.getRequestParams();
            }
            // Collection parameters are rebuilt from the context's map, each key with the csv
            // collection format. When that map is empty, the list built above is kept, and it is
            // always empty in this method.
            if (!requestContext.requestParamsList.isEmpty()) {
                localVarRequestParamsList.clear();
                for (Map.Entry<String, List<String>> parameterEntry : requestContext.getRequestParamsList().entrySet()) {
                    localVarRequestParamsList.addAll(apiClient.parameterToPairs("csv", parameterEntry.getKey(), parameterEntry.getValue()));
                }
            }
            // A null body means "keep", so a plugin can replace the body but cannot clear it.
            if (requestContext.getBody() != null) {
                localVarPostBody = requestContext.getBody();
            }
            // A non-null base URL from the plugins replaces ApiConstants.DAPI_BASE_URL for this
            // request only.
            if (requestContext.getBaseUrl() != null) {
                finalEndpoint= requestContext.getBaseUrl();
            }
            // A plugin's path is used as given; it is not escaped again here.
            if (requestContext.getPath() != null) {
                localVarPath = requestContext.getPath();
            }
        }

        // This POST is built with the basicAuth scheme, while the GET retrievals in this class
        // pass none.
        String[] localVarAuthNames = new String[] { "basicAuth" };
        return apiClient.buildCall(localVarPath, "POST",
                localVarRequestParams, localVarRequestParamsList, localVarPostBody, localVarHeaderParams,
                localVarFormParams, localVarAuthNames, finalEndpoint);
    }

    /**
     * Builds the call without progress listeners and executes it through apiClient.execute under
     * the operation id "replaceTicketingArrangements".
     */
    public ApiResponse<ReplaceTicketingArrangementsResponse> replaceTicketingArrangementsWithHttpInfo(ReplaceTicketingArrangementsRequest replaceTicketingArrangementsRequest) throws ApiException {
        Call apicall = replaceTicketingArrangementsValidateBeforeCall(replaceTicketingArrangementsRequest, null, null);
        Type type = new TypeToken<ReplaceTicketingArrangementsResponse>(){}.getType();
        String operationId = "replaceTicketingArrangements";
        return apiClient.execute(apicall, type, this.replyPlugins,
                ServiceName.DAPI, operationId);
    }

    /**
     * Synchronous form that keeps only the body of repriceOrderWithHttpInfo.
     */
    public OrderResponse repriceOrder(RepriceOrderRequest repriceOrderRequest) throws ApiException {
        ApiResponse<OrderResponse> resp = repriceOrderWithHttpInfo(repriceOrderRequest);
        return resp.getData();
    }

    /**
     * Returns the call already handed to executeAsync, and the reply type given to it matches the
     * one in repriceOrderWithHttpInfo.
     */
    public Call repriceOrderAsync(RepriceOrderRequest repriceOrderRequest, final ResultCallback<OrderResponse> callback) throws ApiException {
        Call apicall = repriceOrderValidateBeforeCall(repriceOrderRequest, null, null);
        Type type = new TypeToken<OrderResponse>(){}.getType();
        String operationId = "repriceOrder";
        apiClient.executeAsync(apicall, type, callback, this.replyPlugins, ServiceName.DAPI, operationId);
        return apicall;
    }

    public Call repriceOrderCall(RepriceOrderRequest repriceOrderRequest, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
        // Same request pipeline as replaceTicketingArrangementsCall. The body comes from
        // getPostOrderRepricingBody(), lastName is the only optional query parameter, and
        // getOrderId() must be non-null.
        Object localVarPostBody = repriceOrderRequest.getPostOrderRepricingBody();

        // create path and map variables
        String localVarPath = "/purchase/orders/{orderId}/repricing".replaceAll("\\{orderId\\}", apiClient.escapeString(repriceOrderRequest.getOrderId().toString()));
        List<Pair2> localVarRequestParams = new ArrayList<Pair2>();
        List<Pair2> localVarRequestParamsList = new ArrayList<Pair2>();
        if (repriceOrderRequest.getLastName() != null) {
            localVarRequestParams.addAll(apiClient.parameterToPair("lastName", repriceOrderRequest.getLastName()));
        }
        Map<String, String> localVarHeaderParams = new HashMap<String, String>();
        Map<String, Object> localVarFormParams = new HashMap<String, Object>();

        final String[] localVarAccepts = {"application/json" };
        final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
        if (localVarAccept != null) localVarHeaderParams.put("Accept", localVarAccept);

        final String[] localVarContentTypes = {"application/json" };
        localVarHeaderParams.put("Content-Type", apiClient.selectHeaderContentType(localVarContentTypes));

        String finalEndpoint = ApiConstants.DAPI_BASE_URL;

        if (this.requestPlugins != null) {
            RequestContext requestContext = new RequestContext();
            requestContext.setRequestParamsFromPair(localVarRequestParams);
            requestContext.addPairsToCollectionParamsList(localVarRequestParamsList);
            requestContext.setBody(localVarPostBody);
            requestContext.setBaseUrl(finalEndpoint);
            requestContext.setPath(localVarPath);

            for (RequestPlugin plugin : this.requestPlugins) {
                requestContext = (RequestContext) plugin.load().transform(requestContext);
            }
            if (!requestContext.headerParams.isEmpty()) {
                localVarHeaderParams = requestContext.headerParams;
            }
            if (!requestContext.requestParamsMap.isEmpty()) {
                localVarRequestParams = requestContext.getRequestParams();
            }
            if (!requestContext.requestParamsList.isEmpty()) {
                localVarRequestParamsList.clear();
                for (Map.Entry<String, List<String>> parameterEntry : requestContext.getRequestParamsList().entrySet()) {
                    localVarRequestParamsList.addAll(apiClient.parameterToPairs("csv", parameterEntry.getKey(), parameterEntry.getValue()));
                }
            }
            if (requestContext.getBody() != null) {
                localVarPostBody = requestContext.getBody();
            }
            if (requestContext.getBaseUrl() != null) {
                finalEndpoint= requestContext.getBaseUrl();
            }
            if (requestContext.getPath() != null) {
                localVarPath = requestContext.getPath();
            }
        }

        String[] localVarAuthNames = new String[] { "basicAuth" };
        return apiClient.buildCall(localVarPath, "POST",
                localVarRequestParams, localVarRequestParamsList, localVarPostBody, localVarHeaderParams,
                localVarFormParams, localVarAuthNames, finalEndpoint);
    }

    public ApiResponse<OrderResponse> repriceOrderWithHttpInfo(RepriceOrderRequest repriceOrderRequest) throws ApiException {
        Call apicall = repriceOrderValidateBeforeCall(repriceOrderRequest, null, null);
        Type type = new TypeToken<OrderResponse>(){}.getType();
        String operationId = "repriceOrder";
        return apiClient.execute(apicall, type, this.replyPlugins,
                ServiceName.DAPI, operationId);
    }

    public RegulatoryApisDetailListReply retrieveAPISFromOrder(RetrieveAPISFromOrderRequest retrieveAPISFromOrderRequest) throws ApiException {
        ApiResponse<RegulatoryApisDetailListReply> resp = retrieveAPISFromOrderWithHttpInfo(retrieveAPISFromOrderRequest);
        return resp.getData();
    }

    public Call retrieveAPISFromOrderAsync(RetrieveAPISFromOrderRequest retrieveAPISFromOrderRequest, final ResultCallback<RegulatoryApisDetailListReply> callback) throws ApiException {
        Call apicall = retrieveAPISFromOrderValidateBeforeCall(retrieveAPISFromOrderRequest, null, null);
        Type type = new TypeToken<RegulatoryApisDetailListReply>(){}.getType();
        String operationId = "retrieveAPISFromOrder";
        apiClient.executeAsync(apicall, type, callback, this.replyPlugins, ServiceName.DAPI, operationId);
        return apicall;
    }

    public Call retrieveAPISFromOrderCall(RetrieveAPISFromOrderRequest retrieveAPISFromOrderRequest, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
        // This GET starts with no body, but the plugin block can still add one, since any non-null
        // context body replaces this null. getOrderId() and getTravelerId() must both be non-null,
        // or toString() throws NullPointerException while the path is built.
        Object localVarPostBody = null;

        // create path and map variables
        String localVarPath = "/purchase/orders/{orderId}/travelers/{travelerId}/regulatory-details".replaceAll("\\{orderId\\}", apiClient.escapeString(retrieveAPISFromOrderRequest.getOrderId().toString()))
                .replaceAll("\\{travelerId\\}", apiClient.escapeString(retrieveAPISFromOrderRequest.getTravelerId().toString()));
        List<Pair2> localVarRequestParams = new ArrayList<Pair2>();
        List<Pair2> localVarRequestParamsList = new ArrayList<Pair2>();
        if (retrieveAPISFromOrderRequest.getLastName() != null) {
            localVarRequestParams.addAll(apiClient.parameterToPair("lastName", retrieveAPISFromOrderRequest.getLastName()));
        }
        // Query order is lastName, firstName, lang, and each one is skipped when null.
        if (retrieveAPISFromOrderRequest.getFirstName() != null) {
            localVarRequestParams.addAll(apiClient.parameterToPair("firstName", retrieveAPISFromOrderRequest.getFirstName()));
        }
        if (retrieveAPISFromOrderRequest.getLang() != null) {
            localVarRequestParams.addAll(apiClient.parameterToPair("lang", retrieveAPISFromOrderRequest.getLang()));
        }
        Map<String, String> localVarHeaderParams = new HashMap<String, String>();
        Map<String, Object> localVarFormParams = new HashMap<String, Object>();

        final String[] localVarAccepts = {"application/json" };
        final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
        if (localVarAccept != null) localVarHeaderParams.put("Accept", localVarAccept);

        final String[] localVarContentTypes = {"application/json" };
        localVarHeaderParams.put("Content-Type", apiClient.selectHeaderContentType(localVarContentTypes));

        // Default base URL, which a plugin may replace below.
        String finalEndpoint = ApiConstants.DAPI_BASE_URL;

        if (requestPlugins != null) {
            RequestContext requestContext = new RequestContext();
            requestContext.setRequestParamsFromPair(localVarRequestParams);
            requestContext.addPairsToCollectionParamsList(localVarRequestParamsList);
            requestContext.setBody(localVarPostBody);
            requestContext.setBaseUrl(finalEndpoint);
            requestContext.setPath(localVarPath);

            for (RequestPlugin plugin : this.requestPlugins) {
                requestContext = (RequestContext) plugin.load().transform(requestContext);
            }
            if (!requestContext.headerParams.isEmpty()) {
                localVarHeaderParams = requestContext.headerParams;
            }
            if (!requestContext.requestParamsMap.isEmpty()) {
                localVarRequestParams = requestContext.getRequestParams();
            }
            if (!requestContext.requestParamsList.isEmpty()) {
                localVarRequestParamsList.clear();
                for (Map.Entry<String, List<String>> parameterEntry : requestContext.getRequestParamsList().entrySet()) {
                    localVarRequestParamsList.addAll(apiClient.parameterToPairs("csv", parameterEntry.getKey(), parameterEntry.getValue()));
                }
            }
            if (requestContext.getBody() != null) {
                localVarPostBody = requestContext.getBody();
            }
            if (requestContext.getBaseUrl() != null) {
                finalEndpoint= requestContext.getBaseUrl();
            }
            if (requestContext.getPath() != null) {
                localVarPath = requestContext.getPath();
            }
        }

        // The auth list is empty, so buildCall is given no auth scheme for this GET.
        String[] localVarAuthNames = new String[] { };
        return apiClient.buildCall(localVarPath, "GET",
                localVarRequestParams, localVarRequestParamsList, localVarPostBody, localVarHeaderParams,
                localVarFormParams, localVarAuthNames, finalEndpoint);
    }

    public ApiResponse<RegulatoryApisDetailListReply> retrieveAPISFromOrderWithHttpInfo(RetrieveAPISFromOrderRequest retrieveAPISFromOrderRequest) throws ApiException {
        Call apicall = retrieveAPISFromOrderValidateBeforeCall(retrieveAPISFromOrderRequest, null, null);
        Type type = new TypeToken<RegulatoryApisDetailListReply>(){}.getType();
        String operationId = "retrieveAPISFromOrder";
        return apiClient.execute(apicall, type, this.replyPlugins,
                ServiceName.DAPI, operationId);
    }

    public ContactReply retrieveContactFromOrder(RetrieveContactFromOrderRequest retrieveContactFromOrderRequest) throws ApiException {
        ApiResponse<ContactReply> resp = retrieveContactFromOrderWithHttpInfo(retrieveContactFromOrderRequest);
        return resp.getData();
    }

    public Call retrieveContactFromOrderAsync(RetrieveContactFromOrderRequest retrieveContactFromOrderRequest, final ResultCallback<ContactReply> callback) throws ApiException {
        Call apicall = retrieveContactFromOrderValidateBeforeCall(retrieveContactFromOrderRequest, null, null);
        Type type = new TypeToken<ContactReply>(){}.getType();
        String operationId = "retrieveContactFromOrder";
        apiClient.executeAsync(apicall, type, callback, this.replyPlugins, ServiceName.DAPI, operationId);
        return apicall;
    }

    public Call retrieveContactFromOrderCall(RetrieveContactFromOrderRequest retrieveContactFromOrderRequest, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
        // Same GET pipeline as retrieveAPISFromOrderCall, with contactId in place of travelerId.
        // Both ids must be non-null.
        Object localVarPostBody = null;

        // create path and map variables
        String localVarPath = "/purchase/orders/{orderId}/contacts/{contactId}".replaceAll("\\{orderId\\}", apiClient.escapeString(retrieveContactFromOrderRequest.getOrderId().toString()))
                .replaceAll("\\{contactId\\}", apiClient.escapeString(retrieveContactFromOrderRequest.getContactId().toString()));
        List<Pair2> localVarRequestParams = new ArrayList<Pair2>();
        List<Pair2> localVarRequestParamsList = new ArrayList<Pair2>();
        if (retrieveContactFromOrderRequest.getLastName() != null) {
            localVarRequestParams.addAll(apiClient.parameterToPair("lastName", retrieveContactFromOrderRequest.getLastName()));
        }
        if (retrieveContactFromOrderRequest.getFirstName() != null) {
            localVarRequestParams.addAll(apiClient.parameterToPair("firstName", retrieveContactFromOrderRequest.getFirstName()));
        }
        if (retrieveContactFromOrderRequest.getLang() != null) {
            localVarRequestParams.addAll(apiClient.parameterToPair("lang", retrieveContactFromOrderRequest.getLang()));
        }
        Map<String, String> localVarHeaderParams = new HashMap<String, String>();
        Map<String, Object> localVarFormParams = new HashMap<String, Object>();

        final String[] localVarAccepts = {"application/json" };
        final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
        if (localVarAccept != null) localVarHeaderParams.put("Accept", localVarAccept);

        final String[] localVarContentTypes = {"application/json" };
        localVarHeaderParams.put("Content-Type", apiClient.selectHeaderContentType(localVarContentTypes));

        String finalEndpoint = ApiConstants.DAPI_BASE_URL;

        if (requestPlugins != null) {
            RequestContext requestContext = new RequestContext();
            requestContext.setRequestParamsFromPair(localVarRequestParams);
            requestContext.addPairsToCollectionParamsList(localVarRequestParamsList);
            requestContext.setBody(localVarPostBody);
            requestContext.setBaseUrl(finalEndpoint);
            requestContext.setPath(localVarPath);

            for (RequestPlugin plugin : this.requestPlugins) {
                requestContext = (RequestContext) plugin.load().transform(requestContext);
            }
            if (!requestContext.headerParams.isEmpty()) {
                localVarHeaderParams = requestContext.headerParams;
            }
            if (!requestContext.requestParamsMap.isEmpty()) {
                localVarRequestParams = requestContext.getRequestParams();
            }
            if (!requestContext.requestParamsList.isEmpty()) {
                localVarRequestParamsList.clear();
                for (Map.Entry<String, List<String>> parameterEntry : requestContext.getRequestParamsList().entrySet()) {
                    localVarRequestParamsList.addAll(apiClient.parameterToPairs("csv", parameterEntry.getKey(), parameterEntry.getValue()));
                }
            }
            if (requestContext.getBody() != null) {
                localVarPostBody = requestContext.getBody();
            }
            if (requestContext.getBaseUrl() != null) {
                finalEndpoint= requestContext.getBaseUrl();
            }
            if (requestContext.getPath() != null) {
                localVarPath = requestContext.getPath();
            }
        }

        // No auth scheme is passed for this GET.
        String[] localVarAuthNames = new String[] { };
        return apiClient.buildCall(localVarPath, "GET",
                localVarRequestParams, localVarRequestParamsList, localVarPostBody, localVarHeaderParams,
                localVarFormParams, localVarAuthNames, finalEndpoint);
    }

    public ApiResponse<ContactReply> retrieveContactFromOrderWithHttpInfo(RetrieveContactFromOrderRequest retrieveContactFromOrderRequest) throws ApiException {
        Call apicall = retrieveContactFromOrderValidateBeforeCall(retrieveContactFromOrderRequest, null, null);
        Type type = new TypeToken<ContactReply>(){}.getType();
        String operationId = "retrieveContactFromOrder";
        return apiClient.execute(apicall, type, this.replyPlugins,
                ServiceName.DAPI, operationId);
    }

    /**
     * Synchronous form that keeps only the body of retrieveContactsFromOrderWithHttpInfo, typed as
     * AddContactsToOrderResponse.
     */
    public AddContactsToOrderResponse retrieveContactsFromOrder(RetrieveContactsFromOrderRequest retrieveContactsFromOrderRequest) throws ApiException {
        ApiResponse<AddContactsToOrderResponse> resp = retrieveContactsFromOrderWithHttpInfo(retrieveContactsFromOrderRequest);
        return resp.getData();
    }

    public Call retrieveContactsFromOrderAsync(RetrieveContactsFromOrderRequest retrieveContactsFromOrderRequest, final ResultCallback<AddContactsToOrderResponse> callback) throws ApiException {
        Call apicall = retrieveContactsFromOrderValidateBeforeCall(retrieveContactsFromOrderRequest, null, null);
        Type type = new TypeToken<AddContactsToOrderResponse>(){}.getType();
        String operationId = "retrieveContactsFromOrder";
        apiClient.executeAsync(apicall, type, callback, this.replyPlugins, ServiceName.DAPI, operationId);
        return apicall;
    }

    public Call retrieveContactsFromOrderCall(RetrieveContactsFromOrderRequest retrieveContactsFromOrderRequest, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
        // Same GET pipeline. Only orderId fills a path variable, and it must be non-null.
        Object localVarPostBody = null;

        // create path and map variables
        String localVarPath = "/purchase/orders/{orderId}/contacts".replaceAll("\\{orderId\\}", apiClient.escapeString(retrieveContactsFromOrderRequest.getOrderId().toString()));
        List<Pair2> localVarRequestParams = new ArrayList<Pair2>();
        List<Pair2> localVarRequestParamsList = new ArrayList<Pair2>();
        if (retrieveContactsFromOrderRequest.getLastName() != null) {
            localVarRequestParams.addAll(apiClient.parameterToPair("lastName", retrieveContactsFromOrderRequest.getLastName()));
        }
        if (retrieveContactsFromOrderRequest.getFirstName() != null) {
            localVarRequestParams.addAll(apiClient.parameterToPair("firstName", retrieveContactsFromOrderRequest.getFirstName()));
        }
        if (retrieveContactsFromOrderRequest.getLang() != null) {
            localVarRequestParams.addAll(apiClient.parameterToPair("lang", retrieveContactsFromOrderRequest.getLang()));
        }
        Map<String, String> localVarHeaderParams = new HashMap<String, String>();
        Map<String, Object> localVarFormParams = new HashMap<String, Object>();

        final String[] localVarAccepts = {"application/json" };
        final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
        if (localVarAccept != null) localVarHeaderParams.put("Accept", localVarAccept);

        final String[] localVarContentTypes = {"application/json" };
        localVarHeaderParams.put("Content-Type", apiClient.selectHeaderContentType(localVarContentTypes));

        String finalEndpoint = ApiConstants.DAPI_BASE_URL;

        if (requestPlugins != null) {
            RequestContext requestContext = new RequestContext();
            requestContext.setRequestParamsFromPair(localVarRequestParams);
            requestContext.addPairsToCollectionParamsList(localVarRequestParamsList);
            requestContext.setBody(localVarPostBody);
            requestContext.setBaseUrl(finalEndpoint);
            requestContext.setPath(localVarPath);

            for (RequestPlugin plugin : this.requestPlugins) {
                requestContext = (RequestContext) plugin.load().transform(requestContext);
            }
            if (!requestContext.headerParams.isEmpty()) {
                localVarHeaderParams = requestContext.headerParams;
            }
            if (!requestContext.requestParamsMap.isEmpty()) {
                localVarRequestParams = requestContext.getRequestParams();
            }
            if (!requestContext.requestParamsList.isEmpty()) {
                localVarRequestParamsList.clear();
                for (Map.Entry<String, List<String>> parameterEntry : requestContext.getRequestParamsList().entrySet()) {
                    localVarRequestParamsList.addAll(apiClient.parameterToPairs("csv", parameterEntry.getKey(), parameterEntry.getValue()));
                }
            }
            if (requestContext.getBody() != null) {
                localVarPostBody = requestContext.getBody();
            }
            if (requestContext.getBaseUrl() != null) {
                finalEndpoint= requestContext.getBaseUrl();
            }
            if (requestContext.getPath() != null) {
                localVarPath = requestContext.getPath();
            }
        }

        // No auth scheme is passed for this GET.
        String[] localVarAuthNames = new String[] { };
        return apiClient.buildCall(localVarPath, "GET",
                localVarRequestParams, localVarRequestParamsList, localVarPostBody, localVarHeaderParams,
                localVarFormParams, localVarAuthNames, finalEndpoint);
    }

    public ApiResponse<AddContactsToOrderResponse> retrieveContactsFromOrderWithHttpInfo(RetrieveContactsFromOrderRequest retrieveContactsFromOrderRequest) throws ApiException {
        Call apicall = retrieveContactsFromOrderValidateBeforeCall(retrieveContactsFromOrderRequest, null, null);
        Type type = new TypeToken<AddContactsToOrderResponse>(){}.getType();
        String operationId = "retrieveContactsFromOrder";
        return apiClient.execute(apicall, type, this.replyPlugins,
                ServiceName.DAPI, operationId);
    }

    /**
     * Synchronous form that keeps only the body of retrieveFOIDFromOrderWithHttpInfo.
     */
    public FormOfIdentificationDetailListReply retrieveFOIDFromOrder(FoidDetailsRequest foidDetailsRequest) throws ApiException {
        ApiResponse<FormOfIdentificationDetailListReply> resp = retrieveFOIDFromOrderWithHttpInfo(foidDetailsRequest);
        return resp.getData();
    }

    /**
     * Returns the call already handed to executeAsync. The reply is reported to callback as a
     * FormOfIdentificationDetailListReply.
     */
    public Call retrieveFOIDFromOrderAsync(FoidDetailsRequest foidDetailsRequest, final ResultCallback<FormOfIdentificationDetailListReply> callback) throws ApiException {
        Call apicall = retrieveFOIDFromOrderValidateBeforeCall(foidDetailsRequest, null, null);
        Type type = new TypeToken<FormOfIdentificationDetailListReply>(){}.getType();
        String operationId = "retrieveFOIDFromOrder";
        apiClient.executeAsync(apicall, type, callback, this.replyPlugins, ServiceName.DAPI, operationId);
        return apicall;
    }

    /**
     * Builds and runs GET requests under /purchase/orders on the base URL in
     * ApiConstants.DAPI_BASE_URL. Each endpoint has a Call method that builds the request, a
     * WithHttpInfo method and an Async method that run it, and sometimes a method that returns only
     * the body. Request plugins may rewrite a request after it is built and before buildCall sees it.
     */

  /**
   * When this is null the plugin block is skipped entirely, and the request goes out exactly as
   * built from the request object.
   */

  /**
   * Builds the GET for the form of identification details of one order. request and
   * request.getOrderId() must be non-null, because toString() on a null id throws
   * NullPointerException before any call exists. The progress listeners are accepted here but are
   * not passed on to buildCall.
   */
  public Call retrieveFOIDFromOrderCall(FoidDetailsRequest request, ProgressRequestListener progressRequestListener, ProgressResponseListener progressResponseListener) throws ApiException {
    // A GET carries no body, so this stays null unless a plugin returns a non-null body.
    Object localVarPostBody = null;
    
    // create path and map variables
    String localVarPath = "/purchase/orders/{orderId}/form-of-identification-details"
      .replaceAll("\\{" + "orderId" + "\\}", apiClient.escapeString(request.getOrderId().toString()));

    List<Pair2> localVarQueryParams = new ArrayList<Pair2>();
    List<Pair2> localVarCollectionQueryParams = new ArrayList<Pair2>();
    // Null fields are left out of the query string rather than sent empty. The pairs keep the
    // order in which they are added here.
    if (request.getLastName() != null)
      localVarQueryParams.addAll(apiClient.parameterToPair("lastName", request.getLastName()));
    if (request.getFirstName() != null)
      localVarQueryParams.addAll(apiClient.parameterToPair("firstName", request.getFirstName()));
    if (request.getLang() != null)
      localVarQueryParams.addAll(apiClient.parameterToPair("lang", request.getLang()));

    Map<String, String> localVarHeaderParams = new HashMap<String, String>();

    Map<String, Object> localVarFormParams = new HashMap<String, Object>();

    String[] localVarAccepts = {
      "application/json"
    };
    final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
    if (localVarAccept != null) localVarHeaderParams.put("Accept", localVarAccept);

    String[] localVarContentTypes = {
      "application/json"
    };
    final String localVarContentType = apiClient.selectHeaderContentType(localVarContentTypes);
    // This is put even when the selected value is null, because HashMap accepts null values.
    // Accept, above, is added only when non-null.
    localVarHeaderParams.put("Content-Type", localVarContentType);

    // No auth names are passed to buildCall for this endpoint.
    String[] localVarAuthNames = new String[] {  };

    String requestBaseUrl = ApiConstants.DAPI_BASE_URL;

    // The context is seeded with query params, collection params, body, base URL and the already
    // substituted path. It is not seeded with headers, so plugins start from an empty header map.
    if (requestPlugins != null) {
      RequestContext requestContext = new RequestContext();
      requestContext.setRequestParamsFromPair(localVarQueryParams);
      requestContext.addPairsToCollectionParamsList(localVarCollectionQueryParams);
      requestContext.setBody(localVarPostBody);
      requestContext.setBaseUrl(requestBaseUrl);
      requestContext.setPath(localVarPath);
      // Plugins run in list order, and each one receives the context returned by the one before
      // it. Whatever a plugin returns is cast to RequestContext, so returning another type throws
      // ClassCastException here.
      for (RequestPlugin requestPlugin : this.requestPlugins) {
        requestContext = (RequestContext) requestPlugin.load().transform(requestContext);
      }

      // A non-empty plugin header map replaces the local map as a whole. Accept and Content-Type
      // are then sent only if a plugin put them back. An empty map keeps the local headers, so
      // plugins cannot remove every header.
      if (!requestContext.headerParams.isEmpty())
        localVarHeaderParams = requestContext.headerParams;
      // The same rule applies to query params. A non-empty plugin map replaces every pair built
      // above, and an empty map keeps them. Plugins therefore cannot clear the query string.
      if (!requestContext.requestParamsMap.isEmpty())
        localVarQueryParams = requestContext.getRequestParams();
      // Collection params are rebuilt from the plugin's lists, one csv-formatted entry per key.
      // They follow the iteration order of the map returned by getRequestParamsList().
      if(!requestContext.requestParamsList.isEmpty()){
        localVarCollectionQueryParams.clear();
        for(Map.Entry<String, List<String>> item: requestContext.getRequestParamsList().entrySet())
          localVarCollectionQueryParams.addAll(apiClient.parameterToPairs("csv", item.getKey(), item.getValue()));
      }
      // Body, base URL and path are overridden only by non-null values, so a plugin that sets one
      // of them to null leaves the earlier value in place.
      if (requestContext.getBody() != null)
        localVarPostBody = requestContext.getBody();
      if (requestContext.getBaseUrl() != null)
        requestBaseUrl = requestContext.getBaseUrl();
      if (requestContext.getPath() != null)
        localVarPath = requestContext.getPath();
    }

    // Any plugin-supplied path is used as is. It replaces the path whose placeholders were already
    // filled in above.
    return apiClient.buildCall(localVarPath, "GET", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, requestBaseUrl);
  }

  /**
   * Returns the form of identification details linked to an order identified by its &#x60;orderId&#x60;.
   * @param request
   * @return ApiResponse&lt;FormOfIdentificationDetailListReply&gt;
   * @throws ApiException If fail to call the API
   */
  public ApiResponse<FormOfIdentificationDetailListReply> retrieveFOIDFromOrderWithHttpInfo(FoidDetailsRequest request) throws ApiException {
    // Progress listeners are not used on this path, so null is passed for both.
    Call call = retrieveFOIDFromOrderValidateBeforeCall(request, null, null);
    // The trailing {} makes an anonymous subclass. Java keeps the type argument in that subclass's
    // generic superclass, whereas erasure would drop it from a plain instance.
    Type localVarReturnType = new TypeToken<FormOfIdentificationDetailListReply>(){}.getType();

    // The operation name string matches the one used by the async variant and is passed with the
    // reply plugins. Keep both in step when renaming.
    return apiClient.execute(call, localVarReturnType, replyPlugins, ServiceName.DAPI, "retrieveFOIDFromOrder");
  }

  /**
   * Returns a frequent flyer card by its &#x60;frequentFlyerCardId&#x60; identifier linked to an order &#x60;orderId&#x60;.
   *
   * @param request
   * @return FrequentFlyerCard2
   * @throws ApiException If fail to call the API
   */
  public FrequentFlyerCard2 retrieveFrequentFlyerCardFromOrder(RetrieveFrequentFlyerCardFromOrderRequest request) throws ApiException {
    // Only the body is returned, and the status and headers held by the ApiResponse are discarded.
    ApiResponse<FrequentFlyerCard2> response = retrieveFrequentFlyerCardFromOrderWithHttpInfo(request);
    return response.getData();
  }

  /**
   * Returns a frequent flyer card by its &#x60;frequentFlyerCardId&#x60; identifier linked to an order &#x60;orderId&#x60;. (asynchronously)
   * @param request
   * @param callback The callback to be executed when the API call finishes
   * @return The request call
   * @throws ApiException If fail to process the API call
   */
  public Call retrieveFrequentFlyerCardFromOrderAsync(RetrieveFrequentFlyerCardFromOrderRequest request, final ResultCallback<FrequentFlyerCard2> callback) throws ApiException {
    // The call built here is the same object handed to executeAsync and returned. A caller can
    // keep it to refer to the request in flight.
    Call call = retrieveFrequentFlyerCardFromOrderValidateBeforeCall(request, null, null);
    Type localVarReturnType = new TypeToken<FrequentFlyerCard2>(){}.getType();
    apiClient.executeAsync(call, localVarReturnType, callback, replyPlugins, ServiceName.DAPI, "retrieveFrequentFlyerCardFromOrder");
    return call;
  }

  /**
   * Build call for retrieveFrequentFlyerCardFromOrder
   * @param request
   * @param progressRequestListener Progress request listener
   * @param progressResponseListener Progress response listener
   * @return Call to execute
   * @throws ApiException If fail to build the call
   */
  public Call retrieveFrequentFlyerCardFromOrderCall(RetrieveFrequentFlyerCardFromOrderRequest request, ProgressRequestListener progressRequestListener, ProgressResponseListener progressResponseListener) throws ApiException {
    // Builds the GET for one frequent flyer card of an order. getOrderId() and
    // getFrequentFlyerCardId() must both be non-null. The plugin merge below follows the same
    // rules as in retrieveFOIDFromOrderCall.
    Object localVarPostBody = null;
    
    // create path and map variables
    String localVarPath = "/purchase/orders/{orderId}/frequent-flyer-cards/{frequentFlyerCardId}"
      .replaceAll("\\{" + "orderId" + "\\}", apiClient.escapeString(request.getOrderId().toString()))
      .replaceAll("\\{" + "frequentFlyerCardId" + "\\}", apiClient.escapeString(request.getFrequentFlyerCardId().toString()));

    List<Pair2> localVarQueryParams = new ArrayList<Pair2>();
    List<Pair2> localVarCollectionQueryParams = new ArrayList<Pair2>();
      // Optional names and lang are omitted when null, in the same order as for the form of
      // identification details.
      if (request.getLastName() != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("lastName", request.getLastName()));
      if (request.getFirstName() != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("firstName", request.getFirstName()));
      if (request.getLang() != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("lang", request.getLang()));

    Map<String, String> localVarHeaderParams = new HashMap<String, String>();

    Map<String, Object> localVarFormParams = new HashMap<String, Object>();

    String[] localVarAccepts = {
      "application/json"
    };
    final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
    if (localVarAccept != null) localVarHeaderParams.put("Accept", localVarAccept);

    String[] localVarContentTypes = {
      "application/json"
    };
    final String localVarContentType = apiClient.selectHeaderContentType(localVarContentTypes);
    localVarHeaderParams.put("Content-Type", localVarContentType);

    String[] localVarAuthNames = new String[] {  };

    String requestBaseUrl = ApiConstants.DAPI_BASE_URL;

    if (requestPlugins != null) {
      RequestContext requestContext = new RequestContext();
      requestContext.setRequestParamsFromPair(localVarQueryParams);
      requestContext.addPairsToCollectionParamsList(localVarCollectionQueryParams);
      requestContext.setBody(localVarPostBody);
      requestContext.setBaseUrl(requestBaseUrl);
      requestContext.setPath(localVarPath);
      for (RequestPlugin requestPlugin : this.requestPlugins) {
        requestContext = (RequestContext) requestPlugin.load().transform(requestContext);
      }

      // A non-empty plugin header map replaces Accept and Content-Type along with everything else.
      if (!requestContext.headerParams.isEmpty())
        localVarHeaderParams = requestContext.headerParams;
      if (!requestContext.requestParamsMap.isEmpty())
        localVarQueryParams = requestContext.getRequestParams();
      if(!requestContext.requestParamsList.isEmpty()){
        localVarCollectionQueryParams.clear();
        for(Map.Entry<String, List<String>> item: requestContext.getRequestParamsList().entrySet())
          localVarCollectionQueryParams.addAll(apiClient.parameterToPairs("csv", item.getKey(), item.getValue()));
      }
      if (requestContext.getBody() != null)
        localVarPostBody = requestContext.getBody();
      if (requestContext.getBaseUrl() != null)
        requestBaseUrl = requestContext.getBaseUrl();
      if (requestContext.getPath() != null)
        localVarPath = requestContext.getPath();
    }

    // Any non-null path returned by a plugin replaces the one with both ids substituted.
    return apiClient.buildCall(localVarPath, "GET", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, requestBaseUrl);
  }

  /**
   * Returns a frequent flyer card by its &#x60;frequentFlyerCardId&#x60; identifier linked to an order &#x60;orderId&#x60;.
   *
   * @param request
   * @return ApiResponse&lt;FrequentFlyerCard2&gt;
   * @throws ApiException If fail to call the API
   */
  public ApiResponse<FrequentFlyerCard2> retrieveFrequentFlyerCardFromOrderWithHttpInfo(RetrieveFrequentFlyerCardFromOrderRequest request) throws ApiException {
    // Null progress listeners are passed, as in the other WithHttpInfo methods.
    Call call = retrieveFrequentFlyerCardFromOrderValidateBeforeCall(request, null, null);
    Type localVarReturnType = new TypeToken<FrequentFlyerCard2>(){}.getType();

    return apiClient.execute(call, localVarReturnType, replyPlugins, ServiceName.DAPI, "retrieveFrequentFlyerCardFromOrder");
  }

  /**
   * Returns all frequent flyer cards linked to an order &#x60;orderId&#x60;
   *
   * @param request
   * @return FrequentFlyerCards
   * @throws ApiException If fail to call the API
   */
  public FrequentFlyerCards retrieveFrequentFlyerCardsFromOrder(FrequentFlyerCardsRequest request) throws ApiException {
    // Only the body of the response is returned.
    ApiResponse<FrequentFlyerCards> response = retrieveFrequentFlyerCardsFromOrderWithHttpInfo(request);
    return response.getData();
  }

  /**
   * Returns all frequent flyer cards linked to an order &#x60;orderId&#x60; (asynchronously)
   * @param request
   * @param callback The callback to be executed when the API call finishes
   * @return The request call
   * @throws ApiException If fail to process the API call
   */
  public Call retrieveFrequentFlyerCardsFromOrderAsync(FrequentFlyerCardsRequest request, final ResultCallback<FrequentFlyerCards> callback) throws ApiException {
    // The returned call is the same one passed to executeAsync.
    Call call = retrieveFrequentFlyerCardsFromOrderValidateBeforeCall(request, null, null);
    Type localVarReturnType = new TypeToken<FrequentFlyerCards>(){}.getType();
    apiClient.executeAsync(call, localVarReturnType, callback, replyPlugins, ServiceName.DAPI, "retrieveFrequentFlyerCardsFromOrder");
    return call;
  }

  /**
   * Build call for retrieveFrequentFlyerCardsFromOrder
   * @param request
   * @param progressRequestListener Progress request listener
   * @param progressResponseListener Progress response listener
   * @return Call to execute
   * @throws ApiException If fail to build the call
   */
  public Call retrieveFrequentFlyerCardsFromOrderCall(FrequentFlyerCardsRequest request, ProgressRequestListener progressRequestListener, ProgressResponseListener progressResponseListener) throws ApiException {
    // Builds the GET for all frequent flyer cards of an order. Only getOrderId() is required to be
    // non-null. Plugins are merged as in retrieveFOIDFromOrderCall.
    Object localVarPostBody = null;
    
    // create path and map variables
    String localVarPath = "/purchase/orders/{orderId}/frequent-flyer-cards"
      .replaceAll("\\{" + "orderId" + "\\}", apiClient.escapeString(request.getOrderId().toString()));

    List<Pair2> localVarQueryParams = new ArrayList<Pair2>();
    List<Pair2> localVarCollectionQueryParams = new ArrayList<Pair2>();
      // Optional query fields that are null are not sent.
      if (request.getLastName() != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("lastName", request.getLastName()));
      if (request.getFirstName() != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("firstName", request.getFirstName()));
      if (request.getLang() != null)
        localVarQueryParams.addAll(apiClient.parameterToPair("lang", request.getLang()));

    Map<String, String> localVarHeaderParams = new HashMap<String, String>();

    Map<String, Object> localVarFormParams = new HashMap<String, Object>();

    String[] localVarAccepts = {
      "application/json"
    };
    final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
    if (localVarAccept != null) localVarHeaderParams.put("Accept", localVarAccept);

    String[] localVarContentTypes = {
      "application/json"
    };
    final String localVarContentType = apiClient.selectHeaderContentType(localVarContentTypes);
    localVarHeaderParams.put("Content-Type", localVarContentType);

    String[] localVarAuthNames = new String[] {  };

    String requestBaseUrl = ApiConstants.DAPI_BASE_URL;

    if (requestPlugins != null) {
      RequestContext requestContext = new RequestContext();
      requestContext.setRequestParamsFromPair(localVarQueryParams);
      requestContext.addPairsToCollectionParamsList(localVarCollectionQueryParams);
      requestContext.setBody(localVarPostBody);
      requestContext.setBaseUrl(requestBaseUrl);
      requestContext.setPath(localVarPath);
      for (RequestPlugin requestPlugin : this.requestPlugins) {
        requestContext = (RequestContext) requestPlugin.load().transform(requestContext);
      }

      // An empty plugin header map keeps the local headers, and a non-empty one replaces them
      // completely.
      if (!requestContext.headerParams.isEmpty())
        localVarHeaderParams = requestContext.headerParams;
      if (!requestContext.requestParamsMap.isEmpty())
        localVarQueryParams = requestContext.getRequestParams();
      if(!requestContext.requestParamsList.isEmpty()){
        localVarCollectionQueryParams.clear();
        for(Map.Entry<String, List<String>> item: requestContext.getRequestParamsList().entrySet())
          localVarCollectionQueryParams.addAll(apiClient.parameterToPairs("csv", item.getKey(), item.getValue()));
      }
      if (requestContext.getBody() != null)
        localVarPostBody = requestContext.getBody();
      if (requestContext.getBaseUrl() != null)
        requestBaseUrl = requestContext.getBaseUrl();
      if (requestContext.getPath() != null)
        localVarPath = requestContext.getPath();
    }

    return apiClient.buildCall(localVarPath, "GET", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, requestBaseUrl);
  }

  /**
   * Returns all frequent flyer cards linked to an order &#x60;orderId&#x60;
   *
   * @param request
   * @return ApiResponse&lt;FrequentFlyerCards&gt;
   * @throws ApiException If fail to call the API
   */
  public ApiResponse<FrequentFlyerCards> retrieveFrequentFlyerCardsFromOrderWithHttpInfo(FrequentFlyerCardsRequest request) throws ApiException {
    // The operation name here must match the one used by retrieveFrequentFlyerCardsFromOrderAsync.
    Call call = retrieveFrequentFlyerCardsFromOrderValidateBeforeCall(request, null, null);
    Type localVarReturnType = new TypeToken<FrequentFlyerCards>(){}.getType();

    return apiClient.execute(call, localVarReturnType, replyPlugins, ServiceName.DAPI, "retrieveFrequentFlyerCardsFromOrder");
  }

  /**
   * Returns an order identified by its orderId
   *
   * @param request
   * @return OrderResponse
   * @throws ApiException If fail to call the API
   */
  public OrderResponse retrieveOrder(OrderRequest request) throws ApiException {
    // Only the body is returned. Use retrieveOrderWithHttpInfo when the status or headers are
    // needed.
    ApiResponse<OrderResponse> response = retrieveOrderWithHttpInfo(request);
    return response.getData();
  }

  /**
   * Returns an order identified by its orderId (asynchronously)
   * @param request
   * @param callback The callback to be executed when the API call finishes
   * @return The request call
   */
  public Call retrieveOrderAsync(OrderRequest request, final ResultCallback<OrderResponse> callback) {
    // This method declares no checked exception, unlike the other Async methods. The returned call
    // is the one passed to executeAsync.
    Call call = retrieveOrderValidateBeforeCall(request, null, null);
    Type localVarReturnType = new TypeToken<OrderResponse>(){}.getType();
    apiClient.executeAsync(call, localVarReturnType, callback, replyPlugins, ServiceName.DAPI, "retrieveOrder");
    return call;
  }

  /**
   * Build call for retrieveOrder
   * @param request
   * @param progressRequestListener Progress request listener
   * @param progressResponseListener Progress response listener
   * @return Call to execute
   * @throws ApiException If fail to build the call
   */
  public Call retrieveOrderCall(OrderRequest request, ProgressRequestListener progressRequestListener, ProgressResponseListener progressResponseListener) throws ApiException {
    // Builds the GET for one order. getOrderId() must be non-null. Plugins are merged as in
    // retrieveFOIDFromOrderCall.
    Object localVarPostBody = null;
    
    // create path and map variables
    String localVarPath = "/purchase/orders/{orderId}"
      .replaceAll("\\{" + "orderId" + "\\}", apiClient.escapeString(request.getOrderId().toString()));

    List<Pair2> localVarQueryParams = new ArrayList<Pair2>();
    List<Pair2> localVarCollectionQueryParams = new ArrayList<Pair2>();
    // Here lang is added before the names, so the query string order differs from the other
    // endpoints when no plugin replaces the pairs.
    if (request.getLang() != null)
      localVarQueryParams.addAll(apiClient.parameterToPair("lang", request.getLang()));
    if (request.getLastName() != null)
      localVarQueryParams.addAll(apiClient.parameterToPair("lastName", request.getLastName()));
    if (request.getFirstName() != null)
      localVarQueryParams.addAll(apiClient.parameterToPair("firstName", request.getFirstName()));
    // The Boolean flag is sent only when set. A null flag leaves the parameter off entirely rather
    // than sending false.
    if (request.isShowOrderEligibilities() != null)
      localVarQueryParams.addAll(apiClient.parameterToPair("showOrderEligibilities", request.isShowOrderEligibilities()));

    Map<String, String> localVarHeaderParams = new HashMap<String, String>();

    Map<String, Object> localVarFormParams = new HashMap<String, Object>();

    String[] localVarAccepts = {
      "application/json"
    };
    final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
    if (localVarAccept != null) localVarHeaderParams.put("Accept", localVarAccept);

    String[] localVarContentTypes = {
      "application/json"
    };
    final String localVarContentType = apiClient.selectHeaderContentType(localVarContentTypes);
    localVarHeaderParams.put("Content-Type", localVarContentType);

    String[] localVarAuthNames = new String[] {  };

    String requestBaseUrl = ApiConstants.DAPI_BASE_URL;

    if (requestPlugins != null) {
      RequestContext requestContext = new RequestContext();
      requestContext.setRequestParamsFromPair(localVarQueryParams);
      requestContext.addPairsToCollectionParamsList(localVarCollectionQueryParams);
      requestContext.setBody(localVarPostBody);
      requestContext.setBaseUrl(requestBaseUrl);
      requestContext.setPath(localVarPath);
      for (RequestPlugin requestPlugin : this.requestPlugins) {
        requestContext = (RequestContext) requestPlugin.load().transform(requestContext);
      }

      // A non-empty plugin header map replaces Accept and Content-Type.
      if (!requestContext.headerParams.isEmpty())
        localVarHeaderParams = requestContext.headerParams;
      if (!requestContext.requestParamsMap.isEmpty())
        localVarQueryParams = requestContext.getRequestParams();
      if(!requestContext.requestParamsList.isEmpty()){
        localVarCollectionQueryParams.clear();
        for(Map.Entry<String, List<String>> item: requestContext.getRequestParamsList().entrySet())
          localVarCollectionQueryParams.addAll(apiClient.parameterToPairs("csv", item.getKey(), item.getValue()));
      }
      if (requestContext.getBody() != null)
        localVarPostBody = requestContext.getBody();
      if (requestContext.getBaseUrl() != null)
        requestBaseUrl = requestContext.getBaseUrl();
      if (requestContext.getPath() != null)
        localVarPath = requestContext.getPath();
    }

    return apiClient.buildCall(localVarPath, "GET", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, requestBaseUrl);
  }

  /**
   * Returns an order change identified by its orderChangeId, linked to an order orderId
   *
   * @param request
   * @return OrderChange2
   * @throws ApiException If fail to call the API
   */
  public OrderChange2 retrieveOrderChange(OrderChangeRequest request) throws ApiException {
    // Only the body of the response is returned.
    ApiResponse<OrderChange2> response = retrieveOrderChangeWithHttpInfo(request);
    return response.getData();
  }

  /**
   * Returns an order change identified by its orderChangeId, linked to an order orderId (asynchronously)
   * @param request
   * @param callback The callback to be executed when the API call finishes
   * @return The request call
   * @throws ApiException If fail to process the API call
   */
  public Call retrieveOrderChangeAsync(OrderChangeRequest request, final ResultCallback<OrderChange2> callback) throws ApiException {
    // The returned call is the same one passed to executeAsync.
    Call call = retrieveOrderChangeValidateBeforeCall(request, null, null);
    Type localVarReturnType = new TypeToken<OrderChange2>(){}.getType();
    apiClient.executeAsync(call, localVarReturnType, callback, replyPlugins, ServiceName.DAPI, "retrieveOrderChange");
    return call;
  }

  /**
   * Build call for retrieveOrderChange
   * @param request
   * @param progressRequestListener Progress request listener
   * @param progressResponseListener Progress response listener
   * @return Call to execute
   * @throws ApiException If fail to build the call
   */
  public Call retrieveOrderChangeCall(OrderChangeRequest request, ProgressRequestListener progressRequestListener, ProgressResponseListener progressResponseListener) throws ApiException {
    // Builds the GET for one order change. getOrderId() and getOrderChangeId() must be non-null.
    // This endpoint adds no query params of its own.
    Object localVarPostBody = null;
    
    // create path and map variables
    String localVarPath = "/purchase/orders/{orderId}/order-changes/{orderChangeId}"
      .replaceAll("\\{" + "orderId" + "\\}", apiClient.escapeString(request.getOrderId().toString()))
      .replaceAll("\\{" + "orderChangeId" + "\\}", apiClient.escapeString(request.getOrderChangeId().toString()));

    // Both lists start empty, so only plugins can add query or collection params to this request.
    List<Pair2> localVarQueryParams = new ArrayList<Pair2>();
    List<Pair2> localVarCollectionQueryParams = new ArrayList<Pair2>();

    Map<String, String> localVarHeaderParams = new HashMap<String, String>();

    Map<String, Object> localVarFormParams = new HashMap<String, Object>();

    String[] localVarAccepts = {
      "application/json"
    };
    final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
    if (localVarAccept != null) localVarHeaderParams.put("Accept", localVarAccept);

    String[] localVarContentTypes = {
      "application/json"
    };
    final String localVarContentType = apiClient.selectHeaderContentType(localVarContentTypes);
    localVarHeaderParams.put("Content-Type", localVarContentType);

    String[] localVarAuthNames = new String[] {  };

    String requestBaseUrl = ApiConstants.DAPI_BASE_URL;

    if (requestPlugins != null) {
      RequestContext requestContext = new RequestContext();
      requestContext.setRequestParamsFromPair(localVarQueryParams);
      requestContext.addPairsToCollectionParamsList(localVarCollectionQueryParams);
      requestContext.setBody(localVarPostBody);
      requestContext.setBaseUrl(requestBaseUrl);
      requestContext.setPath(localVarPath);
      for (RequestPlugin requestPlugin : this.requestPlugins) {
        requestContext = (RequestContext) requestPlugin.load().transform(requestContext);
      }

      // The merge rules are the same as in retrieveFOIDFromOrderCall. Non-empty values replace the
      // local ones, and empty or null values keep them.
      if (!requestContext.headerParams.isEmpty())
        localVarHeaderParams = requestContext.headerParams;
      if (!requestContext.requestParamsMap.isEmpty())
        localVarQueryParams = requestContext.getRequestParams();
      if(!requestContext.requestParamsList.isEmpty()){
        localVarCollectionQueryParams.clear();
        for(Map.Entry<String, List<String>> item: requestContext.getRequestParamsList().entrySet())
          localVarCollectionQueryParams.addAll(apiClient.parameterToPairs("csv", item.getKey(), item.getValue()));
      }
      if (requestContext.getBody() != null)
        localVarPostBody = requestContext.getBody();
      if (requestContext.getBaseUrl() != null)
        requestBaseUrl = requestContext.getBaseUrl();
      if (requestContext.getPath() != null)
        localVarPath = requestContext.getPath();
    }

    return apiClient.buildCall(localVarPath, "GET", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, requestBaseUrl);
  }

  /**
   * Returns an order change identified by its orderChangeId, linked to an order orderId
   *
   * @param request
   * @return ApiResponse&lt;OrderChange2&gt;
   * @throws ApiException If fail to call the API
   */
  public ApiResponse<OrderChange2> retrieveOrderChangeWithHttpInfo(OrderChangeRequest request) throws ApiException {
    // Null progress listeners are passed to the validation step.
    Call call = retrieveOrderChangeValidateBeforeCall(request, null, null);
    Type localVarReturnType = new TypeToken<OrderChange2>(){}.getType();

    return apiClient.execute(call, localVarReturnType, replyPlugins, ServiceName.DAPI, "retrieveOrderChange");
  }

  /**
   * Returns an order identified by its orderId
   *
   * @param request
   * @return ApiResponse&lt;OrderResponse&gt;
   * @throws ApiException If fail to call the API
   */
  public ApiResponse<OrderResponse> retrieveOrderWithHttpInfo(OrderRequest request) throws ApiException {
    // The operation name must match the one used by retrieveOrderAsync.
    Call call = retrieveOrderValidateBeforeCall(request, null, null);
    Type localVarReturnType = new TypeToken<OrderResponse>(){}.getType();

    return apiClient.execute(call, localVarReturnType, replyPlugins, ServiceName.DAPI, "retrieveOrder");
  }

  /**
   * Returns only the body of the other service information reply.
   */
  public OtherServiceInformation2 retrieveOtherServiceInformationFromOrder(OtherServiceInformationRequest request) throws ApiException {
    ApiResponse<OtherServiceInformation2> response = retrieveOtherServiceInformationFromOrderWithHttpInfo(request);
    return response.getData();
  }

  /**
   * Returns an &#x60;otherServiceInformation&#x60; identified by its &#x60;otherServiceInformationId&#x60; (asynchronously)
   * @param request
   * @param callback The callback to be executed when the API call finishes
   * @return The request call
   * @throws ApiException If fail to process the API call
   */
  public Call retrieveOtherServiceInformationFromOrderAsync(OtherServiceInformationRequest request, final ResultCallback<OtherServiceInformation2> callback) throws ApiException {
    // The returned call is the same one passed to executeAsync.
    Call call = retrieveOtherServiceInformationFromOrderValidateBeforeCall(request, null, null);
    Type localVarReturnType = new TypeToken<OtherServiceInformation2>(){}.getType();
    apiClient.executeAsync(call, localVarReturnType, callback, replyPlugins, ServiceName.DAPI, "retrieveOtherServiceInformationFromOrder");
    return call;
  }

  /**
   * Build call for retrieveOtherServiceInformationFromOrder
   * @param request
   * @param progressRequestListener Progress request listener
   * @param progressResponseListener Progress response listener
   * @return Call to execute
   * @throws ApiException If fail to build the call
   */
  public Call retrieveOtherServiceInformationFromOrderCall(OtherServiceInformationRequest request, ProgressRequestListener progressRequestListener, ProgressResponseListener progressResponseListener) throws ApiException {
    // Builds the GET for one other service information entry of an order. getOrderId() and
    // getOtherServiceInformationId() must be non-null.
    Object localVarPostBody = null;
    
    // create path and map variables
    String localVarPath = "/purchase/orders/{orderId}/other-service-informations/{otherServiceInformationId}"
      .replaceAll("\\{" + "orderId" + "\\}", apiClient.escapeString(request.getOrderId().toString()))
      .replaceAll("\\{" + "otherServiceInformationId" + "\\}", apiClient.escapeString(request.getOtherServiceInformationId().toString()));

    List<Pair2> localVarQueryParams = new ArrayList<Pair2>();
    List<Pair2> localVarCollectionQueryParams = new ArrayList<Pair2>();
    // Only lastName and lang are sent for this endpoint, and firstName is not read from the
    // request.
    if (request.getLastName() != null)
      localVarQueryParams.addAll(apiClient.parameterToPair("lastName", request.getLastName()));
    if (request.getLang() != null)
      localVarQueryParams.addAll(apiClient.parameterToPair("lang", request.getLang()));

    Map<String, String> localVarHeaderParams = new HashMap<String, String>();

    Map<String, Object> localVarFormParams = new HashMap<String, Object>();

    String[] localVarAccepts = {
      "application/json"
    };
    final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
    if (localVarAccept != null) localVarHeaderParams.put("Accept", localVarAccept);

    String[] localVarContentTypes = {
      "application/json"
    };
    final String localVarContentType = apiClient.selectHeaderContentType(localVarContentTypes);
    localVarHeaderParams.put("Content-Type", localVarContentType);

    String[] localVarAuthNames = new String[] {  };

    String requestBaseUrl = ApiConstants.DAPI_BASE_URL;

    if (requestPlugins != null) {
      RequestContext requestContext = new RequestContext();
      requestContext.setRequestParamsFromPair(localVarQueryParams);
      requestContext.addPairsToCollectionParamsList(localVarCollectionQueryParams);
      requestContext.setBody(localVarPostBody);
      requestContext.setBaseUrl(requestBaseUrl);
      requestContext.setPath(localVarPath);
      for (RequestPlugin requestPlugin : this.requestPlugins) {
        requestContext = (RequestContext) requestPlugin.load().transform(requestContext);
      }

      // A non-empty plugin header map replaces the local headers as a whole.
      if (!requestContext.headerParams.isEmpty())
        localVarHeaderParams = requestContext.headerParams;
      if (!requestContext.requestParamsMap.isEmpty())
        localVarQueryParams = requestContext.getRequestParams();
      if(!requestContext.requestParamsList.isEmpty()){
        localVarCollectionQueryParams.clear();
        for(Map.Entry<String, List<String>> item: requestContext.getRequestParamsList().entrySet())
          localVarCollectionQueryParams.addAll(apiClient.parameterToPairs("csv", item.getKey(), item.getValue()));
      }
      if (requestContext.getBody() != null)
        localVarPostBody = requestContext.getBody();
      if (requestContext.getBaseUrl() != null)
        requestBaseUrl = requestContext.getBaseUrl();
      if (requestContext.getPath() != null)
        localVarPath = requestContext.getPath();
    }

    // Any non-null base URL or path from a plugin is used instead of the defaults built above.
    return apiClient.buildCall(localVarPath, "GET", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, requestBaseUrl);
  }

    /**
     * Client for the GET endpoints under /purchase/orders/{orderId}. Each operation comes as a Call
     * builder, a blocking method that returns only the body, a WithHttpInfo method that returns the
     * full ApiResponse, and an Async method. Requests go to ApiConstants.DAPI_BASE_URL unless a
     * request plugin changes the base URL.
     */

    /**
     * Shared by every operation to escape path values, encode parameters, and build and run calls.
     */
    /**
     * When this is null, the plugin step is skipped entirely. When it is non-null, the builders
     * create a RequestContext and run every plugin in list order on each call, even when the list
     * is empty.
     */
    /**
     * Passed to execute and executeAsync with each response; this class does not read them itself.
     */

    /**
     * Retrieve the Other Information property of an order item
     * 
     * @param otherServiceInformationRequest Request parameters (required)
     * @return ApiResponse&lt;OtherServiceInformation2&gt;
     * @throws ApiException If fail to call the API, e.g. server error or cannot deserialize the response body
     */
    public ApiResponse<OtherServiceInformation2> retrieveOtherServiceInformationFromOrderWithHttpInfo(OtherServiceInformationRequest otherServiceInformationRequest) throws ApiException {
        // Both listeners are null, so no upload or download progress is reported. The anonymous
        // TypeToken subclass keeps the generic type at runtime, so the body can be deserialized
        // into OtherServiceInformation2.
        Call call = retrieveOtherServiceInformationFromOrderValidateBeforeCall(otherServiceInformationRequest, null, null);
        Type localVarReturnType =  new TypeToken<OtherServiceInformation2>(){}.getType();
        // The operation name and ServiceName.DAPI are handed to execute along with the reply
        // plugins. Keep the name identical across the sync and async variants of one operation.
        return apiClient.execute(call, localVarReturnType, replyPlugins, ServiceName.DAPI, "retrieveOtherServiceInformationFromOrder");
    }

    /**
     * Build call for retrieveOtherServiceInformationsFromOrder
     *
     * @param otherServiceInformationsRequest Request parameters (required)
     * @param progressListener Progress listener
     * @param progressRequestListener Progress request listener
     * @return Call to execute
     * @throws ApiException If the call cannot be built
     */
    @SuppressWarnings("rawtypes")
    public Call retrieveOtherServiceInformationsFromOrderCall(OtherServiceInformationsRequest otherServiceInformationsRequest, final ProgressRequestListener progressListener, final ProgressResponseListener progressRequestListener) throws ApiException {
        // GET request: no body unless a plugin supplies one
        Object localVarPostBody = null;

        // create path and map variables
        String localVarPath = "/purchase/orders/{orderId}/other-service-informations"
            .replaceAll("\\{" + "orderId" + "\\}", apiClient.escapeString(otherServiceInformationsRequest.getOrderId().toString()));

        // getOrderId() in the path above must be non-null, or toString() throws
        // NullPointerException before anything is built. Named query parameters go in the first
        // list. The collection list stays empty here and is filled only by plugins.
        List<Pair2> localVarQueryParams = new ArrayList<Pair2>();
        List<Pair2> localVarCollectionQueryParams = new ArrayList<Pair2>();

        // Null fields are left out of the query string rather than sent empty. When both are set,
        // the order is lastName, then lang.
        if (otherServiceInformationsRequest.getLastName() != null) {
            localVarQueryParams.addAll(apiClient.parameterToPair("lastName", otherServiceInformationsRequest.getLastName()));
        }

        if (otherServiceInformationsRequest.getLang() != null) {
            localVarQueryParams.addAll(apiClient.parameterToPair("lang", otherServiceInformationsRequest.getLang()));
        }

        Map<String, String> localVarHeaderParams = new HashMap<String, String>();
        HashMap<String, Object> localVarFormParams = new HashMap<String, Object>();

        final String[] localVarAccepts = {
            "application/json"
        };
        // Accept is added only when selectHeaderAccept returns a value.
        final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
        if (localVarAccept != null) {
            localVarHeaderParams.put("Accept", localVarAccept);
        }

        final String[] localVarContentTypes = {
            "application/json"
        };
        final String localVarContentType = apiClient.selectHeaderContentType(localVarContentTypes);
        
            // This is added without the null check used for Accept, even though a GET carries no
            // body unless a plugin sets one.
            localVarHeaderParams.put("Content-Type", localVarContentType);
        
        // This is the default target, and a plugin may replace it through the context.
        String baseUrl = ApiConstants.DAPI_BASE_URL;
        List<RequestPlugin> localRequestPlugins = requestPlugins;
        if(localRequestPlugins != null) {
            // The context is seeded with the query params, collection params, body, base URL and
            // path, but not with the headers.
            RequestContext requestContext = new RequestContext();
            requestContext.setRequestParamsFromPair(localVarQueryParams);
            requestContext.addPairsToCollectionParamsList(localVarCollectionQueryParams);
            requestContext.setBody(localVarPostBody);
            requestContext.setBaseUrl(baseUrl);
            requestContext.setPath(localVarPath);
            // This loop reads the field, not the local copy checked above. Each plugin receives
            // the previous plugin's result, so list order is the order of application. A transform
            // that returns anything other than a RequestContext fails the cast with
            // ClassCastException.
            for(RequestPlugin plugin : requestPlugins) {
                requestContext = (RequestContext) plugin.load().transform(requestContext);
            }
            // The local headers are never copied into the context. A non-empty plugin header map
            // therefore replaces the whole local map, and Accept and Content-Type survive only if
            // the plugins put them into headerParams themselves.
            if(!requestContext.headerParams.isEmpty()) {
                localVarHeaderParams = requestContext.headerParams;
            }
            // The query parameters are replaced only when the map is non-empty. A plugin that
            // empties the map keeps the original lastName and lang pairs rather than sending none.
            if(!requestContext.requestParamsMap.isEmpty()) {
                localVarQueryParams = requestContext.getRequestParams();
            }
            // The collection list is cleared and rebuilt from every plugin entry. Each key and its
            // list of values become pairs in the csv collection format.
            if(!requestContext.requestParamsList.isEmpty()) {
                localVarCollectionQueryParams.clear();
                for(Map.Entry<String, List<String>> entry : requestContext.getRequestParamsList().entrySet()) {
                    localVarCollectionQueryParams.addAll(apiClient.parameterToPairs("csv", entry.getKey(), entry.getValue()));
                }
            }
            // A null body from the context keeps the local body, which is null for this GET. In
            // the same way, a null base URL or path keeps the values set earlier.
            if(requestContext.getBody() != null) {
                localVarPostBody = requestContext.getBody();
            }
            if(requestContext.getBaseUrl() != null) {
                baseUrl = requestContext.getBaseUrl();
            }
            if(requestContext.getPath() != null) {
               localVarPath = requestContext.getPath();
            }
        }
        
        // No authentication schemes are named, so buildCall applies none to this call.
        String[] localVarAuthNames = new String[] {  };
        // The method is always GET. The two progress listeners given to this builder are not
        // passed on.
        return apiClient.buildCall(localVarPath, "GET", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, baseUrl);
    }

    /**
     * Retrieve the Other Information property of an order
     * 
     * @param otherServiceInformationsRequest Request parameters (required)
     * @return AddOtherServiceInformationsResponse
     * @throws ApiException If fail to call the API, e.g. server error or cannot deserialize the response body
     */
    public AddOtherServiceInformationsResponse retrieveOtherServiceInformationsFromOrder(OtherServiceInformationsRequest otherServiceInformationsRequest) throws ApiException {
        // Only the deserialized body is returned; the status code and headers are dropped.
        // Failures surface as ApiException from the WithHttpInfo call.
        ApiResponse<AddOtherServiceInformationsResponse> localVarResp = retrieveOtherServiceInformationsFromOrderWithHttpInfo(otherServiceInformationsRequest);
        return localVarResp.getData();
    }

    /**
     * Retrieve the Other Information property of an order
     * 
     * @param otherServiceInformationsRequest Request parameters (required)
     * @return ApiResponse&lt;AddOtherServiceInformationsResponse&gt;
     * @throws ApiException If fail to call the API, e.g. server error or cannot deserialize the response body
     */
    public ApiResponse<AddOtherServiceInformationsResponse> retrieveOtherServiceInformationsFromOrderWithHttpInfo(OtherServiceInformationsRequest otherServiceInformationsRequest) throws ApiException {
        // The call is built with null progress listeners, and the response is deserialized into
        // AddOtherServiceInformationsResponse.
        Call call = retrieveOtherServiceInformationsFromOrderValidateBeforeCall(otherServiceInformationsRequest, null, null);
        Type localVarReturnType =  new TypeToken<AddOtherServiceInformationsResponse>(){}.getType();
        return apiClient.execute(call, localVarReturnType, replyPlugins, ServiceName.DAPI, "retrieveOtherServiceInformationsFromOrder");
    }

    /**
     * Retrieve the Other Information property of an order (asynchronously)
     * 
     * @param otherServiceInformationsRequest Request parameters (required)
     * @param callback The callback to be executed when the API call finishes
     * @return The request call
     * @throws ApiException If the call cannot be built
     */
    public Call retrieveOtherServiceInformationsFromOrderAsync(OtherServiceInformationsRequest otherServiceInformationsRequest, final ResultCallback<AddOtherServiceInformationsResponse> callback) throws ApiException {

        // The call is built before it is queued, so a build failure throws ApiException here
        // instead of reaching the callback.
        Call call = retrieveOtherServiceInformationsFromOrderValidateBeforeCall(otherServiceInformationsRequest, null, null);
        Type localVarReturnType =  new TypeToken<AddOtherServiceInformationsResponse>(){}.getType();
        // This returns as soon as the call is queued. The result or the failure is delivered to
        // callback.
        apiClient.executeAsync(call, localVarReturnType, callback, replyPlugins, ServiceName.DAPI, "retrieveOtherServiceInformationsFromOrder");
        // The returned OkHttp Call can be used to cancel the request.
        return call;
    }
    /**
     * Build call for retrieveRemarkFromOrder
     *
     * @param retrieveRemarkFromOrderRequest Request parameters (required)
     * @param progressListener Progress listener
     * @param progressRequestListener Progress request listener
     * @return Call to execute
     * @throws ApiException If the call cannot be built
     */
    @SuppressWarnings("rawtypes")
    public Call retrieveRemarkFromOrderCall(RetrieveRemarkFromOrderRequest retrieveRemarkFromOrderRequest, final ProgressRequestListener progressListener, final ProgressResponseListener progressRequestListener) throws ApiException {
        // GET request: no body unless a plugin supplies one
        Object localVarPostBody = null;

        // create path and map variables
        String localVarPath = "/purchase/orders/{orderId}/remarks/{remarkId}"
            .replaceAll("\\{" + "orderId" + "\\}", apiClient.escapeString(retrieveRemarkFromOrderRequest.getOrderId().toString()))
            .replaceAll("\\{" + "remarkId" + "\\}", apiClient.escapeString(retrieveRemarkFromOrderRequest.getRemarkId().toString()));

        // Both getOrderId() and getRemarkId() must be non-null for the path above. Otherwise it
        // follows the same steps as the other-service-informations builder.
        List<Pair2> localVarQueryParams = new ArrayList<Pair2>();
        List<Pair2> localVarCollectionQueryParams = new ArrayList<Pair2>();

        // Null fields are skipped; when both are set, the order is lastName, then lang.
        if (retrieveRemarkFromOrderRequest.getLastName() != null) {
            localVarQueryParams.addAll(apiClient.parameterToPair("lastName", retrieveRemarkFromOrderRequest.getLastName()));
        }

        if (retrieveRemarkFromOrderRequest.getLang() != null) {
            localVarQueryParams.addAll(apiClient.parameterToPair("lang", retrieveRemarkFromOrderRequest.getLang()));
        }

        Map<String, String> localVarHeaderParams = new HashMap<String, String>();
        HashMap<String, Object> localVarFormParams = new HashMap<String, Object>();

        final String[] localVarAccepts = {
            "application/json"
        };
        final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
        if (localVarAccept != null) {
            localVarHeaderParams.put("Accept", localVarAccept);
        }

        final String[] localVarContentTypes = {
            "application/json"
        };
        final String localVarContentType = apiClient.selectHeaderContentType(localVarContentTypes);
        
            localVarHeaderParams.put("Content-Type", localVarContentType);
        
        // This is the default target, replaceable by a plugin as in the other builders.
        String baseUrl = ApiConstants.DAPI_BASE_URL;
        List<RequestPlugin> localRequestPlugins = requestPlugins;
        if(localRequestPlugins != null) {
            RequestContext requestContext = new RequestContext();
            requestContext.setRequestParamsFromPair(localVarQueryParams);
            requestContext.addPairsToCollectionParamsList(localVarCollectionQueryParams);
            requestContext.setBody(localVarPostBody);
            requestContext.setBaseUrl(baseUrl);
            requestContext.setPath(localVarPath);
            for(RequestPlugin plugin : requestPlugins) {
                requestContext = (RequestContext) plugin.load().transform(requestContext);
            }
            // A non-empty plugin header map drops Accept and Content-Type unless the plugins set
            // them too.
            if(!requestContext.headerParams.isEmpty()) {
                localVarHeaderParams = requestContext.headerParams;
            }
            // An emptied plugin map keeps the original query parameters.
            if(!requestContext.requestParamsMap.isEmpty()) {
                localVarQueryParams = requestContext.getRequestParams();
            }
            // The collection list is rebuilt in csv format from the plugin entries.
            if(!requestContext.requestParamsList.isEmpty()) {
                localVarCollectionQueryParams.clear();
                for(Map.Entry<String, List<String>> entry : requestContext.getRequestParamsList().entrySet()) {
                    localVarCollectionQueryParams.addAll(apiClient.parameterToPairs("csv", entry.getKey(), entry.getValue()));
                }
            }
            if(requestContext.getBody() != null) {
                localVarPostBody = requestContext.getBody();
            }
            if(requestContext.getBaseUrl() != null) {
                baseUrl = requestContext.getBaseUrl();
            }
            if(requestContext.getPath() != null) {
               localVarPath = requestContext.getPath();
            }
        }
        
        String[] localVarAuthNames = new String[] {  };
        // The method is always GET with no auth schemes, and the progress listeners go unused.
        return apiClient.buildCall(localVarPath, "GET", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, baseUrl);
    }

    /**
     * Retrieve a remark from an order
     * 
     * @param retrieveRemarkFromOrderRequest Request parameters (required)
     * @return Remark2
     * @throws ApiException If fail to call the API, e.g. server error or cannot deserialize the response body
     */
    public Remark2 retrieveRemarkFromOrder(RetrieveRemarkFromOrderRequest retrieveRemarkFromOrderRequest) throws ApiException {
        // Only the Remark2 body is returned, and errors arrive as ApiException.
        ApiResponse<Remark2> localVarResp = retrieveRemarkFromOrderWithHttpInfo(retrieveRemarkFromOrderRequest);
        return localVarResp.getData();
    }

    /**
     * Retrieve a remark from an order
     * 
     * @param retrieveRemarkFromOrderRequest Request parameters (required)
     * @return ApiResponse&lt;Remark2&gt;
     * @throws ApiException If fail to call the API, e.g. server error or cannot deserialize the response body
     */
    public ApiResponse<Remark2> retrieveRemarkFromOrderWithHttpInfo(RetrieveRemarkFromOrderRequest retrieveRemarkFromOrderRequest) throws ApiException {
        // The response is deserialized into Remark2, and no progress is reported.
        Call call = retrieveRemarkFromOrderValidateBeforeCall(retrieveRemarkFromOrderRequest, null, null);
        Type localVarReturnType =  new TypeToken<Remark2>(){}.getType();
        return apiClient.execute(call, localVarReturnType, replyPlugins, ServiceName.DAPI, "retrieveRemarkFromOrder");
    }

    /**
     * Retrieve a remark from an order (asynchronously)
     * 
     * @param retrieveRemarkFromOrderRequest Request parameters (required)
     * @param callback The callback to be executed when the API call finishes
     * @return The request call
     * @throws ApiException If the call cannot be built
     */
    public Call retrieveRemarkFromOrderAsync(RetrieveRemarkFromOrderRequest retrieveRemarkFromOrderRequest, final ResultCallback<Remark2> callback) throws ApiException {

        // Build errors throw here; the Remark2 result or the failure goes to callback.
        Call call = retrieveRemarkFromOrderValidateBeforeCall(retrieveRemarkFromOrderRequest, null, null);
        Type localVarReturnType =  new TypeToken<Remark2>(){}.getType();
        apiClient.executeAsync(call, localVarReturnType, callback, replyPlugins, ServiceName.DAPI, "retrieveRemarkFromOrder");
        // The returned Call can cancel the queued request.
        return call;
    }
    /**
     * Build call for retrieveRemarksFromOrder
     *
     * @param remarksRequest Request parameters (required)
     * @param progressListener Progress listener
     * @param progressRequestListener Progress request listener
     * @return Call to execute
     * @throws ApiException If the call cannot be built
     */
    @SuppressWarnings("rawtypes")
    public Call retrieveRemarksFromOrderCall(RemarksRequest remarksRequest, final ProgressRequestListener progressListener, final ProgressResponseListener progressRequestListener) throws ApiException {
        // GET request: no body unless a plugin supplies one
        Object localVarPostBody = null;

        // create path and map variables
        String localVarPath = "/purchase/orders/{orderId}/remarks"
            .replaceAll("\\{" + "orderId" + "\\}", apiClient.escapeString(remarksRequest.getOrderId().toString()));

        // getOrderId() must be non-null for the path above. The query holds lastName and lang,
        // each only when set.
        List<Pair2> localVarQueryParams = new ArrayList<Pair2>();
        List<Pair2> localVarCollectionQueryParams = new ArrayList<Pair2>();

        if (remarksRequest.getLastName() != null) {
            localVarQueryParams.addAll(apiClient.parameterToPair("lastName", remarksRequest.getLastName()));
        }

        if (remarksRequest.getLang() != null) {
            localVarQueryParams.addAll(apiClient.parameterToPair("lang", remarksRequest.getLang()));
        }

        Map<String, String> localVarHeaderParams = new HashMap<String, String>();
        HashMap<String, Object> localVarFormParams = new HashMap<String, Object>();

        final String[] localVarAccepts = {
            "application/json"
        };
        final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
        if (localVarAccept != null) {
            localVarHeaderParams.put("Accept", localVarAccept);
        }

        final String[] localVarContentTypes = {
            "application/json"
        };
        final String localVarContentType = apiClient.selectHeaderContentType(localVarContentTypes);
        
            localVarHeaderParams.put("Content-Type", localVarContentType);
        
        // This is the default target, replaceable by a plugin.
        String baseUrl = ApiConstants.DAPI_BASE_URL;
        List<RequestPlugin> localRequestPlugins = requestPlugins;
        if(localRequestPlugins != null) {
            RequestContext requestContext = new RequestContext();
            requestContext.setRequestParamsFromPair(localVarQueryParams);
            requestContext.addPairsToCollectionParamsList(localVarCollectionQueryParams);
            requestContext.setBody(localVarPostBody);
            requestContext.setBaseUrl(baseUrl);
            requestContext.setPath(localVarPath);
            for(RequestPlugin plugin : requestPlugins) {
                requestContext = (RequestContext) plugin.load().transform(requestContext);
            }
            // A non-empty plugin header map replaces Accept and Content-Type along with everything
            // else.
            if(!requestContext.headerParams.isEmpty()) {
                localVarHeaderParams = requestContext.headerParams;
            }
            // Replacement happens only when the plugin map is non-empty.
            if(!requestContext.requestParamsMap.isEmpty()) {
                localVarQueryParams = requestContext.getRequestParams();
            }
            // The collection list is rebuilt in csv format from the plugin entries.
            if(!requestContext.requestParamsList.isEmpty()) {
                localVarCollectionQueryParams.clear();
                for(Map.Entry<String, List<String>> entry : requestContext.getRequestParamsList().entrySet()) {
                    localVarCollectionQueryParams.addAll(apiClient.parameterToPairs("csv", entry.getKey(), entry.getValue()));
                }
            }
            if(requestContext.getBody() != null) {
                localVarPostBody = requestContext.getBody();
            }
            if(requestContext.getBaseUrl() != null) {
                baseUrl = requestContext.getBaseUrl();
            }
            if(requestContext.getPath() != null) {
               localVarPath = requestContext.getPath();
            }
        }
        
        String[] localVarAuthNames = new String[] {  };
        // The method is always GET with no auth schemes, and the progress listeners go unused.
        return apiClient.buildCall(localVarPath, "GET", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, baseUrl);
    }

    /**
     * Retrieve one or more remarks of an order
     * 
     * @param remarksRequest Request parameters (required)
     * @return AddRemarksResponse
     * @throws ApiException If fail to call the API, e.g. server error or cannot deserialize the response body
     */
    public AddRemarksResponse retrieveRemarksFromOrder(RemarksRequest remarksRequest) throws ApiException {
        // Only the AddRemarksResponse body is returned, and errors arrive as ApiException.
        ApiResponse<AddRemarksResponse> localVarResp = retrieveRemarksFromOrderWithHttpInfo(remarksRequest);
        return localVarResp.getData();
    }

    /**
     * Retrieve one or more remarks of an order
     * 
     * @param remarksRequest Request parameters (required)
     * @return ApiResponse&lt;AddRemarksResponse&gt;
     * @throws ApiException If fail to call the API, e.g. server error or cannot deserialize the response body
     */
    public ApiResponse<AddRemarksResponse> retrieveRemarksFromOrderWithHttpInfo(RemarksRequest remarksRequest) throws ApiException {
        // The response is deserialized into AddRemarksResponse.
        Call call = retrieveRemarksFromOrderValidateBeforeCall(remarksRequest, null, null);
        Type localVarReturnType =  new TypeToken<AddRemarksResponse>(){}.getType();
        return apiClient.execute(call, localVarReturnType, replyPlugins, ServiceName.DAPI, "retrieveRemarksFromOrder");
    }

    /**
     * Retrieve one or more remarks of an order (asynchronously)
     * 
     * @param remarksRequest Request parameters (required)
     * @param callback The callback to be executed when the API call finishes
     * @return The request call
     * @throws ApiException If the call cannot be built
     */
    public Call retrieveRemarksFromOrderAsync(RemarksRequest remarksRequest, final ResultCallback<AddRemarksResponse> callback) throws ApiException {

        // Build errors throw here rather than reaching the callback.
        Call call = retrieveRemarksFromOrderValidateBeforeCall(remarksRequest, null, null);
        Type localVarReturnType =  new TypeToken<AddRemarksResponse>(){}.getType();
        apiClient.executeAsync(call, localVarReturnType, callback, replyPlugins, ServiceName.DAPI, "retrieveRemarksFromOrder");
        // The returned Call can cancel the queued request.
        return call;
    }
    /**
     * Build call for retrieveSeatFromOrder
     *
     * @param retrieveSeatFromOrderRequest Request parameters (required)
     * @param progressListener Progress listener
     * @param progressRequestListener Progress request listener
     * @return Call to execute
     * @throws ApiException If the call cannot be built
     */
    @SuppressWarnings("rawtypes")
    public Call retrieveSeatFromOrderCall(RetrieveSeatFromOrderRequest retrieveSeatFromOrderRequest, final ProgressRequestListener progressListener, final ProgressResponseListener progressRequestListener) throws ApiException {
        // GET request: no body unless a plugin supplies one
        Object localVarPostBody = null;

        // create path and map variables
        String localVarPath = "/purchase/orders/{orderId}/seats/{seatId}"
            .replaceAll("\\{" + "orderId" + "\\}", apiClient.escapeString(retrieveSeatFromOrderRequest.getOrderId().toString()))
            .replaceAll("\\{" + "seatId" + "\\}", apiClient.escapeString(retrieveSeatFromOrderRequest.getSeatId().toString()));

        // Both getOrderId() and getSeatId() must be non-null for the path above.
        List<Pair2> localVarQueryParams = new ArrayList<Pair2>();
        List<Pair2> localVarCollectionQueryParams = new ArrayList<Pair2>();

        if (retrieveSeatFromOrderRequest.getLastName() != null) {
            localVarQueryParams.addAll(apiClient.parameterToPair("lastName", retrieveSeatFromOrderRequest.getLastName()));
        }

        // firstName is sent only by the seat endpoints. When all three fields are set, the query
        // order is lastName, firstName, lang, and null fields are skipped.
        if (retrieveSeatFromOrderRequest.getFirstName() != null) {
            localVarQueryParams.addAll(apiClient.parameterToPair("firstName", retrieveSeatFromOrderRequest.getFirstName()));
        }

        if (retrieveSeatFromOrderRequest.getLang() != null) {
            localVarQueryParams.addAll(apiClient.parameterToPair("lang", retrieveSeatFromOrderRequest.getLang()));
        }

        Map<String, String> localVarHeaderParams = new HashMap<String, String>();
        HashMap<String, Object> localVarFormParams = new HashMap<String, Object>();

        final String[] localVarAccepts = {
            "application/json"
        };
        final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
        if (localVarAccept != null) {
            localVarHeaderParams.put("Accept", localVarAccept);
        }

        final String[] localVarContentTypes = {
            "application/json"
        };
        final String localVarContentType = apiClient.selectHeaderContentType(localVarContentTypes);
        
            localVarHeaderParams.put("Content-Type", localVarContentType);
        
        // This is the default target, replaceable by a plugin.
        String baseUrl = ApiConstants.DAPI_BASE_URL;
        List<RequestPlugin> localRequestPlugins = requestPlugins;
        if(localRequestPlugins != null) {
            RequestContext requestContext = new RequestContext();
            requestContext.setRequestParamsFromPair(localVarQueryParams);
            requestContext.addPairsToCollectionParamsList(localVarCollectionQueryParams);
            requestContext.setBody(localVarPostBody);
            requestContext.setBaseUrl(baseUrl);
            requestContext.setPath(localVarPath);
            for(RequestPlugin plugin : requestPlugins) {
                requestContext = (RequestContext) plugin.load().transform(requestContext);
            }
            // A non-empty plugin header map replaces Accept and Content-Type along with everything
            // else.
            if(!requestContext.headerParams.isEmpty()) {
                localVarHeaderParams = requestContext.headerParams;
            }
            // An emptied plugin map keeps the original three query parameters.
            if(!requestContext.requestParamsMap.isEmpty()) {
                localVarQueryParams = requestContext.getRequestParams();
            }
            // The collection list is rebuilt in csv format from the plugin entries.
            if(!requestContext.requestParamsList.isEmpty()) {
                localVarCollectionQueryParams.clear();
                for(Map.Entry<String, List<String>> entry : requestContext.getRequestParamsList().entrySet()) {
                    localVarCollectionQueryParams.addAll(apiClient.parameterToPairs("csv", entry.getKey(), entry.getValue()));
                }
            }
            if(requestContext.getBody() != null) {
                localVarPostBody = requestContext.getBody();
            }
            if(requestContext.getBaseUrl() != null) {
                baseUrl = requestContext.getBaseUrl();
            }
            if(requestContext.getPath() != null) {
               localVarPath = requestContext.getPath();
            }
        }
        
        String[] localVarAuthNames = new String[] {  };
        // The method is always GET with no auth schemes, and the progress listeners go unused.
        return apiClient.buildCall(localVarPath, "GET", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, baseUrl);
    }

    /**
     * Retrieve the Seat Information of a seat
     * 
     * @param retrieveSeatFromOrderRequest Request parameters (required)
     * @return OrderSeatReply
     * @throws ApiException If fail to call the API, e.g. server error or cannot deserialize the response body
     */
    public OrderSeatReply retrieveSeatFromOrder(RetrieveSeatFromOrderRequest retrieveSeatFromOrderRequest) throws ApiException {
        // Only the OrderSeatReply body is returned, and errors arrive as ApiException.
        ApiResponse<OrderSeatReply> localVarResp = retrieveSeatFromOrderWithHttpInfo(retrieveSeatFromOrderRequest);
        return localVarResp.getData();
    }

    /**
     * Retrieve the Seat Information of a seat
     * 
     * @param retrieveSeatFromOrderRequest Request parameters (required)
     * @return ApiResponse&lt;OrderSeatReply&gt;
     * @throws ApiException If fail to call the API, e.g. server error or cannot deserialize the response body
     */
    public ApiResponse<OrderSeatReply> retrieveSeatFromOrderWithHttpInfo(RetrieveSeatFromOrderRequest retrieveSeatFromOrderRequest) throws ApiException {
        // The response is deserialized into OrderSeatReply.
        Call call = retrieveSeatFromOrderValidateBeforeCall(retrieveSeatFromOrderRequest, null, null);
        Type localVarReturnType =  new TypeToken<OrderSeatReply>(){}.getType();
        return apiClient.execute(call, localVarReturnType, replyPlugins, ServiceName.DAPI, "retrieveSeatFromOrder");
    }

    /**
     * Retrieve the Seat Information of a seat (asynchronously)
     * 
     * @param retrieveSeatFromOrderRequest Request parameters (required)
     * @param callback The callback to be executed when the API call finishes
     * @return The request call
     * @throws ApiException If the call cannot be built
     */
    public Call retrieveSeatFromOrderAsync(RetrieveSeatFromOrderRequest retrieveSeatFromOrderRequest, final ResultCallback<OrderSeatReply> callback) throws ApiException {

        // Build errors throw here; the OrderSeatReply result goes to callback.
        Call call = retrieveSeatFromOrderValidateBeforeCall(retrieveSeatFromOrderRequest, null, null);
        Type localVarReturnType =  new TypeToken<OrderSeatReply>(){}.getType();
        apiClient.executeAsync(call, localVarReturnType, callback, replyPlugins, ServiceName.DAPI, "retrieveSeatFromOrder");
        // The returned Call can cancel the queued request.
        return call;
    }
    /**
     * Build call for retrieveSeatsFromOrder
     *
     * @param retrieveSeatsFromOrderRequest Request parameters (required)
     * @param progressListener Progress listener
     * @param progressRequestListener Progress request listener
     * @return Call to execute
     * @throws ApiException If the call cannot be built
     */
    @SuppressWarnings("rawtypes")
    public Call retrieveSeatsFromOrderCall(RetrieveSeatsFromOrderRequest retrieveSeatsFromOrderRequest, final ProgressRequestListener progressListener, final ProgressResponseListener progressRequestListener) throws ApiException {
        // GET request: no body unless a plugin supplies one
        Object localVarPostBody = null;

        // create path and map variables
        String localVarPath = "/purchase/orders/{orderId}/seats"
            .replaceAll("\\{" + "orderId" + "\\}", apiClient.escapeString(retrieveSeatsFromOrderRequest.getOrderId().toString()));

        // getOrderId() must be non-null for the path above.
        List<Pair2> localVarQueryParams = new ArrayList<Pair2>();
        List<Pair2> localVarCollectionQueryParams = new ArrayList<Pair2>();

        if (retrieveSeatsFromOrderRequest.getLastName() != null) {
            localVarQueryParams.addAll(apiClient.parameterToPair("lastName", retrieveSeatsFromOrderRequest.getLastName()));
        }

        // As for a single seat, firstName sits between lastName and lang and is skipped when null.
        if (retrieveSeatsFromOrderRequest.getFirstName() != null) {
            localVarQueryParams.addAll(apiClient.parameterToPair("firstName", retrieveSeatsFromOrderRequest.getFirstName()));
        }

        if (retrieveSeatsFromOrderRequest.getLang() != null) {
            localVarQueryParams.addAll(apiClient.parameterToPair("lang", retrieveSeatsFromOrderRequest.getLang()));
        }

        Map<String, String> localVarHeaderParams = new HashMap<String, String>();
        HashMap<String, Object> localVarFormParams = new HashMap<String, Object>();

        final String[] localVarAccepts = {
            "application/json"
        };
        final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
        if (localVarAccept != null) {
            localVarHeaderParams.put("Accept", localVarAccept);
        }

        final String[] localVarContentTypes = {
            "application/json"
        };
        final String localVarContentType = apiClient.selectHeaderContentType(localVarContentTypes);
        
            localVarHeaderParams.put("Content-Type", localVarContentType);
        
        // This is the default target, replaceable by a plugin.
        String baseUrl = ApiConstants.DAPI_BASE_URL;
        List<RequestPlugin> localRequestPlugins = requestPlugins;
        if(localRequestPlugins != null) {
            RequestContext requestContext = new RequestContext();
            requestContext.setRequestParamsFromPair(localVarQueryParams);
            requestContext.addPairsToCollectionParamsList(localVarCollectionQueryParams);
            requestContext.setBody(localVarPostBody);
            requestContext.setBaseUrl(baseUrl);
            requestContext.setPath(localVarPath);
            for(RequestPlugin plugin : requestPlugins) {
                requestContext = (RequestContext) plugin.load().transform(requestContext);
            }
            // A non-empty plugin header map replaces Accept and Content-Type along with everything
            // else.
            if(!requestContext.headerParams.isEmpty()) {
                localVarHeaderParams = requestContext.headerParams;
            }
            // Replacement happens only when the plugin map is non-empty.
            if(!requestContext.requestParamsMap.isEmpty()) {
                localVarQueryParams = requestContext.getRequestParams();
            }
            // The collection list is rebuilt in csv format from the plugin entries.
            if(!requestContext.requestParamsList.isEmpty()) {
                localVarCollectionQueryParams.clear();
                for(Map.Entry<String, List<String>> entry : requestContext.getRequestParamsList().entrySet()) {
                    localVarCollectionQueryParams.addAll(apiClient.parameterToPairs("csv", entry.getKey(), entry.getValue()));
                }
            }
            if(requestContext.getBody() != null) {
                localVarPostBody = requestContext.getBody();
            }
            if(requestContext.getBaseUrl() != null) {
                baseUrl = requestContext.getBaseUrl();
            }
            if(requestContext.getPath() != null) {
               localVarPath = requestContext.getPath();
            }
        }
        
        String[] localVarAuthNames = new String[] {  };
        // The method is always GET with no auth schemes, and the progress listeners go unused.
        return apiClient.buildCall(localVarPath, "GET", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, baseUrl);
    }

    /**
     * Retrieve a collection of seats from an order
     * 
     * @param retrieveSeatsFromOrderRequest Request parameters (required)
     * @return AddSeatsResponse
     * @throws ApiException If fail to call the API, e.g. server error or cannot deserialize the response body
     */
    public AddSeatsResponse retrieveSeatsFromOrder(RetrieveSeatsFromOrderRequest retrieveSeatsFromOrderRequest) throws ApiException {
        // Only the AddSeatsResponse body is returned, and errors arrive as ApiException.
        ApiResponse<AddSeatsResponse> localVarResp = retrieveSeatsFromOrderWithHttpInfo(retrieveSeatsFromOrderRequest);
        return localVarResp.getData();
    }

    /**
     * Retrieve a collection of seats from an order
     * 
     * @param retrieveSeatsFromOrderRequest Request parameters (required)
     * @return ApiResponse&lt;AddSeatsResponse&gt;
     * @throws ApiException If fail to call the API, e.g. server error or cannot deserialize the response body
     */
    public ApiResponse<AddSeatsResponse> retrieveSeatsFromOrderWithHttpInfo(RetrieveSeatsFromOrderRequest retrieveSeatsFromOrderRequest) throws ApiException {
        // The response is deserialized into AddSeatsResponse.
        Call call = retrieveSeatsFromOrderValidateBeforeCall(retrieveSeatsFromOrderRequest, null, null);
        Type localVarReturnType =  new TypeToken<AddSeatsResponse>(){}.getType();
        return apiClient.execute(call, localVarReturnType, replyPlugins, ServiceName.DAPI, "retrieveSeatsFromOrder");
    }

    /**
     * Retrieve a collection of seats from an order (asynchronously)
     * 
     * @param retrieveSeatsFromOrderRequest Request parameters (required)
     * @param callback The callback to be executed when the API call finishes
     * @return The request call
     * @throws ApiException If the call cannot be built
     */
    public Call retrieveSeatsFromOrderAsync(RetrieveSeatsFromOrderRequest retrieveSeatsFromOrderRequest, final ResultCallback<AddSeatsResponse> callback) throws ApiException {

        // Build errors throw here rather than reaching the callback.
        Call call = retrieveSeatsFromOrderValidateBeforeCall(retrieveSeatsFromOrderRequest, null, null);
        Type localVarReturnType =  new TypeToken<AddSeatsResponse>(){}.getType();
        apiClient.executeAsync(call, localVarReturnType, callback, replyPlugins, ServiceName.DAPI, "retrieveSeatsFromOrder");
        // The returned Call can cancel the queued request.
        return call;
    }

    /**
     * Retrieve the Service Information of a service
     * 
     * @param retrieveServiceFromOrderRequest Request parameters (required)
     * @return Service2
     * @throws ApiException If fail to call the API, e.g. server error or cannot deserialize the response body
     */
    public Service2 retrieveServiceFromOrder(RetrieveServiceFromOrderRequest retrieveServiceFromOrderRequest) throws ApiException {
        // Only the Service2 body is returned; the status code and headers are dropped.
        ApiResponse<Service2> localVarResp = retrieveServiceFromOrderWithHttpInfo(retrieveServiceFromOrderRequest);
        return localVarResp.getData();
    }

    /**
     * Retrieve the Service Information of a service (asynchronously)
     * 
     * @param retrieveServiceFromOrderRequest Request parameters (required)
     * @param callback The callback to be executed when the API call finishes
     * @return The request call
     * @throws ApiException If the call cannot be built
     */
    public Call retrieveServiceFromOrderAsync(RetrieveServiceFromOrderRequest retrieveServiceFromOrderRequest, final ResultCallback<Service2> callback) throws ApiException {

        // Build errors throw here; the Service2 result or the failure goes to callback.
        Call call = retrieveServiceFromOrderValidateBeforeCall(retrieveServiceFromOrderRequest, null, null);
        Type localVarReturnType =  new TypeToken<Service2>(){}.getType();
        apiClient.executeAsync(call, localVarReturnType, callback, replyPlugins, ServiceName.DAPI, "retrieveServiceFromOrder");
        // The returned Call can cancel the queued request.
        return call;
    }

    /**
     * Builds the calls and typed responses for fetching services, special keywords
     * and special service requests attached to an order.
     */
  /**
   * Request plugins rewrite each outgoing call in list order; null disables rewriting.
   */
  /**
   * Reply plugins are passed to every execute and executeAsync call made by this class.
   */

  /*
       Get a service associated to an order.
       @param request (required)
       @return Call to execute
       */
  public Call retrieveServiceFromOrderCall(RetrieveServiceFromOrderRequest  request,
                                           final ProgressRequestListener progressRequestListener,
                                           final ProgressResponseListener progressResponseListener) throws ApiException {
    // The path is filled with escaped ids taken from the request. getOrderId() and getServiceId()
    // must be non-null, or toString() throws NullPointerException before any call exists. The body
    // stays null for this GET unless a plugin supplies one.
    Object localVarPostBody = null;

    // create path and map variables
    String localVarPath = "/purchase/orders/{orderId}/services/{serviceId}"
        .replaceAll("\\{" + "orderId" + "\\}", apiClient.escapeString(request.getOrderId().toString()))
        .replaceAll("\\{" + "serviceId" + "\\}", apiClient.escapeString(request.getServiceId().toString()));

    // query params
    List<Pair2> localVarQueryParams = new ArrayList<Pair2>();
    // Nothing here fills the collection list. It is handed to the plugin context and to buildCall
    // so plugins can add csv-encoded list parameters.
    List<Pair2> localVarCollectionQueryParams = new ArrayList<Pair2>();
    // Optional query parameters are added only when non-null, in the order lastName, firstName,
    // lang. An absent value is left out of the query rather than sent empty.
    if (request.getLastName() != null)
      localVarQueryParams.addAll(apiClient.parameterToPair("lastName", request.getLastName()));
    if (request.getFirstName() != null)
      localVarQueryParams.addAll(apiClient.parameterToPair("firstName", request.getFirstName()));
    if (request.getLang() != null)
      localVarQueryParams.addAll(apiClient.parameterToPair("lang", request.getLang()));

    Map<String, String> localVarHeaderParams = new HashMap<>();
    final String[] localVarAccepts = {"application/json"};
    String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
    // Accept is added only when selectHeaderAccept returns a value, while Content-Type below is
    // put in every case.
    if (localVarAccept != null) localVarHeaderParams.put("Accept", localVarAccept);

    final String[] localVarContentTypes = {"application/json"};
    String localVarContentType = apiClient.selectHeaderContentType(localVarContentTypes);
    localVarHeaderParams.put("Content-Type", localVarContentType);

    HashMap<String, Object> localVarFormParams = new HashMap<>();

    // No auth scheme names are passed to buildCall for this operation.
    String[] localVarAuthNames = new String[] {  };
    // Default host for the call. A plugin that sets a base URL on the context overrides it.
    String baseUrl = ApiConstants.DAPI_BASE_URL;
    // A null plugin list skips the whole rewrite stage, and the call is built from the values
    // above unchanged.
    if(requestPlugins != null){
      RequestContext requestContext = new RequestContext();
      requestContext.setRequestParamsFromPair(localVarQueryParams);
      requestContext.addPairsToCollectionParamsList(localVarCollectionQueryParams);
      requestContext.setBody(localVarPostBody);
      requestContext.setBaseUrl(baseUrl);
      requestContext.setPath(localVarPath);
      for (RequestPlugin plugin : requestPlugins) {
        // Plugins run in list order, and each one receives the context returned by the one before.
        // A later plugin therefore sees and may override earlier changes. Each result must be a
        // RequestContext, or the cast throws ClassCastException.
        requestContext = (RequestContext) plugin.load().transform(requestContext);
      }
      // Any header set by a plugin replaces this whole map, so the Accept and Content-Type entries
      // built above are dropped unless a plugin sets them again. When the context has no headers,
      // the local map is kept.
      if(!requestContext.headerParams.isEmpty()){
        localVarHeaderParams = requestContext.headerParams;
      }
      // A non-empty parameter map from the context replaces the query list outright. An empty map
      // keeps the original list, so a plugin cannot remove every query parameter by clearing the
      // map.
      if(!requestContext.requestParamsMap.isEmpty()){
        localVarQueryParams = requestContext.getRequestParams();
      }
      // Collection parameters are rebuilt from the context, each entry encoded in csv format. The
      // local list is cleared first so entries already passed in are not added twice.
      if(!requestContext.requestParamsList.isEmpty()){
        localVarCollectionQueryParams.clear();
        for (Map.Entry<String,List<String>> entry : requestContext.getRequestParamsList().entrySet()) {
          localVarCollectionQueryParams.addAll(apiClient.parameterToPairs("csv",entry.getKey(),entry.getValue()));
        }
      }
      // Body, base URL and path fall back to the values set here when the context returns null, so
      // a plugin can replace them but never clear them.
      if(requestContext.getBody() != null){
        localVarPostBody = requestContext.getBody();
      }
      if(requestContext.getBaseUrl() != null){
        baseUrl=requestContext.getBaseUrl();
      }
      if(requestContext.getPath() != null){
        localVarPath=requestContext.getPath();
      }
    }
    // Path, query, body, headers and base URL may all have been rewritten by plugins above; the
    // method is always GET.
    return apiClient.buildCall(localVarPath, "GET", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, baseUrl);
  }

  public ApiResponse<Service2> retrieveServiceFromOrderWithHttpInfo(RetrieveServiceFromOrderRequest request) throws ApiException {
    // The call comes from the validate step with no progress listeners and runs synchronously.
    Call call = retrieveServiceFromOrderValidateBeforeCall(request, null, null);
    // The anonymous TypeToken subclass gives Gson the type used to deserialize the response body.
    Type localVarReturnType = new TypeToken<Service2>(){}.getType();
    // Reply plugins, the service name and the operation name are handed to execute together with
    // the call.
    return apiClient.execute(call,localVarReturnType,replyPlugins,ServiceName.DAPI,"retrieveServiceFromOrder");
  }

  /*
       Get the services associated to an order.
       @param request (required)
       @return AddServicesResponse
       */
  public AddServicesResponse retrieveServicesFromOrder(RetrieveServicesFromOrderRequest  request) throws ApiException {
    // Returns only the body; status and headers are available from
    // retrieveServicesFromOrderWithHttpInfo.
    ApiResponse<AddServicesResponse> localVarResp = retrieveServicesFromOrderWithHttpInfo(request);
    return localVarResp.getData();
  }

  /*
       Get the services associated to an order.
       @param request (required)
       @param callback The callback to be executed when the API call finishes
       @return The request call
       */
  public Call retrieveServicesFromOrderAsync(RetrieveServicesFromOrderRequest  request, final ResultCallback<AddServicesResponse> callback) throws ApiException {

    Call call = retrieveServicesFromOrderValidateBeforeCall(request, null, null);
    Type localVarReturnType = new TypeToken<AddServicesResponse>(){}.getType();
    // The asynchronous path passes the same reply plugins, service name and operation name as the
    // synchronous one.
    apiClient.executeAsync(call, localVarReturnType, callback,replyPlugins,ServiceName.DAPI,"retrieveServicesFromOrder");
    // The returned call is the one already handed to executeAsync, so the caller can cancel it;
    // the result arrives through callback.
    return call;
  }

  /*
       Get the services associated to an order.
       @param request (required)
       @return Call to execute
       */
  public Call retrieveServicesFromOrderCall(RetrieveServicesFromOrderRequest  request,
                                            final ProgressRequestListener progressRequestListener,
                                            final ProgressResponseListener progressResponseListener) throws ApiException {
    // Same layout as retrieveServiceFromOrderCall, with only orderId in the path. getOrderId()
    // must be non-null, or toString() throws NullPointerException.
    Object localVarPostBody = null;

    // create path and map variables
    String localVarPath = "/purchase/orders/{orderId}/services"
        .replaceAll("\\{" + "orderId" + "\\}", apiClient.escapeString(request.getOrderId().toString()));

    // query params
    List<Pair2> localVarQueryParams = new ArrayList<Pair2>();
    List<Pair2> localVarCollectionQueryParams = new ArrayList<Pair2>();
    // lastName, firstName and lang are each added only when non-null, in that order.
    if (request.getLastName() != null)
      localVarQueryParams.addAll(apiClient.parameterToPair("lastName", request.getLastName()));
    if (request.getFirstName() != null)
      localVarQueryParams.addAll(apiClient.parameterToPair("firstName", request.getFirstName()));
    if (request.getLang() != null)
      localVarQueryParams.addAll(apiClient.parameterToPair("lang", request.getLang()));

    Map<String, String> localVarHeaderParams = new HashMap<>();
    final String[] localVarAccepts = {"application/json"};
    String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
    if (localVarAccept != null) localVarHeaderParams.put("Accept", localVarAccept);

    final String[] localVarContentTypes = {"application/json"};
    String localVarContentType = apiClient.selectHeaderContentType(localVarContentTypes);
    localVarHeaderParams.put("Content-Type", localVarContentType);

    HashMap<String, Object> localVarFormParams = new HashMap<>();

    String[] localVarAuthNames = new String[] {  };
    String baseUrl = ApiConstants.DAPI_BASE_URL;
    if(requestPlugins != null){
      RequestContext requestContext = new RequestContext();
      requestContext.setRequestParamsFromPair(localVarQueryParams);
      requestContext.addPairsToCollectionParamsList(localVarCollectionQueryParams);
      requestContext.setBody(localVarPostBody);
      requestContext.setBaseUrl(baseUrl);
      requestContext.setPath(localVarPath);
      for (RequestPlugin plugin : requestPlugins) {
        requestContext = (RequestContext) plugin.load().transform(requestContext);
      }
      // As above, any plugin header replaces the whole map, including Accept and Content-Type.
      if(!requestContext.headerParams.isEmpty()){
        localVarHeaderParams = requestContext.headerParams;
      }
      // An empty parameter map keeps the original query list.
      if(!requestContext.requestParamsMap.isEmpty()){
        localVarQueryParams = requestContext.getRequestParams();
      }
      if(!requestContext.requestParamsList.isEmpty()){
        localVarCollectionQueryParams.clear();
        for (Map.Entry<String,List<String>> entry : requestContext.getRequestParamsList().entrySet()) {
          localVarCollectionQueryParams.addAll(apiClient.parameterToPairs("csv",entry.getKey(),entry.getValue()));
        }
      }
      // Null values from the context keep the body, base URL and path set here.
      if(requestContext.getBody() != null){
        localVarPostBody = requestContext.getBody();
      }
      if(requestContext.getBaseUrl() != null){
        baseUrl=requestContext.getBaseUrl();
      }
      if(requestContext.getPath() != null){
        localVarPath=requestContext.getPath();
      }
    }
    return apiClient.buildCall(localVarPath, "GET", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, baseUrl);
  }

  public ApiResponse<AddServicesResponse> retrieveServicesFromOrderWithHttpInfo(RetrieveServicesFromOrderRequest request) throws ApiException {
    Call call = retrieveServicesFromOrderValidateBeforeCall(request, null, null);
    Type localVarReturnType = new TypeToken<AddServicesResponse>(){}.getType();
    return apiClient.execute(call,localVarReturnType,replyPlugins,ServiceName.DAPI,"retrieveServicesFromOrder");
  }

  /*
       Get a SpecialKeyword associated to an order.
       @param request (required)
       @return SpecialKeyword
       */
  public SpecialKeyword2 retrieveSpecialKeywordFromOrder(RetrieveSpecialKeywordFromOrderRequest  request) throws ApiException {
    // Returns only the body; status and headers are available from
    // retrieveSpecialKeywordFromOrderWithHttpInfo.
    ApiResponse<SpecialKeyword2> localVarResp = retrieveSpecialKeywordFromOrderWithHttpInfo(request);
    return localVarResp.getData();
  }

  /*
       Get a SpecialKeyword associated to an order.
       @param request (required)
       @param callback The callback to be executed when the API call finishes
       @return The request call
       */
  public Call retrieveSpecialKeywordFromOrderAsync(RetrieveSpecialKeywordFromOrderRequest  request, final ResultCallback<SpecialKeyword2> callback) throws ApiException {

    Call call = retrieveSpecialKeywordFromOrderValidateBeforeCall(request, null, null);
    Type localVarReturnType = new TypeToken<SpecialKeyword2>(){}.getType();
    apiClient.executeAsync(call, localVarReturnType, callback,replyPlugins,ServiceName.DAPI,"retrieveSpecialKeywordFromOrder");
    // The returned call is the one already handed to executeAsync, so the caller can cancel it.
    return call;
  }

  /*
       Get a SpecialKeyword associated to an order.
       @param request (required)
       @return Call to execute
       */
  public Call retrieveSpecialKeywordFromOrderCall(RetrieveSpecialKeywordFromOrderRequest  request,
                                                  final ProgressRequestListener progressRequestListener,
                                                  final ProgressResponseListener progressResponseListener) throws ApiException {
    // getOrderId() and getSpecialKeywordId() must be non-null before the path is built. The body
    // stays null unless a plugin supplies one.
    Object localVarPostBody = null;

    // create path and map variables
    String localVarPath = "/purchase/orders/{orderId}/special-keywords/{specialKeywordId}"
        .replaceAll("\\{" + "orderId" + "\\}", apiClient.escapeString(request.getOrderId().toString()))
        .replaceAll("\\{" + "specialKeywordId" + "\\}", apiClient.escapeString(request.getSpecialKeywordId().toString()));

    // query params
    List<Pair2> localVarQueryParams = new ArrayList<Pair2>();
    List<Pair2> localVarCollectionQueryParams = new ArrayList<Pair2>();
    // Only lastName and lang are sent for this operation; there is no firstName parameter.
    if (request.getLastName() != null)
      localVarQueryParams.addAll(apiClient.parameterToPair("lastName", request.getLastName()));
    if (request.getLang() != null)
      localVarQueryParams.addAll(apiClient.parameterToPair("lang", request.getLang()));

    Map<String, String> localVarHeaderParams = new HashMap<>();
    final String[] localVarAccepts = {"application/json"};
    String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
    if (localVarAccept != null) localVarHeaderParams.put("Accept", localVarAccept);

    final String[] localVarContentTypes = {"application/json"};
    String localVarContentType = apiClient.selectHeaderContentType(localVarContentTypes);
    localVarHeaderParams.put("Content-Type", localVarContentType);

    HashMap<String, Object> localVarFormParams = new HashMap<>();

    String[] localVarAuthNames = new String[] {  };
    String baseUrl = ApiConstants.DAPI_BASE_URL;
    if(requestPlugins != null){
      RequestContext requestContext = new RequestContext();
      requestContext.setRequestParamsFromPair(localVarQueryParams);
      requestContext.addPairsToCollectionParamsList(localVarCollectionQueryParams);
      requestContext.setBody(localVarPostBody);
      requestContext.setBaseUrl(baseUrl);
      requestContext.setPath(localVarPath);
      for (RequestPlugin plugin : requestPlugins) {
        requestContext = (RequestContext) plugin.load().transform(requestContext);
      }
      // As above, any plugin header replaces the whole map, including Accept and Content-Type.
      if(!requestContext.headerParams.isEmpty()){
        localVarHeaderParams = requestContext.headerParams;
      }
      // An empty parameter map keeps the original query list.
      if(!requestContext.requestParamsMap.isEmpty()){
        localVarQueryParams = requestContext.getRequestParams();
      }
      if(!requestContext.requestParamsList.isEmpty()){
        localVarCollectionQueryParams.clear();
        for (Map.Entry<String,List<String>> entry : requestContext.getRequestParamsList().entrySet()) {
          localVarCollectionQueryParams.addAll(apiClient.parameterToPairs("csv",entry.getKey(),entry.getValue()));
        }
      }
      // Null values from the context keep the body, base URL and path set here.
      if(requestContext.getBody() != null){
        localVarPostBody = requestContext.getBody();
      }
      if(requestContext.getBaseUrl() != null){
        baseUrl=requestContext.getBaseUrl();
      }
      if(requestContext.getPath() != null){
        localVarPath=requestContext.getPath();
      }
    }
    return apiClient.buildCall(localVarPath, "GET", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, baseUrl);
  }

  public ApiResponse<SpecialKeyword2> retrieveSpecialKeywordFromOrderWithHttpInfo(RetrieveSpecialKeywordFromOrderRequest request) throws ApiException {
    Call call = retrieveSpecialKeywordFromOrderValidateBeforeCall(request, null, null);
    Type localVarReturnType = new TypeToken<SpecialKeyword2>(){}.getType();
    return apiClient.execute(call,localVarReturnType,replyPlugins,ServiceName.DAPI,"retrieveSpecialKeywordFromOrder");
  }

  /*
       Get the special keywords associated to an order.
       @param request (required)
       @return AddSpecialKeywordsResponse
       */
  public AddSpecialKeywordsResponse retrieveSpecialKeywordsFromOrder(RetrieveSpecialKeywordsFromOrderRequest  request) throws ApiException {
    // Returns only the body; status and headers are available from
    // retrieveSpecialKeywordsFromOrderWithHttpInfo.
    ApiResponse<AddSpecialKeywordsResponse> localVarResp = retrieveSpecialKeywordsFromOrderWithHttpInfo(request);
    return localVarResp.getData();
  }

  /*
       Get the special keywords associated to an order.
       @param request (required)
       @param callback The callback to be executed when the API call finishes
       @return The request call
       */
  public Call retrieveSpecialKeywordsFromOrderAsync(RetrieveSpecialKeywordsFromOrderRequest  request, final ResultCallback<AddSpecialKeywordsResponse> callback) throws ApiException {

    Call call = retrieveSpecialKeywordsFromOrderValidateBeforeCall(request, null, null);
    Type localVarReturnType = new TypeToken<AddSpecialKeywordsResponse>(){}.getType();
    apiClient.executeAsync(call, localVarReturnType, callback,replyPlugins,ServiceName.DAPI,"retrieveSpecialKeywordsFromOrder");
    // The returned call is the one already handed to executeAsync, so the caller can cancel it.
    return call;
  }

  /*
       Get the special keywords associated to an order.
       @param request (required)
       @return Call to execute
       */
  public Call retrieveSpecialKeywordsFromOrderCall(RetrieveSpecialKeywordsFromOrderRequest  request,
                                                   final ProgressRequestListener progressRequestListener,
                                                   final ProgressResponseListener progressResponseListener) throws ApiException {
    // getOrderId() must be non-null before the path is built. The body stays null unless a plugin
    // supplies one.
    Object localVarPostBody = null;

    // create path and map variables
    String localVarPath = "/purchase/orders/{orderId}/special-keywords"
        .replaceAll("\\{" + "orderId" + "\\}", apiClient.escapeString(request.getOrderId().toString()));

    // query params
    List<Pair2> localVarQueryParams = new ArrayList<Pair2>();
    List<Pair2> localVarCollectionQueryParams = new ArrayList<Pair2>();
    // Only lastName and then lang are sent, each when non-null.
    if (request.getLastName() != null)
      localVarQueryParams.addAll(apiClient.parameterToPair("lastName", request.getLastName()));
    if (request.getLang() != null)
      localVarQueryParams.addAll(apiClient.parameterToPair("lang", request.getLang()));

    Map<String, String> localVarHeaderParams = new HashMap<>();
    final String[] localVarAccepts = {"application/json"};
    String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
    if (localVarAccept != null) localVarHeaderParams.put("Accept", localVarAccept);

    final String[] localVarContentTypes = {"application/json"};
    String localVarContentType = apiClient.selectHeaderContentType(localVarContentTypes);
    localVarHeaderParams.put("Content-Type", localVarContentType);

    HashMap<String, Object> localVarFormParams = new HashMap<>();

    String[] localVarAuthNames = new String[] {  };
    String baseUrl = ApiConstants.DAPI_BASE_URL;
    if(requestPlugins != null){
      RequestContext requestContext = new RequestContext();
      requestContext.setRequestParamsFromPair(localVarQueryParams);
      requestContext.addPairsToCollectionParamsList(localVarCollectionQueryParams);
      requestContext.setBody(localVarPostBody);
      requestContext.setBaseUrl(baseUrl);
      requestContext.setPath(localVarPath);
      for (RequestPlugin plugin : requestPlugins) {
        requestContext = (RequestContext) plugin.load().transform(requestContext);
      }
      // As above, any plugin header replaces the whole map, including Accept and Content-Type.
      if(!requestContext.headerParams.isEmpty()){
        localVarHeaderParams = requestContext.headerParams;
      }
      // An empty parameter map keeps the original query list.
      if(!requestContext.requestParamsMap.isEmpty()){
        localVarQueryParams = requestContext.getRequestParams();
      }
      if(!requestContext.requestParamsList.isEmpty()){
        localVarCollectionQueryParams.clear();
        for (Map.Entry<String,List<String>> entry : requestContext.getRequestParamsList().entrySet()) {
          localVarCollectionQueryParams.addAll(apiClient.parameterToPairs("csv",entry.getKey(),entry.getValue()));
        }
      }
      // Null values from the context keep the body, base URL and path set here.
      if(requestContext.getBody() != null){
        localVarPostBody = requestContext.getBody();
      }
      if(requestContext.getBaseUrl() != null){
        baseUrl=requestContext.getBaseUrl();
      }
      if(requestContext.getPath() != null){
        localVarPath=requestContext.getPath();
      }
    }
    return apiClient.buildCall(localVarPath, "GET", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, baseUrl);
  }

  public ApiResponse<AddSpecialKeywordsResponse> retrieveSpecialKeywordsFromOrderWithHttpInfo(RetrieveSpecialKeywordsFromOrderRequest request) throws ApiException {
    Call call = retrieveSpecialKeywordsFromOrderValidateBeforeCall(request, null, null);
    Type localVarReturnType = new TypeToken<AddSpecialKeywordsResponse>(){}.getType();
    return apiClient.execute(call,localVarReturnType,replyPlugins,ServiceName.DAPI,"retrieveSpecialKeywordsFromOrder");
  }

  /*
       Get a special service request associated to an order.
       @param request (required)
       @return SpecialServiceRequest
       */
  public SpecialServiceRequest2 retrieveSpecialServiceRequestFromOrder(RetrieveSpecialServiceRequestFromOrderRequest  request) throws ApiException {
    // Returns only the body; status and headers are available from
    // retrieveSpecialServiceRequestFromOrderWithHttpInfo.
    ApiResponse<SpecialServiceRequest2> localVarResp = retrieveSpecialServiceRequestFromOrderWithHttpInfo(request);
    return localVarResp.getData();
  }

  /*
       Get a special service request associated to an order.
       @param request (required)
       @param callback The callback to be executed when the API call finishes
       @return The request call
       */
  public Call retrieveSpecialServiceRequestFromOrderAsync(RetrieveSpecialServiceRequestFromOrderRequest  request, final ResultCallback<SpecialServiceRequest2> callback) throws ApiException {

    Call call = retrieveSpecialServiceRequestFromOrderValidateBeforeCall(request, null, null);
    Type localVarReturnType = new TypeToken<SpecialServiceRequest2>(){}.getType();
    apiClient.executeAsync(call, localVarReturnType, callback,replyPlugins,ServiceName.DAPI,"retrieveSpecialServiceRequestFromOrder");
    // The returned call is the one already handed to executeAsync, so the caller can cancel it.
    return call;
  }

  /*
       Get a special service request associated to an order.
       @param request (required)
       @return Call to execute
       */
  public Call retrieveSpecialServiceRequestFromOrderCall(RetrieveSpecialServiceRequestFromOrderRequest  request,
                                                         final ProgressRequestListener progressRequestListener,
                                                         final ProgressResponseListener progressResponseListener) throws ApiException {
    // getOrderId() and getSpecialServiceRequestId() must be non-null before the path is built. The
    // body stays null unless a plugin supplies one.
    Object localVarPostBody = null;

    // create path and map variables
    String localVarPath = "/purchase/orders/{orderId}/special-service-requests/{specialServiceRequestId}"
        .replaceAll("\\{" + "orderId" + "\\}", apiClient.escapeString(request.getOrderId().toString()))
        .replaceAll("\\{" + "specialServiceRequestId" + "\\}", apiClient.escapeString(request.getSpecialServiceRequestId().toString()));

    // query params
    List<Pair2> localVarQueryParams = new ArrayList<Pair2>();
    List<Pair2> localVarCollectionQueryParams = new ArrayList<Pair2>();
    // Only lastName and then lang are sent, each when non-null.
    if (request.getLastName() != null)
      localVarQueryParams.addAll(apiClient.parameterToPair("lastName", request.getLastName()));
    if (request.getLang() != null)
      localVarQueryParams.addAll(apiClient.parameterToPair("lang", request.getLang()));

    Map<String, String> localVarHeaderParams = new HashMap<>();
    final String[] localVarAccepts = {"application/json"};
    String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
    if (localVarAccept != null) localVarHeaderParams.put("Accept", localVarAccept);

    final String[] localVarContentTypes = {"application/json"};
    String localVarContentType = apiClient.selectHeaderContentType(localVarContentTypes);
    localVarHeaderParams.put("Content-Type", localVarContentType);

    HashMap<String, Object> localVarFormParams = new HashMap<>();

    String[] localVarAuthNames = new String[] {  };
    String baseUrl = ApiConstants.DAPI_BASE_URL;
    if(requestPlugins != null){
      RequestContext requestContext = new RequestContext();
      requestContext.setRequestParamsFromPair(localVarQueryParams);
      requestContext.addPairsToCollectionParamsList(localVarCollectionQueryParams);
      requestContext.setBody(localVarPostBody);
      requestContext.setBaseUrl(baseUrl);
      requestContext.setPath(localVarPath);
      for (RequestPlugin plugin : requestPlugins) {
        requestContext = (RequestContext) plugin.load().transform(requestContext);
      }
      // As above, any plugin header replaces the whole map, including Accept and Content-Type.
      if(!requestContext.headerParams.isEmpty()){
        localVarHeaderParams = requestContext.headerParams;
      }
      // An empty parameter map keeps the original query list.
      if(!requestContext.requestParamsMap.isEmpty()){
        localVarQueryParams = requestContext.getRequestParams();
      }
      if(!requestContext.requestParamsList.isEmpty()){
        localVarCollectionQueryParams.clear();
        for (Map.Entry<String,List<String>> entry : requestContext.getRequestParamsList().entrySet()) {
          localVarCollectionQueryParams.addAll(apiClient.parameterToPairs("csv",entry.getKey(),entry.getValue()));
        }
      }
      // Null values from the context keep the body, base URL and path set here.
      if(requestContext.getBody() != null){
        localVarPostBody = requestContext.getBody();
      }
      if(requestContext.getBaseUrl() != null){
        baseUrl=requestContext.getBaseUrl();
      }
      if(requestContext.getPath() != null){
        localVarPath=requestContext.getPath();
      }
    }
    return apiClient.buildCall(localVarPath, "GET", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, baseUrl);
  }

  public ApiResponse<SpecialServiceRequest2> retrieveSpecialServiceRequestFromOrderWithHttpInfo(RetrieveSpecialServiceRequestFromOrderRequest request) throws ApiException {
    Call call = retrieveSpecialServiceRequestFromOrderValidateBeforeCall(request, null, null);
    Type localVarReturnType = new TypeToken<SpecialServiceRequest2>(){}.getType();
    return apiClient.execute(call,localVarReturnType,replyPlugins,ServiceName.DAPI,"retrieveSpecialServiceRequestFromOrder");
  }

  /*
       Get the special service requests associated to an order.
       @param request (required)
       @return SpecialServiceRequests
       */
  public SpecialServiceRequests retrieveSpecialServiceRequestsFromOrder(RetrieveSpecialServiceRequestsFromOrderRequest  request) throws ApiException {
    // Returns only the body; status and headers are available from
    // retrieveSpecialServiceRequestsFromOrderWithHttpInfo.
    ApiResponse<SpecialServiceRequests> localVarResp = retrieveSpecialServiceRequestsFromOrderWithHttpInfo(request);
    return localVarResp.getData();
  }

  /*
       Get the special service requests associated to an order.
       @param request (required)
       @param callback The callback to be executed when the API call finishes
       @return The request call
       */
  public Call retrieveSpecialServiceRequestsFromOrderAsync(RetrieveSpecialServiceRequestsFromOrderRequest  request, final ResultCallback<SpecialServiceRequests> callback) throws ApiException {

    Call call = retrieveSpecialServiceRequestsFromOrderValidateBeforeCall(request, null, null);
    Type localVarReturnType = new TypeToken<SpecialServiceRequests>(){}.getType();
    apiClient.executeAsync(call, localVarReturnType, callback,replyPlugins,ServiceName.DAPI,"retrieveSpecialServiceRequestsFromOrder");
    // The returned call is the one already handed to executeAsync, so the caller can cancel it.
    return call;
  }

  /*
       Get the special service requests associated to an order.
       @param request (required)
       @return Call to execute
       */
  public Call retrieveSpecialServiceRequestsFromOrderCall(RetrieveSpecialServiceRequestsFromOrderRequest  request,
                                                          final ProgressRequestListener progressRequestListener,
                                                          final ProgressResponseListener progressResponseListener) throws ApiException {
    // getOrderId() must be non-null before the path is built. The body stays null unless a plugin
    // supplies one.
    Object localVarPostBody = null;

    // create path and map variables
    String localVarPath = "/purchase/orders/{orderId}/special-service-requests"
        .replaceAll("\\{" + "orderId" + "\\}", apiClient.escapeString(request.getOrderId().toString()));

    // query params
    List<Pair2> localVarQueryParams = new ArrayList<Pair2>();
    List<Pair2> localVarCollectionQueryParams = new ArrayList<Pair2>();
    // Here lang is added before lastName, unlike the other operations, so this query list starts
    // with lang.
    if (request.getLang() != null)
      localVarQueryParams.addAll(apiClient.parameterToPair("lang", request.getLang()));
    if (request.getLastName() != null)
      localVarQueryParams.addAll(apiClient.parameterToPair("lastName", request.getLastName()));

    Map<String, String> localVarHeaderParams = new HashMap<>();
    final String[] localVarAccepts = {"application/json"};
    String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
    if (localVarAccept != null) localVarHeaderParams.put("Accept", localVarAccept);

    final String[] localVarContentTypes = {"application/json"};
    String localVarContentType = apiClient.selectHeaderContentType(localVarContentTypes);
    localVarHeaderParams.put("Content-Type", localVarContentType);

    HashMap<String, Object> localVarFormParams = new HashMap<>();

    String[] localVarAuthNames = new String[] {  };
    String baseUrl = ApiConstants.DAPI_BASE_URL;
    if(requestPlugins != null){
      RequestContext requestContext = new RequestContext();
      requestContext.setRequestParamsFromPair(localVarQueryParams);
      requestContext.addPairsToCollectionParamsList(localVarCollectionQueryParams);
      requestContext.setBody(localVarPostBody);
      requestContext.setBaseUrl(baseUrl);
      requestContext.setPath(localVarPath);
      for (RequestPlugin plugin : requestPlugins) {
        requestContext = (RequestContext) plugin.load().transform(requestContext);
      }
      // As above, any plugin header replaces the whole map, including Accept and Content-Type.
      if(!requestContext.headerParams.isEmpty()){
        localVarHeaderParams = requestContext.headerParams;
      }
      // An empty parameter map keeps the original query list.
      if(!requestContext.requestParamsMap.isEmpty()){
        localVarQueryParams = requestContext.getRequestParams();
      }
      if(!requestContext.requestParamsList.isEmpty()){
        localVarCollectionQueryParams.clear();
        for (Map.Entry<String,List<String>> entry : requestContext.getRequestParamsList().entrySet()) {
          localVarCollectionQueryParams.addAll(apiClient.parameterToPairs("csv",entry.getKey(),entry.getValue()));
        }
      }
      // Null values from the context keep the body, base URL and path set here.
      if(requestContext.getBody() != null){
        localVarPostBody = requestContext.getBody();
      }
      if(requestContext.getBaseUrl() != null){
        baseUrl=requestContext.getBaseUrl();
      }
      if(requestContext.getPath() != null){
        localVarPath=requestContext.getPath();
      }
    }
    return apiClient.buildCall(localVarPath, "GET", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, baseUrl);
  }

    /**
     * Every operation dereferences apiClient, so setApiClient must run before any call. Either plugin
     * list may stay null. Each endpoint comes as a blocking form, a WithHttpInfo form and an Async
     * form, and all three build their Call through the same ValidateBeforeCall step.
     */

  /**
   * Blocking call that returns status and headers along with the body. The operation name given
   * with ServiceName.DAPI goes to execute together with the reply plugins.
   */
  public ApiResponse<SpecialServiceRequests> retrieveSpecialServiceRequestsFromOrderWithHttpInfo(RetrieveSpecialServiceRequestsFromOrderRequest retrieveSpecialServiceRequestsFromOrderRequest) throws ApiException {
    Call call = retrieveSpecialServiceRequestsFromOrderValidateBeforeCall(retrieveSpecialServiceRequestsFromOrderRequest, null, null);
    // The anonymous TypeToken subclass keeps the generic type at runtime, so the reply is
    // deserialised as SpecialServiceRequests.
    Type localVarReturnType = new TypeToken<SpecialServiceRequests>(){}.getType();
    return apiClient.execute(call, localVarReturnType, replyPlugins, ServiceName.DAPI,"retrieveSpecialServiceRequestsFromOrder");
  }

  /**
   * Blocking call that returns only the body. Use the WithHttpInfo form when status or headers are
   * needed.
   */
  public TravelDocumentReply retrieveTravelDocument(RetrieveTravelDocumentRequest retrieveTravelDocumentRequest) throws ApiException {
      ApiResponse<TravelDocumentReply> resp = retrieveTravelDocumentWithHttpInfo(retrieveTravelDocumentRequest);
      return (TravelDocumentReply) resp.getData();
  }

  /**
   * Queues the request and returns at once, and the result or failure arrives on callback. The
   * returned okhttp Call can be used to cancel it.
   */
  public Call  retrieveTravelDocumentAsync(RetrieveTravelDocumentRequest retrieveTravelDocumentRequest, final ResultCallback<TravelDocumentReply> callback) throws ApiException {
      Call call = retrieveTravelDocumentValidateBeforeCall(retrieveTravelDocumentRequest, null, null);
      Type localVarReturnType = new TypeToken<TravelDocumentReply>(){}.getType();
      apiClient.executeAsync(call, localVarReturnType, callback, replyPlugins, ServiceName.DAPI,"retrieveTravelDocument");
      return call;
  }

  /**
   * Builds, but does not send, the GET for one travel document. orderId and travelDocumentId must
   * be non-null because toString is called on them. lastName, firstName and lang are added as
   * query params only when non-null.
   */
  public Call retrieveTravelDocumentCall(RetrieveTravelDocumentRequest retrieveTravelDocumentRequest, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
      Object localVarPostBody = null;

      // create path and map variables
      String localVarPath = "/purchase/orders/{orderId}/travel-documents/{travelDocumentId}"
              .replaceAll("\\{" + "orderId" + "\\}", apiClient.escapeString(retrieveTravelDocumentRequest.getOrderId().toString()))
              .replaceAll("\\{" + "travelDocumentId" + "\\}", apiClient.escapeString(retrieveTravelDocumentRequest.getTravelDocumentId().toString()));

      List<Pair2> localVarQueryParams = new ArrayList<Pair2>();
      List<Pair2> localVarCollectionQueryParams = new ArrayList<Pair2>();
      if (retrieveTravelDocumentRequest.getLastName() != null){
          localVarQueryParams.addAll(apiClient.parameterToPair("lastName", retrieveTravelDocumentRequest.getLastName()));
      }
      if (retrieveTravelDocumentRequest.getFirstName() != null){
          localVarQueryParams.addAll(apiClient.parameterToPair("firstName", retrieveTravelDocumentRequest.getFirstName()));
      }
      if (retrieveTravelDocumentRequest.getLang() != null){
          localVarQueryParams.addAll(apiClient.parameterToPair("lang", retrieveTravelDocumentRequest.getLang()));
      }
      Map<String, String> localVarHeaderParams = new HashMap<String, String>();
      Map<String, Object> localVarFormParams = new HashMap<String, Object>();

      final String[] localVarAccepts = {
              "application/json"
      };
      final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
      if (localVarAccept != null) {
          localVarHeaderParams.put("Accept", localVarAccept);
      }

      final String[] localVarContentTypes = {
              "application/json"
      };
      final String localVarContentType = apiClient.selectHeaderContentType(localVarContentTypes);
      // Content-Type is put unconditionally, even though this GET starts with a null body.
      localVarHeaderParams.put("Content-Type", localVarContentType);

      // Defaults to the DAPI endpoint. A request plugin can send the call elsewhere by returning a
      // different base URL.
      String localVarUrl = ApiConstants.DAPI_BASE_URL;
      // With a null plugin list this whole stage is skipped and the values built above go straight
      // to buildCall.
      if (requestPlugins != null) {
          RequestContext requestContext = new RequestContext();
          requestContext.setRequestParamsFromPair(localVarQueryParams);
          requestContext.addPairsToCollectionParamsList(localVarCollectionQueryParams);
          requestContext.setBody(localVarPostBody);
          requestContext.setBaseUrl(localVarUrl);
          requestContext.setPath(localVarPath);

          // Plugins run in list order, and each one receives the context returned by the one
          // before. A later plugin therefore sees, and can override, what an earlier one set.
          for (RequestPlugin plugin : requestPlugins) {
              requestContext = plugin.load().transform(requestContext);
          }
          // Plugin headers replace the local map as a whole. The context is never given the Accept
          // and Content-Type headers set above, so a plugin that adds any header drops both unless
          // it sets them itself. An empty plugin map keeps the local headers.
          if(!requestContext.headerParams.isEmpty()){
              // From here on the header map is the plugin context's own map object, not a copy.
              localVarHeaderParams = requestContext.headerParams;
          }
          // An empty plugin query map means "keep the originals", so a plugin cannot remove every
          // query parameter. A non-empty map replaces the whole list.
          if(!requestContext.requestParamsMap.isEmpty()){
              localVarQueryParams = requestContext.getRequestParams();
          }
          // Collection params are rebuilt from scratch out of the plugin's map, each key using the
          // csv collection format.
          if(!requestContext.requestParamsList.isEmpty()){
              localVarCollectionQueryParams.clear();
              for(Map.Entry<String, List<String>> list: requestContext.getRequestParamsList().entrySet()){
                  localVarCollectionQueryParams.addAll(apiClient.parameterToPairs("csv", list.getKey(),list.getValue()));
              }
          }
          // For body, base URL and path, null from the plugins means "keep". A plugin can override
          // these three but never remove them this way.
          if(requestContext.getBody() != null){
              localVarPostBody = requestContext.getBody();
          }
          if(requestContext.getBaseUrl() != null){
              localVarUrl =requestContext.getBaseUrl();
          }
          if(requestContext.getPath() != null){
              localVarPath = requestContext.getPath();
          }
      }

      // Only the two travel-document calls name basicAuth. The traveler and contact calls pass an
      // empty list of auth names.
      String[] localVarAuthNames = new String[] { "basicAuth" };
      return apiClient.buildCall(localVarPath, "GET", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, localVarUrl);
  }

  public ApiResponse<TravelDocumentReply> retrieveTravelDocumentWithHttpInfo(RetrieveTravelDocumentRequest retrieveTravelDocumentRequest) throws ApiException {
      Call call = retrieveTravelDocumentValidateBeforeCall(retrieveTravelDocumentRequest, null, null);
      Type localVarReturnType = new TypeToken<TravelDocumentReply>(){}.getType();
     return apiClient.execute(call, localVarReturnType, replyPlugins, ServiceName.DAPI,"retrieveTravelDocument");
  }

  public IssueTravelDocumentsResponse retrieveTravelDocuments(RetrieveTravelDocumentsRequest retrieveTravelDocumentsRequest) throws ApiException {
      ApiResponse<IssueTravelDocumentsResponse> resp = retrieveTravelDocumentsWithHttpInfo(retrieveTravelDocumentsRequest);
      return (IssueTravelDocumentsResponse) resp.getData();
  }

  public Call  retrieveTravelDocumentsAsync(RetrieveTravelDocumentsRequest retrieveTravelDocumentsRequest, final ResultCallback<IssueTravelDocumentsResponse> callback) throws ApiException {
      Call call = retrieveTravelDocumentsValidateBeforeCall(retrieveTravelDocumentsRequest, null, null);
      Type localVarReturnType = new TypeToken<IssueTravelDocumentsResponse>(){}.getType();
      apiClient.executeAsync(call, localVarReturnType, callback, replyPlugins, ServiceName.DAPI,"retrieveTravelDocuments");
      return call;
  }

  /**
   * Builds the GET for all travel documents of an order. orderId must be non-null, and the
   * optional name and lang params are added only when set. Authentication uses basicAuth.
   */
  public Call retrieveTravelDocumentsCall(RetrieveTravelDocumentsRequest retrieveTravelDocumentsRequest, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
      Object localVarPostBody = null;

      // create path and map variables
      String localVarPath = "/purchase/orders/{orderId}/travel-documents"
              .replaceAll("\\{" + "orderId" + "\\}", apiClient.escapeString(retrieveTravelDocumentsRequest.getOrderId().toString()));

      List<Pair2> localVarQueryParams = new ArrayList<Pair2>();
      List<Pair2> localVarCollectionQueryParams = new ArrayList<Pair2>();
      if (retrieveTravelDocumentsRequest.getLastName() != null){
          localVarQueryParams.addAll(apiClient.parameterToPair("lastName", retrieveTravelDocumentsRequest.getLastName()));
      }
      if (retrieveTravelDocumentsRequest.getFirstName() != null){
          localVarQueryParams.addAll(apiClient.parameterToPair("firstName", retrieveTravelDocumentsRequest.getFirstName()));
      }
      if (retrieveTravelDocumentsRequest.getLang() != null){
          localVarQueryParams.addAll(apiClient.parameterToPair("lang", retrieveTravelDocumentsRequest.getLang()));
      }
      Map<String, String> localVarHeaderParams = new HashMap<String, String>();
      Map<String, Object> localVarFormParams = new HashMap<String, Object>();

      final String[] localVarAccepts = {
              "application/json"
      };
      final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
      if (localVarAccept != null) {
          localVarHeaderParams.put("Accept", localVarAccept);
      }

      final String[] localVarContentTypes = {
              "application/json"
      };
      final String localVarContentType = apiClient.selectHeaderContentType(localVarContentTypes);
      localVarHeaderParams.put("Content-Type", localVarContentType);

      String localVarUrl = ApiConstants.DAPI_BASE_URL;
      if (requestPlugins != null) {
          RequestContext requestContext = new RequestContext();
          requestContext.setRequestParamsFromPair(localVarQueryParams);
          requestContext.addPairsToCollectionParamsList(localVarCollectionQueryParams);
          requestContext.setBody(localVarPostBody);
          requestContext.setBaseUrl(localVarUrl);
          requestContext.setPath(localVarPath);

          for (RequestPlugin plugin : requestPlugins) {
              requestContext = plugin.load().transform(requestContext);
          }
          // Same merge rules as in retrieveTravelDocumentCall: a non-empty plugin header map
          // replaces these headers, including Accept and Content-Type.
          if(!requestContext.headerParams.isEmpty()){
              localVarHeaderParams = requestContext.headerParams;
          }
          if(!requestContext.requestParamsMap.isEmpty()){
              localVarQueryParams = requestContext.getRequestParams();
          }
          if(!requestContext.requestParamsList.isEmpty()){
              localVarCollectionQueryParams.clear();
              for(Map.Entry<String, List<String>> list: requestContext.getRequestParamsList().entrySet()){
                  localVarCollectionQueryParams.addAll(apiClient.parameterToPairs("csv", list.getKey(),list.getValue()));
              }
          }
          if(requestContext.getBody() != null){
              localVarPostBody = requestContext.getBody();
          }
          if(requestContext.getBaseUrl() != null){
              localVarUrl =requestContext.getBaseUrl();
          }
          if(requestContext.getPath() != null){
              localVarPath = requestContext.getPath();
          }
      }

      String[] localVarAuthNames = new String[] { "basicAuth" };
      return apiClient.buildCall(localVarPath, "GET", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, localVarUrl);
  }

  public ApiResponse<IssueTravelDocumentsResponse> retrieveTravelDocumentsWithHttpInfo(RetrieveTravelDocumentsRequest retrieveTravelDocumentsRequest) throws ApiException {
      Call call = retrieveTravelDocumentsValidateBeforeCall(retrieveTravelDocumentsRequest, null, null);
      Type localVarReturnType = new TypeToken<IssueTravelDocumentsResponse>(){}.getType();
      return apiClient.execute(call, localVarReturnType, replyPlugins, ServiceName.DAPI,"retrieveTravelDocuments");
  }

  /**
   * The reply type is PatchOrderTravelersResponse, as given to execute in
   * retrieveTravelersWithHttpInfo.
   */
  public PatchOrderTravelersResponse retrieveTravelers(RetrieveTravelersRequest retrieveTravelersRequest) throws ApiException {
      ApiResponse<PatchOrderTravelersResponse> resp = retrieveTravelersWithHttpInfo(retrieveTravelersRequest);
      return (PatchOrderTravelersResponse) resp.getData();
  }

  public Call  retrieveTravelersAsync(RetrieveTravelersRequest retrieveTravelersRequest, final ResultCallback<PatchOrderTravelersResponse> callback) throws ApiException {
      Call call = retrieveTravelersValidateBeforeCall(retrieveTravelersRequest, null, null);
      Type localVarReturnType = new TypeToken<PatchOrderTravelersResponse>(){}.getType();
      apiClient.executeAsync(call, localVarReturnType, callback, replyPlugins, ServiceName.DAPI,"retrieveTravelers");
      return call;
  }

  /**
   * Builds the GET for the travelers of an order. orderId must be non-null. lang is added first
   * here, and each of the three params is added only when non-null.
   */
  public Call retrieveTravelersCall(RetrieveTravelersRequest retrieveTravelersRequest, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
      Object localVarPostBody = null;

      // create path and map variables
      String localVarPath = "/purchase/orders/{orderId}/travelers"
              .replaceAll("\\{" + "orderId" + "\\}", apiClient.escapeString(retrieveTravelersRequest.getOrderId().toString()));

      List<Pair2> localVarQueryParams = new ArrayList<Pair2>();
      List<Pair2> localVarCollectionQueryParams = new ArrayList<Pair2>();
      if (retrieveTravelersRequest.getLang() != null){
          localVarQueryParams.addAll(apiClient.parameterToPair("lang", retrieveTravelersRequest.getLang()));
      }
      if (retrieveTravelersRequest.getLastName() != null){
          localVarQueryParams.addAll(apiClient.parameterToPair("lastName", retrieveTravelersRequest.getLastName()));
      }
      if (retrieveTravelersRequest.getFirstName() != null){
          localVarQueryParams.addAll(apiClient.parameterToPair("firstName", retrieveTravelersRequest.getFirstName()));
      }
      Map<String, String> localVarHeaderParams = new HashMap<String, String>();
      Map<String, Object> localVarFormParams = new HashMap<String, Object>();

      final String[] localVarAccepts = {
              "application/json"
      };
      final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
      if (localVarAccept != null) {
          localVarHeaderParams.put("Accept", localVarAccept);
      }

      final String[] localVarContentTypes = {
              "application/json"
      };
      final String localVarContentType = apiClient.selectHeaderContentType(localVarContentTypes);
      localVarHeaderParams.put("Content-Type", localVarContentType);

      String localVarUrl = ApiConstants.DAPI_BASE_URL;
      if (requestPlugins != null) {
          RequestContext requestContext = new RequestContext();
          requestContext.setRequestParamsFromPair(localVarQueryParams);
          requestContext.addPairsToCollectionParamsList(localVarCollectionQueryParams);
          requestContext.setBody(localVarPostBody);
          requestContext.setBaseUrl(localVarUrl);
          requestContext.setPath(localVarPath);

          for (RequestPlugin plugin : requestPlugins) {
              requestContext = plugin.load().transform(requestContext);
          }
          // Same header replacement as above, so plugin headers must carry Accept and Content-Type
          // themselves if they are needed.
          if(!requestContext.headerParams.isEmpty()){
              localVarHeaderParams = requestContext.headerParams;
          }
          if(!requestContext.requestParamsMap.isEmpty()){
              localVarQueryParams = requestContext.getRequestParams();
          }
          if(!requestContext.requestParamsList.isEmpty()){
              localVarCollectionQueryParams.clear();
              for(Map.Entry<String, List<String>> list: requestContext.getRequestParamsList().entrySet()){
                  localVarCollectionQueryParams.addAll(apiClient.parameterToPairs("csv", list.getKey(),list.getValue()));
              }
          }
          if(requestContext.getBody() != null){
              localVarPostBody = requestContext.getBody();
          }
          if(requestContext.getBaseUrl() != null){
              localVarUrl =requestContext.getBaseUrl();
          }
          if(requestContext.getPath() != null){
              localVarPath = requestContext.getPath();
          }
      }

      // No auth scheme is named for this call.
      String[] localVarAuthNames = new String[] {  };
      return apiClient.buildCall(localVarPath, "GET", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, localVarUrl);
  }

  public TravelerReply retrieveTravelersFromOrder(RetrieveTravelersFromOrderRequest retrieveTravelersFromOrderRequest) throws ApiException {
      ApiResponse<TravelerReply> resp = retrieveTravelersFromOrderWithHttpInfo(retrieveTravelersFromOrderRequest);
      return (TravelerReply) resp.getData();
  }

  public Call  retrieveTravelersFromOrderAsync(RetrieveTravelersFromOrderRequest retrieveTravelersFromOrderRequest, final ResultCallback<TravelerReply> callback) throws ApiException {
      Call call = retrieveTravelersFromOrderValidateBeforeCall(retrieveTravelersFromOrderRequest, null, null);
      Type localVarReturnType = new TypeToken<TravelerReply>(){}.getType();
      apiClient.executeAsync(call, localVarReturnType, callback, replyPlugins, ServiceName.DAPI,"retrieveTravelersFromOrder");
      return call;
  }

  /**
   * Builds the GET for one traveler. orderId and travelerId must be non-null because toString is
   * called on both.
   */
  public Call retrieveTravelersFromOrderCall(RetrieveTravelersFromOrderRequest retrieveTravelersFromOrderRequest, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
      Object localVarPostBody = null;

      // create path and map variables
      String localVarPath = "/purchase/orders/{orderId}/travelers/{travelerId}"
              .replaceAll("\\{" + "orderId" + "\\}", apiClient.escapeString(retrieveTravelersFromOrderRequest.getOrderId().toString()))
              .replaceAll("\\{" + "travelerId" + "\\}", apiClient.escapeString(retrieveTravelersFromOrderRequest.getTravelerId().toString()));

      List<Pair2> localVarQueryParams = new ArrayList<Pair2>();
      List<Pair2> localVarCollectionQueryParams = new ArrayList<Pair2>();
      if (retrieveTravelersFromOrderRequest.getLastName() != null){
          localVarQueryParams.addAll(apiClient.parameterToPair("lastName", retrieveTravelersFromOrderRequest.getLastName()));
      }
      if (retrieveTravelersFromOrderRequest.getFirstName() != null){
          localVarQueryParams.addAll(apiClient.parameterToPair("firstName", retrieveTravelersFromOrderRequest.getFirstName()));
      }
      if (retrieveTravelersFromOrderRequest.getLang() != null){
          localVarQueryParams.addAll(apiClient.parameterToPair("lang", retrieveTravelersFromOrderRequest.getLang()));
      }
      Map<String, String> localVarHeaderParams = new HashMap<String, String>();
      Map<String, Object> localVarFormParams = new HashMap<String, Object>();

      final String[] localVarAccepts = {
              "application/json"
      };
      final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
      if (localVarAccept != null) {
          localVarHeaderParams.put("Accept", localVarAccept);
      }

      final String[] localVarContentTypes = {
              "application/json"
      };
      final String localVarContentType = apiClient.selectHeaderContentType(localVarContentTypes);
      localVarHeaderParams.put("Content-Type", localVarContentType);

      String localVarUrl = ApiConstants.DAPI_BASE_URL;
      if (requestPlugins != null) {
          RequestContext requestContext = new RequestContext();
          requestContext.setRequestParamsFromPair(localVarQueryParams);
          requestContext.addPairsToCollectionParamsList(localVarCollectionQueryParams);
          requestContext.setBody(localVarPostBody);
          requestContext.setBaseUrl(localVarUrl);
          requestContext.setPath(localVarPath);

          for (RequestPlugin plugin : requestPlugins) {
              requestContext = plugin.load().transform(requestContext);
          }
          // Same plugin merge rules as in retrieveTravelDocumentCall.
          if(!requestContext.headerParams.isEmpty()){
              localVarHeaderParams = requestContext.headerParams;
          }
          if(!requestContext.requestParamsMap.isEmpty()){
              localVarQueryParams = requestContext.getRequestParams();
          }
          if(!requestContext.requestParamsList.isEmpty()){
              localVarCollectionQueryParams.clear();
              for(Map.Entry<String, List<String>> list: requestContext.getRequestParamsList().entrySet()){
                  localVarCollectionQueryParams.addAll(apiClient.parameterToPairs("csv", list.getKey(),list.getValue()));
              }
          }
          if(requestContext.getBody() != null){
              localVarPostBody = requestContext.getBody();
          }
          if(requestContext.getBaseUrl() != null){
              localVarUrl =requestContext.getBaseUrl();
          }
          if(requestContext.getPath() != null){
              localVarPath = requestContext.getPath();
          }
      }

      // No auth scheme is named for this call.
      String[] localVarAuthNames = new String[] {  };
      return apiClient.buildCall(localVarPath, "GET", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, localVarUrl);
  }

  public ApiResponse<TravelerReply> retrieveTravelersFromOrderWithHttpInfo(RetrieveTravelersFromOrderRequest retrieveTravelersFromOrderRequest) throws ApiException {
      Call call = retrieveTravelersFromOrderValidateBeforeCall(retrieveTravelersFromOrderRequest, null, null);
      Type localVarReturnType = new TypeToken<TravelerReply>(){}.getType();
      return apiClient.execute(call, localVarReturnType, replyPlugins, ServiceName.DAPI,"retrieveTravelersFromOrder");
  }

  public ApiResponse<PatchOrderTravelersResponse> retrieveTravelersWithHttpInfo(RetrieveTravelersRequest retrieveTravelersRequest) throws ApiException {
      Call call = retrieveTravelersValidateBeforeCall(retrieveTravelersRequest, null, null);
      Type localVarReturnType = new TypeToken<PatchOrderTravelersResponse>(){}.getType();
      return apiClient.execute(call, localVarReturnType, replyPlugins, ServiceName.DAPI,"retrieveTravelers");
  }

  public List<RequestPlugin> getRequestPlugins() {
    return requestPlugins;
  }

  public List<ReplyPlugin> getReplyPlugins() {
    return replyPlugins;
  }

  /**
   * Replaces the client used by every later call, including the building of each Call.
   */
  public void setApiClient(ApiClient apiClient) {
    this.apiClient = apiClient;
  }

  /**
   * Stores the caller's list itself, not a copy, so later changes to it affect every subsequent
   * reply.
   */
  public void setReplyPlugins(List<ReplyPlugin> replyPlugins) {
    this.replyPlugins = replyPlugins;
  }

  /**
   * Stores the caller's list itself. Passing null turns off the request-plugin stage for all later
   * calls.
   */
  public void setRequestPlugins(List<RequestPlugin> requestPlugins) {
      this.requestPlugins = requestPlugins;
  }

  

  /**
   * Blocking call that returns only the deserialised ContactReply.
   */
  public ContactReply updateContactInOrder(UpdateContactInOrderRequest updateContactInOrderRequest) throws ApiException {
      return updateContactInOrderWithHttpInfo(updateContactInOrderRequest).getData();
  }

  public Call updateContactInOrderAsync(UpdateContactInOrderRequest updateContactInOrderRequest,
      final ResultCallback<ContactReply> callback) throws ApiException {

    Call call = updateContactInOrderValidateBeforeCall(updateContactInOrderRequest, null, null);
    Type localVarReturnType = new TypeToken<ContactReply>() {
    }.getType();
    apiClient.executeAsync(call, localVarReturnType, callback, replyPlugins, ServiceName.DAPI,"updateContactInOrder");
    return call;
  }
  /**
   * Builds a PATCH to one contact of an order. orderId and contactId must be non-null because
   * toString is called on both.
   */
  public Call updateContactInOrderCall(UpdateContactInOrderRequest updateContactInOrderRequest,
      final ProgressRequestListener progressRequestListener,
      final ProgressResponseListener progressResponseListener) throws ApiException {
    // The patch payload is the body. A plugin may replace it but cannot drop it, since a null
    // plugin body keeps this one.
    Object localVarPostBody = updateContactInOrderRequest.getPatchContactBody();

    // create path and map variables
    String localVarPath = "/purchase/orders/{orderId}/contacts/{contactId}"
        .replaceAll("\\{" + "orderId" + "\\}",
            apiClient.escapeString(updateContactInOrderRequest.getOrderId().toString()))
        .replaceAll("\\{" + "contactId" + "\\}",
            apiClient.escapeString(updateContactInOrderRequest.getContactId().toString()));

    List<Pair2> localVarQueryParams = new ArrayList<Pair2>();
    List<Pair2> localVarCollectionQueryParams = new ArrayList<Pair2>();
    if (updateContactInOrderRequest.getLastName() != null) {
      localVarQueryParams.addAll(
          apiClient.parameterToPair("lastName", updateContactInOrderRequest.getLastName()));
    }
    if (updateContactInOrderRequest.getFirstName() != null) {
      localVarQueryParams.addAll(
          apiClient.parameterToPair("firstName", updateContactInOrderRequest.getFirstName()));
    }
    if (updateContactInOrderRequest.getLang() != null) {
      localVarQueryParams
          .addAll(apiClient.parameterToPair("lang", updateContactInOrderRequest.getLang()));
    }

    Map<String, String> localVarHeaderParams = new HashMap<String, String>();
    Map<String, Object> localVarFormParams = new HashMap<String, Object>();

    final String[] localVarAccepts = {
        "application/json"
    };
    final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
    if (localVarAccept != null) {
      localVarHeaderParams.put("Accept", localVarAccept);
    }

    final String[] localVarContentTypes = {
        "application/json"
    };
    final String localVarContentType = apiClient.selectHeaderContentType(localVarContentTypes);
    localVarHeaderParams.put("Content-Type", localVarContentType);

    String localVarUrl = ApiConstants.DAPI_BASE_URL;
    if (requestPlugins != null) {
      RequestContext requestContext = new RequestContext();
      requestContext.setRequestParamsFromPair(localVarQueryParams);
      requestContext.addPairsToCollectionParamsList(localVarCollectionQueryParams);
      requestContext.setBody(localVarPostBody);
      requestContext.setBaseUrl(localVarUrl);
      requestContext.setPath(localVarPath);

      for (RequestPlugin plugin : requestPlugins) {
        requestContext = plugin.load().transform(requestContext);
      }
      // A non-empty plugin header map replaces these, including the Content-Type that describes
      // the patch body.
      if (!requestContext.headerParams.isEmpty()) {
        localVarHeaderParams = requestContext.headerParams;
      }
      if (!requestContext.requestParamsMap.isEmpty()) {
        localVarQueryParams = requestContext.getRequestParams();
      }
      if (!requestContext.requestParamsList.isEmpty()) {
        localVarCollectionQueryParams.clear();
        for (Map.Entry<String, List<String>> list : requestContext.getRequestParamsList()
            .entrySet()) {
          localVarCollectionQueryParams.addAll(
              apiClient.parameterToPairs("csv", list.getKey(), list.getValue()));
        }
      }
      if (requestContext.getBody() != null) {
        localVarPostBody = requestContext.getBody();
      }
      if (requestContext.getBaseUrl() != null) {
        localVarUrl = requestContext.getBaseUrl();
      }
      if (requestContext.getPath() != null) {
        localVarPath = requestContext.getPath();
      }
    }

    // No auth scheme is named for this PATCH.
    String[] localVarAuthNames = new String[]{};
    return apiClient.buildCall(localVarPath, "PATCH", localVarQueryParams,
        localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams,
        localVarAuthNames, localVarUrl);
  }

  /**
   * Blocking call that returns the ContactReply together with status and headers.
   */
  public ApiResponse<ContactReply> updateContactInOrderWithHttpInfo(
      UpdateContactInOrderRequest updateContactInOrderRequest) throws ApiException {
    Call call = updateContactInOrderValidateBeforeCall(updateContactInOrderRequest, null, null);
    Type localVarReturnType = new TypeToken<ContactReply>() {
    }.getType();
    return apiClient.execute(call, localVarReturnType, replyPlugins, ServiceName.DAPI,"updateContactInOrder");
  }public AddContactsToOrderResponse updateContactsInOrder(UpdateContactsInOrderRequest updateContactsInOrderRequest) throws ApiException {
      return updateContactsInOrderWithHttpInfo(updateContactsInOrderRequest).getData();
  }

  /**
   * Queues the update of several contacts and returns at once. The AddContactsToOrderResponse or
   * the failure arrives on callback.
   */
  public Call updateContactsInOrderAsync(UpdateContactsInOrderRequest updateContactsInOrderRequest,
      final ResultCallback<AddContactsToOrderResponse> callback) throws ApiException {

    Call call = updateContactsInOrderValidateBeforeCall(updateContactsInOrderRequest, null, null);
    Type localVarReturnType = new TypeToken<AddContactsToOrderResponse>() {
    }.getType();
    apiClient.executeAsync(call, localVarReturnType, callback, replyPlugins, ServiceName.DAPI,"updateContactsInOrder");
    return call;
  }

    /**
     * Client for the order update endpoints under /purchase/orders. Every operation is a PATCH with a
     * JSON body and goes through the same plugin merge before the call is built.
     */
  /**
   * Used to escape values, select headers, and build and run every call.
   */
  /**
   * When null, the plugin step is skipped and the request goes out exactly as built from the
   * request object.
   */
  /**
   * Handed unchanged to execute and executeAsync for every operation; it may be null.
   */

  /**
   * Leaves both plugin lists null, so requests are built without any plugin transformation.
   */
  public OrderApi(ApiClient apiClient) {
    this.apiClient = apiClient;
  }

  public OrderApi(ApiClient apiClient, List<RequestPlugin> requestPlugins, List<ReplyPlugin> replyPlugins) {
    this.apiClient = apiClient;
    this.requestPlugins = requestPlugins;
    this.replyPlugins = replyPlugins;
  }

  /**
   * apiClient stays null here, and every request method dereferences it.
   */
  public OrderApi(List<RequestPlugin> requestPlugins, List<ReplyPlugin> replyPlugins) {
    this.requestPlugins = requestPlugins;
    this.replyPlugins = replyPlugins;
  }

  /**
   * Update contacts for an order
   * @param request order identifier, query values and patch body
   * @return ApiResponse&lt;AddContactsToOrderResponse&gt;
   * @throws ApiException If the call fails
   */
  public ApiResponse<AddContactsToOrderResponse> updateContactsInOrderWithHttpInfo(UpdateContactsInOrderRequest request) throws ApiException {
    // Passing null listeners means no upload or download progress is reported.
    Call call = updateContactsInOrderValidateBeforeCall(request, null, null);
    // The anonymous TypeToken subclass keeps the generic response type available at runtime, so
    // the client can deserialize the body into it.
    Type localVarReturnType = new TypeToken<AddContactsToOrderResponse>(){}.getType();
    return apiClient.execute(call, localVarReturnType, replyPlugins, ServiceName.DAPI, "updateContactsInOrder");
  }

  /**
   * Build call for updateContactsInOrder
   * @param request order identifier, query values and patch body
   * @param progressRequestListener Progress request listener
   * @param progressResponseListener Progress response listener
   * @return Call to execute
   * @throws ApiException If the call cannot be built
   */
  public Call updateContactsInOrderCall(UpdateContactsInOrderRequest request, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
    // The body is passed through as given. The path below calls toString() on orderId, so a null
    // orderId ends in NullPointerException before any call is built; the id is escaped before it
    // replaces the placeholder.
    Object localVarPostBody = request.getPatchContactsBody();
    // create path and map variables
    String localVarPath = "/purchase/orders/{orderId}/contacts".replaceAll("\\{" + "orderId" + "\\}", apiClient.escapeString(request.getOrderId().toString()));
    // query params
    List<Pair2> localVarQueryParams = new ArrayList<>();
    // Nothing fills this list before the plugins run, so it stays empty unless a plugin supplies
    // collection parameters.
    List<Pair2> localVarCollectionQueryParams = new ArrayList<>();
    // Each optional query value is added only when non-null, so an absent name or language is left
    // out of the URL rather than sent empty.
    if (request.getLastName() != null)
      localVarQueryParams.addAll(apiClient.parameterToPair("lastName", request.getLastName()));
    if (request.getFirstName() != null)
      localVarQueryParams.addAll(apiClient.parameterToPair("firstName", request.getFirstName()));
    if (request.getLang() != null)
      localVarQueryParams.addAll(apiClient.parameterToPair("lang", request.getLang()));
    Map<String, String> localVarHeaderParams = new HashMap<>();
    HashMap<String, Object> localVarFormParams = new HashMap<>();
    final String[] localVarAccepts = {"application/json"};
    final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
    // When selectHeaderAccept yields null, no Accept header is sent.
    if (null != localVarAccept) {
      localVarHeaderParams.put("Accept", localVarAccept); }
    final String[] localVarContentTypes = {"application/json"};
    localVarHeaderParams.put("Content-Type", apiClient.selectHeaderContentType(localVarContentTypes));
    // Default host for these operations; a plugin may replace it.
    String localVarBaseUrl = ApiConstants.DAPI_BASE_URL;
    // Plugins are given the query params, collection params, body, base URL and path, but not the
    // headers built above.
    if (requestPlugins != null) {
      RequestContext context = new RequestContext();
      context.setRequestParamsFromPair(localVarQueryParams);
      context.addPairsToCollectionParamsList(localVarCollectionQueryParams);
      context.setBody(localVarPostBody);
      context.setBaseUrl(localVarBaseUrl);
      context.setPath(localVarPath);
      // Plugins run in list order, and each receives the context returned by the previous one.
      // transform must return a RequestContext, or the cast throws ClassCastException.
      for (RequestPlugin plugin : requestPlugins) {  // let each plugin transform the request
        context = (RequestContext) plugin.load().transform(context);
      }
      // A non-empty header map from the plugins replaces the local map wholesale rather than
      // merging into it, so Accept and Content-Type survive only if that map carries them. An
      // empty map keeps the local headers.
      if (!context.headerParams.isEmpty()) {
        localVarHeaderParams = context.headerParams;
      }
      // An empty map means no change, so a plugin cannot drop every query parameter: clearing the
      // map leaves the original lastName, firstName and lang values in place.
      if (!context.requestParamsMap.isEmpty()) {
        localVarQueryParams = context.getRequestParams();
      }
      // The collection list is rebuilt from the context only when it has entries, converting each
      // key's values with the csv format.
      if (!context.requestParamsList.isEmpty()) {
        localVarCollectionQueryParams.clear();
        for (Map.Entry<String, List<String>> entry : context.getRequestParamsList().entrySet()) {
          localVarCollectionQueryParams.addAll(apiClient.parameterToPairs("csv", entry.getKey(), entry.getValue()));
        }
      }
      // A null from the context keeps the current value, for body, base URL and path alike, so a
      // plugin cannot remove the body by setting it to null.
      if (context.getBody() != null) {
        localVarPostBody = context.getBody();
      }
      if (context.getBaseUrl() != null) {
        localVarBaseUrl = context.getBaseUrl();   
      }
      // A path from a plugin is used verbatim; the orderId substitution and escaping done above
      // are not repeated on it.
      if (context.getPath() != null) {
        localVarPath = context.getPath();
      }
    }
    // No auth names are given, so buildCall has no auth scheme to apply to these calls.
    String[] localVarAuthNames = new String[] {  };
    return apiClient.buildCall(localVarPath, "PATCH", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, localVarBaseUrl);
  }

  /**
   * Update one Other Service Information of an order
   * @param request order and Other Service Information identifiers, query values and patch body
   * @return OtherServiceInformation2
   * @throws ApiException If the call fails
   */
  public OtherServiceInformation2 updateOtherServiceInformationInOrder(UpdateOtherServiceInformationInOrderRequest request) throws ApiException {
    // Returns only the deserialized body, dropping status code and headers; use the WithHttpInfo
    // variant to read them.
    ApiResponse<OtherServiceInformation2> resp = updateOtherServiceInformationInOrderWithHttpInfo(request);
    return resp.getData();
  }

  /**
   * Execute updateOtherServiceInformationInOrder asynchronously
   * @param request order and Other Service Information identifiers, query values and patch body
   * @param callback Callback for getting deserialized result from the return value
   * @return Call being executed
   * @throws ApiException If the call cannot be built
   */
  public Call updateOtherServiceInformationInOrderAsync(UpdateOtherServiceInformationInOrderRequest request, final ResultCallback<OtherServiceInformation2> callback) throws ApiException {
    // Only building the call can throw here; the outcome of the request reaches the callback. The
    // returned Call lets the caller cancel it.
    Call call = updateOtherServiceInformationInOrderValidateBeforeCall(request, null, null);
    Type localVarReturnType = new TypeToken<OtherServiceInformation2>(){}.getType();
    apiClient.executeAsync(call, localVarReturnType, callback, replyPlugins, ServiceName.DAPI, "updateOtherServiceInformationInOrder");
    return call;
  }
  /**
   * Build call for updateOtherServiceInformationInOrder
   * @param request order and Other Service Information identifiers, query values and patch body
   * @param progressRequestListener Progress request listener
   * @param progressResponseListener Progress response listener
   * @return Call to execute
   * @throws ApiException If the call cannot be built
   */
  public Call updateOtherServiceInformationInOrderCall(UpdateOtherServiceInformationInOrderRequest request, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
    // Both orderId and otherServiceInformationId must be non-null; each is escaped and substituted
    // into its own placeholder.
    Object localVarPostBody = request.getPatchOtherServiceInformationBody();
    // create path and map variables
    String localVarPath = "/purchase/orders/{orderId}/other-service-informations/{otherServiceInformationId}".replaceAll("\\{" + "orderId" + "\\}", apiClient.escapeString(request.getOrderId().toString())).replaceAll("\\{" + "otherServiceInformationId" + "\\}", apiClient.escapeString(request.getOtherServiceInformationId().toString()));
    // query params
    List<Pair2> localVarQueryParams = new ArrayList<>();
    List<Pair2> localVarCollectionQueryParams = new ArrayList<>();
    // Unlike the contacts update, no firstName parameter is sent.
    if (request.getLastName() != null)
      localVarQueryParams.addAll(apiClient.parameterToPair("lastName", request.getLastName()));
    if (request.getLang() != null)
      localVarQueryParams.addAll(apiClient.parameterToPair("lang", request.getLang()));
    Map<String, String> localVarHeaderParams = new HashMap<>();
    HashMap<String, Object> localVarFormParams = new HashMap<>();
    // header params
    final String[] localVarAccepts = {"application/json"};
    final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
    if (null != localVarAccept) {
      localVarHeaderParams.put("Accept", localVarAccept); }
    final String[] localVarContentTypes = {"application/json"};
    localVarHeaderParams.put("Content-Type", apiClient.selectHeaderContentType(localVarContentTypes));
    String localVarBaseUrl = ApiConstants.DAPI_BASE_URL;
 // plugins
    if (requestPlugins != null) {
      // Same merge rules as in updateContactsInOrderCall: plugins run in order, empty maps and
      // null values keep what was built here, and non-empty headers replace the local ones
      // wholesale.
      RequestContext context = new RequestContext();
      context.setRequestParamsFromPair(localVarQueryParams);
      context.addPairsToCollectionParamsList(localVarCollectionQueryParams);
      context.setBody(localVarPostBody);
      context.setBaseUrl(localVarBaseUrl);
      context.setPath(localVarPath);
      for (RequestPlugin plugin : requestPlugins) {
        context = (RequestContext) plugin.load().transform(context);
      }
      if (!context.headerParams.isEmpty()) {
        localVarHeaderParams = context.headerParams;
      }
      if (!context.requestParamsMap.isEmpty()) {
        localVarQueryParams = context.getRequestParams();
      }
      if (!context.requestParamsList.isEmpty()) {
        localVarCollectionQueryParams.clear();
        for (Map.Entry<String, List<String>> entry : context.getRequestParamsList().entrySet()) {
          localVarCollectionQueryParams.addAll(apiClient.parameterToPairs("csv", entry.getKey(), entry.getValue()));
        }
      }
      if (context.getBody() != null) {
        localVarPostBody = context.getBody();
      }
      if (context.getBaseUrl() != null) {
        localVarBaseUrl = context.getBaseUrl();   
      }
      if (context.getPath() != null) {
        localVarPath = context.getPath();
      }

    }
    String[] localVarAuthNames = new String[] {  };
    return apiClient.buildCall(localVarPath, "PATCH", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, localVarBaseUrl);
  }

  /**
   * Update one Other Service Information of an order
   * @param request order and Other Service Information identifiers, query values and patch body
   * @return ApiResponse&lt;OtherServiceInformation2&gt;
   * @throws ApiException If the call fails
   */
  public ApiResponse<OtherServiceInformation2> updateOtherServiceInformationInOrderWithHttpInfo(UpdateOtherServiceInformationInOrderRequest request) throws ApiException {
    Call call = updateOtherServiceInformationInOrderValidateBeforeCall(request, null, null);
    Type localVarReturnType = new TypeToken<OtherServiceInformation2>(){}.getType();
    return apiClient.execute(call, localVarReturnType, replyPlugins, ServiceName.DAPI, "updateOtherServiceInformationInOrder");
  }

  /**
   * Update the Other Service Informations of an order
   * @param request order identifier, query values and patch body
   * @return AddOtherServiceInformationsResponse
   * @throws ApiException If the call fails
   */
  public AddOtherServiceInformationsResponse updateOtherServiceInformationsInOrder(UpdateOtherServiceInformationsInOrderRequest request) throws ApiException {
    // Returns only the deserialized body, dropping status code and headers.
    ApiResponse<AddOtherServiceInformationsResponse> resp = updateOtherServiceInformationsInOrderWithHttpInfo(request);
    return resp.getData();
  }

  /**
   * Execute updateOtherServiceInformationsInOrder asynchronously
   * @param request order identifier, query values and patch body
   * @param callback Callback for getting deserialized result from the return value
   * @return Call being executed
   * @throws ApiException If the call cannot be built
   */
  public Call updateOtherServiceInformationsInOrderAsync(UpdateOtherServiceInformationsInOrderRequest request, final ResultCallback<AddOtherServiceInformationsResponse> callback) throws ApiException {
    // Only building the call can throw here; the outcome of the request reaches the callback.
    Call call = updateOtherServiceInformationsInOrderValidateBeforeCall(request, null, null);
    Type localVarReturnType = new TypeToken<AddOtherServiceInformationsResponse>(){}.getType();
    apiClient.executeAsync(call, localVarReturnType, callback, replyPlugins, ServiceName.DAPI, "updateOtherServiceInformationsInOrder");
    return call;
  }
  /**
   * Build call for updateOtherServiceInformationsInOrder
   * @param request order identifier, query values and patch body
   * @param progressRequestListener Progress request listener
   * @param progressResponseListener Progress response listener
   * @return Call to execute
   * @throws ApiException If the call cannot be built
   */
  public Call updateOtherServiceInformationsInOrderCall(UpdateOtherServiceInformationsInOrderRequest request, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
    // orderId must be non-null, since toString() is called on it for the path.
    Object localVarPostBody = request.getPatchOtherServiceInformationsBody();
    // create path and map variables
    String localVarPath = "/purchase/orders/{orderId}/other-service-informations".replaceAll("\\{" + "orderId" + "\\}", apiClient.escapeString(request.getOrderId().toString()));
    // query params
    List<Pair2> localVarQueryParams = new ArrayList<>();
    List<Pair2> localVarCollectionQueryParams = new ArrayList<>();
    if (request.getLastName() != null)
      localVarQueryParams.addAll(apiClient.parameterToPair("lastName", request.getLastName()));
    if (request.getLang() != null)
      localVarQueryParams.addAll(apiClient.parameterToPair("lang", request.getLang()));
    Map<String, String> localVarHeaderParams = new HashMap<>();
    HashMap<String, Object> localVarFormParams = new HashMap<>();
    // header params
    final String[] localVarAccepts = {"application/json"};
    final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
    if (null != localVarAccept) {
      localVarHeaderParams.put("Accept", localVarAccept); }
    final String[] localVarContentTypes = {"application/json"};
    localVarHeaderParams.put("Content-Type", apiClient.selectHeaderContentType(localVarContentTypes));
    String localVarBaseUrl = ApiConstants.DAPI_BASE_URL;
    // plugins
    if (requestPlugins != null) {
      // Same merge rules as in updateContactsInOrderCall: empty maps and null values from the
      // plugins leave the values built here unchanged.
      RequestContext context = new RequestContext();
      context.setRequestParamsFromPair(localVarQueryParams);
      context.addPairsToCollectionParamsList(localVarCollectionQueryParams);
      context.setBody(localVarPostBody);
      context.setBaseUrl(localVarBaseUrl);
      context.setPath(localVarPath);
      for (RequestPlugin plugin : requestPlugins) {
        context = (RequestContext) plugin.load().transform(context);
      }
      if (!context.headerParams.isEmpty()) {
        localVarHeaderParams = context.headerParams;
      }
      if (!context.requestParamsMap.isEmpty()) {
        localVarQueryParams = context.getRequestParams();
      }
      if (!context.requestParamsList.isEmpty()) {
        localVarCollectionQueryParams.clear();
        for (Map.Entry<String, List<String>> entry : context.getRequestParamsList().entrySet()) {
          localVarCollectionQueryParams.addAll(apiClient.parameterToPairs("csv", entry.getKey(), entry.getValue()));
        }
      }
      if (context.getBody() != null) {
        localVarPostBody = context.getBody();
      }
      if (context.getBaseUrl() != null) {
        localVarBaseUrl = context.getBaseUrl();   
      }
      if (context.getPath() != null) {
        localVarPath = context.getPath();
      }
    }
    String[] localVarAuthNames = new String[] {  };
    return apiClient.buildCall(localVarPath, "PATCH", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, localVarBaseUrl);
  }

  /**
   * Update the Other Service Informations of an order
   * @param request order identifier, query values and patch body
   * @return ApiResponse&lt;AddOtherServiceInformationsResponse&gt;
   * @throws ApiException If the call fails
   */
  public ApiResponse<AddOtherServiceInformationsResponse> updateOtherServiceInformationsInOrderWithHttpInfo(UpdateOtherServiceInformationsInOrderRequest request) throws ApiException {
    Call call = updateOtherServiceInformationsInOrderValidateBeforeCall(request, null, null);
    Type localVarReturnType = new TypeToken<AddOtherServiceInformationsResponse>(){}.getType();
    return apiClient.execute(call, localVarReturnType, replyPlugins, ServiceName.DAPI, "updateOtherServiceInformationsInOrder");
  }

  /**
   * Update one remark of an order
   * @param request order and remark identifiers, query values and patch body
   * @return Remark2
   * @throws ApiException If the call fails
   */
  public Remark2 updateRemarkInOrder(UpdateRemarkInOrderRequest request) throws ApiException {
    // Returns only the deserialized body, dropping status code and headers.
    ApiResponse<Remark2> resp = updateRemarkInOrderWithHttpInfo(request);
    return resp.getData();
  }

  /**
   * Execute updateRemarkInOrder asynchronously
   * @param request order and remark identifiers, query values and patch body
   * @param callback Callback for getting deserialized result from the return value
   * @return Call being executed
   * @throws ApiException If the call cannot be built
   */
  public Call updateRemarkInOrderAsync(UpdateRemarkInOrderRequest request, final ResultCallback<Remark2> callback) throws ApiException {
    
    // Only building the call can throw here; the outcome of the request reaches the callback.
    Call call = updateRemarkInOrderValidateBeforeCall(request, null, null);
    Type localVarReturnType = new TypeToken<Remark2>(){}.getType();
    apiClient.executeAsync(call, localVarReturnType, callback, replyPlugins, ServiceName.DAPI, "updateRemarkInOrder");
    return call;
  }
  /**
   * Build call for updateRemarkInOrder
   * @param request order and remark identifiers, query values and patch body
   * @param progressRequestListener Progress request listener
   * @param progressResponseListener Progress response listener
   * @return Call to execute
   * @throws ApiException If the call cannot be built
   */
  public Call updateRemarkInOrderCall(UpdateRemarkInOrderRequest request, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
    // Both orderId and remarkId must be non-null; each is escaped and substituted into its own
    // placeholder.
    Object localVarPostBody = request.getPatchRemarkBody();
    // create path and map variables
    String localVarPath = "/purchase/orders/{orderId}/remarks/{remarkId}".replaceAll("\\{" + "orderId" + "\\}", apiClient.escapeString(request.getOrderId().toString())).replaceAll("\\{" + "remarkId" + "\\}", apiClient.escapeString(request.getRemarkId().toString()));
    // query params
    List<Pair2> localVarQueryParams = new ArrayList<>();
    List<Pair2> localVarCollectionQueryParams = new ArrayList<>();
    if (request.getLastName() != null)
      localVarQueryParams.addAll(apiClient.parameterToPair("lastName", request.getLastName()));
    if (request.getLang() != null)
      localVarQueryParams.addAll(apiClient.parameterToPair("lang", request.getLang()));
    Map<String, String> localVarHeaderParams = new HashMap<>();
    HashMap<String, Object> localVarFormParams = new HashMap<>();
    // header params
    final String[] localVarAccepts = {"application/json"};
    final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
    if (null != localVarAccept) {
      localVarHeaderParams.put("Accept", localVarAccept); }
    final String[] localVarContentTypes = {"application/json"};
    localVarHeaderParams.put("Content-Type", apiClient.selectHeaderContentType(localVarContentTypes));
    String localVarBaseUrl = ApiConstants.DAPI_BASE_URL;
    // plugins
    if (requestPlugins != null) {
      // Same merge rules as in updateContactsInOrderCall: empty maps and null values from the
      // plugins leave the values built here unchanged.
      RequestContext context = new RequestContext();
      context.setRequestParamsFromPair(localVarQueryParams);
      context.addPairsToCollectionParamsList(localVarCollectionQueryParams);
      context.setBody(localVarPostBody);
      context.setBaseUrl(localVarBaseUrl);
      context.setPath(localVarPath);
      for (RequestPlugin plugin : requestPlugins) {
        context = (RequestContext) plugin.load().transform(context);
      }
      if (!context.headerParams.isEmpty()) {
        localVarHeaderParams = context.headerParams;
      }
      if (!context.requestParamsMap.isEmpty()) {
        localVarQueryParams = context.getRequestParams();
      }
      if (!context.requestParamsList.isEmpty()) {
        localVarCollectionQueryParams.clear();
        for (Map.Entry<String, List<String>> entry : context.getRequestParamsList().entrySet()) {
          localVarCollectionQueryParams.addAll(apiClient.parameterToPairs("csv", entry.getKey(), entry.getValue()));
        }
      }
      if (context.getBody() != null) {
        localVarPostBody = context.getBody();
      }
      if (context.getBaseUrl() != null) {
        localVarBaseUrl = context.getBaseUrl();   
      }
      if (context.getPath() != null) {
        localVarPath = context.getPath();
      }

    }
    String[] localVarAuthNames = new String[] {  };
    return apiClient.buildCall(localVarPath, "PATCH", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, localVarBaseUrl);
  }

  /**
   * Update one remark of an order
   * @param request order and remark identifiers, query values and patch body
   * @return ApiResponse&lt;Remark2&gt;
   * @throws ApiException If the call fails
   */
  public ApiResponse<Remark2> updateRemarkInOrderWithHttpInfo(UpdateRemarkInOrderRequest request) throws ApiException {
    Call call = updateRemarkInOrderValidateBeforeCall(request, null, null);
    Type localVarReturnType = new TypeToken<Remark2>(){}.getType();
    return apiClient.execute(call, localVarReturnType, replyPlugins, ServiceName.DAPI, "updateRemarkInOrder");
  }

  /**
   * Update the remarks of an order
   * @param request order identifier, query values and patch body
   * @return AddRemarksResponse
   * @throws ApiException If the call fails
   */
  public AddRemarksResponse updateRemarksInOrder(UpdateRemarksInOrderRequest request) throws ApiException {
    // Returns only the deserialized body, dropping status code and headers.
    ApiResponse<AddRemarksResponse> resp = updateRemarksInOrderWithHttpInfo(request);
    return resp.getData();
  }

  /**
   * Execute updateRemarksInOrder asynchronously
   * @param request order identifier, query values and patch body
   * @param callback Callback for getting deserialized result from the return value
   * @return Call being executed
   * @throws ApiException If the call cannot be built
   */
  public Call updateRemarksInOrderAsync(UpdateRemarksInOrderRequest request, final ResultCallback<AddRemarksResponse> callback) throws ApiException {
    // Only building the call can throw here; the outcome of the request reaches the callback.
    Call call = updateRemarksInOrderValidateBeforeCall(request, null, null);
    Type localVarReturnType = new TypeToken<AddRemarksResponse>(){}.getType();
    apiClient.executeAsync(call, localVarReturnType, callback, replyPlugins, ServiceName.DAPI, "updateRemarksInOrder");
    return call;
  }
  /**
   * Build call for updateRemarksInOrder
   * @param request order identifier, query values and patch body
   * @param progressRequestListener Progress request listener
   * @param progressResponseListener Progress response listener
   * @return Call to execute
   * @throws ApiException If the call cannot be built
   */
  public Call updateRemarksInOrderCall(UpdateRemarksInOrderRequest request, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
    // orderId must be non-null, since toString() is called on it for the path.
    Object localVarPostBody = request.getPatchRemarksBody();
    // create path and map variables
    String localVarPath = "/purchase/orders/{orderId}/remarks".replaceAll("\\{" + "orderId" + "\\}", apiClient.escapeString(request.getOrderId().toString()));
    // query params
    List<Pair2> localVarQueryParams = new ArrayList<>();
    List<Pair2> localVarCollectionQueryParams = new ArrayList<>();
    if (request.getLastName() != null)
      localVarQueryParams.addAll(apiClient.parameterToPair("lastName", request.getLastName()));
    if (request.getLang() != null)
      localVarQueryParams.addAll(apiClient.parameterToPair("lang", request.getLang()));
    Map<String, String> localVarHeaderParams = new HashMap<>();
    HashMap<String, Object> localVarFormParams = new HashMap<>();
    // header param
    final String[] localVarAccepts = {"application/json"};
    final String localVarAccept = apiClient.selectHeaderAccept(localVarAccepts);
    if (null != localVarAccept) {
      localVarHeaderParams.put("Accept", localVarAccept); }
    final String[] localVarContentTypes = {"application/json"};
    localVarHeaderParams.put("Content-Type", apiClient.selectHeaderContentType(localVarContentTypes));
    String localVarBaseUrl = ApiConstants.DAPI_BASE_URL;
    // plugins
    if (requestPlugins != null) {
      // Same merge rules as in updateContactsInOrderCall: empty maps and null values from the
      // plugins leave the values built here unchanged.
      RequestContext context = new RequestContext();
      context.setRequestParamsFromPair(localVarQueryParams);
      context.addPairsToCollectionParamsList(localVarCollectionQueryParams);
      context.setBody(localVarPostBody);
      context.setBaseUrl(localVarBaseUrl);
      context.setPath(localVarPath);
      for (RequestPlugin plugin : requestPlugins) {
        context = (RequestContext) plugin.load().transform(context);
      }
      if (!context.headerParams.isEmpty()) {
        localVarHeaderParams = context.headerParams;
      }
      if (!context.requestParamsMap.isEmpty()) {
        localVarQueryParams = context.getRequestParams();
      }
      if (!context.requestParamsList.isEmpty()) {
        localVarCollectionQueryParams.clear();
        for (Map.Entry<String, List<String>> entry : context.getRequestParamsList().entrySet()) {
          localVarCollectionQueryParams.addAll(apiClient.parameterToPairs("csv", entry.getKey(), entry.getValue()));
        }
      }
      if (context.getBody() != null) {
        localVarPostBody = context.getBody();
      }
      if (context.getBaseUrl() != null) {
        localVarBaseUrl = context.getBaseUrl();   
      }
      if (context.getPath() != null) {
        localVarPath = context.getPath();
      }

    }
    String[] localVarAuthNames = new String[] {  };
    return apiClient.buildCall(localVarPath, "PATCH", localVarQueryParams, localVarCollectionQueryParams, localVarPostBody, localVarHeaderParams, localVarFormParams, localVarAuthNames, localVarBaseUrl);
  }

  /**
   * Update the remarks of an order
   * @param request order identifier, query values and patch body
   * @return ApiResponse&lt;AddRemarksResponse&gt;
   * @throws ApiException If the call fails
   */
  public ApiResponse<AddRemarksResponse> updateRemarksInOrderWithHttpInfo(UpdateRemarksInOrderRequest request) throws ApiException {
    Call call = updateRemarksInOrderValidateBeforeCall(request, null, null);
    Type localVarReturnType = new TypeToken<AddRemarksResponse>(){}.getType();
    return apiClient.execute(call, localVarReturnType, replyPlugins, ServiceName.DAPI, "updateRemarksInOrder");
  }

  /**
   * Because T is erased, this cast is unchecked, so any Throwable, checked ones included, is
   * thrown as is without being declared or wrapped. The RuntimeException return type is never
   * produced; it lets a caller write throw rethrow(e) so the compiler sees that branch end.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
      throw (T) throwable;
  }
}
