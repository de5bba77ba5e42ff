/*
 * One shared Observable; observers added through getSharedInstance all receive each object that is
 * passed to raiseNotification.
 */
package com.brisarix.Lukes.Observer;

import java.util.Observable;

public class ContactPaymentObserver extends Observable {

    private static ContactPaymentObserver self;

    public static ContactPaymentObserver getSharedInstance() {
        if (self == null) {
            self = new ContactPaymentObserver();
        }
        return self;
    }

    public void raiseNotification(Object dataObject) {
        // notifyObservers clears the changed flag again, so each raise must set it anew.
        setChanged();
        notifyObservers(dataObject);
    }
}
