/*
 * Every DexFile, whatever path it is given, lists one cached set of class names scanned from the
 * JVM class path.
 */
package androidhost;

import dalvik.system.DexFile;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Stand-in for the host's part of dalvik.system.DexFile under Robolectric: a JVM has no dex
 * files, so the "APK's dex" lists the classes on the class path, as ARouter.init expects to
 * find them on a phone. Named in robolectric.properties.
 */
@Implements(DexFile.class)
public class ShadowDexFile {
    private static List<String> classNames;

    /**
     * The path is ignored and nothing is opened, unlike the real constructor, which throws
     * IOException for a file it cannot load.
     */
    @Implementation
    protected void __constructor__(String fileName) {
    }

    @Implementation
    protected Enumeration<String> entries() {
        return Collections.enumeration(classNames());
    }

    @Implementation
    protected void close() {
    }

    private static synchronized List<String> classNames() {
        if (classNames == null) {
            List<String> names = new ArrayList<>();
            for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
                File file = new File(entry);
                if (file.isDirectory()) {
                    listDirectory(file, "", names);
                } else if (file.isFile() && entry.endsWith(".jar")) {
                    try (JarFile jar = new JarFile(file)) {
                        for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                            addClass(e.nextElement().getName(), names);
                        }
                    } catch (IOException ignored) {
                    }
                }
            }
            classNames = names;
        }
        return classNames;
    }

    private static void listDirectory(File dir, String prefix, List<String> names) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                listDirectory(file, prefix + file.getName() + "/", names);
            } else {
                addClass(prefix + file.getName(), names);
            }
        }
    }

    private static void addClass(String path, List<String> names) {
        if (path.endsWith(".class")) {
            names.add(path.substring(0, path.length() - 6).replace('/', '.'));
        }
    }
}
