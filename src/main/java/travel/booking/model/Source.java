package travel.booking.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * Source model module.
 * 
 */

public class Source implements Serializable {
  /**
   * Serialization version for this model. Gson reads and writes the two fields below under the
   * JSON names "pointer" and "parameter".
   */
  private static final long serialVersionUID = 1L;

  @SerializedName("pointer")
  private String pointer = null;

  @SerializedName("parameter")
  private String parameter = null;

  /**
   * Helper convert to indented string
   * 
   * @param o
   * @return String
   */
  private String toIndentedString(Object o) {
    // Null prints as "null". Each line break in a value is followed by four spaces, so nested
    // multi-line output stays indented inside toString.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Uses getClass rather than instanceof, so a subclass instance never equals a Source.
    if (o == null || Source.class != o.getClass()) {
      return false;
    }
    Source source = (Source) o;
    return Objects.equals(this.pointer, source.pointer) && Objects.equals(this.parameter, source.parameter);
  }

  /**
   * Get parameter
   * 
   * @return parameter
   **/
  public String getParameter() {
    return parameter;
  }

  /**
   * Get pointer
   * 
   * @return pointer
   **/
  public String getPointer() {
    return pointer;
  }

  @Override
  public int hashCode() {
    // Hashes the same two fields that equals compares. Keep the two methods in step when fields
    // change.
    return Objects.hash(pointer, parameter);
  }

  /**
   * Set parameter
   * 
   * @param parameter parameter
   * @return Source
   */
  public Source parameter(String parameter) {
    this.parameter = parameter;
    return this;
  }

  /**
   * Set pointer
   * 
   * @param pointer pointer
   * @return Source
   */
  public Source pointer(String pointer) {
    // The fluent setters return this so calls can be chained.
    this.pointer = pointer;
    return this;
  }

  /**
   * Set parameter
   * 
   * @param parameter parameter
   */
  public void setParameter(String parameter) {
    this.parameter = parameter;
  }

  /**
   * Set pointer
   * 
   * @param pointer pointer
   */
  public void setPointer(String pointer) {
    this.pointer = pointer;
  }

  @Override
  public String toString() {

    return "class Source {\n" + "    pointer: " + toIndentedString(pointer) + "\n" + "    parameter: "
        + toIndentedString(parameter) + "\n" + "}";
  }
}
