/*
 * Turns a best-price reply into per-date calendar prices, formats the label shown under a day
 * cell, shortens large numbers with a K/M/B/T suffix and picks the date a calendar should open on.
 * buildLowFareData fills a LowFareCalendarData with a date-keyed PriceModel map, the currency code
 * and the running lowest price and miles. formatPrice later reads that map back for one selected
 * date. The config flag and labels both come from the shared LocalizationCache.
 */
package app.calendar.cell;

import app.localization.LocalizationCache;
import app.ui.snackbar.CalendarUtils2;
import app.ui.snackbar.DateFormatter;
import app.ui.snackbar.StringUtils;

import flight.booking.model.PriceModel;
import flight.booking.model.LowFareCalendarData;

import travel.booking.model.AirBestPrice;
import travel.booking.model.AirBestPrices;
import travel.booking.model.CurrencySpec;
import travel.booking.model.Dictionaries2;
import travel.booking.model.Price2;
import travel.booking.model.Prices;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;

public final class CalendarPriceFormatter {

    /**
     * Returns an empty string unless the cell is selectable and has a date; otherwise looks the
     * date up under its yyyy-MM-dd key and appends a space and the miles label or the currency
     * code. A missing entry or value still yields the suffix, e.g. " USD". Any type other than
     * "miles" is treated as a price.
     */
    public static final String formatPrice(String type, boolean selectable, Date date, LowFareCalendarData lowFareCalendarData) {
        if (selectable) {
            if (date != null) {
                // Locale.US keeps the key in ASCII digits whatever the device locale is.
                String searchDate = DateFormatter.format(date, "yyyy-MM-dd", Locale.US);
                PriceModel priceModels = lowFareCalendarData.getPriceMap().get(searchDate);
                if ("miles".equals(type)) {
                    return (priceModels == null || priceModels.getMiles() == null ? "" : priceModels.getMiles()) + " " + LocalizationCache.instance.getLabel("tx_merci_miles");
                } else {
                    return (priceModels == null || priceModels.getPrice() == null ? "" : priceModels.getPrice()) + " " + lowFareCalendarData.getCurrencyCode();
                }
            }
        }
        return "";
    }

    /**
     * Keys round-trip entries by return date, since disableOneWayPrice is false here.
     */
    public static final LowFareCalendarData buildLowFareData(String tripType, AirBestPrices airBestPricesReply) {
        return buildLowFareData(tripType, airBestPricesReply, false);
    }

    /**
     * Returns the object without a currency, lowest price or map when the reply has no entries or
     * the first entry has no total prices. Every later entry is read at its first total price, so
     * each must have at least one.
     */
    public static final LowFareCalendarData buildLowFareData(String tripType, AirBestPrices airBestPricesReply, boolean disableOneWayPrice) {
        java.util.List<AirBestPrice> airBestPricesReplyData = airBestPricesReply.getData();
        LowFareCalendarData userAddressObject = new LowFareCalendarData();
        LinkedHashMap<String, PriceModel> priceObject = new LinkedHashMap();
        Price2 totalPrices = new Price2();
        if (airBestPricesReplyData.size() > 0) {
            Prices prices = airBestPricesReplyData.get(0).getPrices();
            if ((prices.getTotalPrices().size() > 0)) {
                // The first entry's first total sets the currency for all entries and seeds the
                // lowest price.
                totalPrices = airBestPricesReplyData.get(0).getPrices().getTotalPrices().get(0);
                Dictionaries2 dictionaries = airBestPricesReply.getDictionaries();
                CurrencySpec currency = dictionaries.getCurrency().get(totalPrices.getCurrencyCode());
                // A currency missing from the dictionary, or one without decimal places, counts as
                // 0, so no decimal point is inserted.
                int decimalPosition = currency != null && currency.getDecimalPlaces() != null ? currency.getDecimalPlaces().intValue() : 0;
                userAddressObject.setCurrencyCode(totalPrices.getCurrencyCode());
                userAddressObject.setLowestPrice(String.valueOf(totalPrices.getTotal().longValue()));
                boolean hasLowestMiles = false;
                for (AirBestPrice it : airBestPricesReplyData) {
                    PriceModel price = new PriceModel();
                    // Totals are cut to a long; the last decimalPosition digits of this string are
                    // then treated as the fraction.
                    String checkApi = String.valueOf(it.getPrices().getTotalPrices().get(0).getTotal().longValue());
                    if (StringUtils.isEnabled(LocalizationCache.instance.getConfigValue("showMilesInInstantSearch"))) {
                        if (it.getPrices().getMilesConversion() != null) {
                            String milesApi = String.valueOf(it.getPrices().getMilesConversion().getConvertedMiles().getTotal().longValue());
                            // The first entry that has miles seeds the lowest miles, so that entry
                            // always compares as equal and is flagged.
                            if (!hasLowestMiles) {
                                userAddressObject.setLowestMiles(milesApi);
                                hasLowestMiles = true;
                            }
                            // This is a running minimum: entries with miles 500, 400, 450 flag the
                            // first two but not the third. A flag set here stays even if the price
                            // check below fails.
                            if (Long.parseLong(userAddressObject.getLowestMiles()) >= Long.parseLong(milesApi)) {
                                userAddressObject.setLowestMiles(milesApi);
                                price.setIsLowFare(true);
                            }
                            // Miles with more than five digits are abbreviated, e.g. "250000"
                            // becomes "250K".
                            if (milesApi.length() > 5) {
                                price.setMiles(abbreviate(Double.parseDouble(milesApi)));
                            } else {
                                price.setMiles(milesApi);
                            }
                        }
                    }
                    // Uses the same running-minimum rule as the miles check above, applied to the
                    // raw price digits.
                    if (Long.parseLong(userAddressObject.getLowestPrice()) >= Long.parseLong(checkApi)) {
                        userAddressObject.setLowestPrice(checkApi);
                        price.setIsLowFare(true);
                    }
                    StringBuilder decimalPrice = new StringBuilder();
                    decimalPrice.append(checkApi);
                    // The length test counts fraction digits too. With 2 decimals, "123456"
                    // becomes "1234.56", which abbreviates to "1.2K".
                    if (checkApi.length() > 5) {
                        if (decimalPosition > 0) {
                            String priceAfterConversion = decimalPrice.insert(decimalPrice.length() - decimalPosition, ".").toString();
                            price.setPrice(abbreviate(Double.parseDouble(priceAfterConversion)));
                        } else {
                            String priceAfterConversion = decimalPrice.toString();
                            price.setPrice(abbreviate(Double.parseDouble(priceAfterConversion)));
                        }
                    } else {
                        if (decimalPosition > 0) {
                            // With 2 decimals, "12345" becomes "123.45". The string needs at least
                            // decimalPosition digits, or the insert index goes negative.
                            String priceAfterConversion = decimalPrice.insert(decimalPrice.length() - decimalPosition, ".").toString();
                            price.setPrice(priceAfterConversion);
                        } else {
                            String priceAfterConversion = decimalPrice.toString();
                            price.setPrice(priceAfterConversion);
                        }
                    }
                    // Two entries with the same date string overwrite each other, and the later
                    // value keeps the earlier key's position in the LinkedHashMap.
                    if (!disableOneWayPrice && "R".equals(tripType)) {
                        String returnDate = it.getReturnDate().toString();
                        priceObject.put(returnDate, price);
                    } else {
                        String departureDate = it.getDepartureDate().toString();
                        priceObject.put(departureDate, price);
                    }
                    // decimalPrice may already hold the inserted point, so the raw price becomes
                    // 123.45 and not 12345.
                    String priceAfterConversion = decimalPrice.toString();
                    price.setRawPrice(Double.parseDouble(priceAfterConversion));
                    price.setCurrency(userAddressObject.getCurrencyCode());
                }
                userAddressObject.setPriceMap(priceObject);
            }
        }
        return userAddressObject;
    }

    // Scales the number down by thousands and appends the matching suffix (K, M, B, T).
    public static final String abbreviate(double number) {
        // The index is the integer part of log10 divided by 3. For 2500000: log10 ≈ 6.39, so the
        // index is 2, giving "2.5" + 'M'. Values under 1000 get index 0 and a trailing space.
        // Inputs from 1 up to below 10^15 stay inside the five suffix characters.
        String result;
        DecimalFormat formatter = new DecimalFormat("#,###.#");
        int index = (int) StrictMath.log10(number) / 3;
        result = formatter.format(number / Math.pow(10, 3 * index));
        return result + " KMBT".charAt(index);
    }

    /**
     * For a round trip whose return box is not selected, the return date replaces the departure
     * date. A date later than now is returned as is. The same round-trip case also returns a past
     * date unchanged. Every other case, including a null date, gives tomorrow.
     */
    public static final Calendar defaultCalendar(Date depDate, String tripType, Date retDate, boolean calRetBoxSelected) {
        Calendar calenderToDefault = Calendar.getInstance();
        Calendar currentCal = CalendarUtils2.fromMillis(calenderToDefault.getTimeInMillis());
        if ("R".equals(tripType)) {
            if (!calRetBoxSelected) {
                depDate = retDate;
            }
        }
        if (depDate != null && CalendarUtils2.fromMillis(depDate.getTime()).compareTo(CalendarUtils2.fromMillis(currentCal.getTimeInMillis())) > 0) {
            return CalendarUtils2.fromMillis(depDate.getTime());
        } else if (depDate != null && "R".equals(tripType)) {
            if (!calRetBoxSelected) {
                return CalendarUtils2.fromMillis(depDate.getTime());
            }
            currentCal.add(Calendar.DATE, 1);
            return currentCal;
        } else {
            currentCal.add(Calendar.DATE, 1);
            return currentCal;
        }
    }

}
