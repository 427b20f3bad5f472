/*
 * Maps a remote media URL to a file in a "medias" folder under the app's external files directory,
 * naming the file after the URL's last path segment. It also chooses between that local copy and
 * the remote URL. getLocalFile only builds the path, creating the folder if needed. getLocalUri
 * also requires the file to exist.
 */
package app.media.files

import android.content.Context
import android.net.Uri
import java.io.File

object MediaFiles {
    private fun lastPathSegment(url: String): String {
        // Takes everything after the last slash, so "a/b/c.mp3" gives "c.mp3". A URL without any
        // slash gives -1 + 1 = 0, so the whole string is used.
        val lastIndex = url.lastIndexOf("/") + 1
        return url.substring(lastIndex, url.length)
    }

    /**
     * Returns null when there is no external files directory or the folder cannot be created. The
     * file itself is never created here.
     */
    private fun getFileInMediaDir(context: Context, fileName: String) =
        getMediaDirectory(context)?.let { mediaDirectory ->
            if (mediaDirectory.exists() || mediaDirectory.mkdirs()) {

                val filePath = StringBuilder(mediaDirectory.path)
                    .append(File.separator)
                    .append(fileName)
                    .toString()

                File(filePath)

            } else null
        }

    fun getLocalFile(context: Context, url: String) =
        getFileInMediaDir(context, lastPathSegment(url))

    fun getLocalUri(context: Context, url: String): Uri? =
        getFileInMediaDir(context, lastPathSegment(url))
            ?.let { localFile ->
                if (localFile.exists()) Uri.fromFile(localFile) else null
            }

    /**
     * Falls back to parsing the original URL when no local copy exists yet.
     */
    fun getUriOrRemote(context: Context, url: String): Uri =
        getLocalUri(context, url) ?: Uri.parse(url)

    fun getMediaDirectory(context: Context): File? {

        // getExternalFilesDir returns null when shared storage is unavailable, which makes every
        // lookup in this object return null.
        val externalMediaDir = context.getExternalFilesDir(null)

        return externalMediaDir?.let {

            val mediaDirectory = StringBuilder(it.path)
                .append(File.separator).append("medias")
                .toString()

            File(mediaDirectory)
        }
    }
}
