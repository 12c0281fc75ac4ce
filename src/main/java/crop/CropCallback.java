/*
 * Receives crop view events: errors, readiness, rotation angle and scale.
 */
package crop;

public interface CropCallback {
    void onError(Exception exception);

    void onReady();

    void onRotate(float angle);

    void onScale(float scale);
}
