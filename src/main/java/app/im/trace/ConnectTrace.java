/*
 * Mutable record filled in step by step as a connection process runs. The constructor sets only
 * the name and marks the record as a process trace; every timing, cost and result field starts at
 * zero, false or null.
 */
package app.im.trace;

/**
 * Timing record of one step of the long connection ("process_connect", "process_join",
 * "process_send"): server, start/end times and cost of the TCP connect and of the join/send, the
 * result, and the business the connection belongs to.
 */
public final class ConnectTrace {
    public final String processName;
    /** A trace of one of the processes above; other traces count events. */
    public final boolean processTrace;
    public String host;
    public int port;
    public long startTime;
    public long endTime;
    public long connectDurationMs;
    public long joinStartTime;
    public long joinEndTime;
    public long joinDurationMs;
    public boolean success;
    public int errorCode;
    public String messageKey;
    public int bizCode;
    public String bizName;
    public int eventCount;

    public ConnectTrace(String processName) {
        this.processName = processName;
        this.processTrace = true;
    }
}
