/*
 * Wraps a single string id, mapped by Gson to the key id, that stays null until it is set. equals,
 * hashCode and toString use only that id, so two instances with the same id, or two with no id,
 * count as equal.
 */
package travel.booking.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Objects;

/**
 * Other service information of an order.
 */
public class OtherServiceInformation implements Serializable {
  private static final long serialVersionUID = 1L;

  @SerializedName("id")
  private String id = null;

  public OtherServiceInformation id(String id) {
    this.id = id;
    return this;
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Compares exact classes, so an OrderMiscellaneousAncillaryItem with the same id still never
    // counts as equal.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    OtherServiceInformation other = (OtherServiceInformation) o;
    return Objects.equals(this.id, other.id);
  }

  @Override
  public int hashCode() {
    // Agrees with equals: equal ids give equal hashes, and so do two null ids.
    return Objects.hash(id);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class OtherServiceInformation {\n");
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  private String toIndentedString(Object o) {
    return o == null ? "null" : o.toString().replace("\n", "\n    ");
  }
}
