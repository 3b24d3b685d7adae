package app.mobile.core.loyalty.viewmodel

import app.mobile.core.data.model.loyalty.Voucher
import com.google.gson.Gson
import com.google.gson.JsonParser
import timber.log.Timber

/**
 * State of the vouchers screen: whether the list is loading and the member's vouchers, read from
 * the ALMS voucherListByMember reply ({"status": "OK", "vouchers": [...]}). Observers get each change.
 */
class VouchersViewModel {

    private var loadingObserver: ((Boolean) -> Unit)? = null
    private var vouchersObserver: ((ArrayList<Voucher>) -> Unit)? = null
    private var vouchers: ArrayList<Voucher>? = null

    fun observeLoading(observer: (Boolean) -> Unit) {
        loadingObserver = observer
    }

    fun observeVouchers(observer: (ArrayList<Voucher>) -> Unit) {
        vouchersObserver = observer
    }

    fun startLoading() {
        loadingObserver?.invoke(true)
    }

    fun stopLoading() {
        loadingObserver?.invoke(false)
    }

    /** Reads the vouchers of a reply; a reply without a list gives an empty list. */
    fun loadVouchers(data: String) {
        val list = ArrayList<Voucher>()
        try {
            val root = JsonParser.parseString(data).asJsonObject
            if (root.has("vouchers") && root.get("vouchers").isJsonArray) {
                val gson = Gson()
                root.getAsJsonArray("vouchers").forEach { list.add(gson.fromJson(it, Voucher::class.java)) }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
        vouchers = list
        vouchersObserver?.invoke(list)
    }

    /** Shows the vouchers already read again (the screen is back in front). */
    fun refresh() {
        vouchers?.let { vouchersObserver?.invoke(it) }
    }

    /** The screen is left: observers are dropped until it observes again. */
    fun clear() {
        loadingObserver = null
        vouchersObserver = null
    }
}
