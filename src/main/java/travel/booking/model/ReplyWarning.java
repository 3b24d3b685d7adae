/*
 * Holds one warning entry with four optional fields that Gson maps by key: code, title, detail and
 * a nested source. It has the same shape as ReplyError but no status. The fluent methods chain,
 * and equals, hashCode and toString read all four fields.
 */
package travel.booking.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Objects;

/**
 * One warning of a DAPI reply.
 */
public class ReplyWarning implements Serializable {
  private static final long serialVersionUID = 1L;

  @SerializedName("code")
  private String code = null;

  @SerializedName("title")
  private String title = null;

  @SerializedName("detail")
  private String detail = null;

  /**
   * Compared and printed through Source's own equals and toString; null when the key is absent.
   */
  @SerializedName("source")
  private Source source = null;

  public ReplyWarning code(String code) {
    this.code = code;
    return this;
  }

  public String getCode() {
    return code;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public ReplyWarning title(String title) {
    this.title = title;
    return this;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public ReplyWarning detail(String detail) {
    this.detail = detail;
    return this;
  }

  public String getDetail() {
    return detail;
  }

  public void setDetail(String detail) {
    this.detail = detail;
  }

  /**
   * Stores the Source reference as given, without a copy.
   */
  public ReplyWarning source(Source source) {
    this.source = source;
    return this;
  }

  public Source getSource() {
    return source;
  }

  public void setSource(Source source) {
    this.source = source;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ReplyWarning other = (ReplyWarning) o;
    // All four fields must match; a warning and an error with the same text are never equal, since
    // the classes differ.
    return Objects.equals(this.code, other.code)
        && Objects.equals(this.title, other.title)
        && Objects.equals(this.detail, other.detail)
        && Objects.equals(this.source, other.source);
  }

  @Override
  public int hashCode() {
    // Four null fields hash to 923521.
    return Objects.hash(code, title, detail, source);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class ReplyWarning {\n");
    sb.append("    code: ").append(toIndentedString(code)).append("\n");
    sb.append("    title: ").append(toIndentedString(title)).append("\n");
    sb.append("    detail: ").append(toIndentedString(detail)).append("\n");
    sb.append("    source: ").append(toIndentedString(source)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Indents nested lines four spaces; only the source is likely to span several lines.
   */
  private String toIndentedString(Object o) {
    return o == null ? "null" : o.toString().replace("\n", "\n    ");
  }
}
