package f.a.b.c.font.util;

import android.content.Context;
import android.graphics.Typeface;

import f.a.b.c.font.model.FontObject;
import app.style.ThemeColorProvider;
import kotlin.jvm.internal.Intrinsics;

import java.util.Hashtable;
import timber.log.Timber;

/**
 * Process-wide typeface cache keyed by typeface name. Hashtable synchronizes each individual get
 * and put.
 */
public final class FontCache {
    public static final FontCache INSTANCE = new FontCache();
    private static final Hashtable<String, Typeface> typefaceCache = new Hashtable<>();

    private FontCache() {
    }

    /**
     * Null names are ignored. A load failure is logged and nothing is cached, so the next
     * getTypeface call tries again.
     */
    private final void loadTypeface(Context context, String fontName) {
        if (fontName != null) {
            try {
                // Example: the name Bold loads the asset fonts/Bold.ttf.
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
        // Returns null when the asset could not be loaded.
        if (!typefaceCache.containsKey(fontName)) {
            loadTypeface(context, fontName);
        }
        return typefaceCache.get(fontName);
    }

    // Loads every typeface used by the date picker up front
    public final void preloadTypefaces(Context context) {
        String str;
        String str2;
        String str3;
        String str4;
        String str5;
        String str6;
        String str7;
        String str8;
        String str9;
        String str10;
        String str11;
        String str12;
        // Unlike getTypeface, this loads every entry even if it is already cached, replacing the
        // stored instance. Styles without a theme font are skipped because a null name is ignored.
        Intrinsics.checkNotNullParameter(context, "context");
        // Each load is independent, so the order of the twelve style names does not matter.
        FontObject font = ThemeColorProvider.getFont("datePickerMonth");
        if (font != null) {
            str = font.getTypeface();
        } else {
            str = null;
        }
        loadTypeface(context, str);
        FontObject font2 = ThemeColorProvider.getFont("datePickerYear");
        if (font2 != null) {
            str2 = font2.getTypeface();
        } else {
            str2 = null;
        }
        loadTypeface(context, str2);
        FontObject font3 = ThemeColorProvider.getFont("datePickerWeek");
        if (font3 != null) {
            str3 = font3.getTypeface();
        } else {
            str3 = null;
        }
        loadTypeface(context, str3);
        FontObject font4 = ThemeColorProvider.getFont("datePickerDay");
        if (font4 != null) {
            str4 = font4.getTypeface();
        } else {
            str4 = null;
        }
        loadTypeface(context, str4);
        FontObject font5 = ThemeColorProvider.getFont("datePickerSelectedDateText");
        if (font5 != null) {
            str5 = font5.getTypeface();
        } else {
            str5 = null;
        }
        loadTypeface(context, str5);
        FontObject font6 = ThemeColorProvider.getFont("datePickerMultiSelectText");
        if (font6 != null) {
            str6 = font6.getTypeface();
        } else {
            str6 = null;
        }
        loadTypeface(context, str6);
        FontObject font7 = ThemeColorProvider.getFont("datePickerPriceLowFare");
        if (font7 != null) {
            str7 = font7.getTypeface();
        } else {
            str7 = null;
        }
        loadTypeface(context, str7);
        FontObject font8 = ThemeColorProvider.getFont("datePickerSelectedDatePriceLowFare");
        if (font8 != null) {
            str8 = font8.getTypeface();
        } else {
            str8 = null;
        }
        loadTypeface(context, str8);
        FontObject font9 = ThemeColorProvider.getFont("datePickerPriceDefaultFare");
        if (font9 != null) {
            str9 = font9.getTypeface();
        } else {
            str9 = null;
        }
        loadTypeface(context, str9);
        FontObject font10 = ThemeColorProvider.getFont("datePickerSelectedDatePriceDefaultFare");
        if (font10 != null) {
            str10 = font10.getTypeface();
        } else {
            str10 = null;
        }
        loadTypeface(context, str10);
        FontObject font11 = ThemeColorProvider.getFont("datePickerMultiSelectPriceLowFare");
        if (font11 != null) {
            str11 = font11.getTypeface();
        } else {
            str11 = null;
        }
        loadTypeface(context, str11);
        FontObject font12 = ThemeColorProvider.getFont("datePickerMultiSelectPriceDefaultFare");
        if (font12 != null) {
            str12 = font12.getTypeface();
        } else {
            str12 = null;
        }
        loadTypeface(context, str12);
    }
}
