/*
 * A lazily created Observable singleton; raiseNotification marks it changed and then hands the
 * given object to all registered observers.
 */
package com.brisarix.Lukes.Observer;

import java.util.Observable;

public class EditReviewObserver extends Observable {

    private static EditReviewObserver self;

    public static EditReviewObserver getSharedInstance() {
        if (self == null) {
            self = new EditReviewObserver();
        }
        return self;
    }

    public void raiseNotification(Object dataObject) {
        setChanged();
        notifyObservers(dataObject);
    }
}
