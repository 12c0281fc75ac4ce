/*
 * TypeEvaluator that interpolates between two RevealInfo values for a property animator, mixing
 * centre X, centre Y and radius independently by the animator's fraction.
 */
package circularreveal;

import android.animation.TypeEvaluator;

import app.view.ViewUtils2;

/** This evaluator can be used to perform type interpolation between RevealInfo values. */
public final class RevealInfoEvaluator implements TypeEvaluator<RevealInfo> {
  public static final RevealInfoEvaluator INSTANCE = new RevealInfoEvaluator();
  /**
   * This output object is reused: every evaluate call overwrites and returns this same instance,
   * and INSTANCE shares it across all animators. A caller that keeps a result must copy it before
   * the next evaluate call.
   */
  public final RevealInfo revealInfo = new RevealInfo();

  @Override
  public final RevealInfo evaluate(float fraction, RevealInfo startValue, RevealInfo endValue) {
    float centerX = ViewUtils2.lerp(startValue.centerX, endValue.centerX, fraction);
    float centerY = ViewUtils2.lerp(startValue.centerY, endValue.centerY, fraction);
    float radius = ViewUtils2.lerp(startValue.radius, endValue.radius, fraction);
    // All three values are computed before any field is written, so startValue or endValue may be
    // this very object without corrupting the inputs partway through.
    revealInfo.centerX = centerX;
    revealInfo.centerY = centerY;
    revealInfo.radius = radius;
    return revealInfo;
  }
}
