/*
 * Wraps a SocketConnector as a named task for the IO executor: the name is the config's clientName
 * plus "_doSocketConnect", and run delegates to the connector.
 */
package connection2;

import app.im.config.ImConfig;
import app.im.task.ImTaskSource;

public final class SocketConnectTaskWrapper implements ImTaskSource {

    public final SocketConnector socketTask;

    public final ImConfig config;

    public SocketConnectTaskWrapper(ImConfig imConfig, SocketConnector socketConnector) {
        this.config = imConfig;
        this.socketTask = socketConnector;
    }

    @Override
    public final String getTaskName() {
        return config.clientName + "_doSocketConnect";
    }

    @Override
    public final void run() {
        socketTask.run();
    }
}
