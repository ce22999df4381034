/*
 * Static helpers for file names and paths: an existence check, splitting a name into extension and
 * base name on the last dot, taking the last '/' segment of a path, and building a numbered name
 * for a file that already exists. renameFile2Next uses getFileNameNoEx and getExtensionName to
 * split the name, then puts the extension back.
 */
package org.zendeto.bsapp.util.filedownload;

import java.io.File;
import java.util.regex.Pattern;

import org.zendeto.bsapp.util.StringUtils;

/**
 * Function: 文件操作类 <br/>
 */
public class FileUtils {

    /**
     * A null or empty path returns false without touching the file system.
     */
    public static boolean isFileExist(String filePath) {
        if (StringUtils.isEmpty(filePath)) {
            return false;
        }

        File file = new File(filePath);
        return file.exists();
    }

    /**
     * 判断文件名是否带后缀
     *
     * @param fileName
     * @return
     */
    public static boolean hasExtentsion(String fileName) {
        // A dot must exist and must not be the last character, so "a." is false while ".bashrc"
        // counts as having an extension.
        int dotPos = fileName.lastIndexOf('.');
        if (dotPos > -1 && dotPos < (fileName.length() - 1)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取扩展名
     *
     * @param filename
     * @return
     */
    public static String getExtensionName(String filename) {
        if ((filename != null) && (filename.length() > 0)) {
            int dot = filename.lastIndexOf('.');
            // Same rule as hasExtentsion; a name without a usable extension, and null or empty
            // input, all give "".
            if ((dot > -1) && (dot < (filename.length() - 1))) {
                return filename.substring(dot + 1);
            }
        }
        return "";
    }

    public static String getFileNameFromPath(String path) {
        if ((path != null) && (path.length() > 0)) {
            int index = path.lastIndexOf('/');
            // A trailing '/' or no '/' at all returns the input unchanged, so "dir/" stays "dir/"
            // and "a.txt" stays "a.txt".
            if ((index > -1) && (index < (path.length() - 1))) {
                return path.substring(index + 1);
            }

        }

        return path;
    }

    /**
     * 获取不带扩展名的文件名
     *
     * @param filename
     * @return
     */
    public static String getFileNameNoEx(String filename) {
        if ((filename != null) && (filename.length() > 0)) {
            int dot = filename.lastIndexOf('.');
            // Any dot found cuts the name, including a trailing one: "a." becomes "a" and
            // "x.tar.gz" becomes "x.tar". Without a dot the input comes back as is.
            if ((dot > -1) && (dot < (filename.length()))) {
                return filename.substring(0, dot);
            }
        }
        return filename;
    }

    /**
     * Matches a base name that ends in "_(" digits ")", the suffix that renameFile2Next adds and
     * later increments.
     */
    private static final String fileNameRegex = "^.*_\\(\\d+\\)$";

    /**
     * Function: 文件已经存在，重命名 <br/>
     *
     * @param fileName
     * @return
     */
    public static String renameFile2Next(String fileName) {
        String name = getFileNameNoEx(fileName);
        // "report.pdf" becomes "report_(1).pdf"; "report_(1).pdf" matches the pattern, so its
        // number is parsed and bumped to give "report_(2).pdf".
        if (Pattern.matches(fileNameRegex, name)) {
            int start = name.lastIndexOf("(");
            int end = name.lastIndexOf(")");
            String number = name.substring(start + 1, end);
            int nextNumber = Integer.parseInt(number) + 1;
            name = name.substring(0, name.lastIndexOf("_")) + String.format("_(%d)", nextNumber);
        } else {
            name = name + "_(1)";
        }
        // The extension is read from the full input name, so a name without one gets only the
        // numbered base back.
        String ext = getExtensionName(fileName);
        if (!StringUtils.isEmpty(ext)) {
            name = name + "." + ext;
        }
        return name;
    }
}
