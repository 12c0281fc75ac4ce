/*
 * Injectable repository that holds the shell remote data source.
 */
package repository

import com.calnonia.yuliyuli.data.shell.source.ShellRemoteDataSourceImpl
import javax.inject.Inject

class RemoteRepository @Inject constructor(val remoteDataSource:ShellRemoteDataSourceImpl) {

}
