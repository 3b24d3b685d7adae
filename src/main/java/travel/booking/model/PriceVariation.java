package travel.booking.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * A price variation over a date range.
 */
public class PriceVariation  implements Serializable {

  /**
   * Keep at 1L so instances serialized earlier still deserialize.
   */
  private static final long serialVersionUID = 1L;
  /**
   * The date values are stored as given. equals and hashCode rely on their own equals and
   * hashCode.
   */
  @SerializedName("startDate")
  private org.joda.time.LocalDate startDate = null;

  @SerializedName("endDate")
  private org.joda.time.LocalDate endDate = null;

  @SerializedName("base")
  private Amount base = null;

  @SerializedName("total")
  private Amount total = null;

  /**
   * The start date of the period.
   * @return startDate
   */
  public org.joda.time.LocalDate getStartDate() {
    return startDate;
  }

  /**
   * Same effect as setStartDate, but returns this so calls can be chained.
   */
  public PriceVariation startDate(org.joda.time.LocalDate startDate) {
    this.startDate = startDate;
    return this;
  }

  /**
   * Sets the start date of the period.
   * @param startDate
   */
  public void setStartDate(org.joda.time.LocalDate startDate) {
    this.startDate = startDate;
  }

  /**
   * The end date of the period.
   * @return endDate
   */
  public org.joda.time.LocalDate getEndDate() {
    return endDate;
  }

  public PriceVariation endDate(org.joda.time.LocalDate endDate) {
    this.endDate = endDate;
    return this;
  }

  /**
   * Sets the end date of the period.
   * @param endDate
   */
  public void setEndDate(org.joda.time.LocalDate endDate) {
    this.endDate = endDate;
  }

  /**
   * The base amount.
   * @return base
   */
  public Amount getBase() {
    return base;
  }

  public PriceVariation base(Amount base) {
    this.base = base;
    return this;
  }

  /**
   * Sets the base amount.
   * @param base
   */
  public void setBase(Amount base) {
    this.base = base;
  }

  /**
   * The total amount.
   * @return total
   */
  public Amount getTotal() {
    return total;
  }

  public PriceVariation total(Amount total) {
    this.total = total;
    return this;
  }

  /**
   * Sets the total amount.
   * @param total
   */
  public void setTotal(Amount total) {
    this.total = total;
  }

  /**
   * Exact class check, so subclasses never match. Nothing checks that startDate comes before
   * endDate; the fields are only compared.
   */
  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (obj == null || this.getClass() != obj.getClass()) return false;
    PriceVariation o = (PriceVariation) obj;
    return Objects.equals(this.startDate, o.startDate) &&
        Objects.equals(this.endDate, o.endDate) &&
        Objects.equals(this.base, o.base) &&
        Objects.equals(this.total, o.total);
  }

  /**
   * Same four fields as equals. Do not mutate an instance while it is a key in a hash-based
   * collection.
   */
  @Override
  public int hashCode() {
    return Objects.hash(startDate, endDate, base, total);
  }

  /**
   * Indents nested multi-line output such as the Amount values by four spaces. Null prints as
   * "null".
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

  @Override
  public String toString() {
    String sb = "class PriceVariation {\n"
        .concat("    startDate: ").concat(toIndentedString(startDate)).concat("\n")
        .concat("    endDate: ").concat(toIndentedString(endDate)).concat("\n")
        .concat("    base: ").concat(toIndentedString(base)).concat("\n")
        .concat("    total: ").concat(toIndentedString(total)).concat("\n")
        .concat("}");
    return sb;
  }

}
