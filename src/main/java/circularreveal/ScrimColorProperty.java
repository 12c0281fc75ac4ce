package circularreveal;

import android.util.Property;

/** This property can be used to set and get scrim color on CircularRevealView instances. */
public final class ScrimColorProperty extends Property<CircularRevealView, Integer> {
  /**
   * Boxes the view's int scrim color so it can be animated as an Integer.
   */
  public static final ScrimColorProperty CIRCULAR_REVEAL_SCRIM_COLOR = new ScrimColorProperty(Integer.class, "circularRevealScrimColor");
  @Override
  public final Integer get(CircularRevealView circularRevealView) {
    return circularRevealView.getCircularRevealScrimColor();
  }
  @Override
  public final void set(CircularRevealView circularRevealView, Integer value) {
    // Unboxing here throws NullPointerException if the animator supplies a null value.
    circularRevealView.setCircularRevealScrimColor(value);
  }
  public ScrimColorProperty(Class<Integer> type, String name) {
    super(type, name);
  }
}
