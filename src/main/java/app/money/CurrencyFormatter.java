package app.money;

import travel.booking.model.CurrencySpec;

public class CurrencyFormatter {
    private static class InstanceHolder {
        private static CurrencyFormatter INSTANCE = new CurrencyFormatter();
    }

    public static CurrencyFormatter getInstance() {
        return InstanceHolder.INSTANCE;
    }

    // Converts an amount in minor units to major units using the currency's decimal places.
    public double formatCurrencyValue(long value, CurrencySpec currency) {
        // Divides by 10 to the decimal places, so 12345 with 2 places gives 123.45. A null place
        // count throws.
        return value / Math.pow(10, currency.getDecimalPlaces().intValue());
    }
}
