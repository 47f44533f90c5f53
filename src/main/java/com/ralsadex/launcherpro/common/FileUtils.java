/*
 * Static helpers for file and stream work in the launcher: deleting files and directory trees,
 * copying, writing streams, strings, bytes and bitmaps, reading small text files, parsing file
 * names, and querying external storage and app directories. The write helpers share one pattern:
 * remove any existing target, write through a FileOutputStream, then flush, sync the descriptor
 * and close in a finally block, reporting an IOException as false. deleteDirectory and
 * deleteDirectoryExcept walk a tree with an explicit stack plus deleteChildFiles, deleting each
 * directory only after its children. The class keeps no state, so every method can be called on
 * its own.
 */
package com.ralsadex.launcherpro.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import com.elvaza.launcher.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;
import java.util.HashSet;
import java.util.LinkedList;

/**
 * 文件、Stream等操作的工具类。
 */
public class FileUtils {

    /** XML 文件的扩展名 */
    public static final String XML_EXTENSION = "xml";
    /** 文件名后缀分隔符 */
    public static final String SUFFIX_SEPARATOR = ".";

    /** 生成文件名时，添加的最大序号，超过此序号返回文件名为空 */
    private static final int MAX_UNIQUE_SUFFIX = 500;

    /**
     * 打开assets目录下指定文件的InputStream。
     *
     * @param context 当前的Context
     * @param fileName 指定文件的名称
     * @return 对应文件的InputStream。当找不到时，抛出FileNotFoundException异常。
     * @throws IOException IO异常
     */
    public static InputStream openAsset(Context context, String fileName) throws IOException {
        return context.getAssets().open(fileName);
    }

    /**
     * 删除指定的文件或目录
     *
     * @param file 指定的文件或目录
     * @return 总是返回false
     */
    public static boolean delete(File file) {
        // A null path, or one that is neither a directory nor a regular file (for example a
        // missing path), is left alone; a directory is removed together with its whole tree.
        if (file != null) {
            if (file.isDirectory()) {
                deleteDirectory(file, true);
            } else if (file.isFile()) {
                deleteFile(file);
            }
        }
        return false;
    }

    /**
     * 删除文件
     *
     * @param file 要删除的文件
     * @return 成功返回true, 失败返回false
     */
    public static boolean deleteFile(File file) {
        // Only regular files are handled; a directory or missing path gives false with no attempt.
        // The catch covers runtime errors such as a SecurityException, since File.delete itself
        // reports failure by returning false.
        if (file.isFile()) {
            try {
                return file.delete();
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    /**
     * 删除目录。
     *
     * @param directory 要删除的目录
     * @param recursive 是否是递归删除
     * @return 成功返回true, 失败返回false
     */
    public static boolean deleteDirectory(final File directory, final boolean recursive) {
        boolean result = false;
        // A path that is not a directory, including one that does not exist, leaves result false.
        if (directory.isDirectory()) {
            if (!recursive) {
                try {
                    // Without recursion this succeeds only when the directory is already empty.
                    result = directory.delete();
                } catch (Exception e) {
                    result = false;
                }
            } else {
                boolean failed = false;
                // workList is used as a stack (push and pop at the front), and mulList holds the
                // absolute paths of directories whose files were already cleared, which gives a
                // post-order walk without recursion.
                LinkedList<File> workList = new LinkedList<File>();
                HashSet<String> mulList = new HashSet<String>();
                workList.push(directory);
                do {
                    File currentDir = workList.peek();
                    String currentPath = currentDir.getAbsolutePath();
                    // Seeing a marked directory on top again means every subdirectory pushed above
                    // it has been popped. Example: root holds A; root is marked and A pushed; A is
                    // marked, cleared, then popped and deleted; root is on top again, already
                    // marked, and is deleted last.
                    if (mulList.contains(currentPath)) {
                        File dire2delete = workList.pop();
                        mulList.remove(currentPath);
                        // The return value is not checked here; the final exists() check below
                        // decides the result.
                        dire2delete.delete();
                    } else {
                        mulList.add(currentPath);
                        // First visit: delete its plain files and push its subdirectories above
                        // it, so they are finished before it comes to the top again.
                        failed = !deleteChildFiles(workList, currentDir, null);
                        if (failed) {
                            break;
                        }
                    }
                } while (!workList.isEmpty());
                // True only when no child deletion threw and the root is really gone, so a tree
                // where some delete returned false still yields false.
                result = failed || directory.exists() ? false : true;
            }
        }
        return result;
    }

    /**
     * 删除目录（排除指定的文件、文件夹）。
     *
     * @param directory 要删除的目录
     * @param recursive 是否是递归删除
     * @param exceptions 排除删除的子文件名或目录名 (全路径)。
     */
    public static void deleteDirectoryExcept(final File directory,
            final boolean recursive, final HashSet<String> exceptions) {
        if (directory.isDirectory()) {
            if (recursive) {
                boolean failed = false;
                LinkedList<File> workList = new LinkedList<File>();
                HashSet<String> mulList = new HashSet<String>();
                workList.push(directory);
                do {
                    File currentDir = workList.peek();
                    String currentPath = currentDir.getAbsolutePath();
                    if (mulList.contains(currentPath)) {
                        File dire2delete = workList.pop();
                        mulList.remove(currentPath);
                        dire2delete.delete();
                    } else {
                        mulList.add(currentPath);
                        // Exceptions are matched by exact absolute path: a listed file is kept,
                        // and a listed directory is never pushed, so its contents survive. Every
                        // ancestor of a kept entry stays non-empty, so its later delete fails and
                        // it remains in place.
                        failed = !deleteChildFiles(workList, currentDir, exceptions);
                        if (failed) {
                            break;
                        }
                    }
                } while (!workList.isEmpty());
            } else {
                try {
                    // Non-recursive mode removes the directory only if it is empty; failures are
                    // ignored and nothing is returned.
                    directory.delete();
                } catch (Exception e) {
                }
            }
        }
    }

    /** 删除指定文件夹中的子文件 */
    private static final boolean deleteChildFiles(LinkedList<File> workList, File currentDir,
            HashSet<String> exceptions) {
        // listFiles returns null for an unreadable directory or an I/O error; that case is treated
        // as empty and counts as success.
        File[] files = currentDir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (exceptions != null && exceptions.contains(file.getAbsolutePath())) {
                    continue;
                } else if (file.isDirectory()) {
                    // 添加文件夹到工作队列
                    workList.push(file);
                } else {
                    // 删除文件，如果不允许删除则返回异常结果
                    try {
                        file.delete();
                    } catch (Exception e) {
                        // Only a thrown exception stops the walk; a delete that returns false is
                        // passed over, and the caller's loop goes on.
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * 拷贝文件。
     *
     * @param sourceFile 源文件路径
     * @param destFile 目标文件路径
     * @return 拷贝成功返回true，否则返回false。
     */
    public static boolean copyFile(File sourceFile, File destFile) {
        boolean result;
        try {
            // Opening the source may throw FileNotFoundException, which is caught below and
            // reported as false.
            InputStream in = new FileInputStream(sourceFile);
            try {
                result = writeStreamToFile(in, destFile);
            } finally {
                // This method opened the source, so it closes it here; writeStreamToFile leaves
                // its input open.
                in.close();
            }
        } catch (IOException e) {
            result = false;
        }
        return result;
    }

    /**
     * 将指定的stream流写入到文件。不关闭源Stream。
     *
     * @param source 源stream流
     * @param dest 目标文件路径
     * @return 将流的内容写入文件，失败返回false
     */
    public static boolean writeStreamToFile(InputStream source, File dest) {
        boolean result = false;
        try {

            // The delete result is not checked; if it fails, the FileOutputStream below truncates
            // the existing file instead.
            if (dest.exists()) {
                dest.delete();
            }

            FileOutputStream out = new FileOutputStream(dest);
            try {
                byte bytes[] = new byte[4096];
                // read returns -1 at end of stream, which ends the loop; each chunk is at most
                // 4096 bytes and only len of them are written, so a short final read is copied
                // exactly.
                for (int len = 0; (len = source.read(bytes)) >= 0;) {
                    out.write(bytes, 0, len);
                }
            } finally {
                // Flush and sync run even when a read or write threw, so whatever was written
                // reaches storage before the descriptor is closed; a sync failure is ignored and
                // does not change the result.
                out.flush();
                try {
                    out.getFD().sync();
                } catch (IOException ignored) {
                }
                out.close();
            }
            // Reached only if no IOException escaped the copy loop or the close.
            result = true;
        } catch (IOException e) {
            result = false;
        }
        return result;
    }

    /**
     * 将指定的bitmap以指定的格式保存到文件。
     *
     * @param bitmap 要保存的bitmap对象
     * @param dest 目标文件
     * @param format bitmap保存的格式
     * @param quality 保存的图片品质
     * @return 保存成功返回true
     */
    public static boolean saveBitmap(Bitmap bitmap, File dest, Bitmap.CompressFormat format, int quality) {
        boolean result = false;
        // A null or recycled bitmap returns false without touching dest.
        if (bitmap != null && !bitmap.isRecycled()) {
            try {

                if (dest.exists()) {
                    dest.delete();
                }

                FileOutputStream out = new FileOutputStream(dest);
                boolean compressed;
                try {
                    // compress writes the encoded image into out, and its boolean return becomes
                    // the method result, so an encoder failure yields false even though the file
                    // was created.
                    compressed = bitmap.compress(format, quality, out);
                } finally {
                    out.flush();
                    try {
                        out.getFD().sync();
                    } catch (IOException ignored) {
                    }
                    out.close();
                }
                result = compressed;
            } catch (IOException e) {
                result = false;
            }
        }
        return result;
    }

    /**
     * 将指定的bitmap以PNG的格式保存到文件。
     *
     * @param bitmap 要保存的bitmap对象
     * @param dest 目标文件，为PNG格式
     * @param quality 保存的图片品质
     * @return 保存成功返回true
     */
    public static boolean saveBitmapAsPngWithQuality(Bitmap bitmap, File dest, int quality) {
        // PNG is lossless and Android's encoder ignores the quality value for it.
        return saveBitmap(bitmap, dest, Bitmap.CompressFormat.PNG, quality);
    }

    /**
     * 将指定的bitmap以PNG的格式保存到文件。
     *
     * @param bitmap 要保存的bitmap对象
     * @param dest 目标文件，为PNG格式
     * @return 保存成功返回true
     */
    public static boolean saveBitmapAsPng(Bitmap bitmap, File dest) {
        return saveBitmapAsPngWithQuality(bitmap, dest, 100);
    }

    /**
     * 将指定的字符串写入到指定的目标文件。
     *
     * @param source 要写入的字符串内容
     * @param dest 目标文件
     * @return 成功返回true，失败返回false
     */
    public static boolean writeStringToFile(String source, File dest) {
        boolean result = false;
        // TextUtils.isEmpty is true for both null and "", so an empty string returns false and
        // leaves any existing file as it was.
        if (!TextUtils.isEmpty(source)) {
            try {

                if (dest.exists()) {
                    dest.delete();
                }

                // The result of createNewFile is ignored; the FileOutputStream below creates the
                // file anyway if it is still missing.
                dest.createNewFile();

                FileOutputStream out = new FileOutputStream(dest);
                try {
                    // getBytes uses the platform default charset, and readFileToString decodes
                    // with that same default, so text written here reads back unchanged.
                    out.write(source.getBytes());
                } finally {
                    out.flush();
                    try {
                        out.getFD().sync();
                    } catch (IOException ignored) {
                    }
                    out.close();
                }
                result = true;
            } catch (IOException e) {
                result = false;
            }
        }
        return result;
    }

    /**
     * 将指定的字节数组写入到指定的目标文件。
     *
     * @param data 要写入的字节数组
     * @param file 目标文件
     * @return 成功返回true，失败返回false
     */
    public static boolean writeBytesToFile(byte[] data, File file) {
        boolean result = false;
        // Only null is rejected; a zero-length array still produces an empty file and returns
        // true.
        if (data != null) {
            try {

                if (file.exists()) {
                    file.delete();
                }
                file.createNewFile();

                FileOutputStream out = new FileOutputStream(file);
                try {
                    out.write(data);
                } finally {
                    out.flush();
                    try {
                        out.getFD().sync();
                    } catch (IOException ignored) {
                    }
                    out.close();
                }
                result = true;
            } catch (IOException e) {
                result = false;
            }
        }
        return result;
    }

    /**
     * 读取文件的内容返回成字符串
     *
     * @param file 要读取的文件
     * @return 文件内容。读取失败将返回null。（文件大小超过5M也会失败）
     */
    public static String readFileToString(final File file) {
        // 5 * 1024 * 1024 = 5,242,880 bytes; a file of exactly that size is still read.
        final long maxSize = 5 * 1024 * 1024;
        String content = null;

        // 检查文件是否存在以及大小
        if (file != null && file.isFile()) {
            // A null path, a directory, a missing file or a larger file skips reading and returns
            // null.
            if (file.length() <= maxSize) {
                try {
                    ByteArrayOutputStream outBuffer = new ByteArrayOutputStream();
                    InputStream is = new FileInputStream(file);
                    try {
                        byte[] buffer = new byte[4096];
                        // The whole content is buffered in memory, bounded by the size check
                        // above.
                        for (int len = 0; (len = is.read(buffer)) >= 0;) {
                            outBuffer.write(buffer, 0, len);
                        }
                        // Decoded with the platform default charset, matching writeStringToFile.
                        content = new String(outBuffer.toByteArray());
                    } finally {
                        is.close();
                        outBuffer.close();
                    }
                } catch (Exception e) {
                    // Any exception during opening or reading yields null rather than partial
                    // content.
                    content = null;
                }
            }
        }

        return content;
    }

    /**
     * 判断SDCard是否被挂载
     *
     * @return SDCard正常挂载返回true，否则返回false
     */
    public static boolean isSdCardMounted() {
        // Only the MEDIA_MOUNTED state counts; a read-only mount, MEDIA_MOUNTED_READ_ONLY, gives
        // false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 获取外部存储的根目录File对象
     *
     * @return 外部存储的根目录的File对象
     */
    public static File getExternalStorageDir() {
        return android.os.Environment.getExternalStorageDirectory();
    }

    /**
     * 获取外部存储设备(SDCARD)的路径
     *
     * @return SDCARD的存储路径。如果SDCARD不存在，则返回null。
     */
    public static String getExternalStoragePath() {
        File extDir = getExternalStorageDir();
        return extDir == null ? null : extDir.getAbsolutePath();
    }

    /**
     * 获取指定的文件路径。当指定的文件已经存在，则返回新的文件路径。
     * <p>文件名称后面会添加序列号。如 a.png => a.png_0
     *
     * @param file 指定的文件路径
     * @return 指定的文件路径，或者可用的新文件路径。文件路径对应的文件不存在。
     */
    public static File getAvailableFile(File file) {
        if (file == null) {
            return null;
        } else if (!file.exists()) {
            // A path that does not exist yet is returned as is, with no suffix.
            return file;
        }
        File dest = null;
        File parent = file.getParentFile();
        if (!parent.exists()) {
            // Missing parent directories are created as a side effect before a free name is
            // searched for.
            parent.mkdirs();
        }
        String name = file.getName();
        // The suffix goes after the full name, extension included: for a.png the names a.png_0,
        // a.png_1 and so on up to a.png_499 are tried in order, and the first absent one is
        // returned; if all 500 exist, null is returned.
        for (int i = 0; i < MAX_UNIQUE_SUFFIX; i++) {
            String fn = name + "_" + i;
            File f = new File(parent, fn);
            if (!f.exists()) {
                dest = f;
                break;
            }
        }
        return dest;
    }

    /**
     * 获取指定的文件名称的去除扩展名后的基本文件名称。
     *
     * @param filePath 指定的文件名称
     * @return 文件名称对应的基本文件名称
     */
    public static String getBaseName(String filePath) {
        if (filePath == null || !filePath.contains(SUFFIX_SEPARATOR)) {
            return filePath;
        }
        // Keeps the text before the last dot: "a.b.png" gives "a.b", ".png" gives "".
        return filePath.substring(0, filePath.lastIndexOf(SUFFIX_SEPARATOR));
    }

    /**
     * 获取指定的文件名称的扩展名。
     *
     * @param filePath 指定的文件名称
     * @return 文件名称对应的扩展名
     */
    public static String getExtension(String filePath) {
        if (filePath == null || !filePath.contains(SUFFIX_SEPARATOR)) {
            return null;
        }
        // Splits on a literal dot (escaped for the regex) and takes the last piece. "a.b.png"
        // gives "png"; ".png" splits to ["", "png"] and gives "png"; "name." splits to just
        // ["name"] because trailing empty strings are dropped, so it gives null.
        String[] tmps = filePath.split("\\" + SUFFIX_SEPARATOR);
        return tmps.length > 1 ? tmps[tmps.length - 1] : null;
    }

    /**
     * 判断指定的文件是否是XML格式，即扩展名是 xml。
     *
     * @param filePath 指定的文件路径
     * @return 是XML文件返回true，否则返回false。
     */
    public static boolean isXmlFile(String filePath) {
        String extension = getExtension(filePath);
        // The comparison is case-sensitive, so "a.XML" is not taken as an XML file.
        return XML_EXTENSION.equals(extension);
    }

    /**
     * 判断指定的文件是否存在，确保是一个文件，不是目录。
     *
     * @param filePath 文件路径
     * @return 存在，并且是文件，返回true，否则返回false。
     */
    public static boolean isExistingFile(String filePath) {
        boolean result = false;
        if (filePath != null) {
            File file = new File(filePath);
            // A directory path gives false, since isFile is false for it.
            result = file.exists() && file.isFile();
        }
        return result;
    }

    /**
     * 使用NIO的文件拷贝，仅支持文件的拷贝。未处理各种异常。指定拷贝size个字节。
     *
     * @param sourceFile 拷贝的源文件
     * @param destFile 拷贝的目标文件
     * @param size 指定文件尾部要拷贝的字节长度。
     * @throws Exception 捕获的异常信息，IO异常等。
     */
    public static void copyFileTail(File sourceFile, File destFile, int size) throws Exception {
        if (destFile.exists()) {
            destFile.delete();
        }
        destFile.createNewFile();
        Exception rethrowExpe = null;
        FileChannel in = new FileInputStream(sourceFile).getChannel();
        FileChannel out = new FileOutputStream(destFile).getChannel();
        try {
            // A negative size is treated as 0.
            if (size < 0) {
                size = 0;
            }
            long length = in.size();
            if (length <= size) {
                in.transferTo(length, length, out);
                out.transferFrom(in, out.size(), length);
            } else {
                // The copy starts length - size bytes before the end, and transferTo copies only
                // what remains, so a count of length is cut short. Example: a 1000-byte file with
                // size 100 copies bytes 900 to 999.
                in.transferTo(length - size, length, out);
            }
        } catch (Exception e) {
            // The exception is held so both channels can be closed in finally before it is
            // rethrown to the caller.
            rethrowExpe = e;
        } finally {
            if (in != null) {
                in.close();
            }
            if (out != null) {
                out.close();
            }
        }
        if (rethrowExpe != null) {
            throw rethrowExpe;
        }
    }

    /**
     * 使用NIO的文件拷贝，仅支持文件的拷贝。未处理各种异常。指定拷贝的起点。
     *
     * @param sourceFile 拷贝的源文件
     * @param destFile 拷贝的目标文件
     * @param from 指定文件要拷贝的起点字节。
     * @throws Exception 捕获的异常信息，IO异常等。
     */
    public static void copyFileFrom(File sourceFile, File destFile, int from) throws Exception {
        if (destFile.exists()) {
            destFile.delete();
        }
        destFile.createNewFile();
        Exception rethrowExpe = null;
        FileChannel in = new FileInputStream(sourceFile).getChannel();
        FileChannel out = new FileOutputStream(destFile).getChannel();
        try {
            // A negative start is treated as 0, so the whole file is copied.
            if (from < 0) {
                from = 0;
            }
            long length = in.size();
            // From offset 200 in a 1000-byte file, the last 800 bytes are copied, because
            // transferTo stops at the end of the file. A start at or past the end copies the whole
            // file from offset 0 instead.
            if (length > from) {
                in.transferTo(from, length, out);
            } else {
                in.transferTo(0, length, out);
            }
        } catch (Exception e) {
            rethrowExpe = e;
        } finally {
            if (in != null) {
                in.close();
            }
            if (out != null) {
                out.close();
            }
        }
        if (rethrowExpe != null) {
            throw rethrowExpe;
        }
    }

    /**
     * 创建目录
     *
     * @param filePath 要创建的目录
     */
    public static void createDirectory(String filePath) {
        try {
            File file = new File(filePath);
            // mkdirs also creates missing parents; its result and any exception are discarded, so
            // a caller that needs the directory must check that it exists.
            if (!file.exists()) {
                file.mkdirs();
            }
        } catch (Exception e) {
        }
    }

    /**
     * 清空指定的目录文件。
     *
     * @param filePath 目录路径
     * @return true:完成清空工作
     */
    public static boolean clearDirectory(String filePath) {
        boolean ret = false;
        File dir = new File(filePath);
        try {
            if (dir.exists() && dir.isDirectory()) {
                // clear files under dir
                File[] files = dir.listFiles();
                // Only direct children are deleted: File.delete fails on a non-empty subdirectory,
                // so such subdirectories remain, and ret is still set true once the loop ends.
                for (File file : files) {
                    file.delete();
                }
                ret = true;
            }
        } catch (Exception e) {
        }
        return ret;
    }

    /**
     * 判断sdcard状态，如果卸载则提示
     *
     * @param context Context上下文
     * @return true 有sdcard，false无sdcard，或者sdcard不可用
     */
    public static boolean checkSdCardAvailable(Context context) {
        boolean isSdcardAvailbale = isSdCardMounted();
        if (!isSdcardAvailbale) {
            // Toast.makeText needs a thread with a Looper, such as the UI thread.
            Toast.makeText(context, R.string.tips_no_usable_sdcard,
                    Toast.LENGTH_SHORT).show();
        }
        return isSdcardAvailbale;
    }

    /**
     * @return 用于存放缓存的文件夹路径
     */
    public static File getCacheDirectory() {
        // The directory comes from AppDataPaths.DRAWABLE_DIR and is created with its parents on
        // first use; a mkdirs failure is not reported and the File is returned anyway.
        File f = new File(AppDataPaths.DRAWABLE_DIR);
        if (!f.exists()) {
            f.mkdirs();
        }
        return f;
    }

    /**
     * 获取应用的数据目录。
     *
     * @param context 可用的Context对象。
     * @return 当前应用的数据目录
     */
    public static File getAppDataDir(Context context) {
        if(context != null) {
            File filesDir = context.getFilesDir();
            if(filesDir != null) {
                // getFilesDir is the files subdirectory inside the app's private data directory,
                // so its parent is that data directory.
                return filesDir.getParentFile();
            }
        }
        return null;
    }

}
