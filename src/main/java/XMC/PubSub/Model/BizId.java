/*
 * Enumerates two business identifiers, each paired with the integer used for it on the wire;
 * fromValue maps an integer back and returns null for any other number, such as 2.
 */
package XMC.PubSub.Model;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum BizId implements WireEnum
{
  BIZ_ID_XMLY_CAR(1),
  BIZ_ID_XIN_YU(4);

  public static final ProtoAdapter<BizId> ADAPTER = ProtoAdapter.newEnumAdapter( BizId.class);

  private final int value;

  BizId(int value)
  {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static BizId fromValue(int value)
  {
    switch( value)
    {
      case 1: return BIZ_ID_XMLY_CAR;
      case 4: return BIZ_ID_XIN_YU;
      default: return null;
    }
  }

  public int getValue()
  {
    return value;
  }
}
