/*
 * Toggles whether the wallpaper at a pager position is a favorite. It reports a like or unlike to
 * the server and records the change in the local Room favorites table. The server call is only
 * enqueued, so the database work and icon updates below run before any response arrives. The
 * adapter's `checkIcon` and `entities` are rewritten here. The scan index `i` belongs to the
 * caller and is advanced in place. The favorite icon's image and tag are set to match the result.
 */
package com.rensavex.live.wallpapers.PreviewScreen.Adapters

import android.util.Log

import androidx.recyclerview.widget.RecyclerView

import com.rensavex.live.wallpapers.Application
import com.rensavex.live.wallpapers.MainScreen.Fragments.Parallax.Api.ParallaxApiClientForDownloadAndLikes
import com.rensavex.live.wallpapers.PreviewScreen.Parcelable.ParcelableWallpaper
import com.rensavex.live.wallpapers.PreviewScreen.Room.TableFavorite
import com.rensavex.live.wallpapers.R

import kotlin.jvm.internal.Ref

/**
 * `holder` must be a non-null `ImageViewHolder`, and `position` must be a valid index into
 * `dataList`. For items of type "4D", `position` must also be a valid index into
 * `settingOfWallpaper`.
 */
suspend fun FourDViewPagerAdapterPreview.updateFavoriteState(
    holder: RecyclerView.ViewHolder?,
    isSame: Boolean,
    adapter: FourDViewPagerAdapterPreview,
    position: Int,
    i: Ref.IntRef
) {
    // The cast throws if `holder` is null or is a different view holder type, so nothing below
    // runs in that case.
    Log.d("UpdateFavoriteState", "id is " + (holder as FourDViewPagerAdapterPreview.ImageViewHolder).favIcon.tag)

    // When `isSame` is true, the server likes count is decremented and `checkIcon` is set to 1.
    // Otherwise the count is incremented by 1 and `checkIcon` is set to 0.
    if (isSame) {
        adapter.checkIcon = 1
        val id = adapter.dataList?.get(position)?.id

        // `id!!` throws if the list or the item is null, and `toInt` throws if the id is not
        // numeric text.
        val call = ParallaxApiClientForDownloadAndLikes.apiService?.updateLikesDecrement(id!!.toInt())

        call!!.enqueue(LikesDecrementCallback(adapter))
    } else {
        adapter.checkIcon = 0
        val id = adapter.dataList?.get(position)?.id

        val call = ParallaxApiClientForDownloadAndLikes.apiService?.updateLikesIncrement(id!!.toInt(), 1)

        call!!.enqueue(LikesIncrementCallback())
    }

    // Reloads a fresh snapshot of every stored favorite, which the branches below compare against
    // the current wallpaper.
    adapter.entities = null
    adapter.entities = Application.database.operations().getAllEntities()

    // With no stored favorites there is nothing to match, so the wallpaper is saved as the first
    // favorite.
    if (adapter.entities!!.isEmpty()) {
        // If either `thumbPath` or `img_path` is null, no row is built. Nothing is inserted, the
        // icon stays as it was, and the function still returns.
        val tableFavorite = adapter.dataList?.get(position)?.thumbPath?.let {
            adapter.dataList?.get(position)?.img_path?.let { it1 ->
                Log.d("UpdateFavoriteState", "type is " + adapter.dataList[position].type)
                // The seventh argument is always "3d". The five effect settings are read from
                // `settingOfWallpaper` only when the type is exactly "4D", which is
                // case-sensitive. For any other type they are empty strings.
                TableFavorite(
                    adapter.dataList?.get(position)?.id!!,
                    adapter.type,
                    it,
                    it1,
                    adapter.dataList[position].likes,
                    adapter.dataList[position].downloads,
                    "3d",
                    adapter.dataList[position].zip,
                    adapter.dataList[position].images,
                    adapter.dataList[position].masks,
                    adapter.dataList[position].type,
                    if (adapter.dataList[position].type == "4D") adapter.settingOfWallpaper[position].fourdEffect
                    else "",
                    if (adapter.dataList[position].type == "4D") adapter.settingOfWallpaper[position].bgZoomSpeed
                    else "",
                    if (adapter.dataList[position].type == "4D") adapter.settingOfWallpaper[position].bgZoomIntensity
                    else "",
                    if (adapter.dataList[position].type == "4D") adapter.settingOfWallpaper[position].backgroundRotationXAxis
                    else "",
                    if (adapter.dataList[position].type == "4D") adapter.settingOfWallpaper[position].backgroundRotationYAxis
                    else ""
                )
            }
        }

        if (tableFavorite != null) {
            // The icon's tag is set to the same drawable id as its image, so the tag logged at the
            // start reflects the saved state.
            Application.database.operations().insert(tableFavorite)
            holder.favIcon.setImageResource(R.drawable.ic_like)
            holder.favIcon.setTag(R.drawable.ic_like)
        }
        return
    }

    // i is shared with the caller, so the scan position carries over between calls
    while (i.element < (adapter.entities?.size ?: 0)) {
        // The scan starts at whatever value `i` already holds. For example, if `i` is 2 and two
        // favorites are stored, the loop body never runs and nothing changes.
        Log.d("UpdateFavoriteState", "favourite id is " + adapter.entities!![i.element].id + " and id is " + adapter.dataList[position].id)

        // `id!!` throws if the stored entry's id is null.
        if (adapter.entities?.get(i.element)?.id!! == adapter.dataList?.get(position)?.id) {
            val tableFavorite = adapter.dataList?.get(position)?.thumbPath?.let {
                adapter.dataList?.get(position)?.img_path?.let { it1 ->
                    Log.d("UpdateFavoriteState", "type is " + adapter.dataList[position].type)
                    TableFavorite(
                        adapter.dataList?.get(position)?.id!!,
                        adapter.type,
                        it,
                        it1,
                        adapter.dataList[position].likes,
                        adapter.dataList[position].downloads,
                        "3d",
                        adapter.dataList[position].zip,
                        adapter.dataList[position].images,
                        adapter.dataList[position].masks,
                        adapter.dataList[position].type,
                        if (adapter.dataList[position].type == "4D") adapter.settingOfWallpaper[position].fourdEffect
                        else "",
                        if (adapter.dataList[position].type == "4D") adapter.settingOfWallpaper[position].bgZoomSpeed
                        else "",
                        if (adapter.dataList[position].type == "4D") adapter.settingOfWallpaper[position].bgZoomIntensity
                        else "",
                        if (adapter.dataList[position].type == "4D") adapter.settingOfWallpaper[position].backgroundRotationXAxis
                        else "",
                        if (adapter.dataList[position].type == "4D") adapter.settingOfWallpaper[position].backgroundRotationYAxis
                        else ""
                    )
                }
            }

            if (tableFavorite != null) {
                // The row passed to `delete` is rebuilt from the current wallpaper data, not taken
                // from the stored entry.
                Application.database.operations().delete(tableFavorite)
                holder.favIcon.setImageResource(R.drawable.ic_unlike)
                holder.favIcon.setTag(R.drawable.ic_unlike)
                Log.d("UpdateFavoriteState", "favourite removed")
                // Returning here skips the increment, so `i` stays on the index of the matching
                // entry.
                return
            }
        } else {
            // A non-matching entry triggers an insert of the current wallpaper. For stored
            // favorites [A, B] and wallpaper C, the loop calls `insert` twice and sets the liked
            // icon each time.
            val tableFavorite = adapter.dataList?.get(position)?.thumbPath?.let {
                adapter.dataList?.get(position)?.img_path?.let { it1 ->
                    Log.d("UpdateFavoriteState", "type is " + adapter.dataList[position].type)
                    TableFavorite(
                        adapter.dataList[position].id,
                        adapter.type,
                        it,
                        it1,
                        adapter.dataList[position].likes,
                        adapter.dataList[position].downloads,
                        "3d",
                        adapter.dataList[position].zip,
                        adapter.dataList[position].images,
                        adapter.dataList[position].masks,
                        adapter.dataList[position].type,
                        if (adapter.dataList[position].type == "4D") adapter.settingOfWallpaper[position].fourdEffect
                        else "",
                        if (adapter.dataList[position].type == "4D") adapter.settingOfWallpaper[position].bgZoomSpeed
                        else "",
                        if (adapter.dataList[position].type == "4D") adapter.settingOfWallpaper[position].bgZoomIntensity
                        else "",
                        if (adapter.dataList[position].type == "4D") adapter.settingOfWallpaper[position].backgroundRotationXAxis
                        else "",
                        if (adapter.dataList[position].type == "4D") adapter.settingOfWallpaper[position].backgroundRotationYAxis
                        else ""
                    )
                }
            }

            // When `thumbPath` or `img_path` is null, this entry changes nothing and the scan
            // moves on.
            if (tableFavorite != null) {
                Application.database.operations().insert(tableFavorite)
                holder.favIcon.setImageResource(R.drawable.ic_like)
                holder.favIcon.setTag(R.drawable.ic_like)
            }
        }
        // The caller's counter advances. A full scan leaves `i` equal to the favorites count, so a
        // later call with the same reference starts past the end.
        i.element++
    }
}
