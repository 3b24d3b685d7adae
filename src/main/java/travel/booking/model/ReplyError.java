/*
 * Holds one error entry with five fields that Gson maps by key: code, numeric status, title,
 * detail and source. Each field is optional and stays null when absent. The fluent methods chain,
 * the setters replace values, and equals, hashCode and toString compare or print all five fields.
 */
package travel.booking.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Objects;

/**
 * One error of a DAPI reply.
 */
public class ReplyError implements Serializable {
  private static final long serialVersionUID = 1L;

  @SerializedName("code")
  private String code = null;

  /**
   * Boxed Integer, so an absent status stays null rather than turning into 0; Objects.equals
   * compares it by value.
   */
  @SerializedName("status")
  private Integer status = null;

  @SerializedName("title")
  private String title = null;

  @SerializedName("detail")
  private String detail = null;

  /**
   * A nested Source object; it is compared, hashed and printed through Source's own methods.
   */
  @SerializedName("source")
  private Source source = null;

  public ReplyError code(String code) {
    this.code = code;
    return this;
  }

  public String getCode() {
    return code;
  }

  public void setCode(String code) {
    this.code = code;
  }

  /**
   * Accepts null to clear the status; autoboxing lets callers pass an int directly.
   */
  public ReplyError status(Integer status) {
    this.status = status;
    return this;
  }

  public Integer getStatus() {
    return status;
  }

  public void setStatus(Integer status) {
    this.status = status;
  }

  public ReplyError title(String title) {
    this.title = title;
    return this;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public ReplyError detail(String detail) {
    this.detail = detail;
    return this;
  }

  public String getDetail() {
    return detail;
  }

  public void setDetail(String detail) {
    this.detail = detail;
  }

  public ReplyError source(Source source) {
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
    ReplyError other = (ReplyError) o;
    // All five fields take part, so errors that differ only in detail text are unequal.
    return Objects.equals(this.code, other.code)
        && Objects.equals(this.status, other.status)
        && Objects.equals(this.title, other.title)
        && Objects.equals(this.detail, other.detail)
        && Objects.equals(this.source, other.source);
  }

  @Override
  public int hashCode() {
    // With every field null the hash is 31 to the fifth power, 28629151.
    return Objects.hash(code, status, title, detail, source);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class ReplyError {\n");
    sb.append("    code: ").append(toIndentedString(code)).append("\n");
    sb.append("    status: ").append(toIndentedString(status)).append("\n");
    sb.append("    title: ").append(toIndentedString(title)).append("\n");
    sb.append("    detail: ").append(toIndentedString(detail)).append("\n");
    // The nested source's multi-line text is indented by toIndentedString so it nests under the
    // source label.
    sb.append("    source: ").append(toIndentedString(source)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  private String toIndentedString(Object o) {
    return o == null ? "null" : o.toString().replace("\n", "\n    ");
  }
}
