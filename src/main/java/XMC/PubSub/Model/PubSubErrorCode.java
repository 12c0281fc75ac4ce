/*
 * Enumerates publish-subscribe result codes with their wire integers: 0 for success and codes in
 * the 102000 range for errors. fromValue maps 0, 102000 and 102999 back to constants and returns
 * null for anything else.
 */
package XMC.PubSub.Model;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum PubSubErrorCode implements WireEnum
{
  SUCCESS(0),
  UNKNOWN_ERROR(102999),
  CHANNEL_NOT_EXIST(102000);

  public static final ProtoAdapter<PubSubErrorCode> ADAPTER = ProtoAdapter.newEnumAdapter( PubSubErrorCode.class);

  private final int value;

  PubSubErrorCode(int value)
  {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static PubSubErrorCode fromValue(int value)
  {
    switch( value)
    {
      case 0: return SUCCESS;
      case 102999: return UNKNOWN_ERROR;
      case 102000: return CHANNEL_NOT_EXIST;
      default: return null;
    }
  }

  public int getValue()
  {
    return value;
  }
}
