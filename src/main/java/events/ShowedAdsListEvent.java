/*
 * Stores the given list itself, so later changes to it show through.
 */
package events;

import java.util.ArrayList;

public class ShowedAdsListEvent {
    public final ArrayList<Long> adIds;

    public ShowedAdsListEvent(ArrayList<Long> adIds) {
        this.adIds = adIds;
    }
}
