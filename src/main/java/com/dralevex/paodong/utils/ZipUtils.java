/*
 * Extracts each entry of a zip archive into a target directory, creating directories as needed,
 * and refuses any entry whose resolved path falls outside that directory.
 */
package com.dralevex.paodong.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipUtils {

    /**
     * 解压 zip 文件到指定目录
     */
    public static void UnZipFolder(String zipFileString, String outPathString) throws Exception {
        File outDir = new File(outPathString);
        outDir.mkdirs();
        ZipInputStream inZip = new ZipInputStream(new FileInputStream(zipFileString));
        try {
            ZipEntry zipEntry;
            byte[] buffer = new byte[1024];
            while ((zipEntry = inZip.getNextEntry()) != null) {
                File file = new File(outDir, zipEntry.getName());
                // The comparison uses canonical paths. An entry named "../x" therefore resolves
                // above outDir and throws before anything is written. The added separator stops a
                // sibling directory such as "out2" from passing the prefix test for "out".
                String outCanonical = outDir.getCanonicalPath();
                String fileCanonical = file.getCanonicalPath();
                if (!fileCanonical.equals(outCanonical)
                        && !fileCanonical.startsWith(outCanonical + File.separator)) {
                    throw new SecurityException("Zip entry is outside the target directory: " + zipEntry.getName());
                }
                if (zipEntry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                // A file entry may arrive without a directory entry for its parent, so the parent
                // chain is created here.
                file.getParentFile().mkdirs();
                FileOutputStream out = new FileOutputStream(file);
                try {
                    int len;
                    // ZipInputStream.read returns -1 at the end of the current entry, not of the
                    // whole archive, so this loop copies exactly one entry.
                    while ((len = inZip.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                } finally {
                    out.close();
                }
            }
        } finally {
            inZip.close();
        }
    }
}
