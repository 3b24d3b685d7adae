/*
 * Pairs a notification code with its text, both strings read and written by Gson under "code" and
 * "text". Two notifications are equal only when both values match, with null matching only null,
 * and the hash combines them in the same order.
 */
package travel.booking.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Objects;

/**
 * A notification of an order.
 */
public class Notification2 implements Serializable {
  private static final long serialVersionUID = 1L;

  @SerializedName("code")
  private String code = null;

  @SerializedName("text")
  private String text = null;

  public Notification2 code(String code) {
    this.code = code;
    return this;
  }

  public String getCode() {
    return code;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public Notification2 text(String text) {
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
    Notification2 other = (Notification2) o;
    return Objects.equals(this.code, other.code)
        && Objects.equals(this.text, other.text);
  }

  @Override
  public int hashCode() {
    // Combines code then text, the same fields equals compares, so equal notifications share a
    // hash.
    return Objects.hash(code, text);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class Notification2 {\n");
    sb.append("    code: ").append(toIndentedString(code)).append("\n");
    sb.append("    text: ").append(toIndentedString(text)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Keeps a multi-line text inside the block by indenting each following line four spaces; null
   * prints "null".
   */
  private String toIndentedString(Object o) {
    return o == null ? "null" : o.toString().replace("\n", "\n    ");
  }
}
