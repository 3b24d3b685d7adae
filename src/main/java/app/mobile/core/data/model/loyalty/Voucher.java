/*
 * Read-only voucher record filled by Gson. The annotations bind each field to its reply key, and
 * the getters only expose the values.
 */
package app.mobile.core.data.model.loyalty;

import com.google.gson.annotations.SerializedName;

/** One voucher of the member, as the ALMS voucherListByMember reply lists it. */
public class Voucher {

    /**
     * With no setters, these fields are filled only by Gson through reflection.
     */
    @SerializedName("voucherNumber")
    private String voucherNumber;

    @SerializedName("description")
    private String description;

    @SerializedName("expiryDate")
    private String expiryDate;

    @SerializedName("status")
    private String status;

    public String getVoucherNumber() {
        return voucherNumber;
    }

    public String getDescription() {
        return description;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getStatus() {
        return status;
    }
}
