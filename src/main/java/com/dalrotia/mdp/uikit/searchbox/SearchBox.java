/*
 * Inflates the search box layout into this frame and keeps its text field and two icons. Clearing
 * the text and using the location are left to whoever holds the getters.
 */
package com.dalrotia.mdp.uikit.searchbox;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dalrotia.mercimdp.wb.R;

/** Search field of the airport list: the text field, a clear icon and a current-location icon. */
public class SearchBox extends FrameLayout {

    private final EditText searchText;
    private final ImageView clearSearch;
    private final ImageView currentLocation;

    public SearchBox(Context context) {
        this(context, null);
    }

    public SearchBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The lookups below depend on the layout being attached to this view first; any id absent
        // from the layout leaves its field null.
        LayoutInflater.from(context).inflate(R.layout.layout_mdp_search_box, this, true);
        searchText = findViewById(R.id.search_text);
        clearSearch = findViewById(R.id.clear_search);
        currentLocation = findViewById(R.id.current_location);
    }

    public EditText getSearchText() {
        return searchText;
    }

    public ImageView getClearSearch() {
        return clearSearch;
    }

    public ImageView getCurrentLocation() {
        return currentLocation;
    }
}
