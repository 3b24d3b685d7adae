/*
 * Renders a vertical timeline with one date box per key of a LinkedHashMap, each box holding a
 * nested list of that key's activities. Positions map to keys through the dates list, so boxes
 * follow the map's insertion order. Binding fills the day, month and year texts, attaches a
 * MilesListAdapter for the key's list, shows the bottom bullet only on the last box, and restyles
 * the three texts. Each holder colours its bullets and dotted line once, when it is created.
 */
package app.validation.miles

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import f.a.b.c.font.util.TextStyler.parseColor
import app.ui.styling.applyTextStyle as track
import app.data.model.miles.ActivityCategory
import app.data.model.miles.MilesActivity
import app.resources.ids.LayoutIds
import app.resources.ids.ViewIds

/**
 * Shows one date box per key of [activityByDate], each with the activities of that date.
 */
class MilesDateAdapter(
    private val activityByDate: LinkedHashMap<ActivityCategory, ArrayList<MilesActivity>>?,
    private val context: Context?,
) :
    RecyclerView.Adapter<MilesDateAdapter.DateViewHolder>() {

    /**
     * Binds the date texts and the activity list of a date box.
     */
    override fun onBindViewHolder(holder: DateViewHolder, position: Int) {
        holder.dayText.text = dates?.get(holder.adapterPosition)?.day()
        holder.monthText.text = dates?.get(holder.adapterPosition)?.month()
        holder.yearText.text = dates?.get(holder.adapterPosition)?.year()

        holder.activityList.layoutManager = LinearLayoutManager(holder.activityList.context)
        // The nested adapter is set only when the map holds a list for this position's key.
        activityByDate?.get(dates?.get(holder.adapterPosition))?.let { currentData ->
            holder.activityList.adapter = MilesListAdapter(currentData, context)
        }
        // Only the last box shows the closing bottom bullet; every other box gets the layout's
        // original visibility back, so a recycled holder that was once last loses the bullet.
        if (holder.adapterPosition == itemCount - 1) {
            holder.bottomBullet.visibility = View.VISIBLE
        } else {
            holder.bottomBullet.visibility = holder.bottomBulletHiddenVisibility
        }

        // Runs on every bind, so the text styles are reapplied to recycled holders too.
        dynamicColors(holder)
    }

    /**
     * Creates new views (invoked by the layout manager).
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DateViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(LayoutIds.layout_mdp_date_box, parent, false)
        return DateViewHolder(view)
    }

    private fun dynamicColors(holder: DateViewHolder) {

        holder.dayText.track("milesDate", context)
        holder.monthText.track("milesMonth", context)
        holder.yearText.track("milesYear", context)
    }

    /**
     * Finds and caches the views of a date box and colours its bullets and line.
     */
    class DateViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val dayText: TextView = view.findViewById(ViewIds.day)
        val monthText: TextView = view.findViewById(ViewIds.month)
        val yearText: TextView = view.findViewById(ViewIds.year)
        val activityList: RecyclerView = view.findViewById(ViewIds.rv_miles_activity_list)
        val bottomBullet: ImageView = view.findViewById(ViewIds.round_bullet_bottom)
        /**
         * Read before any bind, so this keeps the visibility set in the layout for later
         * restoring.
         */
        val bottomBulletHiddenVisibility: Int = bottomBullet.visibility
        private val bullet: ImageView = view.findViewById(ViewIds.round_bullet)
        private val dottedLine: ImageView = view.findViewById(ViewIds.dotted_line)

        init {
            // Both casts require the bullet images to be layer lists whose circle layers are
            // GradientDrawables; otherwise creating the holder throws.
            applyCircleStyle(bottomBullet.drawable as LayerDrawable)
            applyCircleStyle(bullet.drawable as LayerDrawable)
            (dottedLine.drawable as LayerDrawable).findDrawableByLayerId(ViewIds.line)
                .setTint(parseColor("milesConnectedLine"))
        }

        fun applyCircleStyle(layerDrawable: LayerDrawable) {
            val outerCircle = layerDrawable.findDrawableByLayerId(ViewIds.outer_circle) as GradientDrawable
            val innerCircle = layerDrawable.findDrawableByLayerId(ViewIds.inner_circle) as GradientDrawable
            // The stroke width is 3 pixels, and both circles use the same named colour as the
            // dotted line.
            outerCircle.setStroke(3, parseColor("milesConnectedLine"))
            innerCircle.setColor(parseColor("milesConnectedLine"))
        }
    }

    /**
     * The key list is taken once at construction, so position 0 is the first inserted key; it is
     * null when the map is null.
     */
    private val dates = activityByDate?.keys?.toList()

    override fun getItemCount(): Int {
        // A null map gives zero items, so binding never reads the null key list.
        return activityByDate?.size ?: 0
    }
}
