/*
 * Lists the video files from one MediaStore bucket in a three-column grid. onCreateView reads the
 * bucket id from the fragment arguments and runs getFilePath on an IO coroutine. Back on the main
 * thread, it hides the loading view and attaches a GallerySingleCategoryAdapter if the fragment is
 * still added. getFilePath keeps only the rows whose file exists and that have a duration, and
 * appends them to the given list as GalleryItem objects.
 */
package com.rensavex.live.wallpapers.SingleCategory.Fragment

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager

import com.rensavex.live.wallpapers.MainScreen.Fragments.Gallery.Data.GalleryItem
import com.rensavex.live.wallpapers.SingleCategory.Adapter.GallerySingleCategoryAdapter
import com.rensavex.live.wallpapers.databinding.SingleCategoryBinding

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SingleGalleryCategory : Fragment() {
    lateinit var binding: SingleCategoryBinding
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SingleCategoryBinding.inflate(layoutInflater)
        val id = arguments?.getString("id")
        // This scope is not tied to the fragment's lifecycle, so the isAdded check below is what
        // stops requireContext from throwing once the fragment has been detached.
        CoroutineScope(Dispatchers.IO).launch {
            val videos = getFilePath(id!!, ArrayList())
            withContext(Dispatchers.Main) {
                // The loading view is hidden even when the fragment is no longer added or no
                // videos were found.
                binding.loading.visibility = View.GONE
                if (isAdded) {
                  val  layoutManager =GridLayoutManager(requireContext(),3)
                    Log.d("SingleGalleryCategory", "videos are $videos")
                    val masterAdapter =
                        GallerySingleCategoryAdapter(requireContext(), videos)
                    binding.recycler.layoutManager=layoutManager
                    binding.recycler.adapter = masterAdapter

                }
            }
        }
        return binding.root
    }
    @SuppressLint("Recycle")
    fun getFilePath(id: String,list: ArrayList<GalleryItem>?): ArrayList<GalleryItem> {
        val uri: Uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        // DATA gives the file path, and DURATION is only used to drop rows that have no duration.
        val projection = arrayOf(MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION)
        var idCounter = 0
        Log.d("SingleGalleryCategory", "id is $id")
        // The query runs on IO, and the fragment may have left its activity by then: nothing to list.
        val cursor = (activity ?: return list!!).contentResolver.query(
            uri,
            projection,
            MediaStore.Video.Media.BUCKET_ID + " == ?",
            arrayOf(id),
            null
        )
        val columnIndex = cursor!!.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)
        val columnDuration =
            cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)
        while (cursor.moveToNext()) {
            // Example with id "5": the first kept row gets "5", and idCounter becomes 6. The next row
            // gets 6 + 5 = "11".
            idCounter += id.toInt()
            val path = cursor.getString(columnIndex)
            val duration = cursor.getString(columnDuration)
            val filepath = path ?: ""
            val itemId=idCounter.toString()
            // A null path becomes a File that does not exist, so that row is skipped.
            if (File(filepath).exists() && duration!=null) {
                if (list != null) {
                    list.add(GalleryItem(itemId, "",path))
                }
                // Only kept rows add the extra 1. With id "5", a skipped first row leaves the
                // counter at 5, so the next kept row gets "10".
                idCounter++
            }
        }
        cursor.close()
       return list!!
    }
}
