/*
 * Holds the error and warning lists of a reply that carries no data payload, with Gson mapping
 * each field to the JSON key in its SerializedName annotation. Both lists start null and can be
 * set whole or grown one item at a time, and equals, hashCode and toString all read the same two
 * fields.
 */
package travel.booking.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * DAPI reply of the order operation that returns AcknowledgeResponse: errors, warnings and its data.
 */
public class AcknowledgeResponse implements Serializable {
  /**
   * Fixed so streams written by Java serialization stay readable; changing it makes earlier
   * serialized instances fail to load.
   */
  private static final long serialVersionUID = 1L;

  @SerializedName("errors")
  private List<ReplyError> errors = null;

  @SerializedName("warnings")
  private List<ReplyWarning> warnings = null;

  public AcknowledgeResponse errors(List<ReplyError> errors) {
    this.errors = errors;
    return this;
  }

  /**
   * Creates an ArrayList only when no list is set yet, so an item added after errors(list) goes
   * into the caller's own list, which must then be mutable or add throws
   * UnsupportedOperationException.
   */
  public AcknowledgeResponse addErrorsItem(ReplyError item) {
    if (this.errors == null) {
      this.errors = new ArrayList<ReplyError>();
    }
    this.errors.add(item);
    return this;
  }

  public List<ReplyError> getErrors() {
    return errors;
  }

  public void setErrors(List<ReplyError> errors) {
    this.errors = errors;
  }

  public AcknowledgeResponse warnings(List<ReplyWarning> warnings) {
    this.warnings = warnings;
    return this;
  }

  public AcknowledgeResponse addWarningsItem(ReplyWarning item) {
    if (this.warnings == null) {
      this.warnings = new ArrayList<ReplyWarning>();
    }
    this.warnings.add(item);
    return this;
  }

  public List<ReplyWarning> getWarnings() {
    return warnings;
  }

  public void setWarnings(List<ReplyWarning> warnings) {
    this.warnings = warnings;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AcknowledgeResponse other = (AcknowledgeResponse) o;
    // A null list never equals an empty one, so a reply whose errors stayed null differs from one
    // given an empty list.
    return Objects.equals(this.errors, other.errors)
        && Objects.equals(this.warnings, other.warnings);
  }

  @Override
  public int hashCode() {
    // With both lists null the hash is 31 times 31, 961.
    return Objects.hash(errors, warnings);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class AcknowledgeResponse {\n");
    sb.append("    errors: ").append(toIndentedString(errors)).append("\n");
    sb.append("    warnings: ").append(toIndentedString(warnings)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  private String toIndentedString(Object o) {
    return o == null ? "null" : o.toString().replace("\n", "\n    ");
  }
}
