/*
 * Keeps one ContentMetadata row and the sticker rows in a database, implementing the abstract
 * cache's load, save and delete hooks with fixed SQL. The base class's public operations are
 * re-wrapped in transactions here. The hooks they call open nested transactions of their own, so a
 * clear-and-save runs as one outer unit. Reads come back as Maybe sources that run their query
 * only when subscribed, outside the transaction in which they were created.
 */
package com.drarino.gboard;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Database-backed cache. Each write wraps its body so that setTransactionSuccessful() runs only after the body succeeds,
 * while endTransaction() runs on every path.
 */
public class RoomStickerCache extends StickerCache {
    private final android.arch.persistence.room.RoomDatabase database;
    private final android.arch.persistence.room.EntityInsertionAdapter metadataInsertion;
    private final android.arch.persistence.room.SharedSQLiteStatement deleteMetadataStatement;
    private final android.arch.persistence.room.SharedSQLiteStatement deleteStickersStatement;
    private final android.arch.persistence.room.EntityInsertionAdapter stickerInsertion;
    /**
     * Turns the tag set into one string column and back; both the insert binding and the sticker
     * read use it.
     */
    private final TagConverter tagConverter = new TagConverter();

    public RoomStickerCache(android.arch.persistence.room.RoomDatabase database) {
        this.database = database;
        this.stickerInsertion = new android.arch.persistence.room.EntityInsertionAdapter<Sticker>(database) {
            @Override
            public String createQuery() {
                // With INSERT OR REPLACE, a row with an existing id is overwritten rather than
                // rejected.
                return "INSERT OR REPLACE INTO `Sticker`(`id`,`name`,`imageUrl`,`tags`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(android.arch.persistence.db.SupportSQLiteStatement stmt, Sticker value) {
                // Each column binds SQL NULL for a null value, and positions 1 to 4 follow the
                // column order in the query.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
                if (value.getImageUrl() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getImageUrl());
                }
                // Tags are stored as one serialized string; if the converter returns null, the
                // column is stored as NULL.
                String _tmp = tagConverter.serialize(value.getTags());
                if (_tmp == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, _tmp);
                }
            }
        };
        this.metadataInsertion = new android.arch.persistence.room.EntityInsertionAdapter<ContentMetadata>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `ContentMetadata`(`id`,`nextPullDateMs`) VALUES (?,?)";
            }

            @Override
            public void bind(android.arch.persistence.db.SupportSQLiteStatement stmt, ContentMetadata value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                // There is no null branch here: the date goes straight through bindLong.
                stmt.bindLong(2, value.getNextPullDateMs());
            }
        };
        // These statements are reused across calls: acquire() hands one out and release() takes it
        // back, as deleteMetadata and deleteStickers do.
        this.deleteMetadataStatement = new android.arch.persistence.room.SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM ContentMetadata";
            }
        };
        this.deleteStickersStatement = new android.arch.persistence.room.SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM Sticker";
            }
        };
    }

    /**
     * The same bracket as in the write methods: setTransactionSuccessful() only if building the result did not throw, and
     * endTransaction() always.
     */
    @Override
    public io.reactivex.Maybe<ContentList<Sticker>> getCachedContents() {
        this.database.beginTransaction();
        try {
            // super only builds a zipped Maybe. The queries inside it run on subscription, which
            // comes after endTransaction() below has already run.
            io.reactivex.Maybe<ContentList<Sticker>> cachedContents = super.getCachedContents();
            this.database.setTransactionSuccessful();
            return cachedContents;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void saveContents(ContentList<Sticker> stickers) {
        this.database.beginTransaction();
        try {
            // super clears both tables, then inserts the metadata and the stickers, and each hook
            // nests its own transaction. If any step throws, the outer transaction ends without
            // being marked successful, so the earlier deletes roll back as well.
            super.saveContents(stickers);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    protected void saveMetadata(ContentMetadata metadata) {
        this.database.beginTransaction();
        try {
            // Replaces any row with the same id; after the clear in saveContents, this leaves only
            // the row just inserted.
            this.metadataInsertion.insert(metadata);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    protected void saveStickers(List<Sticker> stickers) {
        this.database.beginTransaction();
        try {
            // The whole list goes through the one insert statement; with duplicate ids in the
            // list, the later row replaces the earlier one.
            this.stickerInsertion.insert(stickers);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void clearCache() {
        this.database.beginTransaction();
        try {
            // Both deletes run inside this outer transaction, so a failure in the second also
            // undoes the first.
            super.clearCache();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    protected io.reactivex.Maybe<ContentMetadata> loadMetadata() {
        // Only the first row is read, which matches the single row that saveContents leaves
        // behind.
        final android.arch.persistence.room.RoomSQLiteQuery query = android.arch.persistence.room.RoomSQLiteQuery.acquire("SELECT * FROM  ContentMetadata LIMIT 1", 0);
        return io.reactivex.Maybe.fromCallable(new Callable<ContentMetadata>() {
            public ContentMetadata call() throws Exception {
                Cursor cursor = RoomStickerCache.this.database.query(query);
                try {
                    int idColumn = cursor.getColumnIndexOrThrow("id");
                    int nextPullDateMsColumn = cursor.getColumnIndexOrThrow("nextPullDateMs");
                    ContentMetadata contentMetadata = null;
                    // With no rows, the callable returns null. fromCallable then completes empty,
                    // the base class's zip completes empty, and the repository falls back to a
                    // fetch.
                    if (cursor.moveToFirst()) {
                        contentMetadata = new ContentMetadata(cursor.getString(idColumn), cursor.getLong(nextPullDateMsColumn));
                    }
                    return contentMetadata;
                } finally {
                    cursor.close();
                }
            }

            // query.release() runs only when this callable is garbage collected, not after each call.
            @Override
            protected void finalize() {
                query.release();
            }
        });
    }

    @Override
    protected io.reactivex.Maybe<List<Sticker>> loadStickers() {
        // There is no ORDER BY, so stickers come back in whatever order the database returns the
        // rows.
        final android.arch.persistence.room.RoomSQLiteQuery query = android.arch.persistence.room.RoomSQLiteQuery.acquire("SELECT * FROM Sticker", 0);
        return io.reactivex.Maybe.fromCallable(new Callable<List<Sticker>>() {
            public List<Sticker> call() throws Exception {
                Cursor cursor = RoomStickerCache.this.database.query(query);
                try {
                    int idColumn = cursor.getColumnIndexOrThrow("id");
                    int nameColumn = cursor.getColumnIndexOrThrow("name");
                    int imageUrlColumn = cursor.getColumnIndexOrThrow("imageUrl");
                    int tagsColumn = cursor.getColumnIndexOrThrow("tags");
                    // An empty table yields an empty list rather than an empty Maybe, so zip still
                    // emits whenever metadata exists.
                    List<Sticker> result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // The Sticker constructor throws on a NULL id, name, URL or deserialized
                        // tag set, which fails the whole read.
                        Sticker _item = new Sticker(cursor.getString(idColumn), cursor.getString(nameColumn), cursor.getString(imageUrlColumn), tagConverter.deserialize(cursor.getString(tagsColumn)));
                        result.add(_item);
                    }
                    return result;
                } finally {
                    cursor.close();
                }
            }

            @Override
            protected void finalize() {
                query.release();
            }
        });
    }

    @Override
    protected void deleteMetadata() {
        // The statement is taken before the bracket and handed back in finally, after endTransaction(), on
        // every path.
        android.arch.persistence.db.SupportSQLiteStatement stmt = this.deleteMetadataStatement.acquire();
        this.database.beginTransaction();
        try {
            // Removes every row; the returned row count is not used.
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteMetadataStatement.release(stmt);
        }
    }

    @Override
    protected void deleteStickers() {
        // Follows the same acquire, transaction and release order as deleteMetadata.
        android.arch.persistence.db.SupportSQLiteStatement stmt = this.deleteStickersStatement.acquire();
        this.database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteStickersStatement.release(stmt);
        }
    }
}
