/*
 * Lazily creates one shared Observable; raiseNotification flags it as changed so that
 * notifyObservers passes the data object to each observer.
 */
package com.brisarix.BottleCapp.Observer;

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
