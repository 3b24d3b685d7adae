/*
 * Collects what one traveler patch call needs: orderId and travelerId as strings, a TravelerPatch
 * body, and lastName, each Gson-mapped under its field name. Callers fill it by chaining the
 * fluent methods, which return this, or with setters; no value is required or checked, so unset
 * ones stay null. The body is stored as the very object passed in, so later changes to that
 * TravelerPatch show through this request, its equals and its hash.
 */
package travel.booking.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Objects;

/**
 * Parameters of one DAPI order operation (see OrderApi): path ids, query values and the
 * JSON body.
 */
public class PatchOrderTravelerRequest implements Serializable {
  private static final long serialVersionUID = 1L;

  @SerializedName("orderId")
  private String orderId = null;

  @SerializedName("travelerId")
  private String travelerId = null;

  @SerializedName("patchTravelerBody")
  private TravelerPatch patchTravelerBody = null;

  @SerializedName("lastName")
  private String lastName = null;

  public PatchOrderTravelerRequest orderId(String orderId) {
    this.orderId = orderId;
    return this;
  }

  public String getOrderId() {
    return orderId;
  }

  public void setOrderId(String orderId) {
    this.orderId = orderId;
  }

  public PatchOrderTravelerRequest travelerId(String travelerId) {
    this.travelerId = travelerId;
    return this;
  }

  public String getTravelerId() {
    return travelerId;
  }

  public void setTravelerId(String travelerId) {
    this.travelerId = travelerId;
  }

  public PatchOrderTravelerRequest patchTravelerBody(TravelerPatch patchTravelerBody) {
    this.patchTravelerBody = patchTravelerBody;
    return this;
  }

  public TravelerPatch getPatchTravelerBody() {
    return patchTravelerBody;
  }

  public void setPatchTravelerBody(TravelerPatch patchTravelerBody) {
    this.patchTravelerBody = patchTravelerBody;
  }

  public PatchOrderTravelerRequest lastName(String lastName) {
    this.lastName = lastName;
    return this;
  }

  public String getLastName() {
    return lastName;
  }

  public void setLastName(String lastName) {
    this.lastName = lastName;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    PatchOrderTravelerRequest other = (PatchOrderTravelerRequest) o;
    // Comparing patchTravelerBody relies on TravelerPatch's own equals. Each comparison is
    // null-safe, so two requests without a body can still be equal.
    return Objects.equals(this.orderId, other.orderId)
        && Objects.equals(this.travelerId, other.travelerId)
        && Objects.equals(this.patchTravelerBody, other.patchTravelerBody)
        && Objects.equals(this.lastName, other.lastName);
  }

  @Override
  public int hashCode() {
    return Objects.hash(orderId, travelerId, patchTravelerBody, lastName);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class PatchOrderTravelerRequest {\n");
    sb.append("    orderId: ").append(toIndentedString(orderId)).append("\n");
    sb.append("    travelerId: ").append(toIndentedString(travelerId)).append("\n");
    // The body's own toString may span lines. toIndentedString shifts each line after the first by
    // four spaces, so the body's closing brace lines up with this field's label rather than
    // sitting at the left margin.
    sb.append("    patchTravelerBody: ").append(toIndentedString(patchTravelerBody)).append("\n");
    sb.append("    lastName: ").append(toIndentedString(lastName)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  private String toIndentedString(Object o) {
    return o == null ? "null" : o.toString().replace("\n", "\n    ");
  }
}
