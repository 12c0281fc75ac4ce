/*
 * Converts between IMProtocolFrame objects and their wire bytes. The build methods fill only type,
 * name, id, head and body. encodeFrame derives magic and every size field, writing them back into
 * the frame it is given. readFrame parses one frame from an okio source and rejects input whose
 * first int is not MAGIC. Because head values are encoded either raw or as UTF-8 text, a decoded
 * frame always holds byte[] values.
 */
package app.im.codec;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import okio.BufferedSource;
import app.im.message.RequestData;
import app.im.session.ConnectOptions;
import protocol.IMProtocolFrame;

/**
 * Reads and writes one IMProtocolFrame on the long connection, big-endian:
 * magic int, frameSize int (whole frame), version short, 4 reserved bytes, type byte, status byte,
 * messageNameSize int, messageName (UTF-8), requestId long, headSize int, head entries
 * (short key length, UTF-8 key, int value length, value bytes), bodySize int, body.
 */
public final class FrameCodec {
    /**
     * readFrame compares the first int of every incoming frame with this constant, and encodeFrame
     * always writes it first.
     */
    public static final int MAGIC = 0x494D5046;
    public static final int RESERVED_SIZE = 4;

    private FrameCodec() {
    }

    /** Frame type of a request; its reply comes back as type 18 with the same requestId. */
    public static final byte TYPE_REQUEST = 17;

    /** A heartbeat frame: the client's ping (type 1) or its answer to the server's ping (type 2). */
    public static IMProtocolFrame buildHeartbeatPacket(boolean isReply, ConnectOptions options) {
        IMProtocolFrame frame = new IMProtocolFrame();
        frame.type = (byte) (isReply ? 2 : 1);
        // A heartbeat has no requestId, head or body, so it encodes with zero name, head and body
        // sizes.
        frame.messageName = "";
        return frame;
    }

    /** The frame of a queued request: its name, requestId, head map and body. */
    public static IMProtocolFrame buildRequestPacket(RequestData data) {
        IMProtocolFrame frame = new IMProtocolFrame();
        frame.type = TYPE_REQUEST;
        frame.messageName = data.messageName;
        // The request's uniqueId becomes the requestId, which is how a type 18 reply is matched
        // back to this request.
        frame.requestId = data.uniqueId;
        frame.headData = data.headers;
        frame.bodyData = data.contentData;
        return frame;
    }

    /** Returns null when the frame does not start with MAGIC. */
    public static IMProtocolFrame readFrame(BufferedSource source) throws IOException {
        IMProtocolFrame frame = new IMProtocolFrame();
        frame.magic = source.readInt();
        // By this point the four magic bytes are already consumed, so the source is no longer at
        // the start of that frame.
        if (frame.magic != MAGIC) {
            return null;
        }
        frame.frameSize = source.readInt();
        frame.version = source.readShort();
        frame.reservedData = source.readByteArray(RESERVED_SIZE);
        frame.type = source.readByte();
        frame.status = source.readByte();
        frame.messageNameSize = source.readInt();
        frame.messageName = new String(source.readByteArray(frame.messageNameSize), StandardCharsets.UTF_8);
        frame.requestId = source.readLong();
        frame.headSize = source.readInt();
        Map<String, byte[]> head = new LinkedHashMap<>();
        // headSize counts bytes, not entries; each entry uses 2 + key length + 4 + value length
        // bytes, so a key "ab" with a 3-byte value uses 11 bytes, and a headSize of 0 yields an
        // empty map.
        long left = frame.headSize;
        while (left > 0) {
            int keySize = source.readShort();
            String key = new String(source.readByteArray(keySize), StandardCharsets.UTF_8);
            int valueSize = source.readInt();
            head.put(key, source.readByteArray(valueSize));
            left -= 2 + keySize + 4 + valueSize;
        }
        frame.headData = head;
        frame.bodySize = source.readInt();
        frame.bodyData = source.readByteArray(frame.bodySize);
        return frame;
    }

    /** Writes the frame; magic and the size fields are set here. */
    public static byte[] encodeFrame(IMProtocolFrame frame) throws IOException {
        // A null name is written with zero length, so it decodes as a name with no characters, not
        // as null.
        byte[] name = frame.messageName == null ? new byte[0] : frame.messageName.getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream headBytes = new ByteArrayOutputStream();
        DataOutputStream head = new DataOutputStream(headBytes);
        if (frame.headData != null) {
            for (Object o : frame.headData.entrySet()) {
                Map.Entry entry = (Map.Entry) o;
                byte[] key = String.valueOf(entry.getKey()).getBytes(StandardCharsets.UTF_8);
                Object v = entry.getValue();
                // byte[] values are written as they are; any other value is written as the UTF-8
                // bytes of String.valueOf, so a decoded head holds only byte[].
                byte[] value = v instanceof byte[] ? (byte[]) v : String.valueOf(v).getBytes(StandardCharsets.UTF_8);
                head.writeShort(key.length);
                head.write(key);
                head.writeInt(value.length);
                head.write(value);
            }
        }
        byte[] body = frame.bodyData == null ? new byte[0] : frame.bodyData;
        // The computed sizes are stored back on the frame, so the caller's frame object is changed
        // by encoding.
        frame.messageNameSize = name.length;
        frame.headSize = headBytes.size();
        frame.bodySize = body.length;
        frame.magic = MAGIC;
        // The fixed fields take 4+4+2+4+1+1+4+8+4+4 = 36 bytes, so a heartbeat frame with no name,
        // head or body encodes as exactly 36 bytes.
        frame.frameSize = 4 + 4 + 2 + RESERVED_SIZE + 1 + 1 + 4 + name.length + 8 + 4 + frame.headSize + 4 + body.length;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream(frame.frameSize);
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(frame.magic);
        out.writeInt(frame.frameSize);
        out.writeShort(frame.version);
        // reservedData is zero-padded when it is shorter than 4 bytes and truncated when it is
        // longer, so the frame always carries exactly 4 reserved bytes.
        byte[] reserved = new byte[RESERVED_SIZE];
        if (frame.reservedData != null) {
            System.arraycopy(frame.reservedData, 0, reserved, 0, Math.min(RESERVED_SIZE, frame.reservedData.length));
        }
        out.write(reserved);
        out.writeByte(frame.type);
        out.writeByte(frame.status);
        out.writeInt(name.length);
        out.write(name);
        out.writeLong(frame.requestId);
        out.writeInt(frame.headSize);
        // The head bytes are buffered separately so that their length can be written before the
        // head itself.
        headBytes.writeTo(out);
        out.writeInt(body.length);
        out.write(body);
        return bytes.toByteArray();
    }
}
