/*
 * Equality test for two AirportResultItem values that accepts null: two nulls are equal, a null
 * and a non-null are not, and otherwise AirportResultItem.equals decides.
 */
package app.search.requester;

import app.home.state.AirportResultItem;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class ResultEquality extends Lambda implements Function2 {
    public static final ResultEquality equality = new ResultEquality();

    @Override
    public Object invoke(Object left, Object right) {
        // Casts both arguments, so anything other than an AirportResultItem or null throws
        // ClassCastException.
        return invoke((AirportResultItem) left, (AirportResultItem) right);
    }

    public final boolean invoke(AirportResultItem left, AirportResultItem right) {
        return left != null ? left.equals(right) : right == null;
    }

    ResultEquality() {
        super(2);
    }
}
