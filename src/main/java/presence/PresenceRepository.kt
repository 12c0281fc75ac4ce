package presence

import com.calnonia.yuliyuli.presence.data.source.PresenceRemoteDataSourceImpl

/**
 * 在线状态仓库：PresenceManager 通过它拿到远程数据源上报事件
 */
class PresenceRepository(val remoteDataSource: PresenceRemoteDataSourceImpl)
