/*
 * One link in the AppDatabase version chain; migrate executes nothing, so the existing tables must
 * already satisfy endVersion.
 */
package chat.schema

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * AppDatabase 的版本迁移 [startVersion] -> [endVersion]；[step] 为第几步（从 0 起）。
 * 各步的迁移 SQL 不在代码里，迁移不改表结构。
 */
class ChatMigration(startVersion: Int, endVersion: Int, val step: Int) : Migration(startVersion, endVersion) {
    override fun migrate(db: SupportSQLiteDatabase) {
    }
}
