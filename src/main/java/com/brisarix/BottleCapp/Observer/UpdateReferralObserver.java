/*
 * Keeps one lazily created Observable; raiseNotification calls setChanged, without which
 * notifyObservers would return without informing any observer.
 */
package com.brisarix.BottleCapp.Observer;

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
