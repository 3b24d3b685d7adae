/*
 * Holds one reply as Gson maps it: a contact under "data" beside lists of errors and warnings.
 * Fluent methods set a field and return this instance so calls chain, while add*Item methods grow
 * the lists one entry at a time. Equality, hashing and the text form cover all three fields.
 */
package travel.booking.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Reply carrying a contact, with its errors and warnings.
 */
public class ContactReply  implements Serializable {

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
   * The contact.
   */
  @SerializedName("data")
  private PatchContact data = null;

  /**
   * Errors in the reply.
   * @return errors
   */
  public List<ReplyError> getErrors() {
    return errors;
  }

  /**
   * Keeps the caller's list by reference, so a later addErrorsItem appends into that same list.
   */
  public ContactReply errors(List<ReplyError> errors) {
    this.errors = errors;
    return this;
  }

  /**
   * On the first call with errors still null, creates an ArrayList, so entries can be added
   * without setting a list first.
   */
  public ContactReply addErrorsItem(ReplyError errorsItem) {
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

  public ContactReply warnings(List<ReplyWarning> warnings) {
    this.warnings = warnings;
    return this;
  }

  /**
   * Mirrors addErrorsItem for the warnings list.
   */
  public ContactReply addWarningsItem(ReplyWarning warningsItem) {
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
   * The contact.
   * @return data
   */
  public PatchContact getData() {
    return data;
  }

  public ContactReply data(PatchContact data) {
    this.data = data;
    return this;
  }

  /**
   * Sets the contact.
   * @param data
   */
  public void setData(PatchContact data) {
    this.data = data;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    // Comparing getClass means a subclass instance never equals a ContactReply.
    if (obj == null || this.getClass() != obj.getClass()) return false;
    ContactReply o = (ContactReply) obj;
    // List equality is order-sensitive, and a null list differs from an empty one: errors null
    // against an empty ArrayList gives false.
    return Objects.equals(this.errors, o.errors) &&
        Objects.equals(this.warnings, o.warnings) &&
        Objects.equals(this.data, o.data);
  }

  @Override
  public int hashCode() {
    return Objects.hash(errors, warnings, data);
  }

  /**
   * Returns "null" for a missing field; otherwise indents every line after the first by four
   * spaces so nested text lines up under its label, turning "a\nb" into "a\n    b".
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

  @Override
  public String toString() {
    String sb = "class ContactReply {\n"
        .concat("    errors: ").concat(toIndentedString(errors)).concat("\n")
        .concat("    warnings: ").concat(toIndentedString(warnings)).concat("\n")
        .concat("    data: ").concat(toIndentedString(data)).concat("\n")
        .concat("}");
    return sb;
  }

}
