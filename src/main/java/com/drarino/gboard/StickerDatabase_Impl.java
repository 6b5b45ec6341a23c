package com.drarino.gboard;

import java.util.HashMap;
import java.util.HashSet;

public class StickerDatabase_Impl extends StickerDatabase {
    private volatile StickerCache _stickerDao;

    @Override
    protected android.arch.b.a.c_2 b(android.arch.b.b.a_2 config) {
        // Schema version 1. The identity hash inserted into room_master_table must equal the first
        // hash passed below, and the tables checked in e() must match the CREATE statements. A
        // mismatch throws IllegalStateException on open.
        android.arch.b.b.g _roomOpenHelper = new android.arch.b.b.g(config, new android.arch.b.b.g.a_2(1) {
            @Override
            public void b(android.arch.b.a.b_2 _db) {

                // Every column is NOT NULL and id is the primary key, which is exactly what e()
                // expects.
                _db.c("CREATE TABLE IF NOT EXISTS `Sticker` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `tags` TEXT NOT NULL, PRIMARY KEY(`id`))");
                _db.c("CREATE TABLE IF NOT EXISTS `ContentMetadata` (`id` TEXT NOT NULL, `nextPullDateMs` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                _db.c("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.c("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"d19fc385890d68c5930990b0e5ec5d12\")");
            }

            @Override
            public void a(android.arch.b.a.b_2 _db) {
                // Drops both tables, losing all cached stickers and metadata; room_master_table is
                // left in place.
                _db.c("DROP TABLE IF EXISTS `Sticker`");
                _db.c("DROP TABLE IF EXISTS `ContentMetadata`");
            }

            @Override
            protected void d(android.arch.b.a.b_2 _db) {
                // The callback list may be null; otherwise each callback is called in list order.
                if (StickerDatabase_Impl.this.c != null) {
                    int _size = StickerDatabase_Impl.this.c.size();
                    for (int _i = 0; _i < _size; _i ++) {
                        ((android.arch.b.b.e_2.b_2) StickerDatabase_Impl.this.c.get(_i)).a(_db);
                    }
                }
            }

            @Override
            public void c(android.arch.b.a.b_2 _db) {
                StickerDatabase_Impl.this.a = _db;
                StickerDatabase_Impl.this.a(_db);
                if (StickerDatabase_Impl.this.c != null) {
                    int _size = StickerDatabase_Impl.this.c.size();
                    for (int _i = 0; _i < _size; _i ++) {
                        ((android.arch.b.b.e_2.b_2) StickerDatabase_Impl.this.c.get(_i)).b(_db);
                    }
                }
            }

            @Override
            protected void e(android.arch.b.a.b_2 _db) {
                final HashMap<String, android.arch.b.b.b.a_2.a_3> _columnsSticker = new HashMap<String, android.arch.b.b.b.a_2.a_3>(4);
                // The 1 marks id as the primary key and 0 marks columns outside the key. true
                // matches NOT NULL.
                _columnsSticker.put("id", new android.arch.b.b.b.a_2.a_3("id", "TEXT", true, 1));
                _columnsSticker.put("name", new android.arch.b.b.b.a_2.a_3("name", "TEXT", true, 0));
                _columnsSticker.put("imageUrl", new android.arch.b.b.b.a_2.a_3("imageUrl", "TEXT", true, 0));
                _columnsSticker.put("tags", new android.arch.b.b.b.a_2.a_3("tags", "TEXT", true, 0));
                final HashSet<android.arch.b.b.b.a_2.b_2> _foreignKeysSticker = new HashSet<android.arch.b.b.b.a_2.b_2>(0);
                final HashSet<android.arch.b.b.b.a_2.d_2> _indicesSticker = new HashSet<android.arch.b.b.b.a_2.d_2>(0);
                final android.arch.b.b.b.a_2 _infoSticker = new android.arch.b.b.b.a_2("Sticker", _columnsSticker, _foreignKeysSticker, _indicesSticker);
                final android.arch.b.b.b.a_2 _existingSticker = android.arch.b.b.b.a_2.a(_db, "Sticker");
                // Any difference in columns, foreign keys or indices fails the open instead of
                // running against another schema.
                if (! _infoSticker.equals(_existingSticker)) {
                    throw new IllegalStateException("Migration didn't properly handle Sticker(com.drarino.gboard.Sticker).\n"
                            + " Expected:\n" + _infoSticker + "\n"
                            + " Found:\n" + _existingSticker);
                }
                final HashMap<String, android.arch.b.b.b.a_2.a_3> _columnsContentMetadata = new HashMap<String, android.arch.b.b.b.a_2.a_3>(2);
                _columnsContentMetadata.put("id", new android.arch.b.b.b.a_2.a_3("id", "TEXT", true, 1));
                _columnsContentMetadata.put("nextPullDateMs", new android.arch.b.b.b.a_2.a_3("nextPullDateMs", "INTEGER", true, 0));
                final HashSet<android.arch.b.b.b.a_2.b_2> _foreignKeysContentMetadata = new HashSet<android.arch.b.b.b.a_2.b_2>(0);
                final HashSet<android.arch.b.b.b.a_2.d_2> _indicesContentMetadata = new HashSet<android.arch.b.b.b.a_2.d_2>(0);
                final android.arch.b.b.b.a_2 _infoContentMetadata = new android.arch.b.b.b.a_2("ContentMetadata", _columnsContentMetadata, _foreignKeysContentMetadata, _indicesContentMetadata);
                final android.arch.b.b.b.a_2 _existingContentMetadata = android.arch.b.b.b.a_2.a(_db, "ContentMetadata");
                if (! _infoContentMetadata.equals(_existingContentMetadata)) {
                    throw new IllegalStateException("Migration didn't properly handle ContentMetadata(com.drarino.gboard.ContentMetadata).\n"
                            + " Expected:\n" + _infoContentMetadata + "\n"
                            + " Found:\n" + _existingContentMetadata);
                }
            }
        }, "d19fc385890d68c5930990b0e5ec5d12", "ade7731d56af0749cd298b6238c53332");
        final android.arch.b.a.c_2.b_2 _sqliteConfig = android.arch.b.a.c_2.b_2.a(config.b)
                .a(config.c)
                .a(_roomOpenHelper)
                .a();
        final android.arch.b.a.c_2 _helper = config.a.a(_sqliteConfig);
        return _helper;
    }

    @Override
    protected android.arch.b.b.c_2 c() {
        // Both tables are named here, and any new table must be added as well.
        return new android.arch.b.b.c_2(this, "Sticker","ContentMetadata");
    }

    /**
     * Double-checked locking. The field is volatile, so a DAO built by one thread is fully visible
     * to others.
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
