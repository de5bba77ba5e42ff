/*
 * Callback receiving a response object along with the request code it answers.
 */
package com.brisarix.BottleCapp.Utility;

public interface ResultParsing {
    public void processOutput(Object response, String requestCode);
}
