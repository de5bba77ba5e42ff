/*
 * One static Observable instance for the process; raiseNotification sets the changed flag and then
 * notifies, so every call reaches all current observers.
 */
package com.brisarix.Lukes.Observer;

import java.util.Observable;

public class AddOrderObserverPayment extends Observable {

    private static AddOrderObserverPayment self;

    public static AddOrderObserverPayment getSharedInstance() {
        if (self == null) {
            self = new AddOrderObserverPayment();
        }
        return self;
    }

    public void raiseNotification(Object dataObject) {
        setChanged();
        notifyObservers(dataObject);
    }
}
