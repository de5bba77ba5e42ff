/*
 * One Observable for the whole process, created on first use; each raised object goes to every
 * observer registered on it.
 */
package com.brisarix.Lukes.Observer;

import java.util.Observable;

public class EditProfileObserver extends Observable {

    private static EditProfileObserver self;

    public static EditProfileObserver getSharedInstance() {
        if (self == null) {
            self = new EditProfileObserver();
        }
        return self;
    }

    public void raiseNotification(Object dataObject) {
        setChanged();
        notifyObservers(dataObject);
    }
}
