/*
 * Mutable holder for one IM protocol frame: framing fields (magic, sizes, version, type, status),
 * reserved bytes, a named message with its request id, a header map and the raw body bytes.
 * Nothing here keeps the size fields consistent with bodyData or messageName.
 */
package protocol;

import java.util.Arrays;
import java.util.Map;

import XMC.Base.Interface.ComposeHelpers;

public final class IMProtocolFrame {
    public byte[] bodyData;
    public int bodySize;
    public int frameSize;
    public int headSize;
    public Map headData;
    public int magic;
    public String messageName;
    public int messageNameSize;
    public long requestId;
    public byte[] reservedData;
    public byte status;
    public byte type;
    public short version;

    @Override
    public final String toString() {
        // Prints every field except bodyData, whose size appears in its place. reservedData is
        // rendered element by element through Arrays.toString, and bodySize plus the closing brace
        // are handed to ComposeHelpers.finish.
        return ComposeHelpers.finish(new StringBuilder("IMProtocolFrame{magic=").append(this.magic).append(", frameSize=").append(this.frameSize).append(", version=").append(this.version).append(", reservedData=").append(Arrays.toString(this.reservedData)).append(", type=").append(this.type).append(", status=").append(this.status).append(", messageNameSize=").append(this.messageNameSize).append(", messageName='").append(this.messageName).append("', requestId=").append(this.requestId).append(", headSize=").append(this.headSize).append(", headData=").append(this.headData).append(", bodySize="), this.bodySize, '}');
    }
}
