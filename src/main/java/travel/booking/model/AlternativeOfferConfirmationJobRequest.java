/*
 * Identifies an alternative-offer confirmation job within an order by the order id and the job id,
 * plus an optional list of include strings. Gson names each field by its annotation. Every value
 * can be set by a chaining method that returns this same instance, or by a setter. equals,
 * hashCode and toString read all three fields, so two requests with the same ids and includes
 * count as the same.
 */
package travel.booking.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Parameters of one DAPI order operation (see OrderApi): path ids, query values and the
 * JSON body.
 */
public class AlternativeOfferConfirmationJobRequest implements Serializable {
  private static final long serialVersionUID = 1L;

  @SerializedName("orderId")
  private String orderId = null;

  @SerializedName("alternativeOfferConfirmationJobId")
  private String alternativeOfferConfirmationJobId = null;

  /**
   * Null and empty are different states here, and equals does not treat them as equal.
   */
  @SerializedName("include")
  private List<String> include = null;

  public AlternativeOfferConfirmationJobRequest orderId(String orderId) {
    this.orderId = orderId;
    return this;
  }

  public String getOrderId() {
    return orderId;
  }

  public void setOrderId(String orderId) {
    this.orderId = orderId;
  }

  public AlternativeOfferConfirmationJobRequest alternativeOfferConfirmationJobId(String alternativeOfferConfirmationJobId) {
    this.alternativeOfferConfirmationJobId = alternativeOfferConfirmationJobId;
    return this;
  }

  public String getAlternativeOfferConfirmationJobId() {
    return alternativeOfferConfirmationJobId;
  }

  public void setAlternativeOfferConfirmationJobId(String alternativeOfferConfirmationJobId) {
    this.alternativeOfferConfirmationJobId = alternativeOfferConfirmationJobId;
  }

  public AlternativeOfferConfirmationJobRequest include(List<String> include) {
    this.include = include;
    return this;
  }

  /**
   * Creates the include list on the first call, then appends. Duplicates are kept, since ArrayList
   * allows them. For example, adding "x" twice gives a list of size two.
   */
  public AlternativeOfferConfirmationJobRequest addIncludeItem(String item) {
    if (this.include == null) {
      this.include = new ArrayList<String>();
    }
    this.include.add(item);
    return this;
  }

  public List<String> getInclude() {
    return include;
  }

  public void setInclude(List<String> include) {
    this.include = include;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AlternativeOfferConfirmationJobRequest other = (AlternativeOfferConfirmationJobRequest) o;
    // Include values must match in the same order. For example, ["a","b"] does not equal
    // ["b","a"].
    return Objects.equals(this.orderId, other.orderId)
        && Objects.equals(this.alternativeOfferConfirmationJobId, other.alternativeOfferConfirmationJobId)
        && Objects.equals(this.include, other.include);
  }

  @Override
  public int hashCode() {
    // Uses the same fields as equals, so a request stays consistent as a key as long as it is not
    // changed after insertion.
    return Objects.hash(orderId, alternativeOfferConfirmationJobId, include);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class AlternativeOfferConfirmationJobRequest {\n");
    sb.append("    orderId: ").append(toIndentedString(orderId)).append("\n");
    sb.append("    alternativeOfferConfirmationJobId: ").append(toIndentedString(alternativeOfferConfirmationJobId)).append("\n");
    sb.append("    include: ").append(toIndentedString(include)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  private String toIndentedString(Object o) {
    return o == null ? "null" : o.toString().replace("\n", "\n    ");
  }
}
