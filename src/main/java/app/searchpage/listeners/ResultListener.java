/*
 * Callback that receives a SearchData value through onResult.
 */
package app.searchpage.listeners;

import flight.booking.model.SearchData;

public interface ResultListener {
  void onResult(SearchData data);
}
