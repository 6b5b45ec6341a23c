/*
 * Room database declaration whose StickerCache accessor StickerDatabase_Impl supplies.
 */
package com.drarino.gboard;

public abstract class StickerDatabase extends android.arch.persistence.room.RoomDatabase {
    public abstract StickerCache getStickerDao();
}
