/*
 * An Observable singleton, created on first request, whose raiseNotification delivers any object,
 * null included, to every observer that is registered on it.
 */
package com.brisarix.Lukes.Observer;

import java.util.Observable;

public class GetReferralInfoObserver extends Observable {

    private static GetReferralInfoObserver self;

    public static GetReferralInfoObserver getSharedInstance() {
        if (self == null) {
            self = new GetReferralInfoObserver();
        }
        return self;
    }

    public void raiseNotification(Object dataObject) {
        setChanged();
        notifyObservers(dataObject);
    }
}
