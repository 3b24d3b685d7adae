/*
 * Carries timetable settings as twelve values assigned only in the constructor:
 * routeRestrictionList, allAirportList and favAirportList, which are Strings; a TabViewObject
 * list; departure and arrival codes with descriptions; a flag, two int day values and a second
 * flag. Getters expose every value except the list. equals, hashCode and toString each cover all
 * twelve fields, so instances built from equal arguments are equal and hash alike. A second
 * constructor fills the last nine arguments from a bit mask before delegating to the first.
 */
package app.timetable2;

import flight.booking.model.TabViewObject;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class TimeTableRes {

  private String routeRestrictionList;
  private String allAirportList;
  private String favAirportList;
  private ArrayList<TabViewObject> tripTypeList;
  private String depCode;
  private String depDesc;
  private String arrCode;
  private String arrDesc;
  private boolean routeRestrictionEnabled;
  private int departureUIOffsetDate;
  private int returnDayRange;
  private boolean favAirportsAvailable;

  /**
   * Throws through checkNotNullParameter on the first null among the eight reference arguments,
   * before any field is set; the four primitives are taken unchecked, so negative day values are
   * accepted.
   */
  public TimeTableRes(String routeRestrictionList, String allAirportList,
      String favAirportList, ArrayList<TabViewObject> tripTypeList, String depCode,
      String depDesc, String arrCode, String arrDesc, boolean routeRestrictionEnabled,
      int departureUIOffsetDate, int returnDayRange, boolean favAirportsAvailable) {
    Intrinsics.checkNotNullParameter(routeRestrictionList, "routeRestrictionList");
    Intrinsics.checkNotNullParameter(allAirportList, "allAirportList");
    Intrinsics.checkNotNullParameter(favAirportList, "favAirportList");
    Intrinsics.checkNotNullParameter(tripTypeList, "tripTypeList");
    Intrinsics.checkNotNullParameter(depCode, "depCode");
    Intrinsics.checkNotNullParameter(depDesc, "depDesc");
    Intrinsics.checkNotNullParameter(arrCode, "arrCode");
    Intrinsics.checkNotNullParameter(arrDesc, "arrDesc");
    this.routeRestrictionList = routeRestrictionList;
    this.allAirportList = allAirportList;
    this.favAirportList = favAirportList;
    // The list is kept by reference, not copied, so later changes to the caller's ArrayList alter
    // this object's equals, hashCode and toString.
    this.tripTypeList = tripTypeList;
    this.depCode = depCode;
    this.depDesc = depDesc;
    this.arrCode = arrCode;
    this.arrDesc = arrDesc;
    this.routeRestrictionEnabled = routeRestrictionEnabled;
    this.departureUIOffsetDate = departureUIOffsetDate;
    this.returnDayRange = returnDayRange;
    this.favAirportsAvailable = favAirportsAvailable;
  }

  public final String getAllAirportList() {
    return this.allAirportList;
  }

  public final String getArrCode() {
    return this.arrCode;
  }

  public final String getArrDesc() {
    return this.arrDesc;
  }

  public final String getDepCode() {
    return this.depCode;
  }

  public final String getDepDesc() {
    return this.depDesc;
  }

  public final int getDepartureUIOffsetDate() {
    return this.departureUIOffsetDate;
  }

  public final String getFavAirportList() {
    return this.favAirportList;
  }

  public final boolean getFavAirportsAvailable() {
    return this.favAirportsAvailable;
  }

  public final int getReturnDayRange() {
    return this.returnDayRange;
  }

  public final boolean getRouteRestrictionEnabled() {
    return this.routeRestrictionEnabled;
  }

  public final String getRouteRestrictionList() {
    return this.routeRestrictionList;
  }

  // Bits of mask mark the arguments that take their default values
  public TimeTableRes(String routeRestrictionList, String allAirportList, String favAirportList,
      ArrayList tripTypeList, String depCode, String depDesc, String arrCode, String arrDesc,
      boolean routeRestrictionEnabled, int departureUIOffsetDate, int returnDayRange,
      boolean favAirportsAvailable, int mask, DefaultConstructorMarker marker) {
    // Bits 1, 2 and 4 are never tested, so the first three arguments always pass through and still
    // face the null checks. Example: mask 24 (8 | 16) replaces tripTypeList with a new empty
    // ArrayList and depCode with "", keeping the rest. The marker argument is ignored.
    this(routeRestrictionList, allAirportList, favAirportList,
        (mask & 8) != 0 ? new ArrayList() : tripTypeList, (mask & 16) != 0 ? "" : depCode,
        (mask & 32) != 0 ? "" : depDesc, (mask & 64) != 0 ? "" : arrCode,
        (mask & 128) != 0 ? "" : arrDesc,
        (mask & 256) != 0 ? false : routeRestrictionEnabled,
        (mask & 512) != 0 ? 0 : departureUIOffsetDate, (mask & 1024) != 0 ? 0 : returnDayRange,
        (mask & 2048) != 0 ? false : favAirportsAvailable);
  }

  @Override
  public boolean equals(Object other) {
    // Identity short-circuit avoids comparing the list element by element against itself.
    if (this == other) {
      return true;
    }
    // instanceof is also false for null, so equals(null) returns false.
    if (!(other instanceof TimeTableRes)) {
      return false;
    }
    TimeTableRes that = (TimeTableRes) other;
    // Fields are compared in declaration order and the && chain stops at the first mismatch; the
    // list compares element by element in order, through ArrayList.equals.
    return Intrinsics.areEqual(this.routeRestrictionList, that.routeRestrictionList)
        && Intrinsics.areEqual(this.allAirportList, that.allAirportList)
        && Intrinsics.areEqual(this.favAirportList, that.favAirportList)
        && Intrinsics.areEqual(this.tripTypeList, that.tripTypeList)
        && Intrinsics.areEqual(this.depCode, that.depCode)
        && Intrinsics.areEqual(this.depDesc, that.depDesc)
        && Intrinsics.areEqual(this.arrCode, that.arrCode)
        && Intrinsics.areEqual(this.arrDesc, that.arrDesc)
        && this.routeRestrictionEnabled == that.routeRestrictionEnabled
        && this.departureUIOffsetDate == that.departureUIOffsetDate
        && this.returnDayRange == that.returnDayRange
        && this.favAirportsAvailable == that.favAirportsAvailable;
  }

  @Override
  public int hashCode() {
    // Folds the fields in declaration order as acc * 31 + fieldHash, counting a null as 0; the int
    // arithmetic wraps on overflow.
    String value = this.routeRestrictionList;
    int hashCode;
    if (value != null) {
      hashCode = value.hashCode();
    } else {
      hashCode = 0;
    }
    int i = hashCode * 31;
    String next = this.allAirportList;
    if (next != null) {
      hashCode = next.hashCode();
    } else {
      hashCode = 0;
    }
    i += hashCode;
    i *= 31;
    next = this.favAirportList;
    if (next != null) {
      hashCode = next.hashCode();
    } else {
      hashCode = 0;
    }
    i += hashCode;
    i *= 31;
    ArrayList<TabViewObject> list = this.tripTypeList;
    if (list != null) {
      hashCode = list.hashCode();
    } else {
      hashCode = 0;
    }
    i += hashCode;
    i *= 31;
    next = this.depCode;
    if (next != null) {
      hashCode = next.hashCode();
    } else {
      hashCode = 0;
    }
    i += hashCode;
    i *= 31;
    next = this.depDesc;
    if (next != null) {
      hashCode = next.hashCode();
    } else {
      hashCode = 0;
    }
    i += hashCode;
    i *= 31;
    next = this.arrCode;
    if (next != null) {
      hashCode = next.hashCode();
    } else {
      hashCode = 0;
    }
    i += hashCode;
    i *= 31;
    next = this.arrDesc;
    if (next != null) {
      hashCode = next.hashCode();
    } else {
      hashCode = 0;
    }
    // Adds arrDesc's hash to the running value and multiplies by 31 in one step, the same fold as
    // above.
    hashCode = (hashCode + i) * 31;
    int enabledHash = this.routeRestrictionEnabled ? 1 : 0;
    // Worked example with H as the value from the line above, routeRestrictionEnabled true, offset
    // 2, range 7 and favAirportsAvailable true: ((H + 1) * 31 + 2) * 31 + 7 = 961H + 1030, then
    // times 31 plus 1 gives 29791H + 31931.
    int result = (((hashCode + enabledHash) * 31 + Integer.hashCode(this.departureUIOffsetDate)) * 31
        + Integer.hashCode(this.returnDayRange)) * 31;
    return result + (this.favAirportsAvailable ? 1 : 0);
  }

  @Override
  public String toString() {
    // Lists every field in declaration order; the list is rendered by ArrayList.toString, which
    // uses each element's toString.
    StringBuilder s = new StringBuilder();
    s.append("TimeTableRes(routeRestrictionList=");
    s.append(this.routeRestrictionList);
    s.append(", allAirportList=");
    s.append(this.allAirportList);
    s.append(", favAirportList=");
    s.append(this.favAirportList);
    s.append(", tripTypeList=");
    s.append(this.tripTypeList);
    s.append(", depCode=");
    s.append(this.depCode);
    s.append(", depDesc=");
    s.append(this.depDesc);
    s.append(", arrCode=");
    s.append(this.arrCode);
    s.append(", arrDesc=");
    s.append(this.arrDesc);
    s.append(", routeRestrictionEnabled=");
    s.append(this.routeRestrictionEnabled);
    s.append(", departureUIOffsetDate=");
    s.append(this.departureUIOffsetDate);
    s.append(", returnDayRange=");
    s.append(this.returnDayRange);
    s.append(", favAirportsAvailable=");
    s.append(this.favAirportsAvailable);
    s.append(")");
    return s.toString();
  }
}
