/*
 * Carries the id and status of a job as Gson-mapped strings, with value-based equality and a
 * multi-line debug string.
 */
package travel.booking.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Objects;

/**
 * State of an asynchronous DAPI job (e.g. an alternative-offer confirmation).
 */
public class AsyncJob implements Serializable {
  private static final long serialVersionUID = 1L;

  @SerializedName("id")
  private String id = null;

  /**
   * Kept as a free string, so any status the server sends is stored unchanged; compare it with
   * String.equals, which is case-sensitive.
   */
  @SerializedName("status")
  private String status = null;

  public AsyncJob id(String id) {
    this.id = id;
    return this;
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public AsyncJob status(String status) {
    this.status = status;
    return this;
  }

  public String getStatus() {
    return status;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AsyncJob other = (AsyncJob) o;
    // A job equals another only when both id and status match, so the same job seen at two
    // statuses compares unequal.
    return Objects.equals(this.id, other.id)
        && Objects.equals(this.status, other.status);
  }

  @Override
  public int hashCode() {
    // Changing id or status after the job is added to a hash-based set, or used as a map key,
    // changes this hash and can make the entry unfindable.
    return Objects.hash(id, status);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class AsyncJob {\n");
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    status: ").append(toIndentedString(status)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  private String toIndentedString(Object o) {
    return o == null ? "null" : o.toString().replace("\n", "\n    ");
  }
}
