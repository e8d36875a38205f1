/*
 * Reports whether the app runs in an unexpected environment by combining three independent checks.
 * It compares installed package names against decoded names and scans its own call stack for
 * decoded class and method names. It also reads a decoded file path built around the process id
 * and searches selected lines for decoded substrings. Each check logs what it finds and swallows
 * its own exceptions, returning false on failure.
 */
package com.tornerel.ads.core.internal.utils.security;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Process;

import com.tornerel.ads.StringDecoder;
import com.tornerel.ads.core.api.utils.LogUtil;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class EnvironmentChecker {
    private static String tag = "";

    public static boolean isEnvironmentUnsafe(Context context) {
        // Evaluated left to right with short-circuiting, so later checks are skipped once one
        // returns true.
        return hasSuspiciousPackage(context) || hasSuspiciousStackTrace(context) || hasSuspiciousMaps();
    }

    /**
     * Needs the package-listing permission or visibility to see other apps; an exception makes it
     * return false.
     */
    private static boolean hasSuspiciousPackage(Context context) {
        boolean hasSuspiciousInfo = false;

        try {
            PackageManager pm = context.getPackageManager();
            List<ApplicationInfo> packages = pm.getInstalledApplications(PackageManager.GET_META_DATA);
            if (packages == null)
                return false;

            // The loop does not stop at the first match, so every matching package is logged.
            for (ApplicationInfo packageInfo : packages) {
                if (packageInfo.packageName.equals(StringDecoder.decode(""))) {
                    LogUtil.d(tag, StringDecoder.decode(""));
                    hasSuspiciousInfo = true;
                }
                if (packageInfo.packageName.equals(StringDecoder.decode(""))) {
                    LogUtil.d(tag, StringDecoder.decode(""));
                    hasSuspiciousInfo = true;
                }
            }
        } catch (Exception e) {
            LogUtil.e(tag, StringDecoder.decode(""));
        }

        return hasSuspiciousInfo;
    }

    private static boolean hasSuspiciousStackTrace(Context context) {
        try {
            // The exception is thrown and caught at once only to obtain a stack trace of the
            // current call.
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            // Inspects the current call stack for unexpected frames
            StackTraceElement[] stackTraceElements = e.getStackTrace();
            boolean hasSuspiciousInfo = false;
            int traceCount = 0;
            for (StackTraceElement stackTraceElement : stackTraceElements) {
                if (stackTraceElement.getClassName().equals(StringDecoder.decode(""))) {
                    // The first check needs the class to appear twice on the stack. The flag is
                    // set on exactly the second occurrence, so a third occurrence does not log
                    // again.
                    if (++traceCount == 2) {
                        hasSuspiciousInfo = true;
                        LogUtil.d(tag, StringDecoder.decode(""));
                    }
                }

                // The remaining checks each need a specific class and method pair in a single
                // frame.
                if (stackTraceElement.getClassName().equals(StringDecoder.decode("")) && stackTraceElement.getMethodName().equals(StringDecoder.decode(""))) {
                    hasSuspiciousInfo = true;
                    LogUtil.d(tag, StringDecoder.decode(""));
                }

                if (stackTraceElement.getClassName().equals(StringDecoder.decode("")) && stackTraceElement.getMethodName().equals(StringDecoder.decode(""))) {
                    LogUtil.d(tag, StringDecoder.decode(""));
                    hasSuspiciousInfo = true;
                }

                if (stackTraceElement.getClassName().equals(StringDecoder.decode("")) && stackTraceElement.getMethodName().equals(StringDecoder.decode(""))) {
                    LogUtil.d(tag, StringDecoder.decode(""));
                    hasSuspiciousInfo = true;
                }
            }

            return hasSuspiciousInfo;
        }
    }

    private static boolean hasSuspiciousMaps() {
        boolean hasSuspiciousInfo = false;

        try {
            Set<String> set = new HashSet<>();
            // The path is made of two decoded parts with the current process id between them.
            String mapAddrString = StringDecoder.decode("") + Process.myPid() + StringDecoder.decode("");
            BufferedReader br = new BufferedReader(new FileReader(mapAddrString));

            String line;
            while ((line = br.readLine()) != null) {
                // For lines ending in either decoded suffix, the text after the last space is
                // kept. Collecting it in a set means each distinct entry is tested once.
                if (line.endsWith(StringDecoder.decode("")) || line.endsWith(StringDecoder.decode(""))) {
                    int index = line.lastIndexOf(" ");
                    String addrString = line.substring(index + 1);
                    set.add(addrString);
                }
            }

            for (String addr : set) {
                if (addr.contains(StringDecoder.decode(""))) {
                    LogUtil.d(tag, StringDecoder.decode("") + addr);
                    hasSuspiciousInfo = true;
                }
                if (addr.contains(StringDecoder.decode(""))) {
                    LogUtil.d(tag, StringDecoder.decode("") + addr);
                    hasSuspiciousInfo = true;
                }
            }

            // Reached only when reading finishes without an exception.
            br.close();
        } catch (Exception e) {
            LogUtil.e(tag, StringDecoder.decode(""));
        }

        return hasSuspiciousInfo;
    }
}
