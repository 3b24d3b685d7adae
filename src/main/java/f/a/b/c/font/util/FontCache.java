/*
 * Loads TrueType fonts from the app's assets and keeps them in one process-wide table keyed by
 * font name, so each font file is read once and later lookups reuse the same Typeface. getTypeface
 * loads a font on a miss and then reads the table. preloadTypefaces looks up twelve named date
 * picker styles through ThemeColorProvider and loads each style's typeface name in advance. Both
 * paths go through loadTypeface, the only method that writes to the table, and the static table
 * means every caller shares one cache.
 */
package f.a.b.c.font.util;

import android.content.Context;
import android.graphics.Typeface;

import f.a.b.c.font.model.FontObject;
import app.style.ThemeColorProvider;
import kotlin.jvm.internal.Intrinsics;

import java.util.Hashtable;
import timber.log.Timber;

public final class FontCache {
    /**
     * Sole instance; the private constructor blocks any other.
     */
    public static final FontCache INSTANCE = new FontCache();
    /**
     * Keyed by the bare font name, not the asset path. Entries are only added or replaced here,
     * never removed.
     */
    private static final Hashtable<String, Typeface> typefaceCache = new Hashtable<>();

    private FontCache() {
    }

    /**
     * A null name is ignored. Otherwise the asset path is fonts/<name>.ttf, so "Bold" reads
     * fonts/Bold.ttf. A RuntimeException while reading is logged at debug level and leaves the
     * table unchanged, so the name stays missing.
     */
    private final void loadTypeface(Context context, String fontName) {
        if (fontName != null) {
            try {
                Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName + ".ttf");
                typefaceCache.put(fontName, typeface);
            } catch (RuntimeException e) {
                Timber.d(e);
            }
        }
    }

    public final Typeface getTypeface(Context context, String fontName) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(fontName, "fontName");
        // A miss happens only when no entry exists, so a name that failed to load is retried on
        // every call.
        if (!typefaceCache.containsKey(fontName)) {
            loadTypeface(context, fontName);
        }
        // Returns null when loading failed.
        return typefaceCache.get(fontName);
    }

    // Loads every typeface used by the date picker up front
    public final void preloadTypefaces(Context context) {
        // Twelve locals hold each style's typeface name, or null, before it is loaded.
        String monthTypeface;
        String yearTypeface;
        String weekTypeface;
        String dayTypeface;
        String selectedDateTextTypeface;
        String multiSelectTextTypeface;
        String priceLowFareTypeface;
        String selectedDatePriceLowFareTypeface;
        String priceDefaultFareTypeface;
        String selectedDatePriceDefaultFareTypeface;
        String multiSelectPriceLowFareTypeface;
        String multiSelectPriceDefaultFareTypeface;
        Intrinsics.checkNotNullParameter(context, "context");
        // Each style is resolved on its own. A missing style passes null and is skipped inside
        // loadTypeface, so the remaining styles still load.
        FontObject monthFont = ThemeColorProvider.getFont("datePickerMonth");
        if (monthFont != null) {
            monthTypeface = monthFont.getTypeface();
        } else {
            monthTypeface = null;
        }
        // Unlike getTypeface, this calls loadTypeface without checking the table, so a repeat
        // preload reads the asset again and replaces the cached Typeface.
        loadTypeface(context, monthTypeface);
        FontObject yearFont = ThemeColorProvider.getFont("datePickerYear");
        if (yearFont != null) {
            yearTypeface = yearFont.getTypeface();
        } else {
            yearTypeface = null;
        }
        loadTypeface(context, yearTypeface);
        FontObject weekFont = ThemeColorProvider.getFont("datePickerWeek");
        if (weekFont != null) {
            weekTypeface = weekFont.getTypeface();
        } else {
            weekTypeface = null;
        }
        loadTypeface(context, weekTypeface);
        FontObject dayFont = ThemeColorProvider.getFont("datePickerDay");
        if (dayFont != null) {
            dayTypeface = dayFont.getTypeface();
        } else {
            dayTypeface = null;
        }
        loadTypeface(context, dayTypeface);
        FontObject selectedDateTextFont = ThemeColorProvider.getFont("datePickerSelectedDateText");
        if (selectedDateTextFont != null) {
            selectedDateTextTypeface = selectedDateTextFont.getTypeface();
        } else {
            selectedDateTextTypeface = null;
        }
        loadTypeface(context, selectedDateTextTypeface);
        FontObject multiSelectTextFont = ThemeColorProvider.getFont("datePickerMultiSelectText");
        if (multiSelectTextFont != null) {
            multiSelectTextTypeface = multiSelectTextFont.getTypeface();
        } else {
            multiSelectTextTypeface = null;
        }
        loadTypeface(context, multiSelectTextTypeface);
        FontObject priceLowFareFont = ThemeColorProvider.getFont("datePickerPriceLowFare");
        if (priceLowFareFont != null) {
            priceLowFareTypeface = priceLowFareFont.getTypeface();
        } else {
            priceLowFareTypeface = null;
        }
        loadTypeface(context, priceLowFareTypeface);
        FontObject selectedDatePriceLowFareFont = ThemeColorProvider.getFont("datePickerSelectedDatePriceLowFare");
        if (selectedDatePriceLowFareFont != null) {
            selectedDatePriceLowFareTypeface = selectedDatePriceLowFareFont.getTypeface();
        } else {
            selectedDatePriceLowFareTypeface = null;
        }
        loadTypeface(context, selectedDatePriceLowFareTypeface);
        FontObject priceDefaultFareFont = ThemeColorProvider.getFont("datePickerPriceDefaultFare");
        if (priceDefaultFareFont != null) {
            priceDefaultFareTypeface = priceDefaultFareFont.getTypeface();
        } else {
            priceDefaultFareTypeface = null;
        }
        loadTypeface(context, priceDefaultFareTypeface);
        FontObject selectedDatePriceDefaultFareFont = ThemeColorProvider.getFont("datePickerSelectedDatePriceDefaultFare");
        if (selectedDatePriceDefaultFareFont != null) {
            selectedDatePriceDefaultFareTypeface = selectedDatePriceDefaultFareFont.getTypeface();
        } else {
            selectedDatePriceDefaultFareTypeface = null;
        }
        loadTypeface(context, selectedDatePriceDefaultFareTypeface);
        FontObject multiSelectPriceLowFareFont = ThemeColorProvider.getFont("datePickerMultiSelectPriceLowFare");
        if (multiSelectPriceLowFareFont != null) {
            multiSelectPriceLowFareTypeface = multiSelectPriceLowFareFont.getTypeface();
        } else {
            multiSelectPriceLowFareTypeface = null;
        }
        loadTypeface(context, multiSelectPriceLowFareTypeface);
        FontObject multiSelectPriceDefaultFareFont = ThemeColorProvider.getFont("datePickerMultiSelectPriceDefaultFare");
        if (multiSelectPriceDefaultFareFont != null) {
            multiSelectPriceDefaultFareTypeface = multiSelectPriceDefaultFareFont.getTypeface();
        } else {
            multiSelectPriceDefaultFareTypeface = null;
        }
        // Nothing is returned, and failures show only in the debug log; a later getTypeface for
        // that name retries the load.
        loadTypeface(context, multiSelectPriceDefaultFareTypeface);
    }
}
