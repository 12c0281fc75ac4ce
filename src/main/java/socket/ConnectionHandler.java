/*
 * Callback that receives a connected TCP socket together with its input and output streams.
 */
package socket;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

/**
 * TCP 连接块接口
 */
public interface ConnectionHandler {
    void handleConnection(Socket socket, InputStream inputStream, OutputStream outputStream);
}
