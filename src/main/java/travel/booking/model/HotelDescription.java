/*
 * Wraps one text string as a Gson-mapped value; the chainable text method and setText write it,
 * and equals, hashCode and toString depend on it alone.
 */
package travel.booking.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Objects;

/**
 * Text of a hotel policy.
 */
public class HotelDescription implements Serializable {
  private static final long serialVersionUID = 1L;

  @SerializedName("text")
  private String text = null;

  public HotelDescription text(String text) {
    this.text = text;
    return this;
  }

  public String getText() {
    return text;
  }

  public void setText(String text) {
    this.text = text;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    HotelDescription other = (HotelDescription) o;
    // Two descriptions are equal only when their texts are equal or both are null.
    return Objects.equals(this.text, other.text);
  }

  @Override
  public int hashCode() {
    return Objects.hash(text);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class HotelDescription {\n");
    sb.append("    text: ").append(toIndentedString(text)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Multi-line text prints with its continuation lines indented: "a\nb" becomes "a\n    b"; null
   * prints as "null".
   */
  private String toIndentedString(Object o) {
    return o == null ? "null" : o.toString().replace("\n", "\n    ");
  }
}
