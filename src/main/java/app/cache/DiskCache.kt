/*
 * Adapts DiskLruCache to the Cache interface: every string key is turned into a file name before
 * lookup, and the editors and snapshots that come back are wrapped so callers see two paths per
 * entry, metadata and data. An editor becomes a snapshot by committing, and a snapshot becomes an
 * editor through closeAndEdit, so one entry can pass back and forth between reading and writing.
 */
package app.cache

import kotlinx.coroutines.CoroutineDispatcher
import okio.ByteString
import okio.FileSystem
import okio.Path

@Suppress("NestedBlockDepth")
actual class DiskCache actual constructor(
    actual val maxSize: Long,
    actual val directory: Path,
    actual override val fileSystem: FileSystem,
    cleanupDispatcher: CoroutineDispatcher,
) : Cache {

    private val lruCache = DiskLruCache(
        fileSystem,
        directory,
        cleanupDispatcher,
        maxSize,
        1,
        2,
    )

    /**
     * get and edit both derive the name here, so the same key always reaches the same entry.
     */
    private fun keyToFileName(key: String): String = ByteString.d(key).K().u()

    /**
     * A null from lruCache stays null; otherwise the snapshot is wrapped.
     */
    override fun get(key: String): Cache.CacheSnapshot? =
        lruCache.get(key.let(::keyToFileName))?.let { CacheSnapshot(it) }

    override fun edit(key: String): Cache.CacheEditor? =
        lruCache.edit(key.let(::keyToFileName))?.let { CacheEditor(it) }

    class CacheEditor(private val editor: DiskLruCache.DiskLruCacheEditor) : Cache.CacheEditor {
        override fun abort() {
            editor.abort()
        }

        /**
         * Commits the pending edit and wraps the resulting snapshot; a null result passes through
         * as null.
         */
        override fun openSnapshot(): Cache.CacheSnapshot? =
            editor.commitAndGet()?.let { CacheSnapshot(it) }

        override val metadata: Path
            get() = editor.file(ENTRY_METADATA)

        override val data: Path
            get() = editor.file(ENTRY_DATA)
    }

    class CacheSnapshot(private val snapshot: DiskLruCache.DiskLruCacheSnapshot) : Cache.CacheSnapshot {
        override fun close() {
            snapshot.close()
        }

        /**
         * Delegates to closeAndEdit on the wrapped snapshot and wraps any editor it returns; null
         * passes through.
         */
        override fun openEditor(): Cache.CacheEditor? =
            snapshot.closeAndEdit()?.let { CacheEditor(it) }

        override val metadata: Path
            get() = snapshot.file(ENTRY_METADATA)

        override val data: Path
            get() = snapshot.file(ENTRY_DATA)
    }

    companion object {
        /**
         * Indexes of the two files in each entry; editor and snapshot use the same ones, so
         * metadata and data always resolve to matching files.
         */
        private const val ENTRY_METADATA = 0
        private const val ENTRY_DATA = 1
    }
}
