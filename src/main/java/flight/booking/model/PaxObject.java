/*
 * Holds one passenger entry's settings: its type, name and description, a count, and flags for
 * primary, disabled with a reason, minus disabled, plus disabled and restricted count. Every field
 * can be changed through a setter. The four String fields are checked for null on construction, on
 * copy and in their setters, using Kotlin's Intrinsics, which throws on null. Instances pass
 * between Android components as a Parcelable: writeToParcel writes the ten fields in a fixed order
 * and Creator reads them back in that same order, so the two must always change together. equals,
 * hashCode and toString cover all ten fields, and copy builds a new instance instead of changing
 * this one.
 */
package flight.booking.model;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@SuppressLint("ParcelCreator")
public final class PaxObject implements Parcelable {

    /**
     * Main constructor. The default-arguments constructor, the no-arg constructor, copy and
     * Creator all end here, so these four null checks apply to every instance. The int and boolean
     * arguments are stored as given, and count has no range check, so a negative count is kept.
     */
    public PaxObject(String type,
                     String name,
                     String description,
                     int count,
                     boolean isPrimary,
                     boolean isDisabled,
                     String reasonToDisable,
                     boolean disableMinus,
                     boolean disablePlus,
                     boolean restrictCount) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(reasonToDisable, "reasonToDisable");
        this.type = type;
        this.name = name;
        this.description = description;
        this.count = count;
        this.isPrimary = isPrimary;
        this.isDisabled = isDisabled;
        this.reasonToDisable = reasonToDisable;
        this.disableMinus = disableMinus;
        this.disablePlus = disablePlus;
        this.restrictCount = restrictCount;
    }

    /**
     * Like the other String setters, this rejects null, so the non-null rule from construction
     * holds after any change. "<set-?>" is the parameter name that appears in the exception
     * message.
     */
    public final void setDescription(String description) {
        Intrinsics.checkNotNullParameter(description, "<set-?>");
        this.description = description;
    }

    public final void setName(String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    /**
     * The boolean and int setters do no checks. Changing any field changes equals and hashCode, so
     * an instance should not be changed while it is a key in a hash-based collection.
     */
    public final void setIsDisabled(boolean isDisabled) {
        this.isDisabled = isDisabled;
    }

    public final void setType(String type) {
        Intrinsics.checkNotNullParameter(type, "<set-?>");
        this.type = type;
    }

    public final int getCount() {
        return this.count;
    }

    public final String getDescription() {
        return this.description;
    }

    public final boolean getDisableMinus() {
        return this.disableMinus;
    }

    public final boolean getDisablePlus() {
        return this.disablePlus;
    }

    public final String getName() {
        return this.name;
    }

    public final String getReasonToDisable() {
        return this.reasonToDisable;
    }

    public final boolean getRestrictCount() {
        return this.restrictCount;
    }

    public final String getType() {
        return this.type;
    }

    public final boolean isDisabled() {
        return this.isDisabled;
    }

    public final boolean isPrimary() {
        return this.isPrimary;
    }

    /**
     * Mutable state read by equals, hashCode, toString and writeToParcel. The four Strings are
     * kept non-null by the constructor, copy and setters.
     */
    private String type;
    private String name;
    private String description;
    private int count;
    private boolean isPrimary;
    private boolean isDisabled;
    private String reasonToDisable;
    private boolean disableMinus;
    private boolean disablePlus;
    private boolean restrictCount;

    // Default-arguments constructor: each bit set in mask replaces the matching argument with its default.
    public PaxObject(String type,
                     String name,
                     String description,
                     int count,
                     boolean isPrimary,
                     boolean isDisabled,
                     String reasonToDisable,
                     boolean disableMinus,
                     boolean disablePlus,
                     boolean restrictCount,
                     int mask,
                     DefaultConstructorMarker marker) {
        // Defaults are empty strings, 0 and false. Replacement happens before the main
        // constructor's null checks, so a caller may pass null for any String whose bit is set.
        // Example: mask 0x48 (0x40 + 8) gives count 0 and reasonToDisable "" and keeps the other
        // eight arguments as passed.
        this((mask & 1) != 0 ? "" : type,
                (mask & 2) != 0 ? "" : name,
                (mask & 4) != 0 ? "" : description,
                (mask & 8) != 0 ? 0 : count,
                (mask & 0x10) != 0 ? false : isPrimary,
                (mask & 0x20) != 0 ? false : isDisabled,
                (mask & 0x40) == 0 ? reasonToDisable : "",
                (mask & 0x80) != 0 ? false : disableMinus,
                (mask & 0x100) != 0 ? false : disablePlus,
                (mask & 0x200) == 0 ? restrictCount : false);
    }

    /**
     * Stores the count with no range check. disableMinus and disablePlus are separate fields and
     * are not updated here, so the caller must set them to match the new count.
     */
    public final void setCount(int count) {
        this.count = count;
    }

    public final void setDisablePlus(boolean disablePlus) {
        this.disablePlus = disablePlus;
    }

    public final void setReasonToDisable(String reasonToDisable) {
        Intrinsics.checkNotNullParameter(reasonToDisable, "<set-?>");
        this.reasonToDisable = reasonToDisable;
    }

    public final void setIsPrimary(boolean isPrimary) {
        this.isPrimary = isPrimary;
    }

    public final void setRestrictCount(boolean restrictCount) {
        this.restrictCount = restrictCount;
    }

    public final void setDisableMinus(boolean disableMinus) {
        this.disableMinus = disableMinus;
    }

    public PaxObject() {
        // 1023 is 0x3FF, which sets all ten mask bits, so every null, 0 and false passed here is
        // replaced. The result has type, name, description and reasonToDisable set to "", count 0
        // and all five flags false.
        this(null, null, null, 0, false, false, null, false, false, false, 1023, null);
    }

    /**
     * Copies with selective overrides. Unlike the constructor mask, a set bit here means keep the
     * source's current value for that argument instead of the passed one. Example: to change only
     * count to 3, pass 3 as count with mask 1015 (1023 minus 8); every other bit is set, so all
     * nine other fields come from source. The marker is not read. The result goes through copy, so
     * the four Strings are checked for null again.
     */
    public static PaxObject copy$default(PaxObject source, String type, String name, String description, int count, boolean isPrimary, boolean isDisabled, String reasonToDisable, boolean disableMinus, boolean disablePlus, boolean restrictCount, int mask, Object marker) {
        if ((mask & 1) != 0) {
            type = source.type;
        }

        if ((mask & 2) != 0) {
            name = source.name;
        }

        if ((mask & 4) != 0) {
            description = source.description;
        }

        if ((mask & 8) != 0) {
            count = source.count;
        }

        if ((mask & 16) != 0) {
            isPrimary = source.isPrimary;
        }

        if ((mask & 32) != 0) {
            isDisabled = source.isDisabled;
        }

        if ((mask & 64) != 0) {
            reasonToDisable = source.reasonToDisable;
        }

        if ((mask & 128) != 0) {
            disableMinus = source.disableMinus;
        }

        if ((mask & 256) != 0) {
            disablePlus = source.disablePlus;
        }

        if ((mask & 512) != 0) {
            restrictCount = source.restrictCount;
        }

        return source.copy(type, name, description, count, isPrimary, isDisabled, reasonToDisable, disableMinus, disablePlus, restrictCount);
    }

    /**
     * Returns a new PaxObject built from the arguments and leaves this instance unchanged. The
     * null checks run before construction, so a null String fails before any object is created.
     */
    public final PaxObject copy(String type,
                                String name,
                                String description,
                                int count,
                                boolean isPrimary,
                                boolean isDisabled,
                                String reasonToDisable,
                                boolean disableMinus,
                                boolean disablePlus,
                                boolean restrictCount) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(reasonToDisable, "reasonToDisable");
        return new PaxObject(type, name, description, count, isPrimary, isDisabled, reasonToDisable, disableMinus, disablePlus, restrictCount);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        // The same reference is equal at once. Otherwise the other object must be a PaxObject with
        // all ten fields equal: Strings are compared with the null-safe Intrinsics.areEqual and
        // primitives with ==.
        if (this != other) {
            if (other instanceof PaxObject) {
                PaxObject pax = (PaxObject) other;
                if (Intrinsics.areEqual(this.type, pax.type) && Intrinsics.areEqual(this.name, pax.name) && Intrinsics.areEqual(this.description, pax.description) && this.count == pax.count && this.isPrimary == pax.isPrimary && this.isDisabled == pax.isDisabled && Intrinsics.areEqual(this.reasonToDisable, pax.reasonToDisable) && this.disableMinus == pax.disableMinus && this.disablePlus == pax.disablePlus && this.restrictCount == pax.restrictCount) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        String type = this.type;
        // Folds the fields in declaration order with the usual multiply-by-31 scheme: each String
        // by its hashCode (0 if null), count by Integer.hashCode and each boolean as 1 or 0, so
        // objects equal by equals get equal hashes. Example: if every other term were 0 and
        // isPrimary were true, the result is 31^5 = 28629151, because five more multiplications by
        // 31 follow that term.
        int result = (type != null ? type.hashCode() : 0) * 31;
        String name = this.name;
        result = (result + (name != null ? name.hashCode() : 0)) * 31;
        String description = this.description;
        result = ((result + (description != null ? description.hashCode() : 0)) * 31 + Integer.hashCode(this.count)) * 31;
        result = (result + (this.isPrimary ? 1 : 0)) * 31;
        result = (result + (this.isDisabled ? 1 : 0)) * 31;
        String reasonToDisable = this.reasonToDisable;
        result = (result + (reasonToDisable != null ? reasonToDisable.hashCode() : 0)) * 31;
        result = (result + (this.disableMinus ? 1 : 0)) * 31;
        result = (result + (this.disablePlus ? 1 : 0)) * 31;
        return result + (this.restrictCount ? 1 : 0);
    }

    @Override
    public String toString() {
        return "PaxObject(type=" + this.type + ", name=" + this.name + ", description=" + this.description + ", count=" + this.count + ", isPrimary=" + this.isPrimary + ", isDisabled=" + this.isDisabled + ", reasonToDisable=" + this.reasonToDisable + ", disableMinus=" + this.disableMinus + ", disablePlus=" + this.disablePlus + ", restrictCount=" + this.restrictCount + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // This order is the wire format that Creator.createFromParcel reads back: type, name,
        // description, count, isPrimary, isDisabled, reasonToDisable, disableMinus, disablePlus,
        // restrictCount. Adding, removing or reordering a field needs the same change there.
        // Booleans go out as the ints 1 or 0.
        parcel.writeString(this.type);
        parcel.writeString(this.name);
        parcel.writeString(this.description);
        parcel.writeInt(this.count);
        parcel.writeInt(this.isPrimary ? 1 : 0);
        parcel.writeInt(this.isDisabled ? 1 : 0);
        parcel.writeString(this.reasonToDisable);
        parcel.writeInt(this.disableMinus ? 1 : 0);
        parcel.writeInt(this.disablePlus ? 1 : 0);
        parcel.writeInt(this.restrictCount ? 1 : 0);
    }

    /**
     * Android finds the Creator through this public static field named CREATOR when it rebuilds a
     * PaxObject from a Parcel.
     */
    public static final Parcelable.Creator<PaxObject> CREATOR = new Creator();

    public static final class Creator implements Parcelable.Creator<PaxObject> {
        @Override
        public final PaxObject createFromParcel(Parcel in) {
            PaxObject pax;
            Intrinsics.checkNotNullParameter(in, "in");
            // Java evaluates arguments left to right, which keeps these reads in writeToParcel's
            // order. Any nonzero int reads as true. A null string read from the parcel reaches the
            // main constructor's checks and makes this call throw.
            pax = new PaxObject(in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readInt(),
                    in.readInt() != 0,
                    in.readInt() != 0,
                    in.readString(),
                    in.readInt() != 0,
                    in.readInt() != 0,
                    in.readInt() != 0);
            return pax;
        }

        @Override
        public final PaxObject[] newArray(int size) {
            // Returns an array of the requested size with every slot null, as Parcelable.Creator
            // expects.
            return new PaxObject[size];
        }
    }
}
