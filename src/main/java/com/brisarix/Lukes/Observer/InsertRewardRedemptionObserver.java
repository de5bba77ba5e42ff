/*
 * One process-wide Observable, created lazily, whose raiseNotification sets the changed flag and
 * then passes the given object to every registered observer.
 */
package com.brisarix.Lukes.Observer;

import java.util.Observable;

public class InsertRewardRedemptionObserver extends Observable {

    private static InsertRewardRedemptionObserver self;

    public static InsertRewardRedemptionObserver getSharedInstance() {
        if (self == null) {
            self = new InsertRewardRedemptionObserver();
        }
        return self;
    }

    public void raiseNotification(Object dataObject) {
        setChanged();
        notifyObservers(dataObject);
    }
}
