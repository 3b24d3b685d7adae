/*
 * Holds one office identifier string, which Gson reads and writes under the key officeId.
 * Equality, hashing and printing are all based on that identifier alone.
 */
package travel.booking.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Objects;

/**
 * Servicing point of sale of an order.
 */
public class ServicingPointOfSale implements Serializable {
  private static final long serialVersionUID = 1L;

  @SerializedName("officeId")
  private String officeId = null;

  /**
   * Sets the value and returns this instance for chaining; setOfficeId below does the same without
   * the return.
   */
  public ServicingPointOfSale officeId(String officeId) {
    this.officeId = officeId;
    return this;
  }

  public String getOfficeId() {
    return officeId;
  }

  public void setOfficeId(String officeId) {
    this.officeId = officeId;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ServicingPointOfSale other = (ServicingPointOfSale) o;
    return Objects.equals(this.officeId, other.officeId);
  }

  @Override
  public int hashCode() {
    return Objects.hash(officeId);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class ServicingPointOfSale {\n");
    // A null officeId prints as null, and a value containing newlines has its later lines indented
    // by four spaces.
    sb.append("    officeId: ").append(toIndentedString(officeId)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  private String toIndentedString(Object o) {
    return o == null ? "null" : o.toString().replace("\n", "\n    ");
  }
}
