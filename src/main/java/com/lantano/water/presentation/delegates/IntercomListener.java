/*
 * Callback contract for passing an action name with variable parameters, such as ACTION_ADD.
 */
package com.lantano.water.presentation.delegates;

public interface IntercomListener  {

     String ACTION_ADD = "ACTION_ADD";

    void onTransmit(String action, Object... params);

}
