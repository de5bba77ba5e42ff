/*
 * A single Observable for the process, handing each object given to raiseNotification to all
 * observers synchronously, on the calling thread.
 */
package com.brisarix.Lukes.Observer;

import java.util.Observable;

public class CredentialObserver extends Observable {

    private static CredentialObserver self;

    public static CredentialObserver getSharedInstance() {
        if (self == null) {
            self = new CredentialObserver();
        }
        return self;
    }

    public void raiseNotification(Object dataObject) {
        setChanged();
        notifyObservers(dataObject);
    }
}
