package com.dradadex.callscreen.zip

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.util.zip.ZipInputStream

/**
 * Unpacks a zip archive (a downloaded call-button style) into a folder.
 */
object ZipUtil {

    /**
     * Extracts every entry of [zip] under [outputDir], creating folders as needed. A missing zip
     * throws FileNotFoundException; an entry that would land outside [outputDir] throws
     * IOException.
     */
    @JvmStatic
    fun unpack(zip: File, outputDir: File) {
        val root = outputDir.canonicalFile
        ZipInputStream(FileInputStream(zip).buffered()).use { input ->
            var entry = input.nextEntry
            while (entry != null) {
                val target = File(root, entry.name).canonicalFile
                if (target.path != root.path && !target.path.startsWith(root.path + File.separator)) {
                    throw IOException("Zip entry outside the target folder: " + entry.name)
                }
                if (entry.isDirectory) {
                    target.mkdirs()
                } else {
                    target.parentFile?.mkdirs()
                    target.outputStream().use { output -> input.copyTo(output) }
                }
                input.closeEntry()
                entry = input.nextEntry
            }
        }
    }
}
