/*
 * Models one flight of a bound as Gson reads it: an id pointing into the flight dictionary, a
 * cabin, a fare family and a connection time. The Cabin enum maps the JSON cabin text to its
 * constants. Each field has a chaining setter beside its getter and setter, and equality, hashing
 * and toString cover all four fields.
 */
package app.travel.core.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Objects;

/**
 * A flight of a bound, pointing at the flight dictionary by id.
 */
public class FlightRef implements Serializable {
  private static final long serialVersionUID = 1L;

  /**
   * The annotations map the JSON text to a constant, so "premiumEco" is read as PREMIUMECO, and
   * writing it gives "premiumEco" again.
   */
  public enum Cabin {
    @SerializedName("eco")
    ECO("eco"),

    @SerializedName("premiumEco")
    PREMIUMECO("premiumEco"),

    @SerializedName("business")
    BUSINESS("business"),

    @SerializedName("first")
    FIRST("first");

    private final String value;

    Cabin(String value) {
      this.value = value;
    }

    public String getValue() {
      return value;
    }

    @Override
    public String toString() {
      return value;
    }
  }

  @SerializedName("id")
  private String id = null;

  /**
   * Null when the reply has no cabin key.
   */
  @SerializedName("cabin")
  private Cabin cabin = null;

  @SerializedName("fareFamilyCode")
  private String fareFamilyCode = null;

  /**
   * Nullable: null means no connection time was given.
   */
  @SerializedName("connectionTime")
  private Integer connectionTime = null;

  public FlightRef id(String id) {
    this.id = id;
    return this;
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public FlightRef cabin(Cabin cabin) {
    this.cabin = cabin;
    return this;
  }

  public Cabin getCabin() {
    return cabin;
  }

  public void setCabin(Cabin cabin) {
    this.cabin = cabin;
  }

  public FlightRef fareFamilyCode(String fareFamilyCode) {
    this.fareFamilyCode = fareFamilyCode;
    return this;
  }

  public String getFareFamilyCode() {
    return fareFamilyCode;
  }

  public void setFareFamilyCode(String fareFamilyCode) {
    this.fareFamilyCode = fareFamilyCode;
  }

  public FlightRef connectionTime(Integer connectionTime) {
    this.connectionTime = connectionTime;
    return this;
  }

  public Integer getConnectionTime() {
    return connectionTime;
  }

  public void setConnectionTime(Integer connectionTime) {
    this.connectionTime = connectionTime;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // With the class test, an instance of a subclass never equals a FlightRef.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    FlightRef other = (FlightRef) o;
    // Cabins compare as enum constants; two null fields count as equal.
    return Objects.equals(this.id, other.id)
        && Objects.equals(this.cabin, other.cabin)
        && Objects.equals(this.fareFamilyCode, other.fareFamilyCode)
        && Objects.equals(this.connectionTime, other.connectionTime);
  }

  @Override
  public int hashCode() {
    // Hashes the same four fields that equals compares.
    return Objects.hash(id, cabin, fareFamilyCode, connectionTime);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class FlightRef {\n");
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    cabin: ").append(toIndentedString(cabin)).append("\n");
    sb.append("    fareFamilyCode: ").append(toIndentedString(fareFamilyCode)).append("\n");
    sb.append("    connectionTime: ").append(toIndentedString(connectionTime)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  private String toIndentedString(Object o) {
    // Pushes each continuation line four spaces right so that nested text lines up under this
    // object's fields.
    return o == null ? "null" : o.toString().replace("\n", "\n    ");
  }
}
