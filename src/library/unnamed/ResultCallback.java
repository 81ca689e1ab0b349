/*
 * Callback interface that receives a single ResultData through onResult.
 */
package unnamed;

public interface ResultCallback {

    void onResult(ResultData result);
}
