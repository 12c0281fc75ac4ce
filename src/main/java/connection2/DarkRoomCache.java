/*
 * One shared instance maps each failed IP to its failure time; the concurrent map lets several
 * connect threads record and check at once.
 */
package connection2;

import java.util.concurrent.ConcurrentHashMap;

/** IPs whose connect failed, with the time of the failure; connect skips them for five minutes. */
public final class DarkRoomCache {
    public static final DarkRoomCache instance = new DarkRoomCache();

    public final ConcurrentHashMap<String, Long> failedIps = new ConcurrentHashMap<>();
}
