package com.rensavex.live.wallpapers.PreviewScreen.Adapters

import android.content.Context
import android.content.SharedPreferences
import android.opengl.GLSurfaceView
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.opengllayerscode.Renderer4D
import com.example.opengllayerscode.images
import com.example.opengllayerscode.masks
import com.rensavex.live.wallpapers.PreviewScreen.Activities.FileNumberComparatorOne
import com.rensavex.live.wallpapers.PreviewScreen.Activities.FileNumberComparatorTwo
import java.io.File

/**
 * Completion callback for downloadImages; the file argument is not used.
 */
class OnFourDFileReady(
    private val holder: RecyclerView.ViewHolder,
    private val preview: FourDViewPagerAdapterPreview,
    private val position: Int
) : (File) -> Unit {

    override fun invoke(file: File) {
        Log.d("OnFourDFileReady", "4d ready")

        (holder as FourDViewPagerAdapterPreview.ImageViewHolder).progress.visibility = View.GONE
        holder.imageView.isEnabled = true
        holder.progress.visibility = View.GONE //disable prev img view progress
        holder.imageView.visibility = View.GONE //disable prev img view
        holder.gl_view.visibility = View.VISIBLE //enable GLSurfaceView

        //clear the lists because they hold previous image locations
        images?.clear()
        masks?.clear()


        images = ArrayList<String>()
        masks = ArrayList<String>()

        //set the data of the list to view the image
        for (i in 0 until preview.imgFilepathFor4D!!.listFiles().size) {
            // The order comes from listFiles(), which is not guaranteed to be sorted by name.
            images!!.add(preview.imgFilepathFor4D!!.listFiles()[i].absolutePath)
        }
        for (i in 0 until preview.maskFilepathFor4D!!.listFiles().size) {
            masks!!.add(preview.maskFilepathFor4D!!.listFiles()[i].absolutePath)
        }
        // Sorted by their numeric names, as PreviewLoading sorts them, so layer i meets mask i.
        images!!.sortWith(FileNumberComparatorOne())
        masks!!.sortWith(FileNumberComparatorTwo())

        //Saving 4d settings in SharedPrefs
        val editor: SharedPreferences.Editor =
            preview.context.getSharedPreferences("settingsData", Context.MODE_PRIVATE).edit()
        editor.putInt("effect", preview.settingOfWallpaper[position]!!.fourdEffect.toInt())
        editor.putInt("intensity", preview.settingOfWallpaper[position]!!.bgZoomIntensity.toInt())
        editor.putInt("zoom", preview.settingOfWallpaper[position]!!.bgZoomSpeed.toInt())
        editor.putInt("rotationx", preview.settingOfWallpaper[position]!!.backgroundRotationXAxis.toInt())
        editor.putInt("rotationy", preview.settingOfWallpaper[position]!!.backgroundRotationYAxis.toInt())
        editor.apply()

        // A GLSurfaceView accepts setRenderer() only once, so a fresh view replaces the old one at
        // the same index.
        val parentLayout = holder.gl_view.parent as ViewGroup
        val viewIndex = parentLayout.indexOfChild(holder.gl_view)
        parentLayout.removeView(holder.gl_view)
        val newInstance = GLSurfaceView(preview.context)
        parentLayout.addView(newInstance, viewIndex)
        Log.d("OnFourDFileReady", "before is ${holder.gl_view}")
        holder.gl_view = newInstance
        Log.d("OnFourDFileReady", "after is ${holder.gl_view}")
        preview.glSurfaceViewInstanceForFourD = holder.gl_view

        // The listener goes on the new view because the old one was removed.
        holder.gl_view.setOnClickListener {
            //hide the 4d view when it is clicked, show the image again and stop the 4d demo
            holder.gl_view.visibility = View.GONE
            holder.imageView.visibility = View.VISIBLE
            preview.renderer4D?.stop()
        }

        //loading 4d image for wallpaper
        if (images!!.isEmpty() && masks!!.isEmpty()){
            // With no layers there is no renderer, so the new view stays hidden behind the image.
            holder.gl_view.visibility = View.GONE
            holder.imageView.visibility = View.VISIBLE
            FourDViewPagerAdapterPreview.imageView1 = holder.imageView
            return
        }
        val mRenderer = Renderer4D(preview.context)
        // Kept so that a tap on the view or a page change can stop it.
        preview.renderer4D = mRenderer
        // The GLES 2 context has to be requested before setRenderer().
        holder.gl_view.setEGLContextClientVersion(2)
        holder.gl_view.setRenderer(mRenderer)
        mRenderer.setLists(images, masks)
        mRenderer.start()

        FourDViewPagerAdapterPreview.imageView1 = holder.imageView

    }
}
