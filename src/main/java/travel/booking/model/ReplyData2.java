/*
 * Holds an id, a documentType string and a list of traveler id strings, read and written by Gson
 * under those keys. The list starts null and is created by addTravelerIdsItem on first use or
 * replaced by the list setters. equals, hashCode and toString take in all three fields, the list
 * by its element order.
 */
package travel.booking.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A travel document of an order (e.g. an e-ticket).
 */
public class ReplyData2 implements Serializable {
  private static final long serialVersionUID = 1L;

  /**
   * The id is plain text with no format checks.
   */
  @SerializedName("id")
  private String id = null;

  @SerializedName("documentType")
  private String documentType = null;

  /**
   * Null until set or until addTravelerIdsItem creates it; duplicates and order are kept as given.
   */
  @SerializedName("travelerIds")
  private List<String> travelerIds = null;

  public ReplyData2 id(String id) {
    this.id = id;
    return this;
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public ReplyData2 documentType(String documentType) {
    this.documentType = documentType;
    return this;
  }

  public String getDocumentType() {
    return documentType;
  }

  public void setDocumentType(String documentType) {
    this.documentType = documentType;
  }

  public ReplyData2 travelerIds(List<String> travelerIds) {
    this.travelerIds = travelerIds;
    return this;
  }

  /**
   * Appends without checking for duplicates, so adding "T1" twice gives [T1, T1]; the first call
   * on a null list creates it.
   */
  public ReplyData2 addTravelerIdsItem(String item) {
    if (this.travelerIds == null) {
      this.travelerIds = new ArrayList<String>();
    }
    this.travelerIds.add(item);
    return this;
  }

  /**
   * Returns the stored list itself; edits through it change this object and its hash.
   */
  public List<String> getTravelerIds() {
    return travelerIds;
  }

  public void setTravelerIds(List<String> travelerIds) {
    this.travelerIds = travelerIds;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ReplyData2 other = (ReplyData2) o;
    // List equality is order-sensitive, so [T1, T2] and [T2, T1] make two documents unequal.
    return Objects.equals(this.id, other.id)
        && Objects.equals(this.documentType, other.documentType)
        && Objects.equals(this.travelerIds, other.travelerIds);
  }

  @Override
  public int hashCode() {
    return Objects.hash(id, documentType, travelerIds);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class ReplyData2 {\n");
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    documentType: ").append(toIndentedString(documentType)).append("\n");
    // The list prints through its own toString, e.g. [T1, T2].
    sb.append("    travelerIds: ").append(toIndentedString(travelerIds)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  private String toIndentedString(Object o) {
    return o == null ? "null" : o.toString().replace("\n", "\n    ");
  }
}
