package travel.booking.model;

import java.io.Serializable;

/**
 * Payments a hotel accepts.
 */
public class AcceptedPayments implements Serializable {
  private static final long serialVersionUID = 1L;
}
