/*
 * Process-wide holder for parsed route restrictions: an ordered list of airport entries and a map
 * from departure data to airport items, which submitSearch looks up.
 */
package app.search.presenter;

import app.mobile.booking.flight.model.route.AirportEntry;
import flight.booking.model.AirportItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class RouteRestrictionCache {
   private static ArrayList<AirportEntry> restrictionList = new ArrayList<>();
   private static Map<String, List<AirportItem>> restrictionMap = new LinkedHashMap<>();

   /**
    * Returns the live mutable list, not a copy, so loadRouteRestrictions fills it in place.
    */
   public static final ArrayList<AirportEntry> getRestrictionList() {
      return restrictionList;
   }

   public static final Map<String, List<AirportItem>> getRestrictionMap() {
      return restrictionMap;
   }
}
