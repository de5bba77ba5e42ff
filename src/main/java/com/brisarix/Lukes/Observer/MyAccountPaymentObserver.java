/*
 * Holds a single shared Observable, made on the first getSharedInstance call, that forwards a data
 * object to its observers.
 */
package com.brisarix.Lukes.Observer;

import java.util.Observable;

public class MyAccountPaymentObserver extends Observable {

    private static MyAccountPaymentObserver self;

    public static MyAccountPaymentObserver getSharedInstance() {
        if (self == null) {
            self = new MyAccountPaymentObserver();
        }
        return self;
    }

    public void raiseNotification(Object dataObject) {
        // notifyObservers only notifies after setChanged, then clears the flag again.
        setChanged();
        notifyObservers(dataObject);
    }
}
