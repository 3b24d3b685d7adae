package travel.booking.model;

/**
 * An error of an order-list reply; same fields as ReplyError.
 */
public class ErrorItem extends ReplyError {
  private static final long serialVersionUID = 1L;
}
