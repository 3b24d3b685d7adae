/*
 * Holds the list of target action names for an order, read by Gson from the key targetActions and
 * null when that key is absent. The list can be set whole or grown one name at a time. equals,
 * hashCode and toString all depend on that one list.
 */
package travel.booking.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * What can be done with an order.
 */
public class OrderEligibility implements Serializable {
  private static final long serialVersionUID = 1L;

  @SerializedName("targetActions")
  private List<String> targetActions = null;

  public OrderEligibility targetActions(List<String> targetActions) {
    this.targetActions = targetActions;
    return this;
  }

  /**
   * Makes an ArrayList on first use and then appends; the names are plain strings, and nothing
   * here checks them or removes repeats.
   */
  public OrderEligibility addTargetActionsItem(String item) {
    if (this.targetActions == null) {
      this.targetActions = new ArrayList<String>();
    }
    this.targetActions.add(item);
    return this;
  }

  public List<String> getTargetActions() {
    return targetActions;
  }

  public void setTargetActions(List<String> targetActions) {
    this.targetActions = targetActions;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    OrderEligibility other = (OrderEligibility) o;
    // Two eligibilities match when both lists are null or when both hold equal strings in the same
    // order.
    return Objects.equals(this.targetActions, other.targetActions);
  }

  @Override
  public int hashCode() {
    return Objects.hash(targetActions);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class OrderEligibility {\n");
    sb.append("    targetActions: ").append(toIndentedString(targetActions)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  private String toIndentedString(Object o) {
    return o == null ? "null" : o.toString().replace("\n", "\n    ");
  }
}
