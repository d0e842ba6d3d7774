package callscreen.ringtone

import com.yalantis.ucrop.util.FileUtils
import java.io.File

/*
    A function used to copy the content of a file into another one
 */
fun copyFileAction(from: File, to: File) =
    FileUtils.copyFile(from.absolutePath, to.absolutePath)
