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

import com.rensavex.live.wallpapers.MainScreen.Fragments.Gallery.Data.data
import com.rensavex.live.wallpapers.SingleCategory.Adapter.GallerySingleCategoryAdapter
import com.rensavex.live.wallpapers.databinding.SingleCategoryBinding

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Lists the videos in one MediaStore bucket, whose id comes from the "id" argument.
 */
class SingleGalleryCategory : Fragment() {
    lateinit var binding: SingleCategoryBinding
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SingleCategoryBinding.inflate(layoutInflater)
        val id = arguments?.getString("id")
        // The query runs on IO. Views are touched only on Main, and only while isAdded, because
        // requireContext throws after detach.
        CoroutineScope(Dispatchers.IO).launch {
            val feature = getFilePath(id!!, ArrayList())
            withContext(Dispatchers.Main) {
                // This runs before the isAdded check, so the spinner is hidden either way.
                binding.loading.visibility = View.GONE
                if (isAdded) {
                  val  layoutManager =GridLayoutManager(requireContext(),3)
                    Log.d("checkthefeature", "feature is $feature")
                    val masterAdapter =
                        GallerySingleCategoryAdapter(requireContext(), feature)
                    binding.recycler.layoutManager=layoutManager
                    binding.recycler.adapter = masterAdapter

                }
            }
        }
        return binding.root
    }
    @SuppressLint("Recycle")
    fun getFilePath(id: String,list: ArrayList<data>?): ArrayList<data> {
        val uri: Uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        val projection = arrayOf(MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION)
        var idd = 0
        Log.d("checkidhere", "id is $id")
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
            // Example with id "5": the first kept row gets "5", and idd becomes 6. The next row
            // gets 6 + 5 = "11".
            idd += id.toInt()
            val s = cursor.getString(columnIndex)
            val duration = cursor.getString(columnDuration)
            val filepath = s ?: ""
            val s1=idd.toString()
            // Rows are kept only when the file exists on disk and a duration is present. A null
            // path fails the exists check.
            if (File(filepath).exists() && duration!=null) {
                if (list != null) {
                    list.let {
                        it.add(data(s1, "",s))
                    }
                }
                idd++
            }
        }
        cursor.close()
       return list!!
    }
}
