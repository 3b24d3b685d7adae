/*
 * Lists the meal codes of a flight as plain strings under the JSON key "mealCodes". The list
 * starts null, the add method creates an ArrayList on first use, and the setter and fluent method
 * keep the caller's list. Equality and hashing follow the list, order included.
 */
package travel.booking.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Meals on a flight.
 */
public class MealOptions implements Serializable {
  private static final long serialVersionUID = 1L;

  @SerializedName("mealCodes")
  private List<String> mealCodes = null;

  public MealOptions mealCodes(List<String> mealCodes) {
    this.mealCodes = mealCodes;
    return this;
  }

  /**
   * Duplicates are kept, and nothing checks the code's format. After mealCodes(list), the item
   * goes into that list, which must accept add.
   */
  public MealOptions addMealCodesItem(String item) {
    if (this.mealCodes == null) {
      this.mealCodes = new ArrayList<String>();
    }
    this.mealCodes.add(item);
    return this;
  }

  public List<String> getMealCodes() {
    return mealCodes;
  }

  public void setMealCodes(List<String> mealCodes) {
    this.mealCodes = mealCodes;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    MealOptions other = (MealOptions) o;
    return Objects.equals(this.mealCodes, other.mealCodes);
  }

  @Override
  public int hashCode() {
    return Objects.hash(mealCodes);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class MealOptions {\n");
    sb.append("    mealCodes: ").append(toIndentedString(mealCodes)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Null gives "null"; otherwise newlines gain four spaces so the list prints inside the block.
   */
  private String toIndentedString(Object o) {
    return o == null ? "null" : o.toString().replace("\n", "\n    ");
  }
}
