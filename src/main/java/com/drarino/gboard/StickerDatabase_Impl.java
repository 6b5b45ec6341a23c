/*
 * Room implementation of StickerDatabase with two tables, Sticker and ContentMetadata.
 * createOpenHelper sets up a RoomOpenHelper delegate that creates, drops and validates those
 * tables and forwards create and open events to registered callbacks. createInvalidationTracker
 * watches the same two tables, clearAllTables empties both in one transaction, and getStickerDao
 * lazily builds one RoomStickerCache. A change to either table must be made the same way in the
 * CREATE statements, dropAllTables, validateMigration, the tracker and clearAllTables.
 */
package com.drarino.gboard;

import java.util.HashMap;
import java.util.HashSet;

public class StickerDatabase_Impl extends StickerDatabase {
    /**
     * volatile, so that the unlocked read in getStickerDao never sees a partly constructed
     * RoomStickerCache.
     */
    private volatile StickerCache _stickerDao;

    /**
     * The delegate is paired with two hashes, and an existing database passes the identity check
     * when its stored hash equals either one. The helper comes from
     * config.sqliteOpenHelperFactory, using config.name and the RoomOpenHelper as its callback, so
     * create and open handling goes through the delegate.
     */
    @Override
    protected android.arch.persistence.db.SupportSQLiteOpenHelper createOpenHelper(android.arch.persistence.room.DatabaseConfiguration config) {
        // Schema version 1. The identity hash inserted into room_master_table must equal the first
        // hash passed below, and the tables checked in validateMigration() must match the CREATE statements. A
        // mismatch throws IllegalStateException on open.
        android.arch.persistence.room.RoomOpenHelper _roomOpenHelper = new android.arch.persistence.room.RoomOpenHelper(config, new android.arch.persistence.room.RoomOpenHelper.Delegate(1) {
            // Runs when the database file is new. IF NOT EXISTS makes a repeated call leave
            // existing tables alone.
            @Override
            public void createAllTables(android.arch.persistence.db.SupportSQLiteDatabase _db) {

                // Every column is NOT NULL and id is the primary key, which is exactly what validateMigration()
                // expects.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Sticker` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `tags` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // nextPullDateMs is stored as INTEGER to hold the long in ContentMetadata.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ContentMetadata` (`id` TEXT NOT NULL, `nextPullDateMs` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // INSERT OR REPLACE on the fixed id 42 keeps room_master_table at a single hash
                // row.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"d19fc385890d68c5930990b0e5ec5d12\")");
            }

            // Drops only the two entity tables; room_master_table stays. Room follows this with
            // createAllTables when it rebuilds the schema instead of migrating.
            @Override
            public void dropAllTables(android.arch.persistence.db.SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `Sticker`");
                _db.execSQL("DROP TABLE IF EXISTS `ContentMetadata`");
            }

            @Override
            protected void onCreate(android.arch.persistence.db.SupportSQLiteDatabase _db) {
                // mCallbacks is null when no RoomDatabase.Callback was registered. Otherwise each
                // callback gets onCreate in list order after the tables exist.
                if (StickerDatabase_Impl.this.mCallbacks != null) {
                    int _size = StickerDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i ++) {
                        ((android.arch.persistence.room.RoomDatabase.Callback) StickerDatabase_Impl.this.mCallbacks.get(_i)).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(android.arch.persistence.db.SupportSQLiteDatabase _db) {
                // mDatabase is set before the invalidation tracker and the callbacks run, because
                // both may use the open database.
                StickerDatabase_Impl.this.mDatabase = _db;
                StickerDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (StickerDatabase_Impl.this.mCallbacks != null) {
                    int _size = StickerDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i ++) {
                        ((android.arch.persistence.room.RoomDatabase.Callback) StickerDatabase_Impl.this.mCallbacks.get(_i)).onOpen(_db);
                    }
                }
            }

            @Override
            protected void validateMigration(android.arch.persistence.db.SupportSQLiteDatabase _db) {
                // Each Column is (name, SQL type, NOT NULL, primary key position), where 1 marks
                // the first key column and 0 a column outside the key. The map capacity equals the
                // column count.
                final HashMap<String, android.arch.persistence.room.util.TableInfo.Column> _columnsSticker = new HashMap<String, android.arch.persistence.room.util.TableInfo.Column>(4);
                _columnsSticker.put("id", new android.arch.persistence.room.util.TableInfo.Column("id", "TEXT", true, 1));
                _columnsSticker.put("name", new android.arch.persistence.room.util.TableInfo.Column("name", "TEXT", true, 0));
                _columnsSticker.put("imageUrl", new android.arch.persistence.room.util.TableInfo.Column("imageUrl", "TEXT", true, 0));
                _columnsSticker.put("tags", new android.arch.persistence.room.util.TableInfo.Column("tags", "TEXT", true, 0));
                // Empty sets mean the table must have no foreign keys and no indices for the
                // comparison to pass.
                final HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey> _foreignKeysSticker = new HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey>(0);
                final HashSet<android.arch.persistence.room.util.TableInfo.Index> _indicesSticker = new HashSet<android.arch.persistence.room.util.TableInfo.Index>(0);
                final android.arch.persistence.room.util.TableInfo _infoSticker = new android.arch.persistence.room.util.TableInfo("Sticker", _columnsSticker, _foreignKeysSticker, _indicesSticker);
                // TableInfo.read inspects the table as it exists in the file, so a migration that
                // changes a column's type, nullability or key fails here.
                final android.arch.persistence.room.util.TableInfo _existingSticker = android.arch.persistence.room.util.TableInfo.read(_db, "Sticker");
                if (! _infoSticker.equals(_existingSticker)) {
                    throw new IllegalStateException("Migration didn't properly handle Sticker(com.drarino.gboard.Sticker).\n"
                            + " Expected:\n" + _infoSticker + "\n"
                            + " Found:\n" + _existingSticker);
                }
                final HashMap<String, android.arch.persistence.room.util.TableInfo.Column> _columnsContentMetadata = new HashMap<String, android.arch.persistence.room.util.TableInfo.Column>(2);
                _columnsContentMetadata.put("id", new android.arch.persistence.room.util.TableInfo.Column("id", "TEXT", true, 1));
                _columnsContentMetadata.put("nextPullDateMs", new android.arch.persistence.room.util.TableInfo.Column("nextPullDateMs", "INTEGER", true, 0));
                final HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey> _foreignKeysContentMetadata = new HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey>(0);
                final HashSet<android.arch.persistence.room.util.TableInfo.Index> _indicesContentMetadata = new HashSet<android.arch.persistence.room.util.TableInfo.Index>(0);
                final android.arch.persistence.room.util.TableInfo _infoContentMetadata = new android.arch.persistence.room.util.TableInfo("ContentMetadata", _columnsContentMetadata, _foreignKeysContentMetadata, _indicesContentMetadata);
                final android.arch.persistence.room.util.TableInfo _existingContentMetadata = android.arch.persistence.room.util.TableInfo.read(_db, "ContentMetadata");
                if (! _infoContentMetadata.equals(_existingContentMetadata)) {
                    throw new IllegalStateException("Migration didn't properly handle ContentMetadata(com.drarino.gboard.ContentMetadata).\n"
                            + " Expected:\n" + _infoContentMetadata + "\n"
                            + " Found:\n" + _existingContentMetadata);
                }
            }
        }, "d19fc385890d68c5930990b0e5ec5d12", "ade7731d56af0749cd298b6238c53332");
        final android.arch.persistence.db.SupportSQLiteOpenHelper.Configuration _sqliteConfig = android.arch.persistence.db.SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(_roomOpenHelper)
                .build();
        final android.arch.persistence.db.SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    /**
     * The listed names are the tables whose changes the tracker reports.
     */
    @Override
    protected android.arch.persistence.room.InvalidationTracker createInvalidationTracker() {
        return new android.arch.persistence.room.InvalidationTracker(this, "Sticker","ContentMetadata");
    }

    /**
     * assertNotMainThread guards against a main-thread call. Both deletes commit together: if
     * either one throws, setTransactionSuccessful is skipped and endTransaction rolls both back.
     * The tables and schema remain and only the rows are removed.
     */
    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final android.arch.persistence.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `Sticker`");
            _db.execSQL("DELETE FROM `ContentMetadata`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    /**
     * The first check avoids locking once the DAO exists. The second check inside synchronized
     * stops two threads from each creating a RoomStickerCache, so all callers share one instance.
     */
    @Override
    public StickerCache getStickerDao() {
        if (_stickerDao != null) {
            return _stickerDao;
        } else {
            synchronized(this) {
                if(_stickerDao == null) {
                    _stickerDao = new RoomStickerCache(this);
                }
                return _stickerDao;
            }
        }
    }
}
