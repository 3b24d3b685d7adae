/*
 * Holds six string keys that describe a destination image: city, country and airport codes,
 * dimension, date and a fallback index, with value equality over all six. The setters reject null
 * but the constructors accept it, so any getter may return null, and equals and hashCode handle
 * null fields. Dimension and airportCode have no setter and keep their constructor values.
 */
package app.mdp.core.ui.image.model;

import kotlin.jvm.internal.Intrinsics;

public final class DestinationImage
{
  private String cityCode;
  private String countryCode;
  private String date;
  private String dimension;
  private String fallbackIndex;
  private String airportCode;
  
  public DestinationImage(String cityCode, String countryCode, String dimension, String date, String fallbackIndex, String airportCode)
  {
    this.cityCode = cityCode;this.countryCode = countryCode;this.dimension = dimension;this.date = date;this.fallbackIndex = fallbackIndex;this.airportCode = airportCode;
  }
  
  public final String getCityCode()
  {
    return cityCode;
  }
  
  public final void setCityCode(String cityCode)
  {
    // checkParameterIsNotNull throws on a null argument, so a field set through any setter is
    // never null.
    Intrinsics.checkParameterIsNotNull(cityCode, "<set-?>");this.cityCode = cityCode;
  }
  
  public final String getCountryCode()
  {
    return countryCode;
  }
  
  public final void setCountryCode(String countryCode)
  {
    Intrinsics.checkParameterIsNotNull(countryCode, "<set-?>");this.countryCode = countryCode;
  }
  
  public final String getDate()
  {
    return date;
  }
  
  public final void setDate(String date)
  {
    Intrinsics.checkParameterIsNotNull(date, "<set-?>");this.date = date;
  }
  
  public final String getDimension()
  {
    return dimension;
  }
  
  public final String getFallbackIndex()
  {
    return fallbackIndex;
  }
  
  public final void setFallbackIndex(String fallbackIndex)
  {
    Intrinsics.checkParameterIsNotNull(fallbackIndex, "<set-?>");this.fallbackIndex = fallbackIndex;
  }
  
  public final String getAirportCode()
  {
    return airportCode;
  }
  
  // every field starts as an empty string
  public DestinationImage()
  {
    this("", "", "", "", "", "");
  }
  
  @Override
  public String toString()
  {
    return "AmadeusImage(cityCode=" + cityCode + ", countryCode=" + countryCode + ", dimension=" + dimension + ", date=" + date + ", fallbackIndex=" + fallbackIndex + ", airportCode=" + airportCode + ")";
  }
  
  @Override
  public boolean equals(Object other)
  {
    // Identity returns true at once; otherwise the other object must be a DestinationImage whose
    // six fields match pairwise, with two nulls counting as equal.
    if (this != other)
    {
      if ((other instanceof DestinationImage))
      {
        DestinationImage image = (DestinationImage)other;
        if (Intrinsics.areEqual(cityCode, image.cityCode) && Intrinsics.areEqual(countryCode, image.countryCode)
            && Intrinsics.areEqual(dimension, image.dimension) && Intrinsics.areEqual(date, image.date)
            && Intrinsics.areEqual(fallbackIndex, image.fallbackIndex) && Intrinsics.areEqual(airportCode, image.airportCode))
        {
          return true;
        }
      }
      return false;
    }
    return true;
  }
  
  @Override
  public int hashCode()
  {
    // Uses the same six fields as equals, so equal objects hash alike.
    String value = cityCode;
    int airportHash = 0;int cityHash;
    if (value != null) {
      cityHash = value.hashCode();
    } else {
      cityHash = 0;
    }
    value = countryCode;
    int countryHash;
    if (value != null) {
      countryHash = value.hashCode();
    } else {
      countryHash = 0;
    }
    value = dimension;
    int dimensionHash;
    if (value != null) {
      dimensionHash = value.hashCode();
    } else {
      dimensionHash = 0;
    }
    value = date;
    int dateHash;
    if (value != null) {
      dateHash = value.hashCode();
    } else {
      dateHash = 0;
    }
    value = fallbackIndex;
    int fallbackHash;
    if (value != null) {
      fallbackHash = value.hashCode();
    } else {
      fallbackHash = 0;
    }
    value = airportCode;
    if (value != null) {
      airportHash = value.hashCode();
    }
    // A null field contributes 0 and each step multiplies by 31, wrapping on int overflow; for
    // example, if only airportCode is set, to a string with hash h, the result is h, and if only
    // cityCode is set it is h times 31 to the fifth power.
    return (((((cityHash * 31 + countryHash) * 31 + dimensionHash) * 31 + dateHash) * 31 + fallbackHash) * 31 + airportHash);
  }
}
