/*
 * Holds one shared Observable made on first request; raiseNotification flags a change, without
 * which notifyObservers does nothing, and then notifies observers.
 */
package com.brisarix.Lukes.Observer;

import java.util.Observable;

public class UpdateReferralObserver extends Observable {

    private static UpdateReferralObserver self;

    public static UpdateReferralObserver getSharedInstance() {
        if (self == null) {
            self = new UpdateReferralObserver();
        }
        return self;
    }

    public void raiseNotification(Object dataObject) {
        setChanged();
        notifyObservers(dataObject);
    }
}
