/*
 * Turns repository stickers into Firebase App Indexing entries for one sticker pack. getStickers
 * wraps each Sticker in a builder tied to the pack builder. getPackStickers then links a random
 * sample of those builders back to the pack and emits every built sticker followed by the pack,
 * keeping the list's metadata.
 */
package com.drarino.gboard

import io.reactivex.Single
import com.google.firebase.appindexing.Indexable
import com.google.firebase.appindexing.builders.Indexables
import com.google.firebase.appindexing.builders.StickerBuilder
import com.google.firebase.appindexing.builders.StickerPackBuilder

class IndexableStickersInteractor(private val repository: StickerRepository) {

    fun getPackStickers(skipCache: Boolean): Single<ContentList<Indexable>> {
        val pack = Indexables.stickerPackBuilder()
                .setName("Example")
                .setImage("android.resource://com.drarino.gboard/drawable/drarino_bl_rgb_55x55")
                .setUrl("example://contents/examplepack")
                .setDescription("Example Pack")
        // The pack builder is made first because each sticker builder refers to it through
        // setIsPartOf.
        return getStickers(pack, skipCache)
                .map { stickers: ContentList<StickerBuilder> ->
                    // The pack links to at most 50 of its stickers
                    pack.setHasSticker(*stickers.contents.shuffled().take(50)
                            .toTypedArray())
                    // The pack is built only after setHasSticker, so its entry carries the sticker
                    // links, and it is appended last.
                    ContentList(stickers.metadata,
                            stickers.contents.map(StickerBuilder::build) + listOf(pack.build()))
                }
    }

    private fun getStickers(pack: StickerPackBuilder, skipCache: Boolean): Single<ContentList<StickerBuilder>> {
        return repository.getStickers(skipCache)
                .map { stickers: ContentList<Sticker> ->
                    stickers.map { it.run {
                        Indexables.stickerBuilder()
                                .setName(name)
                                .setUrl("example://contents/examplepack/" + id)
                                .setImage(imageUrl)
                                .setIsPartOf(pack)
                                .put("keywords", *tags.toTypedArray())
                    }}
                }
    }

    companion object {
        @JvmStatic
        val instance by lazy { IndexableStickersInteractor(StickerRepository.getLazyInstance().value as StickerRepository) }
    }
}
