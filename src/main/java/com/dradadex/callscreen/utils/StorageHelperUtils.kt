/*
 * Loads the catalog feeds (call buttons, image and video wallpapers, ringtones) as JSON text and
 * turns them into model lists with Gson. Each getter reads either one combined feed, whose
 * top-level object holds an array per category, or a separate feed per category, chosen by its
 * fromRemote flag. Both kinds of feed first take a config string and, when that string is not
 * valid JSON, fall back to a raw resource whose {base_url} placeholder is filled in. Every getter
 * catches any exception and returns an empty list instead.
 */
package com.dradadex.callscreen.utils

import android.content.Context
import android.text.TextUtils
import com.google.gson.Gson
import com.dradadex.callscreen.R
import com.dradadex.callscreen.call_button.model.CallButtonEntity
import com.dradadex.callscreen.network.CallButtonModel
import com.dradadex.callscreen.network.ImageWallpaperModel
import com.dradadex.callscreen.network.RingtoneEntity
import com.dradadex.callscreen.network.RingtoneModel
import com.dradadex.callscreen.network.VideoWallpaperModel
import com.dradadex.callscreen.network.WallpaperPhotoEntity
import com.dradadex.callscreen.network.WallpaperVideoEntity
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Holds no state; all helpers live in the companion and are called without an instance.
 */
class StorageHelperUtils {

    companion object {
        /**
         * Follows the same fallback steps as getFeedData, with the config key and the raw file
         * name both fixed to "call_screen_json_v2".
         */
        private fun getFeedDataV2(context: Context): String {
            var jsonData: String = PhUtils.getConfigString("call_screen_json_v2", "")

            if (!isJSONValid(jsonData)) {
                val jsonAssetID: Int =
                    context.resources.getIdentifier(
                        "call_screen_json_v2",
                        "raw",
                        context.packageName
                    )
                // getIdentifier gives 0 for an unknown name, so a missing resource yields "",
                // which later fails JSONObject parsing and ends in an empty list.
                if (jsonAssetID > 0) jsonData = getTextFromRaw(context, jsonAssetID) else jsonData =
                    ""
            }
            return jsonData
        }

        private fun getTextFromRaw(context: Context, fileResId: Int): String {
            return try {
                // use closes the reader even when reading throws.
                BufferedReader(InputStreamReader(context.resources.openRawResource(fileResId)))
                    .use { reader ->
                        // Lines are joined without separators
                        val result = StringBuilder()
                        var line = reader.readLine()
                        while (line != null) {
                            result.append(line)
                            line = reader.readLine()
                        }
                        // Bundled feeds name their files under {base_url}, a setting ("feed_base_url")
                        // that points at the server to use, by default this machine.
                        result.toString().replace("{base_url}", PhUtils.getConfigString("feed_base_url", context.getString(R.string.feed_base_url)))
                    }
            } catch (ex: IOException) {
                // An unreadable resource becomes "", which the getters' parsing rejects, so
                // callers see an empty list.
                ex.printStackTrace()
                ""
            }
        }

        /**
         * Accepts text that parses as either a JSON object or a JSON array. The V2 getters then
         * parse the feed as an object, so a top-level array passes this check but throws there and
         * produces an empty list.
         */
        private fun isJSONValid(test: String): Boolean {
            if (TextUtils.isEmpty(test)) return false
            try {
                JSONObject(test)
            } catch (ex: JSONException) {
                // e.g. in case JSONArray is valid as well...
                try {
                    JSONArray(test)
                } catch (ex1: JSONException) {
                    return false
                }
            }
            return true
        }

        /**
         * With fromRemote, element 0 of "call_button" must itself be an array of buttons; for
         * example {"call_button":[[{...},{...}]]} gives two models. Otherwise the separate
         * "call_button" feed is read as a CallButtonEntity, and a null model or null data gives an
         * empty list.
         */
        fun getCallButtonList(context: Context, fromRemote: Boolean = true): List<CallButtonModel> {
            try {
                if (fromRemote) {
                    val jsonData = getFeedDataV2(context)
                    // getJSONArray throws JSONException when the key is absent or is not an array;
                    // the catch below turns that into an empty list.
                    val callButton: JSONArray? = JSONObject(jsonData).getJSONArray("call_button")

                    val gson = Gson()
                    // get(0) throws on an empty array, which also ends in an empty list.
                    val jsonData1 = callButton!!.get(0).toString()
                    return gson.fromJson(
                        jsonData1,
                        Array<CallButtonModel>::class.java
                    ).toList()
                } else {
                    val jsonData = getFeedData(
                        context, "call_button", "call_button"
                    )
                    val gson = Gson()
                    val model = gson.fromJson(jsonData, CallButtonEntity::class.java)
                    return model?.data ?: ArrayList()
                }
            } catch (e: Exception) {
                // Catches every Exception, including Gson syntax errors and index errors, so
                // callers never see a failure, only an empty list.
                return ArrayList()
            }
        }


        /**
         * The config key and raw resource name are separate parameters, though every getter here
         * passes the same string for both.
         */
        fun getFeedData(context: Context, feedName: String, rawFileName: String): String {
            var jsonData: String = PhUtils.getConfigString(feedName, "")

            // Fall back to the bundled raw resource when the config holds no valid JSON
            if (!isJSONValid(jsonData)) {
                val jsonAssetID: Int =
                    context.resources.getIdentifier(
                        rawFileName,
                        "raw",
                        context.packageName
                    )
                if (jsonAssetID > 0) jsonData = getTextFromRaw(context, jsonAssetID) else jsonData =
                    ""
            }
            return jsonData
        }

        /**
         * With fromRemote, index picks the nested array at that position in "image_wallpaper"; an
         * out-of-range index throws and returns an empty list.
         */
        fun getImageWallpapers(context: Context, index: Int, fromRemote: Boolean = true): List<ImageWallpaperModel> {
            try {
                if (fromRemote) {
                    val jsonData = getFeedDataV2(context)
                    val wallpaperData: JSONArray? = JSONObject(jsonData).getJSONArray("image_wallpaper")

                    val gson = Gson()
                    val jsonData1 = wallpaperData!!.get(index).toString()
                    return gson.fromJson(
                        jsonData1,
                        Array<ImageWallpaperModel>::class.java
                    ).toList()
                } else {
                    // The per-category feeds are numbered from 1, so index 0 reads
                    // "image_wallpaper_1" as both the config key and the raw file name.
                    val feedFileName = "image_wallpaper_${index + 1}"
                    val jsonData = getFeedData(
                        context, feedFileName, feedFileName
                    )
                    val gson = Gson()
                    val model = gson.fromJson(jsonData, WallpaperPhotoEntity::class.java)
                    return model?.data ?: ArrayList()
                }
            } catch (e: Exception) {
                return ArrayList()
            }
        }

        /**
         * Unlike the wallpaper getters, takes no index: the remote path always reads element 0 and
         * the other path always reads "ringtone_1".
         */
        fun getRingtoneList(context: Context, fromRemote: Boolean = true): List<RingtoneModel> {
            try {
                if (fromRemote) {
                    val jsonData = getFeedDataV2(context)
                    val ringtoneArray: JSONArray? = JSONObject(jsonData).getJSONArray("ringtone")


                    val gson = Gson()
                    val jsonData1 = ringtoneArray!!.get(0).toString()
                    return gson.fromJson(
                        jsonData1,
                        Array<RingtoneModel>::class.java
                    ).toList()
                } else {
                    val jsonData = getFeedData(
                        context, "ringtone_1", "ringtone_1"
                    )
                    val gson = Gson()
                    val model = gson.fromJson(jsonData, RingtoneEntity::class.java)
                    return model?.data ?: ArrayList()
                }
            } catch (e: Exception) {
                return ArrayList()
            }
        }

        /**
         * Mirrors getImageWallpapers, using the "video_wallpaper" array and WallpaperVideoEntity.
         */
        fun getVideoWallpapers(context: Context, index: Int, fromRemote: Boolean = true): List<VideoWallpaperModel> {
            try {
                if (fromRemote) {
                    val jsonData = getFeedDataV2(context)
                    val wallpaperData: JSONArray? = JSONObject(jsonData).getJSONArray("video_wallpaper")

                    val gson = Gson()
                    val jsonData1 = wallpaperData!!.get(index).toString()
                    return gson.fromJson(
                        jsonData1,
                        Array<VideoWallpaperModel>::class.java
                    ).toList()
                } else {
                    // For example, index 2 reads the feed "video_wallpaper_3".
                    val feedFileName = "video_wallpaper_${index + 1}"
                    val jsonData = getFeedData(
                        context, feedFileName, feedFileName
                    )
                    val gson = Gson()
                    val model = gson.fromJson(jsonData, WallpaperVideoEntity::class.java)
                    return model?.data ?: ArrayList()
                }
            } catch (e: Exception) {
                return ArrayList()
            }
        }
    }
}
