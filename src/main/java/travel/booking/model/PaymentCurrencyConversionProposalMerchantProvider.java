/*
 * Models a merchant provider for a currency conversion proposal: a merchant type plus code and
 * name strings. MerchantType gives each constant a wire value, and its nested Gson adapter,
 * attached through @JsonAdapter, writes that value and maps strings read back through fromValue.
 * Fluent methods return this for chaining, and equals, hashCode and toString cover all three
 * fields.
 */
package travel.booking.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Serializable;
import java.util.Objects;

/**
 * A payment currency conversion proposal merchant provider.
 */
public class PaymentCurrencyConversionProposalMerchantProvider  implements Serializable {

  private static final long serialVersionUID = 1L;
  /**
   * The kind of Merchant provider.
   */
  @JsonAdapter(MerchantType.MerchantTypeAdapter.class)
  public enum MerchantType {
    /**
     * Each constant's wire value matches its constant name, so getValue, toString and name() give
     * the same text.
     */
    DCC("DCC"),
    MCP("MCP");

    private String value;

    MerchantType(String value) {
      this.value = value;
    }

    public String getValue() {
      return this.value;
    }

    @Override
    public String toString() {
      return String.valueOf(value);
    }

    /**
     * Scans the constants in declaration order and returns the first whose value equals the
     * argument; an unknown or null string, for example "XYZ", falls through to null instead of
     * throwing.
     */
    public static MerchantType fromValue(String value) {
      for (MerchantType b : MerchantType.values()) {
        if (String.valueOf(b.value).equals(value)) {
          return b;
        }
      }
      return null;
    }

    public static class MerchantTypeAdapter extends TypeAdapter<MerchantType> {
      /**
       * Writes the constant's wire value as a JSON string, so MCP becomes "MCP".
       */
      @Override
      public void write(final JsonWriter jsonWriter, final MerchantType enumeration) throws IOException {
        jsonWriter.value(enumeration.getValue());
      }

      /**
       * Reads the token as a string and resolves it with fromValue, so an unrecognized value
       * deserializes to null rather than failing.
       */
      @Override
      public MerchantType read(final JsonReader jsonReader) throws IOException {
        Object value = String.valueOf(jsonReader.nextString());
        return MerchantType.fromValue(String.valueOf(value));
      }
    }
  }

  /**
   * Read and written through MerchantTypeAdapter, so a payload carrying an unknown merchant type
   * leaves this field null.
   */
  @SerializedName("merchantType")
  private MerchantType merchantType = null;

  @SerializedName("code")
  private String code = null;

  @SerializedName("name")
  private String name = null;

  /**
   * The kind of Merchant provider.
   * @return merchantType
   */
  public MerchantType getMerchantType() {
    return merchantType;
  }

  public PaymentCurrencyConversionProposalMerchantProvider merchantType(MerchantType merchantType) {
    this.merchantType = merchantType;
    return this;
  }

  /**
   * Sets the kind of Merchant provider.
   * @param merchantType
   */
  public void setMerchantType(MerchantType merchantType) {
    this.merchantType = merchantType;
  }

  /**
   * The merchant code.
   * @return code
   */
  public String getCode() {
    return code;
  }

  public PaymentCurrencyConversionProposalMerchantProvider code(String code) {
    this.code = code;
    return this;
  }

  /**
   * Sets the merchant code.
   * @param code
   */
  public void setCode(String code) {
    this.code = code;
  }

  /**
   * The merchant name.
   * @return name
   */
  public String getName() {
    return name;
  }

  public PaymentCurrencyConversionProposalMerchantProvider name(String name) {
    this.name = name;
    return this;
  }

  /**
   * Sets the merchant name.
   * @param name
   */
  public void setName(String name) {
    this.name = name;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    // The getClass comparison keeps subclass instances unequal to this class.
    if (obj == null || this.getClass() != obj.getClass()) return false;
    PaymentCurrencyConversionProposalMerchantProvider o = (PaymentCurrencyConversionProposalMerchantProvider) obj;
    // Enum constants compare by identity and the two strings by content; null matches only null.
    return Objects.equals(this.merchantType, o.merchantType) &&
        Objects.equals(this.code, o.code) &&
        Objects.equals(this.name, o.name);
  }

  @Override
  public int hashCode() {
    return Objects.hash(merchantType, code, name);
  }

  /**
   * Indents continuation lines by four spaces so nested output sits under its field label.
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

  @Override
  public String toString() {
    String sb = "class PaymentCurrencyConversionProposalMerchantProvider {\n"
        .concat("    merchantType: ").concat(toIndentedString(merchantType)).concat("\n")
        .concat("    code: ").concat(toIndentedString(code)).concat("\n")
        .concat("    name: ").concat(toIndentedString(name)).concat("\n")
        .concat("}");
    return sb;
  }

}
