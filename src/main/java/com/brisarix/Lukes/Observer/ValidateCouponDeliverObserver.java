/*
 * Supplies one shared Observable, built the first time it is requested; raiseNotification sets
 * changed, since notifyObservers skips unchanged observables, then delivers the object to
 * observers.
 */
package com.brisarix.Lukes.Observer;

import java.util.Observable;

public class ValidateCouponDeliverObserver extends Observable {

    private static ValidateCouponDeliverObserver self;

    public static ValidateCouponDeliverObserver getSharedInstance() {
        if (self == null) {
            self = new ValidateCouponDeliverObserver();
        }
        return self;
    }

    public void raiseNotification(Object dataObject) {
        setChanged();
        notifyObservers(dataObject);
    }
}
