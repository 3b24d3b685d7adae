package travel.booking.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Details of a service pack.
 */
public class ServicePackDetails  implements Serializable {

  /**
   * Keep at 1L so instances serialized earlier still deserialize.
   */
  private static final long serialVersionUID = 1L;
  /**
   * Indicates if the service pack is complete or not.
   */
  @SerializedName("isIncomplete")
  private Boolean isIncomplete = null;

  /**
   * Contains all the services concerned by the pack.
   */
  @SerializedName("subServiceIds")
  private List<String> subServiceIds = null;

  /**
   * The identifier of the selected seat.
   */
  @SerializedName("selectedSeatId")
  private String selectedSeatId = null;

  /**
   * Indicates if the service pack is complete or not.
   * @return isIncomplete
   */
  public Boolean isIsIncomplete() {
    // Boxed Boolean, so this can return null as well as true or false. Unboxing it into a boolean
    // throws NullPointerException when unset.
    return isIncomplete;
  }

  public ServicePackDetails isIncomplete(Boolean isIncomplete) {
    this.isIncomplete = isIncomplete;
    return this;
  }

  /**
   * Sets indicates if the service pack is complete or not.
   * @param isIncomplete
   */
  public void setIsIncomplete(Boolean isIncomplete) {
    this.isIncomplete = isIncomplete;
  }

  /**
   * Contains all the services concerned by the pack.
   * @return subServiceIds
   */
  public List<String> getSubServiceIds() {
    return subServiceIds;
  }

  /**
   * Stores the given list itself, not a copy, so later changes by the caller show through here.
   */
  public ServicePackDetails subServiceIds(List<String> subServiceIds) {
    this.subServiceIds = subServiceIds;
    return this;
  }

  /**
   * Creates an ArrayList on the first add only. After a list has been set, items go into that
   * list, so an unmodifiable one makes this throw. Duplicates and null items are kept.
   */
  public ServicePackDetails addSubServiceIdsItem(String subServiceIdsItem) {
    if (this.subServiceIds == null) {
      this.subServiceIds = new ArrayList<String>();
    }
    this.subServiceIds.add(subServiceIdsItem);
    return this;
  }

  /**
   * Sets contains all the services concerned by the pack.
   * @param subServiceIds
   */
  public void setSubServiceIds(List<String> subServiceIds) {
    this.subServiceIds = subServiceIds;
  }

  /**
   * The identifier of the selected seat.
   * @return selectedSeatId
   */
  public String getSelectedSeatId() {
    return selectedSeatId;
  }

  public ServicePackDetails selectedSeatId(String selectedSeatId) {
    this.selectedSeatId = selectedSeatId;
    return this;
  }

  /**
   * Sets the identifier of the selected seat.
   * @param selectedSeatId
   */
  public void setSelectedSeatId(String selectedSeatId) {
    this.selectedSeatId = selectedSeatId;
  }

  /**
   * List equality depends on order, and a null list is not equal to an empty one.
   */
  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (obj == null || this.getClass() != obj.getClass()) return false;
    ServicePackDetails o = (ServicePackDetails) obj;
    return Objects.equals(this.isIncomplete, o.isIncomplete) &&
        Objects.equals(this.subServiceIds, o.subServiceIds) &&
        Objects.equals(this.selectedSeatId, o.selectedSeatId);
  }

  /**
   * Same fields as equals. For example, a null subServiceIds and an empty one hash differently (0
   * versus 1).
   */
  @Override
  public int hashCode() {
    return Objects.hash(isIncomplete, subServiceIds, selectedSeatId);
  }

  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

  @Override
  public String toString() {
    String sb = "class ServicePackDetails {\n"
        .concat("    isIncomplete: ").concat(toIndentedString(isIncomplete)).concat("\n")
        .concat("    subServiceIds: ").concat(toIndentedString(subServiceIds)).concat("\n")
        .concat("    selectedSeatId: ").concat(toIndentedString(selectedSeatId)).concat("\n")
        .concat("}");
    return sb;
  }

}
