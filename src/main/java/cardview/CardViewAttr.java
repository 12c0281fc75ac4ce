/*
 * Holds integer resource ids for the card view's attributes, with one static field per attribute.
 */
package cardview;

public abstract class CardViewAttr {
   /**
    * The fields are not final, so every reader sees whatever value was last assigned.
    */
   public static int cardBackgroundColor = 2130968747;
   public static int cardCornerRadius = 2130968748;
   public static int cardElevation = 2130968749;
   public static int cardMaxElevation = 2130968751;
   public static int cardPreventCornerOverlap = 2130968752;
   public static int cardUseCompatPadding = 2130968753;
   public static int cardViewStyle = 2130968754;
   public static int contentPadding = 2130968943;
   public static int contentPaddingBottom = 2130968944;
   public static int contentPaddingLeft = 2130968946;
   public static int contentPaddingRight = 2130968947;
   public static int contentPaddingTop = 2130968949;
}
