/*
 * Mutable holder for a font entry: a name, a typeface name and an integer size. It is compared and
 * hashed on all three fields, so two entries with equal values match as keys in sets and maps.
 */
package f.a.b.c.font.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FontObject {
    private String name;
    private String typeface;
    private int size;

    public FontObject(String name, String typeface, int size) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(typeface, "typeface");
        this.name = name;
        this.typeface = typeface;
        this.size = size;
    }

    public final String getName() {
        return this.name;
    }

    public final int getSize() {
        return this.size;
    }

    public final String getTypeface() {
        return this.typeface;
    }

    /**
     * Bits of mask choose defaults: bit 1 replaces name with "", bit 2 replaces typeface with "",
     * and bit 4 replaces size with 0. For example, mask 5 keeps only the given typeface. The last
     * parameter is ignored.
     */
    public FontObject(String name, String typeface, int size, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? "" : name, (mask & 2) != 0 ? "" : typeface, (mask & 4) != 0 ? 0 : size);
    }

    public final void setName(String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final void setTypeface(String typeface) {
        Intrinsics.checkNotNullParameter(typeface, "<set-?>");
        this.typeface = typeface;
    }

    public final void setSize(int size) {
        this.size = size;
    }

    /**
     * Mask 7 sets all three bits, so this gives name "", typeface "" and size 0.
     */
    public FontObject() {
        this(null, null, 0, 7, null);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FontObject)) {
            return false;
        }
        FontObject fontObject = (FontObject) obj;
        return Intrinsics.areEqual(this.name, fontObject.name) && Intrinsics.areEqual(this.typeface, fontObject.typeface) && this.size == fontObject.size;
    }

    /**
     * Example: with name hash n, typeface hash t and size 12 the result is (n*31 + t)*31 + 12, and
     * int overflow wraps silently.
     */
    public int hashCode() {
        return (((this.name.hashCode() * 31) + this.typeface.hashCode()) * 31) + this.size;
    }

    public String toString() {
        return "FontObject(name=" + this.name + ", typeface=" + this.typeface + ", size=" + this.size + ")";
    }
}
