/*
 * Holds mutable static integer resource ids for the card view's base, dark and light styles.
 */
package cardview;

public abstract class CardViewStyle {
   public static int Base_CardView = 2132017169;
   public static int CardView = 2132017453;
   public static int CardView_Dark = 2132017454;
   public static int CardView_Light = 2132017455;
}
