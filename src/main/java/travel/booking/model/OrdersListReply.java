/*
 * Carries a reply that lists orders. Gson maps the errors, warnings, data and dictionaries keys
 * onto four fields, and callers read them through getters or build a reply with chained fluent
 * methods that return this. Unlike the other fields, data starts as an empty ArrayList, so a newly
 * constructed reply reports no orders rather than null. errors and warnings stay null until they
 * are set or added to. equals, hashCode and toString all cover the four fields.
 */
package travel.booking.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Orders summary list details
 */

public class OrdersListReply implements Serializable {
  private static final long serialVersionUID = 1L;

  @SerializedName("errors")
  private List<ErrorItem> errors = null;

  @SerializedName("warnings")
  private List<WarningItem> warnings = null;

  /**
   * The only field initialised non-null, which is why addDataItem can skip the null check the
   * other add methods perform.
   */
  @SerializedName("data")
  private List<OrderData> data = new ArrayList<OrderData>();

  @SerializedName("dictionaries")
  private Dictionaries2 dictionaries = null;

  /**
   * Get errors
   * @return errors
  **/
  public List<ErrorItem> getErrors() {
    return errors;
  }

  public OrdersListReply errors(List<ErrorItem> errors) {
    this.errors = errors;
    return this;
  }

  public OrdersListReply addErrorsItem(ErrorItem errorsItem) {
    if (this.errors == null) {
      this.errors = new ArrayList<ErrorItem>();
    }
    this.errors.add(errorsItem);
    return this;
  }

  public void setErrors(List<ErrorItem> errors) {
    this.errors = errors;
  }

  /**
   * Get warnings
   * @return warnings
  **/
  public List<WarningItem> getWarnings() {
    return warnings;
  }

  public OrdersListReply warnings(List<WarningItem> warnings) {
    this.warnings = warnings;
    return this;
  }

  public OrdersListReply addWarningsItem(WarningItem warningsItem) {
    if (this.warnings == null) {
      this.warnings = new ArrayList<WarningItem>();
    }
    this.warnings.add(warningsItem);
    return this;
  }

  public void setWarnings(List<WarningItem> warnings) {
    this.warnings = warnings;
  }

  /**
   * Get data
   * @return data
  **/
  public List<OrderData> getData() {
    return data;
  }

  public OrdersListReply data(List<OrderData> data) {
    this.data = data;
    return this;
  }

  /**
   * Requires data to be non-null: after setData(null) or data(null) this throws
   * NullPointerException, whereas addErrorsItem would create a new list instead.
   */
  public OrdersListReply addDataItem(OrderData dataItem) {
    this.data.add(dataItem);
    return this;
  }

  public void setData(List<OrderData> data) {
    this.data = data;
  }

  /**
   * Get dictionaries
   * @return dictionaries
  **/
  public Dictionaries2 getDictionaries() {
    return dictionaries;
  }

  public OrdersListReply dictionaries(Dictionaries2 dictionaries) {
    this.dictionaries = dictionaries;
    return this;
  }

  public void setDictionaries(Dictionaries2 dictionaries) {
    this.dictionaries = dictionaries;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || OrdersListReply.class != o.getClass()) {
      return false;
    }
    OrdersListReply ordersListReply = (OrdersListReply) o;
    // A null errors list and an empty one compare unequal, so two replies that both carry no
    // errors can still differ.
    return Objects.equals(this.errors, ordersListReply.errors) &&
        Objects.equals(this.warnings, ordersListReply.warnings) &&
        Objects.equals(this.data, ordersListReply.data) &&
        Objects.equals(this.dictionaries, ordersListReply.dictionaries);
  }

  @Override
  public int hashCode() {
    return Objects.hash(errors, warnings, data, dictionaries);
  }

  /**
   * Prints null as "null" and indents the continuation lines of nested output by four spaces, so
   * multi-line values line up under their label.
   */
  private String toIndentedString(java.lang.Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

  @Override
  public String toString() {
    
    String sb = "class OrdersListReply {\n" +
          "    errors: " + toIndentedString(errors) + "\n"
        + "    warnings: " + toIndentedString(warnings) + "\n"
        + "    data: " + toIndentedString(data) + "\n"
        + "    dictionaries: " + toIndentedString(dictionaries) + "\n"
        + "}";
    return sb;
  }
}
