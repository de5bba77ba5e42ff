/*
 * A shared Observable that is built lazily on first access and kept in a static field for the life
 * of the process, so all callers reach one set of observers.
 */
package com.brisarix.Lukes.Observer;

import java.util.Observable;

public class AddressValidatorEditProfileObserver extends Observable {

    private static AddressValidatorEditProfileObserver self;

    public static AddressValidatorEditProfileObserver getSharedInstance() {
        if (self == null) {
            self = new AddressValidatorEditProfileObserver();
        }
        return self;
    }

    public void raiseNotification(Object dataObject) {
        setChanged();
        notifyObservers(dataObject);
    }
}
