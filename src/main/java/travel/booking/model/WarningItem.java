package travel.booking.model;

/**
 * A warning of an order-list reply; same fields as ReplyWarning.
 */
public class WarningItem extends ReplyWarning {
  private static final long serialVersionUID = 1L;
}
