/*
 * Shows a filtered view of a fixed airport list: allObjects holds every row and is not changed
 * here, while shownObjects is what the RecyclerView draws. getFilter computes a new list from
 * allObjects, then replaces shownObjects, redraws and tells the empty-state listener. Headers and
 * entries share one row layout and one view type, so binding decides per row how it looks and
 * whether it responds to clicks.
 */
package com.dalrotia.mdp.uikit.autocomplete.adapter

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.mobile.booking.flight.model.route.AirportEntry
import com.dalrotia.mdp.uikit.autocomplete.model.CustomModel
import com.dalrotia.mdp.uikit.autocomplete.model.OnItemClick

/**
 * Rows of the autocomplete list: section headers and entries. searchMode 1 shows the name, 2 the
 * code and name, 3 also the city. Filtering keeps the entries whose name, code or city contain the
 * query and drops the headers.
 */
class AutoCompleteListAdapter(
    private val context: Context,
    private val allObjects: ArrayList<AirportEntry>,
    private val searchMode: Int,
    private val customModel: CustomModel
) : RecyclerView.Adapter<AutoCompleteListAdapter.RowHolder>(), Filterable {

    interface EmptyStateListener {
        fun onEmptyStateChanged(isEmpty: Boolean)
    }

    /**
     * A copy, so the first draw shows every row, headers included, before any filtering.
     */
    private var shownObjects: List<AirportEntry> = ArrayList(allObjects)
    private var emptyStateListener: EmptyStateListener? = null
    private var onItemClick: OnItemClick? = null

    fun setEmptyStateListener(listener: EmptyStateListener) {
        emptyStateListener = listener
    }

    fun setOnItemClick(onItemClick: OnItemClick) {
        this.onItemClick = onItemClick
    }

    class RowHolder(val row: LinearLayout, val title: TextView, val subtitle: TextView) : RecyclerView.ViewHolder(row)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
        val row = LinearLayout(context)
        row.orientation = LinearLayout.VERTICAL
        row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val pad = (16 * context.resources.displayMetrics.density).toInt()
        row.setPadding(pad, pad / 2, pad, pad / 2)
        val title = TextView(context)
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val subtitle = TextView(context)
        subtitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        row.addView(title)
        row.addView(subtitle)
        return RowHolder(row, title, subtitle)
    }

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val entry = shownObjects[position]
        // Headers get bold text, the secondary background and no click listener; the listener is
        // cleared because a recycled row may still hold one.
        if (entry.isHeader) {
            holder.title.text = entry.name ?: ""
            holder.title.setTypeface(null, Typeface.BOLD)
            holder.subtitle.visibility = View.GONE
            holder.row.setBackgroundColor(customModel.getListSecondaryItemsBg())
            holder.row.setOnClickListener(null)
            return
        }
        // Reset here because a recycled row may last have been bound as a bold header.
        holder.title.setTypeface(null, Typeface.NORMAL)
        // listOfNotNull drops a missing part, so code "LHR" and name "Heathrow" give "LHR -
        // Heathrow", while a null code gives just "Heathrow".
        holder.title.text = when (searchMode) {
            1 -> entry.name ?: ""
            else -> listOfNotNull(entry.code, entry.name).joinToString(" - ")
        }
        val subtitle = if (searchMode == 3) entry.city else entry.subtitle
        holder.subtitle.text = subtitle ?: ""
        // A null or empty subtitle hides the line; setting VISIBLE otherwise undoes the GONE a
        // header may have left.
        holder.subtitle.visibility = if (subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        holder.row.setBackgroundColor(if (entry.isSaved) customModel.getListVisitedItemsBg() else customModel.getListPrimaryItemsBg())
        // adapterPosition is read when the click happens, not when the row was bound.
        holder.row.setOnClickListener { onItemClick?.onItemClick(entry, holder.adapterPosition) }
    }

    override fun getItemCount(): Int = shownObjects.size

    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val query = constraint?.toString()?.lowercase() ?: ""
            // Query and fields are lower-cased with the default locale. An empty query restores
            // every row; otherwise headers and saved entries are both dropped and country is
            // matched too, so "fran" keeps an entry whose country is "France".
            val matches = if (query.isEmpty()) ArrayList(allObjects) else allObjects.filter { entry ->
                !entry.isHeader && !entry.isSaved && listOfNotNull(entry.name, entry.code, entry.city, entry.country)
                    .any { it.lowercase().contains(query) }
            }
            return FilterResults().apply { values = matches; count = matches.size }
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults) {
            // A result that is not a list empties the display rather than throwing.
            shownObjects = (results.values as? List<AirportEntry>) ?: emptyList()
            notifyDataSetChanged()
            // Called after each filter pass with whether nothing matched, so the caller can switch
            // to its empty state.
            emptyStateListener?.onEmptyStateChanged(shownObjects.isEmpty())
        }
    }
}
