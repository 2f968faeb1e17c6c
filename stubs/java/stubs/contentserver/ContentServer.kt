// Stand-in for the app's content server (the hosts in the code are reserved placeholders and the
// real one can't be had): a small HTTP server on a loopback port that answers every endpoint the
// app calls from stubs/data/catalog.json, counts likes and downloads in memory, filters search by
// its query, and serves the files its answers name (thumbnails, images, videos, 4D layers and
// masks, 3D archives), all pointing back at the address it listens on.
package stubs.contentserver

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ConcurrentHashMap
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * Builds an in-memory list of items once, when constructed, from the catalog's static, live and
 * parallax arrays, seeds the like and download counters from each entry, and then starts the
 * server. Every request goes through one root handler, which dispatches on the last path segment
 * and turns any exception into a 500 reply carrying the exception's text. Answers are
 * Gson-serialized maps; the counter endpoints return Unit, which gives an empty 200 body. File
 * URLs are built from baseUrl, so they name the port the server actually bound, which the system
 * picks when the default port 0 is used.
 */
class ContentServer(private val dataDir: File, port: Int = 0) {
    private val gson = Gson()
    private val catalog: JsonObject = gson.fromJson(File(dataDir, "catalog.json").readText(), JsonObject::class.java)
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    private val likes = ConcurrentHashMap<String, Int>()
    private val downloads = ConcurrentHashMap<String, Int>()
    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/"

    /** One wallpaper of the catalog, with the category it belongs to. */
    private class Item(val kind: String, val categoryId: String, val categoryName: String, val asset: String, val entry: JsonObject) {
        val id: String = entry["id"].asString
        val name: String = entry["name"].asString
    }

    private val items: List<Item> = listOf("static", "live", "parallax").flatMap { kind ->
        catalog.getAsJsonArray(kind).map { it.asJsonObject }.flatMap { category ->
            val categoryName = category["name"].asString
            val categoryId = category["id"]?.asString ?: categoryName
            val asset = category["asset"]?.asString ?: ""
            category.getAsJsonArray("wallpapers").map { Item(kind, categoryId, categoryName, asset, it.asJsonObject) }
        }
    }

    init {
        for (item in items) {
            likes[item.id] = item.entry["likes"].asInt
            downloads[item.id] = item.entry["downloads"].asInt
        }
        server.createContext("/") { exchange ->
            try {
                handle(exchange)
            } catch (e: Exception) {
                reply(exchange, 500, "text/plain", e.toString().toByteArray())
            }
        }
        server.start()
    }

    fun stop() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.rawPath
        val query = (exchange.requestURI.rawQuery ?: "").split("&").filter { "=" in it }
            .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
        val endpoint = path.substringAfterLast("/")
        if (path.startsWith("/files/")) return serveFile(exchange, path.removePrefix("/files/"))
        val answer: Any? = when (endpoint) {
            "all_categories_with_wlps_jk.php" -> allCategories()
            "static_api_tt.php" -> feed("static")
            "category_api_wall.php" -> feed("live")
            "3d_4d_unified.php" -> feed("parallax")
            "single_static_categ.php" -> of("static").filter { it.categoryId == query["id"] }.map(::staticWallpaper)
            "live_wallpaper_demoapi.php" -> of("live").filter { it.categoryId == query["id"] }.map(::liveWallpaper)
            "3d_4d_view_category.php" -> of("parallax")
                .filter { it.categoryName.equals(query["category_name"], ignoreCase = true) }.map(::parallaxWallpaper)
            "search_all_category_api.php" -> search(query["search"] ?: "")
            "like_static_api.php", "likes_live_wp.php", "likes_3d_wp.php" -> count(likes, query, "likes")
            "static_download_wp.php", "downloads_live_wp.php", "downloads_3d_wp.php" -> count(downloads, query, "down")
            else -> return reply(exchange, 404, "text/plain", "no such endpoint".toByteArray())
        }
        if (answer == Unit) return reply(exchange, 200, "application/json", ByteArray(0))
        reply(exchange, 200, "application/json", gson.toJson(answer).toByteArray())
    }

    /** PUT with the amount adds it; PUT with the id alone takes one off. */
    private fun count(counter: MutableMap<String, Int>, query: Map<String, String>, amount: String) {
        val id = query["id"] ?: return
        val step = query[amount]?.toInt() ?: -1
        counter.computeIfPresent(id) { _, value -> maxOf(0, value + step) }
    }

    private fun of(kind: String) = items.filter { it.kind == kind }

    private fun url(path: String) = baseUrl + "files/" + path

    private fun thumb(item: Item) = url("thumb/${item.id}.png")

    private fun staticWallpaper(item: Item) = mapOf(
        "id" to item.id, "cat_id" to item.categoryId, "cat_name" to item.categoryName,
        "thumbPath" to thumb(item), "blurPath" to thumb(item), "img_path" to url("image/${item.id}.png"),
        "likes" to "${likes[item.id]}", "downloads" to "${downloads[item.id]}"
    )

    private fun liveWallpaper(item: Item) = mapOf(
        "id" to item.id, "cat_name" to item.categoryName, "thumbPath" to thumb(item),
        "img_path" to url("live/${item.id}.mp4"), "likes" to "${likes[item.id]}",
        "downloads" to "${downloads[item.id]}", "cat_id" to item.categoryId
    )

    private fun settings(item: Item): List<Map<String, String>> {
        val values = item.entry.getAsJsonArray("settings")?.map { it.asString } ?: List(5) { "0" }
        return listOf("_4d_effect", "bg_zoom_speed", "bg_zoom_intensity", "background_rotation_xaxis", "background_rotation_yaxis")
            .mapIndexed { i, key -> mapOf(key to values[i]) }
    }

    private fun layers(item: Item, kind: String) =
        if (item.asset == "4D") List(item.entry["layers"].asInt) { url("$kind/${item.id}/$it.png") } else emptyList()

    private fun parallaxWallpaper(item: Item) = mapOf(
        "id" to item.id, "cat_name" to item.categoryName, "category_name" to item.categoryName,
        "thumbPath" to thumb(item), "asset" to item.asset, "blurPath" to thumb(item),
        "zip" to url("zip/${item.id}.zip"), "likes" to "${likes[item.id]}", "downloads" to "${downloads[item.id]}",
        "settings" to settings(item), "wallpaper_images" to layers(item, "layer"), "wallpaper_masks" to layers(item, "mask")
    )

    /** The splash cache: every category of each kind with all of its wallpapers. */
    private fun allCategories(): Map<String, Any> {
        fun groups(kind: String, entry: (Item) -> Map<String, Any?>) =
            of(kind).groupBy { it.categoryId }.map { (id, members) -> mapOf("id" to id, "data" to members.map(entry)) }
        return mapOf(
            "static" to groups("static") { mapOf(
                "Downloads" to "${downloads[it.id]}", "blurPath" to thumb(it), "category" to it.categoryName,
                "id" to it.id, "img_url" to url("image/${it.id}.png"), "likes" to "${likes[it.id]}", "thumb_url" to thumb(it)) },
            "live" to groups("live") { mapOf(
                "Category" to it.categoryName, "Downloads" to "${downloads[it.id]}", "blurPath" to thumb(it), "id" to it.id,
                "img_path" to url("live/${it.id}.mp4"), "img_url" to url("live/${it.id}.mp4"), "likes" to "${likes[it.id]}",
                "thumbPath" to thumb(it)) },
            "three_Dee" to groups("parallax") { mapOf(
                "Downloads" to "${downloads[it.id]}", "asset" to it.asset, "blurPath" to thumb(it), "category" to it.categoryName,
                "id" to it.id, "likes" to "${likes[it.id]}", "no_of_layers" to "${layers(it, "layer").size}",
                "settings" to settings(it), "size" to "", "thumb_url" to thumb(it), "uni" to it.id,
                "wallpaper_images" to layers(it, "layer"), "wallpaper_masks" to layers(it, "mask"), "zip" to url("zip/${it.id}.zip")) }
        )
    }

    /**
     * A tab's feed: a row of its categories (viewType 1), one row per category (viewType 2 and 3
     * in turn) and a trending row of the kind's three most downloaded, across its categories
     * (viewType 4).
     */
    private fun feed(kind: String): Map<String, Any> {
        val entry: (Item) -> Map<String, Any?> = when (kind) {
            "static" -> ::staticWallpaper
            "live" -> ::liveWallpaper
            else -> ::parallaxWallpaper
        }
        val categories = of(kind).groupBy { it.categoryId }
        val rows = mutableListOf<Map<String, Any>>()
        rows += row(kind, "Categories", "1", categories.values.map { members ->
            entry(members.first()) + mapOf("id" to members.first().categoryId)
        })
        categories.values.forEachIndexed { i, members ->
            rows += row(kind, members.first().categoryName, if (i % 2 == 0) "2" else "3", members.map(entry))
        }
        rows += row(kind, "Trending", "4", of(kind).sortedByDescending { downloads[it.id] }.take(3).map(entry))
        return mapOf("response" to rows)
    }

    private fun row(kind: String, category: String, viewType: String, wallpapers: List<Map<String, Any?>>) =
        if (kind == "parallax") mapOf("category" to category, "viewType" to viewType, "wallpapers" to wallpapers)
        else mapOf("category" to category, "viewType" to viewType, "wallpapers" to wallpapers, "ads_data" to emptyList<Any>())

    /** Live, static and 3D groups, each holding the wallpapers whose name or category has the query. */
    private fun search(query: String): List<Map<String, Any>> {
        fun matches(item: Item) = item.name.contains(query, true) || item.categoryName.contains(query, true)
        return listOf("live" to 1, "static" to 2, "parallax" to 3).map { (kind, layout) ->
            mapOf("name" to if (kind == "parallax") "3d" else kind, "layout" to layout, "data" to of(kind).filter(::matches).map {
                val image = if (kind == "live") url("live/${it.id}.mp4") else url("image/${it.id}.png")
                mapOf("Category" to it.categoryName, "Downloads" to "${downloads[it.id]}", "id" to it.id,
                    "img_path" to image, "img_url" to image, "likes" to "${likes[it.id]}", "size" to "",
                    "thumbPath" to thumb(it), "thumb_url" to thumb(it), "zip" to url("zip/${it.id}.zip"),
                    "asset" to it.asset, "settings" to settings(it),
                    "wallpaper_images" to layers(it, "layer"), "wallpaper_masks" to layers(it, "mask"))
            })
        }
    }

    /** Every named file is one of the placeholders in stubs/data/files; a 3D archive holds its layers. */
    private fun serveFile(exchange: HttpExchange, name: String) {
        val kind = name.substringBefore("/")
        val id = name.substringAfter("/").substringBefore("/").substringBefore(".")
        if (items.none { it.id == id }) return reply(exchange, 404, "text/plain", "no such file".toByteArray())
        val file = when (kind) {
            "thumb" -> "thumb.png"
            "image" -> "image.png"
            "live" -> "live.mp4"
            "layer" -> "layer.png"
            "mask" -> "mask.png"
            "zip" -> return reply(exchange, 200, "application/zip", archive())
            else -> return reply(exchange, 404, "text/plain", "no such file".toByteArray())
        }
        reply(exchange, 200, if (file.endsWith(".mp4")) "video/mp4" else "image/png", File(dataDir, "files/$file").readBytes())
    }

    private fun archive(): ByteArray {
        val bytes = ByteArrayOutputStream()
        ZipOutputStream(bytes).use { zip ->
            for ((i, layer) in listOf("image.png", "layer.png").withIndex()) {
                zip.putNextEntry(ZipEntry("$i.png"))
                zip.write(File(dataDir, "files/$layer").readBytes())
                zip.closeEntry()
            }
        }
        return bytes.toByteArray()
    }

    private fun reply(exchange: HttpExchange, status: Int, type: String, body: ByteArray) {
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(status, if (body.isEmpty()) -1 else body.size.toLong())
        if (body.isNotEmpty()) exchange.responseBody.use { it.write(body) }
        exchange.close()
    }
}
