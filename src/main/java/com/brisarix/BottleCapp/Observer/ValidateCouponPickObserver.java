/*
 * Gives one Observable made on first access; raiseNotification sets the changed flag, then
 * notifies every observer with the supplied object.
 */
package com.brisarix.BottleCapp.Observer;

import java.util.Observable;

public class ValidateCouponPickObserver extends Observable {

    private static ValidateCouponPickObserver self;

    public static ValidateCouponPickObserver getSharedInstance() {
        if (self == null) {
            self = new ValidateCouponPickObserver();
        }
        return self;
    }

    public void raiseNotification(Object dataObject) {
        setChanged();
        notifyObservers(dataObject);

    }
}
