/*
 * Posted after a rewarded ad's reward has saved the free premium grant.
 */
package events;

public class FreePremiumEnabledEvent {
}
