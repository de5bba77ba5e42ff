/*
 * A single Observable shared across the app; raiseNotification hands its argument to every
 * observer registered on that instance.
 */
package com.brisarix.Lukes.Observer;

import java.util.Observable;

public class AddressValidatorObserver extends Observable {

    private static AddressValidatorObserver self;

    public static AddressValidatorObserver getSharedInstance() {
        if (self == null) {
            self = new AddressValidatorObserver();
        }
        return self;
    }

    /**
     * notifyObservers calls no one unless the changed flag was set first.
     */
    public void raiseNotification(Object dataObject) {
        setChanged();
        notifyObservers(dataObject);
    }
}
