/*
 * Probes the device's ROM vendor and version, and also checks installed packages, exported
 * activities, secure-setting entries, external-storage writability, version ordering and raw file
 * reading. Most checks read system properties through getSystemProperty, which finds a class and a
 * one-String method by decoded names and invokes it reflectively; others read Build fields
 * directly. getRomNameAndVersion runs many of the boolean predicates in a fixed order, and the
 * first one that is true decides which properties supply the vendor and version. All methods are
 * static and keep no shared state, so every call reads the device again.
 */
package app.permission;

import app.provider.AppContextHolder;
import logging.AdLogger;
import app.text2.StringDecoder;
import app.util.StringConcat;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Pair;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/**
 * Only static helpers; nothing is cached, so repeated calls repeat every property lookup and
 * reflective call.
 */
public class RomDetector {
    /**
     * Asks the package manager for the application info with GET_UNINSTALLED_PACKAGES, so a
     * package the system still knows with its data kept also counts as installed;
     * NameNotFoundException means false.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        // Null or empty names are rejected before the package manager is touched.
        if (packageName == null || "".equals(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getApplicationInfo(packageName,
                    PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    // Writes a timestamp file to external storage and checks that it reads back unchanged
    public static boolean canWriteExternalStorage() {
        // The current time in milliseconds is both the file name and the written content, so the
        // read-back line can be compared to it directly.
        String content = String.valueOf(System.currentTimeMillis());
        File file = new File(StringConcat.append(new StringBuilder()
                .append(Environment.getExternalStorageDirectory().getPath()), File.separator, content));
        // A leftover file of the same name is removed first so createNewFile starts from an empty
        // file.
        if (file.exists()) {
            file.delete();
        }
        OutputStreamWriter outputStreamWriter = null;
        BufferedReader bufferedReader = null;

        try {
            file.createNewFile();
            outputStreamWriter = new OutputStreamWriter(new FileOutputStream(file));
            outputStreamWriter.write(content);
            // Closing the writer before reading flushes the content to the file; the later second
            // close is absorbed by the empty catch.
            outputStreamWriter.close();


            bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
            // Only an exact match of the first line read back counts as writable, and the probe
            // file is deleted before returning true.
            if (content.equals(bufferedReader.readLine())) {
                if (file.exists()) {
                    file.delete();
                }
                if (outputStreamWriter != null) {
                    try {
                        outputStreamWriter.close();
                    } catch (Exception e) {
                    }
                }
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (Exception e2) {
                    }
                }
                return true;
            }
            // On a mismatch both streams are closed and control falls through to the deletion and
            // the false result below.
            try {
                outputStreamWriter.close();
            } catch (Exception e) {
            }
            try {
                bufferedReader.close();
            } catch (Exception e2) {
            }
        } catch (Exception ex) {
            // Any exception while creating, opening, writing or reading the file lands here and
            // means the storage is treated as not writable.
            if (outputStreamWriter != null) {
                try {
                    outputStreamWriter.close();
                } catch (Exception e3) {

                }
            }
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (Exception e4) {

                }
            }
        }
        // Shared cleanup for the mismatch and exception paths, so no probe file is left behind
        // when returning false.
        if (file.exists()) {
            file.delete();
        }
        return false;
    }

    /**
     * Builds a two-digit code from Build.DISPLAY: spaces are removed, the text is lowercased and
     * split on a decoded separator, the last character of the first piece gives the tens and the
     * first character of the second piece gives the units; pieces "abc5" and "2x" give 5*10+2 =
     * 52.
     */
    public static int getRomVersionCode() {
        String version = Build.DISPLAY;
        // -1 means no usable version: the display string is empty or lacks the decoded marker.
        if (TextUtils.isEmpty(version) || !version.toLowerCase().contains(StringDecoder.decode("", ""))) {
            return -1;
        }
        int code = -1;
        try {
            String[] versionArray;
            version = version.replaceAll(" ", "");
            versionArray = version.toLowerCase().split(StringDecoder.decode("", ""));
            // A display with no separator yields a single piece and is treated as unversioned.
            if (versionArray.length < 2) {
                return -1;
            }
            String first = versionArray[0];
            // A non-digit here throws into the catch; code stays -1 if this first digit fails, but
            // keeps the tens value alone if only the second digit fails, e.g. 5 rather than 52.
            code = Integer.valueOf(first.substring(first.length() - 1));
            code = code * 10 + Integer.valueOf(versionArray[1].substring(0, 1));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return code;
    }

    /**
     * Returns a trimmed (vendor, version) pair. The else-if order matters because several
     * predicates can be true on one device and only the first true branch runs; a device matching
     * none gives two empty strings.
     */
    public static Pair<String, String> getRomNameAndVersion() {
        String vendor = "";
        String versionName = "";
        try {
            //查找特定的属性
            if (isFingerprintMatch()) {
                vendor = StringDecoder.decode("", "");
                // substring(1) drops the first character of the value; a null property throws here
                // and the outer catch empties both fields.
                versionName = getSystemProperty(StringDecoder.decode("", "")).substring(1);
            } else if (isPropertyValueMatch()) {
                vendor = StringDecoder.decode("", "");
                versionName = getSystemProperty(StringDecoder.decode("", ""));
            } else if (hasSystemProperty()) {
                // The vendor is a fixed decoded name when the second property is set; otherwise it
                // is the part of the first property before the decoded separator, with the part
                // after it as the version.
                String incremental = getSystemProperty(StringDecoder.decode("", ""));
                versionName = getSystemProperty(StringDecoder.decode("", ""));

                if (!TextUtils.isEmpty(versionName)) {
                    vendor = StringDecoder.decode("", "");
                } else if (!TextUtils.isEmpty(incremental)) {
                    String[] versions = incremental.split(StringDecoder.decode("", ""));
                    vendor = versions[0];

                    // A value without the separator gives the whole value as vendor and an empty
                    // version.
                    versionName = versions.length > 1 ? versions[1] : "";
                } else {
                    vendor = "";
                    versionName = "";
                }
            } else if (isPropertyContainsRom()) {
                vendor = getSystemProperty(StringDecoder.decode("", ""));
                versionName = getSystemProperty(StringDecoder.decode("", ""));

                try {
                    // Keeps the piece after the first separator; with no separator the index 1
                    // access throws, the inner catch swallows it, and versionName stays the whole
                    // property value.
                    if (!TextUtils.isEmpty(versionName)) {
                        versionName = versionName.split(StringDecoder.decode("", ""))[1];
                    } else {
                        versionName = getSystemProperty(StringDecoder.decode("", ""));
                    }
                } catch (Exception e) {
                }
            } else if (isVendorMatch()) {
                // The vendor here is a decoded prefix joined directly to the device model.
                vendor = StringDecoder.decode("", "") + Build.MODEL;

                String value = getSystemProperty(StringDecoder.decode("", ""));
                // Values of six characters or fewer leave the version empty; longer ones drop
                // their first five characters, so a 9-character value keeps its last 4.
                if (value.length() > 6) {
                    versionName = value.substring(5);
                }
            } else if (isRomPropertyMatch()) {
                vendor = StringDecoder.decode("", "");

                String value = getSystemProperty(StringDecoder.decode("", ""));
                // Values of length 3 or more drop their first character; shorter ones leave the
                // version empty.
                if (value.length() > 2) {
                    versionName = value.substring(1);
                }
            } else if (isDisplayMatchRom()) {
                vendor = StringDecoder.decode("", "");
                String value = getSystemProperty(StringDecoder.decode("", ""));

                // The version is the second space-separated word, so a value "A B" gives "B"; a
                // value without a space leaves it empty.
                if (value.contains(" ")) {
                    String[] versions = value.split(" ");

                    if (versions.length >= 2) {
                        versionName = versions[1];
                    }
                }
            } else if (isKnownDisplayRom()) {
                vendor = StringDecoder.decode("", "");
                String display = Build.DISPLAY;

                // The cut is taken at the marker's length from the start of the display string, so
                // a display that begins with the marker yields the text after it.
                if (display.contains(StringDecoder.decode("", ""))) {
                    versionName = display.substring(StringDecoder.decode("", "").length(), display.length());
                } else if (display.contains(StringDecoder.decode("", ""))) {
                    versionName = display.substring(StringDecoder.decode("", "").length(), display.length());
                }
            } else if (hasRomMarker()) {
                vendor = StringDecoder.decode("", "");

                versionName = getSystemProperty(StringDecoder.decode("", ""));
            } else if (isPropertyEqualAndNotOther()) {
                vendor = StringDecoder.decode("", "");

                versionName = getSystemProperty(StringDecoder.decode("", ""));
            } else if (isPropertyEqualsRom()) {
                vendor = StringDecoder.decode("", "");

                String value = getSystemProperty(StringDecoder.decode("", ""));
                // Only a value containing the separator gives a version, namely the piece after
                // the first separator.
                if (!TextUtils.isEmpty(value) && value.contains(StringDecoder.decode("", ""))) {
                    String[] versions = value.split(StringDecoder.decode("", ""));

                    if (versions.length >= 2) {
                        versionName = versions[1];
                    }
                }
            } else if (isBrandMatch()) {
                vendor = StringDecoder.decode("", "");

                try {
                    versionName = getSystemProperty(StringDecoder.decode("", ""));
                } catch (Exception e) {

                }
            }
        } catch (Exception e) {
            // Any exception in the chain, such as a null property being dereferenced, empties both
            // fields.
            vendor = "";
            versionName = "";
        }
        try {
            AdLogger.Logger.log(StringDecoder.decode("", "")
                    + vendor
                    + StringDecoder.decode("", "")
                    + versionName);
            // trim() throws when a lookup left versionName null (the log line above just prints
            // "null"), which sends the method to the empty pair.
            return new Pair<>(vendor.trim(), versionName.trim());
        } catch (Exception e) {
            return new Pair<>("", "");
        }
    }

    /**
     * Finds a class and a one-String method by decoded names and invokes it with the key; any
     * reflection failure or a non-String result returns null, so callers must expect null as well
     * as empty values.
     */
    public static String getSystemProperty(String key) {
        String str = null;
        try {

            Class clazz = Class.forName(StringDecoder.decode("", ""));
            Method method = clazz.getMethod(StringDecoder.decode("", ""), new Class[]{String.class});
            Object result = method.invoke(clazz, new Object[]{key});
            if (result != null && result instanceof String) {
                str = (String) result;
            }
        } catch (Exception e) {
        }
        return str;
    }

    //ro.build.display.id
    public static boolean isKnownDisplayRom() {
        // True when Build.DISPLAY contains either of two decoded markers; it gates the branch in
        // getRomNameAndVersion that cuts the version out of that same string.
        String displayString = Build.DISPLAY;
        if (displayString.contains(StringDecoder.decode("", ""))
                || displayString.contains(StringDecoder.decode("", ""))) {
            return true;
        }
        return false;
    }

    /**
     * The first property is lowercased before comparison, so it matches only if it equals the
     * decoded name ignoring case. After that, a non-empty second property or a third property
     * containing a decoded marker is enough.
     */
    public static boolean isRomPropertyMatch() {
        String systemVersion = getSystemProperty(StringDecoder.decode("", ""));

        if (TextUtils.isEmpty(systemVersion)) {
            return false;
        }

        if (!StringDecoder.decode("", "").equals(systemVersion.toLowerCase())) {
            return false;
        }

        String version = getSystemProperty(StringDecoder.decode("", ""));

        if (!TextUtils.isEmpty(version)) {
            return true;
        }

        String rom = getSystemProperty(StringDecoder.decode("", ""));

        if (rom != null && rom.contains(StringDecoder.decode("", ""))) {
            return true;
        }

        return false;
    }

    /**
     * Same gate on the first property as isRomPropertyMatch, then true only when a second
     * property, lowercased, starts with a decoded prefix.
     */
    public static boolean isRomVersionPrefix() {
        String systemVersion = getSystemProperty(StringDecoder.decode("", ""));

        if (TextUtils.isEmpty(systemVersion)) {
            return false;
        }

        if (!StringDecoder.decode("", "").equals(systemVersion.toLowerCase())) {
            return false;
        }

        String version = getSystemProperty(StringDecoder.decode("", ""));

        return !TextUtils.isEmpty(version)
                && version.toLowerCase().startsWith(StringDecoder.decode("", ""));
    }

    /**
     * Same structure as isRomVersionPrefix, with its own decoded arguments.
     */
    public static boolean isRomVersionPrefixAlt() {
        String systemVersion = getSystemProperty(StringDecoder.decode("", ""));

        if (TextUtils.isEmpty(systemVersion)) {
            return false;
        }

        if (!StringDecoder.decode("", "").equals(systemVersion.toLowerCase())) {
            return false;
        }

        String version = getSystemProperty(StringDecoder.decode("", ""));

        return !TextUtils.isEmpty(version)
                && version.toLowerCase().startsWith(StringDecoder.decode("", ""));
    }

    /**
     * True when one property has any non-empty value; null and empty both count as absent.
     */
    public static boolean hasSystemProperty() {
        return !TextUtils.isEmpty(getSystemProperty(StringDecoder.decode("", "")));
    }

    /**
     * Takes the text before the first decoded separator and tests whether it ends with either of
     * two decoded suffixes. When the separator is absent, indexOf gives -1 and substring throws,
     * and this method does not catch it.
     */
    public static boolean isVersionPrefixMatch() {
        String value = getSystemProperty(StringDecoder.decode("", ""));

        boolean ret = false;
        if (!TextUtils.isEmpty(value)) {
            String sub = value.substring(0, value.indexOf(StringDecoder.decode("", "")));

            if (sub.endsWith(StringDecoder.decode("", ""))
                    || sub.endsWith(StringDecoder.decode("", ""))) {
                ret = true;
            }
        }

        return ret;
    }

    //ro.build.display.id
    public static boolean isDisplayMatchRom() {
        // Same two-marker containment test on Build.DISPLAY as isKnownDisplayRom, with its own
        // decoded arguments.
        String displayString = Build.DISPLAY;
        if (displayString.contains(StringDecoder.decode("", ""))
                || displayString.contains(StringDecoder.decode("", ""))) {
            return true;
        }
        return false;
    }

    public static boolean isPropertyContainsRom() {
        // toLowerCase runs without a null check, so an unset property throws NullPointerException
        // to the caller; inside getRomNameAndVersion that ends the chain with empty results.
        String value = getSystemProperty(StringDecoder.decode("", "")).toLowerCase();

        if (value.contains(StringDecoder.decode("", ""))) {
            return true;
        }
        return false;
    }

    /**
     * Invokes a no-argument method found by decoded names and compares its toString with a decoded
     * value ignoring case; any Throwable, including a null result, gives false.
     */
    public static boolean isPropertyValueMatch() {
        try {
            Class clazz = Class.forName(StringDecoder.decode("", ""));
            Method method = clazz.getMethod(StringDecoder.decode("", ""), new Class[]{});
            Object result = method.invoke(clazz, new Object[]{});
            return StringDecoder.decode("", "").equalsIgnoreCase(result.toString());
        } catch (Throwable e) {
        }
        return false;
    }

    /**
     * True only when both properties are non-empty and each equals its own decoded value exactly.
     */
    public static boolean isBothPropertiesMatch() {
        boolean isFirstMatch = false;
        boolean isSecondMatch = false;

        try {
            String value = getSystemProperty(StringDecoder.decode("", ""));
            if (!TextUtils.isEmpty(value)) {
                isFirstMatch = value.equals(StringDecoder.decode("", ""));
            }

            String otherValue = getSystemProperty(StringDecoder.decode("", ""));
            if (!TextUtils.isEmpty(otherValue)) {
                isSecondMatch = otherValue.equals(StringDecoder.decode("", ""));
            }

            if (isFirstMatch && isSecondMatch) return true;
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * isSecondNotMatch starts true, so an unset second property does not block the match; only a
     * second property equal to the decoded value does.
     */
    public static boolean isPropertyEqualAndNotOther() {
        boolean isFirstMatch = false;
        boolean isSecondNotMatch = true;

        try {
            String value = getSystemProperty(StringDecoder.decode("", ""));
            if (!TextUtils.isEmpty(value)) {
                isFirstMatch = value.equals(StringDecoder.decode("", ""));
            }

            String otherValue = getSystemProperty(StringDecoder.decode("", ""));
            if (!TextUtils.isEmpty(otherValue)) {
                isSecondNotMatch = !otherValue.equals(StringDecoder.decode("", ""));
            }

            if (isFirstMatch && isSecondNotMatch) return true;
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Resolves an explicit intent for pkg/cls through the context held by AppContextHolder. The
     * result is true only when the activity resolves, is exported, and its application info sets
     * no permission; empty names or no resolution give false.
     */
    public static boolean isActivityExported(String pkg, String cls) {
        if (!TextUtils.isEmpty(pkg) && !TextUtils.isEmpty(cls)) {
            PackageManager pm = AppContextHolder.Companion.getInstance().getContext().getPackageManager();
            Intent intent = new Intent();
            intent.setClassName(pkg, cls);
            ResolveInfo info = pm.resolveActivity(intent, 0);
            if (info != null) {
                return info.activityInfo.exported && info.activityInfo.applicationInfo.permission == null;
            }
        }
        return false;
    }

    /**
     * True when the first property contains either decoded marker, or when the second property is
     * non-empty whatever its content.
     */
    public static boolean hasRomMarker() {
        String version = getSystemProperty(StringDecoder.decode("", ""));
        String altVersion = getSystemProperty(StringDecoder.decode("", ""));

        if ((version != null
                && (version.contains(StringDecoder.decode("", ""))
                || version.contains(StringDecoder.decode("", "")))
        )
                ||
                (altVersion != null && altVersion.length() > 0)) {
            return true;
        }
        return false;
    }

    /**
     * Parses the whole value as a decimal int: "12" gives true, "9" false; "10.1", null or text
     * throw into the catch and give false.
     */
    public static boolean isVersionAtLeast10() {
        try {
            String versionName = getSystemProperty(StringDecoder.decode("", ""));
            int version = Integer.valueOf(versionName);
            if (version >= 10) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * The value starts at -1 and stays there only if parsing throws. "v12" parses to 12, while an
     * empty or unset property gives 0, so both pass. "vx" or a single character leaves -1 and
     * returns false. Passing values then need one of three decoded markers in the lowercased
     * fingerprint.
     */
    public static boolean isFingerprintMatch() {
        int value = -1;
        try {
            String version = getSystemProperty(StringDecoder.decode("", ""));
            value = !TextUtils.isEmpty(version)
                    ? Integer.parseInt(version.substring(1))
                    : 0;
        } catch (Exception e) {
        }

        if (value == -1) {
            return false;
        }

        String fp = Build.FINGERPRINT;
        return fp.toLowerCase().contains(StringDecoder.decode("", ""))
                || fp.toLowerCase().contains(StringDecoder.decode("", ""))
                || fp.toLowerCase().contains(StringDecoder.decode("", ""));
    }

    /**
     * Same parsing as isVersionAtLeast10 with a threshold of 5, so "5" is true and "4" or "5.0"
     * false.
     */
    public static boolean isVersionAtLeast5() {
        try {
            String versionName = getSystemProperty(StringDecoder.decode("", ""));
            int version = Integer.valueOf(versionName);
            if (version >= 5) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Case-sensitive substring test on Build.BRAND, unlike isVendorMatch, which ignores case for
     * the brand.
     */
    public static boolean isBrandMatch() {
        if (Build.BRAND.contains(StringDecoder.decode("", ""))) {
            return true;
        }
        return false;
    }

    /**
     * className is appended to the package name with nothing between them, so it must include any
     * separator that the setting's entries use.
     */
    public static boolean isOwnComponentInSecureSetting(Context context, String className) {
        if (!TextUtils.isEmpty(className)) {
            return isComponentInSecureSetting(context,
                    StringDecoder.decode("", ""),
                    context.getPackageName() + className);
        }
        return false;
    }

    /**
     * Same form as isPropertyContainsRom, including the NullPointerException on an unset property.
     */
    public static boolean isPropertyContainsRomAlt() {
        String value = getSystemProperty(StringDecoder.decode("", "")).toLowerCase();

        if (value.contains(StringDecoder.decode("", ""))) {
            return true;
        }
        return false;
    }

    /**
     * Exact, case-sensitive equality; an empty or unset property gives false.
     */
    public static boolean isPropertyEqualsRom() {
        try {
            String value = getSystemProperty(StringDecoder.decode("", ""));
            if (!TextUtils.isEmpty(value)) {
                return value.equals(StringDecoder.decode("", ""));
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Any one of three tests suffices: the brand or the manufacturer equal to a decoded name
     * ignoring case, or a decoded marker inside the lowercased fingerprint.
     */
    public static boolean isVendorMatch() {
        return Build.BRAND.equalsIgnoreCase(StringDecoder.decode("", ""))
                ||
                Build.MANUFACTURER.equalsIgnoreCase(StringDecoder.decode("", ""))
                ||
                Build.FINGERPRINT.toLowerCase().contains(StringDecoder.decode("", ""));
    }

    /**
     * Reads a Settings.Secure string by name, splits it on a decoded separator, and returns true
     * on an exact entry match. An unset or empty setting gives false. String.split treats the
     * separator as a regular expression.
     */
    public static boolean isComponentInSecureSetting(Context context, String secureName, String componentName) {

        final String setting = Settings.Secure.getString(
                context.getApplicationContext().getContentResolver(), secureName);

        if (!TextUtils.isEmpty(setting)) {
            final String[] components = setting.split(StringDecoder.decode("", ""));

            for (String componentNameString : components) {
                if (componentNameString.equals(componentName)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Compares segment by segment over the shorter length. All-digit pairs compare as BigInteger,
     * so "10" beats "9" and long runs of digits cannot overflow. Other pairs use String order,
     * where "10" sorts before "9". The first unequal pair decides. Equal shared segments give
     * false, so segments 1,2 against 1,2,1 give false in both directions.
     */
    public static boolean isVersionGreater(String thisVersion, String thatVersion) {
        String[] thisVersionSegments = thisVersion.split(StringDecoder.decode("", ""));
        String[] thatVersionSegments = thatVersion.split(StringDecoder.decode("", ""));

        for (int i = 0; i < thisVersionSegments.length &&
                i < thatVersionSegments.length; i++) {
            int compare = thisVersionSegments[i].matches("\\d+") && thatVersionSegments[i].matches("\\d+")
                    ? new java.math.BigInteger(thisVersionSegments[i]).compareTo(new java.math.BigInteger(thatVersionSegments[i]))
                    : thisVersionSegments[i].compareTo(thatVersionSegments[i]);

            if (compare == 0) {
                continue;
            } else {
                return compare > 0;
            }
        }

        return false;
    }

    /**
     * Sizes the array from the channel length and fills it with one read. A file that cannot be
     * opened leaves data null. A failure after allocation returns the array as far as it was
     * filled.
     */
    public static byte[] readFileBytes(File file) {
        byte[] data = null;
        FileInputStream in = null;
        FileChannel chan = null;
        try {
            in = new FileInputStream(file);
            chan = in.getChannel();
            data = new byte[(int) chan.size()];
            ByteBuffer bb = ByteBuffer.wrap(data);
            chan.read(bb);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Channel and stream are closed separately, each ignoring its own IOException, so one
            // failing close does not skip the other.
            try {
                if (chan != null)
                    chan.close();
            } catch (IOException e) {
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }
        return data;
    }
}
