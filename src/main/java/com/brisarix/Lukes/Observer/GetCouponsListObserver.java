/*
 * A shared Observable kept for the life of the process; raiseNotification marks it changed and
 * then notifies every observer with the given object.
 */
package com.brisarix.Lukes.Observer;

import java.util.Observable;

public class GetCouponsListObserver extends Observable {

    private static GetCouponsListObserver self;

    public static GetCouponsListObserver getSharedInstance() {
        if (self == null) {
            self = new GetCouponsListObserver();
        }
        return self;
    }

    public void raiseNotification(Object dataObject) {
        setChanged();
        notifyObservers(dataObject);
    }
}
