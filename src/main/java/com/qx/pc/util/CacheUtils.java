/*
 * Clears the app cache directory by walking it depth-first, deleting each file while summing its
 * size, then removing the emptied subdirectories and returning the freed kilobytes. The walk
 * shares static state (dirList, totalBytes, appContext) that clearAppCache resets on entry, so two
 * clears must not overlap. deleteRecursively is a separate instance-level delete that does not
 * touch that state.
 */
package com.qx.pc.util;

import android.content.Context;
import android.os.Environment;

import com.qx.pc.BaseApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

/**
 * 缓存工具集
 *
 */
public class CacheUtils {
    private static ArrayList<File> dirList;

    private static Context appContext;
    private static long totalBytes = 0;

    /**
     * Read once when the class loads, so later changes to BaseApplication.lrcDirPath are not
     * picked up.
     */
    public static String cacheRoot = BaseApplication.lrcDirPath;
    public static String sdcardRoot = Environment.getExternalStorageDirectory()
            .toString() + File.separator;
    public static String pocketRoot = sdcardRoot + "pocket" + File.separator;
    public static String logRoot = pocketRoot + "Log" + File.separator;

    /**
     * 清除APP缓存
     */
    public static long clearAppCache(Context context) {
        appContext = context;
        totalBytes = 0;

        dirList = new ArrayList<File>();
        File cacheDir = new File(cacheRoot);
        LogUtils.logError("------------------" + cacheDir.toString());
        dirList.add(cacheDir);
        walkDirectory(cacheDir);
        // Directories were added parent before child, so walking backwards removes children first
        // and each delete finds its directory already empty. Stopping above index 0 keeps the
        // cache root itself.
        for (int i = dirList.size() - 1; i > 0; i--) {
            dirList.get(i).delete();
        }
        // Integer division drops the remainder, e.g. 5000 bytes returns 4.
        return totalBytes / 1024;
    }


    private static void walkDirectory(File directory) {
        try {
            // If listing fails, listFiles returns null and the exception lands in the catch below.
            // That shows a 0 KB toast and stops the walk of this directory.
            for (File childDir : directory.listFiles()) {
                if (childDir.isFile()) {
                    totalBytes += deleteFileCountingSize(childDir);
                } else if (childDir.isDirectory()) {
                    dirList.add(childDir);
                    walkDirectory(childDir);
                }
            }
        } catch (Exception e) {
            ToastUtils.showToast(appContext, "已清除" + 0 + "KB");
        }
    }

    @SuppressWarnings("resource")
    private static long deleteFileCountingSize(File file) {
        long size = 0;
        FileChannel fc = null;
        try {
            fc = new FileInputStream(file).getChannel();
            size = fc.size();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // The file is deleted only when its channel opened; if opening throws, size stays
                // 0 and the file is left in place.
                if (fc != null) {
                    fc.close();
                    System.out.println(file.getAbsolutePath());
                    file.delete();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return size;
    }

    public void deleteRecursively(File current) {
        //文件是否存在
        boolean exists = current.exists();
        if (exists) {
            if (current.isFile()) {
                current.delete();
            } else if (current.isDirectory()) {
                //遍历子目录
                File[] files = current.listFiles(); //取出File对象目录下所有文件列表
                for (int i = 0; i < files.length; i++) {
                    deleteRecursively(files[i]); //回调自身，删除相应文件
                }
            }
            current.delete(); //删除自身本文件
        } else {
            LogUtils.logInfo("文件不存在:" + current.toString());
        }
    }
}
