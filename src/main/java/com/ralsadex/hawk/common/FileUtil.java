/*
 * Static file helpers that read and write text, measure, delete and copy files with plain java.io
 * streams. Text is read line by line with the platform default charset but written as UTF-8.
 * getFileSize and copyFile print IO errors and return 0 or false, while the text read and write
 * methods let IOException reach the caller.
 */
package com.ralsadex.hawk.common;

import com.ralsadex.hawk.ts.config.NoNeedProguard;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * @Description: 有关文件的一些操作类
 */
public final class FileUtil implements NoNeedProguard {
    /**
     * Read by line, append'\r\n' char at the end of line
     * @param path
     * @throws IOException
     */
    public static String readTextFile(File path) throws IOException {
        InputStream is = null;
        try {
            is = new FileInputStream(path);
            return readTextInputStream(is);
        } finally {
            if (is != null) {
                is.close();
            }
        }
    }

    public static String readTextInputStream(InputStream input) throws IOException {
        StringBuffer sbuffer = new StringBuffer();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(input));
            String line;
            while ((line = reader.readLine()) != null) {
                // Every line, the last included, ends with "\r\n" whatever the source used, so
                // "a\nb" reads back as "a\r\nb\r\n".
                sbuffer.append(line).append("\r\n");
            }
        } finally {
            // Closing the reader also closes the stream passed in, so callers get it back closed.
            if (reader != null) {
                reader.close();
            }
        }
        return sbuffer.toString();
    }

    public static void writeTextFile(File path, String text) throws IOException {
        DataOutputStream stream = null;
        try {
            stream = new DataOutputStream(new FileOutputStream(path));
            stream.write(text.getBytes("UTF-8"));
        } finally {
            if (stream != null) {
                stream.close();
            }
        }
    }

    /**
     * *.*.*.*.
     * *** ** *使用FileInputStream获得文件大小(单位为bytes)
     * *** ** *@param f
     * *** ** *@return 文件字节大小
     */

    public static long getFileSize(File f) {
        long size = 0;
        try {
            if (f.exists()) {
                FileInputStream fis = new FileInputStream(f);
                try {
                    // available() on a freshly opened stream is taken as the byte count.
                    size = fis.available();
                } finally {
                    fis.close();
                }
            } else {
                // A missing file is created empty as a side effect, and 0 is returned.
                f.createNewFile();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * *.*.*.*.
     * *** ** *清空文件
     * *** ** *@param fileDir
     */
    public static boolean deleteSingleFile(File fileDir) {
        // Deletes only the direct children of a directory and stops at the first failed delete,
        // returning false. An empty directory gives true; a missing path or a plain file gives
        // false.
        boolean delete = false;
        if (fileDir.exists()) {
            if (fileDir.isDirectory()) {
                File[] files = fileDir.listFiles();
                delete = true;
                for (File file : files) {
                    delete = file.delete();
                    if (!delete) {
                        return delete;
                    }
                }
            }
        }
        return delete;
    }

    /**
     * *.*.*.*.
     * *** ** *删除文件夹下文件名以关键字结尾的文件
     * *** ** *@param fileDir
     * *** ** *@param fileName
     */
    public static boolean deleteFileContainsKey(File fileDir, String fileName) {
        // Matches names by suffix. Because delete starts true, entries that do not match keep the
        // earlier result, so true means every match was deleted or there were none.
        boolean delete = false;
        if (fileDir.exists()) {
            if (fileDir.isDirectory()) {
                File[] files = fileDir.listFiles();
                delete = true;
                for (File file : files) {
                    if (file.getName().endsWith(fileName)) {
                        delete = file.delete();
                    }
                    if (!delete) {
                        return delete;
                    }
                }
            }
        }
        return delete;
    }

    /**
     * 删除某个文件
     *
     * @param filePath
     */
    public static void deleteFile(String filePath) {

        // The result of delete is ignored, so a failed delete goes unreported.
        File file = new File(filePath);

        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * 删除某个文件
     *
     * @param file
     */
    public static void deleteFile(File file) {
        if (file.exists()) {
            file.delete();
        }
    }

    public static boolean copyFile(String oldPath, String newPath) {
        // Stays true when the source does not exist, so true does not prove a copy was made. An
        // existing target is overwritten.
        boolean result = true;
        try {
            File oldFile = new File(oldPath);
            if (oldFile.exists()) {
                // 文件存在时
                InputStream inStream = new FileInputStream(oldPath);
                // 读入原文件
                FileOutputStream fs = null;
                try {
                    fs = new FileOutputStream(newPath);
                    byte[] buffer = new byte[1444];
                    int bytesum = 0;
                    int byteread = 0;
                    while ((byteread = inStream.read(buffer)) != -1) {
                        bytesum += byteread;
                        fs.write(buffer, 0, byteread);
                    }
                } finally {
                    // Nested finally blocks close the input even if closing the output throws.
                    try {
                        if (fs != null) {
                            fs.close();
                        }
                    } finally {
                        inStream.close();
                    }
                }
            }
        } catch (Exception e) {
            result = false;
            e.printStackTrace();
        }
        return result;
    }
}
