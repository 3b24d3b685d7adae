@file:JvmName("VoucherReducer")

package app.home.reducer

import app.home.state.VoucherState

fun reduce(action: n.d.a, state: VoucherState?): VoucherState? = when (action) {
    else -> state
}
