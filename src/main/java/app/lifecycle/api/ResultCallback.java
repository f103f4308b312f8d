/*
 * Single-method callback that receives a ShiftTypeToken through onResult.
 */
package app.lifecycle.api;

import app.util.ShiftTypeToken;

public interface ResultCallback {

    void onResult(ShiftTypeToken result);
}
