/*
 * Single-method callback that hands a ResultData to whoever implements it.
 */
package app.callback;

import app.result.ResultData;

public interface ResultListener {

    void onResult(ResultData data);

}
