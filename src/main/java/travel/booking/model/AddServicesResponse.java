/*
 * Carries a services reply as errors, warnings and Service data, three Gson-mapped lists that stay
 * null until assigned. Each list can be set whole through a chaining method or setter. It can also
 * be grown one element at a time through an add-item method, which creates an ArrayList on first
 * use. The getters return the stored lists, and all three fields take part in equals, hashCode and
 * toString.
 */
package travel.booking.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * DAPI reply of the order operation that returns AddServicesResponse: errors, warnings and its data.
 */
public class AddServicesResponse implements Serializable {
  private static final long serialVersionUID = 1L;

  @SerializedName("errors")
  private List<ReplyError> errors = null;

  @SerializedName("warnings")
  private List<ReplyWarning> warnings = null;

  @SerializedName("data")
  private List<Service> data = null;

  public AddServicesResponse errors(List<ReplyError> errors) {
    this.errors = errors;
    return this;
  }

  public AddServicesResponse addErrorsItem(ReplyError item) {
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

  public AddServicesResponse warnings(List<ReplyWarning> warnings) {
    this.warnings = warnings;
    return this;
  }

  /**
   * The first call on a null field makes the list, and a call chain keeps the warnings in call
   * order.
   */
  public AddServicesResponse addWarningsItem(ReplyWarning item) {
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

  public AddServicesResponse data(List<Service> data) {
    this.data = data;
    return this;
  }

  public AddServicesResponse addDataItem(Service item) {
    if (this.data == null) {
      this.data = new ArrayList<Service>();
    }
    this.data.add(item);
    return this;
  }

  /**
   * Returns the live list, so edits through it alter this response and its hash.
   */
  public List<Service> getData() {
    return data;
  }

  public void setData(List<Service> data) {
    this.data = data;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Checks the exact runtime class, so subclasses and null are never equal.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AddServicesResponse other = (AddServicesResponse) o;
    return Objects.equals(this.errors, other.errors)
        && Objects.equals(this.warnings, other.warnings)
        && Objects.equals(this.data, other.data);
  }

  @Override
  public int hashCode() {
    // Uses the same three fields as equals, keeping equal replies on equal hashes.
    return Objects.hash(errors, warnings, data);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class AddServicesResponse {\n");
    sb.append("    errors: ").append(toIndentedString(errors)).append("\n");
    sb.append("    warnings: ").append(toIndentedString(warnings)).append("\n");
    sb.append("    data: ").append(toIndentedString(data)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  private String toIndentedString(Object o) {
    // Null prints as null; otherwise "p\nq" becomes "p\n    q", indenting nested lines under the
    // field.
    return o == null ? "null" : o.toString().replace("\n", "\n    ");
  }
}
