/*
 * A static, lazily built Observable instance; each raiseNotification call delivers its argument to
 * every observer that is registered at that moment.
 */
package com.brisarix.Lukes.Observer;

import java.util.Observable;

public class ContactSpinnerObserver extends Observable {

    private static ContactSpinnerObserver self;

    public static ContactSpinnerObserver getSharedInstance() {
        if (self == null) {
            self = new ContactSpinnerObserver();
        }
        return self;
    }

    public void raiseNotification(Object dataObject) {
        setChanged();
        notifyObservers(dataObject);
    }
}
