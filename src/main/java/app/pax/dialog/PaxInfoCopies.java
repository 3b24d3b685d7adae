/*
 * Builds new lists of new model objects rebuilt from the properties of the given ones, so callers
 * can change the copies without touching the source objects. A null list gives an empty list.
 */
package app.pax.dialog;

import flight.booking.model.PaxInfoType;
import flight.booking.model.PaxObject;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;

public final class PaxInfoCopies {
  /**
   * All seven properties are passed through, including the checked state, so each copy starts with
   * the same switch position; elements must not be null, because their getters are called
   * directly.
   */
  public static final ArrayList<PaxInfoType> copyPaxInfoTypes(ArrayList<PaxInfoType> paxInfoList) {
    ArrayList<PaxInfoType> copies = new ArrayList<>();
    if (paxInfoList != null)
      for (PaxInfoType paxInfoType : paxInfoList)
        copies.add(new PaxInfoType(paxInfoType.getId(), paxInfoType.getDetailKey(), paxInfoType.getTitleKey(), paxInfoType.getCategory(), paxInfoType.getInfoKey(), paxInfoType.getLinkKey(), paxInfoType.isChecked()));  
    return copies;
  }

  /**
   * Nine properties are read from each source object in constructor order; as above, a null list
   * gives an empty result and null elements are not allowed.
   */
  public static final ArrayList<PaxObject> copyPaxInfos(ArrayList<PaxObject> paxInfoList) {
    ArrayList<PaxObject> copies = new ArrayList<>();
    if (paxInfoList != null)
      for (PaxObject paxObject : paxInfoList)
        // 512 is the mask that makes the last property take its default value
        copies.add(new PaxObject(paxObject.getType(), paxObject.getName(), paxObject.getDescription(), paxObject.getCount(), paxObject.isPrimary(), paxObject.isDisabled(), paxObject.getReasonToDisable(), paxObject.getDisableMinus(), paxObject.getRestrictCount(), false, 512, (DefaultConstructorMarker)null));  
    return copies;
  }
}
