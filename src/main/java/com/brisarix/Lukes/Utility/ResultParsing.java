/*
 * Callback that receives a result object together with a subMethod string.
 */
package com.brisarix.Lukes.Utility;

public interface ResultParsing {
    void processOutput(Object result, String subMethod);
}
