// Stand-in for the intent helpers of the Kotlin UI helper library n.a.a (minified class l.a, served by
// no registry), written from its callers: a(context, class, extras) makes the intent, b(...) starts it.
package n.a.a.l

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

object a {
    @JvmStatic
    fun a(context: Context, clazz: Class<*>, params: Array<out Pair<String, Any?>>): Intent =
        Intent(context, clazz).apply { if (params.isNotEmpty()) putExtras(c(params)) }

    @JvmStatic
    fun b(context: Context, clazz: Class<out Activity>, params: Array<out Pair<String, Any?>>) {
        val intent = a(context, clazz, params)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /** The pairs as a Bundle; a value of a type a Bundle cannot hold is an error. */
    @JvmStatic
    fun c(params: Array<out Pair<String, Any?>>): Bundle = Bundle().apply {
        for ((key, value) in params) {
            when (value) {
                null -> putSerializable(key, null)
                is String -> putString(key, value)
                is Int -> putInt(key, value)
                is Long -> putLong(key, value)
                is Boolean -> putBoolean(key, value)
                is Double -> putDouble(key, value)
                is Float -> putFloat(key, value)
                is CharSequence -> putCharSequence(key, value)
                is Bundle -> putBundle(key, value)
                is Parcelable -> putParcelable(key, value)
                is Serializable -> putSerializable(key, value)
                else -> throw IllegalArgumentException("Extra $key of type ${value.javaClass.name} is not supported")
            }
        }
    }
}
