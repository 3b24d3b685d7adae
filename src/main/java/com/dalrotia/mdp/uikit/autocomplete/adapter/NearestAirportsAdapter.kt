/*
 * Keeps the full airport list and a separately filtered copy that the RecyclerView draws;
 * filterAirports rebuilds that copy from the full list and redraws everything. A click hands the
 * bound NearbyAirport to onNearbyAirportClick.
 */
package com.dalrotia.mdp.uikit.autocomplete.adapter

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalrotia.mdp.uikit.autocomplete.model.CustomModel
import com.dalrotia.mdp.uikit.autocomplete.model.NearbyAirport
import com.dalrotia.mdp.uikit.autocomplete.model.OnItemClick

/** Rows of the nearby-airports panel: code and name, with the distance at the end. */
class NearestAirportsAdapter(
    private val context: Context,
    private val airports: MutableList<NearbyAirport>,
    private val customModel: CustomModel,
    private val onItemClick: OnItemClick
) : RecyclerView.Adapter<NearestAirportsAdapter.RowHolder>() {

    /**
     * A copy, so filtering never alters the caller's list; later changes to that list show only
     * after the next filterAirports call.
     */
    private var shownAirports: List<NearbyAirport> = ArrayList(airports)

    class RowHolder(val row: LinearLayout, val name: TextView, val distance: TextView) : RecyclerView.ViewHolder(row)

    /** Keeps the airports whose code, name or city contain the query; an empty query shows all. */
    fun filterAirports(query: String) {
        val lower = query.lowercase()
        // Substring match in lower case, e.g. "ist" keeps an airport with code "IST"; country is
        // not checked.
        shownAirports = if (lower.isEmpty()) ArrayList(airports) else airports.filter {
            it.airportCode.lowercase().contains(lower) || it.name.lowercase().contains(lower) || it.city.lowercase().contains(lower)
        }
        notifyDataSetChanged()
    }

    /**
     * The distance colors are the same for every row, so they are set once here rather than on
     * each bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
        val row = LinearLayout(context)
        row.orientation = LinearLayout.HORIZONTAL
        row.gravity = Gravity.CENTER_VERTICAL
        row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val pad = (16 * context.resources.displayMetrics.density).toInt()
        row.setPadding(pad, pad / 2, pad, pad / 2)
        val name = TextView(context)
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val distance = TextView(context)
        distance.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        distance.setTextColor(customModel.getDistanceTextColor())
        distance.setBackgroundColor(customModel.getDistanceBgColor())
        // Weight 1 with width 0 gives the name all space the distance does not need, keeping the
        // distance at the row's end.
        row.addView(name, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        row.addView(distance)
        return RowHolder(row, name, distance)
    }

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val airport = shownAirports[position]
        holder.name.text = "${airport.airportCode} - ${airport.name}"
        // Math.round takes the nearest whole number, so 12.6 with unit "km" shows "13 km"; trim
        // drops the trailing space when the unit is empty.
        holder.distance.text = "${Math.round(airport.distance)} ${airport.distanceUnit}".trim()
        holder.row.setOnClickListener { onItemClick.onNearbyAirportClick(airport) }
    }

    override fun getItemCount(): Int = shownAirports.size
}
