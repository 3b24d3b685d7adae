/*
 * Shows a single-choice list whose chosen row index is held in selection. Each bind compares the
 * row's adapterPosition with selection to show or hide the check icon and to pick the selected or
 * plain text style. A tap writes the new index into selection, passes it to onSuffixSelected and
 * then rebinds every row, so the previous row loses its icon. A null item list gives no rows.
 */
package app.ui.actionsheet

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.ui.style.ViewStyler
import f.a.b.c.font.util.TextStyler
import models.enroll.SuffixActionItem

/**
 * Single-choice list of SuffixSheetFragment, as TitleListAdapter for titles: the row at [selection]
 * shows the check icon; a tap stores the row and reports its position.
 */
class SuffixListAdapter(
    private val context: Context?,
    private val items: ArrayList<SuffixActionItem>?,
    private var selection: Int,
    private val onSuffixSelected: (Int) -> Unit
) : RecyclerView.Adapter<SuffixListAdapter.SuffixViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuffixViewHolder =
        SuffixViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_action_sheet_item, parent, false))

    override fun onBindViewHolder(holder: SuffixViewHolder, position: Int) = holder.bind()

    /**
     * A null list counts as zero rows, so bind never runs against it.
     */
    override fun getItemCount(): Int = items?.size ?: 0

    inner class SuffixViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val suffixText: TextView = view.findViewById(R.id.item_text)
        private val selectionIcon: ImageView = view.findViewById(R.id.selection_icon)

        init {
            // The divider colour does not depend on the row, so it is set once per holder rather
            // than on each bind.
            view.findViewById<FrameLayout>(R.id.item_divider).setBackgroundColor(TextStyler.parseColor("divider1"))
        }

        fun bind() {
            // The row reads adapterPosition instead of a bound position argument, and an item
            // without a name shows an empty text.
            suffixText.text = items?.get(adapterPosition)?.name ?: ""
            // With selection 2, only the third row shows the icon and the "list3SelectedText"
            // style.
            val selected = adapterPosition == selection
            selectionIcon.visibility = if (selected) View.VISIBLE else View.GONE
            ViewStyler.applyTextStyle(suffixText, if (selected) "list3SelectedText" else "list3ItemText", context)
            itemView.setOnClickListener {
                selection = adapterPosition
                onSuffixSelected(adapterPosition)
                // Every row has to rebind because the row that was selected before must hide its
                // icon and go back to the plain style. Refreshing only the tapped row would leave
                // two rows checked.
                notifyDataSetChanged()
            }
        }
    }
}
