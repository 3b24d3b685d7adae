/*
 * An ArrayAdapter of strings whose closed spinner view and drop-down rows are both built by the
 * base adapter, then restyled with the "inputText" style through ViewStyler, so both states look
 * alike.
 */
package app.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import app.ui.style.ViewStyler

class StringArrayAdapter(
    context: Context,
    resource: Int,
    objects: ArrayList<String>
) : ArrayAdapter<String>(context, resource, objects) {

    override fun getDropDownView(
        position: Int, convertView: View?, parent: ViewGroup
    ): View {
        // The cast needs the resource layout's root to be a TextView, or a ClassCastException is
        // thrown.
        val dropdown = super.getDropDownView(position, convertView, parent) as TextView
        ViewStyler.applyStyle(dropdown, "inputText", context)
        return dropdown
    }

    override fun getView(
        position: Int, convertView: View?, parent: ViewGroup
    ): View {
        val spinner = super.getView(position, convertView, parent) as TextView
        ViewStyler.applyStyle(spinner, "inputText", context)
        return spinner
    }
}
