/*
 * Static file helpers for copying content documents and file trees, unzipping, writing text and
 * PNG bitmaps, deleting files and finding the external cache path. The two copy methods share one
 * pattern: create parent folders, create the target if missing, then stream bytes through a 256
 * KiB buffer, printing any failure instead of throwing. unzipTo passes its errors to the caller,
 * rethrowing them unchecked; writeText declares IOException, but only its close after a failure
 * can raise it. getCachePath keeps its answer in a static field shared by all callers.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.text.StringsKt;

public abstract class FileUtils {

    /**
     * Memo for getCachePath; an empty value means not yet found, so a lookup that found no
     * directory is tried again on the next call.
     */
    public static String sExternalCachePath = "";

    public static final Lazy sFirstLazy = LazyKt.lazy(new LazyFactory(3));
    public static final Lazy sSecondLazy = LazyKt.lazy(new LazyFactory(4));

    /**
     * Copies a document tree into file. A source whose isCurrent is true becomes a folder, and
     * each child is copied into it under its title, recursively. Otherwise a single file is
     * copied, but only if its title ends in .png, .jpg, .mp4, .xml, .zip or .txt. Sources that are
     * not valid are ignored.
     */
    public static void copyDocument(Context context, ImageSource imageSource, File file) {
        context.getClass();
        imageSource.getClass();
        if (imageSource.isValid()) {
            if (imageSource.isCurrent()) {
                if (!file.exists()) {
                    file.mkdirs();
                }
                // Children must be non-null, because getClass on null throws NullPointerException.
                ImageSource[] children = imageSource.getChildren();
                children.getClass();
                for (ImageSource imageSource2 : children) {
                    File file2 = new File(file, imageSource2.getTitle());
                    copyDocument(context, imageSource2, file2);
                }
                return;
            }
            // Only the listed file types are copied
            String title = imageSource.getTitle();
            title.getClass();
            if (!title.endsWith(".png")) {
                String title2 = imageSource.getTitle();
                title2.getClass();
                if (!title2.endsWith(".jpg")) {
                    String title3 = imageSource.getTitle();
                    title3.getClass();
                    if (!title3.endsWith(".mp4")) {
                        String title4 = imageSource.getTitle();
                        title4.getClass();
                        if (!title4.endsWith(".xml")) {
                            String title5 = imageSource.getTitle();
                            title5.getClass();
                            if (!title5.endsWith(".zip")) {
                                String title6 = imageSource.getTitle();
                                title6.getClass();
                                if (!title6.endsWith(".txt")) {
                                    return;
                                }
                            }
                        }
                    }
                }
            }
            // shouldCopy stays true when the target already exists, so an existing file is overwritten. It
            // also stays true if createNewFile throws, and then the copy is still tried. The copy
            // is skipped only when createNewFile returns false.
            boolean shouldCopy = true;
            if (!file.exists()) {
                try {
                    File parentFile = file.getParentFile();
                    parentFile.mkdirs();
                    shouldCopy = file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (shouldCopy) {
                try {
                    // Bytes come from the content resolver by the source's URI and are copied
                    // until read returns 0 or less.
                    InputStream openInputStream = context.getContentResolver().openInputStream(imageSource.getUri());
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    // 262144 bytes is a 256 KiB chunk per read.
                    byte[] bArr = new byte[262144];
                    while (true) {
                        openInputStream.getClass();
                        int read = openInputStream.read(bArr);
                        if (read <= 0) {
                            break;
                        }
                        fileOutputStream.write(bArr, 0, read);
                    }
                    openInputStream.close();
                    fileOutputStream.flush();
                    fileOutputStream.close();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

    /**
     * Recursively copies file to file2, folders as folders and files byte by byte, with the same
     * create and overwrite rules as copyDocument but no file type filter.
     */
    public static void copyFileTree(File file, File file2) {
        // Opening the output stream would truncate a file onto itself before it is read, so equal
        // absolute paths return at once; for example /a/b to /a/b does nothing.
        if (TextUtils.equals(file2.getAbsolutePath(), file.getAbsolutePath())) {
            return;
        }
        if (file.isDirectory()) {
            if (!file2.exists()) {
                file2.mkdirs();
            }
            File[] listFiles = file.listFiles();
            // listFiles returns null when the folder cannot be read, and then only the empty
            // target folder is left.
            if (listFiles != null) {
                for (File file3 : listFiles) {
                    copyFileTree(file3, new File(file2, file3.getName()));
                }
                return;
            }
            return;
        }
        // As in copyDocument, an existing target is overwritten, and the copy is skipped only when
        // createNewFile returns false.
        boolean shouldCopy = true;
        if (!file2.exists()) {
            try {
                File parentFile = file2.getParentFile();
                parentFile.mkdirs();
                shouldCopy = file2.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (shouldCopy) {
            try {
                FileInputStream fileInputStream = new FileInputStream(file);
                FileOutputStream fileOutputStream = new FileOutputStream(file2);
                byte[] bArr = new byte[262144];
                while (true) {
                    int read = fileInputStream.read(bArr);
                    if (read <= 0) {
                        break;
                    }
                    fileOutputStream.write(bArr, 0, read);
                }
                fileInputStream.close();
                fileOutputStream.flush();
                fileOutputStream.close();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Deletes file, dropping both the boolean result of delete and any throwable, so callers
     * cannot tell whether it worked.
     */
    public static void deleteFile(File file) {
        try {
            Result.Companion companion = Result.Companion;
            file.delete();
        } catch (Throwable th) {
            Result.Companion companion2 = Result.Companion;
            ResultKt.createFailure(th);
        }
    }

    /**
     * Returns the external cache folder's absolute path, or an empty string when context is null
     * or no external cache is available. Once a non-empty path is found, later calls return it
     * even for another context or a null one.
     */
    public static final String getCachePath(Context context) {
        File externalCacheDir;
        if (sExternalCachePath.length() > 0) {
            return sExternalCachePath;
        }
        if (context != null) {
            externalCacheDir = context.getExternalCacheDir();
        } else {
            externalCacheDir = null;
        }
        String cachePath = "";
        if (externalCacheDir != null) {
            String absolutePath = externalCacheDir.getAbsolutePath();
            if (absolutePath != null) {
                cachePath = absolutePath;
            }
        }
        sExternalCachePath = cachePath;
        return cachePath;
    }

    /**
     * Replaces any file at path with the bitmap as a PNG. PNG is lossless, so the quality of 100
     * has no effect. All errors are swallowed.
     */
    public static void saveBitmapPng(Bitmap bitmap, String path) {
        bitmap.getClass();
        path.getClass();
        try {
            Result.Companion companion = Result.Companion;
            File file = new File(path);
            // Any old file is removed first, so createNewFile starts from nothing.
            if (file.exists()) {
                file.delete();
            }
            File parentFile = file.getParentFile();
            // getParentFile is null for a bare file name such as "a.png", and then no folder is
            // made.
            if (parentFile != null && !parentFile.exists()) {
                File parentFile2 = file.getParentFile();
                if (parentFile2 != null) {
                    parentFile2.mkdirs();
                }
            }
            file.createNewFile();
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (Throwable th) {
            Result.Companion companion2 = Result.Companion;
            ResultKt.createFailure(th);
        }
    }

    /**
     * Extracts every non-directory entry under destDir, then deletes the zip. Errors other than a
     * rejected entry are rethrown unchecked.
     */
    public static void unzipTo(File zipFile, String destDir) {
        try {
            destDir.getClass();
            File file = new File(destDir);
            if (!file.exists()) {
                file.mkdirs();
            }
            ZipFile zipFile2 = new ZipFile(zipFile);
            Enumeration<? extends ZipEntry> entries = zipFile2.entries();
            entries.getClass();
            // Entries are copied 1024 bytes at a time.
            byte[] bArr = new byte[1024];
            while (entries.hasMoreElements()) {
                ZipEntry nextElement = entries.nextElement();
                nextElement.getClass();
                // Folder entries are skipped. The folders they name are made only as parents of
                // file entries, so an empty folder in the zip is not recreated.
                if (nextElement.isDirectory()) {
                    continue;
                }
                File file2 = new File(destDir, nextElement.getName());
                try {
                    // If the check rejects an entry, the method stops: entries already written
                    // stay on disk, the remaining entries are not extracted and the zip is not
                    // deleted.
                    FileChecks.validateEntryPath(file2, destDir);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                // file is new File(destDir), so this is the same path that was just checked.
                File file3 = new File(file, nextElement.getName());
                if (!file3.getParentFile().exists()) {
                    file3.getParentFile().mkdirs();
                }
                BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(file3));
                BufferedInputStream bufferedInputStream = new BufferedInputStream(zipFile2.getInputStream(nextElement));
                while (true) {
                    int read = bufferedInputStream.read(bArr, 0, 1024);
                    if (read == -1) {
                        break;
                    }
                    bufferedOutputStream.write(bArr, 0, read);
                }
                bufferedInputStream.close();
                bufferedOutputStream.close();
            }
            // The zip is deleted only after every entry is extracted.
            zipFile2.close();
            deleteFile(zipFile);
        } catch (Throwable th) {
            // Checked exceptions such as IOException leave this method undeclared through
            // sneakyThrow.
            throw sneakyThrow(th);
        }
    }

    /**
     * Replaces file's contents with text, since FileWriter opens without append; errors from
     * opening or writing are swallowed.
     */
    public static void writeText(File file, String text) throws IOException {
        text.getClass();
        BufferedWriter bufferedWriter = null;
        try {
            bufferedWriter = new BufferedWriter(new FileWriter(file));
            bufferedWriter.write(text);
            bufferedWriter.flush();
            bufferedWriter.close();
        } catch (Exception e) {
            // bufferedWriter is still null when the FileWriter constructor failed, so there is
            // nothing to close; a failing close here is the only IOException the caller sees.
            if (bufferedWriter != null) {
                bufferedWriter.close();
            }
        }
    }

    // Rethrows any throwable without declaring it as a checked exception
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast unchecked, so the throwable is rethrown as it is; the
        // RuntimeException return type only lets callers write throw sneakyThrow(th).
        throw (T) thrown;
    }

    /**
     * True while the installed package has never been updated.
     */
    public static boolean isNewInstall(Context context) {
        try {
            android.content.pm.PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // Android sets both times alike on first install and moves lastUpdateTime on each
            // update.
            return info.firstInstallTime == info.lastUpdateTime;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            // If the package manager cannot find this package, the install counts as not new.
            return false;
        }
    }
}
