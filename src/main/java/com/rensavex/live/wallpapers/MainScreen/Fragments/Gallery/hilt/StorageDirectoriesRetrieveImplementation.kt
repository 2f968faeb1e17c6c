/*
 * Queries the MediaStore for external videos and groups them into four directory entries that are
 * delivered through LiveData. retrieveStorageDirectories opens a cursor, then walks its rows on an
 * IO coroutine and records each distinct bucket id. Each of the first three buckets gets its own
 * slot, which getFilePath fills with that bucket's videos. Every later bucket adds a single item
 * to the fourth slot. The list is published on the main thread once the walk ends, and the walk
 * runs only while PreviewActivity.galleryScanStarted is 0. getFilePath numbers items from the
 * shared counter and keeps a running row count, rowsRead, in SharedPreferences.
 */
package com.rensavex.live.wallpapers.MainScreen.Fragments.Gallery.hilt

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.provider.MediaStore
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.rensavex.live.wallpapers.MainScreen.Fragments.Gallery.Data.DirectoriesData
import com.rensavex.live.wallpapers.MainScreen.Fragments.Gallery.Data.GalleryItem
import com.rensavex.live.wallpapers.PreviewScreen.Activities.PreviewActivity
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Singleton, so counter and rowsRead are shared by every caller of this instance.
 */
@Singleton
class StorageDirectoriesRetrieveImplementation @Inject constructor(@ApplicationContext val context: Context) :
    StorageDirectoriesRetrieveInterface {

    /**
     * The LiveData is returned at once with no value set. It gets the four-slot list only after
     * the background walk finishes, and never gets a value if the scan flag was already set.
     */
    override fun retrieveStorageDirectories(): LiveData<List<DirectoriesData>> {
        val liveData = MutableLiveData<List<DirectoriesData>>()
        // There are four fixed slots, each starting with type 0, an empty name and an empty list,
        // and a slot whose bucket is never found keeps these defaults.
        val directories =
            MutableList(4) { DirectoriesData(0, "", ArrayList()) }

        val collection: Uri =
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI

        // This cursor only reads the bucket name, bucket id and path; DURATION is projected but
        // only read later, in getFilePath.
        val projection = arrayOf(
            MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Video.Media.BUCKET_ID,
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.DURATION
        )

        // No selection is given, so every external video row is returned in the provider's default
        // order.
        val cursor = context.contentResolver.query(collection, projection, null, null, null)
        val bucketIdColumn = cursor!!.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_ID)
        val displayNameColumn =
            cursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME)
        val dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)

        // Holds bucket ids, not names, so each bucket is handled once, on the first row seen for
        // it.
        val directoryNamesSet = mutableSetOf<String>()
        // The media scan is started only once, guarded by the shared flag
        if (PreviewActivity.galleryScanStarted == 0) {
            PreviewActivity.galleryScanStarted = 1
            Log.d("StorageDirectoriesRetrieveImplementation", "scan started")
            CoroutineScope(Dispatchers.IO).launch {
                // The async and await pair runs the walk inside the same IO coroutine, so the
                // cursor is closed before the list is published.
                val job = async {
                    while (cursor!!.moveToNext()) {
                        // Rows with a null bucket display name are skipped, and their bucket id is
                        // not recorded.
                        if (cursor.getString(displayNameColumn) != null) {
                            if (!directoryNamesSet.contains(cursor.getString(bucketIdColumn))
                            ) {
                                directoryNamesSet.add(cursor.getString(bucketIdColumn))
                                Log.d("StorageDirectoriesRetrieveImplementation", "folders ${directoryNamesSet.size}")
                                // The first three buckets fill their own slots, later ones go into the fourth
                                when (directoryNamesSet.size) {
                                    // counter is reset before getFilePath, so ids in slot 0 start
                                    // at 101: the first row becomes "101" and the next "102".
                                    1 -> {
                                        counter = 100
                                        Log.d(
                                            "StorageDirectoriesRetrieveImplementation",
                                            "folders 1: ${directoryNamesSet.size}"
                                        )
                                        Log.d("StorageDirectoriesRetrieveImplementation", "counter 1 is $counter")
                                        directories[0].type = 4
                                        directories[0].name = cursor.getString(displayNameColumn)

                                        getFilePath(
                                            context,
                                            cursor.getString(bucketIdColumn),
                                            directories[0].data
                                        )

                                    }

                                    // Slot 1 ids start at 2001, because getFilePath increments
                                    // before each use.
                                    2 -> {
                                        counter = 2000
                                        Log.d(
                                            "StorageDirectoriesRetrieveImplementation",
                                            "folders 2: ${directoryNamesSet.size}"
                                        )
                                        Log.d("StorageDirectoriesRetrieveImplementation", "counter 2 is $counter")

                                        directories[1].type = 3
                                        directories[1].name = cursor.getString(displayNameColumn)

                                        getFilePath(
                                            context,
                                            cursor.getString(bucketIdColumn),
                                            directories[1].data
                                        )

                                    }

                                    // Slot 2 ids start at 5001.
                                    3 -> {
                                        counter = 5000
                                        Log.d(
                                            "StorageDirectoriesRetrieveImplementation",
                                            "folders 3: ${directoryNamesSet.size}"
                                        )
                                        Log.d("StorageDirectoriesRetrieveImplementation", "counter 3 is $counter")
                                        directories[2].type = 2
                                        directories[2].name = cursor.getString(displayNameColumn)

                                        getFilePath(
                                            context,
                                            cursor.getString(bucketIdColumn),
                                            directories[2].data
                                        )
                                    }

                                    else -> {
                                        // Nothing increments counter in this branch. The item
                                        // stores the bucket id, the display name and the path of
                                        // the bucket's first row, without the duration or
                                        // file-existence checks.
                                        counter = 8000
                                        Log.d(
                                            "StorageDirectoriesRetrieveImplementation",
                                            "folders 4: ${directoryNamesSet.size}"
                                        )
                                        Log.d("StorageDirectoriesRetrieveImplementation", "counter 4 is $counter")
                                        // The three single-bucket slots are tagged 4, 3 and 2 in
                                        // order, and the aggregate slot is tagged 1.
                                        directories[3].type = 1
                                        directories[3].data?.apply {
                                            add(
                                                GalleryItem(
                                                    cursor.getString(bucketIdColumn),
                                                    cursor.getString(displayNameColumn),
                                                    cursor.getString(dataColumn)
                                                )
                                            )
                                        }

                                    }
                                }
                            }
                        }
                    }
                    cursor.close()
                }
                job.await()
                withContext(Dispatchers.Main) {
                    // LiveData.value must be set on the main thread, which is why this step
                    // switches to Dispatchers.Main.
                    liveData.value = directories
                }
            }
        } else {
            // If the scan was already started, the cursor is closed unread and the returned
            // LiveData stays empty.
            cursor.close()
        }
        if (PreviewActivity.galleryScanStarted == 0) {
            retrieveStorageDirectories()
        }



        return liveData
    }

    /**
     * This is declared above the init block, so the lazy delegate already exists when init reads
     * through it.
     */
    private val sharedPreferences: SharedPreferences by lazy {
        context.getSharedPreferences("MySharedPreferences", Context.MODE_PRIVATE)
    }

    /**
     * Loaded from "key_i" in init; Integer.parseInt throws NumberFormatException if the stored
     * text is not a decimal integer.
     */
    private var rowsRead: Int

    init {
        rowsRead = Integer.parseInt(getSavedValueFromSharedPreferences())

    }

    /**
     * Queries the videos in bucket id and advances counter for every row. A GalleryItem with the
     * id counter, an empty name and the path is added only when the file exists and the duration
     * is non-null. Skipped rows still use up ids, so if rows 1 and 3 of slot 0 are kept, their ids
     * are "101" and "103". Nothing is added when data is null.
     */
    fun getFilePath(context: Context, id: String, data: java.util.ArrayList<GalleryItem>?) {
        var duration: String?

        val collection = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        val projection = arrayOf(
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.DURATION,
        )
        val selectionArgs = arrayOf(id)
        // The bucket id is bound as a selection argument, not concatenated into the selection
        // string.
        val videoCursor = context.contentResolver.query(
            collection, projection,
            "bucket_id == ?", selectionArgs, null
        )

        val dataColumn = videoCursor!!.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)
        val durationColumn = videoCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)

        while (videoCursor.moveToNext()) {
            counter++
            duration = videoCursor.getString(durationColumn)
            val filePath = videoCursor.getString(dataColumn)
            // A null path is replaced by an empty string so that File can be built, and the exists
            // check then decides whether the row is kept.
            val videoFile = File(filePath ?: "")

            if (videoFile.exists()) {
                Log.d("StorageDirectoriesRetrieveImplementation", "counter is $counter")
                if (duration != null) {

                    data?.add(
                        GalleryItem(
                            "$counter", "", filePath
                        )
                    )
                }
            }
            // rowsRead counts every row read, across launches, and is written to preferences after each
            // row.
            rowsRead++
            saveValueToSharedPreferences(rowsRead.toString())
        }
        videoCursor.close()


    }

    /**
     * Public and mutated from the IO coroutine; it holds the id most recently handed out.
     */
    var counter = 0
    private fun saveValueToSharedPreferences(value: String) {
        val editor = sharedPreferences.edit()
        // Stored as text under "key_i", the key that getSavedValueFromSharedPreferences reads;
        // apply writes to disk asynchronously.
        editor.putString("key_i", value)
        editor.apply()
    }

    private fun getSavedValueFromSharedPreferences(): String {
        // Defaults to "0" when the key is absent, so on a first launch rowsRead starts at zero.
        return sharedPreferences.getString("key_i", "0") ?: "0"
    }
}
