package com.drarino.gboard;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Database-backed cache. Each write wraps its body so that h() runs only after the body succeeds,
 * while g() runs on every path.
 */
public class RoomStickerCache extends StickerCache {
    private final android.arch.b.b.e_2 database;
    private final android.arch.b.b.b_2 metadataInsertion;
    private final android.arch.b.b.i deleteMetadataStatement;
    private final android.arch.b.b.i deleteStickersStatement;
    private final android.arch.b.b.b_2 stickerInsertion;
    /**
     * Converts the tag set to one text column and back.
     */
    private final TagConverter tagConverter = new TagConverter();

    public RoomStickerCache(android.arch.b.b.e_2 database) {
        this.database = database;
        // OR REPLACE makes a conflicting row overwrite the old one instead of failing the whole
        // batch.
        this.stickerInsertion = new android.arch.b.b.b_2<Sticker>(database) {
            @Override
            public String a() {
                return "INSERT OR REPLACE INTO `Sticker`(`id`,`name`,`imageUrl`,`tags`) VALUES (?,?,?,?)";
            }

            @Override
            public void a(android.arch.b.a.f stmt, Sticker value) {
                // Bind positions 1 to 4 must match the column order in the statement text above.
                if (value.getId() == null) {
                    stmt.a(1);
                } else {
                    stmt.a(1, value.getId());
                }
                if (value.getName() == null) {
                    stmt.a(2);
                } else {
                    stmt.a(2, value.getName());
                }
                if (value.getImageUrl() == null) {
                    stmt.a(3);
                } else {
                    stmt.a(3, value.getImageUrl());
                }
                // Tags go through the converter; a null result takes the same one-argument branch
                // as the other null fields.
                String _tmp = tagConverter.serialize(value.getTags());
                if (_tmp == null) {
                    stmt.a(4);
                } else {
                    stmt.a(4, _tmp);
                }
            }
        };
        this.metadataInsertion = new android.arch.b.b.b_2<ContentMetadata>(database) {
            @Override
            public String a() {
                return "INSERT OR REPLACE INTO `ContentMetadata`(`id`,`nextPullDateMs`) VALUES (?,?)";
            }

            @Override
            public void a(android.arch.b.a.f stmt, ContentMetadata value) {
                if (value.getId() == null) {
                    stmt.a(1);
                } else {
                    stmt.a(1, value.getId());
                }
                // nextPullDateMs is a primitive long, so it has no null branch.
                stmt.a(2, value.getNextPullDateMs());
            }
        };
        this.deleteMetadataStatement = new android.arch.b.b.i(database) {
            @Override
            public String a() {
                return "DELETE FROM ContentMetadata";
            }
        };
        this.deleteStickersStatement = new android.arch.b.b.i(database) {
            @Override
            public String a() {
                return "DELETE FROM Sticker";
            }
        };
    }

    /**
     * The same bracket as in the write methods: h() only if building the result did not throw, and
     * g() always.
     */
    @Override
    public a.b.d_2<ContentList<Sticker>> getCachedContents() {
        this.database.f();
        try {
            a.b.d_2<ContentList<Sticker>> cachedContents = super.getCachedContents();
            this.database.h();
            return cachedContents;
        } finally {
            this.database.g();
        }
    }

    @Override
    public void saveContents(ContentList<Sticker> stickers) {
        this.database.f();
        try {
            // The clear and both saves open their own brackets too, so brackets nest inside this
            // one.
            super.saveContents(stickers);
            this.database.h();
        } finally {
            this.database.g();
        }
    }

    @Override
    protected void saveMetadata(ContentMetadata metadata) {
        this.database.f();
        try {
            this.metadataInsertion.a(metadata);
            this.database.h();
        } finally {
            this.database.g();
        }
    }

    @Override
    protected void saveStickers(List<Sticker> stickers) {
        this.database.f();
        try {
            this.stickerInsertion.a(stickers);
            this.database.h();
        } finally {
            this.database.g();
        }
    }

    @Override
    public void clearCache() {
        this.database.f();
        try {
            super.clearCache();
            this.database.h();
        } finally {
            this.database.g();
        }
    }

    @Override
    protected a.b.d_2<ContentMetadata> loadMetadata() {
        // Only one row is read. saveContents deletes all rows before inserting one, so there is
        // normally only one.
        final android.arch.b.b.h query = android.arch.b.b.h.a("SELECT * FROM  ContentMetadata LIMIT 1", (int) 0);
        return a.b.d_2.a(new Callable<ContentMetadata>() {
            public ContentMetadata call() throws Exception {
                Cursor cursor = RoomStickerCache.this.database.a(query);
                try {
                    int columnIndexOrThrow = cursor.getColumnIndexOrThrow("id");
                    int columnIndexOrThrow2 = cursor.getColumnIndexOrThrow("nextPullDateMs");
                    ContentMetadata contentMetadata = null;
                    // An empty table makes the callable return null rather than a ContentMetadata.
                    if (cursor.moveToFirst()) {
                        contentMetadata = new ContentMetadata(cursor.getString(columnIndexOrThrow), cursor.getLong(columnIndexOrThrow2));
                    }
                    return contentMetadata;
                } finally {
                    // The cursor is closed on every path, including a missing column in
                    // getColumnIndexOrThrow.
                    cursor.close();
                }
            }

            // query.b() runs only when this callable is garbage collected, not after each call.
            @Override
            protected void finalize() {
                query.b();
            }
        });
    }

    @Override
    protected a.b.d_2<List<Sticker>> loadStickers() {
        final android.arch.b.b.h query = android.arch.b.b.h.a("SELECT * FROM Sticker", (int) 0);
        return a.b.d_2.a(new Callable<List<Sticker>>() {
            public List<Sticker> call() throws Exception {
                Cursor cursor = RoomStickerCache.this.database.a(query);
                try {
                    int columnIndexOrThrow = cursor.getColumnIndexOrThrow("id");
                    int columnIndexOrThrow2 = cursor.getColumnIndexOrThrow("name");
                    int columnIndexOrThrow3 = cursor.getColumnIndexOrThrow("imageUrl");
                    int columnIndexOrThrow4 = cursor.getColumnIndexOrThrow("tags");
                    // Sized from the row count. With no ORDER BY, the list follows whatever order
                    // the table returns rows in, not the order they were saved.
                    List<Sticker> result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        Sticker _item = new Sticker(cursor.getString(columnIndexOrThrow), cursor.getString(columnIndexOrThrow2), cursor.getString(columnIndexOrThrow3), tagConverter.deserialize(cursor.getString(columnIndexOrThrow4)));
                        result.add(_item);
                    }
                    return result;
                } finally {
                    cursor.close();
                }
            }

            @Override
            protected void finalize() {
                query.b();
            }
        });
    }

    @Override
    protected void deleteMetadata() {
        // The statement is taken before the bracket and handed back in finally, after g(), on
        // every path.
        android.arch.b.a.f stmt = this.deleteMetadataStatement.c();
        this.database.f();
        try {
            stmt.a();
            this.database.h();
        } finally {
            this.database.g();
            this.deleteMetadataStatement.a(stmt);
        }
    }

    @Override
    protected void deleteStickers() {
        android.arch.b.a.f stmt = this.deleteStickersStatement.c();
        this.database.f();
        try {
            stmt.a();
            this.database.h();
        } finally {
            this.database.g();
            this.deleteStickersStatement.a(stmt);
        }
    }
}
