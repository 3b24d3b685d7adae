/*
 * Carries one reply as Gson maps it: a traveler under "data" with lists of errors and warnings.
 * Fluent methods assign a field and hand back this instance for chaining; add*Item methods append
 * one entry, creating the list on demand. equals, hashCode and toString all use the same three
 * fields.
 */
package travel.booking.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Reply carrying a traveler, with its errors and warnings.
 */
public class TravelerReply  implements Serializable {

  private static final long serialVersionUID = 1L;
  /**
   * Errors in the reply.
   */
  @SerializedName("errors")
  private List<ReplyError> errors = null;

  /**
   * Warnings in the reply.
   */
  @SerializedName("warnings")
  private List<ReplyWarning> warnings = null;

  /**
   * The traveler.
   */
  @SerializedName("data")
  private Traveler data = null;

  /**
   * Errors in the reply.
   * @return errors
   */
  public List<ReplyError> getErrors() {
    return errors;
  }

  /**
   * Keeps the passed list itself, so addErrorsItem later appends into the caller's list.
   */
  public TravelerReply errors(List<ReplyError> errors) {
    this.errors = errors;
    return this;
  }

  /**
   * When errors is still null the first call creates an ArrayList; entries keep the order of the
   * calls.
   */
  public TravelerReply addErrorsItem(ReplyError errorsItem) {
    if (this.errors == null) {
      this.errors = new ArrayList<ReplyError>();
    }
    this.errors.add(errorsItem);
    return this;
  }

  /**
   * Sets the errors in the reply.
   * @param errors
   */
  public void setErrors(List<ReplyError> errors) {
    this.errors = errors;
  }

  /**
   * Warnings in the reply.
   * @return warnings
   */
  public List<ReplyWarning> getWarnings() {
    return warnings;
  }

  public TravelerReply warnings(List<ReplyWarning> warnings) {
    this.warnings = warnings;
    return this;
  }

  /**
   * Applies the same on-demand list creation to warnings.
   */
  public TravelerReply addWarningsItem(ReplyWarning warningsItem) {
    if (this.warnings == null) {
      this.warnings = new ArrayList<ReplyWarning>();
    }
    this.warnings.add(warningsItem);
    return this;
  }

  /**
   * Sets the warnings in the reply.
   * @param warnings
   */
  public void setWarnings(List<ReplyWarning> warnings) {
    this.warnings = warnings;
  }

  /**
   * The traveler.
   * @return data
   */
  public Traveler getData() {
    return data;
  }

  public TravelerReply data(Traveler data) {
    this.data = data;
    return this;
  }

  /**
   * Sets the traveler.
   * @param data
   */
  public void setData(Traveler data) {
    this.data = data;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    // getClass equality means a subclass of TravelerReply never compares equal to it.
    if (obj == null || this.getClass() != obj.getClass()) return false;
    TravelerReply o = (TravelerReply) obj;
    // An empty warnings list and a null one are unequal here, and lists with the same entries in
    // another order are unequal too.
    return Objects.equals(this.errors, o.errors) &&
        Objects.equals(this.warnings, o.warnings) &&
        Objects.equals(this.data, o.data);
  }

  @Override
  public int hashCode() {
    return Objects.hash(errors, warnings, data);
  }

  /**
   * Returns "null" for a missing field; otherwise indents continuation lines by four spaces, so
   * "x\ny" prints as "x\n    y".
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

  @Override
  public String toString() {
    String sb = "class TravelerReply {\n"
        .concat("    errors: ").concat(toIndentedString(errors)).concat("\n")
        .concat("    warnings: ").concat(toIndentedString(warnings)).concat("\n")
        .concat("    data: ").concat(toIndentedString(data)).concat("\n")
        .concat("}");
    return sb;
  }

}
