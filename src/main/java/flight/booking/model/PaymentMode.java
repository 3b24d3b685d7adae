/*
 * Declares three payment choices: cash and card, miles alone, or cash combined with miles.
 */
package flight.booking.model;

public enum PaymentMode {
   CASH_AND_CARD,
   MILES,
   CASH_AND_MILES
}
