/*
 * Room database definition for the chat store over three tables (sessions, messages and
 * characters) at schema version 10, with no exported schema. It exposes one DAO per table. It also
 * declares a chain of ChatMigration objects covering each single step from version 1 up to 10, so
 * an older database can be raised one version at a time.
 */
package com.calnonia.yuliyuli.data.db;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.calnonia.yuliyuli.data.db.dao.CharacterDao;
import com.calnonia.yuliyuli.data.db.dao.ChatMessageDao;
import com.calnonia.yuliyuli.data.db.dao.ChatSessionDao;
import com.calnonia.yuliyuli.data.db.entity.CharacterEntity;
import com.calnonia.yuliyuli.data.db.entity.ChatMessageEntity;
import com.calnonia.yuliyuli.data.db.entity.ChatSessionEntity;

import chat.schema.ChatMigration;

/**
 * 聊天数据库
 */
@StabilityInferred(parameters = 1)
@Database(
    entities = {
        ChatSessionEntity.class,
        ChatMessageEntity.class,
        CharacterEntity.class
    },
    version = 10,
    exportSchema = false
)
public abstract class AppDatabase extends RoomDatabase {

    // In each migration the third argument is the starting version minus one; for example, 9 to 10
    // passes 8 and 1 to 2 passes 0.
    public static final ChatMigration MIGRATION_9_10 = new ChatMigration(9, 10, 8);
    public static final ChatMigration MIGRATION_8_9 = new ChatMigration(8, 9, 7);
    public static final ChatMigration MIGRATION_7_8 = new ChatMigration(7, 8, 6);
    public static final ChatMigration MIGRATION_6_7 = new ChatMigration(6, 7, 5);
    public static final ChatMigration MIGRATION_5_6 = new ChatMigration(5, 6, 4);
    public static final ChatMigration MIGRATION_4_5 = new ChatMigration(4, 5, 3);
    public static final ChatMigration MIGRATION_3_4 = new ChatMigration(3, 4, 2);
    public static final ChatMigration MIGRATION_2_3 = new ChatMigration(2, 3, 1);
    public static final ChatMigration MIGRATION_1_2 = new ChatMigration(1, 2, 0);

    public abstract ChatSessionDao chatSessionDao();

    public abstract ChatMessageDao chatMessageDao();

    public abstract CharacterDao characterDao();
}
