/*
 * Packs generated EJB source files into a jar written in the generation directory. The first
 * constructor builds a manifest with a version and a class path, works out the package path and
 * JNDI name, and opens the output stream. The entry methods then copy the home, remote and bean
 * sources, or any named file, into entries under the package path. close must come last to finish
 * the archive. The second constructor only opens the stream and leaves the naming fields null, so
 * with it only newJarEntry has all the values it uses.
 */
package com.ibm.etools.egl.generation.java.wrappers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

public class SessionEJBJarUtility {
    
    private JarOutputStream jar = null;
    public static final String MANIFEST_VERSION = "1.0";
    /**
     * A space-separated list of two jars, written to the manifest Class-Path attribute.
     */
    public static final String CLASS_PATH = "fda.jar fdaj.jar";
    
    private String programName;
    private String packagePath;
    private String generationDirectory;
    private String jndiName;
    
    /**
     * The entries are named like the files SessionEJBGenerator writes, from the program class
     * name. For example, program "PAYROLL" with class name "Payroll" gives the JNDI name
     * "PayrollEJB" and the jar "PAYROLLProject.jar".
     */
    public SessionEJBJarUtility(String packageName, String programName, String programClassName, String generationDirectory) throws Exception {
        
        Manifest manifest = new Manifest();
        manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, MANIFEST_VERSION);
        manifest.getMainAttributes().put(Attributes.Name.CLASS_PATH, CLASS_PATH);
        this.programName = programName;
        this.generationDirectory = generationDirectory;
        this.packagePath = getPackagePath(packageName);
        jndiName = programClassName + "EJB";
        
        String jarName = programName + "Project.jar";
        File outputFile = new File(generationDirectory, jarName);
        jar = new JarOutputStream(new FileOutputStream(outputFile), manifest);
    }
    
    public SessionEJBJarUtility(Manifest manifest, String jarName, String jarDirectory) throws Exception {
        File outputFile = new File(jarDirectory, jarName);
        jar = new JarOutputStream(new FileOutputStream(outputFile), manifest);      
    }
    
    public void beanClassEntry() throws Exception {
        // For JNDI name "PayrollEJB" this copies "PayrollEJBBean.java" into an entry at the
        // package path.
        String beanClassFileName = jndiName + "Bean.java";
        newJarEntry(generationDirectory, beanClassFileName, packagePath + "/" + beanClassFileName);
    }
    
    public void close() throws Exception {
        jar.close();
    }
    
    private String getPackagePath(String packageName) {
        // For example "com.acme.gen" becomes "com/acme/gen" for entry names.
        return packageName.replace('.','/');
    }
    
    public void homeInterfaceEntry() throws Exception {
        String homeInterfaceFileName = jndiName + "Home.java"; 
        newJarEntry(generationDirectory, homeInterfaceFileName, packagePath + "/" + homeInterfaceFileName);    
    }
    
    /**
     * Opens a new entry, which ends any entry still open in the stream, then copies the source
     * file into it in chunks of up to 1024 bytes until read returns -1.
     */
    public void newJarEntry(String sourceDirectory, String sourceFileName, String entryName) throws Exception {
        File sourceFile = new File(sourceDirectory, sourceFileName);
        byte buffer[] = new byte[1024];    
        int bytesRead = -1;
        
        JarEntry entry = new JarEntry(entryName);
        jar.putNextEntry(entry);
        
        FileInputStream in = new FileInputStream(sourceFile);
         
        while ((bytesRead = in.read(buffer)) != -1) 
            jar.write(buffer, 0, bytesRead);
            
        in.close();
    }
    
    public void remoteInterfaceEntry() throws Exception {
        // The remote interface file is named by the JNDI name alone, for example
        // "PayrollEJB.java".
        String remoteInterfaceFileName = jndiName + ".java"; 
        newJarEntry(generationDirectory, remoteInterfaceFileName, packagePath + "/" + remoteInterfaceFileName);
    }
}
