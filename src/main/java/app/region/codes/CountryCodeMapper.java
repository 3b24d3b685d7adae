/*
 * Maps two-letter country codes to fixed JAL_ code strings through a static table, and returns the
 * UK entry's value for any code the table lacks.
 */
package app.region.codes;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.MapsKt;

import java.util.Map;

public final class CountryCodeMapper {

  /**
   * Keys are upper-case and matched exactly, so lower-case input falls back to the default. The
   * table has UK rather than GB, so GB also gets the fallback, which is the same value UK maps to.
   */
  private static Map<String, String> countryCodes=MapsKt.mapOf(new Pair("AE", "JAL_ER_AE"), new Pair("AT", "JAL_ER_AT"), new Pair("BE", "JAL_ER_BE"), new Pair("CH", "JAL_ER_CH"), new Pair("DE", "JAL_ER_DE"), new Pair("ES", "JAL_ER_ES"), new Pair("FR", "JAL_ER_FR"), new Pair("IE", "JAL_ER_IE"), new Pair("IT", "JAL_ER_IT"), new Pair("NL", "JAL_ER_NL"), new Pair("RU", "JAL_ER_RU"), new Pair("FI", "JAL_ER_FI"), new Pair("UK", "JAL_ER_UK"), new Pair("US", "JAL_AR_US"), new Pair("CA", "JAL_AR_CA"), new Pair("AU", "JAL_SR_AU"), new Pair("CN", "JAL_SR_CN"), new Pair("HK", "JAL_SR_HK"), new Pair("ID", "JAL_SR_ID"), new Pair("IN", "JAL_SR_IN"), new Pair("MY", "JAL_SR_MY"), new Pair("PH", "JAL_SR_PH"), new Pair("SG", "JAL_SR_SG"), new Pair("TH", "JAL_SR_TH"), new Pair("TW", "JAL_SR_TW"), new Pair("VN", "JAL_SR_VN"), new Pair("KR", "JAL_SR_KR"), new Pair("JP", "JAL_JR_JP"));


  // Unknown country codes fall back to the UK code.
  public static final String getJalCode(String defaultCountryCode) {
    // A null argument throws here, before the lookup.
    Intrinsics.checkNotNullParameter(defaultCountryCode, "defaultCountryCode");
    if (!countryCodes.containsKey(defaultCountryCode))
      return "JAL_ER_UK";
    else {
      // The checkNotNull below cannot fail: containsKey passed, and every value in the table is
      // non-null.
      Object o = CountryCodeMapper.countryCodes.get(defaultCountryCode);
      Intrinsics.checkNotNull(o);
      return (String) o;
    }
  }

}
