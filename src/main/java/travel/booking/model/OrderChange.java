/*
 * Holds one order as a Gson-mapped bean. Each field is bound to the JSON key named in its
 * @SerializedName, and every field starts null, so a key missing from the payload stays null.
 * Callers fill it either with chained fluent methods, which assign the value and return this, or
 * with plain void setters. List fields also get add...Item methods that create an ArrayList on
 * first use. Getters return the stored references rather than copies, so edits made through them
 * change this object. equals and hashCode cover all 27 fields, and toString prints each of them
 * with nested values indented.
 */
package travel.booking.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Order details
 */

public class OrderChange implements Serializable {
  /**
   * Declared explicitly so Java serialization uses this value instead of one computed from the
   * class layout; adding or editing fields leaves it unchanged unless it is changed by hand.
   */
  private static final long serialVersionUID = 1L;

  @SerializedName("numericId")
  private String numericId = null;

  @SerializedName("creationPointOfSale")
  private PointOfSale creationPointOfSale = null;

  @SerializedName("servicingPointOfSale")
  private ServicingPointOfSale servicingPointOfSale = null;

  /**
   * The three timestamps are Joda-Time DateTime objects, and each stays null when its key is
   * absent, so callers must check before comparing or formatting them.
   */
  @SerializedName("creationDateTime")
  private org.joda.time.DateTime creationDateTime = null;

  @SerializedName("lastModificationDateTime")
  private org.joda.time.DateTime lastModificationDateTime = null;

  @SerializedName("expirationDateTime")
  private org.joda.time.DateTime expirationDateTime = null;

  /**
   * Boxed Boolean with three states: true, false, or null when unset. Unboxing a null value into a
   * primitive boolean throws NullPointerException.
   */
  @SerializedName("isGroupBooking")
  private Boolean isGroupBooking = null;

  /**
   * A single nested object rather than a list, so it has no add...Item method.
   */
  @SerializedName("air")
  private AirInfo air = null;

  /**
   * Like every list field here, it starts null rather than empty. getServices() returns null until
   * services(...), setServices(...) or addServicesItem(...) has run, so loops over it need a null
   * guard.
   */
  @SerializedName("services")
  private List<Service> services = null;

  @SerializedName("seats")
  private List<ReplyData> seats = null;

  @SerializedName("miscAncillaries")
  private List<OrderMiscellaneousAncillaryItem> miscAncillaries = null;

  @SerializedName("travelers")
  private List<Traveler> travelers = null;

  @SerializedName("frequentFlyerCards")
  private List<FrequentFlyerCard> frequentFlyerCards = null;

  @SerializedName("contacts")
  private List<Contact> contacts = null;

  @SerializedName("formOfIdentifications")
  private List<FormOfIdentification> formOfIdentifications = null;

  @SerializedName("travelDocuments")
  private List<ReplyData2> travelDocuments = null;

  @SerializedName("remarks")
  private List<Remark> remarks = null;

  @SerializedName("otherServiceInformations")
  private List<OtherServiceInformation> otherServiceInformations = null;

  @SerializedName("specialKeywords")
  private List<SpecialKeyword> specialKeywords = null;

  @SerializedName("specialServiceRequests")
  private List<SpecialServiceRequest> specialServiceRequests = null;

  @SerializedName("paymentRecords")
  private List<PaymentRecord> paymentRecords = null;

  /**
   * Plain string identifiers; nothing in this class checks their format or removes duplicates.
   */
  @SerializedName("associateOrderIds")
  private List<String> associateOrderIds = null;

  /**
   * Despite the plural name, this holds one OrderEligibility object rather than a list, so there
   * is no matching add...Item method.
   */
  @SerializedName("orderEligibilities")
  private OrderEligibility orderEligibilities = null;

  @SerializedName("notifications")
  private List<Notification2> notifications = null;

  @SerializedName("insurances")
  private List<Insurance> insurances = null;

  /**
   * id and orderId are independent fields. Setting one never fills the other, and equals compares
   * both.
   */
  @SerializedName("id")
  private String id = null;

  @SerializedName("orderId")
  private String orderId = null;

  /**
   * Numeric booking identifier
   * @return numericId
  **/
  public String getNumericId() {
    return numericId;
  }

  /**
   * Fluent twin of setNumericId: it does the same assignment but returns this, so calls chain,
   * e.g. new OrderChange().numericId("7").orderId("A").id("B"). Every field in the class has such
   * a pair.
   */
  public OrderChange numericId(String numericId) {
    this.numericId = numericId;
    return this;
  }

  /**
   * Bean-style setter doing the same assignment as numericId(...) but returning nothing, so it
   * cannot be chained.
   */
  public void setNumericId(String numericId) {
    this.numericId = numericId;
  }

  /**
   * Creation point of sale
   * @return creationPointOfSale
  **/
  public PointOfSale getCreationPointOfSale() {
    return creationPointOfSale;
  }

  public OrderChange creationPointOfSale(PointOfSale creationPointOfSale) {
    this.creationPointOfSale = creationPointOfSale;
    return this;
  }

  public void setCreationPointOfSale(PointOfSale creationPointOfSale) {
    this.creationPointOfSale = creationPointOfSale;
  }

  /**
   * Servicing point of sale
   * @return servicingPointOfSale
  **/
  public ServicingPointOfSale getServicingPointOfSale() {
    return servicingPointOfSale;
  }

  public OrderChange servicingPointOfSale(ServicingPointOfSale servicingPointOfSale) {
    this.servicingPointOfSale = servicingPointOfSale;
    return this;
  }

  public void setServicingPointOfSale(ServicingPointOfSale servicingPointOfSale) {
    this.servicingPointOfSale = servicingPointOfSale;
  }

  /**
   * Creation timestamp
   * @return creationDateTime
  **/
  public org.joda.time.DateTime getCreationDateTime() {
    return creationDateTime;
  }

  public OrderChange creationDateTime(org.joda.time.DateTime creationDateTime) {
    this.creationDateTime = creationDateTime;
    return this;
  }

  public void setCreationDateTime(org.joda.time.DateTime creationDateTime) {
    this.creationDateTime = creationDateTime;
  }

  /**
   * Last modification timestamp
   * @return lastModificationDateTime
  **/
  public org.joda.time.DateTime getLastModificationDateTime() {
    return lastModificationDateTime;
  }

  public OrderChange lastModificationDateTime(org.joda.time.DateTime lastModificationDateTime) {
    this.lastModificationDateTime = lastModificationDateTime;
    return this;
  }

  public void setLastModificationDateTime(org.joda.time.DateTime lastModificationDateTime) {
    this.lastModificationDateTime = lastModificationDateTime;
  }

  /**
   * Timestamp of the order expiration
   * @return expirationDateTime
  **/
  public org.joda.time.DateTime getExpirationDateTime() {
    return expirationDateTime;
  }

  public OrderChange expirationDateTime(org.joda.time.DateTime expirationDateTime) {
    this.expirationDateTime = expirationDateTime;
    return this;
  }

  public void setExpirationDateTime(org.joda.time.DateTime expirationDateTime) {
    this.expirationDateTime = expirationDateTime;
  }

  /**
   * Group booking indicator
   * @return isGroupBooking
  **/
  public Boolean isIsGroupBooking() {
    // Returns the boxed value as stored, so `if (order.isIsGroupBooking())` throws
    // NullPointerException when the flag was never set; compare with Boolean.TRUE.equals(...) to
    // treat null as false.
    return isGroupBooking;
  }

  public OrderChange isGroupBooking(Boolean isGroupBooking) {
    this.isGroupBooking = isGroupBooking;
    return this;
  }

  public void setIsGroupBooking(Boolean isGroupBooking) {
    this.isGroupBooking = isGroupBooking;
  }

  /**
   * Get air
   * @return air
  **/
  public AirInfo getAir() {
    return air;
  }

  public OrderChange air(AirInfo air) {
    this.air = air;
    return this;
  }

  public void setAir(AirInfo air) {
    this.air = air;
  }

  /**
   * Ordered service items
   * @return services
  **/
  public List<Service> getServices() {
    // Returns the live list, not a copy: adding to or clearing it changes this order and its
    // equals and hashCode results.
    return services;
  }

  /**
   * Stores the caller's list object itself, so later addServicesItem calls append into that same
   * list and the caller sees them. Passing null returns the field to its unset state.
   */
  public OrderChange services(List<Service> services) {
    this.services = services;
    return this;
  }

  /**
   * Lets items be appended without first supplying a list. Two calls on a fresh order take
   * getServices() from null to a list of size 2. Null items are accepted and stored as elements.
   */
  public OrderChange addServicesItem(Service servicesItem) {
    // The list is created only on demand, so an order that never received a service keeps
    // serializing and comparing with a null list rather than an empty one.
    if (this.services == null) {
      this.services = new ArrayList<Service>();
    }
    this.services.add(servicesItem);
    return this;
  }

  public void setServices(List<Service> services) {
    this.services = services;
  }

  /**
   * Get seats
   * @return seats
  **/
  public List<ReplyData> getSeats() {
    return seats;
  }

  public OrderChange seats(List<ReplyData> seats) {
    this.seats = seats;
    return this;
  }

  /**
   * Appends without checking for duplicates, so adding the same seat twice gives two entries, and
   * the order then differs under equals from one holding it once.
   */
  public OrderChange addSeatsItem(ReplyData seatsItem) {
    if (this.seats == null) {
      this.seats = new ArrayList<ReplyData>();
    }
    this.seats.add(seatsItem);
    return this;
  }

  public void setSeats(List<ReplyData> seats) {
    this.seats = seats;
  }

  /**
   * Get miscAncillaries
   * @return miscAncillaries
  **/
  public List<OrderMiscellaneousAncillaryItem> getMiscAncillaries() {
    return miscAncillaries;
  }

  public OrderChange miscAncillaries(List<OrderMiscellaneousAncillaryItem> miscAncillaries) {
    this.miscAncillaries = miscAncillaries;
    return this;
  }

  public OrderChange addMiscAncillariesItem(OrderMiscellaneousAncillaryItem miscAncillariesItem) {
    if (this.miscAncillaries == null) {
      this.miscAncillaries = new ArrayList<OrderMiscellaneousAncillaryItem>();
    }
    this.miscAncillaries.add(miscAncillariesItem);
    return this;
  }

  public void setMiscAncillaries(List<OrderMiscellaneousAncillaryItem> miscAncillaries) {
    this.miscAncillaries = miscAncillaries;
  }

  /**
   * Get travelers
   * @return travelers
  **/
  public List<Traveler> getTravelers() {
    return travelers;
  }

  public OrderChange travelers(List<Traveler> travelers) {
    this.travelers = travelers;
    return this;
  }

  public OrderChange addTravelersItem(Traveler travelersItem) {
    if (this.travelers == null) {
      this.travelers = new ArrayList<Traveler>();
    }
    this.travelers.add(travelersItem);
    return this;
  }

  public void setTravelers(List<Traveler> travelers) {
    this.travelers = travelers;
  }

  /**
   * Get frequentFlyerCards
   * @return frequentFlyerCards
  **/
  public List<FrequentFlyerCard> getFrequentFlyerCards() {
    return frequentFlyerCards;
  }

  public OrderChange frequentFlyerCards(List<FrequentFlyerCard> frequentFlyerCards) {
    this.frequentFlyerCards = frequentFlyerCards;
    return this;
  }

  public OrderChange addFrequentFlyerCardsItem(FrequentFlyerCard frequentFlyerCardsItem) {
    if (this.frequentFlyerCards == null) {
      this.frequentFlyerCards = new ArrayList<FrequentFlyerCard>();
    }
    this.frequentFlyerCards.add(frequentFlyerCardsItem);
    return this;
  }

  public void setFrequentFlyerCards(List<FrequentFlyerCard> frequentFlyerCards) {
    this.frequentFlyerCards = frequentFlyerCards;
  }

  /**
   * Get contacts
   * @return contacts
  **/
  public List<Contact> getContacts() {
    return contacts;
  }

  public OrderChange contacts(List<Contact> contacts) {
    this.contacts = contacts;
    return this;
  }

  public OrderChange addContactsItem(Contact contactsItem) {
    if (this.contacts == null) {
      this.contacts = new ArrayList<Contact>();
    }
    this.contacts.add(contactsItem);
    return this;
  }

  public void setContacts(List<Contact> contacts) {
    this.contacts = contacts;
  }

  /**
   * Get formOfIdentifications
   * @return formOfIdentifications
  **/
  public List<FormOfIdentification> getFormOfIdentifications() {
    return formOfIdentifications;
  }

  public OrderChange formOfIdentifications(List<FormOfIdentification> formOfIdentifications) {
    this.formOfIdentifications = formOfIdentifications;
    return this;
  }

  public OrderChange addFormOfIdentificationsItem(FormOfIdentification formOfIdentificationsItem) {
    if (this.formOfIdentifications == null) {
      this.formOfIdentifications = new ArrayList<FormOfIdentification>();
    }
    this.formOfIdentifications.add(formOfIdentificationsItem);
    return this;
  }

  public void setFormOfIdentifications(List<FormOfIdentification> formOfIdentifications) {
    this.formOfIdentifications = formOfIdentifications;
  }

  /**
   * Get travelDocuments
   * @return travelDocuments
  **/
  public List<ReplyData2> getTravelDocuments() {
    return travelDocuments;
  }

  public OrderChange travelDocuments(List<ReplyData2> travelDocuments) {
    this.travelDocuments = travelDocuments;
    return this;
  }

  public OrderChange addTravelDocumentsItem(ReplyData2 travelDocumentsItem) {
    if (this.travelDocuments == null) {
      this.travelDocuments = new ArrayList<ReplyData2>();
    }
    this.travelDocuments.add(travelDocumentsItem);
    return this;
  }

  public void setTravelDocuments(List<ReplyData2> travelDocuments) {
    this.travelDocuments = travelDocuments;
  }

  /**
   * Get remarks
   * @return remarks
  **/
  public List<Remark> getRemarks() {
    return remarks;
  }

  public OrderChange remarks(List<Remark> remarks) {
    this.remarks = remarks;
    return this;
  }

  public OrderChange addRemarksItem(Remark remarksItem) {
    if (this.remarks == null) {
      this.remarks = new ArrayList<Remark>();
    }
    this.remarks.add(remarksItem);
    return this;
  }

  public void setRemarks(List<Remark> remarks) {
    this.remarks = remarks;
  }

  /**
   * Get otherServiceInformations
   * @return otherServiceInformations
  **/
  public List<OtherServiceInformation> getOtherServiceInformations() {
    return otherServiceInformations;
  }

  public OrderChange otherServiceInformations(List<OtherServiceInformation> otherServiceInformations) {
    this.otherServiceInformations = otherServiceInformations;
    return this;
  }

  public OrderChange addOtherServiceInformationsItem(OtherServiceInformation otherServiceInformationsItem) {
    if (this.otherServiceInformations == null) {
      this.otherServiceInformations = new ArrayList<OtherServiceInformation>();
    }
    this.otherServiceInformations.add(otherServiceInformationsItem);
    return this;
  }

  public void setOtherServiceInformations(List<OtherServiceInformation> otherServiceInformations) {
    this.otherServiceInformations = otherServiceInformations;
  }

  /**
   * Get specialKeywords
   * @return specialKeywords
  **/
  public List<SpecialKeyword> getSpecialKeywords() {
    return specialKeywords;
  }

  public OrderChange specialKeywords(List<SpecialKeyword> specialKeywords) {
    this.specialKeywords = specialKeywords;
    return this;
  }

  public OrderChange addSpecialKeywordsItem(SpecialKeyword specialKeywordsItem) {
    if (this.specialKeywords == null) {
      this.specialKeywords = new ArrayList<SpecialKeyword>();
    }
    this.specialKeywords.add(specialKeywordsItem);
    return this;
  }

  public void setSpecialKeywords(List<SpecialKeyword> specialKeywords) {
    this.specialKeywords = specialKeywords;
  }

  /**
   * Get specialServiceRequests
   * @return specialServiceRequests
  **/
  public List<SpecialServiceRequest> getSpecialServiceRequests() {
    return specialServiceRequests;
  }

  public OrderChange specialServiceRequests(List<SpecialServiceRequest> specialServiceRequests) {
    this.specialServiceRequests = specialServiceRequests;
    return this;
  }

  public OrderChange addSpecialServiceRequestsItem(SpecialServiceRequest specialServiceRequestsItem) {
    if (this.specialServiceRequests == null) {
      this.specialServiceRequests = new ArrayList<SpecialServiceRequest>();
    }
    this.specialServiceRequests.add(specialServiceRequestsItem);
    return this;
  }

  public void setSpecialServiceRequests(List<SpecialServiceRequest> specialServiceRequests) {
    this.specialServiceRequests = specialServiceRequests;
  }

  /**
   * Get paymentRecords
   * @return paymentRecords
  **/
  public List<PaymentRecord> getPaymentRecords() {
    return paymentRecords;
  }

  public OrderChange paymentRecords(List<PaymentRecord> paymentRecords) {
    this.paymentRecords = paymentRecords;
    return this;
  }

  public OrderChange addPaymentRecordsItem(PaymentRecord paymentRecordsItem) {
    if (this.paymentRecords == null) {
      this.paymentRecords = new ArrayList<PaymentRecord>();
    }
    this.paymentRecords.add(paymentRecordsItem);
    return this;
  }

  public void setPaymentRecords(List<PaymentRecord> paymentRecords) {
    this.paymentRecords = paymentRecords;
  }

  /**
   * Get associateOrderIds
   * @return associateOrderIds
  **/
  public List<String> getAssociateOrderIds() {
    return associateOrderIds;
  }

  public OrderChange associateOrderIds(List<String> associateOrderIds) {
    this.associateOrderIds = associateOrderIds;
    return this;
  }

  /**
   * Same lazy create-then-append path as the other add methods; identifiers are added as given,
   * with no trimming or de-duplication.
   */
  public OrderChange addAssociateOrderIdsItem(String associateOrderIdsItem) {
    if (this.associateOrderIds == null) {
      this.associateOrderIds = new ArrayList<String>();
    }
    this.associateOrderIds.add(associateOrderIdsItem);
    return this;
  }

  public void setAssociateOrderIds(List<String> associateOrderIds) {
    this.associateOrderIds = associateOrderIds;
  }

  /**
   * Get orderEligibilities
   * @return orderEligibilities
  **/
  public OrderEligibility getOrderEligibilities() {
    return orderEligibilities;
  }

  public OrderChange orderEligibilities(OrderEligibility orderEligibilities) {
    this.orderEligibilities = orderEligibilities;
    return this;
  }

  /**
   * Replaces the whole eligibility object; there is no merge with the previous value.
   */
  public void setOrderEligibilities(OrderEligibility orderEligibilities) {
    this.orderEligibilities = orderEligibilities;
  }

  /**
   * Get notifications
   * @return notifications
  **/
  public List<Notification2> getNotifications() {
    return notifications;
  }

  public OrderChange notifications(List<Notification2> notifications) {
    this.notifications = notifications;
    return this;
  }

  public OrderChange addNotificationsItem(Notification2 notificationsItem) {
    if (this.notifications == null) {
      this.notifications = new ArrayList<Notification2>();
    }
    this.notifications.add(notificationsItem);
    return this;
  }

  public void setNotifications(List<Notification2> notifications) {
    this.notifications = notifications;
  }

  /**
   * Get insurances
   * @return insurances
  **/
  public List<Insurance> getInsurances() {
    return insurances;
  }

  public OrderChange insurances(List<Insurance> insurances) {
    this.insurances = insurances;
    return this;
  }

  public OrderChange addInsurancesItem(Insurance insurancesItem) {
    if (this.insurances == null) {
      this.insurances = new ArrayList<Insurance>();
    }
    this.insurances.add(insurancesItem);
    return this;
  }

  public void setInsurances(List<Insurance> insurances) {
    this.insurances = insurances;
  }

  /**
   * Get id
   * @return id
  **/
  public String getId() {
    return id;
  }

  /**
   * Assigns only id; orderId keeps whatever value it had.
   */
  public OrderChange id(String id) {
    this.id = id;
    return this;
  }

  public void setId(String id) {
    this.id = id;
  }

  /**
   * Get orderId
   * @return orderId
  **/
  public String getOrderId() {
    return orderId;
  }

  public OrderChange orderId(String orderId) {
    this.orderId = orderId;
    return this;
  }

  public void setOrderId(String orderId) {
    this.orderId = orderId;
  }


  /**
   * Checks the exact runtime class with getClass, so a subclass instance never equals an
   * OrderChange even when every field matches.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // The null check must come first because o.getClass() would throw on null.
    if (o == null || OrderChange.class != o.getClass()) {
      return false;
    }
    OrderChange orderChange = (OrderChange) o;
    // Objects.equals is null-safe and delegates to each value's equals; lists compare element by
    // element in order. So [a, b] differs from [b, a], and a null list differs from an empty one:
    // an order whose services were never set is not equal to one after services(new
    // ArrayList<Service>()).
    return Objects.equals(this.numericId, orderChange.numericId) &&
        Objects.equals(this.creationPointOfSale, orderChange.creationPointOfSale) &&
        Objects.equals(this.servicingPointOfSale, orderChange.servicingPointOfSale) &&
        Objects.equals(this.creationDateTime, orderChange.creationDateTime) &&
        Objects.equals(this.lastModificationDateTime, orderChange.lastModificationDateTime) &&
        Objects.equals(this.expirationDateTime, orderChange.expirationDateTime) &&
        Objects.equals(this.isGroupBooking, orderChange.isGroupBooking) &&
        Objects.equals(this.air, orderChange.air) &&
        Objects.equals(this.services, orderChange.services) &&
        Objects.equals(this.seats, orderChange.seats) &&
        Objects.equals(this.miscAncillaries, orderChange.miscAncillaries) &&
        Objects.equals(this.travelers, orderChange.travelers) &&
        Objects.equals(this.frequentFlyerCards, orderChange.frequentFlyerCards) &&
        Objects.equals(this.contacts, orderChange.contacts) &&
        Objects.equals(this.formOfIdentifications, orderChange.formOfIdentifications) &&
        Objects.equals(this.travelDocuments, orderChange.travelDocuments) &&
        Objects.equals(this.remarks, orderChange.remarks) &&
        Objects.equals(this.otherServiceInformations, orderChange.otherServiceInformations) &&
        Objects.equals(this.specialKeywords, orderChange.specialKeywords) &&
        Objects.equals(this.specialServiceRequests, orderChange.specialServiceRequests) &&
        Objects.equals(this.paymentRecords, orderChange.paymentRecords) &&
        Objects.equals(this.associateOrderIds, orderChange.associateOrderIds) &&
        Objects.equals(this.orderEligibilities, orderChange.orderEligibilities) &&
        Objects.equals(this.notifications, orderChange.notifications) &&
        Objects.equals(this.insurances, orderChange.insurances) &&
        Objects.equals(this.id, orderChange.id) &&
        Objects.equals(this.orderId, orderChange.orderId);
  }

  /**
   * Hashes the same 27 fields that equals compares, so equal orders yield equal hashes. Because
   * every field is mutable, changing one after the order is used as a HashSet element or HashMap
   * key leaves it in the wrong bucket, and later lookups fail.
   */
  @Override
  public int hashCode() {
    return Objects.hash(numericId, creationPointOfSale, servicingPointOfSale, creationDateTime, lastModificationDateTime, expirationDateTime, isGroupBooking, air, services, seats, miscAncillaries, travelers, frequentFlyerCards, contacts, formOfIdentifications, travelDocuments, remarks, otherServiceInformations, specialKeywords, specialServiceRequests, paymentRecords, associateOrderIds, orderEligibilities, notifications, insurances, id, orderId);
  }

  /**
   * Renders null as the text "null" instead of throwing. It also indents each line after the first
   * by four spaces, so a nested value's multi-line output lines up under its label. For example,
   * "class X {\n    a: 1\n}" becomes "class X {\n        a: 1\n    }".
   */
  private String toIndentedString(java.lang.Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

  /**
   * Builds one line per field in declaration order, each passed through toIndentedString; unset
   * fields appear as "null" rather than being left out. Every list is printed in full.
   */
  @Override
  public String toString() {
    
    String sb = "class OrderChange {\n" +
          "    numericId: " + toIndentedString(numericId) + "\n"
        + "    creationPointOfSale: " + toIndentedString(creationPointOfSale) + "\n"
        + "    servicingPointOfSale: " + toIndentedString(servicingPointOfSale) + "\n"
        + "    creationDateTime: " + toIndentedString(creationDateTime) + "\n"
        + "    lastModificationDateTime: " + toIndentedString(lastModificationDateTime) + "\n"
        + "    expirationDateTime: " + toIndentedString(expirationDateTime) + "\n"
        + "    isGroupBooking: " + toIndentedString(isGroupBooking) + "\n"
        + "    air: " + toIndentedString(air) + "\n"
        + "    services: " + toIndentedString(services) + "\n"
        + "    seats: " + toIndentedString(seats) + "\n"
        + "    miscAncillaries: " + toIndentedString(miscAncillaries) + "\n"
        + "    travelers: " + toIndentedString(travelers) + "\n"
        + "    frequentFlyerCards: " + toIndentedString(frequentFlyerCards) + "\n"
        + "    contacts: " + toIndentedString(contacts) + "\n"
        + "    formOfIdentifications: " + toIndentedString(formOfIdentifications) + "\n"
        + "    travelDocuments: " + toIndentedString(travelDocuments) + "\n"
        + "    remarks: " + toIndentedString(remarks) + "\n"
        + "    otherServiceInformations: " + toIndentedString(otherServiceInformations) + "\n"
        + "    specialKeywords: " + toIndentedString(specialKeywords) + "\n"
        + "    specialServiceRequests: " + toIndentedString(specialServiceRequests) + "\n"
        + "    paymentRecords: " + toIndentedString(paymentRecords) + "\n"
        + "    associateOrderIds: " + toIndentedString(associateOrderIds) + "\n"
        + "    orderEligibilities: " + toIndentedString(orderEligibilities) + "\n"
        + "    notifications: " + toIndentedString(notifications) + "\n"
        + "    insurances: " + toIndentedString(insurances) + "\n"
        + "    id: " + toIndentedString(id) + "\n"
        + "    orderId: " + toIndentedString(orderId) + "\n"
        + "}";
    return sb;
  }
}
