/*
 * Defines and checks the on-disk schema of a Room database with three tables: chat sessions, chat
 * messages and characters. Room drives the delegate: createAllTables builds a fresh database and
 * records its identity hash, onPreMigrate and onPostMigrate bracket migrations, onValidateSchema
 * compares the live tables with the expected shape, and onOpen hooks the owning database's
 * invalidation tracker to the connection. The SQL in createAllTables and the TableInfo
 * expectations in onValidateSchema describe the same schema. A change to one must be mirrored in
 * the other, or a freshly created database fails its own validation.
 */
package chat.schema;

import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLiteConnection;

import androidx.sqlite.SQLite;

import com.calnonia.yuliyuli.data.db.AppDatabase_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Room calls one instance of this delegate on the connection it is creating, migrating or opening;
 * the delegate holds no state besides the database it belongs to.
 */
public final class ChatDatabaseOpenDelegate extends RoomOpenDelegate {
    /**
     * Kept so that onOpen can start invalidation tracking on the same database object that created
     * this delegate.
     */
    public final AppDatabase_Impl database;

    public ChatDatabaseOpenDelegate(AppDatabase_Impl database) {
        // The first argument is the schema version, 10, and the two strings are identity hashes
        // that Room compares against the hash stored in room_master_table to detect a schema that
        // changed without a version bump.
        super(10, "46ef166ecd0ab5f3a9063157e1a7b338", "5a623d835549fd4c66c444c1870e6c49");
        this.database = database;
    }

    @Override
    public void createAllTables(SQLiteConnection connection) {
        // sessionId is a TEXT primary key, so each session row is keyed by its string id and a
        // second insert with the same id conflicts.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `chat_sessions` (`sessionId` TEXT NOT NULL, `loginUid` INTEGER NOT NULL, `characterId` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `unreadCount` INTEGER NOT NULL, `sessionType` INTEGER NOT NULL, `latestMessageId` INTEGER, `latestMessageContent` TEXT, `latestMessageSendTime` INTEGER, `latestMessageType` INTEGER, `latestMessageSubtype` INTEGER, `lastSyncedMsgId` INTEGER, `characterName` TEXT NOT NULL, `characterAvatarUrl` TEXT NOT NULL, `backgroundImageUrl` TEXT, PRIMARY KEY(`sessionId`))");
        // The id column uses AUTOINCREMENT, so SQLite never reuses a rowid of a deleted message,
        // and new ids keep rising even after the highest row is removed.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `chat_messages` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `loginUid` INTEGER NOT NULL, `requestId` INTEGER, `msgId` INTEGER, `strMsgId` TEXT, `localMsgId` INTEGER, `userId` INTEGER NOT NULL, `characterId` INTEGER NOT NULL, `sessionId` TEXT NOT NULL, `content` TEXT NOT NULL, `sendTime` INTEGER NOT NULL, `createTime` INTEGER, `isRead` INTEGER NOT NULL, `readAt` INTEGER, `upvote` INTEGER NOT NULL, `respond` INTEGER NOT NULL, `msgType` INTEGER NOT NULL, `msgSubtype` INTEGER NOT NULL, `direct` INTEGER NOT NULL, `senderType` INTEGER NOT NULL, `senderId` INTEGER, `senderName` TEXT, `relationId` INTEGER, `status` INTEGER NOT NULL, `isStreaming` INTEGER NOT NULL, `quoteMsgId` INTEGER, `quoteMsgType` INTEGER, `quoteMsgSubtype` INTEGER, `quoteSnapshot` TEXT, `quoteSender` TEXT, `isQuoteDeleted` INTEGER, `mentionCharacterIds` TEXT, `aiBatchId` INTEGER, `aiBatchIndex` INTEGER, `aiBatchTotal` INTEGER, `isSummarized` INTEGER, `extraType` INTEGER, `delayBeforeDisplay` INTEGER, `failReason` TEXT, `totalMsgCount` INTEGER, `replyCharacterIds` TEXT, `dislikeReason` TEXT, `dynamicId` TEXT, `strReqMsgId` TEXT, `strLocalMsgId` TEXT, `localStatus` INTEGER NOT NULL, `showAiUpvote` INTEGER NOT NULL)");
        // This composite index lets queries that filter by session and order by send time, then
        // create time, batch index and msgId, read rows without a separate sort step.
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_chat_messages_sessionId_sendTime_createTime_aiBatchIndex_msgId` ON `chat_messages` (`sessionId`, `sendTime`, `createTime`, `aiBatchIndex`, `msgId`)");
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_chat_messages_loginUid_msgId` ON `chat_messages` (`loginUid`, `msgId`)");
        // Unique per login: two rows with loginUid 7 and strMsgId "a" cannot coexist. SQLite
        // treats NULLs as distinct in unique indexes, so any number of rows with a null strMsgId
        // are allowed.
        SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_chat_messages_loginUid_strMsgId` ON `chat_messages` (`loginUid`, `strMsgId`)");
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_chat_messages_loginUid_localMsgId` ON `chat_messages` (`loginUid`, `localMsgId`)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `characters` (`characterId` INTEGER NOT NULL, `nickname` TEXT NOT NULL, `avatarUrl` TEXT NOT NULL, `bgUrl` TEXT NOT NULL, `status` INTEGER NOT NULL, PRIMARY KEY(`characterId`))");
        // This table is Room's own bookkeeping table and is created alongside the entity tables so
        // the identity hash can be checked on later opens.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 is the fixed key Room reads the hash from; INSERT OR REPLACE overwrites any stale
        // hash, and the stored value must equal the first hash passed to the constructor.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '46ef166ecd0ab5f3a9063157e1a7b338')");
    }

    @Override
    public void dropAllTables(SQLiteConnection connection) {
        // Only the three entity tables are dropped; room_master_table stays, and createAllTables
        // then rewrites its hash row. With no foreign keys declared, the drop order does not
        // matter.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `chat_sessions`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `chat_messages`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `characters`");
    }

    /**
     * Runs after createAllTables on a brand-new database; no rows are seeded here.
     */
    @Override
    public void onCreate(SQLiteConnection connection) {
    }

    /**
     * Runs on every open, after creation or migration and validation have succeeded.
     */
    @Override
    public void onOpen(SQLiteConnection connection) {
        // Reading the static field makes sure AppDatabase_Impl is initialized.
        int marker = AppDatabase_Impl.initMarker;
        // Binds the invalidation tracker to this connection so that later writes to the tables can
        // notify observers of changed tables.
        this.database.initInvalidationTracker(connection);
    }

    /**
     * Nothing needs to be restored after migrations in this schema.
     */
    @Override
    public void onPostMigrate(SQLiteConnection connection) {
    }

    @Override
    public void onPreMigrate(SQLiteConnection connection) {
        // Removes any triggers Room created to keep full-text-search content in sync, so that
        // migration statements that alter tables are not blocked or affected by them.
        DBUtil.dropFtsSyncTriggers(connection);
    }

    /**
     * Checks the three tables in a fixed order, sessions, then messages, then characters, and
     * returns at the first mismatch, so a broken messages table is only reported once sessions
     * already matches.
     */
    @Override
    public ValidationResult onValidateSchema(SQLiteConnection connection) {
        // The initial capacities equal the column counts, here 15, so the maps never resize while
        // they are filled.
        HashMap sessionColumns = new HashMap(15);
        // The arguments are name, declared type, NOT NULL flag, position in the primary key (1 is
        // the first key column, 0 means not part of it), default value and a source marker; a
        // mismatch in any of these makes the table unequal.
        sessionColumns.put("sessionId", new TableInfo.Column("sessionId", "TEXT", true, 1, (String)null, 1));
        sessionColumns.put("loginUid", new TableInfo.Column("loginUid", "INTEGER", true, 0, (String)null, 1));
        sessionColumns.put("characterId", new TableInfo.Column("characterId", "INTEGER", true, 0, (String)null, 1));
        sessionColumns.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, (String)null, 1));
        sessionColumns.put("unreadCount", new TableInfo.Column("unreadCount", "INTEGER", true, 0, (String)null, 1));
        sessionColumns.put("sessionType", new TableInfo.Column("sessionType", "INTEGER", true, 0, (String)null, 1));
        // Nullable columns use false for the NOT NULL flag, matching the columns declared without
        // NOT NULL in createAllTables.
        sessionColumns.put("latestMessageId", new TableInfo.Column("latestMessageId", "INTEGER", false, 0, (String)null, 1));
        sessionColumns.put("latestMessageContent", new TableInfo.Column("latestMessageContent", "TEXT", false, 0, (String)null, 1));
        sessionColumns.put("latestMessageSendTime", new TableInfo.Column("latestMessageSendTime", "INTEGER", false, 0, (String)null, 1));
        sessionColumns.put("latestMessageType", new TableInfo.Column("latestMessageType", "INTEGER", false, 0, (String)null, 1));
        sessionColumns.put("latestMessageSubtype", new TableInfo.Column("latestMessageSubtype", "INTEGER", false, 0, (String)null, 1));
        sessionColumns.put("lastSyncedMsgId", new TableInfo.Column("lastSyncedMsgId", "INTEGER", false, 0, (String)null, 1));
        sessionColumns.put("characterName", new TableInfo.Column("characterName", "TEXT", true, 0, (String)null, 1));
        sessionColumns.put("characterAvatarUrl", new TableInfo.Column("characterAvatarUrl", "TEXT", true, 0, (String)null, 1));
        sessionColumns.put("backgroundImageUrl", new TableInfo.Column("backgroundImageUrl", "TEXT", false, 0, (String)null, 1));
        HashSet sessionForeignKeys = new HashSet(0);
        // chat_sessions is expected to have no indices, so an extra index added to the live table
        // makes validation fail.
        HashSet sessionIndices = new HashSet(0);
        TableInfo expectedSessions = new TableInfo("chat_sessions", sessionColumns, sessionForeignKeys, sessionIndices);
        // Reads the actual column, foreign key and index layout of the table from the open
        // connection.
        TableInfo foundSessions = TableInfo.read(connection, "chat_sessions");
        if (!expectedSessions.equals(foundSessions)) {
            // The message carries both the expected and the found layout so the difference can be
            // read straight from the failure text.
            return new ValidationResult(false, "chat_sessions(com.calnonia.yuliyuli.data.db.entity.ChatSessionEntity).\n Expected:\n" + expectedSessions + "\n Found:\n" + foundSessions);
        } else {
            HashMap messageColumns = new HashMap(47);
            // The NOT NULL flag is true here even though the CREATE TABLE line gives this column
            // AUTOINCREMENT, which matches the NOT NULL declared there.
            messageColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, (String)null, 1));
            messageColumns.put("loginUid", new TableInfo.Column("loginUid", "INTEGER", true, 0, (String)null, 1));
            messageColumns.put("requestId", new TableInfo.Column("requestId", "INTEGER", false, 0, (String)null, 1));
            messageColumns.put("msgId", new TableInfo.Column("msgId", "INTEGER", false, 0, (String)null, 1));
            messageColumns.put("strMsgId", new TableInfo.Column("strMsgId", "TEXT", false, 0, (String)null, 1));
            messageColumns.put("localMsgId", new TableInfo.Column("localMsgId", "INTEGER", false, 0, (String)null, 1));
            messageColumns.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, (String)null, 1));
            messageColumns.put("characterId", new TableInfo.Column("characterId", "INTEGER", true, 0, (String)null, 1));
            messageColumns.put("sessionId", new TableInfo.Column("sessionId", "TEXT", true, 0, (String)null, 1));
            messageColumns.put("content", new TableInfo.Column("content", "TEXT", true, 0, (String)null, 1));
            messageColumns.put("sendTime", new TableInfo.Column("sendTime", "INTEGER", true, 0, (String)null, 1));
            messageColumns.put("createTime", new TableInfo.Column("createTime", "INTEGER", false, 0, (String)null, 1));
            messageColumns.put("isRead", new TableInfo.Column("isRead", "INTEGER", true, 0, (String)null, 1));
            messageColumns.put("readAt", new TableInfo.Column("readAt", "INTEGER", false, 0, (String)null, 1));
            messageColumns.put("upvote", new TableInfo.Column("upvote", "INTEGER", true, 0, (String)null, 1));
            messageColumns.put("respond", new TableInfo.Column("respond", "INTEGER", true, 0, (String)null, 1));
            messageColumns.put("msgType", new TableInfo.Column("msgType", "INTEGER", true, 0, (String)null, 1));
            messageColumns.put("msgSubtype", new TableInfo.Column("msgSubtype", "INTEGER", true, 0, (String)null, 1));
            messageColumns.put("direct", new TableInfo.Column("direct", "INTEGER", true, 0, (String)null, 1));
            messageColumns.put("senderType", new TableInfo.Column("senderType", "INTEGER", true, 0, (String)null, 1));
            messageColumns.put("senderId", new TableInfo.Column("senderId", "INTEGER", false, 0, (String)null, 1));
            messageColumns.put("senderName", new TableInfo.Column("senderName", "TEXT", false, 0, (String)null, 1));
            messageColumns.put("relationId", new TableInfo.Column("relationId", "INTEGER", false, 0, (String)null, 1));
            messageColumns.put("status", new TableInfo.Column("status", "INTEGER", true, 0, (String)null, 1));
            messageColumns.put("isStreaming", new TableInfo.Column("isStreaming", "INTEGER", true, 0, (String)null, 1));
            messageColumns.put("quoteMsgId", new TableInfo.Column("quoteMsgId", "INTEGER", false, 0, (String)null, 1));
            messageColumns.put("quoteMsgType", new TableInfo.Column("quoteMsgType", "INTEGER", false, 0, (String)null, 1));
            messageColumns.put("quoteMsgSubtype", new TableInfo.Column("quoteMsgSubtype", "INTEGER", false, 0, (String)null, 1));
            messageColumns.put("quoteSnapshot", new TableInfo.Column("quoteSnapshot", "TEXT", false, 0, (String)null, 1));
            messageColumns.put("quoteSender", new TableInfo.Column("quoteSender", "TEXT", false, 0, (String)null, 1));
            messageColumns.put("isQuoteDeleted", new TableInfo.Column("isQuoteDeleted", "INTEGER", false, 0, (String)null, 1));
            messageColumns.put("mentionCharacterIds", new TableInfo.Column("mentionCharacterIds", "TEXT", false, 0, (String)null, 1));
            messageColumns.put("aiBatchId", new TableInfo.Column("aiBatchId", "INTEGER", false, 0, (String)null, 1));
            messageColumns.put("aiBatchIndex", new TableInfo.Column("aiBatchIndex", "INTEGER", false, 0, (String)null, 1));
            messageColumns.put("aiBatchTotal", new TableInfo.Column("aiBatchTotal", "INTEGER", false, 0, (String)null, 1));
            messageColumns.put("isSummarized", new TableInfo.Column("isSummarized", "INTEGER", false, 0, (String)null, 1));
            messageColumns.put("extraType", new TableInfo.Column("extraType", "INTEGER", false, 0, (String)null, 1));
            messageColumns.put("delayBeforeDisplay", new TableInfo.Column("delayBeforeDisplay", "INTEGER", false, 0, (String)null, 1));
            messageColumns.put("failReason", new TableInfo.Column("failReason", "TEXT", false, 0, (String)null, 1));
            messageColumns.put("totalMsgCount", new TableInfo.Column("totalMsgCount", "INTEGER", false, 0, (String)null, 1));
            messageColumns.put("replyCharacterIds", new TableInfo.Column("replyCharacterIds", "TEXT", false, 0, (String)null, 1));
            messageColumns.put("dislikeReason", new TableInfo.Column("dislikeReason", "TEXT", false, 0, (String)null, 1));
            messageColumns.put("dynamicId", new TableInfo.Column("dynamicId", "TEXT", false, 0, (String)null, 1));
            messageColumns.put("strReqMsgId", new TableInfo.Column("strReqMsgId", "TEXT", false, 0, (String)null, 1));
            messageColumns.put("strLocalMsgId", new TableInfo.Column("strLocalMsgId", "TEXT", false, 0, (String)null, 1));
            messageColumns.put("localStatus", new TableInfo.Column("localStatus", "INTEGER", true, 0, (String)null, 1));
            messageColumns.put("showAiUpvote", new TableInfo.Column("showAiUpvote", "INTEGER", true, 0, (String)null, 1));
            HashSet messageForeignKeys = new HashSet(0);
            // The four index definitions must match createAllTables by name, uniqueness, column
            // order and sort order; for example, swapping loginUid and msgId in the second index
            // would fail the check.
            HashSet messageIndices = new HashSet(4);
            messageIndices.add(new TableInfo.Index("index_chat_messages_sessionId_sendTime_createTime_aiBatchIndex_msgId", false, Arrays.asList("sessionId", "sendTime", "createTime", "aiBatchIndex", "msgId"), Arrays.asList("ASC", "ASC", "ASC", "ASC", "ASC")));
            messageIndices.add(new TableInfo.Index("index_chat_messages_loginUid_msgId", false, Arrays.asList("loginUid", "msgId"), Arrays.asList("ASC", "ASC")));
            // The only unique index, marked true here to match CREATE UNIQUE INDEX in
            // createAllTables.
            messageIndices.add(new TableInfo.Index("index_chat_messages_loginUid_strMsgId", true, Arrays.asList("loginUid", "strMsgId"), Arrays.asList("ASC", "ASC")));
            messageIndices.add(new TableInfo.Index("index_chat_messages_loginUid_localMsgId", false, Arrays.asList("loginUid", "localMsgId"), Arrays.asList("ASC", "ASC")));
            TableInfo expectedMessages = new TableInfo("chat_messages", messageColumns, messageForeignKeys, messageIndices);
            TableInfo foundMessages = TableInfo.read(connection, "chat_messages");
            // Index sets are compared as part of TableInfo equality, so a missing, renamed or
            // extra index fails validation just like a wrong column.
            if (!expectedMessages.equals(foundMessages)) {
                return new ValidationResult(false, "chat_messages(com.calnonia.yuliyuli.data.db.entity.ChatMessageEntity).\n Expected:\n" + expectedMessages + "\n Found:\n" + foundMessages);
            } else {
                HashMap characterColumns = new HashMap(5);
                // characterId is the single primary key column, declared at position 1, matching
                // PRIMARY KEY(characterId) in createAllTables.
                characterColumns.put("characterId", new TableInfo.Column("characterId", "INTEGER", true, 1, (String)null, 1));
                characterColumns.put("nickname", new TableInfo.Column("nickname", "TEXT", true, 0, (String)null, 1));
                characterColumns.put("avatarUrl", new TableInfo.Column("avatarUrl", "TEXT", true, 0, (String)null, 1));
                characterColumns.put("bgUrl", new TableInfo.Column("bgUrl", "TEXT", true, 0, (String)null, 1));
                characterColumns.put("status", new TableInfo.Column("status", "INTEGER", true, 0, (String)null, 1));
                HashSet characterForeignKeys = new HashSet(0);
                HashSet characterIndices = new HashSet(0);
                // The characters table has neither foreign keys nor indices, so only its five
                // columns take part in the comparison.
                TableInfo expectedCharacters = new TableInfo("characters", characterColumns, characterForeignKeys, characterIndices);
                TableInfo foundCharacters = TableInfo.read(connection, "characters");
                if (!expectedCharacters.equals(foundCharacters)) {
                    return new ValidationResult(false, "characters(com.calnonia.yuliyuli.data.db.entity.CharacterEntity).\n Expected:\n" + expectedCharacters + "\n Found:\n" + foundCharacters);
                } else {
                    // Reached only when all three tables match; a null message signals success.
                    return new ValidationResult(true, (String)null);
                }
            }
        }
    }
}
