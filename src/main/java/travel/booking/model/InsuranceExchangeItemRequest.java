/*
 * Carries an insurance exchange request as three Gson-mapped fields: the insurance id, the
 * requested insurance offer id and a frequent flyer record. Each field has a getter, a void setter
 * and a same-named fluent setter returning this, so a request can be built as new
 * InsuranceExchangeItemRequest().insuranceId(a).requestedInsuranceOfferId(b). equals, hashCode and
 * toString each read all three fields, so they stay in step only while every field appears in each
 * of them.
 */
package travel.booking.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class InsuranceExchangeItemRequest implements Serializable {
    @SerializedName("insuranceId")
    private String insuranceId = null;
    @SerializedName("requestedInsuranceOfferId")
    private String requestedInsuranceOfferId = null;
    @SerializedName("frequentFlyer")
    private FrequentFlyer frequentFlyer = null;
    /**
     * A fixed serialVersionUID keeps Java serialization compatible across recompiles as long as
     * the field layout stays compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Shifts a nested value's continuation lines right by four spaces so multi-line output stays
     * aligned under its label, and prints null fields as "null".
     */
    private String toIndentedString(Object o) {
        return o == null ? "null" : o.toString().replace("\n", "\n    ");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || InsuranceExchangeItemRequest.class != obj.getClass()) {
            return false;
        }
        InsuranceExchangeItemRequest insuranceExchangeItemRequest = (InsuranceExchangeItemRequest) obj;
        // Objects.equals treats two null fields as equal, so two fresh instances with nothing set
        // compare equal.
        return Objects.equals(this.insuranceId, insuranceExchangeItemRequest.insuranceId) && Objects.equals(this.requestedInsuranceOfferId, insuranceExchangeItemRequest.requestedInsuranceOfferId) && Objects.equals(this.frequentFlyer, insuranceExchangeItemRequest.frequentFlyer);
    }

    public InsuranceExchangeItemRequest frequentFlyer(FrequentFlyer frequentFlyer) {
        this.frequentFlyer = frequentFlyer;
        return this;
    }

    public FrequentFlyer getFrequentFlyer() {
        return this.frequentFlyer;
    }

    public String getInsuranceId() {
        return this.insuranceId;
    }

    public String getRequestedInsuranceOfferId() {
        return this.requestedInsuranceOfferId;
    }

    @Override
    public int hashCode() {
        // Objects.hash accepts null fields, matching the null-tolerant equals so equal requests
        // get equal hash codes.
        return Objects.hash(this.insuranceId, this.requestedInsuranceOfferId, this.frequentFlyer);
    }

    public InsuranceExchangeItemRequest insuranceId(String insuranceId) {
        this.insuranceId = insuranceId;
        return this;
    }

    public InsuranceExchangeItemRequest requestedInsuranceOfferId(String requestedInsuranceOfferId) {
        this.requestedInsuranceOfferId = requestedInsuranceOfferId;
        return this;
    }

    public void setFrequentFlyer(FrequentFlyer frequentFlyer) {
        this.frequentFlyer = frequentFlyer;
    }

    public void setInsuranceId(String insuranceId) {
        this.insuranceId = insuranceId;
    }

    public void setRequestedInsuranceOfferId(String requestedInsuranceOfferId) {
        this.requestedInsuranceOfferId = requestedInsuranceOfferId;
    }

    @Override
    public String toString() {
        return "class InsuranceExchangeItemRequest {\n    insuranceId: " + toIndentedString(this.insuranceId) + "\n    requestedInsuranceOfferId: " + toIndentedString(this.requestedInsuranceOfferId) + "\n    frequentFlyer: " + toIndentedString(this.frequentFlyer) + "\n}";
    }
}
