/*
 * Models a traveler's name as Gson reads it: first and last name, title, and a flag for the
 * preferred name. The text fields stay null when their keys are absent. The flag is a primitive
 * that starts as false, so it cannot be null. Each field has a chaining setter beside its getter
 * and setter, and equality, hashing and toString cover all four fields.
 */
package app.travel.core.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Objects;

/**
 * A name of a traveler.
 */
public class TravelerName implements Serializable {
  private static final long serialVersionUID = 1L;

  @SerializedName("firstName")
  private String firstName = null;

  @SerializedName("lastName")
  private String lastName = null;

  @SerializedName("title")
  private String title = null;

  /**
   * Primitive boolean: a name with no isPreferred key keeps false.
   */
  @SerializedName("isPreferred")
  private boolean isPreferred = false;

  public TravelerName firstName(String firstName) {
    this.firstName = firstName;
    return this;
  }

  public String getFirstName() {
    return firstName;
  }

  public void setFirstName(String firstName) {
    this.firstName = firstName;
  }

  public TravelerName lastName(String lastName) {
    this.lastName = lastName;
    return this;
  }

  public String getLastName() {
    return lastName;
  }

  public void setLastName(String lastName) {
    this.lastName = lastName;
  }

  public TravelerName title(String title) {
    this.title = title;
    return this;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public TravelerName isPreferred(boolean isPreferred) {
    this.isPreferred = isPreferred;
    return this;
  }

  /**
   * The accessor adds the bean prefix "is" to a field that already begins with it; Gson reads and
   * writes the field through its annotation, not through this getter.
   */
  public boolean isIsPreferred() {
    return isPreferred;
  }

  public void setIsPreferred(boolean isPreferred) {
    this.isPreferred = isPreferred;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      // Comparing classes means an instance of a subclass never equals a TravelerName.
      return false;
    }
    TravelerName other = (TravelerName) o;
    // The boolean is boxed for Objects.equals, so it compares by value like the other fields.
    return Objects.equals(this.firstName, other.firstName)
        && Objects.equals(this.lastName, other.lastName)
        && Objects.equals(this.title, other.title)
        && Objects.equals(this.isPreferred, other.isPreferred);
  }

  @Override
  public int hashCode() {
    // Hashes the same four fields that equals compares, with the flag boxed.
    return Objects.hash(firstName, lastName, title, isPreferred);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TravelerName {\n");
    sb.append("    firstName: ").append(toIndentedString(firstName)).append("\n");
    sb.append("    lastName: ").append(toIndentedString(lastName)).append("\n");
    sb.append("    title: ").append(toIndentedString(title)).append("\n");
    // The flag is never null, so it always prints as "true" or "false".
    sb.append("    isPreferred: ").append(toIndentedString(isPreferred)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  private String toIndentedString(Object o) {
    return o == null ? "null" : o.toString().replace("\n", "\n    ");
  }
}
