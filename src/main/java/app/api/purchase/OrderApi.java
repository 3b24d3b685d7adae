package app.api.purchase;

import app.callback.ApiClient;
import app.callback.ApiException;
import app.callback.Configuration2;
import app.callback.ProgressRequestListener;
import app.callback.ProgressResponseListener;
import travel.booking.model.AcknowledgeOrderRequest;
import app.api.model.AddAPISToOrderRequest;
import travel.booking.model.AddContactsToOrderRequest;
import travel.booking.model.AddFOIDToOrderRequest;
import travel.booking.model.AddFrequentFlyerCardsToOrderRequest;
import travel.booking.model.AddHotelsRequest;
import travel.booking.model.AddInsurancesRequest;
import travel.booking.model.AddOtherServiceInformationsRequest;
import travel.booking.model.AddRemarksRequest;
import travel.booking.model.AddSeatsToOrderRequest;
import travel.booking.model.AddServicesRequest;
import travel.booking.model.AddSpecialKeywordsToOrderRequest;
import travel.booking.model.AddSpecialServiceRequestsRequest;
import travel.booking.model.AirBoundExchangesConfirmationRequest;
import travel.booking.model.AlternativeOfferConfirmationRequest;
import travel.booking.model.AlternativeOfferConfirmationRequest2;
import travel.booking.model.CancelAndRefundOrderRequest;
import travel.booking.model.CancelHotelsFromOrderRequest;
import travel.booking.model.CancelOrderRequest;
import travel.booking.model.CheckHotelExchangeEligibilityRequest;
import travel.booking.model.CheckHotelRefundEligibilityRequest;
import travel.booking.model.CheckInsuranceExchangeEligibilityRequest;
import travel.booking.model.ConfirmOrderChangesPaymentRecordsRequest;
import travel.booking.model.ConfirmPaymentRecordsRequest;
import travel.booking.model.CreateOrderChangesPaymentRecordsRequest;
import travel.booking.model.CreateOrderRequest;
import travel.booking.model.CreatePaymentRecordsRequest;
import travel.booking.model.DeleteAPISFromOrderRequest;
import travel.booking.model.DeleteContactFromOrderRequest;
import travel.booking.model.DeleteContactsFromOrderRequest;
import travel.booking.model.DeleteFOIDFromOrderRequest;
import travel.booking.model.DeleteFrequentFlyerCardFromOrderRequest;
import travel.booking.model.DeleteFrequentFlyerCardsFromOrderRequest;
import travel.booking.model.DeleteHotelsFromOrderRequest;
import travel.booking.model.DeleteInsurancesFromOrderRequest;
import travel.booking.model.DeleteOtherServiceInformationFromOrderRequest;
import travel.booking.model.DeleteOtherServiceInformationsFromOrderRequest;
import app.api.plugin.ReplyPlugin;
import app.api.plugin.RequestPlugin;
import java.util.List;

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
    private l.e_2 acknowledgeValidateBeforeCall(AcknowledgeOrderRequest request, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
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
    private l.e_2 addAPISToOrderValidateBeforeCall(AddAPISToOrderRequest request, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
      // This request type comes from app.api.model, not travel.booking.model like the rest. It
      // needs three fields: order id, then traveler id, then body. The error names the first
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
    private l.e_2 addContactsToOrderValidateBeforeCall(AddContactsToOrderRequest request, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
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
    private l.e_2 addFOIDToOrderValidateBeforeCall(AddFOIDToOrderRequest request, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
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
    private l.e_2 addFrequentFlyerCardsToOrderValidateBeforeCall(AddFrequentFlyerCardsToOrderRequest request, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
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
    private l.e_2 addHotelsToOrderValidateBeforeCall(AddHotelsRequest request, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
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
    private l.e_2 addInsurancesToOrderValidateBeforeCall(AddInsurancesRequest request, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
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
    private l.e_2 addOtherServiceInformationsToOrderValidateBeforeCall(AddOtherServiceInformationsRequest request, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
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
    private l.e_2 addRemarksToOrderValidateBeforeCall(AddRemarksRequest request, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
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
    private l.e_2 addSeatsToOrderValidateBeforeCall(AddSeatsToOrderRequest request, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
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
    private l.e_2 addServicesToOrderValidateBeforeCall(AddServicesRequest request, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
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
    private l.e_2 addSpecialKeywordsToOrderValidateBeforeCall(AddSpecialKeywordsToOrderRequest request, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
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
    private l.e_2 addSpecialServiceRequestsToOrderValidateBeforeCall(AddSpecialServiceRequestsRequest request, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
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
    private l.e_2 airBoundExchangesConfirmationValidateBeforeCall(AirBoundExchangesConfirmationRequest request, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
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
    private l.e_2 cancelAndRefundOrderValidateBeforeCall(CancelAndRefundOrderRequest request, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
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
    private l.e_2 cancelHotelsFromOrderValidateBeforeCall(CancelHotelsFromOrderRequest request, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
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
    private l.e_2 cancelOrderValidateBeforeCall(CancelOrderRequest request, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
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
    private l.e_2 checkHotelExchangeEligibilityValidateBeforeCall(CheckHotelExchangeEligibilityRequest request, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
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
    private l.e_2 checkHotelRefundEligibilityValidateBeforeCall(CheckHotelRefundEligibilityRequest request, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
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
    private l.e_2 checkInsuranceExchangeEligibilityValidateBeforeCall(CheckInsuranceExchangeEligibilityRequest request, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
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
    private l.e_2 confirmAlternativeOfferValidateBeforeCall(AlternativeOfferConfirmationRequest2 request, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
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
    private l.e_2 confirmOrderChangesPaymentRecordsValidateBeforeCall(ConfirmOrderChangesPaymentRecordsRequest request, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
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
    private l.e_2 confirmPaymentRecordsValidateBeforeCall(ConfirmPaymentRecordsRequest request, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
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
    private l.e_2 createAsynchronousJobForAlternativeOfferConfirmationValidateBeforeCall(AlternativeOfferConfirmationRequest request, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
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
    private l.e_2 createOrderChangesPaymentRecordsValidateBeforeCall(CreateOrderChangesPaymentRecordsRequest request, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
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
    private l.e_2 createOrderValidateBeforeCall(CreateOrderRequest request, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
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
    private l.e_2 createPaymentRecordsValidateBeforeCall(CreatePaymentRecordsRequest request, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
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
    private l.e_2 deleteAPISFromOrderValidateBeforeCall(DeleteAPISFromOrderRequest request, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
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
    private l.e_2 deleteContactFromOrderValidateBeforeCall(DeleteContactFromOrderRequest request, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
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
    private l.e_2 deleteContactsFromOrderValidateBeforeCall(DeleteContactsFromOrderRequest request, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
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
    private l.e_2 deleteFOIDFromOrderValidateBeforeCall(DeleteFOIDFromOrderRequest request, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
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
    private l.e_2 deleteFrequentFlyerCardFromOrderValidateBeforeCall(DeleteFrequentFlyerCardFromOrderRequest request, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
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
    private l.e_2 deleteFrequentFlyerCardsFromOrderValidateBeforeCall(DeleteFrequentFlyerCardsFromOrderRequest request, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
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
    private l.e_2 deleteHotelsFromOrderValidateBeforeCall(DeleteHotelsFromOrderRequest request, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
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
    private l.e_2 deleteInsurancesFromOrderValidateBeforeCall(DeleteInsurancesFromOrderRequest request, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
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
    private l.e_2 deleteOTherServiceInformationFromOrderValidateBeforeCall(DeleteOtherServiceInformationFromOrderRequest request, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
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
    private l.e_2 deleteOtherServiceInformationsFromOrderValidateBeforeCall(DeleteOtherServiceInformationsFromOrderRequest request, final ProgressRequestListener progressRequestListener, final ProgressResponseListener progressResponseListener) throws ApiException {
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

}
