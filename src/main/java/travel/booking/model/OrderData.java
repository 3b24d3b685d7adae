/*
 * Models an order read from a reply: an id, an AirInfo, and lists of travelers, contacts and
 * travel documents. Gson maps each field to the JSON key of the same name and leaves it null when
 * the key is absent. The list setters store the caller's list itself, while the add methods create
 * an ArrayList only when none is held and then append to whatever list is present. equals and
 * hashCode cover all five fields, so two orders match only when every field matches, including
 * every list element in order.
 */
package travel.booking.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * An order as DAPI returns it.
 */
public class OrderData implements Serializable {
  private static final long serialVersionUID = 1L;

  @SerializedName("id")
  private String id = null;

  @SerializedName("air")
  private AirInfo air = null;

  @SerializedName("travelers")
  private List<Traveler> travelers = null;

  @SerializedName("contacts")
  private List<Contact> contacts = null;

  @SerializedName("travelDocuments")
  private List<ReplyData2> travelDocuments = null;

  public OrderData id(String id) {
    this.id = id;
    return this;
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public OrderData air(AirInfo air) {
    this.air = air;
    return this;
  }

  public AirInfo getAir() {
    return air;
  }

  public void setAir(AirInfo air) {
    this.air = air;
  }

  public OrderData travelers(List<Traveler> travelers) {
    this.travelers = travelers;
    return this;
  }

  /**
   * The list reference is kept rather than copied, so appending to a list handed in through
   * travelers(...) or setTravelers also changes the caller's list.
   */
  public OrderData addTravelersItem(Traveler item) {
    if (this.travelers == null) {
      this.travelers = new ArrayList<Traveler>();
    }
    this.travelers.add(item);
    return this;
  }

  public List<Traveler> getTravelers() {
    return travelers;
  }

  public void setTravelers(List<Traveler> travelers) {
    this.travelers = travelers;
  }

  public OrderData contacts(List<Contact> contacts) {
    this.contacts = contacts;
    return this;
  }

  public OrderData addContactsItem(Contact item) {
    if (this.contacts == null) {
      this.contacts = new ArrayList<Contact>();
    }
    this.contacts.add(item);
    return this;
  }

  public List<Contact> getContacts() {
    return contacts;
  }

  public void setContacts(List<Contact> contacts) {
    this.contacts = contacts;
  }

  public OrderData travelDocuments(List<ReplyData2> travelDocuments) {
    this.travelDocuments = travelDocuments;
    return this;
  }

  public OrderData addTravelDocumentsItem(ReplyData2 item) {
    if (this.travelDocuments == null) {
      this.travelDocuments = new ArrayList<ReplyData2>();
    }
    this.travelDocuments.add(item);
    return this;
  }

  public List<ReplyData2> getTravelDocuments() {
    return travelDocuments;
  }

  public void setTravelDocuments(List<ReplyData2> travelDocuments) {
    this.travelDocuments = travelDocuments;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    OrderData other = (OrderData) o;
    // List equality goes by element and position, so the same travelers in a different order make
    // two orders unequal.
    return Objects.equals(this.id, other.id)
        && Objects.equals(this.air, other.air)
        && Objects.equals(this.travelers, other.travelers)
        && Objects.equals(this.contacts, other.contacts)
        && Objects.equals(this.travelDocuments, other.travelDocuments);
  }

  @Override
  public int hashCode() {
    // Built from the same five fields as equals, so equal orders hash alike; changing a list field
    // after the object is placed in a hash set or map changes this value.
    return Objects.hash(id, air, travelers, contacts, travelDocuments);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class OrderData {\n");
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    air: ").append(toIndentedString(air)).append("\n");
    sb.append("    travelers: ").append(toIndentedString(travelers)).append("\n");
    sb.append("    contacts: ").append(toIndentedString(contacts)).append("\n");
    sb.append("    travelDocuments: ").append(toIndentedString(travelDocuments)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  private String toIndentedString(Object o) {
    return o == null ? "null" : o.toString().replace("\n", "\n    ");
  }
}
