/*
 * Carries a language string and a set of calendar inputs as a serializable request object that
 * Gson maps by the annotated key names. Values go in through chaining methods that return this or
 * through void setters, and equals, hashCode and toString all use both fields.
 */
package travel.booking.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Objects;

public class InspirationAirCalendarRequest implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Both fields start as null; Objects.equals treats two nulls as equal, so two freshly built
	 * requests compare equal and share a hash code.
	 */
	@SerializedName(value = "lang")
	private String lang = null;
	@SerializedName(value = "inspirationCalendarInputs")
	private InspirationCalendarInputs inspirationCalendarInputs = null;

	/**
	 * Replaces each line break with a break plus four spaces, so the nested inputs object's
	 * multi-line text stays indented under its key; null prints as the word null.
	 */
	private String toIndentedString(Object o) {
		return o == null ? "null" : o.toString().replace("\n", "\n    ");
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (InspirationAirCalendarRequest.class != obj.getClass()) {
			return false;
		}
		InspirationAirCalendarRequest a = (InspirationAirCalendarRequest) obj;
		return Objects.equals(this.lang, a.lang)
				&& Objects.equals(this.inspirationCalendarInputs, a.inspirationCalendarInputs);
	}

	public InspirationCalendarInputs getInspirationCalendarInputs() {
		return this.inspirationCalendarInputs;
	}

	public String getLang() {
		return this.lang;
	}

	@Override
	public int hashCode() {
		return Objects.hash(new Object[] { this.lang, this.inspirationCalendarInputs });
	}

	public InspirationAirCalendarRequest inspirationCalendarInputs(InspirationCalendarInputs v) {
		this.inspirationCalendarInputs = v;
		return this;
	}

	public InspirationAirCalendarRequest lang(String v) {
		this.lang = v;
		return this;
	}

	public void setInspirationCalendarInputs(InspirationCalendarInputs v) {
		this.inspirationCalendarInputs = v;
	}

	public void setLang(String v) {
		this.lang = v;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("class InspirationAirCalendarRequest {\n");

		sb.append("    lang: ").append(toIndentedString(this.lang)).append("\n");
		sb.append("    inspirationCalendarInputs: ").append(toIndentedString(this.inspirationCalendarInputs))
				.append("\n");
		sb.append("}");
		return sb.toString();
	}
}
