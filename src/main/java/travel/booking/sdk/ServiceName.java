package travel.booking.sdk;

/**
 * Which backend service a call went to; handed with each reply to the reply plugins.
 */
public enum ServiceName {
  DAPI,
  OTHER
}
