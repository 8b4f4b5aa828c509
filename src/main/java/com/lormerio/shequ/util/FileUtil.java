/*
 * Reads a whole file into memory in 1024-byte chunks and returns the bytes.
 */
package com.lormerio.shequ.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * 文件读取工具类
 */
public class FileUtil {
    public static byte[] readFileBytes(String filePath) {
        byte[] bytes = null;
        try {
            File file = new File(filePath);
            FileInputStream fis = new FileInputStream(file);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int count;
            // read returns -1 at end of file, so an empty file gives an empty array.
            while ((count = fis.read(buffer)) != -1) {
                bos.write(buffer, 0, count);
            }
            fis.close();
            bos.close();
            bytes = bos.toByteArray();
            return bytes;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return bytes;
        } catch (IOException e) {
            e.printStackTrace();
            return bytes;
        }
    }
}
