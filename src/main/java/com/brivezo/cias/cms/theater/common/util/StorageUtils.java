package com.brivezo.cias.cms.theater.common.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;

import java.io.File;

import org.jetbrains.annotations.NotNull;

/**
 * <p>
 * Util for manage disk storage.
 */
public final class StorageUtils {

    /**
     * Get application cache size in bytes.
     *
     * @param context the context.
     * @return application cache size in bytes.
     */
    public static long getCacheSize(Context context) {
        // Sum of the internal and external cache sizes. A null directory, such as an unavailable
        // external cache, adds nothing.
        long size = 0;
        File file = context.getCacheDir();
        if (file != null) {
            size = getFileFolderSize(file);
        }

        file = context.getExternalCacheDir();
        if (file != null) {
            size += getFileFolderSize(file);
        }

        return size;
    }

    /**
     * Get file folder size.
     *
     * @param file the file or folder.
     * @return byte size.
     */
    public static long getFileFolderSize(final File file) {
        // Recurses through subdirectories. A plain file returns its own length.
        long size = 0L;
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            for (File f : files) {
                if (f.isDirectory()) {
                    size += getFileFolderSize(f);
                } else {
                    size += f.length();
                }
            }
        } else {
            size = file.length();
        }
        return size;
    }

    /**
     * Clean application internal cache.
     * <p/>
     * Clean <code>context.getCacheDir()</code>
     *
     * @param context the context.
     */
    public static void cleanInternalCache(Context context) {
        File file = context.getCacheDir();
        cleanDirectory(file);
    }

    /**
     * Clean application databases.
     *
     * @param context the context.
     */
    public static void cleanDatabases(Context context) {
        // The path is built from the package name. If the directory is absent, cleanDirectory
        // returns without doing anything.
        File dir = new File("/data/data/" + context.getPackageName() + "/databases");
        cleanDirectory(dir);
    }

    /**
     * Clean application shared preference.
     *
     * @param context the context.
     */
    public static void cleanSharedPreference(Context context) {
        File dir = new File("/data/data/" + context.getPackageName() + "/shared_prefs");
        cleanDirectory(dir);
    }

    /**
     * Clean database by name.
     *
     * @param context the context.
     * @param dbName  the database name.
     */
    public static void cleanDatabaseByName(Context context, String dbName) {
        // Context.deleteDatabase returns false when nothing was deleted, and that result is
        // ignored here.
        context.deleteDatabase(dbName);
    }

    /**
     * Clean application files.
     *
     * @param context the context.
     */
    public static void cleanFiles(Context context) {
        File file = context.getFilesDir();
        cleanDirectory(file);
    }

    /**
     * Clean application external cache.
     * <p/>
     * Clean <code>context.getExternalCacheDir()</code>
     *
     * @param context the context.
     */
    public static void cleanExternalCache(Context context) {
        // Runs only when external storage is mounted. getExternalCacheDir() can still return null,
        // which cleanDirectory accepts.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File file = context.getExternalCacheDir();
            cleanDirectory(file);
        }
    }

    /**
     * Clean custom directory.
     *
     * @param filePath the path of this directory.
     */
    public static void cleanCustomCache(String filePath) {
        File file = new File(filePath);
        cleanDirectory(file);
    }

    /**
     * Clean the whole application data.
     * <p/>
     * Include following method:
     * <ul>
     * <li>{@link #cleanInternalCache(Context)}</li>
     * <li>{@link #cleanExternalCache(Context)}</li>
     * <li>{@link #cleanDatabases(Context)}</li>
     * <li>{@link #cleanSharedPreference(Context)}</li>
     * <li>{@link #cleanFiles(Context)}</li>
     * <li>{@link #cleanCustomCache(String)}</li>
     * </ul>
     * if custom has directory.
     *
     * @param context        the context.
     * @param filePathArray The array of the paths of custom dir.
     */
    public static void cleanApplicationData(Context context, String... filePathArray) {
        // Each step is independent. Custom paths are cleaned last, and with no filePathArray only
        // the built-in directories are cleaned.
        cleanInternalCache(context);
        cleanExternalCache(context);
        cleanDatabases(context);
        cleanSharedPreference(context);
        cleanFiles(context);

        for (String filePath : filePathArray) {
            cleanCustomCache(filePath);
        }
    }

    /**
     * Clean application cache.
     * <ul>
     * <li>{@link #cleanInternalCache(Context)}</li>
     * <li>{@link #cleanExternalCache(Context)}</li>
     * </ul>
     *
     * @param context the context.
     */
    public static void cleanCache(Context context) {
        cleanInternalCache(context);
        cleanExternalCache(context);
    }

    /**
     * Deletes everything inside dir but keeps dir itself. A null, missing or non-directory
     * argument does nothing.
     */
    private static void cleanDirectory(final File dir) {
        if (dir == null || !dir.exists() || !dir.isDirectory()) {
            return;
        }
        for (File file : dir.listFiles()) {
            if (file.isDirectory()) {
                // Subdirectories are emptied first because File.delete() fails on a non-empty
                // directory.
                cleanDirectory(file);
            }
            // Delete failures are ignored.
            file.delete();
        }
    }

    private static final char[] sizeUnits = {'K', 'M', 'G'};

    /**
     * Convert size to friendly string with unit.
     *
     * @param sizeByte byte size.
     * @return e.g. 0.009K
     */
    @SuppressLint("DefaultLocale")
    public static String formatFriendly(long sizeByte) {
        // The result is always at least K. 512 bytes gives "0.500K". 1048576 bytes gives
        // "1024.000K", because the loop needs strictly more than 1024. 3145728 bytes gives
        // "3.000M". Anything past G stays in G.
        double size = sizeByte / 1024.0;
        int index = 0;

        while (index < sizeUnits.length - 1 && size > 1024.0) {
            size /= 1024.0;
            index++;
        }

        // %.3f follows the default locale, which is why the lint warning is suppressed, so the
        // decimal separator may be a comma.
        return String.format("%.3f%c", size, sizeUnits[index]);
    }

    /**
     * 获取广告视频在外置cache中保存路径
     */
    public static File getAdVideoPath(Context context) {
        // Prefers the external cache and falls back to the internal cache when external is
        // unavailable. The directory is not created here.
        File sdDir = context.getExternalCacheDir();
        if (sdDir == null) {
            sdDir = context.getCacheDir();
        }
        File videoDir = new File(sdDir, "adVideo");
        return videoDir;
    }

    /**
     * 根据文件名称判断视频是否存在
     *
     * @param fileName
     */
    public static boolean isAdVideoExists(Context context, String fileName) {
        // Looks for the final ".mp4" name, not the temp name.
        return new File(getAdVideoPath(context), generateAdVideoFileName(fileName)).exists();
    }

    /**
     * 根据文件名生成广告视频文件名
     */
    public static String generateAdVideoFileName(@NotNull String fileName) {
        // The final name is the temp name plus ".mp4", so both derive from the same MD5.makeMd5
        // result of fileName.
        return generateAdVideoTempFileName(fileName) + ".mp4";
    }

    /**
     * 根据文件名生成广告视频临时文件名
     */
    public static String generateAdVideoTempFileName(String fileName) {
        return MD5.makeMd5(fileName);
    }
}
