/*
 * Lazily creates a single shared Observable; raiseNotification marks it changed, which
 * notifyObservers needs before it will notify, and then sends the given object.
 */
package com.brisarix.Lukes.Observer;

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
