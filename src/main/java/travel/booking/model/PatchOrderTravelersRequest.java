/*
 * Builds a serializable request naming an order, a last name and a list of traveler patches, with
 * Gson mapping each field by its annotated key. Patches can be appended one at a time through
 * addPatchTravelersBodyItem or set as a whole list; equals, hashCode and toString all read the
 * three fields.
 */
package travel.booking.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PatchOrderTravelersRequest implements Serializable {
	private static final long serialVersionUID = 1L;

	@SerializedName(value = "orderId")
	private String orderId = null;
	@SerializedName(value = "lastName")
	private String lastName = null;
	/**
	 * Stays null until a list is set or the first item is added; null does not equal an empty
	 * list, so a request with no patches differs in equals from one given an empty list.
	 */
	@SerializedName(value = "patchTravelersBody")
	private List<TravelerPatch> patchTravelersBody = null;

	private String toIndentedString(Object o) {
		return o == null ? "null" : o.toString().replace("\n", "\n    ");
	}

	/**
	 * Creates an ArrayList on first use, then appends; if a list was set earlier, the item goes
	 * into that same caller-supplied list object.
	 */
	public PatchOrderTravelersRequest addPatchTravelersBodyItem(TravelerPatch __patchTravelersBodyItem) {
		if (this.patchTravelersBody == null) {
			this.patchTravelersBody = new ArrayList<>();
		}
		this.patchTravelersBody.add(__patchTravelersBodyItem);
		return this;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (PatchOrderTravelersRequest.class != obj.getClass()) {
			return false;
		}
		PatchOrderTravelersRequest a = (PatchOrderTravelersRequest) obj;
		return Objects.equals(this.orderId, a.orderId) && Objects.equals(this.lastName, a.lastName)
				&& Objects.equals(this.patchTravelersBody, a.patchTravelersBody);
	}

	public String getLastName() {
		return this.lastName;
	}

	public String getOrderId() {
		return this.orderId;
	}

	public List<TravelerPatch> getPatchTravelersBody() {
		return this.patchTravelersBody;
	}

	@Override
	public int hashCode() {
		return Objects.hash(new Object[] { this.orderId, this.lastName, this.patchTravelersBody });
	}

	public PatchOrderTravelersRequest lastName(String v) {
		this.lastName = v;
		return this;
	}

	public PatchOrderTravelersRequest orderId(String v) {
		this.orderId = v;
		return this;
	}

	/**
	 * Stores the given list by reference, so later changes to it by the caller or by
	 * addPatchTravelersBodyItem show up in this request.
	 */
	public PatchOrderTravelersRequest patchTravelersBody(List<TravelerPatch> v) {
		this.patchTravelersBody = v;
		return this;
	}

	public void setLastName(String v) {
		this.lastName = v;
	}

	public void setOrderId(String v) {
		this.orderId = v;
	}

	public void setPatchTravelersBody(List<TravelerPatch> v) {
		this.patchTravelersBody = v;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("class PatchOrderTravelersRequest {\n");

		sb.append("    orderId: ").append(toIndentedString(this.orderId)).append("\n");
		sb.append("    lastName: ").append(toIndentedString(this.lastName)).append("\n");
		sb.append("    patchTravelersBody: ").append(toIndentedString(this.patchTravelersBody)).append("\n");
		sb.append("}");
		return sb.toString();
	}
}
