package travel.booking.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Dictionaries of a best-prices reply.
 */
public class Dictionaries implements Serializable {
  private static final long serialVersionUID = 1L;

  @SerializedName("currency")
  private Map<String, CurrencySpec> currency = null;

  public Dictionaries currency(Map<String, CurrencySpec> currency) {
    this.currency = currency;
    return this;
  }

  public Map<String, CurrencySpec> getCurrency() {
    return currency;
  }

  public void setCurrency(Map<String, CurrencySpec> currency) {
    this.currency = currency;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Dictionaries other = (Dictionaries) o;
    return Objects.equals(this.currency, other.currency);
  }

  @Override
  public int hashCode() {
    return Objects.hash(currency);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class Dictionaries {\n");
    sb.append("    currency: ").append(toIndentedString(currency)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  private String toIndentedString(Object o) {
    return o == null ? "null" : o.toString().replace("\n", "\n    ");
  }
}
