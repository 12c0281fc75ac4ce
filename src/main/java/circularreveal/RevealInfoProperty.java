/*
 * Adapts CircularRevealView's reveal-info accessors to android.util.Property, so an ObjectAnimator
 * can read and write a view's RevealInfo by delegating each call straight to the view.
 */
package circularreveal;

import android.util.Property;

/** This property can be used to set and get RevealInfo on CircularRevealView instances. */
public final class RevealInfoProperty extends Property<CircularRevealView, RevealInfo> {
  /**
   * Shared instance. RevealInfo is not numeric, so animations through this property need an
   * evaluator such as RevealInfoEvaluator.
   */
  public static final RevealInfoProperty CIRCULAR_REVEAL = new RevealInfoProperty(RevealInfo.class, "circularReveal");
  @Override
  public final RevealInfo get(CircularRevealView circularRevealView) {
    return circularRevealView.getRevealInfo();
  }
  @Override
  public final void set(CircularRevealView circularRevealView, RevealInfo revealInfo) {
    circularRevealView.setRevealInfo(revealInfo);
  }
  public RevealInfoProperty(Class<RevealInfo> type, String name) {
    super(type, name);
  }
}
