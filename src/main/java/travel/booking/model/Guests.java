/*
 * Describes a guest party as a Gson-mapped bean holding an adult count and a list of child ages,
 * both null until set. Chained methods and void setters store values, addChildAgesItem grows the
 * age list one entry at a time, and equals and hashCode cover both fields.
 */
package travel.booking.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class Guests implements Serializable
{

  private static final long serialVersionUID = 1L;

  @SerializedName("adults")
  private Integer adults = null;

  @SerializedName("childAges")
  private List<Integer> childAges = null;

  /**
   * Creates the list on the first call. A list given through childAges or setChildAges is appended
   * to in place, so an unmodifiable one throws UnsupportedOperationException.
   */
  public Guests addChildAgesItem(Integer childAgesItem) {
    if (this.childAges == null) {
      this.childAges = new ArrayList<Integer>();
    }
    this.childAges.add(childAgesItem);
    return this;
  }

  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

  public Guests adults(Integer adults) {
    this.adults = adults;
    return this;
  }

  public Guests childAges(List<Integer> childAges) {
    this.childAges = childAges;
    return this;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || Guests.class != o.getClass()) {
      return false;
    }
    Guests guests = (Guests) o;
    // List equality is ordered, so ages [3, 7] and [7, 3] make unequal Guests.
    return Objects.equals(this.adults, guests.adults) &&
           Objects.equals(this.childAges, guests.childAges);
  }

  public Integer getAdults() {
    return adults;
  }

  public List<Integer> getChildAges() {
    return childAges;
  }

  @Override
  public int hashCode() {
    return Objects.hash(adults, childAges);
  }

  public void setAdults(Integer adults) {
    this.adults = adults;
  }

  public void setChildAges(List<Integer> childAges) {
    this.childAges = childAges;
  }

  @Override
  public String toString() {
      String sb = "class Guests {\n" +
              "    adults: " + toIndentedString(adults) + "\n" +
              "    childAges: " + toIndentedString(childAges) + "\n" +
              "}";
    return sb;
  }
}
