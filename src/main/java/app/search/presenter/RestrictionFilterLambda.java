/*
 * Predicate that keeps an AirportEntry only when isEnabled() is true; loadRouteRestrictions
 * filters parsed entries with it before copying them into RouteRestrictionCache.
 */
package app.search.presenter;

import app.mobile.booking.flight.model.route.AirportEntry;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class RestrictionFilterLambda extends Lambda implements Function1 {
   public static final RestrictionFilterLambda instance = new RestrictionFilterLambda();

   RestrictionFilterLambda() {
      super(1);
   }

   @Override
   public Object invoke(Object value) {
      // The raw invoke casts, so a value that is not an AirportEntry fails with
      // ClassCastException.
      return isRestrictionEnabled((AirportEntry) value);
   }

   public final boolean isRestrictionEnabled(AirportEntry airport) {
      Intrinsics.checkNotNullParameter(airport, "it");
      return airport.isEnabled();
   }
}
