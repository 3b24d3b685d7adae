/*
 * Holds a guarantee policy's amount, deadline, description and accepted payments as a serializable
 * value object whose fields Gson maps by the names in their annotations. Each field can be set
 * through a chaining method that returns this or through a void setter, and both store the value
 * as given. equals, hashCode and toString read the same four fields, so two policies that compare
 * equal also hash alike.
 */
package travel.booking.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Objects;

public class GuaranteePolicy implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * All four fields start as null, so a field never set, or absent from the JSON, stays null and
	 * prints as the word null.
	 */
	@SerializedName(value = "amount")
	private Amount amount = null;
	@SerializedName(value = "deadline")
	private org.joda.time.DateTime deadline = null;
	@SerializedName(value = "description")
	private HotelDescription description = null;
	@SerializedName(value = "acceptedPayments")
	private AcceptedPayments acceptedPayments = null;

	/**
	 * Indents every line after the first by four spaces so a nested object's multi-line toString
	 * sits under its key; text with a line break before "b" comes back with four spaces inserted
	 * before "b".
	 */
	private String toIndentedString(Object o) {
		return o == null ? "null" : o.toString().replace("\n", "\n    ");
	}

	public GuaranteePolicy acceptedPayments(AcceptedPayments v) {
		acceptedPayments = v;
		return this;
	}

	public GuaranteePolicy amount(Amount v) {
		amount = v;
		return this;
	}

	public GuaranteePolicy deadline(org.joda.time.DateTime v) {
		deadline = v;
		return this;
	}

	public GuaranteePolicy description(HotelDescription v) {
		description = v;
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
		// Uses an exact class comparison, so an instance of a subclass never equals a
		// GuaranteePolicy, even with matching fields.
		if (GuaranteePolicy.class != obj.getClass()) {
			return false;
		}
		GuaranteePolicy a = (GuaranteePolicy) obj;
		return Objects.equals(this.amount, a.amount) && Objects.equals(this.deadline, a.deadline)
				&& Objects.equals(this.description, a.description)
				&& Objects.equals(this.acceptedPayments, a.acceptedPayments);
	}

	public AcceptedPayments getAcceptedPayments() {
		return this.acceptedPayments;
	}

	public Amount getAmount() {
		return this.amount;
	}

	public org.joda.time.DateTime getDeadline() {
		return this.deadline;
	}

	public HotelDescription getDescription() {
		return this.description;
	}

	@Override
	public int hashCode() {
		return Objects.hash(new Object[] { this.amount, this.deadline, this.description, this.acceptedPayments });
	}

	public void setAcceptedPayments(AcceptedPayments v) {
		this.acceptedPayments = v;
	}

	public void setAmount(Amount v) {
		this.amount = v;
	}

	public void setDeadline(org.joda.time.DateTime v) {
		this.deadline = v;
	}

	public void setDescription(HotelDescription v) {
		this.description = v;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("class GuaranteePolicy {\n");

		sb.append("    amount: ").append(toIndentedString(this.amount)).append("\n");
		sb.append("    deadline: ").append(toIndentedString(this.deadline)).append("\n");
		sb.append("    description: ").append(toIndentedString(this.description)).append("\n");
		sb.append("    acceptedPayments: ").append(toIndentedString(this.acceptedPayments)).append("\n");
		sb.append("}");
		return sb.toString();
	}
}
