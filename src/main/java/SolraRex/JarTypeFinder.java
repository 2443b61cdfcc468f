/*
 * Looks up classes by name in a single jar through its own class loader. That loader delegates to
 * this class's loader as parent, so classes already visible there win. A missing file fails at
 * construction.
 */
package SolraRex;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;

/**
 * Finds classes in one jar file, through a URLClassLoader over it.
 */
class JarTypeFinder implements TypeFinder {
    private final String path;
    private final TypeFinderConfig config;
    private final URLClassLoader loader;

    JarTypeFinder(String path, TypeFinderConfig config) throws IOException {
        File jar = new File(path);
        if (!jar.isFile()) {
            throw new IOException("No such file: " + path);
        }
        this.path = path;
        this.config = config;
        this.loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, JarTypeFinder.class.getClassLoader());
    }

    @Override
    public TypeFinder loadJar(String jarLocation) {
        // Returns this finder whatever jarLocation is given; the jar is fixed at construction.
        return this;
    }

    @Override
    public ResolvedClass findClass(String className, int javaType) {
        try {
            ResolvedClass found = new ResolvedClass();
            // Passing true runs the class's static initializers on first load.
            found.type = Class.forName(className, true, loader);
            return found;
        } catch (ClassNotFoundException | NoClassDefFoundError e) {
            return null;
        }
    }
}
