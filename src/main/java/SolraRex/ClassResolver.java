/*
 * Resolves class names to `Class` objects and opens jar-backed type finders. `loadJar` resolves a
 * relative jar location against the root path and caches one `JarTypeFinder` per resolved path in
 * `loadedJars`. `findClass` first checks the `ExtensionPermissions` entry required for the
 * requested type code, then loads the class through this class's own class loader, returning null
 * rather than throwing when the class is absent.
 */
package SolraRex;

import java.io.File;
import java.io.IOException;
import java.util.Hashtable;

class ClassResolver implements TypeFinder {
  private String rootPath;
  private TypeFinderConfig config;
  private Hashtable loadedJars = new Hashtable();

  public ClassResolver(String rootPath, TypeFinderConfig config) {
    this.rootPath = rootPath;
    this.config = config;
  }

  @Override
  public TypeFinder loadJar(String jarLoc) throws OperationException {
    String rp = rootPath;
    String jp = jarLoc;
    if (isRelativePath(jp)) {
      jp = PathUtil.combine(rp, jarLoc);
    }

    // The cache is keyed by the combined path string. A jar that fails to open is never stored, so
    // a later call with the same location tries again.
    JarTypeFinder jar = (JarTypeFinder)loadedJars.get(jp);
    if (jar == null) {
      try {
        jar = new JarTypeFinder(jp, config);
        loadedJars.put(jp, jar);
      }
      catch (IOException ex) {
        throw new OperationException("rsb:typefinder",
                                     "Could not load Jar file '" + jp + "'. Reason: " + ex.getMessage());
      }
    }

    return jar;
  }

  @Override
  public ResolvedClass findClass(String className, int javaType) throws
      OperationException {
    // each kind of type requires its own permission
    if (javaType == 1 &&
        !ExtensionPermissions.isAllowed(2)) {
      return null;
    }

    if ((javaType == 2 ||
         javaType == 4 ||
         javaType == 3) &&
        !ExtensionPermissions.isAllowed(3)) {
      return null;
    }

    if (javaType == 5 &&
        !ExtensionPermissions.isAllowed(4)) {
      return null;
    }

    ResolvedClass retVal = new ResolvedClass();

    try {
      // Passing true runs static initializers. `NoClassDefFoundError` is caught beside
      // `ClassNotFoundException` so that a class whose dependencies are missing also yields null
      // rather than an error.
      retVal.type = Class.forName(className, true, this.getClass().getClassLoader());
    }
    catch (ClassNotFoundException ex) {
        return null;
    }
    catch(NoClassDefFoundError err) {
        return null;
    }

    return retVal;
  }

  /**
   * Absoluteness follows `File.isAbsolute` on the running platform.
   */
  private boolean isRelativePath(String fname) {
    File file = new File(fname);
    return !file.isAbsolute();
  }
} // class
