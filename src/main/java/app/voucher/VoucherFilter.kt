/*
 * Removes restricted codes from a voucher list and rewrites plain vouchers. Every remaining code
 * except VCHR is kept in its order, and when VCHR is present a SNAK code is added at the end.
 */
package app.voucher

internal object VoucherFilter {

    fun filterVouchers(tempVoucherItems: MutableList<String>, restrictedParam: String): ArrayList<String> {
        val voucherItems: ArrayList<String> = arrayListOf()
        val voucherItemsTemp = ArrayList<String>()

        var drinkVchrPresent = false
        var vchrPresent = false

        // Restricted codes are split on commas without trimming and matched exactly against the
        // untrimmed items, while the switch below compares trimmed items.
        val restrictedVouchersParams = restrictedParam.split(',')

        for (voucherRestricted in tempVoucherItems) {
            if (!restrictedVouchersParams.contains(voucherRestricted))
                voucherItemsTemp.add(voucherRestricted)
        }
        for (voucher in voucherItemsTemp) {
            when(voucher.trim()){
                "DRNK" -> {
                    voucherItems.add(voucher)
                    drinkVchrPresent = true
                }
                "VCHR" -> {
                    vchrPresent = true
                }
                "LNGE" -> {
                    voucherItems.add(voucher)
                }
                "FAST" -> {
                    voucherItems.add(voucher)
                }
                else -> {
                    voucherItems.add(voucher)
                }
            }
        }
        // Both branches add SNAK and differ only in the extra entry.
        if (drinkVchrPresent && vchrPresent) {
            voucherItems.add("SNAK")
        } else if (!drinkVchrPresent && vchrPresent) {
            voucherItems.add("SNAK")
            // An empty entry follows SNAK when only a plain voucher is present
            voucherItems.add("")
        }

        return voucherItems
    }
}
