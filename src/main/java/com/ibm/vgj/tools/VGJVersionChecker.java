/*
 * Reports which classes of one package, found in a directory or a zip/JAR archive, hold which
 * value in a static String field named VERSION. The constructor picks a directory or an archive
 * listing. Each listing first sets the separator and the package path, then collects top-level
 * class names into classList through isClassToCheck and addToClassList. checkVersions must run
 * next: it loads each listed class by reflection and either files it under a failure list or
 * groups it by version in classTable. reportResults then prints each non-empty failure list and
 * each version group.
 */
package com.ibm.vgj.tools;

public class VGJVersionChecker
{
  private static final char JAR_PATH_SEPARATOR = '/';

  private static final String VERSION_FIELD_NAME = "VERSION";

  /**
   * Fully qualified class names in listing order; filled during construction and read by
   * checkVersions.
   */
  private java.util.Vector classList;

  /**
   * Maps each version string to a Vector of the class names that declared it; built only by
   * addClass.
   */
  private java.util.Hashtable classTable;

  private java.util.Vector classesNotFound;

  private java.util.Vector classesWithoutField;

  private java.util.Vector classesWithInaccessibleField;

  private java.util.Vector classesWithoutStringField;

  private java.util.Vector classesWithoutStaticField;

  /**
   * File.separatorChar when listing a directory, '/' when listing an archive; it must be set
   * before packagePath is derived from it.
   */
  private char separator;

  private String packageName;

  /**
   * The package name with dots replaced by separator, plus a trailing separator. For example,
   * "a.b" in an archive gives "a/b/". It is empty when no package is given, so every top-level
   * entry matches.
   */
  private String packagePath;

  public VGJVersionChecker(String classLocation, String pkgName)
      throws Exception
  {
    packageName = pkgName;

    classList = new java.util.Vector();

    classesNotFound = new java.util.Vector();

    classesWithoutField = new java.util.Vector();

    classesWithInaccessibleField = new java.util.Vector();

    classesWithoutStringField = new java.util.Vector();

    classesWithoutStaticField = new java.util.Vector();

    classTable = new java.util.Hashtable();

    java.io.File file = new java.io.File(classLocation);

    if (!file.exists())
      throw new Exception("nonexistant: " + file.getPath());

    if (file.isDirectory())
      makeListFromDirectory(file);
    else
    {
      // checkVersions loads classes with Class.forName, so this location must also be on the class
      // path for loading to succeed; the archive is only read here for names.
      java.util.zip.ZipFile jar = new java.util.zip.ZipFile(classLocation);

      try
      {
        makeListFromJar(jar);
      }
      finally
      {
        jar.close();
      }
    }
  }

  private void addClass(String className, String version)
  {
    // The first class with a given version creates its list, and later ones append to it, keeping
    // listing order within each version.
    java.util.Vector classes = (java.util.Vector) classTable.get(version);

    if (classes == null)
    {
      classes = new java.util.Vector();

      classes.addElement(className);

      classTable.put(version, classes);

    }
    else
      classes.addElement(className);

  }

  private void addToClassList(String name)
  {
    // Strips the 6-character ".class" suffix, then turns separators into dots, so "a/b/C.class"
    // becomes "a.b.C".
    name = name.substring(0, name.length() - 6);

    classList.addElement(name.replace(separator, '.'));

  }

  public void checkVersions()
  {
    java.util.Enumeration names = classList.elements();

    while (names.hasMoreElements())
    {
      String className = (String) names.nextElement();

      Class aClass = null;

      java.lang.reflect.Field field = null;

      String version = null;

      // Any load or static-initializer failure below puts the class in classesNotFound and moves
      // on to the next name.
      try
      {
        aClass = Class.forName(className);

      }
      catch (ExceptionInInitializerError eie)
      {
        classesNotFound.addElement(className);

        continue;

      }
      catch (NoClassDefFoundError cnfe)
      {
        classesNotFound.addElement(className);

        continue;

      }
      catch (ClassNotFoundException cnfx)
      {
        classesNotFound.addElement(className);

        continue;

      }
      catch (IllegalArgumentException irx)
      {
        classesNotFound.addElement(className);

        continue;

      }

      try
      {
        // getDeclaredField sees only fields the class itself declares, so an inherited VERSION is
        // reported as missing.
        field = aClass.getDeclaredField(VERSION_FIELD_NAME);

      }
      catch (NoSuchFieldException nsfx)
      {
        classesWithoutField.addElement(className);

        continue;

      }
      catch (SecurityException sx)
      {
        classesWithInaccessibleField.addElement(className);

        continue;

      }

      // A null instance works only for static fields. An instance field makes get throw
      // NullPointerException, which is reported as not static. A non-String value fails the cast
      // instead.
      try
      {
        version = (String) field.get(null);

      }
      catch (ClassCastException ccx)
      {
        classesWithoutStringField.addElement(className);

        continue;

      }
      catch (IllegalAccessException iax)
      {
        classesWithInaccessibleField.addElement(className);

        continue;

      }
      catch (IllegalArgumentException irx)
      {
        classesWithoutStaticField.addElement(className);

        continue;

      }
      catch (NullPointerException npx)
      {
        classesWithoutStaticField.addElement(className);

        continue;

      }

      // Only classes that passed every check reach classTable.
      addClass(className, version);

    }

  }

  private boolean isClassToCheck(String fileName)
  {
    // Accepts only .class names directly inside packagePath. After the prefix is removed, any
    // remaining '.', '/' or '$' marks a subpackage, a nested path or an inner class. For example,
    // "a/b/C$D.class" with prefix "a/b/" leaves "C$D", which is rejected.
    if (fileName.endsWith(".class") && fileName.startsWith(packagePath))
    {
      String className = fileName.substring(0, fileName.length() - 6);

      String suffix = className.substring(packagePath.length());

      return (suffix.indexOf('.') == -1 && suffix.indexOf('/') == -1 && suffix
          .indexOf('$') == -1);

    }
    else
      return false;

  }

  public static void main(String[] argv)
  {
    try
    {
      VGJVersionChecker vc = null;

      // One argument checks top-level classes with no package; a second argument names the
      // package.
      if (argv.length == 1)
        vc = new VGJVersionChecker(argv[0], "");

      else if (argv.length == 2)
        vc = new VGJVersionChecker(argv[0], argv[1]);

      else
      {
        printUsage();

        return;

      }

      vc.checkVersions();

      vc.reportResults();

    }
    catch (Exception ex)
    {
      // Constructor failures, such as a location that does not exist, are printed here together
      // with the usage line.
      System.err.println(ex);

      System.err.println();

      printUsage();

    }

  }

  private void makeListFromDirectory(java.io.File dir) throws Exception
  {
    setSeparator(java.io.File.separatorChar);

    String rootDirectory = dir.getPath();

    if (!rootDirectory.endsWith(java.io.File.separator))
      rootDirectory += java.io.File.separator;

    // Only this one package directory is listed; its subdirectories are skipped, not walked.
    rootDirectory += packagePath;

    java.io.File classDir = new java.io.File(rootDirectory);

    if (!classDir.exists())
      throw new Exception("nonexistant: " + classDir.getPath());

    String[] fileNames = classDir.list();

    // list returns null when the path is not a readable directory, which leaves classList empty.
    if (fileNames == null)
      return;

    for (int i = 0; i < fileNames.length; i++)
    {
      // The package path prefix is added so the same isClassToCheck test serves both directory and
      // archive entries.
      String name = packagePath + fileNames[i];

      java.io.File f = new java.io.File(classDir, fileNames[i]);

      if (!f.isDirectory() && isClassToCheck(name))
        addToClassList(name);

    }

  }

  private void makeListFromJar(java.util.zip.ZipFile jar)
  {
    setSeparator(JAR_PATH_SEPARATOR);

    java.util.Enumeration entries = jar.entries();

    while (entries.hasMoreElements())
    {
      java.util.zip.ZipEntry entry = (java.util.zip.ZipEntry) entries
          .nextElement();

      String name = entry.getName();

      if (!entry.isDirectory() && isClassToCheck(name))
        addToClassList(name);

    }

  }

  private String makeUnderline(String text)
  {
    String underline = "";

    // Adds one dash per character of text.
    for (int i = text.length(); i > 0; i--)
      underline += "-";

    return underline;

  }

  private void printHeader(String header)
  {
    System.out.println(header);

    System.out.println(makeUnderline(header));

  }

  private void printNames(java.util.Vector nameList)
  {
    java.util.Enumeration names = nameList.elements();

    while (names.hasMoreElements())
      System.out.println(names.nextElement());

  }

  private static void printUsage()
  {
    System.err
        .println("usage: java VGJVersionChecker JAR-or-directory [package]");

  }

  public void reportResults()
  {
    // Set by any non-empty failure list, so the closing "same version" message is printed only
    // when no class failed.
    boolean errors = false;

    if (classesNotFound.size() > 0)
    {
      errors = true;

      printHeader("Classes that could not be found");

      printNames(classesNotFound);

      System.out.println();

    }

    if (classesWithoutField.size() > 0)
    {
      errors = true;

      printHeader("Classes that don't have a field named " + VERSION_FIELD_NAME);

      printNames(classesWithoutField);

      System.out.println();

    }

    if (classesWithInaccessibleField.size() > 0)
    {
      errors = true;

      printHeader("Classes whose " + VERSION_FIELD_NAME + " field is inacessible");

      printNames(classesWithInaccessibleField);

      System.out.println();

    }

    if (classesWithoutStringField.size() > 0)
    {
      errors = true;

      printHeader("Classes whose " + VERSION_FIELD_NAME + " field isn't a String");

      printNames(classesWithoutStringField);

      System.out.println();

    }

    if (classesWithoutStaticField.size() > 0)
    {
      errors = true;

      printHeader("Classes whose " + VERSION_FIELD_NAME + " field isn't static");

      printNames(classesWithoutStaticField);

      System.out.println();

    }

    if (classTable.size() == 0)
      System.out.println("Couldn't determine the version of any class.");
    else
    {
      // Hashtable key order is unspecified, so version groups print in no fixed order.
      java.util.Enumeration versions = classTable.keys();

      while (versions.hasMoreElements())
      {
        String version = (String) versions.nextElement();

        printHeader("Classes with version " + version);

        printNames((java.util.Vector) classTable.get(version));

        // Prints a blank line between groups but not after the last one.
        if (versions.hasMoreElements())
          System.out.println();

      }

      if (classTable.size() == 1 && !errors)
      {
        System.out.println();

        System.out.println("All of the classes have the same version.");

      }

    }

  }

  private void setSeparator(char sep)
  {
    separator = sep;

    // Must run before isClassToCheck and addToClassList, which both rely on packagePath and
    // separator.
    packagePath = packageName.replace('.', separator);

    // Only a non-empty package gets a trailing separator, so an empty package leaves packagePath
    // empty.
    if (packageName.length() > 0)
      packagePath += String.valueOf(separator);

  }

}
