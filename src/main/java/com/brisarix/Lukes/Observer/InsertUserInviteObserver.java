/*
 * A shared Observable made on first access that sends any object given to raiseNotification, null
 * included, on to every observer.
 */
package com.brisarix.Lukes.Observer;

import java.util.Observable;

public class InsertUserInviteObserver extends Observable {

    private static InsertUserInviteObserver self;

    public static InsertUserInviteObserver getSharedInstance() {
        if (self == null) {
            self = new InsertUserInviteObserver();
        }
        return self;
    }

    public void raiseNotification(Object dataObject) {
        setChanged();
        notifyObservers(dataObject);
    }
}
