/*
 * Wraps a calendar-style reply: a list of AirBestPrice entries, a Dictionaries2 object and any
 * reply warnings. Gson fills the three fields from the keys named in their annotations and leaves
 * any absent key as null. Lists can be set whole or grown one item at a time, and equality,
 * hashing and printing all cover the same three fields.
 */
package travel.booking.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Reply of the inspiration (low-fare) calendar: best prices per date and the currency dictionary.
 */
public class AirBestPrices implements Serializable {
  private static final long serialVersionUID = 1L;

  @SerializedName("data")
  private List<AirBestPrice> data = null;

  @SerializedName("dictionaries")
  private Dictionaries2 dictionaries = null;

  @SerializedName("warnings")
  private List<ReplyWarning> warnings = null;

  public AirBestPrices data(List<AirBestPrice> data) {
    this.data = data;
    return this;
  }

  /**
   * Creates the list lazily, so callers never need to set an empty list before adding. A list
   * passed to data or setData is kept as given, and items are appended to it.
   */
  public AirBestPrices addDataItem(AirBestPrice item) {
    if (this.data == null) {
      this.data = new ArrayList<AirBestPrice>();
    }
    this.data.add(item);
    return this;
  }

  public List<AirBestPrice> getData() {
    return data;
  }

  public void setData(List<AirBestPrice> data) {
    this.data = data;
  }

  public AirBestPrices dictionaries(Dictionaries2 dictionaries) {
    this.dictionaries = dictionaries;
    return this;
  }

  public Dictionaries2 getDictionaries() {
    return dictionaries;
  }

  public void setDictionaries(Dictionaries2 dictionaries) {
    this.dictionaries = dictionaries;
  }

  public AirBestPrices warnings(List<ReplyWarning> warnings) {
    this.warnings = warnings;
    return this;
  }

  public AirBestPrices addWarningsItem(ReplyWarning item) {
    // Same lazy creation as for data. With no warnings in the reply this field stays null, not
    // empty, so callers must check for null before iterating.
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
    // Entry order matters, because List.equals walks both lists in step.
    AirBestPrices other = (AirBestPrices) o;
    return Objects.equals(this.data, other.data)
        && Objects.equals(this.dictionaries, other.dictionaries)
        && Objects.equals(this.warnings, other.warnings);
  }

  @Override
  public int hashCode() {
    return Objects.hash(data, dictionaries, warnings);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class AirBestPrices {\n");
    sb.append("    data: ").append(toIndentedString(data)).append("\n");
    sb.append("    dictionaries: ").append(toIndentedString(dictionaries)).append("\n");
    sb.append("    warnings: ").append(toIndentedString(warnings)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  private String toIndentedString(Object o) {
    return o == null ? "null" : o.toString().replace("\n", "\n    ");
  }
}
