/*
 * A single static Observable; each call to raiseNotification delivers its argument to all current
 * observers before it returns.
 */
package com.brisarix.Lukes.Observer;

import java.util.Observable;

public class InsertUserFeedbackObserver extends Observable {

    private static InsertUserFeedbackObserver self;

    public static InsertUserFeedbackObserver getSharedInstance() {
        if (self == null) {
            self = new InsertUserFeedbackObserver();
        }
        return self;
    }

    public void raiseNotification(Object dataObject) {
        setChanged();
        notifyObservers(dataObject);
    }
}
